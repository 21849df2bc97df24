/*
 * Shows a paged list of orders that the user can refresh, extend, open in detail or grab.
 * setListener needs the list view found in getView, and setData needs the adapter and the token
 * that setListener prepares, since it loads page one straight away. The presenter answers through
 * showDataInfo, where type 0 carries a page of orders and type 1 the result of a grab. Refresh and
 * any MessageEvent reset intPage to 1 and reload, as do resume and re-show once firstInitData has
 * run; load-more advances the page.
 */
package com.weltavel.runnering.fragment.view;

import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.activity.model.MessageEvent;
import com.weltavel.runnering.activity.view.OrderDetailActivity;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.fragment.MvpBaseFragment;
import com.weltavel.runnering.fragment.adapter.HomeAdapter;
import com.weltavel.runnering.fragment.model.SingleEntity;
import com.weltavel.runnering.presenter.FragmentOnePresenter;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.utils.interfaces.ListViewClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOne extends MvpBaseFragment implements DataContract.View<HttpModel>,
        ListViewClickListener, OnRefreshListener, OnLoadMoreListener {

    private MMKV kv;
    private String openId;
    private String token;

    private List<SingleEntity> allEntity;
    private HomeAdapter mHomeAdapter;
    private ListView home_list;
    private SmartRefreshLayout mSmartRefreshLayout;
    private FragmentOnePresenter mPresenter;
    /**
     * Set only by firstInitData; while false, onResume and onHiddenChanged skip their reloads, and
     * the load started from setData does not set it.
     */
    private boolean isFirst;
    /**
     * 1-based page number sent with each list request; page 1 replaces allEntity, later pages
     * append to it.
     */
    private int intPage;
    /**
     * Index and id of the row whose grab request is pending; dealGetOrder removes the row only if
     * that index still exists and still holds this id.
     */
    private int getOrderPosition;
    private String getOrderPositionId;
    private RelativeLayout rl_empty_hint;
    private boolean isVis;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_one;
    }

    @Override
    protected void getView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartrefresh);
        home_list = (ListView) view.findViewById(R.id.home_list);
        rl_empty_hint = (RelativeLayout) view.findViewById(R.id.rl_empty_hint);
    }

    @Override
    protected void setListener() {
        intPage = 1;
        // Multi-process MMKV store named "User"; a missing key yields the "" default given here
        // rather than null, which the trim() calls in the request methods rely on.
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        openId = kv.decodeString("openid", "");
        token = kv.decodeString("token", "");

        allEntity = new ArrayList<>();
        // The adapter is built on the same list object that setOrderList and dealGetOrder later
        // change and pass back through setEntity.
        mHomeAdapter = new HomeAdapter(getActivity(), allEntity);
        home_list.setAdapter(mHomeAdapter);
        mHomeAdapter.setListener(this);
    }

    @Override
    protected void setData(boolean savedInstanceState) {
        mPresenter = new FragmentOnePresenter(getActivity(), this);
        refreshSwipe();
        initData();
    }

    private void refreshSwipe() {
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Requests the page held in intPage; token must already be set by setListener, or trim()
     * throws.
     */
    public void initData() {
        //获取订单列表
        mPresenter.getOrderList(token.trim(), intPage, openId);
    }

    /**
     * Sends the first request only once; after it isFirst is true, which lets onResume and
     * onHiddenChanged reload.
     */
    public void firstInitData() {
        if (!isFirst) {
            isFirst = true;
            mPresenter.getOrderList(token.trim(), intPage, openId);
        }
    }

    /**
     * Same request as initData; onLoadMore has already raised intPage, so this fetches the next
     * page.
     */
    private void loadMoreData() {
        //获取订单列表
        mPresenter.getOrderList(token.trim(), intPage, openId);
    }

    /**
     * Any posted MessageEvent triggers a reload on the main thread. intPage is reset to the
     * first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FgOneEvent(MessageEvent messageEvent) {
        intPage = 1;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            intPage = 1;
            initData();
        }
    }

    /**
     * Both token hooks return null; requests use the token read from MMKV instead.
     */
    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public String loadUserToken() {
        return null;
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

    @Override
    public void showDataInfo(HttpModel result) {
        // Type 0 is a page of orders and type 1 a grab response; other types are ignored.
        switch (result.getType()) {
            case 0://订单列表
                setOrderList(result.getResult());
                break;
            case 1:
                dealGetOrder(result.getResult());
                break;
        }
    }


    @Override
    public void httpError() {
        Log.e("logzz","fragmentone");
        // Avoids toasting from a detached or finishing screen, and stops both spinners, which
        // matters because refreshSwipe disables the content while either is running.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            ToastUtils.showToast(getActivity(), R.string.http_error);
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Parses the list response: code "1" reads data.lists into SingleEntity objects, code "2"
     * calls reLogin, and any other code leaves allEntity as it was. For example, with intPage 2,
     * ten rows shown and ten in lists, the list grows to twenty; with intPage 1 it would hold only
     * the new ten. Parse errors, including a null result, are caught and printed.
     */
    public void setOrderList(String result) {
        try {
            if (!result.equals("")) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("code").equals("1")) {
                    List<SingleEntity> singleEntities;
                    JSONObject orderObject = new JSONObject(jsonObject.getString("data"));
                    JSONArray jsonArray = orderObject.getJSONArray("lists");
                    Gson gson = new Gson();
                    singleEntities = gson.fromJson(jsonArray.toString(), new TypeToken<List<SingleEntity>>() {
                    }.getType());
                    if (intPage == 1) {
                        allEntity.clear();
                    }
                    allEntity.addAll(singleEntities);
                    mHomeAdapter.setEntity(allEntity);

                } else if (jsonObject.getString("code").equals("2")) {
                    reLogin();
                }
                if(allEntity.size()==0){
                    rl_empty_hint.setVisibility(View.VISIBLE);
                }else {
                    rl_empty_hint.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.showToast(getActivity(), "暂无数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether parsing succeeded or not, so the refresh and load-more spinners always
        // stop, and the empty hint is shown only when no rows remain.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if(allEntity.size()==0){
            rl_empty_hint.setVisibility(View.VISIBLE);
        }else {
            rl_empty_hint.setVisibility(View.GONE);
        }
    }

    /**
     * On code "1" the grabbed row is removed only if getOrderPosition is still in range and that
     * row still has getOrderPositionId; if a refresh moved rows so that index 3 now holds a
     * different id, the list is left alone. Other codes show the server's info text; an empty or
     * unparseable result shows a failure toast.
     */
    public void dealGetOrder(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("code").equals("1")) {
                    ToastUtils.showToast(getActivity(), "抢单成功!");
                    if (getOrderPosition < allEntity.size()
                            && allEntity.get(getOrderPosition).getId().equals(getOrderPositionId)) {
                        allEntity.remove(getOrderPosition);
                        mHomeAdapter.setEntity(allEntity);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), jsonObject.getString("info"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast(getActivity(), "抢单失败!");
            }
        } else {
            ToastUtils.showToast(getActivity(), "抢单失败!");
        }
    }

    @Override
    public void clickPosition(View view, int position) {
        if (allEntity.size() > 0 && allEntity.size() > position) {
            // A click on the row root opens the detail screen with the order id; a click on any
            // other view is handled as a grab.
            if (view.getId() == R.id.ll_parent) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("id", allEntity.get(position).getId());
                startActivity(intent);
            } else {
                // Grabbing needs the static FragmentThree.isWork flag to be true; the position and
                // id are saved first so dealGetOrder can match the response to this row.
                if (FragmentThree.isWork) {
                    getOrderPosition = position;
                    getOrderPositionId = allEntity.get(position).getId();
                    mPresenter.getOrder(allEntity.get(position).getId(), openId, token);
                } else {
                    ToastUtils.showToast(getActivity(), "请先开工!");
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is true when the fragment is hidden, so the reload runs when it is shown again,
        // and only after firstInitData.
        isVis = hidden;
        if (!isVis) {
            if (isFirst) {
                intPage = 1;
                initData();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        intPage = 1;
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        intPage = intPage + 1;
        loadMoreData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription registered in getView so events stop reaching a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
