/*
 * Collects SDK log lines as field maps and posts them in batches as JSON to a log-collection URL.
 * Each log call is hopped onto the main thread, filtered by level, stamped with room and user
 * context, and queued. After setConfig or setDefaultConfig, a 30-second interval flushes the queue
 * over OkHttp. While a request is in flight, new entries go to a second list that replaces the
 * sent batch once the response arrives. All list and date mutation happens on the main thread,
 * which is what keeps the shared, unsynchronised collections consistent.
 */
package com.baijiayun.livebase.network.alilog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.utils.LimitedQueue;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.OkHttpHelper;
import com.baijiayun.network.interceptor.BJYHttpLoggingInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class AliYunLogHelper {
    public static final int MAX_LOG_SIZE = 200;
    public static final int UPLOAD_INTERVAL_SECONDS = 30;

    public static final String DEFAULT_UPLOAD_URL = "https://log-collector.example/collection/client/sdk_log";
    // 0 verbose, 1 debug, 2 warn, 3 error
    public int logLevel = 1;
    /**
     * Keeps recent free-form messages that getRoomInfo prints along with room details.
     */
    public final LimitedQueue<String> crashMessages = new LimitedQueue<>(10);
    public String customDomain;
    public String uploadUrl = DEFAULT_UPLOAD_URL;
    public String userAgent;
    public int liveType;
    public String roomId;
    public String sessionId;
    public String videoId;
    public LPUserModel userInfo;
    public String code;
    public String sign;

    public final List<Map<String, String>> pendingLogs = new ArrayList<>();
    /**
     * Receives entries while uploading is true, so the batch being serialized and sent is not
     * changed underneath the request.
     */
    public final List<Map<String, String>> logsWhileUploading = new ArrayList<>();
    public Disposable uploadSubscription;
    public volatile boolean uploading = false;
    /**
     * Receives logs posted from background threads and re-runs log on the main thread. The tag is
     * not carried in the Message, so the re-run uses an empty one.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        log("", message.arg1, (String) message.obj);
        return false;
    });
    /**
     * The formatter and Date are reused for every entry, which relies on log touching them only on
     * the main thread.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    public final Date date = new Date();
    public Gson gson = new Gson();
    public OkHttpClient httpClient = new OkHttpClient.Builder(OkHttpClientSingleton.getInstance())
            .addInterceptor(new BJYHttpLoggingInterceptor())
            .build();

    public static AliYunLogHelper getInstance() {
        return AliYunLogHelper.AliYunLogHelperHolder.INSTANCE;
    }

    public AliYunLogHelper setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public void addMessageForCrash(String message) {
        crashMessages.add(message);
    }

    public void addVerboseLog(String msg) {
        log("", 0, msg);
    }

    public void addDebugLog(String tag, String msg) {
        log(tag, 1, msg);
    }

    public void addDebugLog(String msg) {
        log("", 1, msg);
    }

    public AliYunLogHelper addErrorLog(String msg) {
        return log("", 2, msg);
    }

    public void addCrashLog(String msg) {
        log("", 3, msg);
    }

    /**
     * An empty URL keeps the current one. The level always changes, and the upload timer is
     * (re)started.
     */
    public void setConfig(String uploadUrl, int logLevel) {
        if (!TextUtils.isEmpty(uploadUrl)) {
            this.uploadUrl = uploadUrl;
        }
        this.logLevel = logLevel;
        scheduleUpload();
    }

    /**
     * Puts the code, roomId, sign and user line first, then each crash message on its own line.
     */
    public String getRoomInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        LimitedQueue<String> queue = new LimitedQueue<>(20);
        queue.addAll(crashMessages);
        for (String crashMsg : queue) {
            stringBuilder.append(crashMsg).append("\n");
        }
        String room = "code=" + code + ", roomId=" + roomId + ", sign=" + sign + ", user=" + (userInfo == null ? "null" : userInfo.toString()) + "\n";
        return room + stringBuilder;
    }

    @SuppressLint("DefaultLocale")
    public final AliYunLogHelper log(String extraInfo, int level, String msg) {
        // Entries below the configured level are dropped before any thread hop. With logLevel 1,
        // verbose calls (level 0) never reach the queue.
        if (level < logLevel) {
            return this;
        }
        // Off the main thread, only the level and message travel in the Message, and this call
        // returns at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Message message = Message.obtain();
            message.arg1 = level;
            message.obj = msg;
            handler.sendMessage(message);
            return this;
        }
        // Only levels 0 to 2 are echoed to the local logger. Level 3 is queued for upload only.
        if (level <= 1) {
            LPLogger.d(extraInfo, msg);
        } else if (level == 2) {
            LPLogger.e(extraInfo, msg);
        }
        String[] logLevelNameMap = new String[]{"verbose", "debug", "warn", "error"};
        Map<String, String> log = new HashMap<>();
        log.put("type", "client_sdk_log");
        log.put("customDomain", customDomain);
        log.put("userAgent", userAgent);
        // The modulo keeps the index in range, so a level of 5 is labelled "debug" (5 % 4 = 1).
        log.put("infoLevel", logLevelNameMap[level % logLevelNameMap.length]);
        log.put("platform", "Android");
        date.setTime(System.currentTimeMillis());
        log.put("timestamp", dateFormat.format(date));
        log.put("liveType", String.valueOf(liveType));
        fillCommonFields(log);
        StringBuilder extraInfoBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(sign)) extraInfoBuilder.append("sign:").append(sign);
        if (!TextUtils.isEmpty(extraInfoBuilder))
            log.put("extraInfo", extraInfoBuilder.toString());
        log.put("msg", msg);
        if (uploading) {
            // The check runs before adding, so a list already holding 200 entries still accepts
            // one more, topping out at 201. Later entries are discarded.
            if (logsWhileUploading.size() <= MAX_LOG_SIZE) {
                logsWhileUploading.add(log);
            }
        } else {
            if (pendingLogs.size() <= MAX_LOG_SIZE) {
                pendingLogs.add(log);
            }
        }
        return this;
    }

    /**
     * roomId takes priority. videoId is written only when roomId is empty, and that write happens
     * even if videoId is null.
     */
    public final void fillCommonFields(Map<String, String> log) {
        if (userInfo != null) {
            log.put("userId", userInfo.getUserId());
            log.put("userName", userInfo.getName());
            log.put("userNumber", userInfo.getNumber());
            log.put("userRole", String.valueOf(userInfo.type));
        }
        if (!TextUtils.isEmpty(code)) log.put("code", code);
        if (!TextUtils.isEmpty(roomId)) {
            log.put("roomId", roomId);
        } else {
            log.put("videoId", videoId);
        }
        if (!TextUtils.isEmpty(sessionId)) log.put("sessionId", sessionId);
    }

    /**
     * Serialises pendingLogs to JSON before the request is queued, so later list changes do not
     * alter the body already built.
     */
    public final void flushLogs() {
        if (pendingLogs.isEmpty()) {
            return;
        }
        Map<String, List<Map<String, String>>> uploads = new HashMap<>();
        uploads.put("sdkLogs", pendingLogs);
        String json = gson.toJson(uploads);
        uploading = true;
        Map<String, String> httpHeader = new HashMap<>();
        httpHeader.put("Content-Type", "application/json");

        httpClient.newCall(OkHttpHelper.newPostCall(uploadUrl, OkHttpHelper.createWithJson(json), httpHeader))
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        LPLogger.e("upload fail");
                        uploading = false;
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        String body = null;
                        try {
                            body = response.body().string();
                            JsonElement result = JsonParser.parseString(body);

                            if (result.isJsonObject()) {
                                JsonObject jsonObject = result.getAsJsonObject();
                                // A JSON body with a "code" other than 200 is only logged. The
                                // batch is still treated as sent and cleared below.
                                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() != 200) {
                                    LPLogger.e("upload fail" + body);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The swap is posted to the main thread because the callback runs on
                            // an OkHttp thread, while the lists are changed only on the main
                            // thread. Entries gathered during the upload become the next pending
                            // batch.
                            handler.post(() -> {
                                pendingLogs.clear();
                                pendingLogs.addAll(logsWhileUploading);
                                logsWhileUploading.clear();
                                uploading = false;
                            });
                        }
                    }
                });
    }

    /**
     * Re-stamps queued entries so that lines logged before the user or room was known pick up the
     * current context. It also replaces any earlier timer, so only one interval runs. The first
     * flush comes 30 seconds after this call.
     */
    public final void scheduleUpload() {
        for (Map<String, String> log : pendingLogs) {
            fillCommonFields(log);
        }
        RxUtils.dispose(uploadSubscription);
        uploadSubscription = Observable.interval(UPLOAD_INTERVAL_SECONDS, UPLOAD_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> flushLogs(), throwable -> {
                });
    }

    private AliYunLogHelper() {
    }

    public void setLiveRoomInfo(String roomId, String sign) {
        this.roomId = roomId;
        this.sign = sign;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserInfo(LPUserModel userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserInfo(String userName, String userId) {
        LPUserModel userModel = new LPUserModel();
        this.userInfo = userModel;
        userModel.userId = userId;
        userModel.name = userName;
    }

    public AliYunLogHelper setCustomDomain(String customDomain) {
        this.customDomain = customDomain;
        return this;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public AliYunLogHelper setLiveType(int liveType) {
        this.liveType = liveType;
        return this;
    }

    public AliYunLogHelper setPlaybackRoomInfo(String roomId, String sessionId) {
        this.roomId = roomId;
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Stops the timer and drops any cross-thread log messages still queued. The final flush is
     * posted after that removal, so it survives, and 500 ms later it merges both lists and sends
     * them once.
     */
    public void onDestroy() {
        RxUtils.dispose(uploadSubscription);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (pendingLogs.isEmpty() && logsWhileUploading.isEmpty()) {
                return;
            }
            pendingLogs.addAll(logsWhileUploading);
            logsWhileUploading.clear();
            flushLogs();
        }, 500);
    }

    /**
     * Any crash file left in the external cache dir is read whole, deleted, and queued as one
     * level-3 entry. If reading throws, the file stays for the next start. The upload timer starts
     * either way.
     */
    public void setDefaultConfig(Context context) {
        File file = new File(context.getExternalCacheDir(), "bjy_crash.txt");
        if (file.exists()) {
            try (FileReader fileReader = new FileReader(file);
                 BufferedReader bufferedReader = new BufferedReader(fileReader)) {
                String line;
                StringBuilder stringBuilder = new StringBuilder();
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line).append("\n");
                }
                file.delete();
                addCrashLog(stringBuilder.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        scheduleUpload();
    }


    /**
     * The holder class creates the single instance on the first getInstance call.
     */
    public static final class AliYunLogHelperHolder {
        public static final AliYunLogHelper INSTANCE = new AliYunLogHelper();
    }
}
