package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

/**
 * Remote counterpart of the local first-frame callback; the user id and stream type are captured
 * at construction.
 */
class RemoteFirstFrameCallback implements RenderCallback {
    public final VloudRTC2 this$0;
    public final String val$roomListener;
    public final int val$type;

    public RemoteFirstFrameCallback(VloudRTC2 vloudRTC2, String str, int i) {
        this.this$0 = vloudRTC2;
        this.val$roomListener = str;
        this.val$type = i;
    }

    @Override
    public void onFrameSize(int width, int height, BRTCAdaptCanvas mView1) {
        // The field named val$roomListener holds the string passed as the first onFirstVideoFrame
        // argument.
        VloudRTC2.runRemoteFrameTask(this.this$0, () -> VloudRTC2.getRemoteVideoListener(this.this$0).onFirstVideoFrame(this.val$roomListener, this.val$type, width, height));
    }
}
