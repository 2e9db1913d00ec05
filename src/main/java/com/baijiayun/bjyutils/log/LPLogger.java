/*
 * Routes log calls to two sinks. Console output goes through the Orhanobut Logger, and only while
 * enable is set. File output goes through LogUtil.write, which is gated by LogUtil's own is2Write
 * flag. The static block installs one Logger adapter when the class loads, so the format is fixed
 * before any method runs. Overloads without a tag use TAG, and json and wtf reach the console
 * only.
 */
package com.baijiayun.bjyutils.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LPLogger {
    public static final String TAG = "LivePlayerCore";

    static {
        // Pretty console output shows thread info and eight call-stack frames; each call picks its
        // own tag through Logger.t.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(8)
                .tag("baijiayun")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                // Reads enable on every log call, so changing the field later turns console output
                // on or off without adding the adapter again.
                return enable;
            }
        });
    }

    public static boolean enable;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (enable) {
            Logger.t(tag).i(msg);
        }
        LogUtil.write(tag, msg, LogLevel.INFO.val);
    }

    public static void json(String tag, String msg) {
        if (enable) {
            Logger.t(tag).json(msg);
        }
    }

    public static void v(String tag, String msg) {
        if (enable) Logger.t(tag).v(msg);
        LogUtil.write(tag, msg, LogLevel.VERBOSE.val);
    }

    public static void w(String msg) {
        if (enable) Logger.t(TAG).w(msg);
        LogUtil.write(TAG, msg, LogLevel.WARN.val);
    }

    public static void wtf(String msg) {
        if (enable) Logger.t(TAG).wtf(msg);
    }

    public static void d(String tag, String msg) {
        // A null or empty tag falls back to TAG; d and e with a tag argument are the only
        // overloads that do this.
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }

        if (enable) {
            Logger.t(tag).d(msg);
        }
        LogUtil.write(tag, msg, LogLevel.DEBUG.val);
    }

    public static void e(String tag, String msg) {
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }

        if (enable) {
            Logger.t(tag).e(msg);
        }
        LogUtil.write(tag, msg, LogLevel.ERROR.val);
    }

    public static void i(String msg) {
        if (enable) Logger.t(TAG).i(msg);
        LogUtil.write(TAG, msg, LogLevel.INFO.val);
    }

    public static void v(String msg) {
        if (enable) Logger.t(TAG).v(msg);
        LogUtil.write(TAG, msg, LogLevel.VERBOSE.val);
    }

    public static void w(String tag, String msg) {
        if (enable) Logger.t(tag).w(msg);
        LogUtil.write(tag, msg, LogLevel.WARN.val);
    }

    public static void e(Exception e) {
        // Appending "" turns a null exception message into the text "null", so the console call
        // never receives null.
        if (enable) Logger.t(TAG).e(e.getMessage() + "", e.getCause());
        LogUtil.write(TAG, e.getMessage() + ", " + e.getCause(), LogLevel.ERROR.val);
    }

    public static void e(String msg, Exception e) {
        if (enable) Logger.t(TAG).e(msg + "", e);
        LogUtil.write(TAG, e.getMessage() + ", " + e.getCause(), LogLevel.ERROR.val);
    }
}
