/*
 * Sends a private message as a form POST with content and to_uid fields, and turns each outcome
 * into an ApiResponse instead of throwing. invoke first returns early when skipRequest is set or
 * there is no network, then maps IOException and unexpected HTTP statuses to failure responses. A
 * successful or kick-off status has its body decoded as an ApiResponse. When JSON conversion
 * fails, it tries in turn to recover JSON that follows a SQL-state error prefix, then the caller's
 * parseFallback, and finally builds a formatted error. Every failure response uses
 * successStatusCode + 1 as its code, so it never equals successStatusCode.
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
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.PrivateMsgDetailList
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * SendPmHandler：封装 sendPm 请求主体逻辑。
 */
class SendPmHandler(
    private val baseClient: BaseClient,
    private val uoocClient: UoocClient,
    private val successStatusCode: Int,
    private val kickOffCodes: IntArray,
    private val parseFallback: ((kotlinx.serialization.json.Json, String) -> Pair<Boolean, Any>)?,
    private val skipRequest: Boolean,
    private val content: String,
    private val toUid: String
) {

    suspend operator fun invoke(): ApiResponse<PrivateMsgDetailList.DataMsg> {
        // Skipping gives a failure code with an empty message, not a success.
        if (skipRequest) return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
        if (!baseClient.isNetworkConnected())
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "当前无网络连接")
        val response = try {
            uoocClient.httpClient.post {
                method = HttpMethod.Post
                url(SendPmUrlBlock(uoocClient))
                contentType(ContentType.Application.FormUrlEncoded)
                setBody(
                    FormDataContent(
                        Parameters.build {
                            append("content", content)
                            append("to_uid", toUid)
                        }
                    )
                )
            }
        } catch (e: IOException) {
            // A null from the platform handler falls back to the exception's own message.
            val platformError = handlePlatformError(baseClient, e)
            val finalError = platformError ?: e.message
            e.printStackTrace()
            return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServiceUnavailable: $finalError")
        }

        val statusCode = response.status.value
        when {
            // This is checked before the 2xx range, so a kick-off status, even in the 4xx or 5xx
            // range, calls kickOff and then falls through to body decoding instead of returning an
            // error.
            statusCode in kickOffCodes -> baseClient.kickOff(response.request.url.fullPath)
            statusCode in 200 until 300 -> Unit
            // The 4xx body is only printed; the returned message is just ClientError.
            statusCode in 400..499 -> {
                val errorMsg = "请求错误:$statusCode ${response.bodyAsText()}"
                println(errorMsg)
                return ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
            }
            // Only exactly 500 is ServerError; any other code, such as 502 or a 3xx, ends as
            // UnknownError.
            statusCode == 500 -> return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
            else -> return ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
        }

        return try {
            val resultList: ApiResponse<PrivateMsgDetailList.DataMsg> =
                response.body<ApiResponse<PrivateMsgDetailList.DataMsg>>()
            // The JSON code can also signal a kick-off even when the HTTP status was 2xx.
            if (resultList.code in kickOffCodes) baseClient.kickOff(response.request.url.fullPath)
            // Overwritten with this handler's success code so the decoded response is judged
            // against the same value as the failure paths.
            resultList.successStatusCode = successStatusCode
            resultList
        } catch (e: Exception) {
            // A failure that is not a JSON conversion, such as an error while reading the body,
            // becomes ServerError with the exception message.
            if (e !is JsonConvertException) {
                e.printStackTrace()
                return ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError:${e.message}")
            } else {
                val errorMessage = e.message ?: ""
                // A null result skips the recovery attempt and goes straight to parseFallback or
                // the generic error.
                val sqlStateValue = extractSqlState(errorMessage)
                // With a SQL state in the error, try to recover the embedded API response from the body
                if (sqlStateValue != null) {
                    val bodyText = response.bodyAsText()
                    // Text before the first {"code" is treated as noise such as a database error.
                    // The split drops the marker, so it is put back before decoding. All the rest
                    // of the body is kept.
                    val jsonPart = bodyText.split("""{"code"""", limit = 2).getOrNull(1)
                    if (jsonPart != null) {
                        try {
                            val resultList: ApiResponse<PrivateMsgDetailList.DataMsg> =
                                json.decodeFromString("""{"code"$jsonPart""")
                            if (resultList.code in kickOffCodes) baseClient.kickOff(response.request.url.fullPath)
                            resultList.successStatusCode = successStatusCode
                            return resultList
                        } catch (se: Exception) {
                            // A failed recovery falls through to parseFallback or the generic
                            // error below.
                            println("Json format error:${se.message}")
                        }
                    }
                }
                if (parseFallback != null) {
                    val bodyText = response.bodyAsText()
                    // The fallback reads the raw body text. Its Boolean decides success, and its
                    // second value is used as the message only when it is a String; otherwise the
                    // exception message is used.
                    val (success, result) = parseFallback(json, bodyText)
                    val statusCode = if (success) successStatusCode else successStatusCode + 1
                    // On success the whole body is decoded directly as DataMsg, not as an
                    // ApiResponse wrapper.
                    val data = if (success) json.decodeFromString<PrivateMsgDetailList.DataMsg>(bodyText) else null
                    return ApiResponse(
                        successStatusCode,
                        data,
                        statusCode,
                        (result as? String) ?: (e.message ?: "")
                    )
                }
                // When a SQL state was found, the message names that state instead of the raw
                // exception text.
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "Json format error:${if (sqlStateValue != null) "数据库查询错误:$sqlStateValue" else (e.message ?: "")}"
                )
            }
        }
    }
}
