/*
 * init must run before any use of application, which throws until it is set. Because the callbacks
 * are registered here, only activities created after init enter the stack.
 */
package app.screenshot

import android.app.Application

/**
 * Set up once by the Application: keeps it for helpers that have no context of their own, and
 * starts tracking the open activities for [ActivityStack].
 */
object AppContext {

    lateinit var application: Application
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(ActivityStack.instance)
    }
}
