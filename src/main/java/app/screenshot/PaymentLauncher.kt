/*
 * Starts a payment either through the Alipay SDK or in the WeChat app, from parameters the caller
 * already holds. The paths report differently: Alipay returns its result map, while WeChat only
 * sends a request and signals a missing app by broadcast.
 */
package app.screenshot

import android.app.Activity
import android.content.Context
import broadcast.BroadcastHelper
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

object PaymentLauncher {
    /**
     * Empty parameters show a toast and return an empty map; any exception from the SDK is caught
     * and also yields an empty map.
     */
    fun payAlipay(context: Activity, payAppParams: String?): Map<String, String> {
        return if (payAppParams.isNullOrEmpty()) {
            ToastUtils.showToast(context, "支付宝请求参数有误")
            HashMap()
        } else {
            try {
                val alipay = PayTask(context)
                alipay.payV2(payAppParams, true)
            } catch (e: Exception) {
                HashMap()
            }
        }
    }

    /**
     * A null JSON returns without any notice. Each field is read with optString, so an absent key
     * is sent as an empty string.
     */
    fun payWechat(context: Context, prepayParamsJson: JSONObject?) {
        if (prepayParamsJson == null) {
            return
        }
        val iwxapi = WXAPIFactory.createWXAPI(context, Constants.wechatAppId, true)
        if (!iwxapi.isWXAppInstalled) {
            BroadcastHelper.getInstance(context).sendBroadcast(Constants.wechatNotInstalledTag, "", null)
            return
        }
        val req = PayReq()
        req.appId = prepayParamsJson.optString("appid")
        req.partnerId = prepayParamsJson.optString("partnerid")
        req.prepayId = prepayParamsJson.optString("prepayid")
        req.packageValue = prepayParamsJson.optString("package")
        req.nonceStr = prepayParamsJson.optString("noncestr")
        req.timeStamp = prepayParamsJson.optString("timestamp")
        req.sign = prepayParamsJson.optString("sign")
        iwxapi.sendReq(req)
    }
}
