/*
 * Robolectric tests of TakeOrderSettingActivity against the fake backend. Each test logs in,
 * launches the activity through its createIntent, changes or reads one setting, and settles before
 * checking. A change is checked in up to three places: runner 101's row in the server's runners
 * table, the local key-value store that Backend.store returns, and the text or icon on screen.
 * Settings with several values are chosen in a DialogFragment, found by its tag, whose window's
 * views are tapped by their text.
 */
package com.weltavel.runnering.activity.view

import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityTakeOrderSettingBinding
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.R
import org.junit.Assert.assertEquals
import android.widget.ImageView
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import android.os.Build
import android.provider.MediaStore

@RunWith(RobolectricTestRunner::class)
class TakeOrderSettingActivityTest {

    @Test
    fun slideToTakeOrdersIsTurnedOffOnTheServer() {
        Backend.start().use { server ->
            Backend.login()
            val activity = Robolectric.buildActivity(TakeOrderSettingActivity::class.java,
                TakeOrderSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            val binding = ActivityTakeOrderSettingBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // This setting changes with a single click on its switch, with no dialog in between.
            binding.ivScrollOrderClick.performClick()
            Backend.settle()
            // Both stores must change: the server's order_acceptance_type and the local
            // scrollTakerOrderStatus must each read "0".
            assertEquals("0", server.state().find("runners", "id", "101").get("order_acceptance_type").asString)
            assertEquals("0", Backend.store().decodeString("scrollTakerOrderStatus"))
        }
    }

    @Test
    fun aChosenVoiceModeIsStoredAndShown() {
        Backend.start().use { server ->
            Backend.login()
            val activity = Robolectric.buildActivity(TakeOrderSettingActivity::class.java,
                TakeOrderSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            // The row labelled 播报类型 opens the voice mode choice.
            Backend.tap(activity.window.decorView, "播报类型")
            val dialog = (activity.supportFragmentManager.findFragmentByTag("VoiceWaySettingDialog") as DialogFragment).dialog!!.window!!.decorView
            Backend.tap(dialog, "一次")
            Backend.tap(dialog, "确定")
            Backend.settle()
            // 一次 maps to 0, both in the server's play_mode and in the local isKeep.
            assertEquals(0, server.state().find("runners", "id", "101").get("play_mode").asInt)
            // The default read here is 1, not the expected 0, so the assertion fails if nothing
            // was written.
            assertEquals(0, Backend.store().decodeInt("isKeep", 1))
            assertEquals("一次", activity.findViewById<TextView>(R.id.tv_play_mode).text.toString())
        }
    }

    @Test
    fun aChosenNavigationModeIsStoredAndShown() {
        Backend.start().use { server ->
            Backend.login()
            val activity = Robolectric.buildActivity(TakeOrderSettingActivity::class.java,
                TakeOrderSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            Backend.tap(activity.window.decorView, "导航设置")
            val dialog = (activity.supportFragmentManager.findFragmentByTag("NavigationWaySettingDialog") as DialogFragment).dialog!!.window!!.decorView
            Backend.tap(dialog, "百度地图")
            Backend.tap(dialog, "确定")
            Backend.settle()
            // 百度地图 maps to "1", kept as text both in nav_type and in appNavType.
            assertEquals("1", server.state().find("runners", "id", "101").get("nav_type").asString)
            assertEquals("1", Backend.store().decodeString("appNavType"))
            assertEquals("百度地图", activity.findViewById<TextView>(R.id.tv_navigation).text.toString())
        }
    }

    @Test
    fun onAndroid10TheScreenshotOptionWatchesScreenshots() {
        Backend.start().use {
            Backend.login()
            val activity = Robolectric.buildActivity(TakeOrderSettingActivity::class.java,
                TakeOrderSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            // SDK_INT is saved, set to Q (29) by reflection for the click only, and restored in
            // finally even if the click throws, so the assertions and any later code read the real
            // level.
            val sdk = Build.VERSION.SDK_INT
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
            try {
                ActivityTakeOrderSettingBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).ivScreenClick.performClick()
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
            }
            // The default 0 differs from the expected 1, so a 1 shows that the click stored
            // screenStatus.
            assertEquals(1, Backend.store().decodeInt("screenStatus", 0))
            // The click must register exactly one observer for changes to external images: one,
            // not zero and not two.
            assertEquals(1, shadowOf(activity.contentResolver).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size)
        }
    }

    @Test
    fun notificationsOnShowTheOpenSwitch() {
        Backend.start().use {
            Backend.login()
            val activity = Robolectric.buildActivity(TakeOrderSettingActivity::class.java,
                TakeOrderSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            val icon = activity.findViewById<ImageView>(R.id.iv_is_notification)
            // createdFromResId gives the resource the icon's drawable was loaded from, so this
            // checks for img_ico_open without comparing bitmaps.
            assertEquals(R.mipmap.img_ico_open, shadowOf(icon.drawable).createdFromResId)
        }
    }
}
