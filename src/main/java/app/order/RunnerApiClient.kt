/*
 * Wraps the remote runner API for the app's screens. Each public method builds a string-to-string
 * parameter map, sends one request on the IO scheduler, and hands the raw response text or the
 * error to a listener on the Android main thread. Listeners are nullable fields set through the
 * bind and set methods at the bottom and are reached with safe calls, so a request whose listener
 * was never bound finishes with no visible effect. Several methods share one listener field, so
 * the last object bound receives results from all of them. Every method that calls showLoading
 * clears the indicator on both the success and the error path before delivering anything.
 */
package app.order

import app.network.ApiProvider
import app.network.GsonUtils
import app.network.RetrofitClient
import app.network.RunnerApi
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.utils.dialog.ShowUpdateDialogFragment.DownloadListener
import okhttp3.ResponseBody
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RunnerApiClient {
    /**
     * Resolved once when the client is constructed and reused by every request except downloadApk,
     * which builds its own Retrofit instance.
     */
    private val apiService: RunnerApi = ApiProvider.getApiService()

    // ==================== Filter & Feed ====================

    fun loadFilteredPage(status: String, type: String, page: Int) {
        // Page is sent as its decimal text, so page 3 becomes "3"; status and type are passed
        // through unchanged.
        val params = HashMap<String, String>()
        params["status"] = status
        params["type"] = type
        params["page"] = page.toString()
        // Network work runs on the IO scheduler and the callbacks run on the main thread, so
        // orderView may touch its UI directly; every request below uses the same pair of
        // schedulers.
        apiService.fetchHistoryRecord(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body ->
                orderView?.orderData(body.string())
            }, { t ->
                orderView?.onError(t)
            })
    }

    /**
     * Same endpoint as loadFilteredPage, but it filters by search_date instead of a page number
     * and fixes pagesize at "31"; results go to the same orderView.orderData, so the view cannot
     * tell the two calls apart from the callback alone.
     */
    fun fetchMonthRecords(status: String, type: String, date: String) {
        val params = HashMap<String, String>()
        params["status"] = status
        params["type"] = type
        params["search_date"] = date
        params["pagesize"] = "31"
        apiService.fetchHistoryRecord(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                orderView?.orderData(it.string())
            }, {
                orderView?.onError(it)
            })
    }

    /**
     * Sends an empty parameter map; the response goes to pageCallback, which also receives the
     * results of fetchTownMessages.
     */
    fun loadFeed() {
        val params = HashMap<String, String>()
        apiService.fetchRunnerMap(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                pageCallback?.render(it.string())
            }, {
                pageCallback?.onError(it)
            })
    }

    /**
     * messageCallback also receives the result of fetchUnreadCount, so both requests feed the same
     * render method.
     */
    fun loadMessages(page: Int) {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        apiService.fetchRunnerState(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                messageCallback?.render(it.string())
            }, {
                messageCallback?.onError(it)
            })
    }

    /**
     * Unlike loadFilteredPage, this request shows a loading indicator, and dismissLoading runs
     * before the data or the error is handed over on both paths.
     */
    fun fetchHistoryPage(page: Int) {
        historyView?.showLoading()
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        apiService.fetchHistoryRecord(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                historyView?.dismissLoading(); historyView?.historyItems(it.string())
            }, {
                historyView?.dismissLoading(); historyView?.onError(it)
            })
    }

    /**
     * One response fans out to two listeners: mainView gets userInfo and historyView gets
     * historyData from the same text, read once into resp. dismissLoading is called on mainView
     * even though this method never calls showLoading.
     */
    fun fetchUserInfo() {
        val params = HashMap<String, String>()
        apiService.fetchUserInfo(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val resp = it.string()
                mainView?.dismissLoading(); mainView?.userInfo(resp); historyView?.historyData(resp)
            }, {
                mainView?.dismissLoading(); mainView?.onError(it); historyView?.onError(it)
            })
    }

    /**
     * Reads the unread message count endpoint and delivers it to mainView.summary;
     * fetchUnreadCount hits the same endpoint but reports to messageCallback.
     */
    fun fetchRunningMain() {
        mainView?.showLoading()
        val params = HashMap<String, String>()
        apiService.fetchUnreadMessageCount(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mainView?.dismissLoading(); mainView?.summary(it.string())
            }, {
                mainView?.dismissLoading(); mainView?.onError(it)
            })
    }

    /**
     * The arguments map to ranking_type, status and page; for example, page 2, status "1" and type
     * "week" send {ranking_type=week, status=1, page=2}.
     */
    fun loadRanking(page: Int, status: String, rankingType: String) {
        rankingView?.showLoading()
        val params = HashMap<String, String>()
        params["ranking_type"] = rankingType
        params["status"] = status
        params["page"] = page.toString()
        apiService.fetchRunningSecond(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                rankingView?.dismissLoading(); rankingView?.rankingData(it.string())
            }, {
                rankingView?.dismissLoading(); rankingView?.onError(it)
            })
    }

    /**
     * fetchOrdersByType, fetchOrderCount and loadItemsByType all query getOrderCount with the same
     * type parameter and differ only in where the text goes. This one echoes the requested type
     * back through typedData, so the view can match a response to its request.
     */
    fun fetchOrdersByType(type: String) {
        val params = HashMap<String, String>()
        params["type"] = type
        apiService.getOrderCount(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mainView?.typedData(type, it.string())
            }, {
                mainView?.onError(it)
            })
    }

    /**
     * Returns the Disposable so the caller can cancel the request, for example when a screen
     * closes; the error is passed straight to onError without wrapping.
     */
    fun fetchOrderCount(type: String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit): Disposable {
        val params = HashMap<String, String>()
        params["type"] = type
        return apiService.getOrderCount(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it.string()) }, onError)
    }

    /**
     * status is sent to checkOpenStatus, and the response text is delivered as mainView.records.
     */
    fun fetchRecordsByStatus(status: String) {
        mainView?.showLoading()
        val params = HashMap<String, String>()
        params["status"] = status
        apiService.checkOpenStatus(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mainView?.dismissLoading(); mainView?.records(it.string())
            }, {
                mainView?.dismissLoading(); mainView?.onError(it)
            })
    }

    /**
     * Shows loading on both mainView and loadingCallback, and both indicators are cleared on
     * success and on failure; osname and ostype are fixed values sent alongside the caller's
     * version string.
     */
    fun fetchAppVersion(versionCode: String) {
        mainView?.showLoading()
        loadingCallback?.showLoading()
        val params = HashMap<String, String>()
        params["version"] = versionCode
        params["osname"] = "running"
        params["ostype"] = "1"
        apiService.checkAppVersion(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // the body can only be read once, both callbacks get the same text
                val resp = it.string()
                mainView?.dismissLoading(); mainView?.status(resp)
                loadingCallback?.dismissLoading(); loadingCallback?.moreData(resp)
            }, {
                // Errors go to versionError rather than onError; loadingCallback gets no error
                // callback and only has its indicator cleared.
                mainView?.dismissLoading(); mainView?.versionError(it)
                loadingCallback?.dismissLoading()
            })
    }

    /**
     * Errors go to errorDetail instead of onError, unlike most MainView requests.
     */
    fun fetchSwiperList() {
        val params = HashMap<String, String>()
        apiService.fetchSwiperList(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mainView?.render(it.string())
            }, {
                mainView?.errorDetail(it)
            })
    }

    /**
     * Coordinates are converted with Double.toString, so very small magnitudes come out in
     * scientific notation: 0.0001 becomes "1.0E-4", while 31.25 stays "31.25". Like
     * fetchOrderCount, this returns its Disposable to the caller.
     */
    fun fetchWeather(lat: Double, lng: Double, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit): Disposable {
        val params = HashMap<String, String>()
        params["lat"] = lat.toString()
        params["lng"] = lng.toString()
        return apiService.getWeather(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it.string()) }, onError)
    }

    // ==================== Config & Data ====================

    fun fetchConfig() {
        // dataView receives this config text and the markTownMessagesRead response through the
        // same data method.
        val params = HashMap<String, String>()
        apiService.getConfig(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dataView?.data(it.string())
            }, {
                dataView?.failure(it)
            })
    }

    /**
     * Follows the same show, dismiss and deliver pattern as the other mainView requests,
     * delivering through list.
     */
    fun fetchRunningConfig() {
        mainView?.showLoading()
        val params = HashMap<String, String>()
        apiService.fetchRunningConfig(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mainView?.dismissLoading(); mainView?.list(it.string())
            }, {
                mainView?.dismissLoading(); mainView?.onError(it)
            })
    }

    /**
     * Calls the logout endpoint and parses the body into DefaultSuccessModel before handing it to
     * actionResult.
     */
    fun requestAction() {
        mainView?.showLoading()
        val params = HashMap<String, String>()
        apiService.logout(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mainView?.dismissLoading()
                // Parsing happens inside the success consumer. In RxJava 2, an exception thrown
                // there is routed to the error consumer, so if fromJson throws, the error reaches
                // onError after dismissLoading has run twice.
                val model = GsonUtils.fromJson(it.string(), DefaultSuccessModel::class.java)
                mainView?.actionResult(model)
            }, {
                mainView?.dismissLoading(); mainView?.onError(it)
            })
    }

    /**
     * page and comment_type are sent to fetchRunnerComments; results go to commentCallback, and no
     * other method uses it.
     */
    fun loadComments(page: Int, commentType: String) {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["comment_type"] = commentType
        apiService.fetchRunnerComments(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                commentCallback?.render(it.string())
            }, {
                commentCallback?.onError(it)
            })
    }

    /**
     * The Int type is converted with toString, so 2 becomes "2"; this is the only caller of
     * countOrders and the only request that feeds orderView.orderList.
     */
    fun loadOrdersByType(type: Int) {
        val params = HashMap<String, String>()
        orderView?.showLoading()
        params["type"] = type.toString()
        apiService.countOrders(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                orderView?.dismissLoading(); orderView?.orderList(it.string())
            }, {
                orderView?.dismissLoading(); orderView?.onError(it)
            })
    }

    /**
     * Sends the same request as fetchOrdersByType, but the text goes to itemView.showItemData
     * without the type echoed back.
     */
    fun loadItemsByType(type: String) {
        val params = HashMap<String, String>()
        params["type"] = type
        apiService.getOrderCount(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                itemView?.showItemData(it.string())
            }, {
                itemView?.onError(it)
            })
    }

    /**
     * id is passed through unchanged; detailView is fed only by this method.
     */
    fun fetchDetail(id: String) {
        detailView?.showLoading()
        val params = HashMap<String, String>()
        params["id"] = id
        apiService.fetchDetail(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                detailView?.dismissLoading(); detailView?.detailData(it.string())
            }, {
                detailView?.dismissLoading(); detailView?.onError(it)
            })
    }

    /**
     * messageView is shared with voteMessage: messageData receives details here, messageResult
     * receives vote outcomes there, and both use the same indicator and onError.
     */
    fun fetchMessageDetail(id: String) {
        messageView?.showLoading()
        val params = HashMap<String, String>()
        params["id"] = id
        apiService.fetchMessageDetail(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                messageView?.dismissLoading(); messageView?.messageData(it.string())
            }, {
                messageView?.dismissLoading(); messageView?.onError(it)
            })
    }

    /**
     * voteStatus is sent as vote_type alongside the message id.
     */
    fun voteMessage(messageId: String, voteStatus: String) {
        messageView?.showLoading()
        val params = HashMap<String, String>()
        params["id"] = messageId
        params["vote_type"] = voteStatus
        apiService.voteMessage(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                messageView?.dismissLoading(); messageView?.messageResult(it.string())
            }, {
                messageView?.dismissLoading(); messageView?.onError(it)
            })
    }

    /**
     * perPage is fixed at "20" while the page number comes from the caller; results share
     * pageCallback with loadFeed.
     */
    fun fetchTownMessages(page: Int) {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["perPage"] = "20"
        apiService.fetchTownMessages(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                pageCallback?.render(it.string())
            }, {
                pageCallback?.onError(it)
            })
    }

    /**
     * Sends an empty map; the response text goes to dataView.data, the same method fetchConfig
     * uses.
     */
    fun markTownMessagesRead() {
        apiService.markTownMsgsRead(HashMap())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dataView?.data(it.string())
            }, {
                dataView?.failure(it)
            })
    }

    /**
     * Same endpoint as fetchRunningMain, but it shows no loading indicator and reports to
     * messageCallback.
     */
    fun fetchUnreadCount() {
        apiService.fetchUnreadMessageCount(HashMap())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                messageCallback?.render(it.string())
            }, {
                messageCallback?.onError(it)
            })
    }

    /**
     * Requests the message detail endpoint with no id parameter and reports the text to
     * voteCallback, its only user.
     */
    fun fetchVoteData() {
        val params = HashMap<String, String>()
        apiService.fetchMessageDetail(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                voteCallback?.result(it.string())
            }, {
                voteCallback?.failure(it)
            })
    }

    /**
     * fetchSalaryRange and fetchSalaryDetail both deliver to statisticsList; the detail variant
     * also sends the user id under the key use_id.
     */
    fun fetchSalaryRange(date: String) {
        statisticsView?.showLoading()
        val params = HashMap<String, String>()
        params["date"] = date
        apiService.getRunSalaryDetail(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                statisticsView?.dismissLoading(); statisticsView?.statisticsList(it.string())
            }, {
                statisticsView?.dismissLoading(); statisticsView?.onError(it)
            })
    }

    fun fetchSalaryDetail(date: String, userId: String) {
        statisticsView?.showLoading()
        val params = HashMap<String, String>()
        params["date"] = date
        params["use_id"] = userId
        apiService.fetchSalaryDetail(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                statisticsView?.dismissLoading(); statisticsView?.statisticsList(it.string())
            }, {
                statisticsView?.dismissLoading(); statisticsView?.onError(it)
            })
    }

    /**
     * fetchRunSalary and fetchSalaryOverview send identical begin_time and end_time parameters to
     * the same endpoint. Only the callback differs: statisticsDetail here and statisticsOverview
     * there.
     */
    fun fetchRunSalary(startDate: String, endDate: String) {
        statisticsView?.showLoading()
        val params = HashMap<String, String>()
        params["begin_time"] = startDate
        params["end_time"] = endDate
        apiService.fetchRunSalary(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                statisticsView?.dismissLoading(); statisticsView?.statisticsDetail(it.string())
            }, {
                statisticsView?.dismissLoading(); statisticsView?.onError(it)
            })
    }

    fun fetchSalaryOverview(startDate: String, endDate: String) {
        statisticsView?.showLoading()
        val params = HashMap<String, String>()
        params["begin_time"] = startDate
        params["end_time"] = endDate
        apiService.fetchRunSalary(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                statisticsView?.dismissLoading(); statisticsView?.statisticsOverview(it.string())
            }, {
                statisticsView?.dismissLoading(); statisticsView?.onError(it)
            })
    }

    /**
     * Calls the unregister endpoint and delivers the parsed DefaultSuccessModel through result; a
     * throwing parse follows the same error path as in requestAction.
     */
    fun fetchRunningSettings() {
        mainView?.showLoading()
        val params = HashMap<String, String>()
        apiService.unregister(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mainView?.dismissLoading()
                val model = GsonUtils.fromJson(it.string(), DefaultSuccessModel::class.java)
                mainView?.result(model)
            }, {
                mainView?.dismissLoading(); mainView?.onError(it)
            })
    }

    /**
     * select_month carries the caller's date text; the result goes to statisticsDetail, the same
     * method fetchRunSalary uses.
     */
    fun loadStatisticsByMonth(date: String) {
        statisticsView?.showLoading()
        val params = HashMap<String, String>()
        params["select_month"] = date
        apiService.fetchRunSalaryMonth(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                statisticsView?.dismissLoading(); statisticsView?.statisticsDetail(it.string())
            }, {
                statisticsView?.dismissLoading(); statisticsView?.onError(it)
            })
    }

    // ==================== User & Registration ====================

    fun syncLocation(lat: Double, lng: Double) {
        // Location upload with no loading indicator; the success text goes to mainView.messages.
        val params = HashMap<String, String>()
        params["lat"] = lat.toString()
        params["lng"] = lng.toString()
        apiService.addPoint(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mainView?.messages(it.string())
            }, {
                // silently swallow error
            })
    }

    /**
     * dev_type is fixed at "0" and the caller's id is sent as runappid; the body is parsed into
     * DefaultSuccessModel and delivered through successInfo.
     */
    fun registerDevice(devId: String) {
        mainView?.showLoading()
        val params = HashMap<String, String>()
        params["dev_type"] = "0"
        params["runappid"] = devId
        apiService.syncDeviceInfo(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mainView?.dismissLoading()
                val model = GsonUtils.fromJson(it.string(), DefaultSuccessModel::class.java)
                mainView?.successInfo(model)
            }, {
                mainView?.dismissLoading(); mainView?.onError(it)
            })
    }

    // ==================== Feed ====================

    fun fetchNewFeed() {
        // Reads new town messages for mainView.detail, with the usual show and dismiss pairing.
        mainView?.showLoading()
        val params = HashMap<String, String>()
        apiService.fetchNewTownMessages(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mainView?.dismissLoading(); mainView?.detail(it.string())
            }, {
                mainView?.dismissLoading(); mainView?.onError(it)
            })
    }

    // ==================== Version Download ====================

    fun downloadApk(downloadUrl: String, indexStart: Long, downFilePath: String, downloadListener: DownloadListener) {
        // onStart is given 0 before the request is built, whatever the value of indexStart.
        downloadListener.onStart(0L)
        // A separate client is built for each download from the base URL, the start offset, the
        // target path and the listener; apiService is not used here.
        val apiClient = RetrofitClient.getDownloadClient(app.network.ServerConfig.baseUrl, indexStart, downFilePath, downloadListener)
        // Following HTTP Range syntax, the header asks for everything from indexStart to the end:
        // indexStart 1024 sends "bytes=1024-", and 0 requests the whole file.
        apiClient.create(RunnerApi::class.java)
            .downloadFile(downloadUrl, "bytes=$indexStart-")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnNext { }
            .doOnError { }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                // The only event this observer forwards to downloadListener; the error is
                // flattened to its toString text and delivered on the main thread.
                override fun onError(e: Throwable) {
                    downloadListener.onError(e.toString())
                }

                override fun onSubscribe(d: Disposable) {}

                // The response body is not read in this observer.
                override fun onNext(response: ResponseBody) {}

                override fun onComplete() {}
            })
    }

    // ==================== Callback Setters ====================

    private var mainView: MainView? = null
    /**
     * Each listener field starts as null and is only ever replaced by its setter. Requests reach
     * the fields through safe calls, so a result that arrives before a bind, or for a listener
     * never bound, is dropped.
     */
    private var itemView: ItemView? = null
    private var commentCallback: CommentCallback? = null
    private var loadingCallback: LoadingCallback? = null
    private var orderView: OrderView? = null
    private var messageView: MessageView? = null
    private var historyView: HistoryView? = null
    private var pageCallback: PageCallback? = null
    private var statisticsView: StatisticsView? = null
    private var detailView: DetailView? = null
    private var dataView: DataView? = null
    private var messageCallback: MessageCallback? = null
    private var rankingView: RankingView? = null
    private var voteCallback: VoteCallback? = null

    /**
     * Each setter keeps a strong reference to the callback until another bind replaces it.
     */
    fun bindMainView(callback: MainView) { this.mainView = callback }
    fun setItemView(callback: ItemView) { this.itemView = callback }
    fun setOrderView(callback: OrderView) { this.orderView = callback }
    fun bindCommentCallback(callback: CommentCallback) { this.commentCallback = callback }
    fun bindLoadingCallback(callback: LoadingCallback) { this.loadingCallback = callback }
    fun bindMessageView(callback: MessageView) { this.messageView = callback }
    fun bindHistoryView(callback: HistoryView) { this.historyView = callback }
    fun bindPageCallback(callback: PageCallback) { this.pageCallback = callback }
    fun setStatisticsView(callback: StatisticsView) { this.statisticsView = callback }
    fun bindDetailView(callback: DetailView) { this.detailView = callback }
    fun bindDataView(callback: DataView) { this.dataView = callback }
    fun bindMessageCallback(callback: MessageCallback) { this.messageCallback = callback }
    fun bindRankingView(callback: RankingView) { this.rankingView = callback }
    fun bindVoteCallback(callback: VoteCallback) { this.voteCallback = callback }

    // ==================== View Interfaces ====================

    interface MainView {
        /**
         * MainView receives most of the requests; each data method matches one request, such as
         * summary for fetchRunningMain, records for fetchRecordsByStatus and status for
         * fetchAppVersion.
         */
        fun showLoading()
        fun dismissLoading()
        fun render(data: String?)
        /**
         * Used only by fetchSwiperList.
         */
        fun errorDetail(t: Throwable)
        fun typedData(type: String, data: String?)
        fun summary(data: String?)
        fun onError(t: Throwable)
        fun detail(data: String)
        fun records(data: String)
        fun messages(data: String?)
        fun status(data: String)
        /**
         * result, successInfo and actionResult receive a DefaultSuccessModel parsed from the body
         * rather than raw text.
         */
        fun result(model: DefaultSuccessModel?)
        fun successInfo(model: DefaultSuccessModel?)
        fun list(data: String)
        fun userInfo(data: String)
        /**
         * Used only when fetchAppVersion fails.
         */
        fun versionError(t: Throwable)
        fun actionResult(model: DefaultSuccessModel?)
    }

    interface ItemView {
        /**
         * Fed only by loadItemsByType.
         */
        fun showItemData(data: String)
        fun onError(t: Throwable)
    }

    interface StatisticsView {
        /**
         * Shared by all five salary and statistics requests, each of which calls showLoading
         * before sending.
         */
        fun showLoading()
        fun dismissLoading()
        fun statisticsOverview(data: String)
        fun statisticsDetail(data: String)
        fun statisticsList(data: String)
        fun onError(t: Throwable)
    }

    interface HistoryView {
        /**
         * historyItems comes from fetchHistoryPage and historyData from fetchUserInfo; onError can
         * come from either one.
         */
        fun showLoading()
        fun dismissLoading()
        fun historyData(data: String)
        fun historyItems(data: String)
        fun onError(t: Throwable)
    }

    interface LoadingCallback {
        /**
         * Used only by fetchAppVersion, alongside mainView.
         */
        fun showLoading()
        fun dismissLoading()
        fun moreData(data: String)
    }

    interface DataView {
        fun data(data: String)
        /**
         * failure receives errors from both fetchConfig and markTownMessagesRead.
         */
        fun failure(t: Throwable)
    }

    interface OrderView {
        /**
         * orderData comes from loadFilteredPage and fetchMonthRecords, and orderList comes from
         * loadOrdersByType; only loadOrdersByType shows loading.
         */
        fun showLoading()
        fun dismissLoading()
        fun orderData(data: String)
        fun orderList(data: String)
        fun onError(t: Throwable)
    }

    interface CommentCallback {
        fun render(data: String?)
        fun onError(t: Throwable)
    }

    interface MessageCallback {
        /**
         * render receives both loadMessages pages and fetchUnreadCount results.
         */
        fun render(data: String?)
        fun onError(t: Throwable)
    }

    interface RankingView {
        /**
         * Fed only by loadRanking.
         */
        fun showLoading()
        fun dismissLoading()
        fun rankingData(data: String)
        fun onError(t: Throwable)
    }

    interface MessageView {
        fun showLoading()
        fun dismissLoading()
        fun messageData(data: String)
        fun messageResult(data: String)
        fun onError(t: Throwable)
    }

    interface PageCallback {
        /**
         * render receives both loadFeed and fetchTownMessages responses.
         */
        fun render(data: String?)
        fun onError(t: Throwable)
    }

    interface VoteCallback {
        /**
         * Fed only by fetchVoteData.
         */
        fun result(data: String)
        fun failure(t: Throwable)
    }

    interface DetailView {
        /**
         * Fed only by fetchDetail.
         */
        fun showLoading()
        fun dismissLoading()
        fun detailData(data: String)
        fun onError(t: Throwable)
    }
}
