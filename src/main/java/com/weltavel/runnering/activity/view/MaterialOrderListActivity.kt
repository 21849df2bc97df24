/*
 * Shows a paged, pull-to-refresh list of material orders and opens a detail screen for a tapped
 * order. Requests go through MaterialRepository, which reports back through onHttpResult with a
 * type code that tells a first-page load from a following page. The JSON is parsed with Gson and
 * then either fills the adapter or goes to showError. pageIndex, dataLoaded and the adapter
 * contents together decide which page to request next and whether an error shows as a toast or as
 * the full-screen empty layout. Coming back from an opened detail screen reloads the first page.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltavel.runnering.activity.adapter.MaterialOrderAdapter
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.MaterialOrder
import com.weltavel.runnering.activity.model.MaterialPage
import com.weltavel.runnering.activity.model.MaterialResponse
import com.weltavel.runnering.databinding.ActivityMaterialOrderListBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.tencent.navix.publish.R
import app.order.MaterialRepository
import statusbar.StatusBarUtils
import app.screenshot.ToastUtils

/**
 * Implements the repository listener so that loaded results come back to this screen as HttpModel
 * callbacks.
 */
class MaterialOrderListActivity : KtMvpBaseActivity(), MaterialRepository.Listener {
    private lateinit var binding: ActivityMaterialOrderListBinding
    private lateinit var adapter: MaterialOrderAdapter
    private lateinit var materialRepository: MaterialRepository
    /**
     * Becomes true after the first successful page. From then on, failures show as toasts instead
     * of replacing the list with the error layout.
     */
    private var dataLoaded = false
    /**
     * Set when a detail screen is opened, so that onResume reloads the list once on return.
     */
    private var refreshOnResume = false
    /**
     * The last page shown successfully. Only showPage advances it, so a failed load-more leaves it
     * unchanged and the next attempt asks for the same page again.
     */
    private var pageIndex = 1

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MaterialOrderListActivity::class.java)
        }
    }

    override fun getContentView(): View {
        binding = ActivityMaterialOrderListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))

        adapter = MaterialOrderAdapter { order ->
            openDetail(order)
        }

        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = adapter
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableOverScrollBounce(false)
        binding.refreshLayout.setNoMoreData(false)
    }

    override fun initPresenter(resumed: Boolean) {
        materialRepository = MaterialRepository(this)
        loadOrders(true)
    }

    override fun initListeners() {
        binding.icon.setOnClickListener { finish() }
        // The title is made visible only by the full-screen branch of showError, where tapping it
        // acts as a retry.
        binding.titleText.setOnClickListener { loadOrders(true) }

        binding.refreshLayout.setOnRefreshListener {
            loadOrders(true)
        }
        binding.refreshLayout.setOnLoadMoreListener { loadOrders(false) }
    }

    private fun finishRefreshing(refresh: Boolean) {
        if (refresh) binding.refreshLayout.finishRefresh() else binding.refreshLayout.finishLoadMore()
    }

    private fun showError(message: String, refresh: Boolean) {
        finishRefreshing(refresh)
        // Keeps existing rows on screen: once anything has loaded or is listed, an error only
        // raises a toast.
        if (dataLoaded || !adapter.isEmpty()) {
            ToastUtils.showToast(this, message)
        } else {
            binding.headerLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.emptyText.text = message
            binding.titleText.visibility = View.VISIBLE
        }
    }

    private fun parseResponse(result: String, refresh: Boolean) {
        try {
            // The anonymous TypeToken subclass keeps the nested generic type, so Gson can build
            // pages of orders rather than untyped maps.
            val type = object : TypeToken<MaterialResponse<MaterialPage<MaterialOrder>>>() {}.type
            val response = Gson().fromJson<MaterialResponse<MaterialPage<MaterialOrder>>>(result, type)
            if (!response.isSuccess) {
                showError(response.message, refresh)
                return
            }
            showPage(response.data, refresh)
        } catch (e: Exception) {
            // Any exception, such as malformed JSON or a dereference of a null response, ends in
            // this same generic message.
            showError("网络异常，请稍后重试", refresh)
        }
    }

    private fun loadOrders(refresh: Boolean) {
        // The loading state covers the screen only before the first successful page. Later
        // refreshes show only the refresh header.
        if (refresh && !dataLoaded) showLoading()
        // Clears an earlier no-more-data mark so that load-more works again after a refresh.
        if (refresh) binding.refreshLayout.resetNoMoreData()
        // Example: with pageIndex 2, a load-more asks for page 3, while a refresh always asks for
        // page 1.
        materialRepository.loadOrderList(if (refresh) 1 else pageIndex + 1, refresh)
    }

    private fun openDetail(order: MaterialOrder) {
        // Fall back to the single order number when there is no combined one
        val combineOrderSn = if (order.combine_order_sn.isBlank()) order.order_sn else order.combine_order_sn
        if (combineOrderSn.isBlank()) {
            ToastUtils.showToast(this, "订单编号无效")
            return
        }

        // Set before leaving, so the list is reloaded when this screen resumes and picks up any
        // change made on the detail screen.
        refreshOnResume = true
        startActivity(MaterialOrderDetailActivity.createIntent(this, combineOrderSn))
    }

    private fun showLoading() {
        binding.headerLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyText.text = "订单加载中"
        binding.titleText.visibility = View.GONE
    }

    private fun showPage(page: MaterialPage<MaterialOrder>?, reset: Boolean) {
        // Matches the number requested in loadOrders. A reset gives 1; otherwise a successful
        // load-more turns 2 into 3.
        pageIndex = if (reset) 1 else pageIndex + 1
        val records = page?.data ?: emptyList<MaterialOrder>()
        if (reset) adapter.replace(records) else adapter.append(records)
        dataLoaded = true
        binding.emptyLayout.visibility = View.GONE
        // headerLayout appears only when the list is still empty after a successful load.
        binding.headerLayout.visibility = if (adapter.isEmpty()) View.VISIBLE else View.GONE
        finishRefreshing(reset)
        // An empty load-more page is the only end-of-list signal. A refresh never sets
        // no-more-data.
        if (!reset && records.isEmpty()) binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onDestroy() {
        // Skips release when initPresenter never assigned the repository.
        if (::materialRepository.isInitialized) materialRepository.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The initialized check keeps an early resume from using the repository before
        // initPresenter creates it.
        if (refreshOnResume && ::materialRepository.isInitialized) {
            refreshOnResume = false
            loadOrders(true)
        }
    }

    override fun onHttpResult(result: HttpModel?) {
        // 17: first page, 18: following page
        when (result?.type) {
            // Other result types are ignored, and a null result matches neither branch.
            17 -> parseResponse(result.result, true)
            18 -> parseResponse(result.result, false)
        }
    }
}
