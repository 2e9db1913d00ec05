// Stand-in for the RTC SDK's engine adapter (the SDK's own class is not in the tree; the native
// engine it drives is not on this machine): the shared engine, whose core events its forwarders
// (CoreCallbackForwarder and the capture and render callbacks) hand to the room listener on the main thread
// through the accessors below; it keeps the statistics, camera, video settings and retry count.
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.Size;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCEx;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.ui.ContentRecycleView;
import org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper;
import org.jaltavia.webrtc.sdk.BRTCCoreCallbackListener;

public class VloudRTC2 extends BRTCEx {
    public static final String TAG = "BRTC-Impl";

    /** Capture size and rate of the camera stream. */
    public static class VideoConfig {
        public Size resolution = new Size(640, 360);
        public int frameRate = 15;
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    public final BRTCCoreCallbackListener coreCallback = new CoreCallbackForwarder(this);
    public final BRTCCameraCaptureWrapper.CameraCapturerEventListener cameraEvents = new CameraCaptureEventListener(this);
    public final BRTCStatistics statistics = new BRTCStatistics();
    public final Object statisticsLock = new Object();
    public final VideoConfig videoConfig = new VideoConfig();
    public BRTCCameraCaptureWrapper cameraCapturer;
    public ContentRecycleView userCardPanel;
    public Handler statisticsHandler;
    public int cameraRetryCount;

    public VloudRTC2(Context context) {
        super(context);
    }

    public static BRTCListener getCaptureStoppedListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getConnectionLostListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getConnectionRecoveryListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getControlStreamFailedListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getEnterRoomListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getEventListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getExitRoomListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getFirstAudioFrameListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getFirstVideoFrameListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getLocalVideoFallbackListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getLocalVideoListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getMissCustomCmdMsgListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getQueryUserListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getRecvCustomCmdMsgListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getRecvSEIMsgListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getRemoteUserEnterRoomListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getRemoteUserLeaveRoomListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getRemoteVideoFallbackListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getRemoteVideoListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getScreenCapturePausedListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getScreenCaptureResumedListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getScreenCaptureStartedListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getScreenCaptureStoppedListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getSendFirstLocalAudioFrameListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getSendFirstLocalVideoFrameListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getSwitchRoleListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getSyncRoomListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getTryToReconnectListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getUserAudioAvailableListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getUserSubStreamAvailableListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getUserVideoAvailableListener(VloudRTC2 rtc) { return rtc.roomListener(); }
    public static BRTCListener getUserVoiceVolumeListener(VloudRTC2 rtc) { return rtc.roomListener(); }

    public static void runCaptureStoppedTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runConnectionLostTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runConnectionRecoveryTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runControlStreamFailedTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runEnterRoomTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runFirstAudioFrameTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runFirstVideoFrameTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runLocalFrameTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runLocalVideoFallbackTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runMissCustomCmdMsgTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runQueryUserTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runRecvCustomCmdMsgTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runRecvSEIMsgTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runRemoteFrameTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runRemoteUserEnterRoomTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runRemoteUserLeaveRoomTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runRemoteVideoFallbackTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runScreenCapturePausedTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runScreenCaptureResumedTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runScreenCaptureStartedTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runScreenCaptureStoppedTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runSendFirstLocalAudioFrameTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runSendFirstLocalVideoFrameTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runSwitchRoleTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runSyncRoomTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runTryToReconnectTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runUserAudioAvailableTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runUserSubStreamAvailableTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runUserVideoAvailableTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }
    public static void runUserVoiceVolumeTask(VloudRTC2 rtc, Runnable task) { rtc.handler.post(task); }

    public static BRTCStatistics getStatistics(VloudRTC2 rtc) { return rtc.statistics; }
    public static Object getStatisticsLock(VloudRTC2 rtc) { return rtc.statisticsLock; }
    public static Handler getStatisticsHandler(VloudRTC2 rtc) { return rtc.statisticsHandler; }
    public static ContentRecycleView getUserCardPanel(VloudRTC2 rtc) { return rtc.userCardPanel; }
    public static VideoConfig getVideoConfig(VloudRTC2 rtc) { return rtc.videoConfig; }
    public static BRTCCameraCaptureWrapper getCameraCapturer(VloudRTC2 rtc) { return rtc.cameraCapturer; }
    public static BRTCDef.BRTCParams getLocalUser(VloudRTC2 rtc) { return rtc.roomParams; }
    public static BRTCDef.BRTCParams getRoomInfoForQueryUser(VloudRTC2 rtc) { return rtc.roomParams; }
    public static BRTCDef.BRTCParams getRoomInfoForSyncRoom(VloudRTC2 rtc) { return rtc.roomParams; }
    public static int getCameraRetryCount(VloudRTC2 rtc) { return rtc.cameraRetryCount; }
    public static void setCameraRetryCount(VloudRTC2 rtc, int count) { rtc.cameraRetryCount = count; }
    public static void incrementCameraRetryCount(VloudRTC2 rtc) { rtc.cameraRetryCount++; }
    public static void postDelayed(VloudRTC2 rtc, Runnable task, long delayMs) { rtc.handler.postDelayed(task, delayMs); }

    /** A room entered starts the camera's retries afresh. */
    public static void afterEnterRoom(VloudRTC2 rtc) { rtc.cameraRetryCount = 0; }

    public static void log(VloudRTC2 rtc, BRTCDef.BRTCLogLevel level, String msg) {
        LogUtil.write(TAG, msg, level.ordinal() + 2);
    }

    public static void reportLog(VloudRTC2 rtc, BRTCDef.BRTCLogLevel level, String msg) {
        log(rtc, level, msg);
    }

    public static void reportError(VloudRTC2 rtc, int code, String msg) {
        rtc.reportError(code, msg, false);
    }

    /** Tells the room listener of the error on the main thread. */
    public void reportError(int code, String msg, boolean fromCapture) {
        log(this, BRTCDef.BRTCLogLevel.BRTCLogLevelError, code + ": " + msg);
        handler.post(() -> {
            BRTCListener l = roomListener();
            if (l != null) l.onError(code, msg, null);
        });
    }
}
