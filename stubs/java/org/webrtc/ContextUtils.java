// Stand-in for the WebRTC library's context holder used by the RTC engine's Java layer (the
// engine and its WebRTC build are native and not on this machine): the application context, set
// by initialize or found from the running application.
package org.webrtc;

import android.annotation.SuppressLint;
import android.content.Context;

public final class ContextUtils {
    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    @SuppressLint("PrivateApi")
    public static Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                applicationContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ignored) {
                // No running application: stays null.
            }
        }
        return applicationContext;
    }
}
