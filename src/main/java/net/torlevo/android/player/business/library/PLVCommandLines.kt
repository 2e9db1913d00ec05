/*
 * Runs a shell command, by default a logcat dump, and returns its output as text. It reads the
 * error stream first and falls back to standard output. readStreamToString copies a whole stream
 * into memory with okio and decodes it with the platform default charset.
 */
package net.torlevo.android.player.business.library

import java.io.ByteArrayOutputStream
import java.io.InputStream
import okio.buffer
import okio.sink
import okio.source

suspend fun InputStream.readStreamToString(): String {
    val stream = ByteArrayOutputStream()
    stream.use {
        val sink = it.sink()
        // readAll copies until end of stream. The source stream is not closed here; readSystemLog
        // closes it in its finally block.
        source().buffer().readAll(sink)
        sink.flush()
    }
    return stream.toString()
}

/**
 * With the default command, -d dumps the log and exits, -t 60 keeps the last 60 lines, and the
 * filters keep IJKMEDIA at info level or above and every other tag at error level or above.
 */
suspend fun readSystemLog(cmd: String = "logcat -d -v time -t 60 IJKMEDIA:I *:E"): String {
    val process = Runtime.getRuntime()
        .exec(cmd)
    try {
        val inputStream = process.errorStream
        var log = inputStream.readStreamToString()
        // Fall back to standard output when nothing was written to the error stream
        if (log.isEmpty()) {
            log = process.inputStream.readStreamToString()
        }
        process.waitFor()
        return log
    } finally {
        process.outputStream.close()
        process.inputStream.close()
        process.errorStream.close()
        process.destroy()
    }
}
