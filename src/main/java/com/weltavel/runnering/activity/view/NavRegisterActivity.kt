/*
 * Runs a courier sign-up screen in one of two modes, chosen by the "registerType" extra: "2" asks
 * for a typed SMS code, and "3" sends a "combined" value passed in from the Alipay step and locks
 * the phone field. The companion builders set these extras, initViews reads them to shape the
 * layout, and initListeners wires the clicks and the text watchers. The get-code click sends a
 * request through RequestRepository, and a successful reply starts a 120-second CountdownManager
 * timer that drives onTick and onFinish. The submit click needs the agreement checkbox ticked,
 * checks the fields and sends the register request. onParsedString sorts JSON replies by their
 * code; code 1 leads to saveLoginInfo, which fills the shared "runner" MMKV store and replaces the
 * task with the next screen.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.network.GsonUtils
import app.order.RequestRepository
import app.screenshot.CountdownManager
import app.screenshot.DeviceUtils
import app.screenshot.Logger
import app.screenshot.ToastUtils
import click.ViewClickHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.activity.model.LoginMessageModel
import com.weltavel.runnering.databinding.ActivityNavRegisterBinding
import com.tencent.mmkv.MMKV
import loading.LoadingDialog
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * 配送员注册页面 (Kotlin实现)
 * 
 * 两种注册方式:
 * 1. APP注册 (registerType="2") - 源自登录页面，需要输入验证码
 * 2. 支付宝注册 (registerType="3") - 源自支付宝认证界面，使用combined参数
 */
class NavRegisterActivity :
    KtMvpBaseActivity(),
    RequestRepository.ParsedCallback,
    CountdownManager.CountdownListener {

    /**
     * Set in getContentView, so any view access before that call throws as an uninitialized
     * lateinit.
     */
    private lateinit var binding: ActivityNavRegisterBinding
    /**
     * Stays null until initPresenter runs; the ?. calls below then skip the request without any
     * message.
     */
    private var presenter: RequestRepository? = null
    /**
     * Created in initListeners; showLoading and dismissLoading check for null, so calls made
     * before that do nothing.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Opened in initListeners with MULTI_PROCESS_MODE, so other processes reading the "runner" ID
     * see what saveLoginInfo writes.
     */
    private var kv: MMKV? = null

    // 注册相关数据
    private var registerType = "2" // 默认APP注册
    /**
     * Only read when registerType is not "2"; then it is sent in place of the typed code as
     * verify_code.
     */
    private var combined = "" // 支付宝认证参数
    /**
     * Flipped by the checkbox click; the submit click does nothing but show a toast while this is
     * false.
     */
    private var isPrivacyAgreed = false // 隐私协议同意状态

    /**
     * 实现 CountdownManager.CountdownListener 接口
     * 验证码倒计时变化回调
     */
    override fun onTick(second: String) {
        // Called once per countdown step with the seconds left, e.g. "87" shows "87s重新获取"; the
        // button stays disabled until onFinish.
        binding.tvGetCode.text = "${second}s重新获取"
        binding.tvGetCode.setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Inflates the binding here, so this must run before initViews and initListeners touch any
     * view.
     */
    override fun getContentView(): View {
        binding = ActivityNavRegisterBinding.inflate(layoutInflater)

        // 设置沉浸式状态栏 - View模式: 视图延伸到状态栏，文字按钮深色显示
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
            // LAYOUT_FULLSCREEN and LAYOUT_STABLE let the layout extend under the status bar, and
            // LIGHT_STATUS_BAR makes its icons dark.
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // A transparent bar lets the page background show where the layout reaches under it.
        window.statusBarColor = android.graphics.Color.TRANSPARENT

        return binding.root
    }

    /**
     * Only "3" changes the layout here; every other value keeps the code field shown and the phone
     * field editable.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // 获取注册类型和参数
        registerType = intent.getStringExtra("registerType") ?: "2"
        // Both extras fall back to "" when missing, since createIntent only puts "phone" when it
        // is non-empty and never puts "combined".
        combined = intent.getStringExtra("combined") ?: ""
        val phone = intent.getStringExtra("phone") ?: ""

        Logger.debug("NavRegisterActivity", "====== 初始化注册页面 ======")
        Logger.debug("NavRegisterActivity", "注册类型: ${if (registerType == "2") "APP注册" else "支付宝注册"}")

        // 根据不同来源设置UI
        if (registerType == "3") {
            // 支付宝注册来源 - 自动填入手机号并设为不可编辑
            Logger.debug("NavRegisterActivity", "来源: 支付宝认证界面")
            Logger.debug("NavRegisterActivity", "手机号: $phone")
            Logger.debug("NavRegisterActivity", "Combined参数: ***")
            
            if (phone.isNotEmpty()) {
                Logger.debug("NavRegisterActivity", "自动填入手机号: $phone")
                binding.etAccount.setText(phone)
                // Moves the cursor to the end of the filled number.
                binding.etAccount.setSelection(phone.length)
                // Locks the number so the account matches the phone that came with the Alipay
                // data.
                binding.etAccount.isEnabled = false // 设置为不可编辑
            }
        } else {
            // 登录界面来源 - 可编辑手机号
            Logger.debug("NavRegisterActivity", "来源: 登录界面")
            
            // 如果有手机号参数，自动填入（但可编辑）
            if (phone.isNotEmpty()) {
                Logger.debug("NavRegisterActivity", "自动填入手机号: $phone")
                binding.etAccount.setText(phone)
                binding.etAccount.setSelection(phone.length)
            }
        }

        // 加载应用图标
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(applicationContext)
            .load(R.drawable.pindao)
            .apply(DeviceUtils.createLoadOptions(applicationContext))
        // The load options come from DeviceUtils; the result is drawn into the logo view.
        requestBuilder.into(binding.ivLogo)

        // 设置版本号
        val version = "v" + DeviceUtils.getVersionName(this)
        // Prefixes "v" to the app's version name, e.g. "2.3.1" becomes "v2.3.1".
        binding.tvVersion.text = version

        // 如果是测试环境版本添加“测”
        if ("https://app.delivery.example/run/" != "https://app.delivery.example/run/") {
            binding.tvVersion.text = "测${version}"
        }

        // 如果是预发布版本添加“预”
        if ("https://app.delivery.example/run/" == "https://yufabu.app.delivery.example/run/") {
            binding.tvVersion.text = "预${version}"
        }

        if (registerType == "3") {
            // 支付宝注册模式，隐藏验证码输入框
            binding.layoutCode.setVisibility(View.GONE)
            // Hides the code error line as well, because in this mode no reply should point at a
            // typed code.
            binding.tvCodeError.setVisibility(View.GONE)
            Logger.debug("NavRegisterActivity", "支付宝注册模式，隐藏验证码输入框")
        }
    }

    /**
     * Creates the repository that both the code request and the register request go through.
     */
    override fun initPresenter(isSavedInstanceState: Boolean) {
        presenter = RequestRepository()
    }

    override fun initListeners() {
        loadingDialog = LoadingDialog(this)
        // Opens the same store ID and mode that saveLoginInfo writes to.
        kv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)

        // 返回按钮
        ViewClickHelper.setOnClick(binding.ivBack) {
            finish()
        }

        // 获取验证码
        ViewClickHelper.setOnClick(binding.tvGetCode) {
            // In Alipay mode the code row is hidden, and this check also makes a click on it do
            // nothing.
            if (registerType == "2") {
                requestVerifyCode()
            }
        }

        // 提交注册
        ViewClickHelper.setOnClick(binding.tvSubmit) {
            // The agreement check comes before all field checks in submitRegister.
            if (!isPrivacyAgreed) {
                ToastUtils.showToast(this, "请先阅读并同意隐私协议和用户协议")
                return@setOnClick
            }
            submitRegister()
        }

        // 勾选框点击
        ViewClickHelper.setOnClick(binding.ivPrivacy) {
            // Each click flips the flag and swaps the icon, so the picture always shows the
            // current state.
            isPrivacyAgreed = !isPrivacyAgreed
            if (isPrivacyAgreed) {
                binding.ivPrivacy.setImageResource(R.drawable.choosed_icon)
            } else {
                binding.ivPrivacy.setImageResource(R.drawable.choose_icon)
            }
        }

        // 隐私政策协议
        ViewClickHelper.setOnClick(binding.tvPrivacy) {
            // Both agreement links open ConcealActivity and differ only in the "ruleUrl" extra.
            val intent = Intent(this, ConcealActivity::class.java)
            intent.putExtra("ruleUrl", "https://app.delivery.example/service/run_privacy_policy")
            startActivity(intent)
        }

        // 用户协议
        ViewClickHelper.setOnClick(binding.tvUserPrivacy) {
            val intent = Intent(this, ConcealActivity::class.java)
            intent.putExtra("ruleUrl", "https://app.delivery.example/service/run_service_policy")
            startActivity(intent)
        }

        // 监听输入框变化，启用/禁用提交按钮样式
        binding.etAccount.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateSubmitButton()
            }
        })

        binding.etCode.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateSubmitButton()
            }
        })

        binding.etPwd.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateSubmitButton()
            }
        })

        binding.etConfirmPwd.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateSubmitButton()
            }
        })
    }

    /**
     * JSONObject throws JSONException when the reply is not a JSON object; the exception leaves
     * this method uncaught.
     */
    @Throws(JSONException::class)
    override fun onParsedString(model: String) {
        if (model == null) return
        
        val data = JSONObject(model)
        // optInt returns 0 when "code" is missing or not a number, which falls to the else branch.
        val code = data.optInt("code")

        when (code) {
            1 -> {
                // Clears the phone error left from an earlier failed try.
                binding.tvPhoneError.setVisibility(View.INVISIBLE)

                // 解析登录返回数据并跳转
                val model2 = GsonUtils.fromJson(
                    model,
                    LoginMessageModel::class.java
                )
                ToastUtils.showToast(this, "注册成功!")
                // The success toast is shown before saving, so it still appears when the reply
                // carries no data and saveLoginInfo returns early.
                saveLoginInfo(model2)
            }

            301 -> {
                // Code 301 shows the server text under the phone field and hides the other two
                // error lines so only one shows.
                binding.tvPhoneError.setText(data.optString("info"))
                binding.tvPhoneError.setVisibility(View.VISIBLE)
                binding.tvCodeError.setVisibility(View.INVISIBLE)
                binding.tvPwdError.setVisibility(View.INVISIBLE)
            }

            303 -> {
                binding.tvPhoneError.setVisibility(View.INVISIBLE)
                // Code 303 puts the server text under the code field instead.
                binding.tvCodeError.setText(data.optString("info"))
                binding.tvCodeError.setVisibility(View.VISIBLE)
                binding.tvPwdError.setVisibility(View.INVISIBLE)
            }

            else -> {
                binding.tvPwdError.setVisibility(View.INVISIBLE)
                binding.tvPhoneError.setVisibility(View.INVISIBLE)
                binding.tvCodeError.setVisibility(View.INVISIBLE)
                // Any other code hides all three error lines and shows the server text as a toast.
                ToastUtils.showToast(this, data.optString("info"))
            }
        }
    }

    /**
     * 显示加载
     */
    override fun showLoading() {
        // Skips showing while the activity is finishing, and skips a second show while the dialog
        // is already up.
        if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * 隐藏加载
     */
    override fun dismissLoading() {
        // Only dismisses a dialog that is showing and belongs to an activity that is not
        // finishing.
        if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * 获取验证码回调成功
     */
    override fun onSuccessModel(model: DefaultSuccessModel?) {
        // A null model or any code other than 1 takes the else branch.
        if (model?.code == 1) {
            binding.tvPhoneError.setVisibility(View.INVISIBLE)
            ToastUtils.showToast(this, "验证码发送成功!")
            // 120 秒 倒计时
            CountdownManager.startCountdownAndHold(120, this)
        } else {
            // Re-enables the button that requestVerifyCode disabled, since no countdown will run.
            binding.tvGetCode.isEnabled = true
            binding.tvPhoneError.text = model?.info
            // 显示 验证码 错误提示
            binding.tvPhoneError.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 获取验证码回调失败
     */
    override fun onFailure(throwable: Throwable) {
        // Re-enables the get-code button, but onError below leaves it as it is.
        binding.tvGetCode.isEnabled = true
        ToastUtils.showToast(this, R.string.error_network_reconnect)
    }

    /**
     * 网络请求失败
     */
    override fun onError(throwable: Throwable) {
        ToastUtils.showToast(this, R.string.error_network_reconnect)
    }

    /**
     * 验证码倒计时结束
     */
    override fun onFinish() {
        // The countdown has ended, so the button becomes clickable again with its first label and
        // color.
        binding.tvGetCode.isEnabled = true
        binding.tvGetCode.text = "获取验证码"
        binding.tvGetCode.setTextColor(resources.getColor(R.color.black_nav))
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton() {
        // Only changes the background; the view stays clickable, so submitRegister runs its own
        // checks.
        val phone = binding.etAccount.text.toString()
        val password = binding.etPwd.text.toString()
        val confirmPassword = binding.etConfirmPwd.text.toString()
        
        var canSubmit = phone.isNotEmpty() && 
                       password.isNotEmpty() && 
                       confirmPassword.isNotEmpty()
        
        // 如果是APP注册，还需要验证码
        if (registerType == "2") {
            // In Alipay mode the hidden code field is ignored, e.g. phone, password and
            // confirmation all filled turns the button blue.
            val verifyCode = binding.etCode.text.toString()
            if (verifyCode.isEmpty()) {
                canSubmit = false
            }
        }
        
        // 更新按钮背景
        if (canSubmit) {
            binding.tvSubmit.setBackgroundResource(R.drawable.boder_btn_blue_pre)
        } else {
            binding.tvSubmit.setBackgroundResource(R.drawable.boder_nb_ddd)
        }
    }

    /**
     * 保存登录信息
     */
    private fun saveLoginInfo(model: LoginMessageModel?) {
        // With no data object nothing is stored and the page stays open.
        if (model?.data == null) {
            return
        }

        val data = model.data
        
        Logger.debug("NavRegisterActivity", "====== 保存登录信息 ======")
        Logger.debug("NavRegisterActivity", "用户ID: ${data.id}")
        Logger.debug("NavRegisterActivity", "run_user_info_status: ${data.run_user_info_status}")
        
        // 保存用户信息到KV
        kv?.encode("id", data.id)
        kv?.encode("userToken", data.token)
        kv?.encode("token", data.t_token)
        kv?.encode("headimgurl", data.headimgurl)
        kv?.encode("username", data.username)
        kv?.encode("mobile", data.mobile)
        kv?.encode("openid", data.openid)
        kv?.encode("run_type", data.run_type)
        kv?.encode("townOpen", data.is_open)
        kv?.encode("randKey", data.randKey)
        // The null-safe values store "" instead of null, so later reads of these two keys find a
        // string.
        kv?.encode("run_user_info_status", data.run_user_info_status.orEmpty())
        kv?.encode("apply_id", data.apply_id.orEmpty())

        // Nickname and town content are written only when non-empty, so an older stored value
        // stays otherwise.
        if (!data.nickname.isNullOrEmpty()) {
            kv?.encode("nickname", data.nickname)
        }
        if (!data.getContent().isNullOrEmpty()) {
            kv?.encode("townContent", data.getContent())
        }

        // 设置RandKey
        App.getInstance().setRandKey(data.randKey)

        // 跳转到相应页面
        val intent: Intent
        // Status "2" with an empty t_token opens ImitateNavigatorActivity with apply_id (or "");
        // with a t_token it opens VerifyStatusActivity; any other status opens NavigatorActivity.
        if (data.run_user_info_status == "2") {
            // 需要认证
            if (data.t_token.isNullOrEmpty()) {
                Logger.debug("NavRegisterActivity", "需要认证且小镇token为空，跳转到认证页面")
                Logger.debug("NavRegisterActivity", "apply_id: ${data.apply_id}")
                intent = ImitateNavigatorActivity.createIntent(this, data.apply_id ?: "")
            } else {
                Logger.debug("NavRegisterActivity", "需要认证且有小镇token，跳转到认证状态页面")
                intent = Intent(this, VerifyStatusActivity::class.java)
            }
        } else {
            // 注册成功，跳转到主页
            Logger.debug("NavRegisterActivity", "注册成功，跳转到主页")
            intent = Intent(this, NavigatorActivity::class.java)
        }

        // NEW_TASK with CLEAR_TASK removes this screen and the ones below it, so Back cannot
        // return to sign-up.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // Also finishes this activity.
        finish()
    }

    /**
     * 请求验证码（APP注册）
     */
    private fun requestVerifyCode() {
        // An empty field shows a toast and keeps the button enabled.
        val mobile = binding.etAccount.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(this, resources.getString(R.string.error_phone))
            return
        }

        // Disabled before sending so repeated taps cannot send more requests; onSuccessModel,
        // onFailure or onFinish turns it back on.
        binding.tvGetCode.isEnabled = false

        // 构建请求参数
        val params = HashMap<String, String>()
        params["phone"] = mobile
        // send_type "2" is sent with the phone as given.
        params["send_type"] = "2"
        presenter?.fetchParsedModel(params, this)
    }

    /**
     * 提交注册
     */
    private fun submitRegister() {
        // Each failed check shows one toast and stops, in the order phone, password, confirmation,
        // code, then match.
        val phone = binding.etAccount.text.toString()
        val password = binding.etPwd.text.toString()
        // Mode "2" sends the typed code, and every other mode sends combined in the same
        // verify_code field.
        val verifyCode = if (registerType == "2") binding.etCode.text.toString() else combined
        val passwordAgain = binding.etConfirmPwd.text.toString()

        Logger.debug("NavRegisterActivity", "====== 提交注册 ======")
        Logger.debug("NavRegisterActivity", "注册类型: $registerType")
        Logger.debug("NavRegisterActivity", "手机号: $phone")

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号")
            return
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, "请设置密码")
            return
        }

        if (TextUtils.isEmpty(passwordAgain)) {
            ToastUtils.showToast(this, "请确认密码")
            return
        }

        if (registerType == "2" && TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(this, "请输入验证码")
            return
        }

        // Only "2" and "3" get the empty-code check, so another registerType value sends combined
        // even when it is empty.
        if (registerType == "3" && TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(this, "支付宝认证信息为空，请重新认证")
            return
        }

        // Runs last, after every field is known to be non-empty, and also shows the message on the
        // password error line.
        if (passwordAgain != password) {
            ToastUtils.showToast(this, "密码不一致,请确认密码")
            binding.tvPhoneError.visibility = View.INVISIBLE
            binding.tvCodeError.visibility = View.INVISIBLE
            binding.tvPwdError.visibility = View.VISIBLE
            binding.tvPwdError.text = "密码不一致,请确认密码"
            return
        }

        // 构建请求参数
        val params = HashMap<String, String>()
        params["phone"] = phone
        params["password"] = password
        // The server receives the mode as the same "2" or "3" string kept in registerType.
        params["register_type"] = registerType
        params["verify_code"] = verifyCode

        if (registerType == "2") {
            Logger.debug("NavRegisterActivity", "APP注册 - 验证码: ***")
        } else {
            Logger.debug("NavRegisterActivity", "支付宝注册 - Combined: ***")
        }

        // The reply comes back as a raw string, unlike the code request, which asks for a parsed
        // model.
        presenter?.fetchParsedString(params, this)
    }

    companion object {
        /**
         * 登录界面进入（普通注册）
         */
        fun createIntent(context: Context, phone: String = ""): Intent {
            // Builds the intent for mode "2"; the default empty phone leaves the field blank and
            // editable.
            Logger.debug("NavRegisterActivity", "创建Intent - 来源：登录界面（普通注册）")
            if (phone.isNotEmpty()) {
                Logger.debug("NavRegisterActivity", "携带手机号: $phone")
            }
            val intent = Intent(context, NavRegisterActivity::class.java)
            intent.putExtra("registerType", "2")
            // The extra is left out when empty, and initViews then reads it as "".
            if (phone.isNotEmpty()) {
                intent.putExtra("phone", phone)
            }
            return intent
        }

        /**
         * 支付宝认证界面进入
         */
        fun createAlipayIntent(context: Context, phone: String, combined: String): Intent {
            Logger.debug("NavRegisterActivity", "创建Intent - 来源：支付宝认证界面")
            Logger.debug("NavRegisterActivity", "手机号: $phone")
            Logger.debug("NavRegisterActivity", "Combined参数: ***")
            val intent = Intent(context, NavRegisterActivity::class.java)
            intent.putExtra("registerType", "3")
            intent.putExtra("phone", phone)
            intent.putExtra("combined", combined)
            return intent
        }
    }
}
