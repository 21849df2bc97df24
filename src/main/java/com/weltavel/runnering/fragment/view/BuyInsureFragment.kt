/*
 * Shows an insurance purchase page in a WebView, sends the stored user token as a request header,
 * and lets the page call back through a JavaScript bridge named "weltavel". When the page triggers
 * the bridge, a user whose stored insureSignName is "1" gets a request through RunApiClient;
 * otherwise the signature screen opens. A successful reply opens the payment screen with the
 * returned insure_amount and the order number from the arguments. A failed reply shows the
 * server's message in a dialog whose confirm button opens NavigatorActivity. onResume reloads the
 * page and rereads the sign flag.
 */
package com.weltavel.runnering.fragment.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.view.InsurePayWayActivity
import com.weltavel.runnering.activity.view.InsureSignNameActivity
import com.weltavel.runnering.activity.view.NavigatorActivity
import com.weltavel.runnering.databinding.FragmentBuyInsureBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.utils.dialog.ConfirmMessageDialogFragment
import com.tencent.mmkv.MMKV
import callback.DialogCallback
import org.json.JSONObject
import app.order.RunApiClient
import app.screenshot.InsureJsBridge
import java.util.HashMap

//购买保险fragment页面
class BuyInsureFragment : KtMvpBaseFragment(), RunApiClient.AccountView {
    /**
     * Multi-process MMKV store named "runner", opened in initData. It holds the user token and the
     * insureSignName flag read on each load.
     */
    var mmkv: MMKV? = null
    var userId: String? = null
    /**
     * Only the value "1" sends the bridge click to the server instead of to the signature screen.
     */
    var signName: String? = null
    var insureOrderNumber: String? = null
    lateinit var binding: FragmentBuyInsureBinding
    var presenter: RunApiClient? = null

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    override fun initView(view: View): View {
        binding = FragmentBuyInsureBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityStatus(status: Boolean) {
        presenter = RunApiClient()
        presenter!!.setAccountView(this)
    }

    override fun initData() {
        mmkv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        userId = mmkv?.getString("", "")
        insureOrderNumber = arguments?.getString("insureOrderNumber")


        val map: MutableMap<String, String> = HashMap()
        // The token goes into the headers map of loadUrl. The !! throws if no token is stored.
        map["token"] = mmkv?.decodeString("userToken")!!
        binding.webView.loadUrl("", map)
        binding.webView.addJavascriptInterface(InsureJsBridge { onSignNameClicked() }, "weltavel")
        signName = mmkv?.getString("insureSignName", "")
    }

    override fun onResume() {
        super.onResume()
        // launchWhenResumed runs the block only while the fragment is resumed and suspends it
        // otherwise.
        lifecycleScope.launchWhenResumed {
            val map = mutableMapOf(
                    "token" to mmkv?.decodeString("userToken")!!
            )
            binding.webView.loadUrl("", map)
            // Rereading the flag here picks up a change made to the stored value while this screen
            // was away.
            signName = mmkv?.getString("insureSignName", "")
        }
    }

    private fun onSignNameClicked() {
        val activity: FragmentActivity? = activity
        // Does nothing when the fragment has no activity, since both paths need one to start a
        // screen.
        if (activity != null) {
            if (signName == "1") {
                presenter?.fetchRankList()
            } else {
                val intent: Intent = InsureSignNameActivity.createIntent(activity)
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_buy_insure
    }

    override fun showLoading() {}
    override fun dismissLoading() {}
    override fun onError(throwable: Throwable) {}
    override fun onRankList(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                // The "data" object supplies insure_amount for the payment screen, together with
                // the order number from the arguments.
                val data = jsonObject.optJSONObject("data")
                val intent = context?.let {
                    InsurePayWayActivity.createIntent(it, data.optString("insure_amount"),
                            insureOrderNumber!!)
                }
                startActivity(intent)
            } else {
                // The dialog can be closed only by its buttons. Confirming opens
                // NavigatorActivity, and cancelling does nothing.
                ConfirmMessageDialogFragment(jsonObject.optString("info"))
                        .setCancelOnTouchOutside(false)
                        .setConfirmText("")
                        .setCallback(object : DialogCallback {
                            override fun onConfirm(data: Any?) {
                                if (activity != null) {
                                    val intent: Intent = Intent(activity, NavigatorActivity::class.java)
                                    activity!!.startActivity(intent)
                                }
                            }

                            override fun onCancel(data: Any?) {}
                        }).show(childFragmentManager, "confirmMessageDialog")
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Creates the fragment with the order number that onRankList later passes to the payment
         * screen.
         */
        fun newInstance(insureOrderNumber: String): BuyInsureFragment {
            val args = Bundle()
            val fragment = BuyInsureFragment()
            args.putString("insureOrderNumber", insureOrderNumber)
            fragment.arguments = args
            return fragment
        }
    }


}
