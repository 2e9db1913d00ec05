/*
 * Fetches update information with a GET request and turns every handled outcome into an
 * ApiResponse instead of throwing. Failures carry a code one above successStatusCode plus a
 * message. The order is: skip check, network check, request, HTTP status mapping, then body
 * parsing. When JSON decoding fails on a database error, it tries to recover the JSON that follows
 * the error text. Otherwise it hands the body to the optional customParser.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.UpdateResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun UoocClient.checkUpdateRequest(
    skipRequest: Boolean,
    successStatusCode: Int,
    baseClient: BaseClient,
    kickOffHttpCodes: IntArray,
    customParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient
): ApiResponse<UpdateResp> {
    // skipRequest returns a failure response with an empty message and sends no request.
    return if (skipRequest) {
        ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            ""
        )
    } else if (baseClient.isNetworkConnected()) {
        // An IOException becomes a ServiceUnavailable response. It uses the platform-specific
        // message when handlePlatformError returns one, otherwise the exception's own message.
        val response = try {
            uoocClient.httpClient.prepareGet {
                url(CheckUpdateUrlParams(uoocClient))
                method = HttpMethod.Get
            }.execute()
        } catch (e: IOException) {
            val errorMessage = handlePlatformError(baseClient, e)
            e.printStackTrace()
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServiceUnavailable: ${errorMessage ?: e.message}"
            )
        }

        // Kick-off codes are checked before the ranges. If kickOffHttpCodes holds 401, a 401
        // response calls kickOff and then goes on to body parsing instead of returning
        // ClientError.
        when (response.status.value) {
            in kickOffHttpCodes -> {
                baseClient.kickOff(response.request.url.fullPath)
            }

            in 200..299 -> {
                // Success: the body is parsed below
            }

            in 400..499 -> {
                println("请求错误:${response.status.value} ${response.bodyAsText()}")
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "ClientError"
                )
            }

            // Only exactly 500 is a server error. Any other status outside the 2xx and 4xx ranges,
            // such as 503 or 302, falls to UnknownError.
            500 -> {
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "ServerError"
                )
            }

            else -> {
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "UnknownError"
                )
            }
        }

        // The body's own code is also checked against kickOffHttpCodes, so a 200 reply whose code
        // is listed still triggers kickOff. successStatusCode is overwritten with the caller's
        // value before returning.
        return try {
            val data = response.body<ApiResponse<UpdateResp>>()
            if (data.code in kickOffHttpCodes) {
                baseClient.kickOff(response.request.url.fullPath)
            }
            data.successStatusCode = successStatusCode
            data
        } catch (e: Exception) {
            when (e) {
                is JsonConvertException -> {

                    val errorMessage = e.message ?: ""
                    // A SQL state in the conversion error message means the body may hold a
                    // database error dump ahead of the API JSON.
                    val sqlState = extractSqlState(errorMessage)

                    if (sqlState != null) {
                        // The API JSON may follow a database error dump in the body
                        val responseText = response.bodyAsText()
                        // For a body like `dump {"code":0,...}`, splitting at the first `{"code"`
                        // with limit 2 gives `:0,...}`, and the marker is put back in front before
                        // decoding. Without the marker, getOrNull(1) is null and recovery is
                        // skipped.
                        val jsonPart = responseText.split("{\"code\"", limit = 2).getOrNull(1)
                        if (jsonPart != null) {
                            try {
                                val data = json.decodeFromString(
                                    ApiResponse.serializer(UpdateResp.serializer()),
                                    "{\"code\"$jsonPart"
                                )
                                if (data.code in kickOffHttpCodes) {
                                    baseClient.kickOff(response.request.url.fullPath)
                                }
                                data.successStatusCode = successStatusCode
                                return data
                            } catch (e: Exception) {
                                // A failed recovery falls through to the customParser handling
                                // below.
                                println("Json format error:${e.message}")
                            }
                        }
                    }

                    val customParser = customParser
                    // Without a parser, the message carries the database error with its SQL state
                    // when one was found, otherwise the exception message.
                    if (customParser == null) {
                        return ApiResponse(
                            successStatusCode,
                            null,
                            successStatusCode + 1,
                            "Json format error:${sqlState?.let { "数据库查询错误:$it" } ?: e.message ?: ""}"
                        )
                    }
                    val formatResponseText = response.bodyAsText()
                    // The parser gets the shared json instance and the raw body. When it reports
                    // success, the body is decoded as a bare UpdateResp rather than a wrapped
                    // ApiResponse, and the code equals successStatusCode. A non-String parser
                    // message is replaced by the exception message.
                    val (isSuccess, parsedMessage) = customParser(
                        json,
                        formatResponseText
                    )
                    return ApiResponse(
                        successStatusCode,
                        if (isSuccess) json.decodeFromString(
                            UpdateResp.serializer(),
                            formatResponseText
                        ) else null,
                        if (isSuccess) successStatusCode else successStatusCode + 1,
                        (parsedMessage as? String) ?: e.message ?: ""
                    )
                }

                else -> {
                    e.printStackTrace()
                }
            }
            // Only exceptions other than JsonConvertException reach this point, because every path
            // in that branch returns.
            ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServerError:${e.message}"
            )
        }
    } else {
        // With no network connection, a failure response with a no-network message is returned
        // without sending a request.
        ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "当前无网络连接"
        )
    }
}
