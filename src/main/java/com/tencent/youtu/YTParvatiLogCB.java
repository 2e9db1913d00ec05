/*
 * Receives the effect code's log output, one method per severity, each taking a tag and a message.
 */
package com.tencent.youtu;

public interface YTParvatiLogCB {
    void onPrintVerbose(String tag, String log);

    void onPrintDebug(String tag, String log);

    void onPrintInfo(String tag, String log);

    void onPrintWarning(String tag, String log);

    void onPrintError(String tag, String log);
}
