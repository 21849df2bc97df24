/*
 * Keeps one process-wide context for showing toasts: init stores the application context, and
 * context stays null until init is called.
 */
package com.weltavel.runnering.utils.custom_view

import android.content.Context

/** Holds the application context for the app's toasts; init runs once in the Application. */
object ToastJarUtil {
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
