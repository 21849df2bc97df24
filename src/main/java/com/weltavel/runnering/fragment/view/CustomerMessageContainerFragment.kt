/*
 * Hosts two CustomerMessageItemFragment pages, created with "0" and "1", in a pager that changes
 * only when a tab label is tapped, and shows an unread count on the second label. It forwards
 * socket messages and reload requests to both children and passes each child's callback position
 * on to pageChangeListener. A companion flag lets other code ask for both tabs to reload the next
 * time an instance resumes.
 */
package com.weltavel.runnering.fragment.view

import android.view.View
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.SocketReceiverMessageModel
import com.weltavel.runnering.databinding.FragmentCustomerMessageGroupBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.OrderPageAdapter
import listener.PageChangeListener

class CustomerMessageContainerFragment : KtMvpBaseFragment() {

    private lateinit var pageAdapter: OrderPageAdapter
    private lateinit var binding: FragmentCustomerMessageGroupBinding
    /**
     * Guards updateTabTitle, which setUnreadCount can reach before initView has set binding or
     * after onDestroy.
     */
    private var bindingReady = false
    private var currentPosition = 0
    private var unreadCount = 0
    private var pageChangeListener: PageChangeListener? = null

    private val unpaidFragment = CustomerMessageItemFragment.newInstance("0")
    private val paidFragment = CustomerMessageItemFragment.newInstance("1")
    /**
     * List order sets tab positions: 0 is unpaidFragment and 1 is paidFragment, matching
     * refreshTabData and selectTab.
     */
    private val fragments = mutableListOf<KtMvpBaseFragment>(unpaidFragment, paidFragment)

    override fun initView(inflate: View): View {
        binding = FragmentCustomerMessageGroupBinding.bind(inflate)
        bindingReady = true
        updateTabTitle()
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_customer_message_group
    }

    override fun initData() {
        bindChildCallbacks()
        pageAdapter = OrderPageAdapter(fragments, childFragmentManager, lifecycle)
        binding.pager.adapter = pageAdapter
        // Swiping is off, so only tab clicks change pages. An offscreen limit equal to the page
        // count keeps both pages alive for socket messages and reloads.
        binding.pager.setUserInputEnabled(false)
        binding.pager.offscreenPageLimit = fragments.size
        binding.firstTabText.setOnClickListener { selectTab(0, true) }
        binding.secondTabText.setOnClickListener { selectTab(1, true) }
        updateTabTitle()
        // Starts on the first tab without reloading it; tab clicks pass true, which reloads the
        // first page of the tapped tab.
        selectTab(0, false)
    }

    fun bindChildCallbacks() {
        unpaidFragment.setCallBack { updateCurrentPosition(it) }
        paidFragment.setCallBack { updateCurrentPosition(it) }
    }

    fun handleSocketMessage(receiverMessageModel: SocketReceiverMessageModel): Boolean {
        var handled = false
        // The child call sits left of ||, so both children always get the message even after one
        // has handled it; the result is true if either did.
        handled = unpaidFragment.handleSocketMessage(receiverMessageModel) || handled
        handled = paidFragment.handleSocketMessage(receiverMessageModel) || handled
        return handled
    }

    fun refreshTabData(position: Int) {
        when (position) {
            0 -> unpaidFragment.reloadFirstPage()
            1 -> paidFragment.reloadFirstPage()
        }
    }

    fun refreshAllTabs() {
        unpaidFragment.reloadFirstPage()
        paidFragment.reloadFirstPage()
    }

    fun setUnreadCount(count: Int) {
        unreadCount = count
        updateTabTitle()
    }

    fun selectTab(position: Int, notify: Boolean) {
        binding.pager.currentItem = position
        val isFirstTab = position == 0
        binding.firstTabText.setBackgroundResource(if (isFirstTab) R.drawable.order_type_select else R.drawable.order_type_unselect)
        binding.secondTabText.setBackgroundResource(if (isFirstTab) R.drawable.order_type_unselect else R.drawable.order_type_select)
        binding.firstTabText.setTextColor(resources.getColor(if (isFirstTab) R.color.white else R.color.title_text))
        binding.secondTabText.setTextColor(resources.getColor(if (isFirstTab) R.color.title_text else R.color.white))
        binding.firstTabText.typeface = if (isFirstTab) android.graphics.Typeface.DEFAULT_BOLD else android.graphics.Typeface.DEFAULT
        binding.secondTabText.typeface = if (isFirstTab) android.graphics.Typeface.DEFAULT else android.graphics.Typeface.DEFAULT_BOLD
        if (notify) refreshTabData(position)
    }

    fun updateCurrentPosition(position: Int) {
        currentPosition = position
        pageChangeListener?.onPageChanged(position)
    }

    fun updateTabTitle() {
        if (!bindingReady) return
        // A count of 5 gives "(5)", 150 gives "(99+)", and 0 or a negative count gives no suffix.
        val unreadText = when {
            unreadCount > 99 -> "(99+)"
            unreadCount > 0 -> "(${unreadCount})"
            else -> ""
        }
        binding.secondTabText.text = "未读$unreadText"
    }

    override fun onDestroy() {
        // initData may never have run, and this check avoids touching an uninitialized lateinit
        // adapter.
        if (::pageAdapter.isInitialized) {
            pageAdapter.clearFragments()
        }
        bindingReady = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // The flag is cleared before reloading, so one request causes one reload; since the
            // flag is shared, only the first instance to resume acts on it.
            needRefresh = false
            refreshAllTabs()
        }
    }

    override fun onActivityStatus(isReady: Boolean) = Unit

    companion object Factory {
        /**
         * Lives in the companion, so all instances share one flag.
         */
        private var needRefresh = false

        fun requestRefresh() {
            needRefresh = true
            // Also flags the item fragments through their own marker, so they can reload
            // independently of this container.
            CustomerMessageItemFragment.markNeedRefresh()
        }

        fun newInstance(): CustomerMessageContainerFragment {
            return CustomerMessageContainerFragment()
        }
    }
}
