/*
 * An order detail screen whose setup hooks are all empty and whose layout id is 0, so it binds no
 * views, listeners or data.
 */
package com.weltavel.runnering.activity.view;

import android.os.Bundle;

public class SingleOrderDetailActivity extends MvpBaseActivity {
    @Override
    protected void getView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData(boolean isRestore) {

    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
