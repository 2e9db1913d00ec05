/*
 * Fetches one page of a discussion thread's details over HTTP and reports every outcome as an
 * ApiResponse instead of throwing. execute sends a GET with cid, tid, descending order, page and
 * pagesize, then turns IO failures and non-2xx statuses into error responses. client.kickOff is
 * called when the HTTP status or the decoded body code is in kickOffCodes. If decoding fails, it
 * tries to reparse from the first {"code" in the body when a SQL state is found, then the optional
 * fallbackParser. Error responses pass defaultCode + 1 as the third argument.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException

class ThreadsDetailsRequest internal constructor(
    private val retry: Boolean,
    private val defaultCode: Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val fallbackParser: ((Json, responseText: String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val cid: Int,
    private val tid: Int,
    private val page: Int,
    private val pageSize: Int,
) {
    suspend fun execute(): ApiResponse<ThreadsDetail> {
        // When retry is set, no request is sent and an error-shaped response with an empty message
        // comes back at once.
        if (this.retry) return ApiResponse(defaultCode, null, defaultCode + 1, "")
        if (!client.isNetworkConnected()) return ApiResponse(this.defaultCode, null, this.defaultCode + 1, "当前无网络连接")
        val response: HttpResponse = try {
            uoocClient.httpClient.prepareGet {
                url {
                    uoocClient.environment.segment(this){
                        "home/threads/details"
                    }
                    parameters.append("cid", this@ThreadsDetailsRequest.cid.toString())
                    parameters.append("tid", tid.toString())
                    parameters.append("order", "DESC")
                    parameters.append("page", this@ThreadsDetailsRequest.page.toString())
                    parameters.append("pagesize", this@ThreadsDetailsRequest.pageSize.toString())
                }
            }.execute()
        } catch (e: IOException) {
            // The platform handler's text, if any, takes priority over the exception message in
            // the returned error.
            val result = handlePlatformError(this.client, e)
            e.printStackTrace()
            return ApiResponse(this.defaultCode, null, this.defaultCode + 1, "ServiceUnavailable: ${result ?: e.message}")
        }
        // kickOffCodes is checked first, so a matching status calls kickOff and then falls through
        // to body decoding like a 2xx. Only 500 maps to ServerError; 3xx and 501–599 reach
        // UnknownError.
        when (response.status.value) {
            in kickOffCodes -> client.kickOff(response.request.url.fullPath)
            in 200..299 -> {
                /*no-op*/
            }
            in 400..499 -> {
                val text = response.bodyAsText()
                println("请求错误:${response.status.value} $text")
                return ApiResponse(this.defaultCode, null, this.defaultCode + 1, "ClientError")
            }
            500 -> {
                return ApiResponse(this.defaultCode, null, this.defaultCode + 1, "ServerError")
            }
            else -> {
                return ApiResponse(this.defaultCode, null, this.defaultCode + 1, "UnknownError")
            }
        }

        try {
            return response.body<ApiResponse<ThreadsDetail>>().apply {
                // A decoded code in kickOffCodes still returns the decoded response after kickOff
                // runs.
                if (code in kickOffCodes) client.kickOff(response.request.url.fullPath)
                successStatusCode = this@ThreadsDetailsRequest.defaultCode
            }
        } catch (e: Exception) {
            if (e !is JsonConvertException) {
                e.printStackTrace()
                return ApiResponse(this.defaultCode, null, this.defaultCode + 1, "ServerError:${e.message}")
            } else {
                val message = e.message ?: ""
                val sqlState = extractSqlState(message)
                sqlState?.let {
                    val text = response.bodyAsText()
                    // With limit 2, everything after the first {"code" is kept and the prefix is
                    // added back below. For example, "SQLSTATE[...] notice{"code":0,...}" becomes
                    // "{"code":0,...}", dropping the leading junk.
                    text.split("{\"code\"", limit = 2).getOrNull(1)?.let {
                        try {
                            return json.decodeFromString<ApiResponse<ThreadsDetail>>("{\"code\"$it").apply {
                                if (code in kickOffCodes) client.kickOff(response.request.url.fullPath)
                                successStatusCode = this@ThreadsDetailsRequest.defaultCode
                            }
                        } catch (e2: Exception) {
                            // A failed reparse is only logged, and control continues to the
                            // fallback branch.
                            println("Json format error:${e2.message}")
                        }
                    }
                }
                if (this.fallbackParser == null) {
                    // The message shows the SQL state under a database-query label when one was
                    // extracted, otherwise the exception text.
                    return ApiResponse(this.defaultCode, null, this.defaultCode + 1, "Json format error:${sqlState?.let { "数据库查询错误:$it" } ?: e.message ?: ""}")
                } else {
                    val text = response.bodyAsText()
                    val (isSuccess, msg) = this.fallbackParser.invoke(json, text)
                    // The payload is decoded from the full body text only when the parser reports
                    // success. msg is used only if it is a String. The third argument is
                    // defaultCode on success and defaultCode + 1 otherwise.
                    return ApiResponse(this.defaultCode, isSuccess.takeIf { it }
                        ?.let { json.decodeFromString<ThreadsDetail>(text) }, this.defaultCode + if (isSuccess) 0 else 1, msg as? String
                        ?: e.message.orEmpty(),
                    )
                }
            }
        }
    }
}
