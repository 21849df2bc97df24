/*
 * Exercises the home screen, NavigatorActivity, against the stub server, one behaviour per test.
 * Most tests log in with Backend.login. openHome then builds the activity from the Intent the
 * login left queued and waits until the work mode and take-out count are filled, so every test
 * starts from a loaded screen. Server data is read and edited in place through server.state().
 * Changes the app must notice are brought in by pausing and resuming the activity or by advancing
 * the main looper's clock. Started screens are checked by popping the application's queue of
 * started Intents.
 */
package com.weltavel.runnering.activity.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.stubserver.StubServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NavigatorActivityTest {

    /**
     * A getter, so each use reads the Application of the test that is running rather than one
     * captured at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs in and opens the home screen from the Intent the login screen started; waits for the work state. */
    private fun openHome(intent: Intent = shadowOf(app).nextStartedActivity): ActivityController<NavigatorActivity> {
        // The default argument pops the next started Intent on each call, so a test that opens
        // home twice must pass one saved Intent, as theTownNoticePopsUpOnce does.
        val home = Robolectric.buildActivity(NavigatorActivity::class.java, intent).setup()
        // Both texts start empty and are filled from server replies, so both being non-empty means
        // the work state and the first count have arrived.
        Backend.idleUntil { text(home.get(), R.id.tv_work_mode).isNotEmpty() && text(home.get(), R.id.tv_take_out_new_count).isNotEmpty() }
        return home
    }

    private fun text(a: NavigatorActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * 13800000001 is the logged-in runner; the tests change the returned object in place and
     * expect the app to meet those changes in the server's answers.
     */
    private fun runner(server: StubServer) = server.state().find("runners", "phone", "13800000001")

    /**
     * Returns null once no started Intent is left, so a screen that failed to start makes the
     * equality checks fail.
     */
    private fun next(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /** Opens the side menu with the header's button and lets it slide in; returns the menu. */
    private fun openDrawer(home: NavigatorActivity): View {
        home.findViewById<View>(R.id.nav_me).performClick()
        // Twenty steps of 50 ms give the drawer's slide one second of clock, with a draw of the
        // decor view onto a 480 by 800 bitmap after each step.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); home.window.decorView.draw(canvas) }
        return home.findViewById(R.id.drawer_menu)
    }

    @Test
    fun goingOnAndOffDutyIsStoredAtTheServer() {
        Backend.start().use { server ->
            Backend.login()
            val home = openHome().get()
            assertEquals("休息中", text(home, R.id.tv_work_mode))
            // The runner starts at 休息中 with work "1" at the server; the first tap gives 抢单模式 and
            // work "2", and the second tap goes back.
            home.findViewById<View>(R.id.open_insure_img).performClick()
            Backend.idleUntil { text(home, R.id.tv_work_mode) != "休息中" }
            assertEquals("抢单模式", text(home, R.id.tv_work_mode))
            assertEquals("2", runner(server).get("work").asString)
            home.findViewById<View>(R.id.open_insure_img).performClick()
            Backend.idleUntil { text(home, R.id.tv_work_mode) == "休息中" }
            assertEquals("1", runner(server).get("work").asString)
        }
    }

    @Test
    fun aDisabledRunnerIsRefusedWithTheServersMessage() {
        Backend.start().use { server ->
            Backend.login()
            val home = openHome().get()
            // The flag is set only after the home has loaded, so the refusal comes from the
            // server's answer to the duty switch and not from login.
            runner(server).addProperty("is_disable", "1")
            home.findViewById<View>(R.id.open_insure_img).performClick()
            Backend.idleUntil { Backend.toast() != null }
            assertEquals("账号已被禁用，请联系站长", Backend.toast())
            assertEquals("休息中", text(home, R.id.tv_work_mode))
            // The label and the server's work value both stay unchanged, so a refused switch
            // changes nothing.
            assertEquals("1", runner(server).get("work").asString)
        }
    }

    @Test
    fun tabBadgesFollowTheServersCountsAndANewOrderShowsByTheNextPoll() {
        Backend.start().use { server ->
            Backend.login()
            val home = openHome().get()
            // The errand badge: the home opens on the take-out list, which the runner has thereby seen.
            val pool = server.state().table("orders").count { it.get("kind").asString == "errand" && it.get("status").asString == "1" && it.get("runner_id").asString == "0" }
            assertEquals("新$pool", text(home, R.id.tv_take_by_run_new_count))
            val body = """{"kind":"errand","customer_id":1,"customer_name":"李四"}""".toRequestBody("application/json".toMediaType())
            // The order is posted straight to the stub endpoint with a separate OkHttp client,
            // bypassing the app, so the badge can only learn of it by polling.
            OkHttpClient().newCall(Request.Builder().url(server.rootUrl() + "stub/order").post(body).build()).execute().close()
            // The app polls every 5 s; the clock moves on while waiting, since a poll in flight may still answer the old count.
            Backend.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); text(home, R.id.tv_take_by_run_new_count) == "新${pool + 1}" }
            // The text alone is not enough; the badge must also be visible.
            assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tv_take_by_run_new_count).visibility)
        }
    }

    @Test
    fun theNewOrderBadgeDropsOnceItsListIsOpenedAndCountsOnlyLaterOrders() {
        Backend.start().use { server ->
            Backend.login()
            val controller = openHome()
            val home = controller.get()
            val badge = home.findViewById<TextView>(R.id.tv_take_by_run_new_count)
            val pool = server.state().table("orders").count { it.get("kind").asString == "errand" && it.get("status").asString == "1" && it.get("runner_id").asString == "0" }
            assertEquals("新$pool", badge.text.toString())
            Backend.tap(home.window.decorView, "跑腿")
            // Opening the 跑腿 tab must hide the badge and record seen_errand at the server; the
            // clock is advanced while waiting so that the app's pending work runs.
            Backend.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); badge.visibility == View.GONE }
            assertTrue(runner(server).has("seen_errand"))
            Backend.tap(home.window.decorView, "外卖")
            // Moving the stub's clock on by one second puts the next order after the seen mark, so
            // only that order counts as new and the badge reads 新1.
            Backend.control(server, "stub/clock", """{"seconds": 1}""")
            Backend.placeOrder(server, """{"kind": "errand", "customer_id": 1, "customer_name": "李四"}""")
            // The pause and resume pair is what brings the new count in; no poll interval is
            // waited out here.
            controller.pause().resume()
            Backend.idleUntil { badge.isShown }
            assertEquals("新1", badge.text.toString())
        }
    }

    @Test
    fun aLocationFixIsReportedAndTheWeatherThereShows() {
        Backend.start().use { server ->
            Backend.login()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val home = openHome().get()
            val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737; accuracy = 5f; time = System.currentTimeMillis() }
            // Up to 40 rounds: each one simulates the fix, advances the clock by 1.1 s and sleeps
            // 50 ms of real time; rounds do nothing once the server holds lat and the weather text
            // is filled.
            repeat(40) {
                if (!runner(server).has("lat") || text(home, R.id.tv_weather).isEmpty()) {
                    shadowOf(lm).simulateLocation(fix)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
                    Thread.sleep(50)
                }
            }
            // The tolerance of 1e-9 means the coordinates must reach the server without rounding.
            assertEquals(31.2304, runner(server).get("lat").asDouble, 1e-9)
            assertEquals(121.4737, runner(server).get("lng").asDouble, 1e-9)
            assertTrue(text(home, R.id.tv_weather), text(home, R.id.tv_weather).contains("℃"))
            assertTrue(home.findViewById<View>(R.id.tv_weather).isShown)
        }
    }

    @Test
    fun bannersOfTheTownShowAndOpenTheirLink() {
        Backend.start().use { server ->
            Backend.login()
            val home = openHome().get()
            val pager = home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_phone_card)
            // The stub holds two banners for this town, so the pager fills to two pages and the
            // indicator gets one child per page.
            Backend.idleUntil { pager.adapter?.count == 2 }
            assertEquals(2, home.findViewById<ViewGroup>(R.id.layout_indicator).childCount)
            pager.getChildAt(0).performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // The expected link is the server root plus /h5/recruit; trimEnd keeps a root ending
            // in '/' from giving a double slash.
            assertEquals(server.rootUrl().trimEnd('/') + "/h5/recruit", opened.dataString)
        }
    }

    @Test
    fun theTownNoticePopsUpOnce() {
        Backend.start().use { server ->
            Backend.login()
            // The login Intent is popped once and kept, because both homes are built from it and a
            // second pop would return a different Intent or null.
            val loginNext = shadowOf(app).nextStartedActivity
            val first = openHome(loginNext).get()
            Backend.idleUntil { first.supportFragmentManager.findFragmentByTag("updateNotificationDialog") != null }
            val dialog = first.supportFragmentManager.findFragmentByTag("updateNotificationDialog") as DialogFragment
            Backend.clickText(dialog.dialog!!.window!!.decorView, "春节期间配送时间调整")
            // Clicking the notice's title has already stored its id 1 in popped_notices at the
            // server.
            assertTrue(runner(server).getAsJsonArray("popped_notices").contains(com.google.gson.JsonPrimitive(1)))
            Backend.clickText(dialog.dialog!!.window!!.decorView, "查看详情")
            assertEquals(UpdateNotificationDetailActivity::class.java.name, next())
            // 查看详情 starts two screens, in this order: the detail first, then the list.
            assertEquals(UpdateNotificationListActivity::class.java.name, next())
            val second = openHome(loginNext).get()
            Backend.settle()
            // With the id stored, a second home built from the same Intent shows no notice dialog
            // once everything has settled.
            assertNull(second.supportFragmentManager.findFragmentByTag("updateNotificationDialog"))
        }
    }

    @Test
    fun theUnreadBadgeCountsWhatTheServerHoldsUnread() {
        Backend.start().use { server ->
            Backend.login()
            val controller = openHome()
            val home = controller.get()
            Backend.idleUntil { text(home, R.id.tv_unread_count).isNotEmpty() }
            val before = text(home, R.id.tv_unread_count).toInt()
            assertTrue(before > 0)
            Backend.clickText(home.window.decorView, "消息")
            assertEquals(UserMessageActivity::class.java.name, next())
            // read_notices may be absent; in that case an empty array is attached to the runner,
            // so the additions below land in the server's data.
            val read = runner(server).getAsJsonArray("read_notices") ?: com.google.gson.JsonArray().also { runner(server).add("read_notices", it) }
            val town = runner(server).get("town_id").asString
            // Unread means this town's notice ids that are not in read_notices. Marking them all
            // read must lower the count by exactly their number; for example, 5 before with 2
            // marked gives 3.
            val unread = server.state().table("notices").filter { it.get("town_id").asString == town }.map { it.get("id") }.filter { !read.contains(it) }
            assertTrue(unread.isNotEmpty())
            unread.forEach { read.add(it) }
            controller.pause().resume()
            Backend.idleUntil { text(home, R.id.tv_unread_count) != before.toString() }
            assertEquals(before - unread.size, text(home, R.id.tv_unread_count).toInt())
        }
    }

    @Test
    fun aCustomerServiceNumberPickedOnTheWheelIsDialled() {
        Backend.start().use {
            Backend.login()
            shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
            val home = openHome().get()
            Backend.settle()
            Backend.tap(openDrawer(home).findViewById(R.id.customer_service), "客服")
            val dialog = (home.supportFragmentManager.findFragmentByTag("customerServicePhonePickerDialog") as DialogFragment).dialog!!
            // Idling lets the dialog lay out, so the wheel has a size and a position before the
            // touch point is computed.
            shadowOf(Looper.getMainLooper()).idle()
            val wheel = dialog.findViewById<com.contrarywind.view.WheelView>(R.id.wheel_view)
            // The touch lands at the wheel's centre in window coordinates.
            val at = IntArray(2).also(wheel::getLocationInWindow)
            val x = at[0] + wheel.width / 2f
            val y = at[1] + wheel.height / 2f
            // A finger drags the wheel up by one row (16 sp text, line spacing 2).
            val row = 32 * home.resources.displayMetrics.scaledDensity
            // Down at the centre, then move and up one row higher: a negative dy drags the wheel
            // upward, bringing the row below the first one to the centre.
            for ((action, dy) in listOf(android.view.MotionEvent.ACTION_DOWN to 0f, android.view.MotionEvent.ACTION_MOVE to -row, android.view.MotionEvent.ACTION_UP to -row)) {
                // The events go to the dialog's decor view, because the wheel lives in the
                // dialog's window and not in the activity's.
                dialog.window!!.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y + dy, 0))
            }
            Backend.tap(dialog.window!!.decorView, "确认")
            val dial = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:0571-88880001", dial.dataString)
        }
    }

    @Test
    fun cancellingTheAccountSendsTheRequestAndShowsTheAnswer() {
        Backend.start().use { server ->
            Backend.login()
            val home = openHome().get()
            Backend.settle()
            Backend.tap(openDrawer(home), "注销账号")
            val confirm = home.supportFragmentManager.findFragmentByTag("delAccountDialog") as DialogFragment
            Backend.tap(confirm.dialog!!.window!!.decorView, "确认")
            Backend.idleUntil { home.supportFragmentManager.findFragmentByTag("delAccountResultDialog") != null }
            // single fails if the confirmation sent no request or more than one; runner 101 is the
            // logged-in runner.
            assertEquals("101", server.state().table("unreg_requests").single().get("runner_id").asString)
            val answer = home.supportFragmentManager.findFragmentByTag("delAccountResultDialog") as DialogFragment
            Backend.clickText(answer.dialog!!.window!!.decorView, "注销信息已提交，相关人员将在1-2个工作日进行处理，请勿重复提交！")
        }
    }

    @Test
    fun eachDrawerItemOpensItsScreen() {
        Backend.start().use {
            Backend.login()
            val home = openHome().get()
            Backend.settle()
            val drawer = openDrawer(home)
            // The drawer must be fully open before its items are tapped.
            assertTrue(home.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.dl_parent).isDrawerOpen(drawer))
            for ((item, screen) in listOf("我的战绩" to RunnerRecordActivity::class, "我的工资" to DeliveryWagesListActivity::class,
                    "帮助中心" to HelpCenterActivity::class, "设置" to SettingActivity::class, "关于" to AboutAppActivity::class)) {
                Backend.tap(drawer, item)
                // The item name is used as the assertion message, so a failure names the item
                // whose screen did not start.
                assertEquals(item, screen.java.name, next())
            }
            Backend.tap(drawer, "注销账号")
            // 注销账号 starts no activity; it opens the delete-account dialog instead.
            assertTrue(home.supportFragmentManager.findFragmentByTag("delAccountDialog") != null)
        }
    }

    /**
     * A runner who has not tried the tutorial, nor set the order-taking settings yet, meets the first-run prompt at home:
     * "去体验" opens it; once its "完成" is stored, the prompt reads 已体验.
     */
    @Test
    fun theFirstRunPromptStartsTheTutorial() {
        Backend.start().use { server ->
            runner(server).addProperty("is_experience", "0")
            listOf("audio_type", "nav_type", "order_acceptance_type").forEach { runner(server).remove(it) }
            val home = Backend.home()
            val prompt = (home.supportFragmentManager.findFragmentByTag("runnerTutorialDialog") as DialogFragment).dialog!!.window!!.decorView
            Backend.tap(prompt, "去体验")
            // The tutorial is started for a result, so its Intent is popped from the home's own
            // queue rather than from the application's.
            val started = shadowOf(home).nextStartedActivityForResult
            val tutorial = Robolectric.buildActivity(RunnerTutorialActivity::class.java, started.intent).setup().get()
            Backend.tap(tutorial.window.decorView, "完成")
            Backend.idleUntil { tutorial.isFinishing }
            assertEquals("1", runner(server).get("is_experience").asString)
            // Robolectric does not carry results between activities, so receiveResult hands the
            // tutorial's result code and Intent back to the home, whose prompt then changes its
            // text.
            shadowOf(home).receiveResult(started.intent, shadowOf(tutorial).resultCode, shadowOf(tutorial).resultIntent)
            assertEquals("已体验", prompt.findViewById<TextView>(R.id.first_text).text.toString())
        }
    }
}
