// Stand-in for the media engine's render-view contract (part of the xcast engine, which can't be had
// here): what every video render view offers its owner.
package com.tencent.xcast;

public interface IRenderControl {
    /** Told when the size of the decoded picture changes. */
    interface VideoViewEvent {
        void onImageSizeChange(int width, int height);
    }

    void clearContent();

    VideoViewEvent getVideoViewEvent();

    void setVideoViewEvent(VideoViewEvent event);

    String getViewId();

    void setViewId(String viewId);

    void onDestroy();

    void onPause();

    void onResume();

    void setRotation(XCRootView.Rotation rotate);

    void setVideoViewBounds(int left, int top, int right, int bottom);

    void setVideoViewMirrored(boolean isMirrored);

    void setVideoViewScale(XCRootView.ScaleType scale);
}
