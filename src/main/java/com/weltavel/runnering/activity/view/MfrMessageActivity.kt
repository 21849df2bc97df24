/*
 * Receives notification clicks through Umeng's UmengNotifyClick, which gets the launching intent
 * in onCreate and any later intent in onNewIntent. Right after that hand-off the activity picks
 * the next screen from the stored login token and finishes, so it never stays on screen. Message
 * bodies are only logged.
 */
package com.weltavel.runnering.activity.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.weltavel.runnering.R
import com.tencent.mmkv.MMKV
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage

class MfrMessageActivity : Activity() {
    private val TAG: String = MfrMessageActivity::class.java.getSimpleName()

    private val pushClickHandler: UmengNotifyClick = object : UmengNotifyClick() {
        override fun onMessage(msg: UMessage) {
            val body: String = msg.getRaw().toString()
            Log.d(TAG, "body: " + body)
            if (!TextUtils.isEmpty(body)) {
                runOnUiThread(Runnable { doNothing() })
            }
        }

        private fun doNothing() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mfr_message)
        pushClickHandler.onCreate(this, getIntent())
        // Navigation does not wait for onMessage; the click handler runs separately from the
        // routing.
        navigateNext()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        pushClickHandler.onNewIntent(intent)
    }

    private fun navigateNext() {
        // An empty or missing token sends the user to StartActivity; any stored token opens
        // NavigatorActivity.
        val token: String = MMKV.mmkvWithID("runner", 2).decodeString("token", "")
        val nextActivity =
            if (TextUtils.isEmpty(token)) StartActivity::class.java else NavigatorActivity::class.java
        startActivity(Intent(this, nextActivity))
        finish()
    }
}
