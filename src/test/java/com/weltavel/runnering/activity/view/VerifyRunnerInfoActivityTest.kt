/*
 * Drives the runner application screen end to end against a stub server that each test starts and
 * closes through use. open logs a runner in, builds the activity and binds the view binding to the
 * content root's first child; every test must call it first, since activity and binding are
 * lateinit. The town step and pick push the screen through its dialogs, while Backend.control
 * queues the stub's answers before the taps that need them. Results are checked both on screen and
 * in the server's stored runner row.
 */
package com.weltavel.runnering.activity.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityVerifyRunnerInfoBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VerifyRunnerInfoActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: VerifyRunnerInfoActivity
    private lateinit var binding: ActivityVerifyRunnerInfoBinding

    private fun open() {
        Backend.login("13800000003")
        // The empty second argument of createIntent is passed as it stands; setup() takes the
        // activity through create, start and resume before any test touches it.
        activity = Robolectric.buildActivity(VerifyRunnerInfoActivity::class.java, VerifyRunnerInfoActivity.createIntent(app, "")).setup().get()
        binding = ActivityVerifyRunnerInfoBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * Looks up a view inside the dialog fragment shown under tag; if no such fragment is shown,
     * the cast of null throws, which fails the test with an exception rather than an assertion.
     */
    private fun dialogView(tag: String, id: Int): View =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.findViewById(id)

    /** Taps a picture slot, picks from the gallery and waits for the card reading's answer. */
    private fun pick(slot: View, answered: () -> Boolean) {
        slot.performClick()
        // The picture-way dialog is committed through the fragment manager, so the looper must run
        // before the dialog can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        dialogView("pictureWayDialogFragment", R.id.first_layout).performClick()
        Backend.pickPicture(activity)
        Backend.idleUntil(answered)
        Backend.settle()
    }

    /** Town from the device's fix, both ID sides read, health proof, Alipay's identity check: the application waits for review. */
    @Test
    fun applicationIsSentForReview() {
        Backend.start().use { server ->
            open()
            // Permission and an enabled GPS provider are set before the town chooser is tapped, so
            // the screen can ask for a position.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            binding.llChooseTown.performClick()
            val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.30; longitude = 120.18; accuracy = 5f; time = System.currentTimeMillis() }
            // Up to 40 rounds, each feeding the same position, advancing the looper by 1.1 s and
            // letting 50 ms of real time pass; once the town dialog appears, the remaining rounds
            // do nothing. If it never appears, the lookup below throws.
            repeat(40) {
                if (activity.supportFragmentManager.findFragmentByTag("selectTownDialog") == null) {
                    shadowOf(lm).simulateLocation(fix)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
                    Thread.sleep(50)
                }
            }
            // The first town offered for this position is checked before it is picked and
            // confirmed.
            assertEquals("青石镇", (dialogView("selectTownDialog", R.id.action_text) as android.widget.TextView).text.toString())
            val sheet = dialogView("selectTownDialog", R.id.action_text).rootView
            Backend.tap(sheet, "青石镇")
            Backend.tap(sheet, "确认")
            assertEquals("青石镇", binding.tvTownName.text.toString())

            // Both readings are queued before any picture is picked: side 0 carries name and
            // number for the front, side 1 the validity dates for the back.
            Backend.control(server, "stub/ocr", """{"phone": "13800000003", "side": "0", "name": "周八", "idcard": "330102199505056789"}""")
            Backend.control(server, "stub/ocr", """{"phone": "13800000003", "side": "1", "begin_time": "2022-01-01", "end_time": "长期"}""")
            pick(binding.ivIdCardPositive) { binding.tvIdCardNumber.text.toString() == "330102199505056789" }
            // Each pick waits for a field that only its own side fills, and the front is read
            // first.
            pick(binding.ivIdCardNegative) { binding.tvIdCardStartDate.text.toString() == "2022-01-01" }
            // The health proof gets no reading, so there is nothing to wait for beyond settle.
            binding.llMedicalCertificate.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            dialogView("pictureWayDialogFragment", R.id.first_layout).performClick()
            Backend.pickPicture(activity)
            Backend.settle()
            // The name field was filled by the front reading, not typed.
            assertEquals("周八", binding.etIdCardName.text.toString())

            // Registering a package under this name makes the app see Alipay as installed, so next
            // hands off to it through an alipays: URI.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
            binding.tvNext.performClick()
            val alipay = shadowOf(app).nextStartedActivity.data!!
            assertEquals("alipays", alipay.scheme)
            // outRegisterNo is sent back as combined in the callback below and must end up as the
            // runner's ali_verify_id.
            val combined = alipay.getQueryParameter("outRegisterNo")!!
            // Alipay answers through the app's callback scheme.
            Robolectric.buildActivity(AlipayVerifyActivity::class.java, Intent(Intent.ACTION_VIEW,
                Uri.parse("exampleapp://verify?combined=$combined&from=runnerInfo&verifyResult=SUCCESS"))).setup()
            // me is polled by idleUntil, so the test relies on it being the same object the server
            // updates.
            val me = server.state().find("runners", "phone", "13800000003")
            Backend.idleUntil { me.has("exam") }
            Backend.settle()
            // exam "2" is the state a sent application waits in; is_long "1" goes with the back
            // reading whose end_time is no date.
            assertEquals("2", me.get("exam").asString)
            assertEquals("1", me.get("town_id").asString)
            assertEquals("周八", me.get("username").asString)
            assertEquals("1", me.get("is_long").asString)
            assertEquals(combined, me.get("ali_verify_id").asString)
            // Drains every queued started activity; nextStartedActivity returns null once the
            // queue is empty, which ends the sequence, so VerifyStatusActivity may sit anywhere
            // among them.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
            assertEquals(true, VerifyStatusActivity::class.java.name in started)
        }
    }

    /** No town: refused before sending; a picture that holds no card shows the reading's refusal. */
    @Test
    fun incompleteApplicationIsRefused() {
        Backend.start().use { server ->
            open()
            // With no town chosen, next is refused with a toast before anything is sent.
            binding.tvNext.performClick()
            assertEquals("请选择附近小镇", Backend.toast())
            // No reading is queued for this phone in this test, so the wait ends on the refusal
            // toast instead of a filled field.
            pick(binding.ivIdCardPositive) { Backend.toast() == "上传的图片中不包含身份证" }
            // exam is still absent from the runner's row, so nothing reached review.
            assertFalse(server.state().find("runners", "phone", "13800000003").has("exam"))
        }
    }
}
