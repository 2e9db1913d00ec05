/*
 * Fetches a meeting token with a GET request and turns most outcomes into an ApiResponse rather
 * than an exception. The URL comes from MeetingTokenUrlConfigurer, which has the client's buildUrl
 * use MeetingTokenPath. Control passes four gates in order: the skip flag, connectivity, transport
 * errors, then HTTP status. Only a 2xx status or one listed in kickOffCodes goes on to body
 * decoding. A failed decode is first retried from the first {"code" key when the error carries an
 * SQL state. It is then handed to the optional caller parser, and otherwise reported as a message.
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.TencentMeetingToken
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun handleMeetingTokenErrors(
    skipRequest: Boolean,
    serverErrorStatus: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    responseParser: ((json: Json, bodyText: String) -> Pair<Boolean, Any>)?,
    sdykClient: SdykClient,
): ApiResponse<TencentMeetingToken> {
    /*先检查是否是跳过网络请求标志*/
    if (skipRequest) return ApiResponse(
        serverErrorStatus,
        null,
        serverErrorStatus + 1,
        "",
    )
    // Failures before any request share one shape: serverErrorStatus first, null data,
    // serverErrorStatus + 1 third and a message, so with 0 a caller sees 0, null, 1.
    if (!client.isNetworkConnected()) return ApiResponse(
        serverErrorStatus,
        null,
        serverErrorStatus + 1,
        "当前无网络连接"
    )
    val response = try {
        sdykClient.ktorClient.request {
            url(MeetingTokenUrlConfigurer(sdykClient))
            method = HttpMethod.Get
        }
    } catch (e: IOException) {
        // handlePlatformError may yield null, so the exception's own message is the fallback; only
        // IOException is caught here, and other exceptions from the request reach the caller.
        val parsedMsg = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            serverErrorStatus,
            null,
            serverErrorStatus + 1,
            "ServiceUnavailable: $parsedMsg"
        )
    }

    with(response.status.value) {
        if (this in kickOffCodes) {
            // A status in kickOffCodes notifies the client with the request's full path but does
            // not return, so the body is still decoded below.
            client.kickOff(response.request.url.fullPath)
        } else if (this in 200..299) {
            // 正常响应，继续处理
        } else if (this in 400..499) {
            val errorBody = response.bodyAsText()
            println("请求错误:$this $errorBody")
            return ApiResponse(
                serverErrorStatus,
                null,
                serverErrorStatus + 1,
                "ClientError"
            )
        } else if (this == 500) {
            return ApiResponse(
                serverErrorStatus,
                null,
                serverErrorStatus + 1,
                "ServerError"
            )
        } else {
            return ApiResponse(
                serverErrorStatus,
                null,
                serverErrorStatus + 1,
                "UnknownError"
            )
        }
    }
    val apiResp: ApiResponse<TencentMeetingToken> = try {

        val apiResponse =
            response.body<ApiResponse<TencentMeetingToken>>()
        if (apiResponse.code in kickOffCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        apiResponse.also {
            // The decoded response gets serverErrorStatus as its successStatusCode, the same value
            // that failure responses carry in first position.
            it.successStatusCode = serverErrorStatus
        }
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            val errMsg = e.message ?: ""
            val sqlState: String? = extractSqlState(errMsg)
            if (sqlState != null) {
                // 数据库查询错误：从响应体中截取 {"code" 开头的部分重新解析
                val responseBodyStr = response.bodyAsText()
                // For a body such as 'SQL error {"code":5,"data":null}', the split leaves
                // ':5,"data":null}' and the prefix restores a parseable object; if the key is
                // absent, getOrNull gives null and the retry is skipped.
                val dataSplit = responseBodyStr.split("""{"code"""", limit = 2).getOrNull(1)
                if (dataSplit != null) {
                    try {
                        return json.decodeFromString<ApiResponse<TencentMeetingToken>>(
                            """{"code"$dataSplit"""
                        ).also {
                            if (it.code in kickOffCodes) {
                                client.kickOff(response.request.url.fullPath)
                            }
                            it.successStatusCode = serverErrorStatus
                        }
                    } catch (e: Exception) {
                        // 继续处理
                        println("Json format error:${e.message}")
                    }
                }
            }
            // With no caller parser, the message names the SQL state when one was found and
            // otherwise uses the exception text.
            if (responseParser == null) {
                val msg = if (sqlState != null) {
                    "数据库查询错误:${sqlState}"
                } else {
                    e.message ?: ""
                }
                return ApiResponse(
                    serverErrorStatus,
                    null,
                    serverErrorStatus + 1,
                    "Json format error:$msg"
                )
            }
            val responseBodyStr = response.bodyAsText()
            // The parser returns an accept flag and a message; when accepted, the whole body is
            // decoded as a bare TencentMeetingToken, and an exception thrown there leaves this
            // function.
            responseParser(json, responseBodyStr).let {
                return ApiResponse(
                    serverErrorStatus,
                    if (it.first) json.decodeFromString<TencentMeetingToken>(responseBodyStr) else null,
                    if (it.first) serverErrorStatus else serverErrorStatus + 1,
                    if (it.second is String) it.second as String else e.message ?: ""
                )
            }
        }
        // Any decoding exception other than JsonConvertException lands here and becomes a
        // ServerError result carrying its message.
        e.printStackTrace()
        ApiResponse(
            serverErrorStatus,
            null,
            serverErrorStatus + 1,
            "ServerError:${e.message}"
        )
    }
    return apiResp
}
