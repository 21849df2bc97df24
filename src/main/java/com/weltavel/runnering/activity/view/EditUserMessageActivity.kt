/*
 * Edits a runner's profile and ID card details. Saved data arrives as JSON in the "userInfo" extra
 * and pre-fills both the screen and userMessageModel. userMessageModel holds each picture either
 * as a local Path, set when a picture is chosen, or as a server Id, taken from the pre-fill or
 * from an upload. Front and back card pictures go to the presenter for recognition at once, and
 * the result sets the four gate flags and may fill the text fields. On submit, pending pictures
 * are uploaded in a fixed order through chained presenter callbacks, and the last step posts the
 * form map.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import callback.DialogCallback
import com.bumptech.glide.Glide
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.UserInfoModel
import com.weltavel.runnering.activity.model.UserMessageModel
import com.weltavel.runnering.databinding.ActivityEditUserMessageBinding
import com.weltavel.runnering.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.runnering.utils.dialog.PictureWayDialogFragment
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import loading.LoadingDialog
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions
import app.order.RunApiClient
import statusbar.StatusBarUtils
import app.screenshot.ImageCompressUtils
import app.screenshot.ImageLoader
import app.screenshot.ToastUtils
import java.io.File

/**
 * Acts as the presenter's RunView, so every server result comes back into this class as a raw JSON
 * string through one of the override callbacks.
 */
class EditUserMessageActivity : KtMvpBaseActivity(), View.OnClickListener, RunApiClient.RunView {

    private lateinit var binding: ActivityEditUserMessageBinding

    /**
     * Created in initListeners and never replaced. Validation accepts a picture if either its Path
     * or its Id is set, but submitUserMessage sends only the Id fields.
     */
    private var userMessageModel: UserMessageModel? = null
    /**
     * Parsed from the extra; Gson returns null when the extra is absent, and then every pre-fill
     * block in fillFromUserInfo is skipped.
     */
    private var userInfoModel: UserInfoModel? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set to the step of the upload chain about to run: 0 user picture, 1 card front, 2 card back,
     * 3 medical certificate.
     */
    private var uploadType = 0
    private var kv: MMKV? = null
    /**
     * Read once from the "runner" store and passed with each ID card recognition upload in
     * setPicturePath.
     */
    private var userId: String? = null


    private var presenter: RunApiClient? = null
    /**
     * Slot chosen by the last tap: 0 card front, 1 card back, 2 user picture, 3 medical
     * certificate.
     */
    private var pictureType = 0

    private val errorMessages = mapOf(
        "non_idcard" to "上传的图片中不包含身份证",
        "blurred" to "身份证模糊",
        "other_type_card" to "其他类型证照",
        "over_exposure" to "身份证关键字段反光或过曝",
        "over_dark" to "身份证欠曝（亮度过低）",
        "unknown" to "未知错误"
    )

    /**
     * Gate flags for the card front and back, chosen by pictureType 0 and 1 in onIdCardRecognized
     * and checked in validateAndSubmit.
     */
    private var frontPicOk = true
    private var backPicOk = true
    private var frontSubmitOk = true
    private var backSubmitOk = true

    /**
     * Registered as a property initializer, because AndroidX only allows result launchers to be
     * registered before the activity is started. A cancelled pick delivers a null uri.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? -> onPickedMedia(uri) }

    /**
     * Holds the pending capture between launching the camera and getting its result;
     * onTakePictureResult always clears both fields.
     */
    private var cameraFile: File? = null
    private var cameraUri: Uri? = null

    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success: Boolean -> onTakePictureResult(success) }


    /**
     * Last link of the upload chain, after the medical certificate upload. Its pic_id becomes
     * medicalCertificateId and the form is submitted. Any code other than 1 ends the chain with
     * nothing submitted.
     */
    override fun onFeedbackPictureUploaded(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code", -1)
            if (code == 1) {
                val dataObj = jsonObject.getJSONObject("data")
                val picId = dataObj.optString("pic_id")
                userMessageModel?.medicalCertificateId = picId
                submitUserMessage()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * binding is assigned only here, so every binding access in this class depends on this method
     * having run first.
     */
    override fun getContentView(): View {
        binding = ActivityEditUserMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(
            this, resources.getColor(
                com.tencent.navix.publish.R.color.black
            )
        )


    }

    /**
     * Each upload and recognition call goes through this presenter, and its results return through
     * the RunView callbacks below.
     */
    override fun initPresenter(isInit: Boolean) {
        presenter = RunApiClient()
        presenter?.setRunView(this)
    }

    /**
     * Besides listeners, this sets up all per-screen state: dialog, storage, user id, model and
     * parsed userInfo. fillFromUserInfo runs before bindTextWatchers, so its setText calls do not
     * reach the watchers, which is why it also writes the model fields itself.
     */
    override fun initListeners() {
        loadingDialog = LoadingDialog(this)

        kv = MMKV.mmkvWithID("runner", 2)
        userId = kv?.decodeString("id", "")

        userMessageModel = UserMessageModel()
        userInfoModel = Gson().fromJson(
            intent.getStringExtra("userInfo"),
            UserInfoModel::class.java
        )

        binding.imageView5.setOnClickListener(this)
        binding.imageView3.setOnClickListener(this)
        binding.imageView9.setOnClickListener(this)
        binding.textView8.setOnClickListener(this)
        binding.textView3.setOnClickListener(this)
        binding.textView2.setOnClickListener(this)
        binding.textView1.setOnClickListener(this)
        binding.imageView2.setOnClickListener(this)
        binding.imageView1.setOnClickListener(this)
        binding.constraintLayout.setOnClickListener(this)

        setLabels()
        fillFromUserInfo()
        bindTextWatchers()
    }

    /**
     * Shows the dialog only when it exists and is not already visible, so repeated calls show it
     * once.
     */
    override fun showLoading() {
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * Skipped while the activity is finishing, so no dismiss is attempted on a closing window.
     */
    override fun dismissLoading() {
        if (!this.isFinishing) {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }


    override fun onError(throwable: Throwable) {
    }


    /**
     * Code 1 shows a fixed success text, and any other code shows the server's info. The dialog
     * ignores outside touches, and confirming closes the screen only on success.
     */
    override fun onFormSubmitted(result: String) {
        val jsonObject = JSONObject(result)
        val code = jsonObject.optInt("code")
        var info = if (code != 1) jsonObject.optString("info") else "修改成功"

        ConfirmMessageDialogFragment(info)
            .setCancelOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(result: Any?) {
                    if (code == 1) {
                        finish()
                    }
                }

                override fun onCancel(result: Any?) {
                }
            })
            .show(supportFragmentManager, "confirmMessageDialog")
    }

    /**
     * Step after the card front upload: pic_id becomes idCardPositiveId, then the chain goes on
     * with the back, the medical certificate, or submission. For example, with only a new front
     * and a new medical picture chosen, validateAndSubmit uploads the front, this skips the empty
     * back path, uploads the certificate, and onFeedbackPictureUploaded submits.
     */
    override fun onNotifyPictureUploaded(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code", -1)
            if (code == 1) {
                val dataObj = jsonObject.getJSONObject("data")
                val picId = dataObj.optString("pic_id")
                val picUrl = dataObj.optString("pic_url")
                userMessageModel?.idCardPositiveId = picId
                if (!TextUtils.isEmpty(userMessageModel?.idCardNegativePath)) {
                    uploadType = 2
                    presenter?.uploadPicture(File(userMessageModel?.idCardNegativePath))
                } else if (!TextUtils.isEmpty(userMessageModel?.medicalCertificatePath)) {
                    uploadType = 3
                    presenter?.uploadPictureToFeedback(File(userMessageModel?.medicalCertificatePath))
                } else {
                    submitUserMessage()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Step after the card back upload: pic_id becomes idCardNegativeId, then the medical
     * certificate is uploaded if one is pending, otherwise the form is submitted.
     */
    override fun onPictureUploaded(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code", -1)
            if (code == 1) {
                val dataObj = jsonObject.getJSONObject("data")
                val picId = dataObj.optString("pic_id")
                val picUrl = dataObj.optString("pic_url")
                userMessageModel?.idCardNegativeId = picId
                if (!TextUtils.isEmpty(userMessageModel?.medicalCertificatePath)) {
                    uploadType = 3
                    presenter?.uploadPictureToFeedback(File(userMessageModel?.medicalCertificatePath))
                } else {
                    submitUserMessage()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * First step of the chain, after the user picture upload. pic_url (not pic_id) is stored as
     * userPictureId, which submitUserMessage sends as headimgurl. The chain then continues with
     * the first pending card or certificate path.
     */
    override fun onBothPictureUploaded(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code", -1)
            if (code == 1) {
                val dataObj = jsonObject.getJSONObject("data")
                val picId = dataObj.optString("pic_id")
                val picUrl = dataObj.optString("pic_url")
                userMessageModel?.userPictureId = picUrl
                if (!TextUtils.isEmpty(userMessageModel?.idCardPositivePath)) {
                    uploadType = 1
                    presenter?.uploadPictureAndNotify(File(userMessageModel?.idCardPositivePath))
                } else if (!TextUtils.isEmpty(userMessageModel?.idCardNegativePath)) {
                    uploadType = 2
                    presenter?.uploadPicture(File(userMessageModel?.idCardNegativePath))
                } else if (!TextUtils.isEmpty(userMessageModel?.medicalCertificatePath)) {
                    uploadType = 3
                    presenter?.uploadPictureToFeedback(File(userMessageModel?.medicalCertificatePath))
                } else {
                    submitUserMessage()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Result of uploadIdCardImage, started by setPicturePath for slots 0 and 1. pictureType is
     * read when the response arrives, so the flags are set for whichever slot was tapped last.
     * Code 1 marks that side good on both flags, code 3 clears only its submit flag, and any other
     * code clears its picture flag.
     */
    override fun onIdCardRecognized(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                if (pictureType == 0) {
                    frontPicOk = true
                }
                if (pictureType == 1) {
                    backPicOk = true
                }
                if (pictureType == 0) {
                    frontSubmitOk = true
                }
                if (pictureType == 1) {
                    backSubmitOk = true
                }
                // optJSONObject returns null when data is missing, so the form keeps its current
                // values.
                val dataObj = jsonObject.optJSONObject("data")
                if (dataObj != null) {
                    // Each field is written only when its recognized value is non-empty, so
                    // pre-filled values survive a partial recognition result.
                    if (!TextUtils.isEmpty(dataObj.optString("name"))) {
                        // etIdCardName has a watcher, so this setText also updates idCardName in
                        // the model.
                        binding.etIdCardName.setText(dataObj.optString("name"))
                    }
                    if (!TextUtils.isEmpty(dataObj.optString("idcard"))) {
                        binding.textView6.setText(dataObj.optString("idcard"))
                        userMessageModel?.idCardNumber = dataObj.optString("idcard")
                    }
                    if (!TextUtils.isEmpty(dataObj.optString("begin_time"))) {
                        userMessageModel?.idCardStartDate = dataObj.optString("begin_time")
                        binding.textView8.setText(userMessageModel?.idCardStartDate)
                    }
                    if (!TextUtils.isEmpty(dataObj.optString("end_time"))) {
                        // The literal compared here marks a card with no end date. The flag
                        // becomes "1", the literal itself is stored as the effective date, the
                        // date text is cleared and the long-term option is highlighted. Any other
                        // value sets the flag to "0" and shows the date.
                        if ("长期" == dataObj.optString("end_time")) {
                            userMessageModel?.idCardDateIsLong = "1"
                            userMessageModel?.idCardEffectiveDate = dataObj.optString("end_time")

                            binding.textView2.setText("")
                            binding.textView3.setTextColor(resources.getColor(R.color.line_color))
                            binding.textView2.setTextColor(resources.getColor(R.color.gdt_white))
                            binding.imageView2.setImageResource(R.drawable.red_circle_roundness)
                        } else {
                            userMessageModel?.idCardDateIsLong = "0"
                            userMessageModel?.idCardEffectiveDate = dataObj.optString("end_time")

                            binding.textView2.setText(userMessageModel?.idCardEffectiveDate)

                            binding.textView2.setTextColor(resources.getColor(com.tencent.navix.publish.R.color.black))
                            binding.imageView2.setImageResource(R.drawable.selector_roundness)
                            binding.textView3.setTextColor(resources.getColor(R.color.gdt_white))
                        }
                    }
                }
            } else if (code == 3) {
                if (pictureType == 0) {
                    frontSubmitOk = false
                }
                if (pictureType == 1) {
                    backSubmitOk = false
                }
                ToastUtils.showToast(this, jsonObject.optString("info"))
            } else {
                if (pictureType == 0) {
                    frontPicOk = false
                }
                if (pictureType == 1) {
                    backPicOk = false
                }
                ToastUtils.showToast(this, jsonObject.optString("info"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fills six form labels from string resources rendered as HTML, so markup in those resources
     * shows as styled text.
     */
    private fun setLabels() {
        binding.textView5.setText(
            Html.fromHtml(
                String.format(
                    this.getString(R.string.format_id_card_name)
                )
            )
        )
        binding.textView14.setText(
            Html.fromHtml(
                String.format(
                    this.getString(R.string.format_id_card_positive)
                )
            )
        )
        binding.textView7.setText(
            Html.fromHtml(
                String.format(
                    this.getString(R.string.format_id_card_number)
                )
            )
        )
        binding.textView9.setText(
            Html.fromHtml(
                String.format(
                    this.getString(R.string.format_id_card_start_date)
                )
            )
        )
        binding.textView4.setText(
            Html.fromHtml(
                String.format(
                    this.getString(R.string.format_id_card_effective_date)
                )
            )
        )
        binding.textView13.setText(
            Html.fromHtml(
                String.format(
                    this.getString(R.string.format_medical_certificate)
                )
            )
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.imageView5.id -> {
                // pictureType records which slot was tapped. It is read later, when the picked or
                // captured image returns, to route the image into setPicturePath and the
                // onIdCardRecognized flags.
                pictureType = 0
                showPictureWayDialog()
            }
            binding.imageView3.id -> {
                pictureType = 1
                showPictureWayDialog()
            }
            binding.imageView9.id -> {
                pictureType = 2
                showPictureWayDialog()
            }
            binding.constraintLayout.id -> {
                pictureType = 3
                showPictureWayDialog()
            }
            binding.textView1.id -> {
                validateAndSubmit()
            }
            binding.imageView1.id -> finish()
        }
    }

    /**
     * Only afterTextChanged is used: each edit copies the whole current text into the model,
     * including setText calls made after this method runs.
     */
    private fun bindTextWatchers() {
        binding.etUserName.addTextChangedListener(
            object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    userMessageModel?.userName = s.toString()
                }
            })

        binding.etIdCardName.addTextChangedListener(
            object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    userMessageModel?.idCardName = s.toString()
                }
            })
    }

    /**
     * Applies each saved field only when it is non-null. For pictures, the image URL is shown
     * while the server id goes into the model's Id field, so validation passes without a new
     * upload. userPictureId takes headimgurl even when it is null.
     */
    private fun fillFromUserInfo() {
        val headimgurl = userInfoModel?.data?.headimgurl
        ImageLoader.loadImage(
            this, headimgurl,
            binding.imageView9
        )
        userMessageModel?.userPictureId = headimgurl

        userInfoModel?.data?.nickname?.let {
            binding.etUserName.setText(it)
            userMessageModel?.userName = it
        }
        userInfoModel?.data?.card_up_img?.let {
            Glide.with(this).load(it).into(binding.imageView5)
            binding.imageView6.visibility = View.GONE
            userMessageModel?.idCardPositiveId = userInfoModel?.data?.card_up
        }
        userInfoModel?.data?.card_down_img?.let {
            Glide.with(this).load(it).into(binding.imageView3)
            binding.imageView4.visibility = View.GONE
            userMessageModel?.idCardNegativeId = userInfoModel?.data?.card_down
        }
        userInfoModel?.data?.username?.let {
            binding.etIdCardName.setText(it)
            userMessageModel?.idCardName = it
        }
        userInfoModel?.data?.card_number?.let {
            binding.textView6.setText(it)
            userMessageModel?.idCardNumber = it
        }
        userInfoModel?.data?.card_valid_time_begin?.let {
            binding.textView8.setText(it)
            userMessageModel?.idCardStartDate = it
        }

        userInfoModel?.data?.card_valid_time?.let {
            binding.textView2.setText(it)
            userMessageModel?.idCardEffectiveDate = it
        }

        // Runs after the card_valid_time block, so a saved is_long of "1" replaces the shown date
        // with the long-term state.
        userInfoModel?.data?.is_long?.let {
            if (userInfoModel?.data?.is_long == "1") {
                binding.textView2.setText("")
                binding.imageView2.setImageResource(R.drawable.red_circle_roundness)
                binding.textView3.setText("长期")
                binding.textView3.setTextColor(resources.getColor(R.color.line_color))
                userMessageModel?.idCardDateIsLong = "1"
                userMessageModel?.idCardEffectiveDate = "长期"
            }
        }

        userInfoModel?.data?.health_prove_img?.let {
            Glide.with(this).load(it).into(binding.imageView7)
            binding.imageView8.visibility = View.GONE
        }
        // The id is set on its own, separate from the image above, so a saved id passes validation
        // even when no image URL was saved.
        userInfoModel?.data?.health_prove?.let {
            userMessageModel?.medicalCertificateId = it
        }
        userInfoModel?.data?.town_name?.let {
            binding.textView10.setText(it)
        }

    }

    /**
     * which 0 opens the gallery with no permission check; any other value goes to the camera. If
     * the camera permission is not yet granted, a rationale dialog is shown first, and its confirm
     * continues the request.
     */
    private fun handlePictureWay(which: Int) {
        if (which == 0) {
            pickImageFromGallery()
        } else {
            val has = RxPermissions(this).isGranted("android.permission.CAMERA")
            if (has) {
                takePhotoWithPermission()
            } else {
                showPermissionRationale("我们将申请相机的使用权限用于上传照片", which)
            }
        }
    }

    private fun pickImageFromGallery() {
        pickMediaLauncher.launch("image/*")
    }

    private fun takePhotoWithPermission() {
        RxPermissions(this)
            .request("android.permission.CAMERA")
            .subscribe { granted -> onCameraPermissionResult(granted) }
    }

    /**
     * A denied permission stops with a toast. Otherwise a cache file is created and exposed
     * through FileProvider with an authority built from the package name, so the camera app can
     * write the photo there.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (!granted) {
            ToastUtils.showToast(this, "请同意对应权限")
            return
        }
        val file = ImageCompressUtils.createCacheFile(this, "camera_images", "CAMERA")
        cameraFile = file
        cameraUri = FileProvider.getUriForFile(
            this,
            packageName + ".fileprovider",
            file
        )
        cameraUri?.let { takePictureLauncher.launch(it) }
    }

    /**
     * A cancelled pick gives null, which is ignored.
     */
    private fun onPickedMedia(uri: Uri?) {
        uri?.let { dealPicture(it) }
    }

    /**
     * The dialog's confirm passes the chosen way as an Int, which handlePictureWay reads (0 for
     * the gallery).
     */
    private fun showPictureWayDialog() {
        PictureWayDialogFragment()
            .setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    handlePictureWay(data as Int)
                }

                override fun onCancel(data: Any?) {
                }
            })
            .show(supportFragmentManager, "pictureWayDialogFragment")
    }

    /**
     * Confirming repeats the choice: which 0 opens the gallery, any other value requests the
     * camera permission.
     */
    private fun showPermissionRationale(message: String, which: Int) {
        DefaultHintMessageDialogFragment(message)
            .setCancelOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    if (which == 0) {
                        pickImageFromGallery()
                    } else {
                        takePhotoWithPermission()
                    }
                }

                override fun onCancel(data: Any?) {
                }
            })
            .show(supportFragmentManager, "requestPermissionDialog")
    }

    /**
     * Copies the fields to locals before clearing them. A failed or cancelled capture deletes the
     * cache file, and a successful one hands it to dealPicture for deletion after compression.
     */
    private fun onTakePictureResult(success: Boolean) {
        val uri = cameraUri
        val file = cameraFile
        if (success && uri != null) {
            dealPicture(uri, file)
        } else {
            file?.delete()
        }
        cameraFile = null
        cameraUri = null
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled when the activity is destroyed. The camera
     * temp file is deleted and loading is dismissed in finally, whether or not compression
     * succeeded. setPicturePath runs only when a compressed path exists, using pictureType as it
     * is at that moment.
     */
    private fun dealPicture(uri: Uri, tempToDelete: File? = null) {
        lifecycleScope.launch {
            showLoading()
            var path: String? = null
            try {
                val compressed = ImageCompressUtils.compressToCacheFile(
                    this@EditUserMessageActivity,
                    uri
                )
                path = compressed.absolutePath
            } catch (e: Exception) {
                ToastUtils.showToast(this@EditUserMessageActivity, "图片处理失败，请重新选择")
            } finally {
                tempToDelete?.delete()
                dismissLoading()
            }

            path?.let { setPicturePath(it) }
        }
    }


    /**
     * Slots 0 and 1 store the path, show it, and send it for recognition at once with the slot
     * number as a string. Slots 2 and 3 only store the path for the chain in validateAndSubmit.
     * Any other pictureType is ignored.
     */
    private fun setPicturePath(path: String) {
        when (pictureType) {
            0 -> {
                binding.imageView6.visibility = View.GONE
                userMessageModel?.idCardPositivePath = path
                Glide.with(applicationContext).load(path).into(binding.imageView5)
                presenter?.uploadIdCardImage(pictureType.toString(), path, userId!!)
            }

            1 -> {
                binding.imageView4.visibility = View.GONE
                userMessageModel?.idCardNegativePath = path
                Glide.with(applicationContext).load(path).into(binding.imageView3)
                presenter?.uploadIdCardImage(pictureType.toString(), path, userId!!)
            }

            2 -> {
                userMessageModel?.userPicturePath = path
                ImageLoader.loadImage(
                    this,
                    path, binding.imageView9
                )
            }

            3 -> {
                userMessageModel?.medicalCertificatePath = path
                Glide.with(applicationContext).load(path).into(binding.imageView7)
            }
        }
    }

    /**
     * The first three checks accept either a pending Path or a saved Id for a picture. The text
     * checks then run in form order, and only the first failure is shown.
     */
    private fun validateAndSubmit() {
        // Both flag pairs start true and are changed only in onIdCardRecognized: a response code of 3
        // clears the submit flag for that side, any other failing code clears the picture flag,
        // and code 1 sets both back to true. A side rejected once blocks submission until a new
        // picture for that side gets code 1.
        if (frontPicOk && backPicOk) {
            if (frontSubmitOk && backSubmitOk) {
                if (TextUtils.isEmpty(userMessageModel?.idCardPositivePath) &&
                    TextUtils.isEmpty(userMessageModel?.idCardPositiveId)
                ) {
                    ToastUtils.showToast(this, "请选择身份证正面照片")
                } else if (TextUtils.isEmpty(userMessageModel?.idCardNegativePath) &&
                    TextUtils.isEmpty(userMessageModel?.idCardNegativeId)
                ) {
                    ToastUtils.showToast(this, "请选择身份证反面照片")
                } else if (TextUtils.isEmpty(userMessageModel?.medicalCertificatePath) &&
                    TextUtils.isEmpty(userMessageModel?.medicalCertificateId)
                ) {
                    ToastUtils.showToast(this, "请选择健康证明")
                } else if (TextUtils.isEmpty(userMessageModel?.idCardName)) {
                    ToastUtils.showToast(this, "请输入名字")
                } else if (TextUtils.isEmpty(userMessageModel?.idCardNumber)) {
                    ToastUtils.showToast(this, "身份证信息不完整")
                } else if (TextUtils.isEmpty(userMessageModel?.idCardStartDate)) {
                    ToastUtils.showToast(this, "请选择身份证开始时间")
                } else if (TextUtils.isEmpty(userMessageModel?.idCardEffectiveDate)) {
                    ToastUtils.showToast(this, "请选择身份证结束时间")
                } else {
                    // Pending pictures are uploaded one after another; each upload callback
                    // continues with the next one and the last step submits the form.
                    if (!TextUtils.isEmpty(userMessageModel?.userPicturePath)) {
                        uploadType = 0
                        presenter?.uploadPictureBoth(File(userMessageModel?.userPicturePath))
                    } else if (!TextUtils.isEmpty(userMessageModel?.idCardPositivePath)) {
                        uploadType = 1
                        presenter?.uploadPictureAndNotify(File(userMessageModel?.idCardPositivePath))
                    } else if (!TextUtils.isEmpty(userMessageModel?.idCardNegativePath)) {
                        uploadType = 2
                        presenter?.uploadPicture(File(userMessageModel?.idCardNegativePath))
                    } else if (!TextUtils.isEmpty(userMessageModel?.medicalCertificatePath)) {
                        uploadType = 3
                        presenter?.uploadPictureToFeedback(File(userMessageModel?.medicalCertificatePath))
                    } else {
                        submitUserMessage()
                    }
                }
            } else {
                ToastUtils.showToast(this, "上传照片中不包含身份证信息~")
            }
        } else {
            ToastUtils.showToast(this, "身份证提交次数达到上限，请明天重试")
        }
    }

    /**
     * Builds the form only from non-null model values, so local paths are never sent and a missing
     * Id leaves its key out.
     */
    private fun submitUserMessage() {
        val map = HashMap<String, String>()
        userMessageModel?.userPictureId?.let { map["headimgurl"] = it }
        userMessageModel?.userName?.let { map["nickname"] = it }
        userMessageModel?.idCardPositiveId?.let { map["card_up"] = it }
        userMessageModel?.idCardNegativeId?.let { map["card_down"] = it }
        userMessageModel?.idCardName?.let { map["username"] = it }
        userMessageModel?.idCardNumber?.let { map["card_number"] = it }
        userMessageModel?.idCardStartDate?.let { map["card_valid_time_begin"] = it }
        userMessageModel?.medicalCertificateId?.let { map["health_prove"] = it }

        // card_valid_time is sent whenever an effective date exists, and is_long only when the
        // flag is "1". For example, a card with the long-term flag sends is_long "1" with the
        // long-term literal as card_valid_time, while flag "0" sends only the date.
        userMessageModel?.idCardEffectiveDate?.let {
            if (userMessageModel?.idCardDateIsLong == "1") {
                map["is_long"] = userMessageModel?.idCardDateIsLong!!
            }
            map["card_valid_time"] = it
        }
        presenter?.uploadRunData(map)
    }

    companion object {
        /**
         * Puts the JSON under the "userInfo" key that initListeners parses into UserInfoModel.
         */
        fun createIntent(context: Context, userInfoJson: String): Intent {
            val intent = Intent(context, EditUserMessageActivity::class.java)
            intent.putExtra("userInfo", userInfoJson)
            return intent
        }
    }
}
