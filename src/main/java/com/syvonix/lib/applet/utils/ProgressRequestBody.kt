/*
 * Wraps a request body and reports to its listener each time OkHttp pushes bytes toward the
 * network.
 */
package com.syvonix.lib.applet.utils

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/** A request body that reports to [listener] as [body] is written out. */
class ProgressRequestBody(private val body: RequestBody, private val listener: ProgressListener) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val length = contentLength()
        val counting = object : ForwardingSink(sink) {
            var written = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                // done turns true only when the count reaches the declared length, so it stays
                // false when the length is -1 (unknown).
                listener.onProgress(written, length, written == length)
            }
        }.buffer()
        body.writeTo(counting)
        // Without this flush, bytes still held by the buffered wrapper would never reach the
        // counting write, and the last report would be lost.
        counting.flush()
    }
}
