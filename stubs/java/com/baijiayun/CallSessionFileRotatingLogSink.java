// Stand-in for the live-class SDK's media engine log file (its WebRTC layer is not in the tree):
// writes the engine's log lines at or above a severity to a file in a folder, starting the file
// again once it passes the size limit, until disposed.
package com.baijiayun;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CallSessionFileRotatingLogSink {
    private final File file;
    private final long maxFileSize;
    private final Logging.Severity severity;

    public CallSessionFileRotatingLogSink(String dirPath, int maxFileSize, Logging.Severity severity) {
        if (dirPath == null) {
            throw new IllegalArgumentException("dirPath may not be null.");
        }
        File dir = new File(dirPath);
        dir.mkdirs();
        this.file = new File(dir, "webrtc_log.txt");
        this.maxFileSize = maxFileSize;
        this.severity = severity;
        Logging.sinks.add(this);
    }

    synchronized void write(Logging.Severity lineSeverity, String tag, String line) {
        if (lineSeverity == Logging.Severity.LS_NONE || lineSeverity.ordinal() < severity.ordinal()) return;
        boolean append = maxFileSize <= 0 || file.length() < maxFileSize;
        try (FileWriter out = new FileWriter(file, append)) {
            out.write(lineSeverity.name() + " " + tag + ": " + line + "\n");
        } catch (IOException ignored) {
            // Logging must not fail the call.
        }
    }

    public void dispose() {
        Logging.sinks.remove(this);
    }
}
