package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.TodoTask
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun handleTodoTaskResponse(skipRequest: Boolean,
                                            successStatusCode: Int,
                                            client: BaseClient,
                                            successCodes: IntArray,
                                            parser: ((Json, String) -> Pair<Boolean, Any?>)?,
                                            uoocClient: UoocClient): ApiResponse<List<TodoTask>> {
    // Skipping returns a failure-coded response with an empty message and makes no network call.
    if (skipRequest) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
    }
    when {
        !client.isNetworkConnected() -> {
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "当前无网络连接")
        }
        else -> {
            val rawResponse: HttpResponse
            try {
                // Only IOException is caught here; any other exception from the request propagates
                // to the caller.
                rawResponse = uoocClient.httpClient.get {
                    url(UserTodoSegmentApplier(uoocClient))
                }
            } catch (e: IOException) {
                // 处理平台特定错误
                val errorMessage = client.handlePlatformError(e)
                e.printStackTrace()
                return ApiResponse(successStatusCode, null, successStatusCode + 1,
                    "ServiceUnavailable: ${errorMessage ?: e.message}")
            }

            // successCodes is checked before 200..299, so a listed status triggers kickOff and
            // then decoding. Other 2xx statuses decode without kickOff. Any status outside these
            // ranges, other than 500, yields UnknownError.
            when (val statusCode = rawResponse.status.value) {
                in successCodes -> {
                    client.kickOff(rawResponse.request.url.fullPath)
                }

                in 200..299 -> {}
                in 400..499 -> {
                    // 客户端错误
                    val response = rawResponse.bodyAsText()
                    println("请求错误:$statusCode $response")
                    return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
                }
                500 -> {
                    return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
                }
                else -> {
                    return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
                }
            }
            // Handle HTTP Response
            try {
                // The body's own code is checked against successCodes again, so kickOff can run
                // twice for one response when both the status and the code match.
                val apiResponse = rawResponse.call.body<ApiResponse<List<TodoTask>>>()
                if (apiResponse.code in successCodes) {
                    client.kickOff(rawResponse.request.url.fullPath)
                }
                apiResponse.successStatusCode = successStatusCode
                return apiResponse
            } catch (e: Exception) {
                when (e) {
                    is JsonConvertException -> {
                        // 存在SQL状态时，先尝试从响应体中截取后端的json结构
                        val  sqlState = extractSqlState(e.message ?:"")
                        if (sqlState != null) {
                            // With limit 2, only the first {"code" splits the text; for example
                            // ERR{"code":0} gives :0}, and the next line restores the prefix.
                            val continuousJson = rawResponse.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
                            if (continuousJson != null) {
                                try {
                                    val j = "{\"code\"$continuousJson"
                                    val apiResponse =
                                        json.decodeFromString<ApiResponse<List<TodoTask>>>(j)
                                    if (apiResponse.code in successCodes) {
                                        client.kickOff(rawResponse.request.url.fullPath)
                                    }
                                    apiResponse.successStatusCode = successStatusCode
                                    return apiResponse
                                } catch (ee: Exception) {
                                    // A failed re-decode is only logged, and control falls through
                                    // to the parser or the error response.
                                    println("Json format error:${ee.message}")
                                }
                            }
                        }
                        // 处理回退逻辑
                        return if (parser != null) {
                            // 尝试使用自定义解析
                            val plainText = rawResponse.bodyAsText()
                            // The parser gets the shared json instance and the raw body. first
                            // decides success, and second becomes the message only when it is a
                            // String.
                            val customParseResult = parser(json, plainText)
                            ApiResponse(successStatusCode,
                                if (customParseResult.first) {
                                    // On parser success the body is decoded again as a bare task
                                    // list; an exception here escapes this catch and reaches the
                                    // caller.
                                    json.decodeFromString<List<TodoTask>>(plainText)
                                } else null,
                                if (customParseResult.first) successStatusCode else successStatusCode + 1,
                                when (val s = customParseResult.second) {
                                    is String -> s
                                    else -> e.message ?: ""
                                })
                        } else {
                            // Without a parser, the message reports the SQL state if one was
                            // found, otherwise the exception's message.
                            ApiResponse(successStatusCode, null, successStatusCode + 1,
                                "Json format error:${if (sqlState != null)
                                    "数据库查询错误:$sqlState"
                                else e.message ?: ""}")
                        }
                    }

                    else -> {
                        // Any exception other than JsonConvertException is printed and reported as
                        // ServerError.
                        e.printStackTrace()
                        return ApiResponse(successStatusCode, null, successStatusCode + 1,
                            "ServerError:${e.message}")
                    }
                }

            }
        }
    }

}
