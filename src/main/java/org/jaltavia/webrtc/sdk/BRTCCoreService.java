/*
 * Exposes a native real-time audio/video core to Java as one static facade over JNI. The expected
 * order is loadNativeLibrary, then createNativeInstance (stores the native handle in
 * brtcCorePointer), then initBRTCCore, which starts a log-report HandlerThread, prepares
 * mediaOption and globalConfig, hands both to native code and registers three default callbacks.
 * Most methods follow one of two shapes. Some forward to mediaOption or VloudSDKConfig and work
 * without a native instance. Others call requireNativeInstance and then a private native method,
 * with enums converted to ints first. Callback handles returned by native registration are kept in
 * long fields that native code reads back through the @CalledByNative getters. Each handle is
 * released once through JniCommon.nativeReleaseRef and then zeroed, either per room in
 * freeRoomResources or globally in destroyNativeInstance.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.os.Handler;
import android.os.HandlerThread;

import com.baijiayun.CalledByNative;
import com.baijiayun.ContextUtils;
import com.baijiayun.EglBase;
import com.baijiayun.JniCommon;
import com.baijiayun.NativeLibrary;
import com.baijiayun.VideoSink;
import com.baijiayun.audio.AudioRoutingController;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrameCallback;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioMusicParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioQuality;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreGlobalConfig;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreMusicPlayObserver;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreNetworkQosParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVTParams;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoEncParam;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoRotation;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreWaterMarkSrcType;
import org.jaltavia.webrtc.sdk.bean.FieldTrialConfig;

/**
 * The Core service of BRTC SDK
 */
public class BRTCCoreService {

    public static final String TAG = "BRTCCoreService";

    /**
     * Each of these three objects is a single instance registered with native code once. User
     * listeners are attached to or replaced inside them later, so changing a listener never needs
     * a new native registration.
     */
    public static final BRTCCoreDefaultCallbackListener defaultCallbackListener = new BRTCCoreDefaultCallbackListener();
    public static final BRTCCoreDefaultLogCallback defaultLogCallback = new BRTCCoreDefaultLogCallback();
    public static final BRTCCoreDefaultAudioFrameCallback defaultAudioFrameCallback = new BRTCCoreDefaultAudioFrameCallback();

    // The Brtc Core MediaOptions
    public static final BRTCCoreMediaOption mediaOption;
    // Global configs
    public static final BRTCCoreGlobalConfig globalConfig;

    /**
     * A value of zero means no native instance exists; requireNativeInstance and isNativeExists
     * both test only this field. It is set by createNativeInstance and cleared by
     * destroyNativeInstance.
     */
    public static long brtcCorePointer;
    /**
     * The native registration handles for the callback, log and audio-frame listeners, with zero
     * meaning none is registered. These three survive unInitBRTCCore and are released only in
     * destroyNativeInstance.
     */
    public static long callbackPointer;
    public static long logCallbackPointer;
    public static long audioFrameCallbackPointer;
    /**
     * These three handles are per room: freeRoomResources releases and zeroes them on every
     * exitRoom and unInitBRTCCore.
     */
    public static long deviceMetricsPointer;
    public static long musicObserverPointer;
    public static long vtCallbackPointer;
    /**
     * Written under lock by initBRTCCore and unInitBRTCCore, but isInitialized reads it without
     * taking the lock.
     */
    public static boolean initialized = false;
    /**
     * Guards only the init and uninit sequences, so two concurrent initBRTCCore calls cannot both
     * create a log thread; the other methods do not synchronize on it.
     */
    public static final Object lock = new Object();

    /**
     * Exists only between a successful initBRTCCore and unInitBRTCCore, or a failed init. While
     * either field is null or the thread has died, runOnLogReportThread drops its tasks.
     */
    public static HandlerThread logReportThread;
    public static Handler logReportHandler;

    public static final VloudBeautyManager beautyManager;

    static {
        // These run once per class load, so the same config, media option and beauty manager
        // objects are reused across every init and uninit cycle.
        globalConfig = new BRTCCoreGlobalConfig();
        mediaOption = new BRTCCoreMediaOption();
        beautyManager = new VloudBeautyManager();
    }

    public BRTCCoreService() {
        // Instantiating always throws; every member of the class is static.
        throw new IllegalStateException("BRTCCoreService class");
    }

    /**
     * 设置 Field Trial 实验参数.
     */
    public static void addFieldTrials(final String fieldTrials) {
        // The string goes into VloudSDKConfig; getAllFieldTrails returns the combined config
        // string built from such additions.
        VloudSDKConfig.addConfig(fieldTrials);
    }

    /**
     * 配置硬件解码器支持的最大宽高
     * For {@link #setVideoDecoderWHLimit(int, int)}
     */
    public static void addVideoDecoderLimitInfo(String decoderName, int maxSize) {
        // Stored per decoder name in mediaOption and needs no native instance, unlike the
        // width/height pair set by setVideoDecoderWHLimit.
        mediaOption.addVideoDecoderLimitInfo(decoderName, maxSize);
    }

    public static void callExperimentalAPI(final String jsonString) {
        // Without a native instance this returns silently instead of throwing as the
        // requireNativeInstance-guarded methods do.
        if (!isNativeExists()) {
            return;
        }
        nativeCallExperimentalAPI(jsonString);
    }

    public static int createDataChannel() {
        if (!isNativeExists()) {
            // Returns -1 as the no-instance result; otherwise it returns whatever the native call
            // returns.
            return -1;
        }
        return nativeCreateDataChannel();
    }

    /**
     * Create the native instance if the native library is loaded.
     *
     * @return true if the instance exists, otherwise false, e.g. as the {@link NativeLibrary} is not loaded.
     */
    public static boolean createNativeInstance() {
        // The native create call cannot run before the library is loaded, so this returns false
        // without touching brtcCorePointer.
        if (!NativeLibrary.isLoaded()) {
            return false;
        }
        // Repeated calls reuse the existing handle instead of creating a second instance. If
        // native creation yields 0, the result is false and the next call tries again.
        if (brtcCorePointer == 0) {
            brtcCorePointer = nativeCreateBRTCCoreInstance();
        }

        return brtcCorePointer != 0;
    }

    /// @cond Doxygen_Suppress
    public static long createNativeVideoSink(VideoSink videoSink) {
        // The returned long is the sink id passed as videoSinkId to startLocalPreview,
        // startRemoteView or startScreenCapture.
        requireNativeInstance();
        return nativeCreateVideoSink(videoSink);
    }

    public static long createVideoSource(boolean isScreencast) {
        // Needs no native instance; the returned id is what startLocalPreview, startScreenCapture
        // and UpdateVideoSource take as the source id.
        return mediaOption.createVideoSource(isScreencast);
    }

    public static void UpdateVideoSource(BRTCCoreVideoStreamType streamType, long videoSrcId) {
        requireNativeInstance();
        // The native side takes the stream type as an int, so the enum is converted through
        // getNativeIndex here, as in every stream-type method below.
        nativeUpdateVideoSource(streamType.getNativeIndex(), videoSrcId);
    }

    public static void requireNativeInstance() {
        // Checks only the pointer, not initialized, so these calls pass on a created but
        // uninitialized instance.
        if (brtcCorePointer == 0) {
            throw new IllegalStateException("nativeBRTCCorePointer is invalid");
        }
    }

    public static void destroyDataChannel() {
        // A no-op when no instance exists.
        if (isNativeExists()) {
            nativeDestroyDataChannel();
        }
    }

    public static void destroyNativeInstance() {
        // exitRoom runs first and itself calls requireNativeInstance, so this throws if no
        // instance exists. The pointer is cleared before the native destroy call, so
        // isNativeExists and getBRTCCorePointer already report no instance while it runs.
        exitRoom();
        brtcCorePointer = 0L;
        nativeDestroyBRTCCoreInstance();

        // 释放全局回调指针
        if (logCallbackPointer != 0) {
            JniCommon.nativeReleaseRef(logCallbackPointer);
            logCallbackPointer = 0;
            // Pairs with the defaultLogCallback.start in initBRTCCore; because the pointer is now
            // zero, the next init starts and registers it again.
            defaultLogCallback.stop();
        }
        if (callbackPointer != 0) {
            JniCommon.nativeReleaseRef(callbackPointer);
            callbackPointer = 0;
        }
        if (audioFrameCallbackPointer != 0) {
            JniCommon.nativeReleaseRef(audioFrameCallbackPointer);
            audioFrameCallbackPointer = 0;
        }

    }

    public static void runOnLogReportThread(Runnable r) {
        // If the thread has not been started, has been stopped or has died, the runnable is
        // dropped with no error. Posted runnables run one at a time, in posting order.
        if (logReportHandler != null && logReportThread != null && logReportThread.isAlive()) {
            logReportHandler.post(r);
        }
    }

    public static void enableAudioVolumeEvaluation(int intervalMs, boolean enableVad) {
        requireNativeInstance();
        nativeEnableAudioVolumeEvaluation(intervalMs, enableVad);
    }

    public static void enableAutoRequestAudioFocus(boolean enable) {
        mediaOption.enableAutoRequestAudioFocus(enable);
    }

    /**
     * 开启或关闭 WebRTC Audio Render 播放的内置假渲染数据的功能。
     *
     * @param enable 开启或关闭开关。
     */
    public static void enableFakeAudioSourcePlay(boolean enable) {
        requireNativeInstance();
        nativeEnableFakeAudioSourcePlay(enable);
    }

    public static void enablePreCreateAudioRecord(boolean enable) {
        mediaOption.enablePreCreateAudioRecord(enable);
    }

    public static void enableSmallVideoStream(boolean enabled, BRTCCoreVideoEncParam videoEncParam) {
        requireNativeInstance();
        nativeEnableSmallVideoStream(enabled, videoEncParam);
    }

    public static void enableVoiceEarMonitor(boolean enable) {
        requireNativeInstance();
        nativeEnableVoiceEarMonitor(enable);
    }

    /**
     * Exit the room
     */
    public static void exitRoom() {
        // Throws when no instance exists. Room resources are freed only after the native exit
        // returns, so per-room observers stay registered while it runs.
        requireNativeInstance();
        nativeExitRoom();

        freeRoomResources();
    }

    public static void stopLogReportThread() {
        if (logReportThread != null) {
            // quitSafely lets the looper finish messages that are already due, so reports posted
            // before this call are still sent.
            logReportThread.quitSafely();
        }
        try {
            // Waits at most 2000 ms for the thread to end; on interrupt, the waiting thread's
            // interrupt is passed on to the log thread.
            logReportThread.join(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            logReportThread.interrupt();
        }
        // With both fields null, runOnLogReportThread drops every later report until initBRTCCore
        // creates a new thread.
        logReportThread = null;
        logReportHandler = null;
    }

    public static void freeRoomResources() {
        // After disposing the room resources, each per-room handle is released once and zeroed, so
        // a repeated call skips the release for handles already freed.
        VloudSDKConfig.getRoomResources().dispose();
        if (vtCallbackPointer != 0) {
            JniCommon.nativeReleaseRef(vtCallbackPointer);
            vtCallbackPointer = 0L;
        }
        if (deviceMetricsPointer != 0) {
            JniCommon.nativeReleaseRef(deviceMetricsPointer);
            deviceMetricsPointer = 0L;
        }
        if (musicObserverPointer != 0) {
            JniCommon.nativeReleaseRef(musicObserverPointer);
            musicObserverPointer = 0L;
        }
    }

    public static String getAllFieldTrails() {
        // Returns the config string VloudSDKConfig has built from everything added through
        // addFieldTrials and the other config setters.
        return VloudSDKConfig.getConfigString();
    }

    public static int getAudioCaptureVolume() {
        requireNativeInstance();
        return nativeGetAudioCaptureVolume();
    }

    public static int getAudioPlayoutVolume() {
        requireNativeInstance();
        return nativeGetAudioPlayoutVolume();
    }

    /**
     * @return pointer of the native observer for {@link BRTCCoreMusicPlayObserver}
     */
    @CalledByNative
    public static long getBRTCCoreMusicPlayObserverPointer() {
        // Native code pulls the current handle from here; 0 means no music observer has been
        // registered since the last freeRoomResources.
        return musicObserverPointer;
    }

    /**
     * @return {@link #brtcCorePointer}, the pointer of the BRTCCore instance
     * in native code
     */
    @CalledByNative()
    public static long getBRTCCorePointer() {
        // Read by native code; it is 0 before createNativeInstance and after destroyNativeInstance
        // has started.
        return brtcCorePointer;
    }

    /**
     * @return pointer of the native callback for {@link BRTCCoreVTCallbackListener}
     */
    @CalledByNative
    public static long getBRTCCoreVTCallbackPointer() {
        // Holds the handle from the most recent requestRoomInfo, or 0 after freeRoomResources.
        return vtCallbackPointer;
    }

    /**
     * 获取美颜管理对象
     *
     * @return 美颜对象
     */
    public static VloudBeautyManager getBeautyManager() {
        // Always the same instance, created in the static initializer.
        return beautyManager;
    }

    public static AudioRoutingController.AudioRoute getCurrentAudioRoute() {
        return mediaOption.getCurrentAudioRoute();
    }

    public static EglBase.Context getEglBaseContext() {
        return mediaOption.getEglBaseContext();
    }

    public static int getMicrophoneVolume() {
        return mediaOption.getMicrophoneVolume();
    }

    /**
     * Position is looked up by music id, while getMusicDurationInMS takes a file path, so a
     * duration can be read before the music is started.
     */
    public static long getMusicCurrentPosInMS(int musicId) {
        requireNativeInstance();
        return nativeGetMusicCurrentPosInMS(musicId);
    }

    public static long getMusicDurationInMS(String path) {
        requireNativeInstance();
        return nativeGetMusicDurationInMS(path);
    }

    /**
     * 获取扬声器的当前通道的音量
     *
     * @param useEarpiece 是否听筒播放
     * @return 扬声器播放的音量
     */
    public static int getSpeakerVolume(boolean useEarpiece) {
        // The argument picks which output channel's volume is read, earpiece or speaker, from
        // mediaOption rather than from native code.
        return mediaOption.getSpeakerVolume(useEarpiece);
    }

    // -------------------------------------------------------------
    // Control BRTCCore.
    // -------------------------------------------------------------

    /**
     * Initialize the core service with the created BRTCCore instance(a cpp pointer).
     * It should be called after {@link #createNativeInstance()}
     *
     * @param ver the SDK version
     * @return {@code True} if initialized success, otherwise {@code false}
     */
    public static boolean initBRTCCore(String ver) {
        synchronized (lock) {
            // Logged before the pointer check, so an attempt without a native instance is still
            // recorded.
            LogUtil.i(TAG, "initBRTCCore(" + initialized + ", BRTCCore version: 3.2.3005");
            // Without a native instance this returns false even if an earlier cycle had
            // initialized.
            if (brtcCorePointer == 0) {
                return false;
            }
            // When already initialized, the whole block is skipped and the call just returns true.
            if (!initialized) {
                // start the log report thread.
                logReportThread = new HandlerThread("BRTCLogReportThread");
                logReportThread.start();
                // HandlerThread.getLooper blocks until the new thread's looper is ready, so the
                // handler is always bound to a live looper.
                logReportHandler = new Handler(logReportThread.getLooper());

                mediaOption.initialize();
                // Both objects must be fully set up here, because nativeInitialize receives them
                // directly.
                globalConfig.setSdkVersion(ver);
                // initialized is taken from the native result, yet the callbacks below are still
                // registered even when it is false; the log report thread is stopped on failure, so
                // a later retry re-enters this branch and creates a new thread.
                initialized = nativeInitialize(globalConfig, mediaOption);
                if (!initialized) {
                    stopLogReportThread();
                }
                // Each default callback is registered only while its pointer is zero. A retry
                // after failure, or an init after unInitBRTCCore (which keeps these three),
                // therefore never registers a callback twice.
                if (callbackPointer == 0L) {
                    callbackPointer = nativeSetCallback(defaultCallbackListener);
                }
                if (logCallbackPointer == 0L) {
                    // The log callback is started before it is registered with native code, and
                    // destroyNativeInstance stops it again.
                    defaultLogCallback.start();
                    logCallbackPointer = nativeSetLogCallback(defaultLogCallback);
                }
                if (audioFrameCallbackPointer == 0L) {
                    audioFrameCallbackPointer = nativeSetAudioFrameCallback(defaultAudioFrameCallback);
                }
            }
            // Returns the stored native result, which stays true on repeat calls until
            // unInitBRTCCore.
            return initialized;
        }
    }

    public static boolean isInitialized() {
        // Read without the lock, so a caller may see the value from just before a concurrent init
        // or uninit finishes.
        return initialized;
    }

    /**
     * @return {@code true} if the instance had created, otherwise {@code false}.
     */
    public static boolean isNativeExists() {
        // False whenever createNativeInstance has not succeeded, even if the library is loaded.
        return brtcCorePointer != 0;
    }

    /**
     * @return {@code true} if loaded, otherwise {@code false}.
     */
    public static boolean isNativeLibraryLoaded() {
        return NativeLibrary.isLoaded();
    }

    /**
     * Join a room
     *
     * @param brtcCoreRoomParams The room info
     */
    public static void joinRoom(BRTCCoreRoomParams brtcCoreRoomParams) {
        if (!isNativeExists()) {
            // A no-op without a native instance; nothing is reported back to the caller.
            return;
        }

        nativeEnterRoom(brtcCoreRoomParams);
    }

    /**
     * @param applicationContext The Android context
     * @return {@code True} if {@link NativeLibrary} loaded success, or had loaded before; otherwise {@code false}
     */
    public static boolean loadNativeLibrary(Context applicationContext) {
        if (!NativeLibrary.isLoaded()) {
            // ContextUtils gets the application context before the library is loaded, and neither
            // step is repeated once the library is loaded.
            ContextUtils.initialize(applicationContext);
            NativeLibrary.initialize(new NativeLibrary.DefaultLoader(), "brtccore_so");
        }
        // Reports the real load state, so a failed load returns false instead of throwing.
        return NativeLibrary.isLoaded();
    }

    /**
     * 暂停订阅/继续订阅所有远端用户的音频流
     *
     * @param mute true：将暂停所有远端用户订阅音频流；false：将继续所有远端用户订阅音频流
     */
    public static void muteAllRemoteAudio(boolean mute) {
        requireNativeInstance();
        nativeMuteAllRemoteAudio(mute);
    }

    /**
     * 暂停/恢复订阅所有用户的视频流
     *
     * @param mute true： 暂停订阅； false：恢复订阅
     */
    public static void muteAllRemoteVideo(boolean mute) {
        requireNativeInstance();
        nativeMuteAllRemoteVideoStreams(mute);
    }

    /**
     * Mute or unmute the local audio stream
     */
    public static void muteLocalAudio(boolean mute) {
        requireNativeInstance();
        // This mutes the stream in native code; setMicrophoneMute instead goes through mediaOption
        // and needs no instance.
        nativeMuteLocalAudio(mute);
    }

    public static void muteLocalVideo(BRTCCoreVideoStreamType streamType, boolean mute) {
        requireNativeInstance();
        nativeMuteLocalVideo(streamType.getNativeIndex(), mute);
    }

    public static void muteRemoteAudio(String streamId, boolean mute) {
        requireNativeInstance();
        nativeMuteRemoteAudio(streamId, mute);
    }

    public static void muteRemoteVideo(String streamId, BRTCCoreVideoStreamType streamType, boolean mute) {
        requireNativeInstance();
        nativeMuteRemoteVideoStream(streamId, streamType.getNativeIndex(), mute);
    }

    /**
     * @return pointer of the native callback for {@link BRTCCoreAudioFrameCallback}
     */
    @CalledByNative
    public static long nativeBRTCAudioFrameCallback() {
        // Despite the name, this is a Java getter that native code calls to fetch the audio-frame
        // callback handle; 0 means none is registered.
        return audioFrameCallbackPointer;
    }

    /**
     * 播放音效暂停
     */
    public static void pausePlayMusic(int id) {
        requireNativeInstance();
        nativePausePlayMusic(id);
    }

    /**
     * 将屏幕分享画面暂停
     */
    public static void pauseScreenCapture() {
        requireNativeInstance();
        nativePauseScreenCapture();
    }

    public static void reportSdkError(int errorCode, String errorMsg, String extInfo) {
        requireNativeInstance();
        // The instance check runs on the caller's thread, but the report itself is posted to the
        // log thread. Null texts become empty strings, and the report is dropped if that thread is
        // not running; the native return value is discarded.
        runOnLogReportThread(() -> nativeSdkErrorReport(errorCode,
                                                        errorMsg == null ? "" : errorMsg,
                                                        extInfo == null ? "" : extInfo));
    }

    public static void requestRoomInfo(BRTCCoreVTParams params, BRTCCoreVTCallbackListener listener) {
        requireNativeInstance();
        // Each request replaces the stored pointer and releases the previous one; the last
        // pointer is released by freeRoomResources.
        long previousVTCallbackPointer = vtCallbackPointer;
        vtCallbackPointer = nativeRequestVT(params, listener);
        // If native code hands back the same handle, releasing it would free the one just stored,
        // so equal values skip the release.
        if (previousVTCallbackPointer != 0 && previousVTCallbackPointer != vtCallbackPointer) {
            JniCommon.nativeReleaseRef(previousVTCallbackPointer);
        }
    }

    public static void resumePlayMusic(int id) {
        requireNativeInstance();
        nativeResumePlayMusic(id);
    }

    public static void resumeScreenCapture() {
        requireNativeInstance();
        nativeResumeScreenCapture();
    }

    public static void seekMusicToPosInTime(int musicId, int pts) {
        requireNativeInstance();
        // The int position is widened to the native method's long millisecond parameter.
        nativeSeekMusicToPosInTime(musicId, pts);
    }

    public static boolean sendCustomCmdMsg(int msgID, byte[] msg, int msgSize, boolean reliable, boolean ordered) {
        requireNativeInstance();
        // msgSize is passed separately from the array, and the native boolean result is returned
        // unchanged.
        return nativeSendCustomCmdMsg(msgID, msg, msgSize, reliable, ordered);
    }

    public static int sendDataByDC(String data) {
        // Returns 0 at once regardless of outcome. The instance check and the send both run later
        // on the log thread, and the task is dropped if that thread is not running.
        runOnLogReportThread(() -> {
            requireNativeInstance();
            nativeSendDataByDC(data);
        });
        return 0;
    }

    public static void sendLogReport(String logMsg, BRTCCoreLogLevel level, int dataLength) {
        // Queued behind any earlier reports on the same thread, so log reports reach native code
        // in call order; the level enum becomes its native index.
        runOnLogReportThread(() -> {
            requireNativeInstance();
            nativeSendLogReport(logMsg, level.getNativeIndex(), dataLength);
        });
    }

    public static boolean sendSEIMsg(byte[] data, int dataSize, int repeatCount) {
        requireNativeInstance();
        return nativeSendSEIMsg(data, dataSize, repeatCount);
    }

    public static void setAcousticEchoCanceler(boolean disable) {
        // The flag, named disable, is passed to mediaOption as is; setAutomaticGainControl and
        // setNoiseSuppressor follow the same pattern.
        mediaOption.setAcousticEchoCanceler(disable);
    }

    /**
     * 设置所有音乐的音量
     */
    public static void setAllMusicVolume(int volume) {
        requireNativeInstance();
        nativeSetAllMusicVolume(volume);
    }

    public static void setAudioCaptureVolume(int volume) {
        requireNativeInstance();
        nativeSetAudioCaptureVolume(volume);
    }

    public static void setAudioFrameCallback(BRTCCoreAudioFrameCallback listener) {
        // Listeners accumulate on the single registered frame callback instead of replacing one
        // another, and the native registration is left unchanged.
        defaultAudioFrameCallback.addCallback(listener);
    }

    /**
     * 设置整体播放音量
     */
    public static void setAudioPlayoutVolume(int volume) {
        requireNativeInstance();
        nativeSetAudioPlayoutVolume(volume);
    }

    public static void setAudioRoute(AudioRoutingController.AudioRoute route) {
        mediaOption.setAudioRoute(route);
    }

    public static void setAudioRouteStateCallback(JavaAudioDeviceModule.AudioRouteStateCallback callback) {
        mediaOption.setAudioRouteStateCallback(callback);
    }

    public static void setAutomaticGainControl(boolean disable) {
        mediaOption.setAutomaticGainControl(disable);
    }

    public static void setBRTCCoreCallbackListener(BRTCCoreCallbackListener listener) {
        // Replaces the listener inside the default callback; the native side keeps calling the
        // same registered object.
        defaultCallbackListener.setListener(listener);
    }

    public static int setDefaultStreamRecvMode(boolean autoRecvVideo, boolean autoRecvAudio) {
        requireNativeInstance();
        return nativeSetDefaultStreamRecvMode(autoRecvVideo, autoRecvAudio);
    }

    /**
     * Set a device metrics provider
     *
     * @param deviceMetricsProvider The provider
     */
    public static void setDeviceMetricsProvider(BRTCCoreDeviceMetrics deviceMetricsProvider) {
        // Without an instance this is a no-op. While a provider is registered, later providers are
        // ignored until freeRoomResources zeroes the pointer.
        if (isNativeExists() && deviceMetricsPointer == 0L) {
            deviceMetricsPointer = nativeSetDeviceMetricsProvider(deviceMetricsProvider);
        }
    }

    public static void setLogCallback(BRTCCoreLogCallback callback) {
        // Swaps the listener inside defaultLogCallback, which stays registered with native code.
        defaultLogCallback.setLogListener(callback);
    }

    public static void setLogLevel(int level) {
        requireNativeInstance();
        nativeSetLogLevel(level);
    }

    /**
     * Set microphone mute
     */
    public static void setMicrophoneMute(boolean mute) {
        // Handled entirely by mediaOption with no instance check, unlike muteLocalAudio.
        mediaOption.setMicrophoneMute(mute);
    }

    public static void setMicrophoneVolume(int volume) {
        mediaOption.setMicrophoneVolume(volume);
    }

    public static void setMusicObserver(int musicId, BRTCCoreMusicPlayObserver brtcCoreMusicPlayObserver) {
        requireNativeInstance();
        // Only the most recent observer pointer is kept, the previous one is released, and the
        // last one is released in freeRoomResources.
        long previousMusicObserverPointer = musicObserverPointer;
        musicObserverPointer = nativeSetMusicObserver(musicId, brtcCoreMusicPlayObserver);
        // A new handle releases the previous one, so at most one observer handle is held even
        // though each call names a music id.
        if (previousMusicObserverPointer != 0 && previousMusicObserverPointer != musicObserverPointer) {
            JniCommon.nativeReleaseRef(previousMusicObserverPointer);
        }
    }

    /**
     * Set the pitch of the music.
     */
    public static void setMusicPitch(int musicId, float pitch) {
        requireNativeInstance();
        nativeSetMusicPitch(musicId, pitch);
    }

    public static void setMusicPlayoutVolume(int musicId, int volume) {
        requireNativeInstance();
        nativeSetMusicPlayoutVolume(musicId, volume);
    }

    public static void setMusicPublishVolume(int musicId, int volume) {
        requireNativeInstance();
        nativeSetMusicPublishVolume(musicId, volume);
    }

    public static void setMusicScratchSpeedRate(int musicId, float speedRate) {
        requireNativeInstance();
        nativeSetMusicScratchSpeedRate(musicId, speedRate);
    }

    public static void setMusicSpeedRate(int musicId, float speedRate) {
        requireNativeInstance();
        nativeSetMusicSpeedRate(musicId, speedRate);
    }

    public static void setNetworkQosParam(BRTCCoreNetworkQosParam params) {
        requireNativeInstance();
        nativeSetNetworkQosParam(params);
    }

    public static void setNoiseSuppressor(boolean disable) {
        mediaOption.setNoiseSuppressor(disable);
    }

    public static void setOpusEncodeRedundancy(float num) {
        // Stored as SDK config, not sent to native code directly.
        VloudSDKConfig.addOpusEncodeRedundancy(num);
    }

    public static int setPreferredAudioInput(AudioDeviceInfo device) {
        // Returns mediaOption's int result unchanged.
        return mediaOption.setPreferredAudioInput(device);
    }

    public static void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback callback) {
        mediaOption.setRecordErrorCallback(callback);
    }

    public static void setRecordStateCallback(JavaAudioDeviceModule.AudioRecordStateCallback callback) {
        mediaOption.setRecordStateCallback(callback);
    }

    public static void setRemoteAudioVolume(String streamId, int volume) {
        requireNativeInstance();
        nativeSetRemoteAudioVolume(streamId, volume);
    }

    public static void setRemoteVideoStreamType(String userId, BRTCCoreVideoStreamType streamType) {
        requireNativeInstance();
        nativeSetRemoteVideoStreamType(userId, streamType.getNativeIndex());
    }

    public static void setSpeakerMute(boolean mute) {
        mediaOption.setSpeakerMute(mute);
    }

    public static void setSpeakerPhoneOn(boolean on) {
        mediaOption.setSpeakerPhoneOn(on);
    }

    public static void setSpeakerVolume(int volume) {
        mediaOption.setSpeakerVolume(volume);
    }

    public static void setSubStreamEncoderParam(BRTCCoreVideoEncParam param) {
        requireNativeInstance();
        nativeSetSubStreamEncoderParam(param);
    }

    public static void setSystemVolumeType(int type) {
        mediaOption.setSystemVolumeType(type);
    }

    public static void setToggleAudioSource(boolean enabled) {
        mediaOption.setToggleAudioSource(enabled);
    }

    public static void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback callback) {
        mediaOption.setTrackErrorCallback(callback);
    }

    public static void setTrackStateCallback(JavaAudioDeviceModule.AudioTrackStateCallback callback) {
        mediaOption.setTrackStateCallback(callback);
    }

    public static void setVideoAdapter(FieldTrialConfig.VideoLowQualityType adapter) {
        // The adapter choice is recorded as a degradation preference in VloudSDKConfig.
        VloudSDKConfig.addDegradationPreference(adapter);
    }

    /**
     * Set a limit value for decoder.
     */
    public static void setVideoDecoderWHLimit(int maxWidth, int maxHeight) {
        // One width/height pair for all decoders, kept by mediaOption; per-decoder limits come
        // from addVideoDecoderLimitInfo.
        mediaOption.setVideoDecoderWHLimit(maxWidth, maxHeight);
    }

    public static void setVideoEncoderMirror(boolean enableMirror) {
        requireNativeInstance();
        nativeSetVideoEncoderMirror(enableMirror);
    }

    /**
     * 设置视频编码参数，该设置决定远端用户看到的画面质量
     *
     * @param param 画面编码参数，详情请参考 {@link BRTCCoreVideoEncParam}
     */
    public static void setVideoEncoderParam(BRTCCoreVideoEncParam param) {
        requireNativeInstance();
        nativeSetVideoEncoderParam(param);
    }

    public static void setVideoEncoderRotation(BRTCCoreVideoRotation rotation) {
        requireNativeInstance();
        nativeSetVideoEncoderRotation(rotation);
    }

    public static void setVideoFallbackEnable(boolean enable) {
        // The instance check comes first, so without an instance neither the config value nor the
        // native flag changes.
        requireNativeInstance();
        VloudSDKConfig.setVideoFallbackEnable(enable);
        nativeSetVideoFallbackEnable(enable);
    }

    /**
     * 设置暂停推视频流时的替代图片。
     *
     * @param buf      图片数据
     * @param width    图片宽度
     * @param height   图片高度
     * @param pixel_fmt 图片格式。
     */
    public static void setVideoMuteImage(byte[] buf, int width, int height, int pixel_fmt) {
        requireNativeInstance();
        // The buffer and its dimensions and pixel format are forwarded unchecked.
        nativeSetVideoMuteImage(buf, width, height, pixel_fmt);
    }

    public static void setVideoSvcEnable(boolean enable, BRTCCoreVideoStreamType streamType) {
        requireNativeInstance();
        nativeSetVideoSvcEnable(enable, streamType.getNativeIndex());
    }

    public static void setVoiceCaptureVolume(int volume) {
        requireNativeInstance();
        nativeSetVoiceCaptureVolume(volume);
    }

    public static void setVoiceEarMonitorVolume(int volume) {
        requireNativeInstance();
        nativeSetVoiceEarMonitorVolume(volume);
    }

    public static void setVoicePitch(float pitch) {
        requireNativeInstance();
        nativeSetVoicePitch(pitch);
    }

    /**
     * Set watermark on a local stream
     *
     * @param streamType    The stream type
     * @param data          图片数据
     * @param dataType      图片类型
     * @param reqId         请求唯一标识
     * @param width         水印宽度
     * @param normalizedY   水印位置左上角 y 坐标设置, 相对页面高度百分比
     */
    public static void setWaterMark(final BRTCCoreVideoStreamType streamType, byte[] data, BRTCCoreWaterMarkSrcType dataType, int reqId, int width, float normalizedX, float normalizedY, float normalizedOpacity, boolean enabled) {
        requireNativeInstance();
        // The source type is converted through getTypeIndex, not getNativeIndex; the normalized
        // position and opacity floats pass through unchanged.
        nativeSetWaterMark(streamType.getNativeIndex(), data, dataType.getTypeIndex(), reqId, width, normalizedX, normalizedY, normalizedOpacity, enabled);
    }

    /**
     * Start send local audio stream to remote
     */
    public static void startLocalAudio(BRTCCoreAudioQuality audioQuality) {
        // The Java-side audio start runs before the instance check, so without an instance it
        // still happens and then the call throws; stopLocalAudio has the same order.
        mediaOption.startLocalAudio();
        requireNativeInstance();
        nativeStartLocalAudio(audioQuality.getNativeIndex());
    }

    /**
     * Start send local preview stream
     *
     * @param videoSinkId The video sink instance pointer id.
     * @param videoSrcId  The video source instance pointer id.
     */
    public static void startLocalPreview(long videoSinkId, long videoSrcId) {
        requireNativeInstance();
        // Takes the ids from createNativeVideoSink and createVideoSource; the native int result is
        // discarded.
        nativeStartLocalPreview(videoSinkId, videoSrcId);
    }

    public static void startPlayMusic(BRTCCoreAudioMusicParam brtcCoreAudioMusicPlayParam) {
        requireNativeInstance();
        nativeStartPlayMusic(brtcCoreAudioMusicPlayParam);
    }

    public static void startRemoteView(final String streamId, final BRTCCoreVideoStreamType streamType, final long videoSinkId) {
        requireNativeInstance();
        // The sink id comes from createNativeVideoSink; the native int result is discarded.
        nativeStartRemoteView(streamId, streamType.getNativeIndex(), videoSinkId);
    }

    public static void startScreenCapture(BRTCCoreVideoStreamType streamType, BRTCCoreVideoEncParam params, long videoRendererId, long screenCaptureId) {
        requireNativeInstance();
        // The renderer and capture ids go into the native sink and source parameters, in that
        // order.
        nativeStartScreenCapture(streamType.getNativeIndex(), params, videoRendererId, screenCaptureId);
    }

    public static void stopAllRemoteView() {
        requireNativeInstance();
        nativeStopAllRemoteView();
    }

    public static void stopLocalAudio() {
        // mediaOption stops local audio before the instance check, matching startLocalAudio.
        mediaOption.stopLocalAudio();
        requireNativeInstance();
        nativeStopLocalAudio();
    }

    public static void stopLocalPreview() {
        requireNativeInstance();
        nativeStopLocalPreview();
    }

    public static void stopPlayMusic(int id) {
        requireNativeInstance();
        nativeStopPlayMusic(id);
    }

    public static void stopRemoteView(final String streamId, final BRTCCoreVideoStreamType streamType) {
        requireNativeInstance();
        // The native int result is discarded.
        nativeStopRemoteView(streamId, streamType.getNativeIndex());
    }

    public static void stopScreenCapture() {
        requireNativeInstance();
        nativeStopScreenCapture();
    }

    public static void switchRole(BRTCCoreRoomParams.BRTCCoreRoleType roleType) {
        requireNativeInstance();
        // The role enum is converted through getRoleIndex, and the native int result is discarded.
        nativeSwitchRole(roleType.getRoleIndex());
    }

    /**
     * Release all the resources and reset the core service
     */
    public static void unInitBRTCCore() {
        synchronized (lock) {
            // Does nothing unless initialized.
            if (initialized) {
                LogUtil.i(TAG, "unInitBRTCCore");
                // The log thread is stopped first, so queued reports are sent before native
                // uninit. Room resources and mediaOption are then torn down, and the three global
                // callback registrations are kept for the next init.
                stopLogReportThread();
                nativeUnInitialize();
                freeRoomResources();
                mediaOption.unInitialize();
                initialized = false;
            }
        }
    }

    /**
     * Update the AudioManager mode based on the provided value.
     *
     * @param mode The audio mode
     */
    public static void updateAudioMode(int mode) {
        // The mode value goes to mediaOption unchanged.
        mediaOption.updateAudioMode(mode);
    }

    public static void useLegacyAudioTrack(boolean useLegacy) {
        mediaOption.useLegacyAudioTrack(useLegacy);
    }

    @SuppressWarnings("ALL")
    private static native void nativeCallExperimentalAPI(String jsonString);

    /**
     * @return long pointer of the native instance
     */
    private static native long nativeCreateBRTCCoreInstance();

    private static native int nativeCreateDataChannel();

    private static native long nativeCreateVideoSink(VideoSink videoSink);

    private static native void nativeDestroyBRTCCoreInstance();

    private static native void nativeDestroyDataChannel();

    private static native void nativeEnableAudioVolumeEvaluation(int intervalMs, boolean enableVad);

    /**
     * @param enable 开启或关闭内置假音频源开关。
     */
    private static native void nativeEnableFakeAudioSourcePlay(boolean enable);

    private static native void nativeEnableSmallVideoStream(boolean enabled, BRTCCoreVideoEncParam videoEncParam);

    private static native void nativeEnableVoiceEarMonitor(boolean enable);

    private static native void nativeEnterRoom(BRTCCoreRoomParams params);

    private static native void nativeExitRoom();

    private static native int nativeGetAudioCaptureVolume();

    private static native int nativeGetAudioPlayoutVolume();

    private static native long nativeGetMusicCurrentPosInMS(int id);

    private static native long nativeGetMusicDurationInMS(String path);

    /**
     * Its result becomes the initialized flag in initBRTCCore.
     */
    private static native boolean nativeInitialize(BRTCCoreGlobalConfig config, BRTCCoreMediaOption mediaOption);

    private static native void nativeMuteAllRemoteAudio(boolean muted);

    private static native int nativeMuteAllRemoteVideoStreams(boolean muted);

    private static native void nativeMuteLocalAudio(boolean muted);

    private static native void nativeMuteLocalVideo(int streamType, boolean muted);

    private static native void nativeMuteRemoteAudio(String streamId, boolean muted);

    private static native int nativeMuteRemoteVideoStream(String streamId, int streamTpe, boolean muted);

    private static native void nativePausePlayMusic(int id);

    private static native void nativePauseScreenCapture();

    /**
     * Returns a new callback handle that requestRoomInfo stores and must eventually release.
     */
    private static native long nativeRequestVT(BRTCCoreVTParams params, BRTCCoreVTCallbackListener listener);

    private static native void nativeResumePlayMusic(int id);

    private static native void nativeResumeScreenCapture();

    private static native int nativeSdkErrorReport(int errorCode, String errorMsg, String extInfo);

    private static native void nativeSeekMusicToPosInTime(int id, long timeMs);

    private static native boolean nativeSendCustomCmdMsg(int cmdId, byte[] msg, int msgLen, boolean reliable, boolean ordered);

    private static native int nativeSendDataByDC(String msg);

    private static native int nativeSendLogReport(String logMsg, int level, int dataLength);

    private static native boolean nativeSendSEIMsg(byte[] data, int dataLen, int repeatCount);

    private static native void nativeSetAllMusicVolume(int volume);

    private static native void nativeSetAudioCaptureVolume(int volume);

    /**
     * This and the other registration methods returning long give a handle that must be released
     * with JniCommon.nativeReleaseRef.
     */
    private static native long nativeSetAudioFrameCallback(BRTCCoreAudioFrameCallback callback);

    private static native void nativeSetAudioPlayoutVolume(int volume);

    private static native long nativeSetCallback(BRTCCoreCallbackListener listener);

    private static native int nativeSetDefaultStreamRecvMode(boolean autoRecvVideo, boolean autoRecvAudio);

    private static native long nativeSetDeviceMetricsProvider(BRTCCoreDeviceMetrics providerCallback);

    private static native long nativeSetLogCallback(BRTCCoreLogCallback callback);

    private static native void nativeSetLogLevel(int logLevel);

    /**
     * The returned handle replaces musicObserverPointer, and the previous one is released.
     */
    private static native long nativeSetMusicObserver(int musicId, BRTCCoreMusicPlayObserver brtcCoreMusicPlayObserver);

    private static native void nativeSetMusicPitch(int musicId, float pitch);

    private static native void nativeSetMusicPlayoutVolume(int musicId, int volume);

    private static native void nativeSetMusicPublishVolume(int musicId, int volume);

    private static native void nativeSetMusicScratchSpeedRate(int musicId, float scratchSpeedRate);

    private static native void nativeSetMusicSpeedRate(int musicId, float speedRate);

    private static native void nativeSetNetworkQosParam(BRTCCoreNetworkQosParam params);

    private static native void nativeSetRemoteAudioVolume(String streamId, int volume);

    private static native void nativeSetRemoteVideoStreamType(String streamId, int streamType);

    private static native void nativeSetSubStreamEncoderParam(BRTCCoreVideoEncParam params);

    private static native void nativeSetVideoEncoderMirror(boolean enableMirror);

    private static native void nativeSetVideoEncoderParam(BRTCCoreVideoEncParam params);

    private static native void nativeSetVideoEncoderRotation(BRTCCoreVideoRotation rotation);

    private static native void nativeSetVideoFallbackEnable(boolean enable);

    private static native void nativeSetVideoMuteImage(byte[] buf, int width, int height, int pixelFmt);

    private static native void nativeSetVideoSvcEnable(boolean enable, int streamType);

    /**
     * Adjusts the captured microphone volume while in a call.
     *
     * @param volume The volume value.
     */
    private static native void nativeSetVoiceCaptureVolume(int volume);

    private static native void nativeSetVoiceEarMonitorVolume(int volume);

    private static native void nativeSetVoicePitch(float pitch);

    private static native void nativeSetWaterMark(int streamType, byte[] data, int dataType, int reqId, int width, float normalizedX, float normalizedY, float normalizedOpacity, boolean enabled);

    private static native void nativeStartLocalAudio(int quality);

    /**
     * The int status here and in the following int-returning view and role methods is not passed
     * on by their Java wrappers.
     */
    private static native int nativeStartLocalPreview(long videoSinkId, long videoSrcId);

    private static native void nativeStartPlayMusic(BRTCCoreAudioMusicParam params);

    private static native int nativeStartRemoteView(final String streamId, final int streamType, final long videoSinkId);

    private static native void nativeStartScreenCapture(int streamType, BRTCCoreVideoEncParam encParam, long videoSinkId, long videoSrcId);

    private static native void nativeStopAllRemoteView();

    private static native void nativeStopLocalAudio();

    private static native void nativeStopLocalPreview();

    private static native void nativeStopPlayMusic(int id);

    private static native int nativeStopRemoteView(final String streamId, final int streamType);

    private static native void nativeStopScreenCapture();

    private static native int nativeSwitchRole(int roleIndex);

    private static native void nativeUnInitialize();

    /**
     * UpdateVideoSource discards this int result.
     */
    private static native int nativeUpdateVideoSource(int streamType, long videoSrcId);
    /// @endcond
}
