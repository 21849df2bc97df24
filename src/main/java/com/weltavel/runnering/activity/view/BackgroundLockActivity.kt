/*
 * Lists help articles of one list type and opens the tapped article in
 * HelpCenterWebDetailActivity. initViews wires SafetyKnowListAdapter to dataList and adds an
 * empty-state view. initPresenter requests page pageNum. onPagedList parses the reply with Gson
 * and pushes dataList into the adapter. pageNum stays 1 in this class, so every reply replaces the
 * list instead of appending.
 */
package com.weltavel.runnering.activity.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.GsonUtils
import app.order.RunApiClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.SafetyKnowListAdapter
import com.weltavel.runnering.activity.model.SafetyKnowListModel
import com.weltavel.runnering.databinding.ActivityBackgroundLockBinding
import statusbar.StatusBarUtils
import click.ViewClickHelper
import org.json.JSONObject
import com.chad.library.adapter.base.listener.OnItemClickListener

class BackgroundLockActivity : KtMvpBaseActivity(), OnItemClickListener, RunApiClient.RankView {
    private lateinit var binding: ActivityBackgroundLockBinding
    private var adapter: SafetyKnowListAdapter? = null
    private var presenter: RunApiClient? = null
    private var pageNum = 1
    /**
     * Passed unchanged to fetchPagedList as the list type.
     */
    private var listType = "32"
    /**
     * The same list backs the adapter and onItemClick, so adapter positions index straight into
     * it.
     */
    private var dataList: MutableList<SafetyKnowListModel.DataBean.ListBean> = ArrayList()

    override fun getContentView(): View {
        binding = ActivityBackgroundLockBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        adapter = SafetyKnowListAdapter(R.layout.item_work_rule_list, dataList)
        val inflater = LayoutInflater.from(this)
        // The adapter shows this view while the list is empty, with its button text set to "no
        // data".
        val emptyView = inflater.inflate(R.layout.normal_empty, null, false)
        val bt_home = emptyView.findViewById<TextView>(R.id.bt_home)
        bt_home.text = "暂无数据"
        adapter?.setEmptyView(emptyView)
        adapter?.setOnItemClickListener(this)
        binding.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding.recyclerView?.adapter = adapter
        initRecyclerView()
    }

    fun initRecyclerView() {

    }

    override fun initPresenter(isRefresh: Boolean) {
        presenter = RunApiClient()
        presenter?.setRankView(this)
        presenter?.fetchPagedList(pageNum, listType)
    }

    override fun initListeners() {
        ViewClickHelper.setOnClick(binding.rlBack) {
            finish()
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onPagedList(result: String) {
        val jsonObject = JSONObject(result)
        // Only a numeric code equal to 1 counts as success; other replies are dropped without any
        // message.
        if (jsonObject["code"] == 1) {// 返回信息成功
            val bean = GsonUtils.fromJson<SafetyKnowListModel>(
                result,
                SafetyKnowListModel::class.java
            )
            // On page 1 the old items are cleared first, so a repeated first-page fetch does not
            // duplicate rows.
            if (pageNum == 1) {
                dataList.clear()
            }
            if (bean != null) {
                bean.data?.let {
                    dataList.addAll(it.list)
                }

            }
            adapter?.setList(dataList)

        }
    }

    override fun onError(throwable: Throwable) {
    }

    /**
     * The tapped row's id becomes the article key for the web detail page, the same kind of key
     * the settings screen passes as "83".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startActivity(
            HelpCenterWebDetailActivity.newIntent(
                this,
                dataList[position].id.toString()
            )
        )
    }
}
