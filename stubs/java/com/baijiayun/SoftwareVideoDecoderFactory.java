// Stand-in for the live-class SDK's WebRTC software video decoder factory (native codecs not on this
// machine).
package com.baijiayun;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
}
