// Stand-in for the live-class SDK's WebRTC audio codec factory maker (native codecs not on this
// machine).
package com.baijiayun;

public interface AudioDecoderFactoryFactory {
    long createNativeAudioDecoderFactory();
}
