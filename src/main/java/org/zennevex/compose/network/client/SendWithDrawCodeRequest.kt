/*
 * Posts a form-encoded request carrying cid, sceneId and captchaVerifyParam through uoocClient's
 * HTTP client and turns every outcome into an ApiResponse<Unit>. A retry or a missing connection
 * returns before any request is sent. Transport, status and parse failures return code attempt + 1
 * with a short message. A status or body code found in successCodes triggers client.kickOff with
 * the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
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

class SendWithDrawCodeRequest(
    private val isRetry: Boolean,
    private val attempt: Int,
    private val client: BaseClient,
    private val successCodes: IntArray,
    private val errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val cid: String,
    private val sceneId: String,
    private val captchaVerifyParam: String,
) {
    /**
     * The retry flag is checked before connectivity, so a retry never touches the network.
     */
    suspend fun execute(): ApiResponse<Unit> {
        if (isRetry) {
            return ApiResponse(attempt, null, attempt + 1, "")
        }
        if (!client.isNetworkConnected()) {
            return ApiResponse(attempt, null, attempt + 1, "\u5f53\u524d\u65e0\u7f51\u7edc\u8fde\u63a5")
        }

        // Only IOException is caught here; handlePlatformError may supply the message, otherwise
        // the exception's own message is used.
        val response: HttpResponse = try {
            uoocClient.httpClient.post {
                url(SendWithDrawCodeUrlSegment(uoocClient))
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(
                    Parameters.build {
                        append("cid", cid)
                        append("sceneId", sceneId)
                        append("captchaVerifyParam", captchaVerifyParam)
                    }.formUrlEncode()
                )
            }
        } catch (e: IOException) {
            val message = handlePlatformError(client, e) ?: e.message
            e.printStackTrace()
            return ApiResponse(attempt, null, attempt + 1, "ServiceUnavailable: $message")
        }

        val status = response.status.value
        // A status in successCodes skips the 2xx range check below, so for example a 401 listed
        // there calls kickOff and still reaches body parsing.
        if (successCodes.contains(status)) {
            // The body is still parsed after kicking off
            client.kickOff(response.request.url.fullPath)
        } else if (200 > status || status >= 300) {
            // Only a 4xx reads and prints the body; a 500 or any other non-2xx status, such as 302
            // or 503, returns without reading it.
            if (status in 400 until 500) {
                val code = response.status.value
                val text = response.bodyAsText()
                println("\u8bf7\u6c42\u9519\u8bef:$code $text")
                return ApiResponse(attempt, null, attempt + 1, "ClientError")
            }
            if (status == 500) {
                return ApiResponse(attempt, null, attempt + 1, "ServerError")
            }
            return ApiResponse(attempt, null, attempt + 1, "UnknownError")
        }

        try {
            val result = response.body<ApiResponse<Unit>>()
            // The body's own code is checked as well, so kickOff can run twice when both the
            // status and the body code are in successCodes.
            if (successCodes.contains(result.code)) {
                client.kickOff(response.request.url.fullPath)
            }
            result.successStatusCode = attempt
            return result
        } catch (e: Exception) {
            // Other failures return null data with a ServerError prefix, while the fallback paths
            // below return Unit as data.
            if (e !is JsonConvertException) {
                e.printStackTrace()
                return ApiResponse(attempt, null, attempt + 1, "ServerError:${e.message}")
            }
            // Fall back to reading only "code" and "msg" from the raw body
            val text = response.bodyAsText()
            return try {
                val jsonObject = Json.parseToJsonElement(text).jsonObject
                // A missing or non-integer code becomes attempt + 1, so attempt 2 yields code 3; a
                // missing msg becomes empty.
                val code = jsonObject["code"]?.jsonPrimitive?.intOrNull ?: (attempt + 1)
                val msg = jsonObject["msg"]?.jsonPrimitive?.contentOrNull ?: ""
                ApiResponse(attempt, Unit, code, msg)
            } catch (e: Exception) {
                // Unparseable bodies return attempt + 1 as the code, like the other failure
                // paths.
                ApiResponse(attempt, Unit, attempt + 1, "Json format error:${e.message}")
            }
        }
    }
}
