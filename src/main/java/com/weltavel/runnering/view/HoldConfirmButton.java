/*
 * A TextView that draws its own rounded background in one of two colours and turns a long press
 * into a confirmation. On ACTION_DOWN, startHold runs a linear ValueAnimator that drives progress
 * from 0 to 1 for redraws, and separately posts completeHold after the same delay. The posted
 * Runnable, not the end of the animator, is what confirms. Lifting, a cancel or dragging outside
 * calls cancelHold, which removes the Runnable and resets progress unless loading. Loading keeps
 * progress at 1 and ignores touches until setLoading(false) or stopLoading.
 */
package com.weltavel.runnering.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Button that confirms only after being held down: a fill runs across it for HOLD_MILLIS while the
 * finger stays down; letting go earlier drops the fill. A completed hold switches the button to
 * its loading state and calls onHoldComplete; the caller ends the loading state when its request
 * is done.
 */
public class HoldConfirmButton extends TextView {

    /**
     * Only affects which colour onDraw uses.
     */
    public enum ButtonType { PRE_ORDER, PICK_NOW }

    public static final long HOLD_MILLIS = 1200;

    private ButtonType buttonType = ButtonType.PICK_NOW;
    /**
     * The text shown whenever the button is not loading; it starts as the XML text at
     * construction.
     */
    private String defaultText = "";
    /**
     * Function0<Unit> is Kotlin's () -> Unit, so Kotlin callers pass a lambda. It runs on the main
     * thread from the posted completeHold, once per completed hold.
     */
    private Function0<Unit> onHoldComplete;
    private boolean loading;
    /**
     * The share of the width, from 0 to 1, that onDraw fills at full opacity.
     */
    private float progress;
    /**
     * Not null only while a hold is running; completeHold and cancelHold both null it before
     * cancelling.
     */
    private ValueAnimator holdAnimator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public HoldConfirmButton(Context context) {
        this(context, null);
    }

    public HoldConfirmButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoldConfirmButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        if (getText() != null) defaultText = getText().toString();
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    public void setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType;
        invalidate();
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText == null ? "" : defaultText;
        // While loading, the loading label stays; the new default shows once loading ends.
        if (!loading) setText(this.defaultText);
    }

    public Function0<Unit> getOnHoldComplete() {
        return onHoldComplete;
    }

    public void setOnHoldComplete(Function0<Unit> onHoldComplete) {
        this.onHoldComplete = onHoldComplete;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Loading shows "处理中..." with a full fill and ignores touches; false shows defaultText again. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        // A progress of 1 keeps the whole button filled while the caller's request runs.
        progress = loading ? 1f : 0f;
        setText(loading ? "处理中..." : defaultText);
        invalidate();
    }

    /** Ends a running hold and the loading state. */
    public void stopLoading() {
        cancelHold();
        setLoading(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or loading it returns false, so no hold starts and the rest of this
        // gesture is not delivered here.
        if (!isEnabled() || loading) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from intercepting the press and cancelling the hold
                // midway.
                getParent().requestDisallowInterceptTouchEvent(true);
                startHold();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Leaving the bounds ends the hold, but the gesture stays consumed, so sliding
                // back in does not restart it; only a new ACTION_DOWN does.
                if (event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight()) {
                    cancelHold();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A lift or cancel before completeHold runs drops the fill and gives touch
                // interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                cancelHold();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startHold() {
        // Clears any earlier hold, so only one animator and one posted Runnable exist at a time.
        cancelHold();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(HOLD_MILLIS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        holdAnimator = animator;
        animator.start();
        // The confirmation timing comes from this post, not from the animator, which only paints.
        // For example, at 600 ms progress is 0.5 and half the width is filled.
        postDelayed(completeHold, HOLD_MILLIS);
    }

    private final Runnable completeHold = () -> {
        // The field is nulled before cancel, so a later cancelHold finds nothing left to cancel.
        ValueAnimator animator = holdAnimator;
        holdAnimator = null;
        if (animator != null) animator.cancel();
        // setLoading(true) sets progress to 1 even if the last animation frame fell short of it,
        // and only then does the callback run.
        setLoading(true);
        if (onHoldComplete != null) onHoldComplete.invoke();
    };

    private void cancelHold() {
        // Removing the posted Runnable is what actually stops a confirmation; cancelling only the
        // animator would still let completeHold fire.
        removeCallbacks(completeHold);
        ValueAnimator animator = holdAnimator;
        holdAnimator = null;
        if (animator != null) animator.cancel();
        // During loading the full fill stays in place.
        if (!loading) {
            progress = 0f;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending completeHold is removed on detach, so a button taken off screen does not
        // confirm.
        cancelHold();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Picks the colour by type. The whole shape is drawn at alpha 150 (70 when disabled), then
        // the progress part is drawn on top at 255.
        int color = buttonType == ButtonType.PRE_ORDER ? Color.parseColor("#3A8BFF") : Color.parseColor("#FF8A00");
        float radius = getHeight() / 2f;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        // The radius is half the height, so the ends are semicircles, and everything drawn until
        // restore stays inside this shape.
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        paint.setColor(color);
        paint.setAlpha(isEnabled() ? 150 : 70);
        canvas.drawRect(bounds, paint);
        if (progress > 0f) {
            paint.setAlpha(255);
            // The fill grows from the left: a width of 300 at progress 0.4 fills 0 to 120.
            canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
        }
        canvas.restore();
        // The text is drawn last, over the fill.
        super.onDraw(canvas);
    }
}
