/*
 * Holds one object for each of five device kinds and activates one of them per routing request,
 * all built with the same callback the constructor receives. setAudioRouting first runs check(),
 * which reports a missing Context or AudioManager through the callback and returns that same
 * negative code. On success it activates the chosen device and records the routing in
 * mCurrentRouting, which the name getters then use to pick the device to ask. getSessionInfo
 * builds a one-line text snapshot of AudioManager state and permissions. release() releases and
 * nulls every device and drops the callback, and nothing in the class recreates them.
 */
package com.bytedance.bae.router.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import androidx.core.content.ContextCompat;

import com.bytedance.bae.base.BaeLogging;
import com.bytedance.bae.router.IAudioRouterCallback;
import com.bytedance.bae.router.device.impl.BluetoothHeadsetScoDevice;
import com.bytedance.bae.router.device.impl.BuiltInEarpieceDevice;
import com.bytedance.bae.router.device.impl.BuiltInSpeakerDevice;
import com.bytedance.bae.router.device.impl.UsbHeadsetDevice;
import com.bytedance.bae.router.device.impl.WiredHeadsetDevice;

/**
 * The manager for operations about Audio devices.
 *
 */
public class AudioRouteDeviceManager {
    private static final String TAG = "AudioRouteDeviceManager";

    // device
    private BluetoothHeadsetScoDevice mBluetoothHeadsetScoDevice;
    private BuiltInEarpieceDevice mBuiltInEarpieceDevice;
    private BuiltInSpeakerDevice mBuiltInSpeakerDevice;
    private UsbHeadsetDevice mUsbHeadsetDevice;
    private WiredHeadsetDevice mWiredHeadsetDevice;

    private IAudioRouterCallback mCallback;
    /**
     * Starts at 0, which matches no RoutingDeviceType, so until a routing request succeeds both
     * name getters return an empty string; it changes only after a valid routing has been handled.
     */
    @IAudioRouteDevice.RoutingDeviceType
    private int mCurrentRouting;

    /**
     * AudioRouteDeviceManager
     *
     * @param callback the callback that can callback audio statues.
     */
    public AudioRouteDeviceManager(IAudioRouterCallback callback) {
        mCallback = callback;
        // Devices get the caller's callback directly, not this manager, so their events skip the
        // manager and reach the caller unchanged.
        mBluetoothHeadsetScoDevice = new BluetoothHeadsetScoDevice(callback);
        mBuiltInEarpieceDevice = new BuiltInEarpieceDevice(callback);
        mBuiltInSpeakerDevice = new BuiltInSpeakerDevice(callback);
        mWiredHeadsetDevice = new WiredHeadsetDevice(callback);
        mUsbHeadsetDevice = new UsbHeadsetDevice(callback);
    }

    @SuppressLint("WrongConstant")
    private int check() {
        if (null == IAudioRouteDevice.getContext()) {
            mCallback.onError(IAudioRouterCallback.RouteCallbackErrorCode.CONTEXT_IS_NULL, null);
            return IAudioRouterCallback.RouteCallbackErrorCode.CONTEXT_IS_NULL;
        }
        if (null == IAudioRouteDevice.getAudioManager()) {
            mCallback.onError(IAudioRouterCallback.RouteCallbackErrorCode.AUDIO_MANAGER_IS_NULL, null);
            return IAudioRouterCallback.RouteCallbackErrorCode.AUDIO_MANAGER_IS_NULL;
        }
        return 0;
    }

    public String getCaptureDeviceName() {
        IAudioRouteDevice main_device = null;
        // Maps the last accepted routing to the device object that owns it; the device computes
        // its own name.
        switch (mCurrentRouting) {
            case IAudioRouteDevice.RoutingDeviceType.BUILT_IN_EARPIECE:
                main_device = mBuiltInEarpieceDevice;
                break;
            case IAudioRouteDevice.RoutingDeviceType.BUILT_IN_SPEAKER:
                main_device = mBuiltInSpeakerDevice;
                break;
            case IAudioRouteDevice.RoutingDeviceType.HEADSET:
                main_device = mWiredHeadsetDevice;
                break;
            case IAudioRouteDevice.RoutingDeviceType.BLUETOOTH_HEADSET:
                main_device = mBluetoothHeadsetScoDevice;
                break;
            case IAudioRouteDevice.RoutingDeviceType.USB_HEADSET:
                main_device = mUsbHeadsetDevice;
                break;
            default:
                // Covers the initial 0 and any other value that never passed setAudioRouting.
                return "";
        }
        return main_device.getDeviceName();
    }

    public String getRenderDeviceName() {
        // The same device serves capture and render for a given routing, so the render name is the
        // capture name.
        return getCaptureDeviceName();
    }

    public String getSessionInfo() {
        // On failure the callback has already received the error code; callers only get this fixed
        // text.
        if (0 != check()) {
            return "get failed.";
        }
        final AudioManager am = IAudioRouteDevice.getAudioManager();
        final Context context = IAudioRouteDevice.getContext();
        // Microphone presence comes from the package manager's feature list, and the permission
        // check uses ContextCompat so it works on every API level the library supports.
        final boolean has_mic =
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        final boolean permission_ok =
                (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED);

        StringBuilder info = new StringBuilder();
        // Produces one line of key:value pairs, for example "{ Audio State:
        // audio_mode:MODE_NORMAL, has_mic:true, mic_muted:false, ... permission:true }", with the
        // mode mapped through modeToString.
        info.append("{ ")
                .append("Audio State: ")
                .append("audio_mode:")
                .append(IAudioRouteDevice.modeToString(am.getMode()))
                .append(", ")
                .append("has_mic:")
                .append(has_mic)
                .append(", ")
                .append("mic_muted:")
                .append(am.isMicrophoneMute())
                .append(", ")
                .append("music_active:")
                .append(am.isMusicActive())
                .append(", ")
                .append("speakerphone:")
                .append(am.isSpeakerphoneOn())
                .append(", ")
                .append("headset:")
                .append(am.isWiredHeadsetOn())
                .append(", ")
                .append("bt_sco:")
                .append(am.isBluetoothScoOn())
                .append(", ")
                .append("music_active:")
                .append(am.isMusicActive())
                .append(", ")
                .append("permission:")
                .append(permission_ok)
                .append(" }");

        return info.toString();
    }

    /**
     * Each device is released once and set to null; the null checks make a repeated call do
     * nothing beyond returning 0.
     */
    public int release() {
        if (null != mBluetoothHeadsetScoDevice) {
            mBluetoothHeadsetScoDevice.release();
            mBluetoothHeadsetScoDevice = null;
        }
        if (null != mUsbHeadsetDevice) {
            mUsbHeadsetDevice.release();
            mUsbHeadsetDevice = null;
        }
        if (null != mWiredHeadsetDevice) {
            mWiredHeadsetDevice.release();
            mWiredHeadsetDevice = null;
        }
        if (null != mBuiltInSpeakerDevice) {
            mBuiltInSpeakerDevice.release();
            mBuiltInSpeakerDevice = null;
        }
        if (null != mBuiltInEarpieceDevice) {
            mBuiltInEarpieceDevice.release();
            mBuiltInEarpieceDevice = null;
        }
        if (null != mCallback) {
            mCallback = null;
        }
        return 0;
    }

    /**
     * Activates the device for the given routing.
     * For the Bluetooth headset in media mode, the device is not activated; a running SCO connection is stopped instead.
     *
     * @param routing       the routing device type
     * @param is_media_mode whether the output is in media mode
     * @return 0 on success, otherwise an error code
     */
    @SuppressLint({"SwitchIntDef", "WrongConstant"})
    public int setAudioRouting(@IAudioRouteDevice.RoutingDeviceType int routing, boolean is_media_mode) {
        // Returns before any device is touched, so a failed check leaves mCurrentRouting
        // unchanged.
        int err = check();

        if (0 != err) {
            return err;
        }

        final AudioManager am = IAudioRouteDevice.getAudioManager();
        if (am == null) {
            BaeLogging.e(TAG, "setAudioRouting failed. AudioManager is null");
            return -1;
        }

        BaeLogging.w(TAG, "setAudioRouting, routing: " + routing
                + ", system mode: " + IAudioRouteDevice.modeToString(am.getMode())
                + ", is_media_mode: " + is_media_mode);

        // Each valid case activates exactly one device; the devices' own activeDevice
        // implementations do the actual AudioManager work.
        switch (routing) {
            case IAudioRouteDevice.RoutingDeviceType.BUILT_IN_EARPIECE: {
                mBuiltInEarpieceDevice.activeDevice();
                break;
            }
            case IAudioRouteDevice.RoutingDeviceType.BUILT_IN_SPEAKER: {
                mBuiltInSpeakerDevice.activeDevice();
                break;
            }
            case IAudioRouteDevice.RoutingDeviceType.HEADSET: {
                mWiredHeadsetDevice.activeDevice();
                break;
            }
            case IAudioRouteDevice.RoutingDeviceType.BLUETOOTH_HEADSET: {
                // In media mode no SCO link is opened; an existing one is stopped and the SCO flag
                // cleared, yet the routing is still recorded as BLUETOOTH_HEADSET, so the name
                // getters then ask the Bluetooth device.
                if (is_media_mode) {
                    if (am.isBluetoothScoOn()) {
                        BaeLogging.w(TAG, "stopBluetoothSco because is_media_mode: true");
                        am.stopBluetoothSco();
                        am.setBluetoothScoOn(false);
                    }
                } else {
                    mBluetoothHeadsetScoDevice.activeDevice();
                }
                break;
            }
            case IAudioRouteDevice.RoutingDeviceType.USB_HEADSET: {
                mUsbHeadsetDevice.activeDevice();
                break;
            }
            // An unknown value such as 0x0003 reports onError(-7, "setAudioRouting: 3") and
            // returns -7 without recording the routing.
            default: {
                mCallback.onError(IAudioRouterCallback.RouteCallbackErrorCode.INVALID_PARAMETERS,
                        "setAudioRouting: " + routing);
                return IAudioRouterCallback.RouteCallbackErrorCode.INVALID_PARAMETERS;
            }
        }
        // Reached only after a valid case; activeDevice returns nothing, so the routing is
        // recorded whatever the device then does.
        mCurrentRouting = routing;
        BaeLogging.w(TAG, "setAudioRouting, success.");
        return 0;
    }
}
