/*
 * Loads pages of appraisals through SatisfiedFragmentPresenter into mList, which the adapter
 * shows, and parses every reply the same way in showDataInfo. page, beginTime and endTime are
 * shared by pull-to-refresh, load-more and searchFormTime, so each request uses the last range
 * set. setListener must run before setData, because the first request and the reply handler depend
 * on the list, adapter, token and openId it prepares. The empty hint and its toast show only while
 * the fragment is visible to the user.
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
 * Shows appraisals fetched with list type "2", with swipe refresh and load more. searchFormTime
 * queries the same type over a time range.
 */
public class UnSatisfiedFragment extends MvpBaseFragment implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshView.OnLoadMoreListener, DataContract.View<HttpModel> {

    private SwipeRefreshView          mSwipeRefreshView;
    private ListView                  listView;
    private AppraiseListAdapter       mAdapter;
    /**
     * The adapter gets this list at creation and again through setList after each reply; page 1
     * replaces it and later pages append to it.
     */
    private ArrayList<AppraiseListModel.DataBean> mList;
    private SatisfiedFragmentPresenter mPresenter;
    private String                    beginTime;
    private String                    endTime;
    private int                       page;
    /**
     * Mirrors the user-visible hint; while it is false, an empty result hides the hint and shows
     * no toast.
     */
    private boolean                   isVis;
    private MMKV                      kv;
    private String                    openId;
    private String                    token;
    private TextView                  tv_list_hint;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_un_satisfied;
    }

    @Override
    protected void getView(View view) {
        mSwipeRefreshView = view.findViewById(R.id.srv_refresh);
        listView = view.findViewById(R.id.list);
        tv_list_hint = view.findViewById(R.id.tv_list_hint);
    }

    @Override
    protected void setListener() {
        page = 1;
        beginTime = "";
        endTime = "";
        mList = new ArrayList<>();
        // Reads openid and token from the same MMKV store as the other screens, with empty strings
        // when they are missing.
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        openId = kv.decodeString("openid", "");
        token = kv.decodeString("token", "");
        mAdapter = new AppraiseListAdapter(mList, getActivity());
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void setData(boolean visible) {
        refreshSwipe();
        mPresenter = new SatisfiedFragmentPresenter(getActivity(), this);
        // The first page is requested with an empty range, the same as a pull-to-refresh.
        mPresenter.getAppraiseList(token, page, openId, "", "", "2");
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public String loadUserToken() {
        return null;
    }

    private void refreshSwipe() {
        //下拉刷新是的颜色变换
        mSwipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshView.setColorSchemeResources(R.color.colorAccent,
                android.R.color.holo_blue_bright,
                R.color.colorPrimaryDark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_red_dark,
                android.R.color.holo_purple);
        mSwipeRefreshView.setItemCount(9);
        mSwipeRefreshView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mSwipeRefreshView.setOnRefreshListener(this);
        mSwipeRefreshView.setOnLoadMoreListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh clears the time range, so the list goes back to the unfiltered
        // appraisals from page 1.
        beginTime = "";
        endTime = "";
        page = 1;
        mPresenter.getAppraiseList(token, page, openId, beginTime, endTime, "2");
    }


    @Override
    public void onLoadMore() {
        // Loading more continues with the time range of the last searchFormTime, if any.
        page += 1;
        mPresenter.getAppraiseList(token, page, openId, beginTime, endTime, "2");
    }

    @Override
    public void showDataInfo(HttpModel t) {
        dealAppraiseModel(t.getResult());
    }

    private void dealAppraiseModel(String result) {
        try {
            if (!result.equals("")) {
                JSONObject obj = new JSONObject(result);
                if (obj.getString("code").equals("1")) {
                    JSONArray object = obj.getJSONArray("data");
                    ArrayList<AppraiseListModel.DataBean> data = new Gson().fromJson(object.toString(), new TypeToken<List<AppraiseListModel.DataBean>>() {}.getType());
                    // Only a page-1 reply clears the list; for example, a page-2 reply with 10
                    // rows adds them after the rows already held.
                    if (page == 1) mList.clear();
                    mList.addAll(data);
                    mAdapter.setList(mList);
                    if (mList.size() == 0 && isVis) {
                        tv_list_hint.setVisibility(View.VISIBLE );
                        ToastUtils.showToast(getActivity(), "暂无数据");
                    } else tv_list_hint.setVisibility(View.GONE );
                } else {
                    // Code "2" sends the user to log in again; other failing codes show the
                    // server's info text.
                    if (obj.getString("code").equals("2")) reLogin();
                    else ToastUtils.showToast(getActivity(), obj.getString("info"));
                }
            } else ToastUtils.showToast(getActivity(), "暂无数据");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both spinners are stopped after any outcome, including a parse exception, so refresh and
        // load-more can start again.
        if (mSwipeRefreshView.isRefreshing()) mSwipeRefreshView.setRefreshing(false);
        mSwipeRefreshView.setLoading(false);
    }

    /**
     * Starts again at page 1 and keeps the range, so the results replace the list and loading more
     * continues the filtered list.
     */
    public void searchFormTime(String begin, String end) {
        beginTime = begin;
        endTime = end;
        page = 1;
        mPresenter.getAppraiseList(token, page, openId, begin, end, "2");
    }

    @Override
    public void httpError() {
        // Shows a toast only while the fragment is attached to a running activity; page and
        // spinners are left as they are.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) ToastUtils.showToast(getActivity(), R.string.http_error);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The stored value is read back from getUserVisibleHint after the superclass has set it.
        isVis = getUserVisibleHint();
    }
}
