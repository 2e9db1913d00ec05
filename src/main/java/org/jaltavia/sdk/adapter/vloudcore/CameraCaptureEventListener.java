/*
 * Reacts to camera capturer events by logging them, reporting errors to the RTC instance and
 * recovering from capture failures. Disconnect, freeze and error events each report their own
 * error code and schedule a restart two seconds later. The restart stops and starts capture with
 * the current video config, unless the retry counter stored on the RTC object has already reached
 * 10. The first captured frame resets that counter to zero, so the limit counts attempts made
 * since frames last arrived. A successful open tells the event listener the camera is ready.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper;

class CameraCaptureEventListener implements BRTCCameraCaptureWrapper.CameraCapturerEventListener {
    public final VloudRTC2 rtc;

    public CameraCaptureEventListener(VloudRTC2 rtc) {
        this.rtc = rtc;
    }

    // Retries the camera capture after a delay, giving up after 10 attempts
    public final void scheduleCaptureRetry() {
        // The counter is read when the task runs, 2000 ms later, not when it is scheduled. Several
        // failure events in quick succession each queue their own task, and each of those tasks
        // can raise the count.
        VloudRTC2.postDelayed(this.rtc, () -> {
            // With the count at 9, a task raises it to 10 and restarts capture. The next task to
            // run sees 10 and reports -1326 without restarting.
            if (VloudRTC2.getCameraRetryCount(this.rtc) >= 10) {
                VloudRTC2.reportError(this.rtc, -1326, "Camera exception recovery max retries");
            } else {
                VloudRTC2.incrementCameraRetryCount(this.rtc);
                restartCapture();
            }
        }, 2000L);
    }

    public final void restartCapture() {
        VloudRTC2.reportLog(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelWarn, "\u91CD\u542F\u6444\u50CF\u5934\u91C7\u96C6");
        if (VloudRTC2.getCameraCapturer(this.rtc) != null) {
            // Stopping first resets the capturer before it starts again with the width, height and
            // frame rate of the stored video config. With no capturer, nothing happens.
            VloudRTC2.getCameraCapturer(this.rtc).stopCapture();
            VloudRTC2.getCameraCapturer(this.rtc).startCapture(VloudRTC2.getVideoConfig(this.rtc).resolution.width, VloudRTC2.getVideoConfig(this.rtc).resolution.height, VloudRTC2.getVideoConfig(this.rtc).frameRate);
        }
    }

    @Override // org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper.CameraCapturerEventListener
    public void onCameraDisconnected() {
        LogUtil.w("BRTC-Impl", "Camera disconnected");
        scheduleCaptureRetry();
        // The error is reported at once, while the restart waits for the delayed task.
        VloudRTC2.reportError(this.rtc, -1325, "Camera disconnected");
    }

    @Override // org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper.CameraCapturerEventListener
    public void onCameraClosed() {
        LogUtil.i("BRTC-Impl", "Camera closed");
    }

    @Override // org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper.CameraCapturerEventListener
    public void onCameraFreezed(String errorDescription) {
        LogUtil.w("BRTC-Impl", "Camera frozen:" + errorDescription);
        scheduleCaptureRetry();
        VloudRTC2.reportError(this.rtc, -1324, errorDescription);
    }

    @Override // org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper.CameraCapturerEventListener
    public void onCameraOpening(String cameraId) {
        LogUtil.i("BRTC-Impl", "camera: " + cameraId + " is opening");
    }

    @Override // org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper.CameraCapturerEventListener
    public void onFirstFrameAvailable() {
        LogUtil.i("BRTC-Impl", "The first frame captured from camera device");
        // Resetting here gives a later failure the full set of retries.
        VloudRTC2.setCameraRetryCount(this.rtc, 0);
    }

    @Override // org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper.CameraCapturerEventListener
    public void onCameraError(String errorDescription) {
        LogUtil.e("BRTC-Impl", "Camera error: " + errorDescription);
        scheduleCaptureRetry();
        VloudRTC2.reportError(this.rtc, -1301, errorDescription);
    }

    @Override // org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper.CameraCapturerEventListener
    public void onCameraOpened(String cameraId) {
        LogUtil.i("BRTC-Impl", "camera: " + cameraId + " is opened");
        VloudRTC2.getEventListener(this.rtc).onCameraDidReady();
        VloudRTC2.reportLog(this.rtc, BRTCDef.BRTCLogLevel.BRTCLogLevelInfo, "\u6444\u50CF\u5934\u6210\u529F\u5F00\u542F");
    }

    @Override // org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper.CameraCapturerEventListener
    public void onCameraSwitchError(String s) {
        LogUtil.e("BRTC-Impl", "Camera switch error: " + s);
        VloudRTC2.reportError(this.rtc, -1316, s);
    }

    @Override // org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper.CameraCapturerEventListener
    public void onCameraSwitchDone(boolean b) {
    }
}
