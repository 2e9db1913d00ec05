/*
 * Turns one HTTP call into a BaseApiResponse envelope so that network, status and JSON failures
 * come back as values instead of exceptions. execute first checks the skip flag and connectivity,
 * then runs the request and maps bad statuses to failure envelopes. Otherwise it decodes the body
 * into the envelope type. When decoding fails it tries a JSON tail found after leading text, then
 * the optional error parser, then a generic failure. Codes in errorCodes make the client kickOff
 * with the request path, but processing continues.
 */
package org.zennevex.compose.network.helper

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.network.client.BaseClient

/**
 * responseType and responseDeserializer must describe the same envelope type, since either one may
 * decode the body depending on which path succeeds.
 */
class HandleApiErrorsBlock(
    private val skipRequest: Boolean,
    private val successStatusCode: Int,
    private val client: BaseClient,
    private val request: suspend () -> HttpResponse,
    private val errorCodes: IntArray,
    private val errorParser: ((Json, String) -> Pair<Boolean, Any?>)? = null,
    private val responseType: TypeInfo,
    private val responseDeserializer: KSerializer<out BaseApiResponse<*, *>>,
    private val dataDeserializer: KSerializer<*>,
) {

    /**
     * Every failure envelope here puts successStatusCode plus one in the code slot. With
     * successStatusCode 200, a failure carries 201 and can never equal the success value.
     */
    suspend fun execute(): BaseApiResponse<*, *> {
        // Skipping makes no network call and yields a failure-coded envelope with an empty
        // message.
        if (skipRequest) return ApiResponse(successStatusCode, null, successStatusCode + 1, "")

        if (!client.isNetworkConnected()) return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "当前无网络连接"
        )
        val response = try {
            request()
        } catch (e: IOException) {
            // A platform-specific message is preferred, and the exception's own message is the
            // fallback.
            val message = handlePlatformError(client, e) ?: e.message
            e.printStackTrace()
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServiceUnavailable: ${message}"
            )
        }
        val statusCode = response.status.value

        // Listed codes only trigger kickOff; the body is still decoded below, even for a non-2xx
        // status.
        if (statusCode in errorCodes) {
            client.kickOff(response.request.url.fullPath)
        } else if (statusCode !in 200..299) {
            if (statusCode in 400..499) {
                (response.status.value).also {
                    println("请求错误:$it ${response.bodyAsText()}")
                }
                return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
            } else if (statusCode == 500) {
                return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
            }
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
        }

        try {
            // bodyNullable with the reified TypeInfo lets Ktor's content negotiation pick the
            // converter. A null body fails the cast and lands in the generic branch.
            val resp = response.call.bodyNullable(responseType) as BaseApiResponse<*, *>
            if (resp.code in errorCodes) {
                client.kickOff(response.request.url.fullPath)
            }
            // The decoded envelope carries the caller's success value, so later checks compare its
            // code against that value.
            resp.successStatusCode = successStatusCode
            return resp
        } catch (e: Exception) {
            when (e) {
                is JsonConvertException -> {
                    val message = e.message ?: ""
                    val sqlState = message.extractSqlState()
                    if (sqlState != null) {
                        // The body may carry the API's JSON after other text; retry from its "code" key
                        val text = response.bodyAsText()
                        // Everything after the first "{\"code\"" is kept; the
                        // prefix is re-added below before decoding.
                        val jsonText = text.split("{\"code\"", limit = 2).getOrNull(1)
                        jsonText?.let {
                            try {
                                // Example: a body of "warn {\"code\":0}" leaves ":0}" here, which
                                // is decoded as "{\"code\":0}".
                                val resp = json.decodeFromString(responseDeserializer, "{\"code\"$jsonText")
                                if (resp.code in errorCodes) {
                                    client.kickOff(response.request.url.fullPath)
                                }
                                resp.successStatusCode = successStatusCode
                                return resp
                            } catch (e: Exception) {
                                // A failed retry is only logged, and control falls through to the
                                // error parser.
                                println("Json format error:${e.message}")
                            }
                        }
                    }

                    if (errorParser != null) {
                        val text = response.bodyAsText()
                        // The parser sees the raw body. If it reports success, the whole body is
                        // decoded again with dataDeserializer as the envelope's data. Otherwise
                        // data stays null and a String result becomes the message.
                        val (success, data) = errorParser.invoke(json, text)
                        return ApiResponse<Any?>(
                            successStatusCode,
                            if (success) json.decodeFromString(dataDeserializer, text) else null,
                            if (success) successStatusCode else successStatusCode + 1,
                            (data as? String) ?: e.message ?: ""
                        )
                    }
                    // The message carries the extracted SQL state when one was found, else the
                    // conversion exception's message.
                    return ApiResponse<Any?>(
                        successStatusCode,
                        null,
                        successStatusCode + 1,
                        "Json format error:${if (sqlState != null) "数据库查询错误:${sqlState}" else e.message ?: ""}"
                    )
                }

                else -> {
                    // Any other exception, including a failed cast, becomes a ServerError envelope
                    // with the exception's message.
                    e.printStackTrace()
                    return ApiResponse(
                        successStatusCode,
                        null,
                        successStatusCode + 1,
                        "ServerError:${e.message}"
                    )
                }
            }
        }
    }
}

/**
 * Runs [response] through [HandleApiErrorsBlock] for the envelope type [P]; with
 * [shouldIntercept] no request is made.
 */
suspend inline fun <reified T, reified Y, reified P : BaseApiResponse<T, Y>> handleApiErrorsBlock(
    shouldIntercept: Boolean,
    statusCode: Int,
    client: BaseClient,
    noinline response: suspend () -> HttpResponse,
    kickOffStatus: IntArray,
    noinline stateComposition: ((json: Json, error: String) -> Pair<Boolean, Y?>)?,
): P = HandleApiErrorsBlock(
    skipRequest = shouldIntercept,
    successStatusCode = statusCode,
    client = client,
    request = response,
    errorCodes = kickOffStatus,
    errorParser = stateComposition,
    responseType = typeInfo<P>(),
    responseDeserializer = json.serializersModule.serializer<P>(),
    dataDeserializer = json.serializersModule.serializer<T>(),
).execute() as P

/**
 * Runs [response] through [handleErrors], which reads the `data` of the envelope or a plain body.
 */
suspend inline fun <reified T> handleErrorsBlock(
    shouldIntercept: Boolean,
    client: BaseClient,
    noinline response: suspend () -> HttpResponse,
    kickOffStatus: IntArray,
): T = client.handleErrors<T>(shouldIntercept, response, *kickOffStatus) as T
