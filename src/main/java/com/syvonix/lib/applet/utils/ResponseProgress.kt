package com.syvonix.lib.applet.utils

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/** Hears a response body as it arrives, chunk by chunk. */
interface ChunkListener {
    /** [chunk]: the bytes just read (null with the last call); [chunkCount]: chunks so far. */
    fun onChunk(chunk: ByteArray?, chunkCount: Long, isLastChunk: Boolean)
}

/** Makes a client hand the response bodies it reads to a ChunkListener as they arrive. */
object ResponseProgress {

    fun attach(builder: OkHttpClient.Builder, listener: ChunkListener): OkHttpClient.Builder =
        builder.addNetworkInterceptor { chain ->
            val response = chain.proceed(chain.request())
            val body = response.body ?: return@addNetworkInterceptor response
            response.newBuilder().body(ChunkedBody(body, listener)).build()
        }

    private class ChunkedBody(private val body: ResponseBody, private val listener: ChunkListener) : ResponseBody() {

        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                var chunks = 0L
                var finished = false

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val count = super.read(sink, byteCount)
                    if (count > 0) {
                        chunks++
                        val chunk = Buffer().also { sink.copyTo(it, sink.size - count, count) }.readByteArray()
                        listener.onChunk(chunk, chunks, false)
                    } else if (count < 0 && !finished) {
                        finished = true
                        listener.onChunk(null, chunks, true)
                    }
                    return count
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }
}
