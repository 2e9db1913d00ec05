/*
 * Runs one GET for the registered-course list and reports skips, missing network, I/O failures,
 * error statuses and body-conversion failures as ApiResponse values instead of throwing them.
 * CourseParamsAppender builds the URL, and uoocClient.httpClient executes the request, while the
 * separate BaseClient handles connectivity checks, platform errors and kick-offs. Every failure
 * passes successStatusCode + 1 as the code, so a success code of 200 yields 201. When a body fails
 * to convert, the code first tries to repair it and then falls back to the optional parseBody
 * callback.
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
import org.zennevex.compose.models.RegisteredCourse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

class RegisteredCourseRequest(
    private val skipRequest: Boolean,
    private val successStatusCode: Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val parseBody: ((
        json: Json,
        content: String
    ) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val type:String,
    private val learnStatus:String,
    private val page:Int,
    private val pageSize:Int
) {
     suspend operator fun invoke(): ApiResponse<RegisteredCourse> {
        if (skipRequest) {
            // Returns before any network check or request, with an empty message.
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
        }
        if (!client.isNetworkConnected()) {
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "当前无网络连接"
            )  // 网络未连接直接返回
        }
        // Only IOException is turned into a response here; other exceptions thrown by execute
        // propagate to the caller.
        val response: HttpResponse = try {
            HttpStatement(
                HttpRequestBuilder().apply {
                    url(CourseParamsAppender(uoocClient, type, learnStatus, page, pageSize))
                    method = HttpMethod.Get
                },
                uoocClient.httpClient
            ).execute()
        } catch (e: IOException) {
            val platformError = client.handlePlatformError(e)
            // A message from the platform handler takes priority, and the raw exception message is
            // used only when that handler returns null.
            val errorMessage = platformError ?: (e.message)
            e.printStackTrace()
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServiceUnavailable: $errorMessage",
            )
        }
        val statusCode = response.status.value
        // Kick-off codes are checked before the status ranges, so a listed code skips the early
        // error returns. For example, if 401 is listed, the client is kicked off and the body is
        // still decoded.
        if (statusCode in kickOffCodes) {
            client.kickOff(response.request.url.fullPath)
        } else {
            // Only exactly 500 counts as ServerError; 501 to 599, 1xx and 3xx fall through to
            // UnknownError.
            when (statusCode) { // Handle errors
                in 200..299 -> {
                    // 正常处理流程，进入 try-catch 自行处理 json
                }

                in 400..499 -> {
                    // The body is read only to print it; the returned response carries just
                    // "ClientError".
                    val responseBody = response.bodyAsText()
                    println("请求错误:$statusCode $responseBody")
                    return ApiResponse(
                        successStatusCode,
                        null,
                        successStatusCode + 1,
                        "ClientError"
                    )
                }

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
        }
        // If typeOf fails, the TypeInfo carries only the ApiResponse class and no generic
        // argument.
        val typeInfo: TypeInfo = TypeInfo(
            ApiResponse::class,
            try {
                typeOf<ApiResponse<RegisteredCourse>>()
            } catch (e: Throwable) {
                null
            }
        )
        try {
            @Suppress("UNCHECKED_CAST")
            return (response.call.bodyNullable(typeInfo) as ApiResponse<RegisteredCourse>).apply {
                if (code in kickOffCodes) {
                    client.kickOff(response.request.url.fullPath)
                }
                // Overwrites whatever the server sent, so callers compare code against this
                // request's configured success value.
                successStatusCode = this@RegisteredCourseRequest.successStatusCode
            }
        } catch (e: Exception) {
            // Convert Json convert exception to response
            if (e is JsonConvertException) {
                // 首先尝试修复服务器的错误 Json
                val sqlError = extractSqlState(e.message ?: "")
                // Repair is attempted only when the conversion error message contains an SQL
                // state.
                if (sqlError != null) {
                    // 有 sql 语句部分的错误，截取对应的 Json 部分
                    val convertedContent = response.bodyAsText().split("{\"code\"", limit = 2)
                    // If the marker is absent there is no second part, so the repair is skipped.
                    convertedContent.getOrNull(1)?.let {
                        val fixedContent = "{\"code\"" + it
                        try {
                            // 尝试使用修复好的 json 完成反序列化
                            return json.decodeFromString(
                                deserializer = ApiResponse.serializer(RegisteredCourse.serializer()),
                                string = fixedContent
                            ).apply {
                                if (code in kickOffCodes) {
                                    client.kickOff(response.request.url.fullPath)
                                }
                                successStatusCode = this@RegisteredCourseRequest.successStatusCode
                            }
                        } catch (e: Exception) {
                            // A failed repair is only logged, and control falls through to the
                            // parseBody path.
                            println("Json format error:${e.message}")
                        }
                    }
                }
                // 否则，进入解析流程
                if (parseBody == null) {
                    // Without a callback, the message names the SQL state when one was found and
                    // the exception message otherwise.
                    return ApiResponse(
                        successStatusCode,
                        null,
                        successStatusCode + 1,
                        "Json format error:${if (sqlError != null) "数据库查询错误:$sqlError" else e.message.orEmpty()}",
                    )
                }
                val bodyText = response.bodyAsText()
                // The callback decides success; if its data is a String, that string becomes the
                // message.
                val (success, data) = parseBody(json, bodyText)
                val errorMessage = data as? String ?: e.message.orEmpty()
                // On success, the whole body text is decoded directly as RegisteredCourse, not as
                // an ApiResponse wrapper.
                return ApiResponse(
                    successStatusCode,
                    if (success)
                        json.decodeFromString(
                            deserializer = RegisteredCourse.serializer(),
                            string = bodyText
                        ) else null,
                    if (success) this.successStatusCode else successStatusCode + 1,  // +1 for errorCode
                    errorMessage
                )
            }
            // Other exceptions are reported as server errors
            e.printStackTrace()
            // Every JsonConvertException returns inside the branch above, so only other exceptions
            // reach this point.
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServerError:${e.message}"
            )
        }
    }
}
