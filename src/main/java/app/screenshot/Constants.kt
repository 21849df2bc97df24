/*
 * String constants shared by the screens that send and receive in-app broadcasts. Both sides must
 * use the same constant, because receivers are looked up by the exact action string.
 */
package app.screenshot

/** App ids and the in-app broadcast actions that screens send one another. */
object Constants {
    /** WeChat Open Platform app id (placeholder until the real one is configured). */
    const val wechatAppId = "wx_runnering_app_id"

    /** The order prompt sound; VoicePlayer.play(ctx, VOICE, -1) stops whatever prompt plays. */
    const val VOICE = "new_order_tips"

    /**
     * Each value starts with the app's package name, which keeps these names apart from system
     * actions and other apps' actions.
     */
    const val wechatNotInstalledTag = "com.weltavel.runnering.WECHAT_NOT_INSTALLED"
    /**
     * Success and failure each have a Tag string and an Action string; the two insure keys below
     * follow the same package-prefixed form.
     */
    const val alipayInsureSuccessTag = "com.weltavel.runnering.ALIPAY_INSURE_SUCCESS_TAG"
    const val alipayInsureSuccessAction = "com.weltavel.runnering.ALIPAY_INSURE_SUCCESS"
    const val alipayInsureFailTag = "com.weltavel.runnering.ALIPAY_INSURE_FAIL_TAG"
    const val alipayInsureFailAction = "com.weltavel.runnering.ALIPAY_INSURE_FAIL"
    const val insureStatusKey = "com.weltavel.runnering.INSURE_STATUS"
    const val insureFinishKey = "com.weltavel.runnering.INSURE_FINISH"

    /** Location permission was granted. */
    const val ACTION_LOCATION_PERMISSION = "com.weltavel.runnering.LOCATION_PERMISSION"

    /** Location was switched on: the take-out tab takes a fresh fix. */
    const val openLocationRefreshAction = "com.weltavel.runnering.OPEN_LOCATION_REFRESH"

    /** A fresh fix is in App.latitude/longitude: order lists reload their distances. */
    const val REFRESH_LOCATION_ACTION = "com.weltavel.runnering.REFRESH_LOCATION"
}
