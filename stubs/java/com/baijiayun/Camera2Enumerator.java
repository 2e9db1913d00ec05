// Stand-in for the live-class SDK's WebRTC Camera2 list (native camera pipeline not on this
// machine): the device's cameras as the camera2 service reports them.
package com.baijiayun;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.List;

public class Camera2Enumerator implements CameraEnumerator {
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /** Whether the camera2 service lists any camera. */
    public static boolean isSupported(Context context) {
        // This stub accepts any listed camera, whereas WebRTC returns false when any camera
        // reports the legacy hardware level.
        return new Camera2Enumerator(context).getDeviceNames().length > 0;
    }

    @Override
    public String[] getDeviceNames() {
        try {
            return cameraManager == null ? new String[0] : cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    private Integer facing(String name) {
        try {
            return cameraManager.getCameraCharacteristics(name).get(CameraCharacteristics.LENS_FACING);
        } catch (CameraAccessException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean isFrontFacing(String name) {
        Integer f = facing(name);
        return f != null && f == CameraCharacteristics.LENS_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String name) {
        Integer f = facing(name);
        return f != null && f == CameraCharacteristics.LENS_FACING_BACK;
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String name) {
        // This stub always gives an empty list; WebRTC reads the sizes and frame rates from the
        // camera's characteristics.
        return new ArrayList<>();
    }

    @Override
    public CameraVideoCapturer createCapturer(String name, CameraVideoCapturer.CameraEventsHandler events) {
        return new CameraCapturer(name, events, this);
    }
}
