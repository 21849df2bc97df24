/*
 * Sends the app's order requests to the API service and hands each reply to whichever listener
 * fields are set when the reply arrives. A screen first registers one or more listener interfaces
 * through the setters and then calls a request method. Most request methods call showLoading on
 * the listeners they target and build a map of String parameters. They then run the Rx call on the
 * io scheduler and handle the result on the Android main thread. A reply is passed on either as
 * raw body text, or parsed into DefaultSuccessModel and passed on only when the parse gives
 * non-null. The fields are read again inside each result lambda, so a listener set or replaced
 * while a request is in flight gets the dismissLoading and the result, and one request can reach
 * several listener types at once.
 */
package app.order

import android.annotation.SuppressLint
import android.util.Log
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import app.network.ApiProvider
import app.network.GsonUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 订单相关请求
 */
class OrderRepository() {
    /**
     * 接单回调
     */
    private var runOrderCallback: RunOrderCallback? = null

    /**
     * Fed by loadDeliveryOrderPage and loadRunOrderDeal. Text methods get the raw response body.
     * onRunModelLoaded is called only after the model parsed to non-null.
     */
    interface RunOrderCallback {

        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun dismissLoading()


        /**
         * 接单结果
         * @param model DefaultSuccessModel
         */
        fun onRunModelLoaded(model: DefaultSuccessModel)

        /**
         * 加载接单列表
         * @param text String
         */
        fun onRunTextLoaded(text: String)

        /**
         * 出现错误
         * @param throwable Throwable
         */
        fun onError(throwable: Throwable)
    }

    /**
     * 跑腿回调
     */
    private var runOrderDealCallback: RunOrderDealCallback? = null

    /**
     * Listener for runner order handling. Status updates, delivery confirmation, acceptance and
     * transfers arrive as parsed models. Lists by status, the runner list, the cancel reply and
     * the upload reply arrive as raw text. onRunDealLoaded serves both updateRunOrderStatus and
     * confirmRunOrderDelivery, so the listener can't tell from the call which of the two finished.
     */
    interface RunOrderDealCallback {

        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun dismissLoading()

        /**
         * 操作订单模型
         * @param model DefaultSuccessModel
         */
        fun onRunDealLoaded(model: DefaultSuccessModel)

        /**
         * 订单状态
         * @param model DefaultSuccessModel
         */
        fun onRunDealStatusLoaded(model: DefaultSuccessModel)

        /**
         * 转单信息
         * @param text String
         */
        fun onRunDealInfoText(text: String)

        /**
         * 取消订单成功
         * @param text String
         */
        fun onRunDealTextLoaded(text: String)

        /**
         * 处理转单结果
         * @param model DefaultSuccessModel
         */

        fun onRunDealActionDone(model: DefaultSuccessModel)

        /**
         * 转单结果
         * @param model DefaultSuccessModel
         */

        fun onRunDealUpdated(model: DefaultSuccessModel)

        /**
         * 订单列表
         * @param text String
         */

        fun onRunDealMessageLoaded(text: String)

        /**
         * 图片上传结果
         * @param text String
         */
        fun onRunDealPictureUploaded(text: String)

        /**
         * 出现异常
         * @param throwable Throwable
         */
        fun onError(throwable: Throwable)
    }

    /**
     * 订单回调
     */
    private var deliveryOrderCallback: DeliveryOrderCallback? = null

    /**
     * Fed by loadRunOrderList through onTextLoaded and loadDeliveryOrderDetail through onTextUpdated.
     * It also receives errors from several requests whose results go to the list listener.
     */
    interface DeliveryOrderCallback {

        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun dismissLoading()

        /**
         * 订单列表
         * @param text String
         */
        fun onTextLoaded(text: String)

        /**
         * 订单详情
         * @param text String
         */
        fun onTextUpdated(text: String)

        /**
         * 出现错误
         * @param throwable Throwable
         */
        fun onError(throwable: Throwable)
    }

    /**
     * 订单列表回调
     */
    private var deliveryOrderListCallback: DeliveryOrderListCallback? = null

    /**
     * Gets parsed models from updateDeliveryOrderStatus, transferRunOrder and
     * updateRunOrderAction. It gets raw text from loadRunOrderDetail, cancelDeliveryOrder,
     * loadRunOrderListByStatus and submitOrderVerification. Its onError is called only by
     * updateDeliveryOrderStatus and loadRunOrderListByStatus. When the other requests fail, it
     * only receives dismissLoading.
     */
    interface DeliveryOrderListCallback {

        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun dismissLoading()

        /**
         * 更新状态结果
         * @param model DefaultSuccessModel
         */
        fun onOrderDetailLoaded(model: DefaultSuccessModel)

        /**
         * 转单信息
         * @param text String
         */
        fun onOrderInfoText(text: String)

        /**
         * 取消成功
         * @param text String
         */
        fun onOrderTextLoaded(text: String)

        /**
         * 处理转单结果
         * @param model DefaultSuccessModel
         */
        fun onActionDone(model: DefaultSuccessModel)

        /**
         * 转单结果
         * @param model DefaultSuccessModel
         */
        fun onOrderUpdated(model: DefaultSuccessModel)

        /**
         * 出现错误
         * @param throwable Throwable
         */
        fun onError(throwable: Throwable)

        /**
         * 订单列表
         * @param text String
         */
        fun onOrderListLoaded(text: String)

        /**
         * 订单验证结果
         * @param text String
         */
        fun onOrderMessage(text: String)
    }

    /**
     * 订单详情回调
     */
    private var deliveryOrderDetailCallback: DeliveryOrderDetailCallback? = null

    /**
     * The parameters are declared nullable, but this class passes only non-null values.
     * onDetailLoaded is reached only after a null check, and each text comes from
     * ResponseBody.string(). It is fed by updateDeliveryOrderStatus, submitOrderVerification,
     * loadDeliveryOrderDetail and loadDeliveryOrderTrack.
     */
    interface DeliveryOrderDetailCallback {

        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun dismissLoading()

        /**
         * 更新状态结果
         * @param model DefaultSuccessModel
         */
        fun onDetailLoaded(model: DefaultSuccessModel?)

        /**
         * 详情信息
         * @param text String
         */
        fun onDetailTextLoaded(text: String?)

        /**
         * 订单详情
         * @param text String
         */
        fun onDetailTextUpdated(text: String?)

        /**
         * 出现错误
         */
        fun onError(throwable: Throwable)

        /**
         * 订单验证结果
         * @param text String
         */
        fun onDetailMessageLoaded(text: String?)
    }

    /**
     * 留言回调
     */
    private var deliveryLeaveMessageCallback: DeliveryLeaveMessageCallback? = null

    /**
     * loadOrderList feeds onLeaveMessageDetailLoaded. loadLeaveMessageDetail and
     * loadLeaveMessageList both feed onLeaveMessageLoaded. Both submit methods feed
     * onLeaveMessageSubmitted, and uploadPicture feeds onPictureUploaded. Every payload is the
     * unparsed response body.
     */
    interface DeliveryLeaveMessageCallback {

        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun dismissLoading()

        /**
         * 留言详情
         * @param text String
         */
        fun onLeaveMessageLoaded(text: String)

        /**
         * 留言列表
         * @param text String
         */
        fun onLeaveMessageDetailLoaded(text: String)

        /**
         * 提交完成
         * @param text String
         */
        fun onLeaveMessageSubmitted(text: String)

        /**
         * 图片上传结果
         * @param text String
         */
        fun onPictureUploaded(text: String)

        /**
         * 出现错误
         * @param throwable Throwable
         */
        fun onError(throwable: Throwable)
    }

    /**
     * 跑腿订单详情回调
     */
    private var runOrderDetailCallback: RunOrderDetailCallback? = null

    /**
     * onRunDetailUpdated takes a non-null model and is called from loadRunOrderDeal only after the
     * parsed model is checked for null.
     */
    interface RunOrderDetailCallback {

        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun dismissLoading()

        /**
         * 操作订单结果
         * @param model DefaultSuccessModel
         */
        fun onRunDetailLoaded(model: DefaultSuccessModel)

        /**
         * 图片上传结果
         * @param text String
         */
        fun onRunDetailTextLoaded(text: String)

        /**
         * 订单详情
         * @param text String
         */
        fun onRunDetailTextUpdated(text: String)

        /**
         * 接单结果
         * @param model DefaultSuccessModel
         */
        fun onRunDetailUpdated(model: DefaultSuccessModel)

        /**
         * 取消订单结果
         * @param text String
         */
        fun onRunDetailMessage(text: String)

        /**
         * 出现错误
         * @param throwable Throwable
         */
        fun onError(throwable: Throwable)
    }

    /**
     * Api
     */
    private val api = ApiProvider.getApiService()

    /**
     * 设置接单回调
     * @param runOrderCallback RunOrderCallback
     */
    public fun setRunOrderCallback(runOrderCallback: RunOrderCallback) {
        // Overwrites any earlier listener. The parameter is non-null and no setter clears a field,
        // so a registered listener stays referenced here until another one replaces it.
        this.runOrderCallback = runOrderCallback
    }

    /**
     * 加载接单列表
     * @param page Int
     */
    @SuppressLint("CheckResult")
    public fun loadDeliveryOrderPage(page: Int) {
        // Builds the query for this page load. For example, page 2 becomes "2", status and app are
        // both fixed at "1", and lat and lng are App's values at call time turned into text with
        // toString.
        val params = hashMapOf<String, String>()
        params["page"] = page.toString()
        params["status"] = "1"
        params["app"] = "1"
        params["lat"] = App.latitude.toString()
        params["lng"] = App.longitude.toString()

        // Neither showLoading nor dismissLoading is called for this load. The returned Disposable
        // is dropped, which is why CheckResult is suppressed, so this class has no handle to
        // cancel the request.
        api.fetchRunOrderList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { responseBody ->
                val respInfo = responseBody.string()
                // The body is read once into a String and passed on without parsing. Splitting it
                // into pages or statuses is left to the listener.
                runOrderCallback?.onRunTextLoaded(respInfo)
            }, { throwable ->
                runOrderCallback?.onError(throwable)
            })
    }

    /**
     * 按状态加载接单列表
     * @param page Int
     * @param status String
     */
    @SuppressLint("CheckResult")
    public fun loadDeliveryOrderPageByStatus(page: Int, status: String) {
        // Same keys as loadDeliveryOrderPage except that status comes from the caller. For
        // example, page 1 with status "2" sends page="1" and status="2" along with app="1" and the
        // current location.
        val params = hashMapOf<String, String>()
        params["page"] = page.toString()
        params["status"] = status
        params["app"] = "1"
        params["lat"] = App.latitude.toString()
        params["lng"] = App.longitude.toString()

        // This uses the same endpoint as loadDeliveryOrderPage, but results go to runOrderDealCallback,
        // not runOrderCallback.
        api.fetchRunOrderList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { responseBody ->
                val respInfo = responseBody.string()
                // The text reaches onRunDealMessageLoaded, the same method that
                // loadRunOrderPageByStatus uses.
                runOrderDealCallback?.onRunDealMessageLoaded(respInfo)
            }, { throwable ->
                runOrderDealCallback?.onError(throwable)
            })
    }

    /**
     * 设置跑腿回调
     * @param runOrderDealCallback RunOrderDealCallback
     */
    public fun setRunOrderDealCallback(runOrderDealCallback: RunOrderDealCallback) {
        // Replaces the listener used by the deal, transfer, status and upload requests. It does
        // not affect runOrderCallback.
        this.runOrderDealCallback = runOrderDealCallback
    }

    /**
     * 设置跑腿订单详情回调
     * @param runOrderDetailCallback RunOrderDetailCallback
     */
    public fun setRunOrderDetailCallback(runOrderDetailCallback: RunOrderDetailCallback) {
        // The detail listener is shared with loadRunOrderDeal, cancelRunOrder, the status updates
        // and uploadPicture. Registering here makes a screen receive results from all of those.
        this.runOrderDetailCallback = runOrderDetailCallback
    }

    /**
     * 接单
     * @param orderId String
     */
    @SuppressLint("CheckResult")
    public fun loadRunOrderDeal(orderId: String) {
        // Each showLoading happens only for a listener already set. Later, each listener present
        // at reply time gets dismissLoading and the same parsed model.
        runOrderCallback?.showLoading()
        runOrderDetailCallback?.showLoading()
        runOrderDealCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        // Only the order id is sent. Unlike the list and detail loads, no location keys are
        // included.
        api.acceptRunOrder(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                runOrderCallback?.dismissLoading()
                runOrderDetailCallback?.dismissLoading()
                runOrderDealCallback?.dismissLoading()
                val respInfo = responseBody.string()
                // The code checks GsonUtils.fromJson's result for null, and only a non-null model
                // goes on to the listeners.
                val gson = GsonUtils.fromJson(respInfo, DefaultSuccessModel::class.java)
                if (gson != null) {
                    // The same model goes out through three differently named methods:
                    // onRunModelLoaded, onRunDetailUpdated and onRunDealStatusLoaded. The
                    // interface doc comments give this method's purpose as accepting an order.
                    runOrderCallback?.onRunModelLoaded(gson)
                    runOrderDetailCallback?.onRunDetailUpdated(gson)
                    runOrderDealCallback?.onRunDealStatusLoaded(gson)
                }
            }, { throwable ->
                runOrderCallback?.dismissLoading()
                // On failure, each listener in turn receives dismissLoading and then onError with
                // the same Throwable instance.
                runOrderCallback?.onError(throwable)
                runOrderDetailCallback?.dismissLoading()
                runOrderDetailCallback?.onError(throwable)
                runOrderDealCallback?.dismissLoading()
                runOrderDealCallback?.onError(throwable)
            })
    }

    /**
     * 加载接单详情
     * @param orderId String
     */
    @SuppressLint("CheckResult")
    public fun loadRunOrderLocation(orderId: String) {
        // Only the detail listener is involved. The order id and the current lat and lng are sent,
        // and the raw reply goes to onRunDetailTextUpdated.
        runOrderDetailCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        params["lat"] = App.latitude.toString()
        params["lng"] = App.longitude.toString()
        api.fetchRunOrderDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                runOrderDetailCallback?.dismissLoading()
                val respInfo = responseBody.string()
                runOrderDetailCallback?.onRunDetailTextUpdated(respInfo)
            }, { throwable ->
                runOrderDetailCallback?.dismissLoading()
                runOrderDetailCallback?.onError(throwable)
            })
    }

    /**
     * 加载接单营运状态
     * @param orderId String
     */
    @SuppressLint("CheckResult")
    public fun getOrderDetail(orderId: String) {
        // The parameters are exactly those of loadRunOrderLocation: id, lat and lng. Only the
        // endpoint differs.
        runOrderDetailCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        params["lat"] = App.latitude.toString()
        params["lng"] = App.longitude.toString()
        // The status comes from fetchServiceOrderDetail but is delivered through
        // onRunDetailTextUpdated. That is the same method loadRunOrderLocation uses, so the listener
        // receives both payloads there.
        api.fetchServiceOrderDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                runOrderDetailCallback?.dismissLoading()
                // The text is not parsed here, so any status field is read by the listener.
                val respInfo = responseBody.string()
                runOrderDetailCallback?.onRunDetailTextUpdated(respInfo)
            }, { throwable ->
                runOrderDetailCallback?.dismissLoading()
                runOrderDetailCallback?.onError(throwable)
            })
    }

    /**
     * 取消接单请求
     * @param orderId String
     * @param cancelText String
     */
    @SuppressLint("CheckResult")
    public fun cancelRunOrder(orderId: String, cancelText: String) {
        // Loading is shown on both the deal and detail listeners. cancel_text is sent exactly as
        // given, including an empty string.
        runOrderDealCallback?.showLoading()
        runOrderDetailCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        params["cancel_text"] = cancelText
        api.cancelRunOrder(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                runOrderDetailCallback?.dismissLoading()
                // The reply is not parsed. The detail listener is dismissed and notified first,
                // then the deal listener gets the same string through onRunDealTextLoaded.
                val respInfo = responseBody.string()
                runOrderDetailCallback?.onRunDetailMessage(respInfo)
                runOrderDealCallback?.dismissLoading()
                runOrderDealCallback?.onRunDealTextLoaded(respInfo)
            }, { throwable ->
                runOrderDetailCallback?.dismissLoading()
                runOrderDetailCallback?.onError(throwable)
                runOrderDealCallback?.dismissLoading()
                runOrderDealCallback?.onError(throwable)
            })
    }

    /**
     * 更新接单状态
     * @param orderId String
     * @param status String
     * @param headerImageUrl String?
     */
    @SuppressLint("CheckResult")
    public fun updateRunOrderStatus(
        orderId: String,
        status: String,
        headerImageUrl: String? = null,
    ) {
        // The deal and detail listeners both show loading. Both later receive the same parsed
        // model through onRunDealLoaded and onRunDetailLoaded.
        runOrderDealCallback?.showLoading()
        runOrderDetailCallback?.showLoading()
        // Keys: id and the caller's status, plus app="1" and the current location, which
        // confirmRunOrderDelivery does not send.
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        params["status"] = status
        params["app"] = "1"
        params["lat"] = App.latitude.toString()
        params["lng"] = App.longitude.toString()
        // message_img is added only for a non-empty URL. A null value (the default) or "" leaves
        // the key out, while "a.png" sends message_img="a.png".
        if (headerImageUrl != null && headerImageUrl.isNotEmpty()) {
            params["message_img"] = headerImageUrl
        }
        // This method calls api.updateRunOrder. confirmRunOrderDelivery calls
        // api.updateRunOrderStatus, so the method names and endpoint names cross over.
        api.updateRunOrder(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ responseBody ->
            runOrderDealCallback?.dismissLoading()
            runOrderDetailCallback?.dismissLoading()
            val respInfo = responseBody.string()
            // Only a non-null parsed model is forwarded. Otherwise the listeners see only the
            // dismissals above.
            val gson = GsonUtils.fromJson(respInfo, DefaultSuccessModel::class.java)
            if (gson != null) {
                runOrderDealCallback?.onRunDealLoaded(gson)
                runOrderDetailCallback?.onRunDetailLoaded(gson)
            }
        }, { throwable ->
            runOrderDealCallback?.dismissLoading()
            runOrderDealCallback?.onError(throwable)
            runOrderDetailCallback?.dismissLoading()
            runOrderDetailCallback?.onError(throwable)
        })
    }

    /**
     * 确认接单交货
     * @param orderId String
     * @param code String
     */
    @SuppressLint("CheckResult")
    public fun confirmRunOrderDelivery(orderId: String, code: String) {
        // Shows loading on the deal and detail listeners. The result goes to the same
        // onRunDealLoaded and onRunDetailLoaded methods used by updateRunOrderStatus.
        runOrderDealCallback?.showLoading()
        runOrderDetailCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        // status is fixed at "3" and the caller's code travels as get_code. No app or location
        // keys are sent.
        params["status"] = "3"
        params["get_code"] = code
        api.updateRunOrderStatus(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({ responseBody ->
                runOrderDealCallback?.dismissLoading()
                runOrderDetailCallback?.dismissLoading()
                val respInfo = responseBody.string()
                val gson = GsonUtils.fromJson(respInfo, DefaultSuccessModel::class.java)
                // Same null rule as the other model results: only a non-null parse is forwarded,
                // to both listeners.
                if (gson != null) {
                    runOrderDealCallback?.onRunDealLoaded(gson)
                    runOrderDetailCallback?.onRunDetailLoaded(gson)
                }
            }, { throwable ->
                runOrderDealCallback?.dismissLoading()
                runOrderDealCallback?.onError(throwable)
                runOrderDetailCallback?.dismissLoading()
                runOrderDetailCallback?.onError(throwable)
            })
    }

    /**
     * 转移接单
     * @param runId String
     * @param orderId String
     * @param transferReason String
     * @param transferRunId String
     */
    @SuppressLint("CheckResult")
    public fun transferRunOrder(runId: String, orderId: String, transferReason: String, transferRunId: String) {
        // Only the list listener shows loading. On success it alone receives the parsed model
        // through onOrderUpdated.
        deliveryOrderListCallback?.showLoading()
        val params = hashMapOf<String, String>()
        // The four values are passed through unchanged as runid, order_id, transfer_text and
        // transfer_runid.
        params["runid"] = runId
        params["order_id"] = orderId
        params["transfer_text"] = transferReason
        params["transfer_runid"] = transferRunId
        api.postTransferOrder(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryOrderListCallback?.dismissLoading()
                val respInfo = responseBody.string()
                val gson = GsonUtils.fromJson(respInfo, DefaultSuccessModel::class.java)
                if (gson != null) {
                    deliveryOrderListCallback?.onOrderUpdated(gson)
                }
            }, { throwable ->
                deliveryOrderCallback?.dismissLoading()
                deliveryOrderListCallback?.dismissLoading()
                deliveryOrderCallback?.onError(throwable)
            })
    }

    /**
     * 转移跑腿订单
     * @param runId String
     * @param orderId String
     * @param transferReason String
     * @param transferRunId String
     */
    @SuppressLint("CheckResult")
    public fun transferRunDeal(runId: String, orderId: String, transferReason: String, transferRunId: String) {
        // Takes the same four inputs and keys as transferRunOrder, but posts to
        // postErrandTransferOrder. Only the deal listener is used, with success through
        // onRunDealUpdated.
        runOrderDealCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["runid"] = runId
        params["order_id"] = orderId
        params["transfer_text"] = transferReason
        params["transfer_runid"] = transferRunId
        api.postErrandTransferOrder(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                runOrderDealCallback?.dismissLoading()
                val respInfo = responseBody.string()
                val gson = GsonUtils.fromJson(respInfo, DefaultSuccessModel::class.java)
                if (gson != null) {
                    runOrderDealCallback?.onRunDealUpdated(gson)
                }
            }, { throwable ->
                runOrderDealCallback?.dismissLoading()
                runOrderDealCallback?.onError(throwable)
            })
    }

    /**
     * 处理转单
     * @param runId String
     * @param orderId String
     * @param type String
     */
    @SuppressLint("CheckResult")
    public fun updateRunOrderAction(runId: String, orderId: String, type: String) {
        // Answers a transfer for the list side. type is sent unchanged as act, and success reaches
        // onActionDone only when the parse is non-null.
        deliveryOrderListCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["runid"] = runId
        params["order_id"] = orderId
        params["act"] = type
        api.updateTransferOrder(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryOrderListCallback?.dismissLoading()
                val respInfo = responseBody.string()
                val gson = GsonUtils.fromJson(respInfo, DefaultSuccessModel::class.java)
                if (gson != null) {
                    deliveryOrderListCallback?.onActionDone(gson)
                }
            }, { throwable ->
                deliveryOrderCallback?.dismissLoading()
                deliveryOrderListCallback?.dismissLoading()
                deliveryOrderCallback?.onError(throwable)
            })
    }

    /**
     * 处理跑腿转单
     * @param runId String
     * @param orderId String
     * @param type String
     */
    @SuppressLint("CheckResult")
    public fun updateRunDealAction(runId: String, orderId: String, type: String) {
        // The deal-side version of updateRunOrderAction. It sends the same runid, order_id and act
        // keys to updateErrandTransferOrder and passes the parsed model to onRunDealActionDone.
        runOrderDealCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["runid"] = runId
        params["order_id"] = orderId
        params["act"] = type
        api.updateErrandTransferOrder(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                runOrderDealCallback?.dismissLoading()
                val respInfo = responseBody.string()
                val gson = GsonUtils.fromJson(respInfo, DefaultSuccessModel::class.java)
                if (gson != null) {
                    runOrderDealCallback?.onRunDealActionDone(gson)
                }
            }, { throwable ->
                runOrderDealCallback?.dismissLoading()
                runOrderDealCallback?.onError(throwable)
            })
    }

    /**
     * 加载转单信息
     * @param runId String
     */
    @SuppressLint("CheckResult")
    public fun loadRunOrderDetail(runId: String) {
        // This only fetches the runner list for runid. The same text is offered to both the deal
        // listener and the list listener.
        deliveryOrderListCallback?.showLoading()
        // Both listeners show loading because both may receive the reply.
        runOrderDealCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["runid"] = runId
        api.fetchRunnerList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryOrderListCallback?.dismissLoading()
                runOrderDealCallback?.dismissLoading()
                val respInfo = responseBody.string()
                // The deal listener is notified before the list listener. Both get the identical
                // raw string.
                runOrderDealCallback?.onRunDealInfoText(respInfo)
                deliveryOrderListCallback?.onOrderInfoText(respInfo)
            }, { throwable ->
                deliveryOrderCallback?.dismissLoading()
                deliveryOrderListCallback?.dismissLoading()
                runOrderDealCallback?.dismissLoading()
                deliveryOrderCallback?.onError(throwable)
                runOrderDealCallback?.onError(throwable)
            })
    }

    /**
     * 设置订单回调
     * @param deliveryOrderCallback DeliveryOrderCallback
     */
    public fun setDeliveryOrderCallback(deliveryOrderCallback: DeliveryOrderCallback) {
        // Registers the listener used by loadRunOrderList and loadDeliveryOrderDetail. It also
        // receives several errors from list-side requests.
        this.deliveryOrderCallback = deliveryOrderCallback
    }

    /**
     * 设置订单列表回调
     * @param deliveryOrderCallback DeliveryOrderListCallback
     */
    public fun setDeliveryOrderListCallback(deliveryOrderCallback: DeliveryOrderListCallback) {
        // Despite the parameter name, this writes only deliveryOrderListCallback.
        // deliveryOrderCallback is left unchanged.
        this.deliveryOrderListCallback = deliveryOrderCallback
    }

    /**
     * 设置交货订单细节
     * @param deliveryOrderDetailCallback DeliveryOrderDetailCallback
     */
    public fun setDeliveryOrderDetailCallback(deliveryOrderDetailCallback: DeliveryOrderDetailCallback) {
        // The detail listener is reached by the delivery status update, verification, detail and
        // track requests.
        this.deliveryOrderDetailCallback = deliveryOrderDetailCallback
    }

    /**
     * 设置留言回调
     * @param deliveryLeaveMessageCallback DeliveryLeaveMessageCallback
     */
    public fun setDeliveryLeaveMessageCallback(deliveryLeaveMessageCallback: DeliveryLeaveMessageCallback) {
        // The message listener is also reached by uploadPicture, along with the run deal and run
        // detail listeners.
        this.deliveryLeaveMessageCallback = deliveryLeaveMessageCallback
    }

    /**
     * 加载留言列表
     */
    @SuppressLint("CheckResult")
    public fun loadOrderList() {
        // Sends an empty parameter map. The raw list text goes to onLeaveMessageDetailLoaded,
        // while both single-order loaders use onLeaveMessageLoaded.
        deliveryLeaveMessageCallback?.showLoading()
        val params = hashMapOf<String, String>()
        api.fetchLeaveMessageList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryLeaveMessageCallback?.dismissLoading()
                val respInfo = responseBody.string()
                deliveryLeaveMessageCallback?.onLeaveMessageDetailLoaded(respInfo)
            }, { throwable ->
                deliveryLeaveMessageCallback?.dismissLoading()
                deliveryLeaveMessageCallback?.onError(throwable)
            })
    }

    /**
     * 提交留言
     * @param orderId String
     * @param leaveMessageText String
     * @param pictureId String
     */
    @SuppressLint("CheckResult")
    public fun submitDeliveryLeaveMessage(orderId: String, leaveMessageText: String, pictureId: String) {
        // Both submit methods send type "0", and both load methods send type "1". message_img is
        // always included, even when pictureId is empty.
        deliveryLeaveMessageCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        params["type"] = "0"
        params["message_content"] = leaveMessageText
        params["message_img"] = pictureId
        // The only difference from submitRunLeaveMessage is the endpoint: editRunMessage here,
        // saveMessage there. Both report through onLeaveMessageSubmitted.
        api.editRunMessage(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryLeaveMessageCallback?.dismissLoading()
                val respInfo = responseBody.string()
                deliveryLeaveMessageCallback?.onLeaveMessageSubmitted(respInfo)
            }, { throwable ->
                deliveryLeaveMessageCallback?.dismissLoading()
                deliveryLeaveMessageCallback?.onError(throwable)
            })
    }

    /**
     * 加载留言详情
     * @param orderId String
     */
    @SuppressLint("CheckResult")
    public fun loadLeaveMessageDetail(orderId: String) {
        // Sends the same id and type "1" as loadLeaveMessageList but calls editMessage instead of
        // fetchRunMessage. Both deliver to onLeaveMessageLoaded, so the listener can't tell the
        // two replies apart.
        deliveryLeaveMessageCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        params["type"] = "1"
        api.editMessage(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryLeaveMessageCallback?.dismissLoading()
                val respInfo = responseBody.string()
                deliveryLeaveMessageCallback?.onLeaveMessageLoaded(respInfo)
            }, { throwable ->
                deliveryLeaveMessageCallback?.dismissLoading()
                deliveryLeaveMessageCallback?.onError(throwable)
            })
    }

    /**
     * 加载跑腿留言详情
     * @param orderId String
     */
    @SuppressLint("CheckResult")
    public fun loadLeaveMessageList(orderId: String) {
        // The run-side message load. Its result arrives through the same onLeaveMessageLoaded as
        // loadLeaveMessageDetail.
        deliveryLeaveMessageCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        params["type"] = "1"
        api.fetchRunMessage(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryLeaveMessageCallback?.dismissLoading()
                val respInfo = responseBody.string()
                deliveryLeaveMessageCallback?.onLeaveMessageLoaded(respInfo)
            }, { throwable ->
                deliveryLeaveMessageCallback?.dismissLoading()
                deliveryLeaveMessageCallback?.onError(throwable)
            })
    }

    /**
     * 提交跑腿留言
     * @param orderId String
     * @param leaveMessageText String
     * @param pictureId String
     */
    @SuppressLint("CheckResult")
    public fun submitRunLeaveMessage(orderId: String, leaveMessageText: String, pictureId: String) {
        // Shows loading on the message listener. It sends id, type "0", message_content and
        // message_img to saveMessage.
        deliveryLeaveMessageCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        params["type"] = "0"
        params["message_content"] = leaveMessageText
        params["message_img"] = pictureId
        api.saveMessage(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryLeaveMessageCallback?.dismissLoading()
                val respInfo = responseBody.string()
                deliveryLeaveMessageCallback?.onLeaveMessageSubmitted(respInfo)
            }, { throwable ->
                deliveryLeaveMessageCallback?.dismissLoading()
                deliveryLeaveMessageCallback?.onError(throwable)
            })
    }

    /**
     * 按状态加载跑腿订单列表
     * @param page Int
     * @param status String
     */
    @SuppressLint("CheckResult")
    public fun loadRunOrderPageByStatus(page: Int, status: String) {
        // The parameters match loadDeliveryOrderPageByStatus key for key. As with the other page
        // loads, no loading indicator is shown.
        val params = hashMapOf<String, String>()
        params["page"] = page.toString()
        params["status"] = status
        params["app"] = "1"
        params["lat"] = App.latitude.toString()
        params["lng"] = App.longitude.toString()
        // This list comes from fetchRunDealOrderList, yet it reaches the same
        // onRunDealMessageLoaded as loadDeliveryOrderPageByStatus.
        api.fetchRunDealOrderList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                val respInfo = responseBody.string()
                runOrderDealCallback?.onRunDealMessageLoaded(respInfo)
            }, { throwable ->
                runOrderDealCallback?.onError(throwable)
            })
    }

    /**
     * 上传图片请求
     * @param pictureFile File
     */
    @SuppressLint("CheckResult")
    public fun uploadPicture(pictureFile: File) {
        // Loading is shown on every listener that may receive the upload reply: message, run deal
        // and run detail.
        deliveryLeaveMessageCallback?.showLoading()
        runOrderDealCallback?.showLoading()
        runOrderDetailCallback?.showLoading()
        // The file is sent as the body of the request part, with content type
        // "multipart/form-data".
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), pictureFile)
        // The form field is named "file_name", and its filename is the file's own name. For
        // example, a file at /tmp/photo.jpg is sent as "photo.jpg".
        val body = MultipartBody.Part.createFormData("file_name", pictureFile.name, requestFile)
        // Three text parts go with the file: type "3", then lat and lng as read from App at call
        // time.
        val type = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "3")
        val lat = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), App.latitude.toString())
        val lng = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), App.longitude.toString())
        // This request uses a Retrofit Call with enqueue instead of an Rx chain, so the io and
        // main-thread scheduler calls used elsewhere do not apply.
        val call = api.uploadPictureWithLocation(body, type, lat, lng)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                // isSuccessful holds for HTTP codes 200 to 299. The body is read once, and the
                // same string goes to all three listeners. If body() is null, none of them is
                // called.
                if (response.isSuccessful) {
                    response.body()?.let {
                        val string = it.string()
                        deliveryLeaveMessageCallback?.onPictureUploaded(string)
                        runOrderDealCallback?.onRunDealPictureUploaded(string)
                        runOrderDetailCallback?.onRunDetailTextLoaded(string)
                    }
                } else {
                    // 处理请求失败情况
                    response.errorBody()?.let {
                        // For a non-2xx reply, the error body text becomes the message of a new
                        // Throwable, built separately for each listener. Each listener is
                        // dismissed before its onError. If errorBody() is null, no listener is
                        // called.
                        val string = it.string()
                        deliveryLeaveMessageCallback?.dismissLoading()
                        deliveryLeaveMessageCallback?.onError(Throwable(string))
                        runOrderDealCallback?.dismissLoading()
                        runOrderDealCallback?.onError(Throwable(string))
                        runOrderDetailCallback?.dismissLoading()
                        runOrderDetailCallback?.onError(Throwable(string))
                    }
                }
            }

            // onFailure covers cases where no HTTP response was handled. Each listener gets
            // dismissLoading, then onError with the same Throwable t.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                deliveryLeaveMessageCallback?.dismissLoading()
                deliveryLeaveMessageCallback?.onError(t)
                runOrderDealCallback?.dismissLoading()
                runOrderDealCallback?.onError(t)
                runOrderDetailCallback?.dismissLoading()
                runOrderDetailCallback?.onError(t)

            }
        })
    }

    /**
     * 更新订单状态
     * @param orderId String
     * @param status String
     */
    @SuppressLint("CheckResult")
    public fun updateDeliveryOrderStatus(orderId: String, status: String) {
        // The list and detail listeners both show loading and later both receive the parsed model.
        deliveryOrderListCallback?.showLoading()
        deliveryOrderDetailCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        params["lat"] = App.latitude.toString()
        params["lng"] = App.longitude.toString()
        // Sends id, lat, lng and the caller's status to fetchItOrder. There is no app key.
        params["status"] = status
        api.fetchItOrder(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({ responseBody ->
                deliveryOrderListCallback?.dismissLoading()
                deliveryOrderDetailCallback?.dismissLoading()
                val respInfo = responseBody.string()
                // A null parse means only the dismissals happen. A non-null model goes to
                // onOrderDetailLoaded and then to onDetailLoaded.
                val gson = GsonUtils.fromJson(respInfo, DefaultSuccessModel::class.java)
                if (gson != null) {
                    deliveryOrderListCallback?.onOrderDetailLoaded(gson)
                    deliveryOrderDetailCallback?.onDetailLoaded(gson)
                }
            }, { throwable ->
                deliveryOrderListCallback?.dismissLoading()
                deliveryOrderListCallback?.onError(throwable)
                deliveryOrderDetailCallback?.dismissLoading()
                deliveryOrderDetailCallback?.onError(throwable)
            })
    }

    /**
     * 提交订单验证
     * @param orderSn String
     * @param pType String
     * @param sType String
     * @param mobileKey String 为空时不提交
     */
    @SuppressLint("CheckResult")
    public fun submitOrderVerification(orderSn: String, pType: String, sType: String, mobileKey: String = "") {
        // The list and detail listeners show loading. order_sn, ptype and stype carry the caller's
        // values unchanged.
        deliveryOrderListCallback?.showLoading()
        deliveryOrderDetailCallback?.showLoading()
        val params = hashMapOf<String, String>()

        params["order_sn"] = orderSn
        params["ptype"] = pType
        params["stype"] = sType
        // With the default "", no mobile_key key is sent. Passing "k1" would add mobile_key="k1".
        if (mobileKey.isNotEmpty()) {
            params["mobile_key"] = mobileKey
        }
        api.fetchPrivacyPhone(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryOrderListCallback?.dismissLoading()
                val respInfo = responseBody.string()
                deliveryOrderListCallback?.onOrderMessage(respInfo)
                deliveryOrderDetailCallback?.dismissLoading()
                deliveryOrderDetailCallback?.onDetailMessageLoaded(respInfo)
            }, { throwable ->
                deliveryOrderCallback?.dismissLoading()
                deliveryOrderListCallback?.dismissLoading()
                deliveryOrderCallback?.onError(throwable)
                deliveryOrderDetailCallback?.dismissLoading()
                deliveryOrderDetailCallback?.onError(throwable)
            })
    }

    /**
     * 加载交货订单详情
     * @param orderId String
     */
    @SuppressLint("CheckResult")
    public fun loadDeliveryOrderDetail(orderId: String) {
        // Shows loading on deliveryOrderCallback and the detail listener. Only the order id is
        // sent.
        deliveryOrderCallback?.showLoading()
        deliveryOrderDetailCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        api.fetchGrad(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryOrderCallback?.dismissLoading()
                deliveryOrderDetailCallback?.dismissLoading()
                val respInfo = responseBody.string()
                // The same raw text goes to onTextUpdated and onDetailTextUpdated.
                deliveryOrderCallback?.onTextUpdated(respInfo)
                deliveryOrderDetailCallback?.onDetailTextUpdated(respInfo)

            }, { throwable ->
                deliveryOrderCallback?.dismissLoading()
                deliveryOrderDetailCallback?.dismissLoading()
                deliveryOrderDetailCallback?.onError(throwable)
                deliveryOrderCallback?.onError(throwable)
            })
    }

    /**
     * 加载交货订单跟踪
     * @param orderId String
     */
    @SuppressLint("CheckResult")
    public fun loadDeliveryOrderTrack(orderId: String) {
        // The list listener shows and hides a loader but never receives this result. Only the
        // detail listener gets the text.
        deliveryOrderListCallback?.showLoading()
        deliveryOrderDetailCallback?.showLoading()
        val params = hashMapOf<String, String>()
        // Sends app="1", the order id and the current lat and lng to fetchOrderDetail.
        params["app"] = "1"
        params["id"] = orderId
        params["lat"] = App.latitude.toString()
        params["lng"] = App.longitude.toString()
        api.fetchOrderDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryOrderListCallback?.dismissLoading()
                deliveryOrderDetailCallback?.dismissLoading()
                // onDetailTextLoaded is the channel that separates this track reply from
                // loadDeliveryOrderDetail, which uses onDetailTextUpdated.
                deliveryOrderDetailCallback?.onDetailTextLoaded(responseBody.string())
            }, { throwable ->
                deliveryOrderListCallback?.dismissLoading()
                deliveryOrderDetailCallback?.dismissLoading()
                deliveryOrderDetailCallback?.onError(throwable)
            })
    }

    /**
     * 交货取消订单
     * @param orderId String
     * @param cancelText String
     */
    @SuppressLint("CheckResult")
    public fun cancelDeliveryOrder(orderId: String, cancelText: String) {
        // Only the list listener shows loading. cancel_text is passed through as given to
        // cancelRunnerOrder.
        deliveryOrderListCallback?.showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = orderId
        params["cancel_text"] = cancelText
        api.cancelRunnerOrder(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                deliveryOrderListCallback?.dismissLoading()
                // The raw reply goes straight to onOrderTextLoaded without parsing.
                deliveryOrderListCallback?.onOrderTextLoaded(responseBody.string())
            }, { throwable ->
                deliveryOrderCallback?.dismissLoading()
                deliveryOrderListCallback?.dismissLoading()
                deliveryOrderCallback?.onError(throwable)
            })
    }

    /**
     * 加载订单列表
     * @param page Int
     */
    @SuppressLint("CheckResult")
    public fun loadRunOrderList(page: Int) {
        val params = hashMapOf<String, String>()
        // status is fixed at "1" for this page load. loadRunOrderListByStatus lets the caller choose
        // it.
        params["page"] = page.toString()
        params["status"] = "1"
        params["app"] = "1"
        params["lat"] = App.latitude.toString()
        params["lng"] = App.longitude.toString()
        // No loader is shown. The raw page text goes only to deliveryOrderCallback.onTextLoaded.
        api.fetchOrderListPage(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { responseBody ->
                val respInfo = responseBody.string()
                deliveryOrderCallback?.onTextLoaded(respInfo)
            }, { throwable ->
                Log.e("logzz", "打印日志${throwable.printStackTrace()}")
                deliveryOrderCallback?.onError(throwable)
            })
    }

    /**
     * 按状态加载订单列表
     * @param page Int
     * @param status String
     */
    @SuppressLint("CheckResult")
    public fun loadRunOrderListByStatus(page: Int, status: String) {
        // Calls fetchOrderStatusPage instead of the fetchOrderListPage used by loadRunOrderList.
        // The keys are the same, except that status comes from the caller.
        val params = hashMapOf<String, String>()
        params["page"] = page.toString()
        params["status"] = status
        params["app"] = "1"
        params["lat"] = App.latitude.toString()
        params["lng"] = App.longitude.toString()
        api.fetchOrderStatusPage(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                val respInfo = responseBody.string()
                // On success, only the list listener receives the text. On failure, the list
                // listener is notified first, then deliveryOrderCallback.
                deliveryOrderListCallback?.onOrderListLoaded(respInfo)
            }, { throwable ->
                deliveryOrderListCallback?.onError(throwable)
                deliveryOrderCallback?.onError(throwable)
            })
    }



}
