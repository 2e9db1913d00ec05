/*
 * Passes the first local frame's size to the local video listener, tagged with the local user's id
 * and the ordinal of the BIG render type, through the task runner VloudRTC2 provides for local
 * frames.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

class LocalFirstFrameCallback implements RenderCallback {
    public final VloudRTC2 rtc;

    public LocalFirstFrameCallback(VloudRTC2 rtc) {
        this.rtc = rtc;
    }

    @Override
    public void onFrameSize(int width, int height, BRTCAdaptCanvas canvas) {
        VloudRTC2.runLocalFrameTask(this.rtc, () -> VloudRTC2.getLocalVideoListener(this.rtc).onFirstVideoFrame(VloudRTC2.getLocalUser(this.rtc).userId, BRTCVideoViewManager.VideoRenderType.BIG.ordinal(), width, height));
    }
}
