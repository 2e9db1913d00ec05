/*
 * Stands between the native layer and application code: it implements every
 * BRTCCoreCallbackListener method by passing the call, with its arguments unchanged, to one
 * delegate set through setListener. When no delegate is set, each event is dropped; nothing is
 * queued, logged or replayed later.
 */
package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVolumeInfo;

public class BRTCCoreDefaultCallbackListener implements BRTCCoreCallbackListener {
    /**
     * Read again on every event, so a listener set through setListener receives the next event
     * that arrives; the field is public, so direct assignment has the same effect.
     */
    public BRTCCoreCallbackListener listener;

    /**
     * Passing null detaches the delegate; events that arrive while it is null are lost for good.
     */
    public void setListener(BRTCCoreCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEnterRoom(int elapsed) {
        // elapsed goes through unchanged; no unit or sign check is applied here.
        if (this.listener != null) {
            listener.onEnterRoom(elapsed);
        }
    }

    @Override
    public void onExitRoom(int reason) {
        if (this.listener != null) {
            listener.onExitRoom(reason);
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        if (this.listener != null) {
            listener.onRemoteUserEnterRoom(userId);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        if (this.listener != null) {
            listener.onRemoteUserLeaveRoom(userId, reason);
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // Errors follow the same rule as every other event: with no delegate they vanish without a
        // trace.
        if (this.listener != null) {
            listener.onError(errCode, errMsg);
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {
        if (this.listener != null) {
            listener.onWarning(warningCode, warningMsg);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        // available is passed straight through, so true and false reach the delegate in the order
        // the caller sends them.
        if (this.listener != null) {
            listener.onUserVideoAvailable(userId, available);
        }
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        if (this.listener != null) {
            listener.onUserSubStreamAvailable(userId, available);
        }
    }

    @Override
    public void onStatistics(BRTCCoreStatistics statistics) {
        // The statistics object is handed on by reference, so the delegate sees the same instance
        // the caller passed in.
        if (this.listener != null) {
            listener.onStatistics(statistics);
        }
    }

    @Override
    public void onSyncRoom() {
        if (this.listener != null) {
            listener.onSyncRoom();
        }
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        if (this.listener != null) {
            listener.onSwitchRole(errCode, errMsg);
        }
    }

    @Override
    public void onScreenCaptureStarted() {
        if (this.listener != null) {
            listener.onScreenCaptureStarted();
        }
    }

    @Override
    public void onScreenCaptureStoped(int reason) {
        if (this.listener != null) {
            listener.onScreenCaptureStoped(reason);
        }
    }

    @Override
    public void onScreenCapturePaused(int reason) {
        if (this.listener != null) {
            listener.onScreenCapturePaused(reason);
        }
    }

    @Override
    public void onScreenCaptureResumed(int reason) {
        if (this.listener != null) {
            listener.onScreenCaptureResumed(reason);
        }
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        if (this.listener != null) {
            listener.onSendFirstLocalAudioFrame();
        }
    }

    @Override
    public void onSendFirstLocalVideoFrame(BRTCCoreVideoStreamType streamType) {
        if (this.listener != null) {
            listener.onSendFirstLocalVideoFrame(streamType);
        }
    }

    @Override
    public void onUserVideoSizeChanged(String userId, BRTCCoreVideoStreamType streamType, int newWidth, int newHeight) {
        // Width and height are forwarded as given, including zero or negative values.
        if (this.listener != null) {
            listener.onUserVideoSizeChanged(userId, streamType, newWidth, newHeight);
        }
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        if (this.listener != null) {
            listener.onFirstAudioFrame(userId);
        }
    }

    @Override
    public void onUserVoiceVolume(BRTCCoreVolumeInfo[] userVolumes, int totalVolume, int vad) {
        // The same array reference goes to the delegate; this class neither copies nor inspects
        // it.
        if (this.listener != null) {
            listener.onUserVoiceVolume(userVolumes, totalVolume, vad);
        }
    }

    @Override
    public void onLocalVideoFallback(boolean isFallback) {
        if (this.listener != null) {
            listener.onLocalVideoFallback(isFallback);
        }
    }

    @Override
    public void onRemoteVideoFallback(String userId, boolean isFallback) {
        if (this.listener != null) {
            listener.onRemoteVideoFallback(userId, isFallback);
        }
    }

    @Override
    public void onConnectionLost() {
        // onConnectionLost, onTryToReconnect and onConnectionRecovery keep no state here; a
        // delegate attached partway through a reconnect sees only the events that follow.
        if (this.listener != null) {
            listener.onConnectionLost();
        }
    }

    @Override
    public void onTryToReconnect() {
        if (this.listener != null) {
            listener.onTryToReconnect();
        }
    }

    @Override
    public void onConnectionRecovery() {
        if (this.listener != null) {
            listener.onConnectionRecovery();
        }
    }

    @Override
    public void onControlStreamFailed(String userId, BRTCCoreVideoStreamType streamType, int result, boolean isFallback) {
        if (this.listener != null) {
            listener.onControlStreamFailed(userId, streamType, result, isFallback);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean avaliable) {
        if (this.listener != null) {
            listener.onUserAudioAvailable(userId, avaliable);
        }
    }

    @Override
    public void onRecvSEIMsg(String userId, String message) {
        if (this.listener != null) {
            listener.onRecvSEIMsg(userId, message);
        }
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, String msg) {
        if (this.listener != null) {
            listener.onRecvCustomCmdMsg(userId, cmdID, seq, msg);
        }
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        if (this.listener != null) {
            listener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
        }
    }

    /**
     * 查询房间在线人员结果
     *
     * @param userOnlineList 查询到在线人员列表
     * @param activeList     查询到在桌上麦人员列表
     */
    @Override
    public void onQueryUser(String[] userOnlineList, String[] activeList) {
        // Both arrays go to the delegate exactly as received, with no filtering or copying.
        if (this.listener != null) {
            listener.onQueryUser(userOnlineList, activeList);
        }
    }
}
