/*
 * Wraps the push SDK. preInit registers the app key and channel without starting the service; init
 * starts it, registers the device, and stores the token that the callback receives. preInit and
 * init must be given the same key and channel.
 */
package app.push

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent

/**
 * Starts the push service. preInit runs on every start; init only once the runner has accepted
 * the privacy terms. The device token the push service hands out is kept as "UmDevId" in the
 * "runner" store, where login and device registration read it.
 */
object PushInitializer {

    private const val APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET"
    private const val CHANNEL = "Umeng"

    @JvmStatic
    fun preInit(context: Context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL)
    }

    @JvmStatic
    fun init(context: Context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET)
        PushAgent.getInstance(context).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                if (!deviceToken.isNullOrEmpty()) {
                    // Multi-process mode lets every process of the app read and write the same
                    // store. A null or empty token is skipped, so an earlier token stays.
                    MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE).encode("UmDevId", deviceToken)
                }
            }

            override fun onFailure(errCode: String?, errDesc: String?) {}
        })
    }

    /** Whether this is the app's main process rather than one of its service processes. */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Before Android 9 the name comes from the running process whose pid matches this one;
            // the list of running processes may be null.
            manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        // A process name that can't be found counts as the main process.
        return name == null || name == context.packageName
    }
}
