/*
 * Defines the shared behaviour of audio route devices that appear and disappear at runtime and are
 * tracked through system broadcasts. The constructor asks the subclass to supply a receiver and an
 * intent filter, then registers them with the context. Registration happens at most once until
 * unregistering or release clears the registered flag. The receiver holds a back-reference to its
 * device so that broadcast handling can update the current device, whose presence decides
 * devicePlugged and the reported name. setCurrentDevice tells subclasses whether an online event
 * is new, so repeated reports of the same device can be suppressed.
 */
package com.bytedance.bae.router.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bytedance.bae.base.BaeLogging;
import com.bytedance.bae.router.IAudioRouterCallback;

/**
 * Audio plug device like as wired-headset, bluetooth-headset.
 */
public abstract class IAudioRoutePlugDevice extends IAudioRouteDevice {
    private static final String TAG = "IAudioRoutePlugDevice";
    /**
     * Set by the subclass through setBroadcastReceiver during prepareForBroadcastReceiver. It is
     * null after release, which also keeps release from unregistering twice.
     */
    private PlugDeviceBroadcastReceiver mBroadcastReceiver;
    private IntentFilter mIntentFilter;
    private PlugDeviceInfo mCurrentDevice;
    /**
     * True between a successful context registration and the next unregisterReceiver or release;
     * it stops registerReceiver from registering the same receiver twice.
     */
    private boolean registered;

    public IAudioRoutePlugDevice(IAudioRouterCallback callback) {
        super(callback);
        registered = false;
        // Must run before registerReceiver, because this is where subclasses set the receiver and
        // filter. If either is still null, registration logs an error and does nothing.
        prepareForBroadcastReceiver();
        registerReceiver();
    }

    ////////////////////////////////////////////////// Broadcast Receiver

    /**
     * Register intent-filter and broadcast-receiver
     */
    public abstract void prepareForBroadcastReceiver();

    /**
     * Broadcast-receiver needs to get callback if data updated.
     */
    public abstract static class PlugDeviceBroadcastReceiver extends BroadcastReceiver {
        protected IAudioRoutePlugDevice audioRoutePlugDevice;

        public PlugDeviceBroadcastReceiver(IAudioRoutePlugDevice audioRoutePlugDevice) {
            this.audioRoutePlugDevice = audioRoutePlugDevice;
        }

        public void release() {
            // Dropping the back-reference lets onReceive in subclasses see that the device was
            // released and ignore broadcasts that arrive late.
            audioRoutePlugDevice = null;
        }

    }

    public abstract IntentFilter getIntentFilter();

    public BroadcastReceiver getBroadcastReceiver() {
        return mBroadcastReceiver;
    }

    public void setBroadcastReceiver(PlugDeviceBroadcastReceiver broadcastReceiver) {
        mBroadcastReceiver = broadcastReceiver;
    }

    /**
     * Caches the subclass filter. registerReceiver reads this cached copy rather than calling
     * getIntentFilter, so this must be called before registering.
     */
    public void setIntentFilter() {
        mIntentFilter = getIntentFilter();
    }

    /**
     * Operation setting for registered logic.
     */
    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void afterRegisterReceiver(Intent stickyIntent) {
        // Subclasses may inspect the sticky intent returned on registration.
    }

    public void registerReceiver() {
        if (isRegistered()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mBroadcastReceiver == null || mIntentFilter == null) {
            BaeLogging.e(TAG, "registerReceiver failed. mBroadcastReceiver: " +
                    mBroadcastReceiver + ", mIntentFilter: " + mIntentFilter);
            return;
        }
        // The returned intent is the current sticky broadcast matching the filter, or null if
        // there is none. It goes to afterRegisterReceiver so subclasses can learn state that was
        // set before registration.
        Intent stickyIntent = context.registerReceiver(mBroadcastReceiver, mIntentFilter);
        setRegistered(true);
        BaeLogging.d(TAG, "registerReceiver:" + getBroadcastReceiver());
        afterRegisterReceiver(stickyIntent);
    }

    public void unregisterReceiver() {
        try {
            Context context = getContext();
            BaeLogging.d(TAG, "unregisterReceiver:" + mBroadcastReceiver);
            context.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver.clearAbortBroadcast();
        } catch (Exception e) {
            BaeLogging.e(TAG, "unregisterReceiver crash." + e.getMessage());
        } finally {
            // Runs even when unregistering throws, for example for a receiver that was never
            // registered or a null context, so a later registerReceiver can always try again.
            setRegistered(false);
        }
    }

    ////////////////////////////////////////////////// Current Device

    /**
     * Get plug-device online or offline status.
     */
    public boolean devicePlugged() {
        return mCurrentDevice != null;
    }

    public abstract void onDeviceOnline();

    public abstract void onDeviceOffline();

    /**
     * Updates the current plugged device.
     *
     * @param deviceName The plug device plugged.
     * @return Need report plugged event or not.
     */
    public boolean setCurrentDevice(String deviceName) {
        if (deviceName == null) {
            mCurrentDevice = null;
            return true;
        }

        // True only when nothing is stored or the name differs. With "A" stored, "A" returns false
        // and keeps the object, while "B" replaces it and returns true. Clearing with null always
        // returns true.
        boolean changed = mCurrentDevice == null || !deviceName.equals(mCurrentDevice.getName());
        if (changed) {
            mCurrentDevice = new PlugDeviceInfo(deviceName);
        }
        return changed;
    }

    ////////////////////////////////////////////////// Release

    @Override
    public void release() {
        if (mBroadcastReceiver != null) {
            // Unregisters before detaching the receiver, because unregisterReceiver needs the live
            // reference.
            unregisterReceiver();
            mBroadcastReceiver.release();
            mBroadcastReceiver = null;
        }

        if (mCurrentDevice != null) {
            mCurrentDevice = null;
        }

        if (mIntentFilter != null) {
            mIntentFilter = null;
        }

        registered = false;
        super.release();
    }

    public static class PlugDeviceInfo {
        private String name;

        public PlugDeviceInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    @Override
    public String getDeviceName() {
        if (mCurrentDevice != null) {
            return mCurrentDevice.getName();
        }

        // Name reported whenever no device is set, that is, whenever devicePlugged is false.
        return "None-disconnected";
    }
}
