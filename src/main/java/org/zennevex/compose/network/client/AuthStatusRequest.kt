/*
 * Fetches the identity-info status as an ApiResponse holding a list of AuthResp, and turns most
 * network, status and parse failures into a response whose code is successStatusCode + 1. Control
 * runs through the skip and connectivity checks, then a GET built by AuthStatusUrlAppender on
 * env.httpClient, then status triage, then typed decoding. Decoding has two fallbacks: re-parsing
 * from the first {"code" key when an SQL state is found, and the caller's parseBody. Any HTTP
 * status or body code found in unauthorizeCodes triggers client.kickOff with the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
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
import org.zennevex.compose.models.AuthResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun handleAuthStatusRequest(
    skipRequest: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    unauthorizeCodes: IntArray,
    parseBody: ((Json, String) -> Pair<Boolean, Any?>)?,
    env: UoocClient
): ApiResponse<List<AuthResp>> {
    if (skipRequest) {
        // A skipped request still reports failure: with successStatusCode 0 the returned code is 1
        // and the message is empty.
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
    }
    if (!client.isNetworkConnected()) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "当前无网络连接")
    }
    // Only IOException is caught here, and the message from handlePlatformError is preferred over
    // the exception's own message.
    val response: HttpResponse = try {
        HttpStatement(
            HttpRequestBuilder().apply {
                url(AuthStatusUrlAppender(env))
                method = HttpMethod.Get
            },
            env.httpClient
        ).execute()
    } catch (e: IOException) {
        val msg = client.handlePlatformError(e) ?: e.message
        e.printStackTrace()
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServiceUnavailable: $msg")
    }
    // A status in unauthorizeCodes matches first, so it triggers kickOff and still falls through
    // to body decoding even when it lies outside 2xx; other non-2xx statuses return at once.
    when (val status = response.status.value) {
        in unauthorizeCodes -> {
            client.kickOff(response.request.url.fullPath)
        }

        !in 200..299 -> {
            return when (status) {
                in 400..499 -> {
                    println("请求错误:$status ${response.bodyAsText()}")
                    ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
                }

                500 -> {
                    ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
                }

                else -> {
                    ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
                }
            }
        }
    }
    try {
        // A body code in unauthorizeCodes also triggers kickOff, and successStatusCode is copied
        // onto the result so callers compare against the same value.
        val result = response.body<ApiResponse<List<AuthResp>>>()
        if (result.code in unauthorizeCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        return result.apply {
            this.successStatusCode = successStatusCode
        }
    } catch (e: Exception) {
        // Exceptions other than JsonConvertException end here; only JSON conversion errors reach
        // the fallbacks.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError:${e.message}")
        }
        val exceptionMessage = e.message ?: ""
        val sqlState = extractSqlState(exceptionMessage)
        // Re-parse the body starting at its first {"code" key
        if (sqlState != null) {
            // This keeps the text after the first {"code" and re-prefixes it below; for example,
            // x{"code":0} gives :0} and then {"code":0}. The result is null when the marker is
            // absent.
            val rawString = response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
            if (rawString != null) {
                try {
                    json.decodeFromString<ApiResponse<List<AuthResp>>>("{\"code\"$rawString").let {
                        if (it.code in unauthorizeCodes) {
                            client.kickOff(response.request.url.fullPath)
                        }
                        it.successStatusCode = successStatusCode
                        return it
                    }
                } catch (parseError: Exception) {
                    println("Json format error:${parseError.message}")
                }
            }
        }
        // Without parseBody, the error message uses the extracted SQL state when there is one,
        // otherwise the raw exception text.
        if (parseBody == null) {
            val msg = if (sqlState != null) "数据库查询错误:$sqlState" else exceptionMessage
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "Json format error:$msg")
        } else {
            val rawJson = response.bodyAsText()
            // parseBody decides success. On success the whole body is decoded as a bare
            // List<AuthResp> and the code equals successStatusCode; otherwise the code is
            // successStatusCode + 1, and a non-String error falls back to the exception message.
            val (success, error) = parseBody(json, rawJson)
            return ApiResponse(
                successStatusCode,
                if (success) json.decodeFromString<List<AuthResp>>(rawJson) else null,
                successStatusCode + if (success) 0 else 1,
                error as? String ?: exceptionMessage
            )
        }
    }
}
