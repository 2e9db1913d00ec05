/*
 * Fetches live information for course id cid with a GET request and turns every handled failure
 * into an ApiResponse carrying a message instead of a thrown error. Control runs through skip and
 * network checks, then the request, then HTTP-status dispatch, then body deserialization. A JSON
 * conversion failure falls back to two recovery paths. The first applies when a SQL state is found
 * and reparses from the first {"code" marker. The second is the optional getResponseFormat
 * checker. A status or payload code listed in kickOffSessionStatusCodes triggers http.kickOff with
 * the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.TorlevoLiveResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun fetchTorlevoLiveInfo(
    skipRequest: Boolean,
    successStatusCode: Int,
    http: BaseClient,
    kickOffSessionStatusCodes: IntArray,
    getResponseFormat: ((Json, String) -> Pair<Boolean, Any>)?,
    apiEnv: UoocClient,
    cid: Int
): ApiResponse<TorlevoLiveResp> {
    // Each failure return passes successStatusCode + 1 as the third argument, so with 200 the
    // failure code is 201.
    if (skipRequest) return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
    if (!http.isNetworkConnected()) return ApiResponse(
        successStatusCode,
        null,
        successStatusCode + 1,
        "当前无网络连接"
    )
    val httpResponse =
        try {
            // url() invokes TorlevoLiveUrlBuilder with the request's URL builder to set the path
            // and the cid parameter.
            apiEnv.httpClient.prepareGet {
                url(TorlevoLiveUrlBuilder(apiEnv, cid))
            }.execute()
        } catch (e: IOException) {
            // Only IOException is caught here; the message comes from handlePlatformError when it
            // yields one, and otherwise from the exception itself.
            val exceptionMessage = handlePlatformError(http, e) ?: e.message
            e.printStackTrace()
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServiceUnavailable: $exceptionMessage"
            )
        }
    // The kick-off branch is checked first and then falls through to body parsing, so a listed
    // code such as 401 never reaches the 4xx branch.
    when (val statusCode = httpResponse.status.value) {
        in kickOffSessionStatusCodes ->
            http.kickOff(
                httpResponse.request.url.fullPath
            )

        in 200..299 -> {}
        in 400..499 -> {
            println("请求错误:$statusCode ${httpResponse.bodyAsText()}")
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
        }

        // Only exactly 500 counts as ServerError; 502, 1xx and 3xx end as UnknownError.
        500 -> {
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
        }

        else -> {
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
        }
    }
    val contentException =
        try {
            val apiLiveResponse: ApiResponse<TorlevoLiveResp> =
                httpResponse.body()
            // A kick-off code inside the payload also triggers kickOff, even after a 2xx status.
            if (apiLiveResponse.code in kickOffSessionStatusCodes)
                http.kickOff(
                    httpResponse.request.url.fullPath
                )
            // The code is stamped so callers compare it against the same success value passed
            // here.
            apiLiveResponse.successStatusCode = successStatusCode
            return apiLiveResponse
        } catch (e: Exception) {
            e
        }
    // Only JSON conversion failures reach the recovery paths; any other exception ends as
    // ServerError with its text.
    if (contentException !is JsonConvertException) {
        contentException.printStackTrace()
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "ServerError:${contentException.message}"
        )
    }
    val sqlState = extractSqlState(contentException.message ?: "")
    //尝试解析返回Json字符串
    if (sqlState != null) {
        // Keeps everything from the first {"code" on, so 'warning...{"code":0}' becomes
        // '{"code":0}'; the result is null when the marker is absent.
        val responseContent =
            httpResponse.bodyAsText().split("""{"code"""", limit = 2).getOrNull(1)?.let { """{"code"$it""" }
        if (responseContent != null) {
            try {
                return json.decodeFromString<ApiResponse<TorlevoLiveResp>>(responseContent)
                    .also { apiResponse ->
                        if (apiResponse.code in kickOffSessionStatusCodes)
                            http.kickOff(
                                httpResponse.request.url.fullPath
                            )
                        apiResponse.successStatusCode = successStatusCode
                    }
            } catch (e: Exception) {
                // This failure is only logged, and control continues to the getResponseFormat
                // fallback.
                println("Json format error:${e.message}")
            }
        }
    }
    // Without a checker, the message reports the SQL state if one was found, or else the original
    // conversion error.
    if (getResponseFormat == null) return ApiResponse(
        successStatusCode,
        null,
        successStatusCode + 1,
        "Json format error:${if (sqlState != null) "数据库查询错误:$sqlState" else (contentException.message ?: "")}"
    )
    val responseText = httpResponse.bodyAsText()
    // The checker judges success from the raw text; on success, that same text is decoded directly
    // as TorlevoLiveResp rather than as a wrapped ApiResponse.
    val (successful, data) = getResponseFormat(json, responseText)
    // A String second value becomes the message; otherwise the conversion error text is used.
    return ApiResponse(
        successStatusCode,
        if (successful)
            json.decodeFromString<TorlevoLiveResp>(responseText)
        else null,
        if (successful) successStatusCode else successStatusCode + 1,
        data as? String ?: contentException.message ?: ""
    )
}
