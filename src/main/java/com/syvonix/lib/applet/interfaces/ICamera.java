package com.syvonix.lib.applet.interfaces;

import android.content.Context;
import android.view.View;

import com.syvonix.lib.applet.model.CameraParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import java.util.Map;

/**
 * A camera view the app plugs in (its class is registered under "camera"): builds the preview,
 * takes new parameters, and hands out the handler the page's tasks run on.
 */
public interface ICamera {

    View onCreateCamera(Context context, CameraParams params, ShowNativeViewParams showNativeViewParams,
                        Callback callback);

    /** params is null when the update brought no camera parameters. */
    void onUpdateCamera(Context context, CameraParams params, ShowNativeViewParams showNativeViewParams, View view);

    EventHandler onCreateEventHandler(Context context, String nativeViewId, View view);

    void onDestroyCamera(Context context, String nativeViewId, View view);

    /** Events of the camera. */
    interface Callback {
        void onInitDone(Map<String, Object> params);

        void onScanCode(Map<String, Object> params);

        void onStop();

        void onError();
    }

    /** The page's tasks on the camera. */
    interface EventHandler {
        void takeCameraPhoto(Map<String, Object> data, INativeView.ICallback callback);

        void startCameraRecord(Map<String, Object> data, INativeView.ICallback callback);

        void stopCameraRecord(Map<String, Object> data, INativeView.ICallback callback);

        void setCameraZoom(Map<String, Object> data, INativeView.ICallback callback);

        void cameraFrameListenerStart(Map<String, Object> data, INativeView.ICallback callback);

        void cameraFrameListenerStop(Map<String, Object> data, INativeView.ICallback callback);
    }
}
