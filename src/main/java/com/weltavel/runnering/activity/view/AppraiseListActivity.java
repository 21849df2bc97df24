/*
 * Shows appraisals in two pages, satisfied and unsatisfied, in a view pager and lets the user
 * filter the visible page by a date range. The two header tabs restyle themselves and move the
 * pager, and onPageSelected records which page is showing. The date button opens DateDialog, which
 * calls back timeClick. Any type other than 3 opens a date picker whose choice is stored in
 * beginTime or endTime and echoed back to the dialog. Type 3 sends both dates to the fragment of
 * the current page and then clears them.
 */
package com.weltavel.runnering.activity.view;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.weltavel.runnering.R;
import com.weltavel.runnering.fragment.adapter.AppraiseViewPagerAdapter;
import com.weltavel.runnering.fragment.view.SatisfiedFragment;
import com.weltavel.runnering.fragment.view.UnSatisfiedFragment;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.utils.custom_view.SlideViewPager;
import com.weltavel.runnering.utils.dialog.DateDialog;
import com.leaf.library.StatusBarUtil;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppraiseListActivity extends MvpBaseActivity implements View.OnClickListener,
        DateDialog.TimeClickListener, ViewPager.OnPageChangeListener {
    private ImageView iv_back;
    private ImageView iv_date;
    private TextView tv_satisfied;
    private TextView tv_un_satisfied;
    private TextView tv_current_type;
    private SlideViewPager viewPager;
    private DateDialog mDialogDate;
    private SatisfiedFragment mSatisfiedFragment;
    private UnSatisfiedFragment mUnSatisfiedFragment;
    private AppraiseViewPagerAdapter mAdapter;
    /**
     * Both hold a date as yyyy-MM-dd text from getTime and are emptied after each successful
     * query, so every query needs both dates picked again.
     */
    private String beginTime;
    private String endTime;
    /**
     * Index of the page in view, kept by onPageSelected; 0 is the satisfied fragment and 1 the
     * unsatisfied one, and it starts at 0, the pager's first page.
     */
    private int currentPage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appraise_list;
    }

    @Override
    protected void getView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        iv_back = findViewById(R.id.iv_back);
        iv_date = findViewById(R.id.iv_date);
        tv_satisfied = findViewById(R.id.tv_satisfied);
        tv_un_satisfied = findViewById(R.id.tv_un_satisfied);
        viewPager = findViewById(R.id.viewpager);
        tv_current_type = findViewById(R.id.tv_current_date);
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        iv_date.setOnClickListener(this);
        tv_current_type.setOnClickListener(this);
        tv_satisfied.setOnClickListener(this);
        tv_un_satisfied.setOnClickListener(this);
        mDialogDate = new DateDialog(this);
        //初始化fragment
        mSatisfiedFragment = new SatisfiedFragment();
        mUnSatisfiedFragment = new UnSatisfiedFragment();
        //构建一个fragment数组
        Fragment[] fragments = {mSatisfiedFragment, mUnSatisfiedFragment};
        // The array order fixes the page indexes: the tab handlers and timeClick assume satisfied
        // at 0 and unsatisfied at 1.
        mAdapter = new AppraiseViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        mDialogDate.setTimeClick(this);
        viewPager.setOnPageChangeListener(this);
        viewPager.setIsScanScroll(false);
    }

    @Override
    protected void setData(boolean isRestore) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_date:
                if (mDialogDate != null && !mDialogDate.isShowing()){
                    mDialogDate.show();
                }
                break;
            case R.id.tv_current_date:
                // This view is bound from tv_current_date and always opens the picker with type 1,
                // so a pick made here sets the begin date.
                showTimePicker(1);
                break;
            case R.id.tv_satisfied:
                //查询满意评价
                tv_satisfied.setBackgroundResource(R.drawable.shape_solid_left_orange_circle);
                tv_un_satisfied.setBackgroundResource(0);
                tv_satisfied.setTextColor(getResources().getColor(R.color.white));
                tv_un_satisfied.setTextColor(getResources().getColor(R.color.begin_orange_color));
                // setCurrentItem makes the pager call onPageSelected when the page changes, and
                // that is what updates currentPage for the date query.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_un_satisfied:
                //查询不满意评价
                tv_un_satisfied.setBackgroundResource(R.drawable.shape_solid_right_orange_circle);
                tv_satisfied.setBackgroundResource(0);
                tv_satisfied.setTextColor(getResources().getColor(R.color.begin_orange_color));
                tv_un_satisfied.setTextColor(getResources().getColor(R.color.white));
                viewPager.setCurrentItem(1);
                break;
        }
    }

    //时间选择器
    private void showTimePicker(int type) {
        // A fresh picker is built on every call, showing only the year, month and day columns to
        // match getTime. The callback captures type: 1 stores the pick as beginTime, any other
        // value stores it as endTime, and the text is passed back to DateDialog.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    beginTime = getTime(date);
                    mDialogDate.setBeginTime(beginTime);
                } else {
                    endTime = getTime(date);
                    mDialogDate.setEndTime(endTime);
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //设置选择器是否为对话框模式，true:dialog模式，false：普通模式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        // The dialog exists only in dialog mode. The container is stretched to full width with no
        // side margins, and it and the window are pinned to the bottom with a light 0.3 dim.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改为底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }

    /**
     * Type 3 is the confirm action. For example, after a begin date is picked through type 1 and
     * an end date through type 2, type 3 on page 1 calls mUnSatisfiedFragment.searchFormTime with
     * both strings. If either string is empty, a toast names the missing one and nothing is sent.
     */
    @Override
    public void timeClick(int type) {
        //确定查询...
        if (type == 3) {
            if (TextUtils.isEmpty(beginTime)) {
                ToastUtils.showToast(this, "请输入开始时间");
            } else if (TextUtils.isEmpty(endTime)) {
                ToastUtils.showToast(this, "请输入结束时间");
            } else {
                if (currentPage == 0) {
                    //查询满意评价的按时间筛选功能
                    mSatisfiedFragment.searchFormTime(beginTime, endTime);
                } else {
                    //查询不满意评价的按时间查询功能
                    mUnSatisfiedFragment.searchFormTime(beginTime, endTime);
                }
                // Clearing here means the next query cannot reuse the old range.
                beginTime = "";
                endTime = "";
            }
        } else {
            //选择开始时间或者结束时间
            showTimePicker(type);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //时间转String
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats the date only, in the default locale and time zone, as a four-digit year,
        // two-digit month and two-digit day joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Requests are cancelled only when the screen is really finishing, not on a plain pause.
        // cancelAll stops every request on the shared OkGo instance, not just this screen's.
        if(this.isFinishing()){
            OkGo.getInstance().cancelAll();
        }
    }
}
