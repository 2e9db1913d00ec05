/*
 * Runs the course-list GET request and turns each handled outcome into an
 * ApiResponse<CreditCourse>. invoke first short-circuits on skipRequest or a lost connection. It
 * then builds the URL with ListCourseUrlConfig, executes the request on the UoocClient's
 * HttpClient and sorts by HTTP status before decoding the body. Decoding failures go to
 * handleFailure, which tries to recover an embedded ApiResponse or defers to customParser. Failure
 * is signalled by code = successStatusCode + 1, so with a success code of 200 each failure carries
 * 201, and kickOffCodes found in the HTTP status or in a decoded body code call client.kickOff
 * with the request's full path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CreditCourse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

private class ListCourseResponseHandler(
    private val skipRequest: Boolean,
    private val successStatusCode: Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val customParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val page: Int,
    private val pageSize: Int,
    private val category: String,
    private val attribute: String,
) {

    /**
     * Checks run in a fixed order: skip flag, connectivity, transport, HTTP status, then body
     * decoding, and each early exit builds its own failure response.
     */
    suspend operator fun invoke(): ApiResponse<CreditCourse> {
        if (skipRequest) {
            // A skipped request reports failure with an empty message and never touches the
            // network.
            return ApiResponse(data = null, code = successStatusCode + 1, successStatusCode = successStatusCode, msg = "")
        }

        if (!client.isNetworkConnected()) {
            return ApiResponse(data = null, code = successStatusCode + 1, successStatusCode = successStatusCode, msg = "当前无网络连接")
        }

        val response: HttpResponse
        try {
            val builder = HttpRequestBuilder()
            builder.url(ListCourseUrlConfig(uoocClient, page, pageSize, category, attribute))
            builder.method = HttpMethod.Get
            response = HttpStatement(builder, uoocClient.httpClient).execute()
        } catch (e: IOException) {
            // A platform error name, when handlePlatformError returns one, replaces the raw
            // exception message.
            val errorName = handlePlatformError(client, e)
            val errorMessage = errorName ?: e.message
            e.printStackTrace()
            return ApiResponse(data = null, code = successStatusCode + 1,
                msg = "ServiceUnavailable: $errorMessage", successStatusCode = successStatusCode)
        }
        // The kickOffCodes branch is tested first, so a listed status calls kickOff and then still
        // falls through to body decoding, even when it lies outside 200..299.
        when(response.status.value) {
            in kickOffCodes -> client.kickOff(response.request.url.fullPath)
            !in 200..299 -> {
                when (response.status.value) {
                    in 400..499 -> {
                        // Only the 4xx path logs the response body; the returned message stays
                        // generic.
                        println("请求错误:${response.status.value} ${response.bodyAsText()}")
                        return ApiResponse(
                            successStatusCode = successStatusCode,
                            code = successStatusCode + 1,
                            data = null,
                            msg = "ClientError"
                        )
                    }
                    // Only a status of exactly 500 maps to ServerError; other 5xx, 1xx and 3xx
                    // statuses fall to UnknownError.
                    500 -> {
                        return ApiResponse(
                            successStatusCode = successStatusCode,
                            code = successStatusCode + 1,
                            data = null,
                            msg = "ServerError"
                        )
                    }
                    else -> return ApiResponse(
                        successStatusCode = successStatusCode,
                        code = successStatusCode + 1,
                        data = null,
                        msg = "UnknownError"
                    )
                }
            }
        }
        return try {
            val resultBody = response.body<ApiResponse<CreditCourse>>()
            // A 2xx response can still carry a kick-off code inside its JSON body.
            if (resultBody.code in kickOffCodes) {
                client.kickOff(response.request.url.fullPath)
            }
            // The decoded successStatusCode is overwritten so that callers judge code against this
            // handler's configured success value.
            resultBody.successStatusCode = successStatusCode
            resultBody
        } catch (e: Exception) {
            handleFailure(response, e)
        }
    }

    /**
     * [response]中的服务器响应内容存在格式错误
     * 这里不需要判断服务器的状态码
     */
    private suspend fun handleFailure(
        response: HttpResponse,
        e: Exception,
    ): ApiResponse<CreditCourse> {
        // Any exception other than a JSON conversion error is reported as ServerError together
        // with its message.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(
                data = null,
                code = successStatusCode + 1,
                successStatusCode = successStatusCode,
                msg = "ServerError:" + e.message
            )
        }
        val exceptionMessage = e.message.orEmpty()
        // When the conversion message yields a SQL state, the raw body is searched for an embedded
        // ApiResponse.
        val extractSqlState = extractSqlState(exceptionMessage)

        if (extractSqlState != null) {
            // 响应体中从 {"code" 开始的部分是 ApiResponse
            val responseText = response.bodyAsText()
            // limit = 2 splits only at the first {"code" occurrence; for example, the body
            // ab{"code":1} gives [ab, :1}], and element 1 is re-prefixed below to rebuild
            // {"code":1}.
            val errorBody = responseText.split("{\"code\"", limit = 2).getOrNull(1)
            if (errorBody != null) {
                try {
                    val errorJson = "{\"code\"" + errorBody
                    val errorResponse =
                        json.decodeFromString<ApiResponse<CreditCourse>>(errorJson)
                    if (errorResponse.code in kickOffCodes)
                        client.kickOff(response.request.url.fullPath)
                    errorResponse.successStatusCode = successStatusCode
                    return errorResponse
                } catch (e: Exception) {
                    // A recovery attempt that fails to decode is only logged, and handling
                    // continues with customParser or the generic message.
                    println("Json format error:${e.message}")
                }
            }
        }
        var errorMessage: String = ""
        return if (customParser != null) {
            val data = response.bodyAsText()
            // customParser judges success from the raw text; on success the whole body is decoded
            // as CreditCourse, otherwise data stays null.
            val (isSuccess, errorInfo) = customParser.invoke(json, data)
            // A String errorInfo becomes msg; any other type falls back to the exception message,
            // or to empty text if that is null.
            ApiResponse(
                data = if (isSuccess) {
                    json.decodeFromString<CreditCourse>(data)
                } else null,
                code = successStatusCode + (if (isSuccess) 0 else 1),
                successStatusCode = successStatusCode,
                msg = ((errorInfo as? String) ?: e.message.orEmpty()).also {
                    errorMessage = it
                }
            )
        } else {
            // Without a custom parser, a SQL state takes precedence over the exception text; for
            // example, state X gives the msg "Json format error:数据库查询错误:X".
            if (extractSqlState != null) errorMessage = "数据库查询错误:$extractSqlState"
            else e.message?.also { errorMessage = it }
            ApiResponse(
                data = null,
                code = successStatusCode + 1,
                successStatusCode = successStatusCode,
                msg = "Json format error:$errorMessage"
            )
        }
    }

}
