/*
 * Fetches profile information for a runid and uploads a new head image, posting both with OkGo and
 * reporting to the DataContract.View. Each method shows the loading indicator first. On reply it
 * dismisses the indicator and passes the body to showDataInfo, tagged 0 for the information and 1
 * for the upload. On failure it dismisses the indicator and calls httpError.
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

import java.io.File;
import java.util.HashMap;

public class UserMessagePresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View mView;


    public UserMessagePresenter(Context context, DataContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    public void getInformation(String runid) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // runid is the only parameter; with FIRST_CACHE_THEN_REQUEST a cached reply may reach the
        // view before the fresh one.
        params.put("runid", runid);
        OkGo.<String>post(Constant.RuningInformation)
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

    /**
     * url is a local file path: it becomes a File that OkGo sends as the headimgurl part, so the
     * post goes out as multipart form data. The registrationID argument is sent under the name
     * token.
     */
    public void upUserPicture(String registrationID, String runid, String url) {
        mView.showLoading();
        File filePortrait = new File(url);
        // The parameters are chained one by one because a File value does not fit the
        // String-to-String map used by the other methods.
        OkGo.<String>post(Constant.UpdateUserPicture)
                .params("token", registrationID)
                .params("runid", runid)
                .params("headimgurl", filePortrait)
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
