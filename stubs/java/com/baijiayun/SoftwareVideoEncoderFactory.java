// Stand-in for the live-class SDK's WebRTC software video encoder factory (native codecs not on this
// machine).
package com.baijiayun;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
}
