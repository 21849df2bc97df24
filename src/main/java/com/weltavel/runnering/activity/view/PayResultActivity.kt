/*
 * Shows the outcome of a payment. `createIntent` packs a `payType` and a `payResult` string into
 * the launching intent, and `initListeners` reads them back to choose the status image, the label
 * on `messageText` and whether `amountText` is shown. A `payType` of "0" gives the failure layout;
 * any other value, including a missing one, gives the success layout. Each click handler finishes
 * the activity, and all but one path first send a broadcast through `BroadcastHelper` so other
 * screens can react.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityPayResultBinding

import broadcast.BroadcastHelper

import app.screenshot.Constants

class PayResultActivity : KtMvpBaseActivity() {
    lateinit var binding: ActivityPayResultBinding

    companion object launcher {
        /**
         * The extra keys "payType" and "payResult" must match the keys `initListeners` reads, or
         * the screen falls back to the success layout with no text.
         */
        fun createIntent(context: Context, payResult: String, payType: String): Intent {
            val intent = Intent(context, PayResultActivity::class.java)
            intent.putExtra("payType", payType)
            intent.putExtra("payResult", payResult)
            return intent
        }
    }

    fun onHomeClick(view: View) {
        // Unlike retry and close, which send `insureFinishKey`, home sends `insureStatusKey` with
        // empty data.
        BroadcastHelper.getInstance(this).sendBroadcast(Constants.insureStatusKey, "", null)
        finish()
    }

    /**
     * 重试事件回调
     *
     * @param v     当前的控件值
     * @param type  据此判断重试，或返回接单大厅
     *
     */
    fun onRetryClick(type: String?, v: View?) {
        // For example, type "0" (failure) only closes this screen, while "1" or null sends
        // `insureFinishKey` first.
        if (!("0" == type)) {
            BroadcastHelper.getInstance(this).sendBroadcast(Constants.insureFinishKey, "", null)
        }
        finish()
    }

    /**
     * 关闭事件回调
     *
     */
    fun onCloseClick(view: View?) {
        BroadcastHelper.getInstance(this).sendBroadcast(Constants.insureFinishKey, "", null)
        finish()
    }

    override fun getContentView(): View {
        binding = ActivityPayResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListeners() {
        val type: String? = intent.getStringExtra("payType")
        if ("0" == type) {
            binding.statusImage.setImageResource(R.mipmap.order_pay_fail)
            binding.messageText.text = "重新购买"
            binding.amountText.visibility = View.GONE
        } else {
            binding.statusImage.setImageResource(R.mipmap.order_pay_success)
            binding.messageText.text = "返回接单大厅"
            binding.amountText.visibility = View.VISIBLE
        }
        // `amountText` is GONE when the type is "0", so the home action can be reached only from
        // the success layout.
        binding.amountText.setOnClickListener { onHomeClick(it) }
        binding.messageText.setOnClickListener { onRetryClick(type, it) }
        binding.iconImage.setOnClickListener { onCloseClick(it) }
        binding.timeText.text = intent.getStringExtra("payResult")
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun initPresenter(isPresenter: Boolean) {

    }
}
