/*
 * Sends a bodiless form-encoded POST to the path given by AnnounceAllReadPath and turns every
 * outcome into an ApiResponse<Unit> rather than throwing. The skip flag, lack of a connection, IO
 * failures and non-2xx statuses each return early with successStatusCode + 1 in the third position
 * and a short message. Kick codes are checked twice, once against the HTTP status and once against
 * the decoded body's code. In both cases client.kickOff is called with the request path. When
 * decoding fails, the raw body is parsed as loose JSON as a fallback.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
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

suspend fun clearUnreadRequest(
    skipRequest: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    kickCodes: IntArray,
    parseError: ((Json, String) -> Pair<Boolean, String?>)?,
    uoocClient: UoocClient
): ApiResponse<Unit> {
    // Nothing is sent when skipping. With successStatusCode 0, the result carries 1 in the third
    // position and an empty message.
    if (skipRequest) {
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            ""
        )
    }

    if (!client.isNetworkConnected()) {
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "当前无网络连接"
        )
    }

    val response: HttpResponse = try {
        // POST Home/announce/allRead
        uoocClient.httpClient.post {
            url {
                uoocClient.environment.segment(this, AnnounceAllReadPath)
            }
            contentType(ContentType.Application.FormUrlEncoded)
            // 当前接口没有请求体
        }
    } catch (e: IOException) {
        // The message from handlePlatformError is preferred, and the exception's own message is
        // used only when that returns null.
        val platformError = client.handlePlatformError(e)
        val errorMessage = platformError ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "ServiceUnavailable: $errorMessage"
        )
    }

    val code = response.status.value

    // A kick status does not return early. After kickOff, the body is still decoded below, even
    // when the kick code lies outside 200..299.
    if (code in kickCodes) {
        // 踢下线后仍继续解析响应体
        client.kickOff(response.request.url.fullPath)
    } else if (code !in 200..299) {
        // A 4xx body is read only to be printed. For example, a 404 yields "ClientError".
        if (code in 400..499) {
            val statusCode = response.status.value
            val errText = response.bodyAsText()
            println("请求错误:$statusCode $errText")
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ClientError"
            )
        }
        // Only 500 maps to "ServerError", so a 502 or a 3xx status becomes "UnknownError".
        val message = when (code) {
            500 -> "ServerError"
            else -> "UnknownError"
        }
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            message
        )
    }

    return try {
        // A 200 response whose JSON code is a kick code also triggers kickOff. The decoded
        // successStatusCode is replaced with the caller's value.
        response.body<ApiResponse<Unit>>().also {
            if (it.code in kickCodes) {
                client.kickOff(response.request.url.fullPath)
            }
            it.successStatusCode = successStatusCode
        }
    } catch (e: Exception) {
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServerError:${e.message}"
            )
        }

        // 反序列化失败时，尝试从原始响应体中读取 {code,msg}
        val bodyText = response.bodyAsText()
        try {
            val jsonObject = Json.parseToJsonElement(bodyText).jsonObject
            // A missing or non-integer code falls back to successStatusCode + 1. For example,
            // {"code":3,"msg":null} gives code 3 with an empty message.
            val errCode = jsonObject["code"]?.jsonPrimitive?.intOrNull ?: (successStatusCode + 1)
            val msgPrimitive = jsonObject["msg"]?.jsonPrimitive
            val message = msgPrimitive?.contentOrNull ?: ""
            ApiResponse(
                successStatusCode,
                Unit,
                errCode,
                message
            )
        } catch (e: Exception) {
            // 响应体无法解析为 JSON 对象时的兜底处理
            ApiResponse(
                successStatusCode,
                Unit,
                successStatusCode + 1,
                "Json format error:${e.message}"
            )
        }
    }
}
