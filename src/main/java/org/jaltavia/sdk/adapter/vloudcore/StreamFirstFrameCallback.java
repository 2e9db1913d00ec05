package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

/**
 * Renderer callback for one user's stream. It reports that stream's frame size as the first video
 * frame event.
 */
class StreamFirstFrameCallback implements RenderCallback {
    public final int val$streamIndex;
    public final String val$userID;
    public final VloudRTC2 rtc;

    public StreamFirstFrameCallback(VloudRTC2 this$0, String str, int i) {
        this.rtc = this$0;
        this.val$userID = str;
        this.val$streamIndex = i;
    }

    @Override
    public void onFrameSize(final int i, final int i2, final BRTCAdaptCanvas bRTCAdaptCanvas) {
        // Each onFrameSize call schedules a notification; nothing here ensures it fires only once.
        VloudRTC2.runFirstVideoFrameTask(this.rtc, new Runnable() {
            public void run() {
                VloudRTC2.getFirstVideoFrameListener(rtc).onFirstVideoFrame(val$userID, val$streamIndex, i, i2);
            }
        });
    }
}
