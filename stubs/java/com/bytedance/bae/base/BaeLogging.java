// Stand-in for the RTC engine's audio-engine logging (a native SDK not on this machine): writes
// to the Android log.
package com.bytedance.bae.base;

import android.util.Log;

public final class BaeLogging {
    private BaeLogging() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
