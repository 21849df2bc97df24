/*
 * Opens the Alipay app at a payment page for an order and returns a LaunchResult whose message can
 * be shown to the user. launch checks the order number first, then that the app is installed, then
 * that the app resolves the built URL, and only then starts it. Each failure therefore maps to its
 * own result.
 */
package app.screenshot

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object AlipayPayLauncher {

    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"
    private const val ALIPAY_SCHEME_FORMAT =
        "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pay/index/index%s"

    enum class LaunchResult(val message: String) {
        LAUNCHED(""),
        INVALID_ORDER("订单编号无效"),
        ALIPAY_NOT_INSTALLED("请先安装支付宝"),
        SCHEME_NOT_SUPPORTED("当前支付宝版本不支持打开小程序，请升级后重试"),
        SEND_FAILED("支付宝支付打开失败，请稍后重试")
    }

    fun launch(context: Context, combineOrderSn: String): LaunchResult {
        if (combineOrderSn.isBlank()) {
            return LaunchResult.INVALID_ORDER
        }
        val packageManager = context.packageManager
        if (packageManager.getLaunchIntentForPackage(ALIPAY_PACKAGE) == null) {
            return LaunchResult.ALIPAY_NOT_INSTALLED
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(buildPayUrl(combineOrderSn)))
        // Starting an activity from a context that is not an Activity needs NEW_TASK, or
        // startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.setPackage(ALIPAY_PACKAGE)
        // With the intent pinned to the Alipay package, null here means the installed app has no
        // handler for this scheme.
        if (intent.resolveActivity(packageManager) == null) {
            return LaunchResult.SCHEME_NOT_SUPPORTED
        }

        return try {
            context.startActivity(intent)
            LaunchResult.LAUNCHED
        } catch (e: ActivityNotFoundException) {
            LaunchResult.SEND_FAILED
        } catch (e: SecurityException) {
            LaunchResult.SEND_FAILED
        } catch (e: Exception) {
            LaunchResult.SEND_FAILED
        }
    }

    private fun buildPayUrl(combineOrderSn: String): String {
        // Uri.encode escapes the whole query as one value, so order A1 appends
        // %3ForderType%3Dmaterial%26orderId%3DA1 after the page path.
        val params = "?orderType=material&orderId=$combineOrderSn"
        return String.format(ALIPAY_SCHEME_FORMAT, Uri.encode(params))
    }
}
