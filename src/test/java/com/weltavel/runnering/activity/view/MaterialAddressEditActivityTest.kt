/*
 * Walks the new material address form through its checks. Saving with nothing filled is refused at
 * the province. Each region level is filled by confirming a region dialog. A ten-digit phone is
 * refused, and an eleven-digit phone saves exactly one new row and returns RESULT_OK.
 */
package com.weltavel.runnering.activity.view

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityMaterialAddressEditBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaterialAddressEditActivityTest {

    /** A new address needs the region chain, the detail, a name and an 11-digit phone; saved, it is the runner's. */
    @Test
    fun aNewAddressIsRefusedUntilCompleteThenSaved() {
        Backend.start().use { server ->
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(MaterialAddressEditActivity::class.java, MaterialAddressEditActivity.createIntent(app)).setup().get()
            val b = ActivityMaterialAddressEditBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            b.secondLabel.performClick()
            assertEquals("请选择省", Backend.toast())
            // Province, city and district are filled in order, each opening the same
            // "materialRegion" dialog. Confirming without changing the choice keeps the dialog's
            // default, which here gives 浙江省, 杭州市, 西湖区.
            for (region in listOf(b.tvProvince, b.tvCity, b.tvDistrict)) {
                region.performClick()
                Backend.idleUntil { activity.supportFragmentManager.findFragmentByTag("materialRegion") != null }
                val dialog = activity.supportFragmentManager.findFragmentByTag("materialRegion") as DialogFragment
                dialog.dialog!!.findViewById<android.view.View>(R.id.tv_confirm).performClick()
                Backend.settle()
            }
            assertEquals(listOf("浙江省", "杭州市", "西湖区"), listOf(b.tvProvince, b.tvCity, b.tvDistrict).map { it.text.toString() })
            b.firstInput.setText("文二路8号")
            b.thirdInput.setText("李师傅")
            // Ten digits, one short, so the save is refused with the 11-digit toast.
            b.secondInput.setText("1380000000")
            b.secondLabel.performClick()
            assertEquals("请输入11位手机号", Backend.toast())
            // Counting the rows before the valid save proves that this save adds exactly one row.
            val before = server.state().table("material_addresses").size
            b.secondInput.setText("13800000009")
            b.secondLabel.performClick()
            Backend.idleUntil { activity.isFinishing }
            val saved = server.state().table("material_addresses")
            assertEquals(before + 1, saved.size)
            // The last row is the new one. Its consignee, mobile, district and address hold what
            // was typed and picked.
            assertEquals(listOf("李师傅", "13800000009", "西湖区", "文二路8号"), listOf("consignee", "mobile", "district", "address").map { saved.last().get(it).asString })
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
    }
}
