/*
 * Builds the runner's profile page: it reads cached identity and profile values from an MMKV
 * store, asks FragmentThreePresenter for the service phone, order statistics and current work
 * state, and renders the JSON replies. Every reply returns through showDataInfo, which routes it
 * by type to a parser that updates fields and views. The work toggle sends a status change and, on
 * success code "1", requests the work state again, so the icons follow the server value rather
 * than the tap itself. The presenter calls in setData use token and runId read in setListener, so
 * setListener has to have run first. Logout stops the location service and, on success, clears the
 * stored credentials and opens the login screen.
 */
package com.weltavel.runnering.fragment.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.activity.view.AppraiseListActivity;
import com.weltavel.runnering.activity.view.LoginActivity;
import com.weltavel.runnering.activity.view.MainActivity;
import com.weltavel.runnering.activity.view.MyHonourActivity;
import com.weltavel.runnering.activity.view.TownSeniorityActivity;
import com.weltavel.runnering.activity.view.UserMessageActivity;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.fragment.MvpBaseFragment;
import com.weltavel.runnering.fragment.model.OrderEntity;
import com.weltavel.runnering.presenter.FragmentThreePresenter;
import com.weltavel.runnering.service.PushLocationService;
import com.weltavel.runnering.utils.GlideUtils;
import com.weltavel.runnering.utils.PermissionUtils;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.utils.process.ProcessDialog;
import com.weltavel.runnering.view.RoundImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

//跑手“我的”页面
public class FragmentThree extends MvpBaseFragment implements DataContract.View<HttpModel>, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private RelativeLayout rl_about;
    private RoundImageView ri_user_picture;
    private RelativeLayout rl_appraise;
    private RelativeLayout rl_my_honour;
    private RelativeLayout rl_run_man_list;
    private TextView tv_user_name;
    private ImageView iv_is_work;
    private ImageView iv_work_states;
    private LinearLayout ll_user;
    private FragmentThreePresenter mPresenter;
    /**
     * Static, so one value is shared by every instance of this fragment and can be read from other
     * classes; true means working.
     */
    public static boolean isWork=true;
    private RelativeLayout rl_login_out;
    private TextView tv_work_states;
    private MMKV kv;
    private ProcessDialog mProcessDialog;
    private String openId;
    private String token;
    private String runId;
    /**
     * Last numeric work state parsed from the server. It is -1 until dealIsWorking sets it, and
     * the value 0 blocks the work toggle in onClick.
     */
    private int isDisable;
    private TextView tv_delivery_order_number;
    private TextView tv_help_run_order_number;
    private TextView tv_month_order_number;
    private TextView tv_delivery_order_money;
    private TextView tv_help_run_order_money;
    private TextView tv_month_order_money;
    private TextView tv_today_devlivery_order_number;
    private TextView tv_today_help_run_order_number;
    private TextView tv_all_month_order_number;
    /**
     * Cached from the order-statistics reply. A non-empty orderCount also marks that a first load
     * has completed, which gates both the refresh in onHiddenChanged and the extras sent to
     * MyHonourActivity.
     */
    private String orderCount;
    private String orderMoney;
    private String monthCount;
    private String monthMoney;
    private ConstraintLayout cl_order;
    private LinearLayout ll_order_message;
    /**
     * Number opened in the dialler from the about row; setDefaultPhone fills it from the server
     * reply or from the stored mobile.
     */
    private String phone;
    private String state="1";//1=休息中 2=工作中


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_three;
    }

    @Override
    protected void getView(View mRootView) {
        rl_about = (RelativeLayout) mRootView.findViewById(R.id.rl_about);
        ri_user_picture = (RoundImageView) mRootView.findViewById(R.id.ri_user_picture);
        rl_appraise = (RelativeLayout) mRootView.findViewById(R.id.rl_appraise);
        rl_my_honour = (RelativeLayout) mRootView.findViewById(R.id.rl_my_honour);
        rl_run_man_list = (RelativeLayout) mRootView.findViewById(R.id.rl_run_man_list);
        ll_order_message = (LinearLayout) mRootView.findViewById(R.id.ll_order_message);
        ll_user = (LinearLayout) mRootView.findViewById(R.id.ll_user);
        cl_order = (ConstraintLayout) mRootView.findViewById(R.id.cl_order);
        tv_user_name = (TextView) mRootView.findViewById(R.id.tv_user_name);
        iv_is_work = (ImageView) mRootView.findViewById(R.id.iv_is_work);
        iv_work_states = (ImageView) mRootView.findViewById(R.id.iv_work_states);
        tv_delivery_order_number = (TextView) mRootView.findViewById(R.id.tv_delivery_order_number);
        tv_help_run_order_number = (TextView) mRootView.findViewById(R.id.tv_help_run_order_number);
        tv_month_order_number = (TextView) mRootView.findViewById(R.id.tv_month_order_number);
        tv_delivery_order_money = (TextView) mRootView.findViewById(R.id.tv_delivery_order_money);
        tv_help_run_order_money = (TextView) mRootView.findViewById(R.id.tv_help_run_order_money);
        tv_month_order_money = (TextView) mRootView.findViewById(R.id.tv_month_order_money);
        rl_login_out = (RelativeLayout) mRootView.findViewById(R.id.rl_login_out);
        tv_work_states = (TextView) mRootView.findViewById(R.id.tv_work_states);
        tv_today_devlivery_order_number = (TextView) mRootView.findViewById(R.id.tv_today_devlivery_order_number);
        tv_today_help_run_order_number = (TextView) mRootView.findViewById(R.id.tv_today_help_run_order_number);
        tv_all_month_order_number = (TextView) mRootView.findViewById(R.id.tv_all_month_order_number);
    }

    @Override
    protected void setListener() {
        // -1 is neither 0 nor a known state, so the toggle stays usable until the server reports a
        // value.
        isDisable=-1;
        mProcessDialog = new ProcessDialog(getActivity());
        // Opened in multi-process mode so the same "User" store can be shared across processes.
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);

        // Only "2" starts the page in the working look; any other value, including the empty
        // default, shows the rest look until dealIsWorking replaces it.
        String isWorkState = kv.decodeString("run_type", "");

        String headImgUrl = kv.decodeString("headimgurl", "");
        String name = kv.decodeString("username", "");

        // These values feed the presenter requests; missing keys give empty strings, not null.
        openId = kv.decodeString("openid", "");
        token = kv.decodeString("token", "");
        runId = kv.decodeString("id", "");

        //加载用户头像
        if (!TextUtils.isEmpty(headImgUrl)){
            GlideUtils.displayCircleItem(getActivity(), headImgUrl, ri_user_picture);
        }

        if (isWorkState.equals("2")) {//工作状态是工作中时为true
            isWork = true;
            iv_work_states.setImageResource(R.mipmap.icon_working);
            iv_is_work.setImageResource(R.mipmap.icon_work_chose);
        } else {
            isWork = false;
            iv_work_states.setImageResource(R.mipmap.icon_rest);
            iv_is_work.setImageResource(R.mipmap.icon__work_nochose);
        }
        tv_user_name.setText(name);
        iv_is_work.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_login_out.setOnClickListener(this);
        rl_appraise.setOnClickListener(this);
        rl_my_honour.setOnClickListener(this);
        rl_run_man_list.setOnClickListener(this);
        ll_user.setOnClickListener(this);

    }

    @Override
    protected void setData(boolean isRefresh) {
        // A new presenter is created on each setData call.
        mPresenter = new FragmentThreePresenter(getActivity(), this);

        // MainActivity.registrationID is a static value read at the moment of the call.
        mPresenter.getPhoneNumber(token,MainActivity.registrationID);
        //获取订单数量
        mPresenter.getOrderNumber(token,runId);
        //获取工作状态
        mPresenter.getIsWorking(token,runId);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showDataInfo(HttpModel model) {
        // Type codes: 0 service phone, 1 order statistics, 2 work state, 3 status-change result, 4
        // logout result. Any other type is ignored.
        switch (model.getType()){
            case 0:
                dealPhoneNumber(model.getResult());
                break;
            case 1:
                dealOrderNumber(model.getResult());
                break;
            case 2:
                dealIsWorking(model.getResult());
                break;
            case 3:
                dealChangeWorkStatus(model.getResult());
                break;
            case 4:
                dealLoginOut(model.getResult());
                break;
        }
    }



    @Override
    public void httpError() {
        // Replies can arrive after the fragment is detached or while the activity is finishing;
        // the toast is skipped in those cases.
        if(!isAdded()) return;
        if(getActivity()==null||getActivity().isFinishing()) return;
        ToastUtils.showToast(getActivity(), R.string.http_error);
    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public String loadSessionToken() {
        return null;
    }


    /**
     * Callback passed to PermissionUtils. Request code 3, used by the about row, opens the dialler
     * with the current phone; the other listed codes only show a toast naming the grant.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 0:
                    ToastUtils.showToast(getActivity(),  "Result Permission Grant CODE_RECORD_AUDIO");
                    break;
                case 1:
                    ToastUtils.showToast(getActivity(),  "Result Permission Grant CODE_GET_ACCOUNTS");
                    break;
                case 2:
                    ToastUtils.showToast(getActivity(),  "Result Permission Grant CODE_READ_PHONE_STATE");
                    break;
                case 3:
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case 5:
                    ToastUtils.showToast(getActivity(),  "Result Permission Grant CODE_ACCESS_FINE_LOCATION");
                    break;
                case 6:
                    ToastUtils.showToast(getActivity(),  "Result Permission Grant CODE_ACCESS_COARSE_LOCATION");
                    break;
                case 7:
                    ToastUtils.showToast(getActivity(),  "Result Permission Grant CODE_READ_EXTERNAL_STORAGE");
                    break;
                case 8:
                    ToastUtils.showToast(getActivity(),  "Result Permission Grant CODE_WRITE_EXTERNAL_STORAGE");
                    break;
            }
        }
    };


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends "2" (working), unchecked sends "1" (rest), and state records the value
        // sent.
        if (isChecked) {
            mPresenter.changeWorkStatus("2",openId,token,MainActivity.registrationID);
            state="2";
        } else {
            mPresenter.changeWorkStatus("1",openId,token,MainActivity.registrationID);
            state="1";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_about:
                // Below API level 23 no runtime request is made and the dialler opens directly;
                // otherwise request code 3 is asked for, and dialling happens in case 3 of
                // mPermissionGrant.
                if (Build.VERSION.SDK_INT < 23) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    //请求拨号权限,授权后在回调中拨号
                    PermissionUtils.requestPermission(getActivity(), 3, mPermissionGrant);
                }
                break;
            case R.id.rl_appraise:
                startActivity(new Intent(getActivity(), AppraiseListActivity.class));
                break;
            case R.id.rl_my_honour:
                Intent honourIntent=new Intent(getActivity(),MyHonourActivity.class);
                // Extras are added only after a successful statistics reply; before that
                // MyHonourActivity opens without them.
                if(!TextUtils.isEmpty(orderCount)){

                    honourIntent.putExtra("orderCount",orderCount);
                    honourIntent.putExtra("orderMoney",orderMoney);
                    honourIntent.putExtra("monthCount",monthCount);
                    honourIntent.putExtra("monthMoney",monthMoney);
                }
                startActivity(honourIntent);
                break;
            case R.id.rl_run_man_list:
                startActivity(new Intent(getActivity(), TownSeniorityActivity.class));
                break;
            case R.id.rl_login_out:
                // The dialog stays up until dealLoginOut dismisses it when the logout reply
                // arrives.
                if (mProcessDialog != null && !mProcessDialog.isShowing()) mProcessDialog.show();
                mPresenter.loginOut(runId);
                break;
            case R.id.iv_is_work:
                // 0 from the server means disabled, so the tap is ignored; the -1 start value and
                // states 1 and 2 fall through.
                if(isDisable==0) return;
                // isWork flips at once, but icons and text change only after the reply. Example:
                // while working, a tap sends "1" and sets isWork false; a reply with code "1"
                // makes dealChangeWorkStatus call getIsWorking, and a returned "1" makes
                // dealIsWorking show the rest icons.
                if (isWork) {
                    state="1";
                    isWork = false;
                    mPresenter.changeWorkStatus(state, openId, token, MainActivity.registrationID);
                } else {
                    state="2";
                    isWork = true;
                    mPresenter.changeWorkStatus(state, openId, token, MainActivity.registrationID);
                }
                break;
            case R.id.ll_user:
                startActivity(new Intent(getActivity(), UserMessageActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if(mPresenter !=null){
            // The statistics and work state are refetched only once orderCount is set, so the
            // first display relies on setData alone. The avatar URL is re-read from the store
            // every time the page is shown.
            if(!TextUtils.isEmpty(orderCount)){//订单数量为空时,说明首次加载数据为加载该方法引用，如果不为空，则说明界面导航跳转的切换页面引发的调用
                mPresenter.getOrderNumber(token,runId);
                mPresenter.getIsWorking(token,runId);
            }}
            String headImgUrl = kv.decodeString("headimgurl", "");
            if (!TextUtils.isEmpty(headImgUrl))
                GlideUtils.displayCircleItem(getActivity(), headImgUrl, ri_user_picture);
        }
    }

    //处理订单数量的数据
    private void dealOrderNumber(String result){
        if(!TextUtils.isEmpty(result)){
            try {
                JSONObject json=new JSONObject(result);
                // Only code "1" is handled; other codes leave the cached fields and views
                // unchanged. A missing "code" key makes getString throw, which lands in the catch.
                if(json.getString("code").equals("1")){
                    //处理数据
                    JSONObject jsonData=new JSONObject(json.getString("data"));
                    // The nested "data" object is serialised back to a string and mapped to
                    // OrderEntity by Gson.
                    OrderEntity orderEntity=new Gson().fromJson(jsonData.toString(),new TypeToken<OrderEntity>(){}.getType());
                    orderCount=orderEntity.getOrder_count();
                    orderMoney=orderEntity.getOrder_money();
                    monthCount = orderEntity.getWaimai_month_count();
                    monthMoney = orderEntity.getWaimai_month_money();
                    //is_profit为1时显示订单信息栏,否则显示订单统计
                    if ("1".equals(orderEntity.getIs_profit())){
                        ll_order_message.setVisibility(View.VISIBLE);
                        cl_order.setVisibility(View.GONE);
                    }else {
                        ll_order_message.setVisibility(View.GONE);
                        cl_order.setVisibility(View.VISIBLE);
                    }

                    // The second set of views reads the same getters as the first, so both layouts
                    // hold the same numbers whichever one is visible.
                    tv_delivery_order_number.setText(orderEntity.getOrder_count());
                    tv_delivery_order_money.setText(orderEntity.getOrder_money());
                    tv_help_run_order_number.setText(orderEntity.getRuning_count());
                    tv_help_run_order_money.setText(orderEntity.getRuning_money());
                    tv_month_order_number.setText(orderEntity.getSelf_month_count());
                    tv_month_order_money.setText(orderEntity.getSelf_month_money());
                    tv_today_devlivery_order_number.setText(orderEntity.getOrder_count());
                    tv_today_help_run_order_number.setText(orderEntity.getRuning_count());
                    tv_all_month_order_number.setText(orderEntity.getSelf_month_count());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //处理联系客服的数据
    private void dealPhoneNumber(String result){
        if(!TextUtils.isEmpty(result)){

            try {
                JSONObject json=new JSONObject(result);
                // Any code other than "1" leaves phone as it was; a parse error or an empty reply
                // falls back to the stored mobile instead.
                if(json.getString("code").equals("1")){

                    setDefaultPhone(json.getString("data"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                setDefaultPhone("");
            }
        }else {
            setDefaultPhone("");
        }
    }
    //获取不到客服电话时,使用本地保存的手机号码
    private void setDefaultPhone(String data) {
        // Empty or missing data falls back to the value stored under "mobile", which can itself be
        // empty.
        if(TextUtils.isEmpty(data)){
            phone=kv.decodeString("mobile","");
        }else {
            phone=data;
        }
    }

    /**
     * 处理工作状态的数据
     * @param result
     *code是1时,data为工作状态:2是工作中,1是休息中,其他为禁用中
     */
    private void dealIsWorking(String result){
        if(!TextUtils.isEmpty(result)){
            try {
                JSONObject json=new JSONObject(result);
                if(json.getString("code").equals("1")){
                    //获取接单状态
                    String types=json.getString("data");
                    // The parsed number is kept in isDisable for the toggle check in onClick.
                    isDisable=Integer.valueOf(types);
                    // Example: "2" gives isWork true and the working icons; "1" gives the rest
                    // icons; "0" or any other number gives the rest icons with the disabled text,
                    // and "0" also blocks the toggle.
                    if(types.equals("2")){
                        isWork=true;
                        iv_is_work.setImageResource(R.mipmap.icon_work_chose);
                        iv_work_states.setImageResource(R.mipmap.icon_working);
                        tv_work_states.setText("工作中");
                    }else if("1".equals(types)){
                        isWork = false;
                        iv_is_work.setImageResource(R.mipmap.icon__work_nochose);
                        iv_work_states.setImageResource(R.mipmap.icon_rest);
                        tv_work_states.setText("休息中");
                    }else {
                        isWork=false;
                        iv_is_work.setImageResource(R.mipmap.icon__work_nochose);
                        iv_work_states.setImageResource(R.mipmap.icon_rest);
                        tv_work_states.setText("禁用中");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理改变工作状态的数据
     * @param result
     *code是1时重新获取工作状态,code是2时重新登录
     */
    private void dealChangeWorkStatus(String result){
        if(!TextUtils.isEmpty(result)){

            try {
                JSONObject json=new JSONObject(result);
                // Code "1" means the change was accepted, so the state is fetched again to redraw
                // the views; code "2" calls reLogin; any other code does nothing.
                if(json.getString("code").equals("1")){
                    mPresenter.getIsWorking(token,runId);
                }else if(json.getString("code").equals("2")){
                    reLogin();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error and an empty reply both show the same "not changed" toast.
                ToastUtils.showToast(getActivity(),"未改变工作状态!");
            }
        }else {
            ToastUtils.showToast(getActivity(),"未改变工作状态!");
        }
    }

    //处理退出登录数据
    private void dealLoginOut(String result){
        // The dialog is dismissed only while the activity is still alive.
        if(getActivity()!=null&&!getActivity().isFinishing()) {
            if (mProcessDialog != null && mProcessDialog.isShowing()) mProcessDialog.dismiss();
        }
        //退出时停止位置推送服务
        if (getActivity() != null) {
            // The location service is stopped whatever the reply says, including on failure or an
            // empty result.
            Intent intent=new Intent(getActivity(), PushLocationService.class);
            getActivity().stopService(intent);
        }
        if (TextUtils.isEmpty(result)) return;
        try{
            JSONObject json=new JSONObject(result);
            // optInt returns 0 when "code" is missing, so only an explicit 1 clears the stored
            // phone and password, opens the login screen and finishes the host activity; any
            // exception here is swallowed.
            if (json.optInt("code", 0)==1) {
                kv.encode("phone", "");
                kv.encode("password", "");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            }
        }catch (Exception e){}
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }
}
