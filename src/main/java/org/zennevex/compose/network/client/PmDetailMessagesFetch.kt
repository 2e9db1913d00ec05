/*
 * Fetches one page of a private-message dialog with an HTTP GET and reports network, HTTP-status
 * and most parse failures as ApiResponse values instead of throwing. skipNetwork or no connection
 * ends the call early, and PmDetailUrlConfigurer builds the URL. Codes in kickOutHttpCode call
 * baseClient.kickOff, whether they arrive as the HTTP status or as the decoded body's code. When
 * JSON conversion fails, the code tries to recover the payload from the raw text, then falls back
 * to the caller's errorParser.
 */
package org.zennevex.compose.network.client

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.typeInfo

import java.io.IOException

import kotlinx.serialization.json.Json

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.PrivateMsgDetailList
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun fetchPmDetailMessages(
    skipNetwork: Boolean,
    errorSuccess: Int,
    baseClient: BaseClient,
    kickOutHttpCode: IntArray,
    errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    dialogId: String,
    page: Int,
    pageSize: Int
): ApiResponse<PrivateMsgDetailList> {
    // No request is made here: the status errorSuccess + 1 differs from the success value
    // errorSuccess, so callers see a failure with an empty message.
    if (skipNetwork) {
        return ApiResponse(errorSuccess, null, errorSuccess + 1, "")
    }
    val isNetworkConnected = baseClient.isNetworkConnected()
    if (isNetworkConnected) {
        // Only an IOException from building or executing the request is caught; it becomes a
        // ServiceUnavailable response, using handlePlatformError's message when it returns one.
        val response: HttpResponse = try {
            val client = uoocClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url(PmDetailUrlConfigurer(uoocClient, dialogId, page, pageSize))
            builder.method = HttpMethod.Get
            HttpStatement(builder, client).execute()
        } catch (e: IOException) {
            val errMsg = baseClient.handlePlatformError(e)
            val message = errMsg ?: e.message
            e.printStackTrace()
            return ApiResponse(errorSuccess, null, errorSuccess + 1, "ServiceUnavailable: $message")
        }
        val httpStatusCode = response.status.value
        // A kick-out status calls kickOff without returning, so the body still goes through the
        // decoding below even when the status is not 2xx.
        if (httpStatusCode in kickOutHttpCode) {
            baseClient.kickOff(response.request.url.fullPath)
        } else if (httpStatusCode !in 200..299) {
            // Other non-2xx statuses map to fixed messages: 4xx gives ClientError after the body
            // is printed, exactly 500 gives ServerError, and anything else, such as 502 or 302,
            // gives UnknownError.
            if (httpStatusCode in 400..499) {
                val text = response.bodyAsText()
                println("请求错误:$httpStatusCode $text")
                return ApiResponse(errorSuccess, null, errorSuccess + 1, "ClientError")
            } else if (httpStatusCode == 500) {
                return ApiResponse(errorSuccess, null, errorSuccess + 1, "ServerError")
            } else {
                return ApiResponse(errorSuccess, null, errorSuccess + 1, "UnknownError")
            }
        }
        try {
            val type = typeInfo<ApiResponse<PrivateMsgDetailList>>()
            val getData = response.call.bodyNullable(type) as ApiResponse<PrivateMsgDetailList>
            // A decoded body whose own code is a kick-out code triggers kickOff, yet the data is
            // still returned to the caller.
            if (getData.code in kickOutHttpCode) {
                baseClient.kickOff(response.request.url.fullPath)
            }
            getData.successStatusCode = errorSuccess
            return getData
        } catch (e: Exception) {
            // Failures other than JsonConvertException end here as ServerError; only JSON
            // conversion errors go on to the recovery steps.
            if (e !is JsonConvertException) {
                e.printStackTrace()
                return ApiResponse(errorSuccess, null, errorSuccess + 1, "ServerError:${e.message}")
            }
            var message = e.message ?: ""
            // 如果Json解析异常为由于后端未解决的异常导致，那么将尝试手动解析出有用的部分, 同时pass掉错误的部分
            val sqlState = extractSqlState(message)
            if (sqlState != null) {
                val jsonResponse = response.bodyAsText()
                // Keeps the text after the first {"code" and puts that prefix back, dropping
                // anything printed ahead of the JSON. For example, "Warning x{"code":0,...}"
                // becomes "{"code":0,...}". If that still fails to decode, the error is printed
                // and control falls through to the errorParser path.
                jsonResponse.split("""{"code"""", limit = 2).getOrNull(1)?.let {
                    try {
                        val retData = json.decodeFromString<ApiResponse<PrivateMsgDetailList>>(
                            """{"code"$it"""
                        )
                        if (retData.code in kickOutHttpCode) {
                            baseClient.kickOff(response.request.url.fullPath)
                        }
                        retData.successStatusCode = errorSuccess
                        return retData
                    } catch (e: Exception) {
                        println("Json format error:${e.message}")
                    }
                }
            }
            // Without an error parser, report the parse failure directly
            if (errorParser == null) {
                // When a SQL state was found, the message names it in place of the raw parse
                // error.
                message = if (sqlState == null) (e.message ?: "") else "数据库查询错误:${sqlState}"
                return ApiResponse(
                    errorSuccess,
                    null,
                    errorSuccess + 1,
                    "Json format error:${message}"
                )
            }
            val jsonResponse = response.bodyAsText()
            val getData = errorParser(json, jsonResponse)
            // The Boolean from errorParser sets the status. With errorSuccess 0, true gives status
            // 0 and false gives 1. Its second value becomes the message only when it is a String.
            val status = getData.first.let { if (it) errorSuccess else errorSuccess + 1 }
            val msg = getData.second as? String ?: (e.message ?: "")
            // On success the whole body is decoded directly as PrivateMsgDetailList, not as a
            // wrapped ApiResponse.
            val result =
                if (getData.first) json.decodeFromString<PrivateMsgDetailList>(jsonResponse) else null
            return ApiResponse(errorSuccess, result, status, msg)
        }
    } else {
        return ApiResponse(errorSuccess, null, errorSuccess + 1, "当前无网络连接")
    }
}
