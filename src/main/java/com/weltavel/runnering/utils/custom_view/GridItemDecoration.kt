/*
 * Sets the gaps around each item in a grid RecyclerView, based on the item's adapter position. The
 * column (position modulo span count) decides the left and right insets, and the row decides the
 * top and bottom insets. The span count comes from a GridLayoutManager, or is 3 for any other
 * layout manager.
 */
package com.weltavel.runnering.utils.custom_view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager
        val spanCount = if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount
        } else {
            3
        }

        // Example with span count 3 and horizontalSpacing 20: column 0 gets 0/10, column 1 gets
        // 10/10 and column 2 gets 10/0. With span count 1 every item is column 0, so only the
        // first branch runs.
        val column = position % spanCount

        // 设置水平方向的偏移
        if (column == 0) {
            // 第一列，左边不留间距
            outRect.left = 0
            outRect.right = horizontalSpacing / 2
        } else if (column == spanCount - 1) {
            // 最后一列，右边不留间距
            outRect.left = horizontalSpacing / 2
            outRect.right = 0
        } else {
            // 中间列，左右留相同间距
            outRect.left = horizontalSpacing / 2
            outRect.right = horizontalSpacing / 2
        }

        // 设置垂直方向的偏移
        val row = position / spanCount
        val topSpacing = verticalSpacing / 2
        // Taking the total minus the half keeps an odd spacing whole: 15 gives top 7 and bottom 8,
        // so two stacked rows sit 15 apart.
        val bottomSpacing = verticalSpacing - topSpacing

        // 第一行不加上间距
        if (row == 0) {
            outRect.top = 0
        } else {
            outRect.top = topSpacing
        }

        // 最后一行不加下间距
        val totalRows = (state.itemCount + spanCount - 1) / spanCount
        val lastRow = totalRows - 1

        // With includeEdge every row gets the bottom inset, the last row included; only without it
        // does the last row get none.
        if (includeEdge) {
            outRect.bottom = bottomSpacing
        } else {
            outRect.bottom = if (row == lastRow) 0 else bottomSpacing
        }
    }
}
