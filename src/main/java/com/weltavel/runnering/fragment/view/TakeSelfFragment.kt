/*
 * Hosts a four-page order board: a TabLayout bound to a ViewPager whose pages are a
 * DeliveryHelpRunFragment followed by three RunOrderDealFragment instances created with types "2",
 * "3" and "4". Each child callback registered in initData asks the RunnerApiClient to load type
 * "2" data, and those callbacks do nothing until onActivityStatus has created the client, because
 * presenter is null-checked. The client answers through showItemData, which parses a
 * RefreshOrderCountModel JSON string and sends its counts to the hosting NavigatorActivity, the
 * optional BaseView listener and the tab titles. Outside callers drive refreshes and page switches
 * through the public methods, which defer view work until the fragment is resumed.
 */
package com.weltavel.runnering.fragment.view

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.RefreshOrderCountModel
import com.weltavel.runnering.activity.view.NavigatorActivity
import com.weltavel.runnering.databinding.FragmentNewTakeBySelfBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter

import listener.BaseView

import app.order.RunnerApiClient

import app.network.GsonUtils

//自己送起饮业务页面
class TakeSelfFragment : KtMvpBaseFragment(), RunnerApiClient.ItemView {

    private lateinit var binding: FragmentNewTakeBySelfBinding
    /**
     * Mutable so showItemData can overwrite each slot with count-suffixed text, while initData
     * resets it to the plain labels.
     */
    private var tabTitles = arrayOf("新任务", "待买/取货", "待送货", "已完成")
    private var pagerAdapter: FragmentViewPageAdapter? = null // ViewPager 的适配器
    private var tabTextView: TextView? = null // 选项卡文本视图
    private var countListener: BaseView? = null // 数量监听器
    private var pendingCount = 0 // 待处理订单数量

    private var deliveryHelpFragment: DeliveryHelpRunFragment? = null // 帮我送的Fragment
    private var waitPickupFragment: RunOrderDealFragment? = null // 待取货 Fragment
    private var waitDeliverFragment: RunOrderDealFragment? = null // 待派送 Fragment
    private var completedFragment: RunOrderDealFragment? = null // 已完成 Fragment

    private var presenter: RunnerApiClient? = null
    private var countView: TextView? = null // 用于显示数量

    companion object {
        fun newInstance(): TakeSelfFragment {
            return TakeSelfFragment()
        }
    }

    override fun initView(view: View): View {
        // Inflates from layoutInflater and ignores the passed view; binding must be set here
        // before initData or any other method touches it.
        binding = FragmentNewTakeBySelfBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_take_by_self
    }

    /**
     * Each call replaces any earlier client with a new one that reports back to this fragment as
     * its ItemView.
     */
    override fun onActivityStatus(isCreated: Boolean) {
        // 确保 presenter 初始化
        this.presenter = RunnerApiClient()
        // 设置 Presenter 的 ItemView

        presenter?.setItemView(this)
    }

    override fun initData() {
        // 初始化选项卡标题
        tabTitles = arrayOf("新任务", "待买/取货", "待送货", "已完成")
        // 设置 TabLayout 的选项卡模式（固定模式）
        binding.tabLayout.setTabMode(1)
        // 动态添加选项卡
        for (i in tabTitles.indices) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles[i]))
        }

        // 初始化 Fragment
        deliveryHelpFragment = DeliveryHelpRunFragment()
        // Array position below must line up with tabTitles, so tab i shows the page built for
        // title i.
        waitPickupFragment = RunOrderDealFragment.newInstance("2")
        waitDeliverFragment = RunOrderDealFragment.newInstance("3")
        completedFragment = RunOrderDealFragment.newInstance("4")


// 初始化 Fragment 数组
        val fragments = arrayOf<Fragment>(
            deliveryHelpFragment!!,
            waitPickupFragment!!,
            waitDeliverFragment!!,
            completedFragment!!
        )
        // 初始化适配器
        pagerAdapter = FragmentViewPageAdapter(childFragmentManager, fragments)

        // 设置适配器的标题
        pagerAdapter!!.setTitles(tabTitles, tabTitles)

        binding.viewPager.adapter = pagerAdapter
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the tabs added
        // in the loop above are replaced.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // 设置 ViewPager 的页面变化监听器
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // tabTextView turns white only on the first page and grey on every other page.
                tabTextView?.setTextColor(if (position == 0) Color.WHITE else Color.parseColor("#BEBEBE"))
            }
        })

        // 设置离屏加载的页面数
        binding.viewPager.offscreenPageLimit = 3
        registerTabCallbacks()
    }

    /**
     * Every child, whatever its page, triggers the same type "2" load, and that load's answer
     * arrives in showItemData and refreshes all the counts.
     */
    fun registerTabCallbacks() {
        deliveryHelpFragment?.setDataListener {
            presenter?.loadItemsByType("2")
        }
        waitPickupFragment?.setOrderListener {
            presenter?.loadItemsByType("2")
        }
        waitDeliverFragment?.setOrderListener {
            presenter?.loadItemsByType("2")
        }
        completedFragment?.setOrderListener {
            presenter?.loadItemsByType("2")
        }
    }

    // 刷新当前选项卡
    fun refreshCurrentTab() {

        // launchWhenResumed suspends the block until the lifecycle reaches RESUMED, so a call made
        // while paused runs later. Position 3 and -1 (no selection) match no branch, so they
        // refresh nothing.
        lifecycleScope.launchWhenResumed {
            when (binding.tabLayout.selectedTabPosition) {
                0 -> deliveryHelpFragment?.refreshOrderList()
                1 -> waitPickupFragment!!.refreshOrderList()
                2 -> waitDeliverFragment!!.refreshOrderList()
            }
        }


    }

    // 更新数量
    fun updateCountView() {
        countView?.let { nonNullCountView ->
            nonNullCountView.text = pendingCount.toString()
            // For example, pendingCount 0 hides the view, and 5 shows "5".
            nonNullCountView.visibility = if (pendingCount > 0) View.VISIBLE else View.GONE
        }
    }

    // 设置数量监听器
    fun setCountListener(listener: BaseView) {
        this.countListener = listener
    }

    // 设置待处理订单数量
    fun setPendingCount(count: Int) {
        // For example, -3 is stored as 0, which then hides countView.
        pendingCount = count.coerceAtLeast(0) // 确保数量不为负数
        updateCountView()
    }


    // 实现 ItemView 接口的方法
    override fun showItemData(itemData: String) {
        try {
            // Parse failures and any exception thrown by the updates below are caught and
            // discarded by the empty catch.
            val resultEntity = GsonUtils.fromJson(itemData, RefreshOrderCountModel::class.java)
            if (null != resultEntity) {
                (activity as? NavigatorActivity)?.updateOrderCounts(
                    resultEntity.data.grad_orders_count,
                    resultEntity.data.get_orders_count
                )

                (activity as? NavigatorActivity)?.updateNewCounts(
                    resultEntity.data.waimai_new_count,
                    resultEntity.data.run_new_count,
                    resultEntity.data.service_new_count
                )

                countListener?.onCountsReceived(
                    resultEntity.data.waimai_count,
                    resultEntity.data.run_count,
                    resultEntity.data.service_count
                )

                // For example, new_orders_count 3 turns the first title into "新任务(3)".
                tabTitles[0] = "新任务" + "(" + resultEntity.data.new_orders_count + ")"
                tabTitles[1] = "待买/取货" + "(" + resultEntity.data.grad_orders_count + ")"
                tabTitles[2] = "待送货" + "(" + resultEntity.data.get_orders_count + ")"
                tabTitles[3] = "已完成" + "(" + resultEntity.data.end_orders_count + ")"

                // A TabLayout bound with setupWithViewPager observes the adapter, so this makes it
                // re-read the page titles.
                pagerAdapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {

        }
    }

    override fun onError(throwable: Throwable) {
    }


    // 切换到指定页面并刷新帮我送列表
    fun setCurrentPage(position: Int) {

        // Deferred until resumed, like refreshCurrentTab; the new-task list is refreshed whatever
        // position is requested.
        lifecycleScope.launchWhenResumed {
            binding.viewPager.currentItem = position

            if (deliveryHelpFragment != null) {
                this@TakeSelfFragment.deliveryHelpFragment?.refreshOrderList()
            }
        }
    }

    /**
     * Refreshes only while the fragment is attached and the first tab is selected; in any other
     * state it does nothing.
     */
    fun refreshNewOrders() {
        // isShowingNewOrders checks that binding is initialized, so calling this before the view
        // exists returns quietly.
        if (this.isAdded && isShowingNewOrders()) {
            deliveryHelpFragment?.tryRefresh()
        }
    }

    // 判断第一页是否被选中
    fun isShowingNewOrders(): Boolean
        = ::binding.isInitialized && binding.tabLayout.selectedTabPosition == 0
}
