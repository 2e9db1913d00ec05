/*
 * Fetches one page of announcements and always returns an ApiResponse rather than throwing for the
 * failures it catches. invoke checks the disabled flag and connectivity, runs a GET built by
 * AnnounceUrlBuilder, maps non-2xx statuses to failure responses and decodes the body. If decoding
 * fails, recoverFromBody tries to salvage the JSON or hands the raw text to the optional parseBody
 * callback. Every failure response uses successStatusCode + 1 as its code, so it can never equal
 * the success code; for example, 200 gives 201.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.AnnounceResp
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException

class AnnounceListRequest(
    private val isDisabled: Boolean,
    private val successStatusCode: Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val parseBody: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val page: Int,
    private val pageSize: Int,
    private val cate: Int
) {
    suspend fun invoke(): ApiResponse<AnnounceResp> {
        var result: ApiResponse<AnnounceResp>
        // A disabled request skips the network entirely and reports failure with an empty message.
        if (isDisabled) {
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                ""
            )
        }
        if (client.isNetworkConnected()) {
            val httpResponse = try {
                uoocClient.httpClient.prepareRequest {
                    url(AnnounceUrlBuilder(uoocClient, page, pageSize, cate))
                    method = HttpMethod.Get
                }.execute()
            } catch (ioe: IOException) {
                // Transport failures such as timeouts or refused connections return early, before
                // any status is read.
                return serviceUnavailable(ioe)
            }
            val statusValue = httpResponse.status.value
            when {
                // This branch notifies the client with the request path but does not return, so
                // the body is still decoded below.
                kickOffCodes.contains(statusValue) -> {
                    client.kickOff(httpResponse.request.url.fullPath)
                }

                // Only statuses outside 200..299 reach here, so a kick-off status that is also an
                // error status is never classified as an error.
                statusValue < 200 || statusValue >= 300 -> {
                    when {
                        // The error body is read only for logging; callers see just "ClientError".
                        statusValue in 400..499 -> {
                            val responseBody = httpResponse.bodyAsText()
                            println("请求错误:$statusValue $responseBody")
                            return ApiResponse(
                                successStatusCode,
                                null,
                                successStatusCode + 1,
                                "ClientError"
                            )
                        }

                        statusValue == 500 -> {
                            return ApiResponse(
                                successStatusCode,
                                null,
                                successStatusCode + 1,
                                "ServerError"
                            )
                        }

                        else -> {
                            // Covers 1xx, 3xx and any 5xx other than 500; for example, 503 yields
                            // "UnknownError".
                            return ApiResponse(
                                successStatusCode,
                                null,
                                successStatusCode + 1,
                                "UnknownError"
                            )
                        }
                    }
                }
            }
            try {
                result = httpResponse.body()
                // A kick-off code can also arrive inside a successful HTTP response, so the
                // decoded code is checked as well.
                if (kickOffCodes.contains(result.code)) {
                    client.kickOff(httpResponse.request.url.fullPath)
                }
                // Stamps the configured success value onto the decoded response so callers compare
                // its code against the same value.
                result.successStatusCode = successStatusCode
            } catch (e: Exception) {
                // Any exception from decoding or from kickOff is routed to recovery instead of
                // propagating.
                result = recoverFromBody(httpResponse, e)
            }
        } else {
            result = ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "当前无网络连接"
            )
        }
        return result
    }

    /**
     * Builds a fallback response after body decoding failed, working through three tiers: JSON
     * salvage when an SQL state is present, then parseBody, then a plain error message.
     */
    suspend fun recoverFromBody(
        httpResponse: HttpResponse,
        exception: Exception
    ): ApiResponse<AnnounceResp> {
        val result: ApiResponse<AnnounceResp>
        if (exception is JsonConvertException) {
            val sql = extractSqlState(exception.message ?: "")
            // 含有 SQL 错误信息时，尝试从响应中截取 JSON 恢复
            if (sql != null) {
                // Splitting with limit 2 keeps everything after the first occurrence of {"code",
                // so leading SQL error text is dropped; for example, `ERR {"code":0}` leaves
                // `:0}`.
                val responseBody = httpResponse.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
                if (responseBody != null) {
                    try {
                        // The split removed the marker, so it is prepended again to rebuild a
                        // complete JSON object.
                        val recovered = json.decodeFromString<ApiResponse<AnnounceResp>>("{\"code\"$responseBody")
                        if (kickOffCodes.contains(recovered.code)) {
                            client.kickOff(httpResponse.request.url.fullPath)
                        }
                        recovered.successStatusCode = successStatusCode
                        return recovered
                    } catch (thr: Exception) {
                        // A failed salvage attempt is only logged, and control falls through to
                        // the generic handling below.
                        println("Json format error:${thr.message}")
                    }
                }
            }
            if (parseBody == null) {
                val msg = if (sql != null) {
                    "数据库查询错误:$sql"
                } else {
                    exception.message ?: ""
                }
                result = ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "Json format error:$msg"
                )
            } else {
                val body = httpResponse.bodyAsText()
                // The callback receives the raw body; its Boolean selects the success or failure
                // code, and its second value is used as the message only when it is a String.
                val transform = parseBody.invoke(json, body)
                val statusCode = transform.first
                val transDate = transform.second
                val actCode = if (statusCode) successStatusCode else successStatusCode + 1
                val msg = (transDate as? String) ?: exception.message ?: ""
                // The whole body is decoded as AnnounceResp only when the callback reported
                // success.
                val data = if (statusCode) json.decodeFromString<AnnounceResp>(body) else null
                result = ApiResponse(
                    successStatusCode,
                    data,
                    actCode,
                    msg
                )
            }
        } else {
            // Exceptions other than JSON conversion errors bypass both recovery paths.
            exception.printStackTrace()
            result = ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServerError:${exception.message}"
            )
        }
        return result
    }

    private fun serviceUnavailable(e: IOException): ApiResponse<AnnounceResp> {
        // The platform-specific message is preferred, and the exception's own message is used when
        // it yields null.
        val errorMessage = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "ServiceUnavailable: $errorMessage"
        )
    }
}
