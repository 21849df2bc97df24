/* Stand-in for BitmapUtil of the navigation SDK (not in the first commit): joins a map snapshot with its layers,
   rounds corners and encodes. */
package com.tencent.navix.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** The layer drawn over the map, both scaled to width x height. */
    public static Bitmap merge(Bitmap map, Bitmap layer, int width, int height, Bitmap.Config config) {
        if (map == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(map, null, new RectF(0, 0, width, height), paint);
        if (layer != null) {
            canvas.drawBitmap(layer, null, new RectF(0, 0, width, height), paint);
        }
        return out;
    }

    public static Bitmap roundCorners(Bitmap src, float[] radii, boolean recycleSource, Bitmap.Config config) {
        if (src == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), config);
        Canvas canvas = new Canvas(out);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(src, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
        if (recycleSource && src != out) {
            src.recycle();
        }
        return out;
    }

    public static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }
}
