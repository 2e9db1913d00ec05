// Stand-in for the live-class SDK's WebRTC screen capturer (native capture pipeline not on this
// machine): the share's format and whether its stream is on, started and stopped by state; no
// frames are captured.
package com.baijiayun;

import android.content.Context;

public class ScreenCapturerAndroid implements VideoCapturer, VirtualDisplayHelper.VirtualDisplayCallback {
    private CapturerObserver observer;
    private boolean capturing;
    public int width, height, framerate;
    public boolean streamEnabled = true;

    public void setCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver capturerObserver) {
        observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        setCaptureFormat(width, height, framerate);
        capturing = true;
        if (observer != null) observer.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        if (observer != null) observer.onCapturerStopped();
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    public void enableScreenStream(boolean enable) {
        streamEnabled = enable;
    }
}
