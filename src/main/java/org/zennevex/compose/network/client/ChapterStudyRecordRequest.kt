/*
 * Sends a GET request for chapter study records and turns the outcome into an
 * ApiResponse<StudyRecordResult>. ChapterStudyRecordUrlConfigurer builds the URL. Failures come
 * back with code successStatusCode + 1, null data and a message. A decoded body instead has
 * successStatusCode written into it. A code in kickOffCodes, either as the HTTP status or as the
 * body code, calls client.kickOff with the request path. When normal decoding fails with a
 * JsonConvertException, a SQL state found in the error message leads to a second parse that starts
 * at the first {"code"; otherwise bodyParse, if given, decides the result.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.StudyRecordResult
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun SdykClient.chapterStudyRecordRequest(
    interceptRequest: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    bodyParse: ((json: Json, body: String) -> Pair<Boolean, Any?>)?,
    sdyk: SdykClient,
    url: String,
): ApiResponse<StudyRecordResult> {
    // An intercepted request is never sent. It returns a failure response with an empty message.
    if (interceptRequest) {
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            ""
        )
    }
    // Connectivity is checked before any request is built.
    if (!client.isNetworkConnected()) {
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "当前无网络连接"
        )
    }
    val response = try {
        // The statement runs at once. Only IOException is caught, so any other exception from the
        // call reaches the caller.
        val statement = sdyk.ktorClient.prepareRequest {
            this.url {
                ChapterStudyRecordUrlConfigurer(sdyk, url).configureUrl(this, it)
            }
            method = HttpMethod.Get
        }
        statement.execute()
    } catch (e: IOException) {
        // When handlePlatformError returns null, the exception's own message is used instead.
        val msg = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode, null, successStatusCode + 1, "ServiceUnavailable: ${msg}"
        )
    }
    val httpStatusCode = response.status.value
    // A kick-off status does not return here. Control falls through to body decoding, so the
    // caller still gets the decoded body or a parse error.
    if (httpStatusCode in kickOffCodes) {
        client.kickOff(response.request.url.fullPath)
    } else if (httpStatusCode !in 200..299) {
        // For other non-2xx codes, 4xx prints the body and gives ClientError, exactly 500 gives
        // ServerError, and any other status, such as 302 or 503, gives UnknownError.
        return when (httpStatusCode) {
            in 400..499 -> {
                val body = response.bodyAsText()
                println("请求错误:$httpStatusCode $body")
                ApiResponse(
                    successStatusCode, null, successStatusCode + 1, "ClientError"
                )
            }

            500 -> {
                ApiResponse(
                    successStatusCode, null, successStatusCode + 1, "ServerError"
                )
            }

            else -> {
                ApiResponse(
                    successStatusCode, null, successStatusCode + 1, "UnknownError"
                )
            }
        }
    }
    try {
        val body = response.body<ApiResponse<StudyRecordResult>>()
        // The body code is checked against kickOffCodes as well as the HTTP status. A match calls
        // kickOff, but the body is still returned.
        if (body.code in kickOffCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        body.successStatusCode = successStatusCode
        return body
    } catch (e: Exception) {
        // Only JSON conversion failures go on to the recovery steps. Any other exception becomes a
        // ServerError response carrying its message.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(
                successStatusCode, null, successStatusCode + 1, "ServerError:${e.message}"
            )
        }
        val rawMessage = e.message ?: ""
        // SQL 错误提取
        val sqlState = extractSqlState(rawMessage)
        if (sqlState != null) {
            // 尝试提取 response body 的 JSON 部分
            val body = response.bodyAsText()
            // Everything after the first {"code" is kept. For example, a body of log text followed
            // by {"code":0,...} is cut down to that JSON object. Without the marker, jsonPart is
            // null and this recovery is skipped.
            val jsonPart = body.split("{\"code\"", limit = 2).getOrNull(1)
            if (jsonPart != null) {
                val validJson = "{\"code\"" + jsonPart
                try {
                    // 使用自定义的 json 实例来解析
                    val parsed = json.decodeFromString(
                        ApiResponse.serializer(StudyRecordResult.serializer()),
                        validJson
                    )
                    if (parsed.code in kickOffCodes) {
                        client.kickOff(response.request.url.fullPath)
                    }
                    parsed.successStatusCode = successStatusCode
                    return parsed
                } catch (e: Exception) {
                    // A failed recovery parse is only printed, and control moves on to the
                    // bodyParse handling below.
                    println("Json format error:${e.message}")
                }
            }
        }

        if (bodyParse == null) {
            // Without bodyParse, the message names the SQL state when one was found and otherwise
            // uses the original exception message.
            val finalMsg = sqlState?.let { "数据库查询错误:$it" } ?: (e.message ?: "")
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "Json format error:$finalMsg"
            )
        } else {
            val body = response.bodyAsText()
            // bodyParse gets the shared json instance and the raw text. Its Boolean decides
            // whether the result is a success.
            val result = bodyParse(json, body)
            // The returned code follows bodyParse's Boolean. A second value that is not a String
            // falls back to the original conversion error message.
            return ApiResponse(
                successStatusCode,
                if (result.first) {
                    // The data is decoded from the whole body only when bodyParse accepts it. A
                    // failure in that decode returns an error response.
                    try {
                        json.decodeFromString(StudyRecordResult.serializer(), body)
                    } catch (ex: Exception) {
                        return ApiResponse(
                            successStatusCode,
                            null,
                            successStatusCode + 1,
                            "Json format error:${ex.message ?: ""}"
                        )
                    }
                } else {
                    null
                },
                if (result.first) {
                    successStatusCode
                } else {
                    successStatusCode + 1
                },
                (result.second as? String) ?: (e.message ?: "")
            )
        }
    }
}
