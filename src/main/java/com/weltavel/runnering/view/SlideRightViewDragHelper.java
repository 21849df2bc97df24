/*
 * Turns the first child into a horizontal slide-to-confirm thumb driven by a ViewDragHelper. The
 * helper's callback pins the child at origin.y and clamps its left edge between origin.x and
 * origin.x + slideRange. onLayout records origin and recomputes slideRange, and computeProgress
 * maps the thumb's left edge to 0..1 for the release check. Both touch paths share downX/downY,
 * dragging and disallowIntercept, and use the first movement past touchSlop to decide whether the
 * gesture is horizontal, so it stays here, or vertical, so it goes to the parent. After every
 * release the thumb animates back through computeScroll.
 */
package com.weltavel.runnering.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

/**
 * Container whose first child is a slider dragged horizontally from its laid-out position; a
 * release at or past releaseThreshold reports onReleased, and the slider springs back to the start.
 */
public class SlideRightViewDragHelper extends LinearLayout {

    public interface OnReleasedListener {
        void onReleased();
    }

    public interface OnSlideProgressListener {
    }

    /**
     * Called at most once per release, after the spring-back has already started.
     */
    public OnReleasedListener releasedListener;

    // ---- config ----
    public final Point origin = new Point();
    /**
     * Width minus horizontal padding minus endReserve, never below 0.
     */
    public int slideRange = 0;      // maxLeft 的允许范围（容器可滑区域）
    /**
     * Compared against computeProgress's 0..1 result. setReleaseThreshold clamps it to 0.1..1, but
     * direct writes to this public field skip that clamp.
     */
    public float releaseThreshold = 0.8f; // 触发确认阈值（进度>=该值触发）

    /**
     * The only view the drag helper will capture. While it is null, both touch handlers return
     * false at once.
     */
    public View childView;
    /**
     * Created in the constructor and shared by both touch handlers, settleToStart and
     * computeScroll.
     */
    public final ViewDragHelper dragHelper;

    /**
     * Scaled system touch slop in pixels. handleMove makes no direction choice until movement
     * passes it.
     */
    public int touchSlop;
    /**
     * Where the current gesture went down, in this view's coordinates. Both touch paths set them
     * on DOWN.
     */
    public float downX, downY;
    /**
     * Mirrors the last value passed to the parent's requestDisallowInterceptTouchEvent.
     */
    public boolean disallowIntercept; // 是否已请求父拦截/禁止
    /**
     * Copied from disallowIntercept on each MOVE in onTouchEvent. Cleared on UP or CANCEL, on
     * release and by reset.
     */
    public boolean dragging;

    public boolean slideEnabled = true;
    /**
     * Subtracted from the inner width in updateSlideRange. With the thumb starting at the left
     * padding, its left edge stops endReserve short of the right padding. The default is 64dp.
     */
    public int endReserve;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 默认第一个子view为滑块
        if (getChildCount() > 0) childView = getChildAt(0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 记录滑块初始位置
        if (childView == null && getChildCount() > 0) {
            // Covers views built in code, where onFinishInflate is not called.
            childView = getChildAt(0);
        }
        // origin is not refreshed during a drag, so a layout pass mid-gesture does not move the
        // clamp bounds.
        if (childView != null && !dragging) {
            // Read after super.onLayout has placed the children, so origin is the laid-out spot
            // the thumb springs back to.
            origin.x = childView.getLeft();
            origin.y = childView.getTop();
            // 计算可用滑动范围（可被外部设置）
            updateSlideRange();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled or childless the container never intercepts, so its children receive
        // touches normally.
        if (!slideEnabled || childView == null) return false;

        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX(); downY = ev.getY();
                dragging = false;
                // Claims the gesture at DOWN so the parent cannot take it before the direction is
                // known; handleMove hands it back for vertical movement.
                requestDisallow(true); // 先假定要占用横滑
                // The helper needs the DOWN to record the pointer it will later capture.
                dragHelper.processTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                handleMove(ev);
                // Intercepts only once the helper sees a drag past its slop on a capturable child.
                return dragHelper.shouldInterceptTouchEvent(ev);
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // When the gesture ends without this view taking it, interception is handed back
                // to the parent.
                allowIntercept();
                // Clears the helper's pointer state so the next gesture starts fresh.
                dragHelper.cancel();
                return false;
            }
        }
        // Other actions, such as a second pointer going down, are left to the helper's own
        // interception check.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here also refuses the DOWN, so no further events of that gesture reach
        // this method.
        if (!slideEnabled || childView == null) return false;

        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX(); downY = event.getY();
                dragging = false;
                requestDisallow(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                handleMove(event);
                // 横向拖拽时视为正在拖动
                dragging = disallowIntercept;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                allowIntercept();
                break;
            }
        }

        // The helper sees every event after the direction bookkeeping, and it moves the thumb
        // through the callback's clamps.
        dragHelper.processTouchEvent(event);
        // Consumes every event while enabled, so the rest of the gesture keeps coming here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public final void handleMove(MotionEvent ev) {
        // Distances are measured from the DOWN point rather than the previous move. The choice can
        // therefore flip later in the gesture if the other axis overtakes.
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Nothing is decided until either axis passes touchSlop; a tie (dx == dy) counts as
        // vertical.
        if (dx > touchSlop || dy > touchSlop) {
            if (dx > dy) {
                // 横向拖拽：声明本控件优先处理
                requestDisallow(true);
            } else {
                // 纵向意图：交给外层上下滚动
                allowIntercept();
            }
        }
    }

    /** 请求父容器是否允许拦截（true=不让父拦截，我们自己处理；false=让父拦截） */
    public final void requestDisallow(boolean disallow) {
        // Repeated calls with the same value are skipped, so the parent is notified only on a
        // change.
        if (disallowIntercept == disallow) return;
        disallowIntercept = disallow;
        // Without a parent, only the flag changes.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    public final void allowIntercept() {
        requestDisallow(false);
    }

    // ---------------- ViewDragHelper ----------------

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // 仅允许拖动指定 childView
            return slideEnabled && child == childView;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int min = origin.x;
            int max = Math.max(min, left);
            max = Math.min(origin.x + slideRange, max);
            // Keeps left within [origin.x, origin.x + slideRange]; e.g. origin 16, range 200: 300
            // becomes 216 and 5 becomes 16.
            return max;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return origin.y; // 固定垂直位置
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // The helper reads this while intercepting; a range of 0 gives it no horizontal drag
            // to detect.
            return slideRange;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // 计算进度（0~1）
            computeProgress(left);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            dragging = false;

            // 解析是否触发确认
            boolean confirmed = computeProgress(releasedChild.getLeft()) >= releaseThreshold;

            // 回弹到起点
            settleToStart();
            if (confirmed && releasedListener != null) releasedListener.onReleased();
        }
    };

    // ---------------- helpers ----------------

    public final int dpToPx(int dp) { return (int) (dp * getResources().getDisplayMetrics().density + 0.5f); }

    public final void updateSlideRange() {
        // E.g. width 400, padding 16 on each side and reserve 64 give 304. Before the first layout
        // getWidth() is 0, so the range stays 0 until onLayout recomputes it.
        slideRange = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - endReserve);
    }

    /**
     * 进度：滑块相对起点的偏移占可滑范围的比例（0~1）
     */
    public final float computeProgress(int childLeft) {
        // A zero range, e.g. before layout, reports 0 instead of dividing by zero.
        if (slideRange <= 0) return 0f;
        // E.g. origin 16, range 200, left 116 gives 0.5; positions left of the origin give 0 and
        // beyond the end give 1.
        return Math.min(1f, Math.max(0, childLeft - origin.x) * 1f / slideRange);
    }

    public final void settleToStart() {
        if (childView == null) return;
        // This only starts the settle; computeScroll drives it frame by frame.
        if (dragHelper.smoothSlideViewTo(childView, origin.x, origin.y)) {
            invalidate();
        }
    }

    /** 外部可调：释放触发阈值 0.1~1.0 */
    public void setReleaseThreshold(float threshold) {
        // E.g. 1.5 becomes 1.0 and 0 becomes 0.1.
        this.releaseThreshold = Math.max(0.1f, Math.min(1f, threshold));
    }

    /** 外部可调：尾部保留 dp（默认 64dp） */
    public void setEndReserveDp(int dp) {
        // Negative dp counts as 0. dpToPx rounds to the nearest pixel, e.g. 3dp at density 1.5
        // gives 4.5 + 0.5, which becomes 5.
        this.endReserve = dpToPx(Math.max(0, dp));
        // Recomputed right away from the current width, so the new reserve applies before the next
        // layout.
        updateSlideRange();
    }

    /** 禁用/启用滑动 */
    public void setSlideEnabled(boolean enabled) {
        this.slideEnabled = enabled;
        // Disabling also springs the slider back to its origin.
        if (!enabled) reset();
    }

    /** 复位滑块位置 */
    public void reset() {
        // With dragging cleared, the next layout pass may refresh origin and slideRange again.
        dragging = false;
        settleToStart();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Moves the slider one step per frame and requests another draw until the settle finishes.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public void setOnSlideProgressListener(OnSlideProgressListener listener) {}

    public void setOnReleasedListener(OnReleasedListener listener) {
        releasedListener = listener;
    }

    public SlideRightViewDragHelper(Context context) {
        this(context, null);
    }

    public SlideRightViewDragHelper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRightViewDragHelper(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        endReserve = dpToPx(64);
        // dragCallback is already set here, since field initializers run before the rest of the
        // constructor body. 1.0f keeps the helper's default slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
    }
}
