/*
 * Runs two requests through OkGo: a version check and a phone-and-password login. Both report to
 * the DataContract.View, tagging the body 0 for the version reply and 1 for the login. On failure
 * both call httpError and dismissLoading. Neither method calls showLoading, so showing the
 * indicator is left to the caller.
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

public class WelcomeActivityPresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View mView;


    public WelcomeActivityPresenter(Context context, DataContract.View view) {
        this.mContext = context;
        this.mView = view;
    }


    /**
     * 检测更新
     **/
    public void clickVersion() {
        // Sends one fixed key/value pair and tags the reply 0. Because of
        // FIRST_CACHE_THEN_REQUEST, a stored version reply may reach the view before the fresh
        // one.
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "values");
        OkGo.<String>post(Constant.DetectionVersion)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(0, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Here httpError runs before dismissLoading, the reverse of the order used
                        // in login's error callback.
                        mView.httpError();
                        mView.dismissLoading();
                    }
                });
    }


    /**
     * 登录
     **/
    public void login(String username, String password, String number, int i) {
        // logintype is always "2", number is sent as runappid, and the int i is sent as reg_type
        // text, so 1 becomes "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", username);
        params.put("password", password);
        params.put("logintype", "2");
        params.put("runappid", number);
        params.put("reg_type", i + "");
        // NO_CACHE makes every login go to the network and keeps login replies out of the cache.
        OkGo.<String>post(Constant.LoginUrl)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // showDataInfo runs before dismissLoading here, so the view handles the
                        // login reply while the indicator is still showing.
                        mView.showDataInfo(new HttpModel(1, response.body()));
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
     * This interface hook has an empty body; both requests start from clickVersion and login.
     */
    @Override
    public void loadData(HashMap<String, String> hashMap) {

    }

    @Override
    public void start(HashMap<String, String> hashMap) {

    }

}
