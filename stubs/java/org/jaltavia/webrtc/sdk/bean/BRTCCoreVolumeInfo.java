// Stand-in for the RTC core's per-user voice volume (the native engine that reports it is not in
// the tree): who spoke and how loud (0-100).
package org.jaltavia.webrtc.sdk.bean;

public class BRTCCoreVolumeInfo {
    private final String userId;
    private final int volume;

    public BRTCCoreVolumeInfo(String userId, int volume) {
        this.userId = userId;
        this.volume = volume;
    }

    public String getUserId() {
        return userId;
    }

    public int getVolume() {
        return volume;
    }
}
