/*
 * A dialog-styled screen that logs the user out. onCreate sizes the window, then cancels
 * notifications, disconnects the WebSocket, blanks the account fields in the "runner" MMKV store
 * and arms a button that opens NavLoginActivity. Both that button and the back key start
 * NavLoginActivity and finish every activity in ActivityStack, so no logged-in page stays behind.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.network.WebSocketClient
import app.screenshot.ActivityStack
import app.screenshot.CheckoutAddressCache
import app.screenshot.NotificationHelper
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.databinding.ActivityToLoginBinding
import com.weltavel.runnering.utils.suspendedwindow.ViewModleMain
import com.tencent.mmkv.MMKV

class ToLoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityToLoginBinding

    /** 设置拦截 Back 弹框 */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and sends the user to login, the same as the button, so it never
        // returns to the previous page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToNavLogin()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * 跳转到登录界面
     * */
    private fun goToNavLogin() {
        // Repeats the teardown from clearLoginData. No stored fields are touched on this path,
        // since onCreate already cleared them.
        NotificationHelper.cancelAllNotifications(this)
        WebSocketClient.getInstance().disconnect()

        val intent = Intent(this, NavLoginActivity::class.java)
        startActivity(intent)
        ActivityStack.instance.finishAll()
        finish()
    }
    /**
     * 清理本地用户数据,按钮跳转登录界面
     * */
    private fun clearLoginData() {
        NotificationHelper.cancelAllNotifications(this)
        WebSocketClient.getInstance().disconnect()

        val mmkv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        // The id is read before it is blanked, so the per-user checkout addresses can be removed.
        // A missing id gives an empty string.
        val uid = mmkv.decodeString("id", "")
        CheckoutAddressCache.clearForUser(uid ?: "")
        // Keys are overwritten with empty strings rather than removed, so later reads get empty
        // values instead of their defaults.
        mmkv.encode("id", "")
        mmkv.encode("nickname", "")
        mmkv.encode("userToken", "")
        mmkv.encode("token", "")
        mmkv.encode("headimgurl", "")
        mmkv.encode("username", "")
        mmkv.encode("mobile", "")
        mmkv.encode("openid", "")
        mmkv.encode("run_type", "")
        mmkv.encode("townOpen", "")
        mmkv.encode("townContent", "")
        mmkv.encode("randKey", "")
        App.getInstance().setRandKey("")

        // postValue delivers false to observers later on the main thread, not synchronously.
        ViewModleMain.instance.confirmed.postValue(false)
        binding.btnToLogin.setOnClickListener {
            startActivity(Intent(this,NavLoginActivity::class.java))
            ActivityStack.instance.finishAll()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window = window
        // Example: density 2.75 gives (3.25).toInt() = 3, times 10 = 30 px of padding on each
        // side.
        val padding = (resources.displayMetrics.density + 0.5f).toInt() * 10 // 设置padding
        window.decorView.setPadding(padding, padding, padding, padding)
        val wl = window.attributes
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT
        wl.gravity = Gravity.CENTER
        window.attributes = wl
        clearLoginData()
    }

    override fun onDestroy() {
        overridePendingTransition(R.anim.anim_dialog_in,R.anim.anim_dialog_out)
        super.onDestroy()
    }
}
