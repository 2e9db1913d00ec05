/*
 * Fetches one chat by id with a GET request and turns every outcome into an ApiResponse<Unit>
 * whose successStatusCode is this handler's value. Checks run in order: skip flag, network
 * availability, transport failure, HTTP status, then body decoding. Failures that the handler
 * produces itself use code successStatusCode + 1. A status or body code listed in codes triggers
 * baseClient.kickOff with the request path. Only IOException is caught around the send, so other
 * send errors propagate to the caller.
 */
package org.zennevex.compose.network.client

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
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
import org.zennevex.compose.network.helper.handlePlatformError
import java.io.IOException

internal class ReadPmApiErrorsHandler(
    private val skipFlag: Boolean,
    private val successStatusCode: Int,
    private val baseClient: BaseClient,
    private val codes: IntArray,
    private val parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val chatId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResponse<Unit> {
        // When skipFlag is set, this returns at once with an empty msg and never touches the
        // network.
        if (skipFlag) {
            return ApiResponse(
                successStatusCode = this@ReadPmApiErrorsHandler.successStatusCode,
                data = null,
                code = successStatusCode + 1,
                msg = "",
            )
        }

        if(!baseClient.isNetworkConnected()) {
            return ApiResponse(
                successStatusCode = this@ReadPmApiErrorsHandler.successStatusCode,
                data = null,
                code = successStatusCode + 1,
                msg = "当前无网络连接",
            )
        }

        val response = try{
            val client = uoocClient.httpClient
            val builder = HttpRequestBuilder()
            // ChatPathUrlBuilder replaces the whole URL with the environment base URL and the chat
            // path, so nothing set earlier on the builder survives.
            builder.url(ChatPathUrlBuilder(uoocClient, chatId))
            builder.method = HttpMethod.Get
            HttpStatement(builder, client).execute()
        } catch (e: IOException) {
            // The message from handlePlatformError is used when it is non-null; otherwise the
            // exception's own message is used.
            return ApiResponse<Unit>(
                successStatusCode = this@ReadPmApiErrorsHandler.successStatusCode,
                data = null,
                code = successStatusCode + 1,
                msg = "ServiceUnavailable: " + (handlePlatformError(baseClient, e) ?: e.message)
            ).also {
                e.printStackTrace()
            }
        }

        // Http状态码处理
        val statusCode = response.status.value
        // A listed status does not return here: after kickOff the code still goes on to decode the
        // body below.
        if (codes.contains(statusCode)) {
            baseClient.kickOff(response.request.url.fullPath)
        } else if (statusCode !in 200..299){
            // Any status outside 200..299 that is not listed ends here; 4xx responses also print
            // the status and body text.
            return if (statusCode in 400..499) {
                println("请求错误:$statusCode " + response.bodyAsText())
                ApiResponse(
                    successStatusCode = this@ReadPmApiErrorsHandler.successStatusCode,
                    data = null,
                    code = successStatusCode + 1,
                    msg = "ClientError"
                )
            } else {
                // Only 500 maps to ServerError; every other status, e.g. 302 or 503, maps to
                // UnknownError.
                when (statusCode) {
                    500 -> ApiResponse(
                        successStatusCode = this@ReadPmApiErrorsHandler.successStatusCode,
                        data = null,
                        code = successStatusCode + 1,
                        msg = "ServerError"
                    )
                    else -> ApiResponse(
                        successStatusCode = this@ReadPmApiErrorsHandler.successStatusCode,
                        data = null,
                        code = successStatusCode + 1,
                        msg = "UnknownError"
                    )
                }
            }
        }

        // API错误格式处理
        return try {
            (response.call.bodyNullable(
                typeInfo<ApiResponse<Unit>>()
            ) as ApiResponse<Unit>).also {
                // A business-level code from the decoded body that is listed in codes also
                // triggers kickOff, yet the decoded response is still returned.
                if (codes.contains(it.code)) {
                    baseClient.kickOff(response.request.url.fullPath)
                }
                // The decoded value always carries this handler's successStatusCode, whatever the
                // body contained.
                it.successStatusCode = successStatusCode
            }
        } catch (e: Exception) {
            // Only a JsonConvertException falls through to the manual parse below; any other
            // decoding error becomes a ServerError result.
            if (e !is JsonConvertException) {
                e.printStackTrace()
                return ApiResponse(
                    successStatusCode = this@ReadPmApiErrorsHandler.successStatusCode,
                    data = null,
                    code = successStatusCode + 1,
                    msg = "ServerError:${e.message}"
                )
            }
            val string = response.bodyAsText()
            var code = successStatusCode + 1
            var msg = ""
            try {
                // jsonObject throws when the body parses to something other than an object, and
                // the catch below handles that case.
                val json = Json.parseToJsonElement(string).jsonObject
                // A missing or non-integer code such as "abc" falls back to successStatusCode + 1;
                // for example, a body of {"msg":"x"} yields code successStatusCode + 1 and msg
                // "x".
                code = json["code"]?.jsonPrimitive?.intOrNull ?: successStatusCode + 1
                // msg stays empty when the field is absent or is JSON null.
                json["msg"]?.jsonPrimitive?.contentOrNull?.let {
                    msg = it
                }
                return ApiResponse(
                    successStatusCode = successStatusCode,
                    data = Unit,
                    code = code,
                    msg = msg,
                )
            } catch (e: Exception) {
                // If the body is not a JSON object, code is successStatusCode + 1, so this result
                // reads as failure.
                return ApiResponse(
                    successStatusCode = successStatusCode,
                    data = Unit,
                    code = successStatusCode + 1,
                    msg = "Json format error:${e.message}",
                )
            }
        }
    }
}
