/*
 * Sends the runner's login form to the server and reports the outcome to a view. login shows the
 * loading indicator and posts phone, password, login type, registration id and region type through
 * OkGo. It then hides the indicator and passes the reply body on as an HttpModel tagged 0, or
 * calls httpError on failure.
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

public class

LoginActivityPresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View mView;
    public LoginActivityPresenter(Context context, DataContract.View view) {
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
     * 登录方法
     */
    public void login(String WorkPhone,String PassWord,String RunAppId,int RegionType){
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone",WorkPhone);
        params.put("password",PassWord);
        params.put("logintype","2");//跑腿员登录
        params.put("runappid",RunAppId);
        // RegionType is sent as its decimal string, for example 1 becomes "1".
        params.put("reg_type",RegionType+"");
        // NO_CACHE means each login goes to the network and no stored reply is reused, unlike
        // every other request in these presenters.
        PostRequest<String> stringPostRequest = OkGo.<String>post(Constant.LoginUrl)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE);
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
}
