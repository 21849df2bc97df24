/*
 * Lets a user reset their password with a phone number and an SMS verification code, then signs
 * them in with the returned account data. Click and text listeners feed two request paths. Asking
 * for a code goes through `requestVerifyCode`, `fetchModel` and then `onSuccessModel` or
 * `onFailure`, and a successful send starts a countdown that drives `onTick` and `onFinish`.
 * Submitting goes through `submitResetPassword`, `fetchRawData`, `onRawResponse` and
 * `saveLoginInfo`, which stores the session in MMKV and opens the next screen. `presenter` and
 * `mmkv` stay null until `initPresenter` and `initListeners` run, and the safe calls skip requests
 * and writes while they are null.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import click.ViewClickHelper
import com.bumptech.glide.Glide
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.activity.model.LoginMessageModel
import com.weltavel.runnering.databinding.ActivityRegistBinding
import com.tencent.mmkv.MMKV
import loading.LoadingDialog
import app.network.GsonUtils
import app.order.RequestRepository
import org.json.JSONObject
import app.screenshot.CountdownManager
import app.screenshot.DeviceUtils
import app.screenshot.Logger
import app.screenshot.ToastUtils

class ResetPasswordActivity : KtMvpBaseActivity(), RequestRepository.ModelCallback, CountdownManager.CountdownListener {
    /**
     * Assigned in `getContentView`; every other method reads it, so using it before inflation
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var binding: ActivityRegistBinding
    /**
     * Created in `initListeners`; `saveLoginInfo` writes through `?.`, so writes are silently
     * skipped if it is still null.
     */
    private var mmkv: MMKV? = null
    private var loadingDialog: LoadingDialog? = null
    private var presenter: RequestRepository? = null

    override fun getContentView(): View {
        binding = ActivityRegistBinding.inflate(layoutInflater)
        val decor: View = window.decorView
        // Lays the content out behind a transparent status bar and asks for dark status-bar icons.
        decor.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.setStatusBarColor(Color.TRANSPARENT)
        return binding.getRoot()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Glide.with(applicationContext).load(R.drawable.icon_top_online).apply(DeviceUtils.createLoadOptions(applicationContext)).into(
            binding.rightIcon
        )
        // The label starts as "v" followed by the app's version name.
        val version = "v" + DeviceUtils.getVersionName(this)
        binding.linkText.setText(version)
        // Mark builds that do not point at the production server
        if ("https://app.sample-host.example/run/" != "https://app.sample-host.example/run/") {
            binding.linkText.setText("测$version")
        }
        if ("https://app.sample-host.example/run/" == "https://yufabu.app.sample-host.example/run/") {
            binding.linkText.setText("预$version")
        }
    }

    override fun initPresenter(network: Boolean) {
        presenter = RequestRepository()
    }

    override fun initListeners() {
        loadingDialog = LoadingDialog(this)
        // `saveLoginInfo` writes the session keys into this store with the "runner" ID.
        this.mmkv = MMKV.mmkvWithID("runner", 2)

        ViewClickHelper.setOnClick(binding.ivBack) { finish() }
        ViewClickHelper.setOnClick(binding.tvGetCode) { requestVerifyCode() }
        ViewClickHelper.setOnClick(binding.tvSubmit) { submitResetPassword() }

        // All four fields share the same watcher body, so the submit button's look is recomputed
        // after every edit to any of them.
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitButtonState()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitButtonState()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitButtonState()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etConfirmPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitButtonState()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Only the button background changes and `tvSubmit` stays clickable, so `submitResetPassword`
     * must repeat its own checks. For example, with account, code and password filled but confirm
     * empty, the button gets `icon_center_bg`.
     */
    private fun updateSubmitButtonState() {
        var isFilled = !TextUtils.isEmpty(binding.etAccount.text.toString())
        val isPasswordEmpty: Boolean = TextUtils.isEmpty(binding.etPwd.text.toString())
        if (isPasswordEmpty) {
            isFilled = false
        }
        if (TextUtils.isEmpty(binding.etCode.text.toString())) {
            isFilled = false
        }
        // The confirm field is only checked for non-emptiness here; whether it matches the
        // password is checked at submit.
        if (!TextUtils.isEmpty(binding.etConfirmPwd.text.toString()) && isFilled) {
            binding.tvSubmit.setBackgroundResource(R.drawable.icon_def_center_bg)
        } else {
            binding.tvSubmit.setBackgroundResource(R.drawable.icon_center_bg)
        }
    }

    override fun showLoading() {
        // Skipping while finishing avoids showing a dialog over a window that is going away; the
        // `isShowing` check prevents a double show.
        if (!isFinishing) {
            val dialog = loadingDialog
            if (dialog != null && !dialog.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    override fun dismissLoading() {
        if (!isFinishing) {
            val dialog = loadingDialog
            if (dialog != null && dialog.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    override fun onError(throwable: Throwable) {
        ToastUtils.showToast(this@ResetPasswordActivity, R.string.net_erro)
    }

    /**
     * Handles the verification-code response. Code 1 hides the error line, starts a 90-second
     * countdown and leaves `tvGetCode` disabled until `onFinish`. Any other code, including null
     * data, re-enables the button and shows the server's info in `titleText`.
     */
    override fun onSuccessModel(data: DefaultSuccessModel?) {
        if (data?.code == 1) {
            binding.titleText.visibility = View.INVISIBLE
            ToastUtils.showToast(this@ResetPasswordActivity, "验证码发送成功!")
            // This activity is the listener, so `onTick` and `onFinish` below receive the
            // countdown events.
            CountdownManager.startCountdownAndHold(90, this)
            return
        }
        binding.tvGetCode.isEnabled = true

        binding.titleText.text = data?.info
        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * Restores the code button's text, colour and enabled state once the countdown ends.
     */
    override fun onFinish() {
        binding.tvGetCode.isEnabled = true
        binding.tvGetCode.text = "获取验证码"
        binding.tvGetCode.setTextColor(getResources().getColor(R.color.common_text_main))
    }

    /**
     * Re-enables the code button so the user can retry after a failed request.
     */
    override fun onFailure(throwable: Throwable) {
        binding.tvGetCode.isEnabled = true
        ToastUtils.showToast(this@ResetPasswordActivity, R.string.net_erro)
    }

    override fun onTick(time: String) {
        // The tick string is inserted as is, so a tick of "45" shows "45s重新获取".
        binding.tvGetCode.text = "${time}s重新获取"
        binding.tvGetCode.setTextColor(getResources().getColor(R.color.common_text_gray))
    }

    override fun onRawResponse(response: String) {
        response ?: return
        // A body that is not a JSON object makes the `JSONObject` constructor throw
        // `JSONException`. A body without "code" makes `optInt` return 0, which falls into the
        // else branch.
        val jsonObject = JSONObject(response)
        when (jsonObject.optInt("code")) {
            1 -> {
                binding.titleText.visibility = View.INVISIBLE
                // The whole body is parsed again as `LoginMessageModel`; `saveLoginInfo` tolerates
                // a null model or null data.
                val model = GsonUtils.fromJson(response, LoginMessageModel::class.java)
                ToastUtils.showToast(this@ResetPasswordActivity, "设置密码成功!")
                saveLoginInfo(model)
            }
            303 -> {
                // For code 303 the server message goes under `labelOne`; for 301 it goes in
                // `titleText`. Each branch hides the other labels so only one message shows.
                binding.titleText.visibility = View.INVISIBLE
                binding.labelOne.text = jsonObject.optString("info")
                binding.labelOne.visibility = View.VISIBLE
                binding.labelThree.visibility = View.INVISIBLE
            }
            301 -> {
                binding.titleText.text = jsonObject.optString("info")
                binding.titleText.visibility = View.VISIBLE
                binding.labelOne.visibility = View.INVISIBLE
                binding.labelThree.visibility = View.INVISIBLE
            }
            else -> {
                binding.labelThree.visibility = View.INVISIBLE
                binding.titleText.visibility = View.INVISIBLE
                binding.labelOne.visibility = View.INVISIBLE
                ToastUtils.showToast(this@ResetPasswordActivity, jsonObject.optString("info"))
            }
        }
    }

    /**
     * If the model or its data is null, it returns before storing, navigating or finishing, so the
     * user stays here after the success toast.
     */
    private fun saveLoginInfo(model: LoginMessageModel?) {
        if (model == null) return
        val data = model.data ?: return

        Logger.debug("ResetPasswordActivity", "====== 保存登录信息 ======")
        Logger.debug("ResetPasswordActivity", "用户ID: ${data.id}")
        Logger.debug("ResetPasswordActivity", "run_user_info_status: ${data.run_user_info_status}")

        // Server fields map to different key names: `token` is stored as "userToken", `t_token` as
        // "token", `is_open` as "townOpen" and `content` as "townContent". Code reading the store
        // must use these keys.
        mmkv?.encode("id", data.id)
        mmkv?.encode("userToken", data.token)
        mmkv?.encode("token", data.t_token)
        mmkv?.encode("headimgurl", data.headimgurl)
        mmkv?.encode("username", data.username)
        mmkv?.encode("mobile", data.mobile)
        mmkv?.encode("openid", data.openid)
        mmkv?.encode("run_type", data.run_type)
        mmkv?.encode("townOpen", data.is_open)
        mmkv?.encode("randKey", data.randKey)
        // 保存状态和申请ID
        mmkv?.encode("run_user_info_status", data.run_user_info_status ?: "")
        mmkv?.encode("apply_id", data.apply_id ?: "")

        // Nickname and content are written only when non-empty, so any earlier stored value
        // survives an empty response.
        if (!TextUtils.isEmpty(data.nickname)) {
            mmkv?.encode("nickname", data.nickname)
        }
        if (!TextUtils.isEmpty(data.content)) {
            mmkv?.encode("townContent", data.content)
        }

        // `randKey` is also kept on the `App` singleton, alongside its MMKV copy.
        App.getInstance().randKey = data.randKey

        // 根据认证状态选择跳转页面
        if (data.run_user_info_status == "2") {
            // Status "2" with an empty `t_token` opens `ImitateNavigatorActivity` with the apply
            // ID, or "" if it is null. Status "2" with a `t_token` opens `VerifyStatusActivity`.
            // Any other status, including null, goes to `NavigatorActivity`.
            if (TextUtils.isEmpty(data.t_token)) {
                Logger.debug("ResetPasswordActivity", "需要认证且小镇token为空，跳转到认证页面")
                Logger.debug("ResetPasswordActivity", "apply_id: ${data.apply_id}")
                val intent = ImitateNavigatorActivity.createIntent(this@ResetPasswordActivity, data.apply_id ?: "")
                // `CLEAR_TASK` with `NEW_TASK` empties the back stack, so Back cannot return to
                // this screen or earlier login screens.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                Logger.debug("ResetPasswordActivity", "需要认证且有小镇token，跳转到认证状态页面")
                val nextIntent = Intent(this@ResetPasswordActivity, VerifyStatusActivity::class.java)
                nextIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(nextIntent)
            }
        } else {
            Logger.debug("ResetPasswordActivity", "密码重置成功，跳转到主页")
            val nextIntent = Intent(this@ResetPasswordActivity, NavigatorActivity::class.java)
            nextIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(nextIntent)
        }
        finish()
    }

    /**
     * Phone, password and code must be non-empty. An empty confirm field with a filled password
     * counts as a mismatch and shows `labelThree`.
     */
    private fun submitResetPassword() {
        val phone = binding.etAccount.text.toString()
        val password = binding.etPwd.text.toString()
        val code = binding.etCode.text.toString()
        val confirmPassword = binding.etConfirmPwd.text.toString()
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this@ResetPasswordActivity, "当前界面信息待完善")
            return
        }

        if (confirmPassword != password) {
            ToastUtils.showToast(this@ResetPasswordActivity, "密码不一致,请确认密码")
            binding.titleText.visibility = View.INVISIBLE
            binding.labelOne.visibility = View.INVISIBLE
            binding.labelThree.visibility = View.VISIBLE
            binding.labelThree.text = "密码不一致,请确认密码"
            return
        }

        val params = HashMap<String, String>()
        params.put("phone", phone)
        params.put("password", password)
        // `login_type` and `dev_type` are sent as the fixed strings "1" and "0".
        params.put("login_type", "1")
        params.put("verify_code", code)
        params.put("dev_type", "0")
        // Passes this activity as the callback; `onRawResponse` handles the returned body. With a
        // null `presenter`, nothing is sent and the user gets no feedback.
        presenter?.fetchRawData(params, this)
    }

    /**
     * Only a non-empty phone is required before requesting a code.
     */
    private fun requestVerifyCode() {
        Log.e("logzz", "打印日志")
        val phone = binding.etAccount.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this@ResetPasswordActivity, resources.getString(R.string.input_phome))
            return
        }
        // The button is disabled before sending to block repeat taps. `onFailure`, a non-1 code in
        // `onSuccessModel`, or the countdown's `onFinish` enable it again.
        binding.tvGetCode.isEnabled = false
        val params = HashMap<String, String>()
        params.put("phone", phone)
        presenter?.fetchModel(params, this)
    }
}
