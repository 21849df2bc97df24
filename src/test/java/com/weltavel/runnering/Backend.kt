package com.weltavel.runnering

import android.Manifest
import android.location.LocationManager
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import com.weltavel.runnering.activity.view.NavigatorActivity
import com.weltavel.runnering.view.HoldConfirmButton
import java.time.Duration
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.network.ServerConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.tencent.mmkv.MMKV
import com.weltavel.runnering.activity.view.NavLoginActivity
import com.weltavel.runnering.activity.view.StartActivity
import com.weltavel.runnering.databinding.ActivityRegisterLoginBinding
import com.weltavel.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Test helper: the backend replacement on 127.0.0.1 with the app's base-URL setting pointed at it, a runner
 * logged in through the app's own login screen, and the waits that the app's background calls need.
 */
object Backend {

    /** The screens opened since the last [start]. */
    private val opened = mutableListOf<Activity>()

    /**
     * Starts the server from its seed; close it at the end of the test. The screens an earlier test left open are
     * closed first, as a user leaves them: the navigation SDK's location service and walking view are one per
     * process and would otherwise stay with that test's application.
     */
    fun start(): StubServer {
        opened.filterNot { it.isDestroyed }.forEach { runCatching { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) } }
        opened.clear()
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback { activity, stage -> if (stage == Stage.CREATED) opened += activity }
        return StubServer.start(0).also { ServerConfig.baseUrl = it.baseUrl() }
    }

    /** Runs the main looper until [done] holds (the app's calls answer on the main thread), for up to 10 s. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Lets the calls in flight answer: idles until no new main-thread work has come for a while. */
    fun settle() {
        var quiet = 0
        while (quiet < 10) {
            Thread.sleep(30)
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) quiet++ else { quiet = 0; looper.idle() }
        }
    }

    /** The app's own key-value store (the one App and the screens open). */
    fun store(): MMKV = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)

    /** Starts the app as the launcher does and agrees to the privacy rules; returns the screen it opens next. */
    fun launch(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val start = Robolectric.buildActivity(StartActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rules = start.supportFragmentManager.findFragmentByTag("ruleDialog") as DialogFragment
        clickText(rules.dialog!!.window!!.decorView, "同意")
        return shadowOf(app).nextStartedActivity
    }

    /** The shown view under [root] whose text is [text], if any. */
    private fun shown(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the shown view whose text is [text]. */
    fun clickText(root: View, text: String) {
        checkNotNull(shown(root, text)) { "no view shows \"$text\"" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs the runner in from the app's start through NavLoginActivity as a user would; returns its session token. */
    fun login(phone: String = "13800000001", password: String = "123456"): String {
        val activity = Robolectric.buildActivity(NavLoginActivity::class.java, launch()).setup().get()
        val binding = ActivityRegisterLoginBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.agreementText.performClick()
        binding.etAccount.setText(phone)
        binding.etPwd.setText(password)
        binding.tvLogin.performClick()
        idleUntil { !store().decodeString("userToken", "").isNullOrEmpty() }
        return store().decodeString("userToken", "")!!
    }

    /** The text of the latest toast, or null. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The login screen that the app's start opens when no one is logged in. */
    fun loginScreen(): ActivityRegisterLoginBinding {
        val activity = Robolectric.buildActivity(NavLoginActivity::class.java, launch()).setup().get()
        return ActivityRegisterLoginBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /** Lets the tap guard's interval pass (a second tap on one view within 0.5 s is dropped). */
    fun later() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /** Taps the row of the list [list] that shows [text] (the row's own view, as a finger on it would). */
    fun clickRow(list: ViewGroup, text: String) {
        fun shows(v: View): Boolean = v is TextView && v.text.toString() == text ||
            v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        checkNotNull((0 until list.childCount).map { list.getChildAt(it) }.firstOrNull(::shows)) { "no row shows \"$text\"" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A customer places [order] (JSON) through the server's control API, POST /stub/order; returns the stored order. */
    fun placeOrder(server: StubServer, order: String): JsonObject {
        val request = Request.Builder().url(server.rootUrl().trimEnd('/') + "/stub/order")
            .post(order.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
            .getAsJsonObject("data")
    }

    /** Logs [phone]'s runner in with location granted and on, and opens the home screen (NavigatorActivity) that the login starts. */
    fun home(phone: String = "13800000001"): NavigatorActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        login(phone)
        val nav = Robolectric.buildActivity(NavigatorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        return nav
    }

    /** Holds the shown hold-to-confirm button whose text starts with [text] until it confirms. */
    fun hold(root: View, text: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is HoldConfirmButton && v.text.toString().startsWith(text) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        checkNotNull(find(root)) { "no hold button shows \"$text\"" }
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HoldConfirmButton.HOLD_MILLIS + 100))
    }

    /** Once the screen has come to rest, drags the shown slider whose text is [text] to the right end of its track and lets go, as a finger would. */
    fun slide(root: View, text: String) {
        later()
        val thumb = checkNotNull(shown(root, text)) { "no slider shows \"$text\"" }
        check(thumb.width > 0) { "the slider \"$text\" has no size" }
        val track = thumb.parent as View
        val at = IntArray(2).also(thumb::getLocationInWindow)
        val y = at[1] + thumb.height / 2f
        var x = at[0] + thumb.width / 2f
        val end = x + track.width
        var t = 0L
        root.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, x, y, 0))
        while (x < end) {
            x += 20f
            t += 16
            root.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(0, t + 16, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** POSTs [json] to the server's control API at [path] ("stub/review", ...), as the other party would; returns the reply. */
    fun control(server: StubServer, path: String, json: String): String {
        val request = Request.Builder().url(server.rootUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** Answers the picture chooser that [activity] has just opened with a small picture, as the gallery would. */
    fun pickPicture(activity: Activity) {
        val file = File(activity.cacheDir, "picked${System.nanoTime()}.png")
        file.outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Taps the shown text [label] (or an empty field's hint) as a touch does: the first clickable view at or around it gets the click. */
    fun tap(root: View, label: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && (v.text.toString() == label || v.text.isEmpty() && v.hint?.toString() == label) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View = checkNotNull(find(root)) { "no view shows \"$label\"" }
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
