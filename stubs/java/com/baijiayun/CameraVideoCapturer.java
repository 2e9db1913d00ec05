// Stand-in for the live-class SDK's WebRTC camera capturer contract (not in the tree): the camera
// events, the switch answers and the camera controls its wrapper calls.
package com.baijiayun;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();

        void onCameraOpened(String cameraName);
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(String cameraName, boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler handler);

    void switchCamera(CameraSwitchHandler handler, String cameraName);

    void setForceOrientation(int orientation);

    boolean isCameraTorchSupported();

    boolean enableTorch(boolean enable);

    float getCameraZoomMaxRatio();

    void setZoom(int value);

    boolean isCameraZoomSupported();

    boolean isAutoFocusEnable();

    int enableCameraAutoFocus(boolean enable);

    int setCameraFocusPosition(int x, int y);
}
