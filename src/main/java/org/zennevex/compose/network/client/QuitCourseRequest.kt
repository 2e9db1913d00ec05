/*
 * Posts a form-encoded quit request for a course and turns every outcome into an ApiResponse<Unit>
 * whose successStatusCode is BaseCode. The skip flag, no network, an IOException, a rejected
 * status or an unreadable body each give code BaseCode + 1 with a message. A status or body code
 * listed in StatusOK calls BaseClient.kickOff with the request path. QuitCourseUrlSegment builds
 * the URL.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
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
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

internal suspend fun quitCourseRequest(
    isClientSkip: Boolean,
    BaseCode: Int,
    BaseClient: BaseClient,
    StatusOK: IntArray,
    callParseErrorMsg: ((Json, String) -> Pair<Boolean, JsonElement>?)?,
    CourseClient: UoocClient,
    courseId: String,
    code: String,
): ApiResponse<Unit> {
    // A skipped call returns at once with failure code BaseCode + 1 and an empty message, before
    // the network check.
    if (isClientSkip) {
        return ApiResponse(BaseCode, null, BaseCode + 1, "")
    }
    // Connectivity is checked first. When offline, no request is sent and the fixed offline
    // message is returned.
    val response = if (BaseClient.isNetworkConnected()) {
        try {
            CourseClient.httpClient.post {
                method = HttpMethod.Post
                // The segment object serves as the URL-building block, so the path comes through
                // the course client's environment.
                url(QuitCourseUrlSegment(CourseClient))
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(Parameters.build {
                    append("course_id", courseId)
                    append("code", code)
                }.formUrlEncode())
            }
        } catch (e: IOException) {
            // Falls back to the exception's own message when handlePlatformError yields null.
            val message = BaseClient.handlePlatformError(e) ?: e.message
            e.printStackTrace()
            return ApiResponse(BaseCode, null, BaseCode + 1, "ServiceUnavailable: $message")
        }
    } else {
        return ApiResponse(BaseCode, null, BaseCode + 1, "当前无网络连接")
    }
    // StatusOK is matched before the generic ranges, so a listed code such as 401 would reach
    // kickOff and then body parsing instead of returning ClientError. A status outside these
    // branches, such as 503 or 302, returns UnknownError.
    when (response.status.value) {
        in StatusOK -> {
            BaseClient.kickOff(response.request.url.fullPath)
        }

        in 200..299 -> {}
        in 400..499 -> {
            println("请求错误:${response.status.value} ${response.bodyAsText()}")
            return ApiResponse(BaseCode,null,BaseCode+1,"ClientError")
        }

        500 -> {
            return ApiResponse(BaseCode, null, BaseCode + 1, "ServerError")
        }

        else -> {
            return ApiResponse(BaseCode, null, BaseCode + 1, "UnknownError")
        }
    }
    try {
        // Deserializing into ApiResponse can throw. A JsonConvertException is handled below by
        // reading code and msg from the raw body.
        val apiInfo: ApiResponse<Unit> = response.call.body()
        if (apiInfo.code in StatusOK) {
            BaseClient.kickOff(response.request.url.fullPath)
        }
        apiInfo.successStatusCode = BaseCode // 设置共有的成功码
        return apiInfo
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            val rawBody = response.bodyAsText()
            return try {
                val jsonObject = Json.parseToJsonElement(rawBody).jsonObject
                // A missing or non-integer code becomes BaseCode + 1, for example 1 when BaseCode
                // is 0, so it reads as failure.
                val code = jsonObject["code"]?.jsonPrimitive?.intOrNull ?: (BaseCode + 1)
                val msg = jsonObject["msg"]?.jsonPrimitive?.contentOrNull ?: ""
                ApiResponse(
                    successStatusCode = BaseCode,
                    data = Unit,
                    code = code,
                    msg = msg
                )
            } catch (e: Exception) {
                // A body that is not a JSON object is reported with code BaseCode + 1, so it
                // reads as failure.
                ApiResponse(BaseCode, Unit, BaseCode + 1, "Json format error:${e.message}")
            }
        } else {
            e.printStackTrace()
            return ApiResponse(BaseCode, null, BaseCode + 1, "ServerError:${e.message}")
        }
    }
}
