/*
 * Sends one POST to the home/identify/deleteNoPass path and turns its outcome into an
 * ApiResponse<Unit>. Every response is built with the caller's statusCode as its first argument,
 * and failures are marked by setting code to statusCode + 1. Before sending, a failed mark or a
 * missing connection stops the call. Afterwards, the HTTP status and then the decoded body's code
 * are checked against kickOffStatus, and a match calls preferences.kickOff with the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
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

suspend fun UoocClient.cancelAuthRequest(
    isMarkedFailed: Boolean,
    statusCode: Int,
    preferences: BaseClient,
    kickOffStatus: IntArray,
    onError: ((Json, String) -> Pair<Boolean, Any?>)?
): ApiResponse<Unit> {
    // A failed mark returns at once with an empty msg, so no network check or request happens.
    if (isMarkedFailed) {
        return ApiResponse(statusCode, code = statusCode + 1, msg = "")
    } else if (!preferences.isNetworkConnected()) {
        return ApiResponse(statusCode, code = statusCode + 1, msg = "当前无网络连接")
    }

    val response: HttpResponse
    try {
        response = httpClient.request {
            method = HttpMethod.Post
            url { environment.segment(this) { "home/identify/deleteNoPass" } }
            method = HttpMethod.Post
        }
    } catch (e: IOException) {
        // When handlePlatformError returns null, the exception's own message is used instead.
        var errorMessage = handlePlatformError(preferences, e)
        if (errorMessage == null) {
            errorMessage = e.message
        }
        e.printStackTrace()
        return ApiResponse(
            statusCode,
            code = statusCode + 1,
            msg = "ServiceUnavailable: $errorMessage"
        )
    }

    // A status listed in kickOffStatus calls kickOff and then still goes on to body decoding, even
    // outside 200..299. For example, a listed 401 is never reported as ClientError.
    if (response.status.value in kickOffStatus) {
        preferences.kickOff(response.request.url.fullPath)
    } else if (response.status.value !in 200..299) {
        if (response.status.value in 400..499) {
            println("请求错误:${response.status.value} ${response.bodyAsText()}")
            return ApiResponse(statusCode, code = statusCode + 1, msg = "ClientError")
        } else if (response.status.value == 500) {
            return ApiResponse(statusCode, code = statusCode + 1, msg = "ServerError")
        } else {
            return ApiResponse(statusCode, code = statusCode + 1, msg = "UnknownError")
        }
    }
    try {
        val result: ApiResponse<Unit> = response.body()
        // A matching body code calls kickOff, but the decoded result is still returned.
        if (result.code in kickOffStatus) {
            preferences.kickOff(response.request.url.fullPath)
        }
        // Stamps the caller's statusCode onto the decoded result.
        result.successStatusCode = statusCode
        return result
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            val body = response.bodyAsText()
            // The body did not match ApiResponse<Unit>; read code and msg from the raw JSON instead
            try {
                var message = ""
                val jsonObject = Json.parseToJsonElement(body).jsonObject
                // A missing or non-integer code falls back to statusCode + 1, so statusCode 200
                // yields 201. A missing or null msg leaves message empty.
                val code = jsonObject["code"]?.jsonPrimitive?.intOrNull ?: (statusCode + 1)
                jsonObject["msg"]?.jsonPrimitive?.contentOrNull?.let {
                    message = it
                }
                return ApiResponse(statusCode, Unit, code, message)
            } catch (parseError: Exception) {
                // Also reached when the body parses as JSON but is not an object.
                return ApiResponse(statusCode, Unit, statusCode + 1, "Json format error:${parseError.message}")
            }
        } else {
            // Any other decoding failure becomes ServerError carrying the exception message.
            e.printStackTrace()
            return ApiResponse(statusCode, code = statusCode + 1, msg = "ServerError:${e.message}")
        }
    }
}
