package com.weltavel.runnering.activity.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the Java screens: shows the layout getLayoutResId() names (none for 0), then runs getView,
 * setListener and setData, the last told whether the screen is being restored.
 */
public abstract class MvpBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        getView(savedInstanceState);
        setListener();
        setData(savedInstanceState != null);
    }

    protected abstract int getLayoutResId();

    protected abstract void getView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void setData(boolean isRestore);
}
