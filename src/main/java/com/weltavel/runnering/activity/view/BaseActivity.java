package com.weltavel.runnering.activity.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.MyApplication;
import com.weltavel.runnering.utils.DialogCreator;
import statusbar.StatusBarUtils;
import com.weltavel.runnering.utils.process.MyProcess;

public abstract class BaseActivity extends FragmentActivity {
    public static int mWidth;
    private Dialog dialog;
    /**
     * 屏幕宽度
     */
    protected int mScreenWidth;
    /**
     * 屏幕高度
     */
    protected int mScreenHeight;
    public SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView(savedInstanceState);
        initData(savedInstanceState);
        initListener();
        StatusBarUtils.setColor(this, getResources().getColor(R.color.gray99));
        WindowManager wm = (WindowManager) this.getSystemService(this.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        mScreenHeight = wm.getDefaultDisplay().getHeight();
        //获取屏幕
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState Activity重启时缓存的包
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     *
     * @param savedInstanceState Activity重启时缓存的包
     */
    protected abstract void initData(Bundle savedInstanceState);

    //弹一个通知
    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showProcessDialog() {
        MyProcess.showProcessDialog(BaseActivity.this);
    }

    protected void dismissProcessDialog() {
        MyProcess.dismissProcessDialog();
    }
    void ReLogin() {
        dialog = DialogCreator.createLogoutStatusDialog(BaseActivity.this, "您的账号在其他设备上登陆", listener);
        Window window = dialog.getWindow();
        window.setLayout((int) (0.8*mWidth), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Dialog 监听处理
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i;
            switch (v.getId()) {
                case R.id.jmui_cancel_btn://取消
                    i = new Intent(BaseActivity.this, LoginActivity.class);
                    startActivity(i);
                    break;
                case R.id.jmui_commit_btn://提交
                    i = new Intent(BaseActivity.this, SetPassActivity.class);
                    startActivity(i);
                    break;
                default:
                    break;
            }

        }
    };

}
