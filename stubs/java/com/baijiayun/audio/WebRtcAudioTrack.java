// Stand-in for the live-class SDK's WebRTC audio track (native audio layer not on this machine): the
// usage attribute playback is tagged with, kept for the next track.
package com.baijiayun.audio;

public class WebRtcAudioTrack {
    public static volatile int usageAttribute;

    public static void setAudioTrackUsageAttribute(int usage) {
        usageAttribute = usage;
    }
}
