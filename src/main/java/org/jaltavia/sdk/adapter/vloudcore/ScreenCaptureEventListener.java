/*
 * Receives screen capture wrapper events for one VloudRTC2 instance. A start is only logged, a
 * fixed group of error codes is reported through reportError, and a stop is scheduled to
 * VloudRTC2's capture-stopped listener with the reason's value.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.vcap.BRTCScreenCaptureWrapper;

class ScreenCaptureEventListener implements BRTCScreenCaptureWrapper.ScreenCapturerEventListener {
    public final VloudRTC2 rtc;

    public ScreenCaptureEventListener(VloudRTC2 rtc) {
        this.rtc = rtc;
    }

    @Override
    public void onScreenCaptureStarted() {
        LogUtil.i("BRTC-Impl", "#onScreenCaptureStarted");
    }

    @Override
    public void onScreenCaptureError(final BRTCScreenCaptureWrapper.ScreenShareErrorCode screenShareErrorCode, final String msg) {
        LogUtil.i("BRTC-Impl", "#onScreenCaptureStarted, code=" + screenShareErrorCode + ", description: " + msg);
        // The five listed codes all map to error -1308, reported with the flag true; every other
        // code is only logged.
        switch (screenShareErrorCode) {
            case INVALID_MEDIA_PROJECTION_REQUEST_CODE:
            case MEDIA_PROJECTION_PERMISSION_DENIED:
            case INVALID_STATE:
            case ALREADY_START:
            case NOT_READY:
                this.rtc.reportError(-1308, msg, true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onScreenCaptureStoped(final BRTCScreenCaptureWrapper.ScreenStopReason screenStopReason) {
        VloudRTC2.runCaptureStoppedTask(this.rtc, new Runnable() {
            public void run() {
                LogUtil.i("BRTC-Impl", "#onScreenCaptureStoped: " + screenStopReason);
                // The listener gets the stop reason's value field, not the enum itself.
                VloudRTC2.getCaptureStoppedListener(rtc).onScreenCaptureStoped(screenStopReason.value);
            }
        });
    }
}
