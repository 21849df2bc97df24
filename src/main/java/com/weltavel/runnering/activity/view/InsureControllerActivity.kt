/*
 * Hosts two tabs in a view pager, one for buying insurance and one for the purchase log, and
 * closes itself when an insurance payment succeeds or fails. initListeners builds both fragments,
 * wires the pager to the tab layout, and registers a single receiver for five actions through
 * BroadcastHelper. onDestroy unregisters the same five actions before calling super. Four of the
 * actions finish the activity, and insureFinishKey is received but ignored.
 */
package com.weltavel.runnering.activity.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import broadcast.BroadcastHelper
import com.androidkun.xtablayout.XTabLayout
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityInsureControllerBinding
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter
import com.weltavel.runnering.fragment.view.BuyInsureFragment
import com.weltavel.runnering.fragment.view.BuyInsureLogFragment
import app.screenshot.Constants
import statusbar.StatusBarUtils

class InsureControllerActivity : KtMvpBaseActivity() {
    private lateinit var binding: ActivityInsureControllerBinding
    private lateinit var pagerAdapter: FragmentViewPageAdapter
    /**
     * This stays null when the intent has no "insureOrderNumber" extra.
     */
    private var buyInsureFragment: BuyInsureFragment? = null
    private var buyInsureLogFragment: BuyInsureLogFragment? = null

    companion object {
    }

    override fun getContentView(): View {
        binding = ActivityInsureControllerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListeners() {
        // Slot 0 holds the buy page and slot 1 the log; this order must match the title arrays.
        val fragments = arrayOfNulls<Fragment>(2)
        // Both title arrays hold the same text, and setTitles takes the zh array first.
        val enTitle = arrayOf("购买保险", "购买记录")
        val zhTitle = arrayOf("购买保险", "购买记录")
        //设置tab标题适应屏幕
        binding.tabLayout?.setTabMode(XTabLayout.MODE_FIXED)
        val paidOrder = intent.getStringExtra("insureOrderNumber")
        // Without the extra, slot 0 of the fragment array is left null.
        buyInsureFragment = paidOrder?.let { BuyInsureFragment.newInstance(it) }
        buyInsureLogFragment = BuyInsureLogFragment()
        fragments[0] = buyInsureFragment
        fragments[1] = buyInsureLogFragment
        pagerAdapter = FragmentViewPageAdapter(supportFragmentManager, fragments)
        pagerAdapter.setTitles(zhTitle, enTitle)
        binding.viewPager.setIsScanScroll(false)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.tabLayout?.setupWithViewPager(binding.viewPager)
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        binding.viewPager.setOffscreenPageLimit(2)
        //返回
        binding.backButton.setOnClickListener {
            finish()
        }
        //选择监听
        binding.tabLayout.setOnTabSelectedListener(object:XTabLayout.OnTabSelectedListener{
            // Reselecting the current tab does nothing.
            override fun onTabReselected(tab: XTabLayout.Tab?) {

            }

            // The selected tab's title grows to 18 and the unselected one drops back to 16. Tabs
            // without a custom view skip the resize but still move the pager.
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                val contentView = tab?.customView
                val tabTitleView = contentView?.findViewById<TextView>(R.id.tab_title)
                tabTitleView?.textSize = 18f
                binding.viewPager.currentItem = tab!!.position
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
                val contentView = tab?.customView
                val tabTitleView = contentView?.findViewById<TextView>(R.id.tab_title)
                tabTitleView?.textSize = 16f
            }

        })

        /**
         * 注册广播接受者
         */
        registerReceivers()

    }

    /**
     * A single receiver serves all five registered actions, and the action string decides what
     * happens.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                val action = this.action
                when (action) {
                    //保险支付结果的回调tag
                    Constants.alipayInsureSuccessTag -> {
                        this@InsureControllerActivity.finish()
                    }
                    //保险支付结果的回调
                    Constants.alipayInsureSuccessAction -> {
                        this@InsureControllerActivity.finish()
                    }
                    //保险支付结果的回调tag
                    Constants.alipayInsureFailTag -> {
                        this@InsureControllerActivity.finish()
                    }
                    //保险支付结果的回调
                    Constants.alipayInsureFailAction -> {
                        this@InsureControllerActivity.finish()
                    }

                    //结果的回调
                    Constants.insureFinishKey -> {
                        // 不做处理
                    }
                }
            }
        }
    }


    //注册广播接受者
    private fun registerReceivers() {
        //保险支付结果的回调tag
        BroadcastHelper.getInstance(this@InsureControllerActivity)
            .register(Constants.alipayInsureSuccessTag, actionReceiver)
        //保险支付结果的回调
        BroadcastHelper.getInstance(this@InsureControllerActivity)
            .register(Constants.alipayInsureSuccessAction, actionReceiver)
        //保险支付结果的回调tag
        BroadcastHelper.getInstance(this@InsureControllerActivity)
            .register(Constants.alipayInsureFailTag, actionReceiver)
        //保险支付结果的回调
        BroadcastHelper.getInstance(this@InsureControllerActivity)
            .register(Constants.alipayInsureFailAction, actionReceiver)

        //结果的回调
        BroadcastHelper.getInstance(this@InsureControllerActivity)
            .register(Constants.insureFinishKey, actionReceiver)
    }

    /**
     * Unregistering runs inside try, so a failure there cannot stop super.onDestroy from running.
     * The order differs from registration, but all five actions are covered.
     */
    override fun onDestroy() {
        try {
            //取消广播注册
            //保险支付结果的回调tag
            BroadcastHelper.getInstance(this@InsureControllerActivity)
                .unregister(Constants.alipayInsureSuccessTag, actionReceiver)
            //保险支付结果的回调tag
            BroadcastHelper.getInstance(this@InsureControllerActivity)
                .unregister(Constants.alipayInsureFailTag, actionReceiver)

            //保险支付结果的回调
            BroadcastHelper.getInstance(this@InsureControllerActivity)
                .unregister(Constants.alipayInsureSuccessAction, actionReceiver)
            //保险支付结果的回调
            BroadcastHelper.getInstance(this@InsureControllerActivity)
                .unregister(Constants.alipayInsureFailAction, actionReceiver)

            //结果的回调
            BroadcastHelper.getInstance(this@InsureControllerActivity)
                .unregister(Constants.insureFinishKey, actionReceiver)
        } catch (e: Exception) {

        }

        super.onDestroy()
    }
    /**
     * Sets the status bar to the theme color, unlike the transparent bar used on the help detail
     * page.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // 设置状态栏颜色
        StatusBarUtils.setColor(this@InsureControllerActivity, resources.getColor(R.color.theme_color))
    }

    /**
     * This page has no presenter; its fragments and broadcasts do all the work.
     */
    override fun initPresenter(savedInstanceState: Boolean) {
    }
}
