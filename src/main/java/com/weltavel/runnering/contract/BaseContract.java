/*
 * Pairs a generic view, which shows loading state, a result of type T and user and session tokens,
 * with a presenter that loads data by an order id string.
 */
package com.weltavel.runnering.contract;

import com.weltavel.runnering.presenter.BasePresenter;

public interface BaseContract {
    interface View<T> extends BaseView<Presenter> {
        void showLoading();

        void dismissLoading();

        void showDataInfo(T info);

        void setPresenter(Presenter presenter);

        String loadUserToken();

        String loadSessionToken();

    }

    interface Presenter extends BasePresenter {
        void loadData(String orderId);
    }

}
