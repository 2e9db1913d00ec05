/*
 * Requests the exam list for one course id and maps each outcome to an ApiResponse: a skipped or
 * failed connection check, an IOException, a non-2xx status, a decoded body, or a decode failure
 * with recovery attempts. Failure is marked by code successStatusCode + 1 plus a message. A
 * kick-off code, from either the HTTP status or the decoded body's code, calls client.kickOff with
 * the request path.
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
import org.zennevex.compose.models.ExamListItem
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend inline fun handleExamListErrors(
    shouldSkipNetworkConnectionCheck: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    noinline parseResponseManually: ((Json, String) -> Pair<Boolean, Any>)?,
    uoocClient: UoocClient,
    cid: Int
): ApiResponse<List<ExamListItem>> {
    // When the check is skipped, no request is sent and the result is a failure with an empty
    // message.
    if (shouldSkipNetworkConnectionCheck) return ApiResponse(
        successStatusCode, null, successStatusCode + 1, ""
    )
    if (!client.isNetworkConnected()) return ApiResponse(
        successStatusCode, null, successStatusCode + 1, "当前无网络连接"
    )
    val response = try {
        val builder = HttpRequestBuilder()
        builder.url(ExamListUrlConfigurer(uoocClient, cid))
        builder.method = HttpMethod.Get
        HttpStatement(builder, uoocClient.httpClient).execute()
    } catch (e: IOException) {
        // Prefers the message from handlePlatformError and falls back to the exception's own
        // message.
        val coughtMessage = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode, null, successStatusCode + 1,
            "ServiceUnavailable: $coughtMessage"
        )
    }
    // The kickOffCodes branch is tested first and does not return, so decoding still runs for such
    // a status even outside 200..299.
    when (response.status.value) {
        in kickOffCodes -> client.kickOff(response.request.url.fullPath)
        !in 200..299 -> when {
            response.status.value in 400..499 -> {
                println("请求错误:${response.status.value} ${response.bodyAsText()}")
                return ApiResponse(
                    successStatusCode, null, successStatusCode + 1,
                    "ClientError"
                )
            }
            // Only exactly 500 is ServerError; for example 302 or 503 ends up as UnknownError.
            response.status.value == 500 -> return ApiResponse(
                successStatusCode, null, successStatusCode + 1,
                "ServerError"
            )
            else -> return ApiResponse(
                successStatusCode, null, successStatusCode + 1,
                "UnknownError"
            )
        }
    }
    // The try returns on success, so cause is assigned only when decoding throws.
    val cause = try {
        val body = response.body<ApiResponse<List<ExamListItem>>>()
        if (body.code in kickOffCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        // Overwrites successStatusCode with the caller's value so that callers compare code
        // against the same reference.
        return body.apply { this.successStatusCode = successStatusCode }
    } catch (e: Exception) {
        e
    }
    when(cause) {
        is JsonConvertException -> {
            val coughtMessage = cause.message ?: ""
            val sqlState = coughtMessage.extractSqlState()
            if (sqlState != null) { //数据库异常时,截取 {"code" 之后的部分重新解析
                // Splits only at the first {"code" and puts that marker back, so any text before
                // the JSON object is dropped before decoding again.
                val errorFormat = response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
                if (errorFormat != null) {
                    try {
                        val correctFormat = "{\"code\"$errorFormat"
                        val parsed = json.decodeFromString<ApiResponse<List<ExamListItem>>>(correctFormat)
                        if (parsed.code in kickOffCodes) {
                            client.kickOff(response.request.url.fullPath)
                        }
                        return parsed.apply { this.successStatusCode = successStatusCode }
                    } catch (e: Exception) {
                        // A failed reparse is only logged, and control falls through to the manual
                        // parser or the generic error.
                        println("Json format error:" + e.message)
                    }
                }
            }
            if (parseResponseManually != null) {
                val body = response.bodyAsText()
                // For example, with successStatusCode 0, a result of (true, "ok") decodes the raw
                // body as a bare list with code 0. A result of (false, x) gives code 1 and null
                // data, and a non-String x falls back to the exception message.
                return parseResponseManually(json, body).run {
                    var code = successStatusCode
                    if (!first) code++
                    val msg = second as? String ?: cause.message ?: ""
                    val data = if (first) json.decodeFromString<List<ExamListItem>>(body) else null
                    ApiResponse(successStatusCode, data, code, msg)
                }
            }
            val errorMessage = if (sqlState != null) "数据库查询错误:$sqlState" else cause.message ?: ""
            return ApiResponse(
                successStatusCode, null, successStatusCode + 1,
                "Json format error:$errorMessage"
            )
        }
        else -> {
            // Any failure other than JsonConvertException is reported as ServerError.
            cause.printStackTrace()
            return ApiResponse(
                successStatusCode, null, successStatusCode + 1,
                "ServerError:" + cause.message
            )
        }
    }
}
