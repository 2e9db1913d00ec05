/*
 * Adds a network interceptor that swaps each response body for one whose reads report the running
 * byte count to the listener.
 */
package com.syvonix.lib.applet.utils

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/** Makes a client report the progress of the response bodies it reads. */
object ProgressRequestHelper {

    fun attach(builder: OkHttpClient.Builder, listener: ProgressListener): OkHttpClient.Builder =
        builder.addNetworkInterceptor { chain ->
            val response = chain.proceed(chain.request())
            // A response without a body is passed on unchanged.
            val body = response.body ?: return@addNetworkInterceptor response
            response.newBuilder().body(ProgressResponseBody(body, listener)).build()
        }

    private class ProgressResponseBody(private val body: ResponseBody, private val listener: ProgressListener) :
        ResponseBody() {

        /**
         * Lazy, so every source() call returns the same wrapper and the count keeps growing across
         * calls.
         */
        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                var read = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val count = super.read(sink, byteCount)
                    // Skips the -1 returned at end of stream, so the total stays a byte count.
                    if (count >= 0) read += count
                    // Reports after every read; done is true only on the end-of-stream read, and
                    // the length is -1 when the server gave none.
                    listener.onProgress(read, body.contentLength(), count < 0)
                    return count
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }
}
