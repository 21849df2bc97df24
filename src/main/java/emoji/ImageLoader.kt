/*
 * Loads an image into an ImageView through Glide, choosing the source from the path's scheme:
 * content URIs, files, assets, named mipmap or drawable resources, web URLs, or a numeric resource
 * id. A single instance is created lazily and keeps only the application context, used for
 * resource name lookups.
 */
package emoji

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import image.SchemeTarget
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

class ImageLoader private constructor(context: Context) {

    private val appContext = context.applicationContext

    @Throws(IOException::class)
    fun displayImage(path: String?, img: ImageView?) {
        if (img == null || TextUtils.isEmpty(path)) return
        val type = SchemeTarget.fromUri(path)
        // path without its scheme prefix, or the path itself if that fails
        val uri: String = try { type.stripScheme(path!!) } catch (e: Exception) { path ?: "" }
        when (type) {
            SchemeTarget.CONTENT -> { Glide.with(img).load(Uri.parse(path)).into(img) }
            SchemeTarget.FILE -> { Glide.with(img).load(File(uri)).into(img) }
            SchemeTarget.ASSETS ->{ Glide.with(img).load(Uri.parse("file:///android_asset/" + uri)).into(img) }
            SchemeTarget.DRAWABLE -> { displayDrawable(uri, img) }
            SchemeTarget.HTTP, SchemeTarget.HTTPS -> { Glide.with(img).load(path).into(img) }
            else -> {
                // A path made only of digits is treated as a resource id; e.g. "123" goes to
                // displayResource, while "abc" goes to Glide unchanged.
                if (DIGITS_PATTERN.matcher(path).matches()) { displayResource(path!!.toInt(), img) }
                else { Glide.with(img).load(path).into(img) }
            }
        }
    }

    fun displayDrawable(path: String, img: ImageView) {
        // Mipmap is tried before drawable; a name found in neither leaves id 0 and nothing is
        // loaded.
        var resId = appContext.resources.getIdentifier(path, "mipmap", appContext.packageName)
        if (resId <= 0) {
            resId = appContext.resources.getIdentifier(path, "drawable", appContext.packageName)
        }
        if (resId > 0) Glide.with(img).load(resId).into(img)
    }

    fun displayResource(resId: Int, img: ImageView) {
        if (resId > 0) Glide.with(img).load(resId).into(img)
    }

    companion object {
        private val DIGITS_PATTERN = Pattern.compile("[0-9]*")

        @Volatile
        private var instance: ImageLoader? = null

        fun getInstance(context: Context): ImageLoader {
            // The volatile field is read once without the lock and rechecked inside it, so
            // concurrent first calls create only one instance.
            return instance ?: synchronized(this) {
                instance ?: ImageLoader(context).also { instance = it }
            }
        }


    }

}
