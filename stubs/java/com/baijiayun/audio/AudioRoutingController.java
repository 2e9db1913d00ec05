// Stand-in for the live-class SDK's WebRTC audio routing (native audio layer not on this machine):
// the routes sound can take.
package com.baijiayun.audio;

public class AudioRoutingController {
    public enum AudioRoute { Speakerphone, Earpiece, WiredHeadset, Bluetooth }
}
