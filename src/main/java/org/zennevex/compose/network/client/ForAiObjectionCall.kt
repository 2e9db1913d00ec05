/*
 * Sends one form-encoded POST that files an objection for a cid, tid and pid, and turns the
 * outcome into an ApiResponse<Unit>. execute first checks the skip flag and connectivity, then
 * builds the URL through AiObjectionUrlBuilder and posts the form. The HTTP status is sorted into
 * kick-off, client-error, server-error and unknown cases before the body is decoded, with a raw
 * JSON fallback when decoding fails. Failures detected here carry code successStatusCode + 1,
 * which never equals successStatusCode, even when the addition wraps at Int.MAX_VALUE.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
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

/**
 * client supplies the connectivity check, platform error names and kickOff, while uoocClient
 * supplies the HTTP client and URL environment.
 */
class ForAiObjectionCall(
    private val skipRequest: Boolean,
    private val successStatusCode: Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val cid: Int,
    private val tid: Int,
    private val pid: String,
    private val objection: List<*>
) {
    suspend fun execute(): ApiResponse<Unit> {
        // A skipped call returns a failure with an empty message and makes no network call.
        if (skipRequest) {
            return ApiResponse(
                code = successStatusCode + 1,
                msg = "",
                data = null,
                successStatusCode = successStatusCode
            )
        }
        // Fails early with a fixed message when there is no connection. For example, with
        // successStatusCode 200 the result has code 201.
        if (!client.isNetworkConnected()) {
            return ApiResponse(
                code = successStatusCode + 1,
                msg = "当前无网络连接",
                data = null,
                successStatusCode = successStatusCode
            )
        }
        val response: HttpResponse = try {
            uoocClient.httpClient.post {
                // Passing the builder object as the url block puts the path from
                // AiObjectionSegment into this request.
                url(AiObjectionUrlBuilder(uoocClient))
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(
                    FormDataContent(
                        Parameters.build {
                            append("cid", cid.toString())
                            append("tid", tid.toString())
                            append("pid", pid)
                            // joinToString uses its default ", " separator, so [3, 7] is sent as
                            // "3, 7" and an empty list as an empty string.
                            append("objection", objection.joinToString())
                        }
                    )
                )
            }
        } catch (ex: IOException) {
            // Only IOException is caught here; the platform name is used when present, otherwise
            // the exception message.
            val name = client.handlePlatformError(ex)
            ex.printStackTrace()
            return ApiResponse(
                code = successStatusCode + 1,
                msg = "ServiceUnavailable: " + (name ?: ex.message),
                data = null,
                successStatusCode = successStatusCode
            )
        }
        // A kick-off status is checked first and does not return, so even a non-2xx kick-off code
        // goes on to body decoding. A 2xx status that is not a kick-off code matches no branch and
        // also falls through.
        when (response.status.value) {
            in kickOffCodes -> client.kickOff(
                response.request.url.fullPath
            )

            // Any 4xx gives ClientError, only exactly 500 gives ServerError, and everything else
            // outside 2xx (3xx, 502, 503) gives UnknownError.
            !in 200..299 -> when (response.status.value) {
                in 400..499 -> {
                    // The body is read only so it can be printed with the status; it is not
                    // parsed.
                    val rawErrorMessage: String? = response.bodyAsText()
                    println("请求错误:" + response.status.value + " " + rawErrorMessage)
                    return ApiResponse(
                        code = successStatusCode + 1,
                        msg = "ClientError",
                        data = null,
                        successStatusCode = successStatusCode
                    )
                }

                500 -> return ApiResponse(
                    code = successStatusCode + 1,
                    msg = "ServerError",
                    data = null,
                    successStatusCode = successStatusCode
                )

                else -> return ApiResponse(
                    code = successStatusCode + 1,
                    msg = "UnknownError",
                    data = null,
                    successStatusCode = successStatusCode
                )
            }
        }
        return try {
            response.body<ApiResponse<Unit>>().apply {
                // This is an application-level kick-off, taken from the decoded body code rather
                // than the HTTP status.
                if (code in kickOffCodes) {
                    client.kickOff(
                        response.request.url.fullPath
                    )
                }
                // Overrides whatever successStatusCode the body held, so the result is judged
                // against this call's value.
                this.successStatusCode = this@ForAiObjectionCall.successStatusCode
            }
        } catch (ex: Exception) {
            // Only a JsonConvertException gets the fallback; any other decoding failure returns
            // ServerError with its message.
            when (ex) {
                is JsonConvertException -> {
                    // Fall back to reading code and msg straight from the raw body
                    val rawRequestBody = response.bodyAsText()
                    // The fallback keeps the server's code when it is an integer, so a body such
                    // as {"code":0,"msg":"x","data":5} yields code 0 and msg x. A missing code
                    // becomes successStatusCode + 1, and a missing msg becomes "".
                    try {
                        val json = Json.parseToJsonElement(rawRequestBody)
                            .jsonObject
                        ApiResponse(
                            code = json["code"]?.jsonPrimitive?.intOrNull ?: successStatusCode + 1,
                            msg = json["msg"]?.jsonPrimitive?.contentOrNull ?: "",
                            data = Unit,
                            successStatusCode = successStatusCode
                        )
                    } catch (ex1: Exception) {
                        // When even the raw body is not a JSON object, the result carries a
                        // failure code with an error message.
                        ApiResponse(
                            code = successStatusCode + 1,
                            msg = "Json format error:" + ex1.message,
                            data = Unit,
                            successStatusCode = successStatusCode
                        )
                    }
                }

                else -> {
                    // The stack trace is printed, and the result has null data, unlike the
                    // fallback results, which carry Unit.
                    ex.printStackTrace()
                    return ApiResponse(
                        code = successStatusCode + 1,
                        msg = "ServerError:" + ex.message,
                        data = null,
                        successStatusCode = successStatusCode
                    )
                }
            }
        }
    }
}
