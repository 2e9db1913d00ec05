/*
 * Fetches a test paper for a tid with a GET request and wraps the outcome in an ApiResponse. A
 * handled failure yields status successCode + 1 with an error text. A kick-off code, whether in
 * the HTTP status or in the payload code, calls client.kickOff. If decoding fails on a JSON
 * conversion error, the code tries two recoveries in turn: the JSON after a database error
 * message, then the optional parser.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.json.Json

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.TestPaper
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun UoocClient.requestTaskPaper(
    skip: Boolean,
    successCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    tid: Int
): ApiResponse<TestPaper> {
    // Skip returns before the connectivity check. With successCode 0 the result has status 1 and
    // an empty message.
    if (skip) {
        return ApiResponse(successCode, null, successCode + 1, "")
    }
    if (!client.isNetworkConnected()) {
        return ApiResponse(successCode, null, successCode + 1, "当前无网络连接")
    }
    // Only IOException is caught here, so any other exception from the request propagates to the
    // caller.
    val response: HttpResponse = try {
        httpClient.prepareRequest {
            url(TaskPaperUrlConfigurator(this@requestTaskPaper, tid))
            method = HttpMethod.Get
        }.execute()
    } catch (e: IOException) {
        val platformError = client.handlePlatformError(e)
        val errorMessage = platformError ?: e.message
        e.printStackTrace()
        return ApiResponse(successCode, null, successCode + 1, "ServiceUnavailable: $errorMessage")
    }
    val code = response.status.value
    // Kick-off codes are checked before the range checks, so a 401 listed here is not reported as
    // ClientError. Execution then continues to body decoding.
    if (code in kickOffCodes) {
        client.kickOff(response.request.url.fullPath)
    } else if (code !in 200..299) {
        if (code in 400..499) {
            val text = response.bodyAsText()
            println("请求错误:$code $text")
            return ApiResponse(successCode, null, successCode + 1, "ClientError")
        } else if (code == 500) {
            return ApiResponse(successCode, null, successCode + 1, "ServerError")
        }
        // A non-2xx code other than 4xx or 500, such as 503, ends up here.
        return ApiResponse(successCode, null, successCode + 1, "UnknownError")
    }
    // The try block either returns the decoded response or evaluates to the caught exception, so
    // the code below runs only after a decode failure.
    val exception = try {
        val resp = response.body<ApiResponse<TestPaper>>()
        if (resp.code in kickOffCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        return resp.also { it.successStatusCode = successCode }
    } catch (e: Exception) {
        e
    }
    // Only JSON conversion failures go on to recovery.
    if (exception !is JsonConvertException) {
        exception.printStackTrace()
        return ApiResponse(successCode, null, successCode + 1, "ServerError:${exception.message}")
    }
    val msg = exception.message ?: ""
    val sqlState = extractSqlState(msg)
    if (sqlState != null) {
        // The API payload may follow the database error text in the body
        val bodyText = response.bodyAsText()
        // With limit 2, the split keeps everything after the first `{"code"`, and the next line
        // puts that prefix back. For example, `SQLSTATE… {"code":0}` becomes `{"code":0}`.
        val jsonStr = bodyText.split("{\"code\"", limit = 2).getOrNull(1)
        if (jsonStr != null) {
            try {
                val data = "{\"code\"$jsonStr"
                val parsed = json.decodeFromString(ApiResponse.serializer(TestPaper.serializer()), data)
                if (parsed.code in kickOffCodes) {
                    client.kickOff(response.request.url.fullPath)
                }
                return parsed.apply { successStatusCode = successCode }
            } catch (e: Exception) {
                // If recovery fails, this logs the error and falls through to the parser path.
                println("Json format error:${e.message}")
            }
        }
    }

    if (parser == null) return ApiResponse(
        successCode,
        null,
        successCode + 1,
        "Json format error:${
            if (sqlState != null) "数据库查询错误:$sqlState" else exception.message.orEmpty()
        }"
    )

    val jsonString = response.bodyAsText()
    val isSuccess: Boolean
    val data: Any?
    parser(json, jsonString).let { (first, second) ->
        isSuccess = first
        data = second
    }
    val statusCode = if (isSuccess) successCode else successCode + 1
    // Text returned by the parser becomes the message. Otherwise the original decode error message
    // is used.
    val errorDesc = when (data) {
        is String -> data
        else -> exception.message.orEmpty()
    }
    // On success, the whole body is decoded as a bare TestPaper, not as an ApiResponse. A failure
    // in this decode is not caught.
    val returnData = if (isSuccess) json.decodeFromString(
        TestPaper.serializer(),
        jsonString
    ) else null
    return ApiResponse(successCode, returnData, statusCode, errorDesc)
}
