/*
 * Fetches playback details for an id with an authorized GET request and turns the outcome into an
 * ApiResponse. It checks the skip flag and network connectivity first, then sends the request,
 * sorts the HTTP status, and finally decodes the body. Early failures use the caller's
 * successStatusCode as the first argument and successStatusCode + 1 as the code, so callers can
 * spot failure by comparing the two. When JSON decoding fails, it first tries to recover JSON that
 * follows a database error prefix, then falls back to the optional statusCodes callback.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.TorlevoPlaybackResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun fetchTorlevoPlaybackInfo(
    skipTokenRefresh: Boolean,
    successStatusCode: Int,
    baseClient: BaseClient,
    kickOffCodes: IntArray,
    statusCodes: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    id: Int
): ApiResponse<TorlevoPlaybackResp> {
    if (skipTokenRefresh) {
        // When the flag is set, this returns a failure result with an empty message and never
        // touches the network.
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
    }
    if (!baseClient.isNetworkConnected()) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "当前无网络连接")
    }
    val response: HttpResponse = try {
        val authorizedClient = uoocClient.httpClient
        authorizedClient.request {
            url(buildPlaybackUrl(uoocClient, id))
            method = HttpMethod.Get
        }
    } catch (ex: IOException) {
        // The platform-specific message is preferred, and ex.message is used only when
        // handlePlatformError yields null.
        val platformError = handlePlatformError(baseClient, ex)
        val detail = platformError ?: ex.message
        ex.printStackTrace()
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServiceUnavailable: $detail")
    }
    val status = response.status.value
    // A kick-off status does not return early: kickOff is called and parsing still continues
    // below.
    if (kickOffCodes.contains(status)) {
        baseClient.kickOff(response.request.url.fullPath)
    } else if (status in 200..299) {
        // Success flows continue to payload parsing.
    } else if (status in 400..499) {
        val errorText = response.bodyAsText()
        println("请求错误:$status $errorText")
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
    } else if (status == 500) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
    } else {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
    }

    return try {
        val decoded = response.body<ApiResponse<TorlevoPlaybackResp>>()
        if (kickOffCodes.contains(decoded.code)) {
            baseClient.kickOff(response.request.url.fullPath)
        }
        // The caller's successStatusCode overrides whatever value the body carried, so comparisons
        // against code use the caller's value.
        decoded.successStatusCode = successStatusCode
        decoded
    } catch (ex: Exception) {
        // Only JSON conversion failures reach the recovery and callback paths, and any other
        // exception returns at once.
        if (ex !is JsonConvertException) {
            ex.printStackTrace()
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError:${ex.message}")
        }
        val sqlState = extractSqlState(ex.message ?: "")
        if (sqlState != null) {
            // The body may carry a database error prefix before the actual JSON payload.
            val rawBody = response.bodyAsText()
            // With limit = 2 only the first {"code" splits the body, and split drops that
            // delimiter, so it is prepended again. For example, ERR{"code":0} gives parts[1] = :0}
            // and reparses as {"code":0}.
            val parts = rawBody.split("{\"code\"", limit = 2)
            if (parts.size > 1) {
                try {
                    val salvaged = parts[1]
                    val decoded = json.decodeFromString<ApiResponse<TorlevoPlaybackResp>>("{\"code\"$salvaged")
                    if (kickOffCodes.contains(decoded.code)) {
                        baseClient.kickOff(response.request.url.fullPath)
                    }
                    decoded.successStatusCode = successStatusCode
                    return decoded
                } catch (innerEx: Exception) {
                    // A failed recovery is only logged, and control falls through to the generic
                    // handling below.
                    println("Json format error:${innerEx.message}")
                }
            }
        }
        if (statusCodes == null) {
            val detail = if (sqlState != null) "数据库查询错误:$sqlState" else ex.message ?: ""
            ApiResponse(successStatusCode, null, successStatusCode + 1, "Json format error:$detail")
        } else {
            val rawBody = response.bodyAsText()
            // The callback decides acceptance from the raw body, and a String payload becomes the
            // message, otherwise the exception text is used.
            val (accepted, payload) = statusCodes(json, rawBody)
            val code = if (accepted) successStatusCode else successStatusCode + 1
            val msg = (payload as? String) ?: ex.message ?: ""
            // On acceptance the whole raw body is decoded directly as TorlevoPlaybackResp rather
            // than as an ApiResponse wrapper.
            val data = if (accepted) json.decodeFromString<TorlevoPlaybackResp>(rawBody) else null
            ApiResponse(successStatusCode, data, code, msg)
        }
    }
}

/**
 * The builder is returned as a URLBuilder receiver lambda so the request's url block can apply it.
 * It adds the path through the environment's segment call and appends id as a query parameter.
 */
private fun buildPlaybackUrl(uoocClient: UoocClient, id: Int): URLBuilder.(URLBuilder) -> Unit = {
    uoocClient.environment.segment(this, ::PlaybackPathSegment)
    parameters.append("id", id.toString())
}
