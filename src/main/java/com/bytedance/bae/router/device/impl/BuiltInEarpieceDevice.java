/*
 * Routes audio to the built-in earpiece by turning off the speaker, wired headset and Bluetooth
 * SCO routes; its name is fixed.
 */
package com.bytedance.bae.router.device.impl;

import android.media.AudioManager;

import com.bytedance.bae.router.IAudioRouterCallback;
import com.bytedance.bae.router.device.IAudioRouteDevice;

public class BuiltInEarpieceDevice extends IAudioRouteDevice {

    public BuiltInEarpieceDevice(IAudioRouterCallback callback) {
        super(callback);
    }

    @Override
    public void activeDevice() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return;
        }

        audioManager.setSpeakerphoneOn(false);
        audioManager.setWiredHeadsetOn(false);

        // SCO is stopped only when it is on, so activating the earpiece while SCO is off leaves
        // Bluetooth untouched.
        if (audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
    }

    @Override
    public String getDeviceName() {
        return "built-in earpiece";
    }
}
