/*
 * Performs a GET to the enter-room endpoint for one schedule and turns every outcome into an
 * ApiResponse<EnterRoom>. Control passes through early exits (skip, no network, IO failure), then
 * HTTP status classification, then body decoding with two fallbacks: salvaging JSON that follows a
 * database error prefix, and an optional caller-supplied errorParser. Failure results pass
 * successStatusCode + 1 as the third argument, so that value always differs from
 * successStatusCode. Kick-off codes are checked against both the HTTP status and the decoded code.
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.EnterRoom
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun enterRoomRequest(
    skipRequest: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    errorParser: ((Json, json: String) -> Pair<Boolean, Any?>)?,
    sdykClient: SdykClient,
    scheduleId: Int
): ApiResponse<EnterRoom> {
    if (skipRequest) {
        // No request is sent, and the result is failure-marked with an empty message.
        return ApiResponse(successStatusCode, data = null, successStatusCode + 1, "")
    } else if (!client.isNetworkConnected()) {
        return ApiResponse(successStatusCode, data = null, successStatusCode + 1, "当前无网络连接")
    }
    val response = try {
        HttpStatement(
            HttpRequestBuilder().apply {
                // EnterRoomUrlConfigurer sets the timetable/enterroom path and appends the
                // schedule, e.g. scheduleId 42 gives ?scheduleId=42.
                url(EnterRoomUrlConfigurer(sdykClient, scheduleId))
                method = HttpMethod.Get
            }, sdykClient.ktorClient
        ).execute()
    } catch (e: IOException) {
        // A platform-specific message is preferred, and the exception's own message is the
        // fallback.
        val errorMessage = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode,
            data = null,
            successStatusCode + 1,
            "ServiceUnavailable: $errorMessage"
        )
    }
    // Kick-off codes are matched first, so a kick-off status such as a 4xx calls kickOff and then
    // continues to body decoding instead of returning ClientError.
    when (response.status.value) {
        in kickOffCodes -> client.kickOff(response.request.url.fullPath)
        in 200..<300 -> {

        }

        in 400..<500 -> {
            println("请求错误:${response.status.value} ${response.bodyAsText()}")
            return ApiResponse(successStatusCode, data = null, successStatusCode + 1, "ClientError")
        }

        // Only exactly 500 is matched here; 501–599, 1xx and 3xx fall to UnknownError.
        500 -> {
            return ApiResponse(successStatusCode, data = null, successStatusCode + 1, "ServerError")
        }

        else -> {
            return ApiResponse(successStatusCode, data = null, successStatusCode + 1, "UnknownError")
        }
    }
    return try {
        // 尝试直接解析 HTTP 正常响应下的 body
        val result = response.body<ApiResponse<EnterRoom>>().also {
            // A kick-off can also come from the decoded code even when the HTTP status was 2xx.
            if (it.code in kickOffCodes) client.kickOff(response.request.url.fullPath)
        }
        // The caller's value replaces whatever the server sent, so callers compare against their
        // own constant.
        result.successStatusCode = successStatusCode
        result
    } catch (e: Exception) {
        // Failures other than JSON conversion, such as a body read failure, are reported as
        // ServerError.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(successStatusCode, data = null, successStatusCode + 1, "ServerError:${e.message}")
        }
        // 数据库报错时无法正常解析成功状态下返回的内容，尝试捕获这种情况
        val sqlState = extractSqlState(e.message ?: "")
        if (sqlState != null) {
            // This splits at the first {"code" with limit 2. For example, for "SQLSTATE…
            // {"code":0,…}", index 1 is ":0,…}", which is re-prefixed on the next decode.
            val fixedBody = response.bodyAsText().split("""{"code"""", limit = 2).getOrNull(1)
            if (fixedBody != null) {
                // 尝试解析index=1的内容，忽略前缀字符串
                try {
                    val result =
                        json.decodeFromString<ApiResponse<EnterRoom>>("""{"code"$fixedBody""").also {
                            if (it.code in kickOffCodes) client.kickOff(response.request.url.fullPath)
                        }
                    result.successStatusCode = successStatusCode
                    return result
                } catch (e: Exception) {
                    // When the salvage fails, control falls through to the errorParser handling
                    // below.
                    println("Json format error:${e.message}")
                }
            }
        }
        if (errorParser == null) {
            ApiResponse(
                successStatusCode,
                data = null,
                successStatusCode + 1,
                "Json format error:${sqlState?.let { "数据库查询错误:$sqlState" } ?: e.message ?: ""}"
            )
        } else {
            val body = response.bodyAsText()
            // The errorParser returns a success flag and a message. When the flag is true, the raw
            // body is decoded directly as EnterRoom, not as an ApiResponse wrapper.
            val result = errorParser.invoke(json, body)
            ApiResponse(
                successStatusCode,
                data = if (result.first) json.decodeFromString<EnterRoom>(body) else null,
                if (result.first) successStatusCode else successStatusCode + 1,
                result.second as? String ?: e.message ?: ""
            )
        }
    }
}
