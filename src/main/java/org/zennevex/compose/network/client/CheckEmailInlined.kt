/*
 * Sends a GET to the user/checkEmail path and turns most outcomes into an ApiResponse<Boolean>
 * instead of throwing. The steps run in a fixed order: the skip flag, the network check, the
 * request, sorting by HTTP status, and then body decoding with two fallbacks for bodies that fail
 * JSON conversion. Every failure result built here puts successCode + 1 in the third constructor
 * position and gives a text message. Statuses listed in kickOffCodes call baseClient.kickOff with
 * the request path, and processing then continues.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * The parser is noinline so the lambda can be held as a nullable value. It is called only when the
 * body fails JSON conversion.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
private suspend inline fun checkEmailInlined(
    skipRequest: Boolean,
    successCode: Int,
    baseClient: BaseClient,
    kickOffCodes: IntArray,
    noinline parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
): ApiResponse<Boolean> {
    // With skipRequest set, no request is sent and a failure result with an empty message is
    // returned at once. For example, successCode 0 yields 1 as the third value.
    return when (skipRequest) {
        true -> {
            ApiResponse(successCode, null, successCode + 1, "")
        }
        else -> {
            when (baseClient.isNetworkConnected()) {
                false -> {
                    ApiResponse(successCode, null, successCode + 1, "当前无网络连接")
                }
                else -> {
                    // Only IOException is caught here. The result of handlePlatformError is used
                    // for the ServiceUnavailable text, and the exception message is used when that
                    // result is null.
                    val response = try {
                        uoocClient.httpClient.get {
                            url { uoocClient.environment.segment(this) { value -> "user/checkEmail" } }
                        }
                    } catch (e: IOException) {
                        // Io操作异常
                        val namePrefix = handlePlatformError(baseClient, e) ?:e.message
                        e.printStackTrace()
                        return ApiResponse(
                            successCode,
                            null,
                            successCode + 1,
                            "ServiceUnavailable: $namePrefix"
                        )
                    }
                    val statusCode = response.status.value
                    // Kick-off statuses are checked before the 2xx range. A listed status
                    // therefore calls kickOff and then falls through to body decoding instead of
                    // returning.
                    if (statusCode in kickOffCodes) {
                        baseClient.kickOff(response.request.url.fullPath)
                    } else if (statusCode in 200..299) {
                        // Ok
                    } else if (statusCode in 400..499) {
                        // 客户端异常
                        println("请求错误:$statusCode ${response.bodyAsText()}")
                        // Only an exact 500 gives ServerError. Other statuses outside 2xx and 4xx,
                        // such as 302 or 503, give UnknownError.
                        return ApiResponse(successCode, null, successCode + 1, "ClientError")
                    } else if (statusCode == 500) {
                        // 服务器异常
                        return ApiResponse(successCode, null, successCode + 1, "ServerError")
                    } else {
                        // 未知异常
                        return ApiResponse(successCode, null, successCode + 1, "UnknownError")
                    }

                    try {
                        response.body<ApiResponse<Boolean>>().apply {
                            // The decoded body's own code is also checked against kickOffCodes, so
                            // a 200 response can still trigger kickOff. successStatusCode is then
                            // overwritten with the caller's successCode.
                            if (code in kickOffCodes) {
                                baseClient.kickOff(response.request.url.fullPath)
                            }
                            successStatusCode = successCode
                        }
                    } catch (e: Exception) {
                        // Only JsonConvertException gets the recovery paths. Any other exception
                        // goes to the generic ServerError result below.
                        if (e is JsonConvertException) {
                            val reason = e.message ?: ""
                            val prefix = extractSqlState(reason)
                            if (prefix != null) {
                                val text = response.bodyAsText()
                                // Recovery keeps the text from the first {"code" onward. For
                                // "abc{\"code\":1}", a split with limit 2 gives ["abc", ":1}"],
                                // and adding the prefix back gives "{\"code\":1}".
                                val jsonPart = text.split("{\"code\"", limit = 2).getOrNull(1)
                                if (jsonPart != null) {
                                    try {
                                        return json.decodeFromString<ApiResponse<Boolean>>(
                                            "{\"code\"$jsonPart"
                                        ).apply {
                                            if (code in kickOffCodes) {
                                                baseClient.kickOff(response.request.url.fullPath)
                                            }
                                            successStatusCode = successCode
                                        }
                                    } catch (e: Exception) {
                                        println("Json format error:${e.message}")
                                    }
                                }
                            }
                            if (parser != null) {
                                val text = response.bodyAsText()
                                val (isSuccess, value) = parser(json, text)
                                // The parser's Boolean chooses the code: true gives successCode
                                // and false gives successCode + 1. Its second value becomes the
                                // message only if it is a String; otherwise the conversion
                                // exception's message is used.
                                val code = when {
                                    isSuccess -> successCode
                                    else -> successCode + 1
                                }
                                return ApiResponse(
                                    successCode,
                                    if (isSuccess) json.decodeFromString<Boolean>(text) else null,
                                    code,
                                    value as? String ?: e.message ?: ""
                                )
                            }
                            // When extractSqlState returned a value, the message reports it after
                            // the database-query prefix. Otherwise the exception message is used.
                            return ApiResponse(
                                successCode,
                                null,
                                successCode + 1,
                                "Json format error:${prefix?.let { "数据库查询错误:$it" } ?: e.message ?: ""}"
                            )
                        }
                        e.printStackTrace()
                        return ApiResponse(
                            successCode,
                            null,
                            successCode + 1,
                            "ServerError:${e.message}"
                        )
                    }
                }
            }
        }
    }
}
