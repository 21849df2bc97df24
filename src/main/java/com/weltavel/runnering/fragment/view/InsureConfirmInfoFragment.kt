/*
 * Collects a runner's ID card photos and fields, uploads them, and then moves to a payment page. A
 * tap on either card image sets side; the gallery or the camera then yields a URI that is
 * compressed, previewed and sent for recognition. The recognition reply fills the name, number and
 * validity dates into both the views and the shared userMessage. On submit, userMessage is
 * validated, each local image is uploaded in turn (avatar, front, back) across the presenter
 * callbacks, and the form is posted. onFormSubmitted with code 1 fetches order info, and
 * onOrderInfo opens the pay URL. presenter exists only after onActivityStatus; until then every
 * presenter?. call does nothing.
 */
package com.weltavel.runnering.fragment.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.network.GsonUtils
import app.order.RunApiClient
import app.screenshot.Constants
import app.screenshot.ImageCompressUtils
import app.screenshot.ToastUtils
import broadcast.BroadcastHelper
import callback.DialogCallback
import com.bumptech.glide.Glide
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.UserInfoModel
import com.weltavel.runnering.activity.model.UserMessageModel
import com.weltavel.runnering.activity.view.H5PayActivity
import com.weltavel.runnering.activity.view.NavigatorActivity
import com.weltavel.runnering.databinding.FragmentInsureConfirmInfoBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.runnering.utils.dialog.PictureWayDialogFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import loading.LoadingDialog
import org.json.JSONException
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.File
import java.util.HashMap

class InsureConfirmInfoFragment : KtMvpBaseFragment(), View.OnClickListener, RunApiClient.OrderView {

    /**
     * Read again by showPicture and onIdCardRecognized, so it must stay fixed from the tap until
     * the recognition reply arrives.
     */
    private var side = 0// 0正面  1反面

    private var mmkvUserId: String? = null
    private var kv: MMKV? = null

    private var loadingDialog: LoadingDialog? = null

    private var userInfo: UserInfoModel? = null
    private var userMessage: UserMessageModel? = null

    /**
     * Records which image the upload chain is sending: 0 avatar, 1 front, 2 back.
     */
    private var uploadType = 0// 0上传 1身份证前 2为身份证后
    /**
     * A non-empty value makes the submit tap show the already-bought dialog instead of validating;
     * resetOrderSn sets it back to "".
     */
    private var orderSn: String? = null
    private var flowOrderSn: String? = null
    /**
     * Starts from the MMKV cache and is then replaced by each onMessageCount reply; only "0"
     * allows submitting.
     */
    private var insureStatus: String? = null

    private var token: String? = null
    private var userId: String? = null

    private lateinit var binding: FragmentInsureConfirmInfoBinding
    private var presenter: RunApiClient? = null
    /**
     * Set just before the camera launch and read, then cleared, in the TakePicture callback, so it
     * lives only for one capture.
     */
    private var tempCameraFile: File? = null
    private var cameraUri: Uri? = null

    /**
     * Gallery picks are compressed straight from the content URI; there is no temporary file to
     * delete here.
     */
    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { compressAndUpload(it) }
        }

    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            val imageUri = cameraUri
            val file = tempCameraFile
            if (success && imageUri != null) {
                // The temp file is passed along so that compressAndUpload deletes it only after
                // compression has read it.
                compressAndUpload(imageUri, file)
            } else {
                // A cancelled or failed capture leaves an unused cache file, which is removed
                // here.
                file?.delete()
            }
            tempCameraFile = null
            cameraUri = null
        }

    // 身份证前
    private var submitFrontInfo = true
    // 身份证后
    private var submitBackInfo = true

    /**
     * Set false by a code 3 recognition reply for that side (the image holds no card info) and
     * back to true by a code 1 reply.
     */
    private var positiveImg = true
    private var negativeImg = true

    override fun initView(view: View): View {
        return FragmentInsureConfirmInfoBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_insure_confirm_info
    }

    override fun onActivityStatus(isActive: Boolean) {
        // A new RunApiClient is built on every call, and this fragment is registered as its
        // OrderView so that replies come back to the callbacks below.
        presenter = RunApiClient().also { it.setOrderView(this) }
        presenter?.refreshMessages()
    }

    override fun initData() {
        // The "runner" store is opened in multi-process mode, so values written by other processes
        // are visible here.
        kv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        mmkvUserId = kv?.decodeString("id", "")

        insureStatus = kv?.decodeString("insureStatus", "")

        loadingDialog = LoadingDialog(activity)
        // Registered here and unregistered in onDestroy, so that pay results that arrive while
        // this fragment exists trigger resetOrderSn.
        registerPayReceivers()

        kv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        token = kv?.decodeString("token", "")
        userId = kv?.decodeString("id", "")

        userMessage = UserMessageModel()

        binding.imageView4.setOnClickListener(this)
        binding.imageView2.setOnClickListener(this)
        binding.textView8.setOnClickListener(this)
        binding.textView3.setOnClickListener(this)
        binding.textView2.setOnClickListener(this)
        binding.textView1.setOnClickListener(this)
        binding.imageView1.setOnClickListener(this)
        setHints()
        addNameWatcher()
    }

    override fun onClick(view: View?) {
        val viewId = view?.id

        if (viewId == binding.imageView4.id) {
            side = 0
            showPictureWayDialog()
        } else if (viewId == binding.imageView2.id) {
            side = 1
            showPictureWayDialog()
        } else if (viewId == binding.textView1.id) {
            // TextUtils.isEmpty treats both null and "" as empty. For example, insureStatus "0"
            // with orderSn "" validates and submits, while insureStatus "1" or null shows the
            // go-take-orders dialog.
            if (insureStatus == "0" && TextUtils.isEmpty(orderSn)) {
                validateAndSubmit()
            } else {
                val confirmDialog = ConfirmMessageDialogFragment("今天已购买保险，请去接单吧~")
                confirmDialog.setConfirmText("知道了")
                confirmDialog.setCancelOnTouchOutside(true)
                confirmDialog.setCallback(object : DialogCallback {
                    override fun onCancel(data: Any?) {
                        // 取消
                    }

                    override fun onConfirm(data: Any?) {
                        // Confirming leaves this form for NavigatorActivity.
                        val navigatorIntent = Intent(activity, NavigatorActivity::class.java)
                        startActivity(navigatorIntent)
                    }
                })
                confirmDialog.show(childFragmentManager, "confirmMessageDialog")
            }
        }
    }

    override fun onDestroy() {
        try {
            // Any exception from unregistering is swallowed, so destruction always reaches
            // super.onDestroy.
            BroadcastHelper.getInstance(activity).unregister(Constants.alipayInsureSuccessTag, payResultReceiver)
            BroadcastHelper.getInstance(activity).unregister(Constants.alipayInsureFailTag, payResultReceiver)
            BroadcastHelper.getInstance(activity).unregister(Constants.alipayInsureSuccessAction, payResultReceiver)
            BroadcastHelper.getInstance(activity).unregister(Constants.alipayInsureFailAction, payResultReceiver)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 刷新信息
        lifecycleScope.launchWhenResumed {
            // userInfo is set only by a successful onRunningInfo, so the count is refreshed on
            // resume only after the profile has loaded once.
            if (userInfo != null) {
                presenter?.fetchMessageCount()
            }
        }
    }

    @Throws(JSONException::class)
    override fun onFormSubmitted(payload: String) {
        // A malformed payload makes JSONObject throw JSONException, which is declared and not
        // caught here.
        val root = JSONObject(payload)
        if (root.optInt("code") == 1) {
            presenter?.fetchOrderInfo()
        } else {
            // Status 0 keeps the dialog up on outside taps, and its confirm does nothing.
            showConfirmDialog(root.optString("info"), 0)
        }
    }

    override fun onOrderInfo(payload: String) {
        try {
            val obj = JSONObject(payload)
            val code = obj.optInt("code")
            val data = obj.optJSONObject("data")

            if (code == 1) {
                val payUrl = data.optString("payUrl")
                // payUrl is taken from data and opened in H5PayActivity; any parse error is
                // swallowed by the catch below.
                startActivity(H5PayActivity.createIntent(requireActivity(), payUrl))
            } else {
                showConfirmDialog(obj.optString("info"), 0)
            }
        } catch (e: Exception) {
        }
    }

    override fun onError(throwable: Throwable) {
    }

    override fun onRunningInfo(payload: String) {
        try {
            val root = JSONObject(payload)
            if (root.optInt("code") == 1) {
                // The full payload is parsed again into UserInfoModel, and fillUserInfo pushes its
                // data into the views and userMessage.
                userInfo = GsonUtils.fromJson(payload, UserInfoModel::class.java)
                fillUserInfo()
            } else {
                ToastUtils.showToast(activity, root.optString("info"))
            }
        } catch (e: Exception) {
        }
    }

    override fun onBothPictureUploaded(payload: String) {
        try {
            val root = JSONObject(payload)
            // A missing code reads as -1, so only an explicit 1 continues the chain; any other
            // reply stops it silently.
            if (root.optInt("code", -1) == 1) {
                val dataObj = root.getJSONObject("data")
                dataObj.optString("pic_id")
                val picUrl = dataObj.optString("pic_url")
                // pic_url, not pic_id, is stored as userPictureId, and submitIdCardInfo later
                // sends it as headimgurl.
                userMessage?.userPictureId = picUrl

                // Continues with the first local image still pending: front, else back, else the
                // form itself.
                if (!TextUtils.isEmpty(userMessage?.idCardPositivePath)) {
                    uploadType = 1
                    val positiveFile = File(userMessage?.idCardPositivePath)
                    presenter?.uploadPictureAndNotify(positiveFile)
                } else {
                    if (!TextUtils.isEmpty(userMessage?.idCardNegativePath)) {
                        uploadType = 2
                        val negativeFile = File(userMessage?.idCardNegativePath)
                        presenter?.uploadPicture(negativeFile)
                    } else {
                        submitIdCardInfo()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onNotifyPictureUploaded(payload: String) {
        try {
            val root = JSONObject(payload)
            if (root.optInt("code", -1) == 1) {
                val dataObj = root.getJSONObject("data")
                val picId = dataObj.optString("pic_id")
                dataObj.optString("pic_url")
                // Stores the front image's server id, which submitIdCardInfo sends as card_up.
                userMessage?.idCardPositiveId = picId

                // Uploads the back image next if it has a local path; otherwise the form is
                // submitted at once.
                if (!TextUtils.isEmpty(userMessage?.idCardNegativePath)) {
                    uploadType = 2
                    presenter?.uploadPicture(File(userMessage?.idCardNegativePath))
                } else {
                    submitIdCardInfo()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onPictureUploaded(payload: String) {
        try {
            val root = JSONObject(payload)
            if (root.optInt("code", -1) == 1) {
                val dataObj = root.getJSONObject("data")
                val picId = dataObj.optString("pic_id")
                dataObj.optString("pic_url")
                // The back image is the last upload, so the form is submitted right after its id
                // is stored.
                userMessage?.idCardNegativeId = picId
                submitIdCardInfo()
            }
        } catch (e: Exception) {
        }
    }

    override fun onIdCardRecognized(payload: String) {
        try {
            val root = JSONObject(payload)
            if (root.optInt("code") == 1) {
                // Code 1 re-enables both flags for the side just uploaded. For example, with side
                // 1 both submitBackInfo and negativeImg become true.
                if (side == 0) submitFrontInfo = true
                if (side == 1) submitBackInfo = true
                if (side == 0) positiveImg = true
                if (side == 1) negativeImg = true

                val dataObj = root.optJSONObject("data")
                if (dataObj != null) {
                    if (!TextUtils.isEmpty(dataObj.optString("name"))) {
                        // setText fires the watcher from addNameWatcher, which is how the
                        // recognized name reaches userMessage.idCardName.
                        binding.etIdCardName.setText(dataObj.optString("name"))
                    }
                    if (!TextUtils.isEmpty(dataObj.optString("idcard"))) {
                        binding.textView6.setText(dataObj.optString("idcard"))
                        userMessage?.idCardNumber = dataObj.optString("idcard")
                    }
                    if (!TextUtils.isEmpty(dataObj.optString("begin_time"))) {
                        userMessage?.idCardStartDate = dataObj.optString("begin_time")
                        binding.textView8.text = userMessage?.idCardStartDate
                    }
                    if (!TextUtils.isEmpty(dataObj.optString("end_time"))) {
                        // The long-term marker stores isLong "1", clears the end-date text and
                        // shows the selected drawable. Any other end_time is shown as a date with
                        // isLong "0".
                        if ("长期" == dataObj.optString("end_time")) {
                            userMessage?.idCardDateIsLong = "1"
                            userMessage?.idCardEffectiveDate = dataObj.optString("end_time")

                            binding.textView2.text = ""

                            binding.textView3.setTextColor(resources.getColor(R.color.color_B4))
                            binding.textView2.setTextColor(resources.getColor(R.color.color_33))
                            binding.imageView1.setImageResource(R.drawable.shape_select_on)
                        } else {
                            userMessage?.idCardDateIsLong = "0"
                            userMessage?.idCardEffectiveDate = dataObj.optString("end_time")

                            binding.textView2.text = userMessage?.idCardEffectiveDate
                            binding.textView2.setTextColor(resources.getColor(R.color.black))
                            binding.imageView1.setImageResource(R.drawable.shape_select_off)
                            binding.textView3.setTextColor(resources.getColor(R.color.color_33))
                        }
                    }
                }
            } else if (root.optInt("code") == 3) {
                // Code 3 marks that side's image as having no card info; validateAndSubmit then
                // blocks submission until a later code 1 reply for the same side.
                if (side == 0) positiveImg = false
                if (side == 1) negativeImg = false
                val message = root.optString("info")
                ToastUtils.showToast(activity, message)
            } else {
                // Any other non-1 code marks that side as out of attempts, which blocks submission
                // through submitFrontInfo or submitBackInfo.
                if (side == 0) submitFrontInfo = false
                if (side == 1) submitBackInfo = false
                val message = root.optString("info")
                ToastUtils.showToast(activity, message)
            }
        } catch (e: Exception) {
        }
    }

    override fun onMessageCount(payload: String) {
        try {
            val model = GsonUtils.fromJson(payload, UserInfoModel::class.java)
            model?.data?.let { data ->
                data.order_sn?.let { orderSn = it }
            }
            model?.data?.let { data ->
                data.flow_order_sn?.let { flowOrderSn = it }
            }
            // Unlike the order numbers, insure is always overwritten, so a reply without it leaves
            // insureStatus null and blocks submitting.
            insureStatus = model?.data?.insure
        } catch (e: Exception) {
        }
    }

    private fun launchPicker() {
        pickMediaLauncher.launch("image/*")
    }

    private fun handlePictureWay(which: Int) {
        // 0 means the gallery and any other value means the camera, as delivered by
        // PictureWayDialogFragment's confirm.
        if (which == 0) {
            launchPicker()
        } else {
            val permissionRequester = RxPermissions(this)
            if (permissionRequester.isGranted(Manifest.permission.CAMERA)) {
                // When the permission is already granted, the request below goes straight on to
                // creating the file and launching the camera.
                requestCameraPermission()
            } else {
                // When not yet granted, the rationale is shown first, and its confirm then calls
                // requestCameraPermission.
                showPermissionRationale("我们将申请相机的使用权限用于上传照片", which)
            }
        }
    }

    private fun requestCameraPermission() {
        RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe { allGranted ->
                if (!allGranted) {
                    ToastUtils.showToast(activity, "请同意对应权限")
                    return@subscribe
                }
                val imagePath = "camera_images"
                val imageName = "CAMERA"
                // The temp file is created only after the grant, so a refusal leaves no file
                // behind.
                tempCameraFile = ImageCompressUtils.createCacheFile(requireContext(), imagePath, imageName)
                // The authority is packageName plus ".fileprovider" and must match a FileProvider
                // declared for the app, or getUriForFile throws.
                cameraUri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.fileprovider",
                    tempCameraFile!!
                )
                cameraUri?.let { takePictureLauncher.launch(it) }
            }
    }

    private fun compressAndUpload(uri: Uri, toDelete: File? = null) {
        // Runs in the fragment's lifecycle scope, so the work stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            showLoading()
            var compressed: String? = null
            try {
                compressed = ImageCompressUtils.compressToCacheFile(requireContext(), uri).absolutePath
            } catch (e: Exception) {
                ToastUtils.showToast(activity, "图片处理失败，请重新选择")
            } finally {
                toDelete?.delete()
                dismissLoading()
            }
            // compressed stays null after a failure, so nothing is previewed or uploaded in that
            // case.
            compressed?.let { showPicture(it) }
        }
    }

    /**
     * Uses the current value of side, which was set when the front (imageView4) or back
     * (imageView2) image was tapped. It is sent as "0" or "1". onIdCardRecognized reads side again,
     * so it must not change before that reply arrives.
     */
    private fun showPicture(path: String) {
        when (side) {
            0 -> {
                binding.imageView5.visibility = View.GONE
                userMessage?.idCardPositivePath = path

                // Glide is given the application context only while the fragment is attached; the
                // upload call below runs either way.
                if (activity != null) {
                    Glide.with(requireActivity().applicationContext)
                        .load(path)
                        .into(binding.imageView4)
                }
                // userId comes from initData, so this must only run after initData.
                presenter?.uploadIdCardImage(side.toString(), path, userId!!)
            }

            1 -> {
                binding.imageView3.visibility = View.GONE
                userMessage?.idCardNegativePath = path

                // Unlike side 0, requireActivity throws here if the fragment is detached.
                val activity = requireActivity()
                Glide.with(activity.applicationContext)
                    .load(path)
                    .into(binding.imageView2)
                presenter?.uploadIdCardImage(side.toString(), path, userId!!)
            }
        }
    }

    private fun submitIdCardInfo() {
        val params = HashMap<String, String>()
        // Only non-null fields become params, so an image that was never uploaded adds no card_up
        // or card_down key.
        userMessage?.userPictureId?.let { params["headimgurl"] = it }
        userMessage?.userName?.let { params["nickname"] = it }
        userMessage?.idCardPositiveId?.let { params["card_up"] = it }
        userMessage?.idCardNegativeId?.let { params["card_down"] = it }
        userMessage?.idCardName?.let { params["username"] = it }
        userMessage?.idCardNumber?.let { params["card_number"] = it }
        userMessage?.idCardStartDate?.let { params["card_valid_time_begin"] = it }
        userMessage?.idCardEffectiveDate?.let { date ->
            if (userMessage?.idCardDateIsLong == "1") params["is_long"] = userMessage?.idCardDateIsLong!!
            params["card_valid_time"] = date
        }
        // token and userId are read in initData; the !! assertions throw if either is null.
        params["t_token"] = token!!
        params["id"] = userId!!
        presenter?.uploadRunData(params)
    }

    private fun setHints() {
        val hintTemplate = getString(R.string.format_id_card_name)
        // String.format with no arguments only processes format escapes; Html.fromHtml then
        // renders the markup held in each string resource.
        val formattedHint = String.format(hintTemplate)
        binding.textView5.text = Html.fromHtml(formattedHint)

        val hintTemplate3 = getString(R.string.format_id_card_positive)
        val formattedHint3 = String.format(hintTemplate3)
        binding.textView12.text = Html.fromHtml(formattedHint3)

        val hintTemplate2 = getString(R.string.format_id_card_number)
        val formattedHint2 = String.format(hintTemplate2)
        binding.textView7.text = Html.fromHtml(formattedHint2)

        val hintTemplate4 = getString(R.string.format_id_card_start_date)
        val formattedHint4 = String.format(hintTemplate4)
        binding.textView9.text = Html.fromHtml(formattedHint4)

        val hintTemplate1 = getString(R.string.format_id_card_effective_date)
        val formattedHint1 = String.format(hintTemplate1)
        binding.textView4.text = Html.fromHtml(formattedHint1)
    }

    private val payResultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Every one of the four registered pay-result keys lands here, and each one clears the
            // order numbers and refetches the status.
            resetOrderSn()
        }
    }

    private fun registerPayReceivers() {
        BroadcastHelper.getInstance(activity)
            .register(Constants.alipayInsureSuccessTag, payResultReceiver)
        BroadcastHelper.getInstance(activity)
            .register(Constants.alipayInsureSuccessAction, payResultReceiver)
        BroadcastHelper.getInstance(activity)
            .register(Constants.alipayInsureFailTag, payResultReceiver)
        BroadcastHelper.getInstance(activity)
            .register(Constants.alipayInsureFailAction, payResultReceiver)
    }

    override fun showLoading() {
        // The isShowing checks keep repeated calls from showing or dismissing the dialog twice.
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
    }

    override fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    fun resetOrderSn() {
        // Clearing to "" re-enables the submit branch in onClick, provided the refetched
        // insureStatus is "0".
        orderSn = ""
        flowOrderSn = ""
        presenter?.fetchMessageCount()
    }

    private fun addNameWatcher() {
        binding.etIdCardName.addTextChangedListener(object : TextWatcher {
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
                // Keeps userMessage.idCardName in step with every edit, including text set by
                // code, because validateAndSubmit reads the model and not the view.
                userMessage?.idCardName = s.toString()
            }
        })
    }

    private fun showConfirmDialog(message: String, status: Int) {
        // Only status 1 lets an outside tap dismiss the dialog and makes confirm finish the
        // activity; every call shown here passes 0.
        val cancelOm = (status == 1)
        val dialog = ConfirmMessageDialogFragment(message)
        dialog.setCancelOnTouchOutside(cancelOm)
        dialog.setCallback(object : DialogCallback {
            override fun onCancel(data: Any?) {
            }

            override fun onConfirm(data: Any?) {
                if (status == 1) {
                    activity?.finish()
                }
            }
        })
            .show(childFragmentManager, "confirmMessageDialog")
    }

    private fun validateAndSubmit() {
        // The checks run in a fixed order, and the first failing one shows its toast and returns.
        if (!submitFrontInfo || !submitBackInfo) {
            ToastUtils.showToast(activity, "身份证提交次数达到上限，请明天重试")
            return
        }

        if (!positiveImg || !negativeImg) {
            ToastUtils.showToast(activity, "上传照片中不包含身份证信息~")
            return
        }

        // A side passes if it has either a local path or a server id from fillUserInfo.
        if (TextUtils.isEmpty(userMessage?.idCardPositivePath) && TextUtils.isEmpty(
                userMessage?.idCardPositiveId
            )
        ) {
            ToastUtils.showToast(activity, "请选择身份证正面照片")
            return
        }
        if (TextUtils.isEmpty(userMessage?.idCardNegativePath) && TextUtils.isEmpty(
                userMessage?.idCardNegativeId
            )
        ) {
            ToastUtils.showToast(activity, "请选择身份证反面照片")
            return
        }
        if (TextUtils.isEmpty(userMessage?.idCardName)) {
            ToastUtils.showToast(activity, "请输入名字")
            return
        }
        if (TextUtils.isEmpty(userMessage?.idCardNumber)) {
            ToastUtils.showToast(activity, "请输入身份证号")
            return
        }
        if (TextUtils.isEmpty(userMessage?.idCardStartDate)) {
            ToastUtils.showToast(activity, "请选择身份证开始时间")
            return
        }
        if (TextUtils.isEmpty(userMessage?.idCardEffectiveDate)) {
            ToastUtils.showToast(activity, "请选择身份证结束时间")
            return
        }

        // The chain starts at the first local file present. For example, no avatar path plus a
        // front path gives uploadType 1 and uploads the front; server ids alone skip straight to
        // submitIdCardInfo.
        if (!TextUtils.isEmpty(userMessage?.userPicturePath)) {
            uploadType = 0
            val avatarFile = File(userMessage?.userPicturePath)
            presenter?.uploadPictureBoth(avatarFile)
        } else {
            if (!TextUtils.isEmpty(userMessage?.idCardPositivePath)) {
                uploadType = 1
                val positiveFile = File(userMessage?.idCardPositivePath)
                presenter?.uploadPictureAndNotify(positiveFile)
            } else {
                if (!TextUtils.isEmpty(userMessage?.idCardNegativePath)) {
                    uploadType = 2
                    val negativeFile = File(userMessage?.idCardNegativePath)
                    presenter?.uploadPicture(negativeFile)
                } else {
                    submitIdCardInfo()
                }
            }
        }
    }

    private fun showPictureWayDialog() {
        val pictureDialog = PictureWayDialogFragment()
        pictureDialog.setCanceledOnTouchOutside(true)
        pictureDialog.setCallback(object : DialogCallback {
            override fun onCancel(data: Any?) {
            }

            override fun onConfirm(data: Any?) {
                // The cast assumes PictureWayDialogFragment confirms with an Int.
                handlePictureWay(data as Int)
            }
        }).show(childFragmentManager, "pictureWayDialogFragment")
    }

    private fun showPermissionRationale(description: String, way: Int) {
        val hintDialog = DefaultHintMessageDialogFragment(description)
        // The rationale cannot be dismissed by an outside tap, so the user must choose explicitly.
        hintDialog.setCancelOnTouchOutside(false)
        hintDialog.setCallback(object : DialogCallback {
            override fun onCancel(data: Any?) {
            }

            override fun onConfirm(data: Any?) {
                if (way == 0) {
                    launchPicker()
                } else {
                    requestCameraPermission()
                }
            }
        })
            .show(childFragmentManager, "requestPermissionDialog")
    }

    private fun fillUserInfo() {
        // Each field is copied only when non-null, so missing server values leave what the user
        // entered or what recognition filled.
        if (userInfo != null && userInfo!!.data != null) {
            if (userInfo!!.data!!.mobile != null) {
                binding.textView10.text = userInfo!!.data!!.mobile
            }
            if (userInfo!!.data!!.card_up_img != null) {
                Glide.with(this)
                    .load(userInfo!!.data!!.card_up_img)
                    .into(binding.imageView4)
                binding.imageView5.visibility = View.GONE
                // The image URL is used only for display, while card_up is kept as the id;
                // validateAndSubmit accepts that id in place of a local path.
                userMessage?.idCardPositiveId = userInfo!!.data!!.card_up
            }
            if (userInfo!!.data!!.card_down_img != null) {
                Glide.with(this)
                    .load(userInfo!!.data!!.card_down_img)
                    .into(binding.imageView2)
                binding.imageView3.visibility = View.GONE
                userMessage?.idCardNegativeId = userInfo!!.data!!.card_down
            }
            if (userInfo!!.data!!.username != null) {
                binding.etIdCardName.setText(userInfo!!.data!!.username)
                userMessage?.idCardName = userInfo!!.data!!.username
            }
            if (userInfo!!.data!!.card_number != null) {
                binding.textView6.text = userInfo!!.data!!.card_number
                userMessage?.idCardNumber = userInfo!!.data!!.card_number
            }
            if (userInfo!!.data!!.card_valid_time_begin != null) {
                binding.textView8.text = userInfo!!.data!!.card_valid_time_begin
                userMessage?.idCardStartDate = userInfo!!.data!!.card_valid_time_begin
            }
            if (userInfo!!.data!!.card_valid_time != null) {
                binding.textView2.text = userInfo!!.data!!.card_valid_time
                userMessage?.idCardEffectiveDate = userInfo!!.data!!.card_valid_time
            }
            if (userInfo!!.data!!.order_sn != null) {
                orderSn = userInfo!!.data!!.order_sn
            }
            if (userInfo!!.data!!.flow_order_sn != null) {
                flowOrderSn = userInfo!!.data!!.flow_order_sn
            }
            // A server is_long of "1" overrides the effective date with the long-term marker, even
            // when card_valid_time was set just above.
            if (userInfo!!.data!!.is_long != null && "1" == userInfo!!.data!!.is_long) {
                binding.textView3.setTextColor(resources.getColor(R.color.color_B4))
                binding.imageView1.setImageResource(R.drawable.shape_select_on)
                binding.textView3.text = "长期"
                binding.textView3.setTextColor(resources.getColor(R.color.color_B4))
                userMessage?.idCardDateIsLong = "1"
                userMessage?.idCardEffectiveDate = "长期"
            }
        }
    }

}
