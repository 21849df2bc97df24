/*
 * Callback reporting a clicked view together with its list position.
 */
package com.weltavel.runnering.utils.interfaces;

import android.view.View;

/*
 * 1、点击页面收藏、评论或者转单
 */
public interface ListViewClickListener {

    void clickPosition(View view, int position);
}
