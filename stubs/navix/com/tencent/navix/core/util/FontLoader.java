/* Stand-in for FontLoader of the navigation SDK (not in the first commit): the guidance UI's digit font, from the
   app's assets under the given name; the system font when the app has none. */
package com.tencent.navix.core.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class FontLoader {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontLoader() {
    }

    public static synchronized Typeface loadTypeface(Context context, String name) {
        Typeface t = CACHE.get(name);
        if (t == null) {
            try {
                t = Typeface.createFromAsset(context.getAssets(), name);
            } catch (RuntimeException e) {
                t = Typeface.DEFAULT;
            }
            CACHE.put(name, t);
        }
        return t;
    }
}
