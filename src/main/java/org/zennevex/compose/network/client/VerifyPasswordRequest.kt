/*
 * Posts a form-encoded password to the password-check endpoint and turns each outcome into an
 * ApiResponse<Unit>. Checks run in order: the caller's outage flag, then live connectivity, then
 * the request itself, then the HTTP status, then body parsing. Each failure returns early with
 * code defaultErrorCode + 1. A status or body code listed in errorCodes triggers kickOff with the
 * request path, and processing then continues. Every return sets successStatusCode to
 * defaultErrorCode, so callers compare code against it.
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError
import java.io.IOException

internal suspend fun BaseClient.verifyPasswordRequest(
    networkDown: Boolean, defaultErrorCode: Int, errorCodes: IntArray, parseError: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    password: String,
): ApiResponse<Unit> {

    // A caller-set outage flag returns before any connectivity probe is made, and it gives an
    // empty message.
    if (networkDown) {
        return ApiResponse(
            successStatusCode = defaultErrorCode, data = null, code = defaultErrorCode + 1, msg = ""
        )
    }

    if (!isNetworkConnected()) {
        return ApiResponse(
            successStatusCode = defaultErrorCode,
            data = null,
            code = defaultErrorCode + 1,
            msg = "当前无网络连接"
        )
    }

    // Only IOException is caught here, so any other exception thrown by post propagates to the
    // caller.
    val response = try {
        uoocClient.httpClient.post {
            url(CheckPasswordUrl(uoocClient))
            contentType(ContentType.Application.FormUrlEncoded)
            setBody(FormDataContent(Parameters.build {
                append("password", password)
            }))
        }
    } catch (e: IOException) {
        // Uses the platform-mapped message when there is one, and otherwise the exception's own
        // message. A null message prints as "null" in the template.
        val platformMsg = handlePlatformError(e)
        val msg = platformMsg ?: e.message

        e.printStackTrace()

        return ApiResponse(
            successStatusCode = defaultErrorCode,
            data = null,
            code = defaultErrorCode + 1,
            msg = "ServiceUnavailable: $msg"
        )
    }

    // The when has no else branch and its first match wins, so a status in errorCodes calls
    // kickOff and then falls through to parsing even when it is outside 2xx. For example, with 401
    // in errorCodes, a 401 reply is parsed instead of returning ClientError.
    when (response.status.value) {
        in errorCodes -> {
            // 未认证，清除用户信息
            kickOff(response.request.url.fullPath)
        }

        // For non-2xx replies, any 4xx logs the body and returns ClientError, exactly 500 returns
        // ServerError, and anything else (for example 302 or 503) returns UnknownError.
        !in 200..299 -> {
            //http 请求错误
            if (response.status.value in 400..499) {
                val body = response.bodyAsText()
                println("请求错误:${response.status.value} $body")

                return ApiResponse(
                    successStatusCode = defaultErrorCode,
                    data = null,
                    code = defaultErrorCode + 1,
                    msg = "ClientError"
                )
            }
            if (response.status.value == 500) return ApiResponse(
                successStatusCode = defaultErrorCode,
                data = null,
                code = defaultErrorCode + 1,
                msg = "ServerError"
            )
            return ApiResponse(
                successStatusCode = defaultErrorCode,
                data = null,
                code = defaultErrorCode + 1,
                msg = "UnknownError"
            )
        }
    }

    // 解析响应
    try {
        // Deserializes through the client's body conversion, and any failure goes to the catch
        // below.
        val actualResponse: ApiResponse<Unit> = response.body()

        if (errorCodes.contains(actualResponse.code)) {
            kickOff(response.request.url.fullPath)
        }

        actualResponse.successStatusCode = defaultErrorCode
        return actualResponse
    } catch (e: Exception) {
        when (e) {
            // 数据解析失败
            is JsonConvertException -> {
                // Reads the raw fields instead. A missing or non-integer code becomes
                // defaultErrorCode + 1 and a missing msg becomes empty, so {"code":"x"} yields
                // code defaultErrorCode + 1 and msg "".
                val body = response.bodyAsText()
                return try {
                    val jsonElement = Json.parseToJsonElement(body).jsonObject

                    val code =
                        jsonElement["code"]?.jsonPrimitive?.intOrNull
                            ?: (defaultErrorCode + 1)
                    val msg =
                        jsonElement["msg"]?.jsonPrimitive?.contentOrNull
                            ?: ""

                    ApiResponse(
                        successStatusCode = defaultErrorCode, data = Unit, code = code, msg = msg
                    )

                } catch (ecp: Exception) {
                    // Unparseable JSON gets code defaultErrorCode + 1, like every other failure
                    // path.
                    ApiResponse(
                        successStatusCode = defaultErrorCode,
                        data = Unit,
                        code = defaultErrorCode + 1,
                        msg = "Json format error:${ecp.message}"
                    )
                }

            }

            else -> {

                // Any other exception thrown by body reading or by kickOff returns ServerError
                // with that exception's message.
                e.printStackTrace()

                return ApiResponse(
                    successStatusCode = defaultErrorCode,
                    data = null,
                    code = defaultErrorCode + 1,
                    msg = "ServerError:${e.message}"
                )
            }
        }

    }
}
