/*
 * Login screen that takes a phone number and password, sends them with a push registration ID and
 * a client type to LoginActivityPresenter, and handles the JSON reply it gets back. A reply with
 * code "1" stores the user's fields in the MMKV store "User" and replaces this screen with
 * NewMainActivity. Any other reply shows the server's "info" text. The store field kv is opened in
 * setData, so setLoginMessage, dealLoginMessage and setInfo depend on setData having run first.
 * Setup also checks whether notifications are enabled and asks for storage and location
 * permissions, which start PushLocationService when granted.
 */
package com.weltavel.runnering.activity.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.activity.model.LoginEntity;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.presenter.LoginActivityPresenter;
import com.weltavel.runnering.service.PushLocationService;
import com.weltavel.runnering.utils.Constant;
import androidx.core.app.NotificationManagerCompat;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.utils.custom_view.BabushkaText;
import com.weltavel.runnering.view.ClearWriteEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leaf.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//登陆页面
public class LoginActivity extends MvpBaseActivity implements View.OnClickListener, DataContract.View<HttpModel>,
        CompoundButton.OnCheckedChangeListener{
    /**
     * Read in setLoginMessage as the phone number, and read again in dealLoginMessage to save it
     * after a successful login.
     */
    private ClearWriteEditText ce_name;
    private ClearWriteEditText ce_pwd;
    private TextView tv_login;
    private TextView tv_set_pwd;
    private LoginActivityPresenter mPresenter;
    /**
     * Multi-process MMKV store "User", opened in setData; every read and write on this screen goes
     * through it.
     */
    private MMKV kv;
    /**
     * Reread from kv on each login under key Constant.devId, with "" when nothing is stored.
     */
    private String registrationID;
    /**
     * Starts at 4 in setListener and is recomputed in setLoginMessage before every login call.
     */
    private int type;//客户端类型
    /**
     * Filled from the reply's "data" object on success and read only by setInfo.
     */
    private LoginEntity entity;
    private BabushkaText bt_conceal;
    private CheckBox cb_conceal;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_login;
    }

    @Override
    protected void getView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ce_name = findViewById(R.id.ce_name);
        ce_pwd = findViewById(R.id.ce_pwd);
        tv_login = findViewById(R.id.tv_login);
        tv_set_pwd = findViewById(R.id.tv_set_pwd);
        bt_conceal = findViewById(R.id.bt_conceal);
        cb_conceal = findViewById(R.id.cb_conceal);
    }

    @Override
    protected void setListener() {
        type = 4;
        tv_set_pwd.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        // The label is built from two pieces in different colours, the second in R.color.my_bar to
        // set the agreement text apart.
        bt_conceal.reset();
        bt_conceal.addPiece(new BabushkaText.Piece.Builder("我已阅读并同意")
                .textColor(getResources().getColor(R.color.black))
                .build());
        bt_conceal.addPiece(new BabushkaText.Piece.Builder("隐私协议")
                        .textColor(getResources().getColor(R.color.my_bar))
                        .build());

        bt_conceal.display();
        // Tapping the label opens ConcealActivity through onClick, while the checkbox beside it
        // gates login.
        bt_conceal.setOnClickListener(this);
        cb_conceal.setOnCheckedChangeListener(this);
    }

    @Override
    protected void setData(boolean isRestore) {
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        mPresenter = new LoginActivityPresenter(this,this);
        // Any exception from these calls is caught and ignored; one thrown by showNotifyPermission
        // also skips requestPermission.
        try {
            showNotifyPermission();
            requestPermission();
        }catch (Exception e){

        }
    }

    @Override
    public void showLoading() {
        showProcessDialog();
    }

    @Override
    public void dismissLoading() {
        dismissProcessDialog();
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in setListener reach this switch.
        switch (v.getId()){
            case R.id.tv_login:
                setLoginMessage();
                break;
            case R.id.tv_set_pwd:
                Intent intent = new Intent(LoginActivity.this,SetPassActivity.class);
                startActivity(intent);
                break;
            case  R.id.bt_conceal:
                startActivity(new Intent(LoginActivity.this,ConcealActivity.class));
                break;
        }
    }

    @Override
    public String loadUserToken() {
        // Neither token getter supplies a value from this screen; both return null.
        return null;
    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public void showDataInfo(HttpModel data) {
        // Only replies of type 0 are handled as login results; other types are ignored.
        if(data.getType() == 0){
            dealLoginMessage(data.getResult());
        }
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    public void setLoginMessage(){
        // Checks run in order (agreement, then phone, then password), and each failure shows a
        // toast and stops before any request.
        if(!cb_conceal.isChecked()){
            ToastUtils.showToast(this,"请先同意隐私协议");
            return;
        }
        String phone = ce_name.getText().toString();
        String password = ce_pwd.getText().toString();
        if(TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this,getResources().getString(R.string.username));
            return;
        }
        if(TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this,getResources().getString(R.string.userpass));
            return;
        }
        registrationID = kv.decodeString(Constant.devId,"");
        // This compares the key constant itself with "XgDevId", not the stored value, so type is 4
        // when the constant equals that text and 3 otherwise.
        if("XgDevId".equals(Constant.devId)){
            //采用信鸽推送
            type = 4;
        }else {
            type = 3;
        }
        mPresenter.login(phone,password,registrationID,type);
    }

    public void dealLoginMessage(String json){
        try {
            JSONObject object = new JSONObject(json);
            // getString also turns a numeric code into text, so {"code":1} matches "1" as well. A
            // reply without "code" throws JSONException and lands in the "登录失败!" toast.
            if(object.getString("code").equals("1")){
                // The saved phone comes from the input field, not from the reply.
                kv.encode("phone",ce_name.getText().toString());
                // This local type hides the client-type field inside this method.
                Type type = new TypeToken<LoginEntity>(){}.getType();
                entity = new Gson().fromJson(object.getString("data"),type);
                // Fields are stored before NewMainActivity starts so they are already present when
                // it starts; finish removes this screen from the back stack.
                setInfo();
                startActivity(new Intent(LoginActivity.this,NewMainActivity.class));
                finish();
            }else {
                // On failure the server's "info" text is shown as is.
                ToastUtils.showToast(this,object.getString("info").toString());
            }
        } catch (JSONException e) {
            ToastUtils.showToast(this,"登录失败!");
            e.printStackTrace();
        }
    }

    /**
     * Copies each login field into kv under fixed keys; entity must already be set by
     * dealLoginMessage.
     */
    public void setInfo(){
        kv.encode("id",entity.getId());
        kv.encode("token",entity.getT_token());
        kv.encode("headimgurl",entity.getHeadimgurl());
        kv.encode("username",entity.getUsername());
        kv.encode("mobile",entity.getMobile());
        kv.encode("openid",entity.getOpenid());
        //我的站点ID
        kv.encode("mypointid",entity.getMypointid());
        kv.encode("run_status",entity.getRun_status()); //骑手工作状态
        kv.encode("run_type",entity.getRun_type()); //骑手工作类型
    }

    @Override
    public void httpError() {
        // Shows a short toast with the R.string.http_error text.
        Toast.makeText(this,R.string.http_error,Toast.LENGTH_SHORT).show();
    }

    //检测通知权限有没有
    public void showNotifyPermission() {
        // The dialog appears only when notifications are off for this app.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("友情提示")
                    .setMessage("请打开通知栏权限，没有通知权限无法进行推送订单提醒")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // API 9 and above open this app's details page in system settings.
                            // Levels 8 and below use an explicit settings component with the
                            // package name as an extra.
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", LoginActivity.this.getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", LoginActivity.this.getPackageName());
                            }
                            LoginActivity.this.startActivity(intent);
                        }
                    })
                    .setCancelable(false)
                    .create();
            // On Android, setCanceledOnTouchOutside(true) also makes the dialog cancelable again,
            // so the earlier setCancelable(false) does not keep it on screen.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    public void requestPermission(){
        // Asks for storage plus fine and coarse location in a single request. The granted action
        // starts PushLocationService. The denied action opens this app's settings page and shows a
        // toast that the location can't be read.
        AndPermission.with(this).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent i = new Intent(LoginActivity.this, PushLocationService.class);
                        startService(i);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                Uri  packageURI  =  Uri.parse("package:"  +  getPackageName());
                Intent  intent  =  new  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,  packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                ToastUtils.showToast(LoginActivity.this,"没有权限无法获取当前位置");
            }
        }).start();
    }

    /**
     * Nothing happens here; setLoginMessage reads cb_conceal.isChecked() directly when login is
     * tapped.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
