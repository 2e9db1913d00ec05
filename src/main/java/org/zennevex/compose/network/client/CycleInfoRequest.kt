/*
 * Fetches cycle info for one course id with a GET request and always turns the outcome into an
 * ApiResponse rather than throwing for network or parse problems. The steps run in order: skip
 * flag, connectivity, transport, HTTP status, then body decoding. Failures are built with
 * fallbackCode + 1 as the third argument. Both the HTTP status and the decoded body code can
 * trigger baseClient.kickOff. When decoding fails, it tries to recover an embedded error JSON and
 * then the optional caller parser.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException

/**
 * 请求课程周期信息，并统一处理网络、状态码与解析错误
 */
internal suspend fun handleCycleInfoRequest(
    skipRequest: Boolean,
    fallbackCode: Int,
    baseClient: BaseClient,
    kickOffCodes: IntArray,
    parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    cid: String,
): ApiResponse<JsonElement> {
    // 先判断和执行无网络情况下的返回值
    if (skipRequest) {
        // Returns a failure before any network access when the caller asks to skip; the message
        // stays empty.
        return ApiResponse(
            fallbackCode,
            null,
            fallbackCode + 1,
            ""
        )
    }
    // Checked before the request so an offline device gets a readable message instead of a
    // transport exception.
    if (!baseClient.isNetworkConnected()) {
        return ApiResponse(
            fallbackCode,
            null,
            fallbackCode + 1,
            "当前无网络连接"
        )
    }
    // Only IOException is caught here, so other request exceptions propagate to the caller.
    val response = try {
        uoocClient.httpClient.request {
            url {
                // The path comes from the environment's segment function fed with CycleInfoPath;
                // for cid 123 the query becomes cid=123.
                uoocClient.environment.segment(this, CycleInfoPath)
                parameters.append("cid", cid)
            }
            method = HttpMethod.Get
        }
    }catch (e: IOException) {
        // A platform-specific message is preferred, with the exception's own message used
        // otherwise.
        val message = baseClient.handlePlatformError(e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            fallbackCode,
            null,
            fallbackCode + 1,
            "ServiceUnavailable: $message"
        )
    }
    val statusCode = response.status.value
    // A kick-off status does not return; it falls through to body decoding even if it lies outside
    // 200..299.
    if (statusCode in kickOffCodes) {
        baseClient.kickOff(response.request.url.fullPath)
    } else if (statusCode !in 200..299) {
        // 4xx responses log their body, exactly 500 is ServerError, and any other non-2xx status
        // such as 302 or 503 is UnknownError.
        if (statusCode in 400 .. 499) {
            val body = response.bodyAsText()
            println("请求错误:$statusCode $body")
            return ApiResponse(
                fallbackCode,
                null,
                fallbackCode + 1,
                "ClientError"
            )
        } else if (statusCode == 500) {
            return ApiResponse(
                fallbackCode,
                null,
                fallbackCode + 1,
                "ServerError"
            )
        } else {
            return ApiResponse(
                fallbackCode,
                null,
                fallbackCode + 1,
                "UnknownError"
            )
        }
    }
    try {
        // 第一次尝试使用默认的序列化器反序列化响应体
        val apiResponse = response.body<ApiResponse<JsonElement>>()
        // The body's code is checked separately, so kickOff can run for both the status and the
        // body code.
        if (apiResponse.code in kickOffCodes) {
            baseClient.kickOff(response.request.url.fullPath)
        }
        // The caller's fallbackCode is stamped onto the decoded response.
        apiResponse.successStatusCode = fallbackCode
        return apiResponse
    } catch (e: Exception) {
        // 捕获异常，分 JsonConvertException 与其他异常两种情况处理
        if (e is JsonConvertException) {
            // 若为 JSON 解析失败的异常，优先尝试从异常信息中提取 SQLState
            val match = (e.message ?: "").extractSqlState()
            if (match != null) {
                // 尝试从响应体中截取以 {"code" 开头的报错报文并解析
                val value = response.bodyAsText()
                // With limit 2, "warn{"code":500}" splits into "warn" and ":500}"; the prefix is
                // re-added at decode time to rebuild "{"code":500}".
                val split = value.split("{\"code\"", limit = 2)
                val jsonPart = split.getOrNull(1)
                if (jsonPart != null) {
                    try {
                        val apiErrorResponse = json.decodeFromString<ApiResponse<JsonElement>>("{\"code\"$jsonPart")
                        if (apiErrorResponse.code in kickOffCodes) {
                            baseClient.kickOff(response.request.url.fullPath)
                        }
                        apiErrorResponse.successStatusCode = fallbackCode
                        return apiErrorResponse
                    } catch (e: Exception) {
                        // A failed recovery falls through to the parser or the error result below.
                        println("Json format error:${e.message}")
                    }
                }
            }
            // The message names the extracted SQLState when one was found, otherwise the
            // conversion error text.
            if (parser == null) {
                // 无自定义解析器时直接返回错误信息
                return ApiResponse(
                    fallbackCode,
                    null,
                    fallbackCode + 1,
                    "Json format error:${if (match != null) "数据库查询错误:$match" else e.message ?: ""}"
                )
            }
            // 交给自定义解析器判断响应体是否可用
            val value = response.bodyAsText()
            // The parser gets the shared json instance and the raw body; its first value marks the
            // body usable, its second supplies the message if it is a String.
            val parse = parser.invoke(json, value)
            // When usable, the whole body is decoded as a generic JsonElement and the third
            // argument equals fallbackCode.
            return ApiResponse(
                fallbackCode,
                if (parse.first) json.decodeFromString<JsonElement>(value) else null,
                if (parse.first) fallbackCode else fallbackCode + 1,
                (parse.second as? String) ?: (e.message ?: "")
            )
        } else {
            // 其他异常按服务端错误处理
            e.printStackTrace()
            // Non-conversion failures during decoding are reported as ServerError with the
            // exception message.
            return ApiResponse(
                fallbackCode,
                null,
                fallbackCode + 1,
                "ServerError:${e.message}"
            )
        }
    }
}
