/*
 * Performs a GET to the checkUserPwd endpoint and turns every outcome into an ApiResponse<Boolean>
 * instead of throwing. It returns early when skipping or offline, and maps IO failures and non-2xx
 * statuses to fixed messages. It calls client.kickOff when the HTTP status or a decoded code is in
 * errorCodes. Body decoding falls back in order: typed decode, then a re-decode from the first
 * {"code" when a SQLSTATE is found, then the optional parser, then an error message.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/* Runs the user/checkUserPwd request with the default API error handling. */
class CheckUserPwdHandleApiErrorsImpDefault(
    private val skipRequest: Boolean,
    private val successStatusCode: Int,
    private val client: BaseClient,
    private val errorCodes: IntArray,
    private val parser: ((json: Json, jsonString: String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val phone: String
) {

    suspend fun execute(): ApiResponse<Boolean> {
        // 如果是跳过请求，直接返回
        if (skipRequest) return ApiResponse(successStatusCode, null, successStatusCode + 1, "")

        // 无网络连接 快速失败
        if (!client.isNetworkConnected()) {
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "当前无网络连接")
        }
        // 安全地执行HTTP请求
        val response = try {
            val httpClient = uoocClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url(
                CheckUserPwdUrlFunction(
                    uoocClient, phone
                )
            )
            builder.method = HttpMethod.Get
            HttpStatement(builder, httpClient).execute()
        } catch (e: IOException) {
            // Prefers the message from handlePlatformError and falls back to the exception's own
            // message when that returns null.
            val msg = handlePlatformError(client, e) ?: e.message
            e.printStackTrace()
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServiceUnavailable: $msg")
        }

        // 处理HTTP状态码错误
        when (response.status.value) {
            in errorCodes -> {
                // A status in errorCodes only kicks the user off and does not return. Because when
                // takes the first match, even a non-2xx status listed here skips the branch below
                // and goes on to body parsing.
                client.kickOff(response.request.url.fullPath)
            }

            !in 200..299 -> {
                return when (response.status.value) {
                    in 400..499 -> {
                        println("请求错误:${response.status.value} ${response.bodyAsText()}")
                        ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
                    }
                    500 -> {
                        ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
                    }
                    else -> {
                        ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
                    }
                }
            }
        }

        // 尝试正常解析响应
        val exception = try {
            val result = response.body<ApiResponse<Boolean>>()
            if (result.code in errorCodes) {
                client.kickOff(response.request.url.fullPath)
            }
            // The decoded response is returned, but its successStatusCode is overwritten with this
            // handler's value.
            return result.apply { this.successStatusCode = this@CheckUserPwdHandleApiErrorsImpDefault.successStatusCode }
        } catch (e: Exception) {
            // Only a JSON conversion failure is kept for the fallbacks below; any other exception
            // returns a ServerError response at once.
            if (e !is JsonConvertException) {
                e.printStackTrace()
                return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError:" + e.message)
            }
            e
        }

        // JSON解析失败时提取SQLSTATE错误码
        val errorCode = (exception.message ?: "").extractSqlState()

        // 检查是否是数据库错误
        if (errorCode != null) {
            // 尝试从响应文本中直接解析JSON
            response.bodyAsText().split("""{"code"""", limit = 2).getOrNull(1)?.let {
                try {
                    // The body is split at the first {"code" and that prefix is put back, so any
                    // text before the JSON object is dropped. For example, 'noise{"code":1}'
                    // decodes as '{"code":1}'. A failure here only logs and falls through to the
                    // parser.
                    val parsed = json.decodeFromString<ApiResponse<Boolean>>("""{"code"$it""")
                    // 错误码在预设范围内就踢下线
                    if (parsed.code in errorCodes) {
                        client.kickOff(response.request.url.fullPath)
                    }
                    parsed.successStatusCode = successStatusCode
                    return parsed
                } catch (e: Exception) {
                    println("""Json format error:${e.message}""")
                }
            }
        }

        if (parser != null) {
            val rawText = response.bodyAsText()
            // The custom parser decides success from the raw text. On success, the whole text is
            // decoded as a Boolean and the code equals successStatusCode. Otherwise the code is
            // successStatusCode + 1, and a non-String message falls back to the exception's
            // message.
            val (success, parsedMessage) = parser.invoke(
                json,
                rawText
            )
            return ApiResponse(
                successStatusCode,
                if (success) {
                    json.decodeFromString<Boolean>(rawText)
                } else null,
                successStatusCode + if (success) 0 else 1,
                parsedMessage as? String
                    ?: exception.message ?: "",
            )
        } else {
            // Without a parser, the message names the SQLSTATE when one was extracted, and
            // otherwise carries the JSON exception's message.
            if (errorCode != null) {
                // 数据库错误，提供更具体的错误信息
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    """Json format error:数据库查询错误:$errorCode"""
                )
            } else return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                """Json format error:${exception.message ?: ""}"""
            )
        }
    }
}
