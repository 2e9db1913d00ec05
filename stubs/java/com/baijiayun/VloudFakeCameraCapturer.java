// Stand-in for the live-class SDK's placeholder camera (used when camera permission is missing):
// starts and stops by state with no camera and no frames, and has no camera controls.
package com.baijiayun;

import android.content.Context;

/**
 * Tracks capture by a flag alone: start reports success to the observer, stop reports only after a
 * start, switches report an error, and torch, zoom and focus do nothing.
 */
public class VloudFakeCameraCapturer implements CameraVideoCapturer {
    private CapturerObserver observer;
    private boolean capturing;

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver capturerObserver) {
        observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
        if (observer != null) observer.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        if (observer != null) observer.onCapturerStopped();
    }

    @Override public void dispose() { stopCapture(); }

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        if (handler != null) handler.onCameraSwitchError("No camera.");
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler, String cameraName) {
        switchCamera(handler);
    }

    @Override public void setForceOrientation(int orientation) { }
    @Override public boolean isCameraTorchSupported() { return false; }
    @Override public boolean enableTorch(boolean enable) { return false; }
    @Override public float getCameraZoomMaxRatio() { return 0f; }
    @Override public void setZoom(int value) { }
    @Override public boolean isCameraZoomSupported() { return false; }
    @Override public boolean isAutoFocusEnable() { return false; }
    @Override public int enableCameraAutoFocus(boolean enable) { return -1; }
    @Override public int setCameraFocusPosition(int x, int y) { return -1; }
}
