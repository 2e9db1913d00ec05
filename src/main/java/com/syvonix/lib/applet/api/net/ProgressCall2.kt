/*
 * Wraps an OkHttp call so that a gzip or deflate answer is decompressed in memory before the
 * caller reads it. Both execute and enqueue pass the response through decode. Decode reads the
 * whole body, rebuilds the response without its encoding headers, and logs the decoded size
 * through CallBack. Every other Call method goes straight to the wrapped call.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.modules.log.FLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream
import kotlin.jvm.internal.Ref

/** Request content encodings kept as asked; else the Accept-Encoding asked decides. */
internal val HEADER_CONTENT_ENCODING_VALUES = setOf("gzip", "deflate")
/** Encodings whose answers are decoded here (OkHttp leaves them when the caller asked for them). */
internal val HEADER_ACCEPT_ENCODING_VALUES = setOf("gzip", "deflate")

/** Told of a request's answer decoded by [ProgressCall2]. */
class CallBack(val callId: String, val requestId: String, val isForceDownload: Int, val profileListener: Ref.ObjectRef<ProfileListener?>) {
    fun onDecoded(encoding: String, size: Int) = FLog.d("ProgressCall2", "$requestId ($callId) $encoding -> $size bytes")
}

/** A call whose gzip/deflate answer is decoded (java.util.zip) before the caller reads it. */
class ProgressCall2 private constructor(val call: Call, private val callBack: CallBack) : Call by call {
    override fun execute(): Response = decode(call.execute())

    override fun enqueue(responseCallback: Callback) = call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = responseCallback.onFailure(this@ProgressCall2, e)
        override fun onResponse(call: Call, response: Response) {
            // If decoding throws an IOException, the failure is reported against the wrapper and
            // onResponse is skipped.
            val decoded = try { decode(response) } catch (e: IOException) { return responseCallback.onFailure(this@ProgressCall2, e) }
            responseCallback.onResponse(this@ProgressCall2, decoded)
        }
    })

    /**
     * Cloning keeps the wrapper, so the clone's answer is decoded too.
     */
    override fun clone(): Call = ProgressCall2(call.clone(), callBack)

    private fun decode(response: Response): Response {
        // A response without Content-Encoding is returned untouched. Lowercasing lets "GZIP"
        // match.
        val encoding = response.header("Content-Encoding")?.lowercase() ?: return response
        val body = response.body
        // An empty body is returned as is, because GZIPInputStream throws on a stream with no
        // header.
        if (body.source().exhausted()) return response
        val bytes = when (encoding) {
            "gzip" -> GZIPInputStream(body.byteStream())
            "deflate" -> InflaterInputStream(body.byteStream())
            else -> return response
        }.use { it.readBytes() }
        callBack.onDecoded(encoding, bytes.size)
        // The stated Content-Length is the compressed size, which no longer matches the decoded
        // bytes.
        return response.newBuilder().removeHeader("Content-Encoding").removeHeader("Content-Length")
            .body(bytes.toResponseBody(body.contentType())).build()
    }

    companion object {
        fun create2(call: Call, callBack: CallBack): Call = ProgressCall2(call, callBack)
    }
}
