/*
 * Shows a monthly ranking: the first three entries of page 1 fill a fixed podium of three image
 * and text slots, and every later entry goes into a RecyclerView list. Requests go through
 * TownSeniorityPresenter with the current page, the two status values and a token read from MMKV,
 * and replies come back through showDataInfo or httpError. The refresh layout drives paging: a
 * pull-down resets page to 1, and load-more increments it. The page counter, the shared
 * seniorityList and the adapter are the state that links the request side to dealResult and
 * dealSeniority.
 */
package com.weltavel.runnering.fragment.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.SeniorListAdapter
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.SeniorityListModel
import com.weltavel.runnering.contract.DataContract
import com.weltavel.runnering.fragment.MvpBaseFragment
import com.weltavel.runnering.presenter.TownSeniorityPresenter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.weltavel.runnering.utils.GlideUtils
import app.screenshot.ToastUtils
import com.weltavel.runnering.utils.cropimg.XCRoundRectImageView
import com.weltavel.runnering.utils.interfaces.SeniorityFinishAnimationListenter
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class MonthSeniorityFragment : MvpBaseFragment(), DataContract.View<HttpModel>, OnRefreshListener, OnLoadMoreListener {
    /**
     * Sent as a string with every request; nothing in this class changes it after construction.
     */
    private var status: Int = 2//查询条件
    /**
     * Sent as a string with every request; only setTownStatus changes it, and the new value is
     * used from the next request on.
     */
    private var townStatus: Int = 1//查询条件
    /**
     * Built in setListener; dealSeniority dereferences it with !!, so a reply on page 1 must not
     * arrive before setListener has run.
     */
    private var requestOptions: RequestOptions? = null
    /**
     * Read once in setListener and passed unchanged to every presenter call; it may be null if the
     * store has no "token" entry.
     */
    private var token: String? = null

    /**
     * Holds only entries from fourth place on for page 1, plus every entry of later pages.
     */
    private var rv_list: RecyclerView? = null

    //榜单
    private var iv_one_run_man: XCRoundRectImageView? = null
    private var tv_one_run_man_name: TextView? = null
    private var tv_one_run_man_order_number: TextView? = null
    private var tv_one_town_name: TextView? = null


    private var iv_two_run_man: XCRoundRectImageView? = null
    private var tv_two_run_man_name: TextView? = null
    private var tv_two_run_man_order_number: TextView? = null
    private var tv_two_town_name: TextView? = null


    private var iv_three_run_man: XCRoundRectImageView? = null
    private var tv_three_run_man_name: TextView? = null
    private var tv_three_run_man_order_number: TextView? = null
    private var tv_three_town_name: TextView? = null


    override fun getLayoutResId(): Int {
        return R.layout.fragment_yesterday_seniority
    }

    /**
     * Only binds views; the refresh layout field it sets is declared further down, next to
     * setPresenter.
     */
    override fun getView(view: View?) {
        rv_list = view?.findViewById(R.id.rv_list)
        iv_one_run_man = view?.findViewById(R.id.iv_one_run_man)
        iv_two_run_man = view?.findViewById(R.id.iv_two_run_man)
        iv_three_run_man = view?.findViewById(R.id.iv_three_run_man)
        tv_one_run_man_name = view?.findViewById(R.id.tv_one_run_man_name)
        tv_one_run_man_order_number = view?.findViewById(R.id.tv_one_run_man_order_number)
        tv_one_town_name = view?.findViewById(R.id.tv_one_town_name)

        tv_two_run_man_name = view?.findViewById(R.id.tv_two_run_man_name)
        tv_two_run_man_order_number = view?.findViewById(R.id.tv_two_run_man_order_number)
        tv_two_town_name = view?.findViewById(R.id.tv_two_town_name)

        tv_three_run_man_name = view?.findViewById(R.id.tv_three_run_man_name)
        tv_three_run_man_order_number = view?.findViewById(R.id.tv_three_run_man_order_number)
        tv_three_town_name = view?.findViewById(R.id.tv_three_town_name)
        sr_refresh = view?.findViewById(R.id.sr_refresh)
    }

    override fun setListener() {
        // Reads the token from the "User" store opened in multi-process mode, so other processes
        // that use the same store see the same value.
        val mmkvWithID = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE)
        token = mmkvWithID.decodeString("token")
        // The adapter is built over the same list object that dealResult and dealSeniority fill,
        // and that list is later passed back through setNewData.
        mAdapter = SeniorListAdapter(R.layout.item__senior_list, seniorityList)
        rv_list?.layoutManager = LinearLayoutManager(activity)
        rv_list?.adapter = mAdapter
        // The three podium images get one color resource each, in first, second and third place
        // order.
        iv_one_run_man?.setColor(R.color.gold)
        iv_two_run_man?.setColor(R.color.sliver)
        iv_three_run_man?.setColor(R.color.copper)

        rv_list?.isNestedScrollingEnabled = false
        rv_list?.isFocusable = false
        sr_refresh?.setRefreshHeader(ClassicsHeader(activity))
        sr_refresh?.setRefreshFooter(ClassicsFooter(activity))
        sr_refresh?.setOnRefreshListener(this)
        sr_refresh?.setOnLoadMoreListener(this)
        // Load-more is on, so scrolling to the end calls onLoadMore, which asks for the next page.
        sr_refresh?.setEnableLoadMore(true)
        requestOptions = RequestOptions()
        // Every Glide load that applies these options gets the default picture on error and a
        // circular crop.
        requestOptions
                ?.centerCrop()
                ?.error(R.mipmap.icon_default_picturee)
                ?.transform(CircleCrop())//圆形头像
                ?.diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    /**
     * Creates the presenter; until this runs, the safe calls in refresh, onRefresh and onLoadMore
     * send no request.
     */
    override fun setData(isNetWork: Boolean) {
        //初始化P
        mPresenter = TownSeniorityPresenter(activity, this)
        page = 1
        // The two Int values are turned into strings by concatenation, so the presenter gets "2"
        // and "1" at the start.
        mPresenter?.getTownSeniority(page, "" + status, token, "" + townStatus)
    }

    private var mPresenter: TownSeniorityPresenter? = null
    /**
     * Both indicators are stopped because the failed request could have been either a refresh or a
     * load-more.
     */
    override fun httpError() {
        sr_refresh?.finishRefresh()
        sr_refresh?.finishLoadMore()
        // Undoes the increment from onLoadMore: a failed request for page 3 sets page back to 2,
        // so the next load-more asks for page 3 again. Page 1 is never decremented.
        if (page > 1) page--
        if (isAdded&&activity!=null)
            if (!activity!!.isFinishing){
                ToastUtils.showToast(activity,R.string.http_error)
            }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * A null reply throws at the !! before dealResult runs, so neither refresh indicator is
     * stopped in that case.
     */
    override fun showDataInfo(t: HttpModel?) {
        val result = t!!.result
        dealResult(result)
    }

    /**
     * Shared with mAdapter; it holds only the rows shown below the podium.
     */
    private var seniorityList: MutableList<SeniorityListModel.DataBean.DataListBean>? = ArrayList()

    private var mAdapter: SeniorListAdapter? = null

    /**
     * Set to 1 by setData, refresh and onRefresh, incremented by onLoadMore, and decremented on
     * failure by httpError.
     */
    private var page: Int = 1

    /**
     * Every reply ends the pull-down refresh on page 1, or the load-more on later pages. Only
     * code 1 is handled further: page 1 empties the list. Any other code, or a parse failure
     * caught below, changes nothing else on screen.
     */
    private fun dealResult(result: String) {
        if (page==1){
            //结束下拉刷新
            sr_refresh?.finishRefresh()
        }else{
            //结束上拉刷新
            sr_refresh?.finishLoadMore()
        }
        try {
            var json = JSONObject(result)
            // optInt returns 0 when the key is missing or not numeric, so such a reply counts as
            // not successful.
            var code = json.optInt("code")
           if (code==1){
               if (page==1){
                   // The list is cleared before the body is parsed, so a page-1 reply that then
                   // fails to parse leaves the list empty in memory.
                   seniorityList?.clear()
               }
               // The whole reply string is parsed a second time, with Gson, into the typed model.
               val model = Gson().fromJson(result, SeniorityListModel::class.java)
               val runnerlist = model.data.data
               if (page==1) {
                   //处理榜单
                   dealSeniority(runnerlist)
               } else{
                   // Entries of later pages are appended after the existing rows, without filling
                   // the podium.
                   seniorityList?.addAll(runnerlist)
                   // The hint text is shown only when no rows remain after the append.
                   if (seniorityList!=null&&seniorityList?.size!!.toInt()==0){
                       view!!.findViewById<TextView>(R.id.tv_list_hint).visibility=View.VISIBLE
                   }else{
                       view!!.findViewById<TextView>(R.id.tv_list_hint).visibility=View.GONE
                   }
                   mAdapter?.setNewData(seniorityList)
               }
           }
        }catch (e:Exception){
            Log.e("logzz","zxczxjclzjc"+e.toString())
        }
    }


    //处理榜单
    private fun dealSeniority(list: MutableList<SeniorityListModel.DataBean.DataListBean>) {
        // The number of entries decides how many podium slots get real data; the others get the
        // placeholder name and the default picture.
        when (list.size) {
            // With no entries, all three slots show the placeholder name, empty count and town
            // texts, and the default picture.
            0 -> {
                tv_one_run_man_name?.text = "虚位以待"
                tv_one_run_man_order_number?.text = ""
                tv_one_town_name?.text = ""
                tv_two_run_man_name?.text = "虚位以待"
                tv_two_run_man_order_number?.text = ""
                tv_two_town_name?.text = ""
                tv_three_run_man_name?.text = "虚位以待"
                tv_three_run_man_order_number?.text = ""
                tv_three_town_name?.text = ""

                Glide.with(this).load(R.mipmap.icon_default_picturee).apply(requestOptions!!).into(iv_one_run_man!!)
                Glide.with(this).load(R.mipmap.icon_default_picturee).apply(requestOptions!!).into(iv_two_run_man!!)
                Glide.with(this).load(R.mipmap.icon_default_picturee).apply(requestOptions!!).into(iv_three_run_man!!)
            }
            1 -> {


                // With one entry, only the first slot gets real data, and its avatar is loaded
                // through GlideUtils instead of requestOptions.
                tv_one_run_man_name?.text = list[0].username
                tv_one_run_man_order_number?.text = list[0].order_count.toString() + "单"
                tv_one_town_name?.text = list[0].town_name

                GlideUtils.displayCircleItem(activity, list[0].headimgurl, iv_one_run_man)
                Glide.with(this).load(R.mipmap.icon_default_picturee).apply(requestOptions!!).into(iv_two_run_man!!)
                Glide.with(this).load(R.mipmap.icon_default_picturee).apply(requestOptions!!).into(iv_three_run_man!!)
                tv_two_run_man_name?.text = "虚位以待"
                tv_two_run_man_order_number?.text = ""
                tv_two_town_name?.text = ""


                tv_three_run_man_name?.text = "虚位以待"
                tv_three_run_man_order_number?.text = ""
                tv_three_town_name?.text = ""
                // The single entry is now on the podium, so clearing leaves no rows for the list
                // and the hint text shows.
                list.clear()
            }
            2 -> {
                tv_one_run_man_name?.text = list[0].username
                tv_one_run_man_order_number?.text = list[0].order_count.toString() + "单"
                tv_one_town_name?.text = list[0].town_name
                // With two entries, both avatars go through GlideUtils, and only the third slot
                // gets the default picture.
                GlideUtils.displayCircleItem(activity, list[0].headimgurl, iv_one_run_man)

                tv_two_run_man_name?.text = list[1].username
                tv_two_run_man_order_number?.text = list[1].order_count.toString() + "单"
                tv_two_town_name?.text = list[1].town_name


                tv_three_run_man_name?.text = "虚位以待"
                tv_three_run_man_order_number?.text = ""
                tv_three_town_name?.text = ""
                GlideUtils.displayCircleItem(activity, list[1].headimgurl, iv_two_run_man)

                Glide.with(this).load(R.mipmap.icon_default_picturee).apply(requestOptions!!).into(iv_three_run_man!!)
                // Both entries are on the podium, so no list rows are added.
                list.clear()
            }
            else -> {
                // With three or more entries, all three slots get real data and their avatars are
                // loaded with requestOptions.
                tv_one_run_man_name?.text = list[0].username
                tv_one_run_man_order_number?.text = list[0].order_count.toString() + "单"
                tv_one_town_name?.text = list[0].town_name

                tv_two_run_man_name?.text = list[1].username
                tv_two_run_man_order_number?.text = list[1].order_count.toString() + "单"
                tv_two_town_name?.text = list[1].town_name

                tv_three_run_man_name?.text = list[2].username
                tv_three_run_man_order_number?.text = list[2].order_count.toString() + "单"
                tv_three_town_name?.text = list[2].town_name

                Glide.with(this).load(list[0].headimgurl).apply(requestOptions!!).into(iv_one_run_man!!)
                Glide.with(this).load(list[1].headimgurl).apply(requestOptions!!).into(iv_two_run_man!!)
                Glide.with(this).load(list[2].headimgurl).apply(requestOptions!!).into(iv_three_run_man!!)
                // Removing index 0 three times drops the three podium entries, so a reply of 10
                // entries leaves 7 rows, starting at fourth place.
                list.removeAt(0)
                list.removeAt(0)
                list.removeAt(0)
            }
        }
        // This list is only reached for page 1, where dealResult has already cleared
        // seniorityList, so the rows replace the earlier contents.
        seniorityList?.addAll(list)

        if (seniorityList!=null&&seniorityList?.size!!.toInt()==0){
            view!!.findViewById<TextView>(R.id.tv_list_hint).visibility=View.VISIBLE
        }else{
            view!!.findViewById<TextView>(R.id.tv_list_hint).visibility=View.GONE
        }
        // The adapter gets the same list it was built with, now refilled.
        mAdapter?.setNewData(seniorityList)
    }

    override fun loadUserToken(): String {
        TODO("not implemented")
    }

    override fun loadSessionToken(): String {
        TODO("not implemented")
    }

    private var sr_refresh: SmartRefreshLayout? = null
    override fun setPresenter(presenter: DataContract.Presenter?) {

    }

    fun loadMore() {

    }

    /**
     * Sends the same page-1 request as onRefresh, but can be called from outside the refresh
     * layout; the reply still ends the refresh through dealResult.
     */
    fun refresh() {
        page = 1
        mPresenter?.getTownSeniority(page, "" + status, token, "" + townStatus)

    }


    private var listener: SeniorityFinishAnimationListenter? = null
    fun setListener(listenter: SeniorityFinishAnimationListenter) {
        listener = listenter
    }

    /**
     * The page is advanced before the request; if the request fails, httpError moves it back.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        mPresenter?.getTownSeniority(page, "" + status, token, "" + townStatus)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mPresenter?.getTownSeniority(page, "" + status, token, "" + townStatus)
    }

    /**
     * Returns true only when the value changes. No request is sent here; the next refresh or
     * load-more uses the new value.
     */
    fun setTownStatus(status: Int):Boolean{
        if (townStatus==status){
            return false
        }
        townStatus=status
        return true
    }
}
