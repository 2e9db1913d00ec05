/*
 * Wraps one IRTCEngineEventHandler and passes each callback it overrides to that handler, with the
 * same arguments in the same order, and adds no logic of its own. Whoever invokes a callback on
 * the proxy reaches the delegate synchronously, and any exception the delegate throws goes back to
 * that caller unchanged. Every override is marked @CallSuper, so a subclass that adds its own
 * handling must still call super to keep the delegate informed. Its only state is the delegate
 * reference, fixed at construction; nothing is queued, copied, filtered or reordered.
 */
package com.pelrinex.rtc.vrtc;

import androidx.annotation.CallSuper;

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
 * Forwards every engine event to the wrapped handler.
 */
public class IPLVRTCEngineEventHandlerProxy extends IRTCEngineEventHandler {
    /**
     * Assigned once in the constructor and never reassigned. Being public, outside code can reach
     * the wrapped handler directly. Because it is final, routing events to a different handler
     * means building a new proxy.
     */
    public final IRTCEngineEventHandler delegate;

    /**
     * No null check is made: a null delegate is accepted here, and the NullPointerException
     * appears only when the first callback arrives, in whatever thread invokes it.
     */
    public IPLVRTCEngineEventHandlerProxy(IRTCEngineEventHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    @CallSuper
    public void onAVSyncStateChange(AVSyncState avSyncState) {
        delegate.onAVSyncStateChange(avSyncState);
    }

    /**
     * This one-argument form is separate from the two-argument onActiveSpeaker near the end. Each
     * forwards only to its own overload, so a subclass that overrides one leaves the other path
     * unchanged.
     */
    @Override
    @CallSuper
    public void onActiveSpeaker(String s) {
        delegate.onActiveSpeaker(s);
    }

    /**
     * The device type arrives here as AudioDeviceType, while onMediaDeviceStateChanged below
     * carries it as a plain int. The two are relayed separately, and neither is converted into the
     * other.
     */
    @Override
    @CallSuper
    public void onAudioDeviceStateChanged(String deviceId, AudioDeviceType deviceType, int deviceState, int deviceError) {
        // deviceState and deviceError are both int, so only their position keeps them apart.
        // Swapping them would still compile and would hand the delegate wrong values.
        delegate.onAudioDeviceStateChanged(deviceId, deviceType, deviceState, deviceError);
    }

    @Override
    @CallSuper
    public void onAudioDeviceWarning(String s, AudioDeviceType audioDeviceType, int i) {
        delegate.onAudioDeviceWarning(s, audioDeviceType, i);
    }

    @Override
    @CallSuper
    public void onAudioEffectFinished(int effectId) {
        delegate.onAudioEffectFinished(effectId);
    }

    /**
     * The RtcUser and state objects are passed on as the same references, not copies. Any change
     * the delegate makes to them is visible to subclass code that runs after super returns.
     */
    @Override
    @CallSuper
    public void onAudioFramePlayStateChanged(RtcUser rtcUser, FirstFramePlayState state) {
        delegate.onAudioFramePlayStateChanged(rtcUser, state);
    }

    @Override
    @CallSuper
    public void onAudioFrameSendStateChanged(RtcUser rtcUser, FirstFrameSendState state) {
        delegate.onAudioFrameSendStateChanged(rtcUser, state);
    }

    @Override
    @CallSuper
    public void onAudioMixingFinished() {
        delegate.onAudioMixingFinished();
    }

    /**
     * Both numbers are relayed as received: the int is not widened and the long is not narrowed or
     * range-checked. Any limits on them are left to the delegate.
     */
    @Override
    @CallSuper
    public void onAudioMixingPlayingProgress(int i, long l) {
        delegate.onAudioMixingPlayingProgress(i, l);
    }

    @Override
    @CallSuper
    public void onAudioMixingStateChanged(int i, AudioMixingState audioMixingState, AudioMixingError audioMixingError) {
        delegate.onAudioMixingStateChanged(i, audioMixingState, audioMixingError);
    }

    @Override
    @CallSuper
    public void onAudioPlaybackDeviceChanged(AudioPlaybackDevice audioPlaybackDevice) {
        delegate.onAudioPlaybackDeviceChanged(audioPlaybackDevice);
    }

    @Override
    @CallSuper
    public void onAudioRouteChanged(AudioRoute audioRoute) {
        delegate.onAudioRouteChanged(audioRoute);
    }

    @Override
    @CallSuper
    public void onAudioStreamBanned(String s, boolean b) {
        delegate.onAudioStreamBanned(s, b);
    }

    /**
     * The array reference itself is forwarded. An empty array, or null, reaches the delegate
     * exactly as given, and element changes made by the delegate are shared with the subclass.
     */
    @Override
    @CallSuper
    public void onAudioVolumeIndication(AudioVolumeInfo[] audioVolumeInfos, int i) {
        delegate.onAudioVolumeIndication(audioVolumeInfos, i);
    }

    @Override
    @CallSuper
    public void onCloudProxyConnected(int i) {
        delegate.onCloudProxyConnected(i);
    }

    /**
     * Only position distinguishes i from i1. A call with (3, 5) reaches the delegate as (3, 5),
     * and no mapping between the two values is applied.
     */
    @Override
    @CallSuper
    public void onConnectionStateChanged(int i, int i1) {
        delegate.onConnectionStateChanged(i, i1);
    }

    /**
     * Errors are not logged, filtered or retried here; each call reaches the delegate exactly
     * once. If the delegate throws, a subclass statement placed after super.onError does not run.
     */
    @Override
    @CallSuper
    public void onError(int i) {
        delegate.onError(i);
    }

    @Override
    @CallSuper
    public void onFirstLocalAudioFrame(StreamIndex streamIndex) {
        delegate.onFirstLocalAudioFrame(streamIndex);
    }

    @Override
    @CallSuper
    public void onFirstLocalVideoFrameCaptured(StreamIndex streamIndex, VideoFrameInfo videoFrameInfo) {
        delegate.onFirstLocalVideoFrameCaptured(streamIndex, videoFrameInfo);
    }

    @Override
    @CallSuper
    public void onFirstPublicStreamAudioFrame(String s) {
        delegate.onFirstPublicStreamAudioFrame(s);
    }

    @Override
    @CallSuper
    public void onFirstPublicStreamVideoFrameDecoded(String s, VideoFrameInfo videoFrameInfo) {
        delegate.onFirstPublicStreamVideoFrameDecoded(s, videoFrameInfo);
    }

    @Override
    @CallSuper
    public void onFirstRemoteAudioFrame(RemoteStreamKey remoteStreamKey) {
        delegate.onFirstRemoteAudioFrame(remoteStreamKey);
    }

    @Override
    @CallSuper
    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey remoteStreamKey, VideoFrameInfo videoFrameInfo) {
        delegate.onFirstRemoteVideoFrameDecoded(remoteStreamKey, videoFrameInfo);
    }

    @Override
    @CallSuper
    public void onFirstRemoteVideoFrameRendered(RemoteStreamKey remoteStreamKey, VideoFrameInfo videoFrameInfo) {
        delegate.onFirstRemoteVideoFrameRendered(remoteStreamKey, videoFrameInfo);
    }

    @Override
    @CallSuper
    public void onForwardStreamEvent(ForwardStreamEventInfo[] forwardStreamEventInfos) {
        delegate.onForwardStreamEvent(forwardStreamEventInfos);
    }

    @Override
    @CallSuper
    public void onForwardStreamStateChanged(ForwardStreamStateInfo[] forwardStreamStateInfos) {
        delegate.onForwardStreamStateChanged(forwardStreamStateInfos);
    }

    @Override
    @CallSuper
    public void onGetPeerOnlineStatus(String s, int i) {
        delegate.onGetPeerOnlineStatus(s, i);
    }

    /**
     * The HTTP and HTTPS proxy states are two distinct callbacks, each forwarded to its matching
     * delegate method. An override of one does not intercept the other.
     */
    @Override
    @CallSuper
    public void onHttpProxyState(int i) {
        delegate.onHttpProxyState(i);
    }

    @Override
    @CallSuper
    public void onHttpsProxyState(int i) {
        delegate.onHttpsProxyState(i);
    }

    /**
     * This shares the RTCRoomStats type with onRoomStats further down. The two are separate
     * callbacks, and the proxy never routes one through the other.
     */
    @Override
    @CallSuper
    public void onLeaveRoom(RTCRoomStats rtcRoomStats) {
        delegate.onLeaveRoom(rtcRoomStats);
    }

    @Override
    @CallSuper
    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] localAudioPropertiesInfos) {
        delegate.onLocalAudioPropertiesReport(localAudioPropertiesInfos);
    }

    @Override
    @CallSuper
    public void onLocalAudioStateChanged(LocalAudioStreamState localAudioStreamState, LocalAudioStreamError localAudioStreamError) {
        delegate.onLocalAudioStateChanged(localAudioStreamState, localAudioStreamError);
    }

    @Override
    @CallSuper
    public void onLocalStreamStats(LocalStreamStats localStreamStats) {
        delegate.onLocalStreamStats(localStreamStats);
    }

    @Override
    @CallSuper
    public void onLocalVideoSizeChanged(StreamIndex streamIndex, VideoFrameInfo videoFrameInfo) {
        delegate.onLocalVideoSizeChanged(streamIndex, videoFrameInfo);
    }

    @Override
    @CallSuper
    public void onLocalVideoStateChanged(StreamIndex streamIndex, LocalVideoStreamState localVideoStreamState, LocalVideoStreamError localVideoStreamError) {
        delegate.onLocalVideoStateChanged(streamIndex, localVideoStreamState, localVideoStreamError);
    }

    /**
     * The JSONObject is mutable and shared with the delegate. A subclass that reads it after
     * calling super sees any keys the delegate added or removed.
     */
    @Override
    @CallSuper
    public void onLogReport(String s, JSONObject jsonObject) {
        delegate.onLogReport(s, jsonObject);
    }

    /**
     * The throwable is forwarded as is, including null. The proxy neither rethrows it nor logs it.
     */
    @Override
    @CallSuper
    public void onLoggerMessage(LogUtil.LogLevel logLevel, String s, Throwable throwable) {
        delegate.onLoggerMessage(logLevel, s, throwable);
    }

    @Override
    @CallSuper
    public void onLoginResult(String s, int i, int i1) {
        delegate.onLoginResult(s, i, i1);
    }

    @Override
    @CallSuper
    public void onLogout() {
        delegate.onLogout();
    }

    /**
     * Unlike the audio and video variants, deviceType here is an int, so a mix-up with deviceState
     * or deviceError would not be caught at compile time.
     */
    @Override
    @CallSuper
    public void onMediaDeviceStateChanged(String deviceId, int deviceType, int deviceState, int deviceError) {
        delegate.onMediaDeviceStateChanged(deviceId, deviceType, deviceState, deviceError);
    }

    @Override
    @CallSuper
    public void onMediaDeviceWarning(String s, int i, int i1) {
        delegate.onMediaDeviceWarning(s, i, i1);
    }

    @Override
    @CallSuper
    public void onMuteAllRemoteAudio(String s, MuteState muteState) {
        delegate.onMuteAllRemoteAudio(s, muteState);
    }

    @Override
    @CallSuper
    public void onMuteAllRemoteVideo(String s, MuteState muteState) {
        delegate.onMuteAllRemoteVideo(s, muteState);
    }

    /**
     * The six values travel in declared order. quality, rtt, bitrate and jitter are all int, so a
     * transposition among them would compile silently, while lostRate stays a double with no
     * rounding.
     */
    @Override
    @CallSuper
    public void onNetworkDetectionResult(NetworkDetectionLinkType type, int quality, int rtt, double lostRate, int bitrate, int jitter) {
        delegate.onNetworkDetectionResult(type, quality, rtt, lostRate, bitrate, jitter);
    }

    @Override
    @CallSuper
    public void onNetworkDetectionStopped(NetworkDetectionStopReason reason) {
        delegate.onNetworkDetectionStopped(reason);
    }

    /**
     * localQuality and the remoteQuality array go through as single references. The array's length
     * and contents are whatever the caller supplied, including empty.
     */
    @Override
    @CallSuper
    public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQuality) {
        delegate.onNetworkQuality(localQuality, remoteQuality);
    }

    @Override
    @CallSuper
    public void onNetworkTypeChanged(int i) {
        delegate.onNetworkTypeChanged(i);
    }

    @Override
    @CallSuper
    public void onPerformanceAlarms(PerformanceAlarmMode mode, String sourceID, PerformanceAlarmReason reason, SourceWantedData wantedData) {
        delegate.onPerformanceAlarms(mode, sourceID, reason, wantedData);
    }

    @Override
    @CallSuper
    public void onPlayPublicStreamResult(String streamId, int errorCode) {
        delegate.onPlayPublicStreamResult(streamId, errorCode);
    }

    /**
     * The ByteBuffer is the caller's own object. If the delegate reads it with relative get calls,
     * its position advances, and a subclass reading after super starts from that new position
     * unless it uses duplicate() or absolute reads.
     */
    @Override
    @CallSuper
    public void onPublicStreamSEIMessageReceived(String streamId, ByteBuffer message) {
        delegate.onPublicStreamSEIMessageReceived(streamId, message);
    }

    /**
     * This is overloaded by the last method in the class, which takes RemoteVideoState as its
     * third argument. Java picks the overload by the static type of the argument, so each override
     * intercepts only calls made with its own type.
     */
    @Override
    @CallSuper
    public void onPublicStreamStats(String streamId, RemoteAudioStats remoteAudioStats, RemoteVideoStats remoteVideoStats) {
        delegate.onPublicStreamStats(streamId, remoteAudioStats, remoteVideoStats);
    }

    @Override
    @CallSuper
    public void onPushPublicStreamResult(String streamId, int errorCode) {
        delegate.onPushPublicStreamResult(streamId, errorCode);
    }

    @Override
    @CallSuper
    public void onRecordingProgressUpdate(StreamIndex streamIndex, RecordingProgress recordingProgress, RecordingInfo recordingInfo) {
        delegate.onRecordingProgressUpdate(streamIndex, recordingProgress, recordingInfo);
    }

    /**
     * All four arguments are forwarded together in one call, so the delegate sees the state, error
     * code and info from the same event, never from mixed events.
     */
    @Override
    @CallSuper
    public void onRecordingStateUpdate(StreamIndex streamIndex, RecordingState recordingState, RecordingErrorCode recordingErrorCode, RecordingInfo recordingInfo) {
        delegate.onRecordingStateUpdate(streamIndex, recordingState, recordingErrorCode, recordingInfo);
    }

    @Override
    @CallSuper
    public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] remoteAudioPropertiesInfos, int i) {
        delegate.onRemoteAudioPropertiesReport(remoteAudioPropertiesInfos, i);
    }

    @Override
    @CallSuper
    public void onRemoteAudioStateChanged(RemoteStreamKey remoteStreamKey, RemoteAudioState remoteAudioState, RemoteAudioStateChangeReason remoteAudioStateChangeReason) {
        delegate.onRemoteAudioStateChanged(remoteStreamKey, remoteAudioState, remoteAudioStateChangeReason);
    }

    @Override
    @CallSuper
    public void onRemoteStreamStats(RemoteStreamStats remoteStreamStats) {
        delegate.onRemoteStreamStats(remoteStreamStats);
    }

    /**
     * The receive-mode and send-mode callbacks below have the same signature. Only the method name
     * separates them, and each forwards to its own counterpart.
     */
    @Override
    @CallSuper
    public void onRemoteUserAudioRecvModeChange(String s, RTCEngine.RangeAudioMode rangeAudioMode) {
        delegate.onRemoteUserAudioRecvModeChange(s, rangeAudioMode);
    }

    @Override
    @CallSuper
    public void onRemoteUserAudioSendModeChange(String s, RTCEngine.RangeAudioMode rangeAudioMode) {
        delegate.onRemoteUserAudioSendModeChange(s, rangeAudioMode);
    }

    @Override
    @CallSuper
    public void onRemoteVideoSizeChanged(RemoteStreamKey remoteStreamKey, VideoFrameInfo videoFrameInfo) {
        delegate.onRemoteVideoSizeChanged(remoteStreamKey, videoFrameInfo);
    }

    @Override
    @CallSuper
    public void onRemoteVideoStateChanged(RemoteStreamKey remoteStreamKey, RemoteVideoState remoteVideoState, RemoteVideoStateChangeReason remoteVideoStateChangeReason) {
        delegate.onRemoteVideoStateChanged(remoteStreamKey, remoteVideoState, remoteVideoStateChangeReason);
    }

    @Override
    @CallSuper
    public void onResponse(String s) {
        delegate.onResponse(s);
    }

    /**
     * The same shared-ByteBuffer position rule as for SEI messages applies here: the delegate's
     * reads can move the position that subclass code sees afterwards.
     */
    @Override
    @CallSuper
    public void onRoomBinaryMessageReceived(String s, ByteBuffer byteBuffer) {
        delegate.onRoomBinaryMessageReceived(s, byteBuffer);
    }

    @Override
    @CallSuper
    public void onRoomMessageReceived(String s, String s1) {
        delegate.onRoomMessageReceived(s, s1);
    }

    /**
     * The long value is passed through without narrowing, so a value above Integer.MAX_VALUE
     * reaches the delegate intact alongside the int.
     */
    @Override
    @CallSuper
    public void onRoomMessageSendResult(long l, int i) {
        delegate.onRoomMessageSendResult(l, i);
    }

    /**
     * This has the same shape as onStreamStateChanged further down (String, String, int, String).
     * Mixing up the two overrides in a subclass would compile without complaint.
     */
    @Override
    @CallSuper
    public void onRoomStateChanged(String roomId, String uid, int errorCode, String joinType) {
        delegate.onRoomStateChanged(roomId, uid, errorCode, joinType);
    }

    @Override
    @CallSuper
    public void onRoomStats(RTCRoomStats rtcRoomStats) {
        delegate.onRoomStats(rtcRoomStats);
    }

    @Override
    @CallSuper
    public void onSEIMessageReceived(RemoteStreamKey remoteStreamKey, ByteBuffer byteBuffer) {
        delegate.onSEIMessageReceived(remoteStreamKey, byteBuffer);
    }

    @Override
    @CallSuper
    public void onScreenVideoFramePlayStateChanged(RtcUser rtcUser, FirstFramePlayState firstFramePlayState) {
        delegate.onScreenVideoFramePlayStateChanged(rtcUser, firstFramePlayState);
    }

    @Override
    @CallSuper
    public void onScreenVideoFrameSendStateChanged(RtcUser rtcUser, FirstFrameSendState firstFrameSendState) {
        delegate.onScreenVideoFrameSendStateChanged(rtcUser, firstFrameSendState);
    }

    /**
     * The ByteBuffer here follows the same rule as the other buffer callbacks: it is one shared
     * object, not a snapshot, so its position and contents may change once the delegate has run.
     */
    @Override
    @CallSuper
    public void onServerMessageSendResult(long l, int i, ByteBuffer byteBuffer) {
        delegate.onServerMessageSendResult(l, i, byteBuffer);
    }

    @Override
    @CallSuper
    public void onServerParamsSetResult(int i) {
        delegate.onServerParamsSetResult(i);
    }

    @Override
    @CallSuper
    public void onSimulcastSubscribeFallback(RemoteStreamSwitch remoteStreamSwitch) {
        delegate.onSimulcastSubscribeFallback(remoteStreamSwitch);
    }

    /**
     * The four String arguments share a type, so only position keeps them apart. The proxy
     * preserves their order exactly from s through s3.
     */
    @Override
    @CallSuper
    public void onSocks5ProxyState(int i, String s, String s1, String s2, String s3) {
        delegate.onSocks5ProxyState(i, s, s1, s2, s3);
    }

    @Override
    @CallSuper
    public void onStreamAdd(RTCStream rtcStream) {
        delegate.onStreamAdd(rtcStream);
    }

    @Override
    @CallSuper
    public void onStreamPublishSuccess(String s, boolean b) {
        delegate.onStreamPublishSuccess(s, b);
    }

    /**
     * The RTCStream and removal reason reach the delegate as one pair. A subclass that wants the
     * stream before the delegate touches it must act before calling super.
     */
    @Override
    @CallSuper
    public void onStreamRemove(RTCStream rtcStream, StreamRemoveReason streamRemoveReason) {
        delegate.onStreamRemove(rtcStream, streamRemoveReason);
    }

    @Override
    @CallSuper
    public void onStreamStateChanged(String roomId, String streamId, int errorCode, String joinType) {
        delegate.onStreamStateChanged(roomId, streamId, errorCode, joinType);
    }

    @Override
    @CallSuper
    public void onStreamSubscribed(SubscribeState subscribeState, String s, SubscribeConfig subscribeConfig) {
        delegate.onStreamSubscribed(subscribeState, s, subscribeConfig);
    }

    /**
     * Both the sync type and the buffer are forwarded by reference. The buffer shares the position
     * behaviour of the other ByteBuffer callbacks.
     */
    @Override
    @CallSuper
    public void onStreamSyncInfoReceived(RemoteStreamKey remoteStreamKey, StreamSycnInfoConfig.SyncInfoStreamType syncInfoStreamType, ByteBuffer byteBuffer) {
        delegate.onStreamSyncInfoReceived(remoteStreamKey, syncInfoStreamType, byteBuffer);
    }

    @Override
    @CallSuper
    public void onSubscribe(String userId, boolean b) {
        delegate.onSubscribe(userId, b);
    }

    @Override
    @CallSuper
    public void onSysStats(SysStats sysStats) {
        delegate.onSysStats(sysStats);
    }

    /**
     * This takes no arguments, and the proxy adds no reaction of its own, so any handling has to
     * live in the delegate or in a subclass.
     */
    @Override
    @CallSuper
    public void onTokenWillExpire() {
        delegate.onTokenWillExpire();
    }

    @Override
    @CallSuper
    public void onUnSubscribe(String s, boolean b) {
        delegate.onUnSubscribe(s, b);
    }

    @Override
    @CallSuper
    public void onUserBinaryMessageReceived(String s, ByteBuffer byteBuffer) {
        delegate.onUserBinaryMessageReceived(s, byteBuffer);
    }

    @Override
    @CallSuper
    public void onUserBinaryMessageReceivedOutsideRoom(String s, ByteBuffer byteBuffer) {
        delegate.onUserBinaryMessageReceivedOutsideRoom(s, byteBuffer);
    }

    @Override
    @CallSuper
    public void onUserEnableLocalAudio(String userId, boolean b) {
        delegate.onUserEnableLocalAudio(userId, b);
    }

    @Override
    @CallSuper
    public void onUserJoined(UserInfo userInfo, int i) {
        delegate.onUserJoined(userInfo, i);
    }

    @Override
    @CallSuper
    public void onUserLeave(String s, int i) {
        delegate.onUserLeave(s, i);
    }

    @Override
    @CallSuper
    public void onUserMessageReceived(String s, String s1) {
        delegate.onUserMessageReceived(s, s1);
    }

    @Override
    @CallSuper
    public void onUserMessageReceivedOutsideRoom(String s, String s1) {
        delegate.onUserMessageReceivedOutsideRoom(s, s1);
    }

    /**
     * The in-room result and the outside-room result below are distinct methods with identical
     * parameters, and each is forwarded only to its own counterpart.
     */
    @Override
    @CallSuper
    public void onUserMessageSendResult(long l, int i) {
        delegate.onUserMessageSendResult(l, i);
    }

    @Override
    @CallSuper
    public void onUserMessageSendResultOutsideRoom(long l, int i) {
        delegate.onUserMessageSendResultOutsideRoom(l, i);
    }

    @Override
    @CallSuper
    public void onUserMuteAudio(String userId, MuteState muteState) {
        delegate.onUserMuteAudio(userId, muteState);
    }

    @Override
    @CallSuper
    public void onUserMuteVideo(String userId, MuteState muteState) {
        delegate.onUserMuteVideo(userId, muteState);
    }

    /**
     * Screen publishing and stream publishing are reported through separate callbacks with the
     * same signature. Overriding one does not catch the other.
     */
    @Override
    @CallSuper
    public void onUserPublishScreen(String streamId, RTCEngine.MediaStreamType mediaStreamType) {
        delegate.onUserPublishScreen(streamId, mediaStreamType);
    }

    @Override
    @CallSuper
    public void onUserPublishStream(String streamId, RTCEngine.MediaStreamType mediaStreamType) {
        delegate.onUserPublishStream(streamId, mediaStreamType);
    }

    @Override
    @CallSuper
    public void onUserStartAudioCapture(String s) {
        delegate.onUserStartAudioCapture(s);
    }

    @Override
    @CallSuper
    public void onUserStartVideoCapture(String s) {
        delegate.onUserStartVideoCapture(s);
    }

    @Override
    @CallSuper
    public void onUserStopAudioCapture(String s) {
        delegate.onUserStopAudioCapture(s);
    }

    @Override
    @CallSuper
    public void onUserStopVideoCapture(String s) {
        delegate.onUserStopVideoCapture(s);
    }

    @Override
    @CallSuper
    public void onUserUnPublishScreen(String streamId, RTCEngine.MediaStreamType mediaStreamType, StreamRemoveReason reason) {
        delegate.onUserUnPublishScreen(streamId, mediaStreamType, reason);
    }

    /**
     * streamId, type and reason are relayed unchanged, so whatever reason value the caller
     * supplies, including null, reaches the delegate as is.
     */
    @Override
    @CallSuper
    public void onUserUnPublishStream(String streamId, RTCEngine.MediaStreamType mediaStreamType, StreamRemoveReason reason) {
        delegate.onUserUnPublishStream(streamId, mediaStreamType, reason);
    }

    /**
     * The device type is a VideoDeviceType here, which separates this path from both the audio
     * variant and the int-typed media variant above.
     */
    @Override
    @CallSuper
    public void onVideoDeviceStateChanged(String deviceId, VideoDeviceType deviceType, int deviceState, int deviceError) {
        delegate.onVideoDeviceStateChanged(deviceId, deviceType, deviceState, deviceError);
    }

    @Override
    @CallSuper
    public void onVideoDeviceWarning(String s, VideoDeviceType videoDeviceType, int i) {
        delegate.onVideoDeviceWarning(s, videoDeviceType, i);
    }

    @Override
    @CallSuper
    public void onVideoFramePlayStateChanged(RtcUser rtcUser, FirstFramePlayState firstFramePlayState) {
        delegate.onVideoFramePlayStateChanged(rtcUser, firstFramePlayState);
    }

    @Override
    @CallSuper
    public void onVideoFrameSendStateChanged(RtcUser rtcUser, FirstFrameSendState firstFrameSendState) {
        delegate.onVideoFrameSendStateChanged(rtcUser, firstFrameSendState);
    }

    @Override
    @CallSuper
    public void onVideoStreamBanned(String s, boolean b) {
        delegate.onVideoStreamBanned(s, b);
    }

    /**
     * Warnings follow the same path as onError: a single unfiltered call to the delegate, with any
     * exception it throws going back to the caller.
     */
    @Override
    @CallSuper
    public void onWarning(int i) {
        delegate.onWarning(i);
    }

    /**
     * This two-argument overload takes roomId and uid, both String. Passing them in the wrong
     * order would compile, so the proxy keeps the order exactly.
     */
    @Override
    @CallSuper
    public void onActiveSpeaker(String roomId, String uid) {
        delegate.onActiveSpeaker(roomId, uid);
    }

    /**
     * The third argument is RemoteVideoState, not RemoteVideoStats as in the earlier overload.
     * Each overload forwards to the delegate method with the same parameter types.
     */
    @Override
    @CallSuper
    public void onPublicStreamStats(String streamId, RemoteAudioStats remoteAudioStats, RemoteVideoState remoteVideoState) {
        delegate.onPublicStreamStats(streamId, remoteAudioStats, remoteVideoState);
    }
}
