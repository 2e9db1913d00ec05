/*
 * Writes through android.util.Log behind one switch that silences every call at once; a null
 * message is logged as the text null.
 */
package com.pelrinex.foundationsdk.log;

import android.util.Log;

/** The SDK's log: messages under a tag, at the usual levels, and thrown exceptions. */
public final class PLVCommonLog {
    private static final String DEFAULT_TAG = "PLVCommonLog";
    /**
     * Volatile, so turning logging off on one thread takes effect for logging calls on other
     * threads.
     */
    private static volatile boolean enabled = true;

    private PLVCommonLog() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void exception(Throwable throwable) {
        // A null throwable is skipped; otherwise its full stack trace is logged under the default
        // tag.
        if (enabled && throwable != null) Log.e(DEFAULT_TAG, Log.getStackTraceString(throwable));
    }
}
