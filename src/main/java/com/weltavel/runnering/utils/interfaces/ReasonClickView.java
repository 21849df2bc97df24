/*
 * Callback receiving the view clicked when a reason item is chosen.
 */
package com.weltavel.runnering.utils.interfaces;

import android.view.View;

/*
 * 1、选择原因的item点击
 */
public interface ReasonClickView {

    void reasonSetClick(View view);
}
