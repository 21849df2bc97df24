/*
 * Shows four order pages of one deal fragment, built with type codes "1" to "4", in a view pager
 * driven by a tab layout. When the activity reports its status, a fresh API client is created and
 * the first three pages get a load callback that asks it for counts with type "3". The reply comes
 * back through showItemData. That method sends the counts to the hosting NavigatorActivity and the
 * count listener, then writes them into the tab titles. Other code can switch tabs, set a badge
 * number and ask the visible page to reload.
 */
package com.weltavel.runnering.fragment.view

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.network.GsonUtils
import app.order.RunnerApiClient
import com.androidkun.xtablayout.XTabLayout
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.RefreshOrderCountModel
import com.weltavel.runnering.activity.view.NavigatorActivity
import com.weltavel.runnering.databinding.FragmentEverythingHelpBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter
import listener.BaseView
import listener.MathUtils

class EverythingHelpFragment : KtMvpBaseFragment(), XTabLayout.OnTabSelectedListener, RunnerApiClient.ItemView {
    private var newTaskFragment: EverythingHelpDealFragment? = null
    private var pendingFragment: EverythingHelpDealFragment? = null
    private var servingFragment: EverythingHelpDealFragment? = null
    private var completedFragment: EverythingHelpDealFragment? = null
    private var pagerAdapter: FragmentViewPageAdapter? = null
    private var countListener: BaseView? = null
    private var badgeView: TextView? = null
    private var tabTextView: TextView? = null
    /**
     * Never negative, because setBadgeCount clamps it before storing.
     */
    private var badgeCount = 0
    private var presenter: RunnerApiClient? = null
    lateinit var binding: FragmentEverythingHelpBinding

    /**
     * The index order must match the fragments array: 0 new, 1 pending, 2 serving, 3 completed.
     * showItemData overwrites these entries with count-suffixed titles.
     */
    private var tabTitles = arrayOf("新任务", "待服务", "服务中", "已完成")
    override fun getLayoutId(): Int = R.layout.fragment_everything_help

    companion object {
        fun newInstance(): EverythingHelpFragment {
            return EverythingHelpFragment()
        }
    }

    override fun initData() {
        binding.tabLayout.setTabMode(1)

        // 使用 newInstance() 方法创建 Fragment 实例并传递参数
        newTaskFragment = EverythingHelpDealFragment.newInstance("1")
        pendingFragment = EverythingHelpDealFragment.newInstance("2")
        servingFragment = EverythingHelpDealFragment.newInstance("3")
        completedFragment = EverythingHelpDealFragment.newInstance("4")

        // Page position follows this order, and selectTab and refreshCurrentTab rely on it.
        val fragments = arrayOf(
            newTaskFragment!!,
            pendingFragment!!,
            servingFragment!!,
            completedFragment!!
        )

        pagerAdapter = FragmentViewPageAdapter(childFragmentManager, fragments)
        pagerAdapter!!.setTitles(tabTitles, tabTitles)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // With four pages, a limit of 3 keeps every page alive, so no page is destroyed when
        // swiping.
        binding.viewPager.offscreenPageLimit = 3

        binding.tabLayout.addOnTabSelectedListener(this)
    }


    /**
     * Each listener reads the presenter field when it fires, so it uses whichever client is
     * current, and does nothing while that is null. The completed page gets no listener, so its
     * loads never trigger a count fetch. Pages not yet created by initData are skipped by the safe
     * calls.
     */
    public fun registerRefreshCallbacks() {
        newTaskFragment?.setOrderListener(object : MathUtils {
            override fun onDataLoaded() {
                presenter?.loadItemsByType("3")
            }
        })
        pendingFragment?.setOrderListener(object : MathUtils {
            override fun onDataLoaded() {
                presenter?.loadItemsByType("3")
            }
        })
        servingFragment?.setOrderListener(object : MathUtils {
            override fun onDataLoaded() {
                presenter?.loadItemsByType("3")
            }
        })
    }


    public fun updateBadge() {
        badgeView?.text = badgeCount.toString()
        // A count of 0 hides the badge instead of showing "0".
        badgeView?.visibility = if (badgeCount > 0) View.VISIBLE else View.GONE
    }

    public fun selectTab(index: Int) {
        // newTaskFragment is only set in initData, so this returns until the pager has its pages
        // and adapter.
        if (newTaskFragment == null) {
            return
        }
        binding.viewPager.currentItem = index
    }

    public fun setCountListener(listener: BaseView) {
        countListener = listener
    }

    public fun setBadgeCount(count: Int) {
        // Negative input becomes 0; for example -2 stores 0 and the badge is hidden.
        badgeCount = count.coerceAtLeast(0)
        updateBadge()
    }

    public fun isShowingNewOrders(): Boolean {
        // the binding only exists once the view has been bound
        return this::binding.isInitialized && binding.tabLayout.selectedTabPosition == 0
    }

    public fun refreshCurrentTab() {
        // Waits until the fragment is resumed. Position 3 (completed) has no branch, so that page
        // is never refreshed here.
        lifecycleScope.launchWhenResumed {

            when (binding.tabLayout.selectedTabPosition) {
                0 -> {
                    newTaskFragment?.refreshIfIdle()
                }
                1 -> {
                    pendingFragment?.refreshIfIdle()
                }
                2 -> {
                    servingFragment?.refreshIfIdle()
                }
            }
        }
    }

    public fun refreshNewOrders() {
        // Does nothing while the fragment is detached or a tab other than the first is selected.
        if (!isAdded || !isShowingNewOrders()) {
            return
        }
        newTaskFragment?.refreshIfNotBusy()
    }

    override fun initView(view: View): View {
        binding = FragmentEverythingHelpBinding.bind(view)
        return binding.root
    }

    override fun onActivityStatus(visible: Boolean) {
        // Every status report replaces the client. The order listeners are registered again
        // afterwards.
        presenter = RunnerApiClient()
        presenter?.setItemView(this)
        registerRefreshCallbacks()
    }

    override fun showItemData(result: String) {
       try {
           // Bad JSON or other errors land in the empty catch, and a null data field skips the
           // whole block, so titles and counts stay as they were.
           val bean = GsonUtils.fromJson(result, RefreshOrderCountModel::class.java)
           bean?.data?.let { data ->
               (activity as? NavigatorActivity)?.updateOrderCounts(
                   data.grad_orders_count,
                   data.get_orders_count
               )
               (activity as? NavigatorActivity)?.updateNewCounts(
                   data.waimai_new_count,
                   data.run_new_count,
                   data.service_new_count
               )
               countListener?.onCountsReceived(
                   data.waimai_count,
                   data.run_count,
                   data.service_count
               )
               // 更新tab文字标题栏的数字
               tabTitles[0] = "新任务(${data.new_orders_count})"
               // For example, a grad_orders_count of 5 gives "待服务(5)". The pending and serving
               // titles use the same two fields passed to updateOrderCounts above.
               tabTitles[1] = "待服务(${data.grad_orders_count})"
               tabTitles[2] = "服务中(${data.get_orders_count})"
               tabTitles[3] = "已完成(${data.end_orders_count})"
               // Notifies the pager adapter after the titles array has been rewritten.
               pagerAdapter?.notifyDataSetChanged()
           }
       } catch (e: Exception) {
       }
    }


    override fun onError(throwable: Throwable) {
    }

    override fun onTabSelected(tab: XTabLayout.Tab?) {

        if (tab != null) {
            // Only the first tab changes colour: white when it is selected, and grey (#BEBEBE) in
            // onTabUnselected.
            if (tab.position == 0) {
                tabTextView?.setTextColor(Color.WHITE)
            }
        }
    }

    override fun onTabUnselected(tab:  XTabLayout.Tab?) {
        if (tab != null) {
            if (tab.position == 0) {
                tabTextView?.setTextColor(Color.parseColor("#BEBEBE"))
            }
        }
    }

    override fun onTabReselected(tab:  XTabLayout.Tab?) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
