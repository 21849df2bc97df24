/*
 * Issues a set of account and work-status requests for a view. Each method posts a fresh parameter
 * map through OkGo to a URL from Constant. It hands the reply body to the view inside an HttpModel
 * whose int, 0 to 4 in declaration order, tells the view which call answered. Three methods show
 * the loading indicator before sending, and every callback hides it when the reply or failure
 * arrives. Failures also call httpError, except for the order-count request. start and loadData
 * are empty.
 */
package com.weltavel.runnering.presenter;

import android.content.Context;

import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.okhttp.OkHttpStringCallBack;
import com.weltavel.runnering.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class FragmentThreePresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View mView;

    public FragmentThreePresenter(Context context, DataContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void start(HashMap<String, String> params) {

    }

    @Override
    public void loadData(HashMap<String, String> params) {

    }

    /**
     * 获取拨打电话号码
     */
    public void getPhoneNumber(String Token,String RunAppId) {
        // Loading is shown first, so dismissLoading in either callback balances it.
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Token);
        // RunAppId comes from the caller here rather than from the static registration id the
        // order presenters read.
        params.put("runappid",RunAppId);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.getServicePhone)
                .params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Tag 0 marks the phone-number reply, and the indicator is hidden before the data
                // is delivered.
                mView.dismissLoading();
                HttpModel httpModel = new HttpModel(0, response.body());
                mView.showDataInfo(httpModel);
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
     * 获取订单数量
     */
    public void getOrderNumber(String Token, String appUid) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Token);
        // The user id goes under the key app_uid, and no runappid is added to this request.
        params.put("app_uid", appUid);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.GetOrderCount)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Tag 1 marks the order count, and the data is shown before the indicator is
                // hidden.
                HttpModel httpModel = new HttpModel(1, response.body());
                mView.showDataInfo(httpModel);
                mView.dismissLoading();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure only the indicator is hidden. httpError is not called, so the view
                // gets no error callback for this request.
                mView.dismissLoading();
            }
        });
    }

    /**
     * Asks for the working state of the runner given by runId after showing loading. The reply
     * comes back with tag 2.
     */
    public void getIsWorking(String Token, String runId) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Token);
        params.put("runid", runId);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.GetWork)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpModel httpModel = new HttpModel(2, response.body());
                mView.showDataInfo(httpModel);
                mView.dismissLoading();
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
     * 改变跑腿员状态
     */
    public void changeWorkStatus(String Status, String appOpenId, String Token, String RunAppId) {
        // No showLoading call is made here, yet both callbacks call dismissLoading. The reply
        // carries tag 3.
        HashMap<String, String> params = new HashMap<>();
        params.put("status", Status);
        params.put("appopenid", appOpenId);
        params.put("token", Token);
        params.put("runappid", RunAppId);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.ChanggeWork)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpModel httpModel = new HttpModel(3, response.body());
                mView.showDataInfo(httpModel);
                mView.dismissLoading();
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
     * 退出登录方法
     */
    public void loginOut(String Rid){
        // Sends only the rid field, and tag 4 marks the logout reply. Like the others, this call
        // uses FIRST_CACHE_THEN_REQUEST.
        HashMap<String, String> params = new HashMap<>();
        params.put("rid",Rid);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.LoginOut)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpModel httpModel = new HttpModel(4, response.body());
                mView.showDataInfo(httpModel);
                mView.dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismissLoading();
                mView.httpError();
            }
        });
    }
}
