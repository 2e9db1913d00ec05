/*
 * Compresses request bodies whose request already carries Content-Encoding: gzip and leaves every
 * other request untouched. The body is wrapped in a streaming gzip RequestBody, then written once
 * into a Buffer so the sent request has an exact Content-Length.
 */
package com.syvonix.lib.applet.net2

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

internal class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The header is only checked, never added, so callers must set it for compression to
        // happen.
        if (originalRequest.body == null || originalRequest.header("Content-Encoding") != "gzip") {
            return chain.proceed(originalRequest)
        }

        val compressedRequest = originalRequest.newBuilder()
            .method(originalRequest.method, bufferBody(gzip(originalRequest.body!!)))
            .build()
        return chain.proceed(compressedRequest)
    }

    private fun gzip(body: RequestBody): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return body.contentType()
            }

            override fun contentLength(): Long {
                // -1 marks the length as unknown, because the compressed size exists only after
                // writing.
                return -1L
            }

            override fun writeTo(sink: BufferedSink) {
                val gzipSink = GzipSink(sink).buffer()
                body.writeTo(gzipSink)
                // Closing writes the gzip trailer; without it the compressed data would be
                // incomplete.
                gzipSink.close()
            }
        }
    }

    // 先把请求体写入缓冲区, 以便得到确切的内容长度
    private fun bufferBody(body: RequestBody): RequestBody {
        val buffer = Buffer()
        body.writeTo(buffer)
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return body.contentType()
            }

            override fun contentLength(): Long {
                return buffer.size
            }

            override fun writeTo(sink: BufferedSink) {
                // snapshot copies the bytes without consuming the buffer, so the body can be
                // written more than once.
                sink.write(buffer.snapshot())
            }
        }
    }

}
