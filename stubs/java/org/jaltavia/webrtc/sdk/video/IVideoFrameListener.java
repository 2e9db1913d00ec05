// Stand-in for the RTC SDK's local frame listener contract (the SDK's own interface is not in the
// tree): told when capture starts and stops, and given each captured frame to process.
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

public interface IVideoFrameListener {
    void onCapturerStarted(boolean isSuccess);

    void onCapturerStopped();

    VideoFrame onProcessVideoFrame(VideoFrame videoFrame);
}
