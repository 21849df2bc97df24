/*
 * Backs an order detail screen with three POST requests that share one view. getOrderMessage loads
 * the order as HttpModel tag 0, getOrder posts to the SingelBtnUrl endpoint as tag 1, and
 * changeOrderStatus sends a status chosen by the caller, with the current coordinates, as tag 2.
 * Each method reads the stored coordinates or NewMainActivity's static registration id at call
 * time. Every failure dismisses the indicator and calls httpError, so the view handles errors the
 * same way for all three requests.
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

public class SingleOrderDetailPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public SingleOrderDetailPresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void getOrderMessage(String token, String orderId,String runid,String appOpenId) {
        HashMap<String, String> params = new HashMap<>();
        // trim removes spaces around the token; a null token throws NullPointerException before
        // the request is built.
        params.put("token", token.trim());
        params.put("app", "1");
        params.put("id", orderId);
        params.put("runid", runid);
        params.put("appopenid", ""+appOpenId);
        params.put("lat", ""+MyApplication.lat);
        params.put("lng", ""+MyApplication.lng);
        // Unlike NorOrderDetailActivityPresenter, which reads MainActivity, this method takes the
        // registration id from NewMainActivity.
        params.put("runappid", NewMainActivity.registrationID);

        OkGo.<String>post(Constant.OrderDetailUrl)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(0,response.body()));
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
     * The parameters come in the order token, id, appOpenId, while the similar getOrder in
     * SatisfiedFragmentPresenter takes id, appOpenId, token, so callers must match the order of
     * the class they call.
     */
    public void getOrder(String token, String id,String appOpenId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        params.put("appopenid", appOpenId);
        params.put("runappid", NewMainActivity.registrationID);

        OkGo.<String>post(Constant.SingelBtnUrl)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(1, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                        mView.httpError();
                    }
                });
    }


    public void changeOrderStatus(String status,String id,String appOpenId,String token) {
        // changeOrderStatus is the only method in this class that shows the loading indicator
        // itself; the other two dismiss an indicator they did not show.
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("appopenid", appOpenId);
        params.put("token",token);
        params.put("lat", ""+MyApplication.lat);
        params.put("lnt", ""+MyApplication.lng);
        // status is passed through as given, whereas TabOneFragmentPresenter's changeOrderStatus
        // always sends "3".
        params.put("status",status);
        params.put("runappid", NewMainActivity.registrationID);
        OkGo.<String>post(Constant.ChangeOrderUrl)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        // Tag 2 lets the view tell a status change apart from the tag 0 details
                        // and the tag 1 reply.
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



    @Override
    public void loadData(HashMap<String, String> params) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
