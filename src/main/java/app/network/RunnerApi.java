/*
 * Declares the HTTP endpoints that Retrofit turns into a client: each method maps to one path, and
 * calling it on the generated proxy builds the request. Most methods send the caller's map as a
 * form-encoded POST body and return an Observable of the raw ResponseBody, so parsing is left to
 * whoever subscribes. Two multipart picture uploads return a Call instead, a few GETs take no
 * body, and downloadFile targets an address passed in at call time. Several paths are declared by
 * more than one method, and those methods differ only in their Java name.
 */
package app.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit requires its base URL to end in '/', and none of these paths starts with one, so each
 * path is appended below the base URL's own path instead of replacing it.
 */
public interface RunnerApi {

    /**
     * With FormUrlEncoded, each map entry becomes a URL-encoded name=value pair in the POST body,
     * and a null key or value makes Retrofit throw while it builds the request. Nothing is sent
     * until the Observable is subscribed, each subscription sends the request again, and a non-2xx
     * status arrives as an HttpException error instead of a body.
     */
    @FormUrlEncoded
    @POST("messageSubscription")
    Observable<ResponseBody> subscribeMessages(@FieldMap Map<String, String> params);

    /**
     * The material/ methods share that prefix, so their paths sit one segment deeper under the
     * base URL than flat paths such as messageSubscription.
     */
    @FormUrlEncoded
    @POST("material/cart/list")
    Observable<ResponseBody> listMaterialCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("runSalaryDetail")
    Observable<ResponseBody> getRunSalaryDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/cart/add")
    Observable<ResponseBody> addMaterialToCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getMessageContent")
    Observable<ResponseBody> fetchLeaveMessageList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("insureAnLanRefund")

    Observable<ResponseBody> refundInsurance(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("getRunnerAccountLog")
    Observable<ResponseBody> fetchRunnerAccountLog(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("isOpen")
    Observable<ResponseBody> checkOpenStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("runSalary")

        Observable<ResponseBody> fetchRunSalary(@FieldMap Map<String, String> params);
/**
 * Posts to grad, while acceptRunOrder further down posts to runGrad; the two are separate paths.
 */
@FormUrlEncoded    @POST("grad")
    Observable<ResponseBody> fetchGrad(@FieldMap Map<String, String> params);

    /**
     * Posts to the flat postTransferOrder path; postErrandTransferOrder below uses
     * errand/postTransferOrder, a separate endpoint, so picking the wrong method sends the same
     * map elsewhere.
     */
    @FormUrlEncoded    @POST("postTransferOrder")
    Observable<ResponseBody> postTransferOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded

    @POST("runnerState")
    Observable<ResponseBody> fetchRunnerState(@FieldMap Map<String, String> params);

    /**
     * Shares the newLogin path with reLogin; both send exactly what the map holds, so any
     * difference between a first login and a repeat one must come from the fields the caller puts
     * in.
     */
    @FormUrlEncoded
    @POST("newLogin")
    Observable<ResponseBody> loginNew(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("updateTrainingStatus")
    Observable<ResponseBody> updateTrainingStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded


    @POST("errand/postTransferOrder")
    Observable<ResponseBody> postErrandTransferOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("underwriting")
    Observable<ResponseBody> fetchRunningOrderInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("serviceOrderDetail")
    Observable<ResponseBody> fetchServiceOrderDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/list")
    Observable<ResponseBody> listMaterials(@FieldMap Map<String, String> params);

    /**
     * Retrofit writes the fields in the order the map's entries iterate, so the body's field order
     * follows the map the caller passes.
     */
    @FormUrlEncoded
    @POST("townMsgReadAll")
    Observable<ResponseBody> markTownMsgsRead(@FieldMap Map<String, String> params);



    @FormUrlEncoded
    @POST("checkVersion")
    Observable<ResponseBody> checkAppVersion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("orderDetail")
    Observable<ResponseBody> fetchOrderDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded

    @POST("cancelRunOrder")
    Observable<ResponseBody> cancelRunOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("getSwiperList")

    Observable<ResponseBody> fetchSwiperList(@FieldMap Map<String, String> params);

    @FormUrlEncoded

    @POST("messageUnsubscription")
    Observable<ResponseBody> unsubscribeMessages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("historyRecord")
    Observable<ResponseBody> fetchHistoryRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("editRunMessage")
    Observable<ResponseBody> editRunMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded

    @POST("material/payOptions")
    Observable<ResponseBody> fetchMaterialPayOptions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getChatMsgList")
    Observable<ResponseBody> fetchChatMessages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRunnerCashConfig")
    Observable<ResponseBody> fetchRunnerCashConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getChatMsgTitle")

    Observable<ResponseBody> fetchChatTitle(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("material/checkout")
    Observable<ResponseBody> checkoutMaterial(@FieldMap Map<String, String> params);

    /**
     * getOrderList is also the path of fetchOrderListPage; the two build identical requests, and
     * what comes back depends only on the map's fields.
     */
    @FormUrlEncoded
    @POST("getOrderList")
    Observable<ResponseBody> fetchOrderStatusPage(@FieldMap Map<String, String> params);

    @FormUrlEncoded

    @POST("getRuningConfig")
    Observable<ResponseBody> fetchRunningConfig(@FieldMap Map<String, String> params);

    /**
     * Shares the uploadPicture path with uploadPictureWithDescription; this variant sends
     * pic_type, lat and lng as separate named parts beside the file. It returns a Call rather than
     * the Observable used by the map-based calls.
     */
    @Multipart
    @POST("uploadPicture")
    Call<ResponseBody> uploadPictureWithLocation(
            @Part MultipartBody.Part file,
            @Part("pic_type") RequestBody picType, @Part("lat") RequestBody lat,
            @Part("lng") RequestBody lng);

    /**
     * Despite its name, this posts to saveRunnerCashConfig; applyCash posts to a different path.
     */
    @FormUrlEncoded

    @POST("saveRunnerCashConfig")
    Observable<ResponseBody> submitCashWithdraw(@FieldMap Map<String, String> params);
@FormUrlEncoded
    @POST("getOrderCount")

    Observable<ResponseBody> getOrderCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("uploadInsureSignName")
    Observable<ResponseBody> uploadInsureSignName(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("unreg")
    Observable<ResponseBody> unregister(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("runnerCancelOrder")
    Observable<ResponseBody> cancelRunnerOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("material/cart/delete")
    Observable<ResponseBody> deleteMaterialFromCart(@FieldMap Map<String, String> params);

    /**
     * updateRunOrderStatus targets this same updateRunOrder path, so the two methods send
     * identical requests.
     */
    @FormUrlEncoded    @POST("updateRunOrder")

    Observable<ResponseBody> updateRunOrder(@FieldMap Map<String, String> params);
@FormUrlEncoded
    @POST("material/address/list")
    Observable<ResponseBody> listMaterialAddresses(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updateAcceptanceType")
    Observable<ResponseBody> updateAcceptanceType(@FieldMap Map<String, String> params);

    /**
     * Also the path of fetchUserInfo; changing this path string leaves that method on the old one,
     * so the two must be edited together.
     */
    @FormUrlEncoded    @POST("getRuningInfo")
    Observable<ResponseBody> fetchRunningInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("submitRuningApply")
    Observable<ResponseBody> submitRunningApply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("runnerMap")

    Observable<ResponseBody> fetchRunnerMap(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/order/create")
    Observable<ResponseBody> createMaterialOrder(@FieldMap Map<String, String> params);

    /**
     * getRunOrderList is a separate path from getOrderList and from getServiceOrderList, which
     * fetchRunDealOrderList uses; the method names do not always match their paths, so choose by
     * the path string.
     */
    @FormUrlEncoded    @POST("getRunOrderList")
    Observable<ResponseBody> fetchRunOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("getDefaultChatMsgList")

    Observable<ResponseBody> fetchDefaultChatMessages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("townMsgList")
    Observable<ResponseBody> fetchTownMessages(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("material/region/cities")
    Observable<ResponseBody> fetchRegionCities(@FieldMap Map<String, String> params);

    /**
     * The file part carries its own field name and file name, so Part takes no value for it;
     * description goes as a second named part. As a Call, nothing is sent until execute or
     * enqueue, and one Call instance runs only once, so a retry needs clone().
     */
    @Multipart
    @POST("uploadPicture")
    Call<ResponseBody> uploadPictureWithDescription(
            @Part MultipartBody.Part file,
            @Part("description") RequestBody description);

    /**
     * errand/updateTransferOrder is a separate path from the flat updateTransferOrder declared
     * below.
     */
    @FormUrlEncoded
    @POST("errand/updateTransferOrder")
    Observable<ResponseBody> updateErrandTransferOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/order/detail")
    Observable<ResponseBody> fetchMaterialOrderDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("applyCash")
    Observable<ResponseBody> applyCash(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/address/delete")
    Observable<ResponseBody> deleteMaterialAddress(@FieldMap Map<String, String> params);

    /**
     * Flat updateTransferOrder path, distinct from errand/updateTransferOrder in
     * updateErrandTransferOrder; both take the same kind of map, so only the path tells them
     * apart.
     */
    @FormUrlEncoded
    @POST("updateTransferOrder")

    Observable<ResponseBody> updateTransferOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("storedetail")
    Observable<ResponseBody> fetchDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("editRuningInformation")
    Observable<ResponseBody> editRunningInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getitorder")
    Observable<ResponseBody> fetchItOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updateRunOrder")

    Observable<ResponseBody> updateRunOrderStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded

    @POST("appRegister")
    Observable<ResponseBody> registerApp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getNewTownMsg")
    Observable<ResponseBody> fetchNewTownMessages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/cart/update")
    Observable<ResponseBody> updateMaterialCart(@FieldMap Map<String, String> params);

    /**
     * Same getRuningInfo path and form body as fetchRunningInfo; the different name changes
     * nothing in the request.
     */
    @FormUrlEncoded
    @POST("getRuningInfo")
    Observable<ResponseBody> fetchUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getAccountCode")
    Observable<ResponseBody> fetchAccountCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("insureLogList")
    Observable<ResponseBody> fetchInsureLogs(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("editMessage")
    Observable<ResponseBody> editMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded

    @POST("safetyKnowledge")
    Observable<ResponseBody> fetchSafetyKnowledge(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRunnerAccountCashInfo")
    Observable<ResponseBody> fetchRunnerAccountCashInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("getUnreadMsgCount")
    Observable<ResponseBody> fetchUnreadMessageCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded

    @POST("aliLogin")
    Observable<ResponseBody> loginWithAlipay(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("getRunnerComment")

    Observable<ResponseBody> fetchRunnerComments(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getConfig")
    Observable<ResponseBody> getConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("syncDeviceInfo")
    Observable<ResponseBody> syncDeviceInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getWeather")
    Observable<ResponseBody> getWeather(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("getTown")
    Observable<ResponseBody> fetchTown(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("categoryList")

    Observable<ResponseBody> fetchCategoryList(@FieldMap Map<String, String> params);

    /**
     * Identical request to loginNew: same newLogin path, same form body built from the map.
     */
    @FormUrlEncoded
    @POST("newLogin")
    Observable<ResponseBody> reLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRunnerList")
    Observable<ResponseBody> fetchRunnerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("logout")

    Observable<ResponseBody> logout(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getInsureAmount")
    Observable<ResponseBody> fetchInsureAmount(@FieldMap Map<String, String> params);

    /**
     * Being form-encoded, this can carry only string fields; it sends no multipart file the way
     * the uploadPicture methods do.
     */
    @FormUrlEncoded
    @POST("idcardDiscern")    Observable<ResponseBody> recognizeIdCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getPrivacyPhone")
    Observable<ResponseBody> fetchPrivacyPhone(@FieldMap Map<String, String> params);

    /**
     * Takes no parameters and has no form body, so each call sends the same bare GET, and it still
     * fires only on subscription.
     */
    @GET("runReceiveVideo")
    Observable<ResponseBody> fetchRunReceiveVideo();

    @FormUrlEncoded
    @POST("runGrad")

    Observable<ResponseBody> acceptRunOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("helpCenterDetail")
    Observable<ResponseBody> fetchHelpCenterDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/region/provinces")
    Observable<ResponseBody> fetchRegionProvinces(@FieldMap Map<String, String> params);

    /**
     * Named for deal orders, but posts to getServiceOrderList.
     */
    @FormUrlEncoded    @POST("getServiceOrderList")

    Observable<ResponseBody> fetchRunDealOrderList(@FieldMap Map<String, String> params);

    /**
     * Sends the same request to editRunMessage as editRunMessage does; whether it reads or changes
     * data depends on the map, not on this method.
     */
    @FormUrlEncoded    @POST("editRunMessage")
    Observable<ResponseBody> fetchRunMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updateMessageSubscription")
    Observable<ResponseBody> updateMessageSubscription(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("editVote")

    Observable<ResponseBody> voteMessage(@FieldMap Map<String, String> params);

    /**
     * No path string is given, so the target is whatever fileUrl holds. The range value goes under
     * the name "Range". In HTTP range syntax "bytes=1024-" asks for everything from byte 1024 on,
     * which lets a download resume after 1024 bytes are already saved.
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl, @Header("Range") String range);

    /**
     * Same editMessage path and form body as editMessage.
     */
    @FormUrlEncoded    @POST("editMessage")
    Observable<ResponseBody> saveMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRuningApplyStatus")
    Observable<ResponseBody> fetchRunningApplyStatus(@FieldMap Map<String, String> params);

    /**
     * Same getOrderList path as fetchOrderStatusPage.
     */
    @FormUrlEncoded
    @POST("getOrderList")
    Observable<ResponseBody> fetchOrderListPage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("insureOrder")
    Observable<ResponseBody> submitInsureOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/order/list")    Observable<ResponseBody> listMaterialOrders(@FieldMap Map<String, String> params);

    @FormUrlEncoded

    @POST("material/address/save")
    Observable<ResponseBody> saveMaterialAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("runSalaryMonth")
    Observable<ResponseBody> fetchRunSalaryMonth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/cart/count")
    Observable<ResponseBody> countMaterialCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRunnerAccountCashList")
    Observable<ResponseBody> fetchRunnerAccountCashList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("salaryDetail")
    Observable<ResponseBody> fetchSalaryDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("helpCenterList")    Observable<ResponseBody> fetchHelpCenterList(@FieldMap Map<String, String> params);

    /**
     * The path string is sent exactly as written, so runingSecond must keep this spelling for the
     * request to reach the same endpoint.
     */
    @FormUrlEncoded
    @POST("runingSecond")

        Observable<ResponseBody> fetchRunningSecond(@FieldMap Map<String, String> params);
    /**
     * Same fileUrl-based target as the two-argument downloadFile, but without a range value.
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    @FormUrlEncoded
    @POST("runOrderDetail")    Observable<ResponseBody> fetchRunOrderDetail(@FieldMap Map<String, String> params);

    /**
     * orderCount and getOrderCount are different paths, so this is not the same request as
     * getOrderCount above.
     */
    @FormUrlEncoded    @POST("orderCount")
    Observable<ResponseBody> countOrders(@FieldMap Map<String, String> params);

    /**
     * The id query is fixed in the path, and Retrofit keeps a query written into the relative URL,
     * so this always asks for the same detail and takes no arguments.
     */
    @GET("helpcenter/detail?id=60")
    Observable<ResponseBody> fetchHelpCenterDefaultDetail();

    @FormUrlEncoded    @POST("addpoint")

    Observable<ResponseBody> addPoint(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("townMsgInfo")
    Observable<ResponseBody> fetchMessageDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded    @POST("getCashCode")

    Observable<ResponseBody> fetchCashCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("editPlayMode")
    Observable<ResponseBody> editPlayMode(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("material/region/districts")
    Observable<ResponseBody> fetchRegionDistricts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("material/order/confirm")
    Observable<ResponseBody> confirmMaterialOrder(@FieldMap Map<String, String> params);

    /**
     * Posts to material/detail, beside material/list, so both resolve under the same material/
     * segment of the base URL.
     */
    @FormUrlEncoded
    @POST("material/detail")
        Observable<ResponseBody> fetchMaterialDetail(@FieldMap Map<String, String> params);

}
