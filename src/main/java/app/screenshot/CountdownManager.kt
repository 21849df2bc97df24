/*
 * Both start methods turn their listener into a tick function and a finish function and hand them
 * to start. start cancels the previous countdown and then reposts one step on the main handler
 * each second.
 */
package app.screenshot

import android.os.Handler
import android.os.Looper

/**
 * One countdown at a time, ticking once a second on the main thread. A start replaces the running
 * countdown. Ticks carry the seconds left as text: a start of 3 ticks "3", "2", "1", then finishes.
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
    private var running: Runnable? = null

    @JvmStatic
    fun startCountdownAndHold(seconds: Int, listener: CountdownListener) {
        start(seconds, { listener.onTick(it.toString()) }, listener::onFinish)
    }

    @JvmStatic
    fun startTaggedCountdown(seconds: Int, listener: CountdownTagListener, tag: String) {
        start(seconds, { listener.onTick(it.toString(), tag) }, listener::onFinish)
    }

    @JvmStatic
    fun cancelTimer() {
        // Cancelling does not call onFinish, so a countdown replaced by a new start never finishes
        // for its old listener.
        running?.let(handler::removeCallbacks)
        running = null
    }

    private fun start(seconds: Int, tick: (Int) -> Unit, finish: () -> Unit) {
        cancelTimer()
        var left = seconds
        val step = object : Runnable {
            override fun run() {
                // A start of 0 or less finishes at once with no tick. running is cleared before
                // finish is called, so finish may start a new countdown.
                if (left <= 0) {
                    running = null
                    finish()
                    return
                }
                tick(left)
                left--
                handler.postDelayed(this, 1000L)
            }
        }
        running = step
        // On the main thread the first tick happens inside the start call; from any other thread
        // it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) step.run() else handler.post(step)
    }
}
