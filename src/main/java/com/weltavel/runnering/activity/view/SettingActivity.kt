/*
 * Settings screen that routes to sub-settings pages and runs an in-app update check. The
 * check-update row sends the installed version code through the presenter, and moreData parses the
 * reply, joins the changelog lines and either opens ShowUpdateDialogFragment or shows an
 * up-to-date toast. When the user confirms that dialog, it hands back a numeric rangeIndex and a
 * target file path, and the presenter downloads the APK with the dialog's own listener attached.
 * showLoading and dismissLoading are the presenter's loading callbacks and skip work once the
 * activity is finishing.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.order.RunnerApiClient
import callback.DialogCallback
import click.ViewClickHelper
import com.weltavel.runnering.databinding.ActivitySettingBinding
import com.weltavel.runnering.utils.dialog.ShowUpdateDialogFragment
import com.tencent.navix.publish.R
import loading.LoadingDialog
import org.json.JSONObject
import statusbar.StatusBarUtils
import toast.ToastHelper
import app.screenshot.DeviceUtils

class SettingActivity : KtMvpBaseActivity(), RunnerApiClient.LoadingCallback {
    private var presenter: RunnerApiClient? = null
    private var loadingDialog: LoadingDialog? = null
    private lateinit var binding: ActivitySettingBinding
    private val productionUrl = "https://app.delivery.example/run/"
    private val testUrl = "https://pre.app.delivery.example/run/"

    override fun getContentView(): View {
        binding = ActivitySettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        loadingDialog = LoadingDialog(this)
        // Chooses the version label prefix by comparing the URL constants with the production
        // address: no prefix in the first branch, a pre-release prefix in the second, a test
        // prefix otherwise.
        if (productionUrl == "https://app.delivery.example/run/") {
            binding.textView.text = "v${DeviceUtils.getVersionName(this)}"
        } else if (testUrl == "https://app.delivery.example/run/") {
            binding.textView.text = "预v${DeviceUtils.getVersionName(this)}"
        } else {
            binding.textView.text = "测v${DeviceUtils.getVersionName(this)}"
        }
    }

    override fun initPresenter(useCache: Boolean) {
         // Clicks reach the presenter through presenter?., so a tap before this assignment does
         // nothing.
         presenter = RunnerApiClient().apply {
            bindLoadingCallback(this@SettingActivity)
        }
    }

    override fun initListeners() {
        ViewClickHelper.setOnClick(binding.rlTakeOrderSetting) {
            val intent = TakeOrderSettingActivity.createIntent(this)
            startActivity(intent)
        }
        ViewClickHelper.setOnClick(binding.rlSystemPermission) {
            val intent = SystemPermissionControlActivity.newIntent(this)
            startActivity(intent)
        }
        ViewClickHelper.setOnClick(binding.clCheckUpdate) {
            presenter?.fetchAppVersion(DeviceUtils.getVersionCode(this))

        }
        ViewClickHelper.setOnClick(binding.rlAboutUs) {
            val intent = AboutAppActivity.createIntent(this)
            startActivity(intent)
        }
        ViewClickHelper.setOnClick(binding.rlBack) {
            finish()

        }
        ViewClickHelper.setOnClick(binding.rlNotificationOrderSetting) {
            val intent = BindOrderNotificationActivity.createIntent(this)
            startActivity(intent)

        }
    }

    /**
     * is_force_update is passed through to the dialog unchanged, and tapping outside cannot
     * dismiss it.
     */
    private fun showUpdateDialog(
        isForceUpdate: String,
        versionName: String,
        content: String,
        downUrl: String
    ) {
        val dialogFragment = ShowUpdateDialogFragment(isForceUpdate, versionName, content)
        dialogFragment.setOutsideCancelable(false).setCallback(object : DialogCallback {
            override fun onConfirm(positiveData: Any?) {
                // The dialog must hand back a HashMap with "rangeIndex" as a numeric string,
                // parsed to Long, and "downFilePath"; a missing key throws at the !!.
                if (positiveData is HashMap<*, *>) {
                    (positiveData as HashMap<String, Any>).let {
                        presenter?.downloadApk(
                            downUrl,
                            (it["rangeIndex"]!! as String).toLong(),
                            it["downFilePath"]!! as String,
                            dialogFragment.downloadListener
                        )
                    }
                }
            }

            // Cancelling starts no download.
            override fun onCancel(negativeData: Any?) {
            }
        }).show(supportFragmentManager, "updateDialog")
    }




    override fun moreData(result: String) {
        try {
            var jsonObject = JSONObject(result)
            // getString converts the value to text, so both a numeric 1 and the string "1" pass;
            // any other code shows nothing.
            if (jsonObject.getString("code") == "1") {
                val data = jsonObject.getJSONObject("data")
                val isForceUpdate = data.optString("is_force_update", "")
                val status = data.optString("status", "")
                val url = data.optString("url")
                val versionName = data.optString("version_name")
                val contentArray = data.optJSONArray("content")
                // Changelog lines are joined with newlines; e.g. ["Fix A","Fix B"] starts as "Fix
                // A", then the template "\n     Fix A\n     Fix B\n     " is reduced by trimIndent
                // to "Fix A\nFix B".
                var content = ""
                if (contentArray != null) {
                    for (j in 0 until contentArray.length()) {
                        if (content.isEmpty()) {
                            content = contentArray.optString(j)
                        } else {
                            val str = "\n     $content\n     ${contentArray.optString(j)}\n     "
                            content = str.trimIndent()

                        }
                    }

                }
                // A dialog appears only when status is "1" and is_force_update is non-empty; every
                // other case shows the up-to-date toast.
                if ("1" == status) {
                    if (isForceUpdate.isNotEmpty()) {
                        showUpdateDialog(isForceUpdate, versionName, content, url)

                    } else {
                        ToastHelper.getInstance().show("已经是最新版本")

                    }
                } else {
                    ToastHelper.getInstance().show("已经是最新版本")

                }

            }

        } catch (e: Exception) {

        }
    }

    override fun dismissLoading() {
        if (!isFinishing) {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Skipping while finishing avoids showing a dialog on a window that is being torn down.
     */
    override fun showLoading() {
        if (!isFinishing) {
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingActivity::class.java)
        }
    }

}
