/*
 * Sends a paper save as a form-encoded POST with cid, tid and data to the address set by
 * PaperSaveSegment, and turns every outcome into an ApiResponse<Unit>. The short-circuit flag and
 * connectivity are checked before any request is made. After that, network IO errors, HTTP status
 * classes and body parse failures each map to a response whose code is defaultCode + 1, with a
 * message naming the cause. A kick-off code, either as the HTTP status or as the code in the body,
 * triggers baseClient.kickOff with the request's full path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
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

internal suspend inline fun paperSaveHandleApiErrors(
    shortCircuit: Boolean,
    defaultCode: Int,
    baseClient: BaseClient,
    kickOffCodes: IntArray,
    noinline errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    client: UoocClient,
    cid: Int,
    tid: Int,
    data: String,
): ApiResponse<Unit> {
    // When shortCircuit is set, nothing is sent and the failure has an empty message; for example,
    // defaultCode 200 yields code 201.
    if (shortCircuit) return ApiResponse(defaultCode, null, defaultCode + 1, "")
    if (!baseClient.isNetworkConnected()) {
        return ApiResponse(defaultCode, null, defaultCode + 1, "当前无网络连接")
    }
    // Only IOException is caught here, so any other exception thrown while sending leaves this
    // function.
    val response = try {
        // 提交数据仅通过Post方法请求
        client.httpClient.request {
            method = HttpMethod.Post
            url(PaperSaveSegment(client))
            contentType(ContentType.Application.FormUrlEncoded)
            setBody(
                Parameters.build {
                    append("cid", cid.toString())
                    append("tid", tid.toString())
                    append("data", data)
                }.formUrlEncode()
            )
            method = HttpMethod.Post
        }
    } catch (ioException: IOException) {
        // A null result from handlePlatformError falls back to the exception's own message.
        val errorMessage = handlePlatformError(baseClient, ioException) ?: ioException.message
        ioException.printStackTrace()
        return ApiResponse(defaultCode, null, defaultCode + 1, "ServiceUnavailable: $errorMessage")
    }
    val httpStatus = response.status.value
    when {
        // The when takes the first match, so a status listed in kickOffCodes that also lies in
        // 400..499 never reaches the ClientError branch.
        httpStatus in (kickOffCodes) -> {
            // the body of a kicked-off response is still parsed like a successful one
            baseClient.kickOff(response.request.url.fullPath)
        }

        httpStatus in 200..299 -> Unit

        httpStatus in (400..499) -> {
            val body = response.bodyAsText()
            println("请求错误:$httpStatus $body")
            return ApiResponse(defaultCode, null, defaultCode + 1, "ClientError")
        }

        httpStatus == 500 -> {
            return ApiResponse(defaultCode, null, defaultCode + 1, "ServerError")
        }

        else -> return ApiResponse(defaultCode, null, defaultCode + 1, "UnknownError")
    }
    return try {
        val apiResponse = response.body<ApiResponse<Unit>>()
        if (apiResponse.code in kickOffCodes) {
            baseClient.kickOff(response.request.url.fullPath)
        }
        // The parsed body's own value is overwritten, so callers always compare against this
        // call's defaultCode.
        apiResponse.successStatusCode = defaultCode
        apiResponse
    } catch (cause: Exception) {
        // Only a JSON conversion failure gets a second, looser parse of the raw text; every other
        // exception falls through to the ServerError result below.
        if (cause is JsonConvertException) {
            val rawJson = response.bodyAsText()
            return try {
                val error = Json.parseToJsonElement(rawJson).jsonObject
                // A missing or non-integer "code" becomes defaultCode + 1, and a missing "msg"
                // becomes empty; with defaultCode 200, the body {"msg":"bad"} yields code 201 and
                // the message "bad".
                val code = error["code"]?.jsonPrimitive?.intOrNull ?: (defaultCode + 1)
                val message = error["msg"]?.jsonPrimitive?.contentOrNull ?: ""
                ApiResponse(defaultCode, Unit, code, message)
            } catch (jsonError: Exception) {
                // If even the raw body is not a JSON object, the code equals defaultCode + 1.
                ApiResponse(
                    defaultCode,
                    Unit,
                    defaultCode + 1,
                    "Json format error:${jsonError.message}"
                )
            }
        }
        // This path returns null data, whereas the looser parse above returns Unit.
        cause.printStackTrace()
        ApiResponse(defaultCode, null, defaultCode + 1, "ServerError:${cause.message}")
    }
}
