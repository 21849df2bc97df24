/*
 * Callback receiving a clicked view; TownTypeDialog forwards its option taps here.
 */
package com.weltavel.runnering.utils.interfaces;

import android.view.View;

/*
 * 1、点击视图
 */
public interface ViewClickListener {

    void clickViewListener(View view);
}
