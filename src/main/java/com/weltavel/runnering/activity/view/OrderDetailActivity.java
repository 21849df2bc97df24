/*
 * Shows one delivery order to a runner and lets them grab it, advance its status, call or navigate
 * to the store or client, and copy its number. setData takes the order id from the intent and the
 * credentials from the "User" MMKV store, then asks SingleOrderDetailPresenter for the order.
 * Every reply comes back through showDataInfo, whose type picks the handler: 0 for detail, 1 for
 * grab, 2 for status change. The detail handler parses the JSON into entity and the goods list,
 * fills the views, and starts an asynchronous AMap ride route from store to client that
 * onRideRouteSearched draws. A successful grab or status change sends the same detail request
 * again, so the screen is refreshed from the server's reply.
 */
package com.weltavel.runnering.activity.view;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.MyApplication;
import com.weltavel.runnering.activity.adapter.FoodAdapter;
import com.weltavel.runnering.activity.model.FoodSEntity;
import com.weltavel.runnering.activity.model.HttpModel;
import com.weltavel.runnering.activity.model.MessageEvent;
import com.weltavel.runnering.activity.model.OrderDetailEntity;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.presenter.SingleOrderDetailPresenter;
import com.weltavel.runnering.utils.Constant;
import com.weltavel.runnering.utils.PermissionUtils;
import app.screenshot.ToastUtils;
import com.weltavel.runnering.utils.overly.AMapUtil;
import com.weltavel.runnering.utils.overly.RideRouteOverlay;
import com.weltavel.runnering.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leaf.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, the click handler for the screen's buttons, and the listener for
 * AMap and RouteSearch callbacks. Of the map and route callbacks, only the ride route result does
 * any work.
 */
public class OrderDetailActivity extends MvpBaseActivity implements DataContract.View<HttpModel>,View.OnClickListener
, AMap.OnMapClickListener
, RouteSearch.OnRouteSearchListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter,  AMap.OnInfoWindowClickListener {

    private ImageView iv_back,iv_order_timely,iv_store_phone,iv_client_phone;
    private TextView tv_get_order,tv_order_number,tv_reserve,tv_distribution_time,tv_store_name,tv_store_address,tv_store_distance,tv_client_name,tv_client_address,tv_client_distance,tv_remark,tv_delivery_fee,tv_order_id,tv_order_quantity,
            tv_order_time_title_one,tv_order_time_one,tv_order_time_title_two,tv_order_time_two,tv_gift_name,tv_gift_value,tv_navigation,
            tv_change_order_status,tv_copy;
    private ScrollView sv_map;
    private LinearLayout ll_order_store,ll_change_order;
    private MapView map_view;
    private RelativeLayout rl_view,rl_gift;
    /**
     * orderStatus starts from the intent's "status" extra and is overwritten with the order type
     * on each load. dealOrderStatus advances it by one. It chooses the navigation target and the
     * next status to send. callPhoneNumber keeps the last tapped number so the permission callback
     * can dial it.
     */
    private String orderStatus,callPhoneNumber;
    private FoodAdapter adapter;
    private List<FoodSEntity> listEntity;
    private MyListView lv_order;
    private AMap aMap;
    private MMKV kv;
    private RouteSearch mRouteSearch;
    private RideRouteResult mRideRouteResult;
    /**
     * Set in setMap from the store coordinates; mEndPoint holds the client coordinates.
     */
    private LatLonPoint mStartPoint = null;//起点
    private LatLonPoint mEndPoint = null;//终点
    /**
     * Null until the first successful detail reply, so the click handlers that read it return
     * early before then.
     */
    private OrderDetailEntity entity;
    /**
     * runId, token and openId come from MMKV in setData and are reused for every presenter
     * request.
     */
    private String runId,token,openId,orderId;
    /**
     * Must match the request code checked in onRequestPermissionsResult, or the granted permission
     * never leads to a call.
     */
    private final int REQUEST_CALL_PERMISSION = 10111;
    private String callPhonePermission = Manifest.permission.CALL_PHONE;
    private SingleOrderDetailPresenter mPresenter;
    AppBarLayout appBarLayout;
    NestedScrollView scrollView;
    /**
     * A single params object that the offset listener changes and reapplies to the scroll view.
     */
    private CoordinatorLayout.LayoutParams layoutParams;

    @Override
    protected void getView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bar));
        iv_back = findViewById(R.id.iv_back);
        tv_get_order = findViewById(R.id.tv_get_order);
        map_view = findViewById(R.id.map_view);
        map_view.onCreate(savedInstanceState);// 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        tv_order_number = findViewById(R.id.tv_order_number);
        lv_order = findViewById(R.id.lv_order);
        ll_order_store = findViewById(R.id.ll_order_store);
        tv_reserve = findViewById(R.id.tv_reserve);
        tv_distribution_time = findViewById(R.id.tv_distribution_time);
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_store_address = findViewById(R.id.tv_store_address);
        tv_store_distance = findViewById(R.id.tv_store_distance);
        iv_store_phone = findViewById(R.id.iv_store_phone);
        tv_client_name = findViewById(R.id.tv_client_name);
        tv_client_address = findViewById(R.id.tv_client_address);
        tv_client_distance = findViewById(R.id.tv_client_distance);
        iv_client_phone = findViewById(R.id.iv_client_phone);
        tv_remark = findViewById(R.id.tv_remark);
        tv_delivery_fee = findViewById(R.id.tv_delivery_fee);
        tv_order_time_title_one = findViewById(R.id.tv_order_time_title_one);
        tv_order_time_one = findViewById(R.id.tv_order_time_one);
        tv_order_time_title_two = findViewById(R.id.tv_order_time_title_two);
        tv_order_time_two = findViewById(R.id.tv_order_time_two);
        tv_order_id = findViewById(R.id.tv_order_id);
        tv_order_quantity = findViewById(R.id.tv_order_quantity);
        iv_order_timely = findViewById(R.id.iv_order_timely);
        sv_map = findViewById(R.id.sv_map);
        appBarLayout = findViewById(R.id.app_bar_layout);
        scrollView = findViewById(R.id.scroll_view);
        rl_gift = findViewById(R.id.rl_gift);
        tv_gift_value = findViewById(R.id.tv_gift_value);
        ll_change_order = findViewById(R.id.ll_change_order);
        tv_navigation = findViewById(R.id.tv_navigation);
        tv_change_order_status = findViewById(R.id.tv_change_order_status);
        tv_copy = findViewById(R.id.tv_copy);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Creates the empty goods list, the adapter that wraps it and the MMKV handle. setData reads
     * kv and attaches adapter, so this method has to run before setData.
     */
    @Override
    protected void setListener() {
        listEntity = new ArrayList<>();
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        adapter = new FoodAdapter(this, listEntity);
        tv_get_order.setOnClickListener(this);
        tv_store_address.setOnClickListener(this);
        tv_client_address.setOnClickListener(this);
        iv_store_phone.setOnClickListener(this);
        iv_client_phone.setOnClickListener(this);
        tv_navigation.setOnClickListener(this);
        tv_change_order_status.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        // Reads the scroll view's CoordinatorLayout params once. The offset listener below resets
        // the margins to zero on each call and sets them back on the view.
        layoutParams = (CoordinatorLayout.LayoutParams)scrollView.getLayoutParams();
        scrollView.setLayoutParams(layoutParams);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Math.rint(30.0f / appBarLayout.getTotalScrollRange() * verticalOffset + 30.0f);
                layoutParams.setMargins(0, 0, 0, 0);
                scrollView.setLayoutParams(layoutParams);
                // The app bar fades in as it collapses: alpha = |offset| / total scroll range. For
                // example, an offset of -150 with a range of 300 gives 0.5, and full collapse
                // gives 1.
                if (Math.abs(verticalOffset) > 0) {
                    float alphaValue = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                    appBarLayout.setAlpha(alphaValue);
                } else {
                    appBarLayout.setAlpha(0);
                    // mutate() gives this view its own drawable state, so setting the alpha does
                    // not change other views that share the same background drawable.
                    scrollView.getBackground().mutate().setAlpha(0);
                }
            }
        });
    }

    /**
     * Reads the order id, preferring the "orderId" extra and falling back to "id". It loads the
     * credentials, sets up the map and route search, then requests the order detail. The reply
     * arrives as type 0.
     */
    @Override
    protected void setData(boolean isNetwork) {
        mPresenter = new SingleOrderDetailPresenter(this,this);
        orderId = getIntent().getStringExtra("orderId");
        lv_order.setDividerHeight(0);//去除分割线
        lv_order.setAdapter(adapter);
        if(TextUtils.isEmpty(orderId)){
            orderId = getIntent().getStringExtra("id");
        }
        orderStatus = getIntent().getStringExtra("status");
        token = kv.decodeString("token","");
        runId = kv.decodeString("id","");
        openId = kv.decodeString("openid","");
        // Fills the shared registration ID from MMKV only when nothing has set it yet, so an
        // existing value is kept.
        if (MainActivity.registrationID == null){
            MainActivity.registrationID = kv.decodeString(Constant.devId,"");
        }
        init();
        mPresenter.getOrderMessage(token.trim(),orderId,runId,openId);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // Reuses an already obtained map so the listeners below attach to the map that the markers
        // and route are drawn on.
        if (aMap == null) {
            aMap = map_view.getMap();
        }
        registerListener();
        // Because this activity is the route listener, the asynchronous ride query from setMap
        // reports to onRideRouteSearched.
        mRouteSearch = new RouteSearch(this);
        // 初始化routeSearch 对象
        mRouteSearch.setRouteSearchListener(this);
    }
    /**
     * 注册监听
     */
    private void registerListener() {

        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }
    // 设置marker
    private void setfromandtoMarker() {
        // Places the start marker at the store and the end marker at the client. aMap.clear() in
        // onRideRouteSearched removes them again when the route reply arrives.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end)));
    }

    /**
     * Reloads the detail when the activity is reused for another order. Only the "orderId" extra
     * is read here, and the token and openId loaded in setData are kept.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        orderId = getIntent().getStringExtra("orderId");
        runId = kv.decodeString("id","");
        if (MainActivity.registrationID == null){
            MainActivity.registrationID = kv.decodeString(Constant.devId,"");
        }
        mPresenter.getOrderMessage(token.trim(),orderId,runId,openId);
    }

    /**
     * Both token callbacks return null; requests use the token passed explicitly from MMKV.
     */
    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public String loadSessionToken() {
        return null;
    }


    /**
     * The reply type names the request it answers: 0 for order detail, 1 for grab, 2 for status
     * change. Any other type is ignored.
     */
    @Override
    public void showDataInfo(HttpModel result) {
        switch (result.getType()){
            case 0:
                orderMessage(result.getResult());
                break;
            case 1:
                getOrder(result.getResult());
                break;
            case 2:
                dealOrderStatus(result.getResult());
                break;
            default:
                break;
        }
    }

    @Override
    public void httpError() {
        Toast.makeText(this, R.string.http_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Handles the detail reply. Code "1" carries the order in "data", code "2" sends the user to
     * ReLogin, and any other code shows the server's "info" text. An empty reply shows a no-data
     * toast.
     */
    public void orderMessage(String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.getString("code").equals("1")) {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                    entity = new Gson().fromJson(jsonObject1.toString(), new TypeToken<OrderDetailEntity>() {}.getType());
                    // The goods array is parsed only when goods_count is not "0". Otherwise
                    // listEntity keeps its previous contents and setOrderMessage hides the goods
                    // section.
                    if(!entity.getGoods_count().equals("0")){
                        JSONArray jsonArray = new JSONArray(jsonObject1.getString("orderlist"));
                        listEntity = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<FoodSEntity>>() {}.getType());
                    }
                    // setOrderMessage runs inside this try, so a failure there is caught below as
                    // well.
                    setOrderMessage(entity,listEntity);
                } else if (jsonObject.getString("code").equals("2")) {
                    ReLogin();
                } else {
                    Toast.makeText(this, jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any parsing error, or an exception thrown while filling the views, ends here with
            // the generic failure toast. This includes a coordinate that Double.parseDouble
            // rejects, and the views may already be partly filled.
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.getinfofail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the views from the order and shows or hides the grab and status controls by order
     * type, status, dispatch flag and runner. It then passes the store and client coordinates to
     * setMap, which starts the route search.
     */
    public void setOrderMessage(OrderDetailEntity entity,List<FoodSEntity> list){
        orderStatus = entity.getOrdertype();
        // is_reserve 0 is an immediate order: the first time row shows the creation time and the
        // second shows immediate delivery. A reserved order swaps the rows, putting the red
        // delivery time first and the creation time second.
        if (entity.getIs_reserve() == 0) {
            iv_order_timely.setVisibility(View.VISIBLE);
            tv_reserve.setVisibility(View.GONE);
            tv_distribution_time.setTextColor(getResources().getColor(R.color.gray33));
            tv_order_time_title_one.setText("下单时间:");
            tv_order_time_one.setText(entity.getCreatetime());
            tv_order_time_title_two.setText("配送时间:");
            tv_order_time_two.setText("立即配送");
        } else {
            iv_order_timely.setVisibility(View.GONE);
            tv_reserve.setVisibility(View.VISIBLE);
            tv_distribution_time.setTextColor(getResources().getColor(R.color.red_btn_press));
            tv_order_time_title_one.setText("配送时间:");
            tv_order_time_one.setTextColor(getResources().getColor(R.color.red_btn_press));
            tv_order_time_one.setText(entity.getWaimai_time());
            tv_order_time_title_two.setText("下单时间:");
            tv_order_time_two.setText(entity.getCreatetime());
        }
        // The grab button is visible only for order types "1" and "6"; every other type hides it.
        if (!"1".equals(entity.getOrdertype()) && !"6".equals(entity.getOrdertype())){
            tv_get_order.setVisibility(View.GONE);
        }else {
            tv_get_order.setVisibility(View.VISIBLE);
        }
        // Status "2" labels the action bar as awaiting pickup, "3" as awaiting delivery, and "4"
        // hides the bar. Other values leave its visibility unchanged.
        if (!TextUtils.isEmpty(orderStatus)){
            if (orderStatus.equals("2")){
                ll_change_order.setVisibility(View.VISIBLE);
                tv_change_order_status.setText("待取货");
            }
            if (orderStatus.equals("3")){
                ll_change_order.setVisibility(View.VISIBLE);
                tv_change_order_status.setText("待送货");
            }
            if (orderStatus.equals("4")){
                ll_change_order.setVisibility(View.GONE);
            }
        }
        // For is_aisend "2" with z_status "0", both the grab button and the status bar are hidden,
        // whether or not runId matches the order's runner id.
        if ("2".equals(entity.getIs_aisend())) {
            entity.getId();
            //判断该订单运送人id是否等于当前登陆人id
            if (runId.equals(entity.getRunid())) {//如果是此运送人的状态为0时, 就隐藏抢单和改变订单状态按钮
                if ("0".equals(entity.getZ_status())) {
                    tv_get_order.setVisibility(View.GONE);
                    ll_change_order.setVisibility(View.GONE);
                }
            } else {
                if ("0".equals(entity.getZ_status())) {
                    tv_get_order.setVisibility(View.GONE);
                    ll_change_order.setVisibility(View.GONE);
                }
            }
        }
        // Order type "4" hides both phone icons. onClick also blocks navigation for this type.
        if ("4".equals(entity.getOrdertype())){
            iv_client_phone.setVisibility(View.GONE);
            iv_store_phone.setVisibility(View.GONE);
        }
        tv_distribution_time.setText("预计" + entity.getEstime() + "送达");
        tv_order_number.setText("#"+entity.getS_number());
        tv_store_name.setText(entity.getSendname());
        tv_store_distance.setText(entity.getSenddis()+"km");
        tv_store_address.setText(entity.getSendadress());
        tv_client_name.setText(entity.getGetname());
        tv_client_address.setText(entity.getGetadress());
        tv_client_distance.setText(entity.getGetdis()+"km");
        if(!TextUtils.isEmpty(entity.getRemark())){
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("备注:"+entity.getRemark());
        }else {
            tv_remark.setVisibility(View.GONE);
        }
        tv_order_quantity.setText(entity.getGoods_count() + "件商品");
        tv_delivery_fee.setText("配送费:"+entity.getMoney()+"元");
        tv_order_id.setText(entity.getOrderstatus());
        // A non-zero goods count hands the freshly parsed list to the adapter. The adapter was
        // built around the original empty list, so setEntity is what makes the parsed items show.
        if(!entity.getGoods_count().equals("0")){
            adapter.setEntity(list);
        }else {
            ll_order_store.setVisibility(View.GONE);
        }
        // The delivery fee line is shown only when is_profit is "1".
        if ("1".equals(entity.getIs_profit())){
            tv_delivery_fee.setVisibility(View.VISIBLE);
        }else {
            tv_delivery_fee.setVisibility(View.GONE);
        }
        lv_order.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        if (!TextUtils.isEmpty(entity.getGift())){
            rl_gift.setVisibility(View.VISIBLE);
            tv_gift_value.setText(entity.getGift());
        }
        // The coordinates arrive as strings. A value that cannot be parsed throws before setMap
        // runs, so the map stays without markers or a route.
        setMap(Double.parseDouble(entity.getSendlat()),Double.parseDouble(entity.getSendlng()),Double.parseDouble(entity.getGetlat()),Double.parseDouble(entity.getGetlng()));//配置商店--顾客的经纬度,算路
    }

    /**
     * 抢单
     */
    public void getOrder(String msg) {
        // Handles the grab reply. Code "1" shows success, posts a MessageEvent on the default
        // EventBus so that other screens reload their lists, and requests the detail again to show
        // the new state. Code "2" triggers ReLogin. Empty or unparsable replies show a failure
        // toast.
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.getString("code").equals("1")) {
                    Toast.makeText(this, "抢单成功!", Toast.LENGTH_SHORT).show();
                    //通知其它界面更新数据
                    EventBus.getDefault().post(new MessageEvent("抢单成功,刷新列表!"));
                    //抢单成功后,刷新数据,访问接口,重新订单数据
                    mPresenter.getOrderMessage(token.trim(),orderId,runId,openId);
                } else if (jsonObject.getString("code").equals("2")) {
                    ReLogin();
                } else {
                    Toast.makeText(this, jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "抢单失败!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "抢单失败!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The AMap MapView has to receive the activity's pause, resume and destroy callbacks to manage
     * its rendering and release its resources.
     */
    @Override
    protected void onPause() {
        map_view.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        map_view.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        map_view.onDestroy();
        super.onDestroy();
    }

    /**
     * Phone, address, navigation and copy actions need a loaded entity and return early without
     * one. Grab and status change send presenter requests whose replies come back as types 1 and
     * 2.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_order:// 抢单
                // The grab request uses the intent's order id. Its reply is handled by getOrder.
                mPresenter.getOrder(token,orderId,openId);
                break;
            case R.id.iv_store_phone:
                if (entity == null){
                    return;
                }
                // The number is stored before calling so that, if the permission has to be
                // requested first, onRequestPermissionsResult can dial the same number.
                callPhoneNumber = entity.getSendphone();
                call(entity.getSendphone());// 拨打电话
                break;
            case R.id.iv_client_phone:
                if (entity == null){
                    return;
                }
                callPhoneNumber = entity.getGetphone();
                call(entity.getGetphone());// 拨打电话
                break;
            case R.id.tv_store_address://商店导航
                if (entity == null){
                    return;
                }
                // Order type "4" gets no navigation. Otherwise RouteSearchActivity opens with the
                // device position stored in MyApplication as the start and the store as the
                // destination.
                if ("4".equals(entity.getOrdertype())){
                    return;
                }
                Intent intent = new Intent(this, RouteSearchActivity.class);
                intent.putExtra("start_lat", MyApplication.lat);
                intent.putExtra("start_lng", MyApplication.lng);
                intent.putExtra("end_lat", Double.parseDouble(entity.getSendlat()));
                intent.putExtra("end_lng", Double.parseDouble(entity.getSendlng()));
                startActivity(intent);
                break;
            case R.id.tv_client_address://顾客导航
                if (entity == null){
                    return;
                }
                if ("4".equals(entity.getOrdertype())){
                    return;
                }
                Intent intent1 = new Intent(this, RouteSearchActivity.class);
                intent1.putExtra("start_lat", MyApplication.lat);
                intent1.putExtra("start_lng", MyApplication.lng);
                intent1.putExtra("end_lat", Double.parseDouble(entity.getGetlat()));
                intent1.putExtra("end_lng", Double.parseDouble(entity.getGetlng()));
                startActivity(intent1);
                break;
            case R.id.tv_navigation://导航
                if (entity == null){
                    return;
                }
                if ("4".equals(entity.getOrdertype())){
                    return;
                }
                // The navigation target follows the status: "2" (awaiting pickup) goes to the
                // store and "3" (awaiting delivery) goes to the client. Any other status does
                // nothing.
                if (!TextUtils.isEmpty(orderStatus)){
                    if (orderStatus.equals("2")){
                        Intent intent3 = new Intent(this, RouteSearchActivity.class);
                        intent3.putExtra("start_lat", MyApplication.lat);
                        intent3.putExtra("start_lng", MyApplication.lng);
                        intent3.putExtra("end_lat", Double.parseDouble(entity.getSendlat()));
                        intent3.putExtra("end_lng", Double.parseDouble(entity.getSendlng()));
                        startActivity(intent3);
                    }
                    if (orderStatus.equals("3")){
                        Intent intent4 = new Intent(this, RouteSearchActivity.class);
                        intent4.putExtra("start_lat", MyApplication.lat);
                        intent4.putExtra("start_lng", MyApplication.lng);
                        intent4.putExtra("end_lat", Double.parseDouble(entity.getGetlat()));
                        intent4.putExtra("end_lng", Double.parseDouble(entity.getGetlng()));
                        startActivity(intent4);
                    }
                }
                break;
            case R.id.tv_change_order_status://改变订单状态
                // Requests the next status: "2" sends "3" and "3" sends "4". The reply reaches
                // dealOrderStatus, which advances orderStatus locally and reloads the detail.
                if (!TextUtils.isEmpty(orderStatus)){
                    if (orderStatus.equals("2")){
                        mPresenter.changeOrderStatus("3",orderId,openId,token);
                    }
                    if (orderStatus.equals("3")){
                        mPresenter.changeOrderStatus("4",orderId,openId,token);
                    }
                }
                break;
            case R.id.tv_copy:
                if (entity == null){
                    return;
                }
                // Copies the value from getOrderstatus(), which is the same text shown in
                // tv_order_id, as an unlabeled plain-text clip.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, entity.getOrderstatus()));
                ToastUtils.showToast(this, "复制成功");
                break;
            default:
                break;
        }
    }

    /**
     * 显示地图
     */
    public void setMap(double sendLat,double sendLng,double getLat,double getLng) {
        // Builds both points, places the markers, then queries a ride route in the default riding
        // mode. The result arrives asynchronously in onRideRouteSearched.
        mStartPoint = new LatLonPoint(sendLat, sendLng);
        mEndPoint = new LatLonPoint(getLat, getLng);
        setfromandtoMarker();
        //起点
        if (mStartPoint == null) {
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, RouteSearch.RIDING_DEFAULT);// 第一个参数表示路径规划的起点和终点，第二个参数表示骑行模式
        //开始算路
        mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
    }

    /**
     * 打电话
     * @param number
     */
    private void call(String number) {
        // Opens the dialer with a "tel:" URI when PermissionUtils.hasExternalStoragePermission
        // reports CALL_PHONE as granted. Otherwise it asks for the permission, and dialing resumes
        // from onRequestPermissionsResult.
        if (PermissionUtils.hasExternalStoragePermission(this, Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            checkReadPermission(callPhonePermission, REQUEST_CALL_PERMISSION);//申请拨号权限
        }
    }

    /**
     * Returns true when the permission is already granted. Otherwise it starts the system request
     * with the given code and returns false right away, before the user answers.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
        //权限没有打开
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An explicit denial shows a toast. An empty permissions array, as when the request is
        // interrupted, falls through to call, which checks again and may prompt again.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                call(callPhoneNumber);
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        // Clearing runs before the error code is checked, so the start and end markers are removed
        // even when the search fails, which leaves the map empty.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mRideRouteResult = result;
                    // Only the first returned path is drawn, between the start and target
                    // positions that the search reports.
                    final RidePath ridePath = mRideRouteResult.getPaths()
                            .get(0);
                    if (ridePath == null) {
                        return;
                    }

                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());

                    // Removes any previous drawing of this overlay, adds the path to the map and
                    // moves the camera so that the whole route fits.
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();

                    // Distance and duration are truncated to int before AMapUtil formats them.
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";

                } else if (result != null) {
                    result.getPaths();
                }
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Passes the saved state to the MapView after the activity saves its own, matching the
     * onCreate(savedInstanceState) call in getView.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map_view.onSaveInstanceState(outState);
    }
    /**
     * 处理接单返回的结果
     *
     */
    public void dealOrderStatus(String msg){
        // On code "1", it advances orderStatus by one and reloads the detail, which overwrites
        // orderStatus with the order type again. Any other code shows the server's "info" text,
        // and an empty reply is ignored.
        try {
            if (!TextUtils.isEmpty(msg)){
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.getString("code").equals("1")){
                    // orderStatus has to be numeric here. For example, "2" becomes 2, then 3, then
                    // "3".
                    int status = Integer.valueOf(orderStatus).intValue();
                    int status_one = status + 1;
                    orderStatus = String.valueOf(status_one);
                    //刷新订单详情页面
                    mPresenter.getOrderMessage(token.trim(),orderId,runId,openId);
                }else {
                    ToastUtils.showToast(this, jsonObject.getString("info"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
