/*
 * Shows a form for a withdrawal account: real name, Alipay account, phone number and verification
 * code. It saves the form through the RunApiClient presenter. initData links the presenter to this
 * fragment and sets the click handlers, and every activity status change refills the fields from
 * fetchRecords. Sending a code locks the send button behind a 120-second countdown. A failed send,
 * any error or a successful save stops the timer and frees the button. Each callback parses the
 * reply as JSON and treats only code 1 as success.
 */
package com.weltavel.runnering.fragment.view

import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.View
import app.network.GsonUtils
import app.order.RunApiClient
import app.screenshot.ToastUtils
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.CashConfigModel
import com.weltavel.runnering.activity.view.RunnerWalletActivity
import com.weltavel.runnering.databinding.FragmentWithdrawConfigBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import org.json.JSONObject
import toast.ToastHelper
import loading.LoadingDialog

/**
 * 描述：配置提现账号与实名认证信息（支付宝账号/姓名/手机与验证码）
 */
class WithdrawConfigFragment : KtMvpBaseFragment(), RunApiClient.WithdrawView {

    /**
     * Set in initView, so initView must run before initData and before any presenter callback
     * touches the views.
     */
    private lateinit var binding: FragmentWithdrawConfigBinding
    /**
     * Null until initData runs, so any call made through ?. before then does nothing.
     */
    private var presenter: RunApiClient? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Only one timer is kept: startCountdown cancels the old one before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.fragment_withdraw_config

    override fun initView(view: View): View {
        binding = FragmentWithdrawConfigBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        loadingDialog = LoadingDialog(activity)
        // Registers this fragment as the view, so presenter replies arrive in onRecords,
        // onVerifyCodeSent, onWithdrawSubmitted and onError.
        presenter = RunApiClient().apply { setWithdrawView(this@WithdrawConfigFragment) }
        binding.textSix.setOnClickListener { onSendCodeClick(binding.textSix) }
        binding.textFive.setOnClickListener { onSubmitClick(binding.textFive) }
        showFormattedLabels()
    }

    override fun onActivityStatus(isVisible: Boolean) {
        // isVisible is ignored, so the data is fetched again on every status change, whether the
        // fragment is shown or hidden.
        presenter?.fetchRecords()
    }

    private fun onSendCodeClick(vSend: View) {
        val phone = binding.textFour.text.toString()
        if (!TextUtils.isEmpty(phone)) {
            // The countdown starts before the request, so the button is disabled at once;
            // onVerifyCodeSent or onError unlocks it if sending fails.
            startCountdown()
            presenter?.sendVerifyCode(phone)
        } else {
            ToastUtils.showToast(requireContext(), "请输入手机号")
        }
    }

    private fun onSubmitClick(vSubmit: View) {
        val name = binding.editThird.text.toString()
        val alipay = binding.editFirst.text.toString()
        val code = binding.editSecond.text.toString()
        // Fields are checked in the order name, account, code, and only the first empty one is
        // reported; the phone number is not checked here.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(requireContext(), "请输入真实姓名")
            return
        }
        if (TextUtils.isEmpty(alipay)) {
            ToastUtils.showToast(requireContext(), "请输入支付宝账号")
            return
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(requireContext(), "请输入验证码")
            return
        }
        presenter?.submitWithdraw(name, alipay, code)
    }

    override fun onRecords(result: String) {
        try {
            val json = JSONObject(result)
            // Any other code, or a reply that does not parse, leaves the fields untouched and the
            // exception is swallowed.
            if (json.optInt("code") == 1) {
                val model = GsonUtils.fromJson(result, CashConfigModel::class.java)
                model?.getData()?.let { d ->
                    binding.editThird.setText(d.cash_ali_username ?: "")
                    binding.editFirst.setText(d.cash_ali_num ?: "")
                    binding.textFour.setText(d.mobile ?: "")
                }
            }
        } catch (ignored: Exception) {
        }
    }

    fun showFormattedLabels() {
        // String.format with no arguments only returns the resource text, which Html.fromHtml then
        // renders as styled markup.
        binding.textSeven.text = Html.fromHtml(String.format(getString(R.string.format_true_name)))
        binding.textOne.text = Html.fromHtml(String.format(getString(R.string.format_alipay_account)))
        binding.textThree.text = Html.fromHtml(String.format(getString(R.string.format_mobile_number)))
    }

    fun startCountdown() {
        binding.textSix.isEnabled = false
        countDownTimer?.cancel()
        // Runs for 120000 ms with one tick per second; integer division drops the remainder, so
        // 119600 ms left shows 119.
        countDownTimer = object : CountDownTimer(120 * 1000, 1000) {
            override fun onTick(ms: Long) {
                binding.textSix.text = "${ms / 1000}秒后重试"
            }

            override fun onFinish() {
                binding.textSix.isEnabled = true
                binding.textSix.text = "发送验证码"
            }
        }
        countDownTimer?.start()
    }

    override fun showLoading() {
        // Shows the dialog only while attached to a live activity and only if it is not already
        // showing.
        if (activity != null && !requireActivity().isFinishing && isAdded && loadingDialog != null && !loadingDialog!!.isShowing()) {
            loadingDialog!!.show()
        }
    }

    override fun dismissLoading() {
        if (activity != null && !requireActivity().isFinishing && isAdded && loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onError(throwable: Throwable) {
        // Any presenter error resets the code button, including errors from fetchRecords or
        // submitWithdraw.
        countDownTimer?.cancel()
        binding.textSix.isEnabled = true
        binding.textSix.text = "发送验证码"
    }

    override fun onVerifyCodeSent(result: String) {
        try {
            val json = JSONObject(result)
            if (json.optInt("code") == 1) {
                ToastUtils.showToast(requireContext(), "验证码发送成功")
            } else {
                // Shows the server's info message and unlocks the button so the user can request a
                // new code right away.
                ToastUtils.showToast(requireContext(), json.optString("info"))
                countDownTimer?.cancel()
                binding.textSix.isEnabled = true
                binding.textSix.text = "发送验证码"
            }
        } catch (e: Exception) {
            countDownTimer?.cancel()
            binding.textSix.isEnabled = true
            binding.textSix.text = "发送验证码"
        }
    }

    override fun onWithdrawSubmitted(result: String) {
        try {
            val json = JSONObject(result)
            if (json.optInt("code") == 1) {
                ToastHelper.getInstance().show("保存成功")
                countDownTimer?.cancel()
                binding.textSix.isEnabled = true
                binding.textSix.text = "发送验证码"
                // Switches to the withdraw tab only when the host is RunnerWalletActivity; under
                // any other host the user stays on this form.
                if (activity is RunnerWalletActivity) {
                    (activity as RunnerWalletActivity).selectWithdrawTab()
                }
            } else {
                ToastUtils.showToast(requireContext(), json.optString("info"))
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further onTick and onFinish calls from touching the views after the fragment is
        // destroyed.
        countDownTimer?.cancel()
    }
}
