/*
 * Shows order totals and a paged order list for either today or this month, with the list
 * switchable between delivery and errand kinds. setListener reads a token and id from an MMKV
 * store and wires the views, setData sends the first two requests through MyHonourPresenter, and
 * replies come back through showDataInfo, which routes each one to the totals handler or the list
 * handler. The fields status, type and page hold the current query and are shared by clicks,
 * pull-to-refresh and load-more. Each request reads them when it is sent, and the list handler
 * reads page again when the reply arrives. A failed list reply rolls back a load-more page.
 */
package com.weltavel.runnering.activity.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.adapter.MyHonourListAdapter;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.activity.model.MyHonourListModel;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.fragment.model.OrderEntity;
import com.weltavel.runnering.presenter.MyHonourPresenter;
import app.screenshot.DeviceUtils;
import app.screenshot.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leaf.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Serves as the view side of the presenter contract and as listener for its own clicks and for the
 * refresh layout's pull-down and pull-up gestures, so all four entry points lead to the same
 * getMyHonour query built from status, type and page.
 */
public class MyHonourActivity extends MvpBaseActivity implements DataContract.View<HttpModel>
        , View.OnClickListener
        , OnRefreshListener
        , OnLoadMoreListener {
    private RecyclerView rv_honour;
    /**
     * Backing list handed to the adapter; page 1 replies clear it and later pages append, so it
     * holds every page loaded since the last reset.
     */
    private ArrayList<MyHonourListModel.DataBean.DataListBean> mList;
    private MyHonourListAdapter mAdapter;
    private TextView tv_today, tv_month,
            tv_delivery_money, tv_delivery_order_number,
            tv_help_run_order_count, tv_help_run_money,
            tv_help_run_order_number, tv_delivery_order_count,
            tv_delivery_money_hint, tv_delivery_order_number_hint,
            tv_help_run_order_count_hint, tv_help_run_money_hint,
            tv_help_run_order_number_hint, tv_delivery_order_count_hint,
            tv_delivery_list, tv_help_run_list;
    private LinearLayout ll_order_message, ll_order_number;
    private MMKV kv;
    private ImageView iv_back;
    /**
     * token and runId are read once in setListener from the multi-process "User" MMKV store,
     * falling back to an empty string when absent, and every request sends them.
     */
    private String token;
    private String runId;
    /**
     * orderCount and orderMoney are copied from the launching intent's extras and are null when an
     * extra was not supplied.
     */
    private String orderCount;
    private String orderMoney;
    private TextView tv_income;
    private TextView tv_empty_hint;

    private SmartRefreshLayout mSmartRefreshLayout;
    private MyHonourPresenter mPresenter;
    // 1 = today, 2 = this month
    private int status;
    /**
     * One-based page of the list query; reset to 1 by refresh, period and list-type changes,
     * raised by load-more and lowered again by finishListRequest when that load fails.
     */
    private int page;
    // 1 = delivery list, 2 = errand list
    private int type;
    /**
     * Last is_profit flag from the totals reply; 1 switches the screen and adapter to the income
     * layout, and any other value switches them to the order-count layout.
     */
    private int isProfit;
    private SharedPreferences mSharedPreferences;

    @Override
    protected void getView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void setListener() {
        // The list must exist before the adapter is built below, since the adapter is given this
        // same instance.
        mList = new ArrayList<>();
        // MULTI_PROCESS_MODE lets other processes of the app read and write the same "User" store.
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        token = kv.decodeString("token", "");
        runId = kv.decodeString("id", "");
        orderCount = getIntent().getStringExtra("orderCount");
        orderMoney = getIntent().getStringExtra("orderMoney");

        rv_honour = findViewById(R.id.rv_honour);
        tv_today = findViewById(R.id.tv_today);
        tv_month = findViewById(R.id.tv_month);
        tv_delivery_money = findViewById(R.id.tv_delivery_money);
        tv_delivery_order_number = findViewById(R.id.tv_delivery_order_number);
        tv_help_run_order_count = findViewById(R.id.tv_help_run_order_count);
        tv_help_run_money = findViewById(R.id.tv_help_run_money);
        tv_help_run_order_number = findViewById(R.id.tv_help_run_order_number);
        tv_delivery_order_count = findViewById(R.id.tv_delivery_order_count);
        tv_delivery_money_hint = findViewById(R.id.tv_delivery_money_hint);
        tv_delivery_order_number_hint = findViewById(R.id.tv_delivery_order_number_hint);
        tv_help_run_order_count_hint = findViewById(R.id.tv_help_run_order_count_hint);
        tv_help_run_money_hint = findViewById(R.id.tv_help_run_money_hint);
        tv_help_run_order_number_hint = findViewById(R.id.tv_help_run_order_number_hint);
        tv_delivery_order_count_hint = findViewById(R.id.tv_delivery_order_count_hint);
        tv_delivery_list = findViewById(R.id.tv_delivery_list);
        tv_help_run_list = findViewById(R.id.tv_help_run_list);
        ll_order_message = findViewById(R.id.ll_order_message);
        ll_order_number = findViewById(R.id.ll_order_number);
        iv_back = findViewById(R.id.iv_back);
        tv_income = findViewById(R.id.tv_income);
        tv_empty_hint = findViewById(R.id.tv_empty_hint);

        mSmartRefreshLayout = findViewById(R.id.refreshLayout);


        tv_today.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_help_run_list.setOnClickListener(this);
        tv_delivery_list.setOnClickListener(this);
        mAdapter = new MyHonourListAdapter(R.layout.item_my_honour, mList);
        rv_honour.setLayoutManager(new LinearLayoutManager(this));
        rv_honour.setAdapter(mAdapter);


        // Keeps the list out of nested scroll dispatch with its parents and suppresses the
        // over-scroll effect.
        rv_honour.setNestedScrollingEnabled(false);
        rv_honour.setOverScrollMode(View.OVER_SCROLL_NEVER);


        // Pull-down calls onRefresh and pull-up calls onLoadMore, both on this activity.
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void setData(boolean isDeliveryMan) {
        // Starts at today (status 1), the first page and the delivery list (type 1), then asks for
        // the list and the totals. The presenter is created here, so the click, refresh and
        // load-more handlers rely on this method having run first.
        status = 1;
        page = 1;
        type = 1;
        mPresenter = new MyHonourPresenter(this, this);
        mPresenter.getMyHonour(token, runId, String.valueOf(status), String.valueOf(type), page);
        mPresenter.getOrderNumber(token, runId);
    }

    @Override
    public void showDataInfo(HttpModel result) {
        // Replies of type 0 carry the order totals; any other type is handled as a list page.
        if (result.getType() == 0) {
            dealOrderMoney(result.getResult());
        } else {
            dealHonourList(result.getResult());
        }
    }

    /**
     * Updates the views only when the reply's code field is "1". The data object holds both today
     * and month figures, and the branch taken depends on status when the reply arrives, not when
     * it was sent. An exception from parsing or a missing key ends the method with no further view
     * changes.
     */
    private void dealOrderMoney(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                JSONObject json = new JSONObject(jsonObject.getString("data"));
                Gson gosn = new Gson();
                OrderEntity orderEntity = gosn.fromJson(json.toString(), new TypeToken<OrderEntity>() {
                }.getType());

                // The order-number and order-count views get the same count, so whichever panel is
                // visible below shows it, and the hint labels switch between today and this-month
                // wording.
                if (status == 1) {
                    tv_delivery_money.setText(orderEntity.getOrder_money());
                    tv_delivery_order_number.setText(orderEntity.getOrder_count());
                    tv_help_run_money.setText(orderEntity.getRuning_money());
                    tv_help_run_order_number.setText(orderEntity.getRuning_count());
                    tv_delivery_order_count.setText(orderEntity.getOrder_count());
                    tv_help_run_order_count.setText(orderEntity.getRuning_count());

                    tv_delivery_money_hint.setText("今日外卖收入(元)");
                    tv_delivery_order_number_hint.setText("今日外卖订单数(单)");
                    tv_help_run_money_hint.setText("今日跑腿代购收入(元)");
                    tv_help_run_order_number_hint.setText("今日跑腿代购订单数(单)");
                    tv_delivery_order_count_hint.setText("今日外卖订单数(单)");
                    tv_help_run_order_count_hint.setText("今日跑腿代购订单数(单)");
                } else {
                    tv_delivery_money.setText(orderEntity.getWaimai_month_money());
                    tv_delivery_order_number.setText(orderEntity.getWaimai_month_count());
                    tv_help_run_money.setText(orderEntity.getRuning_month_money());
                    tv_help_run_order_number.setText(orderEntity.getRuning_month_count());
                    tv_delivery_order_count.setText(orderEntity.getWaimai_month_count());
                    tv_help_run_order_count.setText(orderEntity.getRuning_month_count());

                    tv_delivery_money_hint.setText("本月外卖收入(元)");
                    tv_delivery_order_number_hint.setText("本月外卖订单数(单)");
                    tv_help_run_money_hint.setText("本月跑腿代购收入(元)");
                    tv_help_run_order_number_hint.setText("本月跑腿代购订单数(单)");
                    tv_delivery_order_count_hint.setText("本月外卖订单数(单)");
                    tv_help_run_order_count_hint.setText("本月跑腿代购订单数(单)");
                }

                // optInt defaults to 0, so a missing is_profit behaves like 0. For example,
                // is_profit 1 shows ll_order_message and tv_income and hides ll_order_number,
                // while 0 or an absent flag does the reverse.
                isProfit = json.optInt("is_profit", 0);
                if (isProfit == 1) {
                    ll_order_message.setVisibility(View.VISIBLE);
                    ll_order_number.setVisibility(View.GONE);
                    tv_income.setVisibility(View.VISIBLE);
                } else {
                    ll_order_message.setVisibility(View.GONE);
                    tv_income.setVisibility(View.GONE);
                    ll_order_number.setVisibility(View.VISIBLE);
                }

                // The adapter gets the same flag, so the list rows match the panel shown above.
                mAdapter.setIsProfit(isProfit);

            }
        } catch (Exception e) {
        }
    }

    /**
     * A reply whose code is "1" rebuilds or extends the list. Page 1 clears mList and ends the
     * refresh animation, while later pages end the load-more animation and append. Any other code
     * shows a toast, and both that case and any exception go through finishListRequest.
     */
    private void dealHonourList(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                Gson gson = new Gson();
                MyHonourListModel model = gson.fromJson(result, MyHonourListModel.class);
                if (page == 1) {
                    mList.clear();
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
                // setNewData is given mList itself, and tv_empty_hint is shown only when no rows
                // remain after the merge, for example a first page with zero rows.
                mList.addAll(model.getData().getData());
                mAdapter.setNewData(mList);
                if (mList.size() == 0) {
                    tv_empty_hint.setVisibility(View.VISIBLE);
                } else {
                    tv_empty_hint.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.showToast(this, "请求出错");
                finishListRequest();
            }
        } catch (Exception e) {
            finishListRequest();
        }

    }

    /**
     * Ends the running refresh or load-more after a failed list request and steps back the page
     * that a load-more raised.
     */
    private void finishListRequest() {
        // For example, a load-more that raised page from 2 to 3 and then failed puts page back to
        // 2, so the next pull-up asks for page 3 again. On page 1 the refresh is ended as failed
        // instead.
        if (page > 1) {
            page--;
            mSmartRefreshLayout.finishLoadMore(false);
        } else {
            mSmartRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void httpError() {
        // Shows the http_error string as a short toast.
        Toast.makeText(this, R.string.http_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The today and month tabs act only when switching from the other period. Each switch
        // resets page to 1, swaps backgrounds and text colours, makes the chosen tab full height
        // and shrinks the other to 40dp aligned to the bottom, then reloads the list and the
        // totals.
        switch (v.getId()) {
            case R.id.tv_today:
                if (status == 2) {
                    page = 1;
                    status = 1;
                    tv_today.setBackgroundResource(R.drawable.shape_rectangle_white_top);
                    tv_month.setBackgroundResource(R.drawable.shape_rectangle_gray_top_right);
                    tv_today.setTextColor(getResources().getColor(R.color.black));
                    tv_month.setTextColor(getResources().getColor(R.color.gray99));
                    RelativeLayout.LayoutParams layoutParams_today = (RelativeLayout.LayoutParams) tv_today.getLayoutParams();
                    layoutParams_today.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    tv_today.setLayoutParams(layoutParams_today);
                    RelativeLayout.LayoutParams layoutParams_month = (RelativeLayout.LayoutParams) tv_month.getLayoutParams();
                    layoutParams_month.height = DeviceUtils.dpToPx(this, 40);
                    layoutParams_month.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tv_month.setLayoutParams(layoutParams_month);
                    mPresenter.getMyHonour(token, runId, String.valueOf(status), String.valueOf(type), page);
                    mPresenter.getOrderNumber(token, runId);
                }
                break;
            case R.id.tv_month:
                if (status == 1) {
                    page = 1;
                    status = 2;
                    tv_month.setBackgroundResource(R.drawable.shape_rectangle_white_top);
                    tv_today.setBackgroundResource(R.drawable.shape_rectangle_left_gray);
                    tv_today.setTextColor(getResources().getColor(R.color.gray99));
                    tv_month.setTextColor(getResources().getColor(R.color.black));
                    RelativeLayout.LayoutParams layoutParams_month = (RelativeLayout.LayoutParams) tv_month.getLayoutParams();
                    layoutParams_month.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    tv_month.setLayoutParams(layoutParams_month);
                    RelativeLayout.LayoutParams layoutParams_today = (RelativeLayout.LayoutParams) tv_today.getLayoutParams();
                    layoutParams_today.height = DeviceUtils.dpToPx(this, 40);
                    layoutParams_today.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tv_today.setLayoutParams(layoutParams_today);
                    mPresenter.getMyHonour(token, runId, String.valueOf(status), String.valueOf(type), page);
                    mPresenter.getOrderNumber(token, runId);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // List-type clicks reload page 1 even when that type is already selected. They do not
            // refetch the totals, because getOrderNumber takes only the token and id, not the
            // type.
            case R.id.tv_help_run_list:
                type = 2;
                page = 1;
                tv_delivery_list.setTextColor(getResources().getColor(R.color.black));
                tv_help_run_list.setTextColor(getResources().getColor(R.color.blue));
                mPresenter.getMyHonour(token, runId, String.valueOf(status), String.valueOf(type), page);
                break;
            case R.id.tv_delivery_list:
                type = 1;
                page = 1;
                tv_delivery_list.setTextColor(getResources().getColor(R.color.blue));
                tv_help_run_list.setTextColor(getResources().getColor(R.color.black));
                mPresenter.getMyHonour(token, runId, String.valueOf(status), String.valueOf(type), page);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_honour;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads page 1 of the current period and type together with the totals.
        page = 1;
        mPresenter.getMyHonour(token, runId, String.valueOf(status), String.valueOf(type), page);
        mPresenter.getOrderNumber(token, runId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request, and finishListRequest lowers it again if the reply
        // fails.
        page++;
        mPresenter.getMyHonour(token, runId, String.valueOf(status), String.valueOf(type), page);
    }
}
