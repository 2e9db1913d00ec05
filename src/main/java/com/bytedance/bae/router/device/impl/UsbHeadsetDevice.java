/*
 * Tracks a USB audio device as a plug-in route and switches audio to it. On construction it scans
 * the devices already attached and reports each one that exposes a USB audio-class interface;
 * after that, the nested receiver handles attach and detach broadcasts. An online event records
 * the device's name in mUsbDeviceName and as the current device, then notifies the callback. A
 * detach goes offline only when the device's name matches that record. activeDevice routes audio
 * the way a wired headset is routed, and only once devicePlugged() reports true.
 */
package com.bytedance.bae.router.device.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;

import com.bytedance.bae.base.BaeLogging;
import com.bytedance.bae.router.IAudioRouterCallback;
import com.bytedance.bae.router.device.IAudioRoutePlugDevice;

import java.util.Map;

public class UsbHeadsetDevice extends IAudioRoutePlugDevice { // usb headset
    private static final String TAG = "UsbHeadsetDevice";

    private static final String USB_DEVICE_ATTACHED = "android.hardware.usb.action.USB_DEVICE_ATTACHED";
    private static final String USB_DEVICE_DETACHED = "android.hardware.usb.action.USB_DEVICE_DETACHED";

    /**
     * Name of the last USB audio device reported online; detach broadcasts are matched against it,
     * and with several such devices attached, the one seen last overwrites it.
     */
    private String mUsbDeviceName;

    public UsbHeadsetDevice(IAudioRouterCallback callback) {
        super(callback);
        initUsbHeadset();
    }

    private void initUsbHeadset() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        Map<String, UsbDevice> deviceMap = usbManager.getDeviceList();
        // Each matching device triggers its own online callback, so two attached audio devices
        // give two callbacks, and the later one in the map's iteration order stays recorded.
        for (String deviceName : deviceMap.keySet()) { // collect already connected usb headsets
            UsbDevice usbDevice = deviceMap.get(deviceName);
            if (isUsbHeadsetDevice(usbDevice)) {
                onDeviceOnline(usbDevice);
            }
        }

        BaeLogging.d(TAG, "initUsbHeadset finished.");
    }

    /**
     * Returns true if any interface in any configuration has class 1, the USB audio class; a null
     * context or device gives false. For example, one configuration with interfaces of class 3 and
     * 1 yields true, since the loops do not stop early and the flag is never reset.
     */
    private boolean isUsbHeadsetDevice(UsbDevice usbDevice) {
        if (getContext() == null) {
            return false;
        }

        if (usbDevice == null) {
            return false;
        }

        boolean isUsbHeadsetDetected = false;
        int configCount = usbDevice.getConfigurationCount();
        for (int cfgIdx = 0; cfgIdx < configCount; ++cfgIdx) {
            UsbConfiguration config = usbDevice.getConfiguration(cfgIdx);
            int interfaceCount = config.getInterfaceCount();
            for (int interfaceId = 0; interfaceId < interfaceCount; ++interfaceId) {
                UsbInterface usbInterface = config.getInterface(interfaceId);
                final int UsbInterfaceAudioClass = 1;
                if (usbInterface.getInterfaceClass() == UsbInterfaceAudioClass) {
                    isUsbHeadsetDetected = true;
                }
            }
        }

        return isUsbHeadsetDetected;
    }

    private void onDeviceOnline(UsbDevice device) {
        if (device == null) {
            return;
        }
        mUsbDeviceName = device.getDeviceName();
        setCurrentDevice(device.getDeviceName());
        onDeviceOnline();
    }

    private void onDeviceOnline(String device) {
        if (device == null) {
            return;
        }
        mUsbDeviceName = device;
        setCurrentDevice(device);
        onDeviceOnline();
    }

    @Override
    public void onDeviceOnline() {
        mCallback.onUsbHeadsetOnline();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void activeDevice() {
        // Without a plugged device, the callback gets error code -4 and the audio settings stay
        // unchanged.
        if (!devicePlugged()) {
            mCallback.onError(-4, null);
            return;
        }
        AudioManager am = getAudioManager();
        if (am == null) {
            return;
        }

        // The speakerphone is turned off and SCO is torn down before the wired-headset flag is
        // set, so no competing route stays enabled.
        am.setSpeakerphoneOn(false);
        if (am.isBluetoothScoOn()) {
            am.stopBluetoothSco();
            am.setBluetoothScoOn(false);
        }
        am.setWiredHeadsetOn(true);
    }

    @Override
    public void prepareForBroadcastReceiver() {
        setBroadcastReceiver(new UsbHeadsetBroadcastReceiver(this));
        setIntentFilter();
    }

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter usbDeviceIntentFilter = new IntentFilter(USB_DEVICE_ATTACHED);
        usbDeviceIntentFilter.addAction(USB_DEVICE_DETACHED);
        return usbDeviceIntentFilter;
    }

    @Override
    public void release() {
        // The current device is cleared before the base class release runs.
        setCurrentDevice(null);
        super.release();
        BaeLogging.d(TAG, "release finished.");
    }

    @Override
    public void onDeviceOffline() {
        // The offline callback is sent only while devicePlugged() still reports true, which is
        // checked before the current device is cleared.
        if (!devicePlugged()) {
            return;
        }

        setCurrentDevice(null);
        mCallback.onUsbHeadsetOffline();
    }

    public static class UsbHeadsetBroadcastReceiver extends PlugDeviceBroadcastReceiver {
        public UsbHeadsetBroadcastReceiver(UsbHeadsetDevice usbHeadsetDevice) {
            super(usbHeadsetDevice);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                // The attach path needs only the audio-interface test, so any such device becomes
                // the recorded one and replaces an earlier name.
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (this.audioRoutePlugDevice != null) {
                    // Detach only counts if the detached device exposes an audio interface and
                    // is the one recorded as current.
                    if (((UsbHeadsetDevice) audioRoutePlugDevice).isUsbHeadsetDevice(device)) {
                        BaeLogging.d(TAG, "Headset usb connected");
                        ((UsbHeadsetDevice) audioRoutePlugDevice).onDeviceOnline(device);
                    } else {
                        BaeLogging.w(TAG, "Headset unknown usb device detected attached");
                    }
                }
            } else if (USB_DEVICE_DETACHED.equals(intent.getAction())) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (this.audioRoutePlugDevice != null) {
                    // A null device fails the audio test, so the && stops before getDeviceName()
                    // is called; a name that differs from mUsbDeviceName, or a null record, is
                    // logged and ignored.
                    if (((UsbHeadsetDevice) audioRoutePlugDevice).isUsbHeadsetDevice(device)
                            && device.getDeviceName().equals(((UsbHeadsetDevice) audioRoutePlugDevice).mUsbDeviceName)) {
                        BaeLogging.d(TAG, "Headset usb disconnected");
                        ((UsbHeadsetDevice) audioRoutePlugDevice).onDeviceOffline();
                    } else {
                        BaeLogging.w(TAG, "Headset unknown usb device detected datached");
                    }
                }
            }
        }
    }
}
