package com.weltavel.runnering.activity.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.DialogCreator;
import com.weltavel.runnering.utils.process.MyProcess;

/**
 * Base of the Java screens: shows the layout getLayoutResId() names (none for 0), then runs getView,
 * setListener and setData, the last told whether the screen is being restored. Also the older screens'
 * progress dialog and their offer to log in again when the login has expired.
 */
public abstract class MvpBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        getView(savedInstanceState);
        setListener();
        setData(savedInstanceState != null);
    }

    protected abstract int getLayoutResId();

    protected abstract void getView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void setData(boolean isRestore);

    protected void showProcessDialog() {
        MyProcess.showProcessDialog(this);
    }

    protected void dismissProcessDialog() {
        MyProcess.dismissProcessDialog();
    }

    public void ReLogin() {
        Dialog dialog = DialogCreator.createLogoutStatusDialog(this, "您的账号在其他设备上登陆", listener);
        dialog.getWindow().setLayout((int) (0.8 * getResources().getDisplayMetrics().widthPixels),
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Dialog 监听处理
     */
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.jmui_cancel_btn://取消
                    startActivity(new Intent(MvpBaseActivity.this, LoginActivity.class));
                    break;
                case R.id.jmui_commit_btn://提交
                    startActivity(new Intent(MvpBaseActivity.this, SetPassActivity.class));
                    break;
                default:
                    break;
            }
        }
    };
}
