/*
 * Shows the result of paying for a material order through WeChat (payId 1) or Alipay (payId 2).
 * initPresenter checks the extras and posts launchPayment. A pause after an accepted launch marks
 * that the user left, and the next resume starts a single order-detail query whose answer arrives
 * in onHttpResult. Each step sets paymentState and calls renderState, which redraws the page from
 * that state alone. The flags are saved across recreation, so a restored page neither launches
 * payment twice nor skips the query.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.MaterialOrderDetail
import com.weltavel.runnering.activity.model.MaterialResponse
import com.weltavel.runnering.databinding.ActivityMaterialPaymentResultBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.order.MaterialRepository
import statusbar.StatusBarUtils
import app.screenshot.AlipayPayLauncher
import app.screenshot.ToastUtils
import app.screenshot.WxMiniProgramLauncher

/**
 * Payment result page for material orders.
 *
 * The activity launches WeChat or Alipay, waits for the user to leave the app,
 * then queries the payment result from the order detail.
 */
class MaterialPaymentResultActivity : KtMvpBaseActivity(), MaterialRepository.Listener {

    private lateinit var binding: ActivityMaterialPaymentResultBinding

    /**
     * Empty when the extra is missing; initPresenter and queryPaymentResult both treat a blank
     * value as invalid.
     */
    private val combineOrderSn: String by lazy {
        intent.getStringExtra(EXTRA_COMBINE_ORDER_SN).orEmpty()
    }

    /**
     * Defaults to 0 when absent, which initPresenter rejects along with any value other than 1 or
     * 2.
     */
    private val payId: Int by lazy {
        intent.getIntExtra(EXTRA_PAY_ID, 0)
    }

    private lateinit var materialRepository: MaterialRepository
    /**
     * Kept from onCreate because initPresenter receives only a boolean, not the bundle itself.
     */
    private var savedState: Bundle? = null
    /**
     * launchAccepted, hasLeftApp and verificationStarted advance in that order.
     * verificationStarted also becomes true on every error path, so neither a launch nor a query
     * starts after an error.
     */
    private var launchAccepted = false
    private var hasLeftApp = false
    private var verificationStarted = false
    /**
     * Blocks a second request while one is in flight; only onHttpResult clears it, when the
     * matching response arrives.
     */
    private var queryPending = false
    /**
     * Stops openOrderDetail from starting the detail page twice after repeated clicks or back
     * presses.
     */
    private var navigated = false
    private var paymentState = PaymentState.WAITING

    override fun getContentView(): View {
        binding = ActivityMaterialPaymentResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
    }

    override fun initPresenter(hasSavedState: Boolean) {
        materialRepository = MaterialRepository(this)
        // Restoring must come before the launch check below, or a recreated page would see
        // launchAccepted false and open the payment app again.
        restoreInstanceState(savedState)
        renderState()
        // Invalid input ends in LAUNCH_ERROR with verificationStarted set, so onResume never
        // queries and the detail link is shown.
        if (combineOrderSn.isBlank()) {
            verificationStarted = true
            paymentState = PaymentState.LAUNCH_ERROR
            renderState()
            ToastUtils.showToast(this, "订单编号无效")
            return
        }
        if (payId != 1 && payId != 2) {
            verificationStarted = true
            paymentState = PaymentState.LAUNCH_ERROR
            renderState()
            ToastUtils.showToast(this, "暂不支持该支付方式")
            return
        }
        if (!launchAccepted && !verificationStarted) {
            // View.post runs the launch on the main thread after the current initialization pass
            // returns.
            binding.root.post { launchPayment() }
        }
    }

    override fun initListeners() {
        binding.statusIcon.setOnClickListener { openOrderDetail() }
        binding.messageText.setOnClickListener {
            // The same view is a retry button only after a failed query; in every other state it
            // leads to the order detail.
            if (paymentState == PaymentState.QUERY_ERROR) {
                queryPaymentResult()
            } else {
                openOrderDetail()
            }
        }
    }

    private fun launchPayment() {
        // Each launcher returns its own result type. Only LAUNCHED counts as success, and its
        // message is kept for the failure toast.
        val launchResult = when (payId) {
            1 -> {
                val result = WxMiniProgramLauncher.launch(this, combineOrderSn)
                PaymentLaunchResult(result == WxMiniProgramLauncher.LaunchResult.LAUNCHED, result.message)
            }
            2 -> {
                val result = AlipayPayLauncher.launch(this, combineOrderSn)
                PaymentLaunchResult(result == AlipayPayLauncher.LaunchResult.LAUNCHED, result.message)
            }
            else -> PaymentLaunchResult(false, "暂不支持该支付方式")
        }
        if (launchResult.launched) {
            launchAccepted = true
            paymentState = PaymentState.WAITING
            renderState()
        } else {
            verificationStarted = true
            paymentState = PaymentState.LAUNCH_ERROR
            renderState()
            ToastUtils.showToast(this, launchResult.message)
        }
    }

    private fun openOrderDetail() {
        if (navigated) return
        if (combineOrderSn.isBlank()) {
            finish()
            return
        }
        navigated = true
        // CLEAR_TOP with SINGLE_TOP reuses a detail page already in the task and removes the
        // activities above it, instead of stacking a new one.
        startActivity(MaterialOrderDetailActivity.createIntent(this, combineOrderSn).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        ))
        finish()
    }

    private fun renderState() {
        // All optional views are hidden first, so each branch switches on only what its state
        // needs; every branch sets actionText.
        binding.progressBar.visibility = View.GONE
        binding.resultIcon.visibility = View.GONE
        binding.messageText.visibility = View.GONE

        when (paymentState) {
            PaymentState.WAITING -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.actionText.text = "请在${getPayChannelName()}完成支付后返回"
            }
            PaymentState.CHECKING -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.actionText.text = "支付结果查询中"
            }
            PaymentState.SUCCESS -> {
                showStatus(R.mipmap.ic_purchase56, "支付成功")
                binding.actionText.text = "支付成功"
                showDetailAction()
            }
            PaymentState.FAILURE -> {
                showStatus(R.mipmap.ic_purchase60, "支付失败")
                binding.actionText.text = "支付失败"
                showDetailAction()
            }
            PaymentState.QUERY_ERROR -> {
                // Only QUERY_ERROR offers a retry instead of the detail link, which matches the
                // click handling in initListeners.
                showStatus(R.mipmap.ic_purchase60, "查询支付结果失败")
                binding.actionText.text = "查询支付结果失败"
                binding.messageText.text = "重新查询"
                binding.messageText.visibility = View.VISIBLE
            }
            PaymentState.LAUNCH_ERROR -> {
                showStatus(R.mipmap.ic_purchase60, "支付失败")
                binding.actionText.text = "支付失败"
                showDetailAction()
            }
        }
    }

    private fun showDetailAction() {
        binding.messageText.text = "查看详情"
        binding.messageText.visibility = View.VISIBLE
    }

    private fun restoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        launchAccepted = savedInstanceState.getBoolean(STATE_LAUNCH_ACCEPTED)
        hasLeftApp = savedInstanceState.getBoolean(STATE_HAS_LEFT_APP)
        verificationStarted = savedInstanceState.getBoolean(STATE_VERIFICATION_STARTED)
        // A missing key yields an empty string, which valueOf rejects like any unknown name, so
        // the page falls back to WAITING.
        paymentState = runCatching {
            PaymentState.valueOf(savedInstanceState.getString(STATE_PAYMENT_STATE).orEmpty())
        }.getOrDefault(PaymentState.WAITING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is restored later in initPresenter.
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The repository is created in initPresenter, so a destroy that comes before that point
        // must not touch it.
        if (::materialRepository.isInitialized) {
            materialRepository.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Only a pause that follows an accepted launch and comes before verification counts as
        // leaving for the payment app.
        if (launchAccepted && !verificationStarted) {
            hasLeftApp = true
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The query starts once per page. verificationStarted is set before the call, so later
        // resumes skip it.
        if (::materialRepository.isInitialized && launchAccepted && hasLeftApp && !verificationStarted) {
            verificationStarted = true
            queryPaymentResult()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving these lets a page recreated while the user is in the payment app still query on
        // return instead of launching again.
        outState.putBoolean(STATE_LAUNCH_ACCEPTED, launchAccepted)
        outState.putBoolean(STATE_HAS_LEFT_APP, hasLeftApp)
        outState.putBoolean(STATE_VERIFICATION_STARTED, verificationStarted)
        outState.putString(STATE_PAYMENT_STATE, paymentState.name)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // Back leads to the order detail, or just finishes when the order number is blank.
        openOrderDetail()
    }

    private fun showStatus(iconRes: Int, contentDescription: String) {
        binding.resultIcon.setImageResource(iconRes)
        binding.resultIcon.contentDescription = contentDescription
        binding.resultIcon.visibility = View.VISIBLE
    }

    private fun queryPaymentResult() {
        // Calls made while a request is pending are ignored; the result is delivered to
        // onHttpResult.
        if (queryPending || combineOrderSn.isBlank()) return
        queryPending = true
        paymentState = PaymentState.CHECKING
        renderState()
        materialRepository.queryOrderDetail(combineOrderSn)
    }

    override fun onHttpResult(model: HttpModel?) {
        // A null model or a response of any other type leaves queryPending and the state
        // unchanged.
        if (model == null || model.type != 16) return
        queryPending = false
        // For example, pay_status 1 gives SUCCESS and any other value gives FAILURE. An
        // unsuccessful response, null data or a parse exception gives QUERY_ERROR, which enables
        // the retry.
        paymentState = try {
            val response = Gson().fromJson<MaterialResponse<MaterialOrderDetail>>(
                model.result,
                object : TypeToken<MaterialResponse<MaterialOrderDetail>>() {}.type
            )
            if (response.isSuccess && response.data != null) {
                if (response.data!!.pay_status == 1) PaymentState.SUCCESS else PaymentState.FAILURE
            } else {
                PaymentState.QUERY_ERROR
            }
        } catch (_: Exception) {
            PaymentState.QUERY_ERROR
        }
        renderState()
    }

    private fun getPayChannelName(): String {
        // Any payId other than 2 is labelled WeChat; only the waiting message uses this.
        return if (payId == 2) "支付宝" else "微信"
    }

    private enum class PaymentState {
        WAITING,
        CHECKING,
        SUCCESS,
        FAILURE,
        QUERY_ERROR,
        LAUNCH_ERROR
    }

    private data class PaymentLaunchResult(
        val launched: Boolean,
        val message: String
    )

    companion object {
        private const val EXTRA_COMBINE_ORDER_SN = "combine_order_sn"
        private const val EXTRA_PAY_ID = "pay_id"
        private const val STATE_LAUNCH_ACCEPTED = "launchAccepted"
        private const val STATE_HAS_LEFT_APP = "hasLeftApp"
        private const val STATE_VERIFICATION_STARTED = "verificationStarted"
        private const val STATE_PAYMENT_STATE = "paymentState"

        fun createIntent(context: Context, combineOrderSn: String, payId: Int): Intent {
            return Intent(context, MaterialPaymentResultActivity::class.java)
                .putExtra(EXTRA_COMBINE_ORDER_SN, combineOrderSn)
                .putExtra(EXTRA_PAY_ID, payId)
        }
    }
}
