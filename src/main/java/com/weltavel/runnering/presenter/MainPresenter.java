/*
 * Serves a set of order, account and work-status requests for the main view. Each method posts a
 * fresh parameter map through OkGo to a URL from Constant. It passes the reply body to the view in
 * an HttpModel tagged 0 to 5 in declaration order, so each tag names exactly one call. Four
 * methods call showLoading before sending, and every callback hides the indicator. Several
 * requests repeat FragmentThreePresenter's with different tags, so a view must be paired with the
 * presenter whose numbering it expects.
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

public class MainPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public MainPresenter(Context context, DataContract.View view) {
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
     * 获取取消订单原因的方法
     */
    public void cancelReason() {
        // cancelReason does not show loading, though both callbacks hide it.
        HashMap<String, String> params = new HashMap<>();
        // The parameter map is empty, so this request carries no form fields.
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.CancelReason)
                .params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismissLoading();
                // Tag 0 marks this reply, and the indicator is hidden before the data is
                // delivered.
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
        params.put("app_uid", appUid);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.GetOrderCount)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpModel httpModel = new HttpModel(1, response.body());
                mView.showDataInfo(httpModel);
                mView.dismissLoading();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure only the indicator is hidden. httpError is not called for the order
                // count.
                mView.dismissLoading();
            }
        });
    }

    /**
     * 获取拨打电话号码
     */
    public void getPhoneNumber(String Token, String RunAppId) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Token);
        params.put("runappid", RunAppId);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.getServicePhone)
                .params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismissLoading();
                // Tag 2 here, whereas FragmentThreePresenter tags the same phone request 0.
                HttpModel httpModel = new HttpModel(2, response.body());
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
     * 退出登录方法
     */
    public void loginOut(String Rid){
        HashMap<String, String> params = new HashMap<>();
        // Only rid is sent, and no loading indicator is shown first.
        params.put("rid",Rid);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.LoginOut)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Tag 3 marks the logout reply. The data reaches the view before the indicator is
                // hidden, the reverse of cancelReason and getPhoneNumber.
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
     * 获取当前跑腿员工作情况/状态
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
                // Tag 4 marks the working-state reply, while the same request is tagged 2 in
                // FragmentThreePresenter.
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


    /**
     * 改变跑腿员状态
     */
    public void changeWorkStatus(String Status, String appOpenId, String Token, String RunAppId) {
        // Unlike FragmentThreePresenter.changeWorkStatus, this version shows loading before
        // sending, so the dismissLoading calls below balance it.
        mView.showLoading();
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
                // Tag 5, the highest tag used here, marks a status-change reply.
                HttpModel httpModel = new HttpModel(5, response.body());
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
