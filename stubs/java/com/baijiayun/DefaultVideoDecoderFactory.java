// Stand-in for the live-class SDK's WebRTC hardware-first video decoder factory (native codecs not on
// this machine): the settings it was made with and the size limit of each hardware decoder.
package com.baijiayun;

import java.util.HashMap;
import java.util.Map;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public final EglBase.Context eglContext;
    public final int maxPixels;
    public final Map<String, Integer> hardwareDecoderLimits = new HashMap<>();

    public DefaultVideoDecoderFactory(EglBase.Context eglContext, int maxPixels) {
        this.eglContext = eglContext;
        this.maxPixels = maxPixels;
    }

    public void setMaxHardwareDecoderLimit(String decoderName, int maxSize) {
        hardwareDecoderLimits.put(decoderName, maxSize);
    }
}
