/*
 * Fetches the daily schedule for one date and always hands back an ApiResponse<DailyScheduled>,
 * folding every failure into a response instead of throwing, except for non-IO errors raised while
 * sending the request. The request is skipped when asked or when the client reports no network.
 * HTTP status codes are checked first, then the body is decoded. Decoding failures go through two
 * fallbacks: recovering an API payload that follows SQL error text, and the caller's parseBody
 * hook.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.DailyScheduled
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * 获取每日日程
 */
internal suspend fun SdykClient.requestDailyScheduled(
    skipRequest: Boolean,
    defaultCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    parseBody: ((json: Json, content: String) -> Pair<Boolean, Any?>)?,
    date: String,
): ApiResponse<DailyScheduled> {
    // Skipping yields a failure-shaped response with an empty message. Failure responses put
    // defaultCode + 1 in the third slot, for example 1 when defaultCode is 0.
    if (skipRequest) {
        return ApiResponse(defaultCode, null, defaultCode + 1, "")
    }
    if (!client.isNetworkConnected()) {
        return ApiResponse(defaultCode, null, defaultCode + 1, "当前无网络连接")
    }
    // Only IOException is turned into a response here; any other exception thrown while sending
    // propagates to the caller.
    val response = try {
        ktorClient.get {
            url {
                // The path lambda ignores both of its arguments and always returns the same
                // relative path.
                buildUrl(environment, this) { _, _ ->
                    "api/app/timetable/dailySchedules"
                }
                parameters.append("date", date)
            }
        }
    } catch (e: IOException) {
        val platformMsg = client.handlePlatformError(e)
        val errorMessage = platformMsg ?: e.message
        e.printStackTrace()
        return ApiResponse(defaultCode, null, defaultCode + 1, "ServiceUnavailable: $errorMessage")
    }
    val statusCode = response.status.value
    // Kick-off codes are tested before the 2xx check. A kick-off status such as 401 therefore
    // triggers kickOff and then falls through to body decoding instead of returning ClientError.
    if (statusCode in kickOffCodes) {
        client.kickOff(response.request.url.fullPath)
    } else if (statusCode !in 200..299) {
        // Only 4xx bodies are logged. Codes other than 4xx and 500, such as 502 or a 3xx, become
        // UnknownError.
        if (statusCode in 400..499) {
            val responseError = response.bodyAsText()
            println("请求错误:$statusCode $responseError")
            return ApiResponse(defaultCode, null, defaultCode + 1, "ClientError")
        } else if (statusCode == 500) {
            return ApiResponse(defaultCode, null, defaultCode + 1, "ServerError")
        } else {
            return ApiResponse(defaultCode, null, defaultCode + 1, "UnknownError")
        }
    }
    try {
        val result = response.body<ApiResponse<DailyScheduled>>()
        // A kick-off code can also arrive inside a successful body's code field, so it is checked
        // a second time here.
        if (result.code in kickOffCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        // The decoded value is overwritten with defaultCode before it is returned.
        result.successStatusCode = defaultCode
        return result
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            val msg = e.message ?: ""
            val sqlState = extractSqlState(msg)
            if (sqlState != null) {
                // The API payload may follow the SQL error text; try to decode it from there
                val content = response.bodyAsText()
                // With limit 2, index 1 holds everything after the first marker. For example,
                // `err{"code":0}` yields `:0}`, which is then re-prefixed.
                val apiJson = content.split("{\"code\"", limit = 2).getOrNull(1)
                if (apiJson != null) {
                    try {
                        val correctedJson = "{\"code\"$apiJson"
                        val restored =
                            json.decodeFromString<ApiResponse<DailyScheduled>>(correctedJson)
                        if (restored.code in kickOffCodes) {
                            client.kickOff(response.request.url.fullPath)
                        }
                        restored.successStatusCode = defaultCode
                        return restored
                    } catch (exp: Exception) {
                        println("Json format error:${exp.message}")
                    }
                }
            }
            return if (parseBody != null) {
                val content = response.bodyAsText()
                // When hasData is true, the whole body is decoded directly as DailyScheduled. When
                // msgEx is not a String, the exception message is used instead.
                val (hasData, msgEx) = parseBody(json, content)
                ApiResponse(
                    defaultCode,
                    if (hasData) json.decodeFromString<DailyScheduled>(content) else null,
                    if (hasData) defaultCode else defaultCode + 1,
                    msgEx as? String ?: (e.message ?: "")
                )
            } else {
                // If a SQL state was found, it replaces the raw exception message.
                ApiResponse(
                    defaultCode,
                    null,
                    defaultCode + 1,
                    "Json format error:${if (sqlState != null) "数据库查询错误:$sqlState" else msg}"
                )
            }
        } else {
            // Any non-JSON exception during body handling is reported as ServerError.
            e.printStackTrace()
            return ApiResponse(
                defaultCode, null, defaultCode + 1,
                "ServerError:" + e.message
            )
        }
    }
}
