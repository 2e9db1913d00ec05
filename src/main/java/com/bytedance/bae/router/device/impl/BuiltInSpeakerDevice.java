/*
 * Routes audio to the built-in speaker through AudioManager by clearing the wired-headset flag and
 * any active Bluetooth SCO link, then turning the speakerphone on.
 */
package com.bytedance.bae.router.device.impl;

import android.media.AudioManager;

import com.bytedance.bae.router.IAudioRouterCallback;
import com.bytedance.bae.router.device.IAudioRouteDevice;

public class BuiltInSpeakerDevice extends IAudioRouteDevice { // built-in speaker

    public BuiltInSpeakerDevice(IAudioRouterCallback callback) {
        super(callback);
    }

    @Override
    public void activeDevice() {
        AudioManager am = getAudioManager();
        if (am == null) {
            return;
        }

        // When the speakerphone is already on, no flags are touched, so a repeated call leaves any
        // wired or SCO state as it is.
        if (am.isSpeakerphoneOn()) {
            return;
        }

        am.setWiredHeadsetOn(false);
        if (am.isBluetoothScoOn()) {
            am.stopBluetoothSco();
            am.setBluetoothScoOn(false);
        }
        am.setSpeakerphoneOn(true);
    }

    @Override
    public String getDeviceName() {
        return "built-in speaker";
    }
}
