/*
 * Sends an account change as a form-encoded POST of account and code, then turns every outcome
 * into an ApiResponse<Unit>. Each locally produced failure uses code attempt + 1 while the success
 * marker is attempt, so the two never match. Control runs through early exits for giveUp and no
 * network, then the request, a status-code check and finally body decoding with a raw-JSON
 * fallback. A status or body code listed in statusCodes calls client.kickOff with the request's
 * full path, yet processing still continues.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError
import java.io.IOException

@Suppress("DuplicatedCode")
internal suspend inline fun UoocClient.changeAccountResponse(
    giveUp: Boolean,
    attempt: Int,
    client: BaseClient,
    statusCodes: IntArray,
    noinline parse: ((Json, String) -> Pair<Boolean, Any?>)?,
    account: String,
    code: String
): ApiResponse<Unit> {
    // Returns before any network work, with an empty message.
    if (giveUp) {
        return ApiResponse(attempt, code = attempt + 1, msg = "")
    }
    if (!client.isNetworkConnected()) {
        return ApiResponse(attempt, code = attempt + 1, msg = "当前无网络连接")
    }
    val netResponse = try {
        httpClient.request {
            method = HttpMethod.Post
            url(ChangeAccountUrlBuilder(this@changeAccountResponse))
            contentType(ContentType.Application.FormUrlEncoded)
            setBody(Parameters.build {
                append("account", account)
                append("code", code)
            }.formUrlEncode())
            method = HttpMethod.Post
        }
    } catch (e: IOException) {
        // If the platform handler yields null, the exception's own message is reported instead.
        val networkErrorMessage = client.handlePlatformError(e) ?: e.message
        e.printStackTrace()
        return ApiResponse(attempt, code = attempt + 1, msg = "ServiceUnavailable: $networkErrorMessage")
    }
    // The statusCodes branch comes first, so a listed status skips the 2xx check and still reaches
    // body decoding; for example, a listed 401 calls kickOff and then parses the body.
    when (netResponse.status.value) {
        in statusCodes -> client.kickOff(netResponse.request.url.fullPath)
        // The range is 200 to 299, so a 302 ends here as UnknownError.
        !in HttpStatusCode.OK.value until HttpStatusCode.MultipleChoices.value -> return when (netResponse.status.value) {
            in 400 until 500 -> {
                val responseBody = netResponse.bodyAsText()
                println("请求错误:${netResponse.status.value} $responseBody")
                ApiResponse(attempt, code = attempt + 1, msg = "ClientError")
            }

            // Only exactly 500 maps to ServerError; a 503 falls to UnknownError.
            HttpStatusCode.InternalServerError.value -> ApiResponse(attempt, code = attempt + 1, msg = "ServerError")
            else -> ApiResponse(attempt, code = attempt + 1, msg = "UnknownError")
        }
    }
    try {
        val resp = netResponse.body<ApiResponse<Unit>>()
        // A 2xx reply can still trigger kickOff when the code inside its JSON is listed.
        if (resp.code in statusCodes) {
            client.kickOff(netResponse.request.url.fullPath)
        }
        // Stamping attempt here lets callers compare it against the server's code.
        resp.successStatusCode = attempt
        return resp
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            val jsonConvertBody = netResponse.bodyAsText()
            // Fall back to reading only "code" and "msg" from the raw body
            return try {
                val jsonObject = Json.parseToJsonElement(jsonConvertBody).jsonObject
                // A missing or non-integer code falls back to attempt + 1, such as 1 when attempt
                // is 0.
                val resultCode = jsonObject["code"]?.jsonPrimitive?.intOrNull ?: (attempt + 1)
                val resultMsg = jsonObject["msg"]?.jsonPrimitive?.contentOrNull ?: ""
                ApiResponse(attempt, Unit, resultCode, resultMsg)
            } catch (formatError: Exception) {
                // An unparseable body yields code attempt + 1, which differs from
                // successStatusCode, so a caller comparing them sees failure.
                ApiResponse(attempt, Unit, attempt + 1, "Json format error:${formatError.message}")
            }
        } else {
            e.printStackTrace()
            return ApiResponse(attempt, code = attempt + 1, msg = "ServerError:${e.message}")
        }
    }
}
