/*
 * Sends a like or unlike action as a URL-encoded form POST and turns every outcome into an
 * ApiResponse<Unit>. A skipped request, no network, or an IOException returns early with code
 * baseCode + 1 and a message, so baseCode 0 gives code 1. A status found in codes first calls
 * client.kickOff with the request path and then goes on to body parsing like a 2xx reply. If typed
 * conversion fails, code and msg are read from the raw JSON instead.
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError
import java.io.IOException

// 点赞/取消赞

internal suspend fun ThreadsLikeRequest(
    skipRequest: Boolean,
    baseCode: Int,
    client: BaseClient,
    codes: IntArray,
    parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    cid: Int,
    tid: Int,
    pid: String,
    ac: String,
): ApiResponse<Unit> {
    // Skipping sends nothing and still returns code baseCode + 1 with an empty message.
    if (skipRequest) return ApiResponse(baseCode, data = null, code = baseCode + 1, msg = "")

    if (client.isNetworkConnected().not()) {
        return ApiResponse(
            baseCode, data = null, code = baseCode + 1, msg = "当前无网络连接"
        )
    }

    val response = try {
        uoocClient.httpClient.post {
            method = HttpMethod.Post
            // The path comes from ThreadsLikePath, which ignores its constants argument and always
            // yields the same path.
            url { uoocClient.environment.segment(this, ThreadsLikePath) }
            contentType(ContentType.Application.FormUrlEncoded)
            setBody(FormDataContent(Parameters.build {
                append("cid", cid.toString())
                append("tid", tid.toString())
                append("pid", pid)
                append("ac", ac)
            }))
        }
    } catch (e: IOException) {
        // If handlePlatformError returns null, the exception's own message is used.
        val realMessage = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            baseCode,
            data = null,
            code = baseCode + 1,
            msg = "ServiceUnavailable: $realMessage"
        )

    }

    // The codes check runs first, so if codes contains 401, a 401 reply calls kickOff instead of
    // taking the client-error branch, and no early return follows.
    when (response.status.value) {
        in codes -> client.kickOff(response.request.url.fullPath)
        in 200..299 -> Unit
        in 400..499 -> {
            val code = response.status.value
            // The body is read only for the console log, and the returned message stays
            // "ClientError".
            val message = response.bodyAsText()
            println("请求错误:$code $message")
            return ApiResponse(baseCode, data = null, code = baseCode + 1, msg = "ClientError")
        }

        // Only exactly 500 maps to ServerError, so 503 or any 3xx status falls to UnknownError.
        500 -> return ApiResponse(baseCode, data = null, code = baseCode + 1, msg = "ServerError")
        else -> return ApiResponse(baseCode, data = null, code = baseCode + 1, msg = "UnknownError")
    }

    return try {
        //如果非2xx回调，这里直接试图解析会直接在这里抛出异常
        val result = response.body<ApiResponse<Unit>>()
        // kickOff can run twice for one call, once for the HTTP status and once for the body code.
        if (result.code in codes) client.kickOff(response.request.url.fullPath)
        // The server's code and msg are kept, and only the success code is set to baseCode.
        result.successStatusCode = baseCode
        result
    } catch (e: Exception) {
        when (e) {
            is JsonConvertException -> {
                val json = response.bodyAsText()
                try {
                    // code is used only if it is an integer, or else it becomes baseCode + 1, and
                    // a missing msg becomes empty.
                    val js = Json.parseToJsonElement(json).jsonObject
                    ApiResponse(
                        baseCode,
                        data = Unit,
                        code = js["code"]?.jsonPrimitive?.intOrNull ?: baseCode + 1,
                        msg = js["msg"]?.jsonPrimitive?.contentOrNull.orEmpty()
                    )
                } catch (e: Exception) {
                    // If the text is not a JSON object at all, code is baseCode + 1, a failure,
                    // with data Unit and an error message in msg.
                    ApiResponse(baseCode, data = Unit, code = baseCode + 1, msg = "Json format error:${e.message}")
                }
            }

            else -> {
                // Any other exception gives data null and a ServerError message.
                e.printStackTrace()
                ApiResponse(
                    baseCode, data = null, code = baseCode + 1, msg = "ServerError:${e.message}"
                )
            }
        }
    }
}
