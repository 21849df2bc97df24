/*
 * Requests one page of orders filtered by status and hands the result to an HttpResultView. The
 * call runs on an IO thread and reports back on the main thread. On success the whole body text is
 * wrapped in an HttpModel whose first argument is 0. On any error the view only gets
 * onHttpFailure, and loading is dismissed first in both cases.
 */
package app.order

import android.content.Context
import app.network.ApiProvider
import app.network.RunnerApi
import app.view.HttpResultView
import com.weltavel.runnering.activity.model.HttpModel
import okhttp3.ResponseBody
import java.util.HashMap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderListRepository(
    private val context: Context,
    private val view: HttpResultView<HttpModel>
) {

    private val mApiService: RunnerApi = ApiProvider.getApiService()

    fun fetchOrders(page: Int, status: String) {
        // All values are sent as strings, and perPage is fixed at "20" whatever the caller passes.
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["status"] = status
        params["perPage"] = "20"
        mApiService.fetchChatMessages(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->
                    view.dismissLoading()
                    view.onHttpResult(HttpModel(0, responseBody.string()))
                },
                {
                    view.dismissLoading()
                    view.onHttpFailure()
                }
            )
    }
}
