/*
 * Collects a handwritten signature for insurance, uploads it and then refreshes the user's stored
 * signature state before closing. The submit button first checks that the pad holds a signature,
 * then asks for confirmation in a dialog. Confirming uploads the pad's bitmap through the
 * RunApiClient presenter, whose team-view callbacks return results here. A successful upload calls
 * refreshMessages. A successful user-info reply writes the insure_sign_name value into MMKV and
 * finishes the activity.
 */
package com.weltavel.runnering.activity.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.network.GsonUtils
import app.order.RunApiClient
import app.screenshot.ToastUtils
import com.weltavel.runnering.activity.model.UserInfoModel
import com.weltavel.runnering.databinding.ActivityInsureSignNameBinding
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import callback.DialogCallback
import loading.LoadingDialog

class InsureSignNameActivity : AppCompatActivity(), RunApiClient.TeamView {

    private lateinit var binding: ActivityInsureSignNameBinding
    var mmkv: MMKV? = null
    private var loadingDialog: LoadingDialog? = null

    private fun onClearSignClicked(view: View) {
        binding.lpvSign.clear()
    }

    private fun onBackClicked(view: View) = finish()

    /**
     * An empty pad only shows a toast. The upload happens later, from the dialog's confirm
     * callback, and never directly from this handler.
     */
    private fun onSubmitClicked(view: View) {
        val boolean = binding.lpvSign.hasSignature()
        if (!boolean) {
            ToastUtils.showToast(this, "请先签名")
            return
        }
        showHintDialog("确认签名无误么", "")
    }

    /**
     * Only code 1 leads on to refreshMessages. Other codes and replies that fail to parse are
     * dropped without any message to the user.
     */
    override fun onSignatureUploaded(result: String) {
        try {
            val obj = JSONObject(result)
            if (obj.optInt("code") == 1) {
                presenter?.refreshMessages()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Stores insure_sign_name under insureSignName, or "0" when the value is null or empty, so the
     * key always holds a value once this runs. The screen closes only when the reply has code 1
     * and a data object; otherwise it stays open.
     */
    override fun onRunningInfo(result: String) {
        try {
            val obj = JSONObject(result)
            if (obj.optInt("code") == 1) {
                val userInfo = GsonUtils.fromJson(result, UserInfoModel::class.java)
                val data = userInfo?.data
                if (data != null) {
                    if (!TextUtils.isEmpty(data.insure_sign_name)) {
                        mmkv?.encode("insureSignName", data.insure_sign_name)
                    } else {
                        mmkv?.encode("insureSignName", "0")
                    }
                    finish()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun dismissLoading() {
        if (!this@InsureSignNameActivity.isFinishing()) {
            val loadingDialog: Dialog? = this@InsureSignNameActivity.loadingDialog
            if (loadingDialog != null) {
                if (loadingDialog.isShowing) {
                    this@InsureSignNameActivity.loadingDialog?.dismiss()
                }
            }
        }
    }

    /**
     * LAYOUT_FULLSCREEN lets the layout extend under the status bar, and the transparent colour
     * lets the content show through it.
     */
    private fun setTransparentStatusBar() {
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    private var hintDialog: DefaultHintMessageDialogFragment? = null

    /**
     * Taps outside the dialog do not dismiss it. Cancelling does nothing, so the user stays on the
     * pad with the signature still drawn.
     */
    private fun showHintDialog(
        title: String,
        content: String
    ) {
        val dialog = DefaultHintMessageDialogFragment(title)
        hintDialog = dialog
        dialog.setCancelOnTouchOutside(false)
            ?.setCallback(object : DialogCallback {
                override fun onCancel(context: Any?) = Unit

                override fun onConfirm(context: Any?) {
                    presenter?.uploadSignature(
                        binding.lpvSign
                            .saveToBitmap(false, 0)
                    )
                }
            })
            ?.show(supportFragmentManager, "orderDrawBackDialog")
    }


    /**
     * Setup order matters. The binding comes first because every handler reads it. Next come the
     * MMKV store and loading dialog that the callbacks use. Last, the presenter is bound to this
     * activity's team-view callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInsureSignNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentStatusBar()
        mmkv = MMKV.mmkvWithID("runner", 2)
        loadingDialog = LoadingDialog(this)
        presenter = RunApiClient().apply {
            setTeamView(this@InsureSignNameActivity)
        }
        binding.firstText.setOnClickListener { onClearSignClicked(it) }
        binding.secondText.setOnClickListener { onBackClicked(it) }
        binding.thirdText.setOnClickListener { onSubmitClicked(it) }
    }

    var presenter: RunApiClient? = null

    override fun onError(throwable: Throwable) = Unit

    /**
     * The dialog, if showing, is dismissed only when the activity is not finishing; this happens
     * before the superclass teardown.
     */
    override fun onDestroy() {
        if (!this@InsureSignNameActivity.isFinishing()) {
            val loadingDialog: Dialog? = this@InsureSignNameActivity.loadingDialog
            if (loadingDialog != null) {
                if (loadingDialog.isShowing) {
                    this@InsureSignNameActivity.loadingDialog?.dismiss()
                }
            }
        }
        super.onDestroy()
    }

    override fun showLoading() {
        if (!this@InsureSignNameActivity.isFinishing()) {
            val loadingDialog: Dialog? = this@InsureSignNameActivity.loadingDialog
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing) {
                    this@InsureSignNameActivity.loadingDialog?.show()
                }
            }
        }
    }

    /**
     * No extras are added, because this screen needs no launch data.
     */
    companion object IntentFactory {
        fun createIntent(
            context: Context
        ): Intent {
            return Intent(
                context,
                InsureSignNameActivity::class.java
            )
        }
    }
}
