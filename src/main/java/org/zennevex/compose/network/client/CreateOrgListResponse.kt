/*
 * Performs the GET for the org list and wraps the outcome in an ApiResponse whose
 * successStatusCode is defaultCode. Skipping, lack of network and IO failure exit early. Statuses
 * outside 2xx that are not in shouldRetry end with fixed messages. A listed status calls kickOff
 * and goes on to decoding. If decoding fails, the body after the first {"code" marker is parsed
 * again when an SQL state is found. Failing that, the body goes to errorParser if one is given,
 * otherwise a JSON format error is returned.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.OrgListRespItem
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * Failures carry code defaultCode + 1, so defaultCode 0 gives error code 1. Only errorParser's
 * ignore path keeps code equal to defaultCode.
 */
internal suspend inline fun handleCreateOrgListResponse(skipRequest: Boolean,
                                                      defaultCode: Int,
                                                      client: BaseClient,
                                                      shouldRetry: IntArray,
                                                      noinline errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
                                                      uoocClient: UoocClient): ApiResponse<List<OrgListRespItem>> {
                                                      
    if (skipRequest) {
        return ApiResponse(defaultCode, code = defaultCode + 1, msg = "")
    }

    if (!client.isNetworkConnected()) {
        return ApiResponse(defaultCode, code = defaultCode + 1, msg = "当前无网络连接")
    }

    val response = try {
        uoocClient.httpClient.get {
            url(CreateOrgListUrlBuilder(uoocClient))
        }
    } catch (e: IOException) {
        val platformCause = client.handlePlatformError(e)
        val detail = platformCause ?: e.message
        e.printStackTrace()
        return ApiResponse(defaultCode, code = defaultCode + 1, msg = "ServiceUnavailable: $detail")
    }

    val stateCode = response.status.value
    // Retry statuses are checked before the status switch. A listed 500 therefore calls kickOff
    // and falls through to body decoding instead of returning ServerError.
    if (stateCode in shouldRetry) {
        client.kickOff(response.request.url.fullPath)
    } else {
        when (stateCode) {
            in 200..299 -> { /* processed in outside code block */}
            in 400..499 -> {
                val bodyText = response.bodyAsText()
                println("请求错误:$stateCode $bodyText")
                return ApiResponse(defaultCode, code = defaultCode + 1, msg = "ClientError")
            }

            // Only exactly 500 maps to ServerError; 501–599, 1xx and 3xx all end in UnknownError.
            500 -> {
                return ApiResponse(defaultCode, code = defaultCode + 1, msg = "ServerError")
            }

            else -> {
                return ApiResponse(defaultCode, code = defaultCode + 1, msg = "UnknownError")
            }
        }
    }

    try {
        val result: ApiResponse<List<OrgListRespItem>> = response.body()
        // The decoded body's own code is also matched against shouldRetry, but the result is
        // returned in either case.
        if (result.code in shouldRetry) {
            client.kickOff(response.request.url.fullPath)
        }
        result.successStatusCode = defaultCode
        return result
    } catch (e: Exception) {
        // Other failures return at once; only JsonConvertException reaches the SQL-state and
        // errorParser recovery below.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(defaultCode, code = defaultCode + 1, msg = "ServerError:${e.message}")
        }
        val message: String = e.message ?: ""
        val sqlState = extractSqlState(message)
        if (sqlState != null) {
            val bodyText = response.bodyAsText()
            // Index 1 keeps all text after the first marker, including any later markers.
            val split  = bodyText.split("{\"code\"", limit = 2).getOrNull(1)
            if (split != null) {
                try {
                    // The split removes the marker, so it is put back; a body of x{"code":0,...}
                    // is parsed as {"code":0,...}.
                    val ret: ApiResponse<List<OrgListRespItem>> = json.decodeFromString(
                        deserializer = ApiResponse.serializer(ListSerializer(OrgListRespItem.serializer())),
                        string = "{\"code\"$split"
                    )
                    if (ret.code in shouldRetry) {
                        client.kickOff(response.request.url.fullPath)
                    }
                    ret.successStatusCode = defaultCode
                    return ret
                } catch (e: Exception) {
                    // A failed re-parse is only logged, and flow continues to errorParser or the
                    // generic error.
                    println("Json format error:${e.message}")
                }
            }
        }
        if (errorParser != null) {
            val bodyText: String = response.bodyAsText()
            val (ignore, otherError) = errorParser(json, bodyText)
            // True from errorParser keeps defaultCode and decodes the whole body as a bare list.
            // False returns failure with null data.
            val innerCode = if (ignore) {
                defaultCode
            } else {
                defaultCode + 1
            }
            // A second value that is not a String falls back to the conversion exception's
            // message.
            val msg: String = when (otherError) {
                is String -> {
                    otherError
                }
                else -> {
                    e.message ?: ""
                }
            }
            var data: List<OrgListRespItem>? = null
            if (ignore) {
                data = json.decodeFromString(
                    deserializer = ListSerializer(OrgListRespItem.serializer()),
                    string = bodyText
                )
            }
            return ApiResponse(
                successStatusCode = defaultCode,
                data = data,
                code = innerCode,
                msg = msg)
        }
        var errorMsg = ""
        // The SQL state takes priority over the exception message; with neither, errorMsg stays
        // empty.
        if (sqlState != null) {
            errorMsg = "数据库查询错误:$sqlState"
        } else {
            e.message?.let {
                errorMsg = it
            }
        }
        return ApiResponse(
            successStatusCode = defaultCode,
            code = defaultCode + 1,
            msg = "Json format error:$errorMsg")
    }
}
