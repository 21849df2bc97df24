/*
 * Fetches a paged order list for a tab. getOrderList posts the token, page, status, ids, stored
 * coordinates and NewMainActivity's registration id to the SingelUrl endpoint. It passes the reply
 * to the view as HttpModel tag 0, or reports a failure through httpError. The parameters and
 * endpoint match TabOneFragmentPresenter.getOrderList, but this version does not show the loading
 * indicator before sending.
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

public class TabThreeFragmentPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public TabThreeFragmentPresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }


    public void getOrderList(String token, int page, String status, String runId, String appOpenId) {
        HashMap<String, String> params = new HashMap<>();
        // trim throws NullPointerException on a null token before anything is sent.
        params.put("token", token.trim());
        // page is turned into text by concatenation, so page 2 goes out as "2".
        params.put("page", "" + page);
        params.put("status", status);
        params.put("app", "1");
        params.put("appopenid", appOpenId);
        params.put("runid", runId);
        params.put("lat", ""+MyApplication.lat);
        params.put("lng", ""+MyApplication.lng);
        // The registration id and coordinates are read from static fields at the moment the map is
        // filled.
        params.put("runappid", NewMainActivity.registrationID);
        OkGo.<String>post(Constant.SingelUrl)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // dismissLoading is called before showDataInfo, even though this method
                        // never showed the indicator.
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

    @Override
    public void loadData(HashMap<String, String> params) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
