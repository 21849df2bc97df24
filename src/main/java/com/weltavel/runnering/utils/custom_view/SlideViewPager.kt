/*
 * Lets a ViewPager's finger paging be turned on and off at runtime through scanScroll, which both
 * touch hooks check before they hand the event to ViewPager.
 */
package com.weltavel.runnering.utils.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** ViewPager whose swiping can be switched off; setCurrentItem still changes the page. */
class SlideViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var scanScroll = true

    /** false stops the finger from changing pages. */
    fun setIsScanScroll(scanScroll: Boolean) {
        this.scanScroll = scanScroll
    }

    /**
     * With scanScroll false, the && skips super, so the pager never starts a drag and the children
     * get the whole gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        scanScroll && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        scanScroll && super.onTouchEvent(ev)
}
