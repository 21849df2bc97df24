package com.weltavel.runnering.activity.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.screenshot.NetworkTransport

/**
 * Base of the screens: onCreate sets the content view, then calls the hooks in a fixed order —
 * initStatusBar, initViews, initListeners, then initPresenter with the network state.
 */
abstract class KtMvpBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getContentView()?.let { setContentView(it) }
        initStatusBar(savedInstanceState)
        initViews(savedInstanceState)
        initListeners()
        initPresenter(NetworkTransport.isAvailable(this))
    }

    protected open fun getContentView(): View? = null

    protected open fun initStatusBar(savedInstanceState: Bundle?) {}

    protected open fun initViews(savedInstanceState: Bundle?) {}

    protected open fun initListeners() {}

    protected open fun initPresenter(isNetworkAvailable: Boolean) {}

    open fun onStateChanged(state: Boolean) {}
}
