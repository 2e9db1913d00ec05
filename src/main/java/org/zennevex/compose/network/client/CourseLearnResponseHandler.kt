/*
 * Fetches course learning data for one course and maps most outcomes to an ApiResponse instead of
 * throwing. Failures share one shape: null data, code set to successStatusCode + 1 and a short
 * message, while a decoded body keeps the server's own code. Control runs through an optional
 * skip, a connectivity check, the GET, a switch on HTTP status, and then body decoding with
 * fallbacks for JSON conversion errors. A kick-off code, whether it arrives as HTTP status or as
 * the body's code, calls client.kickOff with the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CourseLearn
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun handleCourseLearnResponse(
    skipRequest: Boolean = false,
    successStatusCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    errorParser: ((Json, String) -> Pair<Boolean, Any?>)? = null,
    uoocClient: UoocClient,
    courseId: Int,
): ApiResponse<CourseLearn> {
    // Skipping gives a failure-shaped response with an empty message, without touching the
    // network.
    if (skipRequest) {
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = ""
        )
    }
    if (!client.isNetworkConnected()) {
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = "当前无网络连接"
        )
    }
    // Only IOException is caught here; any other exception from the request reaches the caller.
    val response: HttpResponse = try {
        uoocClient.httpClient.get {
            url(CourseLearnUrlBuilder(uoocClient, courseId))
        }
    } catch (e: IOException) {
        // When handlePlatformError returns null, the exception's own message is used instead.
        val feedback = client.handlePlatformError(e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = "ServiceUnavailable: $feedback"
        )
    }
    // Kick-off codes are checked first, so a kick-off status in 400..499 logs out rather than
    // reporting ClientError. That branch does not return, so the body is still decoded below, as
    // it is for 2xx.
    when (response.status.value) {
        in kickOffCodes -> {
            client.kickOff(response.request.url.fullPath)
        }
        in 200..299 -> {}
        in 400..499 -> {
            val errorText = response.bodyAsText()
            val eMessage = "请求错误:${response.status.value} $errorText"
            println(eMessage)
            return ApiResponse(
                successStatusCode = successStatusCode,
                data = null,
                code = successStatusCode + 1,
                msg = "ClientError"
            )
        }
        // Only exactly 500 counts as ServerError; any other status, such as 503, reaches
        // UnknownError.
        500 -> {
            return ApiResponse(
                successStatusCode = successStatusCode,
                data = null,
                code = successStatusCode + 1,
                msg = "ServerError"
            )
        }
        else -> {
            return ApiResponse(
                successStatusCode = successStatusCode,
                data = null,
                code = successStatusCode + 1,
                msg = "UnknownError"
            )
        }
    }
    try {
        // The server's code is kept as sent; successStatusCode is overwritten so the caller's
        // value decides what counts as success.
        return response.body<ApiResponse<CourseLearn>>().also {
            if (it.code in kickOffCodes) {
                client.kickOff(response.request.url.fullPath)
            }
            it.successStatusCode = successStatusCode
        }
    } catch (e: Exception) {
        // Only JsonConvertException goes on to the recovery steps below; other failures become a
        // ServerError response.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(
                successStatusCode = successStatusCode,
                data = null,
                code = successStatusCode + 1,
                msg = "ServerError:${e.message}"
            )
        }
        val message = e.message ?: ""
        // The raw body is searched for an embedded response only when the conversion message
        // yields a SQL state.
        val sqlState: String? = extractSqlState(message)
        if (sqlState != null) {
            val errorRawString = response.bodyAsText()
            // The raw body may carry an API response after some leading text; decode from its "code" field on.
            val errorJson = errorRawString.split("""{"code"""", limit = 2).getOrNull(1)
            if (errorJson != null) {
                try {
                    // Example: body `X{"code":1,"msg":"m"}` splits into `X` and `:1,"msg":"m"}`,
                    // and prefixing `{"code"` rebuilds `{"code":1,"msg":"m"}`.
                    return json.decodeFromString<ApiResponse<CourseLearn>>("""{"code"$errorJson""")
                        .also { result ->
                            if (result.code in kickOffCodes) {
                                client.kickOff(response.request.url.fullPath)
                            }
                            result.successStatusCode = successStatusCode
                        }
                } catch (e: Exception) {
                    // A failed recovery is only logged, and control falls through to the
                    // errorParser handling.
                    val eMessage = "Json format error:${e.message}"
                    println(eMessage)
                }
            }
        }
        if (errorParser == null) {
            // The SQL state takes priority over the exception message, and an empty string is used
            // when neither exists.
            val eMessage = sqlState?.let { "数据库查询错误:$sqlState" } ?: e.message ?: ""
            return ApiResponse(
                successStatusCode = successStatusCode,
                data = null,
                code = successStatusCode + 1,
                msg = "Json format error:$eMessage"
            )
        }
        val errorRawString = response.bodyAsText()
        // When errorParser reports success, the whole raw body is decoded as CourseLearn and code
        // becomes successStatusCode. If the parser's second value is a String, it becomes msg; any
        // other value falls back to the exception message.
        val (isDecodeOK, data) = errorParser(json, errorRawString)
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = if (isDecodeOK) {
                json.decodeFromString<CourseLearn>(errorRawString)
            } else {
                null
            },
            code = if (isDecodeOK) {
                successStatusCode
            } else {
                successStatusCode + 1
            },
            msg = (data as? String) ?: e.message ?: ""
        )
    }
}
