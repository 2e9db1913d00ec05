/*
 * Sends a new note for a course chapter as a URL-encoded form POST and turns every outcome into an
 * ApiResponse<NoteResp> instead of throwing. The skip flag and the connectivity check return
 * before any request is made, and an IOException becomes a ServiceUnavailable response. The HTTP
 * status then picks between early failure and decoding the body, with a recovery path for bodies
 * that have database error text in front of the JSON. A failure is always marked by code
 * successStatusCode + 1, so callers only compare code with successStatusCode. A logout status,
 * whether from HTTP or from the decoded code, calls baseClient.kickOff with the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.NoteResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun handleAddNoteResponse(
    skipRequest: Boolean,
    successStatusCode: Int,
    baseClient: BaseClient,
    logoutStatusCode: IntArray,
    errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    client: UoocClient,
    courseId: Int,
    chapterId: Int,
    content: String,
): ApiResponse<NoteResp> {
    if (skipRequest) {
        // No request is sent here; with successStatusCode 0 the caller gets code 1 and an empty
        // message.
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
    }
    if (!baseClient.isNetworkConnected()) {
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "当前无网络连接"
        )
    }
    val res: HttpResponse
    res = try {
        client.httpClient.post {
            this.method = HttpMethod.Post
            // AddNoteUrlAction adds the note path to the client's base URL through
            // client.environment.
            this.url(AddNoteUrlAction(client))
            this.contentType(ContentType.Application.FormUrlEncoded)
            this.setBody(
                FormDataContent(
                    Parameters.build {
                        // The server reads courseId as cid and chapterId as catalog_id.
                        append("cid", courseId.toString())
                        append("catalog_id", chapterId.toString())
                        append("content", content)
                    }
                )
            )
        }
    } catch (e: IOException) {
        // handlePlatformError may give a platform-specific message; otherwise the exception's own
        // message is used.
        val message = handlePlatformError(baseClient, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "ServiceUnavailable: $message"
        )
    }
    // The first matching branch wins, so a logout status calls kickOff and then falls through to
    // body decoding, as 2xx does; any 5xx other than 500 ends as UnknownError.
    when (res.status.value) {
        in logoutStatusCode -> baseClient.kickOff(res.request.url.fullPath)
        in 200..299 -> {

        }

        in 400..499 -> {
            val errMsg: String = res.bodyAsText()
            println("请求错误:${res.status.value} $errMsg")
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
        }

        500 -> {
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
        }

        else -> {
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
        }
    }
    val typeInfo = typeInfo<ApiResponse<NoteResp>>()
    val httpResponse = res
    return try {
        // The decoded body's own code is checked against the logout codes as well as the HTTP
        // status.
        val result = httpResponse.call.bodyNullable(typeInfo) as ApiResponse<NoteResp>
        if (result.code in logoutStatusCode) {
            baseClient.kickOff(res.request.url.fullPath)
        }
        // The caller's successStatusCode is stamped on so the result compares against the same
        // value as the failure responses.
        result.successStatusCode = successStatusCode
        result
    } catch (e: Exception) {
        when (e) {
            is JsonConvertException -> {
                // Recovery is only tried when the decode error message contains an SQL state.
                val sqlState = (e.message ?: "").extractSqlState()
                if (sqlState != null) {
                    // The API payload may follow the database error text in the body
                    val userResponseJson = res.bodyAsText().split("""{"code"""", limit = 2).getOrNull(1)
                    if (userResponseJson != null) {
                        try {
                            val result = json.decodeFromString<ApiResponse<NoteResp>>(
                                """{"code"$userResponseJson"""
                            )
                            if (result.code in logoutStatusCode) {
                                baseClient.kickOff(res.request.url.fullPath)
                            }
                            result.successStatusCode = successStatusCode
                            return result
                        } catch (t: Exception) {
                            // If this fails, control moves on to errorParser or the generic
                            // format-error response.
                            println("Json format error:${t.message}")
                        }
                    }
                }
                return if (errorParser != null) {
                    val errorResponseJson = res.bodyAsText()
                    val (sp, other) = errorParser.invoke(json, errorResponseJson)
                    // errorParser's Boolean decides the outcome: true gives code successStatusCode
                    // and a body decoded as NoteResp, and a String second value becomes the
                    // message.
                    val failStatusCode = if (sp) successStatusCode else successStatusCode + 1
                    val errorResponse = if (sp) json.decodeFromString<NoteResp>(errorResponseJson) else null
                    return ApiResponse(
                        successStatusCode,
                        errorResponse,
                        failStatusCode,
                        (other as? String) ?: e.message ?: ""
                    )
                } else {
                    ApiResponse(
                        successStatusCode,
                        null,
                        successStatusCode + 1,
                        "Json format error:${sqlState?.let { "数据库查询错误:$it" } ?: e.message ?: ""}"
                    )
                }

            }

            else -> {}
        }
        // Only exceptions other than JsonConvertException reach this point.
        e.printStackTrace()
        ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "ServerError:${e.message}"
        )
    }
}
