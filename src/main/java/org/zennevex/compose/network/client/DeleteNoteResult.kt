/*
 * Sends a form-encoded delete request for one note id and turns every outcome into an
 * ApiResponse<Unit>. The skip flag and connectivity are checked first, then the post is sent. Its
 * HTTP status is sorted into kick-off, success or error cases, and the body is decoded. If
 * decoding fails, a fallback reads the raw JSON. Kick-off codes call baseClient.kickOff whether
 * they come from the HTTP status or from the body's code.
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
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

suspend fun handleDeleteNoteResult(
    skip: Boolean,
    code: Int,
    baseClient: BaseClient,
    kickoffCode: IntArray,
    uoocClient: UoocClient,
    id: Int
): ApiResponse<Unit> {
    // When skip is set no request is sent, and the failure-shaped response carries code + 1 with
    // an empty message.
    if (skip) {
        return ApiResponse(code, null, code + 1, "")
    }

    // Offline calls return here and never reach httpClient.
    if (!baseClient.isNetworkConnected()) {
        return ApiResponse(code, null, code + 1, "当前无网络连接")
    }

    // Only the request itself is guarded against I/O failures
    val response = try {
        uoocClient.httpClient.post {
            method = HttpMethod.Post
            url {
                // The path segment is resolved through uoocClient.environment, so the base address
                // comes from there.
                uoocClient.environment.segment(this) { "home/learn/delNotes" }
            }
            contentType(ContentType.Application.FormUrlEncoded)
            // The note id is the only form field, so id 42 is sent as id=42.
            setBody(FormDataContent(Parameters.build {
                append("id", id.toString())
            }))
        }
    } catch (e: IOException) {
        // When handlePlatformError returns null, the exception's own message is used.
        val msg = handlePlatformError(baseClient, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(code, null, code + 1, "ServiceUnavailable: ${msg}")
    }

    // Kick-off codes are matched first, so one that also lies in 200..299 or 400..499 still goes
    // on to body parsing.
    when (response.status.value) {
        // Kick-off status codes still go on to parse the body
        in kickoffCode -> baseClient.kickOff(response.request.url.fullPath)

        in 200..299 -> {}

        in 400..499 -> {
            val status = response.status.value
            val body = response.bodyAsText()
            val msg = "请求错误:${status} ${body}"
            println(msg)
            return ApiResponse(code, null, code + 1, "ClientError")
        }

        // Only exactly 500 matches here, so a status such as 503 falls to the else branch.
        500 -> {
            return ApiResponse(code, null, code + 1, "ServerError")
        }

        else -> {
            return ApiResponse(code, null, code + 1, "UnknownError")
        }
    }

    return try {
        val result = response.body<ApiResponse<Unit>>()
        // A 2xx body can also signal a kick-off through its code field.
        if (result.code in kickoffCode) baseClient.kickOff(response.request.url.fullPath)
        result.successStatusCode = code
        result
    } catch (e: Exception) {
        // Only conversion errors get the raw-JSON fallback, and any other failure returns
        // ServerError.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(code, null, code + 1, "ServerError:${e.message}")
        }
        // Fall back to reading "code" and "msg" from the raw body
        val body = response.bodyAsText()
        try {
            val json = Json.parseToJsonElement(body).jsonObject
            // With code 0 and body {"msg":"gone"}, the missing "code" gives result code 1 and msg
            // "gone".
            val resultCode = json["code"]?.jsonPrimitive?.intOrNull ?: (code + 1)
            val msg = json["msg"]?.jsonPrimitive?.contentOrNull ?: ""
            ApiResponse(code, Unit, resultCode, msg)
        } catch (jsonError: Exception) {
            // A body that is not a JSON object ends here with code + 1.
            ApiResponse(code, Unit, code + 1, "Json format error:${jsonError.message}")
        }
    }
}
