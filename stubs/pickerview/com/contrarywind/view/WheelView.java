// Stand-in for WheelView (com.contrarywind:wheelview, not served here): a vertical wheel of the adapter's
// items; dragging moves it and it settles on the nearest item, which becomes the current item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private boolean centerLabel = true;
    private boolean alphaGradient;
    private String label;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisible = 7;
    private int dividerColor = 0xFFD5D5D5;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int currentItem;
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = sp(18);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setTextSize(float size) {
        // This converts the size as sp, so the system font scale counts, and it takes any size.
        // WheelView multiplies by the plain screen density and ignores a size of zero or less.
        textSize = sp(size);
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Values below 1 become 1 here, with no upper limit. WheelView keeps the multiplier
        // between 1 and 4.
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        itemsVisible = Math.max(3, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = Math.max(0, Math.min(item, count() - 1));
        offset = 0;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float center = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, paint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, paint);
        int n = count();
        if (n == 0) {
            return;
        }
        paint.setTextSize(textSize);
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            // Rows sit flat at equal spacing here. WheelView draws them bent around a cylinder,
            // squeezed toward the top and bottom.
            float y = center + i * h - offset;
            boolean selected = Math.abs(y - center) < h / 2;
            String text = String.valueOf(adapter.getItem(index));
            if (label != null && (selected || !centerLabel)) {
                text += label;
            }
            int color = selected ? textColorCenter : textColorOut;
            if (alphaGradient) {
                float fade = Math.max(0f, 1f - Math.abs(y - center) / (center + h));
                color = Color.argb((int) (Color.alpha(color) * fade), Color.red(color), Color.green(color), Color.blue(color));
            }
            paint.setColor(color);
            canvas.drawText(text, getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    float h = itemHeight();
                    offset = Math.max(-currentItem * h, Math.min(offset, (count() - 1 - currentItem) * h));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Letting go only snaps to the nearest item here. WheelView also flings on with
                // inertia after a fast drag and scrolls to an item that is tapped.
                settle(Math.round(offset / itemHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle(int steps) {
        int n = count();
        offset = 0;
        if (n > 0) {
            int target = currentItem + steps;
            target = cyclic ? ((target % n) + n) % n : Math.max(0, Math.min(target, n - 1));
            if (target != currentItem) {
                currentItem = target;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
            }
        }
        invalidate();
    }
}
