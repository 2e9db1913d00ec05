/*
 * Sends one GET for a scheduled course detail and turns offline, IO, status and decoding problems
 * into ApiResponse values. invoke checks cancellation and connectivity, builds the URL with
 * CourseDetailUrlConfig, maps non-2xx statuses to error messages and decodes the body. Decode
 * failures go to handleFailure for recovery. Failure results carry errorCode + 1 in the third
 * position, and decoded bodies get successStatusCode set to errorCode.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.DetailScheduled
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException

class CourseDetailRequest(
    private val cancelled: Boolean,
    private val errorCode: Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val sdykClient: SdykClient,
    private val courseId: Int,
    private val termCode: String,
) {
    suspend operator fun invoke(): ApiResponse<DetailScheduled> {
        // A cancelled request returns at once with an empty message and makes no network call.
        if (cancelled) {
            return ApiResponse(errorCode, null, errorCode + 1, "")
        }
        if (!client.isNetworkConnected()) {
            return ApiResponse(
                errorCode,
                null,
                errorCode + 1,
                "当前无网络连接"
            )
        }
        // Only IOException is caught here; other exceptions from the client propagate to the
        // caller.
        val response = try {
            sdykClient.ktorClient.get { url(CourseDetailUrlConfig(sdykClient, courseId, termCode)) }
        } catch (e: IOException) {
            // The platform handler's message wins, and the exception's own message is used only
            // when the handler returns null.
            val message = handlePlatformError(client, e) ?: e.message
            e.printStackTrace()
            return ApiResponse(
                errorCode,
                null,
                errorCode + 1,
                "ServiceUnavailable: $message"
            )
        }
        val status = response.status
        // A kick-off status does not end the request: after kickOff the body is still decoded,
        // even for a non-2xx status.
        if (kickOffCodes.contains(status.value)) {
            client.kickOff(response.request.url.fullPath)
        } else if (status.value !in 200..299) {
            // Only exactly 500 maps to ServerError; for example, 503 or a 3xx status yields
            // UnknownError.
            return when (status.value) {
                in 400..499 -> {
                    val content = response.bodyAsText()
                    println("请求错误:${status.value} $content")
                    ApiResponse(errorCode, null, errorCode + 1, "ClientError")
                }

                500 -> {
                    ApiResponse(errorCode, null, errorCode + 1, "ServerError")
                }

                else -> {
                    ApiResponse(errorCode, null, errorCode + 1, "UnknownError")
                }
            }
        }
        return try {
            val body = response.body<ApiResponse<DetailScheduled>>() // 尝试结构化反序列化
            // The body's own code is checked too, so a 200 response can still trigger a kick-off.
            if (kickOffCodes.contains(body.code)) {
                client.kickOff(response.request.url.fullPath)
            }
            // Marks the decoded response with the success code this request was built with.
            body.successStatusCode = errorCode
            body
        } catch (e: Exception) {
            handleFailure(response, e)
        }
    }

    /**
     * Only JsonConvertException gets recovery attempts; any other failure becomes a ServerError
     * response carrying its message.
     */
    private suspend fun handleFailure(response: HttpResponse, failure: Exception): ApiResponse<DetailScheduled> {
        if (failure is JsonConvertException) {
            val message = failure.message.orEmpty()
            // The salvage decode is tried only when the converter message contains an SQL state.
            val sqlState = message.extractSqlState()
            if (sqlState != null) {
                val original = response.bodyAsText()
                // Keeps only the text after the first "{\"code\"" and re-prefixes it, so leading
                // non-JSON text (e.g. a SQL error dump) is dropped; later occurrences are kept.
                original.split("{\"code\"", limit = 2).getOrNull(1)?.let { lastChunk ->
                    try {
                        val data = json.decodeFromString(ApiResponse.serializer(DetailScheduled.serializer()),"{\"code\"$lastChunk")
                        if (kickOffCodes.contains(data.code)) {
                            client.kickOff(response.request.url.fullPath)
                        }
                        data.successStatusCode = errorCode
                        return data
                    } catch (e: Exception) {
                        println("Json format error:${e.message}")
                    }
                }
            }
            // Without a parser, the message names the SQL state when one was found, and otherwise
            // the converter message.
            if (parser == null) {
                return ApiResponse(errorCode, null, errorCode + 1, "Json format error:${
                    sqlState?.let { "数据库查询错误:$it" } ?: failure.message.orEmpty()
                }")
            }
            val original = response.bodyAsText()
            // The parser sees the raw body. Its flag decides whether a plain DetailScheduled
            // decode is attempted, and a String second value becomes the message.
            val (success, data) = parser.invoke(json, original)
            val decoded = if (success) {
                try {
                    json.decodeFromString<DetailScheduled>(original)
                } catch (e: Exception) {
                    println("Json format error:${e.message}")
                    null
                }
            } else null
            return ApiResponse(
                errorCode,
                decoded,
                if (decoded != null) errorCode else errorCode + 1,
                if (data is String) data else failure.message ?: ""
            )
        }
        failure.printStackTrace()
        return ApiResponse(errorCode, null, errorCode + 1, "ServerError:" + failure.message)
    }
}
