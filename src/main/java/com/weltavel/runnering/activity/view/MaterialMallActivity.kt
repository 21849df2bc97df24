/*
 * Shows a paged list of consumable products with pull-to-refresh and load-more, and shows the cart
 * count in the title. Requests go through MaterialRepository, and each reply comes back through
 * onHttpResult. onHttpResult routes on the model type: 0 is a refreshed first page, 1 is a next
 * page, and 20 is the cart count. pageIndex only moves forward after a page is parsed and bound,
 * so a failed load-more asks for the same page again. cartLoadVersion tags each cart-count request
 * so that only the reply to the newest request updates the title.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.order.MaterialRepository
import app.screenshot.ToastUtils
import com.weltavel.runnering.activity.adapter.MaterialProductAdapter
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.MaterialCartCountData
import com.weltavel.runnering.activity.model.MaterialListProduct
import com.weltavel.runnering.activity.model.MaterialPage
import com.weltavel.runnering.activity.model.MaterialResponse
import com.weltavel.runnering.databinding.ActivityMaterialMallBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.tencent.navix.publish.R
import statusbar.StatusBarUtils
import org.json.JSONObject

/**
 * 耗材商城。
 */
class MaterialMallActivity : KtMvpBaseActivity(), MaterialRepository.Listener {
    lateinit var binding: ActivityMaterialMallBinding
    private lateinit var adapter: MaterialProductAdapter
    private lateinit var materialRepository: MaterialRepository
    /**
     * Bumped before every cart-count request, so replies that carry an older value are dropped.
     */
    private var cartLoadVersion = 0

    /** 当前页码 */
    private var pageIndex = 1

    override fun getContentView(): View {
        binding = ActivityMaterialMallBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        // A row click opens the detail screen for that product's id.
        adapter = MaterialProductAdapter { model -> openDetail(model) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableOverScrollBounce(false)
        // Clears any leftover end-of-list state so load-more works from the start.
        binding.refreshLayout.setNoMoreData(false)
    }

    override fun initPresenter(firstInit: Boolean) {
        materialRepository = MaterialRepository(this)
        // The first load is a refresh, so it asks for page 1.
        loadProducts(true)
    }

    override fun initListeners() {
        binding.image.setOnClickListener { finish() }
        binding.topLayout.setOnClickListener { startActivity(MaterialCartActivity.createIntent(this)) }
        binding.middleLayout.setOnClickListener { startActivity(MaterialOrderListActivity.createIntent(this)) }
        binding.refreshLayout.setOnRefreshListener { loadProducts(true) }
        binding.refreshLayout.setOnLoadMoreListener { loadProducts(false) }
    }

    override fun onDestroy() {
        // The check avoids an uninitialized-property exception if initPresenter never set the
        // repository.
        if (this::materialRepository.isInitialized) {
            materialRepository.release()
            }
        super.onDestroy()
        }

    override fun onResume() {
        super.onResume()
        if (this::materialRepository.isInitialized) {
            // The count is asked for again on every resume, so the title updates when the user
            // comes back from other screens.
            requestCartCount()
            }
        }

    override fun onHttpResult(model: HttpModel?) {
        if (model == null) {
            return
            }
        // Any type other than 0, 1 or 20 is ignored.
        when (model.type) {
            0 -> handleProductListResponse(model.result, true)
            1 -> handleProductListResponse(model.result, false)
            20 -> handleCartCountResponse(model.result)
        }
        }

    private fun handleProductListResponse(json: String, refresh: Boolean) {
        try {
            val jsonObject = JSONObject(json)
            // A non-success code stops the spinner and shows the server's message. pageIndex stays
            // unchanged.
            if (!isSuccessCode(jsonObject.optInt("code"))) {
                finishRefreshing(refresh)
                ToastUtils.showToast(this, getErrorMessage(jsonObject))
                return
                }
            val type = object : TypeToken<MaterialResponse<MaterialPage<MaterialListProduct>>>() {}.type
            val response = Gson().fromJson<MaterialResponse<MaterialPage<MaterialListProduct>>>(json, type)
            // For example, pageIndex 3 with a load-more reply gives 4, and a refresh reply gives
            // 1. The value is worked out again here, so it relies on pageIndex not changing
            // between the request and the reply.
            val nextPageIndex = if (refresh) 1 else pageIndex + 1
            bindProducts(response, nextPageIndex, refresh)
        } catch (_: Exception) {
            finishRefreshing(refresh)
            showNetworkError()
            }
        }

    private fun handleCartCountResponse(json: String) {
        try {
            val jsonObject = JSONObject(json)
            // For example, two quick resumes send versions 5 and 6. The reply tagged 5 arrives
            // after the counter is 6 and is dropped. A missing tag reads as 0, which never matches
            // after a request, because the counter is incremented before it is sent.
            if (jsonObject.optInt("cartCountLoadVersion") != cartLoadVersion) {
                return
                }
            // The server body sits nested under "response", next to the version tag.
            val response = jsonObject.optJSONObject("response") ?: return
            if (!isSuccessCode(response.optInt("code"))) {
                return
                }
            val type = object : TypeToken<MaterialResponse<MaterialCartCountData>>() {}.type
            val cartCountResponse = Gson().fromJson<MaterialResponse<MaterialCartCountData>>(response.toString(), type)
            val data = cartCountResponse.data ?: return
            // A negative count is clamped to 0, which shows the plain title.
            val count = data.cart_count.coerceAtLeast(0)
            if (count > 0) {
                binding.title.text = "购物车($count)"
                binding.topLayout.contentDescription = "购物车，${count}种商品"
            } else {
                binding.title.text = "购物车"
                binding.topLayout.contentDescription = "购物车"
                }
        } catch (_: Exception) {
            // 解析失败时忽略。
            }
        }

    private fun loadProducts(refresh: Boolean) {
        if (refresh) {
            // Lets load-more work again after an earlier end-of-list.
            binding.refreshLayout.resetNoMoreData()
            }
        val nextPageIndex = if (refresh) 1 else pageIndex + 1
        materialRepository.loadProductList(nextPageIndex, refresh)
        }

    private fun requestCartCount() {
        // Pre-increment, so the first request carries 1.
        val requestVersion = ++cartLoadVersion
        materialRepository.loadCartCount(requestVersion)
        }

    private fun bindProducts(
            response: MaterialResponse<MaterialPage<MaterialListProduct>>,
            nextPageIndex: Int,
            refresh: Boolean
    ) {
        val page = response.data
        // Set before binding so the next load-more asks for the page after this one.
        pageIndex = nextPageIndex
        // A null page is treated as an empty list.
        val data = page?.data ?: emptyList()
        if (refresh) {
            adapter.replace(data)
        } else {
            adapter.append(data)
            }
        // The empty placeholder shows only when the adapter holds no rows at all, not merely when
        // this page is empty.
        binding.bottomLayout.visibility = if (adapter.isEmpty()) View.VISIBLE else View.GONE
        finishRefreshing(refresh)
        // Only an empty load-more page marks the end of the list. An empty refresh just shows the
        // placeholder.
        if (!refresh && data.isEmpty()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

    private fun finishRefreshing(refresh: Boolean) {
        if (refresh) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
            }
        }

    /**
     * Uses "info" first, then "msg", then a fixed fallback. Blank values count as missing.
     */
    private fun getErrorMessage(jsonObject: JSONObject): String {
        val info = jsonObject.optString("info")
        if (!info.isBlank()) {
            return info
            }
        val msg = jsonObject.optString("msg")
        return if (!msg.isBlank()) msg else "请求失败，请稍后重试"
        }

    private fun showNetworkError() {
        ToastUtils.showToast(this, "网络异常，请稍后重试")
        }

    private fun isSuccessCode(code: Int): Boolean {
        // Both 1 and 200 count as success.
        return code == 1 || code == 200
        }

    private fun openDetail(product: MaterialListProduct) {
        startActivity(MaterialDetailActivity.createIntent(this, product.id))
        }

    companion object {
        /**
         * 创建跳转意图。
         */
        fun createIntent(context: Context): Intent {
            // The intent has no extras, so the screen always starts from page 1.
            return Intent(context, MaterialMallActivity::class.java)
            }
        }
    }
