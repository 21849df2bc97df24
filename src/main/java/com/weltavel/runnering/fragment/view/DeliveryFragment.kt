/*
 * Shows two order lists in a swipeable two-tab pager and keeps a count badge on each tab title.
 * setListener creates both child fragments, hands them to the adapter, binds the tab strip to the
 * pager, and then calls initTabView. initTabView swaps each tab for a custom title layout and
 * attaches the badges. It reads tabs 0 and 1 with !!, so it runs after the pager binding. The
 * children report counts back through OrderNumberMessageListener, and refreshData and
 * firstInitData push reloads down to them. The fragment fields stay null until setListener runs,
 * so the refresh methods do nothing before that.
 */
package com.weltavel.runnering.fragment.view

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.widget.TextView
import com.androidkun.xtablayout.XTabLayout
import com.weltavel.runnering.R
import com.weltavel.runnering.fragment.MvpBaseFragment
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter
import com.weltavel.runnering.utils.interfaces.OrderNumberMessageListener
import com.weltavel.runnering.view.BadgeView

class DeliveryFragment: MvpBaseFragment(){

    private var tb_title: XTabLayout? = null
    private var vp_fragment: ViewPager? = null
    private var deliveryOrderFragment: DeliveryOrderFragment? = null
    private var deliveryHelpRunFragment: DeliveryHelpRunFragment? = null
    private var adapter: FragmentViewPageAdapter? = null

    override fun getLayoutResId(): Int {
        return  R.layout.fragment_delivery
    }

    override fun getView(view: View?){
        tb_title=view?.findViewById(R.id.tablayout)
        vp_fragment=view?.findViewById(R.id.tab_viewpager)
    }

    override fun setData(isNetWork: Boolean) {
    }

    override fun setListener() {
        // Both arrays hold the same two labels and are passed to the adapter as its two title
        // sets.
        val mTitles: Array<String> = arrayOf("外卖单","代跑单")
        val mNumberTitles: Array<String> = arrayOf("外卖单","代跑单")

        // 1 = fixed tab mode
        tb_title?.setTabMode(1)

        deliveryOrderFragment= DeliveryOrderFragment()
        deliveryHelpRunFragment= DeliveryHelpRunFragment()
        // Array order fixes page order: DeliveryOrderFragment is page 0 and
        // DeliveryHelpRunFragment is page 1, which refreshData relies on.
        val fragment: Array<Fragment?> =arrayOf(deliveryOrderFragment,deliveryHelpRunFragment)

        adapter= FragmentViewPageAdapter(childFragmentManager,fragment)
        adapter?.setTitles(mNumberTitles,mTitles)
        vp_fragment?.adapter=adapter
        tb_title?.setupWithViewPager(vp_fragment)//展示公用的TabLayout
        // With only two pages, this limit keeps both child fragments retained whichever page is
        // shown.
        vp_fragment?.offscreenPageLimit=2

        tb_title?.setOnTabSelectedListener(object: XTabLayout.OnTabSelectedListener {
            // The selected title grows to 18sp and the unselected one returns to 16sp. tab!!
            // assumes the library never passes a null tab.
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                val titleView = tab?.customView?.findViewById<TextView>(R.id.tv_title)
                titleView?.textSize = 18f
                vp_fragment?.currentItem=tab!!.position
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
                val titleView = tab?.customView?.findViewById<TextView>(R.id.tv_title)
                titleView?.textSize = 16f
            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {
            }
        })

        initTabView()
    }

    /**
     * Reloads both lists, unlike refreshData, which reloads only the visible page.
     */
    fun firstInitData(){
        deliveryOrderFragment?.refreshList()
        deliveryHelpRunFragment?.tryRefresh()
    }

    fun refreshData(){
        // Page 0 maps to the order list. Any other value, including a null currentItem when the
        // pager is missing, goes to the help-run list.
        if (vp_fragment?.currentItem == 0){
            deliveryOrderFragment?.refreshList()
        }else{
            deliveryHelpRunFragment?.tryRefresh()
        }

    }

    fun initTabView(){
        // Only tab 0's title gets an explicit 18sp here. Tab 1 keeps the layout's size until the
        // selection listener changes it.
        var tab:XTabLayout.Tab = tb_title?.getTabAt(0)!!
        tab.setCustomView(R.layout.tablayout_title)
        val customView = tab.customView!!
        val titleView = customView.findViewById<View>(R.id.tv_title) as TextView
        titleView.text = "外卖单"
        titleView.textSize = 18f//TextView的字体大小

            // Each badge is tied to its tab's title TextView and given the same margin offset. Its
            // starting count is replaced by the listeners below.
            val badgeView1 = BadgeView(activity)
            badgeView1.setTargetView(titleView)
            badgeView1.setBadgeCount(4)
            badgeView1.setBadgeMargin(65,0,0,0)

        var tab1:XTabLayout.Tab = tb_title?.getTabAt(1)!!
        tab1.setCustomView(R.layout.tablayout_title)
        val customView1 = tab1.customView!!
        val titleView1 = customView1.findViewById<View>(R.id.tv_title) as TextView
        titleView1.text = "代跑单"

        val badgeView2 = BadgeView(activity)
        badgeView2.setTargetView(titleView1)
        badgeView2.setBadgeCount(4)
        badgeView2.setBadgeMargin(65,0,0,0)

        // Both children share the same callback shape. waitNumber always goes to the first tab's
        // badge and finishNumber to the second, whichever child reports, so the latest report from
        // either child sets both badges.
        deliveryOrderFragment?.setListener(object : OrderNumberMessageListener {
            override fun orderNumber(waitNumber: String?, finishNumber: String?) {
                badgeView1.setBadgeCount(waitNumber?.toInt()!!)
                badgeView2.setBadgeCount(finishNumber?.toInt()!!)
            }
        })
        deliveryHelpRunFragment?.setListener(object : OrderNumberMessageListener {
            override fun orderNumber(waitNumber: String?, finishNumber: String?) {
                badgeView1.setBadgeCount(waitNumber?.toInt()!!)
                badgeView2.setBadgeCount(finishNumber?.toInt()!!)
            }
        })
    }
}
