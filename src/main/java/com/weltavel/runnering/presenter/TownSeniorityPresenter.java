/*
 * Loads one page of a ranking list with OkGo and hands the raw reply body to the DataContract.View
 * tagged 0. getTownSeniority shows the loading indicator before posting. It dismisses the
 * indicator on success or failure, and also calls httpError when the request fails. The two
 * interface methods have empty bodies.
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

public class TownSeniorityPresenter implements DataContract.Presenter {
    private DataContract.View mView;

    /**
     * The context argument is not stored; only the view is kept.
     */
    public TownSeniorityPresenter(Context context, DataContract.View view) {
        this.mView = view;
    }

    public void getTownSeniority(int page, String status, String token, String type) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // The token goes out as t_token and the type as ranking_type. page is converted with
        // String.valueOf, so 1 becomes "1".
        params.put("t_token", token);
        params.put("ranking_type", type);
        params.put("status", status);
        params.put("page", String.valueOf(page));
        // FIRST_CACHE_THEN_REQUEST lets OkGo deliver a cached page before the network reply
        // arrives.
        OkGo.<String>post(Constant.TownSeniority)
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

    @Override
    public void start(HashMap<String, String> hashMap) {

    }

    @Override
    public void loadData(HashMap<String, String> hashMap) {

    }
}
