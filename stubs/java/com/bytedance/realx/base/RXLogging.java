// Stand-in for the RTC engine's base logging (a native SDK not on this machine): writes to the
// Android log.
package com.bytedance.realx.base;

import android.util.Log;

public final class RXLogging {
    private RXLogging() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
