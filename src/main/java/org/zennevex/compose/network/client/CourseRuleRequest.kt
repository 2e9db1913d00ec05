/*
 * Fetches one course rule with a GET through the UoocClient's HTTP client and turns every outcome
 * into an ApiResponse. Control runs through early exits for skip and no network, then a check of
 * the HTTP status, then body decoding. Conversion errors that carry an SQL state get a fallback
 * chain. Failure responses repeat errorCode and put errorCode + 1 in the third slot, while decoded
 * bodies get successStatusCode set to errorCode.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.json.Json

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CourseRule
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun requestCourseRule(
    skip: Boolean,
    errorCode: Int,
    client: BaseClient,
    successCodes: IntArray,
    parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    courseId: Int
): ApiResponse<CourseRule> {
    // A skipped request makes no network call and returns the failure shape with an empty message.
    if (skip) return ApiResponse(errorCode, null, errorCode + 1, "")

    if (client.isNetworkConnected() == false) {
        return ApiResponse(errorCode, null, errorCode + 1, "当前无网络连接")
    }

    // Only IOException is caught here, so any other exception from execute propagates to the
    // caller.
    val response: HttpResponse = try {
        val httpClient = uoocClient.httpClient
        val buildUrl: (URLBuilder.(URLBuilder) -> Unit) = {
            CourseRuleUrlBuilder(uoocClient, courseId).buildCourseRuleUrl(this, it)
        }
        val httpStatement = HttpStatement(
            HttpRequestBuilder().apply {
                // Ktor passes the request's URL builder as both receiver and argument, so
                // CourseRuleUrlBuilder edits that builder directly.
                url(buildUrl)
                method = HttpMethod.Get
            }, httpClient
        )

        httpStatement.execute()
    } catch (e: IOException) {
        val packError = client.handlePlatformError(e)
        val errorMsg = packError ?: e.message
        e.printStackTrace()
        return ApiResponse(errorCode, null, errorCode + 1, "ServiceUnavailable: $errorMsg")
    }

    val statusCode = response.status.value
    when {

        // Any status in successCodes, even outside 2xx, calls kickOff and falls through to
        // decoding. Other 2xx codes fall through without kickOff; for example, an unlisted 204
        // goes straight to decoding.
        statusCode in successCodes -> client.kickOff(response.request.url.fullPath)
        statusCode in 200..299 -> {}
        statusCode in 400..499 -> {
            val statusCode = response.status.value
            val body = response.bodyAsText()
            println("请求错误:$statusCode $body")
            return ApiResponse(errorCode, null, errorCode + 1, "ClientError")
        }
        // Only exactly 500 counts as ServerError, so 502 or 503 become UnknownError, as do 1xx and
        // 3xx codes not in successCodes.
        statusCode == 500 -> {
            return ApiResponse(errorCode, null, errorCode + 1, "ServerError")
        }
        else -> {
            return ApiResponse(errorCode, null, errorCode + 1, "UnknownError")
        }
    }
    try {
        val body: ApiResponse<CourseRule> =
            response.call.body<ApiResponse<CourseRule>>()

        // kickOff can run twice for one call: once for the HTTP status and again here when the
        // body's code is also listed.
        if (body.code in successCodes) {
            client.kickOff(response.request.url.fullPath)
        }

        body.successStatusCode = errorCode
        return body
    } catch (e: Exception) {
        if (e is JsonConvertException) {

            val errorMessage = e.message ?: ""
            val sqlState = errorMessage.extractSqlState()

            if (sqlState != null) {

                // Retry decoding from the JSON object that follows the error text
                val body = response.bodyAsText()
                // For example, text such as error{"code":0,...} splits at the first {"code" into
                // two parts. The second part gets the marker back and is decoded alone. Without
                // the marker, getOrNull(1) is null and the retry is skipped.
                body.split("{\"code\"", limit = 2).getOrNull(1).let {
                    if (it != null) {
                        try {
                            val incomplete = "{\"code\"" + it

                            val body1: ApiResponse<CourseRule> =
                                json.decodeFromString<ApiResponse<CourseRule>>(incomplete)

                            if (body1.code in successCodes) {
                                client.kickOff(response.request.url.fullPath)
                            }

                            body1.successStatusCode = errorCode
                            return body1
                        } catch (e: Exception) {
                            println("Json format error:" + e.message)
                        }
                    }
                }

            }

            // Without a parser, the message prefers the SQL state, then the exception message.
            if (parser == null) {
                val errorMsg = sqlState?.let {
                    "数据库查询错误:$sqlState"
                } ?: e.message ?: ""
                return ApiResponse(errorCode, null, errorCode + 1, "Json format error:" + errorMsg)
            } else {
                val body = response.bodyAsText()
                // The parser judges validity from the raw text. When valid, the whole body is
                // decoded as a bare CourseRule, and a String second value becomes the message.
                val (valid, data) = parser.invoke(json, body)
                return ApiResponse(
                    errorCode,
                    if (valid) json.decodeFromString<CourseRule>(body) else null,
                    if (valid) errorCode else errorCode + 1,
                    (data as? String) ?: e.message ?: ""
                )
            }
        } else {
            e.printStackTrace()
            return ApiResponse(errorCode, null, errorCode + 1, "ServerError:" + e.message)
        }
    }

}
