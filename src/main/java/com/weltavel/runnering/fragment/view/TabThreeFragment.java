/*
 * Shows a pull-to-refresh, paged list of orders filtered by status "4" and opens an order's detail
 * screen when a row is tapped. The presenter fetches one page and answers through showDataInfo or
 * httpError. Pull-to-refresh and refreshData reset to page 1, while load-more advances the page.
 * dealOrderList parses the JSON reply into allEntity, the list the adapter shows. The user's
 * openid, token and id are read from the "User" MMKV store in setListener, so it must run before
 * setData, onRefresh or onLoadMore send a request, and an optional listener gets the order count
 * after each reply.
 */
package com.weltavel.runnering.fragment.view;

import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.activity.view.OrderDetailActivity;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.fragment.MvpBaseFragment;
import com.weltavel.runnering.fragment.adapter.TabThreeAdapter;
import com.weltavel.runnering.fragment.model.SingleEntity;
import com.weltavel.runnering.presenter.TabThreeFragmentPresenter;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.utils.interfaces.OrderNumberListener;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class TabThreeFragment extends MvpBaseFragment implements DataContract.View<HttpModel>,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        OnLoadMoreListener {
    private SmartRefreshLayout mSmartRefreshLayout;
    private ListView home_list;
    private RelativeLayout rl_empty_hint;
    private TabThreeAdapter adapterThree;
    /**
     * Same list instance handed to the adapter: page 1 replaces its contents, and each later page
     * is appended.
     */
    private List<SingleEntity> allEntity;
    private MMKV kv;
    private String token;
    private TabThreeFragmentPresenter mPresenter;
    /**
     * Page number sent with the next request; it starts at 1 and is stepped back when a load-more
     * page is not loaded, so the next attempt asks for that page again.
     */
    private int intPage;
    private String id, openId, status;
    private OrderNumberListener mListener;

    @Override
    protected void getView(View view) {
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartrefresh);
        home_list = (ListView) view.findViewById(R.id.home_list);
        rl_empty_hint = (RelativeLayout) view.findViewById(R.id.rl_empty_hint);
    }

    @Override
    protected void setListener() {
        //  加载监听
        intPage = 1;
        // Fixed status filter sent with every request this fragment makes.
        status = "4";
        allEntity = new ArrayList<>();
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        openId = kv.decodeString("openid", "");
        token = kv.decodeString("token", "");
        id = kv.decodeString("id", "");
        adapterThree = new TabThreeAdapter(getActivity(), allEntity);
        home_list.setAdapter(adapterThree);
        // The footer is added after setAdapter and sits at position allEntity.size(), which
        // onItemClick ignores.
        home_list.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.item_listview_footview, null));
        home_list.setOnItemClickListener(this);
        initSwipeRefresh();

    }

    @Override
    protected void setData(boolean isFirstVisible) {
        mPresenter = new TabThreeFragmentPresenter(getActivity(), this);
        // The presenter only exists from here on; onRefresh and onLoadMore call it without a null
        // check, while refreshData does check.
        mPresenter.getOrderList(token, intPage, status, id, openId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab;
    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initSwipeRefresh() {
        //设置 Header 为 Material 样式
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        //设置 Footer 为 经典 样式
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        //刷新列表的时候不允许操作列表内容，防止出错。
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setDisableContentWhenLoading(true);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showDataInfo(HttpModel httpModel) {
        dealOrderList(httpModel.getResult());
    }

    /**
     * Code 1 fills the list from data.lists and reads data.count, and code 2 calls reLogin. Any
     * other code, an empty result or a parse exception leaves the rows as they were, except that a
     * page-1 reply clears them before parsing. In every case the spinners are stopped, the adapter
     * is refreshed, the count is reported and the empty hint is toggled.
     */
    private void dealOrderList(String result) {
        int count = 0;
        boolean loaded = false;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                int code = object.optInt("code");
                switch (code) {
                    case 1:
                        if (intPage == 1) {
                            allEntity.clear();
                        }
                        JSONObject dataobj = new JSONObject(object.getString("data"));
                        JSONArray array = dataobj.getJSONArray("lists");
                        List<SingleEntity> entity = new Gson().fromJson(array.toString(),
                                new TypeToken<List<SingleEntity>>() {
                                }.getType());
                        allEntity.addAll(entity);
                        count = dataobj.optInt("count");
                        loaded = true;
                        break;
                    case 2:// 重新登录
                        reLogin();
                        break;
                    default:
                        break;
                }
            } else {
                ToastUtils.showToast(getActivity(), "暂无数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: load-more raised intPage from 2 to 3 and the reply had code 2; intPage goes
        // back to 2, so the next load-more asks for page 3 again.
        if (!loaded && intPage > 1) intPage--;
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        adapterThree.setEntity(allEntity);
        if (mListener != null) {
            // The reported count is never below the rows held: if data.count is missing (0) while
            // 25 rows are loaded, "25" is sent.
            if (count < allEntity.size()) count = allEntity.size();
            mListener.orderNumber(count + "");
        }
        if (allEntity.size() == 0) rl_empty_hint.setVisibility(View.VISIBLE);
        else rl_empty_hint.setVisibility(View.GONE);
    }


    @Override
    public void httpError() {
        // Rolled back before the attach check, so the page number stays right even when the
        // fragment is detached and no UI is touched.
        if (intPage > 1) intPage--;
        // Toast and layout calls run only while the fragment is attached to an activity that is
        // not finishing.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            ToastUtils.showToast(getActivity(), R.string.http_error);
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    public void refreshData() {
        if (mPresenter != null) {
            intPage = 1;
            mPresenter.getOrderList(token, intPage, status, id, openId);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        intPage = 1;
        mPresenter.getOrderList(token, intPage, status, id, openId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; dealOrderList or httpError lowers it again if this page does
        // not load.
        intPage++;
        mPresenter.getOrderList(token, intPage, status, id, openId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击列表底部的 footer 时不跳转
        if (position >= allEntity.size()) return;
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // The order id comes from the tapped entity, not from the id parameter, which hides the
        // field of the same name.
        intent.putExtra("id", allEntity.get(position).getId());
        startActivity(intent);
    }

    /**
     * This overload takes a listener, unlike the no-argument setListener; the listener receives
     * the order count as a string after each parsed reply, and null turns reporting off.
     */
    public void setListener(OrderNumberListener listener) {
        mListener = listener;
    }
}
