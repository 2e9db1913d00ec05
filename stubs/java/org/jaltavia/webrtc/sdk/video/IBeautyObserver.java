// Stand-in for the RTC core's beauty-filter observer (not in the tree): told the filter's new
// smoothing and whitening levels (0-1) and whether it is on.
package org.jaltavia.webrtc.sdk.video;

public interface IBeautyObserver {
    void onBeautyLevelUpdated(float level);

    void onWhitenessLevelupdated(float level);

    void onEnabled(boolean enabled);
}
