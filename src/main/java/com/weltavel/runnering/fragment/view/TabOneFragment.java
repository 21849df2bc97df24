package com.weltavel.runnering.fragment.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.activity.model.RunnerListModel;
import com.weltavel.runnering.activity.model.TransferOrderMessage;
import com.weltavel.runnering.activity.view.OrderDetailActivity;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.fragment.MvpBaseFragment;
import com.weltavel.runnering.fragment.adapter.TabOneAdapter;
import com.weltavel.runnering.fragment.model.SingleEntity;
import com.weltavel.runnering.presenter.TabOneFragmentPresenter;
import com.weltavel.runnering.utils.PermissionUtils;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.utils.dialog.DialogTakeOrder;
import com.weltavel.runnering.utils.dialog.EditDialog;
import com.weltavel.runnering.utils.interfaces.ChangePositionListener;
import com.weltavel.runnering.utils.interfaces.ItemClickPositionListener;
import com.weltavel.runnering.utils.interfaces.OrderNumberListener;
import com.weltavel.runnering.utils.interfaces.ViewClickListener;
import com.weltavel.runnering.utils.process.ProcessDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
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

/**
 * Order list for one status, paged 1, 2, … through SmartRefreshLayout. Presenter results arrive in
 * showDataInfo and are dispatched on their type.
 */
public class TabOneFragment extends MvpBaseFragment implements DataContract.View<HttpModel>,
        AdapterView.OnItemClickListener, ItemClickPositionListener, EditDialog.EditDialogConfirmListener, OnRefreshListener,
        OnLoadMoreListener, ViewClickListener {
    private TabOneFragmentPresenter mPresenter;
    private List<SingleEntity> allEntity;
    private TabOneAdapter adapterOne;
    private ListView home_list;
    private int intPage;
    private DialogTakeOrder mDialogTakeOrder;
    public String isCancel;
    private SmartRefreshLayout mSmartRefreshLayout;
    private String status;
    private EditDialog mEditDialog;
    private String currentOrderId;
    private OptionsPickerView pvNoLinkOptions;
    private List<String> cancelReasonList;
    private RunnerListModel.DataBean runnerModel;
    private OptionsPickerView pvCancelOrderReason;
    private String openId;
    private String token;
    private String id;
    private ChangePositionListener mChangePositionListener;
    //传单
    private int transferOrderType;
    private RelativeLayout rl_empty_hint;
    private MMKV kv;
    private final int REQUEST_CALL_PERMISSION = 10111;
    private String callPhonePermission = Manifest.permission.CALL_PHONE;
    private int currentPosition;
    private OrderNumberListener mListener;
    private String callPhoneNumber;
    private ProcessDialog mProcessDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab;
    }

    /**
     * Registers only when not already registered, because EventBus rejects a second registration
     * of the same subscriber; the matching unregister is in onDestroy.
     */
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
        // intPage, status and the stored user values are sent with every order list request;
        // status "2" stays fixed for this fragment.
        intPage = 1;
        isCancel = "0";
        status = "2";

        cancelReasonList = new ArrayList<>();
        allEntity = new ArrayList<>();

        // cancelReasonList stays empty unless "cancelReason" holds a JSON array of strings; both
        // pickers read from it.
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        if (!TextUtils.isEmpty(kv.decodeString("cancelReason"))) {
            String str = kv.decodeString("cancelReason");
            Gson gson = new Gson();
            cancelReasonList = gson.fromJson(kv.decodeString("cancelReason"),new TypeToken<List<String>>(){}.getType());
        }
        openId = kv.decodeString("openid", "");
        token = kv.decodeString("token", "");
        id = kv.decodeString("id", "");

        mDialogTakeOrder = new DialogTakeOrder(getActivity(), this);
        mProcessDialog = new ProcessDialog(getContext());
        adapterOne = new TabOneAdapter(getContext(), allEntity);
        adapterOne.setId(id);
        home_list.setAdapter(adapterOne);
        // Adding the footer row makes the list one item longer than allEntity, which is why
        // onItemClick checks bounds.
        home_list.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.item_listview_footview, null));
        adapterOne.setListener(this);
        mEditDialog = new EditDialog(getActivity());
        mEditDialog.setListener(this);
        home_list.setOnItemClickListener(this);

        initSwipeFresh();
    }

    /**
     * The presenter is first created here; onResume and refreshData do nothing before that, so no
     * request goes out with a null presenter.
     */
    @Override
    protected void setData(boolean isFirstLoad) {
        mPresenter = new TabOneFragmentPresenter(getActivity(), this);
        mPresenter.getOrderList(token, intPage, status, id, openId);
        mPresenter.isCanCancel(openId);
    }

    public void initSwipeFresh() {
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);// 是否在刷新的时候禁止列表的操作
        mSmartRefreshLayout.setDisableContentWhenLoading(true);// 是否在加载的时候禁止列表的操作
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
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            refreshData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh also queries the cancel flag again, which refreshData does not.
        intPage = 1;
        mPresenter.getOrderList(token, intPage, status, id, openId);
        mPresenter.isCanCancel(openId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advances the page before requesting; dealList appends whenever intPage is above 1.
        intPage = intPage + 1;
        mPresenter.getOrderList(token, intPage, status, id, openId);
    }

    public void refreshData() {
        if (mPresenter != null) {
            intPage = 1;
            mPresenter.getOrderList(token, intPage, status, id, openId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Covers the footer row, whose position equals allEntity.size().
        if (position >= allEntity.size()) {
            return;
        }

        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("id", allEntity.get(position).getId());
        intent.putExtra("status", status);
        startActivity(intent);
    }


    @Override
    public void showLoading() {
        if (getActivity()!= null && !getActivity().isFinishing() && isAdded()) {
            if (mProcessDialog != null && !mProcessDialog.isShowing()) {
                mProcessDialog.show();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity()!= null && !getActivity().isFinishing() && isAdded()) {
            if (mProcessDialog != null && mProcessDialog.isShowing()) {
                mProcessDialog.dismiss();
            }
        }
    }

    @Override
    public void showDataInfo(HttpModel httpModel) {
        // Type codes: 0 list, 1 cancel flag, 2 status change, 3 cancel, 4 runner list, 5 transfer,
        // 6 transfer update.
        switch (httpModel.getType()) {
            case 0:
                dealList(httpModel.getResult());
                break;
            case 1:
                dealIsCanCancel(httpModel.getResult());
                break;
            case 2:
                dealOrderStatus(httpModel.getResult());
                break;
            case 3:
                dealCancelOrder(httpModel.getResult());
                break;
            case 4:
                dealGetRunnerList(httpModel.getResult());
                break;
            case 5:
                dealTransferOrder(httpModel.getResult());
                break;
            case 6:
                dealUpdateTransferOrder(httpModel.getResult());
                break;
            default:
                break;
        }

    }

    @Override
    public void httpError() {
        // Both spinners are finished because the failed request could have come from either
        // refresh or load-more.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading && intPage > 1) {
            intPage = intPage - 1;
        }
        if (isAdded() && getActivity()!= null && !getActivity().isFinishing()) {
            ToastUtils.showToast(getActivity(), R.string.http_error);
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    public void clickPosition(View view, int position) {
        // Stored so the dialog and picker callbacks that fire later (cancelOrderReason,
        // clickViewListener, the pickers) act on the row that was clicked here.
        currentPosition = position;
        switch (view.getId()) {
            // transferOrderType 1 marks accept and 2 marks refuse; clickViewListener reads it once
            // the dialog is confirmed.
            case R.id.tv_take_order: //接单
                transferOrderType = 1;
                mDialogTakeOrder.setType(1);
                mDialogTakeOrder.show();
                break;
            case R.id.tv_transafer: //传单
                //获取骑手列表
                mPresenter.getUserList(id);
                break;
            case R.id.tv_no_take_order: //不接单
                transferOrderType = 2;
                mDialogTakeOrder.setType(2);
                mDialogTakeOrder.show();
                break;
            case R.id.tv_confirm: //确认送达
                showLoading();
                currentOrderId = allEntity.get(position).getId();
                mPresenter.changeOrderStatus(currentOrderId, openId, token);
                if (mChangePositionListener != null) {
                    mChangePositionListener.changePositionListener();
                }
                break;
            case R.id.tv_cancel: //取消
                initCancelReasonPickView();
                break;
            case R.id.tv_contract_store:
                callPhoneNumber = allEntity.get(position).getSendphone();
                call(allEntity.get(position).getSendphone());
                break;
        }
    }
    @Override
    public void transferOrder(int type, int position, String id) {
        if (type == 0) {
            // Acts only for type 0, and only when the position is still inside the list and the
            // row there still carries the given id. A refresh that shifted rows therefore cannot
            // update a different order.
            if (allEntity.size() > position && id.equals(allEntity.get(position).getId())) {
                mPresenter.updateTransferOrder("3", allEntity.get(position).getId(), this.id);
            }
        }
    }

    private void dealList(String result) {
        int count = 0;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                if (code.equals("1")) {
                    JSONObject jObject = new JSONObject(object.getString("data"));
                    JSONArray info = jObject.getJSONArray("lists");

                    Gson gson = new Gson();
                    ArrayList<SingleEntity> entityList = gson.fromJson(info.toString(),new TypeToken<List<SingleEntity>>() {
                    }.getType());
                    // Page 1 replaces the list and later pages append, so refreshData and
                    // onRefresh must reset intPage to 1 before requesting.
                    if (intPage == 1) {
                        allEntity.clear();
                        allEntity.addAll(entityList);
                    } else {
                        allEntity.addAll(entityList);
                    }

                    // A count below 20 turns load-more off; for example count 15 disables paging,
                    // while count 20 keeps it enabled.
                    count = jObject.optInt("count");
                    if (count < 20) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    // Code "2" sends the user to reLogin; any other non-"1" code is ignored.
                    if (object.getString("code").equals("2")) {
                        reLogin();
                    }
                }
            } else {
                ToastUtils.showToast(getContext(), "暂无数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (intPage > 1) {
                intPage = intPage - 1;
            }
        }

        // Runs even after a parse exception, so the refresh or load-more spinner always stops.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        adapterOne.setEntity(allEntity);
        if (mListener != null) {
            // The number reported to the listener is the larger of the server count and the rows
            // held; for example count 20 with 40 rows after two pages reports "40".
            if (count < allEntity.size()) {
                count = allEntity.size();
            }
            mListener.orderNumber("" + count);
        }
        // The empty hint follows the rows actually held, not the server count.
        if (allEntity.size() == 0) {
            rl_empty_hint.setVisibility(View.VISIBLE);
        } else {
            rl_empty_hint.setVisibility(View.GONE);
        }

    }

    public void dealIsCanCancel(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            String code = object.getString("code");
            if (code.equals("1")) {
                JSONObject data = new JSONObject(object.getString("data").toString());
                // Kept as a string and passed to the adapter, which decides per row whether
                // cancelling is offered.
                isCancel = data.getString("is_can_cancel");
                adapterOne.setCancel(isCancel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void dealOrderStatus(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                String code = object.getString("code");
                if (code.equals("1")) {
                    Toast.makeText(getActivity(), "取货成功!", Toast.LENGTH_SHORT).show();
                    // autoRefresh is skipped while a load-more is in progress, so the two requests
                    // do not overlap.
                    if (mSmartRefreshLayout.getState() != RefreshState.Loading) {
                        mSmartRefreshLayout.autoRefresh();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), object.getString("info"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "取货失败!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "取货失败!", Toast.LENGTH_SHORT).show();
        }
    }

    public void dealCancelOrder(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            String code = object.getString("code");
            if (code.equals("1")) {
                Toast.makeText(getActivity(), "取消订单成功!", Toast.LENGTH_SHORT).show();
                // Same rule as in dealOrderStatus: no auto-refresh while load-more is running.
                if (mSmartRefreshLayout.getState() != RefreshState.Loading) {
                    mSmartRefreshLayout.autoRefresh();
                }
            } else {
                ToastUtils.showToast(getActivity(), object.getString("info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dealGetRunnerList(String resultt) {
        try {
            JSONObject object = new JSONObject(resultt);
            String code = object.getString("code");
            if (code.equals("1")) {
                // The response is parsed twice: once to check the code, then in full into
                // RunnerListModel for the picker.
                RunnerListModel model = new Gson().fromJson(resultt, RunnerListModel.class);
                initPickView(model.getData());
            } else {
                ToastUtils.showToast(getActivity(), object.getString("info"));
            }
        } catch (Exception e) {
            Log.e("logzz", "" +e.toString());
        }
    }

    private void dealTransferOrder(String resultt) {
        try {
            JSONObject object = new JSONObject(resultt);
            String code = object.getString("code");
            if (code.equals("1")) {
                refreshData();
            } else {
                // A failure without an info message is not shown to the user.
                String str = object.optString("info");
                if (!TextUtils.isEmpty(str)) {
                    ToastUtils.showToast(getActivity(), str);
                }
            }

        } catch (Exception e) {

        }
    }

    public void dealUpdateTransferOrder(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            String code = object.getString("code");
            // Any success reloads page 1 only.
            if (code.equals("1")) {
                JSONObject data = new JSONObject(object.getString("data").toString());
                int act = data.optInt("act", 0);
                refreshData();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void call(String phoneNumber) {
        if (PermissionUtils.hasExternalStoragePermission(getActivity(), Manifest.permission.CALL_PHONE)) {
            //  启动本机拨号器
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dialIntent);
        } else { // 检查拨号权限
            checkReadPermission(callPhonePermission, REQUEST_CALL_PERMISSION);
        }
    }

    @Override
    public void cancelOrderReason(String reason) {
        // Uses the row saved in currentPosition by the most recent click.
        mPresenter.cancelOrder(token, allEntity.get(currentPosition).getId(), reason, openId, id);
    }

    public void setListener(OrderNumberListener listener) {
        mListener = listener;
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts the request
     * and returns false, and the outcome arrives in onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permisson, int code) {
        boolean checkedPermission = false;
        int permissionState = ContextCompat.checkSelfPermission(getActivity(), permisson);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permisson}, code);
        } else {
            checkedPermission = true;
        }
        return checkedPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty permissions array skips this branch and dials; callPhoneNumber was stored
            // in clickPosition before the request, because the request result arrives later.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(getActivity(), "请允许拨号权限后再试");
            } else {
                call(callPhoneNumber);
            }
        }
    }

    /**
     * Two-column picker with runners in the first column and reasons from cancelReasonList in the
     * second. Both start at index 0. A transfer is sent only if the reason list is not empty and
     * the chosen reason is not empty.
     */
    private void initPickView(final List<RunnerListModel.DataBean> runners) {

        pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (runners == null || runners.size() <= options1) {
                    return;
                }
                runnerModel = runners.get(options1);
                if(cancelReasonList.size() != 0 && !TextUtils.isEmpty(cancelReasonList.get(option2))){
                    mPresenter.transferOrder(id, allEntity.get(currentPosition).getId(), cancelReasonList.get(option2), runnerModel.getId());
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setItemVisibleCount(5)
                .setTitleText("请选择骑手和转单原因")
                .setTitleSize(14).build();

        pvNoLinkOptions.setNPicker(runners, cancelReasonList, null);
        pvNoLinkOptions.setSelectOptions(0, 0, 0);
        pvNoLinkOptions.show();
    }

    /**
     * Single-column picker over cancelReasonList; options1 indexes that list directly.
     */
    private void initCancelReasonPickView() {
        pvCancelOrderReason = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (cancelReasonList.size() > options1 && !TextUtils.isEmpty(cancelReasonList.get(options1))) {
                    mPresenter.cancelOrder(token, allEntity.get(currentPosition).getId(), cancelReasonList.get(options1), openId, id);
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setItemVisibleCount(5)
                .setTitleText("请选择取消原因")
                .build();

        pvCancelOrderReason.setPicker(cancelReasonList);
        pvCancelOrderReason.setSelectOptions(0, 0, 0);
        pvCancelOrderReason.show();
    }

    @Override
    public void clickViewListener(View v) {
        // The take-order dialog's confirm button; transferOrderType set by the last accept or
        // refuse click decides between "1" and "2".
        if (v.getId() == R.id.tv_finish_order) {
            if (transferOrderType == 1) {
                mPresenter.updateTransferOrder("1", allEntity.get(currentPosition).getId(), id);
            } else {
                mPresenter.updateTransferOrder("2", allEntity.get(currentPosition).getId(), id);
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setChangePositionListener(ChangePositionListener l) {
        mChangePositionListener = l;
    }

    /**
     * Delivered on the main thread; only messages with transfer type 0 reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTransferOrder(TransferOrderMessage message) {
        if (message.getTransferType() == 0) {
            refreshData();
        }
    }

}
