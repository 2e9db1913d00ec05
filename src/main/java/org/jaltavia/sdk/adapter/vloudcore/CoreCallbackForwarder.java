/*
 * Receives callbacks from the native core through BRTCCoreCallbackListener and relays each one to
 * the matching listener held by the VloudRTC2 instance given at construction. Most events first
 * write a log line through VloudRTC2.log on whatever thread the core calls in on. They then wrap a
 * LogUtil trace and the listener call in a Runnable handed to a per-event VloudRTC2 run helper, so
 * the listener is looked up when the task runs, not when the event arrives. Statistics take a
 * separate path: they are posted to VloudRTC2's statistics handler and copied into its shared
 * statistics object under its statistics lock. Stream types are passed on as native index ints and
 * text payloads as UTF-8 bytes.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.text.TextUtils;

import com.baijiayun.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.utils.BRTCUtility;
import org.jaltavia.sdk.utils.HandlerManager;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLocalStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreRemoteStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVolumeInfo;

class CoreCallbackForwarder implements BRTCCoreCallbackListener {
    /**
     * Tag for the LogUtil traces written inside the scheduled tasks; the VloudRTC2.log lines
     * written before scheduling do not use it.
     */
    public static final String logTag = "BRTC-native-CB";
    /**
     * Owner whose listeners, lock, statistics object and task helpers every callback reaches
     * through VloudRTC2's static accessors; one forwarder serves this one instance.
     */
    public final VloudRTC2 rtc;

    public CoreCallbackForwarder(VloudRTC2 rtc) {
        this.rtc = rtc;
    }

    /**
     * Converts one core snapshot into SDK statistics objects inside VloudRTC2's shared statistics.
     * Each local and remote entry is appended to localArray or remoteArray under its own lock
     * hold. The five totals are then written together under a single hold, so a reader holding the
     * lock never sees a mix of old and new totals. Nothing here clears the arrays first. For a
     * snapshot with 2 local and 3 remote entries, 5 entries are appended with 5 separate lock
     * holds, then one more hold sets sendBytes through downLoss.
     */
    public final void copyStatistics(BRTCCoreStatistics brtcCoreStatistics) {
        int i;
        for (int i2 = 0; i2 < brtcCoreStatistics.localStatistics.length; i2++) {
            BRTCStatistics.BRTCLocalStatistics localStatistics = new BRTCStatistics.BRTCLocalStatistics();
            BRTCCoreLocalStatistics coreLocalStatistics = brtcCoreStatistics.localStatistics[i2];
            localStatistics.audioBitrate = coreLocalStatistics.audioBitrate;
            localStatistics.videoBitrate = coreLocalStatistics.videoBitrate;
            localStatistics.audioSampleRate = coreLocalStatistics.audioSampleRate;
            localStatistics.frameRate = coreLocalStatistics.frameRate;
            localStatistics.width = coreLocalStatistics.width;
            localStatistics.height = coreLocalStatistics.height;
            // The core enum is stored as its native index int, the form the SDK statistics field
            // holds.
            localStatistics.streamType = coreLocalStatistics.streamType.getNativeIndex();
            synchronized (VloudRTC2.getStatisticsLock(this.rtc)) {
                // The lock is taken per entry, so another thread may take it between entries and
                // see a partly filled list.
                VloudRTC2.getStatistics(this.rtc).localArray.add(localStatistics);
            }
        }
        // Remote entries also carry userId, finalLoss and jitterBufferDelay, copied field for
        // field like the local ones.
        for (i = 0; i < brtcCoreStatistics.remoteStatistics.length; i++) {
            BRTCStatistics.BRTCRemoteStatistics remoteStatistics = new BRTCStatistics.BRTCRemoteStatistics();
            BRTCCoreRemoteStatistics remoteStatistics2 = brtcCoreStatistics.remoteStatistics[i];
            remoteStatistics.userId = remoteStatistics2.userId;
            remoteStatistics.finalLoss = remoteStatistics2.finalLoss;
            remoteStatistics.audioBitrate = remoteStatistics2.audioBitrate;
            remoteStatistics.videoBitrate = remoteStatistics2.videoBitrate;
            remoteStatistics.audioSampleRate = remoteStatistics2.audioSampleRate;
            remoteStatistics.frameRate = remoteStatistics2.frameRate;
            remoteStatistics.width = remoteStatistics2.width;
            remoteStatistics.height = remoteStatistics2.height;
            remoteStatistics.jitterBufferDelay = remoteStatistics2.jitterBufferDelay;
            remoteStatistics.streamType = remoteStatistics2.streamType.getNativeIndex();
            synchronized (VloudRTC2.getStatisticsLock(this.rtc)) {
                VloudRTC2.getStatistics(this.rtc).remoteArray.add(remoteStatistics);
            }
        }
        synchronized (VloudRTC2.getStatisticsLock(this.rtc)) {
            // The core's recvBytes lands in receiveBytes; the other four totals keep their names.
            VloudRTC2.getStatistics(this.rtc).sendBytes = brtcCoreStatistics.sendBytes;
            VloudRTC2.getStatistics(this.rtc).receiveBytes = brtcCoreStatistics.recvBytes;
            VloudRTC2.getStatistics(this.rtc).rtt = brtcCoreStatistics.rtt;
            VloudRTC2.getStatistics(this.rtc).upLoss = brtcCoreStatistics.upLoss;
            VloudRTC2.getStatistics(this.rtc).downLoss = brtcCoreStatistics.downLoss;
        }
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        // Logged at once on the calling thread; the listener call waits until the switch-role task
        // runs.
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onSwitchRole 事件");
        VloudRTC2.runSwitchRoleTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onSwitchRole: " + errCode + ", " + errMsg);
                // The listener is fetched when the task runs, so a listener set after the event
                // but before the task still receives it; the other scheduled events work the same
                // way.
                VloudRTC2.getSwitchRoleListener(rtc).onSwitchRole(errCode, errMsg);
            }
        });
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onRemoteUserEnterRoom 事件，用户ID：" + userId);
        VloudRTC2.runRemoteUserEnterRoomTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onRemoteUserEnterRoom: " + userId);
                VloudRTC2.getRemoteUserEnterRoomListener(rtc).onRemoteUserEnterRoom(userId);
                // The user card panel is optional. When present, a card is added only after the
                // app listener has been told, and on leave it is removed in the same order.
                if (VloudRTC2.getUserCardPanel(rtc) != null) {
                    VloudRTC2.getUserCardPanel(rtc).addRemoteUserCardItem(userId);
                }
            }
        });
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onRemoteUserLeaveRoom 事件，用户ID：" + userId + "，离开原因：" + reason);
        VloudRTC2.runRemoteUserLeaveRoomTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onRemoteUserLeaveRoom: " + userId + ", " + reason);
                VloudRTC2.getRemoteUserLeaveRoomListener(rtc).onRemoteUserLeaveRoom(userId, reason);
                if (VloudRTC2.getUserCardPanel(rtc) != null) {
                    VloudRTC2.getUserCardPanel(rtc).removeRemoteUserCardItem(userId);
                }
            }
        });
    }

    @Override
    public void onEnterRoom(int elapsed) {
        // No VloudRTC2.log line is written before scheduling here, unlike most events; the only
        // trace is the LogUtil line inside the task.
        VloudRTC2.runEnterRoomTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onEnterRoom: " + elapsed);
                // AVC codec info is reported to the core's log only when the utility returns a
                // non-empty string; an empty result skips the report.
                String logMediaCodecInfo = BRTCUtility.getAvcMediaCodecInfo();
                if (!logMediaCodecInfo.isEmpty()) {
                    BRTCUtils.reportAndLogout2("BRTC-Impl", BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_VDM, "logMediaCodecInfo: " + logMediaCodecInfo);
                }
                VloudRTC2.getEnterRoomListener(rtc).onEnterRoom(elapsed);
                // afterEnterRoom runs after the app listener returns, so its work follows the
                // app's own enter-room handling.
                VloudRTC2.afterEnterRoom(rtc);
            }
        });
    }

    @Override
    public void onExitRoom(int reason) {
        // Exit is posted through HandlerManager's main-thread runner rather than a per-event
        // VloudRTC2 run helper, and nothing is logged through VloudRTC2.log first.
        HandlerManager.instance().runTaskOnMainThread(new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onExitRoom: " + reason);
                VloudRTC2.getExitRoomListener(rtc).onExitRoom(reason);
            }
        });
    }

    @Override
    public void onError(int errCode, String errMsg) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelError, "Native 层回调错误，错误码：" + errCode + "，错误描述：" + errMsg);
        // Errors are not scheduled here; they go straight to reportError with the flag false,
        // while screen capture errors pass true.
        this.rtc.reportError(errCode, errMsg, false);
    }

    @Override
    public void onQueryUser(String[] userOnlineList, String[] activeSpeakerList) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onQueryUser 事件");
        VloudRTC2.runQueryUserTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onQueryUser: " + userOnlineList + ", " + activeSpeakerList);
                // The room id comes from VloudRTC2's room info when the task runs, not from the
                // native event, which carries only the two user lists.
                VloudRTC2.getQueryUserListener(rtc).onQueryUser(VloudRTC2.getRoomInfoForQueryUser(rtc).roomId, userOnlineList, activeSpeakerList);
            }
        });
    }

    @Override
    public void onSyncRoom() {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onSyncRoom 事件");
        VloudRTC2.runSyncRoomTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onSyncRoom");
                // As with onQueryUser, the room id is read from VloudRTC2 at run time.
                VloudRTC2.getSyncRoomListener(rtc).onRoomSynced(VloudRTC2.getRoomInfoForSyncRoom(rtc).roomId);
            }
        });
    }

    @Override
    public void onScreenCaptureStarted() {
        // The four screen capture events and the three connection events below skip VloudRTC2.log
        // and trace only through LogUtil inside their tasks.
        VloudRTC2.runScreenCaptureStartedTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onScreenCaptureStarted");
                VloudRTC2.getScreenCaptureStartedListener(rtc).onScreenCaptureStarted();
            }
        });
    }

    @Override
    public void onScreenCaptureStoped(int reason) {
        VloudRTC2.runScreenCaptureStoppedTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onScreenCaptureStoped: " + reason);
                VloudRTC2.getScreenCaptureStoppedListener(rtc).onScreenCaptureStoped(reason);
            }
        });
    }

    @Override
    public void onScreenCapturePaused(int reason) {
        VloudRTC2.runScreenCapturePausedTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onScreenCapturePaused: " + reason);
                // The pause reason is logged, but the listener takes no arguments; resume behaves
                // the same way.
                VloudRTC2.getScreenCapturePausedListener(rtc).onScreenCapturePaused();
            }
        });
    }

    @Override
    public void onScreenCaptureResumed(int reason) {
        VloudRTC2.runScreenCaptureResumedTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onScreenCaptureResumed: " + reason);
                VloudRTC2.getScreenCaptureResumedListener(rtc).onScreenCaptureResumed();
            }
        });
    }

    @Override
    public void onConnectionLost() {
        VloudRTC2.runConnectionLostTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onConnectionLost");
                VloudRTC2.getConnectionLostListener(rtc).onConnectionLost();
            }
        });
    }

    @Override
    public void onTryToReconnect() {
        VloudRTC2.runTryToReconnectTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onTryToReconnect");
                VloudRTC2.getTryToReconnectListener(rtc).onTryToReconnect();
            }
        });
    }

    @Override
    public void onConnectionRecovery() {
        VloudRTC2.runConnectionRecoveryTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onConnectionRecovery");
                VloudRTC2.getConnectionRecoveryListener(rtc).onConnectionRecovery();
            }
        });
    }

    @Override
    public void onStatistics(BRTCCoreStatistics brtcCoreStatistics) {
        Objects.toString(brtcCoreStatistics);
        // Without a statistics handler the snapshot is dropped. When one exists, the copy runs on
        // that handler rather than on the native thread, using the core object the task captured.
        if (VloudRTC2.getStatisticsHandler(this.rtc) != null) {
            VloudRTC2.getStatisticsHandler(this.rtc).post(new Runnable() {
                public void run() {
                    copyStatistics(brtcCoreStatistics);
                }
            });
        }
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onFirstAudioFrame 事件，用户ID：" + userId);
        VloudRTC2.runFirstAudioFrameTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onFirstAudioFrame: " + userId);
                VloudRTC2.getFirstAudioFrameListener(rtc).onFirstAudioFrame(userId);
            }
        });
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onUserSubStreamAvailable 事件，用户ID：" + userId + "，是否可用：" + available);
        VloudRTC2.runUserSubStreamAvailableTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onUserSubStreamAvailable: " + userId + ", " + available);
                VloudRTC2.getUserSubStreamAvailableListener(rtc).onUserSubStreamAvailable(userId, available);
            }
        });
    }

    @Override
    public void onRecvSEIMsg(String userId, String message) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onRecvSEIMsg 事件");
        // Null or empty SEI text is dropped before scheduling, by TextUtils.isEmpty. Otherwise the
        // string is encoded as UTF-8 inside the task, so "é" becomes 2 bytes.
        if (!TextUtils.isEmpty(message)) {
            VloudRTC2.runRecvSEIMsgTask(this.rtc, new Runnable() {
                public void run() {
                    VloudRTC2.getRecvSEIMsgListener(rtc).onRecvSEIMsg(userId, message.getBytes(StandardCharsets.UTF_8));
                }
            });
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onUserAudioAvailable 事件，用户ID：" + userId + "，是否可用：" + available);
        VloudRTC2.runUserAudioAvailableTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onUserAudioAvailable: " + userId + ", " + available);
                VloudRTC2.getUserAudioAvailableListener(rtc).onUserAudioAvailable(userId, available);
            }
        });
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onUserVideoAvailable 事件，用户ID：" + userId + "，是否可用：" + available);
        VloudRTC2.runUserVideoAvailableTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onUserVideoAvailable: " + userId + ", " + available);
                VloudRTC2.getUserVideoAvailableListener(rtc).onUserVideoAvailable(userId, available);
            }
        });
    }

    @Override
    public void onUserVideoSizeChanged(String userId, BRTCCoreVideoStreamType streamType, int newWidth, int newHeight) {
        // Size changes are only logged, at debug level through LogUtil and at info level through
        // VloudRTC2.log; no listener is called.
        LogUtil.d(logTag, "onUserVideoSizeChanged: " + userId + ", " + streamType + ", " + newWidth + ", " + newHeight);
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onUserVideoSizeChanged 事件，用户ID：" + userId + "，流类型：" + streamType + "，新宽高：" + newWidth + "x" + newHeight);
    }

    @Override
    public void onUserVoiceVolume(final BRTCCoreVolumeInfo[] userVolumes, int totalVolume, final int vad) {
        VloudRTC2.runUserVoiceVolumeTask(this.rtc, new Runnable() {
            public void run() {
                // Each core volume entry becomes one BRTCVolumeInfo of user id and volume, in
                // array order, so an empty array gives an empty list. The conversion runs inside
                // the task, and only the list and vad reach the listener.
                ArrayList<BRTCDef.BRTCVolumeInfo> arrayList = new ArrayList<>();
                for (int i = 0; i < userVolumes.length; i++) {
                    arrayList.add(new BRTCDef.BRTCVolumeInfo(userVolumes[i].getUserId(), userVolumes[i].getVolume()));
                }
                VloudRTC2.getUserVoiceVolumeListener(rtc).onUserVoiceVolume(arrayList, vad);
            }
        });
    }

    @Override
    public void onLocalVideoFallback(final boolean isFallback) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onLocalVideoFallback 事件，回退还是恢复：" + isFallback);
        VloudRTC2.runLocalVideoFallbackTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onLocalVideoFallback: " + isFallback);
                VloudRTC2.getLocalVideoFallbackListener(rtc).onLocalVideoFallback(isFallback);
            }
        });
    }

    @Override
    public void onRemoteVideoFallback(final String userId, final boolean isFallback) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onRemoteVideoFallback 事件，用户ID：" + userId + "，回退还是恢复：" + isFallback);
        VloudRTC2.runRemoteVideoFallbackTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onRemoteVideoFallback: " + userId + ", " + isFallback);
                VloudRTC2.getRemoteVideoFallbackListener(rtc).onRemoteVideoFallback(userId, isFallback);
            }
        });
    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {
        // Warnings are logged through both paths and not scheduled; no listener receives them.
        LogUtil.i(logTag, "onWarning: " + warningCode + ", " + warningMsg);
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelWarn, "Native 层回调警告，警告码：" + warningCode + "，警告描述：" + warningMsg);
    }

    @Override
    public void onControlStreamFailed(final String userId, final BRTCCoreVideoStreamType streamType, final int result, final boolean isFallback) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelError, "Native 层回调 onControlStreamFailed 事件，用户ID：" + userId + ", 流类型：" + streamType + ", 控制类型：" + result + ", 是否静音：" + isFallback);
        VloudRTC2.runControlStreamFailedTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onControlStreamFailed: " + userId + ", " + streamType + ", " + result + ", " + isFallback);
                // The stream type reaches the listener as its native index int, as in
                // onSendFirstLocalVideoFrame.
                VloudRTC2.getControlStreamFailedListener(rtc).onControlStreamFailed(userId, streamType.getNativeIndex(), result, isFallback);
            }
        });
    }

    @Override
    public void onMissCustomCmdMsg(final String userId, final int cmdID, final int errCode, final int missed) {
        // Custom command events skip both logging paths and only schedule the listener call.
        VloudRTC2.runMissCustomCmdMsgTask(this.rtc, new Runnable() {
            public void run() {
                VloudRTC2.getMissCustomCmdMsgListener(rtc).onMissCustomCmdMsg(userId, cmdID, errCode, missed);
            }
        });
    }

    @Override
    public void onRecvCustomCmdMsg(final String userId, final int cmdID, final int seq, final String msg) {
        VloudRTC2.runRecvCustomCmdMsgTask(this.rtc, new Runnable() {
            public void run() {
                // The command text is encoded as UTF-8 inside the task; an empty string yields an
                // empty byte array.
                VloudRTC2.getRecvCustomCmdMsgListener(rtc).onRecvCustomCmdMsg(userId, cmdID, seq, msg.getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onSendFirstLocalAudioFrame 事件");
        VloudRTC2.runSendFirstLocalAudioFrameTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onSendFirstLocalAudioFrame");
                VloudRTC2.getSendFirstLocalAudioFrameListener(rtc).onSendFirstLocalAudioFrame();
            }
        });
    }

    @Override
    public void onSendFirstLocalVideoFrame(final BRTCCoreVideoStreamType streamType) {
        VloudRTC2.log(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "Native 层回调 onSendFirstLocalVideoFrame 事件，流类型：" + streamType);
        VloudRTC2.runSendFirstLocalVideoFrameTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i(logTag, "onSendFirstLocalVideoFrame: " + streamType);
                VloudRTC2.getSendFirstLocalVideoFrameListener(rtc).onSendFirstLocalVideoFrame(streamType.getNativeIndex());
            }
        });
    }
}
