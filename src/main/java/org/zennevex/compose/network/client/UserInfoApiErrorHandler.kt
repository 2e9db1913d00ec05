/*
 * Fetches the logged-in user's info with one GET request and turns every outcome into an
 * ApiResponse<Info>. Success carries code equal to successStatusCode, and each failure path uses
 * successStatusCode + 1 with a short message. Control runs through several stages in order: skip
 * and offline checks, the request built with UserInfoUrlAppender and UserInfoAuthHeader, sorting
 * by HTTP status, and a typed decode of the body. If that decode fails with a JSON conversion
 * error, the body is re-parsed from its "code" key, and after that the optional parser is tried.
 * kickOffCodes are checked against both the HTTP status and the decoded body code, and a match
 * calls client.kickOff with the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.Info
import org.zennevex.compose.models.LoginResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun handleUserInfoApiErrors(
    skipRequest: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    info: LoginResp
): ApiResponse<org.zennevex.compose.models.Info> {
    // A skipped request fails without touching the network and uses an empty message.
    if (skipRequest) return ApiResponse(
        successStatusCode = successStatusCode,
        data = null,
        code = successStatusCode + 1,
        msg = ""
    )

    if (!client.isNetworkConnected()) {
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = "当前无网络连接"
        )
    }

    // Only IOException is caught here, so any other exception from building or running the request
    // reaches the caller.
    val response: HttpResponse = try {
        val httpClient = uoocClient.httpClient
        httpClient.prepareGet {
            url(UserInfoUrlAppender(uoocClient))
            headers(UserInfoAuthHeader(info))
            contentType(ContentType.Application.FormUrlEncoded)
        }.execute()
    } catch (exLike: IOException) {
        val exception: IOException = exLike
        // The platform-specific error text is used when present, and the exception's own message
        // otherwise.
        val pfErr = handlePlatformError(client, exception)
        val msg = pfErr ?: exception.message
        exception.printStackTrace()
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = "ServiceUnavailable: $msg"
        )
    }

    val httpStatusCode = response.status.value
    // The kickOffCodes branch is tested first and does not return, so a listed status calls
    // kickOff and then goes on to body decoding. For example, if 401 is listed, it triggers
    // kickOff instead of the ClientError result.
    when (httpStatusCode) {
        in kickOffCodes -> client.kickOff(response.request.url.fullPath)
        in 200..299 -> Unit
        in 400..499 -> {
            val errorMsg = "请求错误:${httpStatusCode} ${response.bodyAsText()}"
            println(errorMsg)

            return ApiResponse(
                successStatusCode = successStatusCode,
                data = null,
                code = successStatusCode + 1,
                msg = "ClientError"
            )
        }

        // Only exactly 500 counts as ServerError, while 501–599 and 1xx/3xx statuses fall to
        // UnknownError.
        500 -> return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = "ServerError"
        )

        else -> return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = "UnknownError"
        )
    }

    // A successful decode returns from inside the try, so the try's value is always the caught
    // exception.
    val exception = try {
        val resp = response.call.body<ApiResponse<Info>>()
        if (resp.code in kickOffCodes)
            client.kickOff(response.request.url.fullPath)
        // This stamps the caller's successStatusCode onto the decoded response, so its success
        // test uses the same base as the error results.
        resp.successStatusCode = successStatusCode
        return resp
    } catch (e: Exception) {
        e
    }

    // Only JsonConvertException continues to the recovery steps below.
    if (exception !is JsonConvertException) {
        exception.printStackTrace()
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = "ServerError:${exception.message}"
        )
    }

    val sqlState = extractSqlState(exception.message ?: "")
    if (sqlState != null) {
        val body = response.bodyAsText()
        // Retry parsing from the JSON object that starts at the "code" key
        val jsonSubStr = body.split("""{"code"""", limit = 2).getOrNull(1)

        if (jsonSubStr != null) {
            try {
                // The split removes the marker, so it is put back before decoding. For example,
                // the body x{"code":0} gives ":0}" as the second part, and decoding runs on
                // {"code":0}. If the marker is missing, getOrNull(1) is null and this step is
                // skipped.
                val resp = json.decodeFromString<ApiResponse<Info>>("""{"code"$jsonSubStr""")
                if (resp.code in kickOffCodes)
                    client.kickOff(response.request.url.fullPath)
                resp.successStatusCode = successStatusCode
                return resp
            } catch (e: Exception) {
                println("Json format error:${e.message}")
            }
        }
    }

    // With no parser, the message prefers the SQL-state text over the exception message.
    if (parser == null) return ApiResponse(
        successStatusCode = successStatusCode,
        data = null,
        code = successStatusCode + 1,
        msg = "Json format error:${
            sqlState?.let { "数据库查询错误:$it" } ?: exception.message ?: ""
        }"
    )
    val body = response.bodyAsText()
    // The parser gets the shared json and the raw body. When ok is true, the body is decoded again
    // as a bare Info rather than an ApiResponse, and data becomes the message only when it is a
    // String.
    val (ok, data) = parser(json, body)
    return ApiResponse(
        successStatusCode = successStatusCode,
        data = if (ok) json.decodeFromString<Info>(body) else null,
        code = successStatusCode + (if (!ok) 1 else 0),
        msg = (data as? String) ?: exception.message ?: ""
    )
}
