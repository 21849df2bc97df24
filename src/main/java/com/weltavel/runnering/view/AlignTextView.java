/*
 * Draws the plain String text of a TextView line by line from its Layout. The gaps between
 * characters are stretched so each line fills the width between the paddings, while the last line
 * stays left-aligned. onDraw walks the layout's lines and passes each to drawJustifiedLine, which
 * spreads the spare width evenly. Spanned text is drawn the normal way. The justify attribute only
 * decides whether text that fits on a single line is stretched.
 */
package com.weltavel.runnering.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltavel.runnering.R;

public class AlignTextView extends TextView {

    // 是否两端对齐
    public boolean justify;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 绘制两端对齐的一行文字
     * @param canvas 画布
     * @param line 要绘制的文字(一行)
     * @param baseline 文字的底部基线在Y轴的距离
     * @param textWidth 文字的宽度(用来计算拉伸的间隙)
     */
    public final void drawJustifiedLine(Canvas canvas, String line, float baseline, float textWidth){
        if(line.length() < 1){
            return;
        }
        float leadingX = getPaddingLeft();
        // A line that ends in a newline closes a paragraph, so it is drawn without stretching.
        boolean isLastLine = line.charAt(line.length()-1) == '\n';
        int numIntervals = line.length() - 1;
        // 如果是段落最后一行或者只有一个字符 那么就按照原始的左边对齐方式绘制文字
        if(isLastLine || numIntervals == 0){
            canvas.drawText(line, leadingX, baseline, getPaint());
        }else{
            // 计算每个字符之间的间隔
            float interval = (getMeasuredWidth() - textWidth - getPaddingLeft() - getPaddingRight()) / numIntervals;
            for (int i = 0; i < line.length(); i++) {
                String c = String.valueOf(line.charAt(i));
                float cw = Layout.getDesiredWidth(c, getPaint());
                canvas.drawText(c, leadingX, baseline, getPaint());
                leadingX += (cw + interval);
            }
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // Index 0 is the first attribute of the AlignTextView styleable, and it is false when
        // unset.
        justify = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence text = this.getText();
        // 如果不是 String 类型的 字符串 那么就不进行拉伸绘制 采用原始的方式绘制
        if(!(text instanceof String)){
            super.onDraw(canvas);
            return;
        }
        String lineText = (String) text;
        Layout layout = this.getLayout();
        int lineCount = layout.getLineCount();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < lineCount; i++) {
            // Baselines from the layout do not include the top padding, so it is added here.
            int baseline = paddingTop + layout.getLineBaseline(i);
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = lineText.substring(start, end);
            if(justify && layout.getLineCount() == 1){
                drawJustifiedLine(canvas, line, baseline, Layout.getDesiredWidth(lineText, start, end, this.getPaint()));
            }else{
                // 最后一行按左对齐绘制
                if(i == layout.getLineCount() - 1){
                    // The last line is drawn from its start to the end of the text, and then the
                    // loop stops.
                    canvas.drawText(lineText.substring(start), getPaddingLeft(), baseline, getPaint());
                    break;
                }else {
                    drawJustifiedLine(canvas, line, baseline, Layout.getDesiredWidth(lineText, start, end, this.getPaint()));
                }
            }
        }
    }
}
