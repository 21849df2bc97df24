package com.weltavel.runnering.fragment.view

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.GsonUtils
import app.order.RunnerApiClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.NotificationListAdapter
import com.weltavel.runnering.activity.model.NotificationMessageModel
import com.weltavel.runnering.activity.model.NotificationMessageModel.DataBean.MessageDataBean
import com.weltavel.runnering.activity.view.UpdateNotificationDetailActivity
import com.weltavel.runnering.activity.view.UpdateNotificationListActivity
import com.weltavel.runnering.databinding.FragmentUpdateNotificationListBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import org.json.JSONObject

/**
 * The town's notices, newest first, 20 a page; unread ones carry the unread icon. A tap marks the
 * notice read here (the server marks it when the detail loads) and opens its detail.
 */
class UpdateNotificationListFragment : KtMvpBaseFragment(), RunnerApiClient.PageCallback,
    OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentUpdateNotificationListBinding
    private var adapter: NotificationListAdapter? = null
    private var presenter: RunnerApiClient? = null
    private val items: MutableList<MessageDataBean> = ArrayList()
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_update_notification_list

    override fun initView(view: View): View {
        binding = FragmentUpdateNotificationListBinding.bind(view)
        return binding.root
    }

    override fun initData() {
        adapter = NotificationListAdapter(R.layout.item_notification_message, items)
        adapter?.setEmptyView(LayoutInflater.from(context).inflate(R.layout.list_empty_layout, null, false))
        adapter?.setOnItemClickListener(this)
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        binding.refreshLayout.setRefreshHeader(MaterialHeader(context))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(context))
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun onActivityStatus(isAvailable: Boolean) {
        presenter = RunnerApiClient()
        presenter?.bindPageCallback(this)
        presenter?.fetchTownMessages(page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadData()
        (activity as? UpdateNotificationListActivity)?.fetchUnreadMsgCount()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.fetchTownMessages(page)
    }

    /** Loads the first page again (after "read all", or a pull). */
    fun reloadData() {
        if (!::binding.isInitialized) return
        page = 1
        binding.refreshLayout.resetNoMoreData()
        presenter?.fetchTownMessages(page)
    }

    override fun render(data: String?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        val json = data?.let { runCatching { JSONObject(it) }.getOrNull() }
        if (json?.optInt("code") != 1) {
            if (page > 1) page--
            return
        }
        val list = GsonUtils.fromJson(data, NotificationMessageModel::class.java)?.data?.data.orEmpty()
        if (page == 1) items.clear()
        items.addAll(list)
        adapter?.setList(items)
        if (list.size < 20) binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onError(t: Throwable) {
        if (!::binding.isInitialized) return
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (page > 1) page--
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = items.getOrNull(position) ?: return
        if (item.status == "0") {
            item.status = "1"
            adapter.notifyItemChanged(position)
        }
        startActivity(UpdateNotificationDetailActivity.createIntent(requireContext(), item.id))
    }
}
