/*
 * Sends the cancel-account request as a form-encoded POST of code and status, and turns every
 * outcome into an ApiResponse. Every response gets activeMockVersion as its first argument, and
 * every failure gets activeMockVersion + 1 as its code. The checks run in order: mock flag,
 * connectivity, transport errors, HTTP status, then body decoding with a raw-JSON fallback. A
 * listed acceptable code, whether from HTTP or from the body, makes the client kickOff with the
 * request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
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

internal suspend fun cancelAccountCall(
    mockEnabled: Boolean,
    activeMockVersion: Int,
    client: BaseClient,
    acceptableStatusCodes: IntArray,
    jsonParserHandler: ((json: Json, text: String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    code: String,
    status: Int,
): ApiResponse<Unit> {
    // With mocking on, no request is sent, and the result carries no data, the failure code and an
    // empty message.
    if (mockEnabled) {
        return ApiResponse(activeMockVersion, null, activeMockVersion + 1, "")
    }
    if (!client.isNetworkConnected()) {
        return ApiResponse(activeMockVersion, null, activeMockVersion + 1, "当前无网络连接")
    }
    val response: HttpResponse = try {
        uoocClient.httpClient.request {
            method = HttpMethod.Post
            url(CancelAccountSegment(uoocClient))
            contentType(ContentType.Application.FormUrlEncoded)
            setBody(
                Parameters.build {
                    append("code", code)
                    append("status", status.toString())
                }.formUrlEncode()
            )
            this.method = HttpMethod.Post
        }
    } catch (e: IOException) {
        // A non-null result from handlePlatformError replaces the exception message in the
        // returned text.
        val userCanceled = client.handlePlatformError(e)
        e.printStackTrace()
        return ApiResponse(
            activeMockVersion,
            null,
            activeMockVersion + 1,
            "ServiceUnavailable: ${userCanceled ?: e.message}",
        )
    }

    // 获得状态码
    val status = response.status.value
    // status now holds the HTTP code and shadows the parameter that was already sent. A listed
    // code triggers kickOff but still goes on to body parsing.
    if (status in acceptableStatusCodes) {
        client.kickOff(response.request.url.fullPath)
    } else if (status !in 200..299) {
        if (status in 400..499) {
            val body = response.bodyAsText()
            println("请求错误:$status $body")
            return ApiResponse(activeMockVersion, null, activeMockVersion + 1, "ClientError")
        }
        return when (status) {
            500 -> ApiResponse(activeMockVersion, null, activeMockVersion + 1, "ServerError")
            else -> ApiResponse(activeMockVersion, null, activeMockVersion + 1, "UnknownError")
        }
    }
    return try {
        val body: ApiResponse<Unit> = response.body()
        if (body.code in acceptableStatusCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        // Setting successStatusCode lets callers compare the decoded code against
        // activeMockVersion.
        body.successStatusCode = activeMockVersion
        body
    } catch (e: Exception) {
        // Only JSON conversion failures reach the raw-text fallback below, and every other error
        // becomes ServerError.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(activeMockVersion, null, activeMockVersion + 1, "ServerError:${e.message}")
        }
        // 反序列化失败时从原始响应中读取 code 和 msg
        val body = response.bodyAsText()
        try {
            val jsonObject = Json.parseToJsonElement(body).jsonObject
            // A missing or non-integer code falls back to activeMockVersion + 1 and a missing msg
            // to an empty string, so {"msg":"x"} yields a failure with message x.
            val responseCode = jsonObject["code"]?.jsonPrimitive?.intOrNull ?: (activeMockVersion + 1)
            val message = jsonObject["msg"]?.jsonPrimitive?.contentOrNull ?: ""
            ApiResponse(activeMockVersion, Unit, responseCode, message)
        } catch (e: Exception) {
            // Unparseable text is reported with a failure code, so callers treat it as failure.
            ApiResponse(activeMockVersion, Unit, activeMockVersion + 1, "Json format error:${e.message}")
        }
    }
}
