/*
 * Sends a GET request that binds an email address with a verification code and turns every outcome
 * into an ApiResponse<Unit>. invoke checks the skip flag and connectivity, builds the URL through
 * BindingEmailUrlConfig, runs the request, sorts the HTTP status and then deserializes the body.
 * Every failure sets the code to successStatusCode + 1, for example 201 when successStatusCode is
 * 200, so a failure never matches success. handleBodyError recovers the code and message from
 * bodies that do not deserialize.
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
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

/**
 * kickOffCodes is checked against both the HTTP status and the code field of the parsed body, and
 * a match in either place calls client.kickOff with the request path.
 */
internal class BindingEmailInlinedHandler(
    private val skipRequest: Boolean,
    private val successStatusCode: Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val email: String,
    private val code: String
) {
    suspend operator fun invoke(): ApiResponse<Unit> {
                if (skipRequest) {
            // A skipped request fails immediately without calling the server.
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
        }

                // Connectivity is checked before the request is built, so no I/O is attempted when
                // offline.
                if (!client.isNetworkConnected()) {
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "当前无网络连接"
            )
        }

                val response: HttpResponse = try {
            val httpClient = uoocClient.httpClient
            val builder: HttpRequestBuilder = HttpRequestBuilder().apply {
                url(
                    BindingEmailUrlConfig(
                        uoocClient = uoocClient,
                        email = email,
                        code = code
                    )
                )
                method = HttpMethod.Get
            }
            HttpStatement(builder, httpClient).execute()
        } catch (e: IOException) {
            // Only IOException is caught here, and the message uses handlePlatformError's result
            // when it is not null and the exception's own message otherwise.
            val msg = handlePlatformError(client, e) ?: e.message
            e.printStackTrace()
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServiceUnavailable: $msg"
            )
        }

                // Branches are tried in order, so a status in kickOffCodes, even a 2xx one, calls
                // kickOff and then still goes on to body parsing rather than returning. Only 500
                // gives ServerError, while 501 and any other status not matched earlier give
                // UnknownError.
                when (val status = response.status.value) {
            in kickOffCodes -> {
                client.kickOff(response.request.url.fullPath)
            }

            in 200..299 -> {
                // Successful responses are parsed below.
            }

            in 400..499 -> {
                // The 4xx body is read only for printing, and the returned message is always
                // ClientError.
                val bodyJson = response.bodyAsText()
                val errorMessage = "请求错误:$status $bodyJson"
                println(errorMessage)
                return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
            }

            500 -> {
                return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
            }

            else -> {
                return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
            }
        }

                return try {
            val result: ApiResponse<Unit> = response.body()
            // A 200 response whose body code is in kickOffCodes still triggers kickOff here.
            if (kickOffCodes.contains(result.code)) {
                client.kickOff(response.request.url.fullPath)
            }
            // successStatusCode is not part of the body, so it is copied onto the parsed result
            // for callers to compare with result.code.
            result.successStatusCode = successStatusCode
            result
        } catch (e: Exception) {
            handleBodyError<Unit>(e, response)
        }
    }

    /**
     * Fallback handler for body deserialization failures.
     */
    private suspend inline fun <reified T> handleBodyError(
        e: Exception,
        response: HttpResponse
    ): ApiResponse<T> {
        // Only JsonConvertException gets a second reading of the body, while any other exception
        // gives null data and a ServerError message.
        when (e) {
            is JsonConvertException -> {
                val bodyJson = response.bodyAsText()
                return try {
                    val jsonObject = Json.Default
                        .parseToJsonElement(bodyJson)
                        .jsonObject

                    // For example, the body {"code":3,"msg":"expired"} gives code 3 and message
                    // expired, and the body {} gives successStatusCode + 1 and an empty message.
                    ApiResponse(
                        successStatusCode,
                        Unit as T,
                        jsonObject["code"]?.jsonPrimitive?.intOrNull
                            ?: (successStatusCode + 1),
                        jsonObject["msg"]?.jsonPrimitive?.contentOrNull ?: ""
                    )
                } catch (e: Exception) {
                    // When the body is not even a JSON object, the code is set to
                    // successStatusCode + 1, so this result never matches success.
                    ApiResponse(
                        successStatusCode,
                        Unit as T,
                        successStatusCode + 1,
                        "Json format error:${e.message}"
                    )
                }
            }
            else -> {
                e.printStackTrace()
                return ApiResponse(
                    successStatusCode,
                    null as T?,
                    successStatusCode + 1,
                    "ServerError:${e.message}"
                )
            }
        }
    }

}
