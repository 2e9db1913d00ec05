package com.bytedance.bae.router.device;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.bytedance.bae.base.BaeLogging;
import com.bytedance.bae.base.ContextUtils;
import com.bytedance.bae.router.IAudioRouterCallback;

import java.lang.ref.WeakReference;

/**
 * {@link IAudioRouteDevice} is a base class that can control a specific audio device.
 *
 */
public abstract class IAudioRouteDevice {
    /**
     * RoutingDeviceType, which lists the audio route devices that can accept audio data.
     */
    public @interface RoutingDeviceType {
        /**
         * route section definitions: earpiece
         */
        int BUILT_IN_EARPIECE = 0x0001;
        /**
         * route section: speaker
         */
        int BUILT_IN_SPEAKER = 0x0002;
        /**
         * route section: wired headset
         */
        int HEADSET = 0x0004;
        /**
         * route section: blue tooth headset
         */
        int BLUETOOTH_HEADSET = 0x0008;
        /**
         * route section: usb headset
         */
        int USB_HEADSET = 0x0010;
    }

    /**
     * Log tag shared by all device classes.
     */
    private static final String TAG = "IAudioRouterDevice";
    /**
     * Set to null by release(); subclasses must allow for that.
     */
    protected IAudioRouterCallback mCallback;

    /**
     * IAudioRouteDevice
     *
     * @param callback callback object
     */
    public IAudioRouteDevice(IAudioRouterCallback callback) {
        mCallback = callback;
    }

    /**
     *
     * @return AudioManager object
     */
    public static AudioManager getAudioManager() {
        Context ctx = getContext();
        if (ctx != null) {
            AudioManager am = (AudioManager) ctx.getSystemService(android.content.Context.AUDIO_SERVICE);
            if (am != null) {
                return am;
            } else {
                BaeLogging.e(TAG, "getAudioManager failed. return null.");
                return null;
            }
        } else {
            BaeLogging.e(TAG, "getAudioManager failed. reason: Context is null obj. return null");
            return null;
        }
    }

    /**
     *
     * @return Context object
     */
    public static Context getContext() {
        // The weak reference gets the context directly from ContextUtils, so both get() calls
        // return the same object.
        WeakReference<Context> weak_ref =
                new WeakReference<Context>(ContextUtils.getApplicationContext());
        if (weak_ref.get() != null) {
            return weak_ref.get();
        } else {
            BaeLogging.e(TAG, "getContext failed. return null.");
            return null;
        }
    }

    /**
     * Turns an AudioManager mode into a label for logs; any other value becomes "MODE_INVALID".
     */
    public static String modeToString(int mode) {
        String mode_str;
        switch (mode) {
            case AudioManager.MODE_NORMAL:
                mode_str = "MODE_NORMAL";
                break;

            case AudioManager.MODE_IN_COMMUNICATION:
                mode_str = "MODE_IN_COMMUNICATION";
                break;

            case AudioManager.MODE_IN_CALL:
                mode_str = "MODE_IN_CALL";
                break;

            case AudioManager.MODE_RINGTONE:
                mode_str = "MODE_RINGTONE";
                break;

            default:
                mode_str = "MODE_INVALID";
        }
        return mode_str;
    }

    /**
     * To get main name of the device
     *
     * @return the name of this device
     */
    public abstract String getDeviceName();

    /**
     * release resources
     */
    public void release() {
        if (null != mCallback) {
            mCallback = null;
        }
    }

    /**
     * Active the device
     */
    public abstract void activeDevice();

    /**
     * Find the device
     *
     * @param device_type like AudioDeviceInfo.TYPE_USB_HEADSET
     *
     * @return AudioDeviceInfo
     */
    public AudioDeviceInfo searchConnectedDevice(int device_type) {
        AudioDeviceInfo device = null;
        final AudioManager audio_manager = getAudioManager();
        if (null == audio_manager) {
            return null;
        }

        AudioDeviceInfo[] devices =
                audio_manager.getDevices(AudioManager.GET_DEVICES_ALL);
        for (AudioDeviceInfo device_item : devices) {
            if (device_type == device_item.getType()) {
                device = device_item;
                break;
            }
        }
        return device;
    }
}
