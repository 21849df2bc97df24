/*
 * A metric-affecting span applies a font to both the measuring and drawing paints, so layout width
 * matches what is drawn. An explicit Typeface takes precedence over a family name, and with
 * neither set the paint is left unchanged. A family name is resolved with the paint's current
 * style, and any bold or italic the new font lacks is simulated.
 */
package com.tencent.navix.ui.internal.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {

    private final String familyName;
    private final Typeface typeface;

    public TypefaceSpan(String familyName) {
        this(familyName, (Typeface) null);
    }

    public TypefaceSpan(Typeface span) {
        this(null, span);
    }

    private TypefaceSpan(String familyName, Typeface typeface) {
        this.familyName = familyName;
        this.typeface = typeface;
    }

    public String getFamilyName() {
        return familyName;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

    private void applyTypeface(Paint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        } else if (familyName != null) {
            applyFamilyName(paint, familyName);
        }
    }

    // 新字体不支持原有的粗体/斜体时，用伪粗体和倾斜模拟
    private void applyFamilyName(Paint paint, String familyName) {
        final Typeface oldTypeface = paint.getTypeface();
        // A paint with no typeface is treated as style 0, so nothing is faked.
        final int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        final Typeface newTypeface = Typeface.create(familyName, oldStyle);
        // Keeps only the style bits requested but missing from the result. Example: old
        // BOLD_ITALIC (3) and new BOLD (1) give 3 & ~1 = 2, so only the italic skew is applied.
        final int fakeStyle = oldStyle & ~newTypeface.getStyle();

        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(newTypeface);
    }
}
