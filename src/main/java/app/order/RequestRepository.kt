/*
 * Wraps several API calls, and every fetch method follows the same flow: tell the callback to show
 * loading, run the request on an IO thread, switch to the main thread, dismiss loading, then pass
 * on either the body or the error. The three callback interfaces differ in which result methods
 * they carry, so the callback a caller holds decides which fetch methods it can use. Each body is
 * read once with string(), and two methods parse that text into a DefaultSuccessModel through
 * GsonUtils.
 */
package app.order

import app.network.ApiProvider
import app.network.GsonUtils
import app.network.RunnerApi
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RequestRepository {

    private val mApiService: RunnerApi = ApiProvider.getApiService()

    /**
     * Callback for fetchRawData and fetchModel; fetchRawData reports errors through onError, while
     * fetchModel reports them through onFailure.
     */
    interface ModelCallback {
        fun showLoading()
        fun dismissLoading()
        fun onRawResponse(response: String)
        fun onSuccessModel(model: DefaultSuccessModel?)
        fun onFailure(throwable: Throwable)
        fun onError(throwable: Throwable)
    }

    /**
     * Callback for fetchParsedModel, which uses onSuccessModel and onFailure, and for
     * fetchParsedString, which uses onParsedString and onError.
     */
    interface ParsedCallback {
        fun showLoading()
        fun dismissLoading()
        fun onSuccessModel(model: DefaultSuccessModel?)
        fun onParsedString(response: String)
        fun onFailure(throwable: Throwable)
        fun onError(throwable: Throwable)
    }

    /**
     * Callback for fetchPlain and fetchTyped, which report through onSuccess, and for fetchConfig,
     * which reports through onLabelResponse; all three send errors to onError.
     */
    interface StringCallback {
        fun showLoading()
        fun dismissLoading()
        fun onSuccess(response: String)
        fun onLabelResponse(response: String)
        fun onError(throwable: Throwable)
    }

    /**
     * Sends params through reLogin and passes the unparsed body text to onRawResponse.
     */
    fun fetchRawData(params: Map<String, String>, callback: ModelCallback) {
        callback.showLoading()
        mApiService.reLogin(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->
                    callback.dismissLoading()
                    callback.onRawResponse(responseBody.string())
                },
                { throwable -> 
                    callback.dismissLoading()
                    callback.onError(throwable)
                }
            )
    }

    /**
     * Sends params through fetchAccountCode and parses the body with GsonUtils into a
     * DefaultSuccessModel; the callback accepts a null model.
     */
    fun fetchModel(params: Map<String, String>, callback: ModelCallback) {
        callback.showLoading()
        mApiService.fetchAccountCode(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->
                    callback.dismissLoading()
                    callback.onSuccessModel(GsonUtils.fromJson(responseBody.string(), DefaultSuccessModel::class.java))
                },
                { throwable ->
                    callback.dismissLoading()
                    callback.onFailure(throwable)
                }
            )
    }

    /**
     * Makes the same request and does the same parsing as fetchModel, but reports to a
     * ParsedCallback instead of a ModelCallback.
     */
    fun fetchParsedModel(params: Map<String, String>, callback: ParsedCallback) {
        callback.showLoading()
        mApiService.fetchAccountCode(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->
                    callback.dismissLoading()
                    callback.onSuccessModel(GsonUtils.fromJson(responseBody.string(), DefaultSuccessModel::class.java))
                },
                { throwable ->
                    callback.dismissLoading()
                    callback.onFailure(throwable)
                }
            )
    }

    /**
     * Sends params through loginWithAlipay and passes the body text to onSuccess.
     */
    fun fetchPlain(params: Map<String, String>, callback: StringCallback) {
        callback.showLoading()
        mApiService.loginWithAlipay(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->
                    callback.dismissLoading()
                    callback.onSuccess(responseBody.string())
                },
                { throwable ->
                    callback.dismissLoading()
                    callback.onError(throwable)
                }
            )
    }

    /**
     * Sends params through registerApp and passes the body text to onParsedString without parsing
     * it.
     */
    fun fetchParsedString(params: Map<String, String>, callback: ParsedCallback) {
        callback.showLoading()
        mApiService.registerApp(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->
                    callback.dismissLoading()
                    callback.onParsedString(responseBody.string())
                },
                { throwable ->
                    callback.dismissLoading()
                    callback.onError(throwable)
                }
            )
    }

    /**
     * Sends params through getConfig; the text goes to onLabelResponse rather than onSuccess, so a
     * StringCallback can tell this result apart from those of fetchPlain and fetchTyped.
     */
    fun fetchConfig(params: Map<String, String>, callback: StringCallback) {
        callback.showLoading()
        mApiService.getConfig(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->
                    callback.dismissLoading()
                    callback.onLabelResponse(responseBody.string())
                },
                { throwable ->
                    callback.dismissLoading()
                    callback.onError(throwable)
                }
            )
    }

    /**
     * Sends params through loginNew; the text reaches onSuccess as in fetchPlain, so a callback
     * used for both sees both results on the same method.
     */
    fun fetchTyped(params: Map<String, String>, callback: StringCallback) {
        callback.showLoading()
        mApiService.loginNew(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->
                    callback.dismissLoading()
                    callback.onSuccess(responseBody.string())
                },
                { throwable ->
                    callback.dismissLoading()
                    callback.onError(throwable)
                }
            )
    }
}
