/*
 * Registered as lifecycle callbacks, it adds each activity when it is created and removes it when
 * it is destroyed. The list therefore also holds activities that are finishing but not yet
 * destroyed.
 */
package app.screenshot

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The activities that are open, oldest first; [finishAll] closes them all. */
class ActivityStack private constructor() : Application.ActivityLifecycleCallbacks {

    private val activities = ArrayList<Activity>()

    fun finishAll() {
        // Copied under the lock and finished outside it, because each finish later removes its
        // activity from this same list.
        val open = synchronized(activities) { activities.toList() }
        // Activities that are already finishing are skipped.
        open.forEach { if (!it.isFinishing) it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(activities) { activities.add(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(activities) { activities.remove(activity) }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmStatic
        val instance = ActivityStack()
    }
}
