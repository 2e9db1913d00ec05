// Stand-in for the file picker library's random-access file (the library is not served): a thin
// wrapper over java.io.RandomAccessFile with the members the program calls.
package com.github.milerex.filepicker.base

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.io.Source
import kotlinx.io.asSource
import kotlinx.io.buffered

/**
 * A file opened for random access, as the downloads write it: several ranges of one file are
 * written at their own offsets, possibly from several coroutines at once.
 */
class RandomAccessFileImpl(file: File, mode: String = "rw") {
    constructor(path: String, mode: String) : this(File(path), mode)

    internal val file = RandomAccessFile(file, mode)

    @Volatile
    private var closed = false

    fun isClosed(): Boolean = closed

    fun length(): Long = file.length()

    fun seek(position: Long) = file.seek(position)

    fun write(bytes: ByteArray, offset: Int, length: Int) = file.write(bytes, offset, length)

    /**
     * Writes the first [length] bytes of [bytes] at [position] of the file. The write goes through
     * the file's channel at an absolute position, so it does not move the file pointer and
     * concurrent writes to other ranges do not interfere.
     */
    suspend fun writeAtOffsetAsync(bytes: ByteArray, position: Long, length: Int) =
        withContext(Dispatchers.IO) {
            val buffer = ByteBuffer.wrap(bytes, 0, length)
            var at = position
            while (buffer.hasRemaining()) {
                at += file.channel.write(buffer, at)
            }
        }

    fun close() {
        if (closed) return
        closed = true
        file.close()
    }
}

/** Forces what was written so far out to the storage device; nothing to do once closed. */
fun RandomAccessFileImpl.sync() {
    if (!isClosed()) file.fd.sync()
}

/** The stream as a buffered kotlinx-io source. */
fun InputStream.source(): Source = asSource().buffered()

/** A stream reading [this] file from its start. */
fun File.inputStream(): InputStream = FileInputStream(this)
