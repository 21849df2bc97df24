/*
 * Sends the runner app's form-encoded and multipart requests to its HTTP API and hands each raw
 * reply body, as a string, to whichever screen callbacks have been registered. A screen first
 * registers itself through a setter. Each request method then shows loading on one or more of the
 * stored views, builds a string map of fields, and calls a RunnerApi endpoint. Reactive calls are
 * subscribed on the io scheduler and observed on the Android main thread. Picture uploads go
 * through Retrofit's enqueue instead. Every path dismisses loading before it reports the body text
 * or the error, and no reply is parsed here.
 */
package app.order

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import app.network.ApiProvider
import app.network.RetrofitClient
import app.network.RunnerApi
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Holds one nullable slot per screen callback type and one API service instance. Several methods
 * notify more than one slot with the same reply. For example, submitForm, uploadRunData, the first
 * three picture uploads and uploadIdCardImage all report to both runView and orderView, so every
 * screen that is registered in either slot sees the result.
 */
class RunApiClient {

    /**
     * Each view slot starts null and is only ever reached through ?. calls. A request issued
     * before the matching setter has run, or for a screen that never registers, still goes to the
     * server, but its loading state and its result are shown nowhere.
     */
    private var orderView: OrderView? = null

    private var runView: RunView? = null

    private var walletView: WalletView? = null

    private var teamView: TeamView? = null

    private var courseView: CourseView? = null

    private var addressView: AddressView? = null

    private var rankView: RankView? = null

    private var messageView: MessageView? = null

    private var accountView: AccountView? = null

    private var scoreView: ScoreView? = null

    private var listView: ListView? = null

    private var profileView: ProfileView? = null

    private var noticeView: NoticeView? = null

    private var signView: SignView? = null

    private var cashView: CashView? = null

    private var withdrawView: WithdrawView? = null

    private var historyView: HistoryView? = null

    private var locationView: LocationView? = null

    private var feedbackView: FeedbackView? = null

    private var settingView: SettingView? = null

    private var runningInfoView: RunningInfoView? = null

    /**
     * The service is fetched from ApiProvider once, when this client is built. Every method except
     * fetchRemoteConfig sends through it, so all of them share one base address.
     */
    private val api: RunnerApi = ApiProvider.getApiService()


    /**
     * Each setter takes a non-null callback and overwrites whatever was stored before. Once a slot
     * is set, it can only be replaced by another callback; no shown method clears it again.
     */
    fun setOrderView(callback: OrderView) {
        orderView = callback
    }

    fun setTeamView(callback: TeamView) {
        teamView = callback
    }

    fun setWalletView(callback: WalletView) {
        walletView = callback
    }

    fun setSignView(callback: SignView) {
        signView = callback
    }

    fun setAccountView(callback: AccountView){
        accountView = callback
    }

    fun setCourseView(callback: CourseView){
        courseView = callback
    }

    fun setMessageView(callback: MessageView){
        messageView = callback
    }

    fun setAddressView(callback: AddressView){
        addressView = callback
    }

    fun setFeedbackView(callback: FeedbackView){
        feedbackView = callback
    }

    fun setLocationView(callback: LocationView){
        locationView = callback
    }

    fun setScoreView(callback: ScoreView){
        scoreView = callback
    }

    fun setHistoryView(callback: HistoryView){
        historyView = callback
    }

    fun setRankView(callback: RankView){
        rankView = callback
    }

    fun setRunningInfoView(callback: RunningInfoView){
        runningInfoView = callback
    }

    fun setCashView(callback: CashView){
        cashView = callback
    }


    fun setWithdrawView(callback: WithdrawView){
        withdrawView = callback
    }

    fun setProfileView(callback: ProfileView){
        profileView = callback
    }

    fun setListView(callback: ListView){
        listView = callback
    }

    fun setSettingView(callback: SettingView){
        settingView = callback
    }

    fun setNoticeView(callback: NoticeView){
        noticeView = callback
    }

    fun setRunView(callback: RunView){
        runView = callback
    }

    /**
     * The Int is sent as its decimal text under play_mode, so a playMode of 2 goes out as "2". The
     * reply and any failure go only to feedbackView.
     */
    fun updatePlayMode(playMode: Int){
        feedbackView?.showLoading()
        val params = HashMap<String, String>()
        params["play_mode"] = playMode.toString()
        api.editPlayMode(params).subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                feedbackView?.dismissLoading()
                feedbackView?.onPlayModeUpdated(it.string())
            }, {
                feedbackView?.dismissLoading()
                feedbackView?.onError(it)
            })
    }

    /**
     * Exactly one of two keys is sent, chosen by position. Position 0 sends nav_type=type. Any
     * other value, 1 or -1 for example, sends order_acceptance_type=type. Both cases use the same
     * endpoint, and that endpoint is also what fetchNavigationList calls with an empty map.
     */
    fun updateNavigation(position: Int, type: String){
        settingView?.showLoading()
        val params = HashMap<String, String>()
        if (position == 0){
            params["nav_type"] = type
        }else{
            params["order_acceptance_type"] = type
        }
        api.updateAcceptanceType(params).subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                settingView?.dismissLoading()
                settingView?.onNavigationUpdated(it.string())
            }, {
                settingView?.dismissLoading()
                settingView?.onError(it)
            })
    }

    fun loadRunRecords(runId: String, date: String, page: String){
        walletView?.showLoading()
        val params = HashMap<String, String>()
        params["page"] = page
        params["id"] = runId
        // TextUtils.isEmpty treats both null and "" as empty, so the m field is added only when a
        // date string is given. Without it the request carries just page and id.
        if (!TextUtils.isEmpty(date)){
            params["m"] = date
        }
        api.fetchInsureLogs(params).subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                walletView?.dismissLoading()
                walletView?.onRunRecords(it.string())
            }, {
                walletView?.dismissLoading()
                walletView?.onError(it)
            })
    }

    /**
     * Shows loading on both runView and orderView, and reports the same reply to both through
     * onFormSubmitted. uploadRunData uses the same two callbacks, so a screen cannot tell from the
     * callback which of the two requests finished.
     */
    fun submitForm(map: HashMap<String, String>){
        runView?.showLoading()
        orderView?.showLoading()
        val info = HashMap<String, String>()
        // putAll copies the caller's entries into a new map. Changes the caller makes to map after
        // this call therefore do not alter the request that is sent.
        info.putAll(map)
        api.submitRunningApply(info).subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                // An OkHttp response body can be read only once. The text is kept in json and
                // shared between both views instead of calling string() a second time.
                val json = it.string()
                runView?.dismissLoading()
                runView?.onFormSubmitted(json)
                orderView?.dismissLoading()
                orderView?.onFormSubmitted(json)
            }, {
                runView?.dismissLoading()
                runView?.onError(it)
                orderView?.dismissLoading()
                orderView?.onError(it)
            })
    }

    /**
     * Builds the request the same way as submitForm but sends it to editRunningInfo. The reply
     * arrives through the same onFormSubmitted callbacks.
     */
    fun uploadRunData(map: HashMap<String, String>){
        runView?.showLoading()
        orderView?.showLoading()
        val info = HashMap<String, String>()
        info.putAll(map)
        api.editRunningInfo(info).subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                val json = it.string()
                runView?.dismissLoading()
                runView?.onFormSubmitted(json)
                orderView?.dismissLoading()
                orderView?.onFormSubmitted(json)
            }, {
                runView?.dismissLoading()
                runView?.onError(it)
                orderView?.dismissLoading()
                orderView?.onError(it)
            })
    }

    fun uploadPicture(pictureFile: File){
        runView?.showLoading()
        orderView?.showLoading()
        // The body is built around the File itself, so its bytes are read when the request is
        // written, not here. A file that is missing or unreadable at that moment shows up as a
        // call failure.
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), pictureFile)
        // The part's form field is always file_name, and its filename is the local file's name.
        // For example, a file at /x/p1.jpg is sent as file_name with filename p1.jpg.
        val body = MultipartBody.Part.createFormData("file_name", pictureFile.name, requestFile)

        // The same fixed description text is sent as the second part on every upload from this
        // class.
        val description = "file description"
        val descriptionBody = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            description
        )
        val call: Call<ResponseBody> =
            api.uploadPictureWithDescription(body, descriptionBody)
        // enqueue runs the call asynchronously, and exactly one of onResponse or onFailure
        // follows. Loading is dismissed first in both branches, so the indicator does not stay up
        // whichever way the call ends.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                runView?.dismissLoading()
                orderView?.dismissLoading()
                // A successful response can still have a null body. In that case no result is
                // reported.
                if (response.isSuccessful()) {
                    val info = response.body()
                    info?.let { val json = it.string()
                        runView?.onPictureUploaded(json)
                        orderView?.onPictureUploaded(json)
                    }
                } else {
                    // A non-2xx response counts as a response, not a failure. Its error body text
                    // is wrapped in a plain Throwable before it is passed on. If the error body is
                    // null, loading is dismissed but no error is reported.
                    val info = response.errorBody()
                    info?.let { val message = it.string()
                        runView?.onError(Throwable(message))
                        orderView?.onError(Throwable(message))
                    }
                }
            }

            // Reached when no HTTP response arrives at all, for example when the network or the
            // file read fails. The throwable from Retrofit is passed on unchanged to both views.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                runView?.dismissLoading()
                runView?.onError(t)
                orderView?.dismissLoading()
                orderView?.onError(t)
            }

        })
    }

    /**
     * Sends exactly the same multipart request as uploadPicture. The only difference is that
     * success is reported through onNotifyPictureUploaded, so the caller chooses which callback
     * fires by choosing the method.
     */
    fun uploadPictureAndNotify(pictureFile: File){
        runView?.showLoading()
        orderView?.showLoading()
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), pictureFile)
        val body = MultipartBody.Part.createFormData("file_name", pictureFile.name, requestFile)

        val description = "file description"
        val descriptionBody = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            description
        )
        val call: Call<ResponseBody> =
            api.uploadPictureWithDescription(body, descriptionBody)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                runView?.dismissLoading()
                orderView?.dismissLoading()
                if (response.isSuccessful()) {
                    val info = response.body()
                    info?.let { val json = it.string()
                        runView?.onNotifyPictureUploaded(json)
                        orderView?.onNotifyPictureUploaded(json)
                    }
                } else {
                    val info = response.errorBody()
                    info?.let { val message = it.string()
                        runView?.onError(Throwable(message))
                        orderView?.onError(Throwable(message))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                runView?.dismissLoading()
                runView?.onError(t)
                orderView?.dismissLoading()
                orderView?.onError(t)
            }

        })
    }

    /**
     * Same request again, with success reported through onBothPictureUploaded on both views.
     */
    fun uploadPictureBoth(pictureFile: File){
        runView?.showLoading()
        orderView?.showLoading()
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), pictureFile)
        val body = MultipartBody.Part.createFormData("file_name", pictureFile.name, requestFile)

        val description = "file description"
        val descriptionBody = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            description
        )
        val call: Call<ResponseBody> =
            api.uploadPictureWithDescription(body, descriptionBody)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                runView?.dismissLoading()
                orderView?.dismissLoading()
                if (response.isSuccessful()) {
                    val info = response.body()
                    info?.let { val json = it.string()
                        runView?.onBothPictureUploaded(json)
                        orderView?.onBothPictureUploaded(json)
                    }
                } else {
                    val info = response.errorBody()
                    info?.let { val message = it.string()
                        runView?.onError(Throwable(message))
                        orderView?.onError(Throwable(message))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                runView?.dismissLoading()
                runView?.onError(t)
                orderView?.dismissLoading()
                orderView?.onError(t)
            }

        })
    }

    /**
     * Uses the same upload endpoint but involves runView only. orderView gets no loading state and
     * no result from this upload.
     */
    fun uploadPictureToFeedback(pictureFile: File){
        runView?.showLoading()
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), pictureFile)
        val body = MultipartBody.Part.createFormData("file_name", pictureFile.name, requestFile)

        val description = "file description"
        val descriptionBody = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            description
        )
        val call: Call<ResponseBody> =
            api.uploadPictureWithDescription(body, descriptionBody)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                runView?.dismissLoading()
                if (response.isSuccessful()) {
                    val info = response.body()
                    // The body is read inline here because only one view consumes it.
                    info?.let { runView?.onFeedbackPictureUploaded(it.string()) }
                } else {
                    val info = response.errorBody()
                    info?.let { runView?.onError(Throwable(it.string())) }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                runView?.dismissLoading()
                runView?.onError(t)
            }

        })
    }

    /**
     * Fetches running info with an empty map and fans the one reply out to three views. Each
     * view's loading is dismissed right before it receives onRunningInfo or onError.
     */
    fun refreshMessages(){
        runningInfoView?.showLoading()
        orderView?.showLoading()
        teamView?.showLoading()
        val params = HashMap<String, String>()
        api.fetchRunningInfo(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                val json = it.string()
                runningInfoView?.dismissLoading()
                runningInfoView?.onRunningInfo(json)
                orderView?.dismissLoading()
                orderView?.onRunningInfo(json)
                teamView?.dismissLoading()
                teamView?.onRunningInfo(json)
            }, {
                runningInfoView?.dismissLoading()
                runningInfoView?.onError(it)
                orderView?.dismissLoading()
                orderView?.onError(it)
                teamView?.dismissLoading()
                teamView?.onError(it)
            })
    }

    /**
     * Sends order_sn to the refundInsurance endpoint, and the reply comes back to walletView as
     * onOrderDetail.
     */
    fun fetchOrderDetail(orderSN: String){
        walletView?.showLoading()
        val params = HashMap<String, String>()
        params["order_sn"] = orderSN
        api.refundInsurance(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                walletView?.dismissLoading()
                walletView?.onOrderDetail(it.string())
            },{
                walletView?.dismissLoading()
                walletView?.onError(it)
            })
    }

    /**
     * Calls the same fetchRunningInfo endpoint as refreshMessages, but only orderView is told, and
     * it gets the reply through onMessageCount instead of onRunningInfo.
     */
    fun fetchMessageCount(){
        orderView?.showLoading()
        val params = HashMap<String, String>()
        api.fetchRunningInfo(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                orderView?.dismissLoading()
                orderView?.onMessageCount(it.string())
            },{
                orderView?.dismissLoading()
                orderView?.onError(it)
            })
    }

    fun fetchOrderInfo(){
        orderView?.showLoading()
        val params = HashMap<String, String>()
        api.fetchRunningOrderInfo(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                orderView?.dismissLoading()
                orderView?.onOrderInfo(it.string())
            },{
                orderView?.dismissLoading()
                orderView?.onError(it)
            })
    }

    /**
     * Calls fetchRunnerCashConfig with no fields, and withdrawView receives the reply as
     * onRecords.
     */
    fun fetchRecords(){
        withdrawView?.showLoading()
        val params = HashMap<String, String>()
        api.fetchRunnerCashConfig(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                withdrawView?.dismissLoading()
                withdrawView?.onRecords(it.string())
            },{
                withdrawView?.dismissLoading()
                withdrawView?.onError(it)
            })
    }

    /**
     * Calls fetchRunningApplyStatus with no fields, and signView receives the reply as onBalance.
     */
    fun fetchBalance(){
        signView?.showLoading()
        val params = HashMap<String, String>()
        api.fetchRunningApplyStatus(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                signView?.dismissLoading()
                signView?.onBalance(it.string())
            },{
                signView?.dismissLoading()
                signView?.onError(it)
            })
    }

    /**
     * Calls fetchRunnerAccountCashInfo with no fields, and cashView receives the reply as onScore.
     */
    fun fetchScore(){
        cashView?.showLoading()
        val params = HashMap<String, String>()
        api.fetchRunnerAccountCashInfo(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                cashView?.dismissLoading()
                cashView?.onScore(it.string())
            },{
                cashView?.dismissLoading()
                cashView?.onError(it)
            })
    }

    /**
     * Sends only the phone number to fetchCashCode. The reply is passed through to
     * onVerifyCodeSent without any check of its contents.
     */
    fun sendVerifyCode(phone: String){
        withdrawView?.showLoading()
        val params = HashMap<String, String>()
        params["phone"] = phone
        api.fetchCashCode(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                withdrawView?.dismissLoading()
                withdrawView?.onVerifyCodeSent(it.string())
            },{
                withdrawView?.dismissLoading()
                withdrawView?.onError(it)
            })
    }

    /**
     * Reads the image at imagePath, re-encodes it as a base64 data URI in the image field, and
     * sends it along with the user id and the card side. The reply goes to both runView and
     * orderView.
     */
    fun uploadIdCardImage(idCardType: String, imagePath: String, runId: String){
        runView?.showLoading()
        orderView?.showLoading()
        val params = HashMap<String, String>()
        try {
            // decodeFile gives null for a path it cannot decode. The null check below then leaves
            // the image field out rather than throwing.
            val bitmap = BitmapFactory.decodeFile(imagePath)
            val dataOutputStream = ByteArrayOutputStream()
            // The bitmap is always re-encoded as PNG, whatever format the file had. The field is
            // set only when compress reports success.
            if (bitmap != null && bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    dataOutputStream
                )
            ) {
                val pattern = "."
                // split with a String splits on the literal dot and always returns at least one
                // element. For example, /a/b.jpg gives the parts /a/b and jpg, so the prefix
                // becomes data:image/jpg;base64,. A path with no dot puts the whole path into that
                // position.
                val arrays = imagePath.split(pattern).toTypedArray()
                var m = "data:image/"
                if (arrays.isNotEmpty()) {
                    m = "data:image/" + arrays[arrays.size - 1] + ";base64,"
                }
                // NO_WRAP keeps the base64 text on a single line, with no newline characters
                // inside the form value.
                m += Base64.encodeToString(dataOutputStream.toByteArray(), Base64.NO_WRAP)
                params["image"] = m
            }
        } catch (e: Exception) {
            // an unreadable image is sent without the "image" field
        }
        // These two fields are added after the try block, so they are sent even when the image
        // could not be read.
        params["app_user_id"] = runId
        params["id_card_side"] = idCardType
        api.recognizeIdCard(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                val json = it.string()
                runView?.dismissLoading()
                runView?.onIdCardRecognized(json)
                orderView?.dismissLoading()
                orderView?.onIdCardRecognized(json)
            },{
                runView?.dismissLoading()
                runView?.onError(it)
                orderView?.dismissLoading()
                orderView?.onError(it)
            })
    }

    /**
     * Encodes the signature bitmap as PNG, prefixes data:image/png;base64, and posts the result as
     * insure_sign_name. Only teamView is told of the outcome.
     */
    fun uploadSignature(bitmap: Bitmap){
        teamView?.showLoading()
        val dataOutputStream = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.PNG,
            100,
            dataOutputStream
        )
        val image = "data:image/png;base64," + Base64.encodeToString(dataOutputStream.toByteArray(), Base64.NO_WRAP)
        val params = HashMap<String, String>()
        params["insure_sign_name"] = image
        api.uploadInsureSignName(params).subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                teamView?.dismissLoading()
                teamView?.onSignatureUploaded(it.string())
            }, {
                teamView?.dismissLoading()
                teamView?.onError(it)
            })
    }

    /**
     * Calls subscribeMessages with an empty map, and the reply reaches courseView as
     * onFrequentInfo. fetchNoticeSettings calls the same endpoint but reports to noticeView.
     */
    fun fetchFrequentInfo(){
        courseView?.showLoading()
        val params = HashMap<String, String>()
        api.subscribeMessages(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                courseView?.dismissLoading()
                courseView?.onFrequentInfo(it.string())
            }, {
                courseView?.dismissLoading()
                courseView?.onError(it)
            })
    }

    /**
     * Calls unsubscribeMessages with an empty map, and the reply reaches noticeView as
     * onNoticeList.
     */
    fun fetchNoticeList(){
        noticeView?.showLoading()
        val params = HashMap<String, String>()
        api.unsubscribeMessages(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                noticeView?.dismissLoading()
                noticeView?.onNoticeList(it.string())
            }, {
                noticeView?.dismissLoading()
                noticeView?.onError(it)
            })
    }

    /**
     * Calls subscribeMessages, the same endpoint fetchFrequentInfo uses, and delivers the reply to
     * noticeView as onNoticeSettings.
     */
    fun fetchNoticeSettings(){
        noticeView?.showLoading()
        val params = HashMap<String, String>()
        api.subscribeMessages(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                noticeView?.dismissLoading()
                noticeView?.onNoticeSettings(it.string())
            }, {
                noticeView?.dismissLoading()
                noticeView?.onError(it)
            })
    }

    /**
     * Sends subscription_type to updateMessageSubscription, and noticeView receives the reply as
     * onNotificationSubscribed.
     */
    fun subscribeNotification(notificationType: String){
        noticeView?.showLoading()
        val params = HashMap<String, String>()
        params["subscription_type"] = notificationType
        api.updateMessageSubscription(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                noticeView?.dismissLoading()
                noticeView?.onNotificationSubscribed(it.string())
            }, {
                noticeView?.dismissLoading()
                noticeView?.onError(it)
            })
    }

    /**
     * Sends type to updateTrainingStatus, and scoreView receives the reply as onTypeList.
     */
    fun fetchTypeList(type: String){
        scoreView?.showLoading()
        val params = HashMap<String, String>()
        params["type"] = type
        api.updateTrainingStatus(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                scoreView?.dismissLoading()
                scoreView?.onTypeList(it.string())
            }, {
                scoreView?.dismissLoading()
                historyView?.onError(it)
            })
    }

    /**
     * Calls fetchSafetyKnowledge with no parameters. The reply reaches ScoreView as onSettings.
     */
    fun loadKnowledge(){
        scoreView?.showLoading()
        val params = HashMap<String, String>()
        api.fetchSafetyKnowledge(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                scoreView?.dismissLoading()
                scoreView?.onSettings(it.string())
            }, {
                // ScoreView declares no onError, so here a failure only hides scoreView's loading
                // indicator.
                scoreView?.dismissLoading()
            })
    }


    /**
     * Sends the three withdrawal fields to submitCashWithdraw exactly as given. The reply goes to
     * withdrawView's onWithdrawSubmitted.
     */
    fun submitWithdraw(username: String, alipayNum: String, verifyCode: String){
        withdrawView?.showLoading()
        val params = HashMap<String, String>()
        params["cash_ali_username"] = username
        params["cash_ali_num"] = alipayNum
        params["verify_code"] = verifyCode
        api.submitCashWithdraw(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                withdrawView?.dismissLoading()
                withdrawView?.onWithdrawSubmitted(it.string())
            }, {
                withdrawView?.dismissLoading()
                withdrawView?.onError(it)
            })
    }

    /**
     * Sends paytype and order_sn to submitInsureOrder, and historyView receives the reply as
     * onPaymentSubmitted.
     */
    fun submitPayment(payType: String, insureOrderNumber: String){
        historyView?.showLoading()
        val params = HashMap<String, String>()
        params["paytype"] = payType
        params["order_sn"] = insureOrderNumber
        api.submitInsureOrder(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                historyView?.dismissLoading()
                historyView?.onPaymentSubmitted(it.string())
            }, {
                historyView?.dismissLoading()
                historyView?.onError(it)
            })
    }

    fun fetchPagedList(pageIndex: Int, cId: String){
        rankView?.showLoading()
        val params = HashMap<String, String>()
        params["page"] = pageIndex.toString()
        params["c_id"] = cId
        // perPage is sent as 50 for every cId except the exact string 31. For cId 31 it is left
        // out, so the server's own page size applies.
        if (cId != "31") {
            params["perPage"] = "50"
        }
        api.fetchHelpCenterList(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                rankView?.dismissLoading()
                rankView?.onPagedList(it.string())
            }, {
                rankView?.dismissLoading()
                rankView?.onError(it)
            })
    }

    /**
     * Uses the same help-center list endpoint but always asks for 100 items per page. The reply
     * goes to messageView's onPageListLarge.
     */
    fun fetchPagedListLarge(pageIndex: Int, cId: String){
        messageView?.showLoading()
        val params = HashMap<String, String>()
        params["page"] = pageIndex.toString()
        params["c_id"] = cId
        params["perPage"] = "100"
        api.fetchHelpCenterList(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                messageView?.dismissLoading()
                messageView?.onPageListLarge(it.string())
            }, {
                messageView?.dismissLoading()
                messageView?.onError(it)
            })
    }

    /**
     * Despite its name, this method sends perPage 50 on every call, whatever cId is. The reply
     * goes to messageView's onPageList, which keeps it apart from fetchPagedListLarge.
     */
    fun fetchPagedListNoPerPage(pageIndex: Int, cId: String){
        messageView?.showLoading()
        val params = HashMap<String, String>()
        params["page"] = pageIndex.toString()
        params["c_id"] = cId
        params["perPage"] = "50"
        api.fetchHelpCenterList(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                messageView?.dismissLoading()
                messageView?.onPageList(it.string())
            }, {
                messageView?.dismissLoading()
                messageView?.onError(it)
            })
    }

    /**
     * Sends the given id to fetchHelpCenterDetail, and addressView receives the reply as
     * onCourseDetail.
     */
    fun fetchCourseById(cId: String){
        addressView?.showLoading()
        val params = HashMap<String, String>()
        params["id"] = cId
        api.fetchHelpCenterDetail(params).subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                addressView?.dismissLoading()
                addressView?.onCourseDetail(it.string())
            },{
                addressView?.dismissLoading()
                addressView?.onError(it)
            })
    }

    /**
     * fetchRunReceiveVideo takes no arguments, so no fields are sent. The reply reaches scoreView
     * as onBanner.
     */
    fun fetchBanner(){
        scoreView?.showLoading()
        HashMap<String, String>()
        api.fetchRunReceiveVideo()
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                scoreView?.dismissLoading()
                scoreView?.onBanner(it.string())
            }, {
                scoreView?.dismissLoading()
                historyView?.onError(it)
            })
    }

    /**
     * Passes all five filters through to fetchRunnerAccountLog, with page and perPage converted to
     * decimal text. Empty begin_time or end_time strings are still sent as keys, with no value.
     */
    fun fetchHistory(page: Int, perPage: Int, beginTime: String, endTime: String, type: String){
        listView?.showLoading()
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["perPage"] = perPage.toString()
        params["begin_time"] = beginTime
        params["end_time"] = endTime
        params["type"] = type
        api.fetchRunnerAccountLog(params).subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                listView?.dismissLoading()
                listView?.onHistory(it.string())
            }, {
                listView?.dismissLoading()
                listView?.onError(it)
            })
    }

    /**
     * Sends the amount text as cash_amount with no local check of its format. The reply reaches
     * cashView as onCashWithdrawn.
     */
    fun withdrawCash(money: String){
        cashView?.showLoading()
        val params = HashMap<String, String>()
        params["cash_amount"] = money
        api.applyCash(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                cashView?.dismissLoading()
                cashView?.onCashWithdrawn(it.string())
            }, {
                cashView?.dismissLoading()
                cashView?.onError(it)
            })
    }

    /**
     * Requests one page of the cash list with a fixed page size of 20, and cashView receives the
     * reply as onCashList.
     */
    fun fetchPageList(pageIndex: Int){
        cashView?.showLoading()
        val params = HashMap<String, String>()
        params["page"] = pageIndex.toString()
        params["perPage"] = "20"
        api.fetchRunnerAccountCashList(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                cashView?.dismissLoading()
                cashView?.onCashList(it.string())
            }, {
                cashView?.dismissLoading()
                cashView?.onError(it)
            })
    }

    fun fetchRemoteConfig(){
        profileView?.showLoading()
        // String.replace swaps every occurrence of run, not just the first. For example, a host
        // that starts with run. becomes api., and any later run in the address changes as well.
        val baseUrl = app.network.ServerConfig.baseUrl.replace("run", "api")
        // This is the only method that builds its own service per call, against the derived
        // address, instead of using the shared api field.
        val secondaryClient = RetrofitClient.getSecondaryClient(baseUrl)
        val secondaryApi = secondaryClient.create(RunnerApi::class.java)

        secondaryApi.fetchHelpCenterDefaultDetail()
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                profileView?.dismissLoading()
                profileView?.onRemoteConfig(it.string())
            }, {
                profileView?.dismissLoading()
                profileView?.onError(it)
            })
    }

    /**
     * Calls fetchInsureAmount with an empty map, and the reply reaches accountView as onRankList.
     */
    fun fetchRankList(){
        accountView?.showLoading()
        val params = HashMap<String, String>()
        app.network.ServerConfig.baseUrl.replace("run", "api")
        api.fetchInsureAmount(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                accountView?.dismissLoading()
                accountView?.onRankList(it.string())
            }, {
                accountView?.dismissLoading()
                accountView?.onError(it)
            })
    }

    /**
     * Calls fetchCategoryList with no parameters. The reply reaches CourseView as onFrequentInfo.
     */
    fun fetchSettings(){
        courseView?.showLoading()
        val params = HashMap<String, String>()
        api.fetchCategoryList(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                courseView?.dismissLoading()
                courseView?.onFrequentInfo(it.string())
            }, {
                courseView?.dismissLoading()
                courseView?.onError(it)
            })
    }

    /**
     * Calls updateAcceptanceType with no fields, which is the same endpoint updateNavigation
     * writes through. The reply arrives as onNavigationList rather than onNavigationUpdated.
     */
    fun fetchNavigationList(){
        settingView?.showLoading()
        val params = HashMap<String, String>()
        api.updateAcceptanceType(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                settingView?.dismissLoading()
                settingView?.onNavigationList(it.string())
            }, {
                settingView?.dismissLoading()
                settingView?.onError(it)
            })
    }

    /**
     * Sends lng and lat as they are to fetchTown, and locationView receives the reply as
     * onLocationUpdated.
     */
    fun updateLocation(lng: String, lat: String){
        locationView?.showLoading()
        val params = HashMap<String, String>()
        params["lng"] = lng
        params["lat"] = lat
        api.fetchTown(params)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                locationView?.dismissLoading()
                locationView?.onLocationUpdated(it.string())
            }, {
                locationView?.dismissLoading()
                locationView?.onError(it)
            })
    }


    /**
     * Each view interface below pairs showLoading and dismissLoading with one result callback per
     * request that targets it. For the reactive requests, all of these are invoked on the main
     * thread.
     */
    interface AddressView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onCourseDetail(json: String)
    }

    /**
     * ScoreView has no onError, so its requests either route failures elsewhere or drop them after
     * dismissing loading.
     */
    interface ScoreView {
        fun showLoading()
        fun dismissLoading()
        fun onBanner(json: String)
        fun onTypeList(json: String)
        fun onSettings(json: String)
    }

    interface SettingView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onNavigationList(json: String)
        fun onNavigationUpdated(json: String)
    }

    interface CashView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onScore(json: String)
        fun onCashWithdrawn(json: String)
        fun onCashList(json: String)
    }

    interface WithdrawView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onVerifyCodeSent(json: String)
        fun onWithdrawSubmitted(json: String)
        fun onRecords(json: String)
    }

    interface CourseView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onFrequentInfo(json: String)
    }

    /**
     * Receives the form, picture, feedback-picture and ID-card results. It is the only view that
     * uploadPictureToFeedback reports to.
     */
    interface RunView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onNotifyPictureUploaded(json: String)
        fun onFormSubmitted(json: String)
        fun onPictureUploaded(json: String)
        fun onFeedbackPictureUploaded(json: String)
        fun onBothPictureUploaded(json: String)
        fun onIdCardRecognized(json: String)
    }

    interface WalletView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onOrderDetail(json: String)
        fun onRunRecords(json: String)
    }

    interface RunningInfoView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onRunningInfo(json: String)
    }

    /**
     * Shares most of its callbacks with RunView, because most methods that report to runView also
     * report to orderView. onOrderInfo and onMessageCount are OrderView's alone.
     */
    interface OrderView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onPictureUploaded(json: String)
        fun onNotifyPictureUploaded(json: String)
        fun onBothPictureUploaded(json: String)
        fun onOrderInfo(json: String)
        fun onMessageCount(json: String)
        fun onFormSubmitted(json: String)
        fun onRunningInfo(json: String)
        fun onIdCardRecognized(json: String)
    }

    interface AccountView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onRankList(json: String)
    }

    interface ListView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onHistory(json: String)
    }

    /**
     * Gets onRunningInfo from refreshMessages and onSignatureUploaded from uploadSignature.
     */
    interface TeamView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onRunningInfo(json: String)
        fun onSignatureUploaded(json: String)
    }

    interface LocationView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onLocationUpdated(json: String)
    }

    interface MessageView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onPageList(json: String)
        fun onPageListLarge(json: String)
    }

    interface HistoryView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onPaymentSubmitted(json: String)
    }

    interface RankView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onPagedList(json: String)
    }

    interface FeedbackView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onPlayModeUpdated(json: String)
    }

    /**
     * Served by three methods: fetchNoticeList, fetchNoticeSettings and subscribeNotification.
     * Each of them pairs its own result callback with the shared loading and error members.
     */
    interface NoticeView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onNoticeSettings(json: String)
        fun onNoticeList(json: String)
        fun onNotificationSubscribed(json: String)
    }

    interface ProfileView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onRemoteConfig(json: String)
    }

    interface SignView {
        fun showLoading()
        fun dismissLoading()
        fun onError(error: Throwable)
        fun onBalance(json: String)
    }
}
