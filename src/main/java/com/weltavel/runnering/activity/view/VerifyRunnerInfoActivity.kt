/*
 * Collects a runner's verification data and submits it after an Alipay identity check succeeds.
 * The data is ID card front and back photos, a health certificate photo, a name, an ID number,
 * validity dates and a nearby town. Photos from the gallery or camera are compressed in a
 * coroutine and previewed with Glide. Both ID sides go to the presenter for recognition, and its
 * result fills the form fields and sets the per-side valid and checked flags. The town comes from
 * a location fix or cached coordinates, which the presenter turns into a town list for a picker.
 * On submit the form is validated and auth runs if needed; the auth broadcast then starts a chain
 * of uploads, each storing a pic_id and starting the next, ending in submitRunnerInfo.
 */
package com.weltavel.runnering.activity.view

import account.LogoutHelper
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import broadcast.BroadcastHelper
import com.bumptech.glide.Glide
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.model.TownNameModel
import com.weltavel.runnering.activity.model.UserInfoModel
import com.weltavel.runnering.activity.model.UserMessageModel
import com.weltavel.runnering.databinding.ActivityVerifyRunnerInfoBinding
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.runnering.utils.dialog.OpenGPSDialogFragment
import com.weltavel.runnering.utils.dialog.PictureWayDialogFragment
import com.weltavel.runnering.utils.dialog.SelectTownDialogFragment
import com.google.gson.Gson
import com.tencent.map.fusionlocation.model.TencentGeoLocation
import com.tencent.mmkv.MMKV
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.location.GeoLocationObserver
import com.tencent.navix.api.location.LocationApi
import callback.DialogCallback
import dialogs.PickerItem
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions
import app.order.RunApiClient
import statusbar.StatusBarUtils
import app.screenshot.AlipayAuth
import app.screenshot.ImageCompressUtils
import app.screenshot.LocationUtils
import app.screenshot.Logger
import app.screenshot.MapNavInitializer
import app.screenshot.ToastUtils
import loading.LoadingDialog
import java.io.File

/**
 * Serves as the RunView and LocationView callback target for RunApiClient and as the single click
 * listener for every control registered in initListeners.
 */
class VerifyRunnerInfoActivity : KtMvpBaseActivity(),
    View.OnClickListener,
    RunApiClient.RunView,
    RunApiClient.LocationView {

    private lateinit var binding: ActivityVerifyRunnerInfoBinding
    /**
     * Created in initPresenter; every other use goes through a null-safe call, so a call made
     * before it is set is skipped.
     */
    private var presenter: RunApiClient? = null
    /**
     * Created in initListeners and shared by all steps: it holds the local photo paths, the pic
     * ids returned by uploads and the recognized or typed card fields. submitVerification accepts
     * a photo when either its path or its id is set.
     */
    private var userMessage: UserMessageModel? = null
    private var loadingDialog: LoadingDialog? = null
    private var uploadStep = 0
    private var mmkv: MMKV? = null
    /**
     * Created on the first startLocationUpdates call and reused after that; the other permission
     * checks build their own RxPermissions instance.
     */
    private var permissionHelper: RxPermissions? = null
    /**
     * Which slot the next picture belongs to: 0 is the ID front, 1 the ID back and 2 the health
     * certificate. It is set on tap and read both when the picture arrives and when a recognition
     * result comes back.
     */
    private var pictureWayIndex = 0
    /**
     * Passed to every recognition upload. It comes from the intent extra, or otherwise from MMKV
     * with an empty-string default.
     */
    private var applyId: String? = null
    private var locationApi: LocationApi? = null
    /**
     * Lets geoLocationObserver ignore callbacks once stopLocationUpdates has run, since fixes can
     * still be delivered after removal is requested.
     */
    private var locationActive = false
    /**
     * Stays empty until the Alipay broadcast reports success. Once it is set, a later submit skips
     * auth, and submitRunnerInfo sends the value as out_register_id.
     */
    private var combinedId = ""
    private var userInfo: UserInfoModel? = null

    // 身份证识别失败原因对应的提示文案
    private val idCardErrorMessages = mapOf(
        "non_idcard" to "上传的图片中不包含身份证",
        "blurred" to "身份证模糊",
        "other_type_card" to "其他类型证照",
        "over_exposure" to "身份证关键字段反光或过曝",
        "over_dark" to "身份证欠曝（亮度过低）",
        "unknown" to "未知错误"
    )

    /**
     * Requests CAMERA at runtime. Only when it is granted does it create a cache file, expose it
     * through FileProvider and hand the URI to the TakePicture launcher. A denial shows a toast
     * and launches nothing.
     */
    private fun launchCameraWithPermission() {
        val permissionHelper = RxPermissions(this)
        permissionHelper
            .request(Manifest.permission.CAMERA)
            .subscribe { granted ->
                if (!granted) {
                    ToastUtils.showToast(this, "请同意对应权限")
                    return@subscribe
                }
                // The file and its URI are kept in fields, not locals, because the result arrives
                // later in takePictureLauncher's callback, which needs both.
                val file = ImageCompressUtils.createCacheFile(this, "camera_images", "CAMERA")
                cameraFile = file
                // The authority must match a FileProvider declared for this package; otherwise
                // getUriForFile throws and no camera is launched.
                cameraUri = FileProvider.getUriForFile(
                    this,
                    "${packageName}.fileprovider",
                    file
                )
                // A local copy lets the nullable field be smart-cast for the launch call.
                val cameraUri = cameraUri
                if (cameraUri != null) {
                    takePictureLauncher.launch(cameraUri)
                }
            }
    }

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. A cancelled pick yields a null uri, which is ignored.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            dealPicture(uri)
        }
    }

    /**
     * Both fields live from camera launch until the TakePicture result and are cleared afterwards,
     * so a stale URI is never reused.
     */
    private var cameraFile: File? = null
    private var cameraUri: Uri? = null
    /**
     * On success the captured photo goes to dealPicture, which deletes the raw file once
     * compression finishes. On cancel or failure the empty cache file is deleted here.
     */
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        val uri = cameraUri
        val file = cameraFile
        if (success && uri != null) {
            dealPicture(uri, file)
        } else {
            file?.delete()
        }
        cameraUri = null
        cameraFile = null
    }

    /**
     * Compresses the image into a new cache file inside lifecycleScope while the loading dialog is
     * shown. The compressed path is assigned to the current slot only if compression succeeded. A
     * gallery URI passes no tempFile, so only camera originals are removed.
     */
    private fun dealPicture(uri: Uri, tempFile: File? = null) {
        lifecycleScope.launch {
            var compressedPath: String? = null
            showLoading()
            try {
                val compressedFile = ImageCompressUtils.compressToCacheFile(this@VerifyRunnerInfoActivity, uri)

                compressedPath = compressedFile.absolutePath

            } catch (e: Exception) {
                ToastUtils.showToast(this@VerifyRunnerInfoActivity, "图片处理失败，请重新选择")
            } finally {
                // Runs on success and failure alike, so the raw camera file is always removed and
                // the loading dialog always closed.
                tempFile?.delete()
                dismissLoading()
            }
            // Called after finally so the slot is updated only with a valid path; on failure the
            // previous picture stays in place.
            compressedPath?.let { path -> setPicturePath(path) }
        }
    }

    /**
     * Hides the "add" placeholder for the chosen slot, stores the path in userMessage and previews
     * it. For the ID sides it also sends the image for recognition, with the slot index as a
     * string ("0" or "1").
     */
    private fun setPicturePath(path: String) {
        when (pictureWayIndex) {
            0 -> {
                binding.ivIdCardPositiveAdd.visibility = View.GONE
                binding.tvIdCardPositiveAdd.visibility = View.GONE
                userMessage?.idCardPositivePath = path
                Glide.with(applicationContext).load(path).into(binding.ivIdCardPositive)
                // Uses the `!!` operator on applyId; initListeners sets it to the intent value or
                // MMKV's empty-string default.
                presenter?.uploadIdCardImage(pictureWayIndex.toString(), path, applyId!!)
            }

            1 -> {
                binding.ivIdCardNegativeAdd.visibility = View.GONE
                binding.tvIdCardNegativeAdd.visibility = View.GONE
                userMessage?.idCardNegativePath = path
                Glide.with(applicationContext).load(path).into(binding.ivIdCardNegative)
                presenter?.uploadIdCardImage(pictureWayIndex.toString(), path, applyId!!)
            }

            // The health certificate is only previewed and stored; it gets no recognition call and
            // never changes the photo flags.
            2 -> {
                binding.ivMedicalCertificateAdd.visibility = View.GONE
                userMessage?.medicalCertificatePath = path
                Glide.with(applicationContext).load(path).into(binding.ivMedicalCertificate)
            }
        }
    }

    /**
     * Handles the recognition reply for the slot in pictureWayIndex at the time the reply arrives.
     * Code 1 marks that side valid and checked and fills the fields it returns. Code 3 marks it
     * unchecked, and any other code marks it invalid; both show the server's info text. Parse
     * errors are only printed.
     */
    override fun onIdCardRecognized(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // Only slots 0 and 1 touch the flags; a reply handled while pictureWayIndex is 2
            // changes no flag but still fills the fields.
            if (jsonObject.optInt("code") == 1) {
                when (pictureWayIndex) {
                    0 -> {
                        frontPhotoValid = true
                        frontPhotoChecked = true
                    }

                    1 -> {
                        backPhotoValid = true
                        backPhotoChecked = true
                    }

                }
                val jsonObject1 = jsonObject.optJSONObject("data")
                if (jsonObject1 != null) {

                    // 回显名字
                    if (!TextUtils.isEmpty(jsonObject1.optString("name"))) {
                        // setText here also fires the watcher added by addNameWatcher, so
                        // userMessage.idCardName is updated without an explicit assignment.
                        binding.etIdCardName.setText(jsonObject1.optString("name"))
                    }
                    // 回显身份证
                    if (!TextUtils.isEmpty(jsonObject1.optString("idcard"))) {
                        binding.tvIdCardNumber.text = jsonObject1.optString("idcard")
                        userMessage?.idCardNumber = jsonObject1.optString("idcard")
                    }
                    /**
                     * 日期的判断
                     */
                    // 回显开始时间
                    if (!TextUtils.isEmpty(jsonObject1.optString("begin_time"))) {
                        userMessage?.idCardStartDate = jsonObject1.optString("begin_time")
                        binding.tvIdCardStartDate.text = userMessage?.idCardStartDate
                    }
                    // 回显结束时间
                    if (!TextUtils.isEmpty(jsonObject1.optString("end_time"))) {
                        // The literal "长期" end time marks a long-term card: idCardDateIsLong
                        // becomes "1", the raw text is still stored as the effective date, and the
                        // date view is blanked. Any other value sets the flag to "0" and shows the
                        // date.
                        if ("长期" == jsonObject1.optString("end_time")) {
                            userMessage?.idCardDateIsLong = "1"
                            userMessage?.idCardEffectiveDate = jsonObject1.optString("end_time")
                            binding.tvIdCardEffectiveDate.text = ""
                            // The two branches set mirrored colors on the long-term label and the
                            // date text and pick different icons, so only one of the two options
                            // looks active.
                            binding.tvIdCardLongTerm.setTextColor(resources.getColor(2131099962))
                            binding.tvIdCardEffectiveDate.setTextColor(resources.getColor(2131099858))
                            binding.ivIdCardLongTerm.setImageResource(2131689592)
                        } else {
                            userMessage?.idCardDateIsLong = "0"
                            userMessage?.idCardEffectiveDate = jsonObject1.optString("end_time")
                            binding.tvIdCardEffectiveDate.text = userMessage?.idCardEffectiveDate
                            binding.tvIdCardEffectiveDate.setTextColor(resources.getColor(com.tencent.navix.publish.R.color.black))
                            binding.ivIdCardLongTerm.setImageResource(2131689593)
                            binding.tvIdCardLongTerm.setTextColor(resources.getColor(2131099858))
                        }

                    }
                }
            } else if (jsonObject.optInt("code") == 3) {
                when (pictureWayIndex) {
                    0 -> frontPhotoChecked = false
                    1 -> backPhotoChecked = false
                }
                ToastUtils.showToast(this, jsonObject.optString("info"))
            } else {
                // Any other code clears the "valid" flag, which makes submitVerification refuse
                // with the daily-limit message.
                when (pictureWayIndex) {
                    0 -> frontPhotoValid = false
                    1 -> backPhotoValid = false
                }
                ToastUtils.showToast(this, jsonObject.optString("info"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All four flags start true so that submitting is not blocked before any recognition reply.
     * Only a failing reply sets them false, and only a code-1 reply for the same side sets them
     * back.
     */
    private var frontPhotoValid = true
    private var backPhotoValid = true

    // 标记前后面图片是否通过校验（包含身份证信息）
    private var frontPhotoChecked = true
    private var backPhotoChecked = true

    /**
     * Inflates the view binding. It must run before initListeners, which reads binding.
     */
    override fun getContentView(): View {
        binding = ActivityVerifyRunnerInfoBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    /**
     * Registers this activity for both the run callbacks and the location callbacks on one client.
     */
    override fun initPresenter(isActivityParent: Boolean) {
        presenter = RunApiClient()
        presenter!!.setRunView(this)
        presenter?.setLocationView(this)
    }

    /**
     * Restores apply_id, creates the shared model, wires every clickable view to onClick, sets the
     * labels and the name watcher, then registers the Alipay result receiver. The receiver is
     * unregistered in onDestroy.
     */
    override fun initListeners() {
        loadingDialog = LoadingDialog(this)
        // 初始化MMKV
        mmkv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)

        // 获取apply_id，优先从Intent获取，如果没有再从MMKV获取
        var tempApplyId = intent.getStringExtra("apply_id")
        if (!TextUtils.isEmpty(tempApplyId)) {
            Logger.debug("VerifyRunnerInfoActivity", "从Intent获取apply_id: $tempApplyId")
        } else {
            // 如果Intent中没有，则从MMKV获取
            tempApplyId = mmkv?.decodeString("apply_id", "")
            Logger.debug("VerifyRunnerInfoActivity", "从MMKV获取runId: $tempApplyId")
        }
        applyId = tempApplyId

        userMessage = UserMessageModel()

        // 初始化用户信息下行数据
        val userInfoStr = intent.getStringExtra("userInfo")
        if (!TextUtils.isEmpty(userInfoStr)) {
            userInfo = Gson().fromJson(userInfoStr, UserInfoModel::class.java)
        }
        binding.ivIdCardPositive.setOnClickListener(this)
        binding.ivIdCardNegative.setOnClickListener(this)
        binding.tvIdCardStartDate.setOnClickListener(this)
        binding.tvIdCardLongTerm.setOnClickListener(this)
        binding.tvIdCardEffectiveDate.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
        binding.ivIdCardLongTerm.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.llChooseTown.setOnClickListener(this)
        binding.llMedicalCertificate.setOnClickListener(this)
        binding.tvLogout.setOnClickListener(this)

        // Runs after userMessage is created, because the name watcher writes into it.
        initTextViews()
        addNameWatcher()

        // 注册支付宝认证结果广播接收器
        val filter = IntentFilter("com.weltavel.runnering.ALIPAY_VERIFY_RESULT")
        // RECEIVER_NOT_EXPORTED exists only from API 33. It keeps other apps from delivering this
        // action. Older versions guard the receiver with a signature permission that only this
        // app holds instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(alipayVerifyReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(alipayVerifyReceiver, filter, "$packageName.permission.ALIPAY_VERIFY_RESULT", null)
        }
        Logger.debug("VerifyRunnerInfoActivity", "注册支付宝认证广播接收器")
    }

    /**
     * Dispatches by view id. Each photo control first records its slot in pictureWayIndex and then
     * opens the source picker.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            binding.ivIdCardPositive.id -> {
                pictureWayIndex = 0
                showPictureWayDialog()
            }

            binding.ivIdCardNegative.id -> {
                pictureWayIndex = 1
                showPictureWayDialog()
            }

            binding.llMedicalCertificate.id -> {
                pictureWayIndex = 2
                showPictureWayDialog()
            }

            // Start-date and long-term controls are registered but have no handler, so dates come
            // only from recognition.
            binding.tvIdCardStartDate.id, binding.tvIdCardLongTerm.id, binding.ivIdCardLongTerm.id -> {
                // 日期相关控件点击时不做处理
            }

            // tvIdCardEffectiveDate falls into this branch but matches none of the inner checks,
            // so tapping it does nothing.
            binding.tvIdCardEffectiveDate.id, binding.tvNext.id, binding.ivBack.id, binding.llChooseTown.id -> {
                if (id == binding.tvNext.id) {
                    submitVerification()
                } else if (id == binding.ivBack.id) {
                    finish()
                } else if (id == binding.llChooseTown.id) {
                    requestLocationThenSubmit()
                }
            }

            binding.tvLogout.id -> {
                logoutAndClearCache()
            }
        }
    }

    /**
     * Blanks each stored account key in the "runner" MMKV store, including apply_id, so a later
     * launch without an intent extra gets an empty id. It then clears LogoutHelper and the app's
     * randKey, opens the login screen and finishes.
     */
    private fun logoutAndClearCache() {
        mmkv!!.encode("id", "")
        mmkv!!.encode("nickname", "")
        mmkv!!.encode("userToken", "")
        mmkv!!.encode("token", "")
        mmkv!!.encode("headimgurl", "")
        mmkv!!.encode("username", "")
        mmkv!!.encode("mobile", "")
        mmkv!!.encode("openid", "")
        mmkv!!.encode("run_type", "")
        mmkv!!.encode("townOpen", "")
        mmkv!!.encode("townContent", "")
        mmkv!!.encode("randKey", "")
        mmkv?.encode("run_user_info_status", "")
        mmkv?.encode("apply_id", "")
        LogoutHelper.clear()
        App.getInstance().randKey = ""
        startActivity(Intent(this, NavLoginActivity::class.java))
        finish()
    }

    /**
     * Cached for the activity's lifetime as strings; once set, later town lookups reuse them and
     * skip a new location fix.
     */
    private var longitude: String? = null
    private var latitude: String? = null

    /**
     * 定位成功后的处理方法
     */
    private fun cacheLocation(lng: Double, lat: Double) {
        Logger.debug("VerifyRunnerInfoActivity", "定位成功，缓存经纬度: lng=$lng, lat=$lat")
        longitude = lng.toString()
        latitude = lat.toString()
        this.presenter?.updateLocation(lng.toString(), lat.toString())
    }

    @Throws(JSONException::class)
    override fun onFormSubmitted(result: String) {
        val res = JSONObject(result)
        if (res.optInt("code") == 1) {
            BroadcastHelper.getInstance(this).sendBroadcast(
                "ACTION_FINISH_IMITATE_NAVIGATOR",
                "",
                null
            )
            startActivity(VerifyStatusActivity.createIntent(this))
            finish()
        } else {
            ToastUtils.showToast(this, res.optString("info"))
        }
    }

    /**
     * Parses the town lookup reply with Gson and opens the picker. Parse errors and a null data or
     * empty list end in a toast.
     */
    override fun onLocationUpdated(resultJsonStr: String) {
        try {
            Logger.debug("VerifyRunnerInfoActivity", "====== getTown接口返回 ======")
            Logger.debug("VerifyRunnerInfoActivity", "返回结果: $resultJsonStr")

            // 使用Gson解析JSON响应到TownNameModel对象
            val gson = Gson()
            val townResponse = gson.fromJson(resultJsonStr, TownNameModel::class.java)

            // code is converted with toInt; a null code is treated as failure and shows info, or a
            // default message when info is absent.
            if (townResponse.code?.toInt() == 1) {
                val data = townResponse.data
                val townList = data?.town_list

                if (!townList.isNullOrEmpty()) {
                    // Only the first two towns are offered, even when the list has more. For
                    // example, three towns yield pickers for indexes 0 and 1.
                    if (townList.size >= 2) {
                        // 有两个小镇，显示选择对话框
                        val firstTown = townList[0]
                        val secondTown = townList[1]

                        Logger.debug(
                            "VerifyRunnerInfoActivity",
                            "小镇1: ${firstTown.name}, ID: ${firstTown.id}"
                        )
                        Logger.debug(
                            "VerifyRunnerInfoActivity",
                            "小镇2: ${secondTown.name}, ID: ${secondTown.id}"
                        )

                        // 显示选择对话框
                        showSelectTownDialog(
                            PickerItem(
                                firstTown.name,
                                firstTown.t_token
                            ),
                            PickerItem(secondTown.name, secondTown.t_token)
                        )
                    } else {
                        // 只有一个小镇，直接显示信息
                        val onlyTown = townList[0]
                        Logger.debug(
                            "VerifyRunnerInfoActivity",
                            "只有一个小镇: ${onlyTown.name}, ID: ${onlyTown.id}"
                        )

                        showSelectTownDialog(
                            PickerItem(
                                onlyTown.name,
                                onlyTown.t_token
                            ), null
                        )
                    }
                } else {
                    Logger.warn("VerifyRunnerInfoActivity", "没有找到附近的小镇")
                    ToastUtils.showToast(this, "未找到附近的小镇")
                }
            } else {
                // 服务端返回错误码
                val errorMsg = townResponse.info ?: "获取小镇信息失败"
                ToastUtils.showToast(this, errorMsg)
            }
        } catch (e: Exception) {
            Logger.error("VerifyRunnerInfoActivity", "解析getTown结果异常: ${e.message}")
            e.printStackTrace()
            ToastUtils.showToast(this, "解析小镇信息失败")
        }
    }

    /**
     * 显示选择小镇对话框
     */
    private fun showSelectTownDialog(town1: PickerItem, town2: PickerItem?) {
        val dialog = SelectTownDialogFragment(town1, town2)
        dialog.setOutsideCancelable(true)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                    Logger.debug("VerifyRunnerInfoActivity", "用户取消选择小镇")
                }

                override fun onConfirm(data: Any?) {
                    // 用户选择了小镇，处理选择结果
                    val selectedTown = data as? PickerItem ?: return
                    binding.tvTownName.text = selectedTown.label
                    binding.tvTownName.setTextColor(resources.getColor(2131099717))
                    // 保存选中小镇的token用于后续的提交
                    town_token = selectedTown.value
                }

            }).show(supportFragmentManager, "selectTownDialog")
    }

    /**
     * 显示打开GPS对话框
     */
    private fun showOpenGpsDialog() {
        val openGpsProofDialog = OpenGPSDialogFragment()
        openGpsProofDialog
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                }

                override fun onConfirm(data: Any?) {
                    LocationUtils.openLocationSettings(this@VerifyRunnerInfoActivity)
                }
            })
            .show(supportFragmentManager, "GPSDialog")
    }

    /**
     * 请求拍照权限回调
     */
    private inner class RequestPictureWayCallback(private val index: Int) :
        DialogCallback {
        override fun onCancel(data: Any?) {
        }

        override fun onConfirm(data: Any?) {
            if (index == 0) {
                //相册
                launchGalleryPicker()
            } else {
                //拍照
                launchCameraWithPermission()
            }
        }
    }

    /**
     * Handles the front-side upload: it stores the pic_id as the front id, then uploads the back
     * photo if a path exists, otherwise submits directly. A non-1 code or a parse error stops the
     * chain silently with the loading state unchanged here.
     */
    override fun onNotifyPictureUploaded(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code", -1) == 1) {
                val jsonData = jsonObject.getJSONObject("data")
                val picId = jsonData.optString("pic_id")
                userMessage?.idCardPositiveId = picId
                /**
                 * 判断是否为空，如果不为空，则上传反面照
                 */
                if (!TextUtils.isEmpty(userMessage?.idCardNegativePath)) {
                    uploadStep = 2
                    presenter?.uploadPicture(File(userMessage?.idCardNegativePath))
                } else {
                    submitRunnerInfo()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the back-side upload: it stores the pic_id as the back id, then uploads the health
     * certificate if a path exists, otherwise submits. As before, failure ends the chain without
     * any message.
     */
    override fun onPictureUploaded(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code", -1) == 1) {
                val jsonData = jsonObject.getJSONObject("data")
                val picId = jsonData.optString("pic_id")
                userMessage?.idCardNegativeId = picId
                /**
                 * 判断是否为空，如果不为空，则上传健康证明
                 */
                if (!TextUtils.isEmpty(userMessage?.medicalCertificatePath)) {
                    uploadStep = 2
                    presenter?.uploadPictureToFeedback(File(userMessage?.medicalCertificatePath))
                } else {
                    // 无健康证明，直接提交跑腿人信息
                    submitRunnerInfo()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Last upload in the chain: it stores the health certificate pic_id and submits the form. A
     * non-1 code leaves the form unsent.
     */
    override fun onFeedbackPictureUploaded(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code", -1) == 1) {
                val jsonData = jsonObject.getJSONObject("data")
                val picId = jsonData.optString("pic_id")
                userMessage?.medicalCertificateId = picId
                submitRunnerInfo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Has no effect; the chain here advances only through the three single-upload callbacks.
     */
    override fun onBothPictureUploaded(result: String) {
    }

    /**
     * Empty until a town is picked; submitVerification refuses while it is empty, and
     * submitRunnerInfo sends it as t_token.
     */
    private var town_token: String = ""

    /**
     * Skipped while the activity is finishing, so no dismiss is attempted on a closing window.
     */
    override fun dismissLoading() {
        if (isFinishing) return
        if ((loadingDialog != null) && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Does nothing before initListeners creates the dialog, and never shows it twice.
     */
    override fun showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog?.show()
            }
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Location is stopped first so no observer outlives the activity.
     */
    override fun onDestroy() {
        stopLocationUpdates()
        super.onDestroy()

        // 注销支付宝认证广播接收器
        try {
            // Wrapped in try because unregisterReceiver throws when the receiver is not
            // registered, for example if initListeners never ran.
            unregisterReceiver(alipayVerifyReceiver)
            Logger.debug("VerifyRunnerInfoActivity", "注销支付宝认证广播接收器")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 支付宝认证结果接收器
     */
    private val alipayVerifyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val combined = intent?.getStringExtra("combined").orEmpty()
            val result = intent?.getStringExtra("verify_result").orEmpty()
            val from = intent?.getStringExtra("from").orEmpty()
            Logger.debug("VerifyRunnerInfoActivity", "====== 收到支付宝认证广播 ======")
            Logger.debug("VerifyRunnerInfoActivity", "认证结果: $result")
            Logger.debug("VerifyRunnerInfoActivity", "Combined: $combined")
            Logger.debug("VerifyRunnerInfoActivity", "来源: $from")

            if (from == "runnerInfo" && result.equals("SUCCESS", ignoreCase = true)) {
                Logger.debug("VerifyRunnerInfoActivity", "支付宝认证成功，保存combined并提交信息")
                combinedId = combined
                uploadNextCardImage()
            } else {
                Logger.error("VerifyRunnerInfoActivity", "支付宝认证失败或取消: $result")
            }
        }
    }

    /**
     * 请求定位结果回调
     */
    private val geoLocationObserver = object : GeoLocationObserver() {
        override fun onGeoLocationChanged(location: TencentGeoLocation?) {
            super.onGeoLocationChanged(location)
            // Drops fixes that arrive after stopLocationUpdates has cleared the flag.
            if (!locationActive) return
            val lat = location?.location?.latitude
            val lng = location?.location?.longitude

            if (lat != null && lng != null) {
                // 检查获取到的经纬度是否有效
                if (lat != 0.0 && lng != 0.0 && lat.toString() != "4.9E-324") {
                    stopLocationUpdates()
                    cacheLocation(lng, lat)
                    return
                }
                Logger.error(
                    "VerifyRunnerInfoActivity",
                    "导航定位经纬度无效: lng=$lng, lat=$lat"
                )
                return
            }
            Logger.error(
                "VerifyRunnerInfoActivity",
                "导航定位失败，状态: ${location?.status}, 信息: ${location?.reason}"
            )
        }
    }

    /**
     * 发起获取用户地理位置的请求
     */
    private fun startLocationUpdates() {
        try {
            if (permissionHelper == null) permissionHelper = RxPermissions(this)
            if (permissionHelper!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
            permissionHelper!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLoading()
                MapNavInitializer.initNavigator(this)
                locationApi = NavigatorZygote.with(this).locationApi()
                // Removing before adding keeps repeated calls from attaching the same observer
                // twice.
                locationApi?.removeLocationObserver(geoLocationObserver)
                locationActive = true
                locationApi?.addLocationObserver(geoLocationObserver, 1000)
            } else {
                showLocationPermissionDialog()
            }
        } catch (e: Exception) {
            Logger.error("VerifyRunnerInfoActivity", "发起定位异常: ${e.message}")
            dismissLoading()
            stopLocationUpdates()
            e.printStackTrace()
        }
    }

    /**
     * 显示定位权限弹窗
     */
    private fun showLocationPermissionDialog() {
        DefaultHintMessageDialogFragment("需要您的定位权限来获取小镇信息，请在设置中开启")
            .setCancelOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                    Logger.debug("VerifyRunnerInfoActivity", "用户取消授予定位权限")
                }

                override fun onConfirm(data: Any?) {
                    RxPermissions(this@VerifyRunnerInfoActivity)
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        ?.subscribe { reslut ->
                            if (reslut) {
                                // 权限授予成功后，重新发起定位
                                startLocationUpdates()
                            }
                        }
                }
            }).show(supportFragmentManager, "locationPermissionDialog")
    }

    /**
     * 释放定位请求资源
     */
    private fun stopLocationUpdates() {
        try {
            locationApi?.removeLocationObserver(geoLocationObserver)
        } catch (e: Exception) {
            Logger.error("VerifyRunnerInfoActivity", "释放导航定位监听异常: " + e.message)
        } finally {
            locationActive = false
            locationApi = null
        }
    }

    companion object {
        /**
         * Sets only the apply_id extra; the userInfo extra read in initListeners is not set here.
         */
        fun createIntent(context: Context, applyId: String): Intent {
            val intent = Intent(context, VerifyRunnerInfoActivity::class.java)
            intent.putExtra("apply_id", applyId)
            return intent
        }
    }

    /**
     * Opens a content picker limited to image MIME types; the result goes to pickMediaLauncher.
     */
    private fun launchGalleryPicker() {
        pickMediaLauncher.launch("image/*")
    }

    /**
     * Lets the user choose the photo source; the dialog's result is cast directly to Int and
     * passed on as the source index.
     */
    private fun showPictureWayDialog() {
        val dialogFragment = PictureWayDialogFragment()
        dialogFragment
            .setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {}
                override fun onConfirm(data: Any?) {
                    val index = data as Int
                    handlePictureWay(index)
                }
            })
            .show(supportFragmentManager, "pictureWayDialogFragment")
    }

    /**
     * Index 0 opens the gallery with no permission needed. Any other index uses the camera, going
     * straight in when CAMERA is already granted and otherwise showing a rationale first.
     */
    private fun handlePictureWay(index: Int) {
        if (index == 0) {
            launchGalleryPicker()
            return
        }
        val helper = RxPermissions(this)
        if (helper.isGranted(Manifest.permission.CAMERA)) {
            launchCameraWithPermission()
        } else {
            showPermissionRationale("我们将申请相机的使用权限用于上传照片", index)
        }
    }

    /**
     * Confirming the rationale leads through RequestPictureWayCallback, carrying the same index,
     * to the real permission request.
     */
    private fun showPermissionRationale(message: String, index: Int) {
        val dialog = DefaultHintMessageDialogFragment(message)
        dialog
            .setCancelOnTouchOutside(false)
            .setCallback(RequestPictureWayCallback(index))
            .show(supportFragmentManager, "requestPermissionDialog")
    }

    /**
     * Checks in a fixed order and stops at the first failure with its own toast: town, recognition
     * limits, recognition content, the three photos, name, number, start date and end date. It
     * then runs Alipay auth if no combined id is held, or goes straight to uploading.
     */
    private fun submitVerification() {
        if (TextUtils.isEmpty(town_token)) {
            ToastUtils.showToast(this, "请选择附近小镇")
            return
        }
        if (!frontPhotoValid || !backPhotoValid) {
            ToastUtils.showToast(this, "身份证提交次数达到上限，请明天重试")
            return
        }
        if (!frontPhotoChecked || !backPhotoChecked) {
            ToastUtils.showToast(this, "上传照片中不包含身份证信息~")
            return
        }
        // A photo passes if either a local path or an uploaded id exists, so a side that was
        // already uploaded is not required again.
        if (TextUtils.isEmpty(userMessage?.idCardPositivePath) && TextUtils.isEmpty(
            userMessage?.idCardPositiveId
        )
        ) {
            ToastUtils.showToast(this, "请选择身份证正面照片")
            return
        }
        if (TextUtils.isEmpty(userMessage?.idCardNegativePath) && TextUtils.isEmpty(
            userMessage?.idCardNegativeId
        )
        ) {
            ToastUtils.showToast(this, "请选择身份证反面照片")
            return
        }
        if (TextUtils.isEmpty(userMessage?.medicalCertificatePath) && TextUtils.isEmpty(
            userMessage?.medicalCertificateId
        )
        ) {
            ToastUtils.showToast(this, "请选择健康证明")
            return
        }
        if (TextUtils.isEmpty(userMessage?.idCardName)) {
            ToastUtils.showToast(this, "请输入名字")
            return
        }
        if (TextUtils.isEmpty(userMessage?.idCardNumber)) {
            ToastUtils.showToast(this, "身份证信息不完整")
            return
        }
        if (TextUtils.isEmpty(userMessage?.idCardStartDate)) {
            ToastUtils.showToast(this, "请选择身份证开始时间")
            return
        }
        if (TextUtils.isEmpty(userMessage?.idCardEffectiveDate)) {
            ToastUtils.showToast(this, "请选择身份证结束时间")
            return
        }
        // Auth runs only once per screen: after the receiver stores combinedId, later submits skip
        // straight to uploadNextCardImage.
        if (TextUtils.isEmpty(combinedId)) {
            AlipayAuth.startAuth(this, "runnerInfo")
        } else {
            uploadNextCardImage()
        }
    }

    /**
     * Fetches nearby towns. GPS off shows the settings dialog; cached coordinates go straight to
     * the presenter; missing permissions show the permission dialog; otherwise a new location fix
     * is started.
     */
    private fun requestLocationThenSubmit() {
        if (!LocationUtils.isLocationEnabled(this)) {
            showOpenGpsDialog()
            return
        }
        // 已缓存经纬度时直接查询小镇
        if (!longitude.isNullOrEmpty() && !latitude.isNullOrEmpty()) {
            // The cached values come from the first valid fix and are never cleared, so every
            // later tap uses that position.
            presenter?.updateLocation(longitude!!, latitude!!)
            return
        }
        // 否则发起定位
        val permissionHelper = RxPermissions(this)
        if (!permissionHelper.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ||
            !permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showLocationPermissionDialog()
            return
        }
        startLocationUpdates()
    }

    /**
     * Each label is a string resource rendered as HTML; String.format is called with no arguments,
     * so the text is passed through unchanged apart from format escapes.
     */
    private fun initTextViews() {
        binding.tvChooseTownLabel.text = Html.fromHtml(
            String.format(
                getString(R.string
                    .format_chose_town)
            )
        )
        binding.tvIdCardNameLabel.text =
            Html.fromHtml(String.format(getString(R.string.format_id_card_name)))
        binding.tvIdCardPositiveLabel.text = Html.fromHtml(String.format(getString(R.string
            .format_id_card_positive)))
        binding.tvIdCardNumberLabel.text =
            Html.fromHtml(String.format(getString(R.string.format_id_card_number)))
        binding.tvIdCardStartDateLabel.text =
            Html.fromHtml(String.format(getString(R.string.format_id_card_start_date)))
        binding.tvIdCardEffectiveDateLabel.text =
            Html.fromHtml(String.format(getString(R.string.format_id_card_effective_date)))
        binding.tvMedicalCertificateLabel.text =
            Html.fromHtml(String.format(getString(R.string
                .format_medical_certificate)))
    }

    /**
     * Keeps userMessage.idCardName equal to the edit text after every change, including text set
     * by recognition.
     */
    private fun addNameWatcher() {
        binding.etIdCardName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                userMessage?.idCardName = s.toString()
            }
        })
    }

    /**
     * Builds the form from the chosen town and whatever fields are non-null, so an absent value is
     * omitted rather than sent empty.
     */
    private fun submitRunnerInfo() {
        val params = HashMap<String, String>()
        params["t_token"] = town_token

        // 添加combined参数
        if (!TextUtils.isEmpty(combinedId)) {
            params["out_register_id"] = combinedId
            Logger.debug("VerifyRunnerInfoActivity", "添加combined参数: $combinedId")
        }

        userMessage?.idCardPositiveId?.let { params["card_up"] = it }
        userMessage?.idCardNegativeId?.let { params["card_down"] = it }
        userMessage?.idCardName?.let { params["username"] = it }
        userMessage?.idCardNumber?.let { params["card_number"] = it }
        userMessage?.idCardStartDate?.let { params["card_valid_time_begin"] = it }
        userMessage?.medicalCertificateId?.let { params["health_prove"] = it }
        // For a long-term card the params get is_long "1" and card_valid_time "长期"; for a dated
        // card only card_valid_time with the date is sent.
        userMessage?.idCardEffectiveDate?.let { effectiveDate ->
            if (userMessage?.idCardDateIsLong == "1") {
                params["is_long"] = userMessage?.idCardDateIsLong!!
            }
            params["card_valid_time"] = effectiveDate
        }
        presenter?.submitForm(params)
    }

    /**
     * Starts the upload chain at the first photo that still has a local path, going front, back,
     * then health certificate, and submits directly when none has one. The per-step callbacks
     * continue the chain from there.
     */
    private fun uploadNextCardImage() {
        if (!TextUtils.isEmpty(userMessage?.idCardPositivePath)) {
            uploadStep = 1
            presenter?.uploadPictureAndNotify(File(userMessage?.idCardPositivePath))
        } else if (!TextUtils.isEmpty(userMessage?.idCardNegativePath)) {
            uploadStep = 2
            presenter?.uploadPictureAndNotify(File(userMessage?.idCardNegativePath))
        } else if (!TextUtils.isEmpty(userMessage?.medicalCertificatePath)) {
            uploadStep = 3
            presenter?.uploadPictureToFeedback(File(userMessage?.medicalCertificatePath))
        } else {
            submitRunnerInfo()
        }
    }

    /**
     * Sets the status bar to white on every start of the screen.
     */
    override fun initStatusBar(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
    }

}
