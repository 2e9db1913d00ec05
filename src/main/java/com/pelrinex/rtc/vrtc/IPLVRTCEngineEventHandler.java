/*
 * Forwards RTC engine event callbacks back to the parent IRTCEngineEventHandler. Each override
 * here calls the same super method with its arguments unchanged and in the same order, adding no
 * state, filtering, threading or conversion. The class is abstract but declares no abstract
 * methods, so a concrete subclass, even an anonymous one, compiles without overriding anything and
 * then behaves exactly like the parent handler. A subclass that overrides a callback replaces the
 * delegation for that event, and whether and when it calls super decides if the parent's handling
 * still runs. The class holds no fields, so it imposes no order between callbacks.
 */
package com.pelrinex.rtc.vrtc;

import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.RTCStream;
import com.ss.bytertc.engine.SubscribeConfig;
import com.ss.bytertc.engine.SubscribeState;
import com.ss.bytertc.engine.SysStats;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.AVSyncState;
import com.ss.bytertc.engine.data.AudioMixingError;
import com.ss.bytertc.engine.data.AudioMixingState;
import com.ss.bytertc.engine.data.AudioPlaybackDevice;
import com.ss.bytertc.engine.data.AudioRoute;
import com.ss.bytertc.engine.data.ForwardStreamEventInfo;
import com.ss.bytertc.engine.data.ForwardStreamStateInfo;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.LocalAudioStreamError;
import com.ss.bytertc.engine.data.LocalAudioStreamState;
import com.ss.bytertc.engine.data.MuteState;
import com.ss.bytertc.engine.data.RecordingInfo;
import com.ss.bytertc.engine.data.RecordingProgress;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioState;
import com.ss.bytertc.engine.data.RemoteAudioStateChangeReason;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.StreamSycnInfoConfig;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;
import com.ss.bytertc.engine.type.AudioDeviceType;
import com.ss.bytertc.engine.type.VideoDeviceType;
import com.ss.bytertc.engine.utils.LogUtil;

import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * 对 RTC 引擎事件回调的封装，所有事件默认交由父类处理
 */
public abstract class IPLVRTCEngineEventHandler extends IRTCEngineEventHandler {

    /**
     * Pure pass-through: the state object reaches the parent exactly as received. The overrides
     * below all follow this pattern, so the comments that follow note only what a subclass
     * changing a given callback has to watch for.
     */
    @Override
    public void onAVSyncStateChange(AVSyncState state) {
        super.onAVSyncStateChange(state);
    }

    /**
     * Single-argument form, distinct from the two-argument onActiveSpeaker(roomId, uid) near the
     * end of the class. Java treats them as separate overloads, so a subclass that overrides only
     * this one still gets the parent's handling for the other.
     */
    @Override
    public void onActiveSpeaker(String uid) {
        super.onActiveSpeaker(uid);
    }

    /**
     * deviceState and errorCode arrive as raw ints and are forwarded without being mapped or
     * range-checked; any interpretation of these codes happens in the parent or in a subclass
     * override.
     */
    @Override
    public void onAudioDeviceStateChanged(String deviceId, AudioDeviceType deviceType, int deviceState, int errorCode) {
        super.onAudioDeviceStateChanged(deviceId, deviceType, deviceState, errorCode);
    }

    @Override
    public void onAudioDeviceWarning(String deviceId, AudioDeviceType deviceType, int warning) {
        super.onAudioDeviceWarning(deviceId, deviceType, warning);
    }

    @Override
    public void onAudioEffectFinished(int effectId) {
        super.onAudioEffectFinished(effectId);
    }

    /**
     * The RtcUser and FirstFramePlayState references are handed to super as the engine supplied
     * them, neither inspected nor copied here, so a subclass reading them before calling super
     * sees exactly what the parent will see.
     */
    @Override
    public void onAudioFramePlayStateChanged(RtcUser rtcUser, FirstFramePlayState firstFramePlayState) {
        super.onAudioFramePlayStateChanged(rtcUser, firstFramePlayState);
    }

    @Override
    public void onAudioFrameSendStateChanged(RtcUser rtcUser, FirstFrameSendState firstFrameSendState) {
        super.onAudioFrameSendStateChanged(rtcUser, firstFrameSendState);
    }

    /**
     * Carries no arguments, unlike onAudioMixingStateChanged and onAudioMixingPlayingProgress,
     * which both receive a mixId; an override of this one cannot tell from its arguments alone
     * which mix the event concerns.
     */
    @Override
    public void onAudioMixingFinished() {
        super.onAudioMixingFinished();
    }

    /**
     * progress is a long and is forwarded without narrowing, so no truncation happens at this
     * layer.
     */
    @Override
    public void onAudioMixingPlayingProgress(int mixId, long progress) {
        super.onAudioMixingPlayingProgress(mixId, progress);
    }

    @Override
    public void onAudioMixingStateChanged(int mixId, AudioMixingState state, AudioMixingError errorCode) {
        super.onAudioMixingStateChanged(mixId, state, errorCode);
    }

    @Override
    public void onAudioPlaybackDeviceChanged(AudioPlaybackDevice device) {
        super.onAudioPlaybackDeviceChanged(device);
    }

    @Override
    public void onAudioRouteChanged(AudioRoute route) {
        super.onAudioRouteChanged(route);
    }

    @Override
    public void onAudioStreamBanned(String uid, boolean banned) {
        super.onAudioStreamBanned(uid, banned);
    }

    /**
     * The speakers array goes to super by reference, not copied. If an override changes or
     * reorders its elements before calling super, the parent receives the modified array; an empty
     * array or null is forwarded as is, since nothing here checks it.
     */
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalRemoteVolume) {
        super.onAudioVolumeIndication(speakers, totalRemoteVolume);
    }

    @Override
    public void onCloudProxyConnected(int interval) {
        super.onCloudProxyConnected(interval);
    }

    /**
     * state and reason are plain ints passed on unchanged; no enum conversion or validation
     * happens here, so an unknown code reaches the parent exactly as the engine sent it.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
    }

    /**
     * Nothing is thrown, caught or logged at this layer; the error code goes straight to the
     * parent. An override wanting its own error handling decides for itself whether to call super.
     */
    @Override
    public void onError(int err) {
        super.onError(err);
    }

    @Override
    public void onFirstLocalAudioFrame(StreamIndex streamIndex) {
        super.onFirstLocalAudioFrame(streamIndex);
    }

    @Override
    public void onFirstLocalVideoFrameCaptured(StreamIndex streamIndex, VideoFrameInfo info) {
        super.onFirstLocalVideoFrameCaptured(streamIndex, info);
    }

    @Override
    public void onFirstPublicStreamAudioFrame(String streamId) {
        super.onFirstPublicStreamAudioFrame(streamId);
    }

    @Override
    public void onFirstPublicStreamVideoFrameDecoded(String streamId, VideoFrameInfo info) {
        super.onFirstPublicStreamVideoFrameDecoded(streamId, info);
    }

    @Override
    public void onFirstRemoteAudioFrame(RemoteStreamKey key) {
        super.onFirstRemoteAudioFrame(key);
    }

    @Override
    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey key, VideoFrameInfo info) {
        super.onFirstRemoteVideoFrameDecoded(key, info);
    }

    @Override
    public void onFirstRemoteVideoFrameRendered(RemoteStreamKey key, VideoFrameInfo info) {
        super.onFirstRemoteVideoFrameRendered(key, info);
    }

    /**
     * The infos array is forwarded by reference like the other array callbacks here, so edits made
     * by an override before calling super are visible to the parent.
     */
    @Override
    public void onForwardStreamEvent(ForwardStreamEventInfo[] infos) {
        super.onForwardStreamEvent(infos);
    }

    @Override
    public void onForwardStreamStateChanged(ForwardStreamStateInfo[] infos) {
        super.onForwardStreamStateChanged(infos);
    }

    @Override
    public void onGetPeerOnlineStatus(String uid, int status) {
        super.onGetPeerOnlineStatus(uid, status);
    }

    @Override
    public void onHttpProxyState(int error) {
        super.onHttpProxyState(error);
    }

    @Override
    public void onHttpsProxyState(int error) {
        super.onHttpsProxyState(error);
    }

    /**
     * Takes the same RTCRoomStats type as onRoomStats, but the two are separate callbacks, so
     * overriding one does not intercept the other.
     */
    @Override
    public void onLeaveRoom(RTCRoomStats stats) {
        super.onLeaveRoom(stats);
    }

    /**
     * The array is passed through by reference and untouched; an override sees the engine's own
     * array and any change it makes before super is seen by the parent.
     */
    @Override
    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] videoPropertiesInfos) {
        super.onLocalAudioPropertiesReport(videoPropertiesInfos);
    }

    @Override
    public void onLocalAudioStateChanged(LocalAudioStreamState state, LocalAudioStreamError error) {
        super.onLocalAudioStateChanged(state, error);
    }

    @Override
    public void onLocalStreamStats(LocalStreamStats stats) {
        super.onLocalStreamStats(stats);
    }

    @Override
    public void onLocalVideoSizeChanged(StreamIndex streamIndex, VideoFrameInfo info) {
        super.onLocalVideoSizeChanged(streamIndex, info);
    }

    @Override
    public void onLocalVideoStateChanged(StreamIndex streamIndex, LocalVideoStreamState state, LocalVideoStreamError error) {
        super.onLocalVideoStateChanged(streamIndex, state, error);
    }

    /**
     * The JSONObject reference is forwarded as is; since JSONObject is mutable, putting or
     * removing keys in an override before calling super changes what the parent receives.
     */
    @Override
    public void onLogReport(String logType, JSONObject logInfo) {
        super.onLogReport(logType, logInfo);
    }

    /**
     * The Throwable is passed on without being logged, wrapped or rethrown here; whatever value
     * the engine supplies, null included, reaches the parent together with the unchanged level and
     * message.
     */
    @Override
    public void onLoggerMessage(LogUtil.LogLevel level, String message, Throwable e) {
        super.onLoggerMessage(level, message, e);
    }

    @Override
    public void onLoginResult(String uid, int errorCode, int elapsed) {
        super.onLoginResult(uid, errorCode, elapsed);
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    /**
     * Unlike onAudioDeviceStateChanged and onVideoDeviceStateChanged, which take typed device
     * enums, this callback carries deviceType as an int; it is a separate override and forwards
     * that int without mapping.
     */
    @Override
    public void onMediaDeviceStateChanged(String deviceId, int deviceType, int deviceState, int errorCode) {
        super.onMediaDeviceStateChanged(deviceId, deviceType, deviceState, errorCode);
    }

    @Override
    public void onMediaDeviceWarning(String deviceId, int mediaDeviceType, int warning) {
        super.onMediaDeviceWarning(deviceId, mediaDeviceType, warning);
    }

    @Override
    public void onMuteAllRemoteAudio(String roomId, MuteState muted) {
        super.onMuteAllRemoteAudio(roomId, muted);
    }

    @Override
    public void onMuteAllRemoteVideo(String roomId, MuteState muted) {
        super.onMuteAllRemoteVideo(roomId, muted);
    }

    /**
     * All six measurements are forwarded unchanged and in order, lossRate still as a double, so no
     * rounding or unit conversion happens at this layer.
     */
    @Override
    public void onNetworkDetectionResult(NetworkDetectionLinkType type, int quality, int rtt, double lossRate, int jitter, int availableBandwidth) {
        super.onNetworkDetectionResult(type, quality, rtt, lossRate, jitter, availableBandwidth);
    }

    @Override
    public void onNetworkDetectionStopped(NetworkDetectionStopReason reason) {
        super.onNetworkDetectionStopped(reason);
    }

    @Override
    public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQuality) {
        super.onNetworkQuality(localQuality, remoteQuality);
    }

    @Override
    public void onNetworkTypeChanged(int type) {
        super.onNetworkTypeChanged(type);
    }

    @Override
    public void onPerformanceAlarms(PerformanceAlarmMode mode, String configInfo, PerformanceAlarmReason reason, SourceWantedData sourceWanted) {
        super.onPerformanceAlarms(mode, configInfo, reason, sourceWanted);
    }

    @Override
    public void onPlayPublicStreamResult(String roomId, int errorCode) {
        super.onPlayPublicStreamResult(roomId, errorCode);
    }

    /**
     * The ByteBuffer reaches super as the same object, with position and limit untouched here. An
     * override that reads it with relative get calls before invoking super advances the position,
     * leaving the parent fewer remaining bytes; reading through duplicate() or absolute gets
     * leaves the original position intact.
     */
    @Override
    public void onPublicStreamSEIMessageReceived(String roomId, ByteBuffer message) {
        super.onPublicStreamSEIMessageReceived(roomId, message);
    }

    /**
     * One of two onPublicStreamStats overloads: this one takes RemoteVideoStats as its third
     * argument, the other near the end takes RemoteVideoState. Each forwards to its matching super
     * overload, and overriding one does not intercept calls to the other.
     */
    @Override
    public void onPublicStreamStats(String roomId, RemoteAudioStats audioStats, RemoteVideoStats videoStats) {
        super.onPublicStreamStats(roomId, audioStats, videoStats);
    }

    /**
     * The first argument is a String named success and goes through as given; nothing here parses
     * or tests it.
     */
    @Override
    public void onPushPublicStreamResult(String success, int errorCode) {
        super.onPushPublicStreamResult(success, errorCode);
    }

    @Override
    public void onRecordingProgressUpdate(StreamIndex index, RecordingProgress progress, RecordingInfo currentInfo) {
        super.onRecordingProgressUpdate(index, progress, currentInfo);
    }

    @Override
    public void onRecordingStateUpdate(StreamIndex index, RecordingState state, RecordingErrorCode errorCode, RecordingInfo currentInfo) {
        super.onRecordingStateUpdate(index, state, errorCode, currentInfo);
    }

    @Override
    public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) {
        super.onRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume);
    }

    @Override
    public void onRemoteAudioStateChanged(RemoteStreamKey key, RemoteAudioState state, RemoteAudioStateChangeReason reason) {
        super.onRemoteAudioStateChanged(key, state, reason);
    }

    @Override
    public void onRemoteStreamStats(RemoteStreamStats stats) {
        super.onRemoteStreamStats(stats);
    }

    /**
     * Receive-mode and send-mode changes come through two callbacks of the same shape; both
     * forward the String and RangeAudioMode unchanged, and a subclass tracking both directions
     * must override both.
     */
    @Override
    public void onRemoteUserAudioRecvModeChange(String mode, RTCEngine.RangeAudioMode rangeAudioMode) {
        super.onRemoteUserAudioRecvModeChange(mode, rangeAudioMode);
    }

    @Override
    public void onRemoteUserAudioSendModeChange(String mode, RTCEngine.RangeAudioMode rangeAudioMode) {
        super.onRemoteUserAudioSendModeChange(mode, rangeAudioMode);
    }

    @Override
    public void onRemoteVideoSizeChanged(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) {
        super.onRemoteVideoSizeChanged(remoteStreamKey, frameInfo);
    }

    @Override
    public void onRemoteVideoStateChanged(RemoteStreamKey remoteStreamKey, RemoteVideoState state, RemoteVideoStateChangeReason reason) {
        super.onRemoteVideoStateChanged(remoteStreamKey, state, reason);
    }

    @Override
    public void onResponse(String requestId) {
        super.onResponse(requestId);
    }

    /**
     * Binary payloads arrive here while text payloads arrive in onRoomMessageReceived; a subclass
     * handling room messages in both forms needs both overrides. The buffer-position rule noted
     * for onPublicStreamSEIMessageReceived applies here too.
     */
    @Override
    public void onRoomBinaryMessageReceived(String uid, ByteBuffer message) {
        super.onRoomBinaryMessageReceived(uid, message);
    }

    @Override
    public void onRoomMessageReceived(String uid, String message) {
        super.onRoomMessageReceived(uid, message);
    }

    @Override
    public void onRoomMessageSendResult(long taskId, int error) {
        super.onRoomMessageSendResult(taskId, error);
    }

    @Override
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
        super.onRoomStateChanged(roomId, uid, state, extraInfo);
    }

    @Override
    public void onRoomStats(RTCRoomStats stats) {
        super.onRoomStats(stats);
    }

    @Override
    public void onSEIMessageReceived(RemoteStreamKey key, ByteBuffer message) {
        super.onSEIMessageReceived(key, message);
    }

    @Override
    public void onScreenVideoFramePlayStateChanged(RtcUser rtcUser, FirstFramePlayState firstFramePlayState) {
        super.onScreenVideoFramePlayStateChanged(rtcUser, firstFramePlayState);
    }

    @Override
    public void onScreenVideoFrameSendStateChanged(RtcUser rtcUser, FirstFrameSendState firstFrameSendState) {
        super.onScreenVideoFrameSendStateChanged(rtcUser, firstFrameSendState);
    }

    /**
     * msgId and error are forwarded with the response buffer; as with the other ByteBuffer
     * callbacks, relative reads in an override before super move the position the parent starts
     * from.
     */
    @Override
    public void onServerMessageSendResult(long msgId, int error, ByteBuffer byteBuffer) {
        super.onServerMessageSendResult(msgId, error, byteBuffer);
    }

    @Override
    public void onServerParamsSetResult(int error) {
        super.onServerParamsSetResult(error);
    }

    @Override
    public void onSimulcastSubscribeFallback(RemoteStreamSwitch fallbackInfo) {
        super.onSimulcastSubscribeFallback(fallbackInfo);
    }

    @Override
    public void onSocks5ProxyState(int error, String errorInfo, String streamId, String uid, String roomId) {
        super.onSocks5ProxyState(error, errorInfo, streamId, uid, roomId);
    }

    @Override
    public void onStreamAdd(RTCStream stream) {
        super.onStreamAdd(stream);
    }

    @Override
    public void onStreamPublishSuccess(String roomId, boolean isScreen) {
        super.onStreamPublishSuccess(roomId, isScreen);
    }

    @Override
    public void onStreamRemove(RTCStream stream, StreamRemoveReason reason) {
        super.onStreamRemove(stream, reason);
    }

    /**
     * Here errorCode is a String rather than an int as in most callbacks of this class; it is
     * forwarded unchanged, with no parsing.
     */
    @Override
    public void onStreamStateChanged(String streamId, String uid, int state, String errorCode) {
        super.onStreamStateChanged(streamId, uid, state, errorCode);
    }

    @Override
    public void onStreamSubscribed(SubscribeState subscribeState, String streamId, SubscribeConfig subscribeConfig) {
        super.onStreamSubscribed(subscribeState, streamId, subscribeConfig);
    }

    /**
     * The stream key, sync-info type and payload buffer go to super in the engine's order; the
     * buffer is the same object, so its position is whatever an override leaves it at.
     */
    @Override
    public void onStreamSyncInfoReceived(RemoteStreamKey key, StreamSycnInfoConfig.SyncInfoStreamType type, ByteBuffer byteBuffer) {
        super.onStreamSyncInfoReceived(key, type, byteBuffer);
    }

    @Override
    public void onSubscribe(String streamId, boolean isScreen) {
        super.onSubscribe(streamId, isScreen);
    }

    @Override
    public void onSysStats(SysStats stats) {
        super.onSysStats(stats);
    }

    /**
     * Carries no arguments, so an override learns only that the event fired; this layer adds no
     * timing, deduplication or follow-up action.
     */
    @Override
    public void onTokenWillExpire() {
        super.onTokenWillExpire();
    }

    @Override
    public void onUnSubscribe(String streamId, boolean isScreen) {
        super.onUnSubscribe(streamId, isScreen);
    }

    @Override
    public void onUserBinaryMessageReceived(String uid, ByteBuffer message) {
        super.onUserBinaryMessageReceived(uid, message);
    }

    /**
     * Binary messages received outside a room arrive here rather than in
     * onUserBinaryMessageReceived; the two forward identically but are independent overrides.
     */
    @Override
    public void onUserBinaryMessageReceivedOutsideRoom(String uid, ByteBuffer message) {
        super.onUserBinaryMessageReceivedOutsideRoom(uid, message);
    }

    @Override
    public void onUserEnableLocalAudio(String uid, boolean enabled) {
        super.onUserEnableLocalAudio(uid, enabled);
    }

    @Override
    public void onUserJoined(UserInfo userInfo, int elapsed) {
        super.onUserJoined(userInfo, elapsed);
    }

    @Override
    public void onUserLeave(String uid, int reason) {
        super.onUserLeave(uid, reason);
    }

    @Override
    public void onUserMessageReceived(String uid, String message) {
        super.onUserMessageReceived(uid, message);
    }

    @Override
    public void onUserMessageReceivedOutsideRoom(String uid, String message) {
        super.onUserMessageReceivedOutsideRoom(uid, message);
    }

    @Override
    public void onUserMessageSendResult(long taskId, int error) {
        super.onUserMessageSendResult(taskId, error);
    }

    /**
     * Send results for messages outside a room are reported here, separately from
     * onUserMessageSendResult; both pass the long taskId and int error unchanged.
     */
    @Override
    public void onUserMessageSendResultOutsideRoom(long taskId, int error) {
        super.onUserMessageSendResultOutsideRoom(taskId, error);
    }

    @Override
    public void onUserMuteAudio(String uid, MuteState muted) {
        super.onUserMuteAudio(uid, muted);
    }

    @Override
    public void onUserMuteVideo(String uid, MuteState muted) {
        super.onUserMuteVideo(uid, muted);
    }

    /**
     * Same parameter shape as onUserPublishStream, but screen publishes are a separate callback,
     * so handling camera streams alone does not cover screen sharing.
     */
    @Override
    public void onUserPublishScreen(String uid, RTCEngine.MediaStreamType mediaStreamType) {
        super.onUserPublishScreen(uid, mediaStreamType);
    }

    @Override
    public void onUserPublishStream(String uid, RTCEngine.MediaStreamType mediaStreamType) {
        super.onUserPublishStream(uid, mediaStreamType);
    }

    @Override
    public void onUserStartAudioCapture(String uid) {
        super.onUserStartAudioCapture(uid);
    }

    @Override
    public void onUserStartVideoCapture(String uid) {
        super.onUserStartVideoCapture(uid);
    }

    @Override
    public void onUserStopAudioCapture(String uid) {
        super.onUserStopAudioCapture(uid);
    }

    @Override
    public void onUserStopVideoCapture(String uid) {
        super.onUserStopVideoCapture(uid);
    }

    /**
     * Receives a StreamRemoveReason like onStreamRemove and onUserUnPublishStream; the reason
     * object is forwarded unchanged.
     */
    @Override
    public void onUserUnPublishScreen(String uid, RTCEngine.MediaStreamType mediaStreamType, StreamRemoveReason reason) {
        super.onUserUnPublishScreen(uid, mediaStreamType, reason);
    }

    @Override
    public void onUserUnPublishStream(String uid, RTCEngine.MediaStreamType mediaStreamType, StreamRemoveReason reason) {
        super.onUserUnPublishStream(uid, mediaStreamType, reason);
    }

    @Override
    public void onVideoDeviceStateChanged(String deviceId, VideoDeviceType deviceType, int deviceState, int errorCode) {
        super.onVideoDeviceStateChanged(deviceId, deviceType, deviceState, errorCode);
    }

    @Override
    public void onVideoDeviceWarning(String deviceId, VideoDeviceType videoDeviceType, int warning) {
        super.onVideoDeviceWarning(deviceId, videoDeviceType, warning);
    }

    @Override
    public void onVideoFramePlayStateChanged(RtcUser rtcUser, FirstFramePlayState firstFramePlayState) {
        super.onVideoFramePlayStateChanged(rtcUser, firstFramePlayState);
    }

    @Override
    public void onVideoFrameSendStateChanged(RtcUser rtcUser, FirstFrameSendState firstFrameSendState) {
        super.onVideoFrameSendStateChanged(rtcUser, firstFrameSendState);
    }

    @Override
    public void onVideoStreamBanned(String uid, boolean banned) {
        super.onVideoStreamBanned(uid, banned);
    }

    @Override
    public void onWarning(int warning) {
        super.onWarning(warning);
    }

    /**
     * Two-argument overload carrying the room id alongside the uid. It and the single-argument
     * form above are independent, so a subclass must override both to intercept calls to either
     * method name.
     */
    @Override
    public void onActiveSpeaker(String roomId, String uid) {

        super.onActiveSpeaker(roomId, uid);
    }

    /**
     * Overload whose third parameter is a RemoteVideoState rather than RemoteVideoStats; Java
     * chooses between the two by that argument's static type, and this one forwards to the
     * matching super overload.
     */
    @Override
    public void onPublicStreamStats(String streamId, RemoteAudioStats remoteAudioStats, RemoteVideoState remoteVideoState) {
        super.onPublicStreamStats(streamId, remoteAudioStats, remoteVideoState);
    }
}
