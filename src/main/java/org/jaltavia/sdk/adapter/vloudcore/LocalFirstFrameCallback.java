package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

/**
 * Forwards the first local frame size, always tagged as the BIG render type.
 */
class LocalFirstFrameCallback implements RenderCallback {
    public final VloudRTC2 this$0;

    public LocalFirstFrameCallback(VloudRTC2 vloudRTC2) {
        this.this$0 = vloudRTC2;
    }

    @Override
    public void onFrameSize(int width, int height, BRTCAdaptCanvas mView1) {
        // Posted through the local frame task runner instead of being called inline from the
        // render callback's thread.
        VloudRTC2.runLocalFrameTask(this.this$0, () -> VloudRTC2.getLocalVideoListener(this.this$0).onFirstVideoFrame(VloudRTC2.getLocalUser(this.this$0).userId, BRTCVideoViewManager.VideoRenderType.BIG.ordinal(), width, height));
    }
}
