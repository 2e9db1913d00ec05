/*
 * RTCEngineImpl in these stubs stores a handler but never invokes any callback below, while the
 * SDK engine calls them as events occur, so overridden callbacks run only when test code calls
 * them directly.
 */
package com.ss.bytertc.engine.handler;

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
import com.ss.bytertc.engine.type.AudioDeviceType;
import com.ss.bytertc.engine.type.VideoDeviceType;
import com.ss.bytertc.engine.utils.LogUtil;
import java.nio.ByteBuffer;
import org.json.JSONObject;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
/**
 * The engine's event callbacks. Every callback does nothing here; a handler overrides the ones it
 * wants. The engine calls them on its own thread.
 */
public abstract class IRTCEngineEventHandler {
    public void onAVSyncStateChange(AVSyncState state) {
    }

    public void onActiveSpeaker(String uid) {
    }

    public void onActiveSpeaker(String roomId, String uid) {
    }

    public void onAudioDeviceStateChanged(String device_id, AudioDeviceType device_type, int device_state, int device_error) {
    }

    public void onAudioDeviceWarning(String device_id, AudioDeviceType device_type, int device_warning) {
    }

    public void onAudioEffectFinished(int soundId) {
    }

    public void onAudioFramePlayStateChanged(RtcUser user, FirstFramePlayState state) {
    }

    public void onAudioFrameSendStateChanged(RtcUser user, FirstFrameSendState state) {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioMixingPlayingProgress(int mixId, long progress) {
    }

    public void onAudioMixingStateChanged(int mixId, AudioMixingState state, AudioMixingError error) {
    }

    public void onAudioPlaybackDeviceChanged(AudioPlaybackDevice device) {
    }

    public void onAudioRouteChanged(AudioRoute device) {
    }

    public void onAudioStreamBanned(String uid, boolean banned) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalRemoteVolume) {
    }

    public void onCloudProxyConnected(int interval) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onError(int err) {
    }

    public void onFirstLocalAudioFrame(StreamIndex streamIndex) {
    }

    public void onFirstLocalVideoFrameCaptured(StreamIndex streamIndex, VideoFrameInfo frameInfo) {
    }

    public void onFirstPublicStreamAudioFrame(String publicStreamId) {
    }

    public void onFirstPublicStreamVideoFrameDecoded(String publicStreamId, VideoFrameInfo frameInfo) {
    }

    public void onFirstRemoteAudioFrame(RemoteStreamKey remoteStreamKey) {
    }

    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) {
    }

    public void onFirstRemoteVideoFrameRendered(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) {
    }

    public void onForwardStreamEvent(ForwardStreamEventInfo[] eventInfos) {
    }

    public void onForwardStreamStateChanged(ForwardStreamStateInfo[] stateInfos) {
    }

    public void onGetPeerOnlineStatus(String peerUserId, int status) {
    }

    public void onHttpProxyState(int state) {
    }

    public void onHttpsProxyState(int state) {
    }

    public void onLeaveRoom(RTCRoomStats stats) {
    }

    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos) {
    }

    public void onLocalAudioStateChanged(LocalAudioStreamState state, LocalAudioStreamError error) {
    }

    public void onLocalStreamStats(LocalStreamStats stats) {
    }

    public void onLocalVideoSizeChanged(StreamIndex streamIndex, VideoFrameInfo frameInfo) {
    }

    public void onLocalVideoStateChanged(StreamIndex streamIndex, LocalVideoStreamState state, LocalVideoStreamError error) {
    }

    public void onLogReport(String type, JSONObject data) {
    }

    public void onLoggerMessage(LogUtil.LogLevel level, String msg, Throwable throwable) {
    }

    public void onLoginResult(String uid, int errorCode, int elapsed) {
    }

    public void onLogout() {
    }

    public void onMediaDeviceStateChanged(String device_id, int device_type, int device_state, int device_error) {
    }

    public void onMediaDeviceWarning(String device_id, int device_type, int device_warning) {
    }

    public void onMuteAllRemoteAudio(String uid, MuteState muteState) {
    }

    public void onMuteAllRemoteVideo(String uid, MuteState muteState) {
    }

    public void onNetworkDetectionResult(NetworkDetectionLinkType type, int quality, int rtt, double lossRate, int bitrate, int jitter) {
    }

    public void onNetworkDetectionStopped(NetworkDetectionStopReason reason) {
    }

    public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    public void onPerformanceAlarms(PerformanceAlarmMode mode, String roomId, PerformanceAlarmReason reason, SourceWantedData data) {
    }

    public void onPlayPublicStreamResult(String publicStreamId, int errorCode) {
    }

    public void onPublicStreamSEIMessageReceived(String publicStreamId, ByteBuffer message) {
    }

    public void onPublicStreamStats(String streamId, RemoteAudioStats remoteAudioStats, RemoteVideoState remoteVideoState) {
    }

    public void onPublicStreamStats(String roomId, RemoteAudioStats audioStats, RemoteVideoStats videoStats) {
    }

    public void onPushPublicStreamResult(String publicStreamId, int errorCode) {
    }

    public void onRecordingProgressUpdate(StreamIndex streamIndex, RecordingProgress progress, RecordingInfo info) {
    }

    public void onRecordingStateUpdate(StreamIndex streamIndex, RecordingState state, RecordingErrorCode errorCode, RecordingInfo info) {
    }

    public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) {
    }

    public void onRemoteAudioStateChanged(RemoteStreamKey remoteStreamKey, RemoteAudioState state, RemoteAudioStateChangeReason reason) {
    }

    public void onRemoteStreamStats(RemoteStreamStats stats) {
    }

    public void onRemoteUserAudioRecvModeChange(String uid, RTCEngine.RangeAudioMode audioMode) {
    }

    public void onRemoteUserAudioSendModeChange(String uid, RTCEngine.RangeAudioMode audioMode) {
    }

    public void onRemoteVideoSizeChanged(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) {
    }

    public void onRemoteVideoStateChanged(RemoteStreamKey streamKey, RemoteVideoState videoState, RemoteVideoStateChangeReason videoStateReason) {
    }

    public void onResponse(String res) {
    }

    public void onRoomBinaryMessageReceived(String uid, ByteBuffer message) {
    }

    public void onRoomMessageReceived(String uid, String message) {
    }

    public void onRoomMessageSendResult(long msgId, int error) {
    }

    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
    }

    public void onRoomStats(RTCRoomStats stats) {
    }

    public void onSEIMessageReceived(RemoteStreamKey remoteStreamKey, ByteBuffer message) {
    }

    public void onScreenVideoFramePlayStateChanged(RtcUser user, FirstFramePlayState state) {
    }

    public void onScreenVideoFrameSendStateChanged(RtcUser user, FirstFrameSendState state) {
    }

    public void onServerMessageSendResult(long msgid, int error, ByteBuffer message) {
    }

    public void onServerParamsSetResult(int error) {
    }

    public void onSimulcastSubscribeFallback(RemoteStreamSwitch event) {
    }

    public void onSocks5ProxyState(int state, String cmd, String proxy_address, String local_address, String remote_address) {
    }

    public void onStreamAdd(RTCStream stream) {
    }

    public void onStreamPublishSuccess(String uid, boolean isScreen) {
    }

    public void onStreamRemove(RTCStream stream, StreamRemoveReason reason) {
    }

    public void onStreamStateChanged(String rid, String uid, int state, String extraInfo) {
    }

    public void onStreamSubscribed(SubscribeState stateCode, String userId, SubscribeConfig info) {
    }

    public void onStreamSyncInfoReceived(RemoteStreamKey remoteStreamKey, StreamSycnInfoConfig.SyncInfoStreamType streamType, ByteBuffer data) {
    }

    public void onSubscribe(String uid, boolean isReconnect) {
    }

    public void onSysStats(SysStats stats) {
    }

    public void onTokenWillExpire() {
    }

    public void onUnSubscribe(String uid, boolean isReconnect) {
    }

    public void onUserBinaryMessageReceived(String uid, ByteBuffer message) {
    }

    public void onUserBinaryMessageReceivedOutsideRoom(String uid, ByteBuffer message) {
    }

    public void onUserEnableLocalAudio(String uid, boolean enabled) {
    }

    public void onUserJoined(UserInfo userInfo, int elapsed) {
    }

    public void onUserLeave(String uid, int reason) {
    }

    public void onUserMessageReceived(String uid, String message) {
    }

    public void onUserMessageReceivedOutsideRoom(String uid, String message) {
    }

    public void onUserMessageSendResult(long msgId, int error) {
    }

    public void onUserMessageSendResultOutsideRoom(long msgId, int error) {
    }

    public void onUserMuteAudio(String uid, MuteState muteState) {
    }

    public void onUserMuteVideo(String uid, MuteState muteState) {
    }

    public void onUserPublishScreen(String uid, RTCEngine.MediaStreamType type) {
    }

    public void onUserPublishStream(String uid, RTCEngine.MediaStreamType type) {
    }

    public void onUserStartAudioCapture(String uid) {
    }

    public void onUserStartVideoCapture(String uid) {
    }

    public void onUserStopAudioCapture(String uid) {
    }

    public void onUserStopVideoCapture(String uid) {
    }

    public void onUserUnPublishScreen(String uid, RTCEngine.MediaStreamType type, StreamRemoveReason reason) {
    }

    public void onUserUnPublishStream(String uid, RTCEngine.MediaStreamType type, StreamRemoveReason reason) {
    }

    public void onVideoDeviceStateChanged(String device_id, VideoDeviceType device_type, int device_state, int device_error) {
    }

    public void onVideoDeviceWarning(String device_id, VideoDeviceType device_type, int device_warning) {
    }

    public void onVideoFramePlayStateChanged(RtcUser user, FirstFramePlayState state) {
    }

    public void onVideoFrameSendStateChanged(RtcUser user, FirstFrameSendState state) {
    }

    public void onVideoStreamBanned(String uid, boolean banned) {
    }

    public void onWarning(int warn) {
    }

    public enum FirstFramePlayState {
        FIRST_FRAME_PLAY_STATE_PLAYING,
        FIRST_FRAME_PLAY_STATE_PLAYED,
        FIRST_FRAME_PLAY_STATE_END
    }

    public enum FirstFrameSendState {
        FIRST_FRAME_SEND_STATE_SENDING,
        FIRST_FRAME_SEND_STATE_SENT,
        FIRST_FRAME_SEND_STATE_END
    }

    public enum LocalVideoStreamState {
        LOCAL_VIDEO_STREAM_STATE_STOPPED,
        LOCAL_VIDEO_STREAM_STATE_RECORDING,
        LOCAL_VIDEO_STREAM_STATE_ENCODING,
        LOCAL_VIDEO_STREAM_STATE_FAILED
    }

    public enum LocalVideoStreamError {
        LOCAL_VIDEO_STREAM_ERROR_OK,
        LOCAL_VIDEO_STREAM_ERROR_FAILURE,
        LOCAL_VIDEO_STREAM_ERROR_DEVICE_NO_PERMISSION,
        LOCAL_VIDEO_STREAM_ERROR_DEVICE_BUSY,
        LOCAL_VIDEO_STREAM_ERROR_DEVICE_NOT_FOUND,
        LOCAL_VIDEO_STREAM_ERROR_CAPTURE_FAILURE,
        LOCAL_VIDEO_STREAM_ERROR_ENCODE_FAILURE
    }

    public enum NetworkDetectionLinkType {
        NETWORK_DETECTION_LINK_TYPE_UP,
        NETWORK_DETECTION_LINK_TYPE_DOWN
    }

    public enum NetworkDetectionStopReason {
        NETWORK_DETECTION_STOP_REASON_USER,
        NETWORK_DETECTION_STOP_REASON_TIMEOUT,
        NETWORK_DETECTION_STOP_REASON_CONNECTION_LOST,
        NETWORK_DETECTION_STOP_REASON_STREAMING,
        NETWORK_DETECTION_STOP_REASON_INNER_ERR
    }

    public enum PerformanceAlarmMode {
        PERFORMANCE_ALARM_MODE_NORMAL,
        PERFORMANCE_ALARM_MODE_SIMULCAST
    }

    public enum PerformanceAlarmReason {
        PERFORMANCE_ALARM_REASON_BANDWIDTH_FALLBACKED,
        PERFORMANCE_ALARM_REASON_BANDWIDTH_RESUMED,
        PERFORMANCE_ALARM_REASON_PERFORMANCE_FALLBACKED,
        PERFORMANCE_ALARM_REASON_PERFORMANCE_RESUMED
    }

    public enum RemoteVideoState {
        REMOTE_VIDEO_STATE_STOPPED,
        REMOTE_VIDEO_STATE_STARTING,
        REMOTE_VIDEO_STATE_DECODING,
        REMOTE_VIDEO_STATE_FROZEN,
        REMOTE_VIDEO_STATE_FAILED
    }

    public enum RemoteVideoStateChangeReason {
        REMOTE_VIDEO_STATE_CHANGE_REASON_INTERNAL,
        REMOTE_VIDEO_STATE_CHANGE_REASON_NETWORK_CONGESTION,
        REMOTE_VIDEO_STATE_CHANGE_REASON_NETWORK_RECOVERY,
        REMOTE_VIDEO_STATE_CHANGE_REASON_LOCAL_MUTED,
        REMOTE_VIDEO_STATE_CHANGE_REASON_LOCAL_UNMUTED,
        REMOTE_VIDEO_STATE_CHANGE_REASON_REMOTE_MUTED,
        REMOTE_VIDEO_STATE_CHANGE_REASON_REMOTE_UNMUTED,
        REMOTE_VIDEO_STATE_CHANGE_REASON_REMOTE_OFFLINE
    }

    public enum RecordingState {
        RECORDING_STATE_ERROR,
        RECORDING_STATE_PROCESSING,
        RECORDING_STATE_SUCCESS
    }

    public enum RecordingErrorCode {
        RECORDING_ERROR_CODE_OK,
        RECORDING_ERROR_CODE_NO_PERMISSION,
        RECORDING_ERROR_CODE_NOT_SUPPORT,
        RECORDING_ERROR_CODE_OTHER
    }

    public enum StreamRemoveReason {
        STREAM_REMOVE_REASON_UNPUBLISH,
        STREAM_REMOVE_REASON_PUBLISH_FAILED,
        STREAM_REMOVE_REASON_KEEP_LIVE_FAILED,
        STREAM_REMOVE_REASON_CLIENT_DISCONNECTED,
        STREAM_REMOVE_REASON_REPUBLISH,
        STREAM_REMOVE_REASON_OTHER
    }

    public static class RtcUser {
        public String userId;
        public String metaData;
    }

    public static class AudioVolumeInfo {
        public String uid;
        public int linearVolume;
        public int nonlinearVolume;
    }

    public static class RTCRoomStats {
        public int totalDuration;
        public long txBytes;
        public long rxBytes;
        public int txKBitRate;
        public int rxKBitRate;
        public int userCount;
        public int rtt;
        public float txLostrate;
        public float rxLostrate;
    }

    public static class LocalStreamStats {
        public LocalAudioStats audioStats;
        public LocalVideoStats videoStats;
        public boolean isScreen;
    }

    public static class LocalAudioStats {
        public float audioLossRate;
        public int sendKBitrate;
        public int rtt;
    }

    public static class LocalVideoStats {
        public float sentKBitrate;
        public int sentFrameRate;
        public float videoLossRate;
        public int rtt;
        public int encodedFrameWidth;
        public int encodedFrameHeight;
    }

    public static class RemoteStreamStats {
        public String uid;
        public RemoteAudioStats audioStats;
        public RemoteVideoStats videoStats;
        public boolean isScreen;
    }

    public static class RemoteAudioStats {
        public float audioLossRate;
        public int receivedKBitrate;
        public int rtt;
    }

    public static class RemoteVideoStats {
        public int width;
        public int height;
        public float videoLossRate;
        public int receivedKBitrate;
        public int rtt;
    }

    public static class NetworkQualityStats {
        public String uid;
        public double fractionLost;
        public int rtt;
        public int totalBandwidth;
        public int txQuality;
        public int rxQuality;
    }

    public static class SourceWantedData {
        public int width;
        public int height;
        public int frameRate;
    }

    public static class RemoteStreamSwitch {
        public String uid;
        public boolean isScreen;
        public int beforeVideoIndex;
        public int afterVideoIndex;
        public boolean beforeEnable;
        public boolean afterEnable;
    }
}
