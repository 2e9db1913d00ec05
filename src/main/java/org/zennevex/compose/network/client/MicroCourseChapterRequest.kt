/*
 * Fetches one microCourse chapter with a GET and turns every outcome into an
 * ApiResponse<MicroCourseChapter>, marking failures with code successStatusCode + 1. The skip flag
 * and a missing network are checked first, then the request is sent. The HTTP status is checked
 * next: session-expired statuses call kickOff and still parse, and other non-2xx statuses return
 * at once. If the body fails to deserialize, the nested process function tries to recover embedded
 * JSON, then the optional custom parser.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.MicroCourseChapter
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * Execute the microCourse chapter API request and deserialize the response.
 */
internal suspend fun fetchMicroCourseChapter(
    skipRequest: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    sessionExpiredCodes: IntArray,
    customJsonParser: ((json: Json, responseText: String) -> Pair<Boolean, Any>)?,
    sdykClient: SdykClient,
    microCourseId: Int,
    chapterId: Int
): ApiResponse<MicroCourseChapter> {
    // No call is made here: with successStatusCode 200 the returned code is 201 and msg is empty.
    if (skipRequest) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
    }
    if (!client.isNetworkConnected()) {
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = "当前无网络连接"
        )
    }
    // Only IOException is caught, so any other exception thrown by the request reaches the caller.
    val response: HttpResponse = try {
        sdykClient.ktorClient.request {
            url(ChapterPathAppender(sdykClient, microCourseId, chapterId))
            method = HttpMethod.Get
        }
    } catch (e: IOException) {
        // The message from handlePlatformError is used, and the exception's own message is used
        // only when that returns null.
        val message = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = "ServiceUnavailable: $message"
        )
    }

    // This is local so it can read response, and it runs only when decoding the body throws.
    suspend fun process(e: Exception): ApiResponse<MicroCourseChapter> {
        if (e is JsonConvertException) {
            val message = e.message ?: ""
            // Embedded JSON is recovered only when extractSqlState finds a code in the conversion
            // message.
            val errorCode = extractSqlState(message)
            if (errorCode != null) {
                val errorMessage = response.bodyAsText()
                // This keeps the text after the first {"code" and re-prefixes it, so
                // `err{"code":5}` becomes `{"code":5}`.
                val index = errorMessage.split("{\"code\"", limit = 2).getOrNull(1)
                if (index != null) {
                    try {
                        val errorJsonData = "{\"code\"" + index
                        val entity = json.decodeFromString(
                            deserializer = ApiResponse.serializer(MicroCourseChapter.serializer()),
                            string = errorJsonData
                        )
                        // The recovered entity's code can also end the session.
                        if (sessionExpiredCodes.contains(entity.code)) {
                            client.kickOff(response.request.url.fullPath)
                        }
                        entity.successStatusCode = successStatusCode
                        return entity
                    } catch (e: Exception) {
                        // A failed recovery falls through to the handling below.
                        println("Json format error:${e.message}")
                    }
                }
            }
            if (customJsonParser == null) {
                // The message names the SQL state when one was found, and otherwise uses the
                // exception message.
                val reason = if (errorCode != null) "数据库查询错误:$errorCode" else e.message ?: ""
                return ApiResponse(successStatusCode, null, successStatusCode + 1, "Json format error:$reason")
            }
            val responseText = response.bodyAsText()
            val (brokenJsonCheck, data) = customJsonParser(json, responseText)
            // Only a true flag re-decodes the whole text as a bare MicroCourseChapter and gives
            // the success code. The second value becomes msg only if it is a String.
            val code = if (brokenJsonCheck) successStatusCode else successStatusCode + 1
            return ApiResponse(
                successStatusCode = successStatusCode,
                data = if (brokenJsonCheck) json.decodeFromString(
                    MicroCourseChapter.serializer(),
                    responseText
                ) else null,
                code = code,
                msg = data as? String ?: e.message ?: ""
            )
        }
        // Exceptions other than JsonConvertException become ServerError.
        e.printStackTrace()
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError:${e.message}")
    }

    with(response) {
        // A session-expired status code triggers the kick-off and the body is still parsed
        if (status.value in sessionExpiredCodes) {
            client.kickOff(this.request.url.fullPath)
        } else {
            // A 2xx status goes on to parsing. Only exactly 500 returns ServerError, and other
            // statuses such as 302 or 503 return UnknownError.
            when (status.value) {
                in 200..299 -> {}

                in 400..499 -> {
                    val errorMessage = bodyAsText()
                    println("请求错误:${status.value} $errorMessage")
                    return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
                }

                500 -> {
                    return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
                }

                else -> {
                    return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
                }
            }
        }
        try {
            val apiResponse: ApiResponse<MicroCourseChapter> =
                this.call.body()
            // The code inside the body is checked as well, so kickOff runs twice when both the
            // status and the body code are session-expired.
            if (sessionExpiredCodes.contains(apiResponse.code)) {
                client.kickOff(this.request.url.fullPath)
            }
            // Set from the argument, as on every other path, so callers compare code against the
            // same value.
            apiResponse.successStatusCode = successStatusCode
            return apiResponse
        } catch (e: Exception) {
            return process(e)
        }
    }
}
