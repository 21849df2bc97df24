/*
 * Shows a paged list of orders fetched with status "3" and lets the user accept, reject, transfer,
 * finish or call the store for each row. Requests go out through TabTwoFragmentPresenter and come
 * back in showDataInfo, which picks a handler by the HttpModel type; the handlers parse the JSON
 * and update allEntity, the adapter and the refresh layout. intPage holds the page used by
 * pull-to-refresh and load-more. currentPosition and transferOrderType record which row and action
 * a dialog or picker was opened for, so clickPosition must run before those callbacks fire. An
 * EventBus subscription reloads the list when a transfer message of type 1 arrives.
 */
package com.weltavel.runnering.fragment.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.weltavel.runnering.fragment.adapter.TabTwoAdapter;
import com.weltavel.runnering.fragment.model.SingleEntity;
import com.weltavel.runnering.presenter.TabTwoFragmentPresenter;
import com.weltavel.runnering.utils.PermissionUtils;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.utils.dialog.BottomSheetReasonBar;
import com.weltavel.runnering.utils.dialog.DialogTakeOrder;
import com.weltavel.runnering.utils.interfaces.ItemClickPositionListener;
import com.weltavel.runnering.utils.interfaces.OrderNumberListener;
import com.weltavel.runnering.utils.interfaces.ReasonClickView;
import com.weltavel.runnering.utils.interfaces.ViewClickListener;
import com.weltavel.runnering.utils.process.ProcessDialog;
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

public class TabTwoFragment extends MvpBaseFragment implements DataContract.View<HttpModel>, AdapterView.OnItemClickListener,
        ItemClickPositionListener, OnRefreshListener, OnLoadMoreListener, ReasonClickView, ViewClickListener {

    private RelativeLayout       rl_empty_hint;
    private SmartRefreshLayout   mSmartRefreshLayout;
    private ListView             home_list;
    private TabTwoAdapter        adapterTwo;
    /**
     * Rows shown by adapterTwo; page 1 replaces its contents and later pages append, and every row
     * action looks up its order here by adapter position.
     */
    private List<SingleEntity>   allEntity;
    private int                  intPage;
    private TabTwoFragmentPresenter mPresenter;
    private MMKV                 kv;
    private String               openId;
    private String               id;
    private OrderNumberListener  mListener;

    /**
     * When true, the next setLatLng or BDError call sends the status change for currentOrderId
     * once more and clears the flag.
     */
    private boolean isRefreshLocation;
    private String  currentOrderId;
    private String status;
    private ProcessDialog        mProcessDialog;
    private DialogTakeOrder      mDialogTakeOrder;
    /**
     * Row index of the last adapter click, read later by the take-order dialog, the runner picker
     * and the reason sheet to find the order in allEntity.
     */
    private int        currentPosition;
    private OptionsPickerView pvNoLinkOptions;
    private String callPhoneNumber;
    private String token;
    private BottomSheetReasonBar mBottomSheetReasonBar;
    /**
     * Second column of the transfer picker, read from the MMKV "cancelReason" JSON; it stays empty
     * when nothing is stored, and then the picker never sends a transfer.
     */
    private List<String>         cancelReasonList;
    private RunnerListModel.DataBean runnerModel;
    private String callPhonePermission = Manifest.permission.CALL_PHONE;
    private final int REQUEST_CALL_PERMISSION   = 10111;
    /**
     * 1 for accept and 2 for reject, set in clickPosition and turned into update code "1" or "2"
     * by clickViewListener.
     */
    private int                  transferOrderType;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tabtwo;
    }

    @Override
    protected void getView(View view) {
        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rl_empty_hint = view.findViewById(R.id.rl_empty_hint);
        mSmartRefreshLayout = view.findViewById(R.id.smartrefresh);
        home_list = view.findViewById(R.id.home_list);
    }

    @Override
    protected void setListener() {

        // Every list request sends status "3", and onItemClick passes the same value to the detail
        // screen.
        intPage = 1;
        status = "3";
        allEntity = new ArrayList<>();
        cancelReasonList = new ArrayList<>();
        mDialogTakeOrder = new DialogTakeOrder(getActivity(), this );
        mProcessDialog = new ProcessDialog(getContext());
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        if (!TextUtils.isEmpty(kv.decodeString("cancelReason"))) {
            cancelReasonList = new Gson().fromJson(kv.decodeString("cancelReason"), new TypeToken<List<String>>() {}.getType());
        }
        openId = kv.decodeString("openid", "");
        token = kv.decodeString("token", "");
        id = kv.decodeString("id", "");
        // The adapter gets the same list object that dealOrderList later clears and refills.
        adapterTwo = new TabTwoAdapter(getActivity(), allEntity );
        home_list.setAdapter(adapterTwo);
        adapterTwo.setId(id);
        // The footer adds one row after the data rows, which is why onItemClick ignores positions
        // at or past allEntity.size().
        home_list.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.item_listview_footview, null ));
        home_list.setOnItemClickListener(this );
        adapterTwo.setListener(this);
        initSwipeRefresh();
    }

    @Override
    protected void setData(boolean visible) {
        // The presenter exists only from here on, so refreshData does nothing before setData has
        // run, while onRefresh and onLoadMore use it without a null check.
        mPresenter = new TabTwoFragmentPresenter(getActivity(), this);
        mPresenter.getOrderList(token, intPage, status,id, openId);

    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {
    }

    public void initSwipeRefresh() {
        //设置 Header
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        //设置 Footer
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //刷新监听
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Content is blocked while a refresh or load is running, so rows can't be tapped while
        // allEntity is being replaced.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads from page 1 and is used after a successful transfer, after a type 6 reply and on the
     * EventBus transfer message.
     */
    public void refreshData() {
        if (mPresenter != null) {
            intPage = 1;
            mPresenter.getOrderList(token, intPage, status,id, openId);
        }
    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public String loadUserToken() {
        return null;
    }


    /**
     * 刷新加载更多监听
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        intPage = 1;
        mPresenter.getOrderList(token, intPage, status,id, openId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page goes up before the request; if it fails, httpError lowers it again.
        intPage += 1;
        mPresenter.getOrderList(token, intPage, status,id, openId);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= allEntity.size()) return;
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class );
        intent.putExtra("status", status);
        intent.putExtra("id", allEntity.get(position).getId());
        startActivity(intent);
    }


    @Override
    public void showLoading() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            if (mProcessDialog != null && !mProcessDialog.isShowing()) mProcessDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            if (mProcessDialog != null && mProcessDialog.isShowing()) mProcessDialog.dismiss();
        }
    }

    @Override
    public void showDataInfo(HttpModel t) {
        // Type 0 is the order list, 1 the finish-delivery reply, 4 the runner list, 5 the transfer
        // reply and 6 a plain reload; any other type is ignored.
        switch (t.getType()) {
            case 0:
                dealOrderList(t.getResult());
                break;
            case 1:
                dealOrderStatus(t.getResult());
                break;
            case 4:
                dealGetRunnerList(t.getResult());
                break;
            case 5:
                dealTransferOrder(t.getResult());
                break;
            case 6:
                refreshData();
                break;
        }
    }

    @Override
    public void httpError() {
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()){
            ToastUtils.showToast(getActivity(), R.string.http_error);
            if (mSmartRefreshLayout != null) {
                // The page is rolled back only for a failed load-more past page 1, so the next
                // load-more asks for the same page again: after a failure on page 3, intPage goes
                // back to 2 and the next load-more requests 3.
                if (mSmartRefreshLayout.isLoading() && intPage > 1) intPage -= 1;
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Reads data.lists into SingleEntity rows. Load-more stays on only when the reply's count is
     * 20 or more, so a count of 12 turns it off.
     */
    public void dealOrderList(String result) {
        int total = 0;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject obj = new JSONObject(result);
                if (obj.getString("code").equals("1")) {
                    JSONObject data = new JSONObject(obj.getString("data"));
                    JSONArray object = data.getJSONArray("lists");
                    List<SingleEntity> entities = new Gson().fromJson(object.toString(), new TypeToken<List<SingleEntity>>() {}.getType());
                    if (intPage == 1) allEntity.clear();
                    allEntity.addAll(entities);
                    total = data.optInt("count");
                    // The switch is based on the count field in the reply, not on how many rows
                    // this page held.
                    if (total < 20) mSmartRefreshLayout.setEnableLoadMore(false);
                    else mSmartRefreshLayout.setEnableLoadMore(true);
                } else {
                    // Code "2" sends the user to log in again; any other failing code leaves the
                    // list unchanged without a message.
                    if (obj.getString("code").equals("2")) reLogin();
                }
            } else ToastUtils.showToast(getActivity(), "暂无数据");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These steps run after a parse error, a failing code or an empty reply as well, so the
        // spinners always stop and the empty hint always matches the list.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        adapterTwo.setEntity(allEntity );
        if (mListener != null) {
            // The listener gets the larger of count and the rows held. For example, a reply with
            // count 0 and 25 rows in the list reports "25", and an empty reply reports the current
            // list size.
            if (total < allEntity.size()) total = allEntity.size();
            mListener.orderNumber("" + total);
        }
        if (allEntity.size() == 0) rl_empty_hint.setVisibility(View.VISIBLE );
        else rl_empty_hint.setVisibility(View.GONE );
    }

    /**
     * Handles the reply to a finish-delivery request; on success, autoRefresh starts a
     * pull-to-refresh that reloads from page 1 through onRefresh.
     */
    public void dealOrderStatus(String result) {
        if (!result.equals("")) {
            try {
                JSONObject obj = new JSONObject(result);
                if (obj.getString("code").equals("1")) {
                    ToastUtils.showToast(getActivity(), "送货成功!");
                    mSmartRefreshLayout.autoRefresh();
                } else ToastUtils.showToast(getActivity(), obj.getString("info"));
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast(getActivity(), "送货失败!");
            }
        } else ToastUtils.showToast(getActivity(), "送货失败!");
    }

    /**
     * On success the list reloads from page 1; a reply that can't be parsed is dropped without a
     * message.
     */
    private void dealTransferOrder(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getString("code").equals("1")) refreshData();
            else ToastUtils.showToast(getActivity(), obj.optString("info"));
        } catch (Exception ignored) {}
    }

    /**
     * With the permission granted, the dialer opens with the number; without it, CALL_PHONE is
     * requested and onRequestPermissionsResult calls again with callPhoneNumber.
     */
    private void call(String account){
        if (PermissionUtils.hasExternalStoragePermission(getActivity(), callPhonePermission)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + account));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else checkReadPermission(callPhonePermission, REQUEST_CALL_PERMISSION );
    }

    @Override
    public void clickPosition(View view, int position) {
        currentPosition = position;
        switch (view.getId()) {
            case R.id.tv_no_take_order://拒绝
                transferOrderType = 2;
                mDialogTakeOrder.setType(2);
                mDialogTakeOrder.show();
                break;
            case R.id.tv_contract_store://联系商家
                // The number is saved so the permission callback can dial it once access is
                // granted.
                callPhoneNumber = allEntity.get(position).getGetphone();
                call(allEntity.get(position).getGetphone());
                break;
            case R.id.tv_take_order://接单
                transferOrderType = 1;
                mDialogTakeOrder.setType(1);
                mDialogTakeOrder.show();
                break;
            case R.id.tv_transafer:  //转单
                // Transfer first fetches the runner list; that reply comes back as type 4 and
                // opens the picker.
                mPresenter.getUserList(id);
                break;
            case R.id.tv_finish_order: //完成送货
                showLoading();
                isRefreshLocation = true;
                // The order id is kept so setLatLng or BDError can send the same status change
                // again.
                currentOrderId = allEntity.get(position).getId();
                mPresenter.changeOrderStatus(currentOrderId, openId, token);
                break;
        }
    }

    @Override
    public void transferOrder(int type, int position, String id) {
        // Only type 0 is handled, and only if the position is still inside the list and still
        // holds the same order id, so a reload in between can't update a different order; it sends
        // code "3".
        if (type == 0 && allEntity.size() > position && id.equals(allEntity.get(position).getId())) mPresenter.updateTransferOrder("3", allEntity.get(position).getId(), this.id);
    }

    public void setListener(OrderNumberListener listener) {
        mListener = listener;
    }

    public void setLatLng(double lat, double lon){
        if (isRefreshLocation) {
            isRefreshLocation = false;
            mPresenter.changeOrderStatus(currentOrderId, openId, token);
        }
    }

    public void BDError(){
        if (isRefreshLocation) {
            isRefreshLocation = false;
            mPresenter.changeOrderStatus(currentOrderId, openId, token);
        }
    }

    /**
     * Returns true when the permission is already granted; otherwise it asks for it through the
     * host activity with the given request code and returns false.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean result = true;
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            result =  false;
            String[] permissions = {permission};
            ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty permissions array falls through to call(), which checks the permission
            // again.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) ToastUtils.showToast(getActivity(), "请允许拨号权限后再试");
            else call(callPhoneNumber);
        }
    }

    private void dealGetRunnerList(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                // The whole reply is parsed again into RunnerListModel once the code check passes.
                RunnerListModel model = new Gson().fromJson(result, RunnerListModel.class);
                initPickView(model.getData());
            } else ToastUtils.showToast(getActivity(), object.getString("info"));
        } catch (Exception ignored) {}
    }

    @Override
    public void reasonSetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                String reason = mBottomSheetReasonBar.getCommentText();
                mBottomSheetReasonBar.dismiss();
                // An empty reason only closes the sheet. runnerModel has to be set beforehand by
                // the picker, because its id is sent as the target runner.
                if (!TextUtils.isEmpty(reason)) mPresenter.transferOrder(id, allEntity.get(currentPosition).getId(), reason, runnerModel.getId());
                break;
        }
    }

    /**
     * Builds a two-column picker, runners on the left and transfer reasons on the right. A choice
     * stores the runner and sends the transfer only when the reason index is inside
     * cancelReasonList and the reason isn't empty.
     */
    private void initPickView(final List<RunnerListModel.DataBean> data) {
        pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                runnerModel = data.get(options1);
                if (option2 < cancelReasonList.size() && !TextUtils.isEmpty(cancelReasonList.get(option2)))mPresenter.transferOrder(id, allEntity.get(currentPosition).getId(), cancelReasonList.get(option2), runnerModel.getId());
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1,int options2, int options3) { }
        }).setItemVisibleCount(5).setTitleText("请选择骑手和转单原因").setTitleSize(14).build();
        // The columns are independent, so every runner can be paired with every reason.
        pvNoLinkOptions.setNPicker(data, cancelReasonList, null);//二级选择器
        // The first runner and the first reason are selected when the picker opens.
        pvNoLinkOptions.setSelectOptions(0, 0, 0);
        pvNoLinkOptions.show();
    }

    @Override
    public void clickViewListener(View view) {
        if (view.getId() == R.id.tv_finish_order) {
            // The dialog's confirm button has the tv_finish_order id; type 1 sends "1" (accept)
            // and any other value sends "2" (reject) for the row at currentPosition.
            if (transferOrderType == 1) mPresenter.updateTransferOrder("1", allEntity.get(currentPosition).getId(), id);
            else mPresenter.updateTransferOrder("2", allEntity.get(currentPosition).getId(), id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in getView, so a destroyed fragment no longer gets events.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Subscribe (threadMode= ThreadMode.MAIN)
    public void refreshTransferOrder(TransferOrderMessage message){
        // Messages with any other transfer type are ignored.
        if (message.getTransferType() == 1) refreshData();
    }

}
