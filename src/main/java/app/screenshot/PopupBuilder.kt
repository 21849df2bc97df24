/*
 * ChainBuilder collects the content, size and dismiss listener. create builds a focusable
 * PopupWindow from them, and the PopupBuilder it returns only shows that window below an anchor.
 * Each call to create makes a new window.
 */
package app.screenshot

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow

/** A tip popup that closes on a touch outside it; built with [ChainBuilder]. */
class PopupBuilder private constructor(private val window: PopupWindow) {

    /**
     * Returns itself so that a show call can be chained onto create().
     */
    fun showAsDropDown(anchor: View, xOffset: Int, yOffset: Int): PopupBuilder {
        window.showAsDropDown(anchor, xOffset, yOffset)
        return this
    }

    class ChainBuilder(private val context: Context) {
        private var contentView: View? = null
        private var width = -2
        private var height = -2
        private var onDismiss: (() -> Unit)? = null

        fun setContentView(view: View): ChainBuilder = apply { contentView = view }

        /** Sizes in pixels, or the LayoutParams constants (-2 wraps the content). */
        fun setSize(width: Int, height: Int): ChainBuilder = apply {
            this.width = width
            this.height = height
        }

        fun setOnDismissListener(listener: () -> Unit): ChainBuilder = apply { onDismiss = listener }

        fun create(): PopupBuilder {
            // Focusable, so the window takes key events and the back key closes it. When no
            // content has been set, an empty View is shown.
            val window = PopupWindow(contentView ?: View(context), width, height, true)
            // A transparent background lets outside touches close the window on older Android
            // versions.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.isOutsideTouchable = true
            onDismiss?.let { listener -> window.setOnDismissListener { listener() } }
            return PopupBuilder(window)
        }
    }
}
