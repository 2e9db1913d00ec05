/*
 * Sends the verification-code request as a form-encoded POST and folds every outcome into an
 * ApiResponse<Boolean>. A skip flag or missing connectivity returns early, and an IOException
 * during the call becomes a ServiceUnavailable message. The HTTP status is then screened: a
 * kick-off status triggers kickOff but still falls through to body parsing. Parsing tries the
 * normal decoder first, then recovers a JSON object embedded after an SQL-state error, then tries
 * the caller's optional parser. Every failure path reports code successCode + 1 with null data,
 * and every returned response carries successStatusCode = successCode.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.http.parameters
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * parser receives the shared json instance and the raw body, and returns a success flag plus a
 * value; that value is used only when it is a String, as the message.
 */
suspend fun BaseClient.sendCodeRequest(
    uoocClient: UoocClient,
    skipNetwork: Boolean,
    successCode: Int,
    kickOffCodes: IntArray,
    account: String,
    type: String,
    sceneId: String,
    captchaVerifyParam: String,
    parser: ((Json, rawJson: String) -> Pair<Boolean, *>)?
): ApiResponse<Boolean> {
    // The skip path sends no request and returns the failure code with an empty message.
    if (skipNetwork) {
        return ApiResponse(
            successStatusCode = successCode,
            data = null,
            code = successCode + 1,
            msg = ""
        )
    }
    if (!this.isNetworkConnected()) {
        return ApiResponse(
            successStatusCode = successCode,
            data = null,
            code = successCode + 1,
            msg = "当前无网络连接"
        )
    }

    val response: HttpResponse = try {
        uoocClient.httpClient.post {
            // Ktor calls this block with the request's URL builder as both receiver and argument,
            // so SendCodeUrlBuilder sets the send-code path on that same builder.
            url(SendCodeUrlBuilder(uoocClient))
            contentType(ContentType.Application.FormUrlEncoded)
            // The four fields are sent exactly as passed; empty strings are not checked.
            setBody(FormDataContent(
                parameters {
                    append("account", account)
                    append("type", type)
                    append("sceneId", sceneId)
                    append("captchaVerifyParam", captchaVerifyParam)
                }
            ))
        }
    } catch (e: IOException) {
        // handlePlatformError may return null, and then the exception's own message goes into msg.
        val message = this.handlePlatformError(e)
        // 网络连接相关异常
        e.printStackTrace()
        return ApiResponse(
            successStatusCode = successCode,
            data = null,
            code = successCode + 1,
            msg = "ServiceUnavailable: ${message ?: e.message}"
        )
    }

    val httpStatusCode = response.status.value
    // 检查是否是强制下线的状态码
    if (httpStatusCode in kickOffCodes) {
        this.kickOff(response.request.url.fullPath)
    } else {
        // 检查是否为其他错误状态码
        when (httpStatusCode) {
            in 200..299 -> {
                // 成功状态，继续处理响应体
            }
            in 400..499 -> {
                // 客户端错误
                val errorBody = response.bodyAsText()
                // The 4xx body is only printed; the caller always gets the fixed ClientError
                // message.
                println("请求错误:$httpStatusCode $errorBody")
                return ApiResponse(
                    successStatusCode = successCode,
                    data = null,
                    code = successCode + 1,
                    msg = "ClientError"
                )
            }

            // Only exactly 500 maps to ServerError; 501 to 599, 1xx and 3xx statuses all fall to
            // UnknownError.
            500 -> {
                // 服务器错误
                return ApiResponse(
                    successStatusCode = successCode,
                    data = null,
                    code = successCode + 1,
                    msg = "ServerError"
                )
            }

            else -> {
                // 其他错误
                return ApiResponse(
                    successStatusCode = successCode,
                    data = null,
                    code = successCode + 1,
                    msg = "UnknownError"
                )
            }
        }
    }

    try {
        // 尝试正常解析JSON
        val apiResponse = response.body<ApiResponse<Boolean>>()
        // A kick-off code inside the decoded body also calls kickOff, but the decoded response is
        // still returned.
        if (apiResponse.code in kickOffCodes) {
            this.kickOff(response.request.url.fullPath)
        }
        // successStatusCode is set after decoding, so the returned object is always judged against
        // the caller's successCode.
        return apiResponse.also { it.successStatusCode = successCode }
    } catch (e: Exception) {
        // JSON解析失败，尝试从错误消息中提取真正的错误信息
        if (e is JsonConvertException) {
            val cause = e.message.orEmpty()
            // Recovering an embedded JSON object is tried only when the exception message yields a
            // non-null SQL state.
            val matchResult = cause.extractSqlState()
            if (matchResult != null) {
                // 尝试在响应体中找到真正的JSON部分
                val responseText = response.bodyAsText()
                // 查找JSON的开始位置
                val jsonStartIndex = responseText.split("{\"code\"", limit = 2).getOrNull(1)
                if (jsonStartIndex != null) {
                    val jsonPart = "{\"code\"$jsonStartIndex"
                    try {
                        val errorResponse = json.decodeFromString(
                            ApiResponse.serializer(Boolean.serializer()),
                            jsonPart
                        )
                        if (errorResponse.code in kickOffCodes) {
                            this.kickOff(response.request.url.fullPath)
                        }
                        return errorResponse.also { it.successStatusCode = successCode }
                    } catch (jsonError: Exception) {
                        // This failure is only printed; control falls through to the caller's
                        // parser or to the generic JSON-format message.
                        println("Json format error:${jsonError.message}")
                        // JSON解析也失败了，继续处理
                    }
                }
            }
            // 尝试使用自定义解析器
            if (parser != null) {
                val rawJson = response.bodyAsText()
                val (isSuccess, data) = parser(json, rawJson)
                // The parser's flag alone picks the code: true gives successCode, false gives
                // successCode + 1.
                val errorCode = if (isSuccess) {
                    successCode
                } else {
                    successCode + 1
                }
                var errorMessage = ""
                // Any value that is not a String, null included, falls back to the original
                // exception's message.
                if (data !is String) {
                    errorMessage = e.message.orEmpty()
                } else {
                    errorMessage = data
                }
                val rawData = if (isSuccess) {
                    // On parser success the whole raw body is decoded as a bare Boolean; data
                    // stays null when the body is not one.
                    runCatching { json.decodeFromString<Boolean>(rawJson) }.getOrNull()
                } else {
                    null
                }
                return ApiResponse(
                    successStatusCode = successCode,
                    data = rawData,
                    code = errorCode,
                    msg = errorMessage,
                )
            } else {
                // matchResult is non-null here only when an SQL state was found but no embedded
                // JSON could be decoded; in that case it replaces the exception message.
                val errorMessage = matchResult?.let { "数据库查询错误:$it" } ?: e.message.orEmpty()
                return ApiResponse(
                    successStatusCode = successCode,
                    data = null,
                    code = successCode + 1,
                    msg = "Json format error:$errorMessage"
                )
            }
        } else {
            // 其他解析或处理异常
            e.printStackTrace()
            // Any exception other than JsonConvertException thrown in the parsing block lands
            // here, and its message is kept after ServerError.
            return ApiResponse(
                successStatusCode = successCode,
                data = null,
                code = successCode + 1,
                msg = "ServerError:${e.message}"
            )
        }
    }
}
