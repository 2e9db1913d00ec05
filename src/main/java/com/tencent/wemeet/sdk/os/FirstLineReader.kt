/*
 * Reads the first line of a process's standard output as UTF-8 and closes the reader after
 * reading. It returns null when the output ends before any line.
 */
package com.tencent.wemeet.sdk.os

internal object FirstLineReader : (Process) -> String? {
    override fun invoke(process: Process): String? {
        return readFirstLine(process)
    }

    private fun readFirstLine(process: Process): String? {
        @Suppress("BlockingMethodInNonBlockingContext", "UNCHECKED_CAST") return process.inputStream.bufferedReader(
            Charsets.UTF_8
        ).use { it.readLine() }
    }
}
