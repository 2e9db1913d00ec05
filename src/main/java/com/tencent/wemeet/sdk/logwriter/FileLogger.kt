/*
 * Appends formatted log entries to one file from a dedicated HandlerThread, so callers only format
 * text and enqueue message 2. The looper thread opens the file in append mode on demand and writes
 * each entry. It then schedules message 4, which flushes and closes the streams 1.5 s after the
 * last write. Message 3 fires after 30 s without entries, stops the thread and reports the path as
 * released, after which this instance drops further entries.
 */
package com.tencent.wemeet.sdk.logwriter

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import java.io.File
import java.io.IOException
import kotlin.math.max

class FileLogger(
    private val file: File,
    private val level: ILogger.LogLevel,
    private var listener: LogManager.FileReleaseListener?
) : ILogger {
    private var handlerThread: HandlerThread? = null
    /**
     * Read and written only on the looper thread; while false, queued entries only retry file
     * creation and are not written.
     */
    private var fileExists = false
    private var fileOutputStream: java.io.FileOutputStream? = null
    private var fileWriter: java.io.OutputStreamWriter? = null
    /**
     * Assigned on the looper thread but read from callers' threads in postEntry, hence volatile.
     */
    @Volatile
    private var handler: Handler? = null

    init {
        startHandlerThread()
    }
    private fun startHandlerThread() {
        if (handlerThread == null) {
            // The thread name is the file name plus the current epoch millis.
            val logFileName = file.name + "." + System.currentTimeMillis()
            "init handler thread:$logFileName"
            LogWriterThread(this, logFileName).also { handlerThread = it }.start()
        }
    }

    private fun scheduleAutoShutdown() {
        val h = handler ?: return
        // Each written entry cancels and re-sends this message, so only 30 s without entries
        // triggers shutdown.
        h.sendMessageDelayed(h.obtainMessage(3), 30_000L)
    }

    private fun ensureFileExists() {
        if (!file.exists()) {
            val parent = file.parentFile
            // A path with no parent is never created, which leaves fileExists false.
            if (parent != null) {
                parent.mkdirs()
                try {
                    fileExists = file.createNewFile()
                } catch (t: IOException) {
                    Log.getStackTraceString(t)
                }
            }
        } else {
            fileExists = true
        }
    }

    private fun openFileStreams(): Boolean {
        if (fileOutputStream != null || fileWriter != null) {
            // Closes a half-open pair so that both streams are reopened together.
            closeStreams()
        }
        return try {
            fileOutputStream = java.io.FileOutputStream(file, true)
            fileWriter = java.io.OutputStreamWriter(fileOutputStream)
            true
        } catch (t: Throwable) {
            Log.getStackTraceString(t)
            fileOutputStream = null
            fileWriter = null
            false
        }
    }

    private fun closeStreams() {
        try {
            // Flushing first makes text buffered by the writer reach the file.
            fileWriter?.flush()
            fileWriter?.close()
        } catch (t: java.io.IOException) {
            Log.getStackTraceString(t)
        } finally {
            // Nulled even if closing throws, so the next write reopens fresh streams.
            fileWriter = null
        }
        try {
            fileOutputStream?.close()
        } catch (t: java.io.IOException) {
            Log.getStackTraceString(t)
        } finally {
            fileOutputStream = null
        }
    }

    private fun writeToFile(text: String) {
        // A deleted file is recreated, but this entry is not written.
        if (!file.exists()) {
            fileExists = false
            ensureFileExists()
            return
        }
        if (fileOutputStream == null || fileWriter == null) {
            // A failed open drops this entry; the next write tries again.
            if (!openFileStreams()) {
                return
            }
        }
        try {
            fileWriter?.append(text)
            val h = handler ?: return
            // postEntry cancels a pending close before each entry, so the streams stay open while
            // entries keep arriving.
            h.sendMessageDelayed(h.obtainMessage(4), 1500L)
        } catch (t: Throwable) {
            Log.getStackTraceString(t)
        }
    }

    private class LogWriterThread(
        private val owner: FileLogger,
        private val logFileName: String
    ) : HandlerThread(logFileName) {
        override fun onLooperPrepared() {
            super.onLooperPrepared()
            // 2: append an entry, 3: shut the thread down after idling, 4: close the file streams
            val handlerCallback = Handler.Callback { msg ->
                when (msg.what) {
                    2 -> {
                        if (owner.fileExists) {
                            // Removing the pending shutdown before the write and re-arming it
                            // afterwards restarts the 30 s idle window.
                            owner.handler?.removeMessages(3)
                            (msg.obj as? String)?.let { owner.writeToFile(it) }
                            owner.scheduleAutoShutdown()
                        } else {
                            owner.ensureFileExists()
                        }
                        true
                    }
                    3 -> {
                        "handler thread auto shutdown:$logFileName"
                        owner.handlerThread?.quitSafely()
                        // The listener fires once and is then cleared; with the handler and thread
                        // null, later postEntry calls return without writing.
                        owner.listener?.onFileReleased(owner.file.absolutePath)
                        owner.handlerThread = null
                        owner.handler = null
                        owner.listener = null
                        true
                    }
                    4 -> {
                        "handler thread close file:$logFileName"
                        owner.closeStreams()
                        true
                    }
                    else -> false
                }
            }
            // Entries posted before this handler is assigned are queued on this looper by
            // postEntry and handed to the handler once it is set.
            val h = Handler(looper, handlerCallback)
            owner.handler = h
            "handler thread init log file:$logFileName"
            // Creates the file before any queued entry runs, so the first entry finds fileExists
            // set.
            owner.ensureFileExists()
            owner.scheduleAutoShutdown()
        }
    }

    /**
     * Levels compare by enum order: a WARNING logger drops i and d calls and keeps w and e.
     */
    override fun i(tag: String, msg: String) { if (level <= ILogger.LogLevel.INFO) postEntry(tag, msg, ILogger.LogLevel.INFO) }
    override fun w(tag: String, msg: String) { if (level <= ILogger.LogLevel.WARNING) postEntry(tag, msg, ILogger.LogLevel.WARNING) }
    override fun d(tag: String, msg: String) { if (level <= ILogger.LogLevel.DEBUG) postEntry(tag, msg, ILogger.LogLevel.DEBUG) }
    override fun e(tag: String, msg: String) { if (level <= ILogger.LogLevel.ERROR) postEntry(tag, msg, ILogger.LogLevel.ERROR) }

    private fun postEntry(tag: String, msg: String, level: ILogger.LogLevel) {
        val ts = LogManager.formatTimestamp()
        val sb = StringBuilder()
        sb.append(ts).append("\t").append("tag:").append(tag)
        val tagLen = tag.length
        // Tags of up to 30 chars are padded to 30 before the tab; for example, tag Net gets 27
        // spaces, while longer tags get only the tab.
        sb.append(if (tagLen <= 30) " ".repeat(max(0, 30 - tagLen)) + "\t" else "\t")
        sb.append(formatLevel(level)).append("\t").append(msg).append(System.lineSeparator())
        val text = sb.toString()
        val h = handler ?: run {
            // Before the handler is assigned, the entry runs on the looper after its setup.
            val looper = handlerThread?.looper ?: return
            Handler(looper).post {
                // dispatchMessage runs the callback synchronously on the looper thread; if
                // shutdown already cleared the handler, the entry is dropped.
                handler?.let { it.removeMessages(4); it.dispatchMessage(it.obtainMessage(2, text)) }
            }
            return
        }
        h.removeMessages(4)
        h.sendMessage(h.obtainMessage(2, text))
    }
}
