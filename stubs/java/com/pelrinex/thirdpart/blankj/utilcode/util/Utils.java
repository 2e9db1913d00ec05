// Stand-in for the SDK's bundled copy of a utility library (com.blankj utilcode, repackaged
// under the SDK's package): the running application.
package com.pelrinex.thirdpart.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.app.Application;

public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    @SuppressLint("PrivateApi")
    public static Application getApp() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application is running", e);
            }
        }
        return app;
    }
}
