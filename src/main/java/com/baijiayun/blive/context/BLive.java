/*
 * Defines the public facade of the live SDK as an abstract class. Its static methods fetch and
 * release one shared instance through BLiveImpl's companion object and report the SDK version;
 * every other method is abstract and left to the implementation. The abstract methods cover room
 * entry and exit, role switching, camera, screen and audio capture, and remote stream playback.
 * They also cover rendering and encoding settings, volume, mixed-stream playback and transcoding,
 * logging, and access to the device, audio effect and beauty managers.
 */
package com.baijiayun.blive.context;

import android.content.Context;
import android.graphics.Bitmap;

import com.baijiayun.blive.BuildConfig;
import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.player.BLiveRtmpEventObserver;
import com.baijiayun.blive.player.BLiveView;

import org.jaltavia.sdk.BRTCAudioEffectManager;
import org.jaltavia.sdk.BRTCBeautyManager;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCDeviceManager;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCLogListener;
import org.jaltavia.sdk.BRTCVideoView;

public abstract class BLive {

    /**
     * Delegates to BLiveImpl.Companion, so creation and reuse of the single instance are decided
     * there; the context argument is passed straight through.
     */
    public static BLive sharedInstance(Context context) {
        return BLiveImpl.Companion.sharedInstance(context);
    }

    /**
     * Also delegates to BLiveImpl.Companion, which decides what gets released.
     */
    public static void destroySharedInstance() {
        BLiveImpl.Companion.destroySharedInstance();
    }

    /**
     * Reads the version string compiled into BuildConfig, so it needs no instance and works before
     * sharedInstance is called.
     */
    public static String getSDKVersion() {
        return BuildConfig.BLIVE_VERSION;
    }

    public abstract boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered);

    public abstract void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo);

    public abstract void enterRoom(BLiveDef.BLiveParams params);

    public abstract void exitRoom();

    public abstract void switchRole(BLiveDef.BLiveRoleType role);

    public abstract void startScreenCapture(int streamType, BRTCVideoView localView, BRTCDef.BRTCVideoEncParam encParams, BRTCDef.BRTCScreenShareParams param);

    public abstract void stopScreenCapture(boolean needResume);

    public abstract void stopScreenCapture();

    public abstract void pauseScreenCapture();

    public abstract void resumeScreenCapture();

    /**
     * muteLocalVideo, muteLocalAudio and startRemoteView return a BLiveError, so a result code
     * from BLiveError's constants can be read straight from the call.
     */
    public abstract BLiveError muteLocalVideo(boolean mute);

    public abstract void startLocalPreview(boolean frontCamera, BRTCVideoView view);

    public abstract void stopLocalPreview();

    public abstract void snapShotVideo(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCListener.BRTCSnapShotListener listener);

    public abstract void startLocalAudio(BRTCDef.BRTCAudioQuality quality);

    public abstract void stopLocalAudio();

    public abstract BLiveError muteLocalAudio(boolean mute);

    public abstract void muteRemoteAudio(String userId, boolean mute);

    public abstract void muteRemoteVideoStream(String userId, BRTCDef.BRTCVideoStreamType streamType, boolean mute);

    public abstract BLiveError startRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCVideoView view);

    /**
     * The argument order differs from startRemoteView: the view comes before the stream type here.
     */
    public abstract void updateRemoteView(String userId, BRTCVideoView view, BRTCDef.BRTCVideoStreamType streamType);

    public abstract void stopRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType);

    public abstract void muteAllRemoteAudio(boolean mute);

    public abstract void muteAllRemoteVideoStreams(boolean mute);

    /**
     * Returns an int result, as do enableEncSmallVideoStream and setLocalVideoProcessListener,
     * unlike most setters here, which return nothing.
     */
    public abstract int setRemoteVideoStreamType(String userId, BRTCDef.BRTCVideoStreamType streamType);

    public abstract void setLocalRenderParams(BRTCDef.BRTCRenderParams param);

    public abstract void setRemoteRenderParams(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCRenderParams param);

    public abstract int enableEncSmallVideoStream(boolean enable, BRTCDef.BRTCVideoEncParam smallVideoEncParam);

    public abstract void setVideoEncoderParam(BRTCDef.BRTCVideoEncParam param);

    public abstract void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam param);

    public abstract int setLocalVideoProcessListener(int pixelFormat, int bufferType, BRTCListener.BRTCVideoFrameListener listener);

    public abstract void setVideoEncoderMirror(boolean mirror);

    public abstract void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation);

    public abstract void setVideoMuteImage(Bitmap image, int fps);

    public abstract void setWatermark(Bitmap image, int streamType, float x, float y, float width, float height);

    public abstract void setGSensorMode(BRTCDef.BRTCGSensorMode mode);

    public abstract void enableAudioVolumeEvaluation(int interval);

    public abstract void setAudioFrameListener(BRTCListener.BRTCAudioFrameListener listener);

    public abstract int getAudioPlayoutVolume();

    public abstract void setAudioPlayoutVolume(int volume);

    public abstract void setRemoteAudioVolume(String userId, int volume);

    public abstract int getAudioCaptureVolume();

    public abstract void setAudioCaptureVolume(int volume);

    public abstract void setAudioRoute(BRTCDef.BRTCAudioRoute route);

    public abstract boolean isPureWebrtc();

    public abstract void setPureWebrtc(boolean pureWebrtc);

    public abstract void setListener(BLiveListener listener);

    public abstract void setRtmpEngineObserver(BLiveRtmpEventObserver observer);

    /**
     * A mixed stream can be played in two ways: by user or room ID plus mix stream ID, or by a
     * direct URL. stopMixStream has matching overloads with and without the user or room ID.
     */
    public abstract void playMixStream(BLiveView view, String uidOrRoomID, String mixStreamId, boolean muteAudio, boolean muteVideo);

    public abstract void playMixStream(BLiveView view, String url, boolean muteAudio, boolean muteVideo);

    public abstract void stopMixStream(String uidOrRoomID, String mixStreamId);

    public abstract void stopMixStream(String mixStreamId);

    public abstract void callExperimentalAPI(String jsonStr);

    public abstract boolean sendSEIMsg(byte[] message, int repeatCount);

    public abstract void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType volumeType);

    /**
     * These getters return the underlying BRTC manager types, so device, audio effect and beauty
     * settings go through those types rather than this class.
     */
    public abstract BRTCDeviceManager getDeviceManager();

    public abstract BRTCAudioEffectManager getAudioEffectManager();

    public abstract BRTCBeautyManager getBeautyManager();

    public abstract void setConsoleEnabled(boolean enabled);

    public abstract void setLogListener(BRTCLogListener listener);

    public abstract void setLogLevel(BRTCDef.BRTCLogLevel level);

    public abstract void setLogDirPath(String path);

    /**
     * Server-side mixing starts with a MixStreamParams object and stops with a task ID string
     * rather than that object.
     */
    public abstract void startMixTranscode(BLiveDef.MixStreamParams params);

    public abstract void stopMixTranscode(String taskId);
}
