/*
 * Performs the certificate-info POST through sdykClient's Ktor client, with the URL set by
 * CertificateUrlBuilder, and maps each outcome to an ApiResponse<CertificateInfo>. Skipping, no
 * network, I/O errors and HTTP error statuses return early. A kick-off status or response code
 * calls baseClient.kickOff. When decoding the body as ApiResponse fails with a JSON conversion
 * error, it tries an embedded JSON object, then the optional parser, then a format-error message,
 * and locally built failures carry successStatusCode + 1.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.CertificateInfo
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

class StudyCertificateRequest(
    private val skipRequest: Boolean,
    private val successStatusCode: Int,
    private val baseClient: BaseClient,
    private val kickOffCodes: IntArray,
    private val parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val sdykClient: SdykClient,
) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResponse<CertificateInfo> {
        // The skip case gives a failure-shaped response with an empty message, e.g.
        // successStatusCode 200 puts 201 in the third argument.
        if (skipRequest) {
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "",
            )
        } else if (!baseClient.isNetworkConnected()) {
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "当前无网络连接",
            )
        }

        // Only IOException is caught here; other exceptions from building or executing the request
        // leave this method.
        val executed = try {
            scope.run {
                sdykClient.ktorClient.prepareRequest {
                    method = HttpMethod.Post
                    // The builder's function type fits Ktor's url block, which fills in the
                    // request URL.
                    url(CertificateUrlBuilder(sdykClient))
                }
            }.execute()
        } catch (ioException: IOException) {
            val platformError = handlePlatformError(baseClient, ioException)
            // A message from handlePlatformError takes precedence; otherwise the exception's own
            // message is used.
            val errorMessage = platformError ?: ioException.message
            ioException.printStackTrace()
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServiceUnavailable: $errorMessage"
            )
        }

        // The first matching branch wins, so a kick-off code outside 2xx is not handled as an
        // error status.
        when (executed.status.value) {
            in kickOffCodes -> {
                // After kicking off, control falls through to decoding the body rather than
                // returning.
                baseClient.kickOff(executed.request.url.fullPath)
            }

            // Example: 503 is neither 4xx nor 500, so it ends as UnknownError, and 3xx codes do
            // too.
            !in 200..299 -> {
                if (executed.status.value in 400..499) {
                    // The status and body are only printed; the response itself just says
                    // ClientError.
                    val errorMessage = "请求错误:${executed.status.value} ${executed.bodyAsText()}"
                    println(errorMessage)
                    return ApiResponse(
                        successStatusCode,
                        null,
                        successStatusCode + 1,
                        "ClientError"
                    )
                } else if (executed.status.value == 500) {
                    return ApiResponse(
                        successStatusCode,
                        null,
                        successStatusCode + 1,
                        "ServerError"
                    )
                }

                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "UnknownError"
                )
            }
        }

        return try {
            // The decoded successStatusCode is replaced with this request's value, so callers
            // compare against the same number.
            executed.call.body<ApiResponse<CertificateInfo>>().apply {
                // This body-code check is separate from the status check, so one response can
                // trigger kickOff from both.
                if (code in kickOffCodes) {
                    baseClient.kickOff(executed.request.url.fullPath)
                }
                successStatusCode = this@StudyCertificateRequest.successStatusCode
            }
        } catch (exception: Exception) {
            if (exception is JsonConvertException) {
                val errorMessage = exception.message ?: ""
                // Only a message from which a SQL state can be extracted triggers the
                // embedded-JSON recovery below.
                val sqlState = extractSqlState(errorMessage)
                if (sqlState != null) {
                    // Recover the JSON response embedded in the error body.
                    executed.bodyAsText()
                        .split("{\"code\"", limit = 2)
                        .getOrNull(1)?.let { content ->
                            try {
                                // Everything after the first {"code" marker is decoded with the
                                // marker re-attached, e.g. junk{"code":1} decodes {"code":1}; with
                                // no marker nothing is tried, and a failed decode only prints,
                                // falling through to the parser.
                                return json.decodeFromString<ApiResponse<CertificateInfo>>("{\"code\"$content").apply {
                                    if (code in kickOffCodes) {
                                        baseClient.kickOff(executed.request.url.fullPath)
                                    }
                                    successStatusCode = (this@StudyCertificateRequest.successStatusCode)
                                }
                            } catch (e: Exception) {
                                val errorMsg = "Json format error:${e.message}"
                                println(errorMsg)
                            }
                        }
                }

                // The optional parser gets the shared json instance and the raw body and returns a
                // success flag and a message.
                parser?.run {
                    val raw = executed.bodyAsText()
                    val (success, message) = this.invoke(json, raw)

                    // The parser's flag selects the code: true gives successStatusCode, false
                    // gives successStatusCode + 1.
                    val code = when (success) {
                        true -> successStatusCode
                        else -> successStatusCode + 1
                    }

                    // A non-String message falls back to the conversion exception's message, or an
                    // empty string.
                    val messageContent = if (message is String) {
                        message
                    } else exception.message ?: ""

                    return ApiResponse(
                        successStatusCode,
                        if (success) {
                            // A parser that reports success on a body that is not a
                            // CertificateInfo yields a format error response instead.
                            try {
                                // On success the raw body is decoded as a bare CertificateInfo,
                                // not as an ApiResponse wrapper.
                                json.decodeFromString<CertificateInfo>(raw)
                            } catch (e: Exception) {
                                return ApiResponse(
                                    successStatusCode,
                                    null,
                                    successStatusCode + 1,
                                    "Json format error:${e.message}"
                                )
                            }
                        } else {
                            null
                        },
                        code,
                        messageContent
                    )
                }
                // Reached only without a parser; a found SQL state replaces the exception message.
                val failureMessage = if (sqlState != null) {
                    "数据库查询错误:$sqlState"
                } else exception.message ?: ""
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "Json format error:${failureMessage}"
                )
            } else {
                // Any exception that is not a JSON conversion error is reported as ServerError
                // with its message.
                exception.printStackTrace()
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "ServerError:${exception.message}"
                )
            }
        }
    }
}
