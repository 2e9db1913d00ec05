/*
 * Bridges a native object, held as a long handle, to an AudioRouteDeviceManager that the
 * constructor builds with this controller as its callback. Device events reported through the
 * IAudioRouterCallback methods are logged and, while the handle is nonzero, passed to the matching
 * native method together with the handle. Name queries, session info and routing requests are
 * delegated to the manager. release() zeroes the handle before tearing the manager down, so events
 * arriving afterwards are only logged, and a second release just logs and returns 0.
 */
package com.bytedance.bae.router;

import com.bytedance.bae.base.BaeLogging;
import com.bytedance.bae.router.device.AudioRouteDeviceManager;

/**
 * AudioRouteController that forwards audio-routing requests and events between native code and the audio devices.
 *
 */
public class AudioRouteController implements IAudioRouterCallback {
    private static final String TAG = "AudioRouteController";

    /**
     * Opaque handle to the native counterpart; zero means not set or already released, and every
     * forwarding method checks it before calling native code.
     */
    private long mNativeAudioRouteControllerPtr;
    private AudioRouteDeviceManager mAudioRouteDeviceManager;

    public AudioRouteController(long newNativeAudioRouteControllerPtr) {
        mNativeAudioRouteControllerPtr = newNativeAudioRouteControllerPtr;
        // Passing this makes every device object the manager creates report its events back into
        // this controller.
        mAudioRouteDeviceManager = new AudioRouteDeviceManager(this);
    }

    private String getCaptureDeviceName() {
        return mAudioRouteDeviceManager.getCaptureDeviceName();
    }

    private String getRenderDeviceName() {
        return mAudioRouteDeviceManager.getRenderDeviceName();
    }

    private String getSessionInfo() {
        return mAudioRouteDeviceManager.getSessionInfo();
    }

    /**
     * Clearing the handle before releasing the manager means any callback from then on, including
     * one raised during the manager's teardown, is logged but never forwarded to native code.
     */
    private int release() {
        if (mNativeAudioRouteControllerPtr != 0) {
            mNativeAudioRouteControllerPtr = 0;
            BaeLogging.d(TAG, "release(Java)");
            int result = mAudioRouteDeviceManager.release();
            mAudioRouteDeviceManager = null;
            BaeLogging.d(TAG, "release(Java) finished");
            // Returns the manager's release result, which is 0 in the manager's shown code.
            return result;
        } else {
            BaeLogging.d(TAG, "already released.");
            return 0;
        }
    }

    /**
     * routing is a RoutingDeviceType value; the result is 0 when the device was activated,
     * otherwise the negative error code the manager also reported through onError.
     */
    private int setAudioRouting(int routing, boolean is_media_mode) {
        return mAudioRouteDeviceManager.setAudioRouting(routing, is_media_mode);
    }

    @Override
    public void onBluetoothHeadsetOffline() {
        BaeLogging.d(TAG, "onBluetoothHeadsetOffline, nativePtr: " + mNativeAudioRouteControllerPtr);
        // Call native method
        if (mNativeAudioRouteControllerPtr != 0) {
            // The handle is passed back so the native side can tell which of its objects the event
            // belongs to.
            onBluetoothHeadsetOffline(mNativeAudioRouteControllerPtr);
        }
    }

    @Override
    public void onBluetoothHeadsetOnline() {
        BaeLogging.d(TAG, "onBluetoothHeadsetOnline, nativePtr: " + mNativeAudioRouteControllerPtr);
        // Call native method
        if (mNativeAudioRouteControllerPtr != 0) {
            onBluetoothHeadsetOnline(mNativeAudioRouteControllerPtr);
        }
    }

    @Override
    public void onBluetoothScoConnected() {
        BaeLogging.d(TAG, "onBluetoothScoConnected, nativePtr: " + mNativeAudioRouteControllerPtr);
        // Call native method
        if (mNativeAudioRouteControllerPtr != 0) {
            onBluetoothScoConnected(mNativeAudioRouteControllerPtr);
        }
    }

    @Override
    public void onBluetoothScoDisconnected() {
        BaeLogging.d(TAG, "onBluetoothScoDisconnected, nativePtr: " + mNativeAudioRouteControllerPtr);
        // Call native method
        if (mNativeAudioRouteControllerPtr != 0) {
            onBluetoothScoDisconnected(mNativeAudioRouteControllerPtr);
        }
    }


    /**
     * Errors are only logged, never forwarded to native code; with a null message only the code is
     * printed, for example code -3 logs "code: -3".
     */
    @Override
    public void onError(@RouteCallbackErrorCode int errorCode, String extMsg) {
        if (extMsg != null) {
            BaeLogging.e(TAG, String.format("code: %d, msg: %s", errorCode, extMsg));
        } else {
            BaeLogging.e(TAG, String.format("code: %d", errorCode));
        }
    }

    @Override
    public void onUsbHeadsetOffline() {
        BaeLogging.d(TAG, "onUsbHeadsetOffline, nativePtr: " + mNativeAudioRouteControllerPtr);
        // Call native method
        if (mNativeAudioRouteControllerPtr != 0) {
            onUsbHeadsetOffline(mNativeAudioRouteControllerPtr);
        }
    }

    @Override
    public void onUsbHeadsetOnline() {
        BaeLogging.d(TAG, "onUsbHeadsetOnline, nativePtr: " + mNativeAudioRouteControllerPtr);
        // Call native method
        if (mNativeAudioRouteControllerPtr != 0) {
            onUsbHeadsetOnline(mNativeAudioRouteControllerPtr);
        }
    }

    @Override
    public void onWiredHeadsetOffline() {
        BaeLogging.d(TAG, "onWiredHeadsetOffline, nativePtr: " + mNativeAudioRouteControllerPtr);
        // Call native method
        if (mNativeAudioRouteControllerPtr != 0) {
            // call native implement
            onWiredHeadsetOffline(mNativeAudioRouteControllerPtr);
        }
    }

    @Override
    public void onWiredHeadsetOnline() {
        BaeLogging.d(TAG, "onWiredHeadsetOnline, nativePtr: " + mNativeAudioRouteControllerPtr);
        // Call native method
        if (mNativeAudioRouteControllerPtr != 0) {
            // call native implement
            onWiredHeadsetOnline(mNativeAudioRouteControllerPtr);
        }
    }

    /**
     * Each native entry point receives the stored handle; the Java callers only reach them while
     * that handle is nonzero.
     */
    private native void onUsbHeadsetOnline(long nativePtr);

    private native void onUsbHeadsetOffline(long nativePtr);

    private native void onWiredHeadsetOnline(long nativePtr);

    private native void onWiredHeadsetOffline(long nativePtr);

    private native void onBluetoothHeadsetOnline(long nativePtr);

    private native void onBluetoothHeadsetOffline(long nativePtr);

    private native void onBluetoothScoConnected(long nativePtr);

    private native void onBluetoothScoDisconnected(long nativePtr);
}
