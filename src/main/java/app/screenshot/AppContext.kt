package app.screenshot

import android.app.Application

/** Set up once by the Application: starts tracking the open activities for [ActivityStack]. */
object AppContext {

    @JvmStatic
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityStack.instance)
    }
}
