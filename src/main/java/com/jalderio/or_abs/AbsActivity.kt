/*
 * Base screen that, on creation, adds each instance to the application's activity stack, registers
 * it with ActivityCallbacksManager and stores itself as mContext. On destroy it removes itself
 * from the stack.
 */
package com.jalderio.or_abs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.ActivityCallbacks
import ui.ActivityCallbacksManager

abstract class AbsActivity : AppCompatActivity(), ActivityCallbacks {

    var loadMode = LoadMode.ON_ONCE

    lateinit var mContext: Context

    enum class LoadMode { ON_VISIBLE, ON_ONCE, ON_HAND }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AbsApp.getInstance() only works after AbsApp.onCreate has assigned the instance; before
        // that, the lateinit access throws.
        AbsApp.getInstance().addActivity(this)
        ActivityCallbacksManager.register(this)
        mContext = this
    }

    override fun onDestroy() {
        AbsApp.getInstance().removeActivity(this)
        super.onDestroy()
    }

    /** Passes the bundle back as an OK result (if given) and closes the screen. */
    open fun finishWithResult(bundle: Bundle?) {
        bundle?.let {
            // This is the intent that launched the screen, so extras it was started with go back
            // to the caller alongside the bundle's entries.
            val intent = intent
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
        }
        // With a null bundle no result is set, so the caller gets whatever result was set earlier.
        finish()
    }

    companion object

}
