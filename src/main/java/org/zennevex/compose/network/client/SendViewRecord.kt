/*
 * Posts one viewing-record event as a JSON object through the given client and turns every outcome
 * into an ApiResponse, where a failure sets code to retryCount + 1 and a decoded reply gets
 * retryCount in successStatusCode. Checks run in a fixed order: skip flag, connectivity, transport
 * errors, HTTP status, then body decoding with a fallback that re-parses from the first "code"
 * key. A status or reply code listed in errorStatusCode calls kickOff with the request path
 * instead of ending the call.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.http.content.TextContent
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.VideoRecordResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.utils.toJsonObject

/**
 * Because let, apply and the catch blocks are inline, each return inside them leaves this function
 * directly; onError is noinline so it can be held as a nullable value.
 */
suspend inline fun BaseClient.sendViewRecord(
    skipRequest: Boolean,
    errorStatusCode: IntArray,
    retryCount: Int,
    noinline onError: ((Json, body: String) -> Pair<Boolean, Any>)?,
    sdyk: SdykClient,
    eventName: String,
    eventTime: String,
    progress: String,
    watchTime: String,
    videoId: String,
    studentId: String,
    recordId: String,
): ApiResponse<VideoRecordResp> {
    // Arguments: successStatusCode, data, code, msg
    if (skipRequest) return ApiResponse(
        retryCount,
        null,
        retryCount + 1,
        ""
    )
    // Being offline is detected before any request is built, and the fixed message is returned as
    // msg.
    if (!isNetworkConnected()) return ApiResponse(
        retryCount,
        null,
        retryCount + 1,
        "当前无网络连接"
    )

    // Only IOException is caught here; any other exception from the request reaches the caller.
    val response = try {
        sdyk.ktorClient.post {
            // ViewRecordUrlConfigurer serves as the url block, applying the client's environment
            // and the viewing-record path to this request.
            url(ViewRecordUrlConfigurer(sdyk))
            contentType(ContentType.Application.Json)
            // All seven fields go out as JSON strings exactly as passed, so progress and watchTime
            // are not converted to numbers.
            setBody(
                TextContent(
                    json.encodeToString(
                        (
                            mapOf(
                                "eventName" to eventName,
                                "eventTime" to eventTime,
                                "progress" to progress,
                                "watchTime" to watchTime,
                                "videoId" to videoId,
                                "studentId" to studentId,
                                "recordId" to recordId
                            )
                        ).toJsonObject()
                    ),
                    ContentType.Application.Json
                )
            )
        }
    } catch (ei: IOException) {
        // The platform-specific message wins; if both are null the text becomes
        // "ServiceUnavailable: null".
        val msg = handlePlatformError(ei) ?: ei.message
        ei.printStackTrace()
        return ApiResponse(
            retryCount,
            null,
            retryCount + 1,
            "ServiceUnavailable: ${msg}"
        )
    }

    val status = response.status.value
    // A listed status skips the range checks and still decodes the body, so with errorStatusCode =
    // [401] a 401 calls kickOff rather than returning ClientError.
    if (errorStatusCode.contains(status)) {
        kickOff(response.request.url.fullPath)
    } else {
        when (status) {
            in 200..299 -> {
            }

            in 400..499 -> {
                // The error body is only printed, not returned.
                val errorBody = response.bodyAsText()
                println("请求错误:$status $errorBody")
                return ApiResponse(
                    retryCount,
                    null,
                    retryCount + 1,
                    "ClientError"
                )
            }

            // Only exactly 500 is ServerError; 501 or 503 fall to the else branch as UnknownError.
            500 -> {
                return ApiResponse(
                    retryCount,
                    null,
                    retryCount + 1,
                    "ServerError"
                )
            }

            else -> {
                return ApiResponse(
                    retryCount,
                    null,
                    retryCount + 1,
                    "UnknownError"
                )
            }
        }
    }

    return try {
        // The reply's own code is checked too, so a 200 reply whose code is listed still calls
        // kickOff.
        response.body<ApiResponse<VideoRecordResp>>().let {
            if (errorStatusCode.contains(it.code))
                kickOff(response.request.url.fullPath)
            it.successStatusCode = retryCount
            it
        }
    } catch (ej: Exception) {
        if (ej is JsonConvertException) {
            val errMsg = ej.message ?: ""
            // With a SQL state in the error, the body is cut at the first {"code" and reparsed
            // with that prefix restored, e.g. xyz{"code":1} parses as {"code":1}.
            val sqlState = extractSqlState(errMsg)
            if (sqlState != null) {
                response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)?.let {
                    try {
                        return json.decodeFromString<ApiResponse<VideoRecordResp>>("{\"code\"$it")
                            .apply {
                                if (errorStatusCode.contains(code))
                                    kickOff(response.request.url.fullPath)
                                successStatusCode = retryCount
                            }
                    } catch (ei: Exception) {
                        // A failed re-parse is only printed and falls through to the onError
                        // handling.
                        println("Json format error:${ei.message}")
                    }
                }
            }

            if (onError == null) {
                return ApiResponse(
                    retryCount,
                    null,
                    retryCount + 1,
                    "Json format error:" + (if (sqlState != null) "数据库查询错误:$sqlState" else ej.message.orEmpty())
                )
            } else {
                // When onError's first value is true, the whole body is decoded as VideoRecordResp
                // and code is retryCount; its second value becomes msg only if it is a String.
                val body = response.bodyAsText()
                val res = onError(json, body)
                return ApiResponse(
                    retryCount,
                    if (res.first) json.decodeFromString<VideoRecordResp>(body) else null,
                    if (res.first) retryCount else retryCount + 1,
                    (res.second as? String) ?: ej.message.orEmpty()
                )
            }
        } else {
            // Any exception other than JsonConvertException is reported as ServerError.
            ej.printStackTrace()
            return ApiResponse(
                retryCount,
                null,
                retryCount + 1,
                "ServerError:${ej.message}"
            )
        }
    }
}
