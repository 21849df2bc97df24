/*
 * Shows a paged list of order appraisals with pull-to-refresh, load-more and an optional time
 * range. setListener resets the paging state, reads the openid and token from the multi-process
 * "User" MMKV store and binds the adapter. setData then sets up the swipe view, creates the
 * presenter and requests page 1, so refresh, load-more and searchFormTime depend on setData having
 * run. Each response reaches showDataInfo, which parses the JSON, replaces or extends the list
 * according to the page number, and afterwards clears the swipe view's refreshing and loading
 * states.
 */
package com.weltavel.runnering.fragment.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.fragment.MvpBaseFragment;
import com.weltavel.runnering.fragment.adapter.AppraiseListAdapter;
import com.weltavel.runnering.fragment.model.AppraiseListModel;
import com.weltavel.runnering.presenter.SatisfiedFragmentPresenter;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.view.SwipeRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：订单评价Fragment
 */

public class SatisfiedFragment extends MvpBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
                                                                  SwipeRefreshView.OnLoadMoreListener,
                                                                  DataContract.View<HttpModel> {

    private AppraiseListAdapter mAdapter;
    private SwipeRefreshView    mSwipeRefreshView;
    private ListView            listView;
    private TextView            tv_list_hint;//暂无数据提示

    /**
     * Rows gathered across pages, handed to the adapter after each successful response.
     */
    private ArrayList<AppraiseListModel.DataBean> mList;

    /**
     * 1-based page for the next request. Refresh and time search reset it to 1, and load-more
     * increases it.
     */
    private int page;
    /**
     * Time filter sent with every request. Empty strings mean no range, and refresh clears both
     * bounds.
     */
    private String beginTime;
    private String endTime;

    private String openId;
    private String token;

    private MMKV kv;

    private SatisfiedFragmentPresenter mPresenter;



    @Override
    protected void getView(View view) {
        mSwipeRefreshView = (SwipeRefreshView) view.findViewById(R.id.srv_refresh);
        listView = (ListView) view.findViewById(R.id.list);
        tv_list_hint = view.findViewById(R.id.tv_list_hint);

    }

    @Override
    protected void setListener() {
        page = 1;
        beginTime = "";
        endTime = "";
        mList = new ArrayList<AppraiseListModel.DataBean>();
        // Credentials come from the multi-process User store and default to empty strings when
        // absent.
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        openId = kv.decodeString("openid", "");
        token = kv.decodeString("token", "");
        mAdapter = new AppraiseListAdapter(mList, getActivity());
        listView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_satisfied;
    }

    @Override
    protected void setData(boolean first) {
        refreshSwipe();
        // The presenter is created here, not in setListener, so onRefresh, onLoadMore and
        // searchFormTime must not run before setData.
        mPresenter = new SatisfiedFragmentPresenter(getActivity(), this);
        // The first request uses page 1 and empty time bounds, matching the values set in
        // setListener. The trailing "1" is the same on every request.
        mPresenter.getAppraiseList(token, page, openId, "", "", "1");
    }

    private void refreshSwipe() {
        mSwipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshView.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_blue_bright,
                                                  R.color.colorPrimaryDark, android.R.color.holo_orange_dark,
                                                  android.R.color.holo_red_dark, android.R.color.holo_purple);
        mSwipeRefreshView.setItemCount(9);
        mSwipeRefreshView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mSwipeRefreshView.setOnRefreshListener(this);
        mSwipeRefreshView.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // Pulling down drops any time filter from searchFormTime and starts again at page 1.
        beginTime = "";
        endTime = "";
        page = 1;
        mPresenter.getAppraiseList(token, page, openId, beginTime, endTime, "1");
    }

    @Override
    public void onLoadMore() {
        // Keeps the current time filter. For example, after page 2 a pull-up requests page 3, and
        // its rows are appended, not swapped in.
        page++;
        mPresenter.getAppraiseList(token, page, openId, beginTime, endTime, "1");
    }

    @Override
    public void showDataInfo(HttpModel dataInfo) {
        dealAppraiseModel(dataInfo.getResult());
    }

    /**
     * Code "1" means success: page 1 clears the list before appending, and later pages only
     * append. Code "2" calls reLogin, and any other code toasts the server's info text. Parsing
     * errors are printed and fall through to the indicator reset below.
     */
    private void dealAppraiseModel(String model) {
        try {
            if (!model.equals("")) {
                JSONObject object = new JSONObject(model);
                if (object.getString("code").equals("1")) {
                    if (page == 1) {
                        mList.clear();
                    }
                    JSONArray array = object.getJSONArray("data");
                    Gson gson = new Gson();
                    ArrayList<AppraiseListModel.DataBean> appList = gson.fromJson(array.toString(),
                                                                                  new TypeToken<List<AppraiseListModel.DataBean>>() {
                                                                                  }.getType());
                    mList.addAll(appList);
                    mAdapter.setList(mList);
                    // The empty check covers the whole list, so a later page with no rows leaves
                    // the earlier rows on screen without the hint.
                    if (mList.size() == 0) {
                        tv_list_hint.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(getActivity(), "暂无数据");
                    } else {
                        tv_list_hint.setVisibility(View.GONE);
                    }
                } else if (object.getString("code").equals("2")) {
                    reLogin();
                } else {
                    ToastUtils.showToast(getActivity(), object.getString("info"));
                }
            } else {
                ToastUtils.showToast(getActivity(), "暂无数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after success, error codes or a caught exception, so neither indicator stays on
        // after a handled response.
        if (mSwipeRefreshView.isRefreshing()) {
            mSwipeRefreshView.setRefreshing(false);
        }
        mSwipeRefreshView.setLoading(false);
    }

    /**
     * A new range starts again at page 1. Later load-more calls reuse it until a refresh clears
     * it.
     */
    public void searchFormTime(String beginTime, String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        page = 1;
        mPresenter.getAppraiseList(token, page, openId, beginTime, endTime, "1");
    }

    @Override
    public void httpError() {
        // The toast is shown only while the fragment is attached to an activity that is not
        // finishing, because a late network error can arrive after the fragment has left.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            ToastUtils.showToast(getActivity(), R.string.http_error);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    /**
     * Both token getters return null. Requests here pass the token read from MMKV directly.
     */
    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public String loadUserToken() {
        return null;
    }
}
