/*
 * Fans every audio frame event out to a list of registered callbacks, calling them in the order
 * they were added and passing each the same frame object.
 */
package org.jaltavia.webrtc.sdk;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrame;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrameCallback;

class BRTCCoreDefaultAudioFrameCallback implements BRTCCoreAudioFrameCallback {
    /**
     * A plain ArrayList with no locking: adding or removing a callback while a dispatch loop runs
     * over it can make the loop throw ConcurrentModificationException.
     */
    public final List<BRTCCoreAudioFrameCallback> callbacks = new ArrayList<>();

    public BRTCCoreDefaultAudioFrameCallback() {
    }

    public void addCallback(BRTCCoreAudioFrameCallback callback) {
        // Duplicates are kept, so a callback added twice is called twice per event.
        this.callbacks.add(callback);
    }

    public void removeCallback(BRTCCoreAudioFrameCallback callback) {
        // Removes only the first matching entry, compared with equals; removing an absent callback
        // does nothing.
        this.callbacks.remove(callback);
    }

    @Override
    public void onCapturedRawAudioFrame(BRTCCoreAudioFrame audioFrame) {
        // With no callbacks registered the frame is simply dropped.
        for (BRTCCoreAudioFrameCallback fcallback : this.callbacks) {
            fcallback.onCapturedRawAudioFrame(audioFrame);
        }
    }

    @Override
    public void onLocalProcessedAudioFrame(BRTCCoreAudioFrame audioFrame) {
        for (BRTCCoreAudioFrameCallback callback : this.callbacks) {
            callback.onLocalProcessedAudioFrame(audioFrame);
        }
    }

    @Override
    public void onPlayAudioFrame(BRTCCoreAudioFrame audioFrame, String userId) {
        for (BRTCCoreAudioFrameCallback callback : this.callbacks) {
            callback.onPlayAudioFrame(audioFrame, userId);
        }
    }

    @Override
    public void onMixedPlayAudioFrame(BRTCCoreAudioFrame audioFrame) {
        for (BRTCCoreAudioFrameCallback fcallback : this.callbacks) {
            fcallback.onMixedPlayAudioFrame(audioFrame);
        }
    }

    @Override
    public void onCustomAudioRenderingFrame(BRTCCoreAudioFrame audioFrame) {
        for (BRTCCoreAudioFrameCallback callback : this.callbacks) {
            callback.onCustomAudioRenderingFrame(audioFrame);
        }
    }
}
