/*
 * Manages pull-stream playback keyed by stream id. playAV builds and initializes a MediaPlayer,
 * routes its callbacks to the observer, and starts a StreamQualityRtmp freeze monitor. The player,
 * its AVParameters and its monitor are kept in three maps under the same id. Close, stop and
 * dispose stop the monitor before disposing the player. A player error schedules a delayed
 * stop-and-restart through stopOrRestartAvStream, which rebuilds the render view and calls playAV
 * again from the stored parameters. Display mode, buffer, decode-thread, report and stream-added
 * settings are handed to each player only when it is created.
 */
package com.baijiayun.blive.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baijiayun.blive.bean.StreamResolution;
import com.baijiayun.blive.context.BLiveError;
import com.baijiayun.blive.network.ReportManager;
import com.baijiayun.utils.LogUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BLiveRtmpEngine  implements StreamQualityRtmp.StreamQualityRtmpEvent{
    //pull stream engine
    private static final String LOG_TAG = "bjyrtc-BJYRtmpEngine";
    private static BLiveRtmpEngine instance;
    /**
     * Application context captured on the call that creates the singleton; it is used to init
     * players and to build replacement render views.
     */
    private static Context appContext;

    /**
     * All three maps use the stream id as key. An avParameters entry can outlive its player after
     * an automatic stop, so the stream can be replayed from it later.
     */
    private ConcurrentHashMap<String, MediaPlayer> players = new ConcurrentHashMap<>();
    private HashMap<String, MediaPlayer.AVParameters> avParameters = new HashMap<>();
    private ConcurrentHashMap<String, StreamQualityRtmp> qualityRtmps = new ConcurrentHashMap<>();
    private BLiveRtmpEventObserver observer = null;
    private int displayMode = 0;
    private float bufferTcp;
    private int decodeThreadCount;
    /**
     * Retry counter for pull errors. It is one engine-wide field shared by every stream, and
     * onPrepared resets it.
     */
    private int restartTimes = 0;
    private String reportRoomId = "";
    private String reportUserId = "";
    private String reportDeviceId = "";
    private String reportPlatform = "";
    private String reportSdkVersion = "";
    private String reportExtra = "";
    private String reportSessionId = "";
    private List<StreamResolution> streamResolutions = new ArrayList<>();
    private int streamAddedFlag = 1;

    /**
     * Only the call that creates the instance stores the context; later calls ignore the argument
     * and return the existing engine.
     */
    public static BLiveRtmpEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (BLiveRtmpEngine.class) {
                appContext = context.getApplicationContext();
                instance = new BLiveRtmpEngine();
            }
        }
        return instance;
    }

    /**
     * Monitors are stopped before their players are disposed. The player maps are cleared only when
     * a player exists, while stored parameters and the observer are dropped either way, so later
     * callbacks reach nobody.
     */
    public void dispose() {
        if (players.size() > 0) {
            for (Map.Entry<String, StreamQualityRtmp> entry : qualityRtmps.entrySet()) {
                entry.getValue().stopCheckFreeze();
            }
            qualityRtmps.clear();
            for (MediaPlayer player : players.values()) {
                player.dispose();
            }
            players.clear();
        }
        avParameters.clear();
        observer = null;

        LogUtil.i(LOG_TAG, "dispose BJYRtmpEngine");
    }

    public void setRtmpEngineObserver(BLiveRtmpEventObserver observer) {
        this.observer = observer;
    }

    public void playAV(String streamId, String url, boolean enableAudio,
                       boolean enableVideo, BLiveView canvas, int sessionType) {
        long startTime = System.currentTimeMillis();
        LogUtil.i(LOG_TAG, "playAV, uid=" + streamId + ", url=" + url + ", a=" + enableAudio +
                ", v=" + enableVideo + ", sessionType=" + sessionType + ", canvas=" + canvas);

        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("mixStreamId", streamId);
        reqParams.addProperty("url", url);
        reqParams.addProperty("videoOn", enableVideo);
        reqParams.addProperty("audioOn", enableAudio);
        reqParams.addProperty("decodeThreadCount", decodeThreadCount);
        // The start is reported before the argument checks below, so rejected calls are reported
        // too.
        ReportManager.getInstance().reportRetrofit("apiAction", "startPlay",
                startTime, 1, startTime, startTime, "", 200, reqParams, 2);

        // A missing or empty url, or both audio and video disabled, is reported to the observer as
        // error -6, and nothing is created.
        if (url == null || url.isEmpty() || (!enableAudio && !enableVideo)) {
            if (observer != null) {
                observer.onOccurError(BLiveError.getNewError(-6), streamId);
            }
            return;
        }

        if (players.containsKey(streamId)) {
            MediaPlayer previousPlayer = players.get(streamId);
            LogUtil.w(LOG_TAG, "Exist player, current state=" + previousPlayer.getState());
            // A player still in CREATING is kept and only gets the new canvas, so a repeated call
            // during startup does not tear it down.
            if (previousPlayer.getState() == MediaPlayer.PLAYER_STATE.CREATING) {
                LogUtil.w(LOG_TAG, "Previous player[uid=" + streamId + "] is creating, discard this playAV action");
                previousPlayer.setRenderView(canvas);
                return;
            }
            // Any other existing player for this id is replaced. Its monitor is stopped first so
            // no freeze check runs against a disposed player.
            StreamQualityRtmp rtmp = qualityRtmps.get(streamId);
            if (rtmp != null) {
                rtmp.stopCheckFreeze();
                qualityRtmps.remove(streamId);
            }
            previousPlayer.dispose();
            players.remove(streamId);
            avParameters.remove(streamId);
        }

        LogUtil.i(LOG_TAG, "Create a new bjy media player");
        final MediaPlayer.AVParameters avParameter =
                new MediaPlayer.AVParameters(streamId, url, canvas, sessionType,
                        enableAudio, enableVideo, false, bufferTcp);
        final MediaPlayer player = new MediaPlayer(avParameter);
        player.enableMediaCodec(false);
        player.setRenderView(canvas);
        player.setMixedStreamDisplayMode(displayMode);
        player.setReportParams(reportRoomId, reportUserId, reportDeviceId, reportPlatform, reportSdkVersion, reportSessionId, reportExtra);
        // Zero or negative counts are not passed on, leaving the player's own default.
        if (decodeThreadCount > 0) {
            player.setDecodeThreadCount(decodeThreadCount);
        }
        player.setStreamAddedInfo(streamResolutions, streamAddedFlag);
        // On init failure nothing is stored and the observer is told, while state for this id
        // was already cleared above.
        if (!player.init(appContext)) {
            LogUtil.e(LOG_TAG, "Failed to init bjy media player");
            if (observer != null) {
                observer.onOccurError(BLiveError.getNewError(-73), streamId);
            }
            return;
        }

        // Each callback reads getObserver() when it fires, so a later setRtmpEngineObserver takes
        // effect and dispose silences them.
        player.setObserver(new MediaPlayerObserver() {
            @Override
            public void onBufferingUpdate(int percent) {
                if (getObserver() != null) {
                    getObserver().onBufferingUpdate(player.getId(), sessionType, percent);
                }
            }

            @Override
            public void onCompletion() {
                if (getObserver() != null) {
                    getObserver().onCompletion(player.getId(), sessionType);
                }
            }

            @Override
            public void onError(int what, int extra) {
                // Each error is reported with the current retry count before the delayed retry is
                // scheduled.
                long errStartTime = System.currentTimeMillis();
                JsonObject reqParams = new JsonObject();
                reqParams.addProperty("extra", extra);
                reqParams.addProperty("restartTimes", getRestartTimes());
                ReportManager.getInstance().reportRetrofit("sdkAction", "startPlay",
                        errStartTime, 0, errStartTime, errStartTime, "pull stream error", what, reqParams, 2);
                // The delay is computed when the error arrives: with restartTimes at 0, 1, 2 it is
                // 1000, 2000, 3000 ms.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    LogUtil.e(LOG_TAG, "pull stream error what=" + what
                            + ", extra=" + extra
                            + ", auto close and pull again restartTimes=" + getRestartTimes());
                    // incrementRestartTimes returns the value before incrementing. Errors seen at
                    // counts 0 through 4 trigger five retries. The sixth error, at count 5 after a
                    // 6000 ms delay, reports -73 instead.
                    if (incrementRestartTimes() < 5) {
                        LogUtil.w(LOG_TAG, "pull stream error, retry");
                        // Stopping first marks the stored parameters as auto-closed. The restart
                        // call only replays entries carrying that mark.
                        stopOrRestartAvStream(true, streamId);
                        stopOrRestartAvStream(false, streamId);
                    } else if (getObserver() != null) {
                        getObserver().onOccurError(BLiveError.getNewError(-73), streamId);
                    }
                }, 1000 + getRestartTimes() * 1000);
            }

            @Override
            public void onPrepared() {
                LogUtil.i(LOG_TAG, "~ bjy media player prepared ~ video size: " + player.getVideoWidth() + "x" + player.getVideoHeight());
                if (getObserver() != null) {
                    getObserver().onRemoteVideoAvailable(streamId, sessionType);
                    getObserver().onFirstFrameAvailable(streamId, sessionType);
                    // The counter is cleared only when an observer is set; without one, retry
                    // counts keep accumulating across successful starts.
                    setRestartTimes(0);
                }
            }

            @Override
            public void onSeekComplete() {
                if (getObserver() != null) {
                    getObserver().onSeekComplete(player.getId(), sessionType);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                LogUtil.i(LOG_TAG, "rtmp stream video size changed to: " + width + "x" + height);
                if (getObserver() != null) {
                    getObserver().onFrameResolutionChanged(width, height, 0, sessionType, player.getId());
                }
            }
        });
        players.put(streamId, player);
        avParameters.put(streamId, avParameter);

        // The monitor is created only after a successful init and registration. Freezes come back
        // through onRemoteFrameFreeze.
        StreamQualityRtmp qualityRtmp = new StreamQualityRtmp(streamId, player);
        qualityRtmp.addStreamQualityRtmpEvent(this);
        qualityRtmp.startCheckFreeze();
        qualityRtmps.put(streamId, qualityRtmp);
    }

    /**
     * A null or empty uid matches every stored stream; otherwise ids are matched ignoring case.
     * With stop true, the player and monitor are removed but the AVParameters stay, flagged
     * isAutoClose. With stop false, only flagged entries are replayed through playAV.
     */
    public void stopOrRestartAvStream(boolean stop, String uid) {
        long stopStartTime = System.currentTimeMillis();
        LogUtil.i(LOG_TAG, "stopOrRestartAvStream, stop:" + stop + ", uid:" + uid + ", av params size:" + avParameters.size());
        for (String streamId : avParameters.keySet()) {
            JsonObject reqParams = new JsonObject();
            if (avParameters.get(streamId) != null) {
                reqParams.addProperty("mixStreamId", avParameters.get(streamId).uid);
                reqParams.addProperty("url", avParameters.get(streamId).url);
            }
            if (uid == null || uid.isEmpty() || streamId.compareToIgnoreCase(uid) == 0) {
                if (stop) {
                    ReportManager.getInstance().reportRetrofit("apiAction", "stopPlay",
                            stopStartTime, 1, stopStartTime, stopStartTime, "", 200, reqParams, 2);
                    final MediaPlayer player = players.get(streamId);
                    if (player != null) {
                        StreamQualityRtmp rtmp = qualityRtmps.get(streamId);
                        if (rtmp != null) {
                            rtmp.stopCheckFreeze();
                            qualityRtmps.remove(streamId);
                        }
                        LogUtil.w(LOG_TAG, "Dispose bjy media player[uid=" + streamId + "] automatically");
                        player.dispose();
                        players.remove(streamId);
                        // This flag is what lets a later restart call find and replay the stream.
                        avParameters.get(streamId).isAutoClose = true;
                    }
                } else {
                    ReportManager.getInstance().reportRetrofit("sdkAction", "resumePlay",
                            stopStartTime, 1, stopStartTime, stopStartTime, "", 200, reqParams, 2);
                // Streams closed through playAVClose no longer have an entry here, so only
                // automatically stopped ones are replayed.
                if (avParameters.get(streamId).isAutoClose) {
                    LogUtil.w(LOG_TAG, "Replay bjy media player[uid=" + streamId + "] automatically");
                    avParameters.get(streamId).isAutoClose = false;
                    BLiveView canvas = avParameters.get(streamId).view;
                    if (canvas != null) {
                        LogUtil.i(LOG_TAG, "remove old surface view from parent");
                        // The old view is swapped for a new SurfaceRenderView in the same parent
                        // before replay. If the old view has no parent, it is reused as is.
                        ViewGroup parent = (ViewGroup) canvas.getView().getParent();
                        if (parent != null) {
                            parent.removeView(canvas.getView());
                            LogUtil.i(LOG_TAG, "create a new surface view");
                            avParameters.get(streamId).view = new SurfaceRenderView(appContext);
                            parent.addView(avParameters.get(streamId).view.getView());
                        }
                        if (avParameters.get(streamId) != null) {
                            // playAV stores fresh player, parameters and monitor entries under the
                            // same id.
                            playAV(avParameters.get(streamId).uid, avParameters.get(streamId).url,
                                    avParameters.get(streamId).enableAudio, avParameters.get(streamId).enableVideo,
                                    avParameters.get(streamId).view, avParameters.get(streamId).sessType);
                        }
                    } else {
                        // The flag was already cleared above, so later restart calls will not try
                        // this stream again.
                        LogUtil.e(LOG_TAG, "Surface view disappeared, cannot play automatically");
                    }
                }
                }
            }
        }
    }

    /**
     * Explicit close. The stop is reported even when no player exists. The monitor is stopped
     * before the player is disposed, and the stored parameters are removed so no automatic restart
     * can replay the stream.
     */
    public void playAVClose(String streamId, int sessionType) {
        long closeStartTime = System.currentTimeMillis();
        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("mixStreamId", streamId);
        if (avParameters.get(streamId) != null) {
            reqParams.addProperty("url", avParameters.get(streamId).url);
        }
        ReportManager.getInstance().reportRetrofit("apiAction", "stopPlay",
                closeStartTime, 1, closeStartTime, closeStartTime, "", 200, reqParams, 2);

        LogUtil.i(LOG_TAG, "playAVClose, uid=" + streamId + ", sessionType="
                + sessionType + ", player size=" + players.size());
        // When no player exists at all, the method returns before touching monitors or stored
        // parameters.
        if (players.isEmpty()) {
            return;
        }

        StreamQualityRtmp rtmp = qualityRtmps.get(streamId);
        if (rtmp != null) {
            rtmp.stopCheckFreeze();
            qualityRtmps.remove(streamId);
        }

        MediaPlayer player = players.get(streamId);
        if (player != null) {
            player.dispose();
            players.remove(streamId);
            LogUtil.d(LOG_TAG, "remove mediaPlayerList key=" + streamId);
        }
        players.remove(streamId);
        avParameters.remove(streamId);
    }

    /**
     * Unknown ids and an empty engine are ignored.
     */
    public void pause(String streamId) {
        if (!players.isEmpty()) {
            MediaPlayer player = players.get(streamId);
            if (player != null) {
                player.pause();
            }
        }
    }

    public void resume(String streamId) {
        if (!players.isEmpty()) {
            MediaPlayer player = players.get(streamId);
            if (player != null) {
                player.resume();
            }
        }
    }

    /**
     * function for change the speed of the palayer,the speed cant be negative
     */
    public void setSpeed(String streamId, float speed) {
        if (!players.isEmpty()) {
            // Zero and negative speeds are ignored without error.
            if (speed <= 0) {
                return;
            } else {
                MediaPlayer player = players.get(streamId);
                if (player != null) {
                    player.setSpeed(speed);
                }
            }
        }
    }

    /**
     * function for seek the player to the speicified time
     */
    public void seekTo(String streamId, int time) {
        if (!players.isEmpty()) {
            MediaPlayer player = players.get(streamId);
            if (player != null) {
                player.seekTo(time);
            }
        }
    }

    /**
     * function to get the playing time
     */
    public long getCurrentPosition(String streamId) {
        // Returns 0 when the engine has no players or the id is unknown.
        if (players.isEmpty()) {
            return 0;
        }
        MediaPlayer player = players.get(streamId);
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * functio to get the duration for the stream
     */
    public long getDuration(String streamId) {
        if (players.isEmpty()) {
            return 0;
        }
        MediaPlayer player = players.get(streamId);
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public MediaPlayer.PLAYER_STATE getState(String streamId) {
        if (players.isEmpty()) {
            // UINT is returned both for an empty engine and for an unknown id.
            return MediaPlayer.PLAYER_STATE.UINT;
        }
        MediaPlayer player = players.get(streamId);
        if (player != null) {
            return player.getState();
        }
        return MediaPlayer.PLAYER_STATE.UINT;
    }

    @Override
    public void onRemoteFrameFreeze(String streamId) {
        if (observer != null) {
            observer.onRtmpLag(streamId);
            LogUtil.i(LOG_TAG, "rtmp  onRemoteFrameFreeze is frozen uid:" + streamId);
        }
    }

    //Display mode for mixed streams
    public void setDisplayMode(int mode) {
        // Applied only to players created afterwards.
        displayMode = mode;
    }

    public void setBufferTcp(float bufferTcp) {
        this.bufferTcp = bufferTcp;
    }

    public void setDecodeThreadCount(int count) {
        this.decodeThreadCount = count;
    }

    private BLiveRtmpEventObserver getObserver() {
        return observer;
    }

    private int getRestartTimes() {
        return restartTimes;
    }

    /**
     * Returns the value just stored.
     */
    private int setRestartTimes(int restartTimes) {
        this.restartTimes = restartTimes;
        return this.restartTimes;
    }

    /**
     * Post-increment: the caller sees the count before this error is added.
     */
    private int incrementRestartTimes() {
        return this.restartTimes++;
    }

    /**
     * loginuserId is stored as the user id and userId as the device id. Players created afterwards
     * receive these values.
     */
    public void setReportParams(String roomid, String loginuserId, String userId, String platform, String sdkver,
                                String sessionId, String extra) {
        this.reportRoomId = roomid;
        this.reportUserId = loginuserId;
        this.reportDeviceId = userId;
        this.reportPlatform = platform;
        this.reportSdkVersion = sdkver;
        this.reportSessionId = sessionId;
        this.reportExtra = extra;
    }

    /**
     * The list reference itself is kept and passed to each new player.
     */
    public void setStreamAddedInfo(List<StreamResolution> streamResolutions, int streamAddedFlag) {
        this.streamResolutions = streamResolutions;
        this.streamAddedFlag = streamAddedFlag;
    }
}
