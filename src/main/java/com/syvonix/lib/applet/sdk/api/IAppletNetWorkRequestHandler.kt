package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.client.FinAppInfo
import org.json.JSONObject

/**
 * A host app's handler that makes an applet's network calls itself (request, uploadFile,
 * downloadFile) instead of the runtime. Named by class in the runtime's config and created with
 * its no-argument constructor.
 */
interface IAppletNetWorkRequestHandler {

    /** The calls a handler can take over. */
    enum class DelegateNetWorkAPI {
        Request,
        UploadFile,
        DownloadFile
    }

    /** The outcome of one delegated call. */
    interface ResultDispatchCallback {
        fun dispatchResult(
            result: DelegateResult,
            statusCode: Int,
            response: String?,
            headers: Map<String, List<String>>?,
            errMsg: String?
        )
    }

    /** A part of a chunked response as it arrives. */
    interface ChunkedDispatchCallback {
        fun dispatchChunked(data: ByteArray?, isLastChunk: Boolean)
    }

    /** Progress of an upload or download (progress, totalBytesSent/Written, ...). */
    interface ProgressDispatchCallback {
        fun dispatchProgress(progressInfo: Map<String, Any>)
    }

    /** Whether this handler takes over [api]. */
    fun isAPIDelegated(api: DelegateNetWorkAPI): Boolean

    fun getRequestResult(
        finAppInfo: FinAppInfo,
        options: JSONObject,
        resultCallback: ResultDispatchCallback,
        chunkedCallback: ChunkedDispatchCallback
    )

    fun getUploadFileResult(
        finAppInfo: FinAppInfo,
        options: JSONObject,
        resultCallback: ResultDispatchCallback,
        progressCallback: ProgressDispatchCallback
    )

    fun getDownloadFileResult(
        finAppInfo: FinAppInfo,
        options: JSONObject,
        resultCallback: ResultDispatchCallback,
        progressCallback: ProgressDispatchCallback
    )

    /** Whether this handler's client does its own gzip for [api]; if not, the runtime decodes what the caller asked for. */
    fun shouldUseGzip(api: NetWorkAPI): Boolean = false

    /** Whether [api]'s calls are timed (the "performance" of the answer). */
    fun shouldProfileRequest(api: NetWorkAPI): Boolean = true
}
