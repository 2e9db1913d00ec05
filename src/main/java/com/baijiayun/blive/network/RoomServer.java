/*
 * Speaks JSON-RPC over the WebSocket connection inherited from WSServer and turns the room
 * server's replies and pushes into RxJava subject events. Outgoing calls go through sendRequest,
 * which numbers each request and queues it in pendingTasks. Replies that carry an id pass through
 * handleOrderedResponse, so they are handled in the order their requests were sent, while messages
 * without an id are dispatched at once. dispatchResponse parses each payload by method name, emits
 * on the matching subject and may send a report through ReportManager. Non-login requests wait in
 * offlineTasks until the login reply, and entering the connected state starts a periodic
 * heartbeat.
 */
package com.baijiayun.blive.network;

import android.text.TextUtils;

import com.baijiayun.network.webscoket.BJNetworkClientState;
import com.baijiayun.network.webscoket.IBJNetworkClient;
import com.baijiayun.blive.bean.Agent;
import com.baijiayun.blive.bean.LoginReq;
import com.baijiayun.blive.bean.LoginRes;
import com.baijiayun.blive.bean.MixSteamAddressBean;
import com.baijiayun.blive.bean.RpcReqModel;
import com.baijiayun.blive.bean.RpcResModel;
import com.baijiayun.blive.bean.User;
import com.baijiayun.blive.context.BLiveDef;
import com.baijiayun.blive.utils.BLiveLogger;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class RoomServer extends WSServer {

    public static final String RESULT_KEY = "result";
    public static final String LOG_TAG = "BRoomServer";


    public static final String JSONRPC_KEY = "jsonrpc";
    public static final String ID_KEY = "id";
    public static final String METHOD_KEY = "method";
    public static final String PARAMS_KEY = "params";

    public static final int MAX_RETRY_COUNT = 10;


    public static final String LOGIN_REQ_METHOD = "loginReq";
    public static final String HEARTBEAT_METHOD = "heartbeat";
    public static final String START_MIX_TRANSCODE_METHOD = "startMixTranscode";
    public static final String STOP_MIX_TRANSCODE_METHOD = "stopMixTranscode";
    public static final String SWITCH_ROLE_METHOD = "switchRole";
    public static final String STREAM_ADDED_METHOD = "streamAdded";
    public static final String STREAM_REMOVED_METHOD = "streamRemoved";
    public static final String STREAM_UPDATE_METHOD = "streamUpdate";
    public static final String CONFLICT_LOGIN_METHOD = "conflictLogin";
    public static final String RELEASE_ROOM_METHOD = "releaseRoom";
    public static final String KICK_OUT_USER_METHOD = "kickOutUser";
    public static final String MIXED_NOTIFICATION_METHOD = "mixedNotification";
    public static final String USER_UPDATE_METHOD = "userUpdate";
    public static final String PULL_STREAM_AGAIN_METHOD = "pullStreamAgain";

    public static final String TIMESTAMP_KEY = "timestamp";

    //当前消息唯一id
    public volatile long lastRequestId = 0;
    //发送队列
    public final ConcurrentLinkedQueue<Task> pendingTasks = new ConcurrentLinkedQueue<>();
    //暂存乱序到达的回复
    public final HashMap<Long, Task> bufferedTasks = new HashMap<>();
    //离线请求
    public final List<Task> offlineTasks = new ArrayList<Task>();

    /**
     * Created lazily by getSubjectOfLogin. As a BehaviorSubject it keeps the latest login result,
     * and sendRequest reads that value: null means no login reply has set it yet.
     */
    public BehaviorSubject<Boolean> loginSubject;
    public PublishSubject<String> startMixTranscodeSubject;
    public PublishSubject<String> stopMixTranscodeSubject;
    public PublishSubject<User> switchRoleSubject;
    /**
     * These BehaviorSubjects replay the most recent stream address to a late subscriber, unlike
     * the PublishSubjects, which deliver only events emitted after subscription.
     */
    public BehaviorSubject<MixSteamAddressBean> mixAddressAddSubject;
    public BehaviorSubject<MixSteamAddressBean> mixAddressUpdateSubject;
    public BehaviorSubject<MixSteamAddressBean> mixAddressRemoveSubject;
    public PublishSubject<Boolean> conflictLoginSubject;
    public PublishSubject<String> kickOutSubject;
    public PublishSubject<String> releaseRoomSubject;
    public PublishSubject<Boolean> pullStreamAgainSubject;
    public PublishSubject<Throwable> failureSubject;

    public ReportManager reportManager = ReportManager.getInstance();
    /**
     * Holds the heartbeat timer started on Connected so that any later state change can dispose
     * it.
     */
    public Disposable heartbeatDisposable;

    /**
     * Only some subjects are created here; the login, failure, start/stop transcode and
     * switch-role subjects start as null and are created by their getters, which is why code in
     * this class reaches them through the getters.
     */
    public RoomServer() {
        setClientName(RoomServer.class.getSimpleName());
        mixAddressAddSubject = BehaviorSubject.create();
        mixAddressUpdateSubject = BehaviorSubject.create();
        mixAddressRemoveSubject = BehaviorSubject.create();
        conflictLoginSubject = PublishSubject.create();
        kickOutSubject = PublishSubject.create();
        releaseRoomSubject = PublishSubject.create();
        pullStreamAgainSubject = PublishSubject.create();
    }

    /**
     * Example: pending ids are 3, 4, 5 and reply 4 arrives first, so it is buffered; reply 3 then
     * matches the head and is handled, which polls 3 off the queue; the head becomes 4, found in
     * the buffer and handled; the head becomes 5, not buffered, so the loop stops. A reply
     * arriving while pendingTasks is empty is dropped.
     */
    public final void handleOrderedResponse(Task data) {
        if (data == null) {
            return;
        }
        Task pendingTask = pendingTasks.peek();
        if (pendingTask == null) {
            return;
        }
        if (pendingTask.id == data.id) {
            handleResponse(data);
            //获取下一个消息任务
            pendingTask = pendingTasks.peek();
            // Each handleResponse call polls the head of pendingTasks, so peeking again after
            // every call is what moves the loop forward; removing the buffered entry keeps it from
            // being handled twice.
            while (!bufferedTasks.isEmpty()
                    && !pendingTasks.isEmpty()
                    && pendingTask != null
                    && bufferedTasks.containsKey(pendingTask.id)) {
                Long taskId = pendingTask.id;
                Task bufferedTask = bufferedTasks.get(taskId);
                handleResponse(bufferedTask);
                bufferedTasks.remove(taskId);
                pendingTask = pendingTasks.peek();
            }
        } else {
            bufferedTasks.put(data.id, data);
        }

    }


    /**
     * Any method other than login is parked in offlineTasks while the login subject has no value.
     * The id stored with it is not sent, because sendOfflineTasks gives each parked request a new
     * one.
     */
    public final void sendRequest(String method, JsonObject params) {
        if (!LOGIN_REQ_METHOD.equals(method) && getSubjectOfLogin().getValue() == null) {
            offlineTasks.add(new Task(lastRequestId, method, params));
            BLiveLogger.d(LOG_TAG, "rs state error");
            return;
        }
        // Incrementing first makes ids start at 1. The task is queued before the message is sent,
        // so even a fast reply finds its id at the head of pendingTasks.
        lastRequestId++;
        pendingTasks.add(new Task(lastRequestId, method, params));
        RpcReqModel request = new RpcReqModel();
        request.setId(lastRequestId);
        request.setMethod(method);
        request.setParams(params);
        sendMessage(gson.toJson(request));
    }

    /**
     * A reply carries only an id, so the method of the request at the head of pendingTasks is
     * copied onto it to let dispatchResponse choose a parser. Exceptions from parsing or from
     * subscribers are caught and printed, so they do not propagate out of onMessage.
     */
    public final void handleResponse(Task data) {
        Task task = pendingTasks.poll();
        if (task != null) {
            data.method = task.method;
        }
        try {
            dispatchResponse(data);
        } catch (Exception e) {
            // 解析失败
            e.printStackTrace();
        }
    }

    /**
     * Each case parses the payload into RpcResModel with the result type for that method and emits
     * on a subject. Cases that set action also produce a report at the end; type is 1 for stream
     * and user updates and 2 otherwise. Unknown or empty method names hit default and do nothing.
     */
    public final void dispatchResponse(Task data) {
        String action = "";
        RpcResModel request;
        JsonObject reportData = new JsonObject();
        long startTime = System.currentTimeMillis();
        long routeStartTime = startTime;
        int type = 2;
        switch (data.method) {
            case STREAM_UPDATE_METHOD:
                request = gson.fromJson(
                        data.payload,
                        new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                        }.getType());
                if (request.getResult() != null) {
                    mixAddressUpdateSubject.onNext((MixSteamAddressBean) request.getResult());
                    reportData.addProperty("taskId", ((MixSteamAddressBean) request.getResult()).getTaskId());
                    action = "streamUpdate";
                    type = 1;
                }
                break;
            case START_MIX_TRANSCODE_METHOD:
                request = gson.fromJson(
                        data.payload,
                        new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                        }.getType());
                if (request.getResult() != null) {
                    // Subscribers receive only the result's taskId, and the report is tagged
                    // "mixedNotification" rather than the method name.
                    getSubjectOfStartMixTranscode().onNext(((MixSteamAddressBean) request.getResult()).getTaskId());
                    reportData.addProperty("taskId", ((MixSteamAddressBean) request.getResult()).getTaskId());
                    action = "mixedNotification";
                    type = 2;
                }
                break;
            case STOP_MIX_TRANSCODE_METHOD:

                request = gson.fromJson(
                        data.payload,
                        new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                        }.getType());
                if (request.getResult() != null) {
                    getSubjectOfStopMixTranscode().onNext(((MixSteamAddressBean) request.getResult()).getTaskId());
                }
                break;
            case SWITCH_ROLE_METHOD:

                Objects.toString(data.payload);
                request = gson.fromJson(
                        data.payload,
                        new TypeToken<RpcResModel<User>>() {
                        }.getType());
                // A switch-role reply is forwarded only when its User result has code 0; any other
                // code emits nothing.
                if (request.getResult() != null && ((User) request.getResult()).getCode() == 0) {
                    getSubjectOfSwitchRole().onNext((User) request.getResult());
                }
                break;
            case STREAM_ADDED_METHOD:
                request = gson.fromJson(
                        data.payload,
                        new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                        }.getType());
                if (request.getResult() != null) {
                    mixAddressAddSubject.onNext((MixSteamAddressBean) request.getResult());
                    reportData.addProperty("taskId", ((MixSteamAddressBean) request.getResult()).getTaskId());
                    action = "streamAdded";
                    type = 1;
                }
                break;
            case STREAM_REMOVED_METHOD:
                request = gson.fromJson(
                        data.payload,
                        new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                        }.getType());
                if (request.getResult() != null) {
                    mixAddressRemoveSubject.onNext((MixSteamAddressBean) request.getResult());
                    reportData.addProperty("taskId", ((MixSteamAddressBean) request.getResult()).getTaskId());
                    action = "streamRemove";
                    type = 1;
                }
                break;
            case CONFLICT_LOGIN_METHOD:
                //被踢下线
                conflictLoginSubject.onNext(true);
                break;
            case KICK_OUT_USER_METHOD:
                //用户被踢出
                if (data.payload.has(PARAMS_KEY)) {
                    JsonObject responseParamsJson = data.payload.get(PARAMS_KEY).getAsJsonObject();
                    if (responseParamsJson != null && responseParamsJson.has("userId")) {
                        getSubjectOfKickOut().onNext(responseParamsJson.get("userId").getAsString());
                    }
                }
                break;
            case RELEASE_ROOM_METHOD:
                // As with kick-out, the event needs params.reason; if either is missing nothing is
                // emitted.
                if (data.payload.has(PARAMS_KEY)) {
                    JsonObject responseParamsJson = data.payload.get(PARAMS_KEY).getAsJsonObject();
                    if (responseParamsJson != null && responseParamsJson.has("reason")) {
                        String reason = responseParamsJson.get("reason").getAsString();
                        getSubjectOfReleaseRoom().onNext(reason);
                    }
                }
                break;
            case PULL_STREAM_AGAIN_METHOD:
                //重新拉流
                data.toString();
                pullStreamAgainSubject.onNext(true);
                break;
            case MIXED_NOTIFICATION_METHOD: {
                // A missing params or taskId breaks out of the switch early, leaving action empty
                // so no report is sent. This case only reports and emits on no subject.
                if (data.payload.get(PARAMS_KEY) != null) {
                    JsonObject payload = data.payload.get(PARAMS_KEY).getAsJsonObject();
                    if (payload.has("taskId") && payload.get("taskId") != null) {
                        reportData.addProperty("taskId", payload.get("taskId").getAsString());
                        action = "mixedNotification";
                    } else {
                        break;
                    }
                } else {
                    break;
                }
                type = 2;
            }
            break;
            case USER_UPDATE_METHOD: {
                // A user update only produces a report, with userId and the numeric roleType;
                // nothing is emitted to subscribers, and a result missing userId or roleType is
                // ignored.
                request = gson.fromJson(
                        data.payload,
                        new TypeToken<RpcResModel<User>>() {
                        }.getType());
                User user = (User) request.getResult();
                if (user != null && user.getUserId() != null && user.getRoleType() != null) {
                    action = "userUpdate";
                    reportData.addProperty("userId", user.getUserId());
                    reportData.addProperty("roleType", user.getRoleType().getType());
                    type = 1;
                }
            }
            break;
            case LOGIN_REQ_METHOD:
                request = gson.fromJson(
                        data.payload,
                        new TypeToken<RpcResModel<LoginRes>>() {
                        }.getType());
                data.payload.toString();
                // With a result present, its callId is stored in ReportManager for later reports,
                // and true is emitted only for code 0; a nonzero code emits nothing, while a
                // missing result emits false. sendOfflineTasks runs in every case, so parked
                // requests are sent even when login did not succeed.
                if (request.getResult() != null) {
                    String callId = ((LoginRes) request.getResult()).getCallId();
                    if (callId != null) {
                        reportManager.setCallId(callId);
                    }
                    int code = ((LoginRes) request.getResult()).getCode();

                    if (code == 0) {
                        BLiveLogger.d(LOG_TAG, "login success");
                        getSubjectOfLogin().onNext(true);
                    }
                } else {
                    BLiveLogger.d(LOG_TAG, "login fail");
                    getSubjectOfLogin().onNext(false);
                }
                sendOfflineTasks();
                type = 2;
                break;
            default:
                break;

        }
        // Both time arguments are the moment handling began, so the report carries no round-trip
        // duration.
        if (!action.isEmpty()) {
            /* 打点 */
            reportManager.reportRetrofit(
                    "action",
                    action,
                    routeStartTime,
                    1,
                    routeStartTime,
                    startTime,
                    "",
                    200,
                    reportData,
                    type
            );
        }

    }

    /**
     * Example with three backup addresses: backupIndex goes from -1 to 0 on the first failure,
     * then 1, 2 and back to 0 through the modulo. With no backups the current address is retried.
     * reconnectCount only grows here and is zeroed by reset.
     */
    @Override
    public void onFailure(IBJNetworkClient client, Throwable t) {
        if (backupIpAddrs != null && backupIpAddrs.size() > 0) {
            backupIndex++;
            backupIndex = backupIndex % backupIpAddrs.size();
        }
        reconnectCount++;
        connect();
    }

    @Override
    public void onMessage(IBJNetworkClient client, String data) {
        super.onMessage(client, data);
        BLiveLogger.d(LOG_TAG, "res:" + data);
        String methodName = "";
        // Messages without "id" are server pushes and are dispatched immediately with id 0;
        // replies with an id go through ordering. The id is read as an int and widened to long.
        JsonObject req = jsonParser.parse(data).getAsJsonObject();
        if (!req.has(ID_KEY)) {
            if (req.has(METHOD_KEY)) {
                methodName = req.get(METHOD_KEY).getAsString();
            }
            // A push lacking "method" is dispatched with an empty name, which falls to default.
            dispatchResponse(new Task(0, methodName, req));
        } else if (req.has(ID_KEY)) {
            Long reqId = req.get(ID_KEY).getAsInt() + 0L;
            handleOrderedResponse(new Task(reqId, req));
        }
    }


    @Override
    public void onStateChanged(IBJNetworkClient client, final BJNetworkClientState state) {
        super.onStateChanged(client, state);
        BLiveLogger.d(LOG_TAG, "onStateChanged:" + state);
        // Heartbeats run only while connected; any other state, such as a drop, disposes the
        // current timer.
        if (state == BJNetworkClientState.Connected) {
            heartbeatDisposable = startHeartbeat();
        } else {
            if (heartbeatDisposable != null) {
                heartbeatDisposable.dispose();
            }
        }
    }

    /**
     * backupIndex -1 makes getCurrentIpAddress fall back to the client's own address again; the
     * backup list itself is kept.
     */
    public void reset() {
        backupIndex = -1;
        reconnectCount = 0;
    }

    /**
     * Each parked request gets a new id in list order and is queued in pendingTasks before
     * sending, so its reply is matched as in sendRequest. The list is cleared after the loop, not
     * inside it, because removing during a for-each would throw ConcurrentModificationException.
     */
    public final void sendOfflineTasks() {
        for (Task task : offlineTasks) {
            lastRequestId++;
            pendingTasks.add(new Task(lastRequestId, task.method, task.payload));
            RpcReqModel request = new RpcReqModel();
            request.setId(lastRequestId);
            request.setMethod(task.method);
            request.setParams(task.payload);
            sendMessage(gson.toJson(request));
        }
        offlineTasks.clear();
    }


    @Override
    public void sendMessage(String msg) {
        super.sendMessage(msg);
        BLiveLogger.d(LOG_TAG, "req:" + msg);
    }

    /**
     * Copies the list, turning null into an empty one, and resets backupIndex to -1 so the first
     * onFailure selects entry 0.
     */
    public void setBackupIpAddrs(List<Agent> list) {
        if (list != null) {
            backupIpAddrs = new ArrayList<>(list);
        } else {
            backupIpAddrs = new ArrayList<>();
        }
        backupIndex = -1;
    }

    /**
     * lastRequestId is not reset, so requests after reconnecting keep getting higher ids than the
     * discarded ones; offlineTasks are kept.
     */
    @Override
    public void disconnect() {
        super.disconnect();
        pendingTasks.clear();
        bufferedTasks.clear();
    }

    /**
     * The timestamp is the send time in milliseconds. Heartbeats go through sendRequest, so before
     * the first login reply they are parked in offlineTasks and all sent together after it.
     */
    public final void sendHeartbeat() {
        JsonObject reportData = new JsonObject();
        reportData.addProperty(TIMESTAMP_KEY, System.currentTimeMillis());
        sendRequest(HEARTBEAT_METHOD, reportData);
    }

    /**
     * Ticks every PING_INTERVAL_SECONDS (10 s), with the first tick one interval after
     * subscribing; ticks arriving while downstream is behind are dropped rather than queued, so
     * heartbeats do not pile up.
     */
    public final Disposable startHeartbeat() {
        return Flowable.interval(PING_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> sendHeartbeat());
    }

    /**
     * Round-trips LoginReq through JSON to get a JsonObject for params; login is the one method
     * sent without waiting for a login reply.
     */
    public void login(LoginReq loginReq) {
        sendRequest(LOGIN_REQ_METHOD, jsonParser.parse(gson.toJson(loginReq)).getAsJsonObject());
    }

    /**
     * The request params carry appId, roomId, taskId (empty string when the mix stream id is null
     * or empty) and the whole mixParam serialized as "layouts". The report is sent right after the
     * request with empty data and equal timestamps, not when the reply comes.
     */
    public void startMixTranscode(@NotNull BLiveDef.MixStreamParams mixParam, String appId, String roomId) {
        JsonObject reportData = new JsonObject();
        reportData.addProperty("appId", appId);
        reportData.addProperty("roomId", roomId);
        reportData.addProperty("taskId", TextUtils.isEmpty(mixParam.getMixStreamId()) ? "" : mixParam.getMixStreamId());
        reportData.add("layouts", jsonParser.parse(gson.toJson(mixParam)));
        long requestTime = System.currentTimeMillis();
        sendRequest(START_MIX_TRANSCODE_METHOD, reportData);
        /* 打点 */
        reportData = new JsonObject();
        reportManager.reportRetrofit(
                "action",
                START_MIX_TRANSCODE_METHOD,
                requestTime,
                1,
                requestTime,
                requestTime,
                "",
                200,
                reportData,
                2
        );

    }

    /**
     * Sends taskId with "stop":"all"; the report is rebuilt to carry only taskId.
     */
    public void stopMixTranscode(String taskId) {
        JsonObject reportData = new JsonObject();
        reportData.addProperty("taskId", taskId);
        reportData.addProperty("stop", "all");
        long requestTime = System.currentTimeMillis();
        sendRequest(STOP_MIX_TRANSCODE_METHOD, reportData);
        /* 打点 */
        reportData = new JsonObject();
        reportData.addProperty("taskId", taskId);
        reportManager.reportRetrofit(
                "action",
                STOP_MIX_TRANSCODE_METHOD,
                requestTime,
                1,
                requestTime,
                requestTime,
                "",
                200,
                reportData,
                2
        );

    }

    /**
     * Unlike the two transcode calls, the report reuses the request params, so it carries
     * roleType.
     */
    public void switchRole(BLiveDef.BLiveRoleType roleType) {
        JsonObject reportData = new JsonObject();
        reportData.addProperty("roleType", roleType.getType());
        long requestTime = System.currentTimeMillis();
        sendRequest(SWITCH_ROLE_METHOD, reportData);
        /* 打点 */
        reportManager.reportRetrofit(
                "action",
                SWITCH_ROLE_METHOD,
                requestTime,
                1,
                requestTime,
                requestTime,
                "",
                200,
                reportData,
                2
        );
    }


    /**
     * The conflict-login, kick-out, release-room and mix-address getters return fields set in the
     * constructor; the other getters create their subject on first call.
     */
    public PublishSubject<Boolean> getSubjectOfConflictLogin() {
        return conflictLoginSubject;
    }

    public PublishSubject<Throwable> getSubjectOfFailure() {
        if (failureSubject == null) {
            failureSubject = PublishSubject.create();
        }
        return failureSubject;
    }

    public PublishSubject<String> getSubjectOfKickOut() {
        return kickOutSubject;
    }

    public BehaviorSubject<Boolean> getSubjectOfLogin() {
        if (loginSubject == null) {
            loginSubject = BehaviorSubject.create();
        }
        return loginSubject;
    }

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressAdd() {
        return mixAddressAddSubject;
    }

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressRemove() {
        return mixAddressRemoveSubject;
    }

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressUpdate() {
        return mixAddressUpdateSubject;
    }

    public PublishSubject<Boolean> getSubjectOfPullStreamAgain() {
        if (pullStreamAgainSubject == null) {
            pullStreamAgainSubject = PublishSubject.create();
        }
        return pullStreamAgainSubject;
    }

    public PublishSubject<String> getSubjectOfReleaseRoom() {
        return releaseRoomSubject;
    }

    public PublishSubject<String> getSubjectOfStartMixTranscode() {
        if (startMixTranscodeSubject == null) {
            startMixTranscodeSubject = PublishSubject.create();
        }
        return startMixTranscodeSubject;
    }

    public PublishSubject<String> getSubjectOfStopMixTranscode() {
        if (stopMixTranscodeSubject == null) {
            stopMixTranscodeSubject = PublishSubject.create();
        }
        return stopMixTranscodeSubject;
    }

    public PublishSubject<User> getSubjectOfSwitchRole() {
        if (switchRoleSubject == null) {
            switchRoleSubject = PublishSubject.create();
        }
        return switchRoleSubject;
    }

    /**
     * Holds either a request or a received message. id 0 marks a push, method stays null on a
     * reply until handleResponse copies it from the matching request, and payload is the request
     * params or the whole received JSON object.
     */
    public static class Task {
        public long id;
        public String method;
        public JsonObject payload;

        public Task(long id, JsonObject payload) {
            this.id = id;
            this.payload = payload;
        }

        public Task(long id, String method, JsonObject payload) {
            this.id = id;
            this.method = method;
            this.payload = payload;
        }


    }
}
