/*
 * Shows two lists of SafetyKnowListModel entries, each with its own backing list, adapter and page
 * counter, and opens HelpCenterWebDetailActivity with an entry's id when it is tapped.
 * initPresenter makes a RunApiClient, registers this activity as its MessageView and requests page
 * one of both lists: typeOne through fetchPagedListNoPerPage and typeTwo through
 * fetchPagedListLarge. Replies come back through onPageList and onPageListLarge, which replace
 * their list on page one and append on later pages. Refresh and load-more move both counters
 * together, so both lists always share the same page number.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import click.ViewClickHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.runnering.activity.adapter.SafetyKnowListAdapter
import com.weltavel.runnering.activity.model.SafetyKnowListModel
import com.weltavel.runnering.databinding.ActivityAdvancePermissionBinding
import com.tencent.navix.publish.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.network.GsonUtils
import org.json.JSONObject
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.order.RunApiClient
import com.scwang.smart.refresh.layout.api.RefreshLayout
import statusbar.StatusBarUtils

class AdvancePermissionActivity : KtMvpBaseActivity(), OnItemClickListener, OnRefreshListener, OnLoadMoreListener, RunApiClient.MessageView {

    private lateinit var binding : ActivityAdvancePermissionBinding
    private var listAdapter: SafetyKnowListAdapter? = null
    private var secondListAdapter: SafetyKnowListAdapter? = null
    /**
     * The page counter decides whether the next reply replaces its list (page 1) or appends to it.
     */
    private var pageOne: Int = 1                                        //当前页
    private var pageTwo: Int = 1                                        //当前页
    private var typeOne: String = "33"
    private var typeTwo: String = "30"
    private var presenter: RunApiClient? = null                         //接口相关
    /**
     * This list is handed to the adapter by reference in initViews, so the click handlers index
     * into this same list by position.
     */
    private var listItems: MutableList<SafetyKnowListModel.DataBean.ListBean> = ArrayList()
    private var secondListItems: MutableList<SafetyKnowListModel.DataBean.ListBean> = ArrayList()

    override fun getContentView(): View {
        binding = ActivityAdvancePermissionBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Raises both counters by one, so a later reply at page 2 appends rather than clears.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageOne += 1
        pageTwo += 1
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageOne = 1     //刷新的时候初始化
        pageTwo = 1     //刷新的时候初始化
    }

    override fun initViews(bundle: Bundle?) {
        val color = resources.getColor(R.color.white)
        StatusBarUtils.setColor(this, color)

        listAdapter = SafetyKnowListAdapter(R.layout.order_work_item, listItems)
        binding.permissionList.layoutManager = LinearLayoutManager(this)
        binding.permissionList.adapter = listAdapter

        secondListAdapter = SafetyKnowListAdapter(R.layout.order_work_item, secondListItems)
        binding.detailList.layoutManager = LinearLayoutManager(this)
        binding.detailList.adapter = secondListAdapter

        ViewClickHelper.setOnClick(binding.rlBack) {
            finish()
        }

        listAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                startActivity(HelpCenterWebDetailActivity.newIntent(this@AdvancePermissionActivity, listItems[position].id.toString()))
            }

        })

        secondListAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                startActivity(HelpCenterWebDetailActivity.newIntent(this@AdvancePermissionActivity, secondListItems[position].id.toString()))
            }

        })
    }

    override fun initPresenter(isRestore: Boolean) {
        presenter = RunApiClient()
        presenter?.setMessageView(this)
        presenter?.fetchPagedListNoPerPage(pageOne, typeOne)
        presenter?.fetchPagedListLarge(pageTwo, typeTwo)
    }

    override fun initListeners() {}

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    override fun onPageList(result: String) {
        // Only a numeric code of 1 passes, because get returns the parsed number and equality with
        // the Int 1 is tested, so a string "1" does not match. At pageOne 1 the old entries are
        // cleared first, so a first page of 10 items leaves exactly 10. At pageOne 2, another 10
        // items makes 20.
        if (JSONObject(result).get("code") == 1) {
            val commonDataModel = GsonUtils.fromJson(result, SafetyKnowListModel::class.java)
            if (pageOne == 1) {
                listItems.clear()
            }
            commonDataModel?.data?.let {
                listItems.addAll(it.list)
            }
            listAdapter?.setList(listItems)
        }
    }

    override fun onPageListLarge(result: String) {
        // Applies the same replace-or-append rule as onPageList, keyed on pageTwo and feeding
        // secondListItems.
        if (JSONObject(result).get("code") == 1) {
            val commonDataModel = GsonUtils.fromJson(result, SafetyKnowListModel::class.java)
            if (pageTwo == 1) {
                secondListItems.clear()
            }
            commonDataModel?.data?.let {
                secondListItems.addAll(it.list)
            }
            secondListAdapter?.setList(secondListItems)
        }
    }

    override fun onError(throwable: Throwable) {

    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    companion object factory {
        /**
         * Builds an explicit intent with no extras, and both lists start from page 1 through
         * initPresenter.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AdvancePermissionActivity::class.java)
        }
    }
}
