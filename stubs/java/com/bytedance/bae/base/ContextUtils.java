// Stand-in for the RTC engine's audio-engine context holder (a native SDK not on this machine):
// the application context, set by the engine's set-up or taken from the running application.
package com.bytedance.bae.base;

import android.content.Context;

public final class ContextUtils {
    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            applicationContext = org.webrtc.ContextUtils.getApplicationContext();
        }
        return applicationContext;
    }
}
