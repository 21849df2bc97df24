/*
 * Adds a fixed vertical gap below each list row except the last, and can paint it. The constructor
 * turns dp into pixels and builds the Paint once. getItemOffsets reserves the gap under each
 * child, and onDraw fills exactly those strips using the same last-row rule.
 */
package com.weltavel.runnering.utils.custom_view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a gap of spaceDp below every row of a vertical list but the last, filled with the colour
 * colorRes when one is given (0: the list's background shows).
 */
class SpacesItemDecoration @JvmOverloads constructor(
    context: Context?,
    spaceDp: Int = 10,
    @ColorRes colorRes: Int = 0
) : RecyclerView.ItemDecoration() {

    private val space: Int
    private val paint: Paint?

    init {
        val resources = context?.resources ?: Resources.getSystem()
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        space = (spaceDp * resources.displayMetrics.density + 0.5f).toInt()
        // Without a context colorRes cannot be resolved, so no fill is drawn.
        paint = if (colorRes != 0 && context != null) {
            Paint().apply { color = ContextCompat.getColor(context, colorRes) }
        } else null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers a view that is being removed. The last item (itemCount - 1) gets no
        // gap, so with 5 items only positions 0 to 3 get space.
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) space else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val fill = paint ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Uses the same test as getItemOffsets, so paint lands only in gaps that were
            // reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // The strip starts at the child's bottom edge, is space tall, and spans the parent's
            // width inside its horizontal padding.
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + space, fill)
        }
    }
}
