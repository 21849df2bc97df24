/*
 * Supplies an order-list tab with seven POST requests that all report to one view through
 * showDataInfo. Each reply is tagged with an HttpModel number: 0 for the order list, 1 for cancel
 * permission, 2 for a status change, 3 for a cancellation, 4 for the runner list, 5 for a transfer
 * and 6 for a transfer update. The view must branch on that number, since the body is passed on as
 * raw text. Location and NewMainActivity's registration id are read from static fields at call
 * time, and only the list, permission and status requests call httpError on failure, while the
 * rest only dismiss the indicator.
 */
package com.weltavel.runnering.presenter;

import android.content.Context;

import com.weltavel.runnering.activity.MyApplication;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.activity.view.NewMainActivity;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.okhttp.OkHttpStringCallBack;
import com.weltavel.runnering.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class TabOneFragmentPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public TabOneFragmentPresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }



    /**
     * 是否能够取消订单
     */
    public void  isCanCancel(String appOpenId){
        // Only the open id is sent, and the reply comes back tagged 1.
        HashMap<String, String> params = new HashMap<>();
        params.put("appopenid", appOpenId);
        OkGo.<String>post(Constant.GetConfigIsCancle)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // dismissLoading runs here even though isCanCancel never calls
                        // showLoading.
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(1,response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                        mView.httpError();
                    }
                });
    }

    /**
     * 更新订单状态
     */
    public void changeOrderStatus(String id,String appOpenId,String token) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("appopenid", appOpenId);
        params.put("token",token);
        params.put("lat", ""+MyApplication.lat);
        params.put("lnt", ""+MyApplication.lng);
        // The status is always "3" here, so every call sends the same value;
        // SingleOrderDetailPresenter's version takes the status as an argument instead.
        params.put("status","3");
        params.put("runappid", NewMainActivity.registrationID);
        OkGo.<String>post(Constant.ChangeOrderUrl)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(2, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                        mView.httpError();
                    }
                });
    }


    /**
     *  取消订单
     * @param token
     * @param id
     * @param reason
     * @param appOpenId
     * @param runId
     */
    public void cancelOrder(String token,String id,String reason,String appOpenId,String runId){

        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token",token);
        // reason is sent unchanged under cancel_text, with no check on its length or content.
        params.put("cancel_text",reason);
        params.put("appopenid",appOpenId);
        params.put("runid",runId);
        OkGo.<String>post(Constant.PostCancleOrder)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        // Tag 3 sets the cancellation reply apart from the list, permission and
                        // status replies that share showDataInfo.
                        mView.showDataInfo(new HttpModel(3, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only dismissLoading is called, so no showDataInfo or httpError reaches
                        // the view when a cancellation fails.
                        mView.dismissLoading();
                    }
                });
    }

    /**
     *  获取订单列表
     * @param token
     * @param page
     * @param status
     * @param runId
     * @param appOpenId
     */
    public void getOrderList(String token, int page, String status, String runId, String appOpenId) {
        // This method shows the indicator itself, unlike TabThreeFragmentPresenter's getOrderList,
        // which sends the same parameters.
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token.trim());
        // page becomes text by concatenation, so page 3 goes out as "3".
        params.put("page", "" + page);
        params.put("status", status);
        params.put("app", "1");
        params.put("appopenid", appOpenId);
        params.put("runid", runId);
        params.put("lat", ""+MyApplication.lat);
        params.put("lng", ""+MyApplication.lng);
        // registrationID is read from NewMainActivity while the map is built, so a later change
        // there affects only later calls.
        params.put("runappid", NewMainActivity.registrationID);


        OkGo.<String>post(Constant.SingelUrl)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(0, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                        mView.httpError();
                    }
                });
    }


    /**
     *  获取转单骑士
     * @param runId
     */
    public void getUserList(String runId) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Only the runner id is sent, and the reply comes back tagged 4.
        params.put("runid", runId);
        OkGo.<String>post(Constant.GetRunnerList)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(4, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failure only dismisses the indicator, so the view gets no tag 4 reply
                        // and no httpError.
                        mView.dismissLoading();
                    }
                });
    }

    /**
     *  转单
      * @param runId
     * @param orderId
     */
    public void transferOrder(String runId ,String orderId,String transferText, String transferRunId) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("runid", runId);
        // The order id goes out under order_id here, while the other requests in this class send
        // it under id.
        params.put("order_id", orderId);
        params.put("transfer_text", transferText);
        // transferRunId and runId go out under the separate keys transfer_runid and runid, so
        // swapping the two arguments swaps them in the request.
        params.put("transfer_runid", transferRunId);
        OkGo.<String>post(Constant.TransferOrder)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        // Tag 5 marks the transfer reply.
                        mView.showDataInfo(new HttpModel(5, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }



    /**
     * Posts an act value with the order and runner ids and returns the reply tagged 6; act is
     * passed through unchanged, with no check here on its value.
     */
    public void updateTransferOrder(String act ,String orderId,String runId) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("runid", runId);
        params.put("order_id", orderId);
        params.put("act", act);
        OkGo.<String>post(Constant.UpdateTransferOrder)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(6, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // As with the other transfer requests, a failure reaches the view only as
                        // dismissLoading.
                        mView.dismissLoading();
                    }
                });
    }

    @Override
    public void loadData(HashMap<String, String> params) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
