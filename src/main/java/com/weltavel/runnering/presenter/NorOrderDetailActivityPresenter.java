/*
 * Loads one order's details for a detail screen. getOrderMessage posts the token, order id, runner
 * id and open id, along with the coordinates stored in MyApplication and a registration id held
 * statically by MainActivity. The reply reaches the view as HttpModel tag 0, and a failure reaches
 * it through httpError. The static values are read at call time, so the location sent is whatever
 * MyApplication holds at that moment.
 */
package com.weltavel.runnering.presenter;

import android.content.Context;

import com.weltavel.runnering.activity.MyApplication;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.activity.view.MainActivity;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.okhttp.OkHttpStringCallBack;
import com.weltavel.runnering.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class NorOrderDetailActivityPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public NorOrderDetailActivityPresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void getOrderMessage(String token, String orderId,String runid,String appOpenId) {
        HashMap<String, String> params = new HashMap<>();
        // trim removes spaces around the token; a null token throws NullPointerException here,
        // before any request is built.
        params.put("token", token.trim());
        params.put("app", "1");
        params.put("id", orderId);
        params.put("runid", runid);
        // String concatenation turns a null open id into the text "null" instead of leaving the
        // value out.
        params.put("appopenid", ""+appOpenId);
        params.put("lat", ""+MyApplication.lat);
        params.put("lng", ""+MyApplication.lng);
        params.put("runappid", MainActivity.registrationID);

        // This method never calls showLoading, yet both callbacks call dismissLoading.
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


    @Override
    public void loadData(HashMap<String, String> params) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
