/*
 * Runs one live room session. It fetches a room token and the server address list, connects and
 * logs in to the room server, and, for the anchor role, enters the BRTC real-time room.
 * createRoomTaskQueue lines these steps up as tasks run in a fixed order, and each task ends by
 * calling setResult or setError. The token task fills roomToken, agents and clientIp, and the
 * room-server task reads them, so the token task must finish first. The constructor subscribes to
 * room-server events and keeps mixAddressMap in step with the server's mix-stream list. Events go
 * to the app listener, mix-stream events only while the role is audience, and destroy releases the
 * subscriptions, connections and engine.
 */
package com.baijiayun.blive.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baijiayun.network.webscoket.BJNetworkClientState;
import com.baijiayun.blive.R;
import com.baijiayun.blive.bean.Agent;
import com.baijiayun.blive.bean.LoginReq;
import com.baijiayun.blive.bean.MixSteamAddressBean;
import com.baijiayun.blive.bean.StreamCDNInfo;
import com.baijiayun.blive.bean.StreamResolution;
import com.baijiayun.blive.bean.User;
import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.network.ApiService;
import com.baijiayun.blive.network.ReportManager;
import com.baijiayun.blive.network.RetrofitManager;
import com.baijiayun.blive.network.RoomServer;
import com.baijiayun.blive.player.BLiveRtmpEngine;
import com.baijiayun.blive.player.BLiveView;
import com.baijiayun.blive.utils.BLiveLogger;
import com.baijiayun.blive.utils.SDKTaskQueue;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jaltavia.sdk.BRTC;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jetbrains.annotations.NotNull;

/**
 * 管控room连接，包括rtc，room，weblink的联接管理。
 * <p>
 * 初始化，参数赋值，为其他核心类提供context。
 * 维护混合流地址列表，推向其他播放端。
 * 切换角色。
 * 其他基础功能：网络检测。
 */
public class BLiveContextImpl implements BLiveContext {
    /**
     * Key of the log level inside the report object of the token response; when it is absent the
     * level stays 1.
     */
    public static final String LOG_LEVEL_KEY = "blive_log_level";
    /**
     * Key of the client IP in the services object; it is read only when the accurate flag and the
     * IP-check URL are also present.
     */
    public static final String IP_KEY = "ip";
    public static final String IP_ACCURATE_KEY = "ip_accurate";
    /**
     * Key of the IP-check URL; it is handed to the RTMP engine only when the IP and accurate-flag
     * keys are present too.
     */
    public static final String IP_URL_KEY = "ip_url";
    /**
     * Key of the decoder thread count; only values above zero are passed on to the RTMP engine.
     */
    public static final String DECODE_THREAD_COUNT_KEY = "decode_thread_count";
    /**
     * Report address used when the services object has no collection key; it is cut to scheme and
     * host before it reaches the report manager.
     */
    public static final String DEFAULT_REPORT_URL = "https://collection.example/collection/player/reports";
    //请求token用到的key
    public static final String USER_ID_KEY = "user_id";
    /**
     * Keys of the JSON body sent by TaskItemRoomTokenEnter; only room id, user id and sig are put
     * into that body.
     */
    public static final String ROOM_ID_KEY = "room_id";
    public static final String APP_ID_KEY = "app_id";
    public static final String SIG_KEY = "sig";
    //Token 接口返回的JSON 解析使用
    public static final String BT_KEY = "bt";
    /**
     * The token response must hold both bt and services, or the token task fails with -5.
     */
    public static final String SERVICES_KEY = "services";
    /**
     * Agents holds the server list; without it the token task fails with -5 even when bt and
     * services exist.
     */
    public static final String AGENTS_KEY = "agents";
    public static final String COLLECTION_KEY = "collection";
    public static final String REPORT_KEY = "report";

    /**
     * Queue built by createRoomTaskQueue; destroy stops it and sets it to null.
     */
    public SDKTaskQueue taskQueue;
    public Context context;
    /**
     * Must be set through setLiveParams before createRoomTaskQueue is called and before any
     * role-switch event arrives, since both read it without a null check.
     */
    public BLiveDef.BLiveParams liveParams;
    public final Gson gson = new Gson();
    /**
     * The room-server failure subscription; each run of TaskItemRoomServer disposes the old one
     * before subscribing again, so at most one is active.
     */
    public Disposable failureDisposable;
    /**
     * Created on first use by getRoomServer; the constructor makes that first call, so its
     * subscriptions and the tasks share one instance.
     */
    public RoomServer roomServer;
    /**
     * Filled from bt by the token task and sent in the room-server login; it stays empty until the
     * token task succeeds.
     */
    public String roomToken = "";
    /**
     * Filled by the token task in response order; the first entry is the primary address and the
     * whole list is the backup list.
     */
    public List<Agent> agents = new ArrayList<>();
    /**
     * Set true in onEnterRoom and false in onExitRoom of either BRTC listener; the switch to
     * audience reads it to decide whether to leave the BRTC room.
     */
    public boolean joinWebRTCRoom = false;
    /**
     * Mix-stream info keyed by task id; every change happens in main-thread callbacks, and
     * playMixStreamInternal looks streams up here by id.
     */
    public final Map<String, MixSteamAddressBean> mixAddressMap = new HashMap<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public BLiveRtmpEngine rtmpEngine;
    public BLiveListener listener;
    /**
     * Read from shared preferences in the constructor and copied into RetrofitManager.
     */
    public int deployType = 0;
    /**
     * Starts empty and is replaced only when the token response marks its IP as accurate; it is
     * sent with the enter-room report.
     */
    public String clientIp = "";
    public ReportManager reportManager = ReportManager.getInstance();

    public BLiveContextImpl(Context context) {
        this.context = context;
        // Mode 0 is MODE_PRIVATE; a missing kDeployType gives 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences("brtc", 0);
        deployType = sharedPreferences.getInt("kDeployType", 0);
        // Copied into the static field before any task makes a request.
        RetrofitManager.deployType = deployType;

        // Every added stream is stored, whatever the role, so a later switch to audience can
        // announce it. The listener is checked before liveParams, so liveParams is read only once
        // a listener exists.
        disposables.add(getRoomServer().getSubjectOfMixAddressAdd().observeOn(AndroidSchedulers.mainThread()).subscribe(
                mixSteamAddressBean -> {
                    mixAddressMap.put(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
                    if (listener != null && liveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAudience) {
                        // The engine gets the resolution list and timeout before the app hears of
                        // the stream, so a play request sent from onMixStreamAdded finds that info
                        // already set.
                        addMixStreamInternal(mixSteamAddressBean);
                        listener.onMixStreamAdded(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
                    }
                }
        ));

        // An update replaces the stored entry under the same task id and notifies the listener,
        // but unlike an add it does not pass the new info to the engine.
        disposables.add(getRoomServer().getSubjectOfMixAddressUpdate().observeOn(AndroidSchedulers.mainThread()).subscribe(
                mixSteamAddressBean -> {
                    mixAddressMap.put(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
                    if (listener != null && liveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAudience) {
                        listener.onMixStreamUpdate(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
                    }
                }
        ));

        // Removal drops the entry whatever the role; the app hears of it only in the audience
        // role.
        disposables.add(getRoomServer().getSubjectOfMixAddressRemove().observeOn(AndroidSchedulers.mainThread()).subscribe(
                removedBean -> {
                    mixAddressMap.remove(removedBean.getTaskId());
                    if (listener != null && liveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAudience) {
                        listener.onMixStreamRemoved(removedBean.getTaskId());
                    }
                }
        ));


        // Role switch. The new role is stored first, so later checks in the mix-stream handlers
        // see it.
        disposables.add(getRoomServer().getSubjectOfSwitchRole().observeOn(AndroidSchedulers.mainThread()).subscribe(
                user -> {
                    liveParams.setType(user.getRoleType());
                    if (user.getRoleType() == BLiveDef.BLiveRoleType.BLiveRoleAudience) {
                        // An audience member only plays mix streams, so a live BRTC session is
                        // left and the exit is reported with reason ReJoined.
                        if (joinWebRTCRoom) {
                            BRTC.sharedInstance(context).exitRoom();
                            long exitTime = System.currentTimeMillis();
                            JsonObject reportData = new JsonObject();
                            reportData.addProperty("reason", BLiveDef.BLiveExitReason.ReJoined.name());
                            // In this file's reports, successes pass 1 and code 200 as the fourth
                            // and eighth arguments, while failures pass 0 and an error code.
                            reportManager.reportRetrofit("sdkAction", "exitRtcRoom", exitTime,
                                    1, exitTime, exitTime, "", 200, reportData, 2);
                        }

                        if (listener != null) {
                            // For audience the switch is announced at once, while for other roles
                            // it is announced only from onEnterRoom of enterBRTCRoom, after the
                            // BRTC room is entered.
                            listener.onSwitchRole(user.getRoleType());
                        }

                        // An audience member plays the mix streams, so every known stream is
                        // announced again after the switch, when a listener is set.
                        if (listener != null && !mixAddressMap.isEmpty()) {
                            for (String key : mixAddressMap.keySet()) {
                                MixSteamAddressBean address = mixAddressMap.get(key);
                                if (address != null) {
                                    listener.onMixStreamAdded(address.getTaskId(), address);
                                }
                            }
                        }
                        return;
                    }

                    // Leaving the audience role: each known mix stream is announced as removed
                    // before the BRTC room is entered, though the map itself keeps the entries for
                    // a later switch back.
                    if (listener != null && !mixAddressMap.isEmpty()) {
                        for (String key : mixAddressMap.keySet()) {
                            MixSteamAddressBean address = mixAddressMap.get(key);
                            if (address != null) {
                                listener.onMixStreamRemoved(address.getTaskId());
                            }
                        }
                    }
                    // Enters the BRTC room with a listener that does not complete any task, so its
                    // errors go only to the app listener.
                    enterBRTCRoom(user);
                })
        );

        // Transcode start and stop events are passed on with their task ids whatever the role.
        disposables.add(getRoomServer().getSubjectOfStartMixTranscode().observeOn(AndroidSchedulers.mainThread()).subscribe(
                mixStreamTaskId -> {
                    if (listener != null) {
                        listener.onStartTranscode(mixStreamTaskId);
                    }
                }
        ));

        disposables.add(getRoomServer().getSubjectOfStopMixTranscode().observeOn(AndroidSchedulers.mainThread()).subscribe(
                mixStreamTaskId -> {
                    if (listener != null) {
                        listener.onStopTranscode(mixStreamTaskId);
                    }
                }
        ));

        //重新拉流：先停止，再重启音视频流
        disposables.add(getRoomServer().getSubjectOfPullStreamAgain().observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    // The engine exists only after a mix stream was added or played, so before
                    // then this request is dropped.
                    if (rtmpEngine != null) {
                        rtmpEngine.stopOrRestartAvStream(true, "");
                        rtmpEngine.stopOrRestartAvStream(false, "");
                    }
                }));
    }

    @Override
    public SDKTaskQueue createRoomTaskQueue(SDKTaskQueue.BTaskQueueListener taskQueueListener) {
        // Tasks are added in run order: network check, token, room-server login. The queue's own
        // listener hears their outcomes, and each item gets a null listener of its own.
        taskQueue = new SDKTaskQueue(taskQueueListener);

        taskQueue.addTaskItem(new TaskItemNetCheck(null));
        taskQueue.addTaskItem(new TaskItemRoomTokenEnter(null));
        taskQueue.addTaskItem(new TaskItemRoomServer(null));

        // Only an anchor enters the BRTC room from the queue; other roles can enter it later only
        // through a role-switch event.
        if (liveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAnchor) {
            taskQueue.addTaskItem(new TaskItemBRTCRoomServer(null));
        }
        return taskQueue;
    }


    @Override
    public void setLiveParams(@NotNull BLiveDef.BLiveParams liveParams) {
        this.liveParams = liveParams;
    }

    @Override
    public BLiveDef.BLiveParams getLiveParams() {
        return liveParams;
    }

    @Override
    public RoomServer getRoomServer() {
        // Created lazily and reused; destroy disconnects it but keeps the reference.
        if (roomServer == null) {
            roomServer = new RoomServer();
        }
        return roomServer;
    }

    @Override
    public ApiService getWebServer() {
        // A shared static service from RetrofitManager, not one owned by this object.
        return RetrofitManager.getApiService();
    }

    @Override
    public boolean isJoinWebRTCRoom() {
        return joinWebRTCRoom;
    }

    @Override
    public void playMixStream(BLiveView liveView, String mixStreamId, String streamUrl, boolean isVideo, boolean isAudio) {
        // Index 0 picks the first resolution and CDN entry; see playMixStreamInternal.
        playMixStreamInternal(liveView, mixStreamId, streamUrl, isVideo, isAudio, 0);
    }

    @Override
    public void startMixTranscode(@NotNull BLiveDef.MixStreamParams mixStreamParams) {
        RoomServer roomServer = getRoomServer();
        // The ticket joins room id and app id with "@", for example room r1 and app a1 give
        // "r1@a1", the same form the login uses.
        String ticket = liveParams.getRoomId() + "@" + liveParams.getAppId();
        roomServer.startMixTranscode(mixStreamParams, liveParams.getAppId(), ticket);
    }

    @Override
    public void stopMixTranscode(String taskId) {
        RoomServer roomServer = getRoomServer();
        roomServer.stopMixTranscode(taskId);
    }


    @Override
    public void setBLiveListener(BLiveListener bLiveListener) {
        this.listener = bLiveListener;
    }

    @Override
    public void stopMixStream(String mixStreamId, String streamUrl) {
        // With no engine yet, nothing is playing and the call does nothing.
        if (rtmpEngine != null) {
            rtmpEngine.playAVClose(mixStreamId, 0);
        }
    }

    @Override
    public void destroy() {
        // The queue is stopped only once it has left the Initial state; it is dropped either way.
        if (taskQueue != null && taskQueue.getState() != SDKTaskQueue.TaskQueueState.Initial) {
            taskQueue.stop();
        }
        taskQueue = null;
        // Tears down the shared Retrofit state. After this the disposables container is disposed,
        // so by RxJava rules any later add would be disposed at once, and this object is not
        // reused.
        RetrofitManager.destroy();
        disposables.dispose();
        if (failureDisposable != null) {
            failureDisposable.dispose();
        }
        if (roomServer != null) {
            roomServer.disconnect();
        }
        if (rtmpEngine != null) {
            rtmpEngine.dispose();
        }
        // Cleared last, after the subscriptions that fill it are gone, so no event can put entries
        // back.
        mixAddressMap.clear();
    }

    /**
     * 连接BRTC房间，管理播放和音视频。
     */
    public final void enterBRTCRoom(User user) {
        // Built from the same four values the queue task uses. Unlike that task, nothing here
        // reports success or failure to a queue.
        BRTCDef.BRTCParams params = new BRTCDef.BRTCParams(
                liveParams.getAppId(),
                liveParams.getRoomId(),
                liveParams.getUserId(),
                liveParams.getSig()
        );
        // Taken before enterRoom, so joinConsume covers the whole entry: start 1000 ms and
        // completion 1350 ms give 350.
        final long joinStartTime = System.currentTimeMillis();

        // The listener is set before enterRoom, so the callbacks of this entry reach it. Most
        // callbacks pass the event to the app listener when one is set and do nothing otherwise.
        BRTC.sharedInstance(context).setListener(new BRTCListener() {
            @Override
            public void onAudioRecordSilencedNotify(boolean isSilence) {
                if (getListener() != null) {
                    getListener().onAudioRecordSilencedNotify(isSilence);
                }
            }

            @Override
            public void onAudioRouteChange(BRTCDef.BRTCAudioRoute audioRoute) {
                if (getListener() != null) {
                    getListener().onAudioRouteChange(audioRoute);
                }
            }

            @Override
            public void onCameraDidReady() {
                if (getListener() != null) {
                    getListener().onCameraDidReady();
                }
            }

            @Override
            public void onConnectionLost() {
                // Both the callback and the exitRtcRoom report with code -70 happen only when an
                // app listener is set.
                if (getListener() != null) {
                    long exitTime = System.currentTimeMillis();
                    getListener().onConnectionLost();
                    reportManager.reportRetrofit("sdkAction", "exitRtcRoom",
                            exitTime, 0, exitTime, exitTime, "rtc loss connection",
                            -70, null, 2);
                }
            }

            @Override
            public void onConnectionRecovery() {
                if (getListener() != null) {
                    getListener().onConnectionRecovery();
                }
            }

            @Override
            public void onControlStreamFailed(String streamId, int errCode, int subErrCode, boolean isRecvMsg) {

            }

            @Override
            public void onEnterRoom(long result) {
                long completeTime = System.currentTimeMillis();
                BLiveLogger.d("onEnterRoom");
                // The flag is set before the app is told, so code run from the callbacks sees the
                // room as joined.
                joinWebRTCRoom = true;
                if (getListener() != null) {
                    // The role switch is announced only now, once the room is entered, with the
                    // role of the user from the switch event; onEnterRoom follows.
                    getListener().onSwitchRole(user.getRoleType());
                }

                if (getListener() != null) {
                    getListener().onEnterRoom(result);
                }

                JsonObject reportData = new JsonObject();
                reportData.addProperty("joinConsume", completeTime - joinStartTime);
                reportManager.reportRetrofit("sdkAction", "enterRtcRoom",
                        joinStartTime, 1, joinStartTime,
                        completeTime, "", 200, reportData, 2);
            }

            @Override
            public void onError(int errorCode, String errorInfo, Bundle extraInfo) {
                // As with connection loss, the failure is reported only when a listener exists;
                // the report carries BRTC's own code and text.
                if (getListener() != null) {
                    long errTime = System.currentTimeMillis();
                    reportManager.reportRetrofit("sdkAction", "exitRtcRoom",
                            errTime, 0, errTime, errTime, errorInfo, errorCode, null, 2);
                    getListener().onError(errorCode, errorInfo, extraInfo);
                }
            }

            @Override
            public void onExitRoom(int reason) {
                BLiveLogger.d("onExitRoom");
                // The flag clears before the app is told. notifyErrorListener sends error -70
                // first, so the app sees onError before onExitRoom.
                joinWebRTCRoom = false;
                BLiveError bLiveError = BLiveError.getNewError(-70);
                notifyErrorListener(bLiveError);

                if (getListener() != null) {
                    getListener().onExitRoom(reason);
                }
            }

            @Override
            public void onFirstAudioFrame(String userId) {
                if (getListener() != null) {
                    getListener().onFirstAudioFrame(userId);
                }
            }

            @Override
            public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                if (getListener() != null) {
                    getListener().onFirstVideoFrame(userId, streamType, width, height);
                }
            }

            @Override
            public void onLocalVideoFallback(boolean isFallback) {
                if (getListener() != null) {
                    getListener().onLocalVideoFallback(isFallback);
                }
            }

            @Override
            public void onMicDidReady() {
                if (getListener() != null) {
                    getListener().onMicDidReady();
                }
            }

            @Override
            public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int msgSeq) {
                if (getListener() != null) {
                    getListener().onMissCustomCmdMsg(userId, cmdID, errCode, msgSeq);
                }
            }

            @Override
            public void onQueryUser(String requestId, String[] userIdList, String[] userNameList) {

            }

            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                if (getListener() != null) {
                    getListener().onRecvCustomCmdMsg(userId, cmdID, seq, message);
                }
            }

            @Override
            public void onRecvSEIMsg(String userId, byte[] message) {
                if (getListener() != null) {
                    getListener().onRecvSEIMsg(userId, message);
                }
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                if (getListener() != null) {
                    getListener().onRemoteUserEnterRoom(userId);
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                if (getListener() != null) {
                    getListener().onRemoteUserLeaveRoom(userId, reason);
                }
            }

            @Override
            public void onRemoteVideoFallback(String userId, boolean isFallback) {

            }

            @Override
            public void onRoomSynced(String userId) {

            }

            @Override
            public void onScreenCapturePaused() {
                if (getListener() != null) {
                    getListener().onScreenCapturePaused();
                }
            }

            @Override
            public void onScreenCaptureResumed() {
                if (getListener() != null) {
                    getListener().onScreenCaptureResumed();
                }
            }

            @Override
            public void onScreenCaptureStarted() {
                if (getListener() != null) {
                    getListener().onScreenCaptureStarted();
                }
            }

            @Override
            public void onScreenCaptureStoped(int reason) {
                if (getListener() != null) {
                    getListener().onScreenCaptureStoped(reason);
                }
            }

            @Override
            public void onSendFirstLocalAudioFrame() {
                if (getListener() != null) {
                    getListener().onSendFirstLocalAudioFrame();
                }
            }

            @Override
            public void onSendFirstLocalVideoFrame(int streamType) {
                if (getListener() != null) {
                    getListener().onSendFirstLocalVideoFrame(streamType);
                }
            }

            @Override
            public void onStatistics(BRTCStatistics brtcStatistics) {
                if (getListener() != null) {
                    getListener().onStatistics(brtcStatistics);
                }
            }

            @Override
            public void onSwitchRole(int errCode, String errMsg) {
                if (getListener() != null) {
                    getListener().onSwitchRole(errCode, errMsg);
                }
            }

            @Override
            public void onTryToReconnect() {
                if (getListener() != null) {
                    getListener().onTryToReconnect();
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
                if (getListener() != null) {
                    getListener().onUserAudioAvailable(userId, isVideoAvailable);
                }
            }

            @Override
            public void onUserListPageNotify(boolean bMorePage) {

            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                if (getListener() != null) {
                    getListener().onUserSubStreamAvailable(userId, available);
                }
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                if (getListener() != null) {
                    getListener().onUserVideoAvailable(userId, available);
                }
            }

            @Override
            public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, int totalVolume) {
                if (getListener() != null) {
                    getListener().onUserVoiceVolume(userVolumes, totalVolume);
                }
            }
        });

        BRTC.sharedInstance(context).enterRoom(params);
    }

    /**
     * The queue task that enters the BRTC room for the anchor role. It mirrors enterBRTCRoom, but
     * its callbacks also settle the task: onEnterRoom sets result true, while connection loss,
     * errors and exit set an error. Reports here are sent whether or not an app listener exists.
     * run returns right after enterRoom, and the outcome arrives later through the callbacks.
     * Unlike enterBRTCRoom, it does not announce a role switch on entry.
     */
    public class TaskItemBRTCRoomServer extends SDKTaskQueue.TaskItem<Boolean> {

        public TaskItemBRTCRoomServer(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());

            BRTCDef.BRTCParams params = new BRTCDef.BRTCParams(
                    liveParams.getAppId(),
                    liveParams.getRoomId(),
                    liveParams.getUserId(),
                    liveParams.getSig()
            );
            final long joinStartTime = System.currentTimeMillis();


            BRTC.sharedInstance(context).setListener(new BRTCListener() {
                @Override
                public void onAudioRecordSilencedNotify(boolean isSilence) {
                    if (getListener() != null) {
                        getListener().onAudioRecordSilencedNotify(isSilence);
                    }
                }

                @Override
                public void onAudioRouteChange(BRTCDef.BRTCAudioRoute audioRoute) {
                    if (getListener() != null) {
                        getListener().onAudioRouteChange(audioRoute);
                    }
                }

                @Override
                public void onCameraDidReady() {
                    if (getListener() != null) {
                        getListener().onCameraDidReady();
                    }
                }

                @Override
                public void onConnectionLost() {
                    // The task fails with -70 before the app is told, and the loss is reported
                    // even with no listener.
                    BLiveError bLiveError = BLiveError.getNewError(-70);
                    setError(bLiveError);

                    if (getListener() != null) {
                        getListener().onConnectionLost();
                    }

                    long exitTime = System.currentTimeMillis();
                    reportManager.reportRetrofit("sdkAction", "exitRtcRoom",
                            exitTime, 0, exitTime, exitTime, "rtc loss connection",
                            -70, null, 2);

                }

                @Override
                public void onConnectionRecovery() {
                    if (getListener() != null) {
                        getListener().onConnectionRecovery();
                    }
                }

                @Override
                public void onControlStreamFailed(String streamId, int errCode, int subErrCode, boolean isRecvMsg) {

                }

                @Override
                public void onEnterRoom(long result) {
                    long completeTime = System.currentTimeMillis();
                    BLiveLogger.d("onEnterRoom");
                    joinWebRTCRoom = true;
                    // The task succeeds before the app hears onEnterRoom, so the queue can move on
                    // right away.
                    setResult(true);

                    if (getListener() != null) {
                        getListener().onEnterRoom(result);
                    }

                    JsonObject reportData = new JsonObject();
                    reportData.addProperty("joinConsume", completeTime - joinStartTime);
                    reportManager.reportRetrofit("sdkAction", "enterRtcRoom",
                            joinStartTime, 1, joinStartTime,
                            completeTime, "", 200, reportData, 2);
                }

                @Override
                public void onError(int errorCode, String errorInfo, Bundle extraInfo) {
                    // Whatever code BRTC gives, the task fails with -69; the app listener and the
                    // report still get BRTC's own code and text.
                    BLiveError bLiveError = BLiveError.getNewError(-69);
                    setError(bLiveError);

                    if (getListener() != null) {
                        getListener().onError(errorCode, errorInfo, extraInfo);
                    }
                    long errTime = System.currentTimeMillis();
                    reportManager.reportRetrofit("sdkAction", "exitRtcRoom",
                            errTime, 0, errTime, errTime, errorInfo, errorCode, null, 2);
                }

                @Override
                public void onExitRoom(int reason) {
                    BLiveLogger.d("onExitRoom");
                    joinWebRTCRoom = false;
                    BLiveError bLiveError = BLiveError.getNewError(-70);
                    // The task fails with -70, and the app also gets that error through
                    // notifyErrorListener before onExitRoom.
                    setError(bLiveError);
                    notifyErrorListener(bLiveError);

                    if (getListener() != null) {
                        getListener().onExitRoom(reason);
                    }
                }

                @Override
                public void onFirstAudioFrame(String userId) {
                    if (getListener() != null) {
                        getListener().onFirstAudioFrame(userId);
                    }
                }

                @Override
                public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                    if (getListener() != null) {
                        getListener().onFirstVideoFrame(userId, streamType, width, height);
                    }
                }

                @Override
                public void onLocalVideoFallback(boolean isFallback) {
                    if (getListener() != null) {
                        getListener().onLocalVideoFallback(isFallback);
                    }
                }

                @Override
                public void onMicDidReady() {
                    if (getListener() != null) {
                        getListener().onMicDidReady();
                    }
                }

                @Override
                public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int msgSeq) {
                    if (getListener() != null) {
                        getListener().onMissCustomCmdMsg(userId, cmdID, errCode, msgSeq);
                    }
                }

                @Override
                public void onQueryUser(String requestId, String[] userIdList, String[] userNameList) {

                }

                @Override
                public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                    if (getListener() != null) {
                        getListener().onRecvCustomCmdMsg(userId, cmdID, seq, message);
                    }
                }

                @Override
                public void onRecvSEIMsg(String userId, byte[] message) {
                    if (getListener() != null) {
                        getListener().onRecvSEIMsg(userId, message);
                    }
                }

                @Override
                public void onRemoteUserEnterRoom(String userId) {
                    if (getListener() != null) {
                        getListener().onRemoteUserEnterRoom(userId);
                    }
                }

                @Override
                public void onRemoteUserLeaveRoom(String userId, int reason) {
                    if (getListener() != null) {
                        getListener().onRemoteUserLeaveRoom(userId, reason);
                    }
                }

                @Override
                public void onRemoteVideoFallback(String userId, boolean isFallback) {

                }

                @Override
                public void onRoomSynced(String userId) {

                }

                @Override
                public void onScreenCapturePaused() {
                    if (getListener() != null) {
                        getListener().onScreenCapturePaused();
                    }
                }

                @Override
                public void onScreenCaptureResumed() {
                    if (getListener() != null) {
                        getListener().onScreenCaptureResumed();
                    }
                }

                @Override
                public void onScreenCaptureStarted() {
                    if (getListener() != null) {
                        getListener().onScreenCaptureStarted();
                    }
                }

                @Override
                public void onScreenCaptureStoped(int reason) {
                    if (getListener() != null) {
                        getListener().onScreenCaptureStoped(reason);
                    }
                }

                @Override
                public void onSendFirstLocalAudioFrame() {
                    if (getListener() != null) {
                        getListener().onSendFirstLocalAudioFrame();
                    }
                }

                @Override
                public void onSendFirstLocalVideoFrame(int streamType) {
                    if (getListener() != null) {
                        getListener().onSendFirstLocalVideoFrame(streamType);
                    }
                }

                @Override
                public void onStatistics(BRTCStatistics brtcStatistics) {
                    if (getListener() != null) {
                        getListener().onStatistics(brtcStatistics);
                    }
                }

                @Override
                public void onSwitchRole(int errCode, String errMsg) {
                    if (getListener() != null) {
                        getListener().onSwitchRole(errCode, errMsg);
                    }
                }

                @Override
                public void onTryToReconnect() {
                    if (getListener() != null) {
                        getListener().onTryToReconnect();
                    }
                }

                @Override
                public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
                    if (getListener() != null) {
                        getListener().onUserAudioAvailable(userId, isVideoAvailable);
                    }
                }

                @Override
                public void onUserListPageNotify(boolean bMorePage) {

                }

                @Override
                public void onUserSubStreamAvailable(String userId, boolean available) {
                    if (getListener() != null) {
                        getListener().onUserSubStreamAvailable(userId, available);
                    }
                }

                @Override
                public void onUserVideoAvailable(String userId, boolean available) {
                    if (getListener() != null) {
                        getListener().onUserVideoAvailable(userId, available);
                    }
                }

                @Override
                public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, int totalVolume) {
                    if (getListener() != null) {
                        getListener().onUserVoiceVolume(userVolumes, totalVolume);
                    }
                }
            });

            // The task stays pending until one of the callbacks above sets a result or an error.
            BRTC.sharedInstance(context).enterRoom(params);

        }

        @Override
        public void onCancel() {
        }

        @Override
        public String getTaskName() {
            return "TaskItemBRTCRoomServer";
        }
    }

    /**
     * Reads the field on each call, so callbacks use whatever listener is set when they fire, not
     * the one set when they were registered.
     */
    private BLiveListener getListener() {
        return this.listener;
    }

    /**
     * 检测网络连接
     * 初始化监听器，获取网络change状态
     * 网络断开，给出提示，并停止
     */
    public class TaskItemNetCheck extends SDKTaskQueue.TaskItem<Boolean> {

        /**
         * Kept so onCancel can stop watching; nothing else disposes it.
         */
        public Disposable netCheckDisposable;

        public TaskItemNetCheck(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public String getTaskName() {
            return "TaskItemNetCheck";
        }

        @Override
        public void onCancel() {
            if (netCheckDisposable != null) {
                netCheckDisposable.dispose();
            }
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());

            // Connectivity is watched on an IO thread and handled on the main thread. The
            // subscription stays open after a result, until onCancel.
            netCheckDisposable = ReactiveNetwork
                    .observeNetworkConnectivity(getContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connectivity -> {
                        // DISCONNECTED or UNKNOWN fails the task with -1, and the message is
                        // formatted with the network type name. Other states besides CONNECTED,
                        // such as CONNECTING, are ignored, so the task waits for the next change.
                        if (connectivity.state() == NetworkInfo.State.DISCONNECTED ||
                                connectivity.state() == NetworkInfo.State.UNKNOWN) {
                            BLiveError bLiveError = BLiveError.getNewError(-1,
                                    getContext().getString(R.string.blive_live_network_failure, connectivity.typeName()));
                            setError(bLiveError);
                            return;
                        }

                        if (connectivity.state() == NetworkInfo.State.CONNECTED) {
                            setResult(true);
                        }
                    });
        }
    }

    /**
     * 拿签名
     * 解析拿到的数据，进行组装上报
     */
    public class TaskItemRoomTokenEnter extends SDKTaskQueue.TaskItem<Boolean> {
        public Disposable tokenEnterDisposable;

        public TaskItemRoomTokenEnter(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public String getTaskName() {
            return "TaskItemRoomTokenEnter";
        }

        @Override
        public void onCancel() {
            if (tokenEnterDisposable != null) {
                tokenEnterDisposable.dispose();
            }
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());
            // The body is JSON with room_id, user_id and sig; HashMap gives no fixed key order,
            // for example {"sig":"s","room_id":"r1","user_id":"u1"}.
            Map<String, String> params = new HashMap<>();
            params.put(ROOM_ID_KEY, getLiveParams().getRoomId());
            params.put(USER_ID_KEY, getLiveParams().getUserId());
            params.put(SIG_KEY, getLiveParams().getSig());

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));

            tokenEnterDisposable = getWebServer().getTokenBySign(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(jsonElementResponModel -> {
                        // A response that is not marked success fails with -15. A success without
                        // data, bt or services fails with -5. In both cases the task fails and the
                        // app listener is told.
                        if (jsonElementResponModel.isSuccess()) {
                            JsonObject tokenObj = jsonElementResponModel.getData();
                            if (tokenObj == null || !tokenObj.has(BT_KEY) || !tokenObj.has(SERVICES_KEY)) {
                                BLiveError bLiveError = BLiveError.getNewError(-5);
                                setError(bLiveError);
                                notifyErrorListener(bLiveError);
                                return;
                            }

                            // The token is kept before agents is checked, so roomToken can be
                            // filled even when the task then fails for a missing agents key.
                            roomToken = tokenObj.get(BT_KEY).getAsString();
                            JsonObject serviceObj = tokenObj.getAsJsonObject(SERVICES_KEY);
                            if (serviceObj.has(AGENTS_KEY)) {
                                // Defaults used when the response does not say otherwise: log
                                // level 1 and the default report address.
                                int logLevel = 1;
                                String reportUrl = DEFAULT_REPORT_URL;
                                if (serviceObj.has(COLLECTION_KEY)) {
                                    reportUrl = serviceObj.get(COLLECTION_KEY).getAsString();
                                }
                                String ipCheckUrl = "";
                                // The IP-check URL is used only when all three IP keys exist;
                                // clientIp changes only when the accurate flag is true, and
                                // otherwise it keeps its earlier value.
                                if (serviceObj.has(IP_URL_KEY) && serviceObj.has(IP_ACCURATE_KEY) && serviceObj.has(IP_KEY)) {
                                    ipCheckUrl = serviceObj.get(IP_URL_KEY).getAsString();
                                    if (serviceObj.get(IP_ACCURATE_KEY).getAsBoolean()) {
                                        clientIp = serviceObj.get(IP_KEY).getAsString();
                                    }
                                }

                                // The engine gets the full report URL; only the report manager
                                // below gets the trimmed one.
                                BLiveRtmpEngine bLiveRtmpEngine = BLiveRtmpEngine.getInstance(getContext());
                                bLiveRtmpEngine.setReportParams(liveParams.getAppId(), liveParams.getRoomId(),
                                        liveParams.getUserId(), liveParams.getExtra().getUserNumber(),
                                        reportUrl, ipCheckUrl, clientIp);
                                if (serviceObj.has(DECODE_THREAD_COUNT_KEY)) {
                                    int threadCount = serviceObj.get(DECODE_THREAD_COUNT_KEY).getAsInt();
                                    // Zero or negative counts are ignored, so the engine keeps its
                                    // own setting.
                                    if (threadCount > 0) {
                                        BLiveRtmpEngine.getInstance(getContext())
                                                .setDecodeThreadCount(threadCount);
                                    }
                                }

                                int index = reportUrl.indexOf("/", 8);
                                reportUrl = index > 0 ? reportUrl.substring(0, index) : reportUrl;
                                if (serviceObj.has(REPORT_KEY)) {
                                    JsonObject reportObject = serviceObj.get(REPORT_KEY).getAsJsonObject();
                                    if (reportObject.has(LOG_LEVEL_KEY)) {
                                        logLevel = reportObject.get(LOG_LEVEL_KEY).getAsInt();
                                    }
                                }
                                BLiveLogger.d("bLiveReport", "url: " + reportUrl + " level: " + logLevel);
                                // The report manager is set up here, after which the enter-room
                                // and exit reports of the later tasks have an address and level.
                                reportManager.initReport(liveParams.getRoomId(), liveParams.getAppId(),
                                        liveParams.getUserId(), liveParams.getExtra().getUserNumber(),
                                        liveParams.getType().getType(), reportUrl, logLevel, getContext());

                                JsonElement jArryElment = serviceObj.get(AGENTS_KEY).getAsJsonArray();
                                // Parsed as a list of Agent in response order; TaskItemRoomServer
                                // uses entry 0 as primary.
                                agents = gson.fromJson(
                                        jArryElment.toString(),
                                        new TypeToken<ArrayList<Agent>>() {
                                        }.getType());
                                // Success only after token, report settings and agents are all
                                // stored, because the room-server task reads them next.
                                setResult(true);
                            } else {
                                BLiveError bLiveError = BLiveError.getNewError(-5);
                                setError(bLiveError);
                                notifyErrorListener(bLiveError);
                            }
                        } else {
                            BLiveError bLiveError = BLiveError.getNewError(-15);
                            setError(bLiveError);
                            notifyErrorListener(bLiveError);
                        }
                    }, throwable -> {
                        // A request failure becomes an error built from the throwable; the task
                        // fails and the app listener gets an error built the same way.
                        BLiveError bLiveError = BLiveError.getNewError(throwable);
                        setError(bLiveError);
                        notifyErrorListener(BLiveError.getNewError(throwable));
                    });
        }
    }

    /**
     * Passes the code and message with null extra info, and does nothing when no listener is set.
     */
    public final void notifyErrorListener(BLiveError bLiveError) {
        if (listener != null) {
            listener.onError(bLiveError.getCode(), bLiveError.getMessage(), null);
        }
    }

    private Context getContext() {
        return context;
    }

    /**
     * 开始连接的时候，reset；并添加回调处理异常；
     * 执行RS连接，添加回调；成功的回调为，拿到登录的结果
     * 执行登录，并上报
     */
    public class TaskItemRoomServer extends SDKTaskQueue.TaskItem<Boolean> {
        /**
         * Subscription to the login result; onCancel disposes it after the base cancel.
         */
        public Disposable roomServerDisposable;

        public TaskItemRoomServer(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public String getTaskName() {
            return "TaskItemRoomServer";
        }

        @Override
        public void onCancel() {
            super.onCancel();
            if (roomServerDisposable != null) {
                roomServerDisposable.dispose();
            }
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());
            RoomServer roomServer = getRoomServer();
            // A connection left from an earlier run is closed and state reset before reconnecting,
            // so a rerun starts clean.
            if (roomServer.getWSConnectionState() == BJNetworkClientState.Connected) {
                roomServer.disconnect();
            }
            roomServer.reset();
            // The old failure subscription is dropped first, so a rerun does not leave two
            // handlers acting on the same failure.
            if (failureDisposable != null) {
                failureDisposable.dispose();
            }

            failureDisposable = getRoomServer().getSubjectOfFailure().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    throwable -> {
                        BLiveError bLiveError = BLiveError.getNewError(throwable);
                        // Any IOException becomes -11 with a fixed message; other throwables keep
                        // the mapping from getNewError.
                        if (throwable instanceof IOException) {
                            bLiveError = new BLiveError(-11, "rs服务已断开，请确认网络连接，并尝试重连");
                        }
                        // When the task no longer belongs to a queue, setError alone would not
                        // reach the app, so the listener, if one is set, is called directly.
                        if (this.getQueue() == null) {
                            notifyErrorListener(bLiveError);
                        }
                        // Every failure fails the task and is reported as an exitRoom with reason
                        // SocketClose and code -11, whatever the mapped code.
                        setError(bLiveError);
                        JsonObject reportData = new JsonObject();
                        long exitTime = System.currentTimeMillis();
                        reportData.addProperty("reason", BLiveDef.BLiveExitReason.SocketClose.name());
                        reportManager.reportRetrofit("sdkAction", "exitRoom",
                                exitTime, 0, exitTime, exitTime, "rs服务已断开，请确认网络连接，并尝试重连",
                                -11, null, 2);
                    });

            // Without an agent no connection can be made. The error goes straight to the listener
            // and the task fails with the same code.
            if (agents.isEmpty()) {
                if (getListener() != null) {
                    getListener().onError(-6, "", null);
                }
                setError(BLiveError.getNewError(-6));
                long errTime = System.currentTimeMillis();
                reportManager.reportRetrofit("sdkAction", "enterRoom",
                        errTime, 0, errTime, errTime, "agentsList empty",
                        -6, null, 2);
                return;
            }

            // Only the first agent is tried as the primary address.
            Agent agent = agents.get(0);
            if (agent == null) {
                // A null first entry is reported to the listener and the report server as -6 with
                // the text "agentUrl empty".
                getListener().onError(-6, "", null);
                long errTime = System.currentTimeMillis();
                reportManager.reportRetrofit("sdkAction", "enterRoom",
                        errTime, 0, errTime, errTime, "agentUrl empty",
                        -6, null, 2);
                return;
            }
            String agentUrl = agent.getUrl();
            roomServer.setAddress(agentUrl);
            //设置备份地址
            roomServer.setBackupIpAddrs(agents);

            // A failed connect marks the task as failed with -48 and the task stops there.
            try {
                roomServer.connect();
            } catch (Exception e) {
                // On failure the half-open connection is closed before the task fails.
                BLiveLogger.d(e.getMessage());
                roomServer.disconnect();
                BLiveError bLiveError = BLiveError.getNewError(-48);
                setError(bLiveError);
                e.printStackTrace();
                long errTime = System.currentTimeMillis();
                reportManager.reportRetrofit("sdkAction", "enterRoom",
                        errTime, 0, errTime, errTime, "host unknown",
                        -48, null, 2);
                return;
            }

            // Subscribed before login is sent, so the answer to that login is not missed. True
            // completes the task, and false fails it with -7 and tells the app.
            roomServerDisposable = roomServer.getSubjectOfLogin().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    loginSucceed -> {
                        if (loginSucceed) {
                            setResult(true);
                        } else {
                            BLiveError bLiveError = BLiveError.getNewError(-7, "roomserver登录失败");
                            setError(bLiveError);
                            notifyErrorListener(bLiveError);
                            long errTime = System.currentTimeMillis();
                            reportManager.reportRetrofit("sdkAction", "enterRoom",
                                    errTime, 0, errTime, errTime, "roomserver登录失败",
                                    -7, null, 2);
                        }
                    }
            );

            // The login carries the "roomId@appId" ticket, the role's numeric type, and the token
            // from the token task; the token is empty if that task never succeeded.
            roomServer.login(new LoginReq(liveParams.getRoomId() + "@" + liveParams.getAppId(),
                    liveParams.getUserId(), liveParams.getType().getType(), roomToken,
                    liveParams.getExtra()));

            // This enterRoom report is sent as a success as soon as the login is sent, before the
            // login answer arrives.
            JsonObject reportData = new JsonObject();
            reportData.addProperty("roleType", liveParams.getType().getType());
            // The user agent string is read from the settings of a new WebView built on the stored
            // context.
            reportData.addProperty("ua", new WebView(getContext()).getSettings().getUserAgentString());
            reportData.addProperty("ip", clientIp);
            long completeTime = System.currentTimeMillis();
            reportManager.reportRetrofit("action", "enterRoom",
                    completeTime, 1, completeTime, completeTime, "", 200,
                    reportData, 2);
        }
    }

    /**
     * 播放混合流的rtmp流
     */
    public final void playMixStreamInternal(BLiveView liveView, String mixStreamId, String streamUrl,
                                            boolean isVideo, boolean isAudio, int index) {
        MixSteamAddressBean mixSteamAddressBean = mixAddressMap.get(mixStreamId);
        // With no URL given, the stored entry must have a non-empty stream list, or error -71 goes
        // to the listener and nothing plays.
        if (TextUtils.isEmpty(streamUrl) && (mixSteamAddressBean == null || mixSteamAddressBean.getStreamList() == null || mixSteamAddressBean.getStreamList().isEmpty())) {
            notifyErrorListener(BLiveError.getNewError(-71, "合流地址出错"));
            return;
        }

        String rtmpUrl = null;
        // 传入了播放地址时混流信息可能不存在
        if (mixSteamAddressBean != null && mixSteamAddressBean.getStreamList() != null
                && !mixSteamAddressBean.getStreamList().isEmpty()) {
            // The index is stored on the entry and then taken modulo the stream list size. For
            // example index 3 with 2 streams gives 1, which picks resolution 1 and the CDN entry
            // at position 1 of that resolution.
            mixSteamAddressBean.setIndex(index);
            int streamIndex = mixSteamAddressBean.getIndex() % mixSteamAddressBean.getStreamList().size();
            StreamCDNInfo streamCDNInfo = mixSteamAddressBean.getStreamResolutionList()
                    .get(streamIndex).getCdnList().get(streamIndex);
            rtmpUrl = streamCDNInfo.getRtmpUrl();
        }
        // A URL given by the caller always wins; the URL from the map is used only when none is
        // given.
        streamUrl = TextUtils.isEmpty(streamUrl) ? rtmpUrl : streamUrl;
        // The engine is created on first play or add, and later event handlers use this same
        // field.
        if (rtmpEngine == null) {
            rtmpEngine = BLiveRtmpEngine.getInstance(context);
        }
        // The engine takes audio before video, so the flags are passed in the opposite order to
        // this method's parameters.
        rtmpEngine.playAV(mixStreamId, streamUrl, isAudio, isVideo, liveView, 0);
    }

    /**
     * Gives the engine the resolution list and timeout of a newly added stream; it runs only for
     * the audience role when a listener is set.
     */
    public final void addMixStreamInternal(MixSteamAddressBean mixSteamAddressBean) {
        List<StreamResolution> streamResolutionList = mixSteamAddressBean.getStreamResolutionList();
        int timeout = mixSteamAddressBean.getTimeout();
        if (rtmpEngine == null) {
            rtmpEngine = BLiveRtmpEngine.getInstance(context);
        }
        rtmpEngine.setStreamAddedInfo(streamResolutionList, timeout);
    }
}
