/*
 * Launch screen that shows a rule dialog until the user accepts it, then routes to login,
 * verification or the main screen using values in the multi-process "runner" MMKV store.
 * initListeners opens the store and loads the saved agreement, which initPresenter reads, so
 * initListeners must run first. Accepting starts push, WeChat and navigator setup, saves the
 * agreement and navigates. Declining shows a refund-rule dialog that either reopens the rule
 * dialog or exits.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import callback.DialogCallback
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.databinding.ActivitySplashBinding
import com.weltavel.runnering.utils.dialog.RefundRuleDialogFragment
import com.weltavel.runnering.utils.dialog.RuleDialogFragment
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import app.push.PushInitializer
import app.screenshot.Constants
import app.screenshot.DeviceUtils
import app.screenshot.MapNavInitializer

class StartActivity : KtMvpBaseActivity() {
    /**
     * Null until initListeners runs. Every later access uses !!, so the store must be open before
     * navigateNext or either dialog callback runs.
     */
    private var mmkv: MMKV? = null
    private var agreed = false
    private lateinit var binding: ActivitySplashBinding
    override fun getContentView(): View {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    /**
     * When agreed is already true, only navigation happens here, and the SDK setup in the confirm
     * callback is not repeated.
     */
    override fun initPresenter(isNetworkAvailable: Boolean) {
        if(!agreed)
            showRuleDialog()
        else
            navigateNext()
    }

    override fun initListeners() {
        mmkv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        // "concel" holds whether the rule dialog has been accepted
        agreed = mmkv?.decodeBool("concel",false)!!
    }

    private fun registerWeChat() {
        val api = WXAPIFactory.createWXAPI(this, Constants.wechatAppId, true)
        api.registerApp(Constants.wechatAppId)
    }

    private fun initPrivacySdk() {
        MapNavInitializer.initNavigator(this)
    }

    fun navigateNext() {
        val theToken = mmkv!!.decodeString("userToken", "")
        mmkv!!.encode("androidId", DeviceUtils.getAndroidId(this))
        // The random key is copied into the App instance only when it is non-empty, so an empty
        // stored value leaves App untouched.
        if (!TextUtils.isEmpty(mmkv!!.decodeString("randKey", ""))) {
            val app = App.getInstance()
            app.setRandKey(mmkv!!.decodeString("randKey", ""))
        }
        // Routing example: an empty userToken goes to NavLoginActivity. A set userToken with
        // status "2" and an empty token goes to ImitateNavigatorActivity with apply_id. Status "2"
        // with a set token goes to VerifyStatusActivity. Any other status, such as "1", goes to
        // NavigatorActivity.
        val intent: Intent = if (TextUtils.isEmpty(theToken)) {
            Intent(this, NavLoginActivity::class.java)
        } else {
            val authStatus = mmkv!!.decodeString("run_user_info_status", "")
            val savedToken = mmkv!!.decodeString("token", "")
            val applyId = mmkv!!.decodeString("apply_id", "")

            if (authStatus == "2") {  // 需要认证的状态值
                if (TextUtils.isEmpty(savedToken)) {
                    // 需要认证且小镇token为空，跳转到认证页面
                    Log.d("StartActivity", "检测到需要认证且小镇token为空，跳转到认证页面")
                    Log.d("StartActivity", "apply_id: $applyId")
                    ImitateNavigatorActivity.createIntent(this, applyId)
                } else {
                    // 需要认证且有小镇token，跳转到认证状态页面
                    Log.d("StartActivity", "检测到需要认证且有小镇token，跳转到认证状态页面")
                    Intent(this, VerifyStatusActivity::class.java)
                }
            } else {
                // 已认证或无需认证，跳转到主页
                Log.d("StartActivity", "已认证或无需认证，跳转到主页")
                Intent(this, NavigatorActivity::class.java)
            }
        }
        // Clearing the task means Back from the next screen cannot return to this launch screen.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    fun showRuleDialog() {
        val ruleDialog = RuleDialogFragment().setCallback(object : DialogCallback {
            override fun onConfirm(o: Any?) {
                agreed = true
                PushInitializer.init(this@StartActivity)
                registerWeChat()
                // Persisting the flag makes later launches skip the dialog and go straight to
                // navigateNext.
                mmkv!!.encode("concel",true)
                initPrivacySdk()
                mmkv!!.encode("androidId", DeviceUtils.getAndroidId(this@StartActivity))
                navigateNext()
            }

            override fun onCancel(o: Any?) {
                showRefundRule()
            }
        })
        ruleDialog.show(supportFragmentManager, "ruleDialog")
    }

    fun showRefundRule() {
        val refundDialog = RefundRuleDialogFragment().setCallback(object : DialogCallback {
            override fun onConfirm(o: Any?) {
                // Declining and then confirming the refund rule loops back to the rule dialog. The
                // user can only proceed by accepting it, or leave through the exit below.
                showRuleDialog()
            }

            override fun onCancel(o: Any?) {
                // Close app
                System.exit(0)
            }
        })
        refundDialog.show(supportFragmentManager, "RefundRuleDialog")
    }

}
