/*
 * Sends a POST to the feedback session path built by the client's environment and turns every
 * outcome into an `ApiResponse<CosUploadEntry>`. Control runs through early exits (skip flag, no
 * network, `IOException`), then HTTP status checks, then body decoding with fallbacks. Failures
 * pass `successStatusCode + 1` as the third argument, so a success code of 200 gives 201. A code
 * found in `successBusinessCodes` calls `networkClient.kickOff` with the request's full path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CosUploadEntry
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException

internal suspend fun CoroutineScope.handleUpdateSessionResponse(
    skipRequest: Boolean,
    successStatusCode: Int,
    networkClient: BaseClient,
    successBusinessCodes: IntArray,
    errorMessageExtractor: ((Json, String) -> Pair<Boolean, Any?>)?,
    client: UoocClient
): ApiResponse<CosUploadEntry> {
    // With the skip flag set, no request is made and a failure-shaped response with an empty
    // message is returned.
    if (skipRequest) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
    }

    if (!networkClient.isNetworkConnected()) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "当前无网络连接")
    }

    val message = "ServiceUnavailable"
    val response = try {
        client.httpClient.request {
            method = HttpMethod.Post
            url {
                client.environment.segment(this, SessionPathSegment)
            }
            method = HttpMethod.Post
        }
    } catch (e: IOException) {
        val messageAlt = networkClient.handlePlatformError(e) ?: e.message
        e.printStackTrace()
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "$message: $messageAlt")
    }

    val httpStatus = response.status.value
    // An HTTP status listed in `successBusinessCodes` calls `kickOff` and still falls through to
    // body decoding; any other status outside 200..299 returns early below.
    if (httpStatus in successBusinessCodes) {
        networkClient.kickOff(response.request.url.fullPath)
    } else if (httpStatus !in 200..<300) {
        // For example, 404 logs the body and gives "ClientError", exactly 500 gives "ServerError",
        // and 503 gives "UnknownError".
        when (httpStatus) {
            in 400..<500 -> {
                val rawJson = response.bodyAsText()
                println("请求错误:$httpStatus $rawJson")
                return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
            }

            500 -> return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
            else -> return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
        }
    }

    return try {
        val result = response.body<ApiResponse<CosUploadEntry>>()
        if (result.code in successBusinessCodes) {
            networkClient.kickOff(response.request.url.fullPath)
        }
        // Overwrites the decoded value so the caller always sees the `successStatusCode` it passed
        // in.
        result.successStatusCode = successStatusCode
        result
    } catch (e: Exception) {
        // Only a `JsonConvertException` goes on to recovery; any other exception returns
        // "ServerError" with its message.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError:${e.message}")
        }
        val errorText = e.message ?: ""
        val sqlState = extractSqlState(errorText)
        if (sqlState != null) {
            // The body may carry a JSON response after the error text; retry parsing from its "code" key.
            val embedded = response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
            if (embedded != null) {
                try {
                    // `split` drops the delimiter, so the `{"code"` prefix is put back. A body
                    // like `err{"code":0}` splits to `:0}` and is rebuilt as `{"code":0}`.
                    val recovered = json.decodeFromString<ApiResponse<CosUploadEntry>>("{\"code\"$embedded")
                    if (recovered.code in successBusinessCodes) {
                        networkClient.kickOff(response.request.url.fullPath)
                    }
                    recovered.successStatusCode = successStatusCode
                    return recovered
                } catch (parseError: Exception) {
                    println("Json format error:${parseError.message}")
                }
            }
        }
        if (errorMessageExtractor == null) {
            // The message names the SQL state when one was extracted, otherwise the exception
            // text.
            val reason = if (sqlState != null) "数据库查询错误:$sqlState" else e.message ?: ""
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "Json format error:$reason")
        }
        val rawJson = response.bodyAsText()
        // The extractor decides whether the raw body is also decoded as a `CosUploadEntry`. A
        // non-String message falls back to the exception text.
        val (useData, errorMessage) = errorMessageExtractor(json, rawJson)
        ApiResponse(
            successStatusCode,
            if (useData) json.decodeFromString<CosUploadEntry>(rawJson) else null,
            if (useData) successStatusCode else successStatusCode + 1,
            errorMessage as? String ?: e.message ?: ""
        )
    }
}
