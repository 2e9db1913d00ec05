/*
 * Adapts the link-mic control interface onto a PLVVRTCEngine, turning calls to join and leave
 * rooms, capture, publish and mute, render and encode into engine calls. createLinkMicEngine must
 * run first: it builds the event-handler chain, creates the engine, pushes an initial encoder
 * config, and installs the beauty hook. Remote views and remote mutes are handed to a
 * CustomVideoItem. The publishFlags bitmask records which local streams the caller published, so
 * switchRoleToBroadcaster can publish them again. bitrate, highResolution and rtcConfig together
 * drive updateEncoderConfig. A set of volatile flags, shared between beauty-manager callbacks and
 * the per-frame processor, decides when frames pass through the beauty filter.
 */
package com.pelrinex.linkmic.processor.rtc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pools;

import com.pelrinex.beauty.api.IPLVBeautyManager;
import com.pelrinex.beauty.api.PLVBeautyManager;
import com.pelrinex.beauty.api.vo.PLVBeautyProcessParam;
import com.pelrinex.foundationsdk.component.pool.PLVObjectPool;
import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicConstant;
import com.pelrinex.linkmic.model.PLVPushDowngradePreference;
import com.pelrinex.linkmic.model.PLVRTCConfig;
import com.pelrinex.linkmic.processor.PLVVideoDimensionBitrate;
import com.pelrinex.linkmic.processor.BundleCallback;
import com.pelrinex.linkmic.processor.MainCommunicateCtrlProxy;
import com.pelrinex.linkmic.repository.PLVLinkMicEngineToken;
import com.pelrinex.linkmic.screenshare.vo.PLVCustomScreenShareData;
import com.pelrinex.rtc.vrtc.IPLVRTCEngineEventHandlerProxy;
import com.pelrinex.rtc.vrtc.PLVVRTCEngine;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.RTCRoomConfig;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.VideoEncoderConfig;
import com.ss.bytertc.engine.VideoStreamDescription;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.data.CameraId;
import com.ss.bytertc.engine.data.MirrorType;
import com.ss.bytertc.engine.data.ScreenMediaType;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;
import com.ss.bytertc.engine.utils.AppMonitor;
import com.ss.bytertc.engine.video.IVideoProcessor;
import com.ss.bytertc.engine.video.VideoFrame;
import com.ss.bytertc.engine.video.VideoPreprocessorConfig;
import com.ss.bytertc.engine.video.builder.GLTextureVideoFrameBuilder;
import com.ss.bytertc.engine.video.impl.DirectBufferVideoFrame;

import java.lang.ref.WeakReference;

import org.webrtc.RXScreenCaptureService;

/**
 * Most overridden methods check engine for null and then return 0 or return at once. Calls made
 * before createLinkMicEngine, or after it fails to create an engine, therefore do nothing instead
 * of throwing.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ByteRtcLinkMicEngine extends MainCommunicateCtrlProxy {

    /**
     * Bits of publishFlags, combined with OR. For example, audio plus video gives 0x03, and adding
     * screen gives 0x07. publishEnabledStreams checks the audio and video bits; the screen bit is
     * set and cleared by the screen-share methods.
     */
    public static final int PUBLISH_AUDIO_FLAG  = 0x01;
    public static final int PUBLISH_VIDEO_FLAG  = 0x02;
    public static final int PUBLISH_SCREEN_FLAG = 0x04;

    /**
     * Tag passed to PLVCommonLog for every info and error line written by this class.
     */
    public static final String logTag = "b";

    /**
     * Stays null until createLinkMicEngine, and stays null if PLVVRTCEngine.create returns null.
     */
    @Nullable
    public PLVVRTCEngine engine;
    /**
     * Built from the bundle callback's event handler. All remote rendering, remote muting and
     * render-view creation calls go through it.
     */
    @Nullable
    public CustomVideoItem rendererManager;
    /**
     * Handler given to the engine at creation. It wraps the handler taken from rendererManager, so
     * device-state events are seen here before they are passed down the chain.
     */
    @Nullable
    public IRTCEngineEventHandler engineEventHandler;
    /**
     * Supplies the app id for engine creation, the room token for joinRoom, and the public stream
     * id for mix-stream playback.
     */
    public PLVLinkMicEngineToken token;
    /**
     * Supplies the uid, frame rate, resolution and downgrade settings. setPushResolutionRatio and
     * setPushDowngradePreference write into it, so later encoder updates keep those choices.
     */
    public PLVRTCConfig rtcConfig;
    @Nullable
    public Context context;
    /**
     * Held in a field because the beauty manager only receives a WeakReference to it. Without this
     * strong reference the callback could be garbage-collected before onFinishInit arrives.
     */
    public IPLVBeautyManager.InitCallback beautyInitCallback;
    public IVideoProcessor videoProcessor;
    /**
     * Reusable output frames for the beauty path, with at most 5 held by the pool. Each frame goes
     * back to the pool through its release callback.
     */
    public final Pools.Pool<VideoFrame> videoFramePool = new PLVObjectPool<VideoFrame>().limit(5).build();

    /**
     * Bitrate type passed to PLVVideoDimensionBitrate.match on each encoder update. It starts at
     * 1.
     */
    public int bitrate = 1;
    /**
     * Set to true by resolution type 2 and to false by type 1. createLinkMicEngine turns it back
     * into a type (2 or 1).
     */
    public boolean highResolution = false;
    /**
     * Flipped on every switchCamera call, starting from false.
     */
    public boolean frontCamera = false;
    /**
     * Set by switchBeauty and read for every frame inside processVideoFrame. Volatile so a change
     * made on the caller's thread is seen by the frame callback.
     */
    public volatile boolean beautyEnabled = false;
    /**
     * True only after the beauty manager reports an init result of 0. It is the precondition for
     * starting setup and for filtering frames.
     */
    public volatile boolean beautyInitialized = false;
    /**
     * Guards against starting beauty setup more than once. It is set when processVideoFrame starts
     * setup and cleared again in onGLEnvRelease.
     */
    public volatile boolean beautySetupRunning = false;
    /**
     * Set to the result passed to the setup callback, and reset to false when the GL environment
     * is released.
     */
    public volatile boolean beautySetupReady = false;

    /**
     * Bitmask of the PUBLISH_* flags. The mute methods and the screen-share methods update it.
     */
    public int publishFlags = 0; // default not publishing media streams

    /**
     * Permission result stored by setScreenCaptureSource. startShareScreen hands it to
     * startScreenCapture, so it must be set before sharing starts.
     */
    @Nullable
    public Intent screenShareIntent = null;

    /**
     * Builds the handler chain before creating the engine, because the engine takes the handler at
     * creation. It returns false when no engine could be created; rendererManager and
     * engineEventHandler are still assigned in that case. When the engine exists, it sets the
     * audio scenario and audio property reporting, pushes the encoder config, may start capture,
     * and installs the beauty hooks.
     */
    @Override
    public boolean createLinkMicEngine(PLVLinkMicEngineToken token, PLVRTCConfig rtcConfig, Context context, BundleCallback bundleCallback) {
        logInfo("createLinkMicEngine, data[{}], rtcConfig[{}]", token, rtcConfig);
        this.token = token;
        this.rtcConfig = rtcConfig;
        this.context = context;
        // The bundle's event handler is cast to IRTCEngineEventHandler, so a handler of any other
        // type would throw ClassCastException here.
        this.rendererManager = new CustomVideoItem((IRTCEngineEventHandler) bundleCallback.getEventHandler());
        this.engineEventHandler = new DeviceStateEventHandler(rendererManager.getEventHandler());
        engine = PLVVRTCEngine.create(context, token.getAppId(), this.engineEventHandler, true);
        rendererManager.setEngine(engine);

        if (this.engine == null) {
            PLVCommonLog.e(logTag, "created null vrtcEngine, return");
            return false;
        }

        this.engine.setAudioScenario(RTCEngine.AudioScenarioType.AUDIO_SCENARIO_COMMUNICATION);
        this.engine.enableAudioPropertiesReport(new AudioPropertiesConfig(1000));
        // highResolution is false on a new instance, so type 1 is passed. That keeps it false and
        // pushes an encoder config built from bitrate 1 and the current rtcConfig.
        this.setPushPictureResolutionType(this.highResolution ? 2 : 1);
        // Lets capture, and so the local preview, start before any room is joined.
        if (rtcConfig.isStartCaptureOnSetupEngine()) {
            this.enableLocalVideo(true);
            this.engine.startAudioCapture();
        }

        // Both calls return at once when the beauty manager reports no beauty support.
        this.initBeauty();
        this.registerVideoProcessor();
        return true;
    }

    @Override
    public int joinChannel(String channelId) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("joinChannel, channelId[{}]", channelId);
        this.enableLocalVideo(true);
        this.engine.startAudioCapture();
        return this.engine.joinRoom(this.token.getToken(), channelId, UserInfo.create(rtcConfig.getUid(), null), new RTCRoomConfig(RTCEngine.ChannelProfile.CHANNEL_PROFILE_LIVE_BROADCASTING, false, true, true));
    }

    @Override
    public void leaveChannel(boolean isKeepingCapture) {
        if (this.engine == null) {
            return;
        }
        logInfo("leaveChannel, keepPreview[{}]", isKeepingCapture);
        if (!isKeepingCapture) {
            this.enableLocalVideo(false);
            this.engine.stopAudioCapture();
        }
        this.engine.leaveRoom();
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("enableLocalVideo, enable[{}]", enabled);
        if (enabled) {
            this.engine.startVideoCapture();
        } else {
            this.engine.stopVideoCapture();
        }
        return 0;
    }

    @Override
    public int setupLocalVideo(View view, int renderMode, String uid) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("setupLocalVideo, view[{}], renderMode[{}], uid[{}]", view, renderMode, uid);
        VideoCanvas canvas = new VideoCanvas();
        canvas.renderView = view;
        canvas.uid = uid;
        canvas.isScreen = false;
        canvas.renderMode = toRenderMode(renderMode);
        return this.engine.setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, canvas);
    }

    /**
     * 2 maps to 2; 1 and every other value, such as 0 or 5, map to 1.
     */
    private int toRenderMode(int renderMode) {
        switch (renderMode) {
            case 2:
                return 2;
            case 1:
            default:
                return 1;
        }
    }

    @Override
    public void setupRemoteVideo(View view, int renderMode, String uid) {
        if (this.engine == null || this.rendererManager == null) {
            return;
        }
        logInfo("setupRemoteVideo, view[{}], renderMode[{}], uid[{}]", view, renderMode, uid);
        this.rendererManager.setupRemoteVideo(view, renderMode, uid);
    }

    @Override
    public int setupRemoteVideo(View view, int renderMode, String uid, int streamType) {
        if (this.engine == null || this.rendererManager == null) {
            return 0;
        }
        logInfo("setupRemoteVideo, view[{}], renderMode[{}], uid[{}], streamType[{}]", view, renderMode, uid, streamType);
        return this.rendererManager.setupRemoteVideo(view, renderMode, uid);
    }

    @Override
    public int muteLocalAudio(boolean mute) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("muteLocalAudio, muted[{}]", mute);
        if (mute) {
            publishFlags &= ~PUBLISH_AUDIO_FLAG;
            this.engine.unpublishStream(RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        } else {
            publishFlags |= PUBLISH_AUDIO_FLAG;
            this.engine.publishStream(RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        }
        return 0;
    }

    @Override
    public int muteRemoteAudio(String uid, boolean mute) {
        if (this.engine == null || this.rendererManager == null) {
            return 0;
        }
        logInfo("muteRemoteAudio, linkMicId[{}], mute[{}]", uid, mute);
        return this.rendererManager.muteRemoteAudio(uid, mute);
    }

    @Override
    public int muteAllRemoteAudio(boolean mute) {
        if (this.engine == null || this.rendererManager == null) {
            return 0;
        }
        logInfo("muteAllRemoteAudio, mute[{}]", mute);
        return this.rendererManager.muteAllRemoteAudio(mute);
    }

    @Override
    public int adjustRecordingSignalVolume(int recordingVolume) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("adjustRecordingSignalVolume, volume[{}]", recordingVolume);
        this.engine.setCaptureVolume(StreamIndex.STREAM_INDEX_MAIN, recordingVolume);
        return 0;
    }

    @Override
    public int muteLocalVideo(boolean mute) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("muteLocalVideo, muted[{}]", mute);
        if (mute) {
            publishFlags &= ~PUBLISH_VIDEO_FLAG;
            return this.engine.unpublishStream(RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        } else {
            publishFlags |= PUBLISH_VIDEO_FLAG;
            return this.engine.publishStream(RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        }
    }

    @Override
    public int muteRemoteVideo(String uid, boolean mute) {
        if (this.engine == null || this.rendererManager == null) {
            return 0;
        }
        logInfo("muteRemoteVideo, linkMicId[{}], mute[{}]", uid, mute);
        return this.rendererManager.muteRemoteVideo(uid, mute);
    }

    @Override
    public int muteAllRemoteVideo(boolean mute) {
        if (this.engine == null || this.rendererManager == null) {
            return 0;
        }
        logInfo("muteAllRemoteVideo, mute[{}]", mute);
        return this.rendererManager.muteAllRemoteVideo(mute);
    }

    @Override
    public SurfaceView createRendererView(Context context) {
        if (this.engine == null || this.rendererManager == null) {
            return new SurfaceView(context);
        }
        return this.rendererManager.createRendererView(context);
    }

    @Override
    public TextureView createTextureRenderView(Context context) {
        if (this.engine == null || this.rendererManager == null) {
            return new TextureView(context);
        }
        return this.rendererManager.createTextureRenderView(context);
    }

    @Override
    public void startPreview() {
        if (this.engine == null) {
            return;
        }
        logInfo("startPreview");
        this.engine.startVideoCapture();
    }

    @Override
    public int enableTorch(boolean enabled) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("enableTorch, enable[{}]", enabled);
        if (enabled) {
            return this.engine.setCameraTorch(RTCEngine.TorchState.TORCH_STATE_ON);
        } else {
            return this.engine.setCameraTorch(RTCEngine.TorchState.TORCH_STATE_OFF);
        }
    }

    @Override
    public void setBitrate(int bitrateType) {
        if (this.engine == null) {
            return;
        }
        logInfo("setBitrate, bitrate[{}]", bitrateType);
        this.bitrate = bitrateType;
        this.updateEncoderConfig();
    }

    @Override
    public void setBitrate(int bitrateType, boolean isScreenShare) {
        if (this.engine == null) {
            return;
        }
        logInfo("setBitrate, bitrate[{}], isScreenSharing[{}]", bitrateType, isScreenShare);
        this.bitrate = bitrateType;
        this.updateEncoderConfig();
    }

    @Override
    public int setPushResolutionRatio(PLVLinkMicConstant.PushResolutionRatio resolutionRatio) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("setPushResolutionRatio, resolutionRatio[{}]", resolutionRatio);
        this.rtcConfig.resolutionRatio(resolutionRatio);
        this.updateEncoderConfig();
        return 0;
    }

    @Override
    public int setPushPictureResolutionType(int resolutionType) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("setPushPictureResolutionType, type[{}]", resolutionType);
        switch (resolutionType) {
            case 2:
                this.highResolution = true;
                break;
            case 1:
                this.highResolution = false;
                break;
            default:
                break;
        }
        this.updateEncoderConfig();
        return 0;
    }

    @Override
    public int startMixStreamVideo(View view) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("startMixStreamVideo, renderView[{}]", view);
        final String streamId = this.token.getPublicStreamId();
        VideoCanvas canvas = new VideoCanvas();
        canvas.renderView = view;
        canvas.renderMode = 2;
        this.engine.setPublicStreamVideoCanvas(streamId, canvas);
        this.engine.startPlayPublicStream(streamId);
        return 0;
    }

    @Override
    public int stopMixStreamVideo(View view) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("stopMixStreamVideo, renderView[{}]", view);
        this.engine.stopPlayPublicStream(this.token.getPublicStreamId());
        return 0;
    }

    @Override
    public int updateSEIFrameTimeStamp(String timeStamp) {
        return 0;
    }

    @Override
    public int setVideoMuteImage(String url) {
        return 0;
    }

    @Override
    public int setOnlyAudio(boolean onlyAudio) {
        return 0;
    }

    @Override
    public int addPublishStreamUrl(String rtmpUrl, boolean transcodingEnabled) {
        return 0;
    }

    @Override
    public int removePublishStreamUrl(String rtmpUrl) {
        return 0;
    }

    @Override
    public int startPushImageStream(String imageUrl) {
        return 0;
    }

    @Override
    public int stopPushImageStream() {
        return 0;
    }

    @Override
    public String getLinkMicUid() {
        return this.rtcConfig.getUid();
    }

    @Override
    public boolean isScreenSharing() {
        return super.isScreenSharing();
    }

    @Override
    public void requestAndStartShareScreen(Activity activity, PLVCustomScreenShareData customData) {
    }

    @Override
    public void setScreenCaptureSource(Activity activity, Intent data, PLVCustomScreenShareData customData) {
        if (this.engine == null) {
            return;
        }
        logInfo("setScreenCaptureSource, data[{}], customScreenShareData[{}]", data, customData);
        // ByteRTC begins capturing inside startShareScreen, launches the foreground service first, then starts capturing
        this.screenShareIntent = data;
        startScreenCaptureService(activity, data, customData);
    }

    /**
     * Acts only on Android Q and above; on older versions it does nothing. It uses the application
     * context, so the service start does not hold onto the Activity. customData is dereferenced,
     * so it must not be null. The extras carry the notification icon and text, the Activity's
     * class name, and the permission result.
     */
    public final void startScreenCaptureService(@NonNull Activity activity, @NonNull Intent data, PLVCustomScreenShareData customData) {
        Context context = activity.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent();
            intent.putExtra("largei", customData.notificationIcon);
            intent.putExtra("largei", customData.notificationIcon);
            intent.putExtra("activity", activity.getClass().getCanonicalName());
            intent.putExtra("contentText", customData.notificationText);
            intent.putExtra("PermissionResult", data);
            context.startForegroundService(RXScreenCaptureService.getServiceIntent(context, 0, intent));
        }
    }

    @Override
    public int startShareScreen() {
        if (this.engine == null) {
            return 0;
        }
        logInfo("startShareScreen");
        this.engine.startScreenCapture(ScreenMediaType.SCREEN_MEDIA_TYPE_VIDEO_AND_AUDIO, this.screenShareIntent);
        this.publishFlags |= PUBLISH_SCREEN_FLAG;
        this.engine.publishScreen(RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH);
        this.enableLocalVideo(false);
        return 0;
    }

    @Override
    public int stopShareScreen() {
        if (this.engine == null) {
            return 0;
        }
        logInfo("stopShareScreen");
        this.enableLocalVideo(true);
        this.publishFlags &= ~PUBLISH_SCREEN_FLAG;
        this.engine.unpublishScreen(RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH);
        this.engine.stopScreenCapture();
        return 0;
    }

    @Override
    public void takeSnapshot(String userId, PLVSugarUtil.Consumer<Bitmap> onSnapshotTaken) {
    }

    @Override
    public int switchRoleToBroadcaster() {
        if (this.engine == null) {
            return 0;
        }
        logInfo("switchRoleToBroadcaster");
        int result = this.engine.setUserVisibility(true);
        this.publishEnabledStreams();
        return result;
    }

    /**
     * For example, flags 0x03 republish both audio and video, 0x06 republishes only video, and
     * 0x04 republishes nothing.
     */
    private void publishEnabledStreams() {
        // Restore previously enabled publishing flags after switching back to broadcaster
        if (this.engine != null) {
            // Restore audio
            if ((publishFlags & PUBLISH_AUDIO_FLAG) != 0) {
                this.engine.publishStream(RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            }
            // Restore video
            if ((publishFlags & PUBLISH_VIDEO_FLAG) != 0) {
                this.engine.publishStream(RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            }
        }
    }

    @Override
    public int switchRoleToAudience() {
        if (this.engine == null) {
            return 0;
        }
        logInfo("switchRoleToAudience");
        return this.engine.setUserVisibility(false);
    }

    @Override
    public void switchCamera() {
        if (this.engine == null) {
            return;
        }
        logInfo("switchCamera");
        this.frontCamera = !this.frontCamera;
        if (this.frontCamera) {
            this.engine.switchCamera(CameraId.CAMERA_ID_BACK);
        } else {
            this.engine.switchCamera(CameraId.CAMERA_ID_FRONT);
        }
    }

    @Override
    public void switchBeauty(boolean enable) {
        this.beautyEnabled = enable;
    }

    @Override
    public int setLocalPreviewMirror(boolean mirrored) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("setLocalPreviewMirror, enable[{}]", mirrored);
        return this.setLocalPushMirror(mirrored);
    }

    @Override
    public int setLocalPushMirror(boolean mirrored) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("setLocalPushMirror, enable[{}]", mirrored);
        if (mirrored) {
            return this.engine.setLocalVideoMirrorType(MirrorType.MIRROR_TYPE_RENDER_AND_ENCODER);
        } else {
            return this.engine.setLocalVideoMirrorType(MirrorType.MIRROR_TYPE_NONE);
        }
    }

    @Override
    public int renewToken(String token) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("renewToken");
        return this.engine.updateToken(token);
    }

    @Override
    public int setCameraZoomRatio(float zoomRatio) {
        if (this.engine == null) {
            return 0;
        }
        logInfo("setCameraZoomRatio, zoomRatio[{}]", zoomRatio);
        float confinedZoomRatio = PLVSugarUtil.clamp(zoomRatio, 1F, 10F);
        float maxZoomRatio = engine.getCameraZoomMaxRatio();
        float maxStandardZoomRatio = 10F;
        float minStandardZoomRatio = 1F;
        float finalZoomRatio = PLVSugarUtil.scaleToRange(confinedZoomRatio, minStandardZoomRatio, maxStandardZoomRatio, minStandardZoomRatio, maxZoomRatio);
        return this.engine.setCameraZoomRatio(finalZoomRatio);
    }

    @Override
    public void setPushDowngradePreference(@NonNull PLVPushDowngradePreference downgradePreference) {
        if (this.engine == null) {
            return;
        }
        logInfo("setPushDowngradePreference, downgradePreference[{}]", downgradePreference);
        this.rtcConfig.setPushDowngradePreference(downgradePreference);
        this.updateEncoderConfig();
    }

    @Override
    public PLVPushDowngradePreference getPushDowngradePreference() {
        if (this.engine == null) {
            return null;
        }
        return this.rtcConfig.getPushDowngradePreference();
    }

    @Override
    public void releaseRenderView(View view) {
        if (this.engine == null || this.rendererManager == null) {
            return;
        }
        this.rendererManager.releaseRenderView(view);
    }

    @Override
    public void destroy() {
        logInfo("destroy");
        // The app monitor callback is unregistered and the context cleared first. The per-instance
        // engine is destroyed before the global PLVVRTCEngine teardown.
        if (this.engineEventHandler instanceof DeviceStateEventHandler) {
            DeviceStateEventHandler deviceHandler = (DeviceStateEventHandler) this.engineEventHandler;
            if (deviceHandler.appMonitorCallback != null && this.context != null) {
                AppMonitor.get(this.context).unRegister(deviceHandler.appMonitorCallback);
                deviceHandler.appMonitorCallback = null;
            }
        }
        // Cleared only after the unregister above, which needs the context to look up the
        // AppMonitor.
        this.context = null;
        if (this.rendererManager != null) {
            this.rendererManager.destroy();
        }
        // The instance engine is destroyed before the global PLVVRTCEngine teardown.
        PLVVRTCEngine.destroyEngine(this.engine);
        PLVVRTCEngine.destroy();
    }

    // region private
    private void initBeauty() {
        if (!PLVBeautyManager.getInstance().isBeautySupport()) {
            return;
        }
        this.beautyInitCallback = new IPLVBeautyManager.InitCallback() {

            @Override
            public void onStartInit() {

            }

            @Override
            public void onFinishInit(Integer result) {
                beautyInitialized = result != null && result == 0;
            }
        };
        PLVBeautyManager.getInstance().addInitCallback(new WeakReference<>(beautyInitCallback));
    }

    /**
     * Installs a local video processor that asks the engine for Texture2D frames, because the
     * beauty manager processes one 2D texture into another. It returns at once without an engine
     * or beauty support.
     */
    public final void registerVideoProcessor() {
        if (this.engine == null || !PLVBeautyManager.getInstance().isBeautySupport()) {
            return;
        }
        logInfo("registerLocalVideoProcessor");
        VideoPreprocessorConfig requiredPixelFormat = new VideoPreprocessorConfig();
        requiredPixelFormat.required_pixel_format = VideoPixelFormat.kVideoPixelFormatTexture2D;
        this.videoProcessor = new IVideoProcessor() {
            private final PLVBeautyProcessParam beautyParam = new PLVBeautyProcessParam();

            @Override
            public VideoFrame processVideoFrame(VideoFrame videoFrame) {
                // Setup starts from the frame callback after init succeeds, and at most once until
                // onGLEnvRelease clears beautySetupRunning. Any existing beauty state is released
                // first. Setup completes asynchronously, and frames pass through unfiltered until
                // beautySetupReady is set.
                if (!beautySetupRunning && beautyInitialized) {
                    beautySetupRunning = true;
                    PLVBeautyManager.getInstance().release();
                    PLVBeautyManager.getInstance().setup(new IPLVBeautyManager.SetupCallback() {
                        @Override
                        public void onSetup(boolean success) {
                            beautySetupReady = success;
                        }
                    });
                }
                // All three flags must be true; otherwise the engine's frame is returned
                // unchanged.
                if (beautyInitialized && beautySetupReady && beautyEnabled) {
                    // The pool may be empty and return null, which fails the instanceof check, so
                    // a new texture frame is built instead.
                    VideoFrame beautiedFrame = videoFramePool.acquire();
                    if (!(beautiedFrame instanceof DirectBufferVideoFrame)) {
                        beautiedFrame = new GLTextureVideoFrameBuilder(VideoPixelFormat.kVideoPixelFormatTexture2D).build();
                    }
                    final DirectBufferVideoFrame bufferFrame = (DirectBufferVideoFrame) beautiedFrame;
                    // Compared before beautyParam is updated. A change from 640x360 to 1280x720,
                    // for example, makes this true and triggers the second processing pass below.
                    boolean frameParamChanged = beautyParam.getWidth() != videoFrame.getWidth()
                            || beautyParam.getHeight() != videoFrame.getHeight();
                    beautyParam.setWidth(videoFrame.getWidth())
                            .setHeight(videoFrame.getHeight())
                            .setRotation(videoFrame.getRotation().value())
                            .setTimestamp(videoFrame.getTimeStampUs());
                    int targetTextureId = PLVBeautyManager.getInstance().processTexture2dTo2d(videoFrame.getTextureID(), beautyParam);
                    if (frameParamChanged) { // process once more when the frame size changed
                        targetTextureId = PLVBeautyManager.getInstance().processTexture2dTo2d(videoFrame.getTextureID(), beautyParam);
                    }
                    // Copies the input frame's EGL context, geometry, rotation, timestamp and
                    // texture matrix. Only the texture id differs, so the engine sees the filtered
                    // texture with the original timing and orientation.
                    bufferFrame.setEGLContext(videoFrame.getEGLContext());
                    bufferFrame.setTextureID(targetTextureId);
                    bufferFrame.setWidth(videoFrame.getWidth());
                    bufferFrame.setHeight(videoFrame.getHeight());
                    bufferFrame.setRotation(videoFrame.getRotation());
                    bufferFrame.setTimeStampUs(videoFrame.getTimeStampUs());
                    bufferFrame.setTextureMatrix(videoFrame.getTextureMatrix());
                    // Once the engine releases the output frame, it goes back to the pool for
                    // reuse by later frames.
                    bufferFrame.setReleaseCallback(new Runnable() {
                        @Override
                        public void run() {
                            videoFramePool.release(bufferFrame);
                        }
                    });
                    return beautiedFrame;
                }
                return videoFrame;
            }

            @Override
            public void onGLEnvRelease() {
                PLVBeautyManager.getInstance().release();
                beautySetupRunning = false;
                beautySetupReady = false;
            }
        };
        this.engine.registerLocalVideoProcessor(this.videoProcessor, requiredPixelFormat);
    }

    private void updateEncoderConfig() {
        // PLVVideoDimensionBitrate.match picks width, height and the real bitrate from the 1080
        // flag, the bitrate type, the resolution ratio and the frame rate. The config uses
        // rtcConfig's frame rate directly, auto scale mode, and the preference derived from the
        // downgrade setting.
        if (this.engine == null) {
            return;
        }
        PLVVideoDimensionBitrate videoDimensionBitrate = PLVVideoDimensionBitrate.match(
                rtcConfig.isResolution1080Enabled(), bitrate, rtcConfig.getResolutionRatio(), rtcConfig.getFrameRate());
        VideoEncoderConfig encoderConfig = new VideoEncoderConfig(videoDimensionBitrate.width, videoDimensionBitrate.height, rtcConfig.getFrameRate(), videoDimensionBitrate.realBitrate, VideoStreamDescription.ScaleMode.SCALE_MODE_AUTO.getValue());
        encoderConfig.encodePreference = this.getEncoderPreference();
        this.engine.setVideoEncoderConfig(encoderConfig);
    }
    
    public final VideoEncoderConfig.EncoderPreference getEncoderPreference() {
        // PREFER_BETTER_FLUENCY maps to MaintainFramerate; PREFER_BETTER_QUALITY and every other
        // value map to MaintainQuality.
        PLVPushDowngradePreference downgradePreference = getPushDowngradePreference();
        switch (downgradePreference) {
            case PREFER_BETTER_FLUENCY:
                return VideoEncoderConfig.EncoderPreference.MaintainFramerate;
            case PREFER_BETTER_QUALITY:
                return VideoEncoderConfig.EncoderPreference.MaintainQuality;
            default:
                return VideoEncoderConfig.EncoderPreference.MaintainQuality;
        }
    }

    /**
     * Formats the message with PLVSugarUtil.format, using the {} patterns seen in callers, and
     * logs it at info level under logTag.
     */
    public static void logInfo(String logMessage, Object... arguments) {
        String formatLog = PLVSugarUtil.format(logMessage, arguments);
        PLVCommonLog.i(logTag, formatLog);
    }

    /**
     * The array is passed straight through as the varargs parameter, so its elements fill the
     * placeholders separately instead of as one array object.
     */
    public static void logArgs(String logMessage, Object[] arguments) {
        logInfo(logMessage, arguments);
    }
    // endregion

    // region handlers
    public class DeviceStateEventHandler extends IPLVRTCEngineEventHandlerProxy {
        /**
         * Pending flags stay true once set, because of the OR below, until resumeCaptures clears
         * them.
         */
        public boolean audioPending = false;
        public boolean videoPending = false;
        /**
         * Non-null only while a foreground listener is registered; destroy unregisters it.
         */
        public AppMonitor.Callback appMonitorCallback = null;

        /**
         * Forwards every event to the wrapped handler through the proxy base class.
         */
        private DeviceStateEventHandler(IRTCEngineEventHandler handler) {
            super(handler);
        }

        @Override
        public void onMediaDeviceStateChanged(String device_id, int device_type, int device_state, int device_error) {
            super.onMediaDeviceStateChanged(device_id, device_type, device_state, device_error);
            logArgs("onMediaDeviceStateChanged, device_id[{}], device_type[{}], device_state[{}], device_error[{}]",
                    new Object[]{device_id, device_type, device_state, device_error});

            // capture stopped because the app went to the background
            boolean isBackgroundDeviceError = device_state == 3 && device_error == 5;

            // For example, device_type 1 with state 3 and error 5 sets audioPending to true, and a
            // later unrelated event does not clear it.
            audioPending = audioPending || (device_type == 1 && isBackgroundDeviceError);
            videoPending = videoPending || (device_type == 3 && isBackgroundDeviceError);

            // Only one listener is registered at a time, so repeated background events while
            // waiting do not register duplicates.
            if (appMonitorCallback == null && (audioPending || videoPending)) {
                appMonitorCallback = new AppMonitor.Callback() {

                    // States other than 1 are ignored, and the listener stays registered.
                    @Override
                    public void callback(int state) {
                        // resume captures once the app is back in the foreground
                        if (state == 1) {
                            resumeCaptures();
                            // Cleared before unregistering, so a later background event can
                            // register a fresh listener.
                            appMonitorCallback = null;
                            AppMonitor.get(context).unRegister(this);
                        }
                    }

                };
                AppMonitor.get(context).register(context, appMonitorCallback);
            }
        }

        /**
         * Restarts only the captures marked pending. Both flags are cleared even when there is no
         * engine, so nothing is retried later.
         */
        public final void resumeCaptures() {
            if (audioPending && engine != null) {
                engine.startAudioCapture();
            }
            if (videoPending && engine != null) {
                engine.startVideoCapture();
            }
            audioPending = false;
            videoPending = false;
        }
    }

    // endregion
}
