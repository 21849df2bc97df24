/*
 * Application base that publishes itself for getInstance and keeps a stack of live activities,
 * which AbsActivity pushes and removes. At startup it hands its angle to ActivityCallbacksManager,
 * then calls initialize.
 */
package com.jalderio.or_abs

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.multidex.MultiDexApplication
import ui.ActivityCallbacksManager
import java.util.Stack

open class AbsApp : MultiDexApplication() {

    /** Activities currently alive, in creation order. */
    private val activities: Stack<AppCompatActivity> = Stack()

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var ABS_APPLICATION: AbsApp
        // Throws if called before onCreate has assigned the instance.
        fun getInstance(): AbsApp = ABS_APPLICATION
    }

    /**
     * 获取 Angle
     */
    open fun getAngle(): Float {
        return angle;
    }
    /**
     * Set at construction, so getAngle already returns 360 by the time onCreate reads it, unless a
     * subclass overrides getAngle.
     */
    private var angle = 360F

    fun addActivity(activity: AppCompatActivity) {
        activities.push(activity)
    }

    fun removeActivity(activity: AppCompatActivity) {
        // Removes the first matching entry; does nothing if the activity is not in the stack.
        activities.remove(activity)
    }

    override fun onCreate() {
        super.onCreate()
        // Goes through getAngle() so a subclass override is what the manager receives. This
        // happens before the instance is published and before initialize runs.
        ActivityCallbacksManager.angle = getAngle()
        ABS_APPLICATION = this
        initialize()
    }

    fun initialize() {}

}
