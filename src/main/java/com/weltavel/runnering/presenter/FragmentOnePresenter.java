/*
 * Builds and sends order-list and order-taking requests for a view as OkGo POST calls to URLs held
 * in Constant. Each request method fills a fresh HashMap of form fields and posts it, reading the
 * static location and registration id at the moment of the call. The reply body is wrapped in an
 * HttpModel and handed to the view. The int in HttpModel is the only tag the view gets. Both list
 * calls use 0 and both grab calls use 1, so the tag alone does not tell a pair apart. start and
 * loadData do nothing.
 */
package com.weltavel.runnering.presenter;

import android.content.Context;
import android.util.Log;

import com.weltavel.runnering.activity.MyApplication;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.activity.view.NewMainActivity;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.okhttp.OkHttpStringCallBack;
import com.weltavel.runnering.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class FragmentOnePresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View mView;
    String keyValue = "";

    public FragmentOnePresenter(Context context, DataContract.View view) {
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
     * 获取APP首页的订单列表
     */
    public void getOrderList(String Token, int Page, String appOpenId) {
        HashMap<String, String> params = new HashMap<>();
        // Token is trimmed before sending, so a null Token throws NullPointerException here before
        // any request starts.
        params.put("token", Token.trim());
        // Page is turned into its decimal string, for example 2 becomes "2".
        params.put("page", Page + "");
        params.put("appopenid", appOpenId);
        params.put("status", "1");
        params.put("app","1");
        // lat, lng and the registration id are static fields read at this moment, so the request
        // carries whatever values they hold when the method runs.
        params.put("lat", MyApplication.lat + "");
        params.put("lng", MyApplication.lng + "");
        params.put("runappid",NewMainActivity.registrationID);
        Log.e("logzz", MyApplication.lat + "----" + MyApplication.lng);
        // FIRST_CACHE_THEN_REQUEST lets OkGo serve a cached reply before the network one. Only
        // onSuccess and onError are overridden below.
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.SingelUrl)
                .params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Tag 0 is shared with getRunList, so the view receives models with the same tag
                // from both list calls.
                HttpModel httpModel = new HttpModel(0, response.body());
                mView.showDataInfo(httpModel);
                // This method never calls showLoading itself, yet the indicator is hidden on both
                // outcomes. Here it is hidden after the data is shown, while the grab methods hide
                // it first.
                mView.dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure the indicator is hidden before httpError, so the view is not left
                // showing loading.
                mView.dismissLoading();
                mView.httpError();
            }
        });

    }
    /**
     * Sends the same fields as getOrderList, without the log line, to the RunOrderList URL, and
     * reports through the same tag 0.
     */
    public void getRunList(String Token, int Page, String appOpenId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Token.trim());
        params.put("page", Page + "");
        params.put("appopenid", appOpenId);
        params.put("status", "1");
        params.put("app","1");
        params.put("lat", MyApplication.lat + "");
        params.put("lng", MyApplication.lng + "");
        params.put("runappid",NewMainActivity.registrationID);

        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.RunOrderList)
                .params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                HttpModel httpModel = new HttpModel(0, response.body());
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
     * 抢单
     */
    public void getOrder(String Id, String appOpenId, String Token) {
        // Unlike the list calls, the token is sent untrimmed and no location is included, so a
        // null Token does not throw here.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", Id);
        params.put("appopenid", appOpenId);
        params.put("token", Token);
        params.put("runappid",NewMainActivity.registrationID);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.SingelBtnUrl)
                .params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Hides loading before delivering the result, and tags it 1, the same tag
                // runGetOrder uses.
                mView.dismissLoading();
                HttpModel httpModel = new HttpModel(1, response.body());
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
     * 接跑腿订单方法
     */
    public void runGetOrder(String Id, String appOpenId, String Token) {
        // Same fields as getOrder, posted to the RunGetOrder URL. The result also arrives with tag
        // 1, so the view cannot tell the two grab replies apart by tag.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", Id);
        params.put("appopenid", appOpenId);
        params.put("token", Token);
        params.put("runappid",NewMainActivity.registrationID);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.RunGetOrder)
                .params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismissLoading();
                HttpModel httpModel = new HttpModel(1, response.body());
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
}
