// Stand-in for the RTC core's device helpers (the core is not in the tree): whether the user lets
// the screen rotate by itself, and the display's rotation (a Surface.ROTATION_* value).
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;
import android.provider.Settings;
import android.view.Surface;
import android.view.WindowManager;

public class Utils {

    /** Runs at once on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            runnable.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
        }
    }

    public static boolean isAutoRotateOn(Context context) {
        if (context == null) return false;
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static int getDisplayRotation(Context context) {
        if (context == null) return Surface.ROTATION_0;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null || manager.getDefaultDisplay() == null) return Surface.ROTATION_0;
        return manager.getDefaultDisplay().getRotation();
    }
}
