/*
 * Bridges location callers to an offline cell-position store and downloader through one background
 * handler thread. The constructor starts the thread. initialize() posts a message that creates the
 * store and downloader once it is handled on that thread, so query() and queryDownloaded() return
 * null until then. save() and onLocation() only post messages, and the handler runs them in
 * posting order. downloadOfflineData() is called directly rather than posted, and it installs a
 * listener that turns the server's JSON reply into block records for the downloader.
 */
package app.location.ocs;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.offline.TxBlockIDDao;
import com.tencent.map.geolocation.offline.TxBlockInfoDao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineLocationWrapper {

    public static String TAG = "TxOfflineLocationWrapper";

    public Context appContext;

    // 处理单次操作的消息handler
    public WrapperHandler workHandler;

    public HandlerThread handlerThread;


    public OfflineStore offlineStore;

    // 下载基站历史位置
    public OfflineDownloader offlineDownloader;

    public HttpRequester.ResponseListener downloadCallback;

    public static OfflineLocationWrapper instance;

    /**
     * Keeps the context as given and starts the worker looper. The store and downloader stay null
     * here and are only filled in by the init message.
     */
    public OfflineLocationWrapper(Context context) {
        appContext = context;

        handlerThread = ThreadUtils.startHandlerThread("th_loc_extra");

        // The handler is bound to the new thread's looper, so every message posted through
        // HandlerUtils runs serially on that one thread.
        workHandler = new WrapperHandler(handlerThread.getLooper());
    }

    private static final int MSG_INIT = 1001;

    public void initialize() {
        // Call this before save() or onLocation(). Messages run in posting order, and a save or
        // location handled before init finds a null store or downloader; the resulting exception
        // is dropped in handleMessage.
        HandlerUtils.send(workHandler, MSG_INIT, 0, 0, null);
    }


    /**
     * 离线位置服务包装类单例
     */
    public static synchronized OfflineLocationWrapper getInstance(Context context){
        // The application context is kept instead of the caller's, and the context passed on later
        // calls is ignored. The context argument must be non-null.
        if(instance == null) {
            instance = new OfflineLocationWrapper(context.getApplicationContext());
        }

        return instance;
    }

    private static final int MSG_SAVE = 1002;

    /**
     * 同步分块查询数据
     * @param request
     * @return
     */
    public BlockResult query(BlockRequest request) {
        // The null check covers the window before the init message has run, so callers get null
        // rather than a result.
        if(offlineStore != null) {
            return offlineStore.query(request);
        }
        return null;
    }

    /**
     * 同步Cell查询离线已下载数据
     * @param query
     * @return
     */
    public BlockResult queryDownloaded(CellQuery query) {
        if(offlineDownloader != null) {
            return offlineDownloader.query(query);
        }

        return null;
    }


    /**
     * 异步保存数据
     * @param request
     * @param response
     */
    public void save(BlockRequest request, BlockResult response) {
        // Request and result are bundled so that both travel in the message's single obj slot. The
        // store writes them later on the worker thread.
        HandlerUtils.send(workHandler, MSG_SAVE, 0, 0, new RequestPair(request,response));
    }

    private static final int MSG_DOWNLOAD_OFFLINE = 1003;

    /**
     * Does nothing before init has created the downloader. Each call replaces downloadCallback
     * with a new listener.
     */
    public void downloadOfflineData(DownloadParams params) {
        if(offlineDownloader != null) {
            downloadCallback = new HttpRequester.ResponseListener() {
                @Override
                public void onSuccess(String respJson) {
                    try {
                        Logger.debug(getTag(), "downLoadOfflineData onSuccess respJson: " + respJson);
                        JSONObject retJson = new JSONObject(respJson);

                        int stat = retJson.getInt("status");

                        // A non-zero status ends the handler silently, with nothing logged or
                        // saved.
                        if (stat != 0) {
                            return;
                        }

                        // 缺少该字段时抛出异常
                        retJson.getInt("mnc");

                        // Reply shape read below: data is an array of blocks, each with an id and
                        // a cells array whose entries carry cid, lat, lng and acc.
                        JSONArray typeArray = retJson.getJSONArray("data");

                        if (typeArray.length() > 0) {

                            ArrayList<TxBlockInfoDao> txBlockInfoDaoList = new ArrayList<>();
                            ArrayList<TxBlockIDDao> txBlockIDDaoList = new ArrayList<>();

                            // Each cell yields one info record and one ID record with the same
                            // block ID and timestamp, so the ID list repeats a block once per
                            // cell. For example, two blocks with three and one cells give four
                            // records in each list.
                            for (int i = 0; i < typeArray.length(); i++) {
                                JSONObject typeObj = typeArray.getJSONObject(i);
                                String type = typeObj.getString("id");

                                JSONArray dataArray = typeObj.getJSONArray("cells");
                                for (int j = 0; j < dataArray.length(); j++) {
                                    JSONObject dataObj = dataArray.getJSONObject(j);
                                    String cellKey = dataObj.getString("cid");
                                    double lat = dataObj.getDouble("lat");
                                    double lng = dataObj.getDouble("lng");
                                    float acc = (float) dataObj.getDouble("acc");
                                    long tm = System.currentTimeMillis();

                                    TxBlockInfoDao txBlockInfoDao = new TxBlockInfoDao();
                                    txBlockInfoDao.setBlockId(type);
                                    txBlockInfoDao.setCellKey(cellKey);
                                    txBlockInfoDao.setFreshTime(tm);
                                    // The location is stored as one text field: lat 39.9, lng
                                    // 116.3 and acc 25 become "39.9,116.3,25.0", with the float
                                    // adding ".0".
                                    txBlockInfoDao.setLocation(lat + "," + lng + "," + acc);
                                    txBlockInfoDaoList.add(txBlockInfoDao);

                                    TxBlockIDDao txBlockIDDao = new TxBlockIDDao();
                                    txBlockIDDao.setBlockId(type);
                                    txBlockIDDao.setFreshTime(tm);
                                    txBlockIDDaoList.add(txBlockIDDao);
                                }
                            }

                            // The batch is saved only after every cell has parsed. A JSONException
                            // from any field jumps to the catch, so a partly bad reply saves
                            // nothing.
                            offlineDownloader.saveBlocks(txBlockInfoDaoList, txBlockIDDaoList);
                        } else {
                            Logger.info(getTag(), "local OfflineData is latest!");
                        }

                    } catch (JSONException e) {
                        Logger.error("OFLN", "[fail]downLoadOfflineData ex:" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    Logger.error("OFLN", "[fail]downLoadOfflineData:" + errMsg );
                }

            };

            CellQuery query = CellQuery.from(params);

            offlineDownloader.download(query, downloadCallback);
        }
    }

    /**
     * 异步处理定位结果
     * @param location
     */
    public void onLocation(TencentLocation location) {
        // Only posts the location; the downloader receives it on the worker thread.
        HandlerUtils.send(workHandler, MSG_DOWNLOAD_OFFLINE, 0, 0, location);
    }


    public class WrapperHandler extends Handler {

        public WrapperHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Any throwable from a case is swallowed, so the looper thread keeps running and later
            // messages are still handled.
            try {
                processMessage(msg);
            } catch (Throwable ignored) {

            }
        }

        /**
         * Dispatches on msg.what; unknown codes are ignored.
         */
        public final void processMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT: {
                    // Both singletons get the stored application context. After this case, the
                    // null checks in query(), queryDownloaded() and downloadOfflineData() pass.
                    offlineStore = OfflineStore.getInstance(getContext(OfflineLocationWrapper.this));
                    offlineDownloader = OfflineDownloader.getInstance(getContext(OfflineLocationWrapper.this));
                    break;
                }
                case MSG_DOWNLOAD_OFFLINE: {
                    TencentLocation location = (TencentLocation) msg.obj;
                    getOfflineDownloader(OfflineLocationWrapper.this).onLocation(location);
                    break;
                }
                case MSG_SAVE: {
                    RequestPair p = (RequestPair) msg.obj;
                    getOfflineStore(OfflineLocationWrapper.this).save(p.request, p.response);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private static String getTag() {
        return TAG;
    }

    private static Context getContext(OfflineLocationWrapper wrapper) {
        return wrapper.appContext;
    }

    private static OfflineStore getOfflineStore(OfflineLocationWrapper wrapper) {
        return wrapper.offlineStore;
    }

    private static OfflineDownloader getOfflineDownloader(OfflineLocationWrapper wrapper) {
        return wrapper.offlineDownloader;
    }

    /**
     * Carries a save message's request and result; the fields are read on the worker thread.
     */
    public class RequestPair {
        public BlockRequest request;
        public BlockResult response;

        public RequestPair(BlockRequest request, BlockResult response) {
            this.request = request;
            this.response = response;
        }
    }
}
