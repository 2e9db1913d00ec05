// Stand-in for the live-class SDK's WebRTC Camera1 list (native camera pipeline not on this machine):
// the device's cameras as the old camera API reports them.
package com.baijiayun;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class Camera1Enumerator implements CameraEnumerator {
    public final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        // This stub names each camera by its bare index, which facing() parses back. WebRTC's
        // Camera1Enumerator gives longer names that also carry the facing and orientation.
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(i);
        return names;
    }

    private int facing(String name) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(name), info);
        return info.facing;
    }

    @Override public boolean isFrontFacing(String name) { return facing(name) == Camera.CameraInfo.CAMERA_FACING_FRONT; }

    @Override public boolean isBackFacing(String name) { return facing(name) == Camera.CameraInfo.CAMERA_FACING_BACK; }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String name) {
        // This stub always gives an empty list; WebRTC lists each camera's sizes and frame-rate
        // ranges.
        return new ArrayList<>();
    }

    @Override
    public CameraVideoCapturer createCapturer(String name, CameraVideoCapturer.CameraEventsHandler events) {
        return new CameraCapturer(name, events, this);
    }
}
