/*
 * Shows three order-status lists in a three-tab pager whose titles carry live counts. Setup
 * creates the three children, registers count callbacks on them, then binds adapter, pager and
 * tabs. mNumberTitles is the array passed to the adapter as titles, and each callback rewrites one
 * slot and then calls notifyDataSetChanged. The callbacks chain: tab one's report reloads tab two,
 * and tab two's report reloads tab three, so one refresh of the first list runs through all three.
 * onResume skips its first call and afterwards reloads only the selected tab.
 */
package com.weltavel.runnering.fragment.view

import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.weltavel.runnering.R
import com.weltavel.runnering.fragment.MvpBaseFragment
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter
import com.weltavel.runnering.utils.interfaces.OrderNumberListener

class DeliveryOrderDealFragment : MvpBaseFragment() {
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var mAdapter: FragmentViewPageAdapter? = null
    private var tabOneFragment: TabOneFragment? = null
    private var tabTwoFragment: TabTwoFragment? = null
    private var tabThreeFragment: TabThreeFragment? = null
    private var mNumberTitles: Array<String>? = null
    /**
     * setListener sets this to false. The first resume flips it to true, and every later resume
     * refreshes.
     */
    private var isFirst : Boolean? = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_delivery_order_deal
    }

    override fun getView(view: View?) {
        tabLayout = view?.findViewById(R.id.tablayout)
        viewPager = view?.findViewById(R.id.tab_viewpager)
    }

    override fun setData(isNetWork: Boolean) {
    }

    override fun setListener() {
        isFirst = false
        val mTitles: Array<String> = arrayOf("待取货", "待送货", "已完成")
        // These start as empty placeholders until each child reports a count. Slot i belongs to
        // tab i.
        mNumberTitles = arrayOf("", "", "")

        tabLayout?.setTabMode(TabLayout.MODE_FIXED)//TabLayout基于TabMode名系统预设模式。

        tabOneFragment = TabOneFragment()
        tabTwoFragment = TabTwoFragment()
        tabThreeFragment = TabThreeFragment()
        // Callbacks are attached before the fragments reach the adapter, so any count reported
        // after the pages load already has a listener.
        orderNum(tabOneFragment!!, tabTwoFragment!!, tabThreeFragment!!)
        val fragment: Array<Fragment?> = arrayOf(tabOneFragment, tabTwoFragment, tabThreeFragment)

        mAdapter = FragmentViewPageAdapter(childFragmentManager, fragment)
        mAdapter?.setTitles(mNumberTitles, mTitles)
        viewPager?.adapter = mAdapter
        tabLayout?.setupWithViewPager(viewPager)//展示公用的TabLayout
        // With three pages, a limit of 2 keeps every page retained from any position.
        viewPager?.offscreenPageLimit = 2

        // This listener only logs the position. Page switching comes from the setupWithViewPager
        // binding.
        tabLayout?.setOnTabSelectedListener(object: TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.e("logzz","DeliveryOrderDealFragment---"+tab?.position)
            }
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // A null or false flag falls through and only marks the first resume. A true flag reloads
        // the selected tab and returns early.
        if (isFirst!=null){
            if (isFirst!!){
                refreshData()
                return
            }
        }
        isFirst = true
    }

    /**
     * An empty or null count shows the bare label. Otherwise a count of 3 shows the label followed
     * by "(3)". Tab three's callback reloads nothing, so it ends the chain.
     */
    private fun orderNum(tabOneFragment: TabOneFragment, tabTwoFragment: TabTwoFragment, tabThreeFragment: TabThreeFragment) {
        tabOneFragment.setListener(object : OrderNumberListener {
            override fun orderNumber(orderNumber: String?) {
                if (TextUtils.isEmpty(orderNumber)) {
                    mNumberTitles?.set(0, "待取货")
                } else {
                    mNumberTitles?.set(0, "待取货($orderNumber)")
                }
                tabTwoFragment.refreshData()
                mAdapter?.notifyDataSetChanged()
            }
        })
        tabTwoFragment.setListener(object : OrderNumberListener {
            override fun orderNumber(orderNumber: String?) {
                if (TextUtils.isEmpty(orderNumber)) {
                    mNumberTitles?.set(1, "待送货")
                } else {
                    mNumberTitles?.set(1, "待送货($orderNumber)")
                }
                tabThreeFragment.refreshData()
                mAdapter?.notifyDataSetChanged()
            }
        })
        tabThreeFragment.setListener(object : OrderNumberListener {
            override fun orderNumber(orderNumber: String?) {
                if (TextUtils.isEmpty(orderNumber)) {
                    mNumberTitles?.set(2, "已完成")
                } else {
                    mNumberTitles?.set(2, "已完成($orderNumber)")
                }
                mAdapter?.notifyDataSetChanged()
            }
        })
    }

    fun refreshData(){
        // A null position, meaning there is no tabLayout, or -1, meaning no tab is selected,
        // matches no branch, and nothing reloads.
        val position = tabLayout?.selectedTabPosition
        when(position){
            0 ->{
                tabOneFragment?.refreshData()
            }
            1 ->{
                tabTwoFragment?.refreshData()
            }
            2 ->{
                tabThreeFragment?.refreshData()
            }
        }
    }

    /**
     * skip is a page index from 0 to 2, and true animates the scroll.
     */
    fun setSkip(skip: Int){
        viewPager?.setCurrentItem(skip,true)
    }
}
