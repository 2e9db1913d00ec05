// Stand-in for the live-class SDK's WebRTC built-in audio codec factory maker (native codecs not on
// this machine): there is no native factory to make, so its pointer is 0.
package com.baijiayun;

public class BuiltinAudioEncoderFactoryFactory implements AudioEncoderFactoryFactory {
    @Override
    public long createNativeAudioEncoderFactory() {
        return 0;
    }
}
