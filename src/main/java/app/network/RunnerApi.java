package app.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import p7.j_2;

import t9.l_2;
import t9.o_2;
import t9.q_2;
import t9.w_2;
import t9.y_2;

/**
 * Each method binds one path string to a call. Most take a flat String-to-String map whose keys
 * and values are chosen entirely by the caller, so nothing here checks which parameters a path
 * needs. Several paths are shared by two methods; each pair is noted at its second method.
 */
public interface RunnerApi {

    @t9.e_2
    @o_2("messageSubscription")
    j_2<ResponseBody> subscribeMessages(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/cart/list")
    j_2<ResponseBody> listMaterialCart(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("runSalaryDetail")
    j_2<ResponseBody> getRunSalaryDetail(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/cart/add")
    j_2<ResponseBody> addMaterialToCart(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getMessageContent")
    j_2<ResponseBody> fetchMessageContent(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("insureAnLanRefund")

    j_2<ResponseBody> refundInsurance(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("getRunnerAccountLog")
    j_2<ResponseBody> fetchRunnerAccountLog(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("isOpen")
    j_2<ResponseBody> checkOpenStatus(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("runSalary")

        j_2<ResponseBody> fetchRunSalary(@t9.d_2 Map<String, String> params);
@t9.e_2    @o_2("grad")
    j_2<ResponseBody> fetchGrad(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("postTransferOrder")
    j_2<ResponseBody> postTransferOrder(@t9.d_2 Map<String, String> params);

    @t9.e_2

    @o_2("runnerState")
    j_2<ResponseBody> fetchRunnerState(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("newLogin")
    j_2<ResponseBody> loginNew(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("updateTrainingStatus")
    j_2<ResponseBody> updateTrainingStatus(@t9.d_2 Map<String, String> params);

    @t9.e_2


    @o_2("errand/postTransferOrder")
    j_2<ResponseBody> postErrandTransferOrder(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("underwriting")
    j_2<ResponseBody> submitUnderwriting(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("serviceOrderDetail")
    j_2<ResponseBody> fetchServiceOrderDetail(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/list")
    j_2<ResponseBody> listMaterials(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("townMsgReadAll")
    j_2<ResponseBody> markTownMsgsRead(@t9.d_2 Map<String, String> params);



    @t9.e_2
    @o_2("checkVersion")
    j_2<ResponseBody> checkAppVersion(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("orderDetail")
    j_2<ResponseBody> fetchOrderDetail(@t9.d_2 Map<String, String> params);

    @t9.e_2

    @o_2("cancelRunOrder")
    j_2<ResponseBody> cancelRunOrder(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("getSwiperList")

    j_2<ResponseBody> fetchSwiperList(@t9.d_2 Map<String, String> params);

    @t9.e_2

    @o_2("messageUnsubscription")
    j_2<ResponseBody> unsubscribeMessages(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("historyRecord")
    j_2<ResponseBody> fetchHistoryRecord(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("editRunMessage")
    j_2<ResponseBody> editRunMessage(@t9.d_2 Map<String, String> params);

    @t9.e_2

    @o_2("material/payOptions")
    j_2<ResponseBody> fetchMaterialPayOptions(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getChatMsgList")
    j_2<ResponseBody> fetchChatMessages(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getRunnerCashConfig")
    j_2<ResponseBody> fetchRunnerCashConfig(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getChatMsgTitle")

    j_2<ResponseBody> fetchChatTitle(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("material/checkout")
    j_2<ResponseBody> checkoutMaterial(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getOrderList")
    j_2<ResponseBody> fetchOrderList(@t9.d_2 Map<String, String> params);

    /**
     * Path strings such as getRuningConfig, getRuningInfo, submitRuningApply and runingSecond keep
     * a spelling the method names drop. Methods can be renamed freely, but the strings must stay
     * exactly as written.
     */
    @t9.e_2

    @o_2("getRuningConfig")
    j_2<ResponseBody> fetchRunningConfig(@t9.d_2 Map<String, String> params);

    /**
     * Shares the uploadPicture path with uploadPictureWithDescription; this variant sends
     * pic_type, lat and lng as separate named parts beside the file. It returns q9.b_2 rather than
     * the j_2 used by the map-based calls.
     */
    @l_2
    @o_2("uploadPicture")
    q9.b_2<ResponseBody> uploadPictureWithLocation(
            @q_2 MultipartBody.Part file,
            @q_2("pic_type") RequestBody picType, @q_2("lat") RequestBody lat,
            @q_2("lng") RequestBody lng);

    @t9.e_2

    @o_2("saveRunnerCashConfig")
    j_2<ResponseBody> saveRunnerCashConfig(@t9.d_2 Map<String, String> params);
@t9.e_2
    @o_2("getOrderCount")

    j_2<ResponseBody> fetchOrderCount(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("uploadInsureSignName")
    j_2<ResponseBody> uploadInsureSignName(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("unreg")
    j_2<ResponseBody> unregister(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("runnerCancelOrder")
    j_2<ResponseBody> cancelRunnerOrder(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("material/cart/delete")
    j_2<ResponseBody> deleteMaterialFromCart(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("updateRunOrder")

    j_2<ResponseBody> updateRunOrder(@t9.d_2 Map<String, String> params);
@t9.e_2
    @o_2("material/address/list")
    j_2<ResponseBody> listMaterialAddresses(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("updateAcceptanceType")
    j_2<ResponseBody> updateAcceptanceType(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("getRuningInfo")
    j_2<ResponseBody> fetchRunningInfo(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("submitRuningApply")
    j_2<ResponseBody> submitRunningApply(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("runnerMap")

    j_2<ResponseBody> fetchRunnerMap(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/order/create")
    j_2<ResponseBody> createMaterialOrder(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("getRunOrderList")
    j_2<ResponseBody> fetchRunOrderList(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("getDefaultChatMsgList")

    j_2<ResponseBody> fetchDefaultChatMessages(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("townMsgList")
    j_2<ResponseBody> fetchTownMessages(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("material/region/cities")
    j_2<ResponseBody> fetchRegionCities(@t9.d_2 Map<String, String> params);

    /**
     * Same uploadPicture path as uploadPictureWithLocation, but only a description part goes with
     * the file. The two differ only in which named parts accompany it.
     */
    @l_2
    @o_2("uploadPicture")
    q9.b_2<ResponseBody> uploadPictureWithDescription(
            @q_2 MultipartBody.Part file,
            @q_2("description") RequestBody description);

    @t9.e_2
    @o_2("errand/updateTransferOrder")
    j_2<ResponseBody> updateErrandTransferOrder(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/order/detail")
    j_2<ResponseBody> fetchMaterialOrderDetail(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("applyCash")
    j_2<ResponseBody> applyCash(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/address/delete")
    j_2<ResponseBody> deleteMaterialAddress(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("updateTransferOrder")

    j_2<ResponseBody> updateTransferOrder(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("storedetail")
    j_2<ResponseBody> fetchStoreDetail(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("editRuningInformation")
    j_2<ResponseBody> editRunningInfo(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getitorder")
    j_2<ResponseBody> fetchItOrder(@t9.d_2 Map<String, String> params);

    /**
     * Same updateRunOrder path as updateRunOrder; only the entries the caller puts in the map tell
     * the two uses apart.
     */
    @t9.e_2
    @o_2("updateRunOrder")

    j_2<ResponseBody> updateRunOrderStatus(@t9.d_2 Map<String, String> params);

    @t9.e_2

    @o_2("appRegister")
    j_2<ResponseBody> registerApp(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getNewTownMsg")
    j_2<ResponseBody> fetchNewTownMessages(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/cart/update")
    j_2<ResponseBody> updateMaterialCart(@t9.d_2 Map<String, String> params);

    /**
     * Same getRuningInfo path as fetchRunningInfo, so both reach the same endpoint with whatever
     * map they are given.
     */
    @t9.e_2
    @o_2("getRuningInfo")
    j_2<ResponseBody> fetchRunningInfoDetail(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getAccountCode")
    j_2<ResponseBody> fetchAccountCode(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("insureLogList")
    j_2<ResponseBody> fetchInsureLogs(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("editMessage")
    j_2<ResponseBody> editMessage(@t9.d_2 Map<String, String> params);

    @t9.e_2

    @o_2("safetyKnowledge")
    j_2<ResponseBody> fetchSafetyKnowledge(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getRunnerAccountCashInfo")
    j_2<ResponseBody> fetchRunnerAccountCashInfo(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("getUnreadMsgCount")
    j_2<ResponseBody> fetchUnreadMessageCount(@t9.d_2 Map<String, String> params);

    @t9.e_2

    @o_2("aliLogin")
    j_2<ResponseBody> loginWithAlipay(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("getRunnerComment")

    j_2<ResponseBody> fetchRunnerComments(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getConfig")
    j_2<ResponseBody> getConfig(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("syncDeviceInfo")
    j_2<ResponseBody> syncDeviceInfo(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getWeather")
    j_2<ResponseBody> fetchWeather(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("getTown")
    j_2<ResponseBody> fetchTown(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("categoryList")

    j_2<ResponseBody> fetchCategoryList(@t9.d_2 Map<String, String> params);

    /**
     * Same newLogin path as loginNew; at this level the two are interchangeable and differ only in
     * the name callers use.
     */
    @t9.e_2
    @o_2("newLogin")
    j_2<ResponseBody> reLogin(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getRunnerList")
    j_2<ResponseBody> fetchRunnerList(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("logout")

    j_2<ResponseBody> logout(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getInsureAmount")
    j_2<ResponseBody> fetchInsureAmount(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("idcardDiscern")    j_2<ResponseBody> recognizeIdCard(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getPrivacyPhone")
    j_2<ResponseBody> fetchPrivacyPhone(@t9.d_2 Map<String, String> params);

    /**
     * Takes no parameters, so every call asks for the same fixed path.
     */
    @t9.f_2("runReceiveVideo")
    j_2<ResponseBody> fetchRunReceiveVideo();

    @t9.e_2
    @o_2("runGrad")

    j_2<ResponseBody> fetchRunGrad(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("helpCenterDetail")
    j_2<ResponseBody> fetchHelpCenterDetail(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/region/provinces")
    j_2<ResponseBody> fetchRegionProvinces(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("getServiceOrderList")

    j_2<ResponseBody> fetchServiceOrderList(@t9.d_2 Map<String, String> params);

    /**
     * Same editRunMessage path as editRunMessage.
     */
    @t9.e_2    @o_2("editRunMessage")
    j_2<ResponseBody> updateRunMessage(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("updateMessageSubscription")
    j_2<ResponseBody> updateMessageSubscription(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("editVote")

    j_2<ResponseBody> editVote(@t9.d_2 Map<String, String> params);

    /**
     * No path string is given, so the target is whatever fileUrl holds. The range value goes under
     * the name "Range". In HTTP range syntax "bytes=1024-" asks for everything from byte 1024 on,
     * which lets a download resume after 1024 bytes are already saved. It returns p7.e_2, unlike
     * downloadFile.
     */
    @t9.f_2
    @w_2
    p7.e_2<ResponseBody> downloadFileRange(@y_2 String fileUrl, @t9.i_2("Range") String range);

    /**
     * Same editMessage path as editMessage.
     */
    @t9.e_2    @o_2("editMessage")
    j_2<ResponseBody> saveMessage(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getRuningApplyStatus")
    j_2<ResponseBody> fetchRunningApplyStatus(@t9.d_2 Map<String, String> params);

    /**
     * Same getOrderList path as fetchOrderList.
     */
    @t9.e_2
    @o_2("getOrderList")
    j_2<ResponseBody> fetchOrderListPage(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("insureOrder")
    j_2<ResponseBody> submitInsureOrder(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/order/list")    j_2<ResponseBody> listMaterialOrders(@t9.d_2 Map<String, String> params);

    @t9.e_2

    @o_2("material/address/save")
    j_2<ResponseBody> saveMaterialAddress(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("runSalaryMonth")
    j_2<ResponseBody> fetchRunSalaryMonth(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/cart/count")
    j_2<ResponseBody> countMaterialCart(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("getRunnerAccountCashList")
    j_2<ResponseBody> fetchRunnerAccountCashList(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("salaryDetail")
    j_2<ResponseBody> fetchSalaryDetail(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("helpCenterList")    j_2<ResponseBody> fetchHelpCenterList(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("runingSecond")

        j_2<ResponseBody> fetchRunningSecond(@t9.d_2 Map<String, String> params);
    /**
     * Same fileUrl-based target as downloadFileRange, but without a range value.
     */
    @t9.f_2
    j_2<ResponseBody> downloadFile(@y_2 String fileUrl);

    @t9.e_2
    @o_2("runOrderDetail")    j_2<ResponseBody> fetchRunOrderDetail(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("orderCount")
    j_2<ResponseBody> countOrders(@t9.d_2 Map<String, String> params);

    /**
     * The id is fixed inside the path string, so this always asks for the same entry.
     * fetchHelpCenterDetail takes its parameters from the map instead.
     */
    @t9.f_2("helpcenter/detail?id=60")
    j_2<ResponseBody> fetchHelpCenterDefaultDetail();

    @t9.e_2    @o_2("addpoint")

    j_2<ResponseBody> addPoint(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("townMsgInfo")
    j_2<ResponseBody> fetchTownMessageInfo(@t9.d_2 Map<String, String> params);

    @t9.e_2    @o_2("getCashCode")

    j_2<ResponseBody> fetchCashCode(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("editPlayMode")
    j_2<ResponseBody> editPlayMode(@t9.d_2 Map<String, String> params);
    @t9.e_2
    @o_2("material/region/districts")
    j_2<ResponseBody> fetchRegionDistricts(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/order/confirm")
    j_2<ResponseBody> confirmMaterialOrder(@t9.d_2 Map<String, String> params);

    @t9.e_2
    @o_2("material/detail")
        j_2<ResponseBody> fetchMaterialDetail(@t9.d_2 Map<String, String> params);

}
