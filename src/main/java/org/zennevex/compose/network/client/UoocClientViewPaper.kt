/*
 * Fetches one test paper by course id and test id from the "exam/view" endpoint and turns every
 * outcome into an ApiResponse instead of throwing. Control runs through a skip or offline check,
 * the request, a mapping of HTTP status, and a typed body decode. If JSON conversion fails, it
 * tries in turn a salvage decode when an SQL state is found, then the optional custom parser, then
 * a generic error. Failures are marked by code = successStatusCode + 1. kickOff runs whenever the
 * HTTP status or the decoded code is in kickOffCodes.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.TestPaper
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun viewPaperWithErrorHandling(
    skipRequest: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    customParser: ((Json, String) -> Pair<Boolean, Any?>)?, uoocClient: UoocClient, coureId: Int, testId: Int
): ApiResponse<TestPaper> {
    if (skipRequest) {
        // With skipRequest set, no request is made and the caller gets the failure code with an
        // empty message.
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
    }
    if (!client.isNetworkConnected()) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "当前无网络连接")
    }
    val response: HttpResponse = try {
        val httpClient = uoocClient.httpClient
        val paper = httpClient.prepareGet {
            url {
                uoocClient.environment.segment(this) { "exam/view" }
                parameters.append("cid", coureId.toString())
                parameters.append("tid", testId.toString())
            }
        }
        paper.execute()
    } catch (e: IOException) {
        // The platform-specific message from handlePlatformError is used when it is non-null;
        // otherwise the exception's own message is used.
        val message = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode, null, successStatusCode + 1, "ServiceUnavailable: $message"
        )
    }
    val status = response.status
    val code = status.value

    // A kick-off status only notifies the client and does not return, so decoding of the body
    // still goes ahead even for a non-2xx code.
    if (code in kickOffCodes) {
        client.kickOff(response.request.url.fullPath)
    } else if (code !in 200..299) when (code) {
        in 400..499 -> {
            // The 4xx body is read only for logging; for example, 404 returns "ClientError".
            val text = response.bodyAsText()
            println("请求错误:$code $text")
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
        }

        // Only exactly 500 maps to ServerError; 503 or any 3xx code falls to UnknownError.
        500 -> return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
        else -> return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
    }
    try {
        val apiResponse: ApiResponse<TestPaper> = response.body()
        if (apiResponse.code in kickOffCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        // The caller's success code is stamped onto the decoded response so that its code can be
        // compared against it.
        apiResponse.successStatusCode = successStatusCode
        return apiResponse
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            var message = e.message ?: ""
            val sqlState = extractSqlState(message)
            if (sqlState != null) {
                // The raw body may carry the API payload after other text; decode from its first "code" key
                val embedded = response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
                if (embedded != null) {
                    try {
                        // The split drops the matched prefix, so it is put back before decoding;
                        // if decoding fails, the error is only logged and handling falls through
                        // to the paths below.
                        val salvaged = json.decodeFromString<ApiResponse<TestPaper>>("{\"code\"" + embedded)
                        if (salvaged.code in kickOffCodes) {
                            client.kickOff(response.request.url.fullPath)
                        }
                        salvaged.successStatusCode = successStatusCode
                        return salvaged
                    } catch (decodeError: Exception) {
                        println("Json format error:" + decodeError.message)
                    }
                }
            }
            customParser?.let { parser ->
                val rawData = response.bodyAsText()
                val triple = parser(json, rawData)
                val more = triple.first
                val data = triple.second
                // With successStatusCode 200, more=true gives code 200 and the whole raw body
                // decoded as TestPaper; more=false gives 201 and null data. The message is the
                // parser's second value when that is a String, else the exception message.
                val myCode = successStatusCode + if (more) 0 else 1
                val data2 = (data as? String)
                if (data2 == null) {
                    val tmp = e.message
                    if (tmp != null) message = tmp
                } else message = data2
                return ApiResponse(
                    successStatusCode, if (more) json.decodeFromString<TestPaper>(rawData) else null, myCode, message
                )
            }
            // The message becomes "数据库查询错误:<state>" when an SQL state was found, else the
            // exception message, else an empty string.
            message = (sqlState?.let { "数据库查询错误:$it" }
                ?: e.message)?.let {
                message = it
                message
            } ?: ""
            return ApiResponse(
                successStatusCode, null, successStatusCode + 1, "Json format error:$message"
            )
        }
        // Any exception other than a JSON conversion failure ends up here with a "ServerError:"
        // prefix.
        e.printStackTrace()
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError:" + e.message)
    }
}
