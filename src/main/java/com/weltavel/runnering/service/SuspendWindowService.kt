package com.weltavel.runnering.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import com.weltavel.runnering.utils.suspendedwindow.ViewModleMain

/**
 * The floating window over other apps: it shows the runner's work status ("工作中", ...) and
 * brings the app back when tapped. It follows ViewModleMain: visible shows or hides it, message
 * is its text, confirmed false (logged out) hides it, enabled false stops the service.
 */
class SuspendWindowService : Service() {

    private var windowManager: WindowManager? = null
    private var floatView: TextView? = null
    private var wanted = false
    private var signedIn = true

    override fun onCreate() {
        super.onCreate()
        startForeground(NOTIFICATION_ID, buildNotification())
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        ViewModleMain.visible.observeForever(visibleObserver)
        ViewModleMain.confirmed.observeForever(confirmedObserver)
        ViewModleMain.message.observeForever(messageObserver)
        // A stale false left by an earlier stop must not end the service that was just started.
        ViewModleMain.enabled.value = true
        ViewModleMain.enabled.observeForever(enabledObserver)
    }

    private val visibleObserver = Observer<Boolean> { show -> wanted = show == true; update() }
    private val confirmedObserver = Observer<Boolean> { confirmed -> signedIn = confirmed != false; update() }
    private val messageObserver = Observer<String> { text -> floatView?.text = text }
    private val enabledObserver = Observer<Boolean> { alive -> if (alive == false) stopSelf() }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        ViewModleMain.visible.removeObserver(visibleObserver)
        ViewModleMain.confirmed.removeObserver(confirmedObserver)
        ViewModleMain.message.removeObserver(messageObserver)
        ViewModleMain.enabled.removeObserver(enabledObserver)
        removeWindow()
        super.onDestroy()
    }

    private fun update() {
        if (wanted && signedIn && Settings.canDrawOverlays(this)) addWindow() else removeWindow()
    }

    private fun addWindow() {
        if (floatView != null) return
        val density = resources.displayMetrics.density
        val view = TextView(this).apply {
            text = ViewModleMain.message.value ?: ""
            setTextColor(Color.WHITE)
            val pad = (density * 10).toInt()
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC1146FE"))
                cornerRadius = density * 20
            }
            setOnClickListener { openApp()?.let(::startActivity) }
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        windowManager?.addView(view, params)
        floatView = view
    }

    private fun removeWindow() {
        floatView?.let { windowManager?.removeView(it) }
        floatView = null
    }

    /** The app's launcher entry, which brings its task back to the front. */
    private fun openApp(): Intent? = packageManager.getLaunchIntentForPackage(packageName)
        ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

    private fun buildNotification() = run {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "悬浮窗", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val open = openApp()?.let { PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE) }
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon)
            .setContentTitle("悬浮窗运行中")
            .setContentIntent(open)
            .setOngoing(true)
            .build()
    }

    private companion object {
        const val CHANNEL_ID = "suspend_window"
        const val NOTIFICATION_ID = 1017
    }
}
