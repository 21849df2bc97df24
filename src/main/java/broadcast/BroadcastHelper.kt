/*
 * A map from each action to its receivers, guarded by its own lock, backs register, unregister and
 * the untargeted sendBroadcast. Sending takes a snapshot of the list and posts delivery to the
 * main handler, which checks each receiver again before calling it. getInstance keeps one helper
 * bound to the application context.
 */
package broadcast

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

/**
 * In-app broadcasts by action name. Receivers registered here get them on the main thread, after
 * the sending call returns; they never leave the process. A broadcast given a target component
 * goes to that manifest receiver through the system instead.
 */
class BroadcastHelper private constructor(private val context: Context) {

    private val receivers = HashMap<String, MutableList<BroadcastReceiver>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(action: String, receiver: BroadcastReceiver) {
        synchronized(receivers) {
            val list = receivers.getOrPut(action) { ArrayList() }
            // Registering the same receiver twice for an action keeps one entry. An action's list
            // stays in the map once it is created, even after it is emptied.
            if (!list.contains(receiver)) list.add(receiver)
        }
    }

    fun unregister(action: String, receiver: BroadcastReceiver) {
        synchronized(receivers) {
            receivers[action]?.remove(receiver)
        }
    }

    /** [data], when not empty, travels as the string extra [EXTRA_DATA]. */
    fun sendBroadcast(action: String, data: String?, target: ComponentName?) {
        val intent = Intent(action)
        if (!data.isNullOrEmpty()) intent.putExtra(EXTRA_DATA, data)
        if (target != null) {
            intent.component = target
            // With a target the intent is explicit, so only that component receives it; the
            // locally registered receivers are not called.
            context.sendBroadcast(intent)
            return
        }
        val targets = synchronized(receivers) { receivers[action]?.toList() } ?: return
        mainHandler.post {
            for (receiver in targets) {
                // A receiver unregistered after the send but before delivery is skipped. Each
                // receiver gets its own copy of the intent, so changes one makes don't reach the
                // next.
                val stillRegistered = synchronized(receivers) { receivers[action]?.contains(receiver) == true }
                if (stillRegistered) receiver.onReceive(context, Intent(intent))
            }
        }
    }

    /** A prepared intent goes out as a system broadcast, to this app's own receivers only. */
    fun sendBroadcast(intent: Intent) {
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    companion object {
        const val EXTRA_DATA = "data"

        private var instance: BroadcastHelper? = null

        /** One helper per application; a new application (as in each test) gets a fresh one. */
        @JvmStatic
        fun getInstance(context: Context?): BroadcastHelper = synchronized(this) {
            val current = instance
            val app = context?.applicationContext
            // The current helper is reused when no context is given or when it belongs to the same
            // application; a different application replaces it.
            if (current != null && (app == null || current.context === app)) return current
            BroadcastHelper(app!!).also { instance = it }
        }
    }
}
