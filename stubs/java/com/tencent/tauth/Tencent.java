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

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
