// Stand-in for the live-class SDK's WebRTC capturer observer (not in the tree): what a capturer tells
// its video source.
package com.baijiayun;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);

    void onFrameCaptured(VideoFrame frame, boolean adapted);
}
