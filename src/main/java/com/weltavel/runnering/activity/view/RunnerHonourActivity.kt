/*
 * Shows a runner's honour list together with order and income totals, switchable by a top tab
 * (tabType) and a list tab (listType). The activity creates a RunnerApiClient, registers itself as
 * its OrderView and asks for two things: a summary by tab through loadOrdersByType and a page of
 * list items through loadFilteredPage. Replies come back through orderList, which reads an
 * OrderCountModel and fills the totals, labels and profit views, and through orderData, which
 * reads a MyHonourListModel page into honourList. pageNum is shared by the refresh, load-more,
 * error and tab handlers; 1 replaces the list and a larger value appends to it.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.MyHonourListAdapter
import com.weltavel.runnering.activity.model.MyHonourListModel
import com.weltavel.runnering.activity.model.OrderCountModel
import com.weltavel.runnering.databinding.ActivityMyHonourBinding
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.tencent.navix.publish.R as NavixR
import app.network.GsonUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.json.JSONObject
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.order.RunnerApiClient
import statusbar.StatusBarUtils
import app.screenshot.ToastUtils

/**
 * Acts as its own click, refresh and load-more listener, and as the view that receives
 * RunnerApiClient's results.
 */
class RunnerHonourActivity : KtMvpBaseActivity(), View.OnClickListener, OnRefreshListener, OnLoadMoreListener,
    RunnerApiClient.OrderView {

    companion object {

    }

    /**
     * Set from is_profit in orderList; only the value 1 shows the profit views, and the same value
     * is passed to the adapter.
     */
    var profitState = 0 //收益显示状态 1显示
    var adapter : MyHonourListAdapter?=null
    var presenter : RunnerApiClient?= null
    private lateinit var binding:ActivityMyHonourBinding
    /**
     * One-based page cursor for loadFilteredPage; every tab click and refresh resets it to 1 so
     * the next reply replaces the list.
     */
    var pageNum = 1
    /**
     * Either 1 or 2, changed only by the two top tabs, and sent to both the summary request and
     * the list request.
     */
    var tabType = 1
    /**
     * Either 1 or 2, changed only by the two list tabs; it filters the list request but not the
     * summary.
     */
    var listType = 1

    /**
     * The adapter is built on this list and orderData mutates it in place, so it must stay the
     * adapter's backing data.
     */
    private val honourList: MutableList<MyHonourListModel.DataBean.DataListBean> = ArrayList()

    override fun getContentView(): View {
        binding = ActivityMyHonourBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this,resources.getColor(NavixR.color.white))
        StatusBarUtils.setLightMode(this)
    }

    /**
     * Creates the client, registers this view before any request so callbacks have a target, then
     * fires both requests with the starting tab, list type and page 1.
     */
    override fun initPresenter(isRefresh: Boolean) {
        presenter = RunnerApiClient()
        presenter?.setOrderView(this)
        presenter?.loadOrdersByType(tabType)
        presenter?.loadFilteredPage(tabType.toString(),listType.toString(),pageNum)
    }

    override fun initListeners() {
        binding.noOrderHintText.setText(Html.fromHtml(String.format(getString(R.string.format_no_order_log_hint))))
        //荣誉榜
        adapter = MyHonourListAdapter(R.layout.honour_list_item, honourList)
        // The adapter shows this view whenever honourList has no items.
        val emptyView: View = LayoutInflater.from(this).inflate(R.layout.view_empty_normal, null, false)
        adapter?.setEmptyView(emptyView)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setNestedScrollingEnabled(false)
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        // Lets the content scroll after a load-more finishes.
        binding.refreshLayout.setEnableScrollContentWhenLoaded(true)
        binding.typeOneTab.setOnClickListener(this)
        binding.typeTwoTab.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.listTypeTwoTab.setOnClickListener(this)
        binding.listTypeOneTab.setOnClickListener(this)
        binding.emptyLayout.setOnClickListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    // next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNum moves forward before the request, so orderData treats the response as a
        // later page and appends it.
        pageNum++
        presenter?.loadFilteredPage(tabType.toString(),listType.toString(),pageNum)
    }

    // reload from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        // A pull-to-refresh reloads the summary as well as the first list page.
        presenter?.loadOrdersByType(tabType)
        presenter?.loadFilteredPage(tabType.toString(),listType.toString(),pageNum)
    }

    /**
     * Stops whichever spinner is running. On a failed later page the cursor is stepped back, so 3
     * becomes 2 and the next load-more asks for page 3 again.
     */
    override fun onError(throwable : Throwable) {
        if (pageNum == 1) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
            pageNum--
        }
    }

    /**
     * Stops the spinner first, choosing it by pageNum, so it stops even when the reply cannot be
     * parsed. code is read with optInt, so a missing code counts as 0 and shows the error toast.
     * Example: page 1 with 10 items replaces the list, then page 2 with 10 items makes 20.
     */
    override fun orderData(result: String) {
        try {
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                val orderModel =
                    GsonUtils.fromJson(result, MyHonourListModel::class.java)
                if (orderModel != null) {
                    val orderModelData = orderModel.data
                    if (orderModelData != null) {
                        if (pageNum == 1) {
                            honourList.clear()
                        }
                        honourList.addAll(orderModelData.data)
                        // Hands the same backing list back so the adapter redraws all items.
                        adapter!!.setList(honourList)
                    }
                }
            } else {
                ToastUtils.showToast(this,"请求出错")
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fills the summary area. code is read with getString, so a reply without code throws and the
     * catch below leaves every view unchanged.
     */
    override fun orderList(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.getString("code")
            if (code == "1") {
                val orderModel = GsonUtils.fromJson(result, OrderCountModel::class.java)
                if (orderModel != null){
                    val orderModelData = orderModel.data
                    if (orderModelData!=null){
                        // An is_empty_data of "0" hides the refresh layout and shows the empty
                        // layout, whose click opens NavigatorActivity. Any other value shows the
                        // list.
                        val emptyDate = orderModelData.is_empty_data == "0"

                        if (emptyDate) {
                            binding.emptyLayout.setVisibility(View.VISIBLE)
                            binding.refreshLayout.setVisibility(View.GONE)
                        } else {
                            binding.emptyLayout.setVisibility(View.GONE)
                            binding.refreshLayout.setVisibility(View.VISIBLE)
                        }
                        // The second pair of count fields repeats the order and run-order totals
                        // shown in the first row.
                        binding.orderMoneyText.setText(orderModelData.order.order_money)
                        binding.orderCountText.setText(orderModelData.order.total_count)
                        binding.runOrderMoneyText.setText(orderModelData.run_order.order_money)
                        binding.runOrderCountText.setText(orderModelData.run_order.total_count)
                        binding.secondOrderCountText.setText(orderModelData.order.total_count)
                        binding.secondRunOrderCountText.setText(orderModelData.run_order.total_count)

                        if (tabType == 1) {
                            binding.orderMoneyLabel.setText("外卖收入(元)")
                            binding.orderCountLabel.setText("外卖订单数(单)")
                            binding.runOrderMoneyLabel.setText("跑腿收入(元)")
                            binding.runOrderCountLabel.setText("跑腿订单数(单)")
                            binding.secondOrderCountLabel.setText("外卖订单数(单)")
                            binding.secondRunOrderCountLabel.setText("跑腿订单数(单)")
                        } else {
                            binding.orderMoneyLabel.setText("外卖收入(元)")
                            binding.orderCountLabel.setText("外卖订单数(单)")
                            binding.runOrderMoneyLabel.setText("跑腿收入(元)")
                            binding.runOrderCountLabel.setText("跑腿订单数(单)")
                            binding.secondOrderCountLabel.setText("外卖订单数(单)")
                            binding.secondRunOrderCountLabel.setText("跑腿订单数(单)")
                        }

                        // Integer.valueOf throws on a non-numeric is_profit. The catch then skips
                        // the profit views and the adapter update, while the totals above are
                        // already set.
                        profitState = Integer.valueOf(orderModelData.is_profit)

                        // Example: is_profit "1" shows profitLayout and profitHeader and hides
                        // noProfitLayout. Any other number does the reverse.
                        if (profitState == 1) {
                            binding.profitLayout.setVisibility(View.VISIBLE)
                            binding.noProfitLayout.setVisibility(View.GONE)
                            binding.profitHeader.setVisibility(View.VISIBLE)
                        } else {
                            binding.profitLayout.setVisibility(View.GONE)
                            binding.profitHeader.setVisibility(View.GONE)
                            binding.noProfitLayout.setVisibility(View.VISIBLE)
                        }

                        // Passes the profit flag to the adapter so each row can follow it.
                        adapter!!.setIsProfit(profitState)
                    }
                }

            }
        } catch (e: Exception) {

        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.empty_layout -> startActivity(Intent(this, NavigatorActivity::class.java))
            // List tabs do not check the current selection, so tapping the selected tab reloads
            // page 1 again. Only the list is requested, because the summary does not depend on
            // listType.
            R.id.list_type_one_tab -> {
                listType = 1
                pageNum = 1
                binding.listTypeOneTab.setTextColor(resources.getColor(R.color.color_red_FF));
                binding.listTypeOneTab.setTypeface(null, Typeface.BOLD);
                binding.listTypeTwoTab.setTextColor(resources.getColor(R.color.color_c4c4c4));
                binding.listTypeTwoTab.setTypeface(null, Typeface.NORMAL);
                binding.listTypeOneIndicator.setVisibility(View.VISIBLE);
                binding.listTypeTwoIndicator.setVisibility(View.GONE);
                presenter?.loadFilteredPage(tabType.toString(),listType.toString(),pageNum)
            }

            R.id.list_type_two_tab -> {
                listType = 2
                pageNum = 1
                binding.listTypeOneIndicator.setVisibility(View.GONE);
                binding.listTypeTwoIndicator.setVisibility(View.VISIBLE);
                binding.listTypeOneTab.setTextColor(resources.getColor(R.color.color_c4c4c4));
                binding.listTypeOneTab.setTypeface(null, Typeface.NORMAL);
                binding.listTypeTwoTab.setTextColor(resources.getColor(R.color.color_red_FF));
                binding.listTypeTwoTab.setTypeface(null, Typeface.BOLD);
                presenter?.loadFilteredPage(tabType.toString(),listType.toString(),pageNum)
            }

            R.id.back_button -> finish()

            // A top tab acts only when switching away from the other tab. It resets the page,
            // moves the selector background, and reloads both the list and the summary for the new
            // tabType.
            R.id.type_one_tab -> {
                if (tabType == 2) {
                    pageNum = 1
                    tabType = 1
                    binding.typeOneTab.setBackgroundResource(R.drawable.lable_tab_view_selector)
                    binding.typeTwoTab.setBackgroundResource(0)
                    presenter?.loadFilteredPage(tabType.toString(),listType.toString(),pageNum)
                    presenter?.loadOrdersByType(tabType)
                }
            }

            // Mirror of the first top tab: it acts only when moving from tab 1 to tab 2.
            R.id.type_two_tab -> {
                if (tabType == 1) {
                    pageNum = 1
                    tabType = 2
                    binding.typeTwoTab.setBackgroundResource(R.drawable.lable_tab_view_selector)
                    binding.typeOneTab.setBackgroundResource(0)
                    presenter?.loadFilteredPage(tabType.toString(),listType.toString(),pageNum)
                    presenter?.loadOrdersByType(tabType)
                }
            }
        }
    }

    /**
     * Loading callbacks from the client leave the screen unchanged; progress shows only through
     * the refresh layout's header and footer.
     */
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }
}
