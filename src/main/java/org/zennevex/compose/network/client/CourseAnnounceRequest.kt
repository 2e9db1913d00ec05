/*
 * Fetches one page of a course's announcements over HTTP and returns the outcome as an ApiResponse
 * of AnnounceList. Control runs through three stages: early exits for the skip flag and missing
 * connectivity, the GET request with status-code sorting, and body decoding with fallbacks. Each
 * failure returns null data with attempt + 1 as the third argument, while a decoded body is
 * returned with successStatusCode set to attempt. A retry code in either the HTTP status or the
 * decoded code calls client.kickOff with the request's full path but does not stop processing.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.AnnounceList
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException

internal suspend fun requestCourseAnnounceList(
    skipRequest: Boolean,
    attempt: Int,
    client: BaseClient,
    retryCodes: IntArray,
    onJsonError: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    cid: Int,
    page: Int,
    pageSize: Int
): ApiResponse<AnnounceList> {
    // Returns before any network work, with an empty message.
    if (skipRequest) return ApiResponse(attempt, null, attempt + 1, "")
    if (!client.isNetworkConnected()) return ApiResponse(attempt, null, attempt + 1, "当前无网络连接")

    val response: HttpResponse
    try {
        response = HttpStatement(
            HttpRequestBuilder().apply {
                url {
                    uoocClient.environment.segment(this) { "home/announce/courseAnnounceList" }
                    parameters.append("cid", cid.toString())
                    parameters.append("page", page.toString())
                    // The query key is lowercase "pagesize", unlike the Kotlin parameter name.
                    parameters.append("pagesize", pageSize.toString())
                }
                method = HttpMethod.Get
            },
            uoocClient.httpClient
        ).execute()
    } catch (e: IOException) {
        // A message from handlePlatformError takes priority over the exception's own message.
        val msg = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(attempt, null, attempt + 1, "ServiceUnavailable: $msg")
    }

    val statusCode = response.status.value
    when {
        // Retry codes are checked first, so a code such as 401 listed in retryCodes calls kickOff
        // and goes on to decoding instead of returning ClientError.
        statusCode in retryCodes -> client.kickOff(response.request.url.fullPath)
        statusCode in 200..299 -> { /* success */ }
        statusCode in 400..499 -> {
            val errorBody = response.bodyAsText()
            println("请求错误:$statusCode $errorBody")
            return ApiResponse(attempt, null, attempt + 1, "ClientError")
        }
        // Only exactly 500 maps to ServerError; 503, 1xx and 3xx statuses fall to UnknownError.
        statusCode == 500 ->
            return ApiResponse(attempt, null, attempt + 1, "ServerError")
        else ->
            return ApiResponse(attempt, null, attempt + 1, "UnknownError")
    }

    try {
        val raw: ApiResponse<AnnounceList> = response.body()
        // A retry code can also come from the decoded code field, even after a 2xx status.
        if (raw.code in retryCodes) client.kickOff(response.request.url.fullPath)
        raw.successStatusCode = attempt
        return raw
    } catch (e: Exception) {
        // Only JsonConvertException goes on to the recovery steps; other decode failures return at
        // once.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(attempt, null, attempt + 1, "ServerError:${e.message}")
        }

        val msg = e.message ?: ""
        val sqlState = extractSqlState(msg)
        if (sqlState != null) {
            // Retry decoding from the first {"code" object found in the body
            val rawText = response.bodyAsText()
            // All the text after the first occurrence of {"code" is kept, later markers
            // included.
            val jsonPart = rawText.split("""{"code"""", limit = 2).getOrNull(1)
            if (jsonPart != null) {
                try {
                    // split drops the marker, so it is put back; a body like
                    // `prefix{"code":0,...}` becomes `{"code":0,...}`.
                    val sub = """{"code"$jsonPart"""
                    val raw: ApiResponse<AnnounceList> = json.decodeFromString(sub)
                    if (raw.code in retryCodes) client.kickOff(response.request.url.fullPath)
                    raw.successStatusCode = attempt
                    return raw
                } catch (e2: Exception) {
                    // A failed second decode falls through to onJsonError or the final format
                    // error.
                    println("Json format error:${e2.message}")
                }
            }
        }

        if (onJsonError != null) {
            val raw = response.bodyAsText()
            val (re, any) = onJsonError(json, raw)
            // When the handler returns true, the next attempt stays equal to attempt.
            val nextAttempt = if (re) attempt else attempt + 1
            // A non-String second value from the handler is ignored in favour of the exception
            // message.
            val errorMsg = when (any) {
                is String -> any
                else -> e.message ?: ""
            }
            // When the handler asks for a retry, the raw body is decoded straight as AnnounceList
            // rather than as an ApiResponse wrapper; if that decode throws, the result is null.
            val result = if (re) runCatching { json.decodeFromString(AnnounceList.serializer(), raw) }.getOrNull() else null
            return ApiResponse(attempt, result, nextAttempt, errorMsg)
        }

        // A SQL state found earlier is reported in place of the exception message.
        val finalMsg = sqlState?.let { "数据库查询错误:$it" } ?: e.message ?: ""
        return ApiResponse(attempt, null, attempt + 1, "Json format error:$finalMsg")
    }
}
