/*
 * Opens the WeChat mini program payment page for an order and maps each outcome to a LaunchResult
 * carrying a user-facing message, which is empty only for LAUNCHED.
 */
package app.screenshot

import android.content.Context
import android.net.Uri
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxMiniProgramLauncher {
    fun launch(context: Context, combineOrderSn: String): LaunchResult {
        // A blank order number is rejected before the WeChat SDK is touched.
        if (combineOrderSn.isBlank()) {
            return LaunchResult.INVALID_ORDER
        }

        return try {
            // The API is created with the application context and registered again on every call.
            val wxApi = WXAPIFactory.createWXAPI(context.applicationContext, Constants.wechatAppId, true)
            wxApi.registerApp(Constants.wechatAppId)

            if (!wxApi.isWXAppInstalled) {
                return LaunchResult.WECHAT_NOT_INSTALLED
            }
            // Minimum WeChat API level accepted for opening the mini program
            if (wxApi.wxAppSupportAPI < 620757000) {
                return LaunchResult.WECHAT_NOT_SUPPORTED
            }

            // The order number is Uri-encoded so characters such as & or = cannot split the query.
            val path = "/pay/index/index?orderType=material&orderId=${Uri.encode(combineOrderSn)}"
            val request = WXLaunchMiniProgram.Req().apply {
                userName = "YOUR_MINI_PROGRAM_ID"
                this.path = path
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            if (wxApi.sendReq(request)) LaunchResult.LAUNCHED else LaunchResult.SEND_FAILED
        } catch (e: Exception) {
            // Any SDK exception maps to SEND_FAILED, the same result as a refused request.
            LaunchResult.SEND_FAILED
        }
    }

    enum class LaunchResult(val message: String) {
        LAUNCHED(""),
        INVALID_ORDER("订单编号无效"),
        WECHAT_NOT_INSTALLED("请先安装微信"),
        WECHAT_NOT_SUPPORTED("当前微信版本过低，请升级后重试"),
        SEND_FAILED("微信支付打开失败，请稍后重试")
    }
}
