/*
 * Lists the help centre articles for one id taken from the fragment arguments. initData reads the
 * id and binds an adapter over the shared items list, with an empty-state view. onActivityStatus
 * creates a client and requests page 1 for that id. The reply arrives in onPageListLarge, which
 * replaces the list contents. Tapping a row opens the web detail screen for that item's id.
 * onActivityStatus dereferences helpCenterId with !!, so it throws if it runs before initData has
 * read the argument.
 */
package com.weltavel.runnering.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.GsonUtils
import app.order.RunApiClient
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.HelpCenterListAdapter
import com.weltavel.runnering.activity.model.SafetyKnowListModel
import com.weltavel.runnering.activity.view.HelpCenterWebDetailActivity
import com.weltavel.runnering.databinding.FragmentHelpCenterItemBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import org.json.JSONException
import org.json.JSONObject

class HelpCenterItemFragment : KtMvpBaseFragment(), RunApiClient.MessageView {

    private var helpCenterId: String? = null
    private var presenter: RunApiClient? = null
    private var adapter: HelpCenterListAdapter? = null
    lateinit var binding: FragmentHelpCenterItemBinding
    /**
     * The adapter and the click handler both use this same list, so a clicked position maps
     * directly to an entry here.
     */
    val items: MutableList<SafetyKnowListModel.DataBean.ListBean> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.fragment_help_center_item

    companion object {
        fun create(helpCenterId: String): HelpCenterItemFragment {
            val fragment = HelpCenterItemFragment()
            val args = Bundle()
            // initData reads this key back, and arguments survive fragment re-creation.
            args.putString("helpCenterId", helpCenterId)
            fragment.arguments = args
            return fragment
        }
    }

    @Throws(JSONException::class)
    override fun onPageListLarge(result: String) {
        //  通过String生成json数据
        val json = JSONObject(result)
        // JSONObject throws JSONException on malformed text, as the @Throws declares.
        val code = json.get("code")
        // Only a numeric code equal to 1 updates the list; any other value leaves it untouched.
        if (code == 1) {
            val bean = GsonUtils.fromJson(result, SafetyKnowListModel::class.java)
            // Clearing first means each reply replaces the list rather than appending to it.
            items.clear()
            // If the parsed bean or its data is null, the list stays empty and the empty view
            // appears.
            bean?.data?.let { items.addAll(it.list) }
            adapter?.setList(items)
        }
    }

    override fun onPageList(result: String) {
    }

    override fun initView(view: View): View {
        binding = FragmentHelpCenterItemBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onError(throwable: Throwable) {
    }


    override fun onActivityStatus(visible: Boolean) {
        presenter = RunApiClient()
        presenter?.setMessageView(this)
        presenter?.fetchPagedListLarge(1, helpCenterId!!)
    }

    override fun initData() {
        arguments?.let {
            helpCenterId = it.getString("helpCenterId")
        }
        adapter = HelpCenterListAdapter(R.layout.item_help_center, items)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        // The adapter shows this view with "暂无数据" whenever the list has no items.
        val emptyView: View = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_view, null, false)
        emptyView.findViewById<TextView>(R.id.tv_notice).text = "暂无数据"
        adapter?.setEmptyView(emptyView)
        // The position indexes items, and its id is passed on as a string to build the detail
        // intent.
        adapter?.setOnItemClickListener { _, _, position ->
            startActivity(
                HelpCenterWebDetailActivity.newIntent(
                    requireActivity(),
                    items[position].id.toString()
                )
            )
        }
    }
}
