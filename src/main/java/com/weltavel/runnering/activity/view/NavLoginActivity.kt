/*
 * Runs the phone-and-password login screen and an Alipay-verified login path; both send requests
 * through a RequestRepository that is given this activity as its StringCallback. The password form
 * sends the account, the password and a device id read from MMKV. The Alipay path starts
 * AlipayAuth, then waits for a local broadcast whose combined value becomes the out_register_id of
 * the aliLogin request. onSuccess branches on the reply's code: code 1 stores the user fields in
 * the shared MMKV store and replaces the task with the next screen, while other codes show inline
 * errors or toasts, or open registration. A privacy-agreement flag, toggled by two views, gates
 * both login paths and sets the submit button's look.
 */
package com.weltavel.runnering.activity.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.network.GsonUtils
import app.order.RequestRepository
import app.push.PushInitializer
import app.screenshot.AlipayAuth
import app.screenshot.DeviceUtils
import app.screenshot.Logger
import app.screenshot.ToastUtils
import com.bumptech.glide.Glide
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.model.LoginMessageModel
import com.weltavel.runnering.databinding.ActivityRegisterLoginBinding
import com.tencent.mmkv.MMKV
import click.ViewClickHelper
import org.json.JSONObject
import toast.ToastHelper
import loading.LoadingDialog

class NavLoginActivity : KtMvpBaseActivity(), RequestRepository.StringCallback {
    companion object {

    }

    /**
     * Assigned in getContentView, so every later method that touches views depends on that having
     * run first.
     */
    private lateinit var binding: ActivityRegisterLoginBinding
    /**
     * Opened in initListeners as the multi-process store with id runner, so the keys written here
     * can be read by other processes using the same id.
     */
    private var mmkv: MMKV? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Flipped by both wechatIcon and agreementText. It must be true before submitLogin or the
     * Alipay button will proceed.
     */
    private var privacyAgreed = false
    private var passwordVisible = false
    private var repository: RequestRepository? = null
    /**
     * Set from the broadcast just before aliLogin. Afterwards it is only read for logging in the
     * 306 branch of onSuccess.
     */
    private var combined = ""  // 存储从支付宝获取的combined字段
    
    // 支付宝认证结果广播接收器
    private val alipayVerifyReceiver = object : BroadcastReceiver() {
        // Missing extras become empty strings, so a null intent falls into the failure branch
        // rather than throwing.
        override fun onReceive(context: Context?, intent: Intent?) {
            val from = intent?.getStringExtra("from") ?: ""
            val combined = intent?.getStringExtra("combined") ?: ""
            val verifyResult = intent?.getStringExtra("verify_result") ?: ""
            
            Logger.debug("NavLoginActivity", "====== 收到支付宝认证广播 ======")
            Logger.debug("NavLoginActivity", "认证结果: $verifyResult")
            Logger.debug("NavLoginActivity", "Combined: $combined")
            Logger.debug("NavLoginActivity", "来源: $from")
            
            // 只处理来自登录页面的认证结果
            if (from == "login" && verifyResult.equals("SUCCESS", ignoreCase = true)) {
                Logger.debug("NavLoginActivity", "支付宝认证成功，调用aliLogin接口")
                this@NavLoginActivity.combined = combined
                aliLogin(combined)
            } else {
                Logger.error("NavLoginActivity", "支付宝认证失败或取消: $verifyResult")
            }
        }
    }


    /**
     * Inflates the binding before anything else reads it. The flags let the layout draw under a
     * transparent status bar with dark icons.
     */
    protected override fun getContentView(): View? {
        binding= ActivityRegisterLoginBinding.inflate(getLayoutInflater())
        // 设置状态栏透明，内容延伸到状态栏，状态栏使用深色图标
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        return binding.getRoot()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // 用Glide加载图片
        Glide.with(applicationContext)
            .load(R.mipmap.bg_login)
            .apply(DeviceUtils.createLoadOptions(applicationContext))
            .into(binding.eyeIcon)
        
        // 设置版本号
        val versionName = DeviceUtils.getVersionName(this)
        // A versionName of 1.2.3 gives the text 版本 v1.2.3.
        val verStr = "版本 v$versionName"
        binding.loginText.setText(verStr)
            
        // 测试环境和预发布环境在版本号前加标记
        if ("https://portal.example/run/" != "https://portal.example/run/") {
            binding.loginText.setText("测" + verStr)
        }
        if ("https://portal.example/run/" == "https://yufabu.portal.example/run/") {
            binding.loginText.setText("预" + verStr)
        }

        // 设置“设置密码”文字下划线
        val registerText = SpannableString("设置密码")
        val underlineSpan = UnderlineSpan()
        // The span covers the whole string, from index 0 to its length, so the full label is
        // underlined.
        registerText.setSpan(underlineSpan, 0, registerText.length, 0)
        binding.tvSetPwd.setText(registerText)

        // 直接在initViews中设置密码显示切换事件
        ViewClickHelper.setOnClick(binding.ivPwd) {
            // TYPE_CLASS_TEXT alone shows the characters. Adding TYPE_TEXT_VARIATION_PASSWORD
            // masks them again, and the eye icon is kept in step with the flag.
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                binding.ivPwd.setImageResource(R.mipmap.icon_eye_open)
                binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT)
            } else {
                binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.ivPwd.setImageResource(R.mipmap.icon_eye_close)
            }
        }
        // 设置输入框文字变化监听
        binding.etAccount.addTextChangedListener(AccountWatcher())
        binding.etPwd.addTextChangedListener(PasswordWatcher())
        // 注册点击事件
        ViewClickHelper.setOnClick(binding.tvRegister) {
            val intent = NavRegisterActivity.createIntent(this)
            startActivity(intent)
        }
        // 支付宝认证登录
        ViewClickHelper.setOnClick(binding.ivAlipayVerify) {
            if (!privacyAgreed) {
                ToastUtils.showToast(this, "请先同意隐私协议")
                return@setOnClick
            }
            // 启动支付宝认证
            AlipayAuth.startAuth(this, "login")
        }
    }

    override fun initPresenter(interceptor: Boolean) {
        // The repository is created here and is used later by submitLogin and aliLogin through
        // safe calls, so they do nothing if this has not run. This object is passed as the
        // callback for the config fetch, which is sent with an empty parameter map.
        repository = RequestRepository()
        repository!!.fetchConfig(HashMap(), this)
    }

    override fun initListeners() {
        loadingDialog = LoadingDialog(this)
        mmkv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        // 登录前先清除randKey，确保登录后重新保存新的值
        mmkv?.encode("randKey", "")
        App.getInstance().setRandKey("")

        // 注册支付宝认证结果广播接收器
        val filter = IntentFilter("com.weltavel.runnering.ALIPAY_VERIFY_RESULT")
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver; on older
        // releases a signature permission that only this app holds guards it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13及以上需要指定 RECEIVER_NOT_EXPORTED
            registerReceiver(alipayVerifyReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            // On releases below Android 13 the broadcast sender must hold this app-specific
            // permission for the receiver to get the intent.
            registerReceiver(alipayVerifyReceiver, filter, "$packageName.permission.ALIPAY_VERIFY_RESULT", null)
        }
        Logger.debug("NavLoginActivity", "注册支付宝认证广播接收器")

        // Each tap inverts privacyAgreed, swaps the icon and then recomputes the button look, so
        // the button always reflects the current flag.
        binding.wechatIcon.setOnClickListener { view ->
            if (privacyAgreed) {
                privacyAgreed = false
                binding.wechatIcon.setImageResource(R.mipmap.icon_login_btn_close)
            } else {
                privacyAgreed = true
                binding.wechatIcon.setImageResource(R.mipmap.icon_login_btn_open)
            }
            updateSubmitButton()
        }
        // 隐私协议选择按钮
        binding.agreementText.setOnClickListener { view ->
            if (privacyAgreed) {
                privacyAgreed = false
                binding.wechatIcon.setImageResource(R.mipmap.icon_pass)
            } else {
                privacyAgreed = true
                binding.wechatIcon.setImageResource(R.mipmap.icon_login_btn_open)
            }
            updateSubmitButton()
        }
        // 打开隐私政策
        binding.forgotText.setOnClickListener { view ->
            val intent = Intent(this, ConcealActivity::class.java)
            intent.putExtra("ruleUrl", "https://portal.example/service/run_privacy_policy")
            startActivity(intent)
        }

        // The button is never disabled, only restyled, so submitLogin repeats every check itself.
        ViewClickHelper.setOnClick(binding.tvLogin) {
            // 提交登录
            submitLogin()
        }
        // 设置密码
        ViewClickHelper.setOnClick(binding.tvSetPwd) {
            val intent = Intent(this, ResetPasswordActivity::class.java)
            startActivity(intent)
        }
        // 设置输入框文字变化监听
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitButton()
            }
        })

        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitButton()
            }
        })
    }
    // 更新提交按钮状态
    private fun updateSubmitButton() {
        // 判空逻辑
        val hasAccount = !TextUtils.isEmpty(binding.etAccount.getText().toString())
        val hasPassword = !TextUtils.isEmpty(binding.etPwd.getText().toString())


        // 所有条件满足才启用按钮
        if (privacyAgreed && hasAccount && hasPassword) {
            // 启用状态
            binding.tvLogin.setBackgroundResource(R.drawable.icon_mine_login)
        } else {
            // 禁用状态
            binding.tvLogin.setBackgroundResource(R.drawable.icon_mine_logout)
        }
    }

    // 提交表单
    private fun submitLogin() {
        // The checks run in order — agreement, account, password — and each failure shows one
        // toast and sends nothing.
        if (!privacyAgreed) {
            ToastUtils.showToast(this, "请先同意隐私协议")
            return
        }

        val account = binding.etAccount.getText().toString()
        val password = binding.etPwd.getText().toString()

        // 表单验证
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(this, getResources().getString(R.string.prompt_account))
            return
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, getResources().getString(R.string.prompt_password))
            return
        }
        // 发送登录请求
        val uMId = mmkv?.decodeString("UmDevId", "")

        val params = HashMap<String, String>()
        params.put("phone", account)
        params.put("password", password)
        params.put("dev_type", "0")
        params.put("login_type", "2")
        params.put("runappid", uMId!!)
        params.put("reg_type", "3")

        // The reply comes back to onSuccess or onError on this object.
        repository?.fetchTyped(params, this)
    }

    // StringCallback 实现
    override fun onSuccess(response: String) {
        if (response == null) {
            Logger.error("NavLoginActivity", "登录接口返回结果为空")
            return
        }

        Logger.debug("NavLoginActivity", "====== 登录接口返回 ======")
        Logger.debug("NavLoginActivity", "返回结果长度: ${response.length}")

        // Malformed text makes the JSONObject constructor throw JSONException, which this method
        // does not catch. A missing code reads as 0 through optInt and falls to the else branch.
        val jsonObject: JSONObject = JSONObject(response)
        val code = jsonObject.optInt("code")
        
        when (code) {
            1 -> {
                // 登录成功
                Logger.debug("NavLoginActivity", "登录成功")
                // The parse result may be null, which saveLoginInfo treats as nothing to do.
                val loginMessageModel = GsonUtils.fromJson<LoginMessageModel?>(response, LoginMessageModel::class.java)
                saveLoginInfo(loginMessageModel)
            }

            401 -> {
                Logger.warn("NavLoginActivity", "登录返回401: ${jsonObject.optString("info")}")
                ToastUtils.showToast(this, jsonObject.optString("info"))
                PushInitializer.init(this)
            }

            // Account-type errors, 301 and 307, go into tabOneText, while password errors, 302, go
            // into policyText. The other label is hidden so that only one error shows, and
            // AccountWatcher or PasswordWatcher hides it again on the next edit.
            301 -> {
                Logger.error("NavLoginActivity", "账号错误: ${jsonObject.optString("info")}")
                binding.tabOneText.setText(jsonObject.optString("info"))
                binding.tabOneText.setVisibility(View.VISIBLE)
                binding.policyText.setVisibility(View.INVISIBLE)
            }

            302 -> {
                Logger.error("NavLoginActivity", "密码错误: ${jsonObject.optString("info")}")
                binding.policyText.setText(jsonObject.optString("info"))
                binding.policyText.setVisibility(View.VISIBLE)
                binding.tabOneText.setVisibility(View.INVISIBLE)
            }

            306 -> {
                Logger.warn("NavLoginActivity", "用户未注册(306): ${jsonObject.optString("info")}")
                binding.policyText.setVisibility(View.INVISIBLE)
                binding.tabOneText.setVisibility(View.INVISIBLE)
                ToastUtils.showToast(this, jsonObject.optString("info"))

                // 跳转到注册界面，传递手机号和verify_code参数
                var phone = jsonObject.optString("phone", "")
                val verifyCode = jsonObject.optString("verify_code", "")
                Logger.debug("NavLoginActivity", "解析到的手机号: $phone")
                Logger.debug("NavLoginActivity", "Combined: $combined")
                
                Logger.debug("NavLoginActivity", "跳转到注册界面（支付宝认证方式）")
                // The phone and verify_code from the reply default to empty strings when absent
                // and are handed to the registration screen.
                val intent = NavRegisterActivity.createAlipayIntent(this, phone, verifyCode)
                startActivity(intent)
            }

            307 -> {
                // 登录接口返回307通用错误码
                // 在tabOneText上显示接口返回的文字内容
                binding.tabOneText.setText(jsonObject.optString("info"))
                binding.tabOneText.setVisibility(View.VISIBLE)
                binding.policyText.setVisibility(View.INVISIBLE)
            }

            else -> {
                // Any unlisted code clears both inline labels and shows the info text through
                // ToastHelper instead of ToastUtils.
                Logger.error("NavLoginActivity", "登录失败: ${jsonObject.optString("info")}")
                binding.policyText.setVisibility(View.INVISIBLE)
                binding.tabOneText.setVisibility(View.INVISIBLE)
                ToastHelper.getInstance().show(jsonObject.optString("info"))
            }
        }
    }

    override fun onError(throwable: Throwable) {
        Logger.error("NavLoginActivity", "登录接口请求异常: ${throwable.message}")
        throwable.printStackTrace()
        ToastUtils.showToast(this, "网络请求失败，请稍后重试")
    }

    // 保存登录信息
    private fun saveLoginInfo(loginModel: LoginMessageModel?) {
        // A reply without a data object leaves the screen as it is, with no navigation and nothing
        // stored.
        if (loginModel == null || loginModel.getData() == null) {
            return
        }
        
        val model = loginModel.getData()
        
        Logger.debug("NavLoginActivity", "====== 保存登录信息 ======")
        Logger.debug("NavLoginActivity", "用户ID: ${model?.id}")
        Logger.debug("NavLoginActivity", "用户名: ${model?.username}")
        Logger.debug("NavLoginActivity", "手机号: ${model?.mobile}")
        Logger.debug("NavLoginActivity", "run_user_info_status: ${model?.run_user_info_status}")
        
        binding.tabOneText.setVisibility(View.GONE)
        binding.policyText.setVisibility(View.GONE)
        
        // 使用MMKV存储登录信息（只存储用户信息字段）
        mmkv?.encode("id", model?.id)
        // The same id is written under both id and runnerUserId. token holds t_token, while the
        // plain token goes to userToken.
        mmkv?.encode("runnerUserId", model?.id)
        mmkv?.encode("userToken", model?.token)
        mmkv?.encode("token", model?.t_token)
        mmkv?.encode("headimgurl", model?.headimgurl)
        mmkv?.encode("username", model?.username)
        mmkv?.encode("mobile", model?.mobile)
        mmkv?.encode("openid", model?.openid)
        mmkv?.encode("run_type", model?.run_type)
        mmkv?.encode("townOpen", model?.is_open)
        mmkv?.encode("randKey", model?.randKey)
        
        // 存储认证状态
        mmkv?.encode("run_user_info_status", model?.run_user_info_status ?: "")
        mmkv?.encode("apply_id", model?.apply_id ?: "")
        
        if (!TextUtils.isEmpty(model?.content)) {
            mmkv?.encode("townContent", model?.content)
        }
        
        if (!TextUtils.isEmpty(model?.nickname)) {
            mmkv?.encode("nickname", model?.nickname)
        }
        
        // 更新App中的randKey
        App.getInstance().setRandKey(model?.randKey)
        
        // 根据run_user_info_status判断认证状态并跳转
        val intent: Intent
        // Status 2 with an empty t_token opens ImitateNavigatorActivity with apply_id, or an empty
        // string when that is null. Status 2 with a t_token opens VerifyStatusActivity, and any
        // other status, including null, opens NavigatorActivity.
        if (model?.run_user_info_status == "2") {
            // 状态为2，需要认证
            if (TextUtils.isEmpty(model.t_token)) {
                // token为空，跳转到认证入口页面，传递apply_id
                Logger.debug("NavLoginActivity", "需要认证且小镇token为空，跳转到认证入口页面")
                Logger.debug("NavLoginActivity", "apply_id: ${model.apply_id}")
                intent = ImitateNavigatorActivity.createIntent(this, model.apply_id ?: "")
            } else {
                // token不为空，跳转到认证状态页面
                Logger.debug("NavLoginActivity", "需要认证且有小镇token，跳转到认证状态页面")
                intent = Intent(this, VerifyStatusActivity::class.java)
            }
        } else {
            // 状态不是2，直接进入主页
            Logger.debug("NavLoginActivity", "登录信息保存成功，跳转到主页")
            intent = Intent(this, NavigatorActivity::class.java)
        }
        
        // The flags start the next screen in a fresh task and clear the existing one, and finish
        // closes this screen as well, so Back cannot return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }


    override fun showLoading() {
        // The guard skips a finishing activity and an unset dialog. The isShowing check stops a
        // second show or a dismiss of a hidden dialog.
        if (!this.isFinishing && loadingDialog != null) {
            if (!loadingDialog!!.isShowing()) {
                loadingDialog!!.show()
            }
        }
    }

    override fun dismissLoading() {
        if (!this.isFinishing && loadingDialog != null) {
            if (loadingDialog!!.isShowing()) {
                loadingDialog!!.dismiss()
            }
        }
    }
    override fun onLabelResponse(response: String) {
        if (response == null || response.isBlank()) {
            return
        }
        val jsonObject: JSONObject = JSONObject(response)
        val code = jsonObject.optInt("code")
        // The register link is hidden only when android_hide_register_version equals the app's
        // version code; for example, 12 and 12 set tvRegister to GONE and thirdRow to INVISIBLE. A
        // missing data object yields null, which does not equal a non-null version code.
        if (code == 1) {
            val data = jsonObject.optJSONObject("data")
            val androidVersion = data?.optString("android_hide_register_version")
            val currentVersion = DeviceUtils.getVersionCode(this)
            val shouldHideRegister = androidVersion == currentVersion
            binding.tvRegister.visibility = if (shouldHideRegister) View.GONE else View.VISIBLE
            binding.thirdRow.visibility = if (shouldHideRegister) View.INVISIBLE else View.VISIBLE
        }
    }
    
    // 支付宝认证登录（调用aliLogin接口）
    private fun aliLogin(combined: String) {
        val params = HashMap<String, String>()
        // The combined value from the verification broadcast is sent as out_register_id, and the
        // reply arrives through the same callback methods as the password login.
        params.put("out_register_id", combined)
        Logger.debug("NavLoginActivity", "====== aliLogin请求参数 ======")
        Logger.debug("NavLoginActivity", "out_register_id: $combined")
        Logger.debug("NavLoginActivity", "========================")
        repository?.fetchPlain(params, this)
    }
    
    /** Editing the account hides the account error of the last reply. */
    inner class AccountWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            binding.tabOneText.visibility = View.INVISIBLE
        }
    }

    /** Editing the password hides the password error of the last reply. */
    inner class PasswordWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            binding.policyText.visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销广播接收器
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // initListeners did not run, so the exception is caught and only printed.
            unregisterReceiver(alipayVerifyReceiver)
            Logger.debug("NavLoginActivity", "注销支付宝认证广播接收器")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
