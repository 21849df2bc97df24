/*
 * Shows four order lists as pages of a tabbed pager and keeps tab titles, the host activity's
 * counters and a badge in step with order counts loaded through RunnerApiClient, and takes
 * one-shot location fixes. initData builds the child fragments and adapter. onActivityStatus then
 * creates the presenter, registers the location-refresh receiver, wires the child refresh
 * callbacks and loads counts, which arrive in showItemData. setRefreshCallbacks must run after
 * initData, or the child fields are still null and no callback is attached. selectedTabIndex, set
 * by the tab listener, decides which child receives updates and reloads.
 */
package com.weltavel.runnering.fragment.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.network.GsonUtils
import app.order.RunnerApiClient
import broadcast.BroadcastHelper
import listener.BaseView
import com.androidkun.xtablayout.XTabLayout
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.model.RefreshOrderCountModel
import com.weltavel.runnering.activity.view.NavigatorActivity
import com.weltavel.runnering.databinding.FragmentNewTakeOutBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.FragmentViewPageAdapter
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions

class TakeOutFragment : KtMvpBaseFragment(), XTabLayout.OnTabSelectedListener, RunnerApiClient.ItemView {



    companion object Factory {
        fun newInstance(): TakeOutFragment {
            return TakeOutFragment()
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_new_take_out
    }
    lateinit var dsb: FragmentNewTakeOutBinding

    var deliveryFragment: DeliveryOrderFragment? = null
    var receivedFragment: DealOrderFragment? = null
    var toBeDeliveredFragment: DealOrderFragment? = null
    var endFragment: DealOrderFragment? = null




    /**
     * Indexes 0 to 3 match the fragment order in initData; showItemData overwrites these entries
     * in place with counts appended and then asks the adapter to redraw its titles.
     */
    private var tabName = arrayOf("新任务","待取货","待送货","已完成")
    var adapter: FragmentViewPageAdapter? = null
    /**
     * Starts at 0 to match the pager's first page and changes only in onTabSelected.
     */
    var selectedTabIndex = 0



    var countListener: BaseView? = null
    var tvCount: TextView? = null
    var selectedTitle: TextView? = null
    private var count: Int = 0

    var locationManager : TencentLocationManager? = null
    private val locationListener = object : TencentLocationListener {
        override fun onLocationChanged(
            location: TencentLocation,
            error: Int,
            reason: String
        ) {
            // Cleared on the first callback, before the isAdded check, so requestLocation can
            // issue a new single request later even if this fix is thrown away.
            locationManager = null
            if (!isAdded) return
            val latitude = location.latitude
            val longitude = location.longitude
            // A latitude of exactly 0.0 is treated as no fix: App keeps its previous coordinates,
            // but the refresh broadcast is still sent.
            if (latitude != 0.0) {
                App.latitude = latitude
                App.longitude = longitude
            }
            BroadcastHelper.getInstance(requireContext()).sendBroadcast(
                app.screenshot.Constants.REFRESH_LOCATION_ACTION,
                "",
                null
            )

        }
        override fun onStatusUpdate(
            name: String,
            status: Int,
            desc: String
        ) {
        }

        override fun onGnssInfoChanged(o: Any) {}
        override fun onNmeaMsgChanged(s: String) {}
    }
    private var permissionRequester: RxPermissions? = null

    var presenter : RunnerApiClient?=null
    /**
     * Never asks for permissions; if either location permission is missing it returns quietly, and
     * any exception is swallowed.
     */
    private fun requestLocation() {
        try {
            if (permissionRequester == null) {
                permissionRequester = RxPermissions(this)
            }
            if (!permissionRequester!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) || !permissionRequester!!.isGranted(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) return
            // Only one location request per manager
            if (locationManager != null) return
            // A non-null locationManager marks a request in flight until the listener clears it.
            locationManager = TencentLocationManager.getInstance(requireContext(), null)
            locationManager?.requestSingleLocationFresh(locationListener, Looper.getMainLooper())
        } catch (ignored: Exception) {
        }
    }

    /**
     * Tab 0 has no branch, so updates are dropped while the new-task list is shown; with
     * selectedTabIndex 2 the update goes to toBeDeliveredFragment.
     */
    fun onNewTaskUpdated(orderId: String) {
        when (selectedTabIndex) {
            1 -> receivedFragment?.updateUnreadCount(orderId)
            2 -> toBeDeliveredFragment?.updateUnreadCount(orderId)
            3 -> endFragment?.updateUnreadCount(orderId)
        }
    }

    /**
     * The completed tab (index 3) has no branch and is never reloaded here.
     */
    fun reloadCurrentTab() {
        when (selectedTabIndex) {
            0 -> {
                deliveryFragment?.refreshList()
            }
            1 ->{
                receivedFragment?.refreshOrderList()

             }
            2 -> {
                toBeDeliveredFragment?.refreshOrderList()
            }
        }
    }
    /**
     * Fires on openLocationRefreshAction broadcasts; it is registered in onActivityStatus and
     * unregistered in onDestroy.
     */
    var refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            requestLocation()
        }
    }

    /**
     * The visible flag is not read. Each call builds a new presenter, registers the receiver,
     * rewires the child callbacks and requests type "1", whose reply lands in showItemData.
     */
    override fun onActivityStatus(visible: Boolean) {
        presenter = RunnerApiClient()
        presenter?.setItemView(this)
        BroadcastHelper.getInstance(requireContext()).register(app.screenshot.Constants.openLocationRefreshAction, refreshReceiver)
        setRefreshCallbacks()
        presenter?.loadItemsByType("1")
    }


    override fun initView(view: View): View {
        dsb = FragmentNewTakeOutBinding.bind(view)
        return dsb.root
    }




    override fun initData() {
        dsb.tabLayout.setTabMode(XTabLayout.MODE_FIXED)
        deliveryFragment = DeliveryOrderFragment()
        receivedFragment = DealOrderFragment.newInstance("2")
        toBeDeliveredFragment = DealOrderFragment.newInstance("3")
        endFragment = DealOrderFragment.newInstance("4")
        // The array order fixes the tab indexes used by tabName, onNewTaskUpdated and
        // reloadCurrentTab.
        val fragments = arrayOf<Fragment>(
            deliveryFragment!!,
            receivedFragment!!,
            toBeDeliveredFragment!!,
            endFragment!!
        )

        adapter = FragmentViewPageAdapter(childFragmentManager, fragments)
        adapter!!.setTitles(tabName, tabName)
        dsb.viewPager.adapter = adapter
        dsb.tabLayout.setupWithViewPager(dsb.viewPager)
        // A limit of 3 keeps the three pages beside the current one alive, so all four children
        // stay created and their update methods have live views.
        dsb.viewPager.offscreenPageLimit = 3
       dsb.tabLayout.addOnTabSelectedListener(this@TakeOutFragment)

        // Deferred until resumed so requireContext and RxPermissions run on an attached fragment.
        lifecycleScope.launchWhenResumed {
            requestLocation()
        }


    }
    override fun onError(throwable: Throwable) {
    }
    /**
     * Only replies with code 1 are used; other codes, a null body or data, and parse errors leave
     * counts and titles unchanged.
     */
    override fun showItemData(result: String) {
        var json: JSONObject? = null
        try {
            json = JSONObject(result)
            val code = json.optInt("code")

            if (code == 1) {
                val infoBean = GsonUtils.fromJson(result, RefreshOrderCountModel::class.java)
                if (infoBean != null) {
                    val data = infoBean.data
                    if (data != null) {


                        // Pending pickup and delivery counts
                        (activity as? NavigatorActivity)?.updateOrderCounts(
                            data.grad_orders_count,
                            data.get_orders_count
                        )
                        // New order counts per business type
                        (activity as? NavigatorActivity)?.updateNewCounts(
                            data.waimai_new_count,
                            data.run_new_count,
                            data.service_new_count
                        )

                        //  Update badge
                        countListener?.onCountsReceived(
                            data.waimai_count,
                            data.run_count,
                            data.service_count
                        )

                        // Update tab names
                        tabName[0] = "新任务(" + data.new_orders_count + ")"
                        // grad_orders_count feeds both the activity's pickup count and this title,
                        // so a count of 5 shows as the pickup label followed by "(5)".
                        tabName[1] = "待取货(" + data.grad_orders_count + ")"
                        tabName[2] = "待送货(" + data.get_orders_count + ")"
                        tabName[3] = "已完成(" + data.end_orders_count + ")"


                        // Refresh tab titles
                        adapter!!.notifyDataSetChanged()
                    }
                }

            }
        }catch (_: Exception){}
    }
    /**
     * The isInitialized check avoids touching dsb before initView has bound it.
     */
    fun isShowingNewOrders(): Boolean
        = ::dsb.isInitialized && selectedTabIndex == 0

    /**
     * Refreshes only while attached and on tab 0, and leaves it to the delivery list to skip the
     * refresh if it is busy.
     */
    fun refreshNewOrders() {
        if (!isAdded) return
        if       (isShowingNewOrders()     )
        {
            deliveryFragment?.refreshListIfIdle()
        }

        }

    /**
     * Every wired child triggers the same count reload; endFragment gets no listener.
     */
    private fun setRefreshCallbacks() {
        deliveryFragment?.setListListener {

            reloadDeliveryList()
        }

        receivedFragment?.setOrderListListener {
            reloadPickupList()
        }
        toBeDeliveredFragment?.setOrderListListener {
            reloadSendList()
        }



    }

    /**
     * All three reload helpers send the same type "1" request, so any child refresh updates every
     * count and title.
     */
    private fun reloadSendList() {
        presenter?.loadItemsByType("1")

    }

    private fun reloadPickupList() {
        presenter?.loadItemsByType("1")
    }

    private fun reloadDeliveryList() {
        presenter?.loadItemsByType("1")

    }


    /**
     * selectedTabIndex drives onNewTaskUpdated and reloadCurrentTab.
     */
    override fun onTabSelected(tab: XTabLayout.Tab?) {
        // The title colour changes only for position 0: white when selected, grey in
        // onTabUnselected; a null selectedTitle is skipped.
        tab?.let {
            selectedTabIndex = tab.position
            if(tab .position == 0) {
                selectedTitle?.setTextColor(Color.WHITE)
            }
        }
    }
    override fun onTabUnselected(tab: XTabLayout.Tab?) {
        tab?.let {
            if(it.position == 0) {

                selectedTitle?.setTextColor(Color.parseColor("#BEBEBE"))
            }
        }

    }
    override fun onTabReselected(tab: XTabLayout.Tab?) {
    }


    /**
     * Hides the badge when count is 0, so a zero is never shown.
     */
    private fun updateBadgeView() {
        tvCount?.apply {
            text = count.toString()
            visibility = if (count > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
     fun setNewOrderCount(count: Int) {
        // Negative input is clamped, so -3 stores 0 and hides the badge.
        this.count = count.coerceAtLeast(0)
         updateBadgeView()
    }

    fun setOrderCountListener(listener: BaseView) {
        countListener = listener
    }

    /**
     * Requires initView to have run; because the tab layout is set up with this pager, the
     * resulting tab change updates selectedTabIndex.
     */
    fun selectTab(index: Int) {
        dsb.viewPager.currentItem = index
    }

    override fun onDestroy() {
        // Exceptions are swallowed, such as requireContext throwing if the fragment is already
        // detached.
        try { BroadcastHelper.getInstance(requireContext()).unregister(app.screenshot.Constants.openLocationRefreshAction,
            refreshReceiver) } catch (_: Exception) {}
        super.onDestroy()

    }

}
