/*
 * Holds the process-wide logging settings and writes tagged messages to a file log through
 * BJFileLog. init starts BJFileLog in the app's external files folder and runs its body once until
 * dispose resets it. Each level method turns its first argument into a tag. It writes only when
 * level passes that method's LogLevel check and the is2Write argument is true. The two-argument
 * forms take is2Write from the field. write is the entry LPLogger uses for every file entry.
 */
package com.baijiayun.bjyutils.log;

import android.content.Context;
import android.os.Build;

import com.baijiayun.log.BJFileLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("all")
public class LogUtil {
    public static final String TAG = "LogUtil";

    /**
     * Lowest level the level methods let through; init clamps it to 2..8, while setCurrentLevel
     * stores any value as given.
     */
    public static int level = 2;
    public static boolean out2logcat = true;
    public static boolean is2Write = true;
    /**
     * Used only to build zip file names.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());

    /**
     * Set under lock by init but cleared without the lock by dispose; volatile makes the cleared
     * value visible to the next init on any thread.
     */
    public static volatile boolean initialized = false;
    public static final Object lock = new Object();

    public static void init(Context context,
                            int leveLevel,
                            boolean out2logcat,
                            boolean is2Write) {

        // The lock plus the flag make the body run once; later calls are ignored, even with
        // different arguments, until dispose clears the flag.
        synchronized (lock) {
            if (initialized) {
                return;
            }

            initialized = true;
            // Clamp into 2..8: an argument of 1 becomes 2, 10 becomes 8, and 5 stays 5.
            if (leveLevel > 8) {
                level = 8;
            } else if (leveLevel < 2) {
                level = 2;
            } else {
                level = leveLevel;
            }

            LogUtil.out2logcat = out2logcat;
            LogUtil.is2Write = is2Write;

            /**start log file**/
            if (is2Write) {
                // getZipLogFile zips this same bjyLogFile folder, so both must keep the same
                // location.
                File logPath = new File(context.getExternalFilesDir(null), "bjyLogFile");
                if (!logPath.exists()) {
                    logPath.mkdirs();
                }
                BJFileLog.setLogDirPath(logPath.getAbsolutePath());
                BJFileLog.setLogNamePrefix("live_");
                BJFileLog.start(context);
            }
        }
    }

    /**
     * 删除指定路径的本地文件
     *
     * @param path
     */

    public static boolean deleteFile(String path) {
        // Returns false both when nothing exists at path and when deletion fails; File.delete also
        // returns false for a non-empty directory.
        File localFile = new File(path);
        return localFile.exists() && localFile.delete();
    }

    public static void getZipLogFile(Context context, BJFileLog.IZipCallback iZipCallback) {
        // The name is the timestamp, an underscore, the device model with spaces removed, then
        // .zip; a model "A B 1" gives the ending _AB1.zip.
        String deviceName = Build.MODEL.replace(" ", "");
        String logName = dateFormat.format(new Date(System.currentTimeMillis())) + "_" + deviceName + ".zip";
        File logPath = new File(context.getExternalFilesDir(null), "bjyLogFile");
        // Creating the folder here lets zipping proceed even when init never made it, for example
        // when init ran with is2Write false.
        if (!logPath.exists()) {
            logPath.mkdirs();
        }
        BJFileLog.zipLogFiles(logPath.getAbsolutePath(), logName, iZipCallback);
    }


    public static void setOut2logcat(boolean enable) {
        out2logcat = enable;
    }

    public static void setIs2Write(boolean enable) {
        is2Write = enable;
    }

    /**
     * Clears the flag so a later init can start file logging again, then stops BJFileLog; level
     * and the two flags keep their values.
     */
    public static void dispose() {
        initialized = false;
        BJFileLog.stop();
    }

    public static void setCurrentLevel(int leve) {
        level = leve;
    }

    /**
     * Tag rule shared by every level method: a String is used as is, a Class gives its simple
     * name, and any other object gives its class's full name. A null clazz throws
     * NullPointerException at getClass.
     */
    public static void v(Object clazz, String msg, boolean is2Write) {
        if (level <= LogLevel.VERBOSE.val) {

            String tag = "";
            if (clazz instanceof String) {
                tag = clazz.toString();
            } else if (clazz instanceof Class<?>) {
                tag = ((Class<?>) clazz).getSimpleName();
            } else {
                tag = clazz.getClass().getName();
            }
            if (is2Write) {
                // Verbose entries go through BJFileLog.d, the same call debug uses.
                BJFileLog.d(null, tag, msg);
            }
        }
    }

    /**
     * The exception's message is written as a second entry after msg; the stack trace is not
     * written, and a null e throws at getMessage.
     */
    public static void v(Object clazz, String msg, boolean is2Write, Exception e) {
        if (level <= LogLevel.VERBOSE.val) {

            String tag = "";
            if (clazz instanceof String) {
                tag = clazz.toString();
            } else if (clazz instanceof Class<?>) {
                tag = ((Class<?>) clazz).getSimpleName();
            } else {
                tag = clazz.getClass().getName();
            }
            if (is2Write) {
                BJFileLog.d(null, tag, msg);
                BJFileLog.d(null, tag, e.getMessage());
            }
        }
    }

    /**
     * The is2Write field supplies the write switch, so setIs2Write affects every two-argument
     * call.
     */
    public static void v(Object clazz, String msg) {
        v(clazz, msg, is2Write);
    }

    public static void d(Object clazz, String msg, boolean is2Write) {
        if (level <= LogLevel.DEBUG.val) {

            String tag = "";
            if (clazz instanceof String) {
                tag = clazz.toString();
            } else if (clazz instanceof Class<?>) {
                tag = ((Class<?>) clazz).getSimpleName();
            } else {
                tag = clazz.getClass().getName();
            }
            if (is2Write) {
                BJFileLog.d(null, tag, msg);
            }
        }
    }

    public static void d(Object clazz, String msg, boolean is2Write, Exception e) {
        if (level <= LogLevel.DEBUG.val) {

            String tag = "";
            if (clazz instanceof String) {
                tag = clazz.toString();
            } else if (clazz instanceof Class<?>) {
                tag = ((Class<?>) clazz).getSimpleName();
            } else {
                tag = clazz.getClass().getName();
            }
            if (is2Write) {
                BJFileLog.d(null, tag, msg);
                BJFileLog.d(null, tag, e.getMessage());
            }
        }
    }

    public static void d(Object clazz, String msg) {
        d(clazz, msg, is2Write);
    }

    public static void e(Object clazz, String msg, boolean is2Write) {
        if (level <= LogLevel.ERROR.val) {

            String tag = "";
            if (clazz instanceof String) {
                tag = clazz.toString();
            } else if (clazz instanceof Class<?>) {
                tag = ((Class<?>) clazz).getSimpleName();
            } else {
                tag = clazz.getClass().getName();
            }
            if (is2Write) {
                BJFileLog.e(null, tag, msg);
            }
        }
    }

    public static void e(Object clazz, String msg, boolean is2Write, Exception e) {
        if (level <= LogLevel.ERROR.val) {

            String tag = "";
            if (clazz instanceof String) {
                tag = clazz.toString();
            } else if (clazz instanceof Class<?>) {
                tag = ((Class<?>) clazz).getSimpleName();
            } else {
                tag = clazz.getClass().getName();
            }
            if (is2Write) {
                BJFileLog.e(null, tag, msg);
                BJFileLog.e(null, tag, e.getMessage());
            }
        }
    }


    public static void e(Object clazz, String msg) {
        e(clazz, msg, is2Write);
    }

    public static void i(Object clazz, String msg, boolean is2Write) {
        if (level <= LogLevel.INFO.val) {

            String tag = "";
            if (clazz instanceof String) {
                tag = clazz.toString();
            } else if (clazz instanceof Class<?>) {
                tag = ((Class<?>) clazz).getSimpleName();
            } else {
                tag = clazz.getClass().getName();
            }
            if (is2Write) {
                BJFileLog.i(null, tag, msg);
            }
        }
    }

    public static void i(Object clazz, String msg, boolean is2Write, Exception e) {
        if (level <= LogLevel.INFO.val) {

            String tag = "";
            if (clazz instanceof String) {
                tag = clazz.toString();
            } else if (clazz instanceof Class<?>) {
                tag = ((Class<?>) clazz).getSimpleName();
            } else {
                tag = clazz.getClass().getName();
            }
            if (is2Write) {
                BJFileLog.i(null, tag, msg);
                BJFileLog.i(null, tag, e.getMessage());
            }
        }
    }

    public static void i(Object clazz, String msg) {
        i(clazz, msg, is2Write);
    }

    public static void w(Object clazz, String msg, boolean is2Write) {
        if (level <= LogLevel.WARN.val) {

            String tag = "";
            if (clazz instanceof String) {
                tag = clazz.toString();
            } else if (clazz instanceof Class<?>) {
                tag = ((Class<?>) clazz).getSimpleName();
            } else {
                tag = clazz.getClass().getName();
            }
            if (is2Write) {
                BJFileLog.w(null, tag, msg);
            }
        }
    }

    public static void w(Object clazz, String msg, boolean is2Write, Exception e) {
        if (level <= LogLevel.WARN.val) {

            String tag = "";
            if (clazz instanceof String) {
                tag = clazz.toString();
            } else if (clazz instanceof Class<?>) {
                tag = ((Class<?>) clazz).getSimpleName();
            } else {
                tag = clazz.getClass().getName();
            }
            if (is2Write) {
                BJFileLog.w(null, tag, msg);
                BJFileLog.w(null, tag, e.getMessage());
            }
        }
    }

    public static void w(Object clazz, String msg) {
        w(clazz, msg, is2Write);
    }

    /**
     * Checks is2Write only, not level, and writes through BJFileLog.d whatever logLevel value is
     * passed.
     */
    public static void write(String tag, String msg, int logLevel) {
        if (is2Write) {
            BJFileLog.d(null, tag, msg);
        }
    }
}
