package com.weltavel.runnering.fragment.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import callback.UnreadCountCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.CustomerMessageListAdapter
import com.weltavel.runnering.activity.model.CustomerChatMessageModel
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.SocketReceiverMessageModel
import com.weltavel.runnering.activity.view.ChatActivity
import com.weltavel.runnering.activity.view.UpdateNotificationListActivity
import com.weltavel.runnering.databinding.FragmentCustomerMessageItemBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.google.gson.Gson
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.view.HttpResultView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.order.OrderListRepository
import org.json.JSONObject
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.screenshot.PayStatusChecker
import app.screenshot.ToastUtils
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 顾客消息列表子 Fragment。
 */
class CustomerMessageItemFragment :
    KtMvpBaseFragment(),
    OnRefreshListener,
    OnLoadMoreListener,
    OnItemClickListener,
    HttpResultView<HttpModel> {
    companion object {
        private var _needRefresh: Boolean = false

        fun newInstance(messageStatus: String): CustomerMessageItemFragment {
            return CustomerMessageItemFragment().apply {
                arguments = Bundle().apply {
                    putString("customerMessageStatus", messageStatus)
                }
            }
        }

        fun markNeedRefresh() {
            _needRefresh = true
        }
    }

    private lateinit var binding: FragmentCustomerMessageItemBinding
    private var presenter: OrderListRepository? = null
    private var adapter: CustomerMessageListAdapter? = null
    private var messageStatus: String = "0"
    private var pageIndex: Int = 1
    private var listener: UnreadCountCallback? = null
    private var unreadCount: Int = 0
    private var pendingLoad: Boolean = false
    private var isViewAttached: Boolean = false
    private val messageList = mutableListOf<CustomerChatMessageModel.DataBean>()
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultRefresh(result)
        }

    override fun getLayoutId(): Int = R.layout.fragment_customer_message_item

    override fun initData() {
        messageStatus = arguments?.getString("customerMessageStatus") ?: "0"

        adapter = CustomerMessageListAdapter(R.layout.item_customer_message, messageList)
        adapter?.setEmptyView(LayoutInflater.from(requireContext()).inflate(R.layout.empty_bill_list_view, null, false).apply {
            findViewById<TextView>(R.id.tip)?.text = "暂无顾客消息"
        })
        adapter?.setOnItemClickListener(this)

        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter

        setupRefreshLayout()
    }

    override fun onActivityStatus(isFirstLoad: Boolean) {
        presenter = OrderListRepository(requireContext(), this)
        presenter?.fetchOrders(pageIndex, messageStatus)
    }

    override fun initView(view: View): View {
        binding = FragmentCustomerMessageItemBinding.bind(view)
        isViewAttached = true
        return binding.root
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        presenter?.fetchOrders(pageIndex, messageStatus)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        binding.refreshLayout.resetNoMoreData()
        presenter?.fetchOrders(pageIndex, messageStatus)
        (activity as? UpdateNotificationListActivity)?.fetchUnreadMsgCount()
    }

    override fun onHttpResult(model: HttpModel?) {
        if (!isViewAttached) {
            pendingLoad = true
            return
        }
        val result = model?.result ?: return
        handleMessageResponse(result)
    }

    override fun onHttpFailure() {
        if (!isViewAttached) {
            pendingLoad = false
            decrementPageIndex()
            return
        }
        pendingLoad = false
        decrementPageIndex()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun dismissLoading() {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        messageList.getOrNull(position)?.let { item ->
            if (PayStatusChecker.isValidStatus(item.chat_msg_status)) {
                val orderType = CustomerMessageListAdapter.resolveOrderType(item)
                launcher.launch(
                    ChatActivity.createIntent(
                        requireContext(),
                        item.order_id,
                        canReply = PayStatusChecker.isNotOne(item.chat_msg_status),
                        type = orderType,
                        runingType = CustomerMessageListAdapter.resolveRuningTypeForChat(item, orderType)
                    )
                )
            } else {
                ToastUtils.showToast(requireContext(), "当前会话入口已关闭")
            }
        }
    }

    fun setCallBack(callBack: UnreadCountCallback) {
        this.listener = callBack
    }

    override fun onDestroyView() {
        isViewAttached = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!isViewAttached) return

        if (_needRefresh) {
            _needRefresh = false
            reloadFirstPage()
            return
        }

        if (pendingLoad) {
            reloadFirstPage()
            return
        }

        if (messageList.isEmpty()) {
            lifecycleScope.launchWhenResumed {
                if (!isViewAttached) return@launchWhenResumed
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    private fun onResultRefresh(result: ActivityResult) {
        reloadFirstPage()
    }

    private fun handleMessageResponse(result: String) {
        try {
            val jsonObj = JSONObject(result)
            val coded = jsonObj.optInt("code")
            if (coded == 1) {
                pendingLoad = false
                val messageModel = Gson().fromJson(result, CustomerChatMessageModel::class.java)
                unreadCount = messageModel.unread_count ?: 0
                listener?.onUnreadCountChanged(unreadCount)

                val data = messageModel.data?.data ?: emptyList()
                if (pageIndex == 1) {
                    messageList.clear()
                    binding.refreshLayout.resetNoMoreData()
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                messageList.addAll(data)
                adapter?.setList(messageList)

                val total = messageModel.data?.total ?: 0
                val listSize = messageList.size

                if (data.size < 20 || listSize >= total) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                if (pageIndex == 1) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                decrementPageIndex()
            }
        } catch (e: Exception) {
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            decrementPageIndex()
        }
    }

    fun handleSocketMessage(receiverMessageModel: SocketReceiverMessageModel): Boolean {
        if (!PayStatusChecker.isCancelCode(receiverMessageModel.from_user?.app_id)) {
            return false
        }

        val orderId = receiverMessageModel.order_id?.toString()?.takeIf { !it.isBlank() }
            ?: return false

        val index = messageList.indexOfFirst { it.order_id == orderId }
        if (index < 0) {
            if (messageStatus == "1") {
                requestFirstPage()
                return true
            }
            return false
        }

        val item = messageList[index]
        item.last_time = pickLastTime(receiverMessageModel.send_time, item.last_time)
        item.last_msg_type = (receiverMessageModel.msg_type ?: 0).toString()
        item.unread_count = ((item.unread_count?.toIntOrNull() ?: 0) + 1).toString()
        item.last_msg = when (receiverMessageModel.msg_type) {
            1 -> "[图片]"
            else -> receiverMessageModel.msg ?: ""
        }

        if (isViewAttached) {
            adapter?.notifyItemChanged(index)
        }
        return true
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(activity))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(activity))
        binding.refreshLayout.setEnableScrollContentWhenLoaded(true)
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableOverScrollBounce(false)
        binding.refreshLayout.setNoMoreData(false)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    private fun pickLastTime(receivedSendTime: String?, currentTime: String?): String? {
        val normalizedTime = receivedSendTime
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { it.substringAfter(" ") }
            ?.takeIf { it.isNotEmpty() }
        return normalizedTime ?: currentTime
    }

    fun reloadFirstPage() {
        pageIndex = 1
        pendingLoad = false
        if (!isViewAttached) {
            pendingLoad = true
            return
        }
        binding.refreshLayout.resetNoMoreData()
        presenter?.fetchOrders(pageIndex, messageStatus)
    }

    private fun requestFirstPage() {
        if (pendingLoad) return
        pendingLoad = true
        pageIndex = 1
        if (!isViewAttached) return
        binding.refreshLayout.resetNoMoreData()
        presenter?.fetchOrders(pageIndex, messageStatus)
    }

    private fun decrementPageIndex() {
        if (pageIndex > 1) {
            pageIndex--
        }
    }
}
