package app.screenshot

import android.os.Handler
import android.os.Looper

/**
 * Countdowns ticking once a second on the main thread: one untagged, and one for each tag. A start
 * replaces only the running countdown of its tag (or the untagged one). Ticks carry the seconds
 * left as text: a start of 3 ticks "3", "2", "1", then finishes.
 */
object CountdownManager {

    interface CountdownListener {
        fun onTick(time: String)
        fun onFinish()
    }

    /** A countdown for one of several list rows: each tick also carries the row's tag. */
    interface CountdownTagListener {
        fun onTick(time: String, tag: String)
        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    /** The running countdowns by tag; the untagged one is under null. */
    private val running = HashMap<String?, Runnable>()

    @JvmStatic
    fun startCountdownAndHold(seconds: Int, listener: CountdownListener) {
        start(null, seconds, { listener.onTick(it.toString()) }, listener::onFinish)
    }

    @JvmStatic
    fun startTaggedCountdown(seconds: Int, listener: CountdownTagListener, tag: String) {
        start(tag, seconds, { listener.onTick(it.toString(), tag) }, listener::onFinish)
    }

    /** Cancels the untagged countdown; tagged ones run on. */
    @JvmStatic
    fun cancelTimer() {
        running.remove(null)?.let(handler::removeCallbacks)
    }

    private fun start(tag: String?, seconds: Int, tick: (Int) -> Unit, finish: () -> Unit) {
        running.remove(tag)?.let(handler::removeCallbacks)
        var left = seconds
        val step = object : Runnable {
            override fun run() {
                if (left <= 0) {
                    running.remove(tag)
                    finish()
                    return
                }
                tick(left)
                left--
                handler.postDelayed(this, 1000L)
            }
        }
        running[tag] = step
        if (Looper.myLooper() == Looper.getMainLooper()) step.run() else handler.post(step)
    }
}
