/*
 * Builds its content in code in onCreate. The content is a FrameLayout 88 dp square with a
 * translucent black rounded background and a ProgressBar half that size in the middle, placed on a
 * transparent window.
 */
package loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A small spinner on a dark rounded square, shown while a request runs. Touches outside don't
 * close it; the back key does.
 */
class LoadingDialog(context: Context?) : Dialog(context!!) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call has to come before any content is set, so it runs ahead of super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // This converts 88 dp to pixels: at density 3.0 it gives 264 px, so the corner radius is
        // 33 px and the spinner 132 px.
        val size = (context.resources.displayMetrics.density * 88).toInt()
        val box = FrameLayout(context).apply {
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = size / 8f
            }
            addView(ProgressBar(context), FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER))
        }
        setContentView(box, FrameLayout.LayoutParams(size, size))
        // Clears the dialog window's own background so that only the rounded box is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }
}
