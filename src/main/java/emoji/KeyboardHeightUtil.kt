/*
 * Caches the soft keyboard height in memory and in default shared preferences, and offers
 * dp-to-pixel conversion, text line height measurement and keyboard hiding.
 */
package emoji

import android.content.Context
import android.graphics.Paint
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import kotlin.math.ceil

object KeyboardHeightUtil {
    private var keyboardHeight = -1

    fun saveKeyboardHeight(context: Context, keyboardHeight: Int) {
        // Preferences are written only when the height differs from the cached one.
        if (KeyboardHeightUtil.keyboardHeight != keyboardHeight) {
            val spf = PreferenceManager.getDefaultSharedPreferences(context)
            spf.edit().putInt("DEF_KEYBOARDHEIGHT", keyboardHeight).apply()
            KeyboardHeightUtil.keyboardHeight = keyboardHeight
        }
    }

    fun getKeyboardHeight(context: Context): Int {
        // Falls back to 300 dp when nothing is cached; a stored positive value then overrides the
        // cache.
        if (keyboardHeight < 0) {
            keyboardHeight = dpToPx(context,300f)
        }
        val spf = PreferenceManager.getDefaultSharedPreferences(context)
        var height = spf.getInt("DEF_KEYBOARDHEIGHT", 0)
        if (height <= 0 || keyboardHeight == height) {
            height = keyboardHeight
        }
        keyboardHeight = height
        return height
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 before truncating to round; e.g. 300 dp at density 2.0 gives 600.
        return (dp * scale + 0.5f).toInt()
    }

    fun getTextLineHeight(textView: TextView): Int {
        val textPaint = Paint()
        textPaint.textSize = textView.textSize
        val fontMetrics = textPaint.fontMetrics
        // Uses the full top-to-bottom font extent, rounded up, so glyph extremes fit.
        val value = fontMetrics.bottom - fontMetrics.top
        return ceil(value.toDouble()).toInt()
    }

    fun hideKeyboard(view: View?) {
        if (view == null) return
        if (view.windowToken != null) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}
