// Stand-in for the live-class SDK's WebRTC video encoder factory (native codecs not on this machine).
package com.baijiayun;

public interface VideoEncoderFactory {
}
