/*
 * Sends a form-encoded POST that publishes a discussion thread and turns every outcome into an
 * ApiResponse<NoteId>. The skip flag and the connectivity check return early, and
 * ThreadsPostUrlSegment builds the URL. IO failures, non-2xx statuses and body decoding failures
 * each map to a response whose code is successCode + 1. A status or decoded code found in
 * errorCodes calls baseClient.kickOff but does not stop processing. Decoding failures go through a
 * fallback chain: SQL-state recovery first, then the optional errorParser, then a generic message.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.json.Json

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.NoteId
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * 讨论区发布讨论帖
 */
internal class ThreadsPostRequest(
    val skipRequest: Boolean,
    val successCode: Int,
    val baseClient: BaseClient,
    val errorCodes: IntArray,
    val errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    val uoocClient: UoocClient,
    val cid: Int,
    val type: Int,
    val subject: String,
    val content: String,
    val catalogId: Int,
    val images: List<String>
) {
    suspend operator fun invoke(): ApiResponse<NoteId> {
        if (skipRequest) {
            // Nothing is sent; the code successCode + 1 never equals successCode, so the result
            // reads as a failure with an empty message.
            return ApiResponse(successCode, null, successCode + 1, "")
        }
        if (!baseClient.isNetworkConnected()) {
            return ApiResponse(successCode, null, successCode + 1, "当前无网络连接")
        }
        // The segment object is a URLBuilder lambda that url() applies to the request's builder.
        val path = ThreadsPostUrlSegment(uoocClient)
        val httpResponse: HttpResponse
        try {
            httpResponse = uoocClient.httpClient.post {
                method = HttpMethod.Post
                url(path)
                contentType(ContentType.Application.FormUrlEncoded)
                timeout(ThreadsPostTimeouts)
                setBody(Parameters.build {
                    append("cid", cid.toString())
                    append("type", type.toString())
                    append("subject", subject)
                    append("content", content)
                    append("catalog_id", catalogId.toString())
                    // The field is repeated once per image, so two images produce two images[]
                    // fields.
                    appendAll("images[]", images)
                }.formUrlEncode())
            }
        } catch (e: IOException) {
            // handlePlatformError may return null, in which case the raw exception message is used
            // instead.
            val error = handlePlatformError(baseClient, e)?: e.message
            e.printStackTrace()
            return ApiResponse(successCode, null, successCode + 1, "ServiceUnavailable: ${error}")
        }
        val status = httpResponse.status.value
        // A status in errorCodes only triggers kickOff; execution then continues into body
        // decoding instead of returning.
        if (status in errorCodes) {
            baseClient.kickOff(fullPath = httpResponse.request.url.fullPath)
        } else if (status !in 200..299) {
            // For example, 404 logs the body and gives ClientError, 500 gives ServerError, and 503
            // falls to UnknownError.
            when (status) {
                in 400..499 -> {
                    println("请求错误:$status ${httpResponse.bodyAsText()}")
                    return ApiResponse(successCode, null, successCode + 1, "ClientError")
                }
                500 -> {
                    return ApiResponse(successCode, null, successCode + 1, "ServerError")
                }
                else -> {
                    return ApiResponse(successCode, null, successCode + 1, "UnknownError")
                }
            }
        }
        try {
            // The body is decoded as a full ApiResponse; a code in errorCodes also calls kickOff,
            // but the decoded response is still returned.
            val resp: ApiResponse<NoteId> = httpResponse.call.body<ApiResponse<NoteId>>()
            if (resp.code in errorCodes) {
                baseClient.kickOff(fullPath = httpResponse.request.url.fullPath)
            }
            // Stamps the expected success code onto the decoded response.
            return resp.apply {
                successStatusCode = successCode
            }
        } catch (e: Exception) {
            // Only JsonConvertException gets the recovery chain; any other exception becomes
            // ServerError.
            if (e is JsonConvertException) {
                val message = e.message ?: ""
                val errorState = extractSqlState(message)
                if (errorState != null) {
                    /**
                     * 解析响应
                     */
                    val responseText = httpResponse.bodyAsText()
                    // Cuts the body at the first {"code" and puts that prefix back. For example,
                    // junk{"code":0,...} becomes {"code":0,...}. If the marker is absent,
                    // getOrNull(1) is null and this step is skipped.
                    responseText.split("{\"code\"", limit = 2).getOrNull(1)?.let { notJsonText ->
                        try {
                            val responseText1 = "{\"code\"" + notJsonText
                            val serializer = ApiResponse.serializer(NoteId.serializer())
                            val resp: ApiResponse<NoteId> = json.decodeFromString(
                                deserializer = serializer,
                                responseText1
                            )
                            if (resp.code in errorCodes) {
                                baseClient.kickOff(fullPath = httpResponse.request.url.fullPath)
                            }
                            resp.successStatusCode = successCode
                            return resp
                        } catch (parseError: Exception) {
                            // A failed re-parse is only logged, and control falls through to
                            // errorParser.
                            println("Json format error:" + parseError.message)
                        }
                    }
                }
                // errorParser sees the raw body. On success, the whole body is decoded as a bare
                // NoteId and the code equals successCode. Otherwise the data is null and the code
                // is successCode + 1. The message is errorInfo when it is a String, else the
                // exception message.
                if (errorParser != null) {
                    val responseText = httpResponse.bodyAsText()
                    val (success, errorInfo) = errorParser.invoke(
                        json,
                        responseText
                    )
                    return ApiResponse(
                        successCode,
                        if (success) {
                            json.decodeFromString<NoteId>(
                                deserializer = NoteId.serializer(),
                                responseText
                            )
                        } else null,
                        successCode + if (success) 0 else 1,
                        ((errorInfo as? String) ?: e.message ?: "")
                    )
                }
                // Last fallback; the message names the SQL state when one was extracted, else the
                // exception message.
                return ApiResponse(
                    successCode,
                    null,
                    successCode + 1,
                    "Json format error:${errorState?.let { "数据库查询错误:" + errorState } ?: message}",
                )
            } else {
                e.printStackTrace()
                return ApiResponse(
                    successCode,
                    null,
                    successCode + 1,
                    "ServerError:${e.message}"
                )
            }
        }
    }
}
