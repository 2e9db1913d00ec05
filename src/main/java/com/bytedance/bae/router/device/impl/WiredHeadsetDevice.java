/*
 * Tracks an analog wired headset as a plug-in route under the fixed name "wired-headset". The
 * nested receiver reads HEADSET_PLUG broadcasts and drops those whose port name marks a USB port.
 * It maps state 1 to online and state 0 to offline, and each of these updates the current device
 * and notifies the callback. activeDevice routes audio to the headset only once devicePlugged()
 * reports true, and reports error -4 otherwise.
 */
package com.bytedance.bae.router.device.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.bytedance.bae.base.BaeLogging;
import com.bytedance.bae.router.IAudioRouterCallback;
import com.bytedance.bae.router.device.IAudioRoutePlugDevice;

public class WiredHeadsetDevice extends IAudioRoutePlugDevice { // wired-headset
    private static final String TAG = "WiredHeadsetDevice";

    private static final String HEADSET_PLUG = "android.intent.action.HEADSET_PLUG";

    public WiredHeadsetDevice(IAudioRouterCallback callback) {
        super(callback);
        BaeLogging.d(TAG, "WiredHeadsetDevice ctor");
    }

    /**
     * The device name is fixed, so every plug event sets the same name and sends another online
     * callback.
     */
    private void onDeviceOnline(boolean hasMic) {
        setCurrentDevice("wired-headset");
        onDeviceOnline();
    }

    @Override
    public void onDeviceOnline() {
        mCallback.onWiredHeadsetOnline();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void activeDevice() {
        if (!devicePlugged()) {
            mCallback.onError(-4, null);
            return;
        }
        AudioManager am = getAudioManager();
        if (am == null) {
            return;
        }

        // As in the USB route, the order is: speakerphone off, SCO stopped and its flag cleared,
        // then the wired-headset flag set.
        am.setSpeakerphoneOn(false);
        if (am.isBluetoothScoOn()) {
            am.stopBluetoothSco();
            am.setBluetoothScoOn(false);
        }
        am.setWiredHeadsetOn(true);
    }

    @Override
    public void prepareForBroadcastReceiver() {
        setBroadcastReceiver(new WiredHeadsetBroadcastReceiver(this));
        setIntentFilter();
    }

    @Override
    public IntentFilter getIntentFilter() {
        return new IntentFilter(HEADSET_PLUG);
    }

    @Override
    public void release() {
        setCurrentDevice(null);
        super.release();
        BaeLogging.d(TAG, "release finished.");
    }

    @Override
    public void onDeviceOffline() {
        // Offline is reported only while devicePlugged() still reports true, before the current
        // device is cleared.
        if (!devicePlugged()) {
            return;
        }
        setCurrentDevice(null);
        mCallback.onWiredHeadsetOffline();
    }

    public static class WiredHeadsetBroadcastReceiver extends PlugDeviceBroadcastReceiver {
        public WiredHeadsetBroadcastReceiver(WiredHeadsetDevice wiredHeadsetDevice) {
            super(wiredHeadsetDevice);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
                // skip plug events coming from usb ports
                String address = intent.getStringExtra("address");
                String portName = intent.getStringExtra("portName");
                // A null address still passes the address test; the drop then needs a non-null
                // portName beginning with "USB" or "usb". For example, portName "usb1" with
                // address "a" is dropped, while portName "jack" is kept.
                if (!"".equals(address) && !"".equals(portName) && portName != null && (portName.startsWith("USB") || portName.startsWith("usb"))) {
                    BaeLogging.w(TAG, "this device is a non analog headset. will be drop it, perhaps will be in usb device logged.");
                    return;
                }

                // A missing state reads as -1 and ends in the warning branch; likewise, microphone
                // defaults to -1, which gives hasMic false.
                int state = intent.getIntExtra("state", -1);
                if (this.audioRoutePlugDevice != null) {
                    if (state == 1) {
                        int hasMic = intent.getIntExtra("microphone", -1);
                        ((WiredHeadsetDevice)audioRoutePlugDevice).onDeviceOnline(hasMic == 1);
                    } else if (state == 0) {
                        BaeLogging.d(TAG, "Headset wired disconnected");
                        ((WiredHeadsetDevice) audioRoutePlugDevice).onDeviceOffline();
                    } else {
                        BaeLogging.w(TAG, "Headset unknown event detected, state=" + state);
                    }
                }

            }
        }
    }
}
