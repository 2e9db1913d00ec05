/*
 * Collects client-side events into JSON reports and posts them through a Retrofit ApiService, one
 * report per call, using a process-wide singleton. initReport must run first: it sets the room,
 * user and role fields, builds the HTTP client and service, resolves a device identifier and
 * registers a connectivity receiver. Every report carries a running sequence number, a fresh event
 * id and the current network label, which the receiver refreshes and reports on each connectivity
 * broadcast. destory disposes pending sends, unregisters the receiver and drops the singleton.
 */
package com.baijiayun.blive.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baijiayun.blive.context.BLive;
import com.baijiayun.blive.context.BLiveDef;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportManager {
    public final String TAG = "ReportAction";
    public String baseUrl = "";

    public final int maxRetries = 10;
    /**
     * Filled from the deployType argument of initReport. reportRetrofit compares it against 2 when
     * deciding whether to drop low-priority reports from audience members.
     */
    public int userCount;
    public int roleType;
    public Context context;
    /**
     * Label written into every report. It stays "unknown" until a connectivity broadcast or an
     * onNetworkChanged call replaces it.
     */
    public String networkType = "unknown";
    public final String sdkVersion = BLive.getSDKVersion();
    public final int sourceId = 11;
    public final String platform = "Android";

    /**
     * Shared singleton, created lazily by getInstance and reset to null by destory.
     */
    public static ReportManager instance;
    public String deviceId = "";
    public String roomId = "";
    public String callId = "";

    public String getUserId() {
        return userId;
    }

    public String userId = "";
    public String userNum = "";
    public String eventId = "";
    /**
     * Incremented once per built report, starting at 0, so reports number 0, 1, 2 in build order.
     * Reports later dropped by the priority rule also consume a number.
     */
    public int seq = 0;

    public final Gson gson = new Gson();
    public final Random random = new Random();
    public ApiService apiService;
    public OkHttpClient okHttpClient;
    public Retrofit retrofit;
    /**
     * Holds only the most recent send subscription; earlier ones are tracked solely in
     * reportDisposables.
     */
    public Disposable reportDisposable;
    private final CompositeDisposable reportDisposables = new CompositeDisposable();
    public NetChangeBroadcastReceiver netChangeReceiver;

    public ReportManager() {}

    /**
     * Static entry used by the receiver. A non-empty label skips the system lookup in
     * onNetworkChanged, and a networkChange report is still sent.
     */
    public static void setNetworkType(ReportManager reportManager, String type){
        reportManager.onNetworkChanged(type);
    }

    /**
     * 初始化方法
     * @param appId 应用id
     * @param roomId 房间id
     * @param userId 用户id
     * @param userNum 学号
     * @param roleType 用户角色
     * @param deployType 网络部署类型
     * @param context
     */
    public void initReport(String appId,
                           String roomId,
                           String userId,
                           String userNum,
                           int roleType,
                           String baseUrl,
                           int deployType,
                           Context context){
        // An empty appId or userId falls back to the current local time, so reports still carry a
        // room and a user. The room key always joins appId and roomId with "@", so "a1" and "r9"
        // give "a1@r9". Both ids must be non-null because isEmpty is called on them.
        Date date = new Date(System.currentTimeMillis());
        String pattern1 = "yyyyMMdd";
        String pattern2 = "yyyyMMddHHmmss";
        DateFormat sdf = new SimpleDateFormat(pattern1);
        DateFormat sdf1 = new SimpleDateFormat(pattern2);
        if (appId.isEmpty()){
            appId = sdf.format(date);
        }
        if (userId.isEmpty()){
            userId = sdf1.format(date);
        }
        this.roomId = appId + "@" + roomId;
        this.userId = userId;
        this.roleType = roleType;
        this.baseUrl = baseUrl;
        this.userCount = deployType;
        this.userNum = userNum;

        // Order matters: context must be set before registerNetChangeReceiver uses it, and the
        // OkHttp client must exist before initRetrofit hands it to the Retrofit builder.
        this.context = context;
        initOkHttpClient();
        initRetrofit();
        loadDeviceId(context);
        registerNetChangeReceiver();
    }

    /**
     * Synchronized so that concurrent first callers of getInstance cannot each create a separate
     * manager. getInstance checks for null once without the lock, and the check runs again inside
     * here.
     */
    public synchronized static void ensureInstance(){
        if (instance == null){
            instance = new ReportManager();
        }
    }

    public static ReportManager getInstance(){
        if (instance == null){
            ensureInstance();
        }
        return instance;
    }

    /**
     * Tries the telephony getImei method through reflection. Any failure, such as a missing method
     * or an exception thrown by invoke, falls back to the secure ANDROID_ID setting.
     */
    public final void loadDeviceId(Context context){
        TelephonyManager telecomManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            java.lang.reflect.Method method = telecomManager.getClass().getMethod("getImei");
            deviceId = (String) method.invoke(telecomManager);
        } catch (Exception e) {
            e.getMessage();
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return;
        }
    }

    public final void initOkHttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Retrofit rejects a base URL it cannot parse, so the baseUrl given to initReport must be a
     * valid HTTP URL. Request and response bodies go through Gson, and calls return RxJava 2
     * types.
     */
    public final void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * An empty id leaves the previous callId in place; a null id throws because isEmpty is called
     * on it.
     */
    public void setCallId(String callId){
        if (!callId.isEmpty()){
            this.callId = callId;
        }
    }

    public void switchRole(int roleType){
        this.roleType = roleType;
    }

    /**
     * Wraps a single event in a "reports" array. Each call assigns a new random UUID to eventId
     * and consumes the next seq value, while room, user, device, version and network come from the
     * manager's current fields. The comment property is written as an empty string.
     */
    public final JsonObject buildReportJson(String type, String action, long sendTs, int isSuccess,
                                       long beginTs, long endTs, String comment, int errorCode, JsonObject options) {
        JsonObject Json = new JsonObject();
        try {
            JsonObject item = new JsonObject();
            JsonArray items = new JsonArray();
            item.addProperty("type", type);
            item.addProperty("source", sourceId);
            item.addProperty("room", roomId);

            item.addProperty("callId", callId);
            item.addProperty("userId", userId);
            item.addProperty("ts", sendTs);
            item.addProperty("action", action);

            item.addProperty("sendTs", beginTs);
            item.addProperty("receiveTs", endTs);
            item.addProperty("success", isSuccess);
            eventId = UUID.randomUUID().toString();
            item.addProperty("eid", eventId);

            item.addProperty("userNum", userNum);
            item.addProperty("seq", seq++);
            item.addProperty("platform", platform);
            item.addProperty("deviceId", deviceId);
            item.addProperty("version", sdkVersion);
            item.addProperty("network", networkType);
            item.addProperty("comment", "");
            item.addProperty("errorCode", errorCode);
            item.add("options", options);

            items.add(item);
            Json.add("reports", items);
        } catch (JsonIOException e) {
            e.printStackTrace();
            e.getMessage();
        }
        Json.toString();
        return Json;
    }

    /**
     * Registers at most once. The null check stops repeated calls from adding a second receiver
     * until unregisterNetChangeReceiver clears the field.
     */
    public void registerNetChangeReceiver() {
        if (netChangeReceiver == null) {
            netChangeReceiver = new NetChangeBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(netChangeReceiver, filter);
        }
    }

    /**
     * With an empty type, the label comes from the active network's type name and stays unchanged
     * when no network is active. Either way a networkChange report is sent with priority 2, so the
     * audience filter in reportRetrofit never drops it.
     */
    public final void onNetworkChanged(String type) {
        long timestamp = System.currentTimeMillis();
        if (type.isEmpty()) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if(networkInfo != null) {
                networkType = networkInfo.getTypeName();
            }
        } else {
            networkType = type;
        }

        reportRetrofit("action", "networkChange", timestamp, 1,
                timestamp , timestamp ,"", 200,
                new JsonObject(), 2);
    }

    public void reportRetrofit(String type, String action, long sendTs, int isSuccess,
                               long beginTs, long endTs, String comment, int errorCode,
                               JsonObject options, int priority) {
        // Nothing is sent before initReport has built the service.
        if (apiService == null) return;
        JsonObject jsonObject = buildReportJson(type, action, sendTs, isSuccess, beginTs, endTs, comment, errorCode, options);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String json = gson.toJson(jsonObject);
        RequestBody requestBody = RequestBody.create(mediaType, json);
        // Reports with priority below 2 are dropped for audience members once userCount is 2 or
        // more. For example, priority 1 with userCount 3 and an audience role returns here. The
        // JSON was already built, so seq and eventId have still advanced.
        if (priority < 2 &&
                userCount >= 2 &&
                roleType == BLiveDef.BLiveRoleType.BLiveRoleAudience.getType()) {
            return;
        }
        // Each send waits a random 0 to 99 ms before the request. The latest subscription is
        // kept in reportDisposable, and every pending send and request is tracked in
        // reportDisposables so destory() can dispose them all.
        Disposable[] send = new Disposable[1];
        reportDisposable = Observable.timer(random.nextInt(100), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> { send[0] = d; reportDisposables.add(d); })
                .doFinally(() -> reportDisposables.remove(send[0]))
                .subscribe(second -> {
                    // A single-element array lets the doFinally lambda remove this request's
                    // disposable, which is only known after subscribe returns.
                    Disposable[] request = new Disposable[1];
                    request[0] = apiService.getBLiveReportRes(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> reportDisposables.remove(request[0]))
                .subscribe(responModel -> {
                    if (responModel.isSuccess()) {
                        responModel.getCode();
                    } else {
                        responModel.getCode();
                        Objects.toString(responModel.getData());
                        Objects.toString(responModel.getData());
                    }
                }, throwable -> throwable.getMessage());
                    // Tracked so that destory can cancel an in-flight request as well as a pending
                    // timer.
                    reportDisposables.add(request[0]);
                });
    }

    public void unregisterNetChangeReceiver() {
        // Clearing the field lets registerNetChangeReceiver register again later.
        if (netChangeReceiver != null) {
            context.unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }

    public class NetChangeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // With no active network, nothing is updated or reported. Otherwise mobile subtypes
            // map to "2G", "3G" or "4G", Wi-Fi maps to "wifi" and everything else to "unknown".
            // Each label goes through setNetworkType, which also sends a report.
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo != null) {
                int netType = networkInfo.getType();
                if(netType == ConnectivityManager.TYPE_MOBILE) {
                    // 当前使用2G/3G/4G网络
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            setNetworkType(ReportManager.this, "2G");
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE: // 4g
                            setNetworkType(ReportManager.this, "4G");
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            setNetworkType(ReportManager.this, "3G");
                            break;
                        default:
                            setNetworkType(ReportManager.this, "unknown");
                            break;
                    }
                } else if (netType == ConnectivityManager.TYPE_WIFI){
                    // WiFi
                    setNetworkType(ReportManager.this, "wifi");
                } else {
                    setNetworkType(ReportManager.this, "unknown");
                }
            }
        }
    }

    /**
     * Disposes all pending sends and requests, unregisters the receiver using the stored context, then
     * clears the singleton.
     */
    public static void destory(){
        if (instance != null){
            if (instance.reportDisposable != null){
                instance.reportDisposable.dispose();
            }
            instance.reportDisposables.clear();
            instance.unregisterNetChangeReceiver();
            // After this, getInstance returns a new, uninitialized manager whose apiService is
            // null. Reports are skipped without error until initReport runs again.
            instance = null;
        }
    }

}
