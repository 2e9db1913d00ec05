/*
 * Adapts the RTC engine's callbacks for one link-mic channel into link-mic events. Each override
 * calls the engine base handler first, drops null or irrelevant input, and wraps the data it keeps
 * in a small consumer object. dispatch then posts that consumer to the main thread, where it is
 * applied to each registered PLVLinkMicEventHandler. Handlers can be added or removed from any
 * thread, since the list is copy-on-write. The list is read when the posted runnable runs, not
 * when the engine event arrives.
 */
package com.pelrinex.linkmic.processor.rtc;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RestrictTo;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;
import com.pelrinex.linkmic.model.PLVNetworkStatusVO;
import com.pelrinex.rtc.vrtc.IPLVRTCEngineEventHandler;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.MuteState;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoFrameInfo;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The RTC engine's event handler of one link-mic channel: each engine event of the channel is
 * turned into the link-mic event and told to every added PLVLinkMicEventHandler on the main
 * thread.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LinkMicListener extends IPLVRTCEngineEventHandler {
    /** Stream type of the link-mic events: the camera and microphone stream. */
    static final int STREAM_MAIN = 1;
    /** Stream type of the link-mic events: the screen stream. */
    static final int STREAM_SCREEN = 2;
    /** Room state of a successful join. */
    private static final int ROOM_STATE_JOINED = 0;
    /** Join type of a join after the connection was lost. */
    private static final int JOIN_TYPE_REJOIN = 1;

    /**
     * Supplies the channel name used for room matching in onRoomStateChanged. The same name serves
     * as the uid of local volume and network status reports.
     */
    public final LinkMicEventDispatcher dispatcher;
    /**
     * Copy-on-write, so a dispatch loop walks a fixed snapshot while another thread adds or
     * removes handlers.
     */
    private final List<PLVLinkMicEventHandler> eventHandlers = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so every handler callback runs on the main thread whatever thread
     * the engine calls from. Events posted from one thread keep their order.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LinkMicListener(LinkMicEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void addEventHandler(PLVLinkMicEventHandler handler) {
        // A null handler is ignored, and a handler that is already present by equals is not added
        // twice, so it receives each event once.
        if (handler != null && !eventHandlers.contains(handler)) {
            eventHandlers.add(handler);
        }
    }

    public void removeEventHandler(PLVLinkMicEventHandler handler) {
        // Removing a handler after an event is posted but before it runs means that handler misses
        // the event.
        eventHandlers.remove(handler);
    }

    public void clearEventHandlers() {
        // Events that are already posted but not yet run then reach no handler.
        eventHandlers.clear();
    }

    /**
     * One fractionLost value is used for both directions, as a percentage; half the rtt is each
     * one-way delay.
     */
    public static PLVNetworkStatusVO toNetworkStatus(LinkMicListener listener, NetworkQualityStats stats) {
        // Example: a fractionLost of 0.05 becomes 5.0 in both loss fields, and an rtt of 120 gives
        // 60 for both delays.
        return new PLVNetworkStatusVO()
                .setUid(listener.dispatcher.channelName)
                .setUpPackageLost((float) stats.fractionLost * 100.0F)
                .setDownPackageLost((float) stats.fractionLost * 100.0F)
                .setUpDelayMs(stats.rtt / 2)
                .setDownDelayMs(stats.rtt / 2);
    }

    /** Tells [event] to every handler, on the main thread. */
    private void dispatch(final PLVSugarUtil.Consumer<Object> event) {
        // The loop runs inside the posted runnable, so the handler list is read at delivery time,
        // not at dispatch time.
        mainHandler.post(() -> {
            for (PLVLinkMicEventHandler handler : eventHandlers) {
                event.accept(handler);
            }
        });
    }

    @Override
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
        super.onRoomStateChanged(roomId, uid, state, extraInfo);
        LinkMicEventDispatcher.log("onRoomStateChanged, roomId[{}], uid[{}], state[{}], extraInfo[{}]", roomId, uid, state, extraInfo);
        // Only this callback compares the room id against the channel. The other overrides
        // dispatch without such a check.
        if (!dispatcher.matchesChannelName(roomId)) {
            return;
        }
        if (state == LinkMicEventDispatcher.ERROR_CODE) {
            // taken off the room by the server
            dispatch(new ForceHangUpEvent(this));
            return;
        }
        // Any state other than the error code and a successful join produces no event.
        if (state != ROOM_STATE_JOINED) {
            return;
        }
        int joinType = 0;
        try {
            // A null extraInfo is parsed as an empty object, so optInt falls back to 0 and the
            // join counts as a first join. Text that is not valid JSON throws, and joinType keeps
            // 0.
            joinType = new JSONObject(extraInfo == null ? "{}" : extraInfo).optInt("join_type", 0);
        } catch (Exception e) {
            // extraInfo without a join type: a first join
        }
        // Example: an extraInfo of {"join_type":1} dispatches a rejoin carrying roomId and uid,
        // while a missing key or 0 dispatches a plain join success.
        if (joinType == JOIN_TYPE_REJOIN) {
            dispatch(new RejoinChannelSuccessEvent(this, roomId, uid));
        } else {
            dispatch(new JoinChannelSuccessEvent(this, uid));
        }
    }

    @Override
    public void onLeaveRoom(RTCRoomStats stats) {
        super.onLeaveRoom(stats);
        LinkMicEventDispatcher.log("onLeaveRoom");
        dispatch(new LeaveChannelEvent(this));
    }

    @Override
    public void onTokenWillExpire() {
        super.onTokenWillExpire();
        dispatch(new TokenExpiredEvent(this));
    }

    @Override
    public void onUserJoined(UserInfo userInfo, int elapsed) {
        super.onUserJoined(userInfo, elapsed);
        // A null userInfo is dropped, because UserJoinedEvent reads its uid on delivery.
        if (userInfo == null) {
            return;
        }
        // a user joins with nothing published yet: muted until a stream comes
        dispatch(new UserJoinedEvent(this, userInfo));
    }

    @Override
    public void onUserLeave(String uid, int reason) {
        super.onUserLeave(uid, reason);
        dispatch(new UserOfflineEvent(this, uid));
    }

    @Override
    public void onUserPublishStream(String uid, RTCEngine.MediaStreamType type) {
        super.onUserPublishStream(uid, type);
        // The open is posted before the unmute events, so handlers learn about the stream before
        // its mute state changes.
        dispatch(new MainStreamOpenedEvent(this, uid));
        // Audio-only publishes unmute audio only, and video-only publishes unmute video only. Any
        // other type unmutes both.
        if (type != RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO) {
            dispatch(new UserAudioUnmutedEvent(this, uid));
        }
        if (type != RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
            dispatch(new UserVideoUnmutedEvent(this, uid));
        }
    }

    @Override
    public void onUserUnPublishStream(String uid, RTCEngine.MediaStreamType type, StreamRemoveReason reason) {
        super.onUserUnPublishStream(uid, type, reason);
        dispatch(new MainStreamClosedEvent(this, uid));
    }

    @Override
    public void onUserPublishScreen(String uid, RTCEngine.MediaStreamType type) {
        super.onUserPublishScreen(uid, type);
        dispatch(new ScreenStreamOpenedEvent(this, uid));
    }

    @Override
    public void onUserUnPublishScreen(String uid, RTCEngine.MediaStreamType type, StreamRemoveReason reason) {
        super.onUserUnPublishScreen(uid, type, reason);
        dispatch(new ScreenStreamClosedEvent(this, uid));
    }

    @Override
    public void onUserMuteAudio(String uid, MuteState muteState) {
        super.onUserMuteAudio(uid, muteState);
        // Any mute state other than MUTE_STATE_ON is reported as unmuted.
        if (muteState == MuteState.MUTE_STATE_ON) {
            dispatch(new UserAudioMutedEvent(this, uid));
        } else {
            dispatch(new UserAudioUnmutedEvent(this, uid));
        }
    }

    @Override
    public void onUserMuteVideo(String uid, MuteState muteState) {
        super.onUserMuteVideo(uid, muteState);
        if (muteState == MuteState.MUTE_STATE_ON) {
            dispatch(new UserVideoMutedEvent(this, uid));
        } else {
            dispatch(new UserVideoUnmutedEvent(this, uid));
        }
    }

    @Override
    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) {
        super.onFirstRemoteVideoFrameDecoded(remoteStreamKey, frameInfo);
        // Frames missing either the stream key or the frame info produce no event.
        if (remoteStreamKey == null || frameInfo == null) {
            return;
        }
        dispatch(new FirstRemoteVideoDecodedEvent(this, remoteStreamKey, frameInfo));
    }

    @Override
    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos) {
        super.onLocalAudioPropertiesReport(audioPropertiesInfos);
        if (audioPropertiesInfos == null) {
            return;
        }
        // Each qualifying entry dispatches its own event, so one report can post several local
        // volume events.
        for (LocalAudioPropertiesInfo info : audioPropertiesInfos) {
            // the microphone's stream only; the local user is named by the channel's uid
            if (info == null || info.streamIndex == StreamIndex.STREAM_INDEX_SCREEN || info.audioPropertiesInfo == null) {
                continue;
            }
            // The linear volume, taken as 0..255, is mapped onto 0..100 before handlers see it.
            int volume = PLVSugarUtil.scaleToRange(info.audioPropertiesInfo.linearVolume, 0, 255, 0, 100);
            dispatch(new LocalAudioVolumeEvent(this, new PLVLinkMicEventHandler.PLVAudioVolumeInfo(dispatcher.channelName, volume)));
        }
    }

    @Override
    public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) {
        super.onRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume);
        // A null or empty report produces no event, so handlers never receive an empty volume
        // array from here.
        if (audioPropertiesInfos == null || audioPropertiesInfos.length == 0) {
            return;
        }
        RemoteVolumeInfoMapper toVolumeInfo = new RemoteVolumeInfoMapper(this);
        // The output array keeps the length and order of the engine's entries, one volume info per
        // remote stream.
        PLVLinkMicEventHandler.PLVAudioVolumeInfo[] volumeInfos = new PLVLinkMicEventHandler.PLVAudioVolumeInfo[audioPropertiesInfos.length];
        for (int i = 0; i < audioPropertiesInfos.length; i++) {
            volumeInfos[i] = toVolumeInfo.toVolumeInfo(audioPropertiesInfos[i]);
        }
        dispatch(new RemoteAudioVolumeEvent(this, volumeInfos));
    }

    @Override
    public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
        super.onNetworkQuality(localQuality, remoteQualities);
        // Only the local quality is forwarded. The remote qualities are not read.
        if (localQuality == null) {
            return;
        }
        dispatch(new UpstreamNetworkStatusEvent(this, localQuality));
    }

    @Override
    public void onLocalVideoStateChanged(StreamIndex streamIndex, LocalVideoStreamState state, LocalVideoStreamError error) {
        super.onLocalVideoStateChanged(streamIndex, state, error);
        // Camera state changes are ignored, and only the screen stream drives screen-share events.
        if (streamIndex != StreamIndex.STREAM_INDEX_SCREEN) {
            return;
        }
        if (state == LocalVideoStreamState.LOCAL_VIDEO_STREAM_STATE_FAILED) {
            // the screen could not be captured
            dispatch(new ScreenShareFailedEvent(this));
        } else if (state == LocalVideoStreamState.LOCAL_VIDEO_STREAM_STATE_RECORDING) {
            // Recording and stopped both report code 0. States other than failed, recording and
            // stopped produce no event.
            dispatch(new ScreenShareStateEvent(this, true, 0));
        } else if (state == LocalVideoStreamState.LOCAL_VIDEO_STREAM_STATE_STOPPED) {
            dispatch(new ScreenShareStateEvent(this, false, 0));
        }
    }
}
