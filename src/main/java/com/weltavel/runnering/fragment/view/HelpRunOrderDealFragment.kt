/*
 * Shows the help-run orders in three tabs by order state, using a ViewPager linked to a TabLayout,
 * and shows each tab's order count in its title. setListener builds the three child fragments and
 * wires their count callbacks. It then gives the fragments and the shared mNumberTitles array to
 * the adapter. When a tab reports a count, its callback writes that tab's entry of the array and
 * asks the adapter to redraw. A count from the first tab reloads the second tab, and the second
 * tab's count reloads the third, so one refresh runs on through the tabs.
 */
package com.weltavel.runnering.fragment.view

import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.text.TextUtils
import android.view.View

import com.weltavel.runnering.R
import com.weltavel.runnering.fragment.MvpBaseFragment
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter
import com.weltavel.runnering.utils.interfaces.OrderNumberListener

/**
 * 帮我跑订单处理：代买/取、待送、完成
 */
class HelpRunOrderDealFragment : MvpBaseFragment() {
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var tabOneFragment: HelpRunTabOneFragment? = null
    private var tabTwoFragment: HelpRunTabTwoFragment? = null
    private var tabThreeFragment: HelpRunTabThreeFragment? = null

    // 各个tab的数量
    private var mNumberTitles: Array<String>? = null


    override fun getLayoutResId(): Int {
        return R.layout.fragment_help_run_order_deal
    }

    /**
     * If view is null, both references stay null, so the ?. calls in setListener and refreshData
     * do nothing.
     */
    override fun getView(view: View?) {
        this.tabLayout = view?.findViewById(R.id.tablayout)
        this.viewPager = view?.findViewById(R.id.tab_viewpager)
    }


    private var mAdapter: FragmentViewPageAdapter? = null

    override fun setListener() {
        val mtitles: Array<String> = arrayOf("代买/取", "待送", "完成")
        // The orderNum callbacks write into this same array before calling notifyDataSetChanged.
        mNumberTitles = arrayOf("", "", "")// 各个tab数量：开始都为空
        val mFragment: Array<Fragment?> = arrayOfNulls(3)
        tabLayout?.tabMode = TabLayout.MODE_FIXED// 适合于数目较少的选项卡，会调整宽度填满整个屏幕。
        this.tabOneFragment = HelpRunTabOneFragment()
        this.tabTwoFragment = HelpRunTabTwoFragment()
        this.tabThreeFragment = HelpRunTabThreeFragment()
        orderNum(tabOneFragment!!, tabTwoFragment!!, tabThreeFragment!!)// 订单数量
        mFragment[0] = tabOneFragment
        mFragment[1] = tabTwoFragment
        mFragment[2] = tabThreeFragment
        // 初始化适配器
        mAdapter = FragmentViewPageAdapter(childFragmentManager, mFragment)
        mAdapter?.setTitles(mNumberTitles, mtitles)
        this.viewPager?.adapter = mAdapter
        this.tabLayout?.setupWithViewPager(viewPager)
        // This keeps every page within two of the current one, which with three pages is all of
        // them. So the refreshData calls passed on in orderNum reach fragments that still exist.
        this.viewPager?.offscreenPageLimit = 2// 保留多少个页面

    }

    /**
     * 获取订单数量 用于动态的刷新订单数量
     */
    private fun orderNum(
        tabOneFragment: HelpRunTabOneFragment,
        tabTwoFragment: HelpRunTabTwoFragment,
        tabThreeFragment: HelpRunTabThreeFragment
    ) {
        tabOneFragment.setListener(object : OrderNumberListener {
            override fun orderNumber(num: String?) {
                // An empty or null count leaves the bare title. Otherwise the count is added in
                // parentheses, so num "3" gives the title followed by "(3)".
                if (TextUtils.isEmpty(num)) {
                    mNumberTitles?.set(0, "待买/取")
                } else {
                    mNumberTitles?.set(0, "待买/取($num)")
                }
                // Reloading the next tab makes its own callback report a count, and that callback
                // reloads the third tab.
                tabTwoFragment.refreshData()
                mAdapter?.notifyDataSetChanged()
            }
        })
        tabTwoFragment.setListener(object : OrderNumberListener {
            override fun orderNumber(num: String?) {
                if (TextUtils.isEmpty(num)) {
                    mNumberTitles?.set(1, "待送货")
                } else {
                    mNumberTitles?.set(1, "待送货($num)")
                }
                tabThreeFragment.refreshData()
                mAdapter?.notifyDataSetChanged()
            }
        })
        tabThreeFragment.setListener(object : OrderNumberListener {
            override fun orderNumber(num: String?) {
                if (TextUtils.isEmpty(num)) {
                    mNumberTitles?.set(2, "已完成")
                } else {
                    mNumberTitles?.set(2, "已完成($num)")
                }
                // The last tab has no next tab to reload, so this callback only redraws the
                // titles.
                mAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun setData(isNetWork: Boolean) {
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // This can run before setListener. Then tabLayout is null, the position is null and
        // refreshData matches no branch, so nothing loads.
        if (isVisibleToUser) {
            refreshData()
        }

    }

    /**
     * 不同页面点击不同的刷新数据动作
     */
    fun refreshData() {
        val selectedTabPosition = tabLayout?.selectedTabPosition
        // A position of -1, meaning no tab is selected, also matches no branch.
        when (selectedTabPosition) {
            0 -> {// 第一页面
                tabOneFragment?.refreshData()
            }
            1 -> {
                tabTwoFragment?.refreshData()
            }
            2 -> {
                tabThreeFragment?.refreshData()
            }
        }

    }


}
