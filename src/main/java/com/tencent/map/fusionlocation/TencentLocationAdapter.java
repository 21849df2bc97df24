/*
 * Exposes one process-wide adapter over the fusion location manager and the route matcher.
 * Lifecycle work on the manager is turned into messages and run one at a time on a private
 * "LocationService" HandlerThread: starting and stopping location, direction, low power, status
 * data and network use. Route-matching, guide-area and signal calls run directly on the caller's
 * thread, most of them under the static sLock. Fixes from the manager pass through
 * mLocationListener into commonLocation, a bounded queue of recent fixes, the route matcher and
 * the registered observers. getInstance or init must run first so the static context and manager
 * exist, and destroyAdapter undoes this.
 */
package com.tencent.map.fusionlocation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.location.ocs.HandlerUtils;
import app.location.ocs.HttpRequestMonitor;
import app.location.ocs.Logger;
import app.location.ocs.HttpRequestStatusListener;
import app.location.ocs.HotFixManager;
import app.location.ocs.PermissionObservable;
import app.location.ocs.AppContextHolder;
import app.location.ocs.CachedLocationPack;
import app.location.ocs.LocationInfo;
import app.location.ocs.DownloadParams;
import app.location.ocs.GeoUtils;
import app.location.ocs.GeoLocationObservable;
import app.location.ocs.DirectionObservable;
import app.location.ocs.PreferenceUtils;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.map.fusionlocation.model.TencentFusionLocHandler;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.model.TencentLocationPermission;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.fusionlocation.observer.TencentLocationDirectionObserver;
import com.tencent.map.fusionlocation.observer.TencentLocationPermissionObserver;
import com.tencent.map.geolocation.LongConnUpstreamListener;
import com.tencent.map.geolocation.TencentDirectionListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.map.geolocation.TencentNaviDirectionListener;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.geolocation.npd.NpdDownloadMgr;
import com.tencent.map.geolocation.routematch.TencentRouteMatcher;
import com.tencent.map.geolocation.routematch.TxFlpManager;
import com.tencent.map.geolocation.routematch.api.MapMatchFeedbackObserver;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener_10hz;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.bean.init.LocationPreference;
import com.tencent.map.geolocation.routematch.bean.init.RouteMatchConfig;
import com.tencent.map.geolocation.routematch.jni.RmJni;
import com.tencent.map.geolocation.util.GnssStatusAnalysis;
import com.tencent.moduleSDK.impl.ModuleSdkManager;
import com.tencent.pangu.mapbase.GreenTravelRoutePlan;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideLineInfo;
import com.tencent.pangu.plog.LoggerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

/**
 * The manager, request, listener, context and singleton are static, so they outlive any one
 * adapter. Because isLocManagerInit is never cleared in this class, an adapter created after
 * destroyAdapter reuses the manager fetched by the first one.
 */
public class TencentLocationAdapter {

    private static final String TAG = "TencentLocationAdapter";
    private static final String TAG_CORE = "LocAdp";

    public static final int LOCLOGTYPE_NONE = -1;
    public static final int LOCLOGTYPE_TXLOC = 0;
    public static final int LOCLOGTYPE_VDR = 1;
    @Deprecated
    public static final int LOCLOGTYPE_VPS = 2;

    public static final int PLATFORM_PHONE = 0;
    public static final int PLATFORM_AUTO = 1;
    /**
     * These are the only id types setDeviceId accepts. Any other first element in the pair makes
     * it throw IllegalArgumentException.
     */
    public static final String TYPE_QIMEI = "qImei";
    public static final String TYPE_OAID = "oaId";
    public static final String TYPE_OPENID = "openId";

    /**
     * 内部消息定义
     */
    private static final int MSG_START_LOCATION = 1;                // 启动定位
    private static final int MSG_START_INDOOR_LOCATION = 2;          // 启动室内定位
    private static final int MSG_STOP_LOCATION = 3;                  // 停止定位
    private static final int MSG_STOP_INDOOR_LOCATION = 4;           // 停止室内定位
    private static final int MSG_START_DIRECTION_PROVIDER = 5;      // 开始监听方向
    private static final int MSG_STOP_DIRECTION_PROVIDER = 6;       // 停止方向监听
    private static final int MSG_STOP_LOW_POWER = 7;                // 关掉省电
    private static final int MSG_START_LOW_POWER = 8;               // 启动省电
    private static final int MSG_SET_STATUS_DATA = 9;               // 设置用户属性
    private static final int MSG_DESTROY_LOCATION_THREAD = 12;      // 关闭线程
    private static final int MSG_REQUEST_NAVI_DIRECTION = 13;       // 注册导航方向监听
    private static final int MSG_REMOVE_NAVI_DIRECTION = 14;        // 移除导航方向监听
    private static final int MSG_SET_PHONE_NUM = 15;                // 设置手机号
    private static final int MSG_START_ORIGIN_DIRECTION = 16;       // 注册原始方向
    private static final int MSG_STOP_ORIGIN_DIRECTION = 17;        // 去掉原始方向
    private static final int MSG_AUDIO_DATA = 18;                   // 设置音频数据
    private static final int MSG_LOCATIONMANAGER_USE_NET = 19;      // 设置是否使用网络
    private static final int MSG_LOCATION_HTTP_REQUEST_MONITER = 20; // http请求状态回调
    private static final int MSG_LOCATION_ADAPTER_INITED = 22; //LocationAdapter加载时调用
    private static final int MSG_LOCATION_ADAPTER_DESTROYED = 23; //LocationAdapter释放时调用
    private static final int MSG_INIT_INNER_STATUS_PROVIDER = 24;        // 设置内部状态回调
    private static final int MSG_SET_LOCATION_SCENE = 25;           // 设置定位场景回调
    /**
     * Posted once, from the constructor. Its case calls txFusionSDKGuranteed with the static
     * application context.
     */
    private static final int MSG_MAKE_SURE_GUARANTED = 26;

    /**
     * When the queue is full, the listener polls the oldest entry before offering, so at most the
     * 70 newest accepted fixes are kept. getCachedLocation and the fallback path of
     * getCachedLocationStream read this queue.
     */
    private static final int QUEUE_CAPACITY = 70; // 缓冲队列大小，最新缓存的70的点

    /**
     * Replaced on every onStatusUpdate with the reported name, status and description plus the
     * wall-clock time the callback arrived.
     */
    private TencentLocationPermission privilegeResult;

    /**
     * Each startListenerDirection call creates a new provider. The handler reads this field when
     * the message is processed, so a queued start always registers the newest provider.
     */
    private TencentDirectionProvider mDirectionProvider;

    private PermissionObservable mPermissionObservable;             // 观察者
    private GeoLocationObservable mGeoLocationObservable;           // 观察者
    private DirectionObservable mDirectionObservable;               // 观察者
    /**
     * Written by onLocationChanged on the manager's callback thread and by setLocationSignal under
     * sLock. The listener also uses it as the previous fix when deciding whether to queue a new
     * one.
     */
    private TencentGeoLocation commonLocation;                      // 普通定位缓存

    /**
     * Assigned only by initLocationManager. Most public methods dereference it without a null
     * check, so they require getInstance to have run first.
     */
    private static TencentLocationManager mLocationManager;         // 融合定位SDK类
    /**
     * startCommonLocation replaces this when given a non-null request, and always forces request
     * level 3 on whatever request it sends. setQqNum also writes into it.
     */
    private static TencentLocationRequest locationRequest;          // 融合定位请求参数
    /**
     * initListeners replaces it in each constructor with a listener bound to that adapter. The
     * start and stop messages pass this same object, so removeUpdates unregisters what
     * requestLocationUpdates registered.
     */
    private static TencentLocationListener mLocationListener;       // 回调接口

    /**
     * destroyLocationServiceThread sets this to null. Callers null-check it or copy it to a local,
     * and a message is simply not sent while it is null.
     */
    private Handler mHandler;                                       // 定位线程的消息处理
    private HandlerThread mThread;                                  // 子线程
    private LinkedBlockingQueue<TencentGeoLocation> mLinkedQueue;   // 结果队列

    private static Context mContext;                                // 上下文，静态，全局单例
    private static TencentLocationAdapter sInstance;                 // 单例引用

    /**
     * These flags are read and written on caller threads and record what was requested. A start
     * while already running posts nothing, and a stop while stopped posts nothing.
     */
    private boolean commonLocationIsRunning = false;                // 普通定位服务状态
    private boolean indoorLocationIsRunning = false;                // 室内定位状态
    private boolean isZeroNetwork = false;                               // 不走网络的外层开关
    /**
     * A single monitor shared by the static helpers and by the instance route-matching and signal
     * calls. Calls that take it cannot interleave with each other.
     */
    private static volatile byte[] sLock = new byte[]{};           // 锁

    /**
     * While true, onLocationChanged ignores the manager's fix and builds one from the route
     * matcher's last match origin instead.
     */
    private boolean mIsInSimulating = false;                        // 是否在模拟轨迹中

    private static volatile boolean isPosStoped = true;
    /**
     * Makes initLocationManager fetch the manager only once per process. Nothing in this class
     * sets it back to false.
     */
    private static volatile boolean isLocManagerInit = false;       // 融合定位是否已初始化
    /**
     * Static, so it is shared by all adapters. The location thread reads it each time it handles
     * an HTTP status message.
     */
    private static LocationHttpRequestListener locationHttpRequestListener = null;      // 监听

    /**
     * 构造函数
     */
    private TencentLocationAdapter(Pair<String, String> deviceId) {
        // The callback reads mHandler each time it fires, not when it is registered. Each
        // request's url, timings, size and success flag are wrapped in a model and forwarded to
        // the current location thread.
        HttpRequestMonitor.addListener(new HttpRequestStatusListener() {
            @Override
            public void onHttpRequestStatusDataChanged(String url, long startTime, long endTime, long fileSize, long networkTime, boolean isSucceed) {
                HandlerUtils.send(mHandler, MSG_LOCATION_HTTP_REQUEST_MONITER, 0, 0, 
                        new LocationHttpRequestListener.HttpRequestModel(url, startTime, endTime, fileSize, networkTime, isSucceed));
            }
        });
        // The observables live until destroyAdapter nulls them. After that, the add and delete
        // observer methods return false and the listener callbacks skip notifying.
        mPermissionObservable = new PermissionObservable();
        mGeoLocationObservable = new GeoLocationObservable();
        mDirectionObservable = new DirectionObservable();
        // Default request: interval 1000 and request level 3. startCommonLocation uses it when
        // called with a null request.
        locationRequest = TencentLocationRequest.create().setInterval(1000).setRequestLevel(3);

        // 创建异步处理消息的handler
        mThread = new HandlerThread("LocationService");
        // The thread must be started before getLooper is called. On a thread that is not alive,
        // getLooper returns null, and the Handler constructor cannot take a null looper.
        mThread.start();
        mLinkedQueue = new LinkedBlockingQueue<TencentGeoLocation>(QUEUE_CAPACITY);
        // Every message below runs on this single looper, so manager registrations and
        // unregistrations execute in the order they were posted.
        mHandler = new Handler(mThread.getLooper()) {
            // Dispatches on msg.what, and codes without a case do nothing. Every case runs inside
            // handleMessage's catch.
            public void handleInnerMessage(Message msg) {
                switch (msg.what) {
                    // Resets run in this order: extra keys, route matcher, manager, and only then
                    // the thread quits. The HandlerThread arrives in msg.obj because the fields
                    // were already nulled by the caller. quitSafely still handles messages that
                    // were already due.
                    case MSG_DESTROY_LOCATION_THREAD:
                        TencentExtraKeys.resetIExtraKeys();
                        TencentRouteMatcher.getInstance().resetIRouteMatch();
                        mLocationManager.resetIlocationManager();
                        destroyThread((HandlerThread) msg.obj);
                        break;
                    // arg1 is the type from startCommonLocation, which the one-argument overload
                    // sets to 0. The hot-fix patch is loaded right after the request, on this same
                    // thread.
                    case MSG_START_LOCATION:
                            mLocationManager.requestLocationUpdates((TencentLocationRequest) msg.obj, mLocationListener, msg.arg1);
                            // 加载补丁
                            HotFixManager.getInstance(mContext).load();
                        break;
                    // Removes the same listener object that the start message registered, then
                    // tells the module SDK that location has stopped.
                    case MSG_STOP_LOCATION:
                            mLocationManager.removeUpdates(mLocationListener);
                        ModuleSdkManager.getInstance(mContext).onLocationStopped();
                        break;
                    case MSG_START_INDOOR_LOCATION:
                        mLocationManager.startIndoorLocation();
                        break;
                    case MSG_STOP_INDOOR_LOCATION:
                            mLocationManager.stopIndoorLocation();
                        break;
                    // arg1 is the angle filter multiplied by 100, as sent by
                    // startListenerDirection, and a negative value falls back to 5. For example, a
                    // filter of 2.5 is sent as 250 and divided back to 2.5, while -1 is sent as
                    // -100 and becomes 5.
                    case MSG_START_DIRECTION_PROVIDER:
                        if (mDirectionProvider != null) {
                            double angleFilter = 0;
                            if (msg.arg1 >= 0) {
                                angleFilter = msg.arg1 / 100.0;
                            } else {
                                angleFilter = 5;
                            }
                            // The observable is attached to the provider before the provider is
                            // registered with the manager, so the first update already has
                            // observers to reach.
                            mDirectionProvider.setDirectionObservable(mDirectionObservable);
                            mDirectionProvider.setAngleFilter(angleFilter);
                            mLocationManager.requestDirectionUpdate(mDirectionProvider);
                        }
                        break;
                    // Unregisters from the manager first, then detaches the observable.
                    // mDirectionProvider itself is kept, so changeDirectionFilter still reaches
                    // it.
                    case MSG_STOP_DIRECTION_PROVIDER:
                        if (mDirectionProvider != null) {
                            mLocationManager.removeDirectionUpdate(mDirectionProvider);
                            mDirectionProvider.removeDirectionObservable();
                        }
                        break;
                    // Both low-power cases tolerate a null manager and report their own failures
                    // as crashes. The other cases rely on the catch in handleMessage.
                    case MSG_STOP_LOW_POWER:
                        try {
                            if (mLocationManager != null) {
                                mLocationManager.recoverWifiScanInterval();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ModuleSdkManager.getCrashReporter().reportCrash(e, true, "CATCHCRASH");
                        }
                        break;
                    case MSG_START_LOW_POWER:
                        try {
                            if (mLocationManager != null) {
                                mLocationManager.lowerWifiScanInterval();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ModuleSdkManager.getCrashReporter().reportCrash(e, true, "CATCHCRASH");
                        }
                        break;
                    // The key and value come from the Bundle built by setStatusData, which has
                    // already dropped calls with a null key or value.
                    case MSG_SET_STATUS_DATA:
                        Bundle bundle = msg.getData();
                        String key = bundle.getString("statusKey");
                        String value = bundle.getString("statusValue");
                            mLocationManager.setStatusData(key, value);
                        break;
                    case MSG_REQUEST_NAVI_DIRECTION:
                        TencentNaviDirectionListener l = (TencentNaviDirectionListener) msg.obj;
                            mLocationManager.requestNaviDirectionUpdate(l);
                        break;
                    case MSG_REMOVE_NAVI_DIRECTION:
                        TencentNaviDirectionListener listener = (TencentNaviDirectionListener) msg.obj;
                            mLocationManager.removeNaviDirectionUpdate(listener);
                        break;
                    case MSG_SET_PHONE_NUM:
                        String phoneNum = (String) msg.obj;
                        mLocationManager.setUserPhoneNumber(phoneNum);
                        break;
                    case MSG_START_ORIGIN_DIRECTION:
                        TencentDirectionListener ll = (TencentDirectionListener) msg.obj;
                        if (ll != null) {
                            mLocationManager.requestDirectionUpdate(ll);
                        }
                        break;
                    case MSG_STOP_ORIGIN_DIRECTION:
                        TencentDirectionListener tl = (TencentDirectionListener) msg.obj;
                        if (tl != null) {
                            mLocationManager.removeDirectionUpdate(tl);
                        }
                        break;
                    // arg1 carries the bluetooth status and obj the audio bytes. setAudioData only
                    // posts non-null data with a non-zero status.
                    case MSG_AUDIO_DATA:
                        int blueToothstatus = msg.arg1;
                        byte[] data = (byte[])msg.obj;
                        mLocationManager.setAudioData(data,blueToothstatus);
                        break;
                    // An arg1 of 1 turns Npd network use on, and any other value turns it off.
                    // setZeroNetwork sends 0 when network use is forbidden.
                    case MSG_LOCATIONMANAGER_USE_NET:
                        if (msg.arg1 == 1) {
                            mLocationManager.setIfNpdUseNetwork(true);
                        } else {
                            mLocationManager.setIfNpdUseNetwork(false);
                        }
                        break;
                    // The static listener is read at handling time, so setting it to null stops
                    // later deliveries. Exceptions thrown by the listener are logged and
                    // swallowed.
                    case MSG_LOCATION_HTTP_REQUEST_MONITER:
                        try {
                            if (null != locationHttpRequestListener) {
                                LocationHttpRequestListener.HttpRequestModel Model = (LocationHttpRequestListener.HttpRequestModel) msg.obj;
                                locationHttpRequestListener.onHttpRequestStatusDataChanged(Model);
                            }
                        } catch (Throwable e) {
                            Logger.e(TAG, "", e);
                        }
                        break;
                    //初始化融合定位Adapter
                    case MSG_LOCATION_ADAPTER_INITED:
                        mLocationManager.onLocationAdapterInited();
                        break;
                    //销毁融合定位Adapter
                    case MSG_LOCATION_ADAPTER_DESTROYED:
                        mLocationManager.onLocationAdapterDestroyed();
                        break;
                    // Both the inner status callback and the scene listener are given this
                    // handler's looper, which belongs to the location thread.
                    case MSG_INIT_INNER_STATUS_PROVIDER:
                        mLocationManager.setInnerStatusCallback(getLooper());
                        break;
                    case MSG_SET_LOCATION_SCENE:
                        mLocationManager.setLocationSceneListener((TencentLocationSceneListener) msg.obj, getLooper());
                        break;
                    case MSG_MAKE_SURE_GUARANTED:
                        mLocationManager.txFusionSDKGuranteed(mContext);
                        break;
                }
            }

            // A plain Handler's super.handleMessage does nothing. The try turns any Throwable from
            // a case into a crash report, so one failing message does not end the location thread.
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                try {
                    handleInnerMessage(msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ModuleSdkManager.getCrashReporter().reportCrash(e, true, "CATCHCRASH");
                }
            }
        };

        // The order matters: the manager must exist before the direct init call and before
        // initListeners. The three messages posted next queue up and run after construction, in
        // the order they were sent.
        initLocationManager(mContext, deviceId);
        mLocationManager.onLocationAdapterInitedDirect();
        initListeners();
        // The init notice, the inner status setup and the guarantee call all run on the location
        // thread, in that order.
        HandlerUtils.send(mHandler, MSG_LOCATION_ADAPTER_INITED, 0, 0, null);

        HandlerUtils.send(mHandler, MSG_INIT_INNER_STATUS_PROVIDER, 0, 0, null);

        HandlerUtils.send(mHandler, MSG_MAKE_SURE_GUARANTED, 0, 0, null);
    }


    /**
     * 通知其他线程销毁
     */
    private void destroyLocationServiceThread() {
        // The thread travels in msg.obj so that the handler can quit the thread it is running on
        // even after the fields below are nulled. Nulling the fields at once makes later sends
        // from this adapter no-ops, while the destroy message still runs on the old looper.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(MSG_DESTROY_LOCATION_THREAD);
            msg.obj = mThread;
            mHandler.sendMessage(msg);
        }
        mHandler = null;
        mThread = null;
    }
    /**
     * 销毁线程
     */
    private void destroyThread(final HandlerThread thread) {
        // quitSafely lets messages that are already due finish first. Any exception is reported
        // rather than thrown out of the handler.
        if (thread != null) {
            try {
                thread.quitSafely();
            } catch (Exception e) {
                ModuleSdkManager.getCrashReporter().reportCrash(e, true, "CATCHCRASH");
            }
        }
    }

    /**
     * 打开回放模式
     * @param isReplay  true表示打开回放模式，false表示关闭回放模式
     */
    public static void enableReplayMode(boolean isReplay){
        // The call is logged through the manager first. Before initialization that log throws
        // inside the try, the exception is only printed, and the replay mode is left unchanged.
        synchronized (sLock) {
            try {
                mLocationManager.toCoreLog(TAG_CORE, "enableReplayMode," + isReplay);
                TencentExtraKeys.enableReplayMode(isReplay);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The class lock makes creation happen once. init stores the application context before the
     * private constructor runs, because the constructor needs mContext. Later calls ignore the
     * argument and return the existing adapter until destroyAdapter clears it.
     */
    public static synchronized TencentLocationAdapter getInstance(Context context) throws IllegalArgumentException {
        if (sInstance == null) {
            if (context == null || context.getApplicationContext() == null) {
                throw new IllegalArgumentException("context should not be null");
            }
            init(context.getApplicationContext());
            sInstance = new TencentLocationAdapter(null);
        }
        return sInstance;
    }

    /**
     * Works like the one-argument form but hands deviceId to the manager. The id only takes effect
     * on the call that creates the adapter, and only if the manager was not already initialized.
     */
    public static synchronized TencentLocationAdapter getInstance(Context context, Pair<String, String> deviceId) throws IllegalArgumentException {
        if (sInstance == null) {
            if (context == null || context.getApplicationContext() == null) {
                throw new IllegalArgumentException("context should not be null");
            }
            init(context.getApplicationContext());
            sInstance = new TencentLocationAdapter(deviceId);
        }
        return sInstance;
    }

    private String getListenerObjString(Object obj) {
        return (null == obj) ? "null" : (obj.getClass().getName() + "@" + Integer.toHexString(obj.hashCode()));
    }

    /**
     * 获取logger配置信息
     * @param objType   对象类型
     */
    public static LoggerConfig getLoggerConfig(int objType){
        synchronized (sLock) {
            return TencentExtraKeys.getLogerConfig(objType);
        }
    }

    /**
     * Keeps only the application context, so the static field never holds the caller's own
     * context. It also seeds TencentExtraKeys, which initLocationManager falls back to.
     */
    public static synchronized void init(@NonNull Context context) {
        mContext = context.getApplicationContext();
        TencentExtraKeys.setContext(mContext);
    }

    /**
     * Runs only once per process, under sLock. A null context falls back to the one already stored
     * in TencentExtraKeys, and if both are null it throws. The chosen context is written back to
     * TencentExtraKeys before the manager is fetched.
     */
    private static void initLocationManager(Context context, Pair<String, String> deviceId) {
        synchronized (sLock) {
            if (!isLocManagerInit) {
                Context tmpContext = TencentExtraKeys.getScontext();
                if (context == null && tmpContext == null) {
                    throw new NullPointerException("context is null, must invoke methods TencentLocationAdapter.getInstance or TencentLocationAdatper.init or TencentExtraKeys.setContext at first");
                } else {
                    context = (context == null) ? tmpContext : context;
                    TencentExtraKeys.setContext(context);
                    mLocationManager = TencentLocationManager.getInstance(context,deviceId);
                    isLocManagerInit = true;
                }
            }
        }
    }

    /**
     * 初始化logger对象
     */
    public static void initLogger(int objType, String tag, int level, int size) {
        synchronized (sLock) {
            TencentExtraKeys.initObjLogger(objType, tag, level, size);
        }
    }

    /**
     * 外部设置device 相关信息
     *
     * @param context
     *            上下文
     * @param deviceId
     *            id
     */
    public static void setDeviceId(Context context, Pair<String, String> deviceId) {
        // A null context or a null pair is ignored silently. An unknown type throws, and a known
        // type with an empty id returns without writing anything.
        if (context != null && deviceId != null) {
            String idType = deviceId.first;
            String id = deviceId.second;
            if (TYPE_QIMEI.equals(idType) || TYPE_OAID.equals(idType)|| TYPE_OPENID.equals(idType)) {
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                SharedPreferences prefs = PreferenceUtils.getPreferences();
                SharedPreferences.Editor editor = prefs.edit();
                // A qImei containing ';' is split. The first part goes to the 16 key and the
                // second to the 36 key, so "a;b;c" stores a and b and drops c. If the split gives
                // fewer than two parts, as "a;" does, no qImei key is written, but apply still
                // runs.
                if(idType.equals(TYPE_QIMEI) && id.contains(";")){
                    String[] splitId = id.split(";");
                    if(splitId != null && splitId.length > 1){
                        editor.putString("location_qimei_16", splitId[0]);
                        editor.putString("location_qimei_36", splitId[1]);
                        TencentLocationManager.setShoutuQimei(splitId[0]);
                    }
                } else if(idType.equals(TYPE_QIMEI)) {
                    editor.putString("location_qimei_16", id);
                    editor.putString("location_qimei_36", id);
                    TencentLocationManager.setShoutuQimei(id);
                } else if(idType.equals(TYPE_OPENID)){
                    editor.putString("location_openid", id);
                } else{
                    editor.putString("location_oaid",id);
                }
                // apply writes the preferences asynchronously. If an adapter exists, the id is
                // also sent to the manager as status data in the form type@id.
                editor.apply();
                TencentExtraKeys.setContext(context);
                TencentLocationAdapter instance = sInstance;
                if (instance != null) {
                    instance.setStatusData("setDeviceId", idType + "@" + id);
                }
            } else {
                throw new IllegalArgumentException("setDeviceID, type is illegal!");
            }
        }
    }

    /**
     * 设置模拟定位打开或关闭
     * @param enable
     */
    public static void setMockGpsEnable(boolean enable){
        // The filter flag is passed inverted: enable true turns the mock-location filter off, and
        // false turns it on.
        synchronized (sLock) {
            try {
                mLocationManager.toCoreLog(TAG_CORE, "setMockGpsEnable," + enable);
                TencentExtraKeys.enableMockLocationFilter(!enable);
            } catch (Throwable e) {
                e.printStackTrace();
                ModuleSdkManager.getCrashReporter().reportCrash(e, true, "CATCHCRASH");
            }
        }
    }

    /***
     * 提供wgs坐标系到gcj02坐标系的直接转换
     *
     * @param wgs84   输入的wgs坐标
     * @param gcj02   输出的gcj坐标
     * @return        转换结果，参数非法或出错时为false
     */
    public static boolean wgs84ToGcj02(double[] wgs84, double[] gcj02){
        // Both arrays must hold exactly two values, otherwise it returns false before converting.
        // The result is written into gcj02. Any Throwable is reported and also yields false.
        synchronized (sLock) {
            if (wgs84 == null || gcj02 == null || wgs84.length != 2 || gcj02.length != 2) {
                return false;
            }
            try {
                return TencentExtraKeys.wgs84ToGcj02(wgs84, gcj02);
            } catch (Throwable e) {
                e.printStackTrace();
                ModuleSdkManager.getCrashReporter().reportCrash(e, true, "CATCHCRASH");
                return false;
            }
        }
    }

    /**
     * 在指定目录下写入配置文件drconfig.dat，已存在且非空时不覆盖
     *
     * @param dirPath 配置目录
     * @return 是否写入成功
     */
    public static boolean writeConfigFile(String dirPath, double latitude, double longitude, double altitude, LocationPreference preference) {
        // A path that exists but is not a directory fails. Only the last directory level is
        // created, because mkdir is used rather than mkdirs, so a missing parent makes this return
        // false.
        File dir = new File(dirPath);
        if (dir.exists() && !dir.isDirectory()) {
            Log.w("POS", "directory invalid:" + dirPath);
            return false;
        }
        if (!dir.exists() && !dir.mkdir()) {
            Log.w("POS", "mkdir failed:" + dirPath);
            return false;
        }
        File configFile = new File(dirPath + "/drconfig.dat");
        // An existing non-empty drconfig.dat is left alone and the method returns false. An
        // existing empty file falls through and is written by RmJni.
        if (configFile.exists()) {
            long length = configFile.length();
            Log.w("POS", "Config already exists." + configFile + " len:" + length + " lastModified:" + configFile.lastModified());
            if (length > 0L) {
                Log.w("POS", "Config already exists:" + configFile);
                return false;
            }
        }
        boolean result = RmJni.writeConfigFile(dirPath, latitude, longitude, altitude, preference);
        Log.w("POS", "writeConfigFile:" + latitude + "," + longitude + " " + preference + " result:" + result);
        return result;
    }

    /**
     * 判断设备是否支持GPS
     */
    public static boolean isGpsExist() {
        // Reads the static context, so init or getInstance must have run first.
        return TencentLocationUtils.isSupportGps(mContext);
    }

    /***
     * 获取最近的结果
     */
    public TencentGeoLocation getLasTencentLocation() {
        // Returns whichever fix was written last, by onLocationChanged or by setLocationSignal. It
        // is null before the first fix and after destroyAdapter.
        return commonLocation;
    }

    /**
     * 开关热更新补丁包
     *
     * @param enable true 启用，false 禁用
     */
    public static void isHotFixPatchEnable(boolean enable) {
        HotFixManager.setPatchEnabled(enable);
    }

    /**
     * 是否是只授予了模糊定位权限
     *
     * @return 是否只授予了模糊定位权限，出错时为false
     */
    public boolean isCoarsePermission() {
        // Returns false when the manager is missing or the check throws, so false does not prove
        // that precise permission was granted.
        if (mLocationManager != null) {
            try {
                return mLocationManager.isCoarsePermission(mContext);
            } catch (Exception e) {
                Logger.e(TAG, "isCoarsePermission Error", e);
                return false;
            }
        }
        return false;
    }

    /***
     * 已无用，始终返回true
     */
    @Deprecated
    public boolean setMicroFlowMode(boolean frenquence) {
        return true;
    }

    /**
     * 获取缓存的定位结果
     */
    @Deprecated
    public List<TencentGeoLocation> getCachedLocation() {
        // Copies the queue, oldest first, into a new list, so callers never hold the live queue.
        // The copy is a snapshot and can miss a fix offered while it is being made.
        List<TencentGeoLocation> list = new ArrayList<TencentGeoLocation>(mLinkedQueue);
        return list;
    }

    /**
     * 获取缓存数据
     */
    public String getCachedLocationStream() {
        // Returns an empty string before the manager is initialized. The route matcher's stream is
        // preferred, and a stream is built from the local queue only when that returns null.
        synchronized (sLock) {
            if (!isLocManagerInit) {
                return "";
            }
            String res = TencentRouteMatcher.getInstance().getCachedLocationStream();
            if (res == null) {
                CachedLocationPack pack = new CachedLocationPack();
                List<TencentGeoLocation> list = getCachedLocation();
                ArrayList<LocationInfo> locations = new ArrayList<LocationInfo>();
                // Each queued fix is turned into integer units: accuracy times 1000, time in
                // seconds, speed in km/h and coordinates as degrees times 1e6, all truncated. For
                // example, latitude 39.9087654 becomes 39908765, and a speed of 10 m/s becomes 36.
                for (TencentGeoLocation location : list) {
                    TencentLocation tmpLocation = location.getLocation();
                    LocationInfo info = new LocationInfo();
                    info.setDeltaAngle((int) tmpLocation.getDeltaAngle());
                    info.setDeltaSpeed((int) tmpLocation.getDeltaSpeed());
                    info.setGpsAcc((int) (tmpLocation.getAccuracy() * 1000));
                    // A bearing at or below 0.000001 is stored as -1, so a heading of exactly 0
                    // cannot be told apart from having no heading.
                    info.setGpsDir((int) (tmpLocation.getBearing() <= 0.000001 ? -1 : tmpLocation.getBearing())); // gps提供的方向
                    info.setPhoneDir((int) (tmpLocation.getDirection() <= 0.000001 ? -1
                                    : tmpLocation.getBearing())); // 手机内部方向
                    // A negative GPS quality is clamped to 0. A missing motion gives motion 0 and
                    // confidence 0, and confidence is scaled by 100, so 0.5 becomes 50.
                    info.setGpsQuality(Math.max(tmpLocation.getGpsQuality(), 0));
                    info.setGpsTimestamp(tmpLocation.getTime() / 1000); // 时间戳，单位秒
                    info.setGpsSpeed((int) (tmpLocation.getSpeed() * 3.6)); // 速度，km/h
                    info.setIndoor(tmpLocation.getInOutStatus());
                    info.setLat((int) (tmpLocation.getLatitude() * 1E6));
                    info.setLon((int) (tmpLocation.getLongitude() * 1E6));
                    info.setMotion(tmpLocation.getMotion() == null ? 0 : tmpLocation.getMotion().getSubType());
                    info.setMainConfidence(tmpLocation.getMotion() == null ? 0 : (int) (tmpLocation.getMotion().getSubConfidence() * 100));
                    // 点的来源
                    info.setSrcType(
                            mapSourceForRoute(
                                    GeoUtils.getSourceType(tmpLocation.getSourceProvider())));
                    // The background flag comes from the current shared request, not from each
                    // fix, so every entry in one stream carries the same value.
                    info.setTriggerBackFlag(locationRequest.ismBackgroundMode() ? 1 : 0);//是否为后台点1是后台，0是前台
                    locations.add(info);
                }
                pack.locations = locations;
                // The pack is serialized with Jce, then encoded with Base64.DEFAULT, which inserts
                // line breaks into longer output.
                JceOutputStream jos = new JceOutputStream();
                pack.writeTo(jos);
                byte[] data = jos.toByteArray();
                // Base64编码
                return Base64.encodeToString(data, Base64.DEFAULT);
            } else {
                return res;
            }
        }
    }

    // 定位来源映射为路线使用的来源类型：-1 -> 0，0 -> 3，其余不变
    private int mapSourceForRoute(int source) {
        if (source == -1) {
            return 0;
        }
        if (source == 0) {
            return 3;
        }
        return source;
    }

    /**
     * 设置引导区域数据
     */
    public void setGuideArea(GuideAreaCenterLineData data) {
        // Null data is ignored. Otherwise the data goes unchanged to the route matcher.
        synchronized (sLock) {
            if (data != null) {
                TencentRouteMatcher.getInstance().setGuideArea(data);
            }
        }
    }

    /**
     * 设置车道线数据，车道为空时忽略
     *
     * @param info 车道线信息
     */
    public void setGuideLineInfo(GuideLineInfo info) {
        // The check runs before sLock is taken. Null info, or a null or empty lane list, is
        // dropped without reaching the route matcher.
        if (info != null && info.getGuideLineLanes() != null && !info.getGuideLineLanes().isEmpty()) {
            synchronized (sLock) {
                TencentRouteMatcher.getInstance().setGuideLineInfo(info);
            }
        }
    }

    /**
     * 退出引导区域时，下发一份几何信息为空的引导区域数据
     */
    public void exitGuideArea() {
        synchronized (sLock) {
            // 初始化数据
            GuideAreaCenterLineData data = new GuideAreaCenterLineData();
            // Exiting sends fixed route and area ids, area type 0, status -1 and empty centre-line
            // and lane-group lists. These go through the same setGuideArea path as real data.
            data.setRouteId("87654321");
            data.setGuideAreaId("12345678");
            data.setGuideAreaType(0);
            data.setStatus(-1);
            data.setCenterLine(new ArrayList<>());
            data.setLaneGroupMap(new ArrayList<>());

            TencentRouteMatcher.getInstance().setGuideArea(data);
        }
    }

    /**
     * 删除引导区域
     *
     * @param guideAreaId 引导区域id
     */
    public void deleteGuideArea(String guideAreaId) {
        synchronized (sLock) {
            if (guideAreaId != null) {
                TencentRouteMatcher.getInstance().deleteGuideArea(guideAreaId);
            }
        }
    }

    /**
     * 设置客户端点击事件
     *
     * @param type
     * @param info
     */
    public void setClientClickEvent(int type, String info) {
        // This setter and the route setters below pass their arguments through unchanged. Holding
        // sLock keeps them from interleaving with other route-matching calls.
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setClientClickEvent(type, info);
        }
    }

    /**
     * 设置路线数据
     *
     * @param data
     * @param routeId
     */
    public void setRouteData(GreenTravelRoutePlan data, String routeId) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setRouteData(data, routeId);
        }
    }

    /**
     * 设置行车路径模式
     *
     * @param mode
     */
    public void setRouteMode(int mode) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setRouteMode(mode);
        }
    }


    /**
     * 设置地图组件显示格式
     */
    public void setDisplayFormatType(int type) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setDisplayFormatType(type);
        }
    }

    /**
     * 设置手机号
     * @param phoneNum
     */
    public void setUserPhoneNumber(String phoneNum) {
        // The handler is copied once, so the null check and the send use the same object. The
        // number is applied on the location thread, and nothing is sent once the thread has been
        // torn down.
        Handler handler = mHandler;
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = MSG_SET_PHONE_NUM;
            msg.obj = phoneNum;
            handler.sendMessage(msg);
        }
    }



    /**
     * 设置路网偏好
     *
     * @param preference
     */
    public void setDataPreference(int preference) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setDataPreference(preference);
        }
    }

    /**
     * 设置渠道号，只允许字母、数字和下划线，长度1到32
     *
     * @param channelId 渠道号
     */
    public void setChannelID(String channelId) {
        // The whole id must match 1 to 32 letters, digits or underscores, so "web_01" passes while
        // "web-01" or an empty string throws. A valid id is only saved to shared preferences.
        if (!Pattern.compile("[a-zA-Z0-9_]{1,32}").matcher(channelId).matches()) {
            throw new IllegalArgumentException("illegal channelID");
        }
        PreferenceUtils.put(PreferenceUtils.getPreferences(), "pangu_channel_id", (Object) channelId);
    }

    /**
     * 注册融合的高频监听,使用传入的线程Looper用于Handler.
     * @param looper 监听回调的线程
     */
    public void addHighFreqLocInfoListener(HighFreqLocInfoListener listener, Looper looper) {
        // A null looper is replaced by the location thread's looper only when that thread is
        // alive. Otherwise null is passed on to the route matcher. No sLock is taken here.
        if (looper == null && mThread != null && mThread.isAlive()) {
            looper = mThread.getLooper();
        }
        mLocationManager.toCoreLog(TAG_CORE, "addHighFreqLocInfoListener," + getListenerObjString(listener));
        TencentRouteMatcher.getInstance().addHighFreqLocInfoListener(listener, looper);
    }

    /**
     * 取消融合的高频监听
     */
    public void removeHighFreqLocInfoListener(HighFreqLocInfoListener listener) {
        mLocationManager.toCoreLog(TAG_CORE, "removeHighFreqLocInfoListener," + getListenerObjString(listener));
        TencentRouteMatcher.getInstance().removeHighFreqLocInfoListener(listener);
    }

    /**
     * 注册地图匹配反馈观察者,使用传入的线程Looper用于Handler.
     * @param looper 监听回调的线程
     */
    public void addMapMatchFeedbackObserver(MapMatchFeedbackObserver observer, Looper looper) {
        // Uses the same looper fallback as addHighFreqLocInfoListener, also without sLock.
        if (looper == null && mThread != null && mThread.isAlive()) {
            looper = mThread.getLooper();
        }
        mLocationManager.toCoreLog(TAG_CORE, "addMapMatchFeedbackObserver," + getListenerObjString(observer));
        TencentRouteMatcher.getInstance().addMapMatchFeedbackObserver(observer, looper);
    }

    /**
     * 取消地图匹配反馈观察者
     */
    public void removeMapMatchFeedbackObserver(MapMatchFeedbackObserver observer) {
        mLocationManager.toCoreLog(TAG_CORE, "removeMapMatchFeedbackObserver," + getListenerObjString(observer));
        TencentRouteMatcher.getInstance().removeMapMatchFeedbackObserver(observer);
    }

    public void setRouteMatchConfig(RouteMatchConfig config) {
        synchronized (sLock) {
            mLocationManager.toCoreLog(TAG_CORE, "setRouteMatchConfig");
            TencentRouteMatcher.getInstance().setRouteMatchConfig(config);
        }
    }

    /**
     * 地图匹配的初始化接口
     *
     * @param ctx    上下文
     * @param config 初始化参数配置
     * @return 融合定位句柄
     */
    public TencentFusionLocHandler initRouteMatch(Context ctx, LocationConfig config) throws IllegalArgumentException {
        // The download manager is given the config before the route matcher is initialized. The
        // first two values that init returns become the two values of the returned handle.
        synchronized (sLock) {
            NpdDownloadMgr.getInstance().setLocationConfig(config);
            long[] info = TencentRouteMatcher.getInstance().init(ctx, config);
            mLocationManager.toCoreLog(TAG_CORE, "initRouteMatch");
            return new TencentFusionLocHandler(info[0], info[1]);
        }
    }

    /**
     * 地图匹配的销毁接口
     *
     */
    public void destroyRouteMatch() {
        synchronized (sLock) {
            mLocationManager.toCoreLog(TAG_CORE, "destroyRouteMatch");
            TencentRouteMatcher.getInstance().destroy();
        }
    }

    /**
     * 注册地图匹配结果的监听,使用传入的线程Looper用于Handler，未传入时使用定位线程
     *
     * @param listener 监听
     * @param looper   监听回调的线程
     */
    public void addMatchResultListener(PosMatchResultListener listener, Looper looper) {
        synchronized (sLock) {
            // Unlike the other add methods, a null looper here makes this method create and start
            // a LocationService thread when none exists, so the listener is given a non-null
            // looper.
            if (looper == null) {
                if (mThread == null) {
                    mThread = new HandlerThread("LocationService");
                    mThread.start();
                } else if (!mThread.isAlive()) {
                    mThread.start();
                }
                looper = mThread.getLooper();
            }
            mLocationManager.toCoreLog(TAG_CORE, "addMatchResultListener," + getListenerObjString(listener));
            TencentRouteMatcher.getInstance().addMatchResultListener(listener, looper);
        }
    }

    /**
     * 注册地图匹配结果的监听
     *
     * @param listener 监听
     * @param looper   监听回调的线程
     */
    public void addMatchResultListener_10hz(PosMatchResultListener_10hz listener, Looper looper) {
        // Uses the same looper fallback as addHighFreqLocInfoListener, but without taking sLock.
        if (looper == null && mThread != null && mThread.isAlive()) {
            looper = mThread.getLooper();
        }
        mLocationManager.toCoreLog(TAG_CORE, "addMatchResultListener_10hz," + getListenerObjString(listener));
        TencentRouteMatcher.getInstance().addMatchResultListener_10hz(listener, looper);
    }

    /**
     * 取消注册地图匹配监听
     *
     * @param listener 监听
     */
    public void removeMatchResultListener(PosMatchResultListener listener) {
        synchronized (sLock) {
            mLocationManager.toCoreLog(TAG_CORE, "removeMatchResultListener," + getListenerObjString(listener));
            TencentRouteMatcher.getInstance().removeMatchResultListener(listener);
        }
    }

    /**
     * 取消注册地图匹配监听
     *
     * @param listener 监听
     */
    public void removeMatchResultListener_10hz(PosMatchResultListener_10hz listener) {
        synchronized (sLock) {
            mLocationManager.toCoreLog(TAG_CORE, "removeMatchResultListener_10hz," + getListenerObjString(listener));
            TencentRouteMatcher.getInstance().removeMatchResultListener_10hz(listener);
        }
    }

    /**
     * 获取最近一次地图匹配结果
     * @return 最近一次地图匹配结果 MatchLocation
     */
    public MatchLocation getLastMatchLocation() {
        // onLocationChanged also calls this during simulation and builds its fix from the returned
        // match's origin position.
        synchronized (sLock) {
            return TencentRouteMatcher.getInstance().getLastMatchLocation();
        }
    }

    /**
     * 设置导航类型
     *
     * @param type 导航类型
     */
    public void setNaviType(int type) {
        // Under one lock, the type goes first to the route matcher and then to the manager.
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setNaviType(type);
            mLocationManager.setNaviType(type);
        }
    }

    /**
     * 设置CITYLANE的开关
     *
     * @param bool true为开,false为关
     */
    public void setCityLaneSwitch(boolean bool) {
        synchronized (sLock) {
            TencentRouteMatcher.getInstance().setCityLaneSwitch(bool);
        }
    }
    /**
     * 打开模拟定位接口
     *
     * @param path  轨迹文件的路径
     * @param start 开始采点的位置
     * @param end   结束采点的位置
     */
    public void startSimulator(String path, int start, int end, boolean isLoop) {
        synchronized (sLock) {
            mLocationManager.toCoreLog(TAG_CORE, "startSimulator1," + start + "," + end + "," + isLoop);
            // The flag is set before the simulator starts, so location callbacks that arrive
            // meanwhile already take the match path. This overload always passes isMulti false and
            // accurateMode true.
            mIsInSimulating = true;
            TencentRouteMatcher.getInstance().startSimulator(path, start, end, isLoop, false, true);
        }
    }


    /**
     * 打开模拟定位接口
     * @param path 轨迹文件的路径
     * @param start 开始采点的位置
     * @param end 结束采点的位置
     * @param isLoop 是否开启循环
     * @param isMulti 是否开启多轨迹模拟
     * @param accurateMode 是否开启精确模式
     */

    public void startSimulator(String path, int start, int end, boolean isLoop, boolean isMulti, boolean accurateMode) {
        synchronized (sLock) {
            mLocationManager.toCoreLog(TAG_CORE, "startSimulator2," + start + "," + end + "," + isLoop + "," + isMulti + "," + accurateMode);
            mIsInSimulating = true;
            TencentRouteMatcher.getInstance().startSimulator(path, start, end, isLoop, isMulti, accurateMode);
        }
    }

    /**
     * 关闭模拟定位接口
     */
    public void stopSimulator() {
        synchronized (sLock) {
            mLocationManager.toCoreLog(TAG_CORE, "stopSimulator");
            TencentRouteMatcher.getInstance().stopSimulator();
            // The flag is cleared only after the simulator has stopped.
            mIsInSimulating = false;
        }
    }


    /**
     * 设置gsv数据
     */
    public void setGsvSignal(GsvSignal gsvSignal) {
        // Each signal setter from here on ignores calls made before the manager exists. All of
        // them take sLock except setRTKSignal.
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setGSVSignal(gsvSignal);
            }
        }
    }

    /**
     * 设置RTK信号
     */
    public void setRTKSignal(RTKSignal rtkSignal) {
        if (mLocationManager != null) {
            mLocationManager.setRtkSignal(rtkSignal);
        }
    }

    /**
     * 设置AD融合信号
     */
    public void setADSignal(ADFusionSignal adSignal) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setADSignal(adSignal);
            }
        }
    }

    /**
     * 下发数据
     * @param type
     * @param TDHexParseData
     * @param data
     */
    public void sendDownstreamData(int type, int TDHexParseData, byte[] data) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.sendDownstreamData(type, TDHexParseData, data);
            }
        }
    }



    /**
     * 设置外部定位信号，同时更新最近的定位结果
     *
     * @param locationSignal 定位信号
     */
    public void setLocationSignal(LocationSignal locationSignal) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setLocationSignal(locationSignal);
            }
            // Unlike the other setters, this one replaces commonLocation and forwards it to the
            // route matcher even when the manager is null, so getLasTencentLocation reflects
            // external signals. The fix is not added to the cached queue.
            commonLocation = new TencentGeoLocation(locationSignal);
            TencentRouteMatcher.getInstance().setTencentGeoLocation(commonLocation);
        }
    }

    /**
     * 设置视觉信号，供融合定位使用
     */
    public void setVisionSignal(VisionSignal visionSignal) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setVisionSignal(visionSignal);
            }
        }
    }

    /**
     * 设置各类传感器信号，供融合定位/地图匹配使用
     */
    public void setSensorSignal(SensorSignal sensorSignal) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setSensorSignal(sensorSignal);
            }
        }
    }

    /**
     * 设置高精度匹配信号信息
     * @param hdMatchInfoSignal
     */
    public void setHDMatchInfoSignal(HDMatchInfoSignal hdMatchInfoSignal) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setHDMatchInfoSignal(hdMatchInfoSignal);
            }
        }
    }


    /**
     * 查询当前运行设备是否支持RTK
     */
    public boolean isCurrentDeviceSupportRTK() {
        return TencentRouteMatcher.getInstance().isCurrentDeviceSupportRTK();
    }

    /**
     * 设置定位内部状态监听
     */
    public void setLocationInnerStatusListener(LocationInnerInfoListener listener) {
        // Registers on the caller's thread, not through the handler as the inner status callback
        // is.
        mLocationManager.setLocationInnerStatusListener(listener);
    }

    /***
     * 设置qq号
     * @param qq
     */
    public void setQqNum(String qq){
        // Stores the number on the shared request object, which startCommonLocation passes to the
        // manager.
        locationRequest.setQQ(qq);
    }

    /**
     * 设置http请求状态监听
     *
     * @param listener
     */
    public static void setHttpRequestListener(LocationHttpRequestListener listener) {
        // Static and unsynchronized. Passing null stops later HTTP status deliveries.
        locationHttpRequestListener = listener;
    }

    // 进行一些监听初始化
    private void initListeners() {
        // Each new adapter replaces the static listener with one bound to its own fields. The
        // callbacks read those fields at call time.
        mLocationListener = new TencentLocationListener() {
            // A fix is queued only if it differs from the previous one in latitude or longitude
            // and its status is 0. Two consecutive fixes at the same coordinates add a single
            // entry.
            private void addCachedLocation(TencentGeoLocation oldLocation,TencentGeoLocation newLocation) {
                if (null == oldLocation || oldLocation.getLocation().getLatitude() != newLocation.getLocation().getLatitude()
                        || oldLocation.getLocation().getLongitude() != newLocation.getLocation().getLongitude()) {
                    if (newLocation != null && newLocation.getStatus() == 0) {
                        // A failed offer means the queue is full. The oldest entries are polled
                        // until the offer succeeds, so the 71st accepted fix evicts the first.
                        boolean isSucced = mLinkedQueue.offer(newLocation);
                        // 将最早的缓存点弹出，保证存入一个新点
                        while (!isSucced) {
                            mLinkedQueue.poll();
                            isSucced = mLinkedQueue.offer(newLocation);
                        }
                    }
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                // The permission snapshot is rebuilt with the current time before anyone is
                // notified.
                privilegeResult = new TencentLocationPermission(name, status, desc,
                        System.currentTimeMillis());
                if (mPermissionObservable != null) {
                    try {
                        // The observable is copied to a local before the call, so a field nulled
                        // by destroyAdapter after the check is not dereferenced. Only a
                        // NullPointerException is caught and reported.
                        PermissionObservable tmpObservable = mPermissionObservable;
                        if (tmpObservable != null) {
                            tmpObservable.notifyPermission(privilegeResult);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        ModuleSdkManager.getCrashReporter().reportCrash(e, true, "CATCHCRASH");
                    }
                }
            }

            @Override
            public void onLocationChanged(TencentLocation arg0, int status, String desc) {
                // During simulation, the manager's fix, status and description are discarded and
                // the fix is rebuilt from the route matcher's last match origin.
                TencentGeoLocation osmLocation = null;
                // 判断当前是否处于轨迹模拟当中
                if (!mIsInSimulating)
                    osmLocation = new TencentGeoLocation(arg0, status, desc, System.currentTimeMillis());
                else {
                    MatchLocation matchLocation = getLastMatchLocation();
                    osmLocation = new TencentGeoLocation(matchLocation.getOriginPos());
                }
                // The queue is updated against the old commonLocation before it is replaced. The
                // route matcher and the observers then receive the same new object.
                addCachedLocation(commonLocation, osmLocation);
                commonLocation = osmLocation;
                TencentRouteMatcher.getInstance().setTencentGeoLocation(commonLocation);
                if (mGeoLocationObservable != null) {
                    try {
                        GeoLocationObservable tmpObservable = mGeoLocationObservable;
                        if (tmpObservable != null) {
                            tmpObservable.notifyLocation(commonLocation);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        ModuleSdkManager.getCrashReporter().reportCrash(e, true, "CATCHCRASH");
                    }
                }

            }

            @Override
            public void onNmeaMsgChanged(String arg0) {
                if (mGeoLocationObservable != null) {
                    try {
                        GeoLocationObservable tmpObservable = mGeoLocationObservable;
                        if (tmpObservable != null) {
                            tmpObservable.notifyNmeaMsg(arg0);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        ModuleSdkManager.getCrashReporter().reportCrash(e, true, "CATCHCRASH");
                    }
                }
            }

            @Override
            public void onGnssInfoChanged(Object gnssInfo) {
                // The raw GNSS object is converted before the observable check, so conversion runs
                // even when no observable is left.
                TencentGnssInfo gnssInfo1 = GnssStatusAnalysis.processGnssStatus(gnssInfo);
                if (mGeoLocationObservable != null) {
                    try {
                        GeoLocationObservable tmpObservable = mGeoLocationObservable;
                        if (tmpObservable != null) {
                            tmpObservable.notifyGnssInfo(gnssInfo1);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        ModuleSdkManager.getCrashReporter().reportCrash(e, true, "CATCHCRASH");
                    }
                }
            }

        };

    }

    /**
     * 注册定位权限
     *
     * @param observer 观察者
     */
    public boolean addLocationPermissionObserver(TencentLocationPermissionObserver observer) {
        // This and the other observer add and delete methods return false only after
        // destroyAdapter has nulled the observable. Otherwise they log the observer, apply the
        // change and return true.
        if (mPermissionObservable == null) {
            return false;
        }
        mLocationManager.toCoreLog(TAG_CORE, "addLocationPermissionObserver," + getListenerObjString(observer));
        mPermissionObservable.addObserver(observer);
        return true;
    }

    /**
     * 取消注册定位权限
     *
     * @param observer
     */
    public boolean deleteLocationPermissionObserver(TencentLocationPermissionObserver observer) {
        if (mPermissionObservable == null) {
            return false;
        }
        mLocationManager.toCoreLog(TAG_CORE, "deleteLocationPermissionObserver," + getListenerObjString(observer));
        mPermissionObservable.deleteObserver(observer);
        return true;
    }

    /**
     * 注册定位通知
     *
     * @param observer 观察者
     */
    public boolean addLocationObserver(TencentGeoLocationObserver observer) {
        if (mGeoLocationObservable == null) {
            return false;
        }
        mLocationManager.toCoreLog(TAG_CORE, "addLocationObserver," + getListenerObjString(observer));
        mGeoLocationObservable.addObserver(observer);
        return true;
    }

    /**
     * 取消注册定位通知
     *
     * @param observer
     */
    public boolean deleteLocationObserver(TencentGeoLocationObserver observer) {
        if (mGeoLocationObservable == null) {
            return false;
        }
        mLocationManager.toCoreLog(TAG_CORE, "deleteLocationObserver," + getListenerObjString(observer));
        mGeoLocationObservable.deleteObserver(observer);
        return true;
    }

    /**
     * The direction observable is attached to the provider by the start-direction message, so
     * these observers are reached through the provider started by startListenerDirection.
     */
    public boolean addDirectionObserver(TencentLocationDirectionObserver observer) {
        if (mDirectionObservable == null) {
            return false;
        }
        mLocationManager.toCoreLog(TAG_CORE, "addDirectionObserver," + getListenerObjString(observer));
        mDirectionObservable.addObserver(observer);
        return true;
    }

    public boolean deleteDirectionObserver(TencentLocationDirectionObserver observer) {
        if (mDirectionObservable == null) {
            return false;
        }
        mLocationManager.toCoreLog(TAG_CORE, "deleteDirectionObserver," + getListenerObjString(observer));
        mDirectionObservable.deleteObserver(observer);
        return true;
    }

    /**
     * 销毁Adapter：清空观察者，停止定位，销毁定位线程并释放单例
     */
    public void destroyAdapter() {
        mLocationManager.toCoreLog(TAG_CORE, "destroyAdapter");
        // Observers are cleared and the fields nulled first, so callbacks that fire during
        // shutdown skip notifying.
        if (mGeoLocationObservable != null) {
            mGeoLocationObservable.deleteObservers();
        }
        if (mPermissionObservable != null) {
            mPermissionObservable.deleteObservers();
        }
        if (mDirectionObservable != null) {
            mDirectionObservable.deleteObservers();
        }
        mGeoLocationObservable = null;
        mPermissionObservable = null;
        mDirectionObservable = null;
        // Stop messages are posted while mHandler still exists. stopCommonLocation also resets the
        // indoor flag.
        stopIndoorLocation();
        stopCommonLocation();
        mLocationManager.onLocationAdapterDestroyedDirect();
        // The destroyed notice is queued before the destroy message that
        // destroyLocationServiceThread posts, so it runs first on the old thread.
        HandlerUtils.send(mHandler, MSG_LOCATION_ADAPTER_DESTROYED, 0, 0, null);
        destroyLocationServiceThread();
        // The singleton is cleared under the same class lock that getInstance uses, so a
        // concurrent getInstance either returns this adapter or builds a new one.
        synchronized (TencentLocationAdapter.class) {
            sInstance = null;
        }
        commonLocation = null;
    }

    @Deprecated
    public int startCommonLocation() {
        // A null request makes startCommonLocation reuse the shared request.
        return startCommonLocation(null);
    }

    /**
     * setAudioData
     * 传入音频数据和连接状态，数据为空或状态为0时忽略
     * @param data
     * @param blueToothStatus
     */
    public void setAudioData(byte[] data, int blueToothStatus){
        if (mHandler!=null&&data!=null&&blueToothStatus!=0) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_AUDIO_DATA;
            // The message holds a reference to the caller's array. Changing the array before the
            // location thread handles the message changes what the manager receives.
            msg.obj = data;
            msg.arg1 = blueToothStatus;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * 启动普通定位模式
     *
     * @return 始终返回0
     */
    @Deprecated
    public int startCommonLocation(TencentLocationRequest request) {
        mLocationManager.toCoreLog(TAG_CORE, "startCommonLocation2," + commonLocationIsRunning);
        // A call while already running is ignored, new request included. A non-null request
        // replaces the shared one for later calls too.
        if (!commonLocationIsRunning) {
            if (request != null) {
                locationRequest = request;
            }
            if (mThread == null) {
                mThread = new HandlerThread("LocationService");
                mThread.start();
            }
            // Level 3 is forced on whatever request is sent, even on one the caller configured
            // differently.
            locationRequest.setRequestLevel(3);
            Message msg = Message.obtain();
            msg.what = MSG_START_LOCATION;
            msg.obj = locationRequest;
            msg.arg1 = 0;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }

            commonLocationIsRunning = true;
            // TxFlpManager's marker mirrors the running flag as the strings "on" and "off". The
            // value 0 in arg1 is also recorded by DownloadParams as the position source.
            TxFlpManager.commonLocationIsRunning = "on";
            DownloadParams.getInstance(AppContextHolder.getContext()).setPosSource(msg.arg1);
        }
        return 0;
    }

    public void startCommonLocation(TencentLocationRequest request, int type) {
        // Follows the same flow as the deprecated overload, but the caller's type goes into arg1.
        // It is forwarded to requestLocationUpdates and recorded as the position source.
        mLocationManager.toCoreLog(TAG_CORE, "startCommonLocation1," + commonLocationIsRunning + "," + type);
        if (!commonLocationIsRunning) {
            if (request != null) {
                locationRequest = request;
            }
            if (mThread == null) {
                mThread = new HandlerThread("LocationService");
                mThread.start();
            }
            locationRequest.setRequestLevel(3);
            Message msg = Message.obtain();
            msg.what = MSG_START_LOCATION;
            msg.obj = locationRequest;
            msg.arg1 = type;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }

            commonLocationIsRunning = true;
            TxFlpManager.commonLocationIsRunning = "on";
            DownloadParams.getInstance(AppContextHolder.getContext()).setPosSource(msg.arg1);
        }
    }

    /**
     * 启动室内定位，普通定位运行中时立即生效
     */
    public void startIndoorLocation() {
        mLocationManager.toCoreLog(TAG_CORE, "startIndoorLocation," + indoorLocationIsRunning);
        if (!indoorLocationIsRunning) {
            // The start message is posted only while common location is running. Otherwise only
            // the flag is set.
            if (commonLocationIsRunning) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_START_INDOOR_LOCATION);
                }
            }
            indoorLocationIsRunning = true;
        }
    }

    /**
     * 立刻停止普通定位模式
     */
    public void stopCommonLocation() {
        mLocationManager.toCoreLog(TAG_CORE, "stopCommonLocation," + commonLocationIsRunning);
        if (commonLocationIsRunning) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_STOP_LOCATION);
            }
            // Clearing the indoor flag here without posting an indoor stop lets a later
            // startIndoorLocation post a fresh start.
            commonLocationIsRunning = false;
            TxFlpManager.commonLocationIsRunning = "off";
            // 同时重置室内定位状态
            indoorLocationIsRunning = false;
        }

    }

    /**
     * 停止室内定位
     */
    public void stopIndoorLocation() {
        mLocationManager.toCoreLog(TAG_CORE, "stopIndoorLocation," + indoorLocationIsRunning);
        // A stop is posted only if the indoor flag is set. After stopCommonLocation the flag is
        // already false, so this does nothing.
        if (indoorLocationIsRunning) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_STOP_INDOOR_LOCATION);
            }
            indoorLocationIsRunning = false;
        }
    }

    /**
     * 注册导航方向监听
     */
    public boolean addNaviDirectionListener(TencentNaviDirectionListener listener) {
        if (listener == null) {
            return false;
        }
        mLocationManager.toCoreLog(TAG_CORE, "addNaviDirectionListener," + getListenerObjString(listener));
        // Returns true for any non-null listener, even when the handler is gone and nothing is
        // posted. The registration itself happens later, on the location thread.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REQUEST_NAVI_DIRECTION;
            msg.obj = listener;
            mHandler.sendMessage(msg);
        }
        return true;
    }

    /**
     * 移除导航方向监听
     */
    public boolean removeNaviDirectionListener(TencentNaviDirectionListener listener) {
        if (listener == null) {
            return false;
        }
        mLocationManager.toCoreLog(TAG_CORE, "removeNaviDirectionListener," + getListenerObjString(listener));
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_REMOVE_NAVI_DIRECTION;
            msg.obj = listener;
            mHandler.sendMessage(msg);
        }
        return true;
    }

    /**
     * 开启传感器方向
     */
    public void startListenerDirection() {
        // The default angle filter is 5.
        startListenerDirection(5);
    }

    public void startListenerDirection(double filter) {
        mLocationManager.toCoreLog(TAG_CORE, "startListenerDirection," + filter);
        // Each call creates a new provider, and the start message registers whichever provider is
        // current when it is handled.
        mDirectionProvider = new TencentDirectionProvider();
        if (mHandler != null) {
            // The filter is sent as an int scaled by 100, so digits after the second decimal place
            // are cut: 1.237 is sent as 123 and arrives as 1.23.
            HandlerUtils.send(mHandler, MSG_START_DIRECTION_PROVIDER, (int) (filter * 100), 0, null);
        }
    }

    /**
     * 修改传感器的角度变化阈值
     */
    public void changeDirectionFilter(double filter) {
        mLocationManager.toCoreLog(TAG_CORE, "changeDirectionFilter," + filter);
        // The filter is applied on the caller's thread, without scaling, to the current provider.
        // It does nothing before the first startListenerDirection.
        if (mDirectionProvider != null) {
            mDirectionProvider.setAngleFilter(filter);
        }
    }

    /**
     * 停止传感器方向
     */
    public void stopListenerDirection() {
        // Leaves mDirectionProvider set, so changeDirectionFilter still reaches it after the stop.
        mLocationManager.toCoreLog(TAG_CORE, "stopListenerDirection");
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_STOP_DIRECTION_PROVIDER);
        }
    }

    /**
     * 进入省电模式：停止方向监听并降低wifi扫描频率
     *
     * @return 始终返回true
     */
    public boolean startLowPowerMode() {
        synchronized (sLock) {
            mLocationManager.toCoreLog(TAG_CORE, "startLowPowerMode");
            // The direction stop is posted before the low-power message, so the location thread
            // handles them in that order.
            stopListenerDirection();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_START_LOW_POWER);
            }
            return true;
        }
    }

    /**
     * 取消省电模式：恢复方向监听和wifi扫描频率
     *
     * @return 始终返回true
     */
    public boolean removeLowPowerMode() {
        synchronized (sLock) {
            mLocationManager.toCoreLog(TAG_CORE, "removeLowPowerMode");
            // Direction comes back with a new provider and the default filter 5, not with any
            // filter set before low power.
            startListenerDirection();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_STOP_LOW_POWER);
            }
            return true;
        }
    }

    /**
     * 注册传感器原始方向
     *
     * @return 监听为空时返回false
     */
    public boolean startOriginDirection(TencentDirectionListener l) {
        // Like the navigation direction methods, this returns true for any non-null listener
        // whether or not a handler was available to post the message.
        if (l == null) {
            return false;
        }
        mLocationManager.toCoreLog(TAG_CORE, "startOriginDirection," + getListenerObjString(l));
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_START_ORIGIN_DIRECTION;
            msg.obj = l;
            mHandler.sendMessage(msg);
        }
        return true;
    }

    /**
     * 取消注册传感器原始方向
     *
     * @return 监听为空时返回false
     */
    public boolean stopOriginDirection(TencentDirectionListener l) {
        if (l == null) {
            return false;
        }
        mLocationManager.toCoreLog(TAG_CORE, "stopOriginDirection," + getListenerObjString(l));
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_STOP_ORIGIN_DIRECTION;
            msg.obj = l;
            mHandler.sendMessage(msg);
        }
        return true;
    }

    /**
     * 使用线程化的消息来刷新用户属性
     *
     * @param key   属性key
     * @param value 属性值
     */
    public void setStatusData(String key, String value) {
        // A null key or value, or a missing handler, drops the call silently. setDeviceId also
        // sends type@id through here.
        if (key != null && value != null) {
            Handler handler = mHandler;
            if (handler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("statusKey", key);
                bundle.putString("statusValue", value);
                Message msg = Message.obtain();
                msg.what = MSG_SET_STATUS_DATA;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 设置定位场景监听
     *
     * @param listener
     */
    public void setLocationSceneListener(TencentLocationSceneListener listener) {
        if (listener == null) {
            return;
        }
        mLocationManager.toCoreLog(TAG_CORE, "setLocationSceneListener," + getListenerObjString(listener));
        Message msg = Message.obtain();
        msg.what = MSG_SET_LOCATION_SCENE;
        msg.obj = listener;
        // Reading mHandler into a local means the null check and the send use the same handler.
        // The listener is later registered with the location thread's looper.
        Handler handler = mHandler;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * 设置长连接上行监听
     *
     * @param listener
     */
    public void setLongConnUpstreamListener(LongConnUpstreamListener listener) {
        // The listener is ignored before the manager exists. Removal follows the same rule.
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.setLongConnUpstreamListener(listener);
            }
        }
    }

    /**
     * 移除长连接上行监听
     *
     * @param listener
     */
    public void removeLongConnUpstreamListener(LongConnUpstreamListener listener) {
        synchronized (sLock) {
            if (mLocationManager != null) {
                mLocationManager.removeLongConnUpstreamListener(listener);
            }
        }
    }

    /**
     * 设置是否禁止使用网络
     *
     * @param isZeroNetwork
     */
    public void setZeroNetwork(boolean isZeroNetwork) {
        synchronized (sLock) {
            this.isZeroNetwork = isZeroNetwork;
            // The route matcher is updated directly and the manager through the handler, and both
            // receive the inverse of isZeroNetwork.
            TencentRouteMatcher.getInstance().setIfNpdUseNetwork(!isZeroNetwork);
            Handler handler = mHandler;
            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = MSG_LOCATIONMANAGER_USE_NET;
                // true becomes arg1 0, which the handler turns into setIfNpdUseNetwork(false).
                // false becomes 1 and turns Npd network use back on.
                if (isZeroNetwork) {
                    msg.arg1 = 0;
                } else {
                    msg.arg1 = 1;
                }
                handler.sendMessage(msg);
            }
        }
    }
}
