// Stand-in for the RTC SDK's frame processor contract (the SDK's own interface is not in the tree):
// a step a captured frame passes through before it is sent.
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

public interface VloudVideoProcessor {
    void start();

    void stop();

    void onCapturerStarted(boolean isScreencast);

    void onCapturerStopped();

    VideoFrame processorVideoFrame(VideoFrame frame);
}
