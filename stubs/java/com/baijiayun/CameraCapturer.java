// Stand-in for the live-class SDK's WebRTC camera capturer (native camera pipeline not on this
// machine): opens the named camera by state only, answers its events and switches through the
// enumerator's cameras, keeps the controls set; no frames are captured.
package com.baijiayun;

import android.content.Context;

/**
 * Opening, closing and the switch answers all run at once on the caller's thread, with
 * onCameraOpened and onCapturerStarted(true) straight after onCameraOpening and no frame ever
 * sent. The WebRTC capturer instead opens its camera on its capture thread, reports back later and
 * can report a failed start, which this one never does.
 */
public class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private final CameraEventsHandler events;
    private String cameraName;
    private CapturerObserver observer;
    private boolean capturing;
    public int width, height, framerate, forceOrientation, zoom;
    public boolean torch, autoFocus = true;

    public CameraCapturer(String cameraName, CameraEventsHandler events, CameraEnumerator enumerator) {
        this.cameraName = cameraName;
        this.events = events;
        this.enumerator = enumerator;
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver capturerObserver) {
        observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        if (events != null) events.onCameraOpening(cameraName);
        capturing = true;
        if (events != null) events.onCameraOpened(cameraName);
        if (observer != null) observer.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        if (observer != null) observer.onCapturerStopped();
        if (events != null) events.onCameraClosed();
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        String[] names = enumerator.getDeviceNames();
        if (names.length < 2) {
            if (handler != null) handler.onCameraSwitchError("No camera to switch to.");
            return;
        }
        int i = java.util.Arrays.asList(names).indexOf(cameraName);
        switchCamera(handler, names[(i + 1) % names.length]);
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler, String name) {
        if (!java.util.Arrays.asList(enumerator.getDeviceNames()).contains(name)) {
            if (handler != null) handler.onCameraSwitchError("Camera " + name + " does not exist.");
            return;
        }
        cameraName = name;
        if (handler != null) handler.onCameraSwitchDone(name, enumerator.isFrontFacing(name));
    }

    @Override public void setForceOrientation(int orientation) { forceOrientation = orientation; }

    @Override public boolean isCameraTorchSupported() { return enumerator.isBackFacing(cameraName); }

    @Override
    public boolean enableTorch(boolean enable) {
        if (!isCameraTorchSupported()) return false;
        torch = enable;
        return true;
    }

    @Override public float getCameraZoomMaxRatio() { return 1.0f; }

    @Override public void setZoom(int value) { zoom = value; }

    @Override public boolean isCameraZoomSupported() { return false; }

    @Override public boolean isAutoFocusEnable() { return autoFocus; }

    @Override
    public int enableCameraAutoFocus(boolean enable) {
        autoFocus = enable;
        return 0;
    }

    @Override public int setCameraFocusPosition(int x, int y) { return autoFocus ? 0 : -1; }
}
