/*
 * Receives engine callbacks, logs each one with its arguments, and turns it into listener calls on
 * PLVLinkMicEventHandler. It does this through LinkMicEventDispatcher's static dispatch methods,
 * each of which gets a Consumer that invokes one listener. Every override calls super first. Some
 * events are reshaped before dispatch: loss and delay become quality levels, volumes are rescaled
 * from 0..255 to 0..100, room-state extraInfo is parsed as JSON, stream types are split into audio
 * and video events, and device errors become screen-share codes. Screen publish events for a uid
 * that the dispatcher's isChannelMatch accepts are dropped here.
 */
package com.pelrinex.linkmic.processor.rtc;

import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.foundationsdk.utils.PLVGsonUtil;
import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicConstant;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;
import com.pelrinex.linkmic.model.PLVNetworkStatusVO;
import com.pelrinex.rtc.vrtc.IPLVRTCEngineEventHandler;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;
import com.ss.bytertc.engine.type.VideoDeviceType;

import java.util.Arrays;
import java.util.function.Consumer;

/**
 * <p>
 * 直播间连麦事件处理器: List<{@link com.pelrinex.linkmic.PLVLinkMicEventHandler} 事件监听器>
 */
class LinkMicEngineEventHandler extends IPLVRTCEngineEventHandler {
    /**
     * The dispatcher is used for every dispatch, for network quality updates and for channel-name
     * lookups, so this handler holds no state of its own.
     */
    public final LinkMicEventDispatcher dispatcher;

    public LinkMicEngineEventHandler(final LinkMicEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    // 丢包率与往返时延映射为 1(最好) ~ 5(最差), 非法值为 0
    public final int toQualityLevel(float lossRate, int rtt) {
        // A negative loss rate or a negative rtt returns 0. A NaN loss rate is not less than zero,
        // so it gets past this check, fails every threshold below and returns 5.
        if (!(lossRate < 0.0F) && rtt >= 0) {
            // Loss and rtt must both be under a tier's limits to earn that tier. For example, loss
            // 0.2 with rtt 300 fails tier 1 (0.2 ≥ 0.15) and passes tier 2, giving 2. Loss 0.1
            // with rtt 800 fails tiers 1 to 3 on rtt and gives 4.
            if (lossRate < 0.15F && rtt < 250) {
                return 1;
            }
            if (lossRate < 0.3F && rtt < 500) {
                return 2;
            }
            if (lossRate < 0.45F && rtt < 750) {
                return 3;
            }
            if (lossRate < 0.6F && rtt < 1000) {
                return 4;
            }
            return 5;
        }
        return 0;
    }

    /**
     * Maps 1 through 5 to EXCELLENT through VERY_BAD. Zero, and any other value, becomes UNKNOWN.
     * The engine's txQuality and rxQuality numbers go through the same table.
     */
    public final PLVLinkMicConstant.NetworkQuality toNetworkQuality(int quality) {
        switch (quality) {
            case 1:
                return PLVLinkMicConstant.NetworkQuality.EXCELLENT;
            case 2:
                return PLVLinkMicConstant.NetworkQuality.GOOD;
            case 3:
                return PLVLinkMicConstant.NetworkQuality.POOR;
            case 4:
                return PLVLinkMicConstant.NetworkQuality.BAD;
            case 5:
                return PLVLinkMicConstant.NetworkQuality.VERY_BAD;
            default:
                return PLVLinkMicConstant.NetworkQuality.UNKNOWN;
        }
    }

    /**
     * Multiplies fractionLost by 100 to get a percentage, so 0.05 becomes 5.0. It uses the same
     * loss value for up and down. The rtt is split in half for each direction with integer
     * division, so rtt 301 gives 150 ms each way.
     */
    public final PLVNetworkStatusVO toNetworkStatus(IRTCEngineEventHandler.NetworkQualityStats stats) {
        return new PLVNetworkStatusVO().setUpPackageLost((float) stats.fractionLost * 100.0F)
                .setDownPackageLost((float) stats.fractionLost * 100.0F).setUpDelayMs(stats.rtt / 2)
                .setDownDelayMs(stats.rtt / 2);
    }

    @Override
    public void onFirstRemoteVideoFrameDecoded(final RemoteStreamKey remoteStreamKey, final VideoFrameInfo frameInfo) {
        super.onFirstRemoteVideoFrameDecoded(remoteStreamKey, frameInfo);
        LinkMicEventDispatcher.logInfoArray("onFirstRemoteVideoFrameDecoded, remoteStreamKey[{}], frameInfo[{}]", new Object[]{remoteStreamKey, frameInfo});
        LinkMicEventDispatcher.dispatchFirstRemoteVideoFrameDecoded(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
            @Override
            public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                // Only the decoded frame's width and height reach the listener. The stream key is
                // only logged.
                linkMicEventHandler.onAnchorFirstFrameDecodedListener.onFirstFrameDecoded(frameInfo.width, frameInfo.height);
            }
        });
    }

    @Override
    public void onLeaveRoom(final IRTCEngineEventHandler.RTCRoomStats rtcRoomStats) {
        super.onLeaveRoom(rtcRoomStats);
        LinkMicEventDispatcher.logInfoArray("onLeaveRoom, stats[{}]", new Object[]{rtcRoomStats});
        LinkMicEventDispatcher.dispatchLeaveRoom(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
            @Override
            public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                linkMicEventHandler.onLeaveChannelListener.onLeaveChannel();
            }
        });
    }

    @Override
    public void onLocalAudioPropertiesReport(final LocalAudioPropertiesInfo[] audioPropertiesInfos) {
        super.onLocalAudioPropertiesReport(audioPropertiesInfos);
        LinkMicEventDispatcher.logInfoArray("onLocalAudioPropertiesReport, audioPropertiesInfos[{}]", new Object[]{Arrays.toString(audioPropertiesInfos)});
        // A null or empty array dispatches nothing. Only the first entry is used, and it is
        // labelled with the dispatcher's channel name rather than a user id.
        if (audioPropertiesInfos != null && audioPropertiesInfos.length > 0) {
            // Rescaled from 0..255 to 0..100, so 0 gives 0 and 255 gives 100.
            final int volume = PLVSugarUtil.scaleToRange(audioPropertiesInfos[0].audioPropertiesInfo.linearVolume, 0, 255, 0, 100);
            final PLVLinkMicEventHandler.PLVAudioVolumeInfo audioVolumeInfo = new PLVLinkMicEventHandler.PLVAudioVolumeInfo(LinkMicEventDispatcher.getChannelName(this.dispatcher), volume);
            LinkMicEventDispatcher.dispatchLocalAudioVolume(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                @Override
                public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                    linkMicEventHandler.onLocalAudioVolumeIndicationListener.onLocalAudioVolume(audioVolumeInfo);
                }
            });
        }
    }

    @Override
    public void onNetworkQuality(IRTCEngineEventHandler.NetworkQualityStats localQuality, IRTCEngineEventHandler.NetworkQualityStats[] remoteQualities) {
        super.onNetworkQuality(localQuality, remoteQualities);
        LinkMicEventDispatcher.logInfoArray("onNetworkQuality, localQuality[{}], remoteQualities[{}]", new Object[]{localQuality, Arrays.toString(remoteQualities)});
        // Without local stats nothing is updated or dispatched. remoteQualities is only logged.
        if (localQuality == null) {
            return;
        }
        // The dispatcher's stored uplink and downlink quality is updated before the listeners are
        // called.
        LinkMicEventDispatcher.updateNetworkQuality(this.dispatcher, toNetworkQuality(localQuality.txQuality), toNetworkQuality(localQuality.rxQuality));
        LinkMicEventDispatcher.dispatchNetworkQuality(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
            @Override
            public void accept(final PLVLinkMicEventHandler linkMicEventHandler) {
                // The status is built inside the consumer, so each invocation builds its own
                // object from localQuality.
                linkMicEventHandler.onNetworkQualityListener.onNetworkQuality(toNetworkStatus(localQuality));
            }
        });
    }

    @Override
    public void onPublicStreamStats(String publicStreamId, IRTCEngineEventHandler.RemoteAudioStats remoteAudioStats, IRTCEngineEventHandler.RemoteVideoStats remoteVideoStats) {
        super.onPublicStreamStats(publicStreamId, remoteAudioStats, remoteVideoStats);
        LinkMicEventDispatcher.logInfoArray("onPublicStreamStats, publicStreamId[{}], audioStats[{}], videoStats[{}]", new Object[]{publicStreamId, remoteAudioStats, remoteVideoStats});
        // Only video stats are used. Audio-only stats give no update.
        if (remoteVideoStats == null) {
            return;
        }
        // The uplink is always UNKNOWN here. The downlink comes from video loss and rtt: for
        // example, loss 0.2 with rtt 300 gives level 2, which is GOOD.
        LinkMicEventDispatcher.updatePublicStreamNetworkQuality(this.dispatcher, PLVLinkMicConstant.NetworkQuality.UNKNOWN, toNetworkQuality(toQualityLevel(remoteVideoStats.videoLossRate, remoteVideoStats.rtt)));
    }

    @Override
    public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) {
        super.onRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume);
        LinkMicEventDispatcher.logInfoArray("onRemoteAudioPropertiesReport, audioPropertiesInfos[{}], totalRemoteVolume[{}]", new Object[]{Arrays.toString(audioPropertiesInfos), totalRemoteVolume});
        // A null or empty array dispatches nothing. totalRemoteVolume is only logged, and the
        // listeners get the whole converted array in one call.
        if (audioPropertiesInfos != null && audioPropertiesInfos.length > 0) {
            final PLVLinkMicEventHandler.PLVAudioVolumeInfo[] audioVolumeInfos = PLVSugarUtil.transformArray(audioPropertiesInfos, new PLVSugarUtil.Function<RemoteAudioPropertiesInfo, PLVLinkMicEventHandler.PLVAudioVolumeInfo>() {
                @Override
                public PLVLinkMicEventHandler.PLVAudioVolumeInfo apply(RemoteAudioPropertiesInfo remoteAudioPropertiesInfo) {
                    // Each remote volume is labelled with its stream's userId and rescaled from
                    // 0..255 to 0..100, the same way as the local volume.
                    return new PLVLinkMicEventHandler.PLVAudioVolumeInfo(remoteAudioPropertiesInfo.streamKey.userId, PLVSugarUtil.scaleToRange(remoteAudioPropertiesInfo.audioPropertiesInfo.linearVolume, 0, 255, 0, 100));
                }
            });
            LinkMicEventDispatcher.dispatchRemoteAudioVolume(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                @Override
                public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                    linkMicEventHandler.onRemoteAudioVolumeIndicationListener.onRemoteAudioVolume(audioVolumeInfos);
                }
            });
        }
    }

    @Override
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
        super.onRoomStateChanged(roomId, uid, state, extraInfo);
        LinkMicEventDispatcher.logInfoArray("onRoomStateChanged, roomId[{}], uid[{}], state[{}], extraInfo[{}]", new Object[]{roomId, uid, state, extraInfo});
        // State 0 is split three ways by the parsed extraInfo. If parsing fails, the media-opened
        // listener fires. If the state is idle, the media-closed listener fires. Otherwise the
        // media-prepared listener fires with roomId and uid.
        if (state == 0) {
            LinkMicEventDispatcher.StateInfo stateInfo = PLVGsonUtil.fromJson(LinkMicEventDispatcher.StateInfo.class, extraInfo);
            if (stateInfo == null) {
                // Unparsable extraInfo is logged and still reported to listeners as media opened,
                // and then the method returns.
                PLVCommonLog.i(LinkMicEventDispatcher.getLogTag(), PLVSugarUtil.format("onRoomStateChanged parse extraInfo failed [{}]", extraInfo));
                LinkMicEventDispatcher.dispatchRoomStateUnknown(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                    @Override
                    public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                        linkMicEventHandler.onLinkMicMediaOpenedListener.onLinkMicMediaOpened(uid);
                    }
                });
                return;
            }
            if (stateInfo.isIdle()) {
                LinkMicEventDispatcher.dispatchRoomStateIdle(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                    @Override
                    public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                        linkMicEventHandler.onLinkMicMediaClosedListener.onLinkMicMediaClosed(uid);
                    }
                });
            } else {
                LinkMicEventDispatcher.dispatchRoomStateActive(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                    @Override
                    public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                        linkMicEventHandler.onLinkMicMediaPreparedListener.onLinkMicMediaPrepared(roomId, uid);
                    }
                });
            }
            return;
        }
        // Only -1006 reaches the room-state error listener. Any other nonzero state is only logged
        // as an error.
        if (state == -1006) {
            LinkMicEventDispatcher.dispatchRoomStateError(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                @Override
                public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                    linkMicEventHandler.onRoomStateErrorListener.onRoomStateError();
                }
            });
        } else {
            PLVCommonLog.e(LinkMicEventDispatcher.getLogTag(), PLVSugarUtil.format("onRoomStateChanged state error, state value is {}", state));
        }
    }

    @Override
    public void onStreamPublishSuccess(String uid, boolean isScreen) {
        super.onStreamPublishSuccess(uid, isScreen);
        LinkMicEventDispatcher.logInfoArray("onStreamPublishSuccess, userId[{}], isScreen[{}]", new Object[]{uid, isScreen});
        // Fires only for a screen stream whose uid passes isChannelMatch. Main-stream successes
        // are only logged.
        if (LinkMicEventDispatcher.isChannelMatch(this.dispatcher, uid) && isScreen) {
            LinkMicEventDispatcher.dispatchScreenPublishSuccess(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                @Override
                public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                    linkMicEventHandler.onScreenSharedListener.onScreenShared();
                }
            });
        }
    }

    @Override
    public void onTokenWillExpire() {
        super.onTokenWillExpire();
        LinkMicEventDispatcher.logInfoArray("onTokenWillExpire", new Object[0]);
        LinkMicEventDispatcher.dispatchTokenWillExpire(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
            @Override
            public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                linkMicEventHandler.onTokenWillExpireListener.onTokenWillExpire();
            }
        });
    }

    @Override
    public void onUserJoined(final UserInfo userInfo, int elapsed) {
        super.onUserJoined(userInfo, elapsed);
        LinkMicEventDispatcher.logInfoArray("onUserJoined, userInfo[{}], elapsed[{}]", new Object[]{userInfo, elapsed});
        LinkMicEventDispatcher.dispatchUserJoined(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
            @Override
            public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                // Only the joined user's uid is forwarded. elapsed is only logged.
                linkMicEventHandler.onUserJoinedListener.onUserJoined(userInfo.uid);
            }
        });
    }

    @Override
    public void onUserLeave(final String uid, int reason) {
        super.onUserLeave(uid, reason);
        LinkMicEventDispatcher.logInfoArray("onUserLeave, uid[{}], reason[{}]", new Object[]{uid, reason});
        LinkMicEventDispatcher.dispatchUserLeave(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
            @Override
            public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                // The leave reason is dropped, and leaving is reported to the user-offline
                // listener.
                linkMicEventHandler.onUserOfflineListener.onUserOffline(uid);
            }
        });
    }

    @Override
    public void onUserPublishScreen(final String uid, final RTCEngine.MediaStreamType type) {
        super.onUserPublishScreen(uid, type);
        LinkMicEventDispatcher.logInfoArray("onUserPublishScreen, uid[{}], type[{}]", new Object[]{uid, type});
        // Returns early for a uid that isChannelMatch accepts, so only other users' screen
        // publishes reach listeners.
        if (LinkMicEventDispatcher.isChannelMatch(this.dispatcher, uid)) {
            return;
        }
        LinkMicEventDispatcher.dispatchUserPublishScreen(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
            @Override
            public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                linkMicEventHandler.onUserPublishScreenListener.onUserPublishScreen(uid);
            }
        });
    }

    @Override
    public void onUserPublishStream(final String uid, final RTCEngine.MediaStreamType type) {
        super.onUserPublishStream(uid, type);
        LinkMicEventDispatcher.logInfoArray("onUserPublishStream, uid[{}], type[{}]", new Object[]{uid, type});
        // BOTH sets both flags. For example, a BOTH event fires the stream, video and audio
        // listeners, while an AUDIO event fires only the audio listener.
        boolean hasVideo = type == RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO
                || type == RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH;
        boolean hasAudio = type == RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO
                || type == RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH;
        // hasVideo: 是否有 视频
        // hasAudio: 是否有 音频
        if (hasVideo) {
            // For video, the generic stream event is dispatched before the video-specific one.
            // That order is kept for listeners that depend on it.
            LinkMicEventDispatcher.dispatchUserPublishStream(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                @Override
                public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                    linkMicEventHandler.onUserPublishStreamListener.onUserPublishStream(uid);
                }
            });

            LinkMicEventDispatcher.dispatchUserPublishVideo(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                @Override
                public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                    linkMicEventHandler.onUserPublishVideoListener.onUserPublishVideo(uid);
                }
            });
        }
        if (hasAudio) {
            LinkMicEventDispatcher.dispatchUserPublishAudio(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                @Override
                public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                    linkMicEventHandler.onUserPublishAudioListener.onUserPublishAudio(uid);
                }
            });
        }
    }

    @Override
    public void onUserUnPublishScreen(final String uid, final RTCEngine.MediaStreamType type, IRTCEngineEventHandler.StreamRemoveReason reason) {
        super.onUserUnPublishScreen(uid, type, reason);
        LinkMicEventDispatcher.logInfoArray("onUserUnPublishScreen, uid[{}], type[{}], reason[{}]", new Object[]{uid, type, reason});
        // Mirrors the publish case: only unpublishes from uids that isChannelMatch rejects are
        // dispatched.
        if (LinkMicEventDispatcher.isChannelMatch(this.dispatcher, uid)) {
            return;
        }
        LinkMicEventDispatcher.dispatchUserUnPublishScreen(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
            @Override
            public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                linkMicEventHandler.onUserUnPublishScreenListener.onUserUnPublishScreen(uid);
            }
        });
    }

    @Override
    public void onUserUnPublishStream(final String uid, final RTCEngine.MediaStreamType type, IRTCEngineEventHandler.StreamRemoveReason reason) {
        super.onUserUnPublishStream(uid, type, reason);
        LinkMicEventDispatcher.logInfoArray("onUserUnPublishStream, uid[{}], type[{}], reason[{}]", new Object[]{uid, type, reason});
        // The same split as for publishing. For example, VIDEO fires the unpublish-stream listener
        // and then the unpublish-video listener, with no audio event.
        boolean hasVideo = type == RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO
                || type == RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH;
        boolean hasAudio = type == RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO
                || type == RTCEngine.MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH;
        // hasVideo: 是否有 视频
        // hasAudio: 是否有 音频
        if (hasVideo) {
            LinkMicEventDispatcher.dispatchUserUnPublishStream(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                @Override
                public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                    linkMicEventHandler.onUserUnPublishStreamListener.onUserUnPublishStream(uid);
                }
            });

            LinkMicEventDispatcher.dispatchUserUnPublishVideo(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                @Override
                public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                    linkMicEventHandler.onUserUnPublishVideoListener.onUserUnPublishVideo(uid);
                }
            });
        }
        if (hasAudio) {
            LinkMicEventDispatcher.dispatchUserUnPublishAudio(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                @Override
                public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                    linkMicEventHandler.onUserUnPublishAudioListener.onUserUnPublishAudio(uid);
                }
            });
        }
    }

    @Override
    public void onVideoDeviceStateChanged(String deviceID, VideoDeviceType deviceType, int deviceState, int deviceError) {
        super.onVideoDeviceStateChanged(deviceID, deviceType, deviceState, deviceError);
        LinkMicEventDispatcher.logInfoArray("onVideoDeviceStateChanged, device_id[{}], device_type[{}], device_state[{}], device_error[{}]", new Object[]{deviceID, deviceType, deviceState, deviceError});
        final boolean isScreenCapture = deviceType == VideoDeviceType.VIDEO_DEVICE_TYPE_SCREEN_CAPTURE_DEVICE;
        // Only device state 1 counts as open. Every other state is reported as closed.
        final boolean isOpen = deviceState == 1;
        // 设备错误码映射为屏幕共享事件码
        final int error;
        // For example, deviceError 4 maps to 1060501, and deviceError 2 falls to the default
        // 1060505.
        switch (deviceError) {
            case 0:
                error = 1060500;
                break;
            case 1:
            case 4:
            case 6:
                error = 1060501;
                break;
            default:
                error = 1060505;
        }

        // The code is worked out for every device type, but only screen-capture devices are
        // dispatched. Camera changes are only logged.
        if (isScreenCapture) {
            LinkMicEventDispatcher.dispatchScreenCaptureStateChanged(this.dispatcher, new Consumer<PLVLinkMicEventHandler>() {
                @Override
                public void accept(PLVLinkMicEventHandler linkMicEventHandler) {
                    linkMicEventHandler.onScreenShareListener.onScreenShare(isOpen, error);
                }
            });
        }
    }

}
