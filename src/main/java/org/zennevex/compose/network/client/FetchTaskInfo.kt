/*
 * Fetches the test info for task tid and turns every outcome into an ApiResponse<TestInfo>,
 * returning early instead of throwing for offline, I/O, HTTP status and decoding failures. A GET
 * built by TaskInfoUrlBuilder is executed on uoocClient's HTTP client. The status is then
 * classified, and the body is decoded with the caller's successStatusCode copied onto it. When
 * JSON conversion fails, the code tries to recover an embedded response or hands the raw text to
 * runnable. Failure paths pass successStatusCode + 1 as the third argument.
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
import io.ktor.util.reflect.TypeInfo

import java.io.IOException

import kotlin.reflect.typeOf

import kotlinx.serialization.json.Json

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.TestInfo
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun fetchTaskInfo(
    noNetwork: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    kickOffCode: IntArray,
    runnable: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    tid: Int
): ApiResponse<TestInfo> {
    // noNetwork returns before the connectivity check or any request, with an empty message.
    if (noNetwork) {
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            ""
        )
    }
    if (!client.isNetworkConnected()) {
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "当前无网络连接"
        )
    }
    val httpResponse: HttpResponse
    try {
        val request = HttpRequestBuilder()
        // TaskInfoUrlBuilder supplies the exam/taskInfo path and the tid query parameter.
        request.url(TaskInfoUrlBuilder(uoocClient, tid))
        request.method = HttpMethod.Get
        httpResponse = HttpStatement(request, uoocClient.httpClient).execute()
    } catch (e: IOException) {
        // A message from handlePlatformError is used when it returns one; otherwise the
        // exception's own message is used.
        val message = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "ServiceUnavailable: $message",
        )
    }
    val responseStatusCode = httpResponse.status.value
    // kickOffCode is tested first, so a listed 4xx code takes the kickOff branch. That branch does
    // not return, so the body is still decoded as in the 2xx case.
    when (responseStatusCode) {
        in kickOffCode -> {
            client.kickOff(
                httpResponse.request.url.fullPath
            )
        }

        in 200..299 -> {}
        in 400..499 -> {
            val responseText = httpResponse.bodyAsText()
            println("请求错误:$responseStatusCode $responseText")
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ClientError"
            )
        }

        // Only exactly 500 counts as ServerError; 503, 1xx or 3xx all reach UnknownError.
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
    val info = (try {
        // a null body fails the cast and is reported like any other error
        val body = httpResponse.call.bodyNullable(
            TypeInfo(ApiResponse::class, typeOf<ApiResponse<TestInfo>>())
        ) as ApiResponse<TestInfo>
        with(body) {
            // A kick-off code can also arrive inside a successfully decoded body, so it is checked
            // again here.
            if (code in kickOffCode) {
                client.kickOff(
                    httpResponse.request.url.fullPath
                )
            }
            // The decoded response carries the caller's successStatusCode rather than whatever the
            // body held.
            this.successStatusCode = successStatusCode
        }
        body
    } catch (e: Exception) {
        when (e) {
            is JsonConvertException -> {
                val message = e.message ?: ""
                val extractSqlState = extractSqlState(message)
                // Recovery is attempted only when extractSqlState finds a state in the conversion
                // error's message.
                if (extractSqlState != null) {
                    // try to recover the API response embedded in the raw body
                    val re = httpResponse.bodyAsText()
                    // The text after the first {"code" is re-prefixed with it. For example, "SQL
                    // warn...{"code":0,"data":{}}" yields {"code":0,"data":{}} for decoding.
                    re.split("""{"code"""", limit = 2).getOrNull(1)?.let {
                        try {
                            val ae =
                                json.decodeFromString<ApiResponse<TestInfo>>("""{"code"$it""")
                                    .apply {
                                        if (code in kickOffCode) {
                                            client.kickOff(
                                                httpResponse.request.url.fullPath
                                            )
                                        }
                                        this.successStatusCode = successStatusCode
                                    }
                            // A recovered response returns straight from the function, so runnable
                            // is not consulted.
                            return ae
                        } catch (e: Exception) {
                            // A failed recovery only logs, then falls through to runnable or the
                            // format-error result.
                            println("Json format error:${e.message}")
                        }
                    }
                }
                // runnable receives the shared json instance and the raw body. Its Boolean decides
                // whether TestInfo is decoded from that same text and which code is reported.
                runnable?.let {
                    val re = httpResponse.bodyAsText()
                    val runResult = it.invoke(json, re)
                    val success = runResult.first
                    val resultData = runResult.second
                    return ApiResponse(
                        successStatusCode,
                        if (success) json.decodeFromString<TestInfo>(re) else null,
                        if (success) successStatusCode else successStatusCode + 1,
                        (resultData as? String ?: e.message ?: "")
                    )
                }
                // An SQL state, when found, replaces the converter's message in the reported
                // error.
                val errorMessage = if (extractSqlState != null) "数据库查询错误:$extractSqlState" else message
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "Json format error:$errorMessage"
                )
            }

            else -> {
                // Non-conversion failures during decoding are reported as ServerError with the
                // exception message.
                e.printStackTrace()
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "ServerError:${e.message}"
                )
            }
        }
    })
    return info
}
