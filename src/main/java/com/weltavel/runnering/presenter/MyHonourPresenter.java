/*
 * Fetches two kinds of data for one screen through OkGo POST requests: an order count and a paged
 * list. Each method builds a string parameter map, posts it and passes the reply body to the
 * shared view wrapped in HttpModel. The count is tagged 0 and the list 1, so the view's single
 * showDataInfo can tell them apart. Both methods show the loading indicator before sending and
 * dismiss it in either callback.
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

import java.util.HashMap;

public class MyHonourPresenter implements DataContract.Presenter {

    /**
     * Both requests' callbacks call this view when their reply arrives, which can be well after
     * the method that sent the request has returned.
     */
    private DataContract.View mView;
    private Context mContext;

    public  MyHonourPresenter(Context mContext, DataContract.View mView){
        this.mView = mView;
        this.mContext = mContext;
    }

    /**
     * 获取订单数量
     */
    public void getOrderNumber(String token,String runid){
        // The indicator is shown before the request is queued, and each callback below dismisses
        // it.
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        // The runner id goes out under the key app_uid here, while getMyHonour sends the same kind
        // of argument as runid.
        params.put("app_uid",runid);
        // FIRST_CACHE_THEN_REQUEST asks OkGo to hand back any stored reply for this request before
        // it sends the network request.
        OkGo.<String>post(Constant.GetOrderCount)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 marks the order count, so the view can tell it from the tag 1 list
                        // replies of getMyHonour.
                        mView.showDataInfo(new HttpModel(0,response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                        // httpError comes after dismissLoading, so the indicator is already
                        // dismissed when the view is told of the failure.
                        mView.httpError();
                    }
                });
    }
    public void getMyHonour(String token,String runid,String orderBy, String orderType,int page){
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        // orderBy is sent under status and orderType under type, and page is turned into text, so
        // page 2 goes out as "2".
        params.put("status",orderBy);
        params.put("runid",runid);
        params.put("type",orderType);
        params.put("page",String.valueOf(page));
        OkGo.<String>post(Constant.MyHonour)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(1,response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failure goes to the list as an empty reply, so the screen
                        // ends its refresh or load-more. Unlike getOrderNumber, it does not call
                        // httpError.
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(1, ""));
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
