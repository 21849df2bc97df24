/*
 * Shows a paged, pull-to-refresh list of runner status entries. pageIndex is shared state: the
 * refresh and load-more listeners set it, and both render and onError read it to decide which
 * indicator to finish. Replies from RunnerApiClient come back in render. On page 1, render
 * replaces the contents of the items list, which is the same list the adapter was built with.
 * Later pages are appended to it.
 */
package com.weltavel.runnering.fragment.view

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.KnightStatusListModel
import com.weltavel.runnering.databinding.FragmentKnightStatusBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.KnightStatusListAdapter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.tencent.mmkv.MMKV

import app.order.RunnerApiClient
import app.network.GsonUtils
import app.screenshot.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import com.scwang.smart.refresh.layout.api.RefreshLayout

import loading.LoadingDialog

import org.json.JSONObject

class RunnerStatusFragment : KtMvpBaseFragment(), OnRefreshListener, OnLoadMoreListener, RunnerApiClient.MessageCallback {
    /**
     * Page 1 is the first page. Load-more increments this counter before the request is sent.
     */
    private var pageIndex = 1
    /**
     * The adapter is built with this same list, and render changes it in place.
     */
    private val items = mutableListOf<KnightStatusListModel.DataBean.DataListBean>()
    private var kv: MMKV? = null
    private var progressDialog: LoadingDialog? = null
    private var presenter: RunnerApiClient? = null

    private lateinit var binding: FragmentKnightStatusBinding

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        presenter?.loadMessages(pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        presenter?.loadMessages(pageIndex)
    }

    //此处处理自己完成的业务请求回调数据
    override fun render(result: String?) {
        try {
            // The indicator is finished before parsing, so it stops even if the reply is not valid
            // JSON.
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            val jsonResult = JSONObject(result)
            val statusCode = jsonResult.optInt("code")
            if (statusCode == 1) {
                val bean = GsonUtils.fromJson(result, KnightStatusListModel::class.java)
                if (bean != null) {
                    bean.data?.let { knight ->
                        if (pageIndex == 1) {
                            // Only a first-page reply clears old entries, so a refresh replaces
                            // the list and a load-more extends it.
                            items.clear()
                        }
                        items.addAll(knight.data)
                        adapter?.setList(items)
                    }
                }
            } else {
                // Non-success replies show the server's info text and leave the list untouched.
                ToastUtils.showToast(requireContext(), jsonResult.optString("info"))
            }
        } catch (e: Exception) {
        }
    }

    private var adapter: KnightStatusListAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_knight_status

    override fun initView(view: View): View {
        binding = FragmentKnightStatusBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Replaces the client on each call and requests the first page again.
     */
    override fun onActivityStatus(isVisibleToUser: Boolean) {
        presenter = RunnerApiClient().apply {
            bindMessageCallback(this@RunnerStatusFragment)
        }
        pageIndex = 1
        presenter?.loadMessages(pageIndex)
    }

    override fun initData() {
        kv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        progressDialog = LoadingDialog(activity)
        adapter = KnightStatusListAdapter(R.layout.item_knightstatus_rlvitem, items)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
        initRefreshLayout()
    }

    override fun onError(throwable: Throwable) {
        if (pageIndex == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
            // Undoing the increment on a failed load-more means the next load-more asks for the
            // same page again. For example, a failure at page 3 brings the counter back to 2, and
            // the retry raises it to 3.
            pageIndex--
        }
    }

    fun initRefreshLayout() {
        binding.refreshLayout.apply {
            setRefreshHeader(MaterialHeader(activity))
            setRefreshFooter(ClassicsFooter(activity))
            setOnLoadMoreListener(this@RunnerStatusFragment)
            setOnRefreshListener(this@RunnerStatusFragment)
            setEnableLoadMore(true)
            setEnableRefresh(true)
        }
    }

    companion object Factory {
        fun create(): RunnerStatusFragment {
            val fragment = RunnerStatusFragment()
            // Attaches an empty arguments Bundle.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
