/*
 * Base fragment whose lifecycle observer calls onStop2 at a point picked by loadMode. ON_ONCE
 * fires on the first start after attach, ON_VISIBLE on every resume, and ON_HAND never fires
 * automatically. The observer is added on attach and removed on detach, and detaching also resets
 * the once-only flag. Separately, each view creation calls onRestoreState with the saved bundle,
 * then onStart2.
 */
package com.jalderio.or_abs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jalderio.or_abs.AbsActivity.LoadMode
import app.ui.ActivityCallbacks

abstract class AbsFragment : Fragment(), ActivityCallbacks {

    private var isLoaded: Boolean = false

    private val isReady: Boolean = true

    private var loadMode: LoadMode = LoadMode.ON_ONCE

    private var lastTime: Long = 0
    private var attachedContext: Context? = null
    private var interval: Long = 10000

    /** Fires onStop2 at the lifecycle point selected by loadMode. */
    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            if (loadMode === LoadMode.ON_VISIBLE) return
            if (!isReady && loadMode != LoadMode.ON_HAND) {
                lastTime = System.currentTimeMillis()
                onStop2()
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            if (loadMode === LoadMode.ON_HAND) return
            if (loadMode === LoadMode.ON_ONCE) {
                // isLoaded makes ON_ONCE fire only on the first start after attach, even if the
                // fragment is stopped and started again.
                if (isLoaded) return
                isLoaded = true
                // lastTime records when onStop2 was last triggered; each firing branch stamps it
                // just before the call.
                lastTime = System.currentTimeMillis()
                onStop2()
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            // Fires on every resume, for example each time the user returns from another screen.
            if (loadMode === LoadMode.ON_VISIBLE) {
                lastTime = System.currentTimeMillis()
                onStop2()
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // At attach the fragment lifecycle has not reached CREATED, so the observer receives
        // onCreate, onStart and onResume as they happen.
        lifecycle.addObserver(lifecycleObserver)
        this.attachedContext = context
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(lifecycleObserver)
        attachedContext = null
        // Clearing the flag means a later attach under ON_ONCE triggers onStop2 again.
        isLoaded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring state before onStart2 lets onStart2 see the restored values.
        onRestoreState(savedInstanceState)
        onStart2()
    }

    companion object

}
