/*
 * Fetches one page of the private-message dialog list and turns every outcome into an ApiResponse
 * instead of throwing. Control runs through early exits for skipRequest and lost network, then the
 * GET request and sorting by status code. Body parsing then has two fallbacks: recovering the JSON
 * object that follows database error text, and the caller's parser. Failures carry code
 * successStatusCode + 1 so they never equal the success code. A kick-off status or body code
 * notifies baseClient, and parsing still goes on.
 */
package org.zennevex.compose.network.client

import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.PrivateMessageResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * 私信列表请求及错误处理
 *
 * @param skipRequest 跳过请求，直接返回结果
 * @param successStatusCode 成功状态码
 * @param baseClient 错误处理类
 * @param kickOffCodes session失效状态码
 * @param parser 响应体无法按默认格式解析时使用的自定义解析
 */
internal suspend fun  handlePMListResponse(
    skipRequest: Boolean,
    successStatusCode: Int,
    baseClient: BaseClient,
    kickOffCodes: IntArray,
    parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    client: UoocClient,
    page: Int,
    pageSize: Int,
):
        ApiResponse<PrivateMessageResp> {
    // Skipping returns a failure-coded response with an empty message, so callers never treat it
    // as success.
    if (skipRequest) {
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            ""
        )
    }
    // 检查初始网络状态
    if (!baseClient.isNetworkConnected()) {
        // Checked before the request so an offline device gets a readable message instead of an
        // IOException.
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "当前无网络连接"
        )
    }

    // 首先尝试获取HTTP响应
    var message: String? = null
    val response: HttpResponse = try {
        client.httpClient.request {
            url(PMListQuery(client, page, pageSize))
            method = HttpMethod.Get
        }
    } catch (e: IOException) {
        // Prefer the platform-specific text from handlePlatformError, and fall back to the raw
        // exception message when it returns null.
        message = handlePlatformError(baseClient, e)
        message = message ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "ServiceUnavailable: $message"
        )
    }

    // 处理HTTP错误
    if (response.status.value in kickOffCodes) {
        // A kick-off status only notifies baseClient with the request path and does not return, so
        // the body is still parsed below.
        baseClient.kickOff(response.request.url.fullPath)
    } else if (response.status.value in 200..299) {
        // 继续处理响应体...
    } else when (response.status.value) {
        in 400..499 -> {
            // 请求错误处理
            val errorResponse = response.bodyAsText()
            println("请求错误:${response.status.value} $errorResponse")
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ClientError"
            )
        }

        // Only exactly 500 is labelled ServerError; other 5xx, 1xx and 3xx statuses fall through
        // to UnknownError.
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

    // 尝试解析JSON响应
    try {
        // A body code in kickOffCodes also triggers kickOff. successStatusCode is overwritten with
        // the caller's value so later success checks compare against it.
        val apiResponse = response.call.bodyNullable(typeInfo<ApiResponse<PrivateMessageResp>>()) as ApiResponse<PrivateMessageResp>
        if (apiResponse.code in kickOffCodes) {
            baseClient.kickOff(response.request.url.fullPath)
        }
        apiResponse.successStatusCode = successStatusCode
        return apiResponse
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            val d = e.message ?: ""
            val c = extractSqlState(d)
            if (c != null) {
                // 截取响应体中以 {"code" 开头的 JSON 部分再解析
                val dd = response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
                if (dd != null) {
                    try {
                        val d = "{\"code\"$dd"
                        val apiResponse = json.decodeFromString(ApiResponse.serializer(PrivateMessageResp.serializer()), d)
                        if (apiResponse.code in kickOffCodes) {
                            baseClient.kickOff(response.request.url.fullPath)
                        }
                        apiResponse.successStatusCode = successStatusCode
                        return apiResponse
                    } catch (e: Exception) {
                        println("Json format error:${e.message}")
                    }
                }
            }
            // Without a custom parser, the message names the extracted database state when one was
            // found, and otherwise the conversion error.
            if (parser == null) {
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "Json format error:${
                        if (c != null) {
                            "数据库查询错误:$c"
                        } else {
                            e.message ?: ""
                        }
                    }"
                )
            }
            val r = response.bodyAsText()
            // The parser's first value decides success. False bumps the code to successStatusCode
            // + 1, and true decodes the whole body as PrivateMessageResp. Its second value becomes
            // the message only when it is a String.
            val verdict = parser.invoke(json, r)
            var data: PrivateMessageResp? = null
            var code = successStatusCode
            if (!verdict.first) {
                code++
            } else {
                data = json.decodeFromString(PrivateMessageResp.serializer(), r)
            }

            return ApiResponse(
                successStatusCode,
                data,
                code,
                if (verdict.second is String) verdict.second as String else e.message ?: "",
            )
        }
        // Any exception other than JsonConvertException ends here as a failure-coded ServerError.
        e.printStackTrace()
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "ServerError:${e.message}"
        )
    }
}
