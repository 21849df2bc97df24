/*
 * Drives a set-password flow in two requests. sendCode posts a phone number to the code endpoint,
 * and setPwd posts the phone, new password, verification code and a registration id. Replies reach
 * the view as HttpModel tag 0 for sendCode and tag 1 for setPwd. sendCode reports a failure
 * through httpError, while setPwd only dismisses its indicator.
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

public class SetPassWordActivityPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public SetPassWordActivityPresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }


    /**
     * sendCode does not call showLoading, though both of its callbacks dismiss the indicator.
     */
    public void sendCode(String phone) {

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        OkGo.<String>post(Constant.SendPhoneCode)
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
                        mView.dismissLoading();
                        mView.httpError();
                    }
                });
    }


    public void setPwd(String phone, String pwd, String verifi,String reRegid) {

        // Only setPwd shows the loading indicator before sending.
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        // logintype is fixed at "1" on every call.
        params.put("logintype", "1");
        params.put("verifcode", verifi);
        params.put("runappid", reRegid);

        OkGo.<String>post(Constant.SetPassUrl)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(1, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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
