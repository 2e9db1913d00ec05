/*
 * Posts a form-encoded request carrying the course id to the sign-in endpoint and turns the
 * outcome into a BaseApiResponse<Unit, Signin>. skipRequest and a missing network connection both
 * return before any request is sent. Transport, status and decoding failures are built as an
 * ApiResponse whose code is retryCount + 1, while a decoded success stores retryCount as
 * successStatusCode. allowedCodes is checked twice, once against the HTTP status and once against
 * the decoded body code, and either match calls baseClient.kickOff with the request's full path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.models.Signin
import org.zennevex.compose.network.helper.handlePlatformError
import java.io.IOException

class CourseSigninCall internal constructor(
    private val skipRequest: Boolean,
    private val retryCount: Int,
    private val baseClient: BaseClient,
    private val allowedCodes: IntArray,
    private val errorParser: ((Json, String) -> Pair<Boolean, Any>)?,
    private val uoocClient: UoocClient,
    private val courseId: Int
) {

    /**
     * 提交签到请求
     *
     * @param scope 协程作用域
     *
     * @return BaseApiResponse<Unit, Signin> 签到响应
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope): BaseApiResponse<Unit, Signin> {
        // Skipping yields a failure-shaped result with an empty message; for example, retryCount 2
        // gives code 3.
        if (skipRequest) return (ApiResponse<Unit>(
            retryCount, null, retryCount + 1, ""
        ) as BaseApiResponse<Unit, Signin>)
        if (!baseClient.isNetworkConnected()) return (ApiResponse<Unit>(
            retryCount, null, retryCount + 1, "当前无网络连接"
        ) as BaseApiResponse<Unit, Signin>)
        var statusCode: Int
        val response = try {
            uoocClient.httpClient.post {
                method = HttpMethod.Post
                // CourseSigninUrl fills in the URL by appending the sign-in path through the
                // client's environment.
                url(CourseSigninUrl(uoocClient))
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(
                    FormDataContent(
                        Parameters.build {
                            // The course id is sent as the form field cid in the URL-encoded body.
                            append("cid", courseId.toString())
                        })
                )
            }
        } catch (e: IOException) {
            // A platform-specific message is preferred, and the exception's own message is used
            // when handlePlatformError returns null.
            var errorMessage = baseClient.handlePlatformError(e)
            errorMessage = errorMessage ?: e.message
            e.printStackTrace()
            return (ApiResponse<Unit>(
                retryCount, null, retryCount + 1, "ServiceUnavailable: $errorMessage"
            ) as BaseApiResponse<Unit, Signin>)
        }
        statusCode = response.status.value
        // Allowed codes are tested before the 2xx range, so an allowed non-2xx status skips the
        // error returns below and goes on to body decoding.
        if (allowedCodes.contains(statusCode)) {
            baseClient.kickOff(response.request.url.fullPath)
        } else if (statusCode !in 200..299) {
            // Client errors read and print the body before returning ClientError; other non-2xx
            // statuses fall through to the when below.
            if (statusCode in 400..499) {
                val text = response.bodyAsText()
                println("请求错误:$statusCode $text")
                return (ApiResponse<Unit>(retryCount, null, retryCount + 1, "ClientError") as BaseApiResponse<Unit, Signin>)
            }
            @Suppress("KotlinConstantConditions")
            return when (statusCode) {
                // Only exactly 500 maps to ServerError; statuses such as 302, 502 or 503 all
                // become UnknownError.
                500 -> (ApiResponse<Unit>(retryCount, null, retryCount + 1, "ServerError") as BaseApiResponse<Unit, Signin>)
                else -> (ApiResponse<Unit>(retryCount, null, retryCount + 1, "UnknownError") as BaseApiResponse<Unit, Signin>)
            }
        }
        return try {
            // The body is decoded into the full generic response type and cast, and a
            // JsonConvertException lands in the fallback below.
            val resp = response.call.bodyNullable(
                typeInfo<BaseApiResponse<Unit, Signin>>()
            ) as BaseApiResponse<Unit, Signin>
            // The decoded body code gets the same allowedCodes check as the HTTP status, so a 200
            // response carrying a listed code still triggers kickOff.
            if (allowedCodes.contains(resp.code)) {
                baseClient.kickOff(response.request.url.fullPath)
            }
            // Successful results record retryCount itself; for example, retryCount 1 stores 1,
            // where a failure at that count would report code 2.
            resp.successStatusCode = retryCount
            resp
        } catch (e: Exception) {
            when (e) {
                is JsonConvertException -> {
                    // 反序列化失败时, 从原始响应中读取 code 和 msg
                    val text = response.bodyAsText()
                    try {
                        val jsonObject = Json.parseToJsonElement(text).jsonObject
                        // When typed decoding fails, the raw JSON still supplies code and msg: a
                        // missing or non-integer code falls back to retryCount + 1 and a missing
                        // msg to an empty string, with data set to Unit rather than null.
                        val code = jsonObject["code"]?.jsonPrimitive?.intOrNull ?: (retryCount + 1)
                        val msg = jsonObject["msg"]?.jsonPrimitive?.contentOrNull ?: ""
                        (ApiResponse<Unit>(retryCount, Unit, code, msg) as BaseApiResponse<Unit, Signin>)
                    } catch (formatError: Exception) {
                        // This path reports retryCount + 1 as the code, which differs from the value
                        // stored as successStatusCode on success.
                        (ApiResponse<Unit>(
                            retryCount, Unit, retryCount + 1, "Json format error:${formatError.message}"
                        ) as BaseApiResponse<Unit, Signin>)
                    }
                }

                else -> {
                    // Any other exception from decoding is printed and reported as ServerError
                    // with its message.
                    e.printStackTrace()
                    (ApiResponse<Unit>(
                        retryCount, null, retryCount + 1, "ServerError:${e.message}"
                    ) as BaseApiResponse<Unit, Signin>)
                }
            }
        }
    }
}
