/*
 * Fetches the mooc index with a GET whose URL is filled by EnvironmentSegmentApplier, and maps the
 * outcome to ApiResponse<MoocIndex>. handle checks the skip flag and connectivity, sorts the HTTP
 * status, then decodes the body. Decoding exceptions go to handleError, which tries JSON found
 * after leading text, then the optional parser. A listed success code in the status or the body
 * makes client.kickOff receive the request's full path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal class GetMoocIndexHandler(private val skipNetwork: Boolean, private val fallbackStatus: Int, private val client: BaseClient, private val successCodes: IntArray, private val parser: ((Json, String) -> Pair<Boolean, Any?>)?, private val uoocClient: UoocClient) {
    suspend fun handle(): ApiResponse<MoocIndex> {
        if (skipNetwork) {
            // Failure results pass fallbackStatus + 1 beside fallbackStatus, e.g. 0 and 1; here no
            // request is sent.
            return ApiResponse(fallbackStatus, null, fallbackStatus + 1, "")
        }
        if (!client.isNetworkConnected()) {
            return ApiResponse(fallbackStatus, null, fallbackStatus + 1, "当前无网络连接")
        }
        val response: HttpResponse
        try {
            response = uoocClient.httpClient.get { url(EnvironmentSegmentApplier(uoocClient)) }
        } catch (e: IOException) {
            val s = handlePlatformError(client, e) ?: e.message
            e.printStackTrace()
            return ApiResponse(fallbackStatus, null, fallbackStatus + 1, "ServiceUnavailable: $s")
        }

        val status = response.status.value
        when {
            // Checked first, so a listed code outside 2xx, such as 401, still proceeds to
            // decoding.
            successCodes.contains(status) -> {
                client.kickOff(response.request.url.fullPath)
            }
            // Other 2xx statuses fall through to decoding without calling kickOff.
            status in 200..299 -> {

            }
            status in 400..499 -> {
                val body = response.bodyAsText()
                println("请求错误:$status $body")
                return ApiResponse(fallbackStatus, null, fallbackStatus + 1, "ClientError")
            }
            status == 500 -> return ApiResponse(fallbackStatus, null, fallbackStatus + 1, "ServerError")
            else -> return ApiResponse(fallbackStatus, null, fallbackStatus + 1, "UnknownError")
        }

        try {
            val result = response.body<ApiResponse<MoocIndex>>()
            // This checks the decoded body code, separately from the HTTP status check above.
            if (successCodes.contains(result.code)) {
                client.kickOff(response.request.url.fullPath)
            }
            result.successStatusCode = fallbackStatus
            return result
        } catch (e: Exception) {
            return handleError(response, e)
        }
    }

    private suspend fun handleError(response: HttpResponse, error: Exception): ApiResponse<MoocIndex> {
        // Only JSON conversion failures get recovery; any other exception becomes a ServerError
        // carrying its message.
        if (error !is JsonConvertException) {
            error.printStackTrace()
            return ApiResponse(fallbackStatus, null, fallbackStatus + 1, "ServerError:${error.message}")
        }
        val errorMessage = error.message.orEmpty()
        val sqlState = extractSqlState(errorMessage)
        if (sqlState != null) {
            // The body may carry a valid JSON response after other text; try to decode it from the "code" key on
            val rawText = response.bodyAsText()
            // Splits at the first occurrence only, e.g. 'warning {"code":0}' gives ':0}' and the
            // key is re-prefixed; without the key, recovery is skipped.
            rawText.split("{\"code\"", limit = 2).getOrNull(1)?.let {
                try {
                    val result = json.decodeFromString<ApiResponse<MoocIndex>>("{\"code\"$it")
                    if (successCodes.contains(result.code)) {
                        client.kickOff(response.request.url.fullPath)
                    }
                    result.successStatusCode = fallbackStatus
                    return result
                } catch (e: Exception) {
                    println("Json format error:${e.message}")
                }
            }
        }

        parser?.let { transform ->
            val rawBody = response.bodyAsText()
            val (parsed, data) = transform(json, rawBody)
            // The parser's flag picks the code: true gives fallbackStatus, false fallbackStatus +
            // 1; a String second value replaces the message.
            val code = if (parsed) fallbackStatus else fallbackStatus + 1
            val message = data as? String ?: errorMessage
            // On success the body is decoded as a bare MoocIndex, not wrapped; an exception here
            // escapes handle.
            val result = if (parsed) json.decodeFromString<MoocIndex>(rawBody) else null
            return ApiResponse(fallbackStatus, result, code, message)
        }
        // Reached without a parser; the message names the SQL state when one was extracted, else
        // the original error text.
        return ApiResponse(fallbackStatus, null, fallbackStatus + 1, "Json format error:${sqlState?.let { "数据库查询错误:$it" } ?: errorMessage}")
    }
}
