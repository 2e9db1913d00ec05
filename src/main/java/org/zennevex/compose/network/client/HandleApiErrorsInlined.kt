/*
 * Runs one API request and turns every outcome into a response of type P. Fallback mode, no
 * connection, I/O failures, non-2xx statuses and undecodable bodies each return an ApiResponse
 * cast to P, with code set to successStatusCode + 1 to mark failure. A decoded body goes through
 * the logout check and gets successStatusCode stamped on it. When decoding fails with a
 * JsonConvertException, recovery is tried in order: re-parse from the body's "code" key if an SQL
 * state is found, then the optional ErrorParser, then a format-error message.
 */
package org.zennevex.compose.network.client

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/** Reads a body that did not decode: whether it counts as success, and the message or data. */
typealias ErrorParser = (Json, String) -> Pair<Boolean, Any?>

public suspend inline fun <reified T, reified P : BaseApiResponse<*, *>> handleApiErrors(
    useFallback: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    noinline request: suspend () -> HttpResponse,
    logoutCodes: IntArray,
    noinline errorParser: ErrorParser?
): P {
    when{
        // Returns without calling request at all; with successStatusCode 200 the result carries
        // code 201 and an empty message.
        useFallback -> return ApiResponse(
            successStatusCode, null, successStatusCode + 1, ""
        ) as P
        client.isNetworkConnected() -> {
            var response: HttpResponse
            try {
                response = request()
            }catch (e: IOException){
                // Uses the platform-specific text when handlePlatformError gives one, otherwise
                // the exception's own message.
                val error = handlePlatformError(client, e) ?: e.message
                e.printStackTrace()
                val result = "ServiceUnavailable: $error"
                return ApiResponse(successStatusCode, null, successStatusCode + 1, result) as P
            }
            val httpStatusCode = response.status.value
            when {
                // A logout status does not return here: after kickOff the body is still decoded
                // below, and the non-2xx branch is skipped because `when` stops at the first
                // match.
                httpStatusCode in logoutCodes -> {
                    client.kickOff(
                        fullPath = response.request.url.fullPath
                    )
                }
                httpStatusCode !in 200..299 -> {
                    when (httpStatusCode) {
                        in 400..499 -> {
                            val message =
                                "请求错误:${response.status.value} ${response.bodyAsText()}"
                            println(message)
                            return ApiResponse(
                                successStatusCode,
                                null,
                                successStatusCode + 1,
                                "ClientError"
                            ) as P
                        }

                        // Only exactly 500 maps to ServerError; other 5xx codes and 1xx or 3xx
                        // statuses fall to UnknownError.
                        500 -> return ApiResponse(
                            successStatusCode, null, successStatusCode + 1, "ServerError"
                        ) as P

                        else -> return ApiResponse(
                            successStatusCode, null, successStatusCode + 1, "UnknownError"
                        ) as P
                    }
                }
            }

            try {
                // typeInfo<P>() depends on P being reified, so the body decodes straight into the
                // caller's concrete response type.
                val result = (response.call.bodyNullable(typeInfo<P>()) as P).apply {
                    // The code inside the body is checked against logoutCodes too, so a 200 reply
                    // can still end the session.
                    if (code in logoutCodes) {
                        client.kickOff(
                            fullPath = response.request.url.fullPath
                        )
                    }
                    this.successStatusCode = successStatusCode
                }
                return result
            } catch (e: Exception) {
                if (e is JsonConvertException) {
                    val sqlState = extractSqlState(e.message?: "")
                    if (sqlState != null){
                        // The body may carry a usable response after a prefix; parse from its "code" key on
                        val bodyJson = response.bodyAsText().split("""{"code"""", limit = 2).getOrNull(1)
                        if (bodyJson != null){
                            try {
                                val atOnceJson = "{\"code\"$bodyJson"
                                val result = json.decodeFromString<P>(atOnceJson).apply {
                                    if (code in logoutCodes) {
                                        client.kickOff(
                                            fullPath = response.request.url.fullPath
                                        )
                                    }
                                    this.successStatusCode = successStatusCode
                                }
                                return result
                            }catch (e: Exception){
                                // A failed re-parse only logs, and control falls through to the
                                // errorParser path.
                                println("Json format error:${e.message}")
                            }
                        }
                    }
                    errorParser?.let { parser ->
                        val bodyJson = response.bodyAsText()
                        // These are assigned inside apply because a val can be set only once from
                        // the parser's pair.
                        val isSuccess: Boolean
                        val message: Any?
                        parser(json, bodyJson).apply {
                            isSuccess = first
                            message = second
                        }
                        // With successStatusCode 200 this gives 200 when the parser reports
                        // success and 201 otherwise.
                        val code = successStatusCode + (if (isSuccess) 0 else 1)
                        // A non-String second value, such as parsed data, falls back to the
                        // exception's message.
                        val errorMessage = message as? String ?: e.message ?: ""
                        // On success the whole body is decoded again as T to fill the data slot.
                        return ApiResponse(
                            successStatusCode, if (isSuccess) json.decodeFromString<T>(bodyJson) else null, code, errorMessage
                        ) as P
                    } ?: return ApiResponse(
                        successStatusCode,
                        null,
                        successStatusCode + 1,
                        "Json format error:${if (sqlState != null) "数据库查询错误:$sqlState" else e.message.orEmpty()}"
                    ) as P
                } else {
                    // Any exception other than JsonConvertException skips every recovery step and
                    // is reported as a server error.
                    e.printStackTrace()
                   return ApiResponse(
                        successStatusCode, null, successStatusCode + 1, "ServerError:${e.message}"
                    ) as P
                }
            }

        }
        else -> return ApiResponse(successStatusCode, null, successStatusCode + 1, "当前无网络连接") as P
    }
}
