/*
 * Both methods hand the request to Glide bound to the given context, whose lifecycle then governs
 * the request. A null context makes them return without touching the view.
 */
package app.screenshot

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Loads a picture (URL or local path) into an ImageView with Glide. */
object ImageLoader {

    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView) {
        if (context == null) return
        Glide.with(context).load(url).into(imageView)
    }

    /** The placeholder also shows for an empty URL or a failed load. */
    @JvmStatic
    fun loadImageWithPlaceholder(context: Context?, url: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
        if (context == null) return
        // The placeholder also shows while the picture is still loading.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).fallback(placeholder).into(imageView)
    }
}
