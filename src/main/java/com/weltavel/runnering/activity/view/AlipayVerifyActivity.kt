/*
 * Handles an Alipay verification callback that arrives as a URI on the intent, both when the
 * activity is created and when a new intent reaches a running instance. processAlipayCallback
 * reads four query parameters and broadcasts them unchanged. It then passes them to
 * dispatchVerifyResult, which chooses the success, cancel or failure handler from the verifyResult
 * value. The success handler routes by the from value to the login screen or the runner info
 * screen, or just closes. Every path finishes this activity, some after a 300 ms delay.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import broadcast.BroadcastHelper
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityAlipayVerifyBinding
import app.screenshot.Logger

class AlipayVerifyActivity : KtMvpBaseActivity() {

    companion object {}

    /**
     * Assigned only inside getContentView; because it is lateinit, reading it before that call
     * throws.
     */
    lateinit var binding: ActivityAlipayVerifyBinding

    override fun getContentView(): View {
        binding = ActivityAlipayVerifyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPresenter(isBind: Boolean) {
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun initListeners() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alipay_verify)
        
        // 直接处理支付宝回调
        processAlipayCallback()
    }
    
    /**
     * setIntent must run before processAlipayCallback, which reads intent; otherwise the old
     * launch intent and its URI would be processed again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 更新Intent
        setIntent(intent)
        processAlipayCallback()
    }
    
    /**
     * Any exception from parsing, broadcasting or dispatching is logged and closes the activity.
     * Missing parameters become empty strings, never null. For example, a URI carrying only
     * verifyResult=success yields combined, from and message as "".
     */
    fun processAlipayCallback() {
        try {
            val uri = intent?.data
            Logger.debug("AlipayVerifyActivity", "====== 收到支付宝回调 ======")
            Logger.debug("AlipayVerifyActivity", "完整URI: $uri")

            if (uri != null) {
                // 处理scheme回调
                val combined = uri.getQueryParameter("combined") ?: ""
                val from = uri.getQueryParameter("from") ?: ""
                val message = uri.getQueryParameter("msg") ?: ""
                val verifyResult = uri.getQueryParameter("verifyResult") ?: ""

                Logger.debug("AlipayVerifyActivity", "====== 解析回调参数 ======")
                Logger.debug("AlipayVerifyActivity", "combined(时间戳+设备ID): $combined")
                Logger.debug("AlipayVerifyActivity", "from(来源): $from")
                Logger.debug("AlipayVerifyActivity", "msg(消息): $message")
                Logger.debug("AlipayVerifyActivity", "verifyResult(认证结果): $verifyResult")
                Logger.debug("AlipayVerifyActivity", "========================")
                
                // 发送广播通知
                broadcastVerifyResult(combined, from, message, verifyResult)
                
                // 根据验证结果分发到对应处理方法
                dispatchVerifyResult(combined, from, message, verifyResult)
            } else {
                Logger.error("AlipayVerifyActivity", "URI为空")
                finish()
            }

        } catch (e: Exception) {
            Logger.error("AlipayVerifyActivity", "处理支付宝回调异常: ${e.message}")
            e.printStackTrace()
            finish()
        }
    }
    
    /**
     * 根据验证结果分发到对应的处理方法
     */
    fun dispatchVerifyResult(combined: String, from: String, message: String, verifyResult: String) {
        // The match ignores case, so "success" and "Success" both reach the success branch. Any
        // other value, including "" when the parameter is absent, goes to the failure branch.
        when (verifyResult.uppercase()) {
            "SUCCESS" -> {
                // 认证成功
                Logger.debug("AlipayVerifyActivity", "====== 支付宝认证成功 ======")
                Logger.debug("AlipayVerifyActivity", "消息: $message")
                Logger.debug("AlipayVerifyActivity", "Combined: $combined")
                onVerifySuccess(combined, from)
            }
            "CANCEL" -> {
                // 用户取消
                Logger.debug("AlipayVerifyActivity", "用户取消认证")
                onVerifyCancelled()
            }
            else -> {
                // 认证失败
                Logger.debug("AlipayVerifyActivity", "支付宝认证失败: $verifyResult")
                onVerifyFailed(verifyResult, message)
            }
        }
    }
    
    /**
     * 取消回调
     * 处理用户取消验证的情况
     */
    fun onVerifyCancelled() {
        Logger.debug("AlipayVerifyActivity", "用户取消认证，关闭页面")
        finish()
    }
    
    /**
     * 认证失败回调
     * 处理支付宝认证失败的情况
     *
     * @param result 失败结果码
     * @param message 失败消息
     */
    fun onVerifyFailed(result: String, message: String) {
        Logger.error("AlipayVerifyActivity", "认证失败: $result")
        Logger.error("AlipayVerifyActivity", "失败消息: $message")
        
        // 跳转回登录界面
        val intent = Intent(this, NavLoginActivity::class.java)
        // NEW_TASK with CLEAR_TOP reuses a login activity already in the task and closes the
        // activities above it, instead of stacking another copy.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        
        // 延迟关闭当前页面
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            finish()
        }, 300)
    }

    /**
     * 认证成功回调
     * 处理支付宝认证成功的情况
     * 
     * @param combined combined参数(时间戳+设备ID)
     * @param from 来源参数
     */
    fun onVerifySuccess(combined: String, from: String) {
        Logger.debug("AlipayVerifyActivity", "处理认证成功，来源: $from")
        Logger.debug("AlipayVerifyActivity", "Combined参数: $combined")
        
        // Unlike verifyResult, from is matched exactly and case-sensitively. A value such as
        // "Login" falls to the else branch and only finishes.
        when (from) {
            "login" -> {
                // 从登录入口进入，认证成功，通过广播通知
                Logger.debug("AlipayVerifyActivity", "从登录入口进入，认证成功，通过广播通知")

                // 跳转回登录界面
                val intent = Intent(this, NavLoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                
                // 延迟关闭当前页面
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    finish()
                }, 300)
                // This branch also calls finish immediately, so the activity starts closing
                // without waiting for the delayed call.
                finish()
            }
            "runnerInfo" -> {
                // 从骑手认证入口进入，认证成功，通过广播通知
                Logger.debug("AlipayVerifyActivity", "从骑手认证入口进入，认证成功，通过广播通知")
                val intent = Intent(this, VerifyRunnerInfoActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                
                // 延迟关闭当前页面
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    finish()
                }, 300)
            }
            "register" -> {
                finish()
            }
            else -> {
                Logger.debug("AlipayVerifyActivity", "未知来源: $from，仅发送广播")
                finish()
            }
        }
    }
    
    /**
     * 发送认证结果广播
     */
    fun broadcastVerifyResult(
        combined: String,
        from: String,
        message: String,
        verifyResult: String
    ) {
        // The broadcast is sent before dispatch, so it goes out for every outcome, including
        // cancel and failure. Receivers register for this action and read the extras below; the
        // result is stored under verify_result rather than the URI's verifyResult.
        val intent = Intent("com.weltavel.runnering.ALIPAY_VERIFY_RESULT")
        intent.putExtra("combined", combined)
        intent.putExtra("from", from)
        intent.putExtra("message", message)
        intent.putExtra("verify_result", verifyResult)
        Logger.debug("AlipayVerifyActivity", "发送认证结果广播")
        BroadcastHelper.getInstance(this).sendBroadcast(intent)
    }
}
