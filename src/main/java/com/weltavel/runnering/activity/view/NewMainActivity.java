/*
 * Runs the courier's main screen: it switches the fl_content area between a takeout-order fragment
 * and a run-order fragment, shows a side drawer with profile entries, and starts
 * PushLocationService once runtime location and storage permissions are granted. User data is read
 * from the MMKV store "User". Server calls go through MainPresenter, and every result comes back
 * through showDataInfo, which routes on the result type to a deal* parser. Those parsers fill
 * fields such as isDisable, isWork, phone and the order statistics, and the click handlers read
 * them later. setListener needs the views found by getView, and onClick needs mPresenter, which
 * setData creates.
 */
package com.weltavel.runnering.activity.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.MyApplication;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.fragment.model.OrderEntity;
import com.weltavel.runnering.fragment.view.NewTakeBySelfFragment;
import com.weltavel.runnering.fragment.view.NewTakeOutFragment;
import com.weltavel.runnering.presenter.MainPresenter;
import com.weltavel.runnering.receiver.NotificationListener;
import com.weltavel.runnering.receiver.NotifyUtils;
import com.weltavel.runnering.service.PushLocationService;
import com.weltavel.runnering.utils.Constant;
import com.weltavel.runnering.utils.GlideUtils;
import app.screenshot.LocationUtils;
import com.weltavel.runnering.utils.PermissionUtils;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.utils.dialog.OpenGPSDialog;
import com.weltavel.runnering.utils.dialog.PermissionDialog;
import com.weltavel.runnering.utils.interfaces.OrderNumberMessageListener;
import com.weltavel.runnering.utils.interfaces.ViewClickListener;
import com.weltavel.runnering.utils.process.ProcessDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leaf.library.StatusBarUtil;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的首页
 */

public class NewMainActivity extends MvpBaseActivity implements View.OnClickListener, ViewClickListener, DataContract.View<HttpModel>, OrderNumberMessageListener {
    /**
     * Decoded from MMKV under Constant.devId, empty if absent. It is sent with the phone-number
     * and work-status presenter calls.
     */
    public static String registrationID;
    /**
     * The fragment now visible in fl_content; changeFragment hides it before showing another one.
     */
    private Fragment currentFragment;
    private NewTakeOutFragment mNewTakeOutFragment;
    private NewTakeBySelfFragment mNewTakeBySelfFragment;
    private ImageView iv_user_message;
    private TextView tv_take_out;
    private TextView tv_take_by_run;
    private XTabLayout x_tl;
    private ViewPager view_page;
    private ImageView iv_user;
    private TextView tv_user_phone;
    private TextView tv_user_work_status;
    private View v_work_status;
    private SwitchButton sb_work_status;
    private ConstraintLayout cl_seniority;
    private ConstraintLayout cl_honour;
    private ConstraintLayout cl_appraise;
    private ConstraintLayout cl_customer_service;
    private ConstraintLayout cl_exit_login;
    private DrawerLayout dl_parent;
    /**
     * True only when the last work-status data was "2". It decides which status code a toggle tap
     * sends.
     */
    private boolean isWork;
    private PermissionDialog mDialog;
    private String headImageUrl;
    private String userPhone;
    private LinearLayout ll_parent;
    private String token;
    private String runId;
    private String phone;
    private MMKV kv;
    private MainPresenter mPresenter;
    private String openId;
    private ProcessDialog mProcessDialog;
    private OpenGPSDialog mOpenGPSDialog;
    /**
     * Set once, on the first window focus. While it is false, clickViewListener shows the GPS
     * dialog again.
     */
    private boolean isOpenGPS;
    private boolean isFirst;
    /**
     * The integer value of the latest work-status data. When it is 0, which is also its value
     * before any response, taps on the status toggle are ignored.
     */
    private int isDisable;
    /**
     * Makes the takeout fragment's firstInitData run only once from changeFragment.
     * LocationReceiver also sets it to true.
     */
    private boolean isFirstInitData;
    /**
     * The four statistics fields are filled by dealOrderNumber and passed to the honour screen;
     * they stay null until a type 1 result is parsed.
     */
    private String orderCount;
    private String orderMoney;
    private String monthCount;
    private String monthMoney;
    private LocationReceiver receiver;

    @Override
    protected void getView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        dl_parent = (DrawerLayout) findViewById(R.id.dl_parent);
        iv_user_message = (ImageView) findViewById(R.id.iv_user_message);
        tv_take_out = (TextView) findViewById(R.id.tv_take_out);
        tv_take_by_run = (TextView) findViewById(R.id.tv_take_by_run);
        x_tl = (XTabLayout) findViewById(R.id.x_tl);
        view_page = (ViewPager) findViewById(R.id.view_page);
        iv_user = (ImageView) findViewById(R.id.iv_user);
        tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
        tv_user_work_status = (TextView) findViewById(R.id.tv_user_work_status);
        v_work_status = findViewById(R.id.v_work_status);
        sb_work_status = (SwitchButton) findViewById(R.id.sb_work_status);
        cl_seniority = (ConstraintLayout) findViewById(R.id.cl_seniority);
        cl_honour = (ConstraintLayout) findViewById(R.id.cl_honour);
        cl_appraise = (ConstraintLayout) findViewById(R.id.cl_appraise);
        cl_customer_service = (ConstraintLayout) findViewById(R.id.cl_customer_service);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        cl_exit_login = (ConstraintLayout) findViewById(R.id.cl_exit_login);
    }


    @Override
    protected void setListener() {
        mProcessDialog = new ProcessDialog(this);
        mOpenGPSDialog = new OpenGPSDialog(this);
        mDialog = new PermissionDialog(this);
        // Opens the "User" store in multi-process mode; each decodeString below falls back to an
        // empty string when its key is missing.
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        registrationID = kv.decodeString(Constant.devId, "");
        token = kv.decodeString("token", "");
        runId = kv.decodeString("id", "");
        headImageUrl = kv.decodeString("headimgurl", "");
        userPhone = kv.decodeString("mobile", "");
        openId = kv.decodeString("openid", "");
        mDialog.setListener(this);
        // Removes any takeout or run fragment the FragmentManager restored after recreation.
        // Without this, the fresh instances created below would be added on top of stale ones in
        // fl_content.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof NewTakeOutFragment || f instanceof NewTakeBySelfFragment) {
                restored.remove(f);
            }
        }
        restored.commit();

        mNewTakeOutFragment = new NewTakeOutFragment();
        mNewTakeBySelfFragment = new NewTakeBySelfFragment();
        // The takeout list is shown first. Because isFirstInitData is still false here, this call
        // also triggers firstInitData.
        changeFragment(mNewTakeOutFragment, null, R.id.fl_content);
        GlideUtils.displayCircleItem(this, headImageUrl, iv_user);
        tv_user_phone.setText(userPhone);
        iv_user_message.setOnClickListener(this);
        v_work_status.setOnClickListener(this);
        tv_take_out.setOnClickListener(this);
        tv_take_by_run.setOnClickListener(this);
        cl_seniority.setOnClickListener(this);
        cl_appraise.setOnClickListener(this);
        cl_honour.setOnClickListener(this);
        cl_customer_service.setOnClickListener(this);
        ll_parent.setOnClickListener(this);
        cl_exit_login.setOnClickListener(this);
        // Registers this activity as the listener on both fragments.
        mNewTakeOutFragment.setListener(this);
        mNewTakeBySelfFragment.setListener(this);
        // API 23 and above ask for storage and location before starting the location service.
        // Lower levels start it directly.
        if (Build.VERSION.SDK_INT >= 23) {
            //运行时权限申请
            requestPermission();
        } else {
            // Below API 23 permissions are granted at install, so the location service can start
            // right away.
            Intent service = new Intent(NewMainActivity.this, PushLocationService.class);
            startService(service);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void setData(boolean isHttpConn) {
        // Each presenter call below later arrives in showDataInfo with its own type: the order
        // count as 1, the work status as 4 and the phone number as 2.
        mPresenter = new MainPresenter(this, this);
        mPresenter.cancelReason();
        mPresenter.getOrderNumber(token, runId);
        mPresenter.getIsWorking(token, runId);
        //拿到客服电话
        mPresenter.getPhoneNumber(token, registrationID);
        // Listens for the location broadcast action; onDestroy unregisters it.
        receiver = new LocationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.weltavel.runnering.getlocation");
        registerReceiver(receiver, filter);
    }

    /**
     * On every location broadcast it logs the coordinates held in MyApplication, marks the initial
     * load as done and asks the takeout fragment to load its first data again.
     */
    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            isFirstInitData=true;
            Log.e("logzz", MyApplication.lat + "--LocationReceiver--" + MyApplication.lng);
            mNewTakeOutFragment.firstInitData();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in setData.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * isFirst limits the location-service check to the first focus gain. Later focus changes, such
     * as returning from settings, do not update isOpenGPS.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isFirst) {
            isFirst = true;
            isOpenGPS = LocationUtils.isLocationEnabled(this);
            if (!isOpenGPS) {
                mOpenGPSDialog.show();
            }
        }
    }

    /**
     * Handles taps on the drawer button, the two order tabs, the work-status toggle and the drawer
     * entries.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_message:
                //弹出侧滑菜单
                dl_parent.openDrawer(Gravity.START);
                break;
            case R.id.tv_take_out:
                //外卖单
                tv_take_out.setBackgroundResource(R.drawable.shape_rectangle_fifteen_solid_green);
                tv_take_by_run.setBackgroundResource(0);
                // After switching, setCurrentPage(0) resets the fragment to its first inner page.
                changeFragment(mNewTakeOutFragment, null, R.id.fl_content);
                mNewTakeOutFragment.setCurrentPage(0);
                break;
            case R.id.tv_take_by_run:
                //跑腿单
                tv_take_by_run.setBackgroundResource(R.drawable.shape_rectangle_fifteen_solid_green);
                tv_take_out.setBackgroundResource(0);
                changeFragment(mNewTakeBySelfFragment, null, R.id.fl_content);
                mNewTakeBySelfFragment.setCurrentPage(0);
                break;
            case R.id.v_work_status:
                // Example: data "2" gives isDisable 2 and isWork true, so a tap sends "1". Data
                // "1" sends "2". When isDisable is 0 the tap does nothing.
                if (isDisable == 0)
                    return;
                if (isWork) {
                    //改成休息
                    mPresenter.changeWorkStatus("1", openId, token, registrationID);
                } else {
                    //改成工作中
                    mPresenter.changeWorkStatus("2", openId, token, registrationID);
                }
                break;
            case R.id.cl_seniority:
                //资历
                startActivity(new Intent(NewMainActivity.this, TownSeniorityActivity.class));
                break;
            case R.id.cl_honour:
                //荣耀
                Intent intent = new Intent(NewMainActivity.this, MyHonourActivity.class);
                // Taps do nothing until dealOrderNumber has stored orderCount.
                if (!TextUtils.isEmpty(orderCount)) {
                    intent.putExtra("orderCount", orderCount);
                    intent.putExtra("orderMoney", orderMoney);
                    intent.putExtra("monthCount", monthCount);
                    intent.putExtra("monthMoney", monthMoney);
                    startActivity(intent);
                }
                break;
            case R.id.cl_appraise:
                //评价
                startActivity(new Intent(NewMainActivity.this, AppraiseListActivity.class));
                break;
            case R.id.cl_customer_service:
                //联系客服 注意权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                } else {
                    //申请动态权限
                    PermissionUtils.requestPermission(NewMainActivity.this, 3, mPermissionGrant);
                }
                break;
            case R.id.cl_exit_login:
                //退出登录
                mPresenter.loginOut(runId);
                break;
        }
    }

    /**
     * Request code 3 is the only one with a real action, which is opening the dialer with the
     * customer-service number. Codes 0, 1, 2 and 5 to 8 only show a toast, and other codes do
     * nothing.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 0:
                    ToastUtils.showToast(NewMainActivity.this, "Result Permission Grant CODE_RECORD_AUDIO");
                    break;
                case 1:
                    ToastUtils.showToast(NewMainActivity.this, "Result Permission Grant CODE_GET_ACCOUNTS");
                    break;
                case 2:
                    ToastUtils.showToast(NewMainActivity.this, "Result Permission Grant CODE_READ_PHONE_STATE");
                    break;
                case 3:
                    // phone stays null until a type 2 result has gone through dealPhoneNumber and
                    // setDefaultPhone.
                    Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                    break;
                case 5:
                    ToastUtils.showToast(NewMainActivity.this, "Result Permission Grant CODE_ACCESS_FINE_LOCATION");
                    break;
                case 6:
                    ToastUtils.showToast(NewMainActivity.this, "Result Permission Grant CODE_ACCESS_COARSE_LOCATION");
                    break;
                case 7:
                    ToastUtils.showToast(NewMainActivity.this, "Result Permission Grant CODE_READ_EXTERNAL_STORAGE");
                    break;
                case 8:
                    ToastUtils.showToast(NewMainActivity.this, "Result Permission Grant CODE_WRITE_EXTERNAL_STORAGE");
                    break;
            }
        }
    };

    /**
     * Hides the current fragment and shows the target, adding it to fl_content the first time it
     * is used. Example: with takeout visible, tapping the run tab hides takeout, then adds and
     * shows the run fragment; a later tap only hides and shows. When the target is already
     * current, no transaction is made, but the one-time firstInitData check below still runs.
     */
    private void changeFragment(Fragment to, Bundle bundle, int resViewId) {
        if (currentFragment == null || currentFragment != to) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            currentFragment = to;
            if (!to.isAdded()) {
                ft.add(R.id.fl_content, to).show(to).commit();
            } else {
                ft.show(to).commit();
            }
        }
        // Only the first call reaches this branch, unless LocationReceiver has already set the
        // flag.
        if (!isFirstInitData&&mNewTakeOutFragment!=null) {
            isFirstInitData=true;
            mNewTakeOutFragment.firstInitData();
        }
    }


    /**
     * 请求权限 WRITE_EXTERNAL_STORAGE(存储空间) ACCESS_FINE_LOCATION(GPS定位) ACCESS_COARSE_LOCATION
     */
    public void requestPermission() {
        // Asks for storage and both location permissions in one request. If they are granted, the
        // location service starts. If they are denied, the app's system settings page opens and a
        // toast explains that the location cannot be read.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION).
                onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent mIntent = new Intent(NewMainActivity.this, PushLocationService.class);
                        startService(mIntent);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // 权限被拒绝，提示用户到设置中授权。
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                ToastUtils.showToast(NewMainActivity.this, "没有权限无法获取当前位置");
            }
        }).start();
    }

    /**
     * 按钮监听接口返回的事件
     *
     * @param v
     */
    @Override
    public void clickViewListener(View v) {
        // Receives button events from the dialog set up in setListener. If location was off at
        // first focus, the GPS dialog is shown again before the button is handled.
        if (!isOpenGPS && !mOpenGPSDialog.isShowing()) {
            mOpenGPSDialog.show();
        }
        switch (v.getId()) {
            case R.id.btn_again://开启
                startNotifyService();
                break;
            case R.id.tv_right://跳转
                // Sends the user to the notification-listener settings check, then starts the
                // service either way.
                NotifyUtils.checkNotificationListenerRight(this, NewMainActivity.class);
                startNotifyService();
                break;
        }
    }

    public void startNotifyService() {
        // NotificationListener is started only on API 18 (JELLY_BEAN_MR2) and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Intent intent = new Intent(this, NotificationListener.class);
            this.startService(intent);
        }
    }

    @Override
    public void showLoading() {
        // Checks for a finishing activity, a missing dialog and a dialog already showing, so late
        // callbacks never show it twice or on a closing window.
        if (!isFinishing() && mProcessDialog != null && !mProcessDialog.isShowing()) {
            mProcessDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (!isFinishing() && mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
    }

    @Override
    public void httpError() {

    }

    @Override
    public void showDataInfo(HttpModel infoData) {
        // Routes results by type. 0 is the cancel reason, 1 is the order statistics, 2 is the
        // phone number, 3 is logout, 4 is the work status and 5 is a status change. Any other type
        // is ignored.
        switch (infoData.getType()) {
            case 0:
                dealIsDisable(infoData.getResult());
                break;
            case 1:
                dealOrderNumber(infoData.getResult());
                break;
            //拿到客服电话
            case 2:
                dealPhoneNumber(infoData.getResult());
                break;
            case 3:
                dealLoginOut(infoData.getResult());
                break;
            //拿到最新的工作状态
            case 4:
                dealIsWorking(infoData.getResult());
                break;
            //修改成功后重新拿一遍最新工作状态
            case 5:
                dealChangeWorkStatus(infoData.getResult());
                break;
        }
        infoData.getType();
    }

    /**
     * Stores the data string under "cancelReason" in MMKV when the numeric code is 1; a missing
     * code counts as -1. Parse errors are swallowed, so the stored value stays unchanged.
     */
    private void dealIsDisable(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.optInt("code", -1);
            if (code == 1) {
                kv.encode("cancelReason", jsonObject.optString("data"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * getString turns a numeric code into text, so both 1 and "1" match. Example:
     * {"code":"1","data":"2"} sets isDisable to 2, isWork to true and checks the switch. A data
     * value of "1" shows the resting state, and any other number shows the disabled label.
     */
    private void dealIsWorking(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("code").equals("1")) {
                    String data = jsonObject.getString("data");
                    isDisable = Integer.valueOf(data);
                    if (data.equals("2")) {
                        isWork = true;
                        sb_work_status.setChecked(true);
                        tv_user_work_status.setText("工作中");
                    } else if ("1".equals(data)) {
                        isWork = false;
                        sb_work_status.setChecked(false);
                        tv_user_work_status.setText("休息中");
                    } else {
                        isWork = false;
                        sb_work_status.setChecked(false);
                        tv_user_work_status.setText("禁用中");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The location service is stopped before the response is checked, so it stops even when logout
     * fails. Only code 1 clears the saved phone and password, opens LoginActivity and finishes
     * this screen.
     */
    private void dealLoginOut(String result) {
        stopService(new Intent(this, PushLocationService.class));
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optInt("code", 0) == 1) {
                    kv.encode("phone", "");
                    kv.encode("password", "");
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
            }
        }

    }


    /**
     * Empty or null counts fall back to "0". Example: takeout "3" and run null give the labels
     * with 3 and 0.
     */
    @Override
    public void orderNumber(String takeout, String run) {
        String wmCount = "0";
        String paoCount = "0";
        if (!TextUtils.isEmpty(takeout)) {
            wmCount = takeout;
        }
        if (!TextUtils.isEmpty(run)) {
            paoCount = run;
        }
        tv_take_out.setText("外卖单" + wmCount);
        tv_take_by_run.setText("跑腿单" + paoCount);
    }

    /**
     * Only code "1" updates the statistics; an empty result or a JSON error leaves the earlier
     * values in place.
     */
    private void dealOrderNumber(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("code").equals("1")) {
                    // getString returns the nested object as JSON text, which is parsed back here
                    // and then given to Gson to build an OrderEntity.
                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                    Gson gson = new Gson();
                    OrderEntity orderEntity = gson.fromJson(data.toString(), new TypeToken<OrderEntity>() {
                    }.getType());
                    orderCount = orderEntity.getOrder_count();
                    orderMoney = orderEntity.getOrder_money();
                    //外卖月净收益次数
                    monthCount = orderEntity.getWaimai_month_count();
                    //外卖月累计净收益金额
                    monthMoney = orderEntity.getWaimai_month_money();
                    orderEntity.getIs_profit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty result, a JSON error or empty data all fall back to the user's own mobile number
     * through setDefaultPhone.
     */
    private void dealPhoneNumber(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("code").equals("1")) {
                    String data = jsonObject.getString("data");
                    setDefaultPhone(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                setDefaultPhone("");
            }
        } else {
            setDefaultPhone("");
        }
    }

    /**
     * Keeps the server number when it is non-empty. Otherwise it uses the "mobile" value from
     * MMKV, which may itself be empty.
     */
    private void setDefaultPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            this.phone = kv.decodeString("mobile", "");
        } else {
            this.phone = phone;
        }
    }


    /**
     * On code "1" the status is fetched again as a type 4 result, so the switch always shows the
     * server's state and is never flipped locally. Code "2" changes nothing. An empty result or a
     * JSON error shows a toast.
     */
    private void dealChangeWorkStatus(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("code").equals("1")) {
                    mPresenter.getIsWorking(token, runId);
                } else if (jsonObject.getString("code").equals("2")) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast(this, "未改变工作状态!");
            }
        } else {
            ToastUtils.showToast(this, "未改变工作状态!");
        }
    }

    /**
     * Back sends the user to the home screen and keeps this activity alive instead of finishing
     * it. Checking for a repeat count of 0 ignores the repeats a held key produces.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
}
