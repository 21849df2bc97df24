/*
 * Glide helper that loads an image URL into an ImageView, cropped to a circle. One default
 * drawable is shown while loading, for a null URL, and on failure.
 */
package com.weltavel.runnering.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.weltavel.runnering.R;

public class GlideUtils {
    /**
     * 加载圆形图片
     *
     * @param mContext 上下文
     * @param url 需要加载的url
     * @param imageView imageview控件
     */
    public static void displayCircleItem(Context mContext, String url, ImageView imageView) {
        // Placeholder, fallback and error all use the same drawable, so a null URL and a failed
        // load look the same as loading. DiskCacheStrategy.ALL caches both the original and the
        // transformed image.
        RequestOptions options = new RequestOptions();
        options.centerCrop().
                placeholder(R.mipmap.icon_default_picturee)
                .fallback(R.mipmap.icon_default_picturee)
                .error(R.mipmap.icon_default_picturee)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Using the application context ties the request to the app's lifecycle instead of an
        // Activity, so the load is not paused or cancelled with a screen.
        Glide.with(mContext.getApplicationContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
