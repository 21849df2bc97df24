/*
 * Shows a screen for adding or viewing a leave message on an order, where the message is a reason
 * chosen from a list plus up to three pictures. Mode "0" lets the user pick a reason, add gallery
 * or camera pictures, compress them into the cache, upload them one at a time through
 * OrderRepository and then submit the message. Mode "1" loads the stored text and pictures and
 * blocks edits. initPresenter reads the id, type and mode that initListeners takes from the
 * intent, so it depends on initListeners having run first. Repository results come back as JSON
 * strings through the callback methods, and the upload chain moves forward from each callback.
 */
package com.weltavel.runnering.activity.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import callback.DialogCallback
import callback.PictureSourceCallback
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.LeaveMessageListAdapter
import com.weltavel.runnering.activity.model.LeaveMessageListModel
import com.weltavel.runnering.activity.model.LeaveMessageModel
import com.weltavel.runnering.databinding.ActivityLeaveMessageBinding
import com.weltavel.runnering.utils.dialog.CancelOrderReasonDialogFragment
import com.weltavel.runnering.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.runnering.utils.dialog.PictureSelectDialogFragment
import com.google.gson.Gson
import app.network.GsonUtils
import kotlinx.coroutines.launch
import listener.LeaveMessageListener
import loading.LoadingDialog
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions
import app.order.OrderRepository
import statusbar.StatusBarUtils
import app.screenshot.ImageCompressUtils
import app.screenshot.ToastUtils
import java.io.File

class LeaveMessageActivity : KtMvpBaseActivity(), View.OnClickListener,
    LeaveMessageListener, OrderRepository.DeliveryLeaveMessageCallback {
    /**
     * Read from the intent; it is force-unwrapped in every load and submit call, so it must be
     * present whenever those paths run.
     */
    private var orderId: String? = null
    /**
     * Defaults to -1 when the extra is missing; only 2 selects the delivery endpoints, and any
     * other value selects the run endpoints.
     */
    private var orderType = 0
    /**
     * "0" shows the add layout and any other value shows the view layout; only "1" triggers
     * loading and blocks deleting pictures and opening the reason dialog.
     */
    private var leaveMessageMode: String? = null
    private var adapter: LeaveMessageListAdapter? = null
    private var loadingDialog: LoadingDialog? = null
    private var permissionHelper: RxPermissions? = null
    private var presenter: OrderRepository? = null
    private lateinit var binding: ActivityLeaveMessageBinding

    /**
     * Set together with cameraImageUri by launchCamera and cleared by the capture callback, so
     * they describe at most one pending capture.
     */
    private var cameraImageFile: File? = null
    private var cameraImageUri: Uri? = null
    /**
     * Comma-joined pic_id values returned by the server, built up during one submit and reset at
     * the start of the next.
     */
    private var uploadedPicIds = ""
    /**
     * Holds local compressed file paths, or the loaded image urls in view mode; the adapter is
     * given this same list, so changes show after a notify call.
     */
    private val pictureList: MutableList<String> = ArrayList()
    /**
     * Queue of paths still to upload; its head is the file currently being sent.
     */
    private val pendingUploads: MutableList<String> = ArrayList()
    /**
     * Reason choices for the dialog, filled by onLeaveMessageDetailLoaded.
     */
    private var reasonList: List<String> = ArrayList()

    /**
     * A pick may hold any number of pictures; addPictures keeps only as many as there are free
     * slots.
     */
    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            addPictures(uris)
        }

    /**
     * A successful capture passes its file as a temp file, so addPictures deletes it after
     * compressing; a failed capture deletes it at once, and both cases clear the pending fields.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            val uri = cameraImageUri
            val file = cameraImageFile
            if (success && uri != null) {
                addPictures(listOf(uri), listOfNotNull(file))
            } else {
                file?.delete()
            }
            cameraImageFile = null
            cameraImageUri = null
        }

    /**
     * binding is lateinit, so any method that touches views needs this to have run first.
     */
    override fun getContentView(): View {
        binding = ActivityLeaveMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * In view mode, an orderType of 2 loads the message list, and any other type loads the message
     * detail.
     */
    override fun initPresenter(isRestored: Boolean) {
        presenter = OrderRepository()
        presenter!!.setDeliveryLeaveMessageCallback(this)
        presenter?.loadOrderList()
        if ("1" == leaveMessageMode) {
            if (orderType != 2) {
                presenter?.loadLeaveMessageDetail(orderId!!)
            } else {
                presenter?.loadLeaveMessageList(orderId!!)
            }
        }
    }

    override fun initListeners() {
        // The keys match those written by createIntent.
        orderId = intent.getStringExtra("orderId")
        orderType = intent.getIntExtra("orderType", -1)
        leaveMessageMode = intent.getStringExtra("isLeaveMessage")
        permissionHelper = RxPermissions(this@LeaveMessageActivity)
        loadingDialog = LoadingDialog(this)

        // Add mode hides firstText; view mode also hides secondText and the submit button
        // sixthText, so a viewed message cannot be resubmitted.
        if ("0" == leaveMessageMode) {
            binding.seventhText.setText("添加留言")
            binding.firstText.setVisibility(View.GONE)
        } else {
            binding.seventhText.setText("查看留言")
            binding.firstText.setVisibility(View.VISIBLE)
            binding.secondText.setVisibility(View.GONE)
            binding.sixthText.setVisibility(View.GONE)
        }
        @Suppress("DEPRECATION")
        val formatText = String.format(getString(R.string.format_leave_message_hint))
        binding.fifthText.setText(Html.fromHtml(formatText))
        @Suppress("DEPRECATION")
        val picStr = String.format(getString(R.string.format_upload_image))
        binding.eighthText.setText(Html.fromHtml(picStr))

        // Three-column grid; nested scrolling is turned off so the grid scrolls with its parent.
        adapter = LeaveMessageListAdapter(
            pictureList, this
        )
        adapter!!.setLeaveMessageType(leaveMessageMode)
        binding.messageList.setLayoutManager(GridLayoutManager(this, 3))
        binding.messageList.setAdapter(adapter)
        binding.messageList.setNestedScrollingEnabled(false)
        adapter?.setListener(this)
        binding.firstImage.setOnClickListener(this)
        binding.firstLayout.setOnClickListener(this)
        binding.secondText.setOnClickListener(this)
        binding.sixthText.setOnClickListener(this)
        binding.firstText.setOnClickListener(this)
    }

    /**
     * Caps the batch at the free slots: with 2 pictures held and 3 chosen, remaining is 1, so only
     * the first uri is kept and the limit toast shows. The kept pictures are compressed one by one
     * inside a coroutine, and their paths are appended in order.
     */
    private fun addPictures(uris: List<Uri>, tempFiles: List<File> = emptyList()) {
        if (uris.isEmpty()) return

        val remaining = MAX_PICTURES - pictureList.size
        if (remaining <= 0) {
            ToastUtils.showToast(this, "最多上传${MAX_PICTURES}张图片")
            return
        }
        val urisToProcess = uris.take(remaining)
        if (uris.size > urisToProcess.size) {
            ToastUtils.showToast(this, "最多上传${MAX_PICTURES}张图片")
        }
        // lifecycleScope cancels this work when the activity is destroyed.
        lifecycleScope.launch {
            showLoading()
            try {
                urisToProcess.forEach { uri ->
                    val compressedFile = ImageCompressUtils.compressToCacheFile(
                        this@LeaveMessageActivity,
                        uri
                    )
                    pictureList.add(compressedFile.absolutePath)
                }
                // 一次性更新UI
                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                Log.e("logzz","图片处理"+e)
                ToastUtils.showToast(this@LeaveMessageActivity, "图片处理失败，请重新选择")
            } finally {
                // Runs whether compression worked or not, so camera temp files never outlive this
                // batch.
                tempFiles.forEach { it.delete() }
                dismissLoading()
            }
        }
    }

    private fun onPictureSourceChosen(source: Int) {
        // 0 picks from the gallery, anything else uses the camera
        if (source == 0) {
            pickFromGallery()
        } else {
            // The camera is opened at once if already permitted; otherwise an explanation dialog
            // comes before the system request.
            val cameraHelper = RxPermissions(this)
            if (cameraHelper.isGranted(Manifest.permission.CAMERA)) {
                launchCamera()
            } else {
                requestCameraPermission("我们将申请相机的使用权限用于上传照片")
            }
        }
    }


    /**
     * Each capture gets its own cache file named by the current time in milliseconds; the folder
     * is created on first use.
     */
    private fun createCameraImageFile(): File {
        val dir = File(cacheDir, CAMERA_IMAGE_DIR).apply { if (!exists()) mkdirs() }
        return File(dir, "CAMERA_${System.currentTimeMillis()}.jpg")
    }

    /**
     * Checking here avoids opening the picker when no slot is free; addPictures still trims
     * whatever comes back.
     */
    private fun pickFromGallery() {
        if (pictureList.size >= MAX_PICTURES) {
            ToastUtils.showToast(this, "最多上传${MAX_PICTURES}张图片")
            return
        }
        pickMediaLauncher.launch("image/*")
    }

    /**
     * The FileProvider authority must match one declared for this package, or getUriForFile
     * throws.
     */
    private fun launchCamera() {
        if (pictureList.size >= MAX_PICTURES) {
            ToastUtils.showToast(this, "最多上传${MAX_PICTURES}张图片")
            return
        }
        val file = createCameraImageFile()
        cameraImageFile = file
        cameraImageUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        cameraImageUri?.let { takePictureLauncher.launch(it) }
    }


    /**
     * Does nothing until reasons have loaded. The chosen value comes back under the "reason" key
     * and lands in fourthText, which submitLeaveMessage reads.
     */
    private fun showReasonDialog() {
        if (reasonList.isEmpty()) return
        CancelOrderReasonDialogFragment(reasonList.toMutableList(), "请选择留言内容")
            .setCancelOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(`object`: Any?) {
                    val module = `object` as HashMap<String, String>
                    binding.fourthText.setText(module["reason"]!!)
                }

                override fun onCancel(`object`: Any?) {
                }
            }).show(supportFragmentManager, "leaveMessageDialog")
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // All three controls act as back buttons.
            binding.firstImage.getId(), binding.firstText.getId(), binding.secondText.getId() -> finish()
            binding.sixthText.getId() -> submitLeaveMessage()
            binding.firstLayout.getId() -> if (leaveMessageMode != "1") showReasonDialog()
        }
    }

    override fun onError(e: Throwable) {
        ToastUtils.showToast(this, R.string.network_error)
    }

    /**
     * On code 1 it appends the new pic_id, so "" becomes "12" and then "12,15", removes the
     * finished head of the queue and moves on. Any other code stops the chain and shows the
     * server's info text. A parse failure is swallowed, which also stops the chain.
     */
    override fun onPictureUploaded(result: String) {
        try {
            val json = JSONObject(result)
            val code = json.optInt("code", -1)
            if (code == 1) {
                val obj = json.getJSONObject("data")
                if (TextUtils.isEmpty(uploadedPicIds)) {
                    uploadedPicIds = obj.optString("pic_id")
                } else {
                    uploadedPicIds = uploadedPicIds + "," + obj.optString("pic_id")
                }
                pendingUploads.removeAt(0)
                uploadOrSubmitNext()
            } else {
                dismissLoading()
                ToastUtils.showToast(this, json.optString("info"))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Requires a reason and at least one picture. It then refills the queue from pictureList and
     * clears the ids, so every submit uploads all current pictures again.
     */
    private fun submitLeaveMessage() {
        if (TextUtils.isEmpty(binding.fourthText.getText())) {
            ToastUtils.showToast(this, "请选择留言内容")
            return
        }
        if (pictureList.size == 0) {
            ToastUtils.showToast(this, "请上传图片")
            return
        }
        uploadedPicIds = ""
        pendingUploads.clear()
        pendingUploads.addAll(pictureList)
        uploadOrSubmitNext()
    }

    /**
     * With 3 pictures, this uploads the head three times, once per successful callback; once the
     * queue is empty and ids exist, the message is sent to the run or delivery endpoint depending
     * on orderType.
     */
    private fun uploadOrSubmitNext() {
        if (pendingUploads.size == 0 && !TextUtils.isEmpty(uploadedPicIds)) {
            val msg = binding.fourthText.getText().toString()
            if (orderType != 2) {
                presenter?.submitRunLeaveMessage(orderId!!, msg, uploadedPicIds)
            } else {
                presenter?.submitDeliveryLeaveMessage(orderId!!, msg, uploadedPicIds)
            }
        } else {
            presenter?.uploadPicture(File(pendingUploads[0]))
        }
    }

    /**
     * A position equal to the list size is treated as the add-picture cell; any other cell opens a
     * full-screen preview of the whole list, sent as JSON, starting at that position.
     */
    override fun onItemClick(view: View?, position: Int) {
        if (view?.id == R.id.iv_delete) {
            if ("1" == leaveMessageMode) return
            // Guards against a delete on a position past the list end.
            if (position < pictureList.size) {
                pictureList.removeAt(position)
            }
            adapter?.notifyDataSetChanged()
        } else {
            if (position == pictureList.size) {
                showPictureSourceDialog()
            } else {
                val intent = Intent(this, PhotoListActivity::class.java)
                intent.putExtra("imageUrls", Gson().toJson(pictureList))
                intent.putExtra("position", position)
                startActivity(intent)
            }
        }
    }

    private fun showPictureSourceDialog() {
        PictureSelectDialogFragment()
            .setCanceledOnTouchOutside(true)
            .setCallback(object : PictureSourceCallback {
                // The chosen source goes on to onPictureSourceChosen, where 0 means the gallery.
                override fun select(source: Int) {
                    onPictureSourceChosen(source)
                }
            })
            .show(supportFragmentManager, "pictureSelectDialog")
    }

    /**
     * Shows the hint first, and asks for the permission only if the user confirms; once granted,
     * the camera opens straight away.
     */
    private fun requestCameraPermission(hint: String) {
        DefaultHintMessageDialogFragment(hint).setCancelOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(`object`: Any?) {
                    RxPermissions(this@LeaveMessageActivity).request(Manifest.permission.CAMERA)
                        .subscribe { granted -> if (granted) launchCamera() else ToastUtils.showToast(this@LeaveMessageActivity, "请同意对应权限") }
                }

                override fun onCancel(`object`: Any?) {
                }
            }).show(supportFragmentManager, "requestPermissionDialog")
    }


    /**
     * On success, the server's info text is shown in a dialog whose confirm closes the screen;
     * otherwise it is shown as a toast.
     */
    override fun onLeaveMessageSubmitted(result: String) {
        try {
            val json = JSONObject(result)
            val code = json.optInt("code")
            if (code == 1) {
                val msg = json.optString("info")
                ConfirmMessageDialogFragment(msg).setCancelOnTouchOutside(false)
                    .setCallback(object : DialogCallback {
                        override fun onConfirm(`object`: Any?) {
                            this@LeaveMessageActivity.finish()
                        }

                        override fun onCancel(`object`: Any?) {
                        }
                    }).show(supportFragmentManager, "confirmMessageDialog")
            } else {
                ToastUtils.showToast(this, json.optString("info"))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Fills the view-mode screen: the stored text goes into fourthText and the stored image urls
     * are appended to pictureList for the grid.
     */
    override fun onLeaveMessageLoaded(result: String) {
        try {
            val json = JSONObject(result)
            val code = json.optInt("code")
            if (code == 1) {
                val model: LeaveMessageModel? = GsonUtils.fromJson(result,
                    LeaveMessageModel::class.java)
                if(model != null){
                    binding.fourthText.setText(model.data?.message_content)
                    if(model.data?.message_img_url?.size != 0){
                        pictureList.addAll(model.data!!.message_img_url)
                        adapter?.notifyDataSetChanged()
                    }
                }
            } else {
                ToastUtils.showToast(this, json.optString("info"))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Any parse failure leaves reasonList unchanged, so showReasonDialog stays silent while it is
     * empty.
     */
    override fun onLeaveMessageDetailLoaded(result: String) {
        try {
            val model: LeaveMessageListModel? = GsonUtils.fromJson(result,
                LeaveMessageListModel::class.java)
            reasonList = model!!.data
        } catch (ignored: Exception) {
        }
    }

    /**
     * Skipped while finishing, so no dialog is touched as the activity goes away.
     */
    override fun dismissLoading() {
        if (isFinishing) return
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun showLoading() {
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Sets the status bar to black.
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.black))
    }

    companion object {
        /**
         * isLeaveMessage takes "0" to add a message or "1" to view one; orderType 2 selects the
         * delivery endpoints.
         */
        fun createIntent(context: Context, orderId: String, isLeaveMessage: String, orderType: Int): Intent {
            val intent = Intent(context, LeaveMessageActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("orderType", orderType)
            intent.putExtra("isLeaveMessage", isLeaveMessage)
            return intent
        }

        /**
         * Shared by every picture path: addPictures, pickFromGallery and launchCamera all check
         * against it.
         */
        private const val MAX_PICTURES = 3
        private const val CAMERA_IMAGE_DIR = "camera_images"
    }
}
