/*
 * Main screen that hosts three tab fragments, hides and shows them in one container, and starts
 * the location push service once permissions allow it. getView binds the tab views and setListener
 * then uses them, so getView must run first; setListener also creates the GPS dialog that
 * onWindowFocusChanged later shows. setData removes fragments left from an earlier instance, shows
 * the first tab, asks the presenter for cancel reasons and registers a broadcast receiver whose
 * broadcasts reload the delivery order list. The back key sends the user to the home screen
 * instead of closing the activity.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.fragment.view.DealOrderFragment;
import com.weltavel.runnering.fragment.view.DeliveryFragment;
import com.weltavel.runnering.fragment.view.FragmentThree;
import com.weltavel.runnering.presenter.MainPresenter;
import com.weltavel.runnering.receiver.NotificationListener;
import com.weltavel.runnering.receiver.NotifyUtils;
import com.weltavel.runnering.service.PushLocationService;
import com.weltavel.runnering.utils.Constant;
import app.screenshot.LocationUtils;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.utils.dialog.OpenGPSDialog;
import com.weltavel.runnering.utils.dialog.PermissionDialog;
import com.weltavel.runnering.utils.interfaces.ViewClickListener;
import com.weltavel.runnering.utils.interfaces.iDialogConfirmListener;
import com.leaf.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.json.JSONObject;

public class MainActivity extends MvpBaseActivity implements ViewClickListener, DataContract.View<HttpModel>, View.OnClickListener ,
        iDialogConfirmListener {
    private LinearLayout ll_order, ll_refresh_order, ll_myself;
    private ImageView iv_order, iv_refresh_order, iv_myself;
    private TextView tv_order, tv_refreh_order, tv_myself;
    private DeliveryFragment oneFragment;
    private DealOrderFragment twoFragment;
    private FragmentThree thrFragment;
    /**
     * Fragment now visible in the container; null until the first changeFragment, and hidden when
     * another tab is chosen.
     */
    private Fragment currentFragment;
    private MMKV kv;
    private LocationReceiver receiver;
    private PermissionDialog mDialog;
    private OpenGPSDialog mOpenGPSDialog;
    private String runId, xgAppId, token;
    /**
     * Static, so it stays readable after this activity instance is gone.
     */
    public static String registrationID;
    private MainPresenter mPresenter;
    /**
     * Assigned only on the first window focus, so it is not updated if location is switched on
     * later.
     */
    private boolean isOpenGPS;

    @Override
    protected void getView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.begin_orange_color));
        ll_order = findViewById(R.id.ll_order);
        ll_refresh_order = findViewById(R.id.ll_refresh_order);
        ll_myself = findViewById(R.id.ll_myself);
        iv_order = findViewById(R.id.iv_order);
        iv_refresh_order = findViewById(R.id.iv_refresh_order);
        iv_myself = findViewById(R.id.iv_myself);
        tv_order = findViewById(R.id.tv_order);
        tv_refreh_order = findViewById(R.id.tv_refresh_order);
        tv_myself = findViewById(R.id.tv_myself);

        StatusBarUtil.setDarkMode(this);
    }

    /**
     * Makes the location check below run once per activity instance rather than on every focus
     * change.
     */
    private boolean isFirst;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isFirst){
            isFirst=true;
            isOpenGPS = LocationUtils.isLocationEnabled(this);
            if (!isOpenGPS){
                mOpenGPSDialog.show();
            }
        }
    }

    @Override
    protected void setListener() {
        // Multi-process mode lets the same "User" store be shared by more than one process of the
        // app.
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        registrationID = kv.decodeString(Constant.devId,"");
        runId = kv.decodeString("id");
        token = kv.decodeString("token");
        mDialog = new PermissionDialog(this);
        mDialog.setListener(this);

        mOpenGPSDialog = new OpenGPSDialog(this);
        ll_order.setOnClickListener(this);
        ll_refresh_order.setOnClickListener(this);
        ll_myself.setOnClickListener(this);

        // Only API 23 and above go through the permission request. Lower levels start the
        // location service directly.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermission();
        } else {
            Intent i = new Intent(MainActivity.this, PushLocationService.class);
            startService(i);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setData(boolean savedInstanceState) {
        mPresenter = new MainPresenter(this,this);
        // The reply arrives in showDataInfo with type 0.
        mPresenter.cancelReason();

        // Drops any DeliveryFragment, DealOrderFragment or FragmentThree the fragment manager kept
        // from an earlier instance, so the fresh copies below don't stack on top of the old ones
        // in the same container.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof DeliveryFragment || f instanceof DealOrderFragment || f instanceof FragmentThree) {
                restored.remove(f);
            }
        }
        restored.commit();

        oneFragment = new DeliveryFragment();
        twoFragment = new DealOrderFragment();
        thrFragment = new FragmentThree();
        // Besides showing the first tab, this call runs oneFragment.firstInitData once.
        changeFragment(oneFragment, null, R.id.main_content);

        receiver = new LocationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Each broadcast with this action reloads the order list through initOrderList; the
        // receiver is unregistered in onDestroy.
        intentFilter.addAction("com.weltavel.runnering.getlocation");
        registerReceiver(receiver, intentFilter);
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
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showDataInfo(HttpModel htttModel) {
        // Only type 0, the cancel-reason reply, is handled; other types are ignored.
        if (htttModel.getType() == 0) {
            dealIsDisable(htttModel.getResult());
        }
    }

    /**
     * Stores the "data" string under "cancelReason" only when "code" is 1; a missing code reads as
     * -1, so nothing is stored, and text that is not valid JSON is ignored without a message.
     * Example: {"code":1,"data":"x"} stores "x".
     */
    private void dealIsDisable(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int code = json.optInt("code", -1);
            if (code == 1) {
                kv.encode("cancelReason",json.optString("data"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void httpError() {
        ToastUtils.showToast(this, R.string.http_error);
    }

    @Override
    public void onClick() {

    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Picking the tab already shown builds no transaction. A fragment is added on first use and
     * only shown after that, so each fragment keeps its state between tab switches.
     */
    private void changeFragment(Fragment targetFragment, Bundle bundle, int containerId) {
        if (currentFragment != targetFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            currentFragment = targetFragment;
            if (!targetFragment.isAdded()) {
                transaction.add(R.id.main_content, targetFragment).show(targetFragment).commit();
            } else {
                transaction.show(targetFragment).commit();
            }
        }
        // The flag is shared with initOrderList; once either sets it, this path never calls
        // firstInitData again.
        if (!isFirstInitData && oneFragment != null) {
            isFirstInitData = true;
            oneFragment.firstInitData();
        }
    }

    private boolean isFirstInitData;

    public void startNotifyService() {
        // The notification listener service is started only on API 18 and above.
        if (Build.VERSION.SDK_INT >= 18) {
            Intent intent = new Intent(this, NotificationListener.class);
            startService(intent);
        }
    }

    public void requestPermission() {
        // 申请权限。
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent i = new Intent(MainActivity.this, PushLocationService.class);
                        startService(i);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        // NEW_TASK lets the settings screen open as its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ToastUtils.showToast(MainActivity.this, "没有权限无法获取当前位置");
                    }
                }).start();
    }

    @Override
    public void clickViewListener(View v) {
        // Every dialog button re-shows the GPS prompt when location was off at first focus and the
        // prompt isn't already open.
        if (!isOpenGPS && !mOpenGPSDialog.isShowing()){
            mOpenGPSDialog.show();
        }
        switch (v.getId()) {
            // Both buttons end by starting the notification service; tv_right first checks
            // notification listener access.
            case R.id.iv_close:
                startNotifyService();
                break;
            case R.id.tv_right:
                NotifyUtils.checkNotificationListenerRight(this, MainActivity.class);
                startNotifyService();
                break;
        }
    }


    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press goes home; the activity stays alive in the background. Repeated key
        // events fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //加载订单列表数据
    private void initOrderList() {
        if (oneFragment != null) {
            // Setting the flag here stops changeFragment from calling firstInitData again later.
            isFirstInitData = true;
            oneFragment.firstInitData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending OkGo requests are cancelled only when the activity is really closing, not on an
        // ordinary pause.
        if (isFinishing()) {
            OkGo.getInstance().cancelAll();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in setData; the receiver is registered only once, there.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 实现广播类
     */
    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initOrderList();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // "skip" carries an order index, and -1 means the extra is absent. The tab is switched,
        // then its order list reloads.
        int index = intent.getIntExtra("skip", -1);
        if (null != twoFragment && -1 != index) {
            replaceDealOrderFragment();
            twoFragment.refreshOrderList();
        }
    }

    /**
     * Although named for the order tab, this shows twoFragment and highlights the first tab's icon
     * and text while greying the other two.
     */
    private void replaceDealOrderFragment() {
        StatusBarUtil.setColor(MainActivity.this, getResources().getColor(R.color.begin_orange_color));
        tv_order.setTextColor(getResources().getColor(R.color.basecolor));
        iv_order.setImageResource(R.mipmap.fgone_light);
        tv_refreh_order.setTextColor(getResources().getColor(R.color.gray88));
        iv_refresh_order.setImageResource(R.mipmap.icon_refresh);
        tv_myself.setTextColor(getResources().getColor(R.color.gray88));
        iv_myself.setImageResource(R.mipmap.fgthr_dark);
        changeFragment(twoFragment, null, R.id.main_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order:
                replaceDealOrderFragment();
                break;
            // This tab shows oneFragment and then asks it to refresh its data.
            case R.id.ll_refresh_order:
                StatusBarUtil.setColor(this, getResources().getColor(R.color.begin_orange_color));
                tv_order.setTextColor(getResources().getColor(R.color.gray88));
                iv_order.setImageResource(R.mipmap.fgone_dark);
                tv_refreh_order.setTextColor(getResources().getColor(R.color.basecolor));
                iv_refresh_order.setImageResource(R.mipmap.icon_refresh);
                tv_myself.setTextColor(getResources().getColor(R.color.gray88));
                iv_myself.setImageResource(R.mipmap.fgthr_dark);
                changeFragment(oneFragment, null, R.id.main_content);
                if (oneFragment != null){
                    oneFragment.refreshData();
                }
                break;
            case R.id.ll_myself:
                // The third tab uses a white status bar; the other tabs use orange.
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
                tv_order.setTextColor(getResources().getColor(R.color.gray88));
                iv_order.setImageResource(R.mipmap.fgone_dark);
                tv_refreh_order.setTextColor(getResources().getColor(R.color.gray88));
                iv_refresh_order.setImageResource(R.mipmap.icon_refresh);
                tv_myself.setTextColor(getResources().getColor(R.color.basecolor));
                iv_myself.setImageResource(R.mipmap.fgthr_light);
                changeFragment(thrFragment, null, R.id.main_content);
                break;
        }
    }
}
