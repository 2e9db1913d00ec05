/*
 * Render callback bound at construction to one user id and stream index. It forwards the reported
 * frame size to VloudRTC2's first-video-frame listener through its scheduling helper.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

class StreamFirstFrameCallback implements RenderCallback {
    public final int streamIndex;
    public final String userId;
    public final VloudRTC2 rtc;

    public StreamFirstFrameCallback(VloudRTC2 rtc, String userId, int streamIndex) {
        this.rtc = rtc;
        this.userId = userId;
        this.streamIndex = streamIndex;
    }

    @Override
    public void onFrameSize(final int width, final int height, final BRTCAdaptCanvas canvas) {
        VloudRTC2.runFirstVideoFrameTask(this.rtc, new Runnable() {
            public void run() {
                // Only the size, the bound user id and the bound stream index are passed on.
                VloudRTC2.getFirstVideoFrameListener(rtc).onFirstVideoFrame(userId, streamIndex, width, height);
            }
        });
    }
}
