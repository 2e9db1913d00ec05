/*
 * Fetches one course's progress by cid with a GET through uoocClient and maps network, HTTP-status
 * and decoding failures to ApiResponse values. invoke checks skipRequest, then connectivity, sends
 * the request, dispatches on status and decodes the body, passing decode exceptions to
 * handleBodyError. Failure replies share one shape: defaultCode, no data, defaultCode + 1 and a
 * message. kickOffCodes is matched against both the HTTP status and the decoded code.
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CourseProgress
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal class GetCourseProgressRequest(
    private val skipRequest: Boolean,
    private val defaultCode: Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val cid: Int
) {
    suspend operator fun invoke(): ApiResponse<CourseProgress> {
        // A skipped request returns that failure shape with an empty message before any network
        // check.
        if (skipRequest)
            return ApiResponse(
                defaultCode,
                null,
                defaultCode.inc(),
                ""
            )
        if (!client.isNetworkConnected()) return ApiResponse(
            defaultCode,
            null,
            defaultCode.inc(),
            "当前无网络连接"
        )
        // Only IOException becomes a ServiceUnavailable reply.
        val response: HttpResponse = try {
            uoocClient.httpClient.request {
                url(CourseProgressUrlBuilder(uoocClient, cid))
                method = HttpMethod.Get
            }
        } catch (e: IOException) {
            return serviceUnavailable(e)
        }
        // A status in kickOffCodes calls kickOff and still falls through to body decoding, even
        // outside 200..299; otherwise 404 gives ClientError, 500 gives ServerError, and 302 or 503
        // gives UnknownError.
        when (response.status.value) {
            in kickOffCodes -> client.kickOff(response.request.url.fullPath)
            !in 200..299 -> when (response.status.value) {
                in 400..499 -> response.apply {
                    val body = bodyAsText()
                    println("请求错误:${response.status.value} $body")
                    return ApiResponse(defaultCode, null, defaultCode.inc(), "ClientError")
                }

                500 -> return ApiResponse(
                    defaultCode,
                    null,
                    defaultCode.inc(),
                    "ServerError"
                )

                else -> return ApiResponse(
                    defaultCode,
                    null,
                    defaultCode.inc(),
                    "UnknownError"
                )
            }
        }
        try {
            // Each decoded reply gets successStatusCode set to defaultCode, and a JSON code in
            // kickOffCodes also calls kickOff.
            return response.body<ApiResponse<CourseProgress>>().also {
                if (it.code in kickOffCodes) client.kickOff(response.request.url.fullPath)
                it.successStatusCode = defaultCode
            }
        } catch (e: Exception) {
            return handleBodyError(e, response)
        }
    }


    private suspend fun handleBodyError(
        error: Exception,
        response: HttpResponse
    ): ApiResponse<CourseProgress> {
        return when (error) {
            is JsonConvertException -> {
                val errorMessage = error.message ?: ""
                val message: String = errorMessage
                // A second decode of the raw body is tried only when extractSqlState finds a value
                // in the conversion message.
                val sqlstate = extractSqlState(message)
                if (sqlstate != null) {
                    val responseText = response.bodyAsText()
                    // Retry decoding from the first {"code" found in the body
                    val body = responseText.split("""{"code"""", limit = 2).getOrNull(1)
                    if (body != null) {
                        try {
                            // The split drops the marker, so it is put back: for text X{"code":0}
                            // the retry decodes {"code":0}, and the inner return exits
                            // handleBodyError.
                            json.decodeFromString<ApiResponse<CourseProgress>>("""{"code"$body""")
                                .also {
                                    if (it.code in kickOffCodes) client.kickOff(response.request.url.fullPath)
                                    it.successStatusCode = defaultCode
                                    return it
                                }
                        } catch (e: Exception) {
                            // A failed retry is only printed, and control falls to the errorParser
                            // path.
                            println("Json format error:${e.message}")
                        }
                    }
                }
                // Without errorParser, a found SQL state replaces the exception message in the
                // reply.
                if (errorParser == null) {
                    return ApiResponse(
                        defaultCode,
                        null,
                        defaultCode.inc(),
                        "Json format error:${if (sqlstate != null) "数据库查询错误:$sqlstate" else (error.message ?: "")}"
                    )
                }
                val responseBody = response.bodyAsText()
                // errorParser receives the shared json and the raw body. Its Boolean picks the
                // status code and whether the body is decoded as a bare CourseProgress, and a
                // String second value becomes the message.
                val (isSuccess, data) = errorParser.invoke(json, responseBody)
                val code: Int = if (isSuccess) defaultCode else defaultCode.inc()
                val errorMsg = data as? String ?: (error.message ?: "")

                return ApiResponse(
                    defaultCode,
                    if (isSuccess) json.decodeFromString<CourseProgress>(responseBody) else null,
                    code,
                    errorMsg
                )
            }

            else -> {
                // Other decode failures are logged with a stack trace and reported as ServerError.
                error.printStackTrace()
                return ApiResponse(
                    defaultCode,
                    null,
                    defaultCode.inc(),
                    "ServerError:${error.message}"
                )
            }
        }
    }

    /**
     * handlePlatformError's text is preferred, falling back to the exception message when it
     * returns null.
     */
    private fun serviceUnavailable(e: IOException): ApiResponse<CourseProgress> =
        ApiResponse<CourseProgress>(
            defaultCode,
            null,
            defaultCode.inc(),
            "ServiceUnavailable: ${client.handlePlatformError(e) ?: e.message}"
        ).also {
            e.printStackTrace()
        }

}
