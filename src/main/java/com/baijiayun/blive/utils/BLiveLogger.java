/*
 * Static logging helpers that share the tag TAG and are switched by the enable flag; wtf passes
 * its message to Android's Log.wtf only while enable is true.
 */
package com.baijiayun.blive.utils;

import android.text.TextUtils;
import android.util.Log;

public class BLiveLogger {
    public static final String TAG = "BLive";

    /**
     * Public and mutable, and read on every call, so any caller can turn the gated output on or
     * off at runtime for the whole process.
     */
    public static boolean enable = true;

    public static void i(String s) {

    }

    public static void d(String s) {

    }

    public static void d(String s, String s1) {
        if (enable) {
            if (TextUtils.isEmpty(s)) {

            }
        }
    }

    public static void wtf(String s) {
        if (enable) {
            Log.wtf(TAG, s);
        }
    }

    public static void w(String s) {

    }

    public static void w(String s, String s1) {

    }

    public static void v(String s) {

    }

    public static void e(String s) {

    }

    public static void e(String s, String s1) {
        if (enable) {
            if (TextUtils.isEmpty(s)) {

            }
        }
    }

    public static void e(Exception e) {
        if (enable) {
            String message = e.getMessage();
            Throwable cause = e.getCause();
        }
    }

    public static void e(String s, Exception e) {

    }
}
