// Stand-in for the RTC core's render statistics listener (the native core that reports them is not
// on this machine): one named figure of a stream's rendering at a time.
package org.jaltavia.webrtc.sdk.bean;

public interface BRTCCoreVideoRenderStatsListener {
    void onStatsUpdate(String statName, int streamIndex, String value);
}
