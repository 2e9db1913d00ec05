// Stand-in: the device-details helper the app reads its MAC address through is not part of the
// served utilcode library; this one asks utilcode's DeviceUtils.
package com.blankj.utilcode.util;

public final class DeviceUtilsImpl {
    private DeviceUtilsImpl() {
    }

    public static String getMacAddress() {
        return DeviceUtils.getMacAddress();
    }
}
