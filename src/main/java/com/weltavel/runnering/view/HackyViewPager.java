/*
 * A ViewPager that wraps both touch hooks in try/catch, so an IllegalArgumentException from
 * ViewPager's own touch handling ends only that event and does not crash the app.
 */
package com.weltavel.runnering.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable pictures: a multi-touch gesture that ends while the pager intercepts
 * throws IllegalArgumentException ("pointerIndex out of range"), which is dropped here.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take over the gesture, and the child keeps
            // receiving events.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event that threw is reported as not handled.
            return false;
        }
    }
}
