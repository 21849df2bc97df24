/*
 * Wraps a click action so that quick repeat taps on one view run it only once.
 */
package click

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore a second tap on the same view within [INTERVAL_MS]. */
object ViewClickHelper {

    private const val INTERVAL_MS = 500L

    @JvmStatic
    fun setOnClick(view: View?, action: (View) -> Unit) {
        // Each call gets its own timestamp, captured by the listener, and zero means the view has
        // not been clicked yet.
        var lastClick = 0L
        // If the view is null, nothing is registered.
        view?.setOnClickListener { clicked ->
            val now = SystemClock.elapsedRealtime()
            // Ignored taps leave lastClick unchanged, so taps at 1000, 1300 and 1600 ms run the
            // action at 1000 and at 1600.
            if (lastClick == 0L || now - lastClick >= INTERVAL_MS) {
                lastClick = now
                action(clicked)
            }
        }
    }
}
