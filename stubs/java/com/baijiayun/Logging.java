// Stand-in for the live-class SDK's media engine log (its WebRTC layer is native and not in the
// tree): lines reported at a severity go to the Android log once debug output is on, to the
// receiver the app injected and to the log file sinks that are open, each from its own severity.
package com.baijiayun;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each reported line is decorated once on the calling thread, then offered in turn to the Android
 * log, the injected receiver and each open file sink. Every one of these is plain Java, so nothing
 * needs the native library to be loaded.
 */
public class Logging {

    public enum Severity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR,
        LS_NONE,
    }

    private static volatile Severity debugOutputSeverity = Severity.LS_NONE;
    private static volatile boolean timeStamps;
    private static volatile boolean threads;
    private static volatile Loggable loggable;
    private static volatile Severity loggableSeverity = Severity.LS_NONE;
    static final List<CallSessionFileRotatingLogSink> sinks = new CopyOnWriteArrayList<>();

    public static void enableLogToDebugOutput(Severity severity) {
        debugOutputSeverity = severity;
    }

    public static void enableLogTimeStamps() {
        timeStamps = true;
    }

    public static void enableLogThreads() {
        threads = true;
    }

    public static void injectLoggable(Loggable receiver, Severity severity) {
        loggable = receiver;
        loggableSeverity = severity;
    }

    public static void deleteInjectedLoggable() {
        loggable = null;
    }

    public static void e(String tag, String message) {
        report(Severity.LS_ERROR, tag, message);
    }

    public static void report(Severity severity, String tag, String message) {
        String line = decorate(message);
        if (severity != Severity.LS_NONE && severity.ordinal() >= debugOutputSeverity.ordinal()) {
            Log.println(priority(severity), tag, line);
        }
        Loggable receiver = loggable;
        if (receiver != null && severity.ordinal() >= loggableSeverity.ordinal()) {
            receiver.onLogMessage(line, severity, tag);
        }
        for (CallSessionFileRotatingLogSink sink : sinks) {
            sink.write(severity, tag, line);
        }
    }

    private static String decorate(String message) {
        StringBuilder line = new StringBuilder();
        if (timeStamps) {
            line.append('[').append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())).append("] ");
        }
        if (threads) {
            line.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        return line.append(message).toString();
    }

    private static int priority(Severity severity) {
        switch (severity) {
            case LS_VERBOSE:
                return Log.VERBOSE;
            case LS_INFO:
                return Log.INFO;
            case LS_WARNING:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }
}
