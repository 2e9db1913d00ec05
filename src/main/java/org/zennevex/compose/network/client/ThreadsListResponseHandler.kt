/*
 * Fetches one page of a course's discussion threads over HTTP GET and turns each handled outcome
 * into an ApiResponse<ThreadList>. The URL comes from ThreadsListUrlBuilder and the request runs
 * on uoocClient.httpClient, while connectivity checks, error text and kickOff go through client.
 * No network, I/O failures and HTTP error statuses give a failure response whose third value is
 * attempt + 1. A decoded body gets successStatusCode = attempt. When JSON decoding fails, the code
 * tries two recoveries in turn: re-parsing from the first {"code" marker when the error carries a
 * SQL state, then the optional parse callback.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.ThreadList
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun UoocClient.handleThreadsListResponse(
    skipRequest: Boolean,
    attempt: Int,
    client: BaseClient,
    successCodes: IntArray,
    parse: ((json: Json, response: String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    cid: Int,
    page: Int,
    pageSize: Int,
    type: String,
    my: String,
    cream: String,
    onlyTeacher: String,
    isAiReply: String,
): ApiResponse<ThreadList> {
    // Skipping sends no request and returns a failure-shaped response with an empty message.
    if (skipRequest) return ApiResponse(attempt, null, attempt + 1, "")
    return if (client.isNetworkConnected()) {
        val value = try {
            HttpStatement(HttpRequestBuilder().apply {
                url(ThreadsListUrlBuilder(
                    uoocClient, cid, page, pageSize, type, my, cream, onlyTeacher, isAiReply
                ))
                method = HttpMethod.Get
            }, uoocClient.httpClient).execute()
        } catch (e: IOException) {
            // The platform-specific message is preferred, and the exception's own message is the
            // fallback.
            val errMsg = client.handlePlatformError(e) ?: e.message
            e.printStackTrace()
            return ApiResponse(attempt, null, attempt + 1, "ServiceUnavailable: $errMsg")
        }
        val status = value.status.value
        // A status in successCodes triggers kickOff but still falls through to decoding, and other
        // 2xx statuses also decode. For example, with successCodes [200], a 204 is decoded without
        // kickOff.
        if (status in successCodes) {
            client.kickOff(value.request.url.fullPath)
        } else if (status !in 200 until 300) {
            return when {
                // Only 4xx statuses log the body, 500 maps to ServerError, and any other non-2xx
                // status (3xx, 501 and up) maps to UnknownError.
                status in 400 until 500 -> {
                    println("请求错误:$status ${value.bodyAsText()}")
                    ApiResponse(attempt, null, attempt + 1, "ClientError")
                }
                status == 500 -> ApiResponse(attempt, null, attempt + 1, "ServerError")
                else -> ApiResponse(attempt, null, attempt + 1, "UnknownError")
            }
        }
        try {
            // The body's own code field is checked against successCodes as well, so kickOff can
            // run twice when both the status and the code match.
            value.body<ApiResponse<ThreadList>>().also {
                if (it.code in successCodes) {
                    client.kickOff(value.request.url.fullPath)
                }
            }.apply { successStatusCode = attempt }
        } catch (e: Exception) {
            // Failures other than JSON conversion become ServerError with the exception message.
            if (e !is JsonConvertException) {
                e.printStackTrace()
                ApiResponse(attempt, null, attempt + 1, "ServerError:${e.message}")
            } else {
                val errStrMsg = e.message ?: ""
                val source = errStrMsg.extractSqlState()
                //兼容uooc服务器返回错误,又返回json数据的情况
                (if (source != null) {
                    // Splitting with limit 2 keeps everything after the first {"code" marker, and
                    // the marker is added back so any leading non-JSON text is dropped before
                    // parsing.
                    value.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)?.let {
                        try {
                            val result = json.decodeFromString<ApiResponse<ThreadList>>(
                                "{\"code\"" + it
                            )
                            if (result.code in successCodes) {
                                client.kickOff(value.request.url.fullPath)
                            }
                            return@let result.apply { successStatusCode = attempt }
                        } catch (e: Exception) {
                            println("Json format error:" + e.message)
                            // Returning null here lets the elvis branch below handle the response
                            // as if no SQL state were found.
                            null
                        }
                    }
                } else null)
                    ?: if (parse == null) {
                        // Without a parse callback, the message names the SQL state when one was
                        // extracted, otherwise the decoding error.
                        ApiResponse(attempt, null, attempt + 1, "Json format error:${source?.let { "数据库查询错误:$it" } ?: (e.message ?: "")}")
                    } else {
                        val respBody = value.bodyAsText()
                        // The callback sees the raw body: a true first value means the whole body
                        // is decoded as ThreadList and attempt is kept, and a String second value
                        // becomes the message.
                        val parseResult = parse.invoke(json, respBody)
                        ApiResponse(
                            attempt,
                            if (parseResult.first) json.decodeFromString<ThreadList>(respBody) else null,
                            if (parseResult.first) attempt else attempt + 1,
                            parseResult.second as? String ?: (e.message ?: "")
                        )
                    }
            }
        }
    } else ApiResponse(attempt, null, attempt + 1, "当前无网络连接")
}
