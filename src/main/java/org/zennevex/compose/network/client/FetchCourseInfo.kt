/*
 * Fetches course info for one course id with a GET request and always returns an ApiResponse.
 * Every failure path signals failure by using successStatusCode + 1 as the code. The order of
 * steps is: short-circuit checks, the request, a dispatch on HTTP status, then decoding the body.
 * When decoding fails with a JsonConvertException, the function first retries from the JSON object
 * embedded in the body, then falls back to the optional parser. Any status listed in statusCodes,
 * whether HTTP or inside the body, triggers client.kickOff with the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CourseInfoResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun fetchCourseInfo(
    isCompleted: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    statusCodes: IntArray,
    parser: ((json: Json, body: String) -> Pair<Boolean, Any>)?,
    uoocClient: UoocClient,
    cid: Int,
): ApiResponse<CourseInfoResp> {
    // A completed fetch makes no request and returns a failure code with an empty message.
    if (isCompleted) {
        return ApiResponse(
            code = successStatusCode + 1,
            msg = "",
            data = null,
            successStatusCode = successStatusCode
        )
    }
    // Without connectivity no request is attempted.
    if (!client.isNetworkConnected()) {
        return ApiResponse(
            code = successStatusCode + 1,
            msg = "当前无网络连接",
            data = null,
            successStatusCode = successStatusCode
        )
    }
    // Only IOException is turned into a response here; any other exception from the request
    // reaches the caller.
    val response = try {
        uoocClient.httpClient.request {
            url(
                CourseInfoUrlConfigurer(
                    uoocClient = uoocClient,
                    cid = cid,
                )
            )
            method = HttpMethod.Get
        }
    } catch (e: IOException) {
        // If handlePlatformError returns null, the exception message is used, and a null message
        // is interpolated as "null".
        val errorMsg = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            code = successStatusCode + 1,
            msg = "ServiceUnavailable: $errorMsg",
            data = null,
            successStatusCode = successStatusCode
        )
    }

    // The statusCodes branch is listed first, so a code in statusCodes that also falls in 400..499
    // or equals 500 is still decoded rather than reported as an error. For example, with 401 in
    // statusCodes, a 401 response calls kickOff and then parses the body.
    when (response.status.value) {
        in statusCodes, in 200..299 -> {
            if (response.status.value in statusCodes) {
                // 返回需要登出的状态码处理，之后仍解析响应体
                response.request.url.fullPath.let { path ->
                    client.kickOff(path)
                }
            }
            try {
                return response.call.body<ApiResponse<CourseInfoResp>>()
                    .apply {
                        // The body's own code is checked as well, so kickOff can run twice when
                        // both the HTTP status and the body code are listed.
                        if (code in statusCodes) {
                            response.request.url.fullPath.let {
                                client.kickOff(it)
                            }
                        }
                        // The caller's successStatusCode overrides whatever the decoded body
                        // carried.
                        this.successStatusCode = successStatusCode
                    }
            } catch (e: Exception) {
                // Any non-conversion failure is reported as a server error without looking at the
                // body.
                if (e !is JsonConvertException) {
                    e.printStackTrace()
                    return ApiResponse(
                        code = successStatusCode + 1,
                        msg = "ServerError:${e.message}",
                        data = null,
                        successStatusCode = successStatusCode
                    )
                } else {
                    val msg = e.message ?: ""
                    // Match SQL state error: retry with the JSON embedded in the body
                    val sqlState = extractSqlState(msg)
                    if (sqlState != null) {
                        val body = response.bodyAsText()
                        // The body is split at the first occurrence of {"code" and the marker is
                        // put back in front of the remainder. For example, abc{"code":1} becomes
                        // {"code":1}. If the marker is absent, getOrNull(1) yields null and the
                        // retry is skipped.
                        val jsonString = (body.split("""{"code"""", limit = 2).getOrNull(1))?.let {
                            """{"code"$it"""
                        }
                        jsonString?.let {
                            try {
                                return json.decodeFromString<ApiResponse<CourseInfoResp>>(it)
                                    .apply {
                                        if (code in statusCodes) {
                                            response.request.url.fullPath.let { path ->
                                                client.kickOff(path)
                                            }
                                        }
                                        this.successStatusCode = successStatusCode
                                    }
                            } catch (e: Exception) {
                                // A failed retry is only printed, and control falls through to the
                                // parser or the error response.
                                println("Json format error:${e.message}")
                            }
                        }
                    }
                    // End of SQL state error match
                    return if (parser != null) {
                        // The parser's Boolean picks the code, and its data becomes the message
                        // only when it is a String. On success the raw body is decoded directly as
                        // CourseInfoResp, and an exception there propagates to the caller.
                        val body = response.bodyAsText()
                        val (isSuccess, data) = parser(json, body)
                        ApiResponse(
                            code = if (isSuccess) successStatusCode else successStatusCode + 1,
                            msg = data as? String ?: e.message ?: "",
                            data = if (isSuccess) json.decodeFromString<CourseInfoResp>(body) else null,
                            successStatusCode = successStatusCode
                        )
                    } else {
                        // When a SQL state was found but recovery failed, it replaces the
                        // exception text in the message.
                        val errorMsg = if (sqlState != null) {
                            "数据库查询错误:${sqlState}"
                        } else {
                            e.message ?: ""
                        }
                        return ApiResponse(
                            code = successStatusCode + 1,
                            msg = "Json format error:${errorMsg}",
                            data = null,
                            successStatusCode = successStatusCode
                        )
                    }
                }
            }
        }

        in 400..499 -> {
            // The client-error body is read only to be logged.
            println("请求错误:${response.status.value} ${response.bodyAsText()}")
            return ApiResponse(
                code = successStatusCode + 1,
                msg = "ClientError",
                data = null,
                successStatusCode = successStatusCode
            )
        }

        // Only exactly 500 maps to ServerError. Other 5xx, 1xx and 3xx statuses not in statusCodes
        // reach UnknownError.
        500 -> {
            return ApiResponse(
                code = successStatusCode + 1,
                msg = "ServerError",
                data = null,
                successStatusCode = successStatusCode
            )
        }

        else -> {
            return ApiResponse(
                code = successStatusCode + 1,
                msg = "UnknownError",
                data = null,
                successStatusCode = successStatusCode
            )
        }
    }
}
