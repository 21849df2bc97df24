/*
 * Callbacks for a view click at a list position, and for a position-based transfer with a type and
 * text.
 */
package com.weltavel.runnering.utils.interfaces;

import android.view.View;

/*
 * 1、点击页面收藏、评论或者转单
 */
public interface ItemClickPositionListener {

    void clickPosition(View view, int position);

    void transferOrder(int position, int type ,String content);
}
