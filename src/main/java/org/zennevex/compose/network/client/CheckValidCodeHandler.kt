/*
 * Sends an account, type and code as a URL-encoded form POST through UoocClient's HTTP client and
 * turns the outcome into an ApiResponse<ValidCode>. Control passes through a skip check, a
 * connectivity check, the request, status screening and then body decoding, and each early failure
 * returns null data with attempts + 1 where successes carry attempts. An HTTP status or body code
 * found in kickOffCodes triggers client.kickOff with the request path, and processing then
 * continues. When decoding fails with a JsonConvertException, the handler tries to recover a JSON
 * object from the raw body before falling back to errorParser.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.http.formUrlEncode
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.ValidCode
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException

/**
 * 检验验证码是否合法
 */
internal class CheckValidCodeHandler(
    private val skip: Boolean,
    private val attempts: Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val account: String,
    private val type: Int,
    private val code: String,
) {

    suspend operator fun invoke(scope: CoroutineScope): ApiResponse<ValidCode> {
        // With skip set, no request is made and the result carries an empty message.
        if (skip) return ApiResponse(attempts, null, attempts + 1, "")
        if (!client.isNetworkConnected()) return ApiResponse(
            attempts,
            null, attempts + 1, "当前无网络连接"
        )

        // Only IOException is caught here; any other exception from the call reaches the caller.
        val response = try {
            val formData = Parameters.build {
                append("account", account)
                append("type", type.toString())
                append("code", code)
            }

            uoocClient.httpClient.post {
                url(CheckValidCodeUrlBuilder(uoocClient))
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(formData.formUrlEncode())
            }
        } catch (e: IOException) {
            // A message from handlePlatformError takes precedence over the exception's own
            // message.
            val message = handlePlatformError(client, e) ?: e.message
            e.printStackTrace()
            return ApiResponse(
                attempts,
                null,
                attempts + 1,
                "ServiceUnavailable: $message"
            )
        }

        // Kick off the client if necessary.
        if (response.status.value in kickOffCodes) {
            // After a kick-off, the body is still decoded, even when the status is outside
            // 200..299.
            client.kickOff(response.request.url.fullPath)
        } else if (response.status.value !in 200..299) {
            // For example, 404 prints the body and yields ClientError, 500 yields ServerError, and
            // 302 or 503 yield UnknownError.
            return when (response.status.value) {
                in 400..499 -> {
                    println("请求错误:${response.status.value} ${response.bodyAsText()}")
                    ApiResponse(
                        attempts,
                        null,
                        attempts + 1,
                        "ClientError"
                    )
                }

                500 -> ApiResponse(
                    attempts,
                    null,
                    attempts + 1,
                    "ServerError"
                )

                else -> ApiResponse(
                    attempts,
                    null,
                    attempts + 1,
                    "UnknownError"
                )
            }
        }
        // The try block returns on a successful decode, so parseError only ever holds the thrown
        // exception.
        val parseError: Exception = try {
            val apiResponse = response.body<ApiResponse<ValidCode>>()
            // Kick off the client if necessary.
            if (apiResponse.code in kickOffCodes) {
                client.kickOff(response.request.url.fullPath)
            }
            // The attempt count is written into successStatusCode, replacing whatever value was
            // decoded.
            apiResponse.successStatusCode = attempts
            return apiResponse
        } catch (e: Exception) {
            e
        }

        // Only JSON conversion failures go on to the recovery paths below; every other exception
        // ends here.
        if (parseError !is JsonConvertException) {
            parseError.printStackTrace()
            return ApiResponse(
                attempts,
                null,
                attempts + 1,
                "ServerError:${parseError.message}"
            )
        }

        // A database error may be followed by the actual response object in the body.
        val sqlState = extractSqlState(parseError.message ?: "")
        if (sqlState != null) {
            val text = response.bodyAsText()
            // The body is split at the first {"code" only, and the marker is restored before
            // decoding. For example, a prefix followed by {"code":0,...} decodes from
            // {"code":0,...}. If the marker is absent, getOrNull(1) is null and this step is
            // skipped.
            text.split("{\"code\"", limit = 2).getOrNull(1)?.let {
                try {
                    val str = "{\"code\"$it"
                    json.decodeFromString(ApiResponse.serializer(ValidCode.serializer()), str).let {
                        // Kick off the client if necessary.
                        if (it.code in kickOffCodes) {
                            client.kickOff(response.request.url.fullPath)
                        }
                        it.successStatusCode = attempts
                        return it
                    }
                } catch (e: Exception) {
                    // A failed recovery is only logged, and control falls through to errorParser.
                    println("Json format error:${e.message}")
                }
            }
        }

        // errorParser receives the raw body. When it reports success, the whole body is decoded as
        // a bare ValidCode rather than an ApiResponse, and a String second value becomes the
        // message. Without a parser, the message names the SQL state if one was found, or
        // otherwise the decode error.
        return errorParser?.let {
            val text = response.bodyAsText()
            val (success, data) = it(json, text)
            ApiResponse(
                attempts,
                if (success) json.decodeFromString(
                    ValidCode.serializer(),
                    text
                ) else null,
                (if (success) attempts else attempts + 1),
                if (data is String) data else parseError.message ?: ""
            )
        } ?: ApiResponse(
            attempts,
            null,
            attempts + 1,
            "Json format error:" + if (sqlState != null) "数据库查询错误:$sqlState" else parseError.message ?: ""
        )
    }
}
