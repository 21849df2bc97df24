/*
 * Base for screens that build themselves in three abstract steps and then measure the display.
 * onCreate calls initView, initData and initListener in that order. Only after that does it set
 * the status bar colour and fill the size fields, so those fields are still 0 inside the three
 * steps.
 */
package com.weltavel.runnering.activity.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.MyApplication;
import statusbar.StatusBarUtils;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Static, so one value is shared by every activity; each onCreate overwrites it with the
     * current display width in pixels.
     */
    public static int mWidth;
    /**
     * 屏幕宽度
     */
    protected int mScreenWidth;
    /**
     * 屏幕高度
     */
    protected int mScreenHeight;
    /**
     * Read once, when the activity object is constructed, from the application instance.
     */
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

}
