/*
 * Serves a screen that lists appraisals and can act on a single order. getAppraiseList posts
 * paging, a comment type and a begin and end time, and returns the reply as HttpModel tag 0.
 * getOrder posts an order id to the SingelBtnUrl endpoint and returns tag 1. Both report to the
 * one view, which tells the replies apart by tag, and only the list request calls httpError on a
 * network failure.
 */
package com.weltavel.runnering.presenter;

import android.content.Context;

import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.activity.view.MainActivity;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.okhttp.OkHttpStringCallBack;
import com.weltavel.runnering.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class SatisfiedFragmentPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public SatisfiedFragmentPresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void getAppraiseList(String token, int page, String appOpenId,String  beginTime,String endTime ,String  commentType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token.trim());
        // page is turned into text by concatenation, so page 1 goes out as "1"; the begin and end
        // times pass through unchanged.
        params.put("page", "" + page);
        params.put("appopenid", appOpenId);
        params.put("comment_type", commentType);
        params.put("begin_time", beginTime);
        params.put("end_time", endTime);

        OkGo.<String>post(Constant.AppraiseList)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Here showDataInfo runs before dismissLoading, the reverse of the order
                        // used in getOrder.
                        mView.showDataInfo(new HttpModel(0, response.body()));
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


    public void getOrder(String id,String appOpenId,String token) {

        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("appopenid", appOpenId);
        params.put("token",token);
        // The registration id is read from a static field of MainActivity when the map is built.
        params.put("runappid", MainActivity.registrationID);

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
                        // A failed getOrder only dismisses the indicator: the view receives
                        // neither httpError nor a showDataInfo call.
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
