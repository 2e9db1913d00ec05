/*
 * Fetches the score view for one tid by GET. Network, HTTP and decode failures become an
 * ApiResponse<ViewScore> with null data and code + 1 as the status, while success carries code. An
 * unauthorized HTTP status or body code calls kickOff with the request path, and parsing still
 * goes on. A JsonConvertException first tries a reparse from the first {"code" marker when a SQL
 * state is found, then falls back to the optional parser.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.ViewScore
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException

internal suspend fun viewScoreRequest(
    kickOut: Boolean,
    code: Int,
    self: BaseClient,
    unauthorizedCode: IntArray,
    parser: ((Json, String) -> Pair<Boolean, Any>)?,
    client: UoocClient,
    tid: Int
): ApiResponse<ViewScore> {
    // A session that is already kicked out returns before any request is made, with an empty
    // message.
    if (kickOut) return ApiResponse(code, null, code + 1, "")
    if (!self.isNetworkConnected()) {
        return ApiResponse(code, null, code + 1, "当前无网络连接")
    }
    // Only IOException is mapped here, using handlePlatformError's message when it gives one and
    // the exception's own otherwise.
    val apiResponse: HttpResponse = try {
        client.httpClient.request {
            url(ViewScoreUrlBuilder(client, tid))
            method = HttpMethod.Get
        }
    } catch (e: IOException) {
        val message = handlePlatformError(self, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(code, null, code + 1, "ServiceUnavailable: $message")
    }
    val httpCode = apiResponse.status.value
    // A kick-off status still goes on to parse the body
    if (unauthorizedCode.contains(httpCode)) {
        val path = apiResponse.request.url.fullPath
        self.kickOff(path)
    } else if (httpCode !in 200..299) {
        // Other non-2xx statuses stop here: 404 logs the body and gives ClientError, 500 gives
        // ServerError, and any other status, such as 302 or 503, gives UnknownError.
        return if (httpCode in 400..499) {
            val e = apiResponse.bodyAsText()
            println("请求错误:$httpCode $e")
            ApiResponse(code, null, code + 1, "ClientError")
        } else {
            if (httpCode == 500) {
                ApiResponse(code, null, code + 1, "ServerError")
            } else {
                ApiResponse(code, null, code + 1, "UnknownError")
            }
        }
    }
    try {
        // The body is decoded as a whole ApiResponse, and its code is checked again because a 2xx
        // reply can still report an unauthorized code.
        val result: ApiResponse<ViewScore> = apiResponse.body()
        if (unauthorizedCode.contains(result.code)) {
            val path = apiResponse.request.url.fullPath
            self.kickOff(path)
        }
        result.successStatusCode = code
        return result
    } catch (e: JsonConvertException) {
        // 数据库错误尝试重新解析
        val errorMessage = e.message.orEmpty()
        val sqlState = errorMessage.extractSqlState()

        if (sqlState != null) {
            val response = apiResponse.bodyAsText()
            // Text before the first {"code" is dropped and the marker is put back below, so for a
            // body like error text{"code":0} only the JSON object is decoded.
            val jsonBody = response.split("{\"code\"", limit = 2).getOrNull(1)
            if (jsonBody != null) {
                try {
                    val jsonString = "{\"code\"$jsonBody"
                    val body: ApiResponse<ViewScore> = json.decodeFromString(
                        ApiResponse.serializer(ViewScore.serializer()),
                        jsonString
                    )
                    if (unauthorizedCode.contains(body.code)) {
                        val path = apiResponse.request.url.fullPath
                        self.kickOff(path)
                    }
                    body.successStatusCode = code
                    return body
                } catch (ex: Exception) {
                    println("Json format error:${ex.message}")
                }
            }
        }
        // 解析错误可以自定义处理
        if (parser == null) {
            // Without a parser, a found SQL state replaces the raw exception text in the message.
            val message = sqlState?.let { "数据库查询错误:$it" } ?: e.message.orEmpty()
            return ApiResponse(code, null, code + 1, "Json format error:$message")
        }
        val response =
            apiResponse.bodyAsText()
        val (succeed, errorMsg) = parser.invoke(json, response)
        val message = (errorMsg as? String) ?: e.message.orEmpty()
        // The parser's Boolean decides the result: on true the whole raw text is decoded as a bare
        // ViewScore with status code, and on false the data is null with code + 1.
        return ApiResponse(
            code,
            if (succeed) json.decodeFromString(ViewScore.serializer(), response) else null,
            if (succeed) code else code + 1,
            message
        )
    } catch (e: Exception) {
        // Any other decoding failure maps to ServerError with the exception message.
        e.printStackTrace()
        return ApiResponse(code, null, code + 1, "ServerError:${e.message}")
    }
}
