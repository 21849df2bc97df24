/*
 * Shows a paged ranking with a three-place podium above a scrolling list, fed by
 * TownSeniorityPresenter through the DataContract.View callbacks. getView binds the views,
 * setListener reads the token and builds the adapter, refresh layout and image options, and
 * setData creates the presenter and requests the current page. Each response reaches showDataInfo,
 * and dealResult either rebuilds the podium and list for page 1 or appends to the list for later
 * pages. The page counter is shared by onRefresh, onLoadMore, refresh and httpError, and they must
 * keep it matched to the page last requested.
 */
package com.weltavel.runnering.fragment.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

import org.jetbrains.annotations.Nullable
import org.json.JSONObject

/**
 * Acts as both the presenter's view and the pull-to-refresh and load-more listener, so every
 * request path runs through the same page, status and townStatus fields.
 */
class YesterdaySeniorityFragment : MvpBaseFragment(), DataContract.View<HttpModel?>, OnRefreshListener, OnLoadMoreListener {

    @Nullable
    private var rv_list: RecyclerView? = null
    @Nullable
    private var iv_one_run_man: XCRoundRectImageView? = null

    @Nullable
    private var iv_two_run_man: XCRoundRectImageView? = null

    @Nullable
    private var iv_three_run_man: XCRoundRectImageView? = null

    @Nullable
    private var tv_one_run_man_name: TextView? = null

    @Nullable
    private var tv_one_run_man_order_number: TextView? = null

    @Nullable
    private var tv_one_town_name: TextView? = null

    @Nullable
    private var tv_two_run_man_name: TextView? = null

    @Nullable
    private var tv_two_run_man_order_number: TextView? = null

    @Nullable
    private var tv_two_town_name: TextView? = null

    @Nullable
    private var tv_three_run_man_name: TextView? = null

    @Nullable
    private var tv_three_run_man_order_number: TextView? = null

    @Nullable
    private var tv_three_town_name: TextView? = null


    /**
     * Its header and footer spinners are stopped only from dealResult and httpError, and which one
     * is stopped depends on page.
     */
    @Nullable
    private var sr_refresh: SmartRefreshLayout? = null


    /**
     * Built in setListener and used with !! in dealSeniority, so setListener must run before any
     * response is handled.
     */
    @Nullable
    private var requestOptions: RequestOptions? = null


    /**
     * Sent to the presenter as a string on every request; nothing in this class changes it from 1.
     */
    private var status = 1
    private var townStatus = 1

    /**
     * Read from the "User" MMKV store in setListener; it is null if no token was stored there.
     */
    private var token: String? = null


    @Nullable
    private var mAdapter: SeniorListAdapter? = null

    @Nullable
    private var mPresenter: TownSeniorityPresenter? = null

    /**
     * The same list object is handed to the adapter at construction and again via setNewData, so
     * it holds list rows only and never the podium entries.
     */
    @Nullable
    private var seniorityList: MutableList<SeniorityListModel.DataBean.DataListBean>? = ArrayList()

    /**
     * One-based page number; 1 means a fresh load that replaces the podium and list, and anything
     * higher means an append.
     */
    private var page = 1

    @Nullable
    private var listener: SeniorityFinishAnimationListenter? = null


    override fun getLayoutResId(): Int {
        return R.layout.fragment_yesterday_seniority
    }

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

    /**
     * Because the adapter, token and requestOptions are created here, this must run before setData
     * and before any response arrives.
     */
    override fun setListener() {
        // Multi-process mode lets this store be opened from more than one process.
        val mmkv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE)
        token = mmkv.decodeString("token")
        mAdapter = SeniorListAdapter(R.layout.item__senior_list, seniorityList)
        rv_list?.layoutManager = LinearLayoutManager(activity)
        rv_list?.adapter = mAdapter
        // Gold, silver and copper colours mark the first, second and third podium images.
        iv_one_run_man?.setColor(R.color.gold)
        iv_two_run_man?.setColor(R.color.sliver)
        iv_three_run_man?.setColor(R.color.copper)

        // Turned off so the list does not take part in nested scrolling with the layout around it.
        rv_list?.isNestedScrollingEnabled = false
        rv_list?.isFocusable = false

        sr_refresh?.setRefreshHeader(ClassicsHeader(activity))
        sr_refresh?.setRefreshFooter(ClassicsFooter(activity))
        sr_refresh?.setOnRefreshListener(this)
        sr_refresh?.setOnLoadMoreListener(this)
        sr_refresh?.setEnableLoadMore(true)

        // Avatars are centre-cropped, then circle-cropped, with a default image on error and all
        // cache variants kept on disk.
        requestOptions = RequestOptions().centerCrop().error(R.mipmap.icon_default_picturee).transform(CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL)

    }

    /**
     * A new presenter is made on each call, and it requests whatever page is current, which is 1
     * on first load.
     */
    override fun setData(isNetWork: Boolean) {
        mPresenter = TownSeniorityPresenter(activity, this)
        mPresenter?.getTownSeniority(page, status.toString(), token, townStatus.toString())

    }





    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    /**
     * Expects a non-null model; a null one throws before dealResult is reached.
     */
    override fun showDataInfo(t: HttpModel?) {
        val result = t!!.result
        dealResult(result)
    }

    override fun setPresenter(presenter: DataContract.Presenter?) {

    }

    /**
     * Stops the matching refresh or load-more animation, then parses and routes the data by page;
     * any exception raised while parsing is caught here.
     */
    private fun dealResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // optInt yields 0 when "code" is absent, so such a response is handled as a failure.
            val code = jsonObject.optInt("code")

            if (code == 1) {
                // On a successful first page the old rows are dropped before parsing, so the reply
                // fully replaces the list.
                if (page == 1) {
                    sr_refresh?.finishRefresh()
                    seniorityList?.clear()

                } else {
                    sr_refresh?.finishLoadMore()
                }
                val seniorityListModel = Gson().fromJson<SeniorityListModel>(result, SeniorityListModel::class.java)
                // The parsed list is cast to a mutable list because dealSeniority removes its
                // podium entries in place.
                val data = seniorityListModel.data.data as MutableList<SeniorityListModel.DataBean.DataListBean>
                // Only page 1 fills the podium; later pages go straight into the list.
                if (page == 1) {
                    dealSeniority(data)

                } else {
                    // For example, with 7 rows shown and 10 returned, the list grows to 17 and the
                    // hint is hidden.
                    seniorityList?.addAll(data)
                    if (seniorityList?.size == 0) {
                        view!!.findViewById<TextView>(R.id.tv_list_hint).visibility = View.VISIBLE

                    } else {
                        view!!.findViewById<TextView>(R.id.tv_list_hint).visibility = View.GONE

                    }
                    mAdapter?.setNewData(seniorityList)

                }

            } else if (page == 1) {
                sr_refresh?.finishRefresh()
            } else {
                sr_refresh?.finishLoadMore()
            }


        } catch (e: Exception) {

        }
    }

    // The first three entries go to the podium views, the rest to the list
    private fun dealSeniority(data: MutableList<SeniorityListModel.DataBean.DataListBean>) {
        // Sorted by list size, which decides how many podium slots get real entries and what is
        // left over for the list below.
        when (data.size) {
            // With no entries, all three slots show the vacant-name text, blank count and town,
            // and the default image, and the list stays empty.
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

                Glide
                        .with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_one_run_man!!)
                Glide
                        .with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_two_run_man!!)
                Glide
                        .with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_three_run_man!!)




            }
            // One entry fills the first slot, using GlideUtils for its avatar, and the other two
            // slots get the vacant text and default image.
            1 -> {
                tv_one_run_man_name?.text = data[0].username
                tv_one_run_man_order_number?.text = data[0].order_count.toString() + "单"
                tv_one_town_name?.text = data[0].town_name
                GlideUtils.displayCircleItem(activity, data[0].headimgurl, iv_one_run_man)


                Glide
                        .with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_two_run_man!!)
                Glide
                        .with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_three_run_man!!)

                tv_two_run_man_name?.text = "虚位以待"
                tv_two_run_man_order_number?.text = ""
                tv_two_town_name?.text = ""


                tv_three_run_man_name?.text = "虚位以待"
                tv_three_run_man_order_number?.text = ""
                tv_three_town_name?.text = ""

                // Emptying data here means the list below gets no rows when only one or two
                // entries exist.
                data.clear()
            }
            // Two entries fill the first two slots and the third gets the vacant text, after which
            // the list is again left empty.
            2 -> {
                tv_one_run_man_name?.text = data[0].username
                tv_one_run_man_order_number?.text = data[0].order_count.toString() + "单"
                tv_one_town_name?.text = data[0].town_name
                GlideUtils.displayCircleItem(activity, data[0].headimgurl, iv_one_run_man)

                tv_two_run_man_name?.text = data[1].username
                tv_two_run_man_order_number?.text = data[1].order_count.toString() + "单"
                tv_two_town_name?.text = data[1].town_name


                tv_three_run_man_name?.text = "虚位以待"
                tv_three_run_man_order_number?.text = ""
                tv_three_town_name?.text = ""

                GlideUtils.displayCircleItem(activity, data[1].headimgurl, iv_two_run_man)


                Glide
                        .with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_three_run_man!!)
                data.clear()

            }
            else -> {
                tv_one_run_man_name?.text = data[0].username
                tv_one_run_man_order_number?.text = data[0].order_count.toString() + "单"
                tv_one_town_name?.text = data[0].town_name


                tv_two_run_man_name?.text = data[1].username
                tv_two_run_man_order_number?.text = data[1].order_count.toString() + "单"
                tv_two_town_name?.text = data[1].town_name


                tv_three_run_man_name?.text = data[2].username
                tv_three_run_man_order_number?.text = data[2].order_count.toString() + "单"
                tv_three_town_name?.text = data[2].town_name

                // With three or more entries, all three avatars load through Glide using
                // requestOptions instead of GlideUtils.
                Glide
                        .with(this)
                        .load(data[0].headimgurl)
                        .apply(requestOptions!!)
                        .into(iv_one_run_man!!)

                Glide
                        .with(this)
                        .load(data[1].headimgurl)
                        .apply(requestOptions!!)
                        .into(iv_two_run_man!!)

                Glide
                        .with(this)
                        .load(data[2].headimgurl)
                        .apply(requestOptions!!)
                        .into(iv_three_run_man!!)

                // Each removal shifts the rest of the list down, so removing index 0 three times
                // drops the first three entries; with 5 entries the podium takes three and the
                // list gets the last two.
                data.removeAt(0)
                data.removeAt(0)
                data.removeAt(0)
            }
        }





        // seniorityList was cleared in dealResult, so after this call it holds only the rows left
        // from this page.
        seniorityList?.addAll(data)
        if (seniorityList?.size == 0) {
            view!!.findViewById<TextView>(R.id.tv_list_hint).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tv_list_hint).visibility = View.GONE
        }
        mAdapter?.setNewData(seniorityList)

    }


    /**
     * A failed request stops the same animation that a successful one would stop, chosen by page
     * in the same way.
     */
    override fun httpError() {
        if (page == 1) {
            sr_refresh?.finishRefresh()
        } else {
            sr_refresh?.finishLoadMore()
            // Moves page back to the last loaded page, so the next pull up requests the failed
            // page again and does not skip it.
            page -= 1
        }

        // The toast is shown only while the fragment is attached and its activity is not
        // finishing.
        if (isAdded)
            if (activity != null && !activity!!.isFinishing) {
                ToastUtils.showToast(activity, R.string.http_error)

            }


    }


    override fun loadUserToken(): String {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun loadSessionToken(): String {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    /**
     * Does nothing if setData has not yet created the presenter, because mPresenter is still null.
     */
    fun refresh() {
        page = 1

        mPresenter?.getTownSeniority(page, status.toString(), token, townStatus.toString())
    }

    /**
     * An overload separate from the setListener() override above; it only stores the callback.
     */
    fun setListener(listenter: SeniorityFinishAnimationListenter) {
        this.listener = listenter
    }

    fun loadMore() {
    }

    /**
     * page is raised before the request, and httpError moves it back if the request fails.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1

        mPresenter?.getTownSeniority(page, status.toString(), token, townStatus.toString())
    }

    /**
     * Any response to this request takes the page-1 path in dealResult, which rebuilds both the
     * podium and the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1

        mPresenter?.getTownSeniority(page, status.toString(), token, townStatus.toString())
    }

    /**
     * Returns true only when the value changes; it sends no request itself, so the new value is
     * used only on the next refresh, onRefresh or onLoadMore call.
     */
    fun setTownStatus(status: Int): Boolean {
        return if (townStatus == status) {
            false
        } else {
            townStatus = status
            true

        }
    }
}
