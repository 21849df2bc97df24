/*
 * Sends the help-run order requests through OkGo and passes each raw reply body to the view as an
 * HttpModel. The model's number tells the view which request answered: 0 for the order list, 1 for
 * the cancel setting, 2 for a status change and 3 for a cancellation. Every request posts a
 * parameter map and uses FIRST_CACHE_THEN_REQUEST. Location and the push registration id are read
 * from static fields of MyApplication and NewMainActivity when each request is built. Every
 * failure hides the loading dialog, but only the cancel-setting and status-change requests also
 * call httpError.
 */
package com.weltavel.runnering.presenter

import android.content.Context

import com.weltavel.runnering.activity.MyApplication
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.view.NewMainActivity
import com.weltavel.runnering.contract.DataContract
import com.weltavel.runnering.okhttp.OkHttpStringCallBack
import com.weltavel.runnering.utils.Constant
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response

import java.util.HashMap

/**
 * MVP模式中的P层，接受V层的调用，对数据进行处理
 * 帮我跑
 * 获取流水订单
 */
class HelpRunTabPresenter(
    val context: Context,
    val mView: DataContract.View<HttpModel>
) :
    DataContract.Presenter {

    /**
     * 获取是否可取消订单的配置
     */
    fun isCanCancel(openId: String) {
        val params = HashMap<String, String>()
        params["appopenid"] = openId
        OkGo.post<String>(Constant.GetConfigIsCancle)
            .params(params)
            .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
            .execute(object : OkHttpStringCallBack() {
                override fun onSuccess(response: Response<String>) {
                    mView.dismissLoading()// 隐藏等待框
                    // The body is passed on unparsed, so the view does the parsing.
                    mView.showDataInfo(HttpModel(1, response.body()))// 将获取的数据刷新到View显示
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismissLoading()// 隐藏等待框
                    // This request and the status change report a failure to the view through httpError.
                    mView.httpError()
                }
            })
    }

    /**
     * 改变帮我跑订单状态
     */
    fun changeOrderStatus(id: String, openId: String, token: String, status: String) {
        // Of the four requests, only this one shows the loading dialog itself, while all of them
        // hide it when they finish.
        mView.showLoading()
        val params = HashMap<String, String>()
        params["id"] = id
        params["appopenid"] = openId
        params["token"] = token
        // The coordinates are read when the request is built, not when it completes.
        params["lat"] = MyApplication.lat.toString()
        params["lnt"] = MyApplication.lng.toString()
        params["status"] = status
        params["runappid"] = NewMainActivity.registrationID
        OkGo.post<String>(Constant.ChangeRunOrderStatus)
            .params(params)
            .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
            .execute(object : OkHttpStringCallBack() {
                override fun onSuccess(response: Response<String>) {
                    mView.dismissLoading()// 隐藏等待框
                    // Every reply arrives through showDataInfo, so type 2 is what lets the view
                    // tell a status-change reply from the others.
                    mView.showDataInfo(HttpModel(2, response.body()))// 将获取的数据刷新到View显示
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismissLoading()// 隐藏等待框
                    mView.httpError()
                }
            })
    }


    /**
     * 取消订单 原因
     */
    fun cancelOrder(token: String, id: String, cancelText: String, openId: String, runId: String) {
        val params = HashMap<String, String>()
        params["id"] = id
        params["token"] = token
        params["cancel_text"] = cancelText
        params["appopenid"] = openId
        params["runid"] = runId
        OkGo.post<String>(Constant.CancleRunOrder)
            .params(params)
            .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
            .execute(object : OkHttpStringCallBack() {
                override fun onSuccess(response: Response<String>) {
                    mView.dismissLoading()// 隐藏等待框
                    // Type 3 marks the cancellation reply.
                    mView.showDataInfo(HttpModel(3, response.body()))// 将获取的数据刷新到View显示
                }

                // A failure here only hides the loading dialog, and the view gets no httpError.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismissLoading()// 隐藏等待框
                }
            })
    }


    /**
     * 获取订单列表
     * token: 验证
     * page:分页
     * status:订单状态
     * runid：跑单员id
     * runappid:推送注册id
     */
    fun getOrderList(token: String, intPage: Int, status: String, runId: String, openId: String) {
        // 帮我跑订单列表
        val params = HashMap<String, String>()
        // Trimming with it <= ' ' drops leading and trailing spaces and control characters, so "
        // abc\n" becomes "abc".
        params["token"] = token.trim { it <= ' ' }
        params["page"] = intPage.toString()
        params["status"] = status
        params["app"] = "1"
        params["appopenid"] = openId
        params["runid"] = runId
        params["lat"] = MyApplication.lat.toString()
        params["lng"] = MyApplication.lng.toString()
        // The push registration id is read from NewMainActivity's static field each time a list
        // request is built.
        params["runappid"] = NewMainActivity.registrationID
        OkGo.post<String>(Constant.RunOrderList)
            .params(params)
            .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
            .execute(object : OkHttpStringCallBack() {

                override fun onSuccess(response: Response<String>) {
                    mView.dismissLoading()// 隐藏等待框
                    // Type 0 marks an order-list reply.
                    mView.showDataInfo(HttpModel(0, response.body()))// 将获取的数据刷新到View显示
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismissLoading()// 隐藏等待框
                }
            })

    }

    /**
     * Both DataContract.Presenter entry points do nothing, so requests start only through the
     * named methods above.
     */
    override fun start(isUpdate: HashMap<String, String>?) {
    }

    override fun loadData(isUpdate: HashMap<String, String>?) {
    }

}
