/*
 * Shows a paged ranking list under a separate top-three podium. The constructor stores a status
 * argument, initData reads it and wires the adapter, empty view and pull-to-refresh, and
 * onActivityStatus binds this fragment to a RunnerApiClient and requests page 1. Refresh and
 * load-more change the shared page counter and request again. rankingData and onError read that
 * same counter to decide which refresh animation to end. On page 1, bindTopRanks moves the first
 * three entries onto the podium and removes them from the response before the remainder is
 * appended to dataList.
 */
package com.weltavel.runnering.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.SeniorListAdapter
import com.weltavel.runnering.activity.model.SeniorityListModel
import com.weltavel.runnering.databinding.FragmentTodaySeniorityBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.tencent.mmkv.MMKV
import app.order.RunnerApiClient
import app.network.GsonUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.screenshot.ImageLoader
import app.screenshot.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.json.JSONObject

/**
资历模块fragment页面
 */
class SeniorityFragment : KtMvpBaseFragment(), OnRefreshListener, OnLoadMoreListener, RunnerApiClient.RankingView {

    companion object {
        /**
         * The type is stored under "seniorityStatus", the same key initData reads back, and is
         * later sent to loadRanking as the status string.
         */
        fun newInstance(type: Int): SeniorityFragment {
            val fragment = SeniorityFragment()
            val args = Bundle()
            args.putInt("seniorityStatus", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_today_seniority

    // 保存数据的集合
    private var dataList = mutableListOf<SeniorityListModel.DataBean.DataListBean>()
    /**
     * Stays null until onActivityStatus runs, so refresh or load-more before then make no request
     * because of the safe calls.
     */
    private var presenter: RunnerApiClient? = null
    private var seniorityStatus: Int = 0
    /**
     * Only ever 1 in this class, so every request sends "1" as the rank type.
     */
    private var rankType = 1
    private var adapter: SeniorListAdapter? = null
    /**
     * Shared between requests and responses: 1 means the first page, which resets the list and
     * podium, and any larger value means an append.
     */
    private var page = 1
    private var token: String? = null
    private lateinit var loader: RequestOptions
    private lateinit var binding: FragmentTodaySeniorityBinding

    override fun initView(view: View): View {
        binding = FragmentTodaySeniorityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityStatus(statusBarHeight: Boolean) {
        presenter = RunnerApiClient()
        presenter?.bindRankingView(this)
        // The request carries whatever seniorityStatus holds at this moment, so it depends on
        // initData having already read the argument.
        presenter?.loadRanking(page, seniorityStatus.toString(), rankType.toString())
    }

    override fun initData() {
        val mmkv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        token = mmkv.decodeString("token")

        // getInt yields 0 for a missing key, and the elvis covers a fragment created without
        // arguments, so both cases end at status 0.
        seniorityStatus = arguments?.getInt("seniorityStatus") ?: 0

        // The adapter is given the same dataList instance that rankingData later clears and
        // refills.
        adapter = SeniorListAdapter(R.layout.item_today_seniority, dataList)
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter

        // Shown by the adapter whenever its list is empty, which includes a first page of three or
        // fewer entries, since all of them go to the podium.
        val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.activity_empty, null, false)
        val emptyTips = emptyView.findViewById<TextView>(R.id.empty_tips)
        emptyTips.text = "暂无数据"
        adapter?.setEmptyView(emptyView)

        binding.imageFirst.setColor(R.color.yellow)
        binding.imageThird.setColor(R.color.lightPink)
        binding.imageSecond.setColor(R.color.im_code_text)

        binding.recycler.isNestedScrollingEnabled = false
        binding.recycler.isFocusable = false

        binding.refreshLayout.setRefreshHeader(ClassicsHeader(activity))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(activity))
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(true)

        loader = RequestOptions()
        loader.centerCrop()?.placeholder(R.mipmap.ic_smth_placehold)?.transform(CircleCrop())?.diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; onError undoes this if the page fails.
        page++
        presenter?.loadRanking(page, seniorityStatus.toString(), rankType.toString())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to page 1 makes rankingData clear the list and rebind the top three.
        page = 1
        presenter?.loadRanking(page, seniorityStatus.toString(), rankType.toString())
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun rankingData(jsonstr: String) {
        try {
            // The choice depends on the current page, so a first load also ends a refresh
            // animation.
            if (page == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }

            val jsonObject = JSONObject(jsonstr)
            val code = jsonObject.optInt("code")
            // Any other code leaves the list untouched, although the refresh or load-more
            // animation has already been ended above.
            if (code == 1) {
                val rankingData: SeniorityListModel? = GsonUtils.fromJson(jsonstr, SeniorityListModel::class.java)
                if (rankingData != null) {
                    val dataModel = rankingData.data.data
                    // With five entries on page 1, for example, bindTopRanks puts entries 0–2 on
                    // the podium and removes them, so only two rows reach the list. On later pages
                    // all entries are appended.
                    if (page == 1) {
                        // 清空集合
                        dataList.clear()
                        // top3对应绑定
                        bindTopRanks(dataModel)
                    }
                    // 赋值给adapter
                    dataList.addAll(dataModel)
                    adapter?.setList(dataList)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * A failed first page leaves page at 1. A failed later page is rolled back: if page 3 fails,
     * page returns to 2, so the next load-more asks for 3 again.
     */
    override fun onError(throwable: Throwable) {
        if (page == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
            page--
        }
        // The callback can arrive after the fragment is detached or its activity is closing, so
        // the toast is skipped then.
        if (isAdded && activity != null && !requireActivity().isFinishing) ToastUtils.showToast(activity, 2131886249)
    }

    // 处理top3
    private fun bindTopRanks(dataList: MutableList<SeniorityListModel.DataBean.DataListBean>) {
        // Podium slots are filled in rank order. Rank 1 uses textOne–textThree and imageFirst,
        // rank 2 uses textSeven–textNine and imageThird, and rank 3 uses textFour–textSix and
        // imageSecond. Empty slots show "虚位以待" and a placeholder.
        when (dataList.size) {
            0 -> {
                binding.textOne.text = "虚位以待"
                binding.textTwo.text = ""
                binding.textThree.text = ""
                binding.textSeven.text = "虚位以待"
                binding.textEight.text = ""
                binding.textNine.text = ""
                binding.textFour.text = "虚位以待"
                binding.textFive.text = ""
                binding.textSix.text = ""
                // An empty URL makes the loader fall back to the slot's colour placeholder.
                ImageLoader.loadImageWithPlaceholder(activity, "", binding.imageFirst, R.color.yellow)
                ImageLoader.loadImageWithPlaceholder(activity, "", binding.imageThird, R.color.lightPink)
                ImageLoader.loadImageWithPlaceholder(activity, "", binding.imageSecond, R.color.im_code_text)
            }
            1 -> {
                binding.textOne.text = dataList[0].username
                binding.textTwo.text = dataList[0].order_count + "单"
                binding.textThree.text = ""

                ImageLoader.loadImageWithPlaceholder(activity, dataList[0].headimgurl, binding.imageFirst, R.color.yellow)
                ImageLoader.loadImageWithPlaceholder(activity, "", binding.imageThird, R.color.lightPink)
                ImageLoader.loadImageWithPlaceholder(activity, "", binding.imageSecond, R.color.im_code_text)

                binding.textSeven.text = "虚位以待"
                binding.textEight.text = ""
                binding.textNine.text = ""
                binding.textFour.text = "虚位以待"
                binding.textFive.text = ""
                binding.textSix.text = ""

                // The parameter is the response list itself, so clearing it here leaves nothing
                // for rankingData to append after the single podium entry.
                dataList.clear()
            }
            2 -> {
                binding.textOne.text = dataList[0].username
                binding.textTwo.text = dataList[0].order_count + "单"
                binding.textThree.text = ""
                ImageLoader.loadImageWithPlaceholder(activity, dataList[0].headimgurl, binding.imageFirst, R.color.yellow)
                binding.textSeven.text = dataList[1].username
                binding.textEight.text = dataList[1].order_count + "单"
                binding.textNine.text = ""
                ImageLoader.loadImageWithPlaceholder(activity, dataList[1].headimgurl, binding.imageThird, R.color.lightPink)

                binding.textFour.text = "虚位以待"
                binding.textFive.text = ""
                binding.textSix.text = ""
                ImageLoader.loadImageWithPlaceholder(activity, "", binding.imageSecond, R.color.im_code_text)
                // Both entries are now on the podium, so the response list is emptied and the
                // ranking list below stays empty.
                dataList.clear()
            }
            else -> {
                binding.textOne.text = dataList[0].username
                binding.textTwo.text = dataList[0].order_count + "单"
                binding.textThree.text = ""
                binding.textSeven.text = dataList[1].username
                binding.textEight.text = dataList[1].order_count + "单"
                binding.textNine.text = ""
                binding.textFour.text = dataList[2].username
                binding.textFive.text = dataList[2].order_count + "单"
                binding.textSix.text = ""
                ImageLoader.loadImageWithPlaceholder(activity, dataList[0].headimgurl, binding.imageFirst, R.color.yellow)
                ImageLoader.loadImageWithPlaceholder(activity, dataList[1].headimgurl, binding.imageThird, R.color.lightPink)
                ImageLoader.loadImageWithPlaceholder(activity, dataList[2].headimgurl, binding.imageSecond, R.color.im_code_text)
                // Each removeAt(0) shifts the rest down, so three calls drop the original entries
                // 0, 1 and 2 that were just placed on the podium.
                dataList.removeAt(0)
                dataList.removeAt(0)
                dataList.removeAt(0)
            }
        }

    }
}
