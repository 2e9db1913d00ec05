/*
 * Relays each engine event callback it overrides to an optional wrapped IRTCEngineEventHandler, so
 * a library-internal component can see the engine's events and still pass them on to another
 * handler. Every override keeps one fixed order: it first runs the inherited
 * IRTCEngineEventHandler implementation through super, then, if a wrapped handler was supplied,
 * calls the same-named method on it with the identical arguments. The only state is that wrapped
 * handler, fixed at construction, so whether events are relayed never changes for a given proxy
 * instance. Subclasses hook in by overriding a callback and calling super, which keeps the relay
 * intact.
 */
package com.ss.bytertc.engine.ext;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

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
 * 内部使用的 IRTCEngineEventHandler proxy，将回调转发给 mSubject
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class InternalEngineEventProxy extends IRTCEngineEventHandler {
    /**
     * Target of every relayed callback. It is final and assigned only in the constructor, so it
     * cannot be swapped later; relaying to a different handler means building a new proxy. Null is
     * allowed and reduces each override to its super call alone.
     */
    @Nullable
    private final IRTCEngineEventHandler mSubject;

    /**
     * Stores the handler exactly as given, with no copy or wrapping. Passing null yields a proxy
     * that relays nothing, which each override tolerates through its own null check rather than
     * through a check here.
     */
    public InternalEngineEventProxy(@Nullable IRTCEngineEventHandler subject) {
        this.mSubject = subject;
    }

    @CallSuper
    @Override
    public void onAVSyncStateChange(AVSyncState state) {
        // super runs before the relay, so the inherited implementation sees the event before
        // mSubject does. If super throws, the relay on the next line is skipped and the exception
        // propagates to whoever invoked the callback.
        super.onAVSyncStateChange(state);
        // The null check is repeated in every method because mSubject is nullable. The state
        // object is passed by reference, so mSubject receives the exact instance the engine handed
        // to this proxy.
        if (mSubject != null) mSubject.onAVSyncStateChange(state);
    }

    /**
     * Deprecated callbacks are still relayed, so a wrapped handler that implements only an older
     * form keeps receiving those events through the proxy.
     */
    @CallSuper
    @Deprecated
    @Override
    public void onActiveSpeaker(String uid) {
        // This single-argument overload relays only to the single-argument onActiveSpeaker on
        // mSubject. The two-argument form at the end of the class relays separately, so each
        // overload reaches only its matching counterpart.
        super.onActiveSpeaker(uid);
        if (mSubject != null) mSubject.onActiveSpeaker(uid);
    }

    /**
     * All four device values are relayed in their original order. device_state and device_error
     * are both int, so swapping them in the relay would still compile; their order has to be kept
     * by hand.
     */
    @CallSuper
    @Override
    public void onAudioDeviceStateChanged(String device_id, AudioDeviceType device_type, int device_state, int device_error) {
        super.onAudioDeviceStateChanged(device_id, device_type, device_state, device_error);
        // The relay is a braceless if whose body sits on the next line. A statement added below it
        // without braces would run unconditionally, including when mSubject is null.
        if (mSubject != null)
            mSubject.onAudioDeviceStateChanged(device_id, device_type, device_state, device_error);
    }

    @CallSuper
    @Override
    public void onAudioDeviceWarning(String device_id, AudioDeviceType device_type, int device_warning) {
        super.onAudioDeviceWarning(device_id, device_type, device_warning);
        if (mSubject != null) mSubject.onAudioDeviceWarning(device_id, device_type, device_warning);
    }

    /**
     * soundId is passed through unchanged. The proxy does not filter, map or validate ids, so
     * mSubject sees every value the engine reports, including zero or negative ones.
     */
    @CallSuper
    @Override
    public void onAudioEffectFinished(int soundId) {
        super.onAudioEffectFinished(soundId);
        if (mSubject != null) mSubject.onAudioEffectFinished(soundId);
    }

    /**
     * RtcUser and FirstFramePlayState are not imported, so they must resolve either as member
     * types inherited from IRTCEngineEventHandler or as classes in this package. Moving this class
     * to another package can break that resolution.
     */
    @CallSuper
    @Override
    public void onAudioFramePlayStateChanged(RtcUser user, FirstFramePlayState state) {
        super.onAudioFramePlayStateChanged(user, state);
        if (mSubject != null) mSubject.onAudioFramePlayStateChanged(user, state);
    }

    @CallSuper
    @Override
    public void onAudioFrameSendStateChanged(RtcUser user, FirstFrameSendState state) {
        super.onAudioFrameSendStateChanged(user, state);
        if (mSubject != null) mSubject.onAudioFrameSendStateChanged(user, state);
    }

    /**
     * No-argument callbacks follow the same two steps; besides the call itself there is nothing to
     * forward.
     */
    @CallSuper
    @Deprecated
    @Override
    public void onAudioMixingFinished() {
        super.onAudioMixingFinished();
        if (mSubject != null) mSubject.onAudioMixingFinished();
    }

    /**
     * progress is a long and reaches mSubject as a long, so no narrowing happens between the
     * engine and the wrapped handler.
     */
    @CallSuper
    @Override
    public void onAudioMixingPlayingProgress(int mixId, long progress) {
        super.onAudioMixingPlayingProgress(mixId, progress);
        if (mSubject != null) mSubject.onAudioMixingPlayingProgress(mixId, progress);
    }

    /**
     * state and error are relayed in one call, so mSubject always receives them as the same pair
     * the engine reported for this mixId.
     */
    @CallSuper
    @Override
    public void onAudioMixingStateChanged(int mixId, AudioMixingState state, AudioMixingError error) {
        super.onAudioMixingStateChanged(mixId, state, error);
        if (mSubject != null) mSubject.onAudioMixingStateChanged(mixId, state, error);
    }

    @CallSuper
    @Deprecated
    @Override
    public void onAudioPlaybackDeviceChanged(AudioPlaybackDevice device) {
        super.onAudioPlaybackDeviceChanged(device);
        if (mSubject != null) mSubject.onAudioPlaybackDeviceChanged(device);
    }

    @CallSuper
    @Override
    public void onAudioRouteChanged(AudioRoute device) {
        super.onAudioRouteChanged(device);
        if (mSubject != null) mSubject.onAudioRouteChanged(device);
    }

    @CallSuper
    @Override
    public void onAudioStreamBanned(String uid, boolean banned) {
        super.onAudioStreamBanned(uid, banned);
        if (mSubject != null) mSubject.onAudioStreamBanned(uid, banned);
    }

    /**
     * The speakers array is the engine's own array, not a copy. If the inherited implementation
     * changed an element, mSubject would see that change when the array reaches it.
     */
    @CallSuper
    @Deprecated
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalRemoteVolume) {
        super.onAudioVolumeIndication(speakers, totalRemoteVolume);
        if (mSubject != null) mSubject.onAudioVolumeIndication(speakers, totalRemoteVolume);
    }

    @CallSuper
    @Override
    public void onCloudProxyConnected(int interval) {
        super.onCloudProxyConnected(interval);
        if (mSubject != null) mSubject.onCloudProxyConnected(interval);
    }

    /**
     * state and reason are plain ints relayed without interpretation. The proxy gives them no
     * meaning and does not range-check them.
     */
    @CallSuper
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        if (mSubject != null) mSubject.onConnectionStateChanged(state, reason);
    }

    /**
     * Errors are relayed like any other event. The proxy neither logs nor swallows err, so
     * handling is left entirely to the inherited implementation and to mSubject.
     */
    @CallSuper
    @Override
    public void onError(int err) {
        super.onError(err);
        if (mSubject != null) mSubject.onError(err);
    }

    @CallSuper
    @Override
    public void onFirstLocalAudioFrame(StreamIndex streamIndex) {
        super.onFirstLocalAudioFrame(streamIndex);
        if (mSubject != null) mSubject.onFirstLocalAudioFrame(streamIndex);
    }

    /**
     * Both arguments are passed on in their original order after super has handled them.
     */
    @CallSuper
    @Override
    public void onFirstLocalVideoFrameCaptured(StreamIndex streamIndex, VideoFrameInfo frameInfo) {
        super.onFirstLocalVideoFrameCaptured(streamIndex, frameInfo);
        if (mSubject != null) mSubject.onFirstLocalVideoFrameCaptured(streamIndex, frameInfo);
    }

    @CallSuper
    @Override
    public void onFirstPublicStreamAudioFrame(String publicStreamId) {
        super.onFirstPublicStreamAudioFrame(publicStreamId);
        if (mSubject != null) mSubject.onFirstPublicStreamAudioFrame(publicStreamId);
    }

    @CallSuper
    @Override
    public void onFirstPublicStreamVideoFrameDecoded(String publicStreamId, VideoFrameInfo frameInfo) {
        super.onFirstPublicStreamVideoFrameDecoded(publicStreamId, frameInfo);
        if (mSubject != null) mSubject.onFirstPublicStreamVideoFrameDecoded(publicStreamId, frameInfo);
    }

    @CallSuper
    @Override
    public void onFirstRemoteAudioFrame(RemoteStreamKey remoteStreamKey) {
        super.onFirstRemoteAudioFrame(remoteStreamKey);
        if (mSubject != null) mSubject.onFirstRemoteAudioFrame(remoteStreamKey);
    }

    @CallSuper
    @Override
    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) {
        super.onFirstRemoteVideoFrameDecoded(remoteStreamKey, frameInfo);
        if (mSubject != null) mSubject.onFirstRemoteVideoFrameDecoded(remoteStreamKey, frameInfo);
    }

    @CallSuper
    @Override
    public void onFirstRemoteVideoFrameRendered(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) {
        super.onFirstRemoteVideoFrameRendered(remoteStreamKey, frameInfo);
        if (mSubject != null) mSubject.onFirstRemoteVideoFrameRendered(remoteStreamKey, frameInfo);
    }

    /**
     * Array callbacks hand over the same array reference. An empty or null array is relayed as
     * received, because this class does no check on it.
     */
    @CallSuper
    @Override
    public void onForwardStreamEvent(ForwardStreamEventInfo[] eventInfos) {
        super.onForwardStreamEvent(eventInfos);
        if (mSubject != null) mSubject.onForwardStreamEvent(eventInfos);
    }

    @CallSuper
    @Override
    public void onForwardStreamStateChanged(ForwardStreamStateInfo[] stateInfos) {
        super.onForwardStreamStateChanged(stateInfos);
        if (mSubject != null) mSubject.onForwardStreamStateChanged(stateInfos);
    }

    @CallSuper
    @Override
    public void onGetPeerOnlineStatus(String peerUserId, int status) {
        super.onGetPeerOnlineStatus(peerUserId, status);
        if (mSubject != null) mSubject.onGetPeerOnlineStatus(peerUserId, status);
    }

    @CallSuper
    @Override
    public void onHttpProxyState(int state) {
        super.onHttpProxyState(state);
        if (mSubject != null) mSubject.onHttpProxyState(state);
    }

    @CallSuper
    @Override
    public void onHttpsProxyState(int state) {
        super.onHttpsProxyState(state);
        if (mSubject != null) mSubject.onHttpsProxyState(state);
    }

    /**
     * Leaving a room does not clear or detach mSubject. Later callbacks keep being relayed because
     * nothing in this class changes state in response to any event.
     */
    @CallSuper
    @Override
    public void onLeaveRoom(RTCRoomStats stats) {
        super.onLeaveRoom(stats);
        if (mSubject != null) mSubject.onLeaveRoom(stats);
    }

    @CallSuper
    @Override
    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos) {
        super.onLocalAudioPropertiesReport(audioPropertiesInfos);
        if (mSubject != null) mSubject.onLocalAudioPropertiesReport(audioPropertiesInfos);
    }

    @CallSuper
    @Override
    public void onLocalAudioStateChanged(LocalAudioStreamState state, LocalAudioStreamError error) {
        super.onLocalAudioStateChanged(state, error);
        if (mSubject != null) mSubject.onLocalAudioStateChanged(state, error);
    }

    @CallSuper
    @Override
    public void onLocalStreamStats(LocalStreamStats stats) {
        super.onLocalStreamStats(stats);
        if (mSubject != null) mSubject.onLocalStreamStats(stats);
    }

    @CallSuper
    @Override
    public void onLocalVideoSizeChanged(StreamIndex streamIndex, VideoFrameInfo frameInfo) {
        super.onLocalVideoSizeChanged(streamIndex, frameInfo);
        if (mSubject != null) mSubject.onLocalVideoSizeChanged(streamIndex, frameInfo);
    }

    @CallSuper
    @Override
    public void onLocalVideoStateChanged(StreamIndex streamIndex, LocalVideoStreamState state, LocalVideoStreamError error) {
        super.onLocalVideoStateChanged(streamIndex, state, error);
        if (mSubject != null) mSubject.onLocalVideoStateChanged(streamIndex, state, error);
    }

    /**
     * The JSONObject is shared with mSubject, so any entries the inherited implementation puts
     * into it are also visible to mSubject.
     */
    @CallSuper
    @Override
    public void onLogReport(String type, JSONObject data) {
        super.onLogReport(type, data);
        if (mSubject != null) mSubject.onLogReport(type, data);
    }

    /**
     * throwable is handed on untouched, whatever the engine passed, including null.
     */
    @CallSuper
    @Override
    public void onLoggerMessage(LogUtil.LogLevel level, String msg, Throwable throwable) {
        super.onLoggerMessage(level, msg, throwable);
        if (mSubject != null) mSubject.onLoggerMessage(level, msg, throwable);
    }

    @CallSuper
    @Override
    public void onLoginResult(String uid, int errorCode, int elapsed) {
        super.onLoginResult(uid, errorCode, elapsed);
        if (mSubject != null) mSubject.onLoginResult(uid, errorCode, elapsed);
    }

    @CallSuper
    @Override
    public void onLogout() {
        super.onLogout();
        if (mSubject != null) mSubject.onLogout();
    }

    /**
     * The int-typed deprecated device callbacks coexist with typed ones such as
     * onAudioDeviceStateChanged. The proxy relays both kinds, so a wrapped handler that implements
     * both receives whichever the engine invokes.
     */
    @CallSuper
    @Deprecated
    @Override
    public void onMediaDeviceStateChanged(String device_id, int device_type, int device_state, int device_error) {
        super.onMediaDeviceStateChanged(device_id, device_type, device_state, device_error);
        if (mSubject != null)
            mSubject.onMediaDeviceStateChanged(device_id, device_type, device_state, device_error);
    }

    @CallSuper
    @Deprecated
    @Override
    public void onMediaDeviceWarning(String device_id, int device_type, int device_warning) {
        super.onMediaDeviceWarning(device_id, device_type, device_warning);
        if (mSubject != null) mSubject.onMediaDeviceWarning(device_id, device_type, device_warning);
    }

    @CallSuper
    @Override
    public void onMuteAllRemoteAudio(String uid, MuteState muteState) {
        super.onMuteAllRemoteAudio(uid, muteState);
        if (mSubject != null) mSubject.onMuteAllRemoteAudio(uid, muteState);
    }

    @CallSuper
    @Override
    public void onMuteAllRemoteVideo(String uid, MuteState muteState) {
        super.onMuteAllRemoteVideo(uid, muteState);
        if (mSubject != null) mSubject.onMuteAllRemoteVideo(uid, muteState);
    }

    /**
     * All six measurements, including the double lossRate, keep their types and positions on the
     * way to mSubject. quality, rtt, bitrate and jitter are all int, so a reordering in the relay
     * would still compile.
     */
    @CallSuper
    @Override
    public void onNetworkDetectionResult(NetworkDetectionLinkType type, int quality, int rtt, double lossRate, int bitrate, int jitter) {
        super.onNetworkDetectionResult(type, quality, rtt, lossRate, bitrate, jitter);
        if (mSubject != null)
            mSubject.onNetworkDetectionResult(type, quality, rtt, lossRate, bitrate, jitter);
    }

    @CallSuper
    @Override
    public void onNetworkDetectionStopped(NetworkDetectionStopReason reason) {
        super.onNetworkDetectionStopped(reason);
        if (mSubject != null) mSubject.onNetworkDetectionStopped(reason);
    }

    /**
     * localQuality and the remoteQualities array are relayed by reference, with no copy and no
     * null check.
     */
    @CallSuper
    @Override
    public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
        super.onNetworkQuality(localQuality, remoteQualities);
        if (mSubject != null) mSubject.onNetworkQuality(localQuality, remoteQualities);
    }

    @CallSuper
    @Override
    public void onNetworkTypeChanged(int type) {
        super.onNetworkTypeChanged(type);
        if (mSubject != null) mSubject.onNetworkTypeChanged(type);
    }

    /**
     * Four arguments, two of them enums, pass straight through. roomId is not checked against any
     * room here.
     */
    @CallSuper
    @Override
    public void onPerformanceAlarms(PerformanceAlarmMode mode, String roomId, PerformanceAlarmReason reason, SourceWantedData data) {
        super.onPerformanceAlarms(mode, roomId, reason, data);
        if (mSubject != null) mSubject.onPerformanceAlarms(mode, roomId, reason, data);
    }

    @CallSuper
    @Override
    public void onPlayPublicStreamResult(String publicStreamId, int errorCode) {
        super.onPlayPublicStreamResult(publicStreamId, errorCode);
        if (mSubject != null) mSubject.onPlayPublicStreamResult(publicStreamId, errorCode);
    }

    /**
     * The same ByteBuffer object reaches super and then mSubject. Any relative read in super that
     * advances the buffer's position leaves mSubject starting from that new position.
     */
    @CallSuper
    @Override
    public void onPublicStreamSEIMessageReceived(String publicStreamId, ByteBuffer message) {
        super.onPublicStreamSEIMessageReceived(publicStreamId, message);
        if (mSubject != null) mSubject.onPublicStreamSEIMessageReceived(publicStreamId, message);
    }

    @CallSuper
    @Override
    public void onPushPublicStreamResult(String publicStreamId, int errorCode) {
        super.onPushPublicStreamResult(publicStreamId, errorCode);
        if (mSubject != null) mSubject.onPushPublicStreamResult(publicStreamId, errorCode);
    }

    @CallSuper
    @Override
    public void onRecordingProgressUpdate(StreamIndex streamIndex, RecordingProgress progress, RecordingInfo info) {
        super.onRecordingProgressUpdate(streamIndex, progress, info);
        if (mSubject != null) mSubject.onRecordingProgressUpdate(streamIndex, progress, info);
    }

    /**
     * state, errorCode and info are relayed together for the given streamIndex, in the same order
     * as the parent signature.
     */
    @CallSuper
    @Override
    public void onRecordingStateUpdate(StreamIndex streamIndex, RecordingState state, RecordingErrorCode errorCode, RecordingInfo info) {
        super.onRecordingStateUpdate(streamIndex, state, errorCode, info);
        if (mSubject != null) mSubject.onRecordingStateUpdate(streamIndex, state, errorCode, info);
    }

    @CallSuper
    @Override
    public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) {
        super.onRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume);
        if (mSubject != null)
            mSubject.onRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume);
    }

    @CallSuper
    @Override
    public void onRemoteAudioStateChanged(RemoteStreamKey remoteStreamKey, RemoteAudioState state, RemoteAudioStateChangeReason reason) {
        super.onRemoteAudioStateChanged(remoteStreamKey, state, reason);
        if (mSubject != null)
            mSubject.onRemoteAudioStateChanged(remoteStreamKey, state, reason);
    }

    @CallSuper
    @Override
    public void onRemoteStreamStats(RemoteStreamStats stats) {
        super.onRemoteStreamStats(stats);
        if (mSubject != null) mSubject.onRemoteStreamStats(stats);
    }

    /**
     * Receive-mode and send-mode changes for range audio are separate callbacks. Each relays only
     * to its own counterpart on mSubject.
     */
    @CallSuper
    @Override
    public void onRemoteUserAudioRecvModeChange(String uid, RTCEngine.RangeAudioMode audioMode) {
        super.onRemoteUserAudioRecvModeChange(uid, audioMode);
        if (mSubject != null) mSubject.onRemoteUserAudioRecvModeChange(uid, audioMode);
    }

    @CallSuper
    @Override
    public void onRemoteUserAudioSendModeChange(String uid, RTCEngine.RangeAudioMode audioMode) {
        super.onRemoteUserAudioSendModeChange(uid, audioMode);
        if (mSubject != null) mSubject.onRemoteUserAudioSendModeChange(uid, audioMode);
    }

    @CallSuper
    @Override
    public void onRemoteVideoSizeChanged(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) {
        super.onRemoteVideoSizeChanged(remoteStreamKey, frameInfo);
        if (mSubject != null) mSubject.onRemoteVideoSizeChanged(remoteStreamKey, frameInfo);
    }

    @CallSuper
    @Override
    public void onRemoteVideoStateChanged(RemoteStreamKey streamKey, RemoteVideoState videoState, RemoteVideoStateChangeReason videoStateReason) {
        super.onRemoteVideoStateChanged(streamKey, videoState, videoStateReason);
        if (mSubject != null)
            mSubject.onRemoteVideoStateChanged(streamKey, videoState, videoStateReason);
    }

    @CallSuper
    @Deprecated
    @Override
    public void onResponse(String res) {
        super.onResponse(res);
        if (mSubject != null) mSubject.onResponse(res);
    }

    /**
     * As with the other ByteBuffer callbacks, message is the same buffer object that super
     * received, so its position is shared between them.
     */
    @CallSuper
    @Override
    public void onRoomBinaryMessageReceived(String uid, ByteBuffer message) {
        super.onRoomBinaryMessageReceived(uid, message);
        if (mSubject != null) mSubject.onRoomBinaryMessageReceived(uid, message);
    }

    @CallSuper
    @Override
    public void onRoomMessageReceived(String uid, String message) {
        super.onRoomMessageReceived(uid, message);
        if (mSubject != null) mSubject.onRoomMessageReceived(uid, message);
    }

    /**
     * msgId is relayed as the same long value. Matching a result to a sent message therefore works
     * the same through the proxy as it would without it.
     */
    @CallSuper
    @Override
    public void onRoomMessageSendResult(long msgId, int error) {
        super.onRoomMessageSendResult(msgId, error);
        if (mSubject != null) mSubject.onRoomMessageSendResult(msgId, error);
    }

    @CallSuper
    @Override
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
        super.onRoomStateChanged(roomId, uid, state, extraInfo);
        if (mSubject != null) mSubject.onRoomStateChanged(roomId, uid, state, extraInfo);
    }

    @CallSuper
    @Override
    public void onRoomStats(RTCRoomStats stats) {
        super.onRoomStats(stats);
        if (mSubject != null) mSubject.onRoomStats(stats);
    }

    @CallSuper
    @Override
    public void onSEIMessageReceived(RemoteStreamKey remoteStreamKey, ByteBuffer message) {
        super.onSEIMessageReceived(remoteStreamKey, message);
        if (mSubject != null) mSubject.onSEIMessageReceived(remoteStreamKey, message);
    }

    @CallSuper
    @Override
    public void onScreenVideoFramePlayStateChanged(RtcUser user, FirstFramePlayState state) {
        super.onScreenVideoFramePlayStateChanged(user, state);
        if (mSubject != null) mSubject.onScreenVideoFramePlayStateChanged(user, state);
    }

    @CallSuper
    @Override
    public void onScreenVideoFrameSendStateChanged(RtcUser user, FirstFrameSendState state) {
        super.onScreenVideoFrameSendStateChanged(user, state);
        if (mSubject != null) mSubject.onScreenVideoFrameSendStateChanged(user, state);
    }

    /**
     * Here the message buffer travels with the id and the error code, and it is again the same
     * object that super received.
     */
    @CallSuper
    @Override
    public void onServerMessageSendResult(long msgid, int error, ByteBuffer message) {
        super.onServerMessageSendResult(msgid, error, message);
        if (mSubject != null) mSubject.onServerMessageSendResult(msgid, error, message);
    }

    @CallSuper
    @Override
    public void onServerParamsSetResult(int error) {
        super.onServerParamsSetResult(error);
        if (mSubject != null) mSubject.onServerParamsSetResult(error);
    }

    /**
     * The annotation order differs from the rest of the class but has no effect; both annotations
     * apply just as they do elsewhere.
     */
    @Override
    @CallSuper
    public void onSimulcastSubscribeFallback(RemoteStreamSwitch event) {
        super.onSimulcastSubscribeFallback(event);
        if (mSubject != null) mSubject.onSimulcastSubscribeFallback(event);
    }

    /**
     * The five Socks5 values are relayed positionally. The three address strings share one type
     * and are easy to transpose when editing, so keep proxy_address, local_address and
     * remote_address in this order.
     */
    @CallSuper
    @Override
    public void onSocks5ProxyState(int state, String cmd, String proxy_address, String local_address, String remote_address) {
        super.onSocks5ProxyState(state, cmd, proxy_address, local_address, remote_address);
        if (mSubject != null) mSubject.onSocks5ProxyState(state, cmd, proxy_address, local_address, remote_address);
    }

    /**
     * Deprecated stream add and remove callbacks are still relayed alongside the newer publish and
     * unpublish callbacks further down.
     */
    @CallSuper
    @Deprecated
    @Override
    public void onStreamAdd(RTCStream stream) {
        super.onStreamAdd(stream);
        if (mSubject != null) mSubject.onStreamAdd(stream);
    }

    @CallSuper
    @Override
    public void onStreamPublishSuccess(String uid, boolean isScreen) {
        super.onStreamPublishSuccess(uid, isScreen);
        if (mSubject != null) mSubject.onStreamPublishSuccess(uid, isScreen);
    }

    @CallSuper
    @Deprecated
    @Override
    public void onStreamRemove(RTCStream stream, StreamRemoveReason reason) {
        super.onStreamRemove(stream, reason);
        if (mSubject != null) mSubject.onStreamRemove(stream, reason);
    }

    /**
     * rid is relayed in the first position, matching the parent's signature.
     */
    @CallSuper
    @Override
    public void onStreamStateChanged(String rid, String uid, int state, String extraInfo) {
        super.onStreamStateChanged(rid, uid, state, extraInfo);
        if (mSubject != null) mSubject.onStreamStateChanged(rid, uid, state, extraInfo);
    }

    /**
     * stateCode comes first and userId second, unlike the uid-first callbacks elsewhere here. The
     * relay mirrors that order exactly.
     */
    @CallSuper
    @Override
    public void onStreamSubscribed(SubscribeState stateCode, String userId, SubscribeConfig info) {
        super.onStreamSubscribed(stateCode, userId, info);
        if (mSubject != null) mSubject.onStreamSubscribed(stateCode, userId, info);
    }

    /**
     * remoteStreamKey, streamType and the data buffer are relayed in order, and data is the same
     * ByteBuffer that super received.
     */
    @CallSuper
    @Override
    public void onStreamSyncInfoReceived(RemoteStreamKey remoteStreamKey, StreamSycnInfoConfig.SyncInfoStreamType streamType, ByteBuffer data) {
        super.onStreamSyncInfoReceived(remoteStreamKey, streamType, data);
        if (mSubject != null)
            mSubject.onStreamSyncInfoReceived(remoteStreamKey, streamType, data);
    }

    @CallSuper
    @Override
    public void onSubscribe(String uid, boolean isReconnect) {
        super.onSubscribe(uid, isReconnect);
        if (mSubject != null) mSubject.onSubscribe(uid, isReconnect);
    }

    @CallSuper
    @Override
    public void onSysStats(SysStats stats) {
        super.onSysStats(stats);
        if (mSubject != null) mSubject.onSysStats(stats);
    }

    /**
     * The proxy keeps no state between callbacks, so a token expiry notice is relayed every time
     * it arrives, with no deduplication.
     */
    @CallSuper
    @Override
    public void onTokenWillExpire() {
        super.onTokenWillExpire();
        if (mSubject != null) mSubject.onTokenWillExpire();
    }

    @CallSuper
    @Override
    public void onUnSubscribe(String uid, boolean isReconnect) {
        super.onUnSubscribe(uid, isReconnect);
        if (mSubject != null) mSubject.onUnSubscribe(uid, isReconnect);
    }

    /**
     * In-room and outside-room user messages have separate callbacks, and each relays only to its
     * own counterpart. mSubject must implement both to receive both kinds.
     */
    @CallSuper
    @Override
    public void onUserBinaryMessageReceived(String uid, ByteBuffer message) {
        super.onUserBinaryMessageReceived(uid, message);
        if (mSubject != null) mSubject.onUserBinaryMessageReceived(uid, message);

    }

    @CallSuper
    @Override
    public void onUserBinaryMessageReceivedOutsideRoom(String uid, ByteBuffer message) {
        super.onUserBinaryMessageReceivedOutsideRoom(uid, message);
        if (mSubject != null) mSubject.onUserBinaryMessageReceivedOutsideRoom(uid, message);
    }

    @CallSuper
    @Override
    public void onUserEnableLocalAudio(String uid, boolean enabled) {
        super.onUserEnableLocalAudio(uid, enabled);
        if (mSubject != null) mSubject.onUserEnableLocalAudio(uid, enabled);
    }

    /**
     * userInfo is passed by reference and elapsed as the same int, both after super has run.
     */
    @CallSuper
    @Override
    public void onUserJoined(UserInfo userInfo, int elapsed) {
        super.onUserJoined(userInfo, elapsed);
        if (mSubject != null) mSubject.onUserJoined(userInfo, elapsed);
    }

    /**
     * reason stays a raw int here, with no mapping to any enum.
     */
    @CallSuper
    @Override
    public void onUserLeave(String uid, int reason) {
        super.onUserLeave(uid, reason);
        if (mSubject != null) mSubject.onUserLeave(uid, reason);
    }

    @CallSuper
    @Override
    public void onUserMessageReceived(String uid, String message) {
        super.onUserMessageReceived(uid, message);
        if (mSubject != null) mSubject.onUserMessageReceived(uid, message);
    }

    @CallSuper
    @Override
    public void onUserMessageReceivedOutsideRoom(String uid, String message) {
        super.onUserMessageReceivedOutsideRoom(uid, message);
        if (mSubject != null) mSubject.onUserMessageReceivedOutsideRoom(uid, message);
    }

    @CallSuper
    @Override
    public void onUserMessageSendResult(long msgId, int error) {
        super.onUserMessageSendResult(msgId, error);
        if (mSubject != null) mSubject.onUserMessageSendResult(msgId, error);
    }

    @CallSuper
    @Override
    public void onUserMessageSendResultOutsideRoom(long msgId, int error) {
        super.onUserMessageSendResultOutsideRoom(msgId, error);
        if (mSubject != null) mSubject.onUserMessageSendResultOutsideRoom(msgId, error);
    }

    /**
     * Deprecated, yet relayed exactly like onUserMuteVideo below, so both audio and video mute
     * events reach mSubject.
     */
    @CallSuper
    @Deprecated
    @Override
    public void onUserMuteAudio(String uid, MuteState muteState) {
        super.onUserMuteAudio(uid, muteState);
        if (mSubject != null) mSubject.onUserMuteAudio(uid, muteState);
    }

    @CallSuper
    @Override
    public void onUserMuteVideo(String uid, MuteState muteState) {
        super.onUserMuteVideo(uid, muteState);
        if (mSubject != null) mSubject.onUserMuteVideo(uid, muteState);
    }

    /**
     * Screen publish and regular stream publish are separate callbacks, each relayed only to its
     * own counterpart.
     */
    @CallSuper
    @Override
    public void onUserPublishScreen(String uid, RTCEngine.MediaStreamType type) {
        super.onUserPublishScreen(uid, type);
        if (mSubject != null) mSubject.onUserPublishScreen(uid, type);
    }

    @CallSuper
    @Override
    public void onUserPublishStream(String uid, RTCEngine.MediaStreamType type) {
        super.onUserPublishStream(uid, type);
        if (mSubject != null) mSubject.onUserPublishStream(uid, type);
    }

    /**
     * The capture start and stop callbacks carry only the uid, which is relayed unchanged.
     */
    @CallSuper
    @Override
    public void onUserStartAudioCapture(String uid) {
        super.onUserStartAudioCapture(uid);
        if (mSubject != null) mSubject.onUserStartAudioCapture(uid);
    }

    @CallSuper
    @Override
    public void onUserStartVideoCapture(String uid) {
        super.onUserStartVideoCapture(uid);
        if (mSubject != null) mSubject.onUserStartVideoCapture(uid);
    }

    @CallSuper
    @Override
    public void onUserStopAudioCapture(String uid) {
        super.onUserStopAudioCapture(uid);
        if (mSubject != null) mSubject.onUserStopAudioCapture(uid);
    }

    @CallSuper
    @Override
    public void onUserStopVideoCapture(String uid) {
        super.onUserStopVideoCapture(uid);
        if (mSubject != null) mSubject.onUserStopVideoCapture(uid);
    }

    /**
     * reason travels with uid and type, in the same positions as in the parent signature.
     */
    @CallSuper
    @Override
    public void onUserUnPublishScreen(String uid, RTCEngine.MediaStreamType type, StreamRemoveReason reason) {
        super.onUserUnPublishScreen(uid, type, reason);
        if (mSubject != null) mSubject.onUserUnPublishScreen(uid, type, reason);
    }

    @CallSuper
    @Override
    public void onUserUnPublishStream(String uid, RTCEngine.MediaStreamType type, StreamRemoveReason reason) {
        super.onUserUnPublishStream(uid, type, reason);
        if (mSubject != null) mSubject.onUserUnPublishStream(uid, type, reason);
    }

    /**
     * As with the audio device callbacks, device_state and device_error are both ints, so their
     * order must be kept by hand.
     */
    @CallSuper
    @Override
    public void onVideoDeviceStateChanged(String device_id, VideoDeviceType device_type, int device_state, int device_error) {
        super.onVideoDeviceStateChanged(device_id, device_type, device_state, device_error);
        if (mSubject != null)
            mSubject.onVideoDeviceStateChanged(device_id, device_type, device_state, device_error);
    }

    @CallSuper
    @Override
    public void onVideoDeviceWarning(String device_id, VideoDeviceType device_type, int device_warning) {
        super.onVideoDeviceWarning(device_id, device_type, device_warning);
        if (mSubject != null) mSubject.onVideoDeviceWarning(device_id, device_type, device_warning);
    }

    @CallSuper
    @Override
    public void onVideoFramePlayStateChanged(RtcUser user, FirstFramePlayState state) {
        super.onVideoFramePlayStateChanged(user, state);
        if (mSubject != null) mSubject.onVideoFramePlayStateChanged(user, state);
    }

    @CallSuper
    @Override
    public void onVideoFrameSendStateChanged(RtcUser user, FirstFrameSendState state) {
        super.onVideoFrameSendStateChanged(user, state);
        if (mSubject != null) mSubject.onVideoFrameSendStateChanged(user, state);
    }

    @CallSuper
    @Override
    public void onVideoStreamBanned(String uid, boolean banned) {
        super.onVideoStreamBanned(uid, banned);
        if (mSubject != null) mSubject.onVideoStreamBanned(uid, banned);
    }

    /**
     * Warnings, like errors, are relayed without filtering or logging in this class.
     */
    @CallSuper
    @Override
    public void onWarning(int warn) {
        super.onWarning(warn);
        if (mSubject != null) mSubject.onWarning(warn);
    }

    /**
     * This two-argument overload is independent of the single-argument onActiveSpeaker above and
     * relays only to the two-argument form on mSubject.
     */
    @CallSuper
    @Override
    public void onActiveSpeaker(String roomId, String uid) {
        super.onActiveSpeaker(roomId, uid);
        if (mSubject != null) mSubject.onActiveSpeaker(roomId, uid);
    }
}
