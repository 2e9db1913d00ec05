/*
 * Sends the email code as a form-encoded POST and turns every outcome into an ApiResponse instead
 * of letting IO or parse errors escape. The flow runs in order: the skip flag short-circuits, then
 * the connectivity check, the request, and finally classification by HTTP status. Failures built
 * here mark themselves by setting code to successStatusCode + 1, so they never equal the success
 * value. Kick-off codes, whether seen as the HTTP status or as the body's code, trigger
 * client.kickOff with the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

// 解绑邮箱（POST）

internal suspend fun UoocClient.unbindEmailRequest(
    emailCode: String,
    skipRequest: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray
): ApiResponse<Unit> {
    // 在方法内部获取不变的值
    val captureSkipRequest = skipRequest
    val captureSuccessStatusCode = successStatusCode
    val captureClient = client
    val captureKickOffCodes = kickOffCodes
    // No request is sent when skipping, and the result reads as a failure with an empty msg; for
    // example, successStatusCode 200 yields code 201.
    if (captureSkipRequest) {
        return ApiResponse(
            successStatusCode = captureSuccessStatusCode,
            data = null,
            code = captureSuccessStatusCode + 1,
            msg = ""
        )
    }
    // When the client reports no connectivity, control skips to the final no-network return.
    if (captureClient.isNetworkConnected()) {
        val result = try {
            httpClient.post {
                // The URL comes from UnbindEmailUrlBuilder, built around this same client.
                url(UnbindEmailUrlBuilder(this@unbindEmailRequest))
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(FormDataContent(Parameters.build {
                    append("code", emailCode)
                }))
            }

        } catch (i3: IOException) {
            // 根据不同平台处理错误
            val message = handlePlatformError(captureClient, i3)
            i3.printStackTrace()
            // The platform-specific message is preferred, and the raw exception message is used
            // only when that is null.
            return ApiResponse(
                successStatusCode = captureSuccessStatusCode,
                data = null,
                code = captureSuccessStatusCode + 1,
                msg = if (message != null) "ServiceUnavailable: $message" else "ServiceUnavailable: ${i3.message}"
            )
        }

        // 需要踢下线的状态码同样继续解析响应体
        if (result.status.value in captureKickOffCodes || result.status.value in 200..299) {
            // This check precedes the 4xx branch, so a 401 listed in kickOffCodes is still parsed
            // rather than reported as ClientError. kickOff can run twice here, once for the HTTP
            // status and again for the body code.
            if (result.status.value in captureKickOffCodes) {
                captureClient.kickOff(result.request.url.fullPath)
            }
            try {
                val message = result.body<ApiResponse<Unit>>()
                if (message.code in captureKickOffCodes) {
                    captureClient.kickOff(result.request.url.fullPath)
                }
                // The body's own successStatusCode is overwritten so callers compare code against
                // the value passed in.
                message.successStatusCode = captureSuccessStatusCode
                return message
            } catch (e: Exception) {
                // When typed decoding fails, the raw text is reparsed loosely and only code and
                // msg are taken. A missing code becomes the failure code, a missing msg becomes
                // empty, and data is Unit here rather than null.
                return if (e is JsonConvertException) {
                    val res = result.bodyAsText()
                    try {
                        val json = Json.parseToJsonElement(res).jsonObject
                        val code = json["code"]?.jsonPrimitive?.intOrNull ?: (captureSuccessStatusCode + 1)
                        val msg = json["msg"]?.jsonPrimitive?.contentOrNull ?: ""
                        ApiResponse(successStatusCode = captureSuccessStatusCode, data = Unit, code = code, msg = msg)
                    } catch (e: Exception) {
                        // This path is reached when the text is not a JSON object at all.
                        ApiResponse(
                            successStatusCode = captureSuccessStatusCode,
                            data = Unit,
                            code = captureSuccessStatusCode + 1,
                            msg = "Json format error:${e.message}"
                        )
                    }
                } else {
                    e.printStackTrace()
                    // Any exception other than a conversion error is reported as ServerError with
                    // its message.
                    ApiResponse(
                        successStatusCode = captureSuccessStatusCode,
                        data = null,
                        code = captureSuccessStatusCode + 1,
                        msg = "ServerError:${e.message}"
                    )
                }
            }
        } else if (result.status.value in 400..499) {
            val statusValue = result.status.value
            val responseBody = result.bodyAsText()
            // The status and body of a 4xx response are printed to stdout only; the caller sees
            // just "ClientError".
            println("请求错误:" + statusValue + " " + responseBody)
            return ApiResponse(
                successStatusCode = captureSuccessStatusCode,
                data = null,
                code = captureSuccessStatusCode + 1,
                msg = "ClientError"
            )
        } else if (result.status.value == 500) {
            // Only exactly 500 matches; other 5xx, 1xx and 3xx statuses fall through to
            // UnknownError.
            return ApiResponse(
                successStatusCode = captureSuccessStatusCode,
                data = null,
                code = captureSuccessStatusCode + 1,
                msg = "ServerError"
            )
        } else {
            return ApiResponse(
                successStatusCode = captureSuccessStatusCode,
                data = null,
                code = captureSuccessStatusCode + 1,
                msg = "UnknownError"
            )
        }
    }
    // Reached only when isNetworkConnected returned false.
    return ApiResponse(
        successStatusCode = captureSuccessStatusCode,
        data = null,
        code = captureSuccessStatusCode + 1,
        msg = "当前无网络连接"
    )
}
