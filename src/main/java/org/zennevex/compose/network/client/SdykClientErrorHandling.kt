/*
 * Runs an HTTP request and turns most outcomes into a result of type P, so callers get an error
 * result for offline state, I/O failures, non-success statuses and bodies that fail to parse.
 * Control passes from pre-checks (the skip flag and connectivity) to the request, then to a status
 * switch, and then to body decoding. Decoding has two fallbacks: recovering JSON that starts at a
 * "code" key, and handing the raw body to errorParser. Failure results are built with failureCode
 * + 1 and a short message. The client's kickOff receives the request path whenever the HTTP status
 * or the decoded code is in kickOffCodes.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.network.helper.handlePlatformError

/**
 * The unchecked casts assume that an ApiResponse can stand in for P; every result built here
 * passes failureCode first, and failures pass failureCode + 1 third, so failureCode 0 gives 0 and
 * 1.
 */
@Suppress("UNCHECKED_CAST")
suspend inline fun <reified T, reified P : BaseApiResponse<*, *>> handleApiErrorsDefault(
    skipRequest: Boolean,
    failureCode: Int,
    client: BaseClient,
    request: suspend () -> HttpResponse,
    kickOffCodes: IntArray,
    noinline errorParser: ((json: Json, rawBodyString: String) -> Pair<Boolean, Any?>)?,
): P {
    return if (skipRequest) {
        // A skipped request returns an empty-message failure without touching the network.
        ApiResponse<Any?>(failureCode, null, failureCode + 1, "") as P
    } else if (!client.isNetworkConnected()) {
        // 没有网络连接
        ApiResponse<Any?>(failureCode, null, failureCode + 1, "当前无网络连接") as P
    } else {
        val response = try {
            // Only IOException is caught here; any other exception from request reaches the
            // caller.
            request()
        } catch (e: IOException) {
            // When handlePlatformError gives null, the exception's own message is used in the text
            // below.
            val msg = client.handlePlatformError(e)

            e.printStackTrace()
            return ApiResponse<Any?>(
                failureCode,
                null,
                failureCode + 1,
                "ServiceUnavailable: ${msg ?: e.message}"
            ) as P
        }
        when (val statusCode = response.status.value) {
            // 踢下线后仍按正常响应解析
            in kickOffCodes -> {
                // A kick-off status does not stop processing; the body is still decoded, and
                // kickOff may be called again if the decoded code is also in kickOffCodes.
                client.kickOff(response.request.url.fullPath)
            }

            in 200..299 -> Unit

            in 400..499 -> {
                val bodyText = response.bodyAsText()
                // The 4xx body is only printed; the returned message is just "ClientError".
                println("请求错误:$statusCode $bodyText")
                return ApiResponse<Any?>(failureCode, null, failureCode + 1, "ClientError") as P
            }

            // kickOffCodes is checked first, so a kick-off code inside 400..499 is still parsed;
            // only exactly 500 is ServerError, and 3xx, 501 and others become UnknownError.
            500 -> {
                return ApiResponse<Any?>(failureCode, null, failureCode + 1, "ServerError") as P
            }

            else -> return ApiResponse<Any?>(failureCode, null, failureCode + 1, "UnknownError") as P
        }
        try {
            val apiResponse: P = response.body()
            if (apiResponse.code in kickOffCodes) {
                client.kickOff(response.request.url.fullPath)
            }
            // successStatusCode is set to failureCode on every decoded body.
            apiResponse.successStatusCode = failureCode
            apiResponse
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an error
            // result.
            if (e is CancellationException) throw e
            if (e is JsonConvertException) {
                // Recovery is tried only when the conversion error's message yields a SQL state.
                val sqlState = extractSqlState(e.message.orEmpty())
                if (sqlState != null) {
                    // 使用可空链式解包
                    val content = response.bodyAsText()
                        .split("{\"code\"", limit = 2)
                        .getOrNull(1)

                    // Splitting at the first {"code" with limit 2 drops any leading text, e.g.
                    // x{"code":1} gives :1}, and the prefix is restored before decoding.
                    if (content != null) {
                        try {
                            val apiResponse: P =
                                json.decodeFromString("{\"code\"$content")
                            if (apiResponse.code in kickOffCodes) {
                                client.kickOff(response.request.url.fullPath)
                            }

                            apiResponse.successStatusCode = failureCode
                            return apiResponse
                        } catch (e: Exception) {
                            // A failed recovery falls through to errorParser or the generic JSON
                            // error.
                            println("Json format error:${e.message}")
                        }
                    }
                }

                // 由 errorParser 解析原始响应体
                if (errorParser != null) {
                    val originBodyString = response.bodyAsText()
                    val (isSuccessBody, msg) = errorParser(
                        json,
                        originBodyString
                    )
                    // When errorParser reports a success body, the raw body is decoded as T with
                    // status failureCode; otherwise data is null with failureCode + 1; a message
                    // that is not a String falls back to the exception message.
                    return ApiResponse(
                        failureCode,
                        if (isSuccessBody) {
                            json.decodeFromString<T>(originBodyString)
                        } else {
                            null
                        },
                        failureCode + if (isSuccessBody) {
                            0
                        } else {
                            1
                        },
                        msg as? String ?: e.message ?: ""
                    ) as P
                }

                // Without errorParser, a found SQL state replaces the exception message in the
                // text.
                return ApiResponse<Any?>(
                    failureCode,
                    null,
                    failureCode + 1,
                    "Json format error:${sqlState?.let { "数据库查询错误:$sqlState" } ?: e.message.orEmpty()}"
                ) as P
            } else {
                // Other exceptions are printed and returned as ServerError with their message.
                e.printStackTrace()
            }

            return ApiResponse<Any?>(
                failureCode,
                null,
                failureCode + 1,
                "ServerError:${e.message}"
            ) as P
        }
    }
}
