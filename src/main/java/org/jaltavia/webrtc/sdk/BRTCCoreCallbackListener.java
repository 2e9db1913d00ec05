/*
 * Contract the native layer calls back into for room, user, stream, screen capture, connection and
 * message events. BRTCCoreDefaultCallbackListener implements it and forwards each event to one
 * replaceable delegate, so an application implementation can be plugged in through that class's
 * setListener.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.CalledByNative;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreStatistics;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVideoStreamType;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreVolumeInfo;

public interface BRTCCoreCallbackListener {
    /**
     * The annotation marks each method as an entry point invoked from native code, so its name and
     * parameter types must stay as declared.
     */
    @CalledByNative
    void onEnterRoom(int elapsed);

    @CalledByNative
    void onExitRoom(int reason);

    @CalledByNative
    void onRemoteUserEnterRoom(String userId);

    @CalledByNative
    void onRemoteUserLeaveRoom(String userId, int reason);

    @CalledByNative
    void onError(int errCode, String errMsg);

    @CalledByNative
    void onWarning(int warningCode, String warningMsg);

    @CalledByNative
    void onUserVideoAvailable(String userId, boolean available);

    @CalledByNative
    void onUserSubStreamAvailable(String userId, boolean available);

    @CalledByNative
    void onStatistics(BRTCCoreStatistics statistics);

    @CalledByNative
    void onSyncRoom();

    @CalledByNative
    void onSwitchRole(int errCode, String errMsg);

    @CalledByNative
    void onScreenCaptureStarted();

    /**
     * The spelling Stoped is part of the signature; BRTCCoreDefaultCallbackListener overrides it
     * under the same name, so a rename must change both.
     */
    @CalledByNative
    void onScreenCaptureStoped(int reason);

    @CalledByNative
    void onScreenCapturePaused(int reason);

    @CalledByNative
    void onScreenCaptureResumed(int reason);

    @CalledByNative
    void onSendFirstLocalAudioFrame();

    @CalledByNative
    void onSendFirstLocalVideoFrame(BRTCCoreVideoStreamType streamType);

    @CalledByNative
    void onUserVideoSizeChanged(String userId, BRTCCoreVideoStreamType streamType, int newWidth, int newHeight);

    @CalledByNative
    void onFirstAudioFrame(String userId);

    /**
     * The array and the two ints are passed in as given; no range or null check happens on the
     * Java side.
     */
    @CalledByNative
    void onUserVoiceVolume(BRTCCoreVolumeInfo[] userVolumes, int totalVolume, int vad);

    @CalledByNative
    void onLocalVideoFallback(boolean isFallback);

    @CalledByNative
    void onRemoteVideoFallback(String userId, boolean isFallback);

    @CalledByNative
    void onConnectionLost();

    @CalledByNative
    void onTryToReconnect();

    @CalledByNative
    void onConnectionRecovery();

    @CalledByNative
    void onControlStreamFailed(String userId, BRTCCoreVideoStreamType streamType, int result, boolean isFallback);

    @CalledByNative
    void onUserAudioAvailable(String userId, boolean avaliable);

    @CalledByNative
    void onRecvSEIMsg(String userId, String message);

    @CalledByNative
    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, String msg);

    @CalledByNative
    void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed);

    @CalledByNative
    void onQueryUser(String[] userOnlineList, String[] activeSpeakerList);
}
