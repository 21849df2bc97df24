/*
 * Shows a ranking loaded page by page through TownSeniorityPresenter. The first three entries of
 * page one fill a fixed three-slot podium (avatar, name, order count, town), and every later entry
 * goes into seniorityList, which backs the RecyclerView adapter. The calls must run in order:
 * getView binds the views, setListener reads the token from the multi-process MMKV "User" store
 * and builds the adapter, refresh layout and Glide options, and setData creates the presenter and
 * asks for page one. Pull-to-refresh sets page back to 1 and load-more increments it. The current
 * page then decides, in dealResult and httpError, whether a response replaces the content or is
 * appended.
 */
package com.weltavel.runnering.fragment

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

class TodaySeniorityFragment: MvpBaseFragment(),DataContract.View<HttpModel>,OnRefreshListener,OnLoadMoreListener {

    private var rv_list: RecyclerView? = null
    private var iv_one_run_man: XCRoundRectImageView? = null
    private var iv_two_run_man: XCRoundRectImageView? = null
    private var iv_three_run_man: XCRoundRectImageView? = null
    private var tv_one_run_man_name: TextView? = null
    private var tv_one_run_man_order_number: TextView? = null
    private var tv_one_town_name: TextView? = null
    private var tv_two_run_man_name: TextView? = null
    private var tv_two_run_man_order_number: TextView? = null
    private var tv_two_town_name: TextView? = null
    private var tv_three_run_man_name: TextView? = null
    private var tv_three_run_man_order_number: TextView? = null
    private var tv_three_town_name: TextView? = null
    private var mPresenter: TownSeniorityPresenter? = null
    private var mAdapter: SeniorListAdapter? = null
    /**
     * Sent as a string with every request. Only setTownStatus changes it.
     */
    private var townStatus: Int = 1
    private var token: String? = null

    private var listener:SeniorityFinishAnimationListenter? = null
    private var sr_refresh: SmartRefreshLayout? = null
    private var requestOptions: RequestOptions? = null
    /**
     * One-based. Page 1 means the podium is rebuilt and the list replaced; a higher page means
     * results are appended.
     */
    private var page: Int = 1
    /**
     * Always sent as "0", because nothing in this class reassigns it.
     */
    private var status: Int = 0
    /**
     * Holds only the entries below the podium. The adapter receives this same instance, and
     * setNewData is called after every change.
     */
    private var seniorityList: MutableList<SeniorityListModel.DataBean.DataListBean>? = ArrayList()

    override fun getLayoutResId(): Int = R.layout.fragment_today_seniority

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
        // The token is read only here. A token stored after setListener runs is not used until
        // this method runs again.
        val mmkv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE)
        token = mmkv.decodeString("token")
        mAdapter = SeniorListAdapter(R.layout.item__senior_list, seniorityList)
        rv_list?.layoutManager = LinearLayoutManager(activity)
        rv_list?.adapter = mAdapter
        rv_list?.isNestedScrollingEnabled = false
        iv_one_run_man?.setColor(R.color.white)
        iv_two_run_man?.setColor(R.color.white)
        iv_three_run_man?.setColor(R.color.white)

        rv_list?.isFocusable = false

        sr_refresh?.setRefreshHeader(ClassicsHeader(activity))
        sr_refresh?.setRefreshFooter(ClassicsFooter(activity))
        sr_refresh?.setOnRefreshListener(this)
        sr_refresh?.setOnLoadMoreListener(this)
        sr_refresh?.setEnableLoadMore(true)

        //设置Glide支持图片裁剪成圆形
        requestOptions = RequestOptions()
        // Used only where podium images are loaded straight through Glide. The image is
        // centre-cropped, then cut to a circle, and the default picture is shown on error. It must
        // be set before dealSeniority runs, since that method force-unwraps it.
        requestOptions?.centerCrop()
                ?.error(R.mipmap.icon_default_picturee)
                ?.transform(CircleCrop())
                ?.diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    /**
     * isNetWork is ignored. The request uses the current page, which is 1 on first load.
     */
    override fun setData(isNetWork: Boolean) {
        mPresenter = TownSeniorityPresenter(activity, this)
        mPresenter?.getTownSeniority(page,status.toString(),token,townStatus.toString())
    }

    override fun setPresenter(presenter: DataContract.Presenter?) {
    }

    override fun showDataInfo(t: HttpModel?) {
        // Only the raw result string is passed on. All parsing happens in dealResult.
        val result = t!!.result
        dealResult(result)
    }

    private fun dealResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            // Only code 1 updates the views. Any other code only ends the refresh indicator; a
            // parse error caught below leaves the list, the podium and the indicator untouched.
            if (code == 1) {
                // For page 1 the list is cleared before dealSeniority runs, because dealSeniority
                // appends whatever is left after the podium. Without the clear, old entries would
                // stay above the new ones.
                if (page == 1) {
                    sr_refresh?.finishRefresh()
                    seniorityList?.clear()
                } else {
                    sr_refresh?.finishLoadMore()
                }
                // The same string is parsed a second time, now by Gson into the model. data.data
                // is the list of ranked entries.
                val infoModel = Gson().fromJson(result, SeniorityListModel::class.java)
                val data = infoModel.data.data
                if (page == 1) {
                    dealSeniority(data)
                } else {
                    // Later pages are appended whole, so none of their entries reach the podium.
                    // An empty page leaves the list unchanged, and the hint reflects the total
                    // size.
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

    /**
     * The indicator finishes with a failure flag. For load-more the page is stepped back, so the
     * next load-more asks for the same page again. For example, page 3 fails, page becomes 2, and
     * the next load-more requests 3 again.
     */
    override fun httpError() {
        if (page == 1) {
            sr_refresh?.finishRefresh(false)
        } else {
            sr_refresh?.finishLoadMore(false)
            page--
        }
        // The toast is shown only while the fragment is attached and its activity is not
        // finishing, so a context exists for it.
        if (isAdded && activity != null && !activity!!.isFinishing) {
            ToastUtils.showToast(activity, R.string.http_error)
        }
    }

    /**
     * Fills podium slots from up to the first three entries. Empty slots get the placeholder name
     * and the default image. The podium entries are then removed from list, so only the rest are
     * appended. With 5 entries, slots 1 to 3 take entries 0 to 2 and seniorityList gains entries 3
     * and 4. With 2 entries, both go to the podium and nothing is appended, so the hint is shown.
     */
    private fun dealSeniority(list: MutableList<SeniorityListModel.DataBean.DataListBean>) {
        when (list.size) {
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
                // Default images use requestOptions, so they get the same circle crop as real
                // avatars.
                Glide.with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_one_run_man!!)
                Glide.with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_two_run_man!!)
                Glide.with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_three_run_man!!)
            }
            1 -> {
                tv_one_run_man_name?.text = list[0].username
                // The order count is turned into text with the suffix "单".
                tv_one_run_man_order_number?.text = list[0].order_count.toString() + "单"
                tv_one_town_name?.text = list[0].town_name
                // With one or two entries, avatars go through GlideUtils.displayCircleItem. With
                // three or more, they are loaded directly with requestOptions.
                GlideUtils.displayCircleItem(activity, list[0].headimgurl, iv_one_run_man)
                Glide.with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_two_run_man!!)
                Glide.with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_three_run_man!!)
                tv_two_run_man_name?.text = "虚位以待"
                tv_two_run_man_order_number?.text = ""
                tv_two_town_name?.text = ""
                tv_three_run_man_name?.text = "虚位以待"
                tv_three_run_man_order_number?.text = ""
                tv_three_town_name?.text = ""
                // The only entry is already on the podium, so nothing is left to append.
                list.clear()
            }
            2 -> {
                tv_one_run_man_name?.text = list[0].username
                tv_one_run_man_order_number?.text = list[0].order_count.toString() + "单"
                tv_one_town_name?.text = list[0].town_name
                GlideUtils.displayCircleItem(activity, list[0].headimgurl, iv_one_run_man)

                tv_two_run_man_name?.text = list[1].username
                tv_two_run_man_order_number?.text = list[1].order_count.toString() + "单"
                tv_two_town_name?.text = list[1].town_name
                GlideUtils.displayCircleItem(activity, list[1].headimgurl, iv_two_run_man)

                tv_three_run_man_name?.text = "虚位以待"
                tv_three_run_man_order_number?.text = ""
                tv_three_town_name?.text = ""
                Glide.with(this)
                        .load(R.mipmap.icon_default_picturee)
                        .apply(requestOptions!!)
                        .into(iv_three_run_man!!)
                list.clear()
            }
            else -> {
                tv_one_run_man_name?.text = list[0].username
                tv_one_run_man_order_number?.text = list[0].order_count.toString() + "单"
                tv_one_town_name?.text = list[0].town_name
                tv_two_run_man_name?.text = list[1].username
                tv_two_run_man_order_number?.text = list[1].order_count.toString() + "单"
                tv_two_town_name?.text = list[1].town_name
                tv_three_run_man_name?.text = list[2].username
                tv_three_run_man_order_number?.text = list[2].order_count.toString() + "单"
                tv_three_town_name?.text = list[2].town_name
                Glide.with(this)
                        .load(list[0].headimgurl)
                        .apply(requestOptions!!)
                        .into(iv_one_run_man!!)
                Glide.with(this)
                        .load(list[1].headimgurl)
                        .apply(requestOptions!!)
                        .into(iv_two_run_man!!)
                Glide.with(this)
                        .load(list[2].headimgurl)
                        .apply(requestOptions!!)
                        .into(iv_three_run_man!!)
                // Each removeAt(0) shifts the remaining entries down, so three calls drop exactly
                // entries 0, 1 and 2.
                list.removeAt(0)
                list.removeAt(0)
                list.removeAt(0)
            }
        }
        // By this point list holds only entries beyond the third, and it is empty when there were
        // fewer than four.
        seniorityList?.addAll(list)
        // The hint is visible only when nothing remains below the podium.
        if (seniorityList?.size == 0) {
            view!!.findViewById<TextView>(R.id.tv_list_hint).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tv_list_hint).visibility = View.GONE
        }
        mAdapter?.setNewData(seniorityList)
    }

    override fun loadSessionToken(): String {
        TODO("not implemented")
    }

    override fun loadUserToken(): String {
        TODO("not implemented")
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
    }

    /**
     * Sends the same request as onRefresh, but can be called from outside. It does nothing until
     * setData has created the presenter.
     */
    fun refresh() {
        page = 1
        mPresenter?.getTownSeniority(page,status.toString(),token,townStatus.toString())
    }

    fun loadMore() {
        // The page is incremented before the request. httpError undoes the increment if the
        // request fails.
        page++
        mPresenter?.getTownSeniority(page,status.toString(),token,townStatus.toString())
    }

    fun setListener(listenter: SeniorityFinishAnimationListenter) {
        listener = listenter
    }

    /**
     * Called by the SmartRefreshLayout footer. It follows the same page rule as loadMore.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        mPresenter?.getTownSeniority(page,status.toString(),token,townStatus.toString())
    }

    /**
     * Setting page to 1 makes dealResult clear the list and rebuild the podium from the response.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mPresenter?.getTownSeniority(page,status.toString(),token,townStatus.toString())
    }

    /**
     * Only stores the value and sends no request. It returns true when the value changed, so the
     * caller can decide whether to call refresh.
     */
    fun setTownStatus(status: Int):Boolean{
        if (townStatus == status){
            return false
        }else{
            townStatus = status
            return true
        }
    }
}
