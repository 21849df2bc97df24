/*
 * Shows an app-update prompt with the current and new version. The user can cancel (only when the
 * update is optional), open a brand-specific app market, or start a download. The download itself
 * runs outside this class: downloadUpdate passes the saved file path and resume offset to the
 * callback's onConfirm, and the downloader reports back through downloadListener. totalBytes,
 * startPercent, rangeIndex, downloadFilePath and apkFile carry state across those reports and
 * across retries. setCallback and setOutsideCancelable must be called before the dialog is
 * created, because onCreateDialog and the button handlers read them.
 */
package com.weltavel.runnering.utils.dialog

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StyleRes
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.view.AdvancePermissionActivity
import com.weltavel.runnering.databinding.DialogUpdateAppBinding
import app.screenshot.ApkUpdater
import app.screenshot.DecimalUtils
import app.screenshot.DeviceUtils
import click.ViewClickHelper
import com.tbruyelle.rxpermissions3.RxPermissions
import callback.DialogCallback
import java.io.File

/**
 * version upgrade dialog
 *
 * @param isForceUpdate You need to pass the flag of 0 or 1. Among them, 0 represents non-forced update, 1 represents forced update
 * @param versionName New version number
 * @param updateMessage Update tips for new version
 */
class ShowUpdateDialogFragment(
    private val isForceUpdate: String = "",
    private val versionName: String = "",
    private val updateMessage: String = ""
) : DialogFragment() {

    /**
     * Holds the first non-zero totalSize reported. A later, smaller total tells onProgress that a
     * resumed attempt is reporting only the remaining bytes.
     */
    private var totalBytes = 0L // 总字节数
    /**
     * Set in onError from the bar's current value, and used as the base when a resumed attempt's
     * progress is rescaled.
     */
    private var startPercent: Long = 0 // 上一次失败的下载进度百分值
    private var binding: DialogUpdateAppBinding? = null //binding
    private var apkFile: File? = null //APK

    @StyleRes
    private var themeResId: Int = R.style.CommonDialog
    private var callback: DialogCallback? = null
    private var canceledOnTouchOutside = false

    private var downloadFilePath = ""     //下载的地址
    private var rangeIndex = 0L     //从rangeIndex字节处开始下载

    /**
     * Each UI change is posted to a view, so it runs on the main thread whichever thread calls the
     * listener. If binding is null, nothing happens.
     */
    val downloadListener = object : DownloadListener {
        override fun onStart(totalSize: Long) {
            binding?.progressBar?.post {
                binding?.progressBar?.updateProgress(0)
                binding?.fourthText?.visibility = View.GONE
            }
        }

        override fun onProgress(progress: Long, totalSize: Long) {
            binding?.progressBar?.post {
                // Only the first attempt's total is kept. Later attempts never overwrite it.
                if (totalBytes == 0L) {
                    totalBytes = totalSize
                }
                // The smaller total means only the remaining bytes are being fetched. The new
                // attempt's percentage is then spread over the span left above startPercent. For
                // example, with startPercent 40, a reported progress of 50 gives 40 + 0.5 × 60 =
                // 70.
                if (totalBytes > totalSize) { //说明跳跃了下载
                    val ratio = DecimalUtils.divide2(progress.toDouble(), 100.0)
                    val offset = DecimalUtils.multiply2(ratio, 100L - startPercent.toDouble())
                    val per = startPercent + offset
                    binding?.progressBar?.updateProgress(per.toInt())
                } else {
                    binding?.progressBar?.updateProgress(progress.toInt())
                }
            }
        }

        override fun onSuccess(filePath: String) {
            downloadFilePath = filePath
        }

        // The !! throws if the downloader reports a null offset.
        override fun onRangeIndex(downsize: Long?) {
            rangeIndex = downsize!!
        }

        // A null uri is ignored. Otherwise the install starts at once, and the install and
        // permission buttons appear so the user can retry the install or grant the permission it
        // needs.
        override fun onDownloaded(uri: Uri?) {
            binding?.root?.post {
                if (uri == null) return@post
                apkFile = uri.toFile()
                ApkUpdater.installApk(apkFile!!,requireActivity())

                binding?.fifthText?.visibility = View.VISIBLE
                binding?.sixthText?.visibility = View.VISIBLE
            }
        }

        // Saving the bar's value lets the next attempt continue from it rather than dropping back
        // to zero. fourthText is the retry button; onStart hides it again.
        override fun onError(msg: String?) {
            binding?.root?.post {
                binding?.progressBar?.let { startPercent = it.progress.toLong() }
                binding?.fourthText?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The callback is told before dismiss, so it runs while the fragment is still attached.
     */
    private fun onCancelClick(v: View) {
        callback?.onCancel()
        dismiss()
    }

    private fun onMarketClick(v: View) {
        openMarket(requireContext())
    }

    private fun onAdvancePermissionClick(v: View) {
        startActivity(AdvancePermissionActivity.createIntent(requireContext()))
    }

    /**
     * Below Android 10, both storage permissions must be granted before downloading. If they are
     * denied, onPermissionResult does nothing and the buttons stay as they are.
     */
    private fun onDownloadClick(v: View) {
        if (Build.VERSION.SDK_INT < VERSION_CODES.Q) {
            RxPermissions(this@ShowUpdateDialogFragment)
                .request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe { isGranted ->
                    onPermissionResult(isGranted)
                }
        } else {
            downloadUpdate()
        }
    }


    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) downloadUpdate()
    }

    private fun onInstallClick(v: View) {
        // The toast appears even when no APK has been downloaded yet; the install runs only if
        // apkFile is set.
        Toast.makeText(context, "正在安装中，请等待", Toast.LENGTH_SHORT).show()
        if (apkFile != null)
            ApkUpdater.installApk(apkFile!!,requireActivity())
    }

    private fun initViews() {
        binding?.run {
            eighthText.text = "发现新版本"
            thirdText.text = "V${DeviceUtils.getVersionName(context)}"
            tenthText.text = "V$versionName"
            if (!TextUtils.isEmpty(updateMessage)) {
                ninthText.text = updateMessage
            }
            // Only the exact string "0" makes the update optional. Any other value, including the
            // default "", hides the cancel button and shows the market link on the listed brands.
            // For optional updates, seventhText keeps its layout default.
            if ("0" == isForceUpdate) { // 非强制更新,0--非强制更新,1--强制更新
                divider.visibility = View.VISIBLE
                firstText.visibility = View.VISIBLE
            } else {
                divider.visibility = View.GONE
                firstText.visibility = View.GONE
                seventhText.visibility = getVisibilityForBrand(requireContext())
            }
            firstText.setOnClickListener { onCancelClick(it) }
            seventhText.setOnClickListener { onMarketClick(it) }
            sixthText.setOnClickListener { onAdvancePermissionClick(it) }
            secondText.setOnClickListener { onDownloadClick(it) }
            fifthText.setOnClickListener { onInstallClick(it) }

            // The retry button repeats onDownloadClick's permission-then-download flow.
            // downloadUpdate then resends the stored path and offset.
            ViewClickHelper.setOnClick(fourthText) {
                if (Build.VERSION.SDK_INT < VERSION_CODES.Q) {
                    RxPermissions(this@ShowUpdateDialogFragment)
                        .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .subscribe { isGranted ->
                            if (isGranted) downloadUpdate()
                        }
                } else {
                    downloadUpdate()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system (rotation, process restore): what the caller passed in was not
        // saved, so this instance closes itself instead of showing empty and without a callback.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        // The binding exists only from here on. Listener calls made before this point, or after
        // the binding is lost, have no effect.
        binding = DialogUpdateAppBinding.inflate(requireActivity().layoutInflater)
        val builder =
            AlertDialog.Builder(activity, themeResId)
        (binding?.root?.parent as? ViewGroup)?.removeAllViews()
        builder.setView(binding?.root)
        initViews()
        val dialog = builder.create()
        // Together with the key listener, this means the back key never closes the dialog. The
        // only ways out are the cancel button, when shown, or code calling dismiss.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.setOnKeyListener { dialog, keyCode, event ->
            onKeyDismiss(
                dialog,
                keyCode,
                event
            )
        }
        return dialog
    }

    /**
     * Returning true for every back event, both down and up, consumes it. Other keys return false
     * and are handled normally.
     */
    private fun onKeyDismiss(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        //屏蔽按键
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    private fun openMarket(context: Context) {
        val brand = Build.BRAND.lowercase()
        val packageName = context.packageName
        val intent = Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
        when (brand) {
            "huawei", "honor" -> {
                intent.setPackage("com.huawei.appmarket")
            }

            "xiaomi", "redmi" -> {
                intent.setPackage("com.xiaomi.market")
            }

            "oppo" -> {
                intent.setPackage("com.oppo.market")
            }

            "vivo" -> {
                intent.setPackage("com.bbk.appstore")
            }

            "iqoo" -> {
                intent.setPackage("com.vivo.appstore")
            }

            "oneplus" -> {
                intent.setPackage("com.oneplus.market")
            }

            "realme" -> {
                intent.setPackage("com.realme.market")
            }

            "blackshark" -> {
                intent.setPackage("com.blackshark.market")
            }
        }

        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 根据品牌返回可见性
     *
     * @param context 上下文
     * @return 返回可见或隐藏
     */
    private fun getVisibilityForBrand(context: Context): Int {
        // This list must match the branches in openMarket. Otherwise the market link could be
        // shown on a brand whose intent is not pinned to its store, or hidden on one that has a
        // store.
        val brand = Build.BRAND.lowercase()
        return when (brand) {
            "huawei", "honor", "xiaomi", "redmi", "oppo", "vivo", "iqoo", "oneplus", "realme", "blackshark" -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Set interface callback
     *
     * @param callback Interface callback
     * @return [DialogFragment]
     */
    fun setCallback(callback: DialogCallback): DialogFragment {
        this.callback = callback
        // Returns the fragment so the call can be chained before show.
        return this
    }

    /**
     * Switches the UI to progress mode and asks the callback to download. On the first call the
     * map holds an empty path and rangeIndex "0". After onSuccess or onRangeIndex, it holds their
     * last values so a retry can resume. Without a callback, the UI still switches but no download
     * starts.
     */
    private fun downloadUpdate() {
        binding?.secondLayout?.visibility = View.GONE
        binding?.progressBar?.visibility = View.VISIBLE
        callback?.onConfirm(hashMapOf<String, String>().also {
            it["downFilePath"] = downloadFilePath
            it["rangeIndex"] = rangeIndex.toString()
        })
    }

    /**
     * Sets whether touching outside the dialog closes it; off by default
     * @param canceled Set closing the flag
     * @return [ShowUpdateDialogFragment]
     */
    fun setOutsideCancelable(canceled: Boolean): ShowUpdateDialogFragment {
        // Read only in onCreateDialog, so changing it after the dialog is created has no effect.
        canceledOnTouchOutside = canceled
        return this
    }

    /**
     * Download listeners
     */
    interface DownloadListener {
        /**
         * Start downloading
         *
         * @param totalSize Total file size
         */
        fun onStart(totalSize: Long)

        /**
         * 下载进度更新
         *
         * @param progress 当前进度
         * @param totalSize 总大小
         */
        fun onProgress(progress: Long, totalSize: Long)

        /**
         * Download succeeded
         *
         * @param filePath 下载地址
         */
        fun onSuccess(filePath: String)

        /**
         * Reports the byte offset to resume the download from
         */
        fun onRangeIndex(downsize: Long?)

        /**
         * Installation package download sucessfully
         *
         * @param uri Save the APK path
         */
        fun onDownloaded(uri: Uri?)

        /**
         * Download failed
         *
         * @param error error message
         */
        fun onError(error: String?)
    }
}
