/*
 * Requests the "common/config" endpoint with an include parameter and turns the outcome into an
 * ApiResponse of CreditCategory. Failed steps return a response with a null second argument,
 * attempt + 1 as the third and a message. Successful decodes keep attempt and store it in
 * successStatusCode. Control runs through the skip and network checks, the request, HTTP status
 * handling and body decoding. A JsonConvertException leads to a retry of the decode from the first
 * `{"code"` if the message carries an SQL state, and then to the optional block.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CreditCategory
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun fetchCategory(
    skipRequest: Boolean,
    attempt: Int,
    uoocClient: UoocClient,
    baseClient: BaseClient,
    errorCodes: IntArray,
    include: String,
    block: (Json.(text: String) -> Pair<Boolean, Any?>)? = null,
): ApiResponse<CreditCategory> {
    if (skipRequest) return ApiResponse(attempt, null, attempt + 1, "")
    if (!baseClient.isNetworkConnected()) return ApiResponse(attempt, null, attempt + 1, "当前无网络连接")
    // An IOException becomes a "ServiceUnavailable" response, preferring the platform-specific
    // message from handlePlatformError when it is non-null.
    val response: HttpResponse = try {
        uoocClient.httpClient.get {
            url {
                uoocClient.environment.segment(this) { "common/config" }
                parameters.append("include", include)
            }
        }
    } catch (e: IOException) {
        val platformError = baseClient.handlePlatformError(e)
        val message = platformError ?: e.message
        e.printStackTrace()
        return ApiResponse(attempt, null, attempt + 1, "ServiceUnavailable: $message")
    }
    val httpCode = response.status.value
    // A code in errorCodes calls kickOff and then falls through to decoding, so it does not return
    // here.
    if (errorCodes.contains(httpCode)) baseClient.kickOff(response.request.url.fullPath)
    else if (httpCode !in 200..299) {
        // Only exactly 500 maps to "ServerError", so 503 and any 3xx code end up as
        // "UnknownError".
        when (httpCode) {
            in 400..499 -> {
                val message = response.bodyAsText()
                println("请求错误:$httpCode $message")
                return ApiResponse(attempt, null, attempt + 1, "ClientError")
            }

            500 -> {
                return ApiResponse(attempt, null, attempt + 1, "ServerError")
            }

            else -> {
                return ApiResponse(attempt, null, attempt + 1, "UnknownError")
            }
        }
    }
    // Successful decodes return directly, so e only ever holds a JsonConvertException.
    val e = try {
        return response.body<ApiResponse<CreditCategory>>().also {
            if (errorCodes.contains(it.code)) baseClient.kickOff(response.request.url.fullPath)
            it.successStatusCode = attempt
        }
    } catch (e: Exception) {
        when (e) {
            /* ktor-json */
            is JsonConvertException -> e
            else -> {
                e.printStackTrace()
                return ApiResponse(attempt, null, attempt + 1, "ServerError:${e.message}")
            }
        }
    }
    /* json of data field type error */
    val errorMessage = e.message ?: ""
    // A usable SQL state is the only trigger for salvaging the body.
    val errorSQLState = errorMessage.extractSqlState()
    if (errorSQLState != null) {
        // the body may still hold a decodable response starting at `{"code"`
        val text = response.bodyAsText()
        // With limit 2, `x{"code":0,"data":{}}` splits into `x` and `:0,"data":{}}`, and the
        // prefix is added back before decoding.
        val dataJson = text.split("{\"code\"", limit = 2).getOrNull(1)
        if (dataJson != null) {
            try {
                return json.decodeFromString(ApiResponse.serializer(CreditCategory.serializer()), "{\"code\"${dataJson}")
                    .also {
                        if (errorCodes.contains(it.code)) baseClient.kickOff(response.request.url.fullPath)
                        it.successStatusCode = attempt
                    }
            } catch (e: Exception) {
                println("Json format error:${e.message}")
            }
        }
    }
    // With no block, the message carries the SQL state when found, otherwise the exception text.
    if (block == null) return ApiResponse(
        attempt,
        null,
        attempt + 1,
        "Json format error" + if (errorSQLState != null) ":数据库查询错误:$errorSQLState" else ":${e.message ?: ""}"
    )
    else {
        val text = response.bodyAsText()
        // The block receives the shared json and the raw body. When it returns true, the whole
        // body is decoded as a bare CreditCategory. A non-String second value falls back to the
        // exception message.
        val (valid, copyText) = block(json, text)
        return ApiResponse(
            attempt,
            if (valid) json.decodeFromString(CreditCategory.serializer(), text) else null,
            if (valid) attempt else attempt + 1,
            (copyText as? String) ?: (e.message ?: "")
        )
    }
}
