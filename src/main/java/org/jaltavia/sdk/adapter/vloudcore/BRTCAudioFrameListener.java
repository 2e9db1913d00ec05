/*
 * Passes raw audio frames from the core engine to the SDK's public audio-frame listener. Each
 * callback that is handled turns the core frame into a BRTCDef.BRTCAudioFrame and hands it on, but
 * only if a listener has been set. Captured, locally processed and custom-rendering frames are
 * forwarded, while per-user play frames and mixed play frames are dropped. With no listener set,
 * frames are discarded before any conversion or copy is made.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrame;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrameCallback;

public class BRTCAudioFrameListener implements BRTCCoreAudioFrameCallback {
    public BRTCListener.BRTCAudioFrameListener listener;

    /**
     * Copies exactly getLength() bytes into a new array, so the SDK frame never shares the core
     * buffer; a length of 1920 copies the first 1920 bytes even if the backing array is larger.
     * arraycopy throws if the audio data is shorter than the length.
     */
    public final BRTCDef.BRTCAudioFrame toSdkFrame(BRTCCoreAudioFrame brtcCoreFrame) {
        BRTCDef.BRTCAudioFrame sdkFrame = new BRTCDef.BRTCAudioFrame();
        byte[] data = new byte[brtcCoreFrame.getLength()];
        System.arraycopy(brtcCoreFrame.getAudioData(), 0, data, 0, brtcCoreFrame.getLength());

        sdkFrame.data = data;
        sdkFrame.sampleRate = brtcCoreFrame.getSampleRate();
        sdkFrame.channel = brtcCoreFrame.getChannel();
        sdkFrame.timestamp = brtcCoreFrame.getTimestamp();
        return sdkFrame;
    }

    @Override
    public void onCapturedRawAudioFrame(BRTCCoreAudioFrame brtcAudioFrame) {
        // The null check comes before toSdkFrame, so no buffer is copied when nobody is listening.
        if (null != listener) {
            listener.onCapturedRawAudioFrame(toSdkFrame(brtcAudioFrame));
        }
    }

    @Override
    public void onLocalProcessedAudioFrame(BRTCCoreAudioFrame brtcAudioFrame) {
        if (null != listener) {
            listener.onLocalProcessedAudioFrame(toSdkFrame(brtcAudioFrame));
        }
    }

    @Override
    public void onPlayAudioFrame(BRTCCoreAudioFrame brtcAudioFrame, String s) {
        // not support
    }

    @Override
    public void onMixedPlayAudioFrame(BRTCCoreAudioFrame brtcAudioFrame) {
        // not support
    }

    @Override
    public void onCustomAudioRenderingFrame(BRTCCoreAudioFrame brtcAudioFrame) {
        if (null != listener) {
            listener.onCustomAudioRenderingFrame(toSdkFrame(brtcAudioFrame));
        }
    }


    public BRTCListener.BRTCAudioFrameListener getListener() {
        return listener;
    }

    public void setListener(BRTCListener.BRTCAudioFrameListener listener) {
        this.listener = listener;
    }

}
