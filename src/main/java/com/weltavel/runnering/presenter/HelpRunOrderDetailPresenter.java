/*
 * Loads one run order's details and drives taking and updating that order for a detail view. Each
 * method shows the loading indicator and posts a fresh OkGo form request to a URL from Constant.
 * When the reply arrives it hides the indicator and passes the body to the view in an HttpModel.
 * The tag is 0 for details, 2 for taking and 1 for a status change. Coordinates and the
 * registration id come from static fields read at call time. Taking is described as coming before
 * the status change, but nothing in this class enforces that order.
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
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class HelpRunOrderDetailPresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View mView;

    public HelpRunOrderDetailPresenter(Context context, DataContract.View view) {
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
     * 获取订单详细信息
     */
    public void getOrderMessage(String token, String id, String runId, String appOpnId) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // Concatenating with "" turns a null appOpnId into the text "null" instead of failing.
        params.put("appopenid", "" + appOpnId);
        // The coordinates go out as their string form as they stand at call time.
        params.put("lat", "" + MyApplication.lat);
        params.put("lng", "" + MyApplication.lng);
        params.put("runappid",NewMainActivity.registrationID);
        params.put("runid", runId);
        // token is trimmed, so a null token throws NullPointerException after the loading
        // indicator has already been shown, and nothing here hides it.
        params.put("token", token.trim());
        // app is always sent as "1" here, as in the home list requests.
        params.put("app","1");
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.getOrderInfo)
                .params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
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
     * 完成跑腿单步骤一，先发起抢单
     */
    public void getOrder(String token, String id, String appOpenId) {
        // Posts to the same RunGetOrder URL with the same fields as
        // FragmentOnePresenter.runGetOrder. It differs in showing loading first and reporting with
        // tag 2.
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        params.put("appopenid", appOpenId);
        params.put("runappid",NewMainActivity.registrationID);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.RunGetOrder)
                .params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismissLoading();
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
     * 完成跑腿单步骤二，修改订单状态
     */
    public void changeOrderStatus(String id, String appopenId, String token, String status) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("appopenid", appopenId);
        params.put("token", token);
        params.put("lat", MyApplication.lat + "");
        params.put("lnt", MyApplication.lng + "");
        // status is sent exactly as given, with no check in this method.
        params.put("status", status);
        params.put("runappid",NewMainActivity.registrationID);
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.ChangeRunOrderStatus)
                .params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new OkHttpStringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Tag 1 lets the view tell a status-change reply from the detail (0) and take (2)
                // replies.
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
