/* Stand-in for BitmapCreator of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.config;

import android.content.Context;
import android.graphics.Bitmap;

/** Makes the bitmap of a route marker; the null creator makes none, so the map's default shows. */
public interface BitmapCreator {
    Bitmap create(Context context);

    class NullBitmapCreator implements BitmapCreator {
        @Override
        public Bitmap create(Context context) {
            return null;
        }
    }
}
