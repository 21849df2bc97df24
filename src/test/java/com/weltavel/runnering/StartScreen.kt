/*
 * Starts a local server, points ServerConfig.baseUrl at it, and launches whatever activity the
 * package's launch intent names, so the same start path a device takes runs under Robolectric.
 * Once the main looper has drained, every root view registered with WindowManagerGlobal is
 * collected and ordered by window type. Each root's visible texts are printed depth-first. The
 * same ordered list is then painted onto one bitmap and written out as a PNG. All of this runs
 * inside the server's use block, so the server is closed afterwards even when a step throws.
 */
package com.weltavel.runnering

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import app.network.ServerConfig
import com.weltavel.stubserver.StubServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README "Start"), not a test: its name keeps it out of the suite; `mvn -q test -Dtest=StartScreen`
 * runs it. It starts the backend replacement on 127.0.0.1, points the app's setting at it, launches the
 * manifest's launcher activity through the launcher intent (Robolectric has already created App from the
 * manifest), prints the texts each window shows (the activity's, then any dialog's), and draws the screen
 * to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {

    @Test
    fun start() {
        StubServer.start(0).use { server ->
            ServerConfig.baseUrl = server.baseUrl()
            // The marker line carries the server's URL on standard output.
            println("STUB_READY ${server.baseUrl()}")
            val app = RuntimeEnvironment.getApplication()
            // The !! ends the run at once if the manifest declares no launcher activity for this
            // package.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val activity = Class.forName(launch.component!!.className) as Class<out Activity>
            Robolectric.buildActivity(activity, launch).setup()
            // Draining the main looper runs work posted during setup, such as dialogs shown after
            // onCreate, so their windows exist before they are collected.
            shadowOf(Looper.getMainLooper()).idle()

            // An activity's base window has type TYPE_BASE_APPLICATION (1), below the
            // TYPE_APPLICATION (2) that dialogs use, so it sorts first; sortedBy is stable, so
            // equal types keep their registration order.
            val windows = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map(g::getRootView) }
                .sortedBy { (it.layoutParams as WindowManager.LayoutParams).type }
            // The canvas takes the size of the lowest window, so anything a later window draws
            // outside it is clipped; with no windows at all, windows[0] throws.
            val screen = Bitmap.createBitmap(windows[0].width, windows[0].height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screen)
            for (window in windows) {
                val params = window.layoutParams as WindowManager.LayoutParams
                println("== window ${params.title}")
                printTexts(window)
                // Each window is drawn where it stands, over the dimmed windows below it.
                if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    // A dimAmount of 0.6 gives alpha (0.6 * 255).toInt() = 153, a black wash over
                    // everything drawn so far.
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                val at = IntArray(2).also(window::getLocationOnScreen)
                // Save and restore keep each window's translation from carrying over to the next
                // one.
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                window.draw(canvas)
                canvas.restore()
            }
            val png = File("target/start-screen.png")
            // PNG is lossless, so the quality argument 100 has no effect; the target directory
            // must already exist or outputStream throws.
            png.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== drawn to ${png.absolutePath}")
        }
    }

    /**
     * Skips any view that is not shown, whether it is hidden itself or through an ancestor, so
     * hidden subtrees print nothing. Non-blank text of any TextView subclass is printed in tree
     * order.
     */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
