/*
 * Pairs a view and a presenter like BaseContract does, but this view also gets httpError for
 * failed requests, and the presenter loads data from a string map instead of an order id.
 */
package com.weltavel.runnering.contract;

import com.weltavel.runnering.presenter.BasePresenter;

import java.util.HashMap;

/**
 * 一些通用协议采集Contract
 */
public interface DataContract {

    interface View<T> extends BaseView<Presenter> {
        void showLoading();

        void dismissLoading();

        void showDataInfo(T info);

        void httpError();

        void setPresenter(Presenter presenter);

        String loadUserToken();

        String loadSessionToken();

    }

    interface Presenter extends BasePresenter {
        void loadData(HashMap<String, String> hm);
    }
}
