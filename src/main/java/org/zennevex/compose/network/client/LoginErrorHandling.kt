/*
 * Sends the login form to the environment's login path and turns every outcome into an
 * ApiResponse<LoginResp> instead of an exception. Failures come from a local helper with code
 * successStatusCode + 1, and successful bodies get successStatusCode set on them. Status codes or
 * body codes listed in kickOffCodes call baseClient.kickOff with the request path. If JSON
 * decoding fails, the code tries to recover JSON that follows a SQL state message, then uses the
 * optional errorParser.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.LoginResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun handleLoginResponse(
    isMock: Boolean,
    successStatusCode: Int,
    baseClient: BaseClient,
    kickOffCodes: IntArray,
    errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    client: UoocClient,
    account: String,
    password: String,
    sceneId: String,
    captchaVerifyParam: String,
): ApiResponse<LoginResp> {
    // Failed responses carry a code one above the success status code
    fun exceptionResponse(message: String) =
        ApiResponse<LoginResp>(successStatusCode, null, successStatusCode + 1, message)
    // In mock mode no request is sent, and a failure with an empty message is returned at once.
    // For example, with successStatusCode 0 that failure carries code 1.
    if (isMock) {
        return exceptionResponse("")
    }
    // Connectivity is checked before the request is built, so an offline device never attempts a
    // connection.
    if (!baseClient.isNetworkConnected()) {
        return exceptionResponse("当前无网络连接")
    }
    val response = try {
        client.httpClient.post {
            method = HttpMethod.Post
            url(ApplyEnvironmentSegment(client))
            contentType(ContentType.Application.FormUrlEncoded)
            setBody(FormDataContent(Parameters.build {
                append("account", account)
                append("password", password)
                append("sceneId", sceneId)
                append("captchaVerifyParam", captchaVerifyParam)
            }))
        }
    } catch (e: IOException) {
        // Only IOException is caught here; the platform-specific text is preferred, with the
        // exception's own message as the fallback.
        val errorMessage: String? = baseClient.handlePlatformError(e)
        val message = errorMessage ?: e.message

        e.printStackTrace()
        return exceptionResponse("ServiceUnavailable: $message")
    }
    val statusCode = response.status.value
    // A status in kickOffCodes skips the status checks below, so even a listed 4xx goes on to body
    // decoding.
    if (statusCode in kickOffCodes) {
        baseClient.kickOff(response.request.url.fullPath)
    } else {
        when (statusCode) {
            in 200..299 -> {
                // 正常处理
            }

            in 400..499 -> {
                // The body text is only printed, and the caller receives the generic ClientError
                // message.
                val responseText = response.bodyAsText()
                val errorMessage = "请求错误:$statusCode $responseText"
                println(errorMessage)
                return exceptionResponse("ClientError")
            }

            // Only exactly 500 maps to ServerError; 501–599, 1xx and 3xx statuses fall through to
            // UnknownError.
            500 -> {
                return exceptionResponse("ServerError")
            }

            else -> {
                return exceptionResponse("UnknownError")
            }
        }
    }

    try {
        val result = response.body<ApiResponse<LoginResp>>()
        // A code inside a well-formed body also triggers kick-off, not only the HTTP status.
        if (result.code in kickOffCodes) {
            baseClient.kickOff(response.request.url.fullPath)
        }
        result.successStatusCode = successStatusCode
        return result
    } catch (e: Exception) {
        // Errors other than JSON conversion errors end here, so only conversion errors reach the
        // recovery steps below.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return exceptionResponse("ServerError:${e.message}")
        }
        val sqlState = extractSqlState(e.message ?: "")
        if (sqlState != null) {
            // Try to extract JSON from the response text
            val responseText = response.bodyAsText()
            // Find where valid JSON starts
            val contentMatchEnd = responseText.split("""{"code"""", limit = 2).getOrNull(1)
            // For example, the text xyz{"code":0} splits into xyz and :0}, and the prefix is put
            // back to give {"code":0}. If the marker is absent, there is no second part and
            // recovery is skipped.
            if (contentMatchEnd != null) {
                try {
                    val jsonText = """{"code"$contentMatchEnd"""
                    val parsed = json.decodeFromString<ApiResponse<LoginResp>>(jsonText)
                    if (parsed.code in kickOffCodes) {
                        baseClient.kickOff(response.request.url.fullPath)
                    }
                    parsed.successStatusCode = successStatusCode
                    return parsed
                } catch (e: Exception) {
                    // A failed recovery is only logged, and control falls through to the
                    // errorParser or generic error path.
                    val errorMessage = "Json format error:${e.message}"
                    println(errorMessage)
                }
            }
        }

        if (errorParser == null) {
            // A found SQL state replaces the exception text in the message.
            val errorMessage = if (sqlState != null) "数据库查询错误:$sqlState" else e.message ?: ""
            return exceptionResponse("Json format error:$errorMessage")
        }
        val jsonStr = response.bodyAsText()
        // On success, the whole body is decoded as a bare LoginResp rather than an ApiResponse
        // wrapper. A non-String errorInfo falls back to the exception message.
        val (isSuccess, errorInfo) = errorParser(json, jsonStr)
        return ApiResponse(
            successStatusCode,
            if (isSuccess) json.decodeFromString<LoginResp>(jsonStr) else null,
            if (isSuccess) successStatusCode else successStatusCode + 1,
            errorInfo as? String ?: e.message ?: "",
        )
    }
}
