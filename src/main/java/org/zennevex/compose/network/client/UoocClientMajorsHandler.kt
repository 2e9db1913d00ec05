/*
 * Fetches the majors list for a major id and, where it catches errors, reports them as ApiResponse
 * values with a message rather than exceptions. getMajors fixes the options; handleMajorsResponse
 * checks connectivity, sends a GET built by MajorsUrlBuilder, maps the HTTP status, then decodes
 * the body. When conversion fails, it first tries JSON that follows database error text and then
 * an optional parseError callback.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.MajorsData
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * ## 获取专业列表
 *
 * ### Request
 * - **Method:** `GET`
 *
 */
internal suspend fun UoocClient.getMajors(
    majorId: String
): ApiResponse<List<MajorsData>> {
    // With parseError null, a failed conversion that cannot be salvaged ends in a Json format
    // error response.
    return handleMajorsResponse(
        forceFail = false,
        attempt = 1,
        client = this,
        statusCodes = intArrayOf(400, 401, 420),
        parseError = null,
        majorId = majorId
    )
}

private suspend fun UoocClient.handleMajorsResponse(
    forceFail: Boolean,
    attempt: Int,
    client: BaseClient,
    statusCodes: IntArray,
    parseError: ((Json, String) -> Pair<Boolean, Any?>)?,
    majorId: String
): ApiResponse<List<MajorsData>> {
    // Failures carry attempt + 1 as the third argument, here 2, while successes store attempt,
    // here 1, in successStatusCode.
    if (forceFail) return ApiResponse(attempt, null, attempt + 1, "")
    if (!client.isNetworkConnected()) return ApiResponse(attempt, null, attempt + 1, "当前无网络连接")

    val httpResponse = try {
        httpClient.request {
            url(MajorsUrlBuilder(this@handleMajorsResponse, majorId))
            method = HttpMethod.Get
        }
    } catch (e: IOException) {
        // Only IOException is caught here; the platform error text wins over the exception
        // message.
        val error = client.handlePlatformError(e) ?: e.message
        e.printStackTrace()
        return ApiResponse(attempt, null, attempt + 1, "ServiceUnavailable: $error")
    }

    val status = httpResponse.status
    // 命中踢下线状态码时仍继续解析响应体
    if (statusCodes.contains(status.value)) {
        client.kickOff(httpResponse.request.url.fullPath)
    } else if (status.value !in 200..299) {
        // Outside the kick-off list, e.g. 404 logs the body and returns ClientError, 500 returns
        // ServerError, and 302 or 503 returns UnknownError.
        return when (status.value) {
            in 400..499 -> {
                println("请求错误:${status.value} ${httpResponse.bodyAsText()}")
                ApiResponse(attempt, null, attempt + 1, "ClientError")
            }

            500 -> ApiResponse(attempt, null, attempt + 1, "ServerError")
            else -> ApiResponse(attempt, null, attempt + 1, "UnknownError")
        }
    }

    try {
        // The body's own code is checked too, so a 200 response whose code is 401 still triggers
        // kickOff.
        val result = httpResponse.call.body<ApiResponse<List<MajorsData>>>()
        if (statusCodes.contains(result.code)) client.kickOff(httpResponse.request.url.fullPath)
        result.successStatusCode = attempt
        return result
    } catch (e: Exception) {
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(attempt, null, attempt + 1, "ServerError:${e.message}")
        }

        // Only when the conversion message yields a SQL state is the raw body searched for JSON.
        val sqlState = e.message.orEmpty().extractSqlState()
        if (sqlState != null) {
            // 响应体前可能混有数据库错误文本，截取 {"code" 之后的 JSON 重新解析
            httpResponse
                .bodyAsText()
                .split("{\"code\"", limit = 2)
                .getOrNull(1)
                ?.let { rawText ->
                    try {
                        // The split drops the {"code" prefix, so it is put back; a body like
                        // text{"code":1,...} decodes as {"code":1,...}, and a failure falls
                        // through.
                        val result = json.decodeFromString<ApiResponse<List<MajorsData>>>("{\"code\"${rawText}")
                        if (statusCodes.contains(result.code)) client.kickOff(httpResponse.request.url.fullPath)
                        result.successStatusCode = attempt
                        return result
                    } catch (e: Exception) {
                        println("Json format error:${e.message}")
                    }
                }
        }

        if (parseError == null) return ApiResponse(
            attempt,
            null,
            attempt + 1,
            "Json format error:" + (sqlState?.let { state -> "数据库查询错误:$state" } ?: e.message.orEmpty())
        )
        val rawText = httpResponse.bodyAsText()
        // Only String data becomes the message, and on success the whole body is decoded again as
        // a bare list.
        val (success, data) = parseError.invoke(json, rawText)
        var errorCode = attempt

        if (success.not()) {
            errorCode = attempt + 1
        }

        val message = if (data is String) data else e.message.orEmpty()
        return ApiResponse(
            attempt,
            if (success) json.decodeFromString<List<MajorsData>>(rawText) else null,
            errorCode,
            message
        )
    }
}
