// Stand-in for the RTC SDK's engine (the SDK's own class and its native media engine are not in the
// tree): one shared engine that keeps the room, the local and remote stream settings and volumes, and
// answers through its listener on the main thread; no media is captured, sent or played.
package org.jaltavia.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One engine is kept per process: sharedInstance builds it once from the application context as
 * the VloudRTC2 subclass, and destroySharedInstance drops it after clearing its listener and room.
 * Most calls just record their arguments in public fields and maps; remote views are keyed by user
 * id, "_" and stream type, so user "a" on the big stream is "a_BRTCVideoStreamTypeBig". post reads
 * the listener only when its main-thread task runs, so a queued event reaches whichever listener
 * is set by then, or none. enterRoom sets roomParams only when the values pass isValid, and a null
 * params reports -3316. exitRoom reports onExitRoom(0) only after a successful entry. Both send
 * calls return true only while roomParams is set.
 */
public class BRTC {
    private static BRTC shared;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BRTCDeviceManager deviceManager = new BRTCDeviceManager(this);
    private final BRTCAudioEffectManager audioEffectManager = new BRTCAudioEffectManager();
    private final BRTCBeautyManager beautyManager = new BRTCBeautyManager();
    public final Context context;
    private BRTCListener listener;
    public BRTCListener.BRTCAudioFrameListener audioFrameListener;
    public BRTCListener.BRTCVideoFrameListener videoFrameListener;
    public BRTCLogListener logListener;
    public BRTCDef.BRTCParams roomParams;
    public boolean localAudio, localAudioMuted, localVideoMuted, allRemoteAudioMuted, allRemoteVideoMuted;
    public boolean screenCapture, screenCapturePaused, frontCamera, consoleEnabled;
    public boolean autoRecvAudio = true, autoRecvVideo = true, smallStream, encoderMirror;
    public BRTCVideoView previewView;
    public int playoutVolume = 100, captureVolume = 100, volumeInterval;
    public final Map<String, Integer> remoteVolumes = new HashMap<>();
    public final Set<String> mutedRemoteAudio = new HashSet<>();
    public final Map<String, BRTCVideoView> remoteViews = new HashMap<>();
    public final Map<String, BRTCDef.BRTCVideoStreamType> remoteStreamTypes = new HashMap<>();
    public BRTCDef.BRTCLogLevel logLevel = BRTCDef.BRTCLogLevel.BRTCLogLevelInfo;
    public String logDirPath;
    public BRTCDef.BRTCAudioQuality audioQuality;
    public BRTCDef.BRTCVideoEncParam encParam;
    public BRTCDef.BRTCNetworkQosParam qosParam;
    public BRTCDef.BRTCRenderParams localRenderParams;
    public BRTCDef.BRTCVideoRotation encoderRotation;
    public BRTCDef.BRTCGSensorMode gSensorMode;

    protected BRTC(Context context) {
        this.context = context;
    }

    public static synchronized BRTC sharedInstance(Context context) {
        if (shared == null) {
            shared = new org.jaltavia.sdk.adapter.vloudcore.VloudRTC2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return shared;
    }

    public static synchronized void destroySharedInstance() {
        if (shared != null) {
            shared.listener = null;
            shared.roomParams = null;
        }
        shared = null;
    }

    interface Event {
        void on(BRTCListener l);
    }

    void post(Event e) {
        handler.post(() -> {
            BRTCListener l = listener;
            if (l != null) e.on(l);
        });
    }

    public void setListener(BRTCListener l) { listener = l; }

    protected BRTCListener roomListener() { return listener; }

    /** Checks the entry values; a bad one is told through onError, else the room is entered. */
    public void enterRoom(BRTCDef.BRTCParams params) {
        long start = System.currentTimeMillis();
        int check = params == null ? -3316 : params.isValid();
        if (check != 0) {
            post(l -> l.onError(check, "invalid room params", null));
            return;
        }
        roomParams = params;
        post(l -> l.onEnterRoom(System.currentTimeMillis() - start));
    }

    public void exitRoom() {
        boolean inRoom = roomParams != null;
        roomParams = null;
        remoteViews.clear();
        if (inRoom) post(l -> l.onExitRoom(0));
    }

    public void callExperimentalAPI(String json) { }

    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) { return roomParams != null; }

    public boolean sendSEIMsg(byte[] data, int repeatCount) { return roomParams != null; }

    public void setDefaultStreamRecvMode(boolean audio, boolean video) { autoRecvAudio = audio; autoRecvVideo = video; }

    public void startLocalAudio(BRTCDef.BRTCAudioQuality quality) {
        audioQuality = quality;
        localAudio = true;
        post(BRTCListener::onMicDidReady);
    }

    public void stopLocalAudio() { localAudio = false; }

    public void muteLocalAudio(boolean mute) { localAudioMuted = mute; }

    public void muteLocalVideo(boolean mute) { localVideoMuted = mute; }

    public void startLocalPreview(boolean front, BRTCVideoView view) {
        frontCamera = front;
        previewView = view;
        post(BRTCListener::onCameraDidReady);
    }

    public void stopLocalPreview() { previewView = null; }

    public void startScreenCapture(int streamType, BRTCVideoView view, BRTCDef.BRTCVideoEncParam enc, BRTCDef.BRTCScreenShareParams share) {
        screenCapture = true;
        screenCapturePaused = false;
        post(BRTCListener::onScreenCaptureStarted);
    }

    public void stopScreenCapture() {
        if (!screenCapture) return;
        screenCapture = false;
        post(l -> l.onScreenCaptureStoped(0));
    }

    public void pauseScreenCapture() {
        if (!screenCapture) return;
        screenCapturePaused = true;
        post(BRTCListener::onScreenCapturePaused);
    }

    public void resumeScreenCapture() {
        if (!screenCapture) return;
        screenCapturePaused = false;
        post(BRTCListener::onScreenCaptureResumed);
    }

    public void startRemoteView(String userId, BRTCDef.BRTCVideoStreamType type, BRTCVideoView view) { remoteViews.put(userId + "_" + type, view); }

    public void updateRemoteView(String userId, BRTCDef.BRTCVideoStreamType type, BRTCVideoView view) { remoteViews.put(userId + "_" + type, view); }

    public void stopRemoteView(String userId, BRTCDef.BRTCVideoStreamType type) { remoteViews.remove(userId + "_" + type); }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) mutedRemoteAudio.add(userId); else mutedRemoteAudio.remove(userId);
    }

    public void muteRemoteVideoStream(String userId, BRTCDef.BRTCVideoStreamType type, boolean mute) {
        if (mute) stopRemoteView(userId, type);
    }

    public void muteAllRemoteAudio(boolean mute) { allRemoteAudioMuted = mute; }

    public void muteAllRemoteVideoStreams(boolean mute) { allRemoteVideoMuted = mute; }

    public int setRemoteVideoStreamType(String userId, BRTCDef.BRTCVideoStreamType type) {
        remoteStreamTypes.put(userId, type);
        return 0;
    }

    public void setLocalRenderParams(BRTCDef.BRTCRenderParams p) { localRenderParams = p; }

    public void setRemoteRenderParams(String userId, BRTCDef.BRTCVideoStreamType type, BRTCDef.BRTCRenderParams p) { }

    public int enableEncSmallVideoStream(boolean enable, BRTCDef.BRTCVideoEncParam p) {
        smallStream = enable;
        return 0;
    }

    public void setVideoEncoderParam(BRTCDef.BRTCVideoEncParam p) { encParam = p; }

    public void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam p) { qosParam = p; }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, BRTCListener.BRTCVideoFrameListener l) {
        videoFrameListener = l;
        return 0;
    }

    public void setVideoEncoderMirror(boolean mirror) { encoderMirror = mirror; }

    public void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation) { encoderRotation = rotation; }

    public void setVideoMuteImage(Bitmap image, int fps) { }

    public void setWatermark(Bitmap image, int streamType, float x, float y, float width, float height) { }

    public void setGSensorMode(BRTCDef.BRTCGSensorMode mode) { gSensorMode = mode; }

    public void enableAudioVolumeEvaluation(int interval) { volumeInterval = interval; }

    public void setAudioFrameListener(BRTCListener.BRTCAudioFrameListener l) { audioFrameListener = l; }

    public int getAudioPlayoutVolume() { return playoutVolume; }

    public void setAudioPlayoutVolume(int volume) { playoutVolume = volume; }

    public void setRemoteAudioVolume(String userId, int volume) { remoteVolumes.put(userId, volume); }

    public int getAudioCaptureVolume() { return captureVolume; }

    public void setAudioCaptureVolume(int volume) { captureVolume = volume; }

    /** No frames are drawn here, so the snapshot has no picture. */
    public void snapShotVideo(String userId, BRTCDef.BRTCVideoStreamType type, BRTCListener.BRTCSnapShotListener l) {
        if (l != null) handler.post(() -> l.onSnapShotVideo(userId, null));
    }

    public BRTCDeviceManager getDeviceManager() { return deviceManager; }

    public BRTCAudioEffectManager getAudioEffectManager() { return audioEffectManager; }

    public BRTCBeautyManager getBeautyManager() { return beautyManager; }

    public void setConsoleEnabled(boolean enabled) { consoleEnabled = enabled; }

    public void setLogListener(BRTCLogListener l) { logListener = l; }

    public void setLogLevel(BRTCDef.BRTCLogLevel level) { logLevel = level; }

    public void setLogDirPath(String path) { logDirPath = path; }
}
