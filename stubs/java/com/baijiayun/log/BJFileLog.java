// Stand-in for the live-class SDK's file logger (a native library that is not here): appends log
// lines to a file in the folder given, and zips that folder's log files on request.
package com.baijiayun.log;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BJFileLog {
    public interface IZipCallback {
        void onSuccess(String zipFilePath);

        void onFailed(String message);
    }

    private static String dirPath;
    private static String namePrefix = "";
    private static Writer writer;
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public static synchronized void setLogDirPath(String path) {
        dirPath = path;
    }

    public static synchronized void setLogNamePrefix(String prefix) {
        namePrefix = prefix == null ? "" : prefix;
    }

    public static synchronized void start(Context context) {
        if (writer != null || dirPath == null) return;
        File dir = new File(dirPath);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        try {
            writer = new FileWriter(new File(dir, namePrefix + day + ".log"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    public static synchronized void stop() {
        if (writer == null) return;
        try {
            writer.close();
        } catch (IOException ignored) {
        }
        writer = null;
    }

    public static void d(String module, String tag, String msg) {
        write("D", tag, msg);
    }

    public static void i(String module, String tag, String msg) {
        write("I", tag, msg);
    }

    public static void w(String module, String tag, String msg) {
        write("W", tag, msg);
    }

    public static void e(String module, String tag, String msg) {
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (writer == null) return;
        try {
            writer.write(TIME.format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n");
            writer.flush();
        } catch (IOException ignored) {
        }
    }

    /** Zips the .log files of logDir into logDir/zipName, off the calling thread. */
    public static void zipLogFiles(String logDir, String zipName, IZipCallback callback) {
        new Thread(() -> {
            File dir = new File(logDir);
            File zip = new File(dir, zipName);
            synchronized (BJFileLog.class) {
                try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                    File[] logs = dir.listFiles((d, name) -> name.endsWith(".log"));
                    byte[] buffer = new byte[8192];
                    for (File log : logs == null ? new File[0] : logs) {
                        out.putNextEntry(new ZipEntry(log.getName()));
                        try (InputStream in = new FileInputStream(log)) {
                            int n;
                            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                        }
                        out.closeEntry();
                    }
                } catch (IOException e) {
                    if (callback != null) callback.onFailed(e.getMessage());
                    return;
                }
            }
            if (callback != null) callback.onSuccess(zip.getAbsolutePath());
        }, "BJFileLog-zip").start();
    }
}
