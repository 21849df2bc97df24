/*
 * Tests the runner profile screen and its editor against the stub. openEditor() logs in as the
 * account these tests use, waits for the profile to load, checks the masked ID and the town, and
 * opens the editor from the intent that edit started. answer() waits for the editor's result
 * dialog and collects all its texts. Tests check a stored nickname, a refused empty one, and a
 * health certificate uploaded together with a new head picture.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityEditUserMessageBinding
import com.weltavel.runnering.databinding.ActivityUserMessageBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserMessageActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Opens the profile as home does and its editor from "edit"; returns the editor. */
    private fun openEditor(): Pair<EditUserMessageActivity, ActivityEditUserMessageBinding> {
        // This account's stub record holds the nickname, ID and town checked below.
        Backend.login("13900000112")
        val profile = Robolectric.buildActivity(UserMessageActivity::class.java, Intent(app, UserMessageActivity::class.java)).setup().get()
        val shown = ActivityUserMessageBinding.bind(profile.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The profile loads asynchronously. The expected nickname showing means the data has
        // arrived.
        Backend.idleUntil { shown.nickname.text.toString() == "白沙骑手" }
        // The ID number is shown with its middle masked by asterisks.
        assertEquals("330102********5678", shown.cardNumber.text.toString())
        assertEquals("白沙镇", shown.town.text.toString())
        shown.edit.performClick()
        // The editor is built from the intent that the edit tap queued.
        val editor = Robolectric.buildActivity(EditUserMessageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return editor to ActivityEditUserMessageBinding.bind(editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /** The texts of the editor's answer dialog, once it shows. */
    private fun answer(editor: EditUserMessageActivity): List<String> {
        // The result dialog appears only after the save request returns, so the looper is idled
        // until its fragment exists.
        Backend.idleUntil { editor.supportFragmentManager.findFragmentByTag("confirmMessageDialog") != null }
        // Walks the view tree depth-first and collects every TextView's text, including button
        // labels, in layout order.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts((editor.supportFragmentManager.findFragmentByTag("confirmMessageDialog") as DialogFragment).dialog!!.window!!.decorView)
    }

    /** The profile shows the server's record; a new nickname is stored and the editor closes on "确认". */
    @Test
    fun nicknameEditIsStored() {
        Backend.start().use { server ->
            val (editor, form) = openEditor()
            // The editor opens with the ID-card name already filled from the profile.
            assertEquals("孙七", form.etIdCardName.text.toString())
            form.etUserName.setText("白沙小孙")
            // textView1 submits the form, and its outcome shows in the result dialog.
            form.textView1.performClick()
            assertTrue("修改成功" in answer(editor))
            assertEquals("白沙小孙", server.state().find("runners", "phone", "13900000112").get("nickname").asString)
            // Confirming the dialog finishes the editor.
            Backend.clickText((editor.supportFragmentManager.findFragmentByTag("confirmMessageDialog") as DialogFragment).dialog!!.window!!.decorView, "确认")
            assertTrue(editor.isFinishing)
        }
    }

    /** An empty nickname is refused by the server, whose message the editor shows; nothing changes. */
    @Test
    fun emptyNicknameShowsTheRefusal() {
        Backend.start().use { server ->
            val (editor, form) = openEditor()
            // An empty nickname is sent. The refusal text shown is the server's own message, and
            // the stored nickname stays as it was.
            form.etUserName.setText("")
            form.textView1.performClick()
            assertTrue("请输入昵称" in answer(editor))
            assertEquals("白沙骑手", server.state().find("runners", "phone", "13900000112").get("nickname").asString)
        }
    }

    /** With a new head picture, a newly picked health certificate is uploaded too and the profile holds it. */
    @Test
    fun newHealthCertificateIsStoredWithANewHeadPicture() {
        Backend.start().use { server ->
            val (editor, form) = openEditor()
            // Each slot (head picture, then health certificate) opens pictureWayDialogFragment.
            // The album option is chosen there, and Backend.pickPicture supplies the picked
            // picture.
            for (slot in listOf(form.imageView9, form.constraintLayout)) {
                slot.performClick()
                Backend.settle()
                Backend.tap((editor.supportFragmentManager.findFragmentByTag("pictureWayDialogFragment") as DialogFragment).dialog!!.window!!.decorView, "相册")
                Backend.pickPicture(editor)
                Backend.settle()
            }
            form.textView1.performClick()
            assertTrue("修改成功" in answer(editor))
            val prove = server.state().find("runners", "phone", "13900000112").get("health_prove").asString
            // health_prove must change from its starting value 9003 to the id of a row that exists
            // in the stub's uploads table.
            assertTrue(prove != "9003" && server.state().find("uploads", "id", prove) != null)
        }
    }
}
