/*
 * Posts a form with an AI explanation (cid, tid, pid, explanation text and image list) to the Uooc
 * thread endpoint and turns the outcome into an ApiResponse<Unit>. Each failure path builds a
 * response whose code is retryCount + 1, so it differs from the success status retryCount. The
 * flow checks connectivity, sends the request, maps HTTP error statuses, and then decodes the
 * body. Decoding falls back to reading code and msg from raw JSON. The URL is built by two private
 * helpers that add a fixed path through the client's environment.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.NetworkConstants
import org.zennevex.compose.network.helper.handlePlatformError
import java.io.IOException

class UoocClientForAiExplainRequest(
    private val withRetry: Boolean,
    private val retryCount: Int,
    private val baseClient: BaseClient,
    private val acceptedCodes: IntArray,
    private val onError: ((json: Json, errorMessage: String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val cid: Int,
    private val tid: Int,
    private val pid: String,
    private val explain: String,
    private val explainImages: List<String>
) {
    /**
     * Returns without touching the network when withRetry is true or there is no connection, and
     * reports an IOException as ServiceUnavailable instead of throwing it.
     */
    suspend operator fun invoke(): ApiResponse<Unit> {
        if (withRetry) {
            // The message is empty here, unlike the other failures.
            return ApiResponse<Unit>(retryCount, null, retryCount + 1, "")
        }
        if (baseClient.isNetworkConnected().not()) {
            return ApiResponse<Unit>(retryCount, null, retryCount + 1, "当前无网络连接")
        }

        val response: HttpResponse = try {
            uoocClient.httpClient.request {
                method = HttpMethod.Post
                url(ForAiExplainUrlBuilder(uoocClient))

                contentType(ContentType.Application.FormUrlEncoded)

                setBody(FormDataContent(Parameters.build {
                    append("cid", cid.toString())
                    append("tid", tid.toString())
                    append("pid", pid)
                    append("explain", explain)
                    // joinToString uses its default ", " separator, so ["a.png", "b.png"] is sent
                    // as "a.png, b.png", and an empty list is sent as an empty string.
                    append("explain_images", explainImages.joinToString())
                }))
            }
        } catch (error: IOException) {
            // Prefers the platform-specific message and falls back to the exception's own message
            // when it returns null.
            val platformError: String? = handlePlatformError(baseClient, error)

            error.printStackTrace()
            return ApiResponse<Unit>(
                retryCount,
                null,
                retryCount + 1,
                "ServiceUnavailable: ${platformError ?: error.message}"
            )
        }

        val responseStatusCode = response.status.value
        // A status in acceptedCodes triggers kickOff with the request path but still goes on to
        // body decoding, even if it lies outside 200..299.
        if (responseStatusCode in acceptedCodes) {
            baseClient.kickOff(response.request.url.fullPath)
        } else if (responseStatusCode !in 200..299) {
            // Only 500 exactly is ServerError; 501 to 599 and any 1xx or 3xx status map to
            // UnknownError.
            return when (responseStatusCode) {
                in 400..499 -> {
                    val errorBodyString = response.bodyAsText()
                    println("请求错误:$responseStatusCode $errorBodyString")
                    ApiResponse<Unit>(retryCount, null, retryCount + 1, "ClientError")
                }

                500 -> {
                    ApiResponse<Unit>(retryCount, null, retryCount + 1, "ServerError")
                }

                else -> {
                    ApiResponse<Unit>(retryCount, null, retryCount + 1, "UnknownError")
                }
            }
        }

        try {
            // The decoded body's code is also checked against acceptedCodes, so kickOff can run
            // twice for one request.
            return response.body<ApiResponse<Unit>>().apply {
                if (code in acceptedCodes) {
                    baseClient.kickOff(response.request.url.fullPath)
                }
                // Overwrites the decoded success status with retryCount, so callers compare code
                // against this call's own value.
                successStatusCode = retryCount
            }
        } catch (error: Exception) {
            // Only JSON conversion failures reach the raw-JSON fallback; any other exception is
            // reported as ServerError with its message.
            if (error !is JsonConvertException) {
                error.printStackTrace()
                return ApiResponse<Unit>(retryCount, null, retryCount + 1, "ServerError:${error.message}")
            }

            // The body did not match the expected shape; read code and msg from the raw JSON instead
            val errorBodyString = response.bodyAsText()
            return try {
                val errorJson = Json.parseToJsonElement(errorBodyString).jsonObject
                // For {"code":0,"msg":"ok"} with retryCount 0, this yields ApiResponse(0, Unit, 0,
                // "ok"). A missing or non-integer code becomes 1, which marks a failure.
                val code = errorJson["code"]?.jsonPrimitive?.intOrNull ?: (retryCount + 1)
                val msg = errorJson["msg"]?.jsonPrimitive?.contentOrNull ?: ""
                ApiResponse(retryCount, Unit, code, msg)
            } catch (parseError: Exception) {
                // Here code is retryCount + 1, so an unparseable body is reported as a failure
                // with the error in the message.
                ApiResponse(retryCount, Unit, retryCount + 1, "Json format error:${parseError.message}")
            }
        }
    }
}

/**
 * Ignores both arguments and always yields the same relative path.
 */
private object ForAiExplainPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(urlBuilder: URLBuilder, constants: NetworkConstants): String =
        "home/threads/aiExplain"
}

private class ForAiExplainUrlBuilder(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, url: URLBuilder) {
        // Ignores both builder parameters it receives and lets the environment's segment method
        // apply ForAiExplainPath.
        client.environment.segment(urlBuilder, ForAiExplainPath)
    }
}
