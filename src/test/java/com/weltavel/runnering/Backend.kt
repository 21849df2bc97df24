package com.weltavel.runnering

import android.os.Looper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.network.ServerConfig
import com.tencent.mmkv.MMKV
import com.weltavel.runnering.activity.view.NavLoginActivity
import com.weltavel.runnering.activity.view.StartActivity
import com.weltavel.runnering.databinding.ActivityRegisterLoginBinding
import com.weltavel.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Test helper: the backend replacement on 127.0.0.1 with the app's base-URL setting pointed at it, a runner
 * logged in through the app's own login screen, and the waits that the app's background calls need.
 */
object Backend {

    /** Starts the server from its seed; close it at the end of the test. */
    fun start(): StubServer = StubServer.start(0).also { ServerConfig.baseUrl = it.baseUrl() }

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

    /** Taps the shown view whose text is [text]. */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        checkNotNull(find(root)) { "no view shows \"$text\"" }.performClick()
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
        idleUntil { !store().decodeString("userToken", "").isNullOrEmpty() || ShadowToast.getLatestToast() != null }
        return store().decodeString("userToken", "")!!
    }

    /** The text of the latest toast, or null. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Taps the shown text [label] as a touch does: the first clickable view at or around it gets the click. */
    fun tap(root: View, label: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == label -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View = checkNotNull(find(root)) { "no view shows \"$label\"" }
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
