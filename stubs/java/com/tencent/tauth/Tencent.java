// Stand-in for the QQ open SDK (com.tencent.tauth), which is not served here: only whether the
// QQ app is installed, read from the package manager.
package com.tencent.tauth;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The form that also names the app's file provider authority (used to share files to QQ). */
    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    private static volatile boolean permissionGranted;
    private static volatile String deviceModel = "";

    /** Records whether the user agreed to the privacy terms, and the device model, before any call. */
    public static void setIsPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
        deviceModel = model == null ? "" : model;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
