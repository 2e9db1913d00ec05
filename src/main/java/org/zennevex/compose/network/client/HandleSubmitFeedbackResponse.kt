/*
 * Posts a form-encoded feedback submission and turns the outcome into an ApiResponse whose first
 * field is baseCode and whose failure code is baseCode + 1. Control passes through early exits:
 * the skip flag, no network, an IOException, and HTTP status checks. After those comes body
 * decoding, with a raw-JSON fallback. A code in kickOffCodes calls client.kickOff, whether it
 * comes from the HTTP status or the decoded body, but does not end the flow. Only a fully decoded
 * body keeps the server's own code.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
import io.ktor.http.fullPath
import io.ktor.http.parameters
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

suspend fun handleSubmitFeedbackResponse(
    skipRequest: Boolean,
    baseCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    uoocClient: UoocClient,
    title: String,
    type: String,
    from: String,
    content: String,
    phone: String,
    files: String,
): ApiResponse<Unit> {
    // Skipping sends nothing and returns baseCode + 1 with an empty message.
    if (skipRequest) {
        return ApiResponse(
            baseCode,
            null,
            baseCode + 1,
            ""
        )
    }
    // An offline client gets baseCode + 1 with a fixed message and no post is attempted.
    if (!client.isNetworkConnected()) {
        return ApiResponse(
            baseCode,
            null,
            baseCode + 1,
            "当前无网络连接"
        )
    }
    val response = try {
        uoocClient.httpClient.post {
            url(FeedbackUrlSegment(uoocClient))

            contentType(ContentType.Application.FormUrlEncoded)
            // The six fields become one form-encoded string body, which matches the content type
            // set above.
            setBody(
                parameters {
                    append("title", title)
                    append("type", type)
                    append("from", from)
                    append("content", content)
                    append("phone", phone)
                    append("files", files)
                }.formUrlEncode()
            )
        }
    } catch (e: IOException) {
        // If handlePlatformError gives null, the exception's own message is used instead.
        val platformError = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            baseCode,
            null,
            baseCode + 1,
            "ServiceUnavailable: $platformError"
        )
    }
    // A status in kickOffCodes matches first and only triggers kickOff, so execution continues to
    // body decoding even when that status is outside 200..299.
    when (response.status.value) {
        in kickOffCodes -> {
            // 登陆失效
            client.kickOff(response.request.url.fullPath)
        }

        // For example, 404 gives ClientError, 500 gives ServerError and 503 gives UnknownError,
        // each with code baseCode + 1.
        !in 200..299 -> {
            when (response.status.value) {
                in 400..499 -> {
                    // The error body is read only for logging.
                    val err = response.bodyAsText()
                    println("请求错误:${response.status.value} $err")
                    return ApiResponse(
                        baseCode,
                        null,
                        baseCode + 1,
                        "ClientError"
                    )
                }

                500 -> {
                    return ApiResponse(
                        baseCode,
                        null,
                        baseCode + 1,
                        "ServerError"
                    )
                }

                else -> {
                    return ApiResponse(
                        baseCode,
                        null,
                        baseCode + 1,
                        "UnknownError"
                    )
                }
            }
        }

        else -> {}
    }
    // A successful decode returns from inside the try. The catch turns the exception into the
    // value, so apiResponse below always holds an Exception.
    val apiResponse = try {
        val apiResponse = response.call.body<ApiResponse<Unit>>()
        if (apiResponse.code in kickOffCodes) {
            // 登陆失效
            client.kickOff(response.request.url.fullPath)
        }
        apiResponse.successStatusCode = baseCode
        return apiResponse
    } catch (e: Exception) {
        e
    }
    // Any failure other than a JSON conversion mismatch becomes ServerError and carries the
    // exception message.
    if (apiResponse !is JsonConvertException) {
        apiResponse.printStackTrace()
        return ApiResponse(
            baseCode,
            null,
            baseCode + 1,
            "ServerError:${apiResponse.message}"
        )
    }
    // The body did not match ApiResponse<Unit>; read "code" and "msg" from the raw JSON instead.
    val text = response.bodyAsText()
    return try {
        val obj = Json.parseToJsonElement(text).jsonObject
        // A missing or non-integer code falls back to baseCode + 1. For example, {"msg":"ok"}
        // gives code baseCode + 1 and msg "ok".
        val code = obj["code"]?.jsonPrimitive?.intOrNull ?: (baseCode + 1)
        val msg = obj["msg"]?.jsonPrimitive?.contentOrNull ?: ""
        // Unlike the error paths, this result carries Unit as data rather than null.
        ApiResponse(baseCode, Unit, code, msg)
    } catch (e: Exception) {
        // A body that is not a JSON object yields the failure code baseCode + 1.
        ApiResponse(baseCode, Unit, baseCode + 1, "Json format error:${e.message}")
    }
}
