/*
 * Shows a settings-style screen whose second and third items open ConcealActivity, passing a
 * privacy or service policy address as the "ruleUrl" extra. initPresenter creates a
 * RunnerApiClient and registers this activity as its loading callback, which gives the client
 * access to showLoading, dismissLoading and moreData. moreData reads an update response and, when
 * an update applies, shows ShowUpdateDialogFragment. Confirming that dialog asks the same client
 * to download the package and report progress to the dialog's listener.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import callback.DialogCallback
import com.weltavel.runnering.databinding.ActivityMainSettingBinding
import com.weltavel.runnering.utils.dialog.ShowUpdateDialogFragment
import com.tencent.navix.publish.R
import loading.LoadingDialog
import org.json.JSONArray
import org.json.JSONObject
import app.order.RunnerApiClient
import statusbar.StatusBarUtils
import toast.ToastHelper

class AboutAppActivity : KtMvpBaseActivity(), View.OnClickListener ,RunnerApiClient.LoadingCallback{

    private lateinit var binding: ActivityMainSettingBinding
    /**
     * This stays null until initListeners runs, and showLoading and dismissLoading read it through
     * ?. before using !!.
     */
    private var loadingDialog: LoadingDialog? = null
    private var presenter: RunnerApiClient? = null

    override fun getContentView(): View {
        binding = ActivityMainSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(bundle: Bundle?) {
        val color = resources.getColor(R.color.white)
        StatusBarUtils.setColor(this, color)
    }

    override fun initPresenter(isRestore: Boolean) {
        presenter = RunnerApiClient()
        presenter?.bindLoadingCallback(this)
    }

    override fun initListeners() {
        loadingDialog = LoadingDialog(this)
        binding.firstItem.setOnClickListener(this)
        binding.thirdItem.setOnClickListener(this)
        binding.secondItem.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_item -> finish()
            R.id.second_item -> { // 跳转隐私政策
                Intent(this, ConcealActivity::class.java).apply {
                    putExtra("ruleUrl", "https://app.service-host.example/service/run_privacy_policy")
                    startActivity(this)
                }
            }
            R.id.third_item -> { // 跳转服务政策
                Intent(this, ConcealActivity::class.java).apply {
                    putExtra("ruleUrl", "https://app.service-host.example/service/run_service_policy")
                    startActivity(this)
                }
            }
        }
    }

    override fun showLoading() {
        if (!isFinishing) {
            // isShowing == false is true only for an existing, hidden dialog, because a null
            // dialog yields null here, so the !! below never sees null.
            if (loadingDialog?.isShowing == false) {
                loadingDialog!!.show()
            }
        }
    }

    override fun dismissLoading() {
        if (!isFinishing) {
            if (loadingDialog?.isShowing == true) {
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * This proceeds only when code is "1". A status of "1" with a non-empty is_force_update then
     * opens the update dialog, and any other status or an empty flag shows the up-to-date toast.
     * For example, status "1" with is_force_update "0" still opens the dialog, because only
     * emptiness is tested and the flag value is passed on. Any exception during parsing, such as a
     * missing data object, ends the method with neither dialog nor toast.
     */
    override fun moreData(result: String) {
        try {
            val dataObj = JSONObject(result)
            if (dataObj.getString("code") == "1") {
                val data = dataObj.getJSONObject("data");
                val isForceUpdate = data.optString("is_force_update","") //是否强制更新
                val status = data.optString("status","")
                val downUrl = data.optString("url")
                val versionName = data.optString("version_name")
                val contentString = joinVersionContent(data.optJSONArray("content"))
                if ("1" == status) {
                    if (isForceUpdate.isNotEmpty()){
                        val dialog = ShowUpdateDialogFragment(isForceUpdate,versionName,contentString)
                        dialog.setOutsideCancelable(false).setCallback(object : DialogCallback {
                            override fun onConfirm(dialogBean: Any?) {
                                // The dialog must hand back a map in which rangeIndex is a string
                                // converted to Long and downFilePath is the target path. Both keys
                                // must be present because they are read with !!.
                                if (dialogBean !is HashMap<*, *>) {
                                    return
                                }

                                val dialogData = dialogBean as HashMap<String, Any>
                                presenter?.run {
                                    // Passing dialog.downloadListener lets the download report
                                    // back to the dialog that started it.
                                    downloadApk(downUrl, (dialogData["rangeIndex"]!! as String).toLong(),
                                            dialogData["downFilePath"]!! as String, dialog.downloadListener)
                                }
                            }

                            override fun onCancel(dialogBean: Any?) {}
                        }).show(supportFragmentManager, "updateDialog")
                    } else {
                        ToastHelper.getInstance().show("已经是最新版本");
                    }
                } else {
                    ToastHelper.getInstance().show("已经是最新版本");
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Joins the array's strings with newlines, adding a separator only once the builder already
     * holds text, and returns "" for a null array. For example, ["a", "b"] gives "a\nb", while
     * ["", "b"] gives "b" because the empty first entry leaves the builder empty.
     */
    fun joinVersionContent(content: JSONArray?): String {
        var joinString = ""
        content ?: return joinString
        val versionContent = StringBuilder()
        for (i in 0 until content.length()) {
            if (versionContent.isNotEmpty()) {
                versionContent.append("\n")
            }
            versionContent.append(content.optString(i))
        }
        return versionContent.toString()
    }

    companion object {
        /**
         * Builds an explicit intent with no extras for opening this screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AboutAppActivity::class.java)
        }
    }
}
