/*
 * Sends the phone-unbinding form request and turns every outcome into an ApiResponse<Unit> whose
 * successStatusCode is fallbackCode. A skipped call, no network, an IOException, a non-2xx status
 * or an unreadable body is reported with code fallbackCode + 1, which differs from the success
 * code. A kick code, seen either as the HTTP status or as the parsed body's code, makes
 * client.kickOff receive the request path. When the body does not fit the model, code and msg are
 * read from the raw JSON instead.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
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

internal suspend fun handleUnbindPhoneResponse(
    skipRequest: Boolean,
    uoocClient: UoocClient,
    client: BaseClient,
    kickCodes: IntArray,
    fallbackCode: Int,
    phoneNumber: String
): ApiResponse<Unit> {
    // Skipping sends nothing and returns a failure with an empty message; for example,
    // fallbackCode 0 gives code 1.
    if (skipRequest) {
        return ApiResponse(
            code = fallbackCode + 1,
            msg = "",
            successStatusCode = fallbackCode,
            data = null
        )
    } else if (!client.isNetworkConnected()) {
        return ApiResponse(
            code = fallbackCode + 1,
            msg = "当前无网络连接",
            successStatusCode = fallbackCode,
            data = null
        )
    }

    val response: HttpResponse
    try {
        response = uoocClient.httpClient.post {
            // UnbindPhoneUrlBuilder has the client's environment add UnbindPhonePath to the URL.
            url(UnbindPhoneUrlBuilder(uoocClient))
            contentType(ContentType.Application.FormUrlEncoded)
            setBody(FormDataContent(
               Parameters.build {
                   // The phoneNumber argument is sent under the form field "code".
                   append("code", phoneNumber)
               }
            ))
        }
    } catch (e: IOException) {
        // A message from handlePlatformError takes precedence, and the exception's own message is
        // used only when that is null.
        val platformMessage = client.handlePlatformError(e)
        val message = platformMessage ?: e.message
        e.printStackTrace()
        return ApiResponse(
            code = fallbackCode + 1,
            msg = "ServiceUnavailable: $message",
            successStatusCode = fallbackCode,
            data = null
        )
    }

    // Branches are tested in order, so a status in kickCodes calls kickOff and skips the non-2xx
    // checks. For example, if kickCodes holds 401, a 401 response is kicked off and its body is
    // still parsed below.
    when (response.status.value) {
        in kickCodes -> {
            client.kickOff(response.request.url.fullPath)
        }

        // Any other non-2xx status returns here: 4xx logs the body and gives ClientError, exactly
        // 500 gives ServerError, and anything else, such as 302 or 503, gives UnknownError.
        !in 200..299 -> {
            return when (response.status.value) {
                in 400..499 -> {
                    val text = response.bodyAsText()
                    println("请求错误:${response.status.value} $text")
                    ApiResponse(
                        code = fallbackCode + 1,
                        msg = "ClientError",
                        successStatusCode = fallbackCode,
                        data = null
                    )
                }

                500 -> {
                    ApiResponse(
                        code = fallbackCode + 1,
                        msg = "ServerError",
                        successStatusCode = fallbackCode,
                        data = null
                    )
                }

                else -> {
                    ApiResponse(
                        code = fallbackCode + 1,
                        msg = "UnknownError",
                        successStatusCode = fallbackCode,
                        data = null
                    )
                }
            }
        }
    }

    try {
        val responseObject: ApiResponse<Unit> = response.body()
        // A business code in kickCodes also triggers kickOff, but the parsed response is still
        // returned.
        if (responseObject.code in kickCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        // successStatusCode is overwritten with fallbackCode so the caller compares code against
        // the same value the failure paths build on.
        responseObject.successStatusCode = fallbackCode
        return responseObject
    } catch (e: Exception) {
        // Only a JsonConvertException gets the raw-JSON retry; any other exception becomes
        // ServerError with its message.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(
                code = fallbackCode + 1,
                msg = "ServerError:" + e.message,
                successStatusCode = fallbackCode,
                data = null
            )
        }

        // The body did not match the expected model; read code and msg from the raw JSON instead
        val body = response.bodyAsText()
        var msg = ""
        try {
            val jsonObject = Json.parseToJsonElement(body).jsonObject
            // A missing or non-integer code falls back to fallbackCode + 1, and a missing or null
            // msg leaves msg empty; data is Unit here rather than null.
            val code = jsonObject["code"]?.jsonPrimitive?.intOrNull ?: fallbackCode+1
            jsonObject["msg"]?.jsonPrimitive?.contentOrNull?.let {
                msg = it
            }
            return ApiResponse(
                code = code,
                data = Unit,
                successStatusCode = fallbackCode,
                msg = msg
            )
        } catch (e: Exception) {
            // Unparseable JSON returns fallbackCode + 1, which counts as failure.
            return ApiResponse(
                code = fallbackCode + 1,
                data = Unit,
                successStatusCode = fallbackCode,
                msg = "Json format error:" + e.message
            )
        }
    }

}
