/*
 * Lets the user create or edit a shipping address, or delete an existing one, and hands the
 * outcome back to the caller through setResult. An existing address arrives as JSON in the
 * "material_address_json" extra; it is parsed lazily and used to prefill the form. Region picking
 * has three steps. Each tap asks MaterialRepository for a list, the response comes back in
 * onHttpResult keyed by model.type, and a picker dialog writes the chosen option back. Save and
 * delete share the submitting flag, which blocks repeat requests until the matching response
 * handler clears it. The repository is created in initPresenter and released in onDestroy.
 */
package com.weltavel.runnering.activity.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import callback.DialogCallback
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.MaterialAddress
import com.weltavel.runnering.activity.model.MaterialRegionOption
import com.weltavel.runnering.databinding.ActivityMaterialAddressEditBinding
import com.weltavel.runnering.utils.dialog.MaterialActionDialogFragment
import com.weltavel.runnering.utils.dialog.ProvinceCityDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject
import app.order.MaterialRepository
import statusbar.StatusBarUtils
import app.screenshot.ToastUtils

class MaterialAddressEditActivity : KtMvpBaseActivity(), MaterialRepository.Listener {

    private lateinit var binding: ActivityMaterialAddressEditBinding
    private lateinit var materialRepository: MaterialRepository
    /**
     * Zero means no province has been picked. Only the picker sets these IDs, not a prefilled
     * address, so an edited address still needs a province picked before cities can load.
     */
    private var selectedProvinceId: Long = 0L
    private var selectedCityId: Long = 0L
    /**
     * True while a save or delete request is in flight. The response handlers reset it to false.
     */
    private var submitting: Boolean = false

    /**
     * Parsed once on first access. A null result means the screen is creating a new address rather
     * than editing one.
     */
    private val addressLazy: Lazy<MaterialAddress?> = lazy {
        val addressJson = intent.getStringExtra("material_address_json")
        if (addressJson == null) null
        else Gson().fromJson(addressJson, MaterialAddress::class.java)
    }

    /**
     * Region names shown in the form and sent on save. A blank value counts as not selected, both
     * for validation and for display.
     */
    private var province: String = ""
    private var city: String = ""
    private var district: String = ""

    override fun getContentView(): View {
        binding = ActivityMaterialAddressEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, this.resources.getColor(com.tencent.navix.publish.R.color.white))
        val address = getInitialAddress()
        // The title and the delete button depend on whether an address was passed in. Delete is
        // hidden when creating, since there is no ID to delete.
        binding.sixthLabel.text = if (address == null) "收货地址" else "编辑地址"
        binding.firstLabel.visibility = if (address == null) View.GONE else View.VISIBLE
        if (address != null) {
            province = address.province
            city = address.city
            district = address.district
            binding.firstInput.setText(address.address)
            binding.thirdInput.setText(address.consignee)
            binding.secondInput.setText(address.mobile)
            refreshRegionTexts()
        }
    }

    override fun initListeners() {
        binding.image.setOnClickListener(::onCloseClick)
        binding.tvProvince.setOnClickListener(::onProvinceClick)
        binding.tvCity.setOnClickListener(::onCityClick)
        binding.tvDistrict.setOnClickListener(::onDistrictClick)
        binding.secondLabel.setOnClickListener(::onSaveClick)
        binding.firstLabel.setOnClickListener(::onDeleteClick)
    }

    override fun initPresenter(savedInstanceState: Boolean) {
        materialRepository = MaterialRepository(this)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onProvinceClick(view: View) {
        materialRepository.loadProvinces()
    }

    private fun onCityClick(view: View) {
        // A city list needs a province ID, and only the province picker sets one.
        if (selectedProvinceId <= 0L) {
            ToastUtils.showToast(this, "请先选择省")
            return
        }
        materialRepository.loadCities(selectedProvinceId)
    }

    private fun onDistrictClick(view: View) {
        if (selectedCityId <= 0L) {
            ToastUtils.showToast(this, "请先选择市")
            return
        }
        materialRepository.loadDistricts(selectedCityId)
    }

    private fun onSaveClick(view: View) {
        submitAddress()
    }

    private fun onDeleteClick(view: View) {
        showDeleteConfirm()
    }

    /**
     * Blank or whitespace-only values show the placeholder in the grey resource colour. Real
     * values show in dark grey, rgb(88, 88, 88).
     */
    private fun bindRegionText(textView: TextView, value: String, placeholder: String) {
        val normalized = value
        val isPlaceholder = normalized.isBlank()
        textView.text = if (isPlaceholder) placeholder else normalized
        textView.setTextColor(
            if (isPlaceholder) {
                this.resources.getColor(R.color.color_B2B2B2)
            } else {
                Color.rgb(88, 88, 88)
            }
        )
    }

    /**
     * Choosing a higher level clears every level below it, so a stale city or district cannot
     * survive a new province. For example, picking a province with id 5 sets selectedProvinceId to
     * 5 and resets selectedCityId to 0, so the district tap prompts again until a city is chosen.
     * Districts store only a name.
     */
    private fun applyRegionSelection(level: RegionLevel, option: MaterialRegionOption) {
        when (level) {
            RegionLevel.PROVINCE -> {
                selectedProvinceId = option.id
                province = option.name
                selectedCityId = 0L
                city = ""
                district = ""
            }

            RegionLevel.CITY -> {
                selectedCityId = option.id
                city = option.name
                district = ""
            }

            RegionLevel.DISTRICT -> {
                district = option.name
            }
        }
        refreshRegionTexts()
    }

    /**
     * The dialog receives only names. The options list is captured in the callback so the returned
     * position maps back to the full option with its ID.
     */
    private fun showRegionDialog(level: RegionLevel, options: List<MaterialRegionOption>) {
        val names = options.map { it.name }
        ProvinceCityDialogFragment(names, level.label)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // The callback data must be a map holding "position". A missing key, a
                    // non-integer value or an out-of-range index (for example "2" with two
                    // options) is silently ignored, and the selection stays unchanged.
                    val positionText = (data as? Map<*, *>)
                        ?.get("position")
                        ?.toString()
                        ?: return
                    val position = positionText.toIntOrNull() ?: return
                    val option = options.getOrNull(position) ?: return
                    applyRegionSelection(level, option)
                }

                override fun onCancel(data: Any?) {
                }
            })
            .show(supportFragmentManager, "materialRegion")
    }

    private fun showDeleteConfirm() {
        // Without an initial address there is nothing to delete, so the call does nothing.
        val addressId = getInitialAddress()?.id ?: return
        MaterialActionDialogFragment("确定删除该地址信息么？")
            .setTitle("系统提示")
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // Guards against a second confirm sending a duplicate delete.
                    // handleDeleteResponse clears the flag.
                    if (!submitting) {
                        submitting = true
                        materialRepository.deleteAddress(addressId)
                    }
                }

                override fun onCancel(data: Any?) {
                }
            })
            .show(supportFragmentManager, "materialAddressDelete")
    }

    private fun submitAddress() {
        if (submitting) {
            return
        }

        val detail = binding.firstInput.text.toString().trim().toString()
        val consignee = binding.thirdInput.text.toString().trim().toString()
        val mobile = binding.secondInput.text.toString().trim().toString()
        // Checks run in order and only the first failure is shown. The mobile number must be
        // exactly 11 characters, all digits: "1380013800" (10 characters) fails, and so does a
        // number with spaces inside it.
        val error = when {
            province.isBlank() -> "请选择省"
            city.isBlank() -> "请选择市"
            district.isBlank() -> "请选择区"
            detail.isBlank() -> "请输入详细地址"
            consignee.isBlank() -> "请输入姓名"
            mobile.length != 11 || mobile.any { !it.isDigit() } -> "请输入11位手机号"
            else -> ""
        }
        if (error.isNotBlank()) {
            ToastUtils.showToast(this, error)
            return
        }

        // The save button stays disabled and relabelled until handleSaveResponse calls
        // resetSaveButton. A new address is sent with id 0.
        submitting = true
        binding.secondLabel.isEnabled = false
        binding.secondLabel.text = "保存中..."
        val payload = MaterialAddress(
            id = getInitialAddress()?.id ?: 0L,
            dish_id = getInitialAddress()?.dish_id ?: 0L,
            consignee = consignee,
            mobile = mobile,
            province = province,
            city = city,
            district = district,
            address = detail,
        )
        materialRepository.saveAddress(payload)
    }

    private fun resetSaveButton() {
        submitting = false
        binding.secondLabel.isEnabled = true
        binding.secondLabel.text = "保存"
    }

    /**
     * A null model is ignored.
     */
    override fun onHttpResult(model: HttpModel?) {
        if (model == null) {
            return
        }

        // Types 12, 13 and 14 each load one region level, 10 is a save and 11 is a delete. Any
        // other type is ignored.
        when (model.type) {
            12 -> handleRegionResponse(model.result, RegionLevel.PROVINCE)
            13 -> handleRegionResponse(model.result, RegionLevel.CITY)
            14 -> handleRegionResponse(model.result, RegionLevel.DISTRICT)
            10 -> handleSaveResponse(model.result)
            11 -> handleDeleteResponse(model.result)
        }
    }

    /**
     * A missing "code" counts as 0 and so as a failure. Bodies that are not JSON objects, or a
     * non-numeric code, throw and end in the generic network toast.
     */
    private fun handleRegionResponse(result: String, level: RegionLevel) {
        try {
            val jsonObject = JsonParser().parse(result).asJsonObject
            val code = jsonObject.get("code")?.asInt ?: 0
            if (!isSuccessCode(code)) {
                ToastUtils.showToast(this, parseErrorInfo(jsonObject))
                return
            }
            val options = parseRegionList(jsonObject.get("data"))
            if (options.isEmpty()) {
                ToastUtils.showToast(this, "暂无可选地区")
                return
            }
            showRegionDialog(level, options)
        } catch (_: Exception) {
            ToastUtils.showToast(this, "网络异常，请稍后重试")
        }
    }

    private fun handleSaveResponse(result: String) {
        // Runs before parsing, so the button recovers on every outcome, including server errors
        // and malformed responses.
        resetSaveButton()
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (!isSuccessCode(code)) {
                ToastUtils.showToast(this, parseErrorJson(jsonObject))
                return
            }
            val dataObject = jsonObject.optJSONObject("data")
            // Uses the server's id when it is positive, otherwise the original id, otherwise 0.
            // For example, a response with data {"id":0} while editing address 42 keeps 42,
            // because optLong also gives 0 when the key is absent.
            val addressId = dataObject?.optLong("id")?.takeIf { it > 0L } ?: getInitialAddress()?.id ?: 0L
            val updatedAddress = MaterialAddress(
                id = addressId,
                dish_id = getInitialAddress()?.dish_id ?: 0L,
                consignee = binding.thirdInput.text.toString().trim().toString(),
                mobile = binding.secondInput.text.toString().trim().toString(),
                province = province,
                city = city,
                district = district,
                address = binding.firstInput.text.toString().trim().toString(),
            )
            // The result is rebuilt from the form fields, not from server data. It is returned
            // under the same extra key the screen reads on start, so a caller can feed it straight
            // back in.
            val data = Intent().putExtra("material_address_json", Gson().toJson(updatedAddress))
            setResult(Activity.RESULT_OK, data)
            finish()
        } catch (_: Exception) {
            ToastUtils.showToast(this, "网络异常，请稍后重试")
        }
    }

    private fun handleDeleteResponse(result: String) {
        // Cleared before parsing, so a failed delete can be confirmed again.
        submitting = false
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (!isSuccessCode(code)) {
                ToastUtils.showToast(this, parseErrorJson(jsonObject))
                return
            }
            // Returns the deleted ID so the caller can remove it from its own list.
            val data = Intent().putExtra("material_deleted_address_id", getInitialAddress()?.id ?: 0L)
            setResult(Activity.RESULT_OK, data)
            finish()
        } catch (_: Exception) {
            ToastUtils.showToast(this, "网络异常，请稍后重试")
        }
    }

    private fun parseRegionList(data: JsonElement?): List<MaterialRegionOption> {
        // The region list may come as a bare array or wrapped in an object under "list"
        val array = when {
            data == null || data.isJsonNull -> JsonArray()
            data.isJsonArray -> data.asJsonArray
            data.isJsonObject -> data.asJsonObject.getAsJsonArray("list") ?: JsonArray()
            else -> JsonArray()
        }
        // An item that Gson cannot convert is dropped instead of failing the whole list.
        return array.mapNotNull { item ->
            runCatching { Gson().fromJson(item, MaterialRegionOption::class.java) }.getOrNull()
        }
    }

    private fun refreshRegionTexts() {
        bindRegionText(binding.tvProvince, province, "请选择省")
        bindRegionText(binding.tvCity, city, "请选择市")
        bindRegionText(binding.tvDistrict, district, "请选择区")
    }

    /**
     * Prefers "info", then "msg", then a generic fallback. asString throws on a non-primitive
     * value, and the caller's catch turns that into the network toast.
     */
    private fun parseErrorInfo(jsonObject: JsonObject): String {
        val info = jsonObject.get("info")?.asString.orEmpty()
        return if (info.isBlank()) {
            jsonObject.get("msg")?.asString.orEmpty().ifBlank { "请求失败，请稍后重试" }
        } else {
            info
        }
    }

    /**
     * Same fallback order as parseErrorInfo, for org.json objects. optString returns an empty
     * string for missing keys, so the blank checks cover absence.
     */
    private fun parseErrorJson(jsonObject: JSONObject): String {
        val info = jsonObject.optString("info")
        return if (info.isBlank()) {
            jsonObject.optString("msg").ifBlank { "请求失败，请稍后重试" }
        } else {
            info
        }
    }

    /**
     * Both 1 and 200 are treated as success, so either response convention passes.
     */
    private fun isSuccessCode(code: Int): Boolean {
        return code == 1 || code == 200
    }

    /**
     * The lateinit repository may not exist yet if the activity is destroyed before initPresenter
     * runs.
     */
    override fun onDestroy() {
        if (this::materialRepository.isInitialized) {
            materialRepository.release()
        }
        super.onDestroy()
    }

    private fun getInitialAddress(): MaterialAddress? {
        return addressLazy.value
    }

    /**
     * Each label is the picker dialog's title and matches the placeholder for that level.
     */
    private enum class RegionLevel(val label: String) {
        PROVINCE("请选择省"),
        CITY("请选择市"),
        DISTRICT("请选择区"),
    }

    companion object {
        /**
         * Leaves the extra out when address is null, which puts the screen in create mode. The key
         * matches the one addressLazy reads.
         */
        fun createIntent(context: Context, address: MaterialAddress? = null): Intent {
            return Intent(context, MaterialAddressEditActivity::class.java).apply {
                if (address != null) {
                    putExtra("material_address_json", Gson().toJson(address))
                }
            }
        }
    }
}
