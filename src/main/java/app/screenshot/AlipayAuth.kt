/*
 * Builds and fires the deep link that opens the Alipay app on an authentication page and tells it
 * how to return to this app. startAuth first checks that a known Alipay package is installed.
 * buildSchemeUri then gets one combined timestamp-plus-stored-id string, hashes it for the page
 * path, wraps the callback scheme, and startAuth sends the result as an ACTION_VIEW intent. The
 * timestamp changes from call to call, so each launch carries a new combined value.
 */
package app.screenshot

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.security.MessageDigest

object AlipayAuth {

    /**
     * Checked in list order by isAlipayInstalled; finding any one of these packages counts as
     * installed.
     */
    val alipayPackages = listOf(
        "com.eg.android.AlipayGphone",
        "com.eg.android.AlipayGphoneRC",
        "hk.alipay.wallet"
    )

    /**
     * Joins the fixed key=value pairs with & after a ? and percent-encodes the whole path, query
     * included, so it travels as one page value and its & cannot split the outer URI.
     */
    fun buildPagePath(deviceId: String): String {
        val params = mapOf(
            "pid" to "YOUR_ALIPAY_PID",
            "invokePid" to "YOUR_ALIPAY_PID",
            "projectId" to "YOUR_PROJECT_ID",
            "jobId" to "YOUR_JOB_ID"
        )
        val path = "pages/anxin-card-api/anxin-card-api?" +
            params.entries.joinToString("&") { "${it.key}=${it.value}" }
        return encodePath(path)
    }

   /**
    * The callback gets combined and the optional from as encoded query values, then the whole
    * callback is encoded again as thirdPartSchema so its ? and & stay inside one outer parameter.
    */
   fun buildSchemeUri(
        context: Context,
        callbackScheme: String = "exampleapp://verify",
        from: String? = null
    ): String {
        Logger.debug("AlipaySchemeBuilder", "====== 构建支付宝认证Scheme ======")

        // A single generateDeviceId call feeds both the callback (raw combined) and the page path
        // (its hash), so the two values match.
        val (combined, deviceId) = generateDeviceId(context)

        val schemeUri = buildString {
            append(callbackScheme)
            append("?combined=${Uri.encode(combined)}")
            // When from is null the parameter is left out entirely rather than sent empty.
            if (from != null) {
                append("&from=${Uri.encode(from)}")
            }
        }

        Logger.debug("AlipaySchemeBuilder", "回调Scheme: $schemeUri")
        Logger.debug("AlipaySchemeBuilder", "Combined参数（原始）: $combined")
        Logger.debug("AlipaySchemeBuilder", "DeviceId参数（MD5）: $deviceId")
        Logger.debug("AlipaySchemeBuilder", "From参数: ${from ?: "无"}")

        val pagePath = buildPagePath(deviceId)
        Logger.debug("AlipaySchemeBuilder", "页面参数: $pagePath")

        val alipayUri = buildString {
            append("alipays://platformapi/startapp?")
            append("appId=YOUR_ALIPAY_APP_ID")
            append("&page=${pagePath}")
            append("&thirdPartAppId=YOUR_THIRD_PART_APP_ID")
            // combined goes in here without encoding, while the callback copy of it is encoded.
            append("&outRegisterNo=${combined}")
            append("&thirdPartSchema=${encodeScheme(schemeUri)}")
            append("&startMultApp=YES&appClearTop=true")
            append("&sceneCode=SCENE_REGISTER")
        }

        Logger.debug("AlipaySchemeBuilder", "====== 完整请求URI ======")
        Logger.debug("AlipaySchemeBuilder", alipayUri)
        Logger.debug("AlipaySchemeBuilder", "========================")

        return alipayUri
    }

    /**
     * Returns combined and its MD5; e.g. timestamp 1234 and stored id abc give combined 1234abc
     * and a 32-character lowercase hex hash.
     */
    fun generateDeviceId(context: Context): Pair<String, String> {
        val timestamp = System.currentTimeMillis().toString()
        val deviceId = DeviceUtils.getStoredDeviceId(context)
        val combined = timestamp + deviceId
        Logger.debug("AlipaySchemeBuilder", "====== 生成设备ID ======")
        Logger.debug("AlipaySchemeBuilder", "时间戳: $timestamp")
        Logger.debug("AlipaySchemeBuilder", "原始设备ID: $deviceId")
        Logger.debug("AlipaySchemeBuilder", "拼接后字符串: $combined")
        val md5DeviceId = combined.md5Hex()
        Logger.debug("AlipaySchemeBuilder", "MD5后的32位设备ID: $md5DeviceId")
        Logger.debug("AlipaySchemeBuilder", "设备ID长度: ${md5DeviceId.length}")
        return combined to md5DeviceId
    }

    /**
     * Each of the 16 digest bytes becomes two lowercase hex digits; %02x treats a negative Byte as
     * unsigned, so every byte yields exactly two characters.
     */
    private fun String.md5Hex(): String {
        val md = MessageDigest.getInstance("MD5")
        return md.digest(toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * getPackageInfo throws when a package is absent, so the first name that does not throw
     * returns true; any exception moves on to the next name.
     */
    fun isAlipayInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        for (pkgName in alipayPackages) {
            try {
                packageManager.getPackageInfo(pkgName, 0)
                Logger.debug("AlipaySchemeBuilder", "检测到支付宝已安装: $pkgName")
                return true
            } catch (e: Exception) {
                continue
            }
        }
        Logger.debug("AlipaySchemeBuilder", "未检测到支付宝安装")
        return false
    }

    /**
     * With no known package it shows a toast and returns before building a URI; a failure to start
     * the activity is logged and toasted, not thrown.
     */
    fun startAuth(context: Context, from: String?) {
        Logger.debug("AlipaySchemeBuilder", "====== 启动支付宝认证 ======")

        if (!isAlipayInstalled(context)) {
            Logger.warn("AlipaySchemeBuilder", "支付宝未安装，无法启动认证")
            ToastUtils.showToast(context, "请先安装支付宝客户端")
            return
        }

        val alipayUri = buildSchemeUri(context, from = from)

        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(alipayUri)
        }
        Logger.debug("AlipaySchemeBuilder", "启动Intent，准备跳转支付宝")
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.error("AlipaySchemeBuilder", "启动支付宝失败: ${e.message}")
            ToastUtils.showToast(context, "启动支付宝失败，请检查是否已安装支付宝")
            e.printStackTrace()
        }
    }

    /**
     * Uri.encode with no allowed set escapes everything outside letters, digits and _-!.~'()*, so
     * : / ? & = are all escaped.
     */
    fun encodePath(path: String): String {
        return Uri.encode(path)
    }

    fun encodeScheme(scheme: String): String {
        return Uri.encode(scheme)
    }
}
