// Stand-in for the QQ open SDK (com.tencent.tauth), which is not served here: whether the QQ app
// is installed, read from the package manager, and shares handed to that app as a plain send.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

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

    /** Hands the share to the QQ app (title, summary and link as text); without QQ it fails. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(activity, params, listener);
    }

    /** The Qzone form of the same share. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, params, listener);
    }

    private void send(Activity activity, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            if (listener != null) listener.onError(new UiError(-1, "QQ is not installed", null));
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "summary", "targetUrl"}) {
            String value = params.getString(key);
            if (value != null && !value.isEmpty()) {
                if (text.length() > 0) text.append('\n');
                text.append(value);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.tencent.mobileqq");
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
            if (listener != null) listener.onComplete(null);
        } catch (RuntimeException e) {
            if (listener != null) listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }
}
