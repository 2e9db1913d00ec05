/*
 * Posts the course id as a form to the join-learn endpoint and turns every outcome into an
 * ApiResponse<JoinLearn> that carries the configured successStatusCode. execute first returns
 * early when the network is skipped or offline. It then sends the request, maps IO failures and
 * non-2xx statuses to error responses, and finally decodes the body. When decoding fails, it first
 * tries a JSON object that follows SQL error text and then the optional parseFallback. Kick-off
 * codes, whether seen as the HTTP status or as the decoded code, call baseClient.kickOff with the
 * request path but do not stop processing.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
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
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.JoinLearn
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

class JoinLearnCall(
    private val skipNetwork: Boolean,
    private val successStatusCode: Int,
    private val baseClient: BaseClient,
    private val kickOffCodes: IntArray,
    private val parseFallback: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val courseId: String,
) {
    suspend fun execute(): ApiResponse<JoinLearn> {
        // Any code other than successStatusCode marks failure; with a success code of 200, every
        // error response built here carries 201.
        val errorStatusCode = successStatusCode + 1
        // Skipping the network yields an error response with an empty message, not a success.
        if (skipNetwork) return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = errorStatusCode,
            msg = ""
        )
        if (!baseClient.isNetworkConnected()) {
            return ApiResponse(
                successStatusCode = successStatusCode,
                data = null,
                code = errorStatusCode,
                msg = "当前无网络连接"
            )
        }

        val response = try {
            uoocClient.httpClient.post {
                method = HttpMethod.Post
                url(JoinLearnUrlBuilder(uoocClient))
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(FormDataContent(Parameters.build { append(name = "cid", courseId) }))
            }
        } catch (e: IOException) {
            // handlePlatformError may supply a platform-specific message; when it returns null,
            // the exception's own message is used instead.
            val errorMessage = handlePlatformError(baseClient, e)
            val errorMsg = errorMessage ?: e.message
            e.printStackTrace()
            return ApiResponse(
                successStatusCode = successStatusCode,
                data = null,
                code = errorStatusCode,
                msg = "ServiceUnavailable: $errorMsg"
            )
        }

        // The when takes the first matching branch, so a kick-off status outside 200..299 is not
        // reported as an error and its body is still decoded below.
        when (response.status.value) {
            in kickOffCodes -> baseClient.kickOff(response.request.url.fullPath)
            !in 200..299 -> {
                when (response.status.value) {
                    in 400..499 -> {
                        val text = response.bodyAsText()
                        println("请求错误:${response.status.value} $text")
                        return ApiResponse(
                            successStatusCode = successStatusCode,
                            data = null,
                            code = errorStatusCode,
                            msg = "ClientError"
                        )
                    }

                    // Only exactly 500 counts as ServerError; 501 to 599, as well as 1xx and 3xx
                    // statuses, fall to UnknownError.
                    500 -> {
                        return ApiResponse(
                            successStatusCode = successStatusCode,
                            data = null,
                            code = errorStatusCode,
                            msg = "ServerError"
                        )
                    }

                    else -> {
                        return ApiResponse(
                            successStatusCode = successStatusCode,
                            data = null,
                            code = errorStatusCode,
                            msg = "UnknownError"
                        )
                    }
                }
            }
        }
        return try {
            val data = response.body<ApiResponse<JoinLearn>>()
            // A kick-off can also arrive as the payload code under a 2xx status; the decoded
            // response is still returned afterwards.
            if (data.code in kickOffCodes) {
                baseClient.kickOff(response.request.url.fullPath)
            }
            // Overwrites the value from the body so callers compare code against the locally
            // configured success value.
            data.successStatusCode = successStatusCode
            data
        } catch (e: Exception) {
            if (e is JsonConvertException) {
                val message = e.message ?: ""
                val sqlState = extractSqlState(message)
                // Example: for a body of SQL error text followed by {"code":1,...}, the split at
                // the first {"code" leaves :1,...}, and the prefix is restored before decoding.
                if (sqlState != null) {
                    //兼容：mysql查询出错时同时返回code和错误信息,但是使用的是mysql格式
                    response
                        .bodyAsText()
                        .split("""{"code"""", limit = 2)
                        .getOrNull(1)
                        ?.let { jsonText ->
                            try {
                                val data = json.decodeFromString(
                                    ApiResponse.serializer(JoinLearn.serializer()),
                                    """{"code"$jsonText"""
                                )
                                if (data.code in kickOffCodes) {
                                    baseClient.kickOff(response.request.url.fullPath)
                                }
                                data.successStatusCode = successStatusCode
                                return data
                            } catch (e: Exception) {
                                // If the embedded object also fails to decode, control falls
                                // through to the fallback handling below.
                                println("Json format error:${e.message}")
                            }
                        }
                }
                // parseFallback gets the raw body and returns whether it holds data, plus an
                // optional message.
                val fallback = parseFallback
                if (fallback == null) {
                    val errorMsg = when {
                        sqlState != null -> "数据库查询错误:${sqlState}"
                        else -> e.message ?: ""
                    }
                    return ApiResponse(
                        successStatusCode = successStatusCode,
                        data = null,
                        code = errorStatusCode,
                        msg = "Json format error:$errorMsg"
                    )
                } else {
                    val text = response.bodyAsText()
                    val (hasData, other) = fallback(json, text)
                    return ApiResponse(
                        code = if (hasData) successStatusCode else {
                            errorStatusCode
                        },
                        data = if (hasData) json.decodeFromString<JoinLearn>(text) else null,
                        successStatusCode = successStatusCode,
                        msg = other as? String ?: e.message ?: ""
                    )
                }
            } else {
                // Exceptions other than JSON conversion become a ServerError response carrying the
                // exception message.
                e.printStackTrace()
                ApiResponse(
                    successStatusCode = successStatusCode,
                    data = null,
                    code = errorStatusCode,
                    msg = "ServerError:${e.message}"
                )
            }
        }
    }
}
