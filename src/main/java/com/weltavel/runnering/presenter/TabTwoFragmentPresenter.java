/*
 * Sends form-encoded POST requests with OkGo for the order tab: it lists orders, sets an order's
 * status, fetches the runner list, posts an order handover and answers a handover. Each public
 * method fills a HashMap, posts it to a URL taken from Constant, and reports to the shared
 * DataContract.View. On any outcome the callback calls dismissLoading, and on success it then
 * calls showDataInfo with an HttpModel whose first argument (0, 1, 4, 5 or 6) marks which request
 * answered. Location comes from the static MyApplication.lat and lng, and runappid from the static
 * NewMainActivity.registrationID, so both are read at call time. Only the order list calls
 * httpError on failure.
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

/**
 * 接口实现类
 */
public class TabTwoFragmentPresenter implements DataContract.Presenter {
    private Context mContext;
    /**
     * Every callback reports to this view, which is set once in the constructor and called without
     * a null check.
     */
    private DataContract.View mView;


    public TabTwoFragmentPresenter(Context context, DataContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * This method calls dismissLoading but never showLoading, so showing any indicator is left to
     * the caller.
     */
    public void getOrderList(String token, int page, String status, String runid, String appopenid) {
        HashMap<String, String> params = new HashMap<>();
        // trim() throws NullPointerException for a null token before any request is built, and
        // strips surrounding spaces from the value that is sent.
        params.put("token", token.trim());
        // Concatenation turns the int into text, so page 2 is sent as "2".
        params.put("page", page + "");
        params.put("status", status);
        params.put("app", "1");
        params.put("appopenid", appopenid);
        params.put("runid", runid);
        // The coordinates are read from static fields when the request is built, so it carries
        // whatever position was last stored there.
        params.put("lat", MyApplication.lat + "");
        params.put("lng", MyApplication.lng + "");
        params.put("runappid", NewMainActivity.registrationID);
        // With FIRST_CACHE_THEN_REQUEST, OkGo first offers any cached reply for this request and
        // then goes to the network.
        OkGo.<String>post(Constant.SingelUrl)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        // Tag 0 tells the view's single showDataInfo handler that this body is the
                        // order list.
                        mView.showDataInfo(new HttpModel(0, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Unlike the other methods in this class, a failure here also calls
                        // httpError so the view can show its error state.
                        super.onError(response);
                        mView.dismissLoading();
                        mView.httpError();
                    }
                });
    }

    /**
     * Posts the fixed status "4" for one order and shows the loading indicator first. The reply is
     * tagged 1.
     */
    public void changeOrderStatus(String orderid, String appopenid, String token) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", orderid);
        params.put("appopenid", appopenid);
        params.put("token", token);
        params.put("status", "4");
        params.put("lat", MyApplication.lat + "");
        params.put("lnt", MyApplication.lng + "");
        params.put("runappid", NewMainActivity.registrationID);
        OkGo.<String>post(Constant.ChangeOrderUrl)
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
                        // A failure only closes the indicator; httpError is not called, so the
                        // view gets no error callback.
                        mView.dismissLoading();
                    }
                });


    }

    /**
     * Fetches the runners for the given runid and tags the reply 4. On failure only the indicator
     * is dismissed.
     */
    public void getUserList(String runid) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("runid", runid);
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
                        mView.dismissLoading();
                    }
                });
    }


    /**
     * runid, orderid, text and runid1 go out as runid, order_id, transfer_text and transfer_runid.
     * There is no showLoading call here, but dismissLoading runs on reply, and the result is
     * tagged 5.
     */
    public void transferOrder(String runid, String orderid, String text, String runid1) {
        HashMap<String, String> params = new HashMap<>();
        params.put("runid", runid);
        params.put("order_id", orderid);
        params.put("transfer_text", text);
        params.put("transfer_runid", runid1);
        OkGo.<String>post(Constant.TransferOrder)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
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
     * The status argument is sent as act and runid1 as runid. The reply is tagged 6, and a failure
     * only dismisses the indicator.
     */
    public void updateTransferOrder(String status, String orderid, String runid1) {
        HashMap<String, String> params = new HashMap<>();
        params.put("runid", runid1);
        params.put("order_id", orderid);
        params.put("act", status);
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
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * This interface hook has an empty body; every request starts from the named methods above.
     */
    @Override
    public void start(HashMap<String, String> hashMap) {

    }

    @Override
    public void loadData(HashMap<String, String> hashMap) {

    }

}
