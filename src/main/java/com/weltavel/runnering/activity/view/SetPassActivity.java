/*
 * Collects a phone number, a new password and an SMS code, asks the presenter either to send the
 * code or to set the password, and reacts to its replies. Replies come back through showDataInfo,
 * which routes on the model type. After a code reply, CountdownManager drives the send-code button
 * through onTick and onFinish. A successful set-password reply opens LoginActivity and closes this
 * screen.
 */
package com.weltavel.runnering.activity.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.presenter.SetPassWordActivityPresenter;
import com.weltavel.runnering.utils.Constant;
import app.screenshot.CountdownManager;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.view.ClearWriteEditText;
import com.leaf.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for setting a password from a phone number and SMS code. It is the view for
 * SetPassWordActivityPresenter and receives countdown callbacks from CountdownManager.
 */
public class SetPassActivity extends MvpBaseActivity implements CountdownManager.CountdownListener, DataContract.View<HttpModel>, View.OnClickListener {
    /**
     * Multi-process MMKV store named "User". It is opened in setData, and submit reads the device
     * id from it.
     */
    private MMKV kv;
    private ClearWriteEditText ce_phone, ce_pwd, ce_code;
    private TextView tv_send_code, tv_submit;
    private ImageView iv_back;
    /**
     * Created in setData. sendCode and submit call it, so setData must have run before either
     * button is handled.
     */
    private SetPassWordActivityPresenter mPresenter;

    @Override
    protected void getView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);

        ce_phone = findViewById(R.id.ce_phone);
        ce_pwd = findViewById(R.id.ce_pwd);
        ce_code = findViewById(R.id.ce_code);
        tv_send_code = findViewById(R.id.tv_send_code);
        tv_submit = findViewById(R.id.tv_submit);

        iv_back = findViewById(R.id.iv_back);

    }

    @Override
    protected void setListener() {
        tv_send_code.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void setData(boolean isRestore) {
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        mPresenter = new SetPassWordActivityPresenter(this, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_regist;
    }

    /**
     * Left empty because the presenter is built directly in setData rather than handed in here.
     */
    @Override
    public void setPresenter(DataContract.Presenter presenter) {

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
    public void showDataInfo(HttpModel httpModel) {
        // Type 0 goes to dealCode and type 1 to setPassWordDeal. Any other type is dropped without
        // feedback.
        switch (httpModel.getType()) {
            case 0:
                dealCode(httpModel.getResult());
                break;
            case 1:
                setPassWordDeal(httpModel.getResult());
                break;
        }
    }

    @Override
    public void httpError() {
        Toast.makeText(this, R.string.http_error, Toast.LENGTH_SHORT).show();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    public void onTick(String therest) {
        // Shows the remaining count from the timer followed by "s" and a resend hint. For example,
        // "45" is shown as "45s" plus the hint.
        tv_send_code.setText(therest + "s重新获取");
        tv_send_code.setTextColor(getResources().getColor(R.color.gonggao_time));
    }

    @Override
    public void onFinish() {
        // Undoes what dealCode does, since dealCode made the button unclickable when the countdown
        // started.
        tv_send_code.setClickable(true);
        tv_send_code.setText("获取验证码");
        tv_send_code.setTextColor(getResources().getColor(R.color.white));
    }

    public void sendCode() {
        String username = ce_phone.getText().toString();
        // Only an empty number is rejected. No format check is made here.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast(this, getResources().getString(R.string.username));
            return;
        }
        mPresenter.sendCode(username);
    }

    public void dealCode(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.optString("code");
            // optString yields "" for a missing code, which falls to the else branch and toasts
            // the info field, possibly an empty one.
            if ("1".equals(code)) {
                ToastUtils.showToast(this, "验证码发送成功!");
            } else {
                ToastUtils.showToast(this, jsonObject.optString("info"));
            }
            // The button is locked and the countdown started for any reply that parses as JSON,
            // whether or not the code is "1". A reply that is not JSON leaves the button usable.
            tv_send_code.setClickable(false);
            CountdownManager.startCountdownAndHold(90, this);
        } catch (Exception e) {

        }
    }

    public void submit() {
        String username = ce_phone.getText().toString();
        String password = ce_pwd.getText().toString();
        String code = ce_code.getText().toString();

        // The checks run in the order phone, password, code. The first empty field stops the
        // submit with its own toast.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast(this, getResources().getString(R.string.username));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, getResources().getString(R.string.userpass));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        // Falls back to an empty string when no device id has been stored under Constant.devId.
        String facility = kv.decodeString(Constant.devId, "");
        mPresenter.setPwd(username, password, code, facility);
    }

    public void setPassWordDeal(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws JSONException when code or info is missing, and the catch turns
            // that into the failure toast.
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                ToastUtils.showToast(this, "设置密码成功!");
                // On success the login screen is opened and this one is finished, so pressing back
                // does not return here.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                ToastUtils.showToast(this, jsonObject.getString("info"));
            }
        } catch (JSONException e) {
            ToastUtils.showToast(this, "设置密码失败!");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that was started with this activity as its listener, so no further
        // onTick or onFinish touches these views.
        CountdownManager.cancelTimer();
    }
}
