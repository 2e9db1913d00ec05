/*
 * Posts a reply to a thread as a form-encoded request and turns each outcome into an
 * ApiResponse<Unit>. run checks the skip flag and connectivity, builds the request with
 * buildRequest and executes it. Transport failures, HTTP error statuses and body parse failures
 * are mapped to responses whose code is defaultCode + 1. An unauthorized status or body code calls
 * kickOff on the BaseClient with the request path. A parsed body has successStatusCode set to
 * defaultCode, so callers compare code against it.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

/**
 * unauthorizedCodes is checked twice, first against the HTTP status and then against the code in
 * the parsed body.
 */
internal class ThreadsReplyRequest(
    private val skipRequest: Boolean,
    private val defaultCode: Int,
    private val networkClient: BaseClient,
    private val unauthorizedCodes: IntArray,
    private val parser: ((Json, json: String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val cid: Int,
    private val tid: Int,
    private val pid: String,
    private val content: String,
) {
    /**
     * Builds a POST whose URL comes from ThreadsReplyUrl. Its URL-encoded body carries the four
     * form fields cid, tid, pid and content.
     */
    private fun buildRequest(): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url(ThreadsReplyUrl(uoocClient = uoocClient))
        contentType(ContentType.Application.FormUrlEncoded)
        val parameters = ParametersBuilder()
        parameters.append("cid", cid.toString())
        parameters.append("tid", tid.toString())
        parameters.append("pid", pid)
        parameters.append("content", content)
        setBody(FormDataContent(parameters.build()))
    }

    /**
     * Uses the platform-specific message from handlePlatformError when there is one, otherwise the
     * exception's own message, and returns null data with failure code defaultCode + 1.
     */
    private fun BaseClient.handleException(ex: IOException): ApiResponse<Unit> {
        val errorMessage = this.handlePlatformError(ex) ?: ex.message
        ex.printStackTrace()
        return ApiResponse(defaultCode, null, defaultCode + 1, "ServiceUnavailable: $errorMessage")
    }

    // Fallback when the body does not match ApiResponse: read "code" and "msg" directly.
    private fun parseException(
        rawString: String,
    ): ApiResponse<Unit> {
        return try {
            val jsonObject = Json.parseToJsonElement(rawString).jsonObject
            // A missing or non-integer code becomes defaultCode + 1. For example, with defaultCode
            // 0 the body {"msg":"x"} gives code 1 and message x.
            val code = jsonObject["code"]?.jsonPrimitive?.intOrNull ?: (defaultCode + 1)
            val message = jsonObject["msg"]?.jsonPrimitive?.contentOrNull ?: ""
            ApiResponse(defaultCode, Unit, code, message)
        } catch (ex: Exception) {
            // An unparseable body reports defaultCode + 1 as the code, which reads as failure to
            // callers comparing against defaultCode.
            ApiResponse(defaultCode, Unit, defaultCode + 1, "Json format error:${ex.message}")
        }
    }

    suspend fun run(): ApiResponse<Unit> {
        // Skipping makes no network call and returns a failure with an empty message.
        if (skipRequest) {
            return ApiResponse(defaultCode, null, defaultCode + 1, "")
        }
        if (!networkClient.isNetworkConnected()) {
            return ApiResponse(defaultCode, null, defaultCode + 1, "当前无网络连接")
        }
        val client = uoocClient.httpClient
        val request = buildRequest()
        // lateinit is enough here because the only path that leaves response unassigned returns
        // from the catch.
        lateinit var response: HttpResponse
        try {
            response = HttpStatement(request, client).execute()
        } catch (ex: IOException) {
            return networkClient.handleException(ex)
        }
        if (response.status.value in unauthorizedCodes) {
            // The body is still parsed after kicking off.
            networkClient.kickOff(response.request.url.fullPath)
        } else if (response.status.value !in 200..299) {
            // A 4xx status prints the body and returns ClientError. Only exactly 500 maps to
            // ServerError, so 502 or 503 give UnknownError.
            return if (response.status.value in 400..499) {
                println("请求错误:${response.status.value} ${response.bodyAsText()}")
                ApiResponse(defaultCode, null, defaultCode + 1, "ClientError")
            } else if (response.status.value == 500) ApiResponse(
                defaultCode, null, defaultCode + 1, "ServerError"
            ) else ApiResponse(defaultCode, null, defaultCode + 1, "UnknownError")
        }

        return try {
            (response.body<ApiResponse<Unit>>()).apply {
                // An unauthorized status followed by an unauthorized body code calls kickOff
                // twice, once per check.
                if (code in unauthorizedCodes) {
                    networkClient.kickOff(response.request.url.fullPath)
                }
                // This overwrites any value the body carried, so every parsed response is judged
                // against defaultCode.
                successStatusCode = defaultCode
            }
        } catch (ex: Exception) {
            // Only a JsonConvertException falls back to reading code and msg by hand. Any other
            // failure prints its trace and reports ServerError with its message.
            when (ex) {
                is JsonConvertException -> parseException(response.bodyAsText())

                else -> {
                    ex.printStackTrace()
                    ApiResponse(defaultCode, null, defaultCode + 1, "ServerError:${ex.message}")
                }
            }
        }
    }
}
