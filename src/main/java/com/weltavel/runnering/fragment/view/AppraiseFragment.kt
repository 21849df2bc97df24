/*
 * Shows a paged, pull-to-refresh list of comments filtered by a type passed in the fragment
 * arguments. initData reads the type and wires the refresh layout and the adapter to the shared
 * dataList. onActivityStatus creates the RunnerApiClient, registers this fragment as its comment
 * callback and requests the current page. Refresh resets pageNumber to 1 and load-more increments
 * it before each request. render then stops the matching spinner and clears dataList on page 1 or
 * appends to it otherwise, before handing it to the adapter.
 */
package com.weltavel.runnering.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.AppraiseListModel
import com.weltavel.runnering.databinding.FragmentAppraiseBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.AppraiseAdapter
import com.weltavel.runnering.utils.custom_view.SpacesItemDecoration
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import app.network.GsonUtils
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import loading.LoadingDialog
import org.json.JSONObject
import app.order.RunnerApiClient
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.screenshot.ToastUtils
import java.util.ArrayList

//评价fragment页面
class AppraiseFragment : KtMvpBaseFragment(), OnRefreshListener, OnLoadMoreListener, RunnerApiClient.CommentCallback {
    lateinit var binding: FragmentAppraiseBinding
    /**
     * Filled from the "appraiseType" argument in initData and sent with every request as text.
     */
    var appraiseType: Int? = null
    var loadingDialog: LoadingDialog? = null
    var adapter: AppraiseAdapter? = null
    var presenter: RunnerApiClient? = null
    var dataList: MutableList<AppraiseListModel.DataListBean> = ArrayList()
    /**
     * One-based page index shared by the requests and render, which uses it to tell a refresh
     * result from a load-more result.
     */
    var pageNumber = 1

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request so that render sees the new page number and appends
        // instead of replacing.
        pageNumber++
        presenter?.loadComments(pageNumber, appraiseType.toString())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNumber = 1
        presenter?.loadComments(pageNumber, appraiseType.toString())
    }

    override fun onError(throwable: Throwable) {}
    override fun initView(view: View): View {
        binding = FragmentAppraiseBinding.bind(view)
        return binding.root
    }

    override fun onActivityStatus(status: Boolean) {
        presenter = RunnerApiClient()
        presenter!!.bindCommentCallback(this)
        presenter?.loadComments(pageNumber, appraiseType.toString())
    }

    override fun initData() {
        appraiseType = arguments?.getInt("appraiseType")
        loadingDialog = LoadingDialog(context)
        binding.refreshLayout.setRefreshHeader(MaterialHeader(requireActivity()))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(requireActivity()))
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        adapter = AppraiseAdapter(R.layout.item_appraise, dataList)
        //设置空布局
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view, null, false)
        adapter!!.setEmptyView(emptyView)
        binding.itemList.layoutManager = LinearLayoutManager(activity)
        binding.itemList.addItemDecoration(SpacesItemDecoration(activity))
        binding.itemList.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_appraise
    }

    override fun render(result: String?) {
        try {
            // pageNumber picks which spinner to stop: page 1 comes from onRefresh or the first
            // load, and any later page comes from onLoadMore.
            if (pageNumber == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            // Only code 1 counts as success. Any other code shows the server's "info" text and
            // leaves the list as it was.
            if (code == 1) {
                if (pageNumber == 1) {
                    // Clearing only on page 1 makes a refresh replace the list. For example, after
                    // pages 1 and 2 have loaded 20 rows, a refresh leaves only the rows of page 1.
                    dataList.clear()
                }
                val appraiseListModel = GsonUtils.fromJson(result, AppraiseListModel::class.java)
                if (appraiseListModel != null) {
                    val dataBean = appraiseListModel.data
                    if (dataBean != null) {
                        val dataListBeans = dataBean.data
                        dataList.addAll(dataListBeans)
                        // The adapter gets the same dataList it was built with, after that list
                        // has been changed.
                        adapter?.setList(dataList)
                    }
                }
            } else {
                ToastUtils.showToast(requireContext(), jsonObject.optString("info"))
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Creates the fragment with the type stored in its arguments, which initData reads back.
         */
        fun newInstance(appraiseType: Int): AppraiseFragment {
            val args = Bundle()
            val fragment = AppraiseFragment()
            args.putInt("appraiseType", appraiseType)
            fragment.arguments = args
            return fragment
        }
    }
}
