/*
 * Lets the user choose WeChat Pay or Alipay for an insurance order, submits the choice to the
 * server and hands the returned payment data to the matching payment launcher. The display text
 * and order number arrive as intent extras built by the companion createIntent. submitPay sends
 * payType and the order number through the RunApiClient presenter, and the presenter's
 * onPaymentSubmitted callback starts pay on a new thread. pay turns Alipay's result into a success
 * or fail broadcast; that broadcast, together with success and fail actions and a
 * WeChat-not-installed key this class does not send itself, reaches the receiver registered in
 * initListeners, which opens PayResultActivity or shows a toast.
 */
package com.weltavel.runnering.activity.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.order.RunApiClient
import app.screenshot.Constants
import app.screenshot.PaymentLauncher
import app.screenshot.ToastUtils
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityInsurePayWayBinding
import com.tencent.mmkv.MMKV
import broadcast.BroadcastHelper
import org.json.JSONObject
import loading.LoadingDialog

class InsurePayWayActivity : KtMvpBaseActivity(), RunApiClient.HistoryView {

    private lateinit var binding: ActivityInsurePayWayBinding
    /**
     * Text from the payInfo extra, shown unchanged in sixthText.
     */
    private var payInfo: String? = null
    /**
     * Order number from the intent extra. submitPay sends it to the server and expects the extra
     * to have been set.
     */
    private var insureOrderNumber: String? = null
    var mmkv: MMKV? = null
    var userId: String? = null

    // -1 = none selected, 1 = WeChat Pay, 2 = Alipay
    private var payType: Int = -1

    private fun onBackClicked(view: View) = finish()

    /**
     * Bound to thirdLayout: records type 1 and moves the check mark to fourthImage, clearing
     * firstImage. selectAlipay mirrors this, so after any click exactly one of the two images
     * shows as selected.
     */
    private fun selectWechatPay(view: View) {
        payType = 1
        binding.fourthImage.setImageResource(R.drawable.shape_line_selected_check_icon)
        binding.firstImage.setImageResource(R.drawable.shape_line_default_check_icon)
    }

    private fun selectAlipay(view: View) {
        payType = 2
        binding.firstImage.setImageResource(R.drawable.shape_line_selected_check_icon)
        binding.fourthImage.setImageResource(R.drawable.shape_line_default_check_icon)
    }

    var loadingDialog: LoadingDialog? = null

    /**
     * Nothing is sent until a method is chosen. payType travels as its number string, so choosing
     * Alipay sends "2" alongside the order number.
     */
    private fun submitPay(view: View) {
        if (payType == -1) {
            ToastUtils.showToast(this, "请选择支付方式")
            return
        }
        presenter?.submitPayment(payType.toString(), insureOrderNumber!!)
    }

    override fun getContentView(): View {
        binding = ActivityInsurePayWayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) = Unit

    /**
     * Registers this activity as the presenter's history view, so the server reply to
     * submitPayment arrives in onPaymentSubmitted.
     */
    override fun initPresenter(isRetry: Boolean) {
        presenter = RunApiClient().apply {
            setHistoryView(this@InsurePayWayActivity)
        }
    }

    var presenter: RunApiClient? = null

    override fun initListeners() {
        // Reads the user id from the runner MMKV store, defaulting to an empty string when it is
        // absent.
        mmkv = MMKV.mmkvWithID("runner", 2)
        userId = mmkv?.decodeString("id", "")

        payInfo = intent.getStringExtra("payInfo")
        insureOrderNumber = intent.getStringExtra("insureOrderNumber")

        // The loading dialog is created before handlers and receivers are attached, so showLoading
        // and dismissLoading have a dialog to work on.
        loadingDialog = LoadingDialog(this)

        binding.sixthText.text = payInfo
        binding.thirdImage.setOnClickListener { onBackClicked(it) }
        binding.firstLayout.setOnClickListener { selectAlipay(it) }
        binding.thirdLayout.setOnClickListener { selectWechatPay(it) }
        binding.fifthText.setOnClickListener { submitPay(it) }
        registerReceivers()
    }

    override fun onError(throwable: Throwable) = Unit

    /**
     * Touches the dialog only while the activity is not finishing, and only when it is currently
     * showing, so repeated calls do nothing extra.
     */
    override fun dismissLoading() {
        if (!isFinishing()) {
            val dialog = loadingDialog
            if (dialog != null) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Mirror of dismissLoading: shows the dialog once, skipping the call while the activity is
     * finishing or the dialog is already visible.
     */
    override fun showLoading() {
        if (!isFinishing()) {
            val dialog = loadingDialog
            if (dialog != null) {
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }
    }

    /**
     * A reply with code 1 carries the payment data and starts pay on a new thread, because pay
     * waits for payAlipay's returned result before broadcasting. Any other code shows the server's
     * info text, and a reply that fails to parse is ignored.
     */
    override fun onPaymentSubmitted(result: String) {
        try {
            val payResp = JSONObject(result)
            if (payResp.optInt("code") == 1) {
                Thread {
                    this@InsurePayWayActivity.runPayOnThread(payResp)
                }.start()
            } else {
                ToastUtils.showToast(this, payResp.optString("info"))
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Routes by type. Type 1 passes the data object to the WeChat launcher, and no result is
     * handled here. Type 2 passes the data string to the Alipay launcher and reads its result map.
     * Any other type, or null JSON, does nothing.
     */
    fun pay(activity: Activity, payType: Int, paymentJson: JSONObject?) {
        if (paymentJson == null) {
            return
        }
        when (payType) {
            1 -> PaymentLauncher.payWechat(
                activity,
                paymentJson.getJSONObject("data")
            )

            2 -> {
                // The launcher returns a result map directly, and its resultStatus string decides
                // which tag is broadcast. A map without that entry counts as failure and sends the
                // fail tag.
                val payResult = PaymentLauncher.payAlipay(
                    activity,
                    paymentJson.optString("data")
                )
                // "9000" is Alipay's success result status
                if ("9000" == payResult["resultStatus"]) {
                    BroadcastHelper.getInstance(activity)
                        .sendBroadcast(Constants.alipayInsureSuccessTag, "", null)
                } else {
                    BroadcastHelper.getInstance(activity)
                        .sendBroadcast(Constants.alipayInsureFailTag, "", null)
                }
            }
        }
    }

    /**
     * Reads the payType field at the time the thread runs, rather than receiving it as an
     * argument.
     */
    private fun runPayOnThread(paymentJson: JSONObject) {
        pay(this, payType, paymentJson)
    }

    /**
     * One receiver is registered for five keys: both success keys, both failure keys and the
     * WeChat-not-installed key. onDestroy removes the same five.
     */
    private fun registerReceivers() {
        BroadcastHelper.getInstance(this).register(
            Constants.alipayInsureSuccessTag,
            receiver
        )

        BroadcastHelper.getInstance(this).register(
            Constants.alipayInsureSuccessAction,
            receiver
        )


        BroadcastHelper.getInstance(this).register(
            Constants.alipayInsureFailTag,
            receiver
        )

        BroadcastHelper.getInstance(this).register(
            Constants.alipayInsureFailAction,
            receiver
        )

        BroadcastHelper.getInstance(this).register(
            Constants.wechatNotInstalledTag,
            receiver
        )

    }

    /**
     * Success keys open PayResultActivity with the success text and flag "1", and failure keys
     * open it with the failure text and flag "0"; in both cases this screen then finishes. The
     * WeChat-missing key only shows a toast and leaves the user here to pick another method.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            when (intent?.action) {
                Constants.alipayInsureSuccessTag -> {
                    startActivity(
                        PayResultActivity.launcher.createIntent(
                            this@InsurePayWayActivity,
                            "支付成功",
                            "1"
                        )
                    )
                    finish()
                }

                Constants.alipayInsureSuccessAction -> {
                    startActivity(
                        PayResultActivity.launcher.createIntent(
                            this@InsurePayWayActivity,
                            "支付成功",
                            "1"
                        )
                    )
                    finish()
                }

                Constants.alipayInsureFailTag -> {
                    startActivity(
                        PayResultActivity.launcher.createIntent(
                            this@InsurePayWayActivity,
                            "支付失败",
                            "0"
                        )
                    )
                    finish()
                }

                Constants.alipayInsureFailAction -> {
                    startActivity(
                        PayResultActivity.launcher.createIntent(
                            this@InsurePayWayActivity,
                            "支付失败",
                            "0"
                        )
                    )
                    finish()
                }

                Constants.wechatNotInstalledTag -> {
                    ToastUtils.showToast(
                        this@InsurePayWayActivity,
                        "请先安装微信"
                    )
                }
            }
        }

    }

    /**
     * Unregisters all five keys, swallowing any helper exception so that super.onDestroy always
     * runs.
     */
    override fun onDestroy() {
        try {
            BroadcastHelper.getInstance(this).unregister(
                Constants.alipayInsureSuccessTag,
                receiver
            )
            BroadcastHelper.getInstance(this).unregister(
                Constants.alipayInsureFailTag,
                receiver
            )
            BroadcastHelper.getInstance(this).unregister(
                Constants.alipayInsureSuccessAction,
                receiver
            )
            BroadcastHelper.getInstance(this).unregister(
                Constants.alipayInsureFailAction,
                receiver
            )
            BroadcastHelper.getInstance(this).unregister(
                Constants.wechatNotInstalledTag,
                receiver
            )
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Builds the launch intent with the two extras that initListeners reads. The extra keys here
     * must match those reads.
     */
    companion object IntentFactory {
        fun createIntent(
            context: Context,
            payInfo: String,
            insureOrderNumber: String
        ): Intent {
            return Intent(
                context,
                InsurePayWayActivity::class.java
            ).apply {
                putExtra("payInfo", payInfo)
                putExtra("insureOrderNumber", insureOrderNumber)
            }
        }
    }
}
