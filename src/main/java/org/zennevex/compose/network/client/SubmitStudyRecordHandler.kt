/*
 * Posts a study record as JSON and turns every outcome into an ApiResponse<Int> tagged with the
 * caller's success status code. Control runs from skip and connectivity checks, through the POST,
 * to HTTP status screening, and then to body decoding with two fallbacks when JSON conversion
 * fails. Any status or envelope code in kickOffCodes triggers networkClient.kickOff with the
 * request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.http.content.TextContent
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.utils.toJsonObject

/**
 * Each failure built here uses successStatusCode + 1 as its code, so callers can compare the
 * returned code against successStatusCode to detect success.
 */
suspend fun submitStudyRecordResponse(skipRequest: Boolean,
                         successStatusCode: Int,
                         networkClient: BaseClient,
                         kickOffCodes: IntArray,
                         parser: ((Json, String) -> Pair<Boolean, Any?>)?,
                         sdykClient: SdykClient,
                         args: Map<*, *>): ApiResponse<Int> {
    val response: HttpResponse
    if (skipRequest) {
        // A skipped request is reported in the failure shape, with a null payload and an empty
        // message.
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
    }
    if (!networkClient.isNetworkConnected()) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "当前无网络连接")
    }
    try {
        response = sdykClient.ktorClient.post {
            url {
                sdykClient.buildUrl(sdykClient.environment, this) { _, _ -> "api/app/microCourse/submitStudyRecord" }
                contentType(ContentType.Application.Json)
                // Args are converted to a JsonObject and serialized with the shared json instance,
                // and the body is sent as text.
                setBody(TextContent(json.encodeToString(args.toJsonObject()), ContentType.Application.Json))
            }
            method = HttpMethod.Post
        }
    } catch (e: IOException) {
        // The platform-specific description is preferred, and the exception message is used when
        // it yields null.
        val details = networkClient.handlePlatformError(e) ?: e.message
        e.printStackTrace()
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServiceUnavailable: $details")
    }
    val code = response.status.value
    // A kick-off status does not return early: after kickOff, it still falls through to body
    // decoding.
    if (code in kickOffCodes) {
        networkClient.kickOff(response.request.url.fullPath)
    } else if (code !in 200..299) {
        // For 4xx responses the body is read only for logging, so it does not reach the caller.
        if (code in 400..499) {
            println("请求错误:$code ${response.bodyAsText()}")
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
        }
        if (code == 500) {
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
        }
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
    }
    try {
        val resp = response.body<ApiResponse<Int>>()
        if (resp.code in kickOffCodes) {
            networkClient.kickOff(response.request.url.fullPath)
        }
        // The decoded envelope has its successStatusCode replaced by the caller's, so later
        // comparisons use the same reference.
        return resp.apply { this.successStatusCode = successStatusCode }
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            val sqlState = extractSqlState(e.message ?: "")
            if (sqlState != null) {
                // The body may carry the API envelope after the database error text
                response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)?.let {
                    try {
                        val obj = json.decodeFromString<ApiResponse<Int>>("{\"code\"" + it)
                        if (obj.code in kickOffCodes) {
                            networkClient.kickOff(response.request.url.fullPath)
                        }
                        return obj.apply { this.successStatusCode = successStatusCode }
                    } catch (e: Exception) {
                        "Json format error:${e.message}".also { println(it) }
                    }
                }
            }
            // This is reached when no SQL state is found, when no envelope follows it, or when
            // that envelope fails to decode.
            val onErrorParser = parser
            if (onErrorParser == null) {
                val reason = if (sqlState != null) "数据库查询错误:$sqlState" else e.message.orEmpty()
                return ApiResponse(successStatusCode, null, successStatusCode + 1, "Json format error:$reason")
            }
            val body = response.bodyAsText()
            val result = onErrorParser(json, body)
            val success = result.first
            // A non-String second element falls back to the exception text.
            val msg: String = result.second as? String ?: e.message.orEmpty()
            var data: Int? = null
            var code = successStatusCode
            if (!success) {
                code += 1
            } else {
                // On parser success the raw body itself is decoded as the Int payload.
                data = json.decodeFromString<Int>(body)
            }
            return ApiResponse(successStatusCode, data, code, msg)
        } else {
            // Non-JSON exceptions, such as body read failures, are reported as ServerError with
            // their message.
            e.printStackTrace()
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError:${e.message}")
        }
    }
}
