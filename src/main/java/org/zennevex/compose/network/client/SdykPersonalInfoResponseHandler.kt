/*
 * Requests personal info and turns the outcome into an ApiResponse<PersonalInfo>. Failure branches
 * return null data with status successCode + 1 and a message; a decoded body instead gets
 * successStatusCode set to successCode. kickOff runs when either the HTTP status or the decoded
 * body code is in codes. If decoding fails and the error text carries a SQL state, the raw text is
 * cut at its first {"code" and decoded again; otherwise the optional parser decides.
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.PersonalInfo
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * 请求个人信息接口并统一处理错误。
 */
internal suspend fun handleApiErrors(
    sdykClient: SdykClient,
    baseClient: BaseClient,
    successCode: Int,
    codes: IntArray,
    skipRequest: Boolean = false,
    parser: ((Json, String) -> Pair<Boolean, Any>)?,
): ApiResponse<PersonalInfo> {

    // Returns before any network work, with an empty message.
    if (skipRequest) {
        return ApiResponse(successCode, null, successCode + 1, "")
    }
    if (!baseClient.isNetworkConnected()) {
        return ApiResponse(successCode, null, successCode + 1, "当前无网络连接")
    }
    val response: HttpResponse = 
    try {
        sdykClient.ktorClient.get {
            url(SdykPersonalInfoUrlConfig(sdykClient))
        }
    }catch (e: IOException) {
        // A null message from both sources is interpolated as "null".
        val message = handlePlatformError(baseClient, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successCode,
            null,
            successCode + 1,
            "ServiceUnavailable: $message"
        )
    }
    // codes is checked first, so a listed code such as 401 triggers kickOff and still reaches
    // parsing instead of ClientError; only exactly 500 gives ServerError, so 502 gives
    // UnknownError.
    when (response.status.value) {
        // Kick-off codes still go on to parse the body
        in codes ->
            baseClient.kickOff(response.request.url.fullPath)

        in 200..299 -> {}

        500 -> {
            return ApiResponse(successCode, null, successCode + 1, "ServerError")
        }

        in 400..499 -> {
            val body = response.bodyAsText()
            println("请求错误:${response.status.value} $body")
            return ApiResponse(successCode, null, successCode + 1, "ClientError")
        }

        else -> {
            return ApiResponse(successCode, null, successCode + 1, "UnknownError")
        }
    }
    try {
        val body: ApiResponse<PersonalInfo> = response.body()
        // kickOff can run twice here if the HTTP status was also in codes.
        if (body.code in codes) {
            baseClient.kickOff(response.request.url.fullPath)
        }
        body.successStatusCode = successCode
        return body
    } catch (e: Exception) {
        // Only JSON conversion failures get recovery; anything else becomes ServerError below.
        if (e is JsonConvertException) {
            val msg = e.message ?: ""

            val sqlError = extractSqlState(msg)

            if (sqlError != null) {

                val body = response.bodyAsText()

                // limit = 2 keeps everything after the first {"code" intact, e.g. "SQLSTATE x
                // {"code":0}" yields ":0}", and the prefix is restored below.
                val jsonPart = body.split("{\"code\"", limit = 2).getOrNull(1)

                if (jsonPart != null) {
                    try {
                        val jsonString = "{\"code\"$jsonPart"

                        val body: ApiResponse<PersonalInfo> = json.decodeFromString(jsonString)

                        if (body.code in codes) {
                            baseClient.kickOff(response.request.url.fullPath)
                        }
                        body.successStatusCode = successCode
                        return body
                    } catch (inner: Exception) {
                        // A failed retry falls through to the parser or the error message below.
                        println("Json format error:${inner.message}")
                    }
                }
            }
            if (parser == null) {
                // The SQL state wins over the exception text.
                val errorMessage = when {
                    sqlError != null ->
                        "数据库查询错误:$sqlError"

                    else ->
                        e.message ?: ""
                }
                return ApiResponse(successCode, null, successCode + 1, "Json format error:$errorMessage")
            } else {
                val body = response.bodyAsText()
                // On success the raw body is decoded as PersonalInfo itself, not as a wrapped
                // ApiResponse; a non-String second value falls back to the exception message.
                val (isSuccess, errorMessage) = parser(json, body)
                return ApiResponse(
                    successCode,
                    if (isSuccess) json.decodeFromString<PersonalInfo>(body) else null,
                    if (isSuccess) successCode else successCode + 1,
                    errorMessage as? String ?: (e.message ?: "")
                )
            }
        }
        e.printStackTrace()
        return ApiResponse(
            successCode,
            null,
            successCode + 1,
            "ServerError:${e.message}"
        )
    }
}
