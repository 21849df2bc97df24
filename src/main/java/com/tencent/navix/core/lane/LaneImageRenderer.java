/*
 * Turns a list of lane items into one bitmap for a lane guidance strip. render loads one PNG asset
 * per item, chosen by the item's name and by day or night mode, then composeLanes draws the images
 * side by side in equal-width columns. Columns are split by thin vertical divider lines, and
 * recommended lanes get a vertical gradient band behind their image. The two Paint objects are
 * static and shared by every call, and the divider colour is set again at the start of each
 * compose.
 */
package com.tencent.navix.core.lane;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.util.DensityUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

public class LaneImageRenderer {
    private static final boolean DEBUG = false;

    /**
     * Extra inset, beyond the top and bottom padding, that keeps divider lines short of the
     * bitmap's top and bottom edges.
     */
    private static final int LINE_MARGIN = DensityUtil.dp2px(4f);
    private static final int TEXT_SIZE = 13;
    private static final float LINE_STROKE_WIDTH = DensityUtil.dp2px(0.5f);
    /**
     * Shared by every render call; composeLanes sets its colour for the current day or night mode
     * before it draws any divider.
     */
    private static final Paint LINE_PAINT;
    private static final Paint BITMAP_PAINT;

    static {
        LINE_PAINT = new Paint();
        LINE_PAINT.setAntiAlias(true);
        LINE_PAINT.setStrokeWidth(LINE_STROKE_WIDTH);
        BITMAP_PAINT = new Paint();
        BITMAP_PAINT.setAntiAlias(true);
    }

    /**
     * Returns null for a null or empty list, otherwise a bitmap items.size() * laneWidth wide and
     * laneHeight tall. Padding is read as left, top, right, bottom. An item whose image fails to
     * load still gets its column, divider and gradient, but no image.
     */
    public static Bitmap render(List<NavLaneInfo.LaneItem> items, int laneWidth, int laneHeight, int[] padding, boolean isNightMode) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        Bitmap[] bitmaps = new Bitmap[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // The item's name is inserted into the asset file name, so it must match an existing
            // PNG for the lane to show an image.
            String laneCode = items.get(i).name;
            bitmaps[i] = loadLaneBitmap(laneCode, isNightMode);
        }
        return composeLanes(bitmaps, items, laneWidth, laneHeight, padding, isNightMode);
    }

    private static Bitmap composeLanes(Bitmap[] bitmaps, List<NavLaneInfo.LaneItem> items, int laneWidth, int laneHeight, int[] padding, boolean isNightMode) {
        // The bitmaps must pair one-to-one with the items, because the loop reads
        // items.get(i).recommend for each bitmap index.
        if (bitmaps == null || bitmaps.length < 1 || bitmaps.length != items.size()) {
            return null;
        }
        // A missing or wrongly sized padding array falls back to no padding instead of failing.
        if (padding == null || padding.length != 4) {
            padding = new int[]{0, 0, 0, 0};
        }
        int paddingLeft = padding[0];
        int paddingTop = padding[1];
        int paddingRight = padding[2];
        int paddingBottom = padding[3];
        // Example: three lanes of 60 px give a 180 px wide output; a zero or negative width or
        // height makes createBitmap throw, which the catch below turns into null.
        int width = bitmaps.length * laneWidth;
        int height = laneHeight;
        try {
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // Clears to fully transparent, so areas without a gradient or image stay see-through.
            canvas.drawColor(0x00000000);
            LINE_PAINT.setColor(Color.parseColor(isNightMode ? "#33FFFFFF" : "#33000000"));
            for (int i = 0; i < bitmaps.length; i++) {
                // Dividers sit on the left edge of every column except the first; with laneWidth
                // 60, i = 2 draws at x = 120, from paddingTop + margin down to height - margin -
                // paddingBottom.
                if (i != 0) {
                    canvas.drawLine(i * laneWidth, paddingTop + LINE_MARGIN, i * laneWidth, height - LINE_MARGIN - paddingBottom, LINE_PAINT);
                }

                // The gradient is drawn before the lane image so the image stays on top of it.
                if (items.get(i).recommend) {
                    int color1 = Color.parseColor("#007EEDF6");
                    int color2 = Color.parseColor("#FF7EEDF6");
                    int color3 = Color.parseColor("#007EEDF6");
                    if (isNightMode) {
                        color1 = Color.parseColor("#001C6A70");
                        color2 = Color.parseColor("#FF1C6A70");
                        color3 = Color.parseColor("#001C6A70");
                    }

                    int[] colors = {color1, color2, color3};
                    // The alpha runs from 00 at the top, to FF at the middle, to 00 at the bottom
                    // over the full height, giving a band that fades out at both ends.
                    float[] positions = {0, 0.5f, 1};
                    Paint paint = new Paint();
                    Shader shader = new LinearGradient(0, 0, 0, height, colors, positions, Shader.TileMode.CLAMP);
                    paint.setDither(true);
                    paint.setShader(shader);
                    // The gradient fills the whole column and ignores padding, unlike the image.
                    Rect rect = new Rect(i * laneWidth, 0, (i + 1) * laneWidth, height);
                    canvas.drawRect(rect, paint);
                }

                Bitmap bitmap = bitmaps[i];
                if (bitmap != null) {
                    // A null source rect scales the whole lane image into the padded column; e.g.
                    // column 1 of width 60 with left and right padding 5 maps to x 65..115.
                    canvas.drawBitmap(bitmap, null,
                            new Rect(i * laneWidth + paddingLeft, paddingTop, (i + 1) * laneWidth - paddingRight, height - paddingBottom), BITMAP_PAINT);
                }
            }
            canvas.save();
            canvas.restore();
            return output;
        } catch (OutOfMemoryError | Exception error) {
            return null;
        }
    }

    /**
     * Opens the asset from the application context held by NavigatorContext and decodes it.
     * Returns null if the asset cannot be opened; BitmapFactory also returns null for data it
     * cannot decode. The stream is closed in finally on every path.
     */
    private static Bitmap loadLaneBitmap(String name, boolean isNightMode) {
        String dayPic = String.format(Locale.getDefault(), "com/tencent/navix/lane/day/navix_ui_lane_%s.png", name);
        String imageName;
        if (isNightMode) {
            imageName = String.format(Locale.getDefault(), "com/tencent/navix/lane/night/navix_ui_lane_%s.png", name);
        } else {
            imageName = dayPic;
        }
        InputStream inputStream = null;
        try {
            inputStream = NavigatorContext.share().getApplicationContext().getResources().getAssets().open(imageName);
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
