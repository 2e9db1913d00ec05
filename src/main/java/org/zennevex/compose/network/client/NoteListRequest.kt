/*
 * Fetches one page of course notes for a course id and returns an ApiResponse for network, HTTP
 * and parsing failures as well as for success. Every failure built here has the same shape: no
 * data, a code one above successStatusCode and a short message. For example, successStatusCode 0
 * gives code 1. Codes listed in errorCodes, whether they come from the HTTP status or from the
 * decoded body, call client.kickOff with the request's full path. When JSON conversion fails, the
 * body is retried from its first {"code" marker if a SQL state was found, then passed to
 * errorHandler, and otherwise reported as a format error.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CourseNote
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun UoocClient.fetchNoteList(
    skipRequest: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    errorCodes: IntArray,
    errorHandler: ((Json, String) -> Pair<Boolean, Any>)?,
    cid: Int,
    page: Int,
    pageSize: Int
): ApiResponse<CourseNote> {
    // Skipping returns a failure-shaped response with an empty message and makes no network call.
    if (skipRequest) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
    }



    val networkConnected = client.isNetworkConnected()
    if (!networkConnected) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "当前无网络连接")
    }

    val response = try {
        val builder = HttpRequestBuilder()
        // NoteListUrlBuilder adds the path and the cid, page and pagesize query parameters to the
        // request URL.
        builder.url(NoteListUrlBuilder(this, cid, page, pageSize))
        builder.method = HttpMethod.Get
        HttpStatement(builder, httpClient).execute()
    } catch (cause: IOException) {
        val msg = client.handlePlatformError(cause) ?: cause.message
        cause.printStackTrace()
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServiceUnavailable: $msg")
    }


    val statusCode = response.status.value



    // An error-listed status calls kickOff but does not return, so the body is still decoded below
    // even when that status is outside 200..299.
    if (statusCode in errorCodes){
        client.kickOff(response.request.url.fullPath)
    }else if (statusCode !in 200..299){
        // A 4xx body is printed and reported as ClientError, a 500 becomes ServerError, and any
        // other non-2xx status, such as 302 or 503, becomes UnknownError.
        if (statusCode in 400..499){
            val info = response.bodyAsText()
            println("请求错误:$statusCode $info")
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
        }
        if (statusCode == 500) {
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
        }
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
    }

    return try {
        val apiResponse = response.body<ApiResponse<CourseNote>>()
        // A 2xx response can still carry an error-listed code in its body, which also triggers
        // kickOff.
        if (apiResponse.code in errorCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        // The caller's success code is stamped onto the decoded response, matching the value that
        // every other return path passes to the constructor.
        apiResponse.successStatusCode = successStatusCode
        apiResponse
    }catch (cause:Exception){
        // Other exceptions are reported as ServerError with their message; only
        // JsonConvertException goes through the recovery steps below.
        if (cause !is JsonConvertException){
            cause.printStackTrace()
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError:${cause.message}")
        }

        val info = cause.message ?: ""
        // The retry runs only when the conversion message yields a SQL state, and that state is
        // reused in the final message.
        val sqlState = info.extractSqlState()
        if (sqlState != null){
            // The body may carry text before the actual JSON; retry from the first {"code" object
            val bodyAsText = response.bodyAsText()
            // Everything after the first {"code" marker is kept, later markers included, and a
            // body without it skips the retry.
            val corruptedJson = bodyAsText.split("{\"code\"", limit = 2).getOrNull(1)
            if (corruptedJson != null) {
                try {
                    // Puts back the marker that split removed, so a body such as text{"code":0}
                    // becomes {"code":0}. If this retry fails, it is only printed and the code
                    // falls through to errorHandler.
                    val jsonString = "{\"code\"$corruptedJson"
                    val apiResponse = json.decodeFromString<ApiResponse<CourseNote>>(jsonString)
                    if (apiResponse.code in errorCodes) {
                        client.kickOff(response.request.url.fullPath)
                    }
                    apiResponse.successStatusCode = successStatusCode
                    return apiResponse
                }catch (ignored:Exception){
                    println("Json format error:${ignored.message}")
                }
            }
        }

        errorHandler?.let {
            val text = response.bodyAsText()
            val errorInfo = it.invoke(json, text)
            val isValid = errorInfo.first
            val msg = errorInfo.second
            // The handler returns a validity flag plus either a message or a parsed CourseNote; a
            // valid result gets the success code and an invalid one gets successStatusCode + 1.
            val code = if (isValid) {
                successStatusCode
            }else{
                successStatusCode + 1
            }
            // msg becomes the message only when it is a String; otherwise the exception message or
            // an empty string is used.
            val message = msg as? String ?: cause.message ?: ""
            var data:CourseNote? = null
            if (isValid){
                // When the handler reports a valid body, its parsed result is used; otherwise the
                // whole text is decoded as a bare CourseNote, or left null if that fails.
                data = msg as? CourseNote ?: try {
                    json.decodeFromString(CourseNote.serializer(), text)
                } catch (ignored: Exception) {
                    null
                }
            }
            ApiResponse(successStatusCode, data, code, message)
        }?:kotlin.run {
            // Without a handler, a found SQL state replaces the exception text, and the message is
            // still prefixed with Json format error.
            val message = if (sqlState != null){
                "数据库查询错误:$sqlState"
            }else{
                cause.message ?: ""
            }
            ApiResponse(successStatusCode, null, successStatusCode + 1, "Json format error:$message")
        }
    }
}
