/*
 * Passes every BRTCListener callback on to one listener set from outside, reposting each call to
 * the main thread through HandlerManager. Each method wraps its call in a lambda, and the null
 * check runs inside that lambda on the main thread. The listener is therefore read when the task
 * runs, not when it is posted, so replacing or clearing it affects events that are already queued.
 * Primitive arguments are captured by value, while objects, lists and arrays are captured as
 * references and reach the listener as the same objects.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;

import java.util.ArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.utils.HandlerManager;

public class BRTCListenerProxy implements BRTCListener {
    public static final String TAG = "BRTCListenerProxy";

    /**
     * Written by setExternalListener and read only inside the posted tasks; null means events are
     * dropped when they run.
     */
    public BRTCListener listener;

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extra) {
        // The extra Bundle is the same object the caller passed, so any change the caller makes to
        // it before the task runs is what the listener sees.
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onError(errorCode, errorMsg, extra);
            }
        });

    }

    @Override
    public void onEnterRoom(long elapsed) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onEnterRoom(elapsed);
            }
        });
    }

    @Override
    public void onExitRoom(int reason) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onExitRoom(reason);
            }
        });

    }

    @Override
    public void onSwitchRole(int errorCode, String errorMsg) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onSwitchRole(errorCode, errorMsg);
            }
        });

    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        // The listener never runs on the thread that raised the event, so code in it may touch
        // main-thread-only objects but must not block.
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onRemoteUserEnterRoom(userId);
            }
        });

    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onRemoteUserLeaveRoom(userId, reason);
            }
        });

    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onUserVideoAvailable(userId, available);
            }
        });

    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onUserSubStreamAvailable(userId, available);
            }
        });

    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onUserAudioAvailable(userId, available);
            }
        });

    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        // streamType, width and height are primitives fixed at call time, so a frame of 1280x720
        // is reported as 1280x720 even if the sender's values change later.
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onFirstVideoFrame(userId, streamType, width, height);
            }
        });

    }

    @Override
    public void onFirstAudioFrame(String userId) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onFirstAudioFrame(userId);
            }
        });

    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onSendFirstLocalVideoFrame(streamType);
            }
        });

    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onSendFirstLocalAudioFrame();
            }
        });

    }

    @Override
    public void onAudioRecordSilencedNotify(boolean silenced) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onAudioRecordSilencedNotify(silenced);
            }
        });

    }

    @Override
    public void onAudioRouteChange(BRTCDef.BRTCAudioRoute audioRoute) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onAudioRouteChange(audioRoute);
            }
        });

    }

    @Override
    public void onCameraDidReady() {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onCameraDidReady();
            }
        });

    }

    @Override
    public void onMicDidReady() {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onMicDidReady();
            }
        });

    }

    @Override
    public void onConnectionLost() {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onConnectionLost();
            }
        });

    }

    @Override
    public void onTryToReconnect() {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onTryToReconnect();
            }
        });

    }

    @Override
    public void onConnectionRecovery() {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onConnectionRecovery();
            }
        });

    }

    @Override
    public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> arrayList, int i) {
        // The list is captured, not copied, so its contents are read when the task runs on the
        // main thread, not when the volume event fired.
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onUserVoiceVolume(arrayList, i);
            }
        });

    }

    @Override
    public void onStatistics(BRTCStatistics brtcStatistics) {
        // The statistics object is passed on as is, so the listener reads whatever state it holds
        // when the task runs.
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onStatistics(brtcStatistics);
            }
        });

    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdId, int seq, byte[] msg) {
        // The msg byte array reaches the listener as the same array, so bytes changed by the
        // sender before the task runs show up in the message.
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onRecvCustomCmdMsg(userId, cmdId, seq, msg);
            }
        });

    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdId, int errCode, int missed) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onMissCustomCmdMsg(userId, cmdId, errCode, missed);
            }
        });

    }

    @Override
    public void onQueryUser(String uid, String[] arr1, String[] arr2) {
        // Both string arrays are forwarded by reference without checks, so a null array reaches
        // the listener as null.
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onQueryUser(uid, arr1, arr2);
            }
        });

    }

    @Override
    public void onUserListPageNotify(boolean hasNext) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onUserListPageNotify(hasNext);
            }
        });

    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] message) {
        // The SEI payload array is shared in the same way as in onRecvCustomCmdMsg.
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onRecvSEIMsg(userId, message);
            }
        });

    }

    @Override
    public void onLocalVideoFallback(boolean isFallback) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onLocalVideoFallback(isFallback);
            }
        });

    }

    @Override
    public void onRemoteVideoFallback(String userId, boolean isFallback) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onRemoteVideoFallback(userId, isFallback);
            }
        });

    }

    @Override
    public void onRoomSynced(String userId) {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onRoomSynced(userId);
            }
        });

    }

    @Override
    public void onControlStreamFailed(String userId, int errorCode, int errorType, boolean allUser) {
        // All four arguments are primitives or a String, so this event is fully fixed at the
        // moment it is posted.
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onControlStreamFailed(userId, errorCode, errorType, allUser);
            }
        });

    }

    @Override
    public void onScreenCaptureStarted() {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onScreenCaptureStarted();
            }
        });

    }

    @Override
    public void onScreenCapturePaused() {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onScreenCapturePaused();
            }
        });

    }

    @Override
    public void onScreenCaptureResumed() {
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onScreenCaptureResumed();
            }
        });

    }

    @Override
    public void onScreenCaptureStoped(int reason) {
        // reason is passed through unchanged; this proxy does not interpret it.
        runOnMainThread(() -> {
            if (null != listener) {
                listener.onScreenCaptureStoped(reason);
            }
        });

    }

    /**
     * May be called at any time; passing null stops delivery, even for tasks already posted but
     * not yet run.
     */
    public void setExternalListener(BRTCListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback above goes through this one method, so changing the dispatch target here
     * changes it for all of them.
     */
    public final void runOnMainThread(Runnable runnable) {
        HandlerManager.instance().runTaskOnMainThread(runnable);
    }
}
