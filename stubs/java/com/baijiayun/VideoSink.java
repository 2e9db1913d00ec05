// Stand-in for the live-class SDK's media engine video sink (its WebRTC video layer is not in the
// tree): a receiver of video frames, which says whether it shows the local preview.
package com.baijiayun;

public interface VideoSink {
    void onFrame(VideoFrame frame);

    boolean isPreview();
}
