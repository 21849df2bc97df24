/*
 * Each public method fills a form map, picks a call on RunnerApi and passes it to send with its
 * type number and an optional writer. send reads the body on the io thread, wraps it, and hands
 * the listener an HttpModel on the main thread. Errors take the same path through failure. Every
 * subscription lives in one CompositeDisposable, which release empties.
 */
package app.order

import app.network.ApiProvider
import app.network.RunnerApi
import com.weltavel.runnering.activity.model.HttpModel
import com.weltavel.runnering.activity.model.MaterialAddress
import com.weltavel.runnering.activity.model.MaterialCheckoutRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * The material mall's calls. Every reply reaches [Listener.onHttpResult] on the main thread as an
 * HttpModel whose type names the call (0 to 20, listed at each method) and whose result is the
 * server's JSON. A failed request gives the same type with {"code":0,"info":<reason>}. Replies
 * that a screen must match to its request carry the server JSON under "response" next to the
 * echoed request data (load versions, cart ids).
 */
class MaterialRepository(private val listener: Listener) {

    /**
     * send always passes a non-null model, and always on the main thread.
     */
    interface Listener {
        fun onHttpResult(model: HttpModel?)
    }

    private val api: RunnerApi = ApiProvider.getApiService()
    private val disposables = CompositeDisposable()

    /** 0 for a refresh (page 1), 1 for a further page. */
    fun loadProductList(page: Int, refresh: Boolean) =
        send(if (refresh) 0 else 1, api.listMaterials(mapOf("page" to "$page", "per_page" to PAGE_SIZE)))

    /** 2 */
    fun loadDetail(materialId: Long, version: Int) =
        send(2, api.fetchMaterialDetail(mapOf("id" to "$materialId")), DetailVersionJsonWriter(version))

    /** 3; skuId 0 is a product without specs. */
    fun addToCart(materialId: Long, quantity: Int, skuId: Long) = send(
        3, api.addMaterialToCart(mapOf("material_id" to "$materialId", "sku_id" to "$skuId", "number" to "$quantity"))
    )

    /** 4 */
    fun loadCart(version: Int) = send(4, api.listMaterialCart(emptyMap()), LoadVersionJsonWriter(version))

    /** 5 */
    fun updateQuantity(cartId: Long, quantity: Int) = send(
        5, api.updateMaterialCart(mapOf("id" to "$cartId", "number" to "$quantity")), CartUpdateJsonWriter(cartId, quantity)
    )

    /** 6 */
    fun deleteCartItems(cartIds: Set<Long>) =
        send(6, api.deleteMaterialFromCart(mapOf("ids" to cartIds.joinToString(","))), CartIdsJsonWriter(cartIds))

    /** 7 */
    fun loadPayOptions() = send(7, api.fetchMaterialPayOptions(emptyMap()))

    /** 8 */
    fun loadCheckout(request: MaterialCheckoutRequest) =
        send(8, api.checkoutMaterial(mapOf("cart_ids" to request.cartIds.joinToString(","))))

    /** 9 */
    fun fetchAddressList() = send(9, api.listMaterialAddresses(emptyMap()))

    /** 10; id 0 adds a new address. */
    fun saveAddress(address: MaterialAddress) = send(
        10, api.saveMaterialAddress(
            mapOf(
                "id" to "${address.id}", "consignee" to address.consignee, "mobile" to address.mobile,
                "province" to address.province, "city" to address.city, "district" to address.district,
                "address" to address.address
            )
        )
    )

    /** 11 */
    fun deleteAddress(id: Long) = send(11, api.deleteMaterialAddress(mapOf("id" to "$id")))

    /** 12 */
    fun loadProvinces() = send(12, api.fetchRegionProvinces(emptyMap()))

    /** 13 */
    fun loadCities(provinceId: Long) = send(13, api.fetchRegionCities(mapOf("province_id" to "$provinceId")))

    /** 14 */
    fun loadDistricts(cityId: Long) = send(14, api.fetchRegionDistricts(mapOf("city_id" to "$cityId")))

    /** 15 */
    fun createOrder(request: MaterialCheckoutRequest, addressId: Long, payId: Int) = send(
        15, api.createMaterialOrder(
            mapOf("cart_ids" to request.cartIds.joinToString(","), "address_id" to "$addressId", "pay_id" to "$payId")
        )
    )

    /** 16 */
    fun fetchOrderDetail(combineOrderSn: String) =
        send(16, api.fetchMaterialOrderDetail(mapOf("combine_order_sn" to combineOrderSn)))

    /** 16, polled by the payment result screen. */
    fun queryOrderDetail(combineOrderSn: String) = fetchOrderDetail(combineOrderSn)

    /** 17 for a refresh (page 1), 18 for a further page. */
    fun loadOrderList(page: Int, refresh: Boolean) =
        send(if (refresh) 17 else 18, api.listMaterialOrders(mapOf("page" to "$page", "per_page" to PAGE_SIZE)))

    /** 19 */
    fun confirmReceipt(orderId: Long) = send(19, api.confirmMaterialOrder(mapOf("order_id" to "$orderId")))

    /** 20 */
    fun loadCartCount(version: Int) =
        send(20, api.countMaterialCart(emptyMap()), CartCountVersionJsonWriter(version))

    /** Drops the replies still on their way; the screen calls it when it closes. */
    fun release() {
        // clear rather than dispose, so calls sent after release are still tracked and delivered.
        disposables.clear()
    }

    private fun send(
        type: Int,
        call: io.reactivex.Observable<ResponseBody>,
        echo: ((JSONObject) -> Unit)? = null
    ) {
        // The body is read inside map, still on the io thread, because ResponseBody.string()
        // blocks on I/O; only the finished text crosses to the main thread. A failure in the
        // request or in reading lands in the second lambda. That lambda reports the same type, so
        // a screen can end its loading state.
        disposables.add(
            call.subscribeOn(Schedulers.io())
                .map { body -> wrap(body.string(), echo) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result -> listener.onHttpResult(HttpModel(type, result)) },
                    { error -> listener.onHttpResult(HttpModel(type, wrap(failure(error), echo))) }
                )
        )
    }

    private fun wrap(body: String, echo: ((JSONObject) -> Unit)?): String {
        // Without a writer the body passes through untouched, even when it is not JSON.
        if (echo == null) return body
        // A body that is not a JSON object is replaced by a failure object naming the parse error,
        // so the wrapper always holds an object under response.
        val response = try {
            JSONObject(body)
        } catch (e: Exception) {
            JSONObject(failure(e))
        }
        // Example: loadCart(3) with the reply {"code":1} becomes {"response":{"code":1}}, plus
        // whatever LoadVersionJsonWriter(3) adds to the same object. On a failed request the
        // failure object takes the reply's place.
        return JSONObject().put("response", response).also(echo).toString()
    }

    /**
     * code 0 marks a failure and info holds the fixed message the screens show; error keeps the
     * Throwable's text as extra detail.
     */
    private fun failure(error: Throwable): String =
        JSONObject().put("code", 0).put("info", "网络异常，请稍后重试").put("error", error.toString()).toString()

    private companion object {
        // A string because the form maps sent to RunnerApi take only string values;
        // loadProductList and loadOrderList both ask for 20 rows per page.
        const val PAGE_SIZE = "20"
    }
}
