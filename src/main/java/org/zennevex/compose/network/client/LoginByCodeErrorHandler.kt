/*
 * Posts a login-by-code form and turns every outcome, including lost connectivity, HTTP errors and
 * malformed bodies, into an ApiResponse<LoginResp>. Control runs from early exits for skip and
 * missing network, through the request built with the URL and header helpers, to status
 * classification and then body decoding with two fallbacks for conversion failures. Each locally
 * built failure passes errorCode + 1 as the third argument, while each decoded server response
 * gets successStatusCode set to errorCode. Kick-off codes are checked against both the HTTP status
 * and the decoded body code.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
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
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.LoginResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException

internal suspend fun handleLoginByCodeResponse(
    skip: Boolean,
    errorCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    account: String,
    code: String,
    sceneId: String,
    captchaVerifyParam: String
): ApiResponse<LoginResp> {
    // With skip set, no request is made and a failure with an empty message is returned.
    if (skip) return ApiResponse(errorCode, null, errorCode + 1, "")
    if (!client.isNetworkConnected()) return ApiResponse(
        errorCode,
        null,
        errorCode + 1,
        "当前无网络连接"
    )

    val response = try {
        uoocClient.httpClient.post {
            url(LoginByCodeEnvironmentUrl(uoocClient))
            headers(LoginByCodeAuthorizationHeader)

            contentType(ContentType.Application.FormUrlEncoded)
            setBody(FormDataContent(Parameters.build {
                append("account", account)
                append("code", code)
                append("sceneId", sceneId)
                append("captchaVerifyParam", captchaVerifyParam)
            }))
        }
    } catch (e: IOException) {
        // Only IOException is caught here, so any other exception thrown by post propagates to the
        // caller.
        return e.serviceUnavailable(client, errorCode)
    }

    val status: Int = response.status.value
    // A kick-off status calls client.kickOff with the request path, then falls through to body
    // decoding instead of returning.
    if (kickOffCodes.contains(status)) {
        client.kickOff(response.request.url.fullPath)
    } else when (status) {
        in 200..299 -> {}
        in 400..499 -> {
            val text = response.bodyAsText()
            println("请求错误:$status $text")
            return ApiResponse(errorCode, null, errorCode + 1, "ClientError")
        }

        // Only exactly 500 is labelled ServerError, so any other status outside 200 to 499 becomes
        // UnknownError.
        500 -> {
            return ApiResponse(errorCode, null, errorCode + 1, "ServerError")
        }

        else -> {
            return ApiResponse(errorCode, null, errorCode + 1, "UnknownError")
        }
    }
    return try {
        val r = response.body<ApiResponse<LoginResp>>()
        if (kickOffCodes.contains(r.code)) {
            client.kickOff(response.request.url.fullPath)
        }
        r.successStatusCode = errorCode
        r
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            var msg = e.message ?: ""
            val sqlState = extractSqlState(msg)
            if (sqlState != null) {
                // The body may carry extra text before the JSON; parse from the "code" object onward
                val content = response.bodyAsText()
                // With limit = 2 only the first occurrence splits, so a body like noise{"code":1}
                // yields ":1}", and the removed prefix is re-attached before decoding.
                val errorString = content.split("{\"code\"", limit = 2).getOrNull(1)
                if (errorString != null) {
                    try {
                        val r =
                            json.decodeFromString<ApiResponse<LoginResp>>("{\"code\"$errorString")
                        if (kickOffCodes.contains(r.code)) {
                            client.kickOff(response.request.url.fullPath)
                        }
                        r.successStatusCode = errorCode
                        return r
                    } catch (t: Exception) {
                        val message = "Json format error:${t.message}"
                        println(message)
                    }
                }
            }
            // Without a parser, the message names the SQL state when one was extracted and
            // otherwise falls back to the converter's message.
            if (parser == null) {
                msg = if (sqlState != null) "数据库查询错误:$sqlState" else e.message ?: ""
                return ApiResponse(errorCode, null, errorCode + 1, "Json format error:$msg")
            }
            val text = response.bodyAsText()
            // The parser gets the raw body; on success the same text is decoded as LoginResp with
            // errorCode as the third argument, and a String result becomes the message.
            val (success, result) = parser.invoke(json, text)
            return ApiResponse(
                errorCode,
                if (success) json.decodeFromString<LoginResp>(text) else null,
                errorCode + if (success) 0 else 1,
                (result as? String) ?: e.message ?: ""
            )
        }
        // Exceptions other than JsonConvertException are printed and reported as ServerError with
        // their message.
        e.printStackTrace()
        return ApiResponse(errorCode, null, errorCode + 1, "ServerError:${e.message}")
    }
}

private fun IOException.serviceUnavailable(
    client: BaseClient,
    errorCode: Int
): ApiResponse<LoginResp> {
    // The platform description from handlePlatformError is preferred, with the exception's own
    // message used when it returns null.
    val error = handlePlatformError(client, this) ?: message
    printStackTrace()
    return ApiResponse(errorCode, null, errorCode + 1, "ServiceUnavailable: $error")
}
