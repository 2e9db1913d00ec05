/*
 * Sends a GET request for a course's dialog id and turns the outcome into an ApiResponse. A skip
 * flag, no connectivity, IO failures, non-2xx statuses and undecodable bodies each yield a failure
 * response whose third argument is fallbackCode + 1. Kick-off codes in either the HTTP status or
 * the decoded body call client.kickOff. When decoding fails, the code tries to recover JSON that
 * follows a database error prefix, and otherwise hands off to fallbackError.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CourseDialogResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.network.helper.handlePlatformError
import java.io.IOException

internal suspend fun CoroutineScope.courseDialogIdRequest(
    skipRequest: Boolean,
    fallbackCode: Int,
    client: BaseClient,
    allowKickOff: IntArray,
    errorProcessor: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    courseId: String
): ApiResponse<CourseDialogResp> {
    val errMsg = ""
    if (skipRequest) {
        // Skipping returns a failure with an empty message and never touches the network.
        return ApiResponse(fallbackCode, null, fallbackCode + 1, errMsg)
    } else if (!client.isNetworkConnected()) {
        return ApiResponse(fallbackCode, null, fallbackCode + 1, "当前无网络连接")
    }
    val response: HttpResponse
    try {
        val httpClient = uoocClient.httpClient
        response = httpClient.get {
            url(UrlBuilderForCourseDialogId(uoocClient, courseId))
        }
    } catch (exception: IOException) {
        val errorStr = client.handlePlatformError(exception)
        val errMessage = errorStr ?: exception.message
        exception.printStackTrace()
        return ApiResponse(fallbackCode, null, fallbackCode + 1, "ServiceUnavailable: $errMessage")
    }
    val code = response.status.value
    // A kick-off status calls kickOff but does not return, so decoding is still attempted even for
    // a non-2xx code in allowKickOff.
    if (allowKickOff.contains(code)) {
        client.kickOff(response.request.url.fullPath)
    } else if (code !in 200..299) {
        // Only 4xx logs the body; 500 maps to ServerError, and any other status, such as 302 or
        // 503, maps to UnknownError.
        if (code in 400..499) {
            val text = response.bodyAsText()
            println("请求错误:$code $text")
            return ApiResponse(fallbackCode, null, fallbackCode + 1, "ClientError")
        } else if (code == 500) {
            return ApiResponse(fallbackCode, null, fallbackCode + 1, "ServerError")
        } else {
            return ApiResponse(fallbackCode, null, fallbackCode + 1, "UnknownError")
        }
    }
    try {
        val result: ApiResponse<CourseDialogResp> = response.body()
        if (allowKickOff.contains(result.code)) {
            client.kickOff(response.request.url.fullPath)
        }
        // Stamping fallbackCode here gives the caller the value to compare the decoded code
        // against.
        result.successStatusCode = fallbackCode
        return result
    } catch (exception: Exception) {
        // Only JsonConvertException messages are scanned for a SQL state; every other failure goes
        // straight to fallbackError.
        val sqlState = if (exception is JsonConvertException) extractSqlState(exception.message ?: "") else null
        // A database error may be prefixed to the actual JSON body; try to recover it
        if (sqlState != null) {
            val rawStr = response.bodyAsText()
            // The body is split at the first {"code" marker, keeping the rest; for a body like
            // ERR{"code":0} the remainder is :0}, and the marker is re-added below.
            val jsonText = rawStr.split("""{"code"""", limit = 2).getOrNull(1)
            if (jsonText != null) {
                try {
                    val result: ApiResponse<CourseDialogResp> = json.decodeFromString(
                        deserializer = ApiResponse.serializer(CourseDialogResp.serializer()),
                        string = """{"code"$jsonText"""
                    )
                    if (allowKickOff.contains(result.code)) {
                        client.kickOff(response.request.url.fullPath)
                    }
                    result.successStatusCode = fallbackCode
                    return result
                } catch (e: Exception) {
                    // Recovery failures are only logged, so control continues to fallbackError
                    // with the original exception.
                    println("Json format error:" + e.message)
                }
            }
        }
        return fallbackError(fallbackCode, exception, sqlState, errorProcessor, response)
    }
}

/**
 * Builds the failure response once normal decoding fails; errorProcessor is consulted only for
 * JsonConvertException.
 */
private suspend fun fallbackError(
    fallbackCode: Int,
    exception: Exception,
    sqlState: String?,
    errorProcessor: ((Json, String) -> Pair<Boolean, Any?>)?,
    response: HttpResponse
): ApiResponse<CourseDialogResp> {
    if (exception is JsonConvertException) {
        if (errorProcessor == null) {
            // When a SQL state was found, it replaces the exception text in the message.
            val errMsg = if (sqlState != null) "数据库查询错误:$sqlState" else exception.message ?: ""
            return ApiResponse(fallbackCode, null, fallbackCode + 1, "Json format error:$errMsg")
        }
        val rawStr = response.bodyAsText()
        // The processor receives the whole raw body, not the text after any SQL prefix.
        val processResult = errorProcessor.invoke(json, rawStr)
        val isSuccess = processResult.first
        val code = if (isSuccess) fallbackCode else fallbackCode + 1
        val message = processResult.second as? String ?: exception.message ?: ""
        // On success the raw body is decoded directly as CourseDialogResp, not as an ApiResponse
        // wrapper.
        val data = if (isSuccess) json.decodeFromString(CourseDialogResp.serializer(), rawStr) else null
        return ApiResponse(fallbackCode, data, code, message)
    }
    exception.printStackTrace()
    // Non-JSON exceptions are printed and reported as ServerError with the exception message.
    return ApiResponse(fallbackCode, null, fallbackCode + 1, "ServerError:${exception.message}")
}
