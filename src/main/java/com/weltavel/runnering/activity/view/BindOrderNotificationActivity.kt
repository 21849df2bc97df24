/*
 * Shows the order-notification binding screen. It loads the current binding settings, lets the
 * user tick which order types to push, submits that choice, offers to unbind, and saves the
 * displayed QR image to the photo album. Replies from RunApiClient arrive in onNoticeSettings,
 * onNotificationSubscribed and onNoticeList, which update listModels, selectedTypes and
 * orderStatus; the click handlers then read those fields. listModels backs the adapter and records
 * which items are ticked, while selectedTypes holds the type codes that get sent. A fixed
 * position-to-code mapping keeps the two in step.
 */
package com.weltavel.runnering.activity.view

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.BindNotificationListAdapter
import com.weltavel.runnering.activity.model.BindNotificationListModel
import com.weltavel.runnering.activity.model.BindNotificationOrderModel
import com.weltavel.runnering.databinding.ActivityBindOrderNotificationBinding
import com.weltavel.runnering.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import statusbar.StatusBarUtils
import app.order.RunApiClient
import app.screenshot.PopupBuilder
import app.screenshot.StoragePermissions
import app.screenshot.ToastUtils
import click.ViewClickHelper
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions
import callback.DialogCallback
import com.chad.library.adapter.base.listener.OnItemClickListener
import loading.LoadingDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Serves as the click target for its own views, as the NoticeView that receives RunApiClient
 * replies, and as the item listener for the type list.
 */
class BindOrderNotificationActivity : KtMvpBaseActivity(), View.OnClickListener, RunApiClient.NoticeView, OnItemClickListener {

    private lateinit var binding: ActivityBindOrderNotificationBinding
    private var loadingDialog: LoadingDialog? = null
    private var presenter: RunApiClient? = null
    /**
     * Holds the last binding status from onNoticeSettings and starts at 0. onClick opens the
     * unbind dialog only when it is 1.
     */
    private var orderStatus: Int = 0
    private var adapter: BindNotificationListAdapter? = null
    /**
     * Holds the most recently shown hint popup; each new popup replaces the reference.
     */
    private var popupWindow: PopupBuilder? = null
    /**
     * Holds type codes (1 to 5), not list positions, in the order the user ticked them. This list
     * is what gets serialized and submitted.
     */
    private var selectedTypes = ArrayList<Int?>();

    companion object {
        /**
         * Builds a plain launch intent with no extras, because the screen fetches its own state
         * from the server.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, BindOrderNotificationActivity::class.java)
            return intent
        }
    }

    override fun getContentView(): View {
        binding = ActivityBindOrderNotificationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(state: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        // showLoading and dismissLoading toggle this dialog and check it for null first.
        loadingDialog = LoadingDialog(this)

    }

    /**
     * The order is fixed. Positions 0 to 4 are hard-coded in onItemClick and onNoticeSettings.
     */
    private val listModels: MutableList<BindNotificationListModel> = mutableListOf(
            BindNotificationListModel("退款订单", false),
            BindNotificationListModel("新订单", false),
            BindNotificationListModel("取消退款订单", false),
            BindNotificationListModel("转单提醒", false),
            BindNotificationListModel("订单即将超时", false)
    )


    override fun initPresenter(isLite: Boolean) {
        presenter = RunApiClient()
        // Registers this activity as the notice view before the first fetch, so the settings reply
        // is delivered to onNoticeSettings.
        presenter!!.setNoticeView(this);
        presenter!!.fetchNoticeSettings();
    }

    override fun initListeners() {
        // The adapter holds listModels itself, so flipping isClickStatus in that list and
        // notifying the adapter is enough to redraw a tick.
        adapter = BindNotificationListAdapter(R.layout.layout_item_bind_notification_list, listModels)
        binding.recyclerView.setAdapter(adapter)
        val layoutManager = FlexboxLayoutManager(this)

        // With wrapping on, the type chips are laid out in rows from the left, and a new row
        // starts when one fills.
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setNestedScrollingEnabled(false)
        // The item count never changes on this screen, which matches setHasFixedSize(true).
        binding.recyclerView.setHasFixedSize(true)
        binding.layoutItem3.setOnClickListener(this)
        binding.layoutItem2.setOnClickListener(this)
        binding.layoutItem1.setOnClickListener(this)
        binding.layoutItem5.setOnClickListener(this)
        binding.layoutItem4.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
        binding.timeText.setOnClickListener(this)
        binding.contentText.setOnClickListener(this)
        binding.ivNotificationTypeHint.setOnClickListener(this)
        binding.ivBindNotificationHint.setOnClickListener(this)
        // The back button uses ViewClickHelper rather than this activity's onClick, so it bypasses
        // the id checks there.
        ViewClickHelper.setOnClick(binding.rlBack) {
            finish()
        }
        adapter!!.setOnItemClickListener(this);
    }

    /**
     * Toggles the tick on the tapped item and mirrors the change in selectedTypes. Example:
     * tapping position 0 and then 1 gives [2, 1]; tapping position 0 again removes 2, leaving [1].
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        listModels[position].isClickStatus = !listModels[position].isClickStatus
        this.adapter?.notifyItemChanged(position)
        // List positions do not match type codes. For example, position 0 ("退款订单") sends 2 and
        // position 1 ("新订单") sends 1. The same mapping is reversed in onNoticeSettings, so the
        // two must change together.
        val type = when (position) {
            0 -> {
                //"退款订单"
                2
            }

            1 -> {
                //"新订单"
                1
            }

            2 -> {
                //"取消退款订单"
                3
            }

            3 -> {
                //"转单提醒"
                4
            }

            4 -> {
                //"订单即将超时"
                5
            }

            else -> {
                -1
            }
        }
        // A code that is already present means the item was ticked, so this tap unticks it;
        // otherwise the code is added at the end.
        if (selectedTypes.contains(type)) {
            selectedTypes.remove(type)
        } else {
            selectedTypes.add(type)
        }

    }

    /**
     * Dispatches by view id. statusText starts the QR save, timeText submits the selected types,
     * contentText asks to unbind, and the two hint icons open popups.
     */
    override fun onClick(v: View?) {

        if (v?.id == binding.statusText.id) {
            //保存到相册
            checkStoragePermission()
        } else if (v?.id == binding.timeText.id) {
            submitNotificationTypes()
        } else if (v?.id == binding.contentText.id) {
            // The unbind prompt appears only while the last fetched status is 1; for 0 or 2 a tap
            // does nothing.
            if (orderStatus == 1) {
                showUnbindConfirmDialog()
            }
        } else if (v?.id == binding.ivNotificationTypeHint.id) {
            showTypeHintPopup("当有被勾选类型的订单生成的时\n候，会第-时间推送到骑手APP\n或者微信公众号进行消息推送\n(需绑定示例应用公众号)", binding.ivNotificationTypeHint)
        } else if (v?.id == binding.ivBindNotificationHint.id) {
            showTipPopup("可以在微信接收到公众号推\n送的订单消息", binding.ivBindNotificationHint)
        }
    }

    /**
     * Below Android Q, if either storage permission is missing, an explanatory dialog comes first
     * and its confirm button continues to requestStoragePermission. On Q and later no permission
     * is checked, because the save goes through MediaStore.
     */
    private fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val storageGranted = RxPermissions(this).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            val writeGranted = RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (!storageGranted || !writeGranted) {
                showPermissionHintDialog("我们将申请存储的使用权限用于保存二维码");
            } else {
                requestStoragePermission()
            }
        } else {
            requestStoragePermission()
        }
    }

    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            captureQrBitmap();
        } else {
            // The capture runs once the RxPermissions request emits its result.
            RxPermissions(this).request(*StoragePermissions.getPermissions()).subscribe {
                captureQrBitmap();
            }
        }
    }

    /**
     * Measures icon2 with unspecified specs and reads its drawing cache, which holds the QR image
     * that Glide loaded in onNoticeSettings. If the cache is null, nothing is saved and no message
     * appears.
     */
    private fun captureQrBitmap() {
        binding.icon2.isDrawingCacheEnabled = true
        binding.icon2.measure(View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
        ), View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
        ))
        val bitmap = binding.icon2.drawingCache
        if (bitmap != null) {
            saveBitmapToAlbum(bitmap);
        }

    }

    /**
     * Writes the bitmap with a millisecond timestamp in its name, so repeated saves do not
     * overwrite each other. Any exception is printed and no toast appears; the success toast only
     * follows a completed write.
     */
    private fun saveBitmapToAlbum(bitmap: Bitmap) {
        try {
            // On Q and later the image is inserted through MediaStore into DCIM, so neither a file
            // path nor a write permission is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "QR_Runner_Code" + System.currentTimeMillis() + ".jpg")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                var imageUri: Uri? = contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                if (imageUri != null) {
                    val stream = contentResolver?.openOutputStream(imageUri);
                    if (stream != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.close();
                        ToastUtils.showToast(this, "保存图片到相册成功")

                    }
                }
            } else {
                // Before Q the file goes straight into an ExampleApp folder at the root of
                // external storage, and the folder is created if absent.
                val dirs = File(Environment.getExternalStorageDirectory(), "ExampleApp")
                if (!dirs.exists()) {
                    dirs.mkdir()
                }
                val file = File(dirs, "QR_Code" + System.currentTimeMillis().toString() + ".jpg")
                try {
                    val fos = FileOutputStream(file)
                    // Flush, close, scan and toast run only when compress returns true.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                        fos.flush()
                        fos.close()
                        val uri = Uri.fromFile(file)
                        // The media scanner broadcast makes the new file show up in the gallery.
                        sendBroadcast(
                                Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        uri
                                )
                        )
                        ToastUtils.showToast(this, "保存图片到相册成功");
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun submitNotificationTypes() {
        // Gson turns the code list into a JSON array string, for example [2,1]. The reply arrives
        // in onNotificationSubscribed.
        val string = Gson().toJson(selectedTypes)
        presenter?.subscribeNotification(string);
    }

    /**
     * Confirming calls fetchNoticeList, and its reply in onNoticeList triggers a new settings
     * fetch that refreshes the bind text and orderStatus. Cancel does nothing.
     */
    private fun showUnbindConfirmDialog() {
        DefaultHintMessageDialogFragment("解绑之后将无法再接收到公众号订单消息，确定解绑么？")
                .setCancelOnTouchOutside(false)
                .setCallback(object : DialogCallback {
                    override fun onCancel(o: Any?) {

                    }

                    override fun onConfirm(o: Any?) {
                        presenter?.fetchNoticeList();

                    }

                })
                .show(supportFragmentManager, "orderDrawBackDialog")
    }

    /**
     * Shown before the system request so the user sees why storage is needed. Confirming continues
     * to requestStoragePermission; cancelling ends the save.
     */
    private fun showPermissionHintDialog(text: String) {
        DefaultHintMessageDialogFragment(text)
                .setCancelOnTouchOutside(false)
                .setCallback(object : DialogCallback {
                    override fun onCancel(o: Any?) {

                    }

                    override fun onConfirm(o: Any?) {
                        requestStoragePermission()

                    }

                })
                .show(supportFragmentManager, "requestPermissionDialog")
    }

    /**
     * Handles the settings reply. Only code 1 is parsed, and any parse or field error is
     * swallowed, which leaves the screen unchanged.
     */
    override fun onNoticeSettings(jsonStr: String) {
        try {
            val payInfo = JSONObject(jsonStr)
            val code = payInfo.optInt("code")
            if (code == 1) {
                val result =
                        Gson().fromJson(jsonStr, BindNotificationOrderModel::class.java)
                // Status 0 or 2 shows "未绑定" and 1 shows "点击解绑". Other values leave the text as it
                // was, but orderStatus still takes the new value.
                orderStatus = result.data.status
                val canBind = result.data.status == 0 || result.data.status == 2
                val isBinding = result.data.status == 1
                if (canBind){
                    binding.contentText.text = "未绑定"
                } else if (isBinding){
                    binding.contentText.text = "点击解绑"
                }
                // icon2 receives the QR image here, and captureQrBitmap later saves whatever it
                // shows.
                Glide.with(this).load(result.data.qrcode_url).into(binding.icon2)

                // With an empty list, the existing ticks and selectedTypes stay as they are. This
                // handler only sets ticks.
                if (result.data.subscription_type.size != 0) {
                    val subscriptionType = result.data.subscription_type
                    subscriptionType.forEach {
                        // Inverse of the onItemClick mapping: code 1 checks position 1, code 2 checks
                        // position 0, and codes 3 to 5 check positions 2 to 4.
                        if (it == 1) {
                            listModels[1].isClickStatus = true
                        }
                        if (it == 2) {
                            listModels[0].isClickStatus = true
                        }
                        if (it == 3) {
                            listModels[2].isClickStatus = true
                        }
                        if (it == 4) {
                            listModels[3].isClickStatus = true
                        }
                        if (it == 5) {
                            listModels[4].isClickStatus = true
                        }
                    }
                    // selectedTypes is replaced with the server's codes, so a later submit starts
                    // from the saved set. For example, [1, 5] ticks positions 1 and 4.
                    selectedTypes.clear()
                    selectedTypes.addAll(result.data.subscription_type)
                    adapter?.notifyDataSetChanged()

                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Code 1 opens the success dialog, whose confirm closes the screen. Any other code shows the
     * server's info text as a toast.
     */
    override fun onNotificationSubscribed(jsonStr: String) {
        val payInfo = JSONObject(jsonStr)
        val code = payInfo.optInt("code")
        if (code == 1) {
            showSubmitSuccessDialog()
        } else {
            ToastUtils.showToast(this, payInfo.optString("info"))
        }
    }

    /**
     * The list content is not read; the reply only serves as a cue to reload the settings.
     */
    override fun onNoticeList(jsonStr: String) {
        presenter?.fetchNoticeSettings();
    }

    private fun showSubmitSuccessDialog() {
        ConfirmMessageDialogFragment("提交成功")
                .setCancelOnTouchOutside(false)
                .setConfirmText("确认")
                .setCallback(object : DialogCallback {
                    override fun onCancel(o: Any?) {

                    }

                    // Confirming closes the screen after a successful submit.
                    override fun onConfirm(o: Any?) {
                        finish()

                    }

                })
                .show(supportFragmentManager, "confirmMessageDialog")

    }
    /**
     * Both hint popups inflate the same layout and differ only in the horizontal offset passed to
     * showAsDropDown.
     */
    private fun showTypeHintPopup(text: String, view: ImageView) {
        val popupView = LayoutInflater.from(this).inflate(R.layout.layout_popup, null)
        val infoText = popupView.findViewById<TextView>(R.id.infoText)
        infoText.text = text

        popupWindow = PopupBuilder.ChainBuilder(this)
                .setContentView(popupView)
                .setOnDismissListener {

                }
                .setSize(-2, -2)
                .create()
                .showAsDropDown(view, -40, 10)
    }

    private fun showTipPopup(text: String, view: ImageView) {
        val popupView = LayoutInflater.from(this).inflate(R.layout.layout_popup, null)
        val infoText = popupView.findViewById<TextView>(R.id.infoText)
        infoText.text = text

        popupWindow = PopupBuilder.ChainBuilder(this)
                .setContentView(popupView)
                .setOnDismissListener {

                }
                .setSize(-2, -2)
                .create()
                .showAsDropDown(view, -100, 10)
    }

    override fun dismissLoading() {
        // Skips dismissal once the activity is finishing and dismisses only a dialog that is
        // showing.
        if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing
        ) {
            loadingDialog!!.dismiss()
        }
    }

    override fun showLoading() {
        // Checks isShowing first so the dialog is not shown twice.
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun onError(error: Throwable) {

    }

}
