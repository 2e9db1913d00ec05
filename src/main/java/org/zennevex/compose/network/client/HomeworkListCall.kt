/*
 * Fetches the homework list for one course id with a GET request and turns connectivity, I/O, HTTP
 * status and JSON decoding failures into ApiResponse values whose code is successCode + 1. execute
 * checks skipRequest and connectivity first, builds the URL with HomeworkListUrlBuilder, sorts the
 * response by status, then decodes the body. Any HTTP status or payload code listed in retryCodes
 * triggers client.kickOff with the request path, and processing then continues. After a
 * JsonConvertException it tries, in order, salvaging an embedded payload when a SQL state is
 * found, the optional parser, and a format-error message.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.HomeworkData
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.network.helper.handlePlatformError

/**
 * parser is used only after a JsonConvertException; it returns a success flag plus either a result
 * or an error message.
 */
class HomeworkListCall(
    private val skipRequest: Boolean,
    private val successCode: Int,
    private val client: BaseClient,
    private val retryCodes: IntArray,
    private val parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val cid: Int
) {
    suspend fun execute(): ApiResponse<HomeworkData> {
        if (skipRequest) {
            // Skipping still reports failure, with an empty message.
            return ApiResponse(successCode, null, successCode + 1, "")
        }
        if (!client.isNetworkConnected()) {
            return ApiResponse(successCode, null, successCode + 1, "当前无网络连接")
        }
        val httpResponse = try {
            uoocClient.httpClient.request {
                url(HomeworkListUrlBuilder(uoocClient, cid))
                method = HttpMethod.Get
            }
        } catch (e: IOException) {
            val message = handlePlatformError(client, e) ?: e.message
            e.printStackTrace()
            return ApiResponse(successCode, null, successCode + 1, "ServiceUnavailable: $message")
        }
        val statusCode = httpResponse.status.value
        when {
            // Retry codes are tested before the 2xx range, so a listed 401 calls kickOff and then
            // falls through to body decoding instead of returning ClientError.
            retryCodes.contains(statusCode) -> client.kickOff(httpResponse.request.url.fullPath)
            statusCode in 200..299 -> {}
            statusCode in 400..499 -> {
                val bodyText = httpResponse.bodyAsText()
                println("请求错误:$statusCode $bodyText")
                return ApiResponse(successCode, null, successCode + 1, "ClientError")
            }
            // Only exactly 500 is ServerError; 3xx and other 5xx statuses become UnknownError.
            statusCode == 500 -> return ApiResponse(successCode, null, successCode + 1, "ServerError")
            else -> return ApiResponse(successCode, null, successCode + 1, "UnknownError")
        }
        try {
            val value = httpResponse.body<ApiResponse<HomeworkData>>()
            if (retryCodes.contains(value.code)) {
                client.kickOff(httpResponse.request.url.fullPath)
            }
            // Overwritten so callers compare code against this call's successCode rather than a
            // decoded value.
            value.successStatusCode = successCode
            return value
        } catch (e: Exception) {
            if (e is JsonConvertException) {
                val message = e.message ?: ""
                // A null state skips the salvage step below.
                val stateCode = extractSqlState(message)
                if (stateCode != null) {
                    // The body may carry the API payload after other text; parse from its "code" key on.
                    val bodyText = httpResponse.bodyAsText()
                    // Only the text after the first "{\"code\"" is kept.
                    val splitJson = bodyText.split("{\"code\"", limit = 2).getOrNull(1)
                    if (splitJson != null) {
                        try {
                            // Puts back the prefix that split removed: body text x{"code":1}
                            // splits into x and :1}, which becomes {"code":1} again.
                            val code = json.decodeFromString<ApiResponse<HomeworkData>>("{\"code\"" + splitJson)
                            if (retryCodes.contains(code.code)) {
                                client.kickOff(httpResponse.request.url.fullPath)
                            }
                            code.successStatusCode = successCode
                            return code
                        } catch (e: Exception) {
                            println("Json format error:" + e.message)
                        }
                    }
                }
                if (parser != null) {
                    val bodyText = httpResponse.bodyAsText()
                    var (success, resOrErrMsg) = parser.invoke(json, bodyText)
                    // With successCode 200, a successful parse gives code 200 and a failed one
                    // gives 201.
                    val code = successCode + (if (success) 0 else 1)
                    val errMsg = resOrErrMsg as? String ?: e.message ?: ""
                    val response: HomeworkData? = if (success) {
                        // On success the whole body is decoded as HomeworkData itself, not as an
                        // ApiResponse wrapper.
                        json.decodeFromString<HomeworkData>(bodyText)
                    } else null
                    return ApiResponse(successCode, response, code, errMsg)
                }
                // A found SQL state replaces the exception message in the error text.
                return ApiResponse(successCode, null, successCode + 1, "Json format error:" + if (stateCode != null) "数据库查询错误:$stateCode" else e.message ?: "")
            }
            // Any exception from body decoding other than JsonConvertException is reported as
            // ServerError.
            e.printStackTrace()
            return ApiResponse(successCode, null, successCode + 1, "ServerError:" + e.message)
        }
    }
}
