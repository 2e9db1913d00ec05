/*
 * Sends a password reset as a form POST of account, verification code and new password, and turns
 * the outcome into an ApiResponse<Unit>. Skipping, no connectivity, an IOException and unusable
 * HTTP statuses return early with code failStatusCode + 1 and a short message. Otherwise the body
 * is decoded directly, and if JSON conversion fails, parseErrorBody reads code and msg from the
 * raw text. Kick-off handling runs on both the HTTP status and the decoded code.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
import io.ktor.serialization.JsonConvertException
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError
import java.io.IOException

/**
 * The receiver's httpClient sends the request, while client supplies the connectivity check, error
 * translation and kick-off handling.
 */
internal suspend fun UoocClient.resetPwdRequest(
    skip: Boolean,
    failStatusCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    account: String,
    vcode: String,
    password: String
): ApiResponse<Unit> {
    if (skip) return ApiResponse(failStatusCode, null, failStatusCode + 1, "")
    if (!client.isNetworkConnected()) return ApiResponse(failStatusCode, null, failStatusCode + 1, "当前无网络连接")

    val httpResponse: HttpResponse = try {
        httpClient.post {
            url(ResetPwdUrlApplier(this@resetPwdRequest))
            contentType(ContentType.Application.FormUrlEncoded)
            setBody(Parameters.build {
                append("account", account)
                append("code", vcode)
                append("passwd", password)
            }.formUrlEncode())
        }
    } catch (e: IOException) {
        // handlePlatformError may yield null, in which case the exception message is reported
        // instead.
        val realStackTrace = client.handlePlatformError(e) ?: e.message
        e.printStackTrace()

        return ApiResponse(failStatusCode, null, failStatusCode + 1, "ServiceUnavailable: $realStackTrace")
    }

    val statusCode = httpResponse.status.value
    // Kick-off codes are tested first, so a listed status such as 401 calls kickOff and falls
    // through to body decoding instead of returning ClientError.
    when {
        kickOffCodes.contains(statusCode) -> {
            client.kickOff(httpResponse.request.url.fullPath)
        }

        statusCode in 200..299 -> {}

        statusCode in 400..499 -> {
            val response = httpResponse.bodyAsText()
            println("请求错误:$statusCode $response")
            return ApiResponse(failStatusCode, null, failStatusCode + 1, "ClientError")
        }

        // Only 500 is labelled ServerError; 501 to 599, and any status outside 2xx and 4xx, end as
        // UnknownError.
        statusCode == 500 -> {
            return ApiResponse(failStatusCode, null, failStatusCode + 1, "ServerError")
        }

        else -> {
            return ApiResponse(failStatusCode, null, failStatusCode + 1, "UnknownError")
        }
    }

    return try {
        val result: ApiResponse<Unit> = httpResponse.body()
        // A kick-off code inside a successfully decoded body also triggers kickOff, and the result
        // is still returned afterwards.
        if (kickOffCodes.contains(result.code)) {
            client.kickOff(httpResponse.request.url.fullPath)
        }
        result.successStatusCode = failStatusCode
        result
    } catch (e: Exception) {
        // Only JsonConvertException falls back to raw-text parsing; any other failure becomes
        // ServerError with the exception message.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(failStatusCode, null, failStatusCode + 1, "ServerError:${e.message}")
        }
        // The body could not be converted; read code and msg from the raw text instead
        val response = httpResponse.bodyAsText()
        parseErrorBody(response, failStatusCode)
    }
}

private suspend fun UoocClient.parseErrorBody(
    responseText: String,
    failStatusCode: Int,
): ApiResponse<Unit> {
    return try {
        val jsonElement = Json.parseToJsonElement(responseText)
        val jsonObject = jsonElement.jsonObject
        // A missing, null or non-integer code defaults to failStatusCode + 1, and a missing or
        // null msg becomes empty.
        val code = jsonObject["code"]?.jsonPrimitive?.intOrNull ?: (failStatusCode + 1)
        val msg = jsonObject["msg"]?.jsonPrimitive?.contentOrNull ?: ""
        ApiResponse(failStatusCode, Unit, code, msg)
    } catch (e: Exception) {
        // Unparseable text yields code failStatusCode + 1, which marks this result as
        // failure.
        ApiResponse(failStatusCode, Unit, failStatusCode + 1, "Json format error:${e.message}")
    }
}
