// Stand-in for PhotoView 1.x (chrisbanes PhotoView 1.x, not served here): an ImageView that fits its image
// and reports taps, with where they landed, to its OnViewTapListener.
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * No pinch or double-tap zoom and no panning here, unlike PhotoView, which scales and drags its
 * image by gesture.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher.OnViewTapListener onViewTapListener;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        onViewTapListener = listener;
        setClickable(listener != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onViewTapListener != null) {
            onViewTapListener.onViewTap(this, lastX, lastY);
            return true;
        }
        return handled;
    }
}
