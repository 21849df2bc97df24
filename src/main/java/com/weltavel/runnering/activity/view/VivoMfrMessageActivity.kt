/*
 * Opens a push notification that arrives through a vendor channel. The Umeng click helper gets the
 * launch intent in onCreate and any later intent in onNewIntent, and it calls onMessage with the
 * parsed message. When the raw body is not empty, a copy of this activity's intent is handed to
 * MfrMessageActivity on the UI thread, and then this screen closes.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.weltavel.runnering.R
import com.umeng.message.UmengNotifyClick
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage

/**
 * 厂商通道消息打开界面
 */
class VivoMfrMessageActivity : UmengNotifyClickActivity() {
    private val TAG: String = "MfrMessageActivity"

    private val notifyClick: UmengNotifyClick = object : UmengNotifyClick() {
        override fun onMessage(msg: UMessage) {
            val body = msg.raw.toString()
            Log.d(TAG, "body: $body")
            // An empty body starts nothing, so this screen stays open with its own layout.
            if (!TextUtils.isEmpty(body)) {
                runOnUiThread { handleMessage() }
            }
        }

        /** The message goes on to MfrMessageActivity, which routes it (home when logged in, else the start). */
        private fun handleMessage() {
            startActivity(Intent(intent).setClass(this@VivoMfrMessageActivity, MfrMessageActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vivo_mfr_message)
        notifyClick.onCreate(this, intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        notifyClick.onNewIntent(intent)
    }
}
