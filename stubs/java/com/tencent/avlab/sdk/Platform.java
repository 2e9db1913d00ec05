package com.tencent.avlab.sdk;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the media engine's platform bridge (logging and build flags), whose native side
 * can't be had here. Lines go to android.util.Log under the tag "xcast"; the level threshold can be
 * changed with {@link #setLogLevel(int)}.
 */
public final class Platform {
    private static final String TAG = "xcast";

    /** Whether the engine was built for debugging; this stand-in is a release build. */
    public static boolean isDebugBuild = false;

    private static volatile int logLevel = Log.INFO;

    private Platform() {
    }

    public static boolean debug() {
        return isDebugBuild;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static boolean isLogLevel(int level) {
        return level >= logLevel;
    }

    public static boolean isDebugLevel() {
        return isLogLevel(Log.DEBUG);
    }

    public static void log(int level, String msg) {
        if (isLogLevel(level)) {
            Log.println(level, TAG, msg);
        }
    }

    public static void log(int level, String file, int line, String method, int depth, String msg) {
        if (isLogLevel(level)) {
            Log.println(level, TAG, file + ":" + line + " " + method + " " + msg);
        }
    }

    public static void logDebug(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void logInfo(String msg) {
        log(Log.INFO, msg);
    }

    public static void logError(String msg) {
        log(Log.ERROR, msg);
    }

    public static String getTrace(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
