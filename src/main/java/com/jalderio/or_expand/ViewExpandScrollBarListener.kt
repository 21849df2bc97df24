/*
 * Scroll listener that moves a thumb view along a track in step with a RecyclerView's horizontal
 * scroll. Both track and thumb must be assigned before the first scroll callback.
 */
package com.jalderio.or_expand

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class ViewExpandScrollBarListener : RecyclerView.OnScrollListener() {

    lateinit var track: ViewGroup
    lateinit var thumb: View

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val horizontalRange = recyclerView.computeHorizontalScrollRange()
        val horizontalExtent = recyclerView.computeHorizontalScrollExtent()
        val horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()

        // Map the list's scroll progress onto the thumb's free travel inside the track
        val horizontalMove = if (horizontalRange > horizontalExtent) (horizontalScrollOffset * 1.0)
            .toFloat() / (horizontalRange - horizontalExtent) * (track.width - thumb.width) else 0f
        // Example: range 1000, extent 400 and offset 300 give 300/600 = 0.5; with a 200px track
        // and a 50px thumb, the thumb moves 75px. When the content fits (range ≤ extent), the
        // thumb stays at 0 and no division by zero occurs.
        thumb.translationX = horizontalMove
    }

}
