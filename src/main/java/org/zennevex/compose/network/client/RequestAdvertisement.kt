/*
 * Fetches the advertisement from the "api/advertisement" path and turns each handled outcome into
 * an ApiResponse<Advertisement>, marking failure with a code of successStatusCode + 1. The
 * function first checks skipRequest and connectivity, then sends the GET through uoocClient, sorts
 * the HTTP status, and finally decodes the body. kickOffCodes are checked against both the HTTP
 * status and the decoded code field, and each match calls client.kickOff with the request path.
 * When decoding fails, the function tries to recover JSON starting at the first {"code" marker,
 * then falls back to the optional errorParser.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.Advertisement
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun advertisementRequest(
    skipRequest: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
): ApiResponse<Advertisement> {
    // No network call is made here; callers get a failure response with an empty message.
    if (skipRequest) {
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = ""
        )
    }
    //网络状况检测
    if (!client.isNetworkConnected()) {
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = "当前无网络连接"
        )
    }

    //网络请求
    val response: HttpResponse =
        try {
            uoocClient.httpClient.get {
                url { uoocClient.environment.segment(this) { "api/advertisement" } }
            }

        } catch (ioException: IOException) {
            // A null result from handlePlatformError falls back to the exception's own message.
            val errMessage = client.handlePlatformError(ioException) ?: ioException.message
            ioException.printStackTrace()
            return ApiResponse(
                successStatusCode = successStatusCode,
                data = null,
                code = successStatusCode + 1,
                msg = "ServiceUnavailable: ${errMessage}"
            )
        }

    response.run {
        // A kick-off status only calls kickOff and leaves the when, so the body is still decoded
        // below, even for a non-2xx kick-off status.
        when (this.status.value) {
            in kickOffCodes -> client.kickOff(this.request.url.fullPath)
            // Statuses outside 2xx that are not kick-off codes return here. A 4xx status logs the
            // body and gives "ClientError", 500 gives "ServerError", and any other status, such as
            // 302 or 503, gives "UnknownError".
            !in 200..<300 -> {
                return if (this.status.value in 400..<500) run {
                    val body = bodyAsText()
                    println("请求错误:${status.value} ${body}")
                    ApiResponse(
                        successStatusCode = successStatusCode,
                        data = null,
                        code = successStatusCode + 1,
                        msg = "ClientError"
                    )
                } else ApiResponse(
                    successStatusCode = successStatusCode,
                    data = null,
                    code = successStatusCode + 1,
                    msg = if (status.value == 500) "ServerError" else "UnknownError"
                )
            }
        }
    }

    //json转换
    try {
        val result = response.body<ApiResponse<Advertisement>>()
        if (result.code in kickOffCodes)
            client.kickOff(response.request.url.fullPath)
        // The caller's successStatusCode overwrites whatever the body held, so success checks use
        // the caller's value.
        result.successStatusCode = successStatusCode
        return result
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            // Only a JsonConvertException whose message yields a SQL state enters the recovery
            // path.
            val sqlState = extractSqlState(e.message ?: "")
            if (sqlState != null) {
                //数据库查询错误
                val result = response.bodyAsText().split("""{"code"""", limit = 2).getOrNull(1)
                if (result != null)
                    try {
                        val data = result.let { """{"code"$it""" }
                        val rp = json.decodeFromString<ApiResponse<Advertisement>>(data)
                        if (rp.code in kickOffCodes) {
                            client.kickOff(response.request.url.fullPath)
                        }
                        rp.successStatusCode = successStatusCode
                        return rp
                    } catch (ex: Exception) {
                        // A failed recovery is only logged, and control goes on to the fallback
                        // below.
                        println("Json format error:${ex.message}")
                    }
            }
            // Without errorParser, the message names the SQL state if one was found, otherwise the
            // exception text.
            return if (errorParser == null)
                ApiResponse(
                    successStatusCode = successStatusCode,
                    data = null,
                    code = successStatusCode + 1,
                    msg = "Json format error:${if (sqlState != null) "数据库查询错误:$sqlState" else e.message ?: ""}"
                )
            else {
                val body = response.bodyAsText()
                val (isSuccess, rp) = errorParser.invoke(json, body)
                // The parser only decides success and message; the data is still decoded from the
                // raw body as a bare Advertisement, and a failure there is returned as a failure.
                val data = if (isSuccess) try {
                    json.decodeFromString<Advertisement>(body)
                } catch (ex: Exception) {
                    println("Json format error:${ex.message}")
                    null
                } else null
                // Success needs both the parser's approval and decoded data. rp becomes the
                // message only when it is a String.
                if (isSuccess && data != null) ApiResponse(
                    successStatusCode = successStatusCode,
                    data = data,
                    code = successStatusCode,
                    msg = rp as? String ?: (e.message ?: "")
                ) else ApiResponse(
                    successStatusCode = successStatusCode,
                    data = null,
                    code = successStatusCode + 1,
                    msg = rp as? String ?: (e.message ?: "")
                )
            }
        }
        // Only exceptions other than JsonConvertException reach here, because every
        // JsonConvertException path returns above.
        e.printStackTrace()
        return ApiResponse(
            successStatusCode = successStatusCode,
            data = null,
            code = successStatusCode + 1,
            msg = "ServerError:${e.message}"
        )
    }
}
