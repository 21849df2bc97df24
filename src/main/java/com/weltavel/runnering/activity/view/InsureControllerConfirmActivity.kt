/*
 * Hosts a three-page insurance screen: a fixed-mode tab strip bound to a view pager that holds the
 * purchase form, the purchase log and the claims notes. The view binding created in getContentView
 * is used by initListeners, which builds the fragments, links them to each other and registers one
 * broadcast receiver for two keys. onDestroy unregisters both keys. The three fragment fields are
 * the shared links between pages: the log fragment's refresh callback resets the form fragment's
 * order number, and a status broadcast moves the pager to the log page and reloads its orders.
 */
package com.weltavel.runnering.activity.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.androidkun.xtablayout.XTabLayout
import com.weltavel.runnering.databinding.ActivityInsureControllerConfirmBinding
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter
import com.weltavel.runnering.fragment.view.BuyInsureLogFragment
import com.weltavel.runnering.fragment.view.InsureConfirmInfoFragment
import com.weltavel.runnering.fragment.view.InsureExampleFragment
import com.tencent.navix.publish.R
import statusbar.StatusBarUtils
import broadcast.BroadcastHelper
import app.screenshot.Constants
import listener.RefreshListener

class InsureControllerConfirmActivity : KtMvpBaseActivity() {

    private lateinit var binding: ActivityInsureControllerConfirmBinding
    private var pagerAdapter: FragmentViewPageAdapter? = null
    private var infoFragment: InsureConfirmInfoFragment? = null
    private var logFragment: BuyInsureLogFragment? = null
    private var exampleFragment: InsureExampleFragment? = null

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Inflates the binding that every later method reads, so this must run before initListeners.
     * It also paints the status bar white and sets the light-status-bar flag so the system draws
     * dark icons on it.
     */
    override fun getContentView(): View {
        binding = ActivityInsureControllerConfirmBinding.inflate(layoutInflater)
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        val decorView: View = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return binding.getRoot()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
    }

    override fun initPresenter(isRetry: Boolean) = Unit

    override fun initListeners() {
        // The order of fragments in this array fixes the page indices: 0 is the form, 1 the log
        // and 2 the claims notes. The receiver below relies on index 1 being the log page. The
        // same three strings serve as both ids and titles.
        val fragmentList = arrayOfNulls<Fragment>(3)
        val title = arrayOf("购买保险", "购买记录", "理赔须知")
        val id = arrayOf("购买保险", "购买记录", "理赔须知")
        binding.tabLayout.setTabMode(XTabLayout.MODE_FIXED)
        infoFragment = InsureConfirmInfoFragment()
        logFragment = BuyInsureLogFragment()
        exampleFragment = InsureExampleFragment()
        // When the log fragment fires this listener, the form fragment's current order number is
        // reset.
        logFragment?.setRefundListener(object : RefreshListener {
            override fun onRefresh() {
                infoFragment?.resetOrderSn()
            }
        })
        fragmentList[0] = infoFragment
        fragmentList[1] = logFragment
        fragmentList[2] = exampleFragment
        pagerAdapter = FragmentViewPageAdapter(supportFragmentManager, fragmentList)
        pagerAdapter?.setTitles(id, title)
        binding.viewPager.setIsScanScroll(false)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // With only three pages, a limit of 3 keeps all of them retained rather than recreated as
        // the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(3)
        binding.backView.setOnClickListener { onBackClicked(it) }

        // Selected tab titles grow to 18sp and unselected ones return to 16sp. This only takes
        // effect for tabs whose custom view contains a TextView with id title; otherwise the null
        // checks skip the resize.
        binding.tabLayout.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.title)
                textView?.setTextSize(18f)
                binding.viewPager.setCurrentItem(tab!!.position)
            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.title)
                textView?.setTextSize(16f)
            }
        })

        registerReceivers()
    }

    /**
     * One receiver serves both keys. The finish key closes this screen, while the status key jumps
     * without animation to page 1, the log, and asks it to reload its orders.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Constants.insureFinishKey -> {
                    finish()
                }

                Constants.insureStatusKey -> {
                    binding.viewPager.setCurrentItem(1, false)
                    logFragment?.refreshOrder()
                }
            }
        }
    }


    private fun registerReceivers() {
        BroadcastHelper.getInstance(this).register(
            Constants.insureStatusKey,
            receiver
        )
        BroadcastHelper.getInstance(this).register(
            Constants.insureFinishKey,
            receiver
        )
    }

    /**
     * Unregisters both keys before the superclass teardown. Any exception from the helper is
     * swallowed, so destruction always continues.
     */
    override fun onDestroy() {
        try {
            BroadcastHelper.getInstance(this).unregister(
                Constants.insureStatusKey,
                receiver
            )
            BroadcastHelper.getInstance(this).unregister(
                Constants.insureFinishKey,
                receiver
            )
        } catch (e: Exception) {
        }
        super.onDestroy()
    }
}
