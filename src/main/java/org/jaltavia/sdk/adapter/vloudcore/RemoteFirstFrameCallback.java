/*
 * Passes the first frame size of one remote user's stream to the remote video listener, running
 * the call through VloudRTC2's task runner for remote frames.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

class RemoteFirstFrameCallback implements RenderCallback {
    public final VloudRTC2 rtc;
    public final String userId;
    /**
     * Given unchanged to onFirstVideoFrame as its stream type argument.
     */
    public final int streamType;

    public RemoteFirstFrameCallback(VloudRTC2 rtc, String userId, int streamType) {
        this.rtc = rtc;
        this.userId = userId;
        this.streamType = streamType;
    }

    @Override
    public void onFrameSize(int width, int height, BRTCAdaptCanvas canvas) {
        VloudRTC2.runRemoteFrameTask(this.rtc, () -> VloudRTC2.getRemoteVideoListener(this.rtc).onFirstVideoFrame(this.userId, this.streamType, width, height));
    }
}
