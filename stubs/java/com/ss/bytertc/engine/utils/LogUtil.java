package com.ss.bytertc.engine.utils;

import android.util.Log;

/* Stand-in for the RTC engine SDK (a device-level native library not served here): only what the project calls. */
/** The engine's log: messages at or above the chosen level go to the Android log. */
public class LogUtil {
    public enum LogLevel {
        LOG_LEVEL_TRACE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE
    }

    private static LogLevel sLevel = LogLevel.LOG_LEVEL_INFO;

    public static void setLogLevel(LogLevel level) {
        sLevel = level;
    }

    public static void d(String tag, String msg) {
        if (sLevel.ordinal() <= LogLevel.LOG_LEVEL_DEBUG.ordinal()) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sLevel.ordinal() <= LogLevel.LOG_LEVEL_INFO.ordinal()) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (sLevel.ordinal() <= LogLevel.LOG_LEVEL_WARNING.ordinal()) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (sLevel.ordinal() <= LogLevel.LOG_LEVEL_ERROR.ordinal()) Log.e(tag, msg);
    }
}
