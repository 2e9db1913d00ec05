// Stand-in for the RTC SDK's room listener (the SDK's own interface is not in the tree; its engine
// is native): the room events a listener receives, as the SDK's listeners implement them, and the
// listener for raw audio frames.
package org.jaltavia.sdk;

import android.os.Bundle;

import java.util.ArrayList;

import org.jaltavia.sdk.model.output.BRTCStatistics;

/**
 * Of these events, BRTC and BRTCDeviceManager here post onError, onEnterRoom, onExitRoom,
 * onMicDidReady, onCameraDidReady, the four screen-capture events and onAudioRouteChange, all on
 * the main thread. The other events have no caller in those classes. A snapshot listener always
 * receives a null bitmap.
 */
public interface BRTCListener {
    void onError(int errorCode, String errorMsg, Bundle extInfo);
    void onControlStreamFailed(String s, int i, int i1, boolean b);
    void onEnterRoom(long costTime);
    void onQueryUser(String s, String[] strings, String[] strings1);
    void onSwitchRole(int errorCode, String errorMsg);
    void onUserSubStreamAvailable(String userId, boolean available);
    void onUserVideoAvailable(String userId, boolean available);
    void onUserAudioAvailable(String userId, boolean available);
    void onCameraDidReady();
    void onMicDidReady();
    void onFirstVideoFrame(String userId, int width, int height, int elapsed);
    void onFirstAudioFrame(String userId);
    void onSendFirstLocalVideoFrame(int type);
    void onSendFirstLocalAudioFrame();
    void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> list, int totalVolume);
    void onConnectionLost();
    void onTryToReconnect();
    void onConnectionRecovery();
    void onStatistics(BRTCStatistics statistics);
    void onExitRoom(int reason);
    void onRemoteUserEnterRoom(String userId);
    void onRemoteUserLeaveRoom(String userId, int reason);
    void onRecvSEIMsg(String s, byte[] bytes);
    void onScreenCaptureStarted();
    void onScreenCapturePaused();
    void onScreenCaptureResumed();
    void onScreenCaptureStoped(int reason);
    void onAudioRouteChange(BRTCDef.BRTCAudioRoute route);
    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message);
    void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed);
    void onLocalVideoFallback(boolean isFallback);
    void onRemoteVideoFallback(String userId, boolean isFallback);
    void onUserListPageNotify(boolean isLast);
    void onRoomSynced(String err);
    void onAudioRecordSilencedNotify(boolean isSilence);

    interface BRTCAudioFrameListener {
        void onCapturedRawAudioFrame(BRTCDef.BRTCAudioFrame frame);

        void onLocalProcessedAudioFrame(BRTCDef.BRTCAudioFrame frame);

        void onCustomAudioRenderingFrame(BRTCDef.BRTCAudioFrame frame);
    }

    interface BRTCSnapShotListener {
        void onSnapShotVideo(String userId, android.graphics.Bitmap bitmap);
    }

    interface BRTCVideoFrameListener {
        void onGLContextCreated();

        int onProcessVideoFrame(BRTCVideoFrame src, BRTCVideoFrame dst);

        void onGLContextDestroy();
    }
}
