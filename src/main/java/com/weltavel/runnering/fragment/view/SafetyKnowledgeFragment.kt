/*
 * Shows a paged list of safety-knowledge items in a pull-to-refresh RecyclerView, fetching each
 * page through RunApiClient for categoryId and receiving the results in onPagedList or onError.
 * Refresh, load-more, reloadData and both callbacks share the page counter: it is reset to 1 for a
 * fresh load, incremented for the next page, and read when a response arrives to choose between
 * replacing and appending items and which animation to finish. Tapping an item marks it read and
 * opens a detail screen with its id.
 */
package com.weltavel.runnering.fragment.view

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.SafetyKnowListAdapter
import com.weltavel.runnering.activity.model.SafetyKnowListModel
import com.weltavel.runnering.activity.model.SafetyKnowListModel.DataBean.ListBean
import com.weltavel.runnering.activity.view.HelpCenterWebDetailActivity
import com.weltavel.runnering.activity.view.UpdateNotificationListActivity
import com.weltavel.runnering.databinding.FragmentSafetyKnowledgeBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.order.RunApiClient
import app.network.GsonUtils
import org.json.JSONObject

class SafetyKnowledgeFragment : KtMvpBaseFragment(), RunApiClient.RankView, OnItemClickListener,
    OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentSafetyKnowledgeBinding
    private var adapter: SafetyKnowListAdapter? = null
    var presenter: RunApiClient? = null
    /**
     * Passed to the adapter at construction and again through setList after each successful page;
     * onItemClick indexes into it by adapter position.
     */
    private val items: MutableList<ListBean> = ArrayList()
    private var page = 1
    var categoryId = "31"
    override fun getLayoutId(): Int = R.layout.fragment_safety_knowledge

    companion object {
        fun newInstance(): SafetyKnowledgeFragment {
            return SafetyKnowledgeFragment()
        }
    }

    override fun initView(contentView: View): View {
        binding = FragmentSafetyKnowledgeBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Creates the presenter and requests page 1; until this runs, presenter is null and every
     * fetch made through presenter? does nothing.
     */
    override fun onActivityStatus(isCreate: Boolean) {
        presenter = RunApiClient()
        presenter?.setRankView(this)
        page = 1
        presenter?.fetchPagedList(page, categoryId)
    }

    override fun initData() {
        adapter = SafetyKnowListAdapter(R.layout.item_list_safety_know, items)
        val emptyView: View =
            LayoutInflater.from(context).inflate(R.layout.list_empty_layout, null, false)
        adapter?.setEmptyView(emptyView)
        adapter?.setOnItemClickListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setRefreshHeader(MaterialHeader(context))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(context))
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.fetchPagedList(page, categoryId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.fetchPagedList(page, categoryId)
        // The host activity is told to refresh its unread count only when it is an
        // UpdateNotificationListActivity.
        val activity = getActivity() as? UpdateNotificationListActivity
        activity?.fetchUnreadMsgCount()
    }

    override fun onPagedList(result: String) {
        // The spinner is stopped before the code check, so it ends even when the response is
        // rejected.
        if (page == 1) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        // Only a response whose code equals 1 changes the list; any other code leaves items as
        // they were.
        if (JSONObject(result).get("code") == 1) {
            val bean = GsonUtils.fromJson(result, SafetyKnowListModel::class.java)
            // Page 1 replaces the list: after pages 1 and 2 are loaded, a refresh clears both and
            // then adds only the new page 1 items.
            if (page == 1) {
                items.clear()
            }
            bean?.data?.let {
                items.addAll(it.list)
            }
            adapter?.setList(items)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        markItemRead(position)
        startActivity(
            HelpCenterWebDetailActivity.newIntent(
                requireContext(),
                items[position].id.toString()
            )
        )
    }

    private fun markItemRead(position: Int) {
        // A position outside items returns without doing anything.
        val item: ListBean = items.getOrNull(position) ?: return
        // Only an item with status 0 is changed, so the host is told at most once per item while
        // it stays at status 1.
        if (item.status == 0) {
            item.status = 1
            adapter?.notifyItemChanged(position)
            val activity = getActivity() as? UpdateNotificationListActivity
            activity?.markOneHelpRead()
        }
    }

    fun reloadData() {
        // Skipped while the fragment is detached, has no view, or has no binding yet;
        // resetNoMoreData lets load-more work again after an earlier no-more-data state.
        if (isAdded && getView() != null && ::binding.isInitialized) {
            val presenter = presenter ?: return
            page = 1
            binding.refreshLayout.resetNoMoreData()
            presenter.fetchPagedList(page, categoryId)
        }
    }

    override fun onError(throwable: Throwable) {
        if (page == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
            // Undoes the increment from onLoadMore: if page 3 fails, page returns to 2, so the
            // next load-more asks for page 3 again.
            page--
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts autoRefresh, which fires onRefresh and so reloads page 1 and
        // refreshes the host's unread count.
        lifecycleScope.launchWhenResumed {
            binding.refreshLayout?.autoRefresh()
        }
    }
}
