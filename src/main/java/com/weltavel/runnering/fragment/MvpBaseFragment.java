/*
 * Fixes the setup order for its subclasses. onCreateView inflates the layout whose id
 * getLayoutResId returns, without attaching it. onViewCreated then calls getView with that view,
 * then setListener, then setData, so listeners are set after views are found and data loads last.
 * reLogin casts the host, so subclasses may call it only while hosted by an MvpBaseActivity.
 */
package com.weltavel.runnering.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.weltavel.runnering.activity.view.MvpBaseActivity;

/**
 * Base of the older version's fragments: shows the layout getLayoutResId() names, then runs getView on it,
 * setListener and setData, the last told whether the fragment is being restored.
 */
public abstract class MvpBaseFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView(view);
        setListener();
        // True only when the fragment is being recreated from saved state.
        setData(savedInstanceState != null);
    }

    protected abstract int getLayoutResId();

    protected abstract void getView(View view);

    protected abstract void setListener();

    protected abstract void setData(boolean isRestore);

    /** The login has expired: the host screen offers to log in again. */
    protected void reLogin() {
        ((MvpBaseActivity) requireActivity()).ReLogin();
    }
}
