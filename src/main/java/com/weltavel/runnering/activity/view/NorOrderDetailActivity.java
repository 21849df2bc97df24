/*
 * Shows one ordinary delivery order's details to the courier and offers routing, navigation and
 * calling for it. setData reads the order id and status from the Intent and the session values
 * from the "User" MMKV store, then asks the presenter for the order; showDataInfo passes the JSON
 * reply to setOrderDetail, which fills entity and the goods list before setOrderMessage binds
 * every view. setOrderMessage ends with setMap, which places start and end markers and starts an
 * asynchronous riding route search that onRideRouteSearched draws. Address clicks open
 * RouteSearchActivity, the navigation text hands off to an installed Baidu or AMap app, and phone
 * icons open the dialer after a CALL_PHONE permission check. The MapView is tied to the activity
 * through onCreate, onResume, onPause, onDestroy and onSaveInstanceState, and order type "4" hides
 * the phone and navigation controls and makes the address and navigation clicks return early.
 */
package com.weltavel.runnering.activity.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.weltavel.runnering.activity.model.OrderDetailEntity;
import com.weltavel.runnering.contract.DataContract;
import com.weltavel.runnering.presenter.NorOrderDetailActivityPresenter;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 普通订单
 * 订单详情
 *
 */

public class NorOrderDetailActivity extends MvpBaseActivity implements View.OnClickListener, DataContract.View<HttpModel>, RouteSearch.OnRouteSearchListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {

    /**
     * Text views bound in getView and filled by setOrderMessage once a successful reply has been
     * parsed.
     */
    private TextView tv_intent, tv_reserve, tv_distribution_time, tv_order_number, tv_store_name, tv_store_address, tv_store_distance, tv_client_name, tv_remark, tv_delivery_fee, tv_client_address, tv_client_distance, tv_order_time_one, tv_order_time_two, tv_order_id, tv_get_order_time, tv_order_quantity, tv_gift_name, tv_gift_value;
    private MyListView lv_order;
    private TextView tv_order_time_title_one, tv_order_time_title_two;
    private ImageView iv_store_phone, iv_client_phone, iv_back, iv_order_timely;
    private NorOrderDetailActivityPresenter mPresenter;
    boolean useDefaultIcon;
    //商品列表
    private List<FoodSEntity> listEntity;
    /**
     * Built in setData over the initial empty listEntity; setOrderDetail later assigns a new list
     * to the field, so the parsed goods only reach the adapter through the setEntity call in
     * setOrderMessage.
     */
    private FoodAdapter adapter;
    private LinearLayout ll_order_store;
    /**
     * Opened in setListener; setData reads the token, user id, openid and device id from it and
     * would fail on a null store, so it must be opened before setData runs.
     */
    private MMKV kv;
    //状态，当前处于哪个状态
    private int orderStatus;
    private MapView map_view;
    private AMap aMap;
    /**
     * setOrderMessage passes the store (send) coordinates as the start and the customer (get)
     * coordinates as the end.
     */
    private LatLonPoint mStartPoint, mEndPoint;//起点，终点
    private RouteSearch mRouteSearch;
    /**
     * Assigned only when a successful riding search returns at least one path.
     */
    private RideRouteResult mRideRouteResult;
    private RelativeLayout rl_gift;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int REQUEST_CALL_PERMISSION = 10111;
    //默认拨打电话
    private String callPhonePermission = Manifest.permission.CALL_PHONE;
    //客户和商家的电话号码
    private String callPhoneNumber;
    private ScrollView sv_map;
    private final int ROUTE_TYPE_RIDE = 4;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_normalorderdetail;
    }

    /**
     * Null until a reply with code "1" is parsed; every click handler and intentMap return early
     * while it is null.
     */
    private OrderDetailEntity entity;

    @Override
    protected void getView(Bundle savedInstanceState) {

        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bar));

        iv_back = findViewById(R.id.iv_back);
        map_view = findViewById(R.id.map_view);
        // The saved bundle lets the map restore what onSaveInstanceState wrote, and this call has
        // to come before init asks the view for its AMap.
        map_view.onCreate(savedInstanceState);//必须调用 create

        tv_intent = findViewById(R.id.tv_intent);
        ll_order_store = findViewById(R.id.ll_order_store);
        tv_reserve = findViewById(R.id.tv_reserve);
        iv_order_timely = findViewById(R.id.iv_order_timely);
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

        tv_get_order_time = findViewById(R.id.tv_get_order_time);

        sv_map = findViewById(R.id.sv_map);
        lv_order = findViewById(R.id.lv_order);

        rl_gift = findViewById(R.id.rl_gift);
        tv_gift_name = findViewById(R.id.tv_gift_name);
        tv_gift_value = findViewById(R.id.tv_gift_value);
    }


    @Override
    protected void setListener() {
        listEntity = new ArrayList<>();
        // Opened here because setData reads from it straight away.
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        lv_order.setDividerHeight(0);
        tv_intent.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_store_address.setOnClickListener(this);
        tv_client_address.setOnClickListener(this);
        iv_store_phone.setOnClickListener(this);
        iv_client_phone.setOnClickListener(this);
    }

    @Override
    protected void setData(boolean savedInstanceState) {
        mPresenter = new NorOrderDetailActivityPresenter(this, this);

        String id = getIntent().getStringExtra("id");
        String token = kv.decodeString("token", "");
        String userId = kv.decodeString("id", "");
        String userType = kv.decodeString("openid", "");
        // Fills the shared static registration id from the stored device id only when it has not
        // been set yet.
        if (MainActivity.registrationID == null) {
            MainActivity.registrationID = kv.decodeString(Constant.devId, "");
        }
        //状态，当前处于哪个状态
        if (!TextUtils.isEmpty(getIntent().getStringExtra("status"))) {
            // A non-empty extra must be a decimal integer such as "3"; any other text makes
            // valueOf throw here.
            orderStatus = Integer.valueOf(getIntent().getStringExtra("status"));
        }
        // The adapter is attached before the request so the list already has an adapter when data
        // arrives.
        adapter = new FoodAdapter(this, listEntity);
        lv_order.setAdapter(adapter);
        // Runs before the request so aMap and mRouteSearch exist by the time setOrderMessage
        // reaches setMap.
        init();
        mPresenter.getOrderMessage(token, id, userId, userType);
    }

    /**
     * 初始化
     */
    private void init() {
        // Fetches the map object lazily, so a second init call reuses the same instance.
        if (aMap == null) {//初始化地图
            aMap = map_view.getMap();
        }
        registerListener();
        // This activity is the route listener; of the four search callbacks, only the riding one
        // does any work.
        mRouteSearch = new RouteSearch(this);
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

    /**
     * 在地图上添加起点和终点标记
     */
    private void setfromandtoMarker() {
        // Marks the store with icon_start and the customer with icon_end; onRideRouteSearched
        // clears the map before drawing, so these markers only last until the search returns.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_end)));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the bundle so the MapView can save its own state alongside the activity's.
        map_view.onSaveInstanceState(outState);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showDataInfo(HttpModel baseBean) {
        // getResult carries the raw JSON string that setOrderDetail parses.
        setOrderDetail(baseBean.getResult());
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
    public void setPresenter(DataContract.Presenter presenter) {

    }

    /**
     * 根据起点终点设置地图上的标识
     *
     * @param slat
     * @param slon
     * @param elat
     * @param elon
     */
    private void setMap(double slat, double slon, double elat, double elon) {
        mStartPoint = new LatLonPoint(slat, slon);
        mEndPoint = new LatLonPoint(elat, elon);
        setfromandtoMarker();
        if (mStartPoint == null) {
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // The query covers only the two stored points with mode 0; the result arrives later
        // through onRideRouteSearched.
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
        mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_intent:
                if (entity == null) {
                    return;
                }
                // Type "4" orders skip navigation, matching the controls that setOrderMessage
                // hides for them.
                if ("4".equals(entity.getOrdertype())) {
                    return;
                }
                intentMap();
                break;
            case R.id.tv_store_address: {
                if (entity == null) {
                    return;
                }
                if ("4".equals(entity.getOrdertype())) {
                    return;
                }
                // Start is the app-wide current position from MyApplication, end is the store; an
                // unparsable coordinate string shows an error toast and aborts before any activity
                // is started.
                Intent intent = new Intent(this, RouteSearchActivity.class);
                intent.putExtra("start_lat", MyApplication.lat);
                intent.putExtra("start_lng", MyApplication.lng);
                try {
                    intent.putExtra("end_lat", Double.parseDouble(entity.getSendlat()));
                    intent.putExtra("end_lng", Double.parseDouble(entity.getSendlng()));
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(NorOrderDetailActivity.this, "请求出错");
                    return;
                }
                startActivity(intent);
                break;
            }
            case R.id.iv_store_phone://商家电话
                if (entity == null) {
                    return;
                }
                // Kept in the field so onRequestPermissionsResult can dial the same number once
                // permission is granted.
                callPhoneNumber = entity.getSendphone().trim();
                call(entity.getSendphone().trim());
                break;
            case R.id.tv_client_address: {
                if (entity == null) {
                    return;
                }
                if ("4".equals(entity.getOrdertype())) {
                    return;
                }
                Intent intent = new Intent(this, RouteSearchActivity.class);
                intent.putExtra("start_lat", MyApplication.lat);
                intent.putExtra("start_lng", MyApplication.lng);
                try {
                    // Same flow as the store address, but the destination is the customer
                    // coordinates.
                    intent.putExtra("end_lat", Double.parseDouble(entity.getGetlat()));
                    intent.putExtra("end_lng", Double.parseDouble(entity.getGetlng()));
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(NorOrderDetailActivity.this, "请求出错");
                    return;
                }
                startActivity(intent);
                break;
            }
            case R.id.iv_client_phone://客户电话
                if (entity == null) {
                    return;
                }
                callPhoneNumber = entity.getGetphone().trim();
                call(entity.getGetphone().trim());
                break;
        }
    }

    /**
     * Requires at least one of the two map apps; example: with status 3 and only AMap installed,
     * goToBaiDuMap falls through to goToGaoDeMap with the customer address and coordinates. Parse
     * errors and any exception thrown while starting the other app are caught here and shown as an
     * error toast.
     */
    public void intentMap() {
        if (entity == null) {
            return;
        }
        try {
            if (!isInstalled("com.autonavi.minimap") && !isInstalled("com.baidu.BaiduMap")) {
                ToastUtils.showToast(NorOrderDetailActivity.this, "请先安装高德地图客户端或百度地图客户端");
                return;
            }
            if (orderStatus == 2) {
                goToBaiDuMap(entity.getSendadress(), Double.valueOf(entity.getSendlat()), Double.valueOf(entity.getSendlng()));
            } else if (orderStatus == 3) {
                goToBaiDuMap(entity.getGetadress(), Double.valueOf(entity.getGetlat()), Double.valueOf(entity.getGetlng()));
            } else {
                ToastUtils.showToast(NorOrderDetailActivity.this, "订单已完成");
            }
        } catch (Exception e) {
            ToastUtils.showToast(NorOrderDetailActivity.this, "请求出错");
        }
    }

    /**
     * 跳转百度导航
     *
     * @param adress
     * @param destinationlatitude
     * @param destinationlongitude
     */
    private void goToBaiDuMap(String adress, double destinationlatitude, double destinationlongitude) {
        // Baidu is tried first; when it is missing, AMap is used, and intentMap has already
        // checked that at least one of the two is installed.
        if (!isInstalled("com.baidu.BaiduMap")) {
            goToGaoDeMap(adress, destinationlatitude, destinationlongitude);
            return;
        }
        // The destination passes through gaoDeToBaidu before going into the baidumap URI, while
        // the AMap path uses the raw values.
        double[] bd09 = gaoDeToBaidu(destinationlatitude, destinationlongitude);
        Intent intent = new Intent();
        StringBuffer stringBuffer = new StringBuffer();
        // Builds a riding direction request: destination as latlng:lat,lng with a name label, and
        // this app's package as the src value.
        stringBuffer.append("baidumap://map/direction?destination=latlng:").append(bd09[0]).append(",").append(bd09[1]).append("|name:").append(adress).append("&mode=riding&src=").append(getPackageName());
        intent.setData(Uri.parse(stringBuffer.toString()));
        // No package is set, so the baidumap scheme decides which app opens; if none resolves, the
        // exception is caught in intentMap.
        startActivity(intent);
    }

    /**
     * 跳转高德地图
     *
     * @param adressData
     * @param destinationlatitude
     * @param destinationlongitude
     */
    private void goToGaoDeMap(String adressData, double destinationlatitude, double destinationlongitude) {
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.showToast(NorOrderDetailActivity.this, "请先安装高德地图客户端");
            return;
        }
        // Only destination fields are filled; dev, style, t and rideType are fixed values sent on
        // every request.
        StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/?sourceApplication=").append("跑腿端").append("&dlat=").append(destinationlatitude).append("&dlon=").append(destinationlongitude).append("&dname=" + adressData).append("&dev=").append(0).append("&style=").append(2).append("&t=3").append("&rideType=elebike");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // Limits the intent to the AMap app so no chooser or other handler is involved.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private boolean isInstalled(String packageName) {
        // Scans the full installed-package list on every call; one navigation tap can trigger up
        // to three scans across intentMap and the two goTo methods. On Android 11 and later the
        // list holds only packages visible to this app.
        PackageManager manager = getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        if (null == pkgList) {
            return false;
        }
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pI = pkgList.get(i);
            if (pI.packageName.equals(packageName))
                return true;
        }
        return false;
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        // Clears the map before checking the result, so a failed search leaves it without the
        // start and end markers.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mRideRouteResult = result;
                    // Only the first returned path is drawn.
                    final RidePath ridePath = mRideRouteResult.getPaths().get(0);

                    if (ridePath == null) {
                        return;
                    }
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());
                    // Removes any previous drawing of this overlay, then adds the route and moves
                    // the camera so the whole route fits on screen.
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                } else if (result != null) {
                    List<RidePath> paths = result.getPaths();
                }
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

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

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    protected void onPause() {
        // The MapView gets the same pause, resume and destroy calls as the activity.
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
     * 设置订单详情
     *
     * @param strurl
     */
    private void setOrderDetail(String strurl) {
        // Expects an object whose "code" is "1" for success (with "data"), "2" to force a new
        // login, and anything else with an "info" message to toast. Any exception, including
        // missing keys, Gson errors and coordinate parse failures thrown from setOrderMessage,
        // ends in the generic failure toast, possibly after some views were already filled.
        try {
            if (!TextUtils.isEmpty(strurl)) {
                JSONObject jsonObject = new JSONObject(strurl);
                if (jsonObject.getString("code").equals("1")) {
                    Gson gson = new Gson();
                    // "data" is read as text and parsed again, then handed to Gson as a string.
                    final JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                    entity = gson.fromJson(jsonObject2.toString(), new TypeToken<OrderDetailEntity>() {
                    }.getType());
                    // A goods_count of "0" skips the orderlist field, leaving listEntity as it was
                    // before.
                    if (!entity.getGoods_count().equals("0")) {
                        // orderlist is read as text, parsed into a JSONArray and turned back into
                        // a string so Gson can map it to FoodSEntity objects.
                        listEntity = gson.fromJson(new JSONArray(jsonObject2.getString("orderlist")).toString(), new TypeToken<List<FoodSEntity>>() {
                        }.getType());
                    }
                    setOrderMessage(entity, listEntity);
                } else if (jsonObject.getString("code").equals("2")) {
                    ReLogin();
                } else {
                    Toast.makeText(this, jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this, getResources().getString(R.string.getinfofail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置订单的详细数据
     */
    public void setOrderMessage(OrderDetailEntity entity, List<FoodSEntity> listEntity) {
        // is_reserve 0 means immediate delivery: the first row shows the creation time and the
        // second shows immediate delivery. Any other value swaps the rows and turns the first row
        // red, showing waimai_time as the delivery time.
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
        tv_distribution_time.setText(entity.getEstime() + "送达");
        tv_order_number.setText("取货号:" + entity.getS_number());
        tv_store_name.setText(entity.getSendname());
        // Distances arrive as text and are shown with "KM" appended.
        tv_store_distance.setText(entity.getSenddis() + "KM");
        tv_store_address.setText(entity.getSendadress());

        tv_client_name.setText(entity.getGetname());
        tv_client_address.setText(entity.getGetadress());
        tv_client_distance.setText(entity.getGetdis() + "KM");

        if (!TextUtils.isEmpty(entity.getRemark())) {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("备注:" + entity.getRemark());
        } else {
            tv_remark.setVisibility(View.GONE);
        }
        //如果下单时间为空的话则不显示
        if (!TextUtils.isEmpty(entity.getGettime())) {
            // When gettime is empty, the view keeps its layout text.
            tv_get_order_time.setText(entity.getGettime());
        }
        tv_order_quantity.setText(entity.getGoods_count() + "件商品");

        tv_delivery_fee.setText("配送费￥" + entity.getMoney());
        tv_order_id.setText(entity.getOrderstatus());
        //这里还要判断是否有商品
        if (!entity.getGoods_count().equals("0")) {
            adapter.setEntity(listEntity);
        } else {
            // With no goods, the whole store and goods block is hidden instead of showing an empty
            // list.
            ll_order_store.setVisibility(View.GONE);
        }

        // The delivery fee is visible only when is_profit is exactly "1".
        if ("1".equals(entity.getIs_profit())) {
            tv_delivery_fee.setVisibility(View.VISIBLE);
        } else {
            tv_delivery_fee.setVisibility(View.GONE);
        }
        // Posted so the scroll reset runs after the list has been laid out, since filling the list
        // can move the ScrollView off its top.
        lv_order.post(new Runnable() {
            @Override
            public void run() {
                sv_map.scrollTo(0, 0);
            }
        });
        if ("4".equals(entity.getOrdertype())) {
            iv_client_phone.setVisibility(View.GONE);
            iv_store_phone.setVisibility(View.GONE);
            tv_intent.setVisibility(View.GONE);
        }

        // The gift row becomes visible only for a non-empty gift; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(entity.getGift())) {
            rl_gift.setVisibility(View.VISIBLE);
            tv_gift_value.setText(entity.getGift());
        }

        // Runs last, after all text is set, so a coordinate parse failure leaves the text in place
        // and lands in setOrderDetail's catch.
        setMap(Double.parseDouble(entity.getSendlat()), Double.parseDouble(entity.getSendlng()), Double.parseDouble(entity.getGetlat()), Double.parseDouble(entity.getGetlng()));
    }

    /**
     * When the check passes, ACTION_DIAL opens the dialer with the number filled in; otherwise the
     * permission is requested, and the number saved in callPhoneNumber is used again after the
     * result.
     */
    private void call(String phoneNumber) {
        if (PermissionUtils.hasExternalStoragePermission(this, Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            //申请权限
            checkReadPermission(callPhonePermission, REQUEST_CALL_PERMISSION);
        }
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts the request,
     * and the answer comes back in onRequestPermissionsResult under the given request code.
     */
    public boolean checkReadPermission(String permissionType, int type) {
        boolean isGranted = true;
        if (ContextCompat.checkSelfPermission(this, permissionType) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permissionType}, type);
            isGranted = false;
        }
        return isGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case REQUEST_CALL_PERMISSION:
                // Only a non-empty result whose first entry is denied shows the hint; a cancelled
                // request delivers empty arrays, which takes the else branch and calls call again
                // with the saved number.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    call(callPhoneNumber);
                }
                break;
        }
    }

    /**
     * 高德转百度
     *
     * @param gg_lat 纬度
     * @param gg_lon 经度
     * @return
     */
    private double[] gaoDeToBaidu(double gg_lat, double gg_lon) {
        // Shifts the point in polar form: the radius gets a small sine term, the angle a small
        // cosine term, then fixed offsets are added. Example: input (0, 0) gives z = 0 and theta =
        // 0.000003, so the result is (0.0065, 0.006).
        double[] bd_lat_lon = new double[2];
        double x = gg_lat, y = gg_lon;
        // 52.35987755982988 = PI * 3000 / 180
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }
}
