/*
 * Base fragment that runs subclasses through a fixed order in onCreateView: inflate getLayoutId's
 * layout, pass it to initView, call initData, then hand NetworkTransport.isAvailable(activity) to
 * onActivityStatus.
 */
package com.weltavel.runnering.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.screenshot.NetworkTransport

abstract class KtMvpBaseFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(getLayoutId(), container, false)
        // The view initView returns, not the inflated one, is what onCreateView gives back as the
        // fragment's root.
        val rootView = initView(contentView)
        initData()
        onActivityStatus(NetworkTransport.isAvailable(activity))
        return rootView
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun initView(view: View): View
    abstract fun onActivityStatus(isAvailable: Boolean)
    abstract fun initData()
}
