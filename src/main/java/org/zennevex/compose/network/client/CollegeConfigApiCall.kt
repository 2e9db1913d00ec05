/*
 * Requests the college configuration with a GET and turns the result into an
 * ApiResponse<CollegeConfigResp>, using the caller's code for success and code + 1 for failure.
 * Skip and offline checks run first, and CollegeConfigUrlBuilder builds the URL. The HTTP status
 * is then classified and the body decoded, with SQL-state recovery and an optional parser as
 * fallbacks. Codes found in errorCodes call kickOff with the request path.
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
import org.zennevex.compose.models.CollegeConfigResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun collegeConfigApiCall(
    skipNetwork: Boolean,
    code: Int,
    client: BaseClient,
    errorCodes: IntArray,
    parser: ((Json, String) -> Pair<Boolean, Any>)?,
    uoocClient: UoocClient
): ApiResponse<CollegeConfigResp> { return if (skipNetwork) {
    ApiResponse(code, null, code + 1, "")
} else if (!client.isNetworkConnected()) {
    ApiResponse(code, null, code + 1, "当前无网络连接")
} else {
    val response: HttpResponse = try {
        with(uoocClient) {
            httpClient.get {
                url(CollegeConfigUrlBuilder(this@with))
            }
        }
    } catch (e: IOException) {
        val msg = client.handlePlatformError(e) ?: e.message
        e.printStackTrace()
        return ApiResponse(code, null, code + 1, "ServiceUnavailable: $msg")
    }

    // The first matching branch wins, so a status listed in errorCodes, say 401, calls kickOff and
    // goes on to body decoding instead of returning ClientError.
    when (response.status.value) {
        in errorCodes -> client.kickOff(response.request.url.fullPath)

        in 200..299 -> {}

        in 400..499 -> {
            val body = response.bodyAsText()
            println("请求错误:${response.status.value} $body")
            return ApiResponse(code, null, code + 1, "ClientError")
        }

        // Only exactly 500 maps to ServerError; 501 to 599 and any other unmatched status give
        // UnknownError.
        500 -> {
            return ApiResponse(code, null, code + 1, "ServerError")
        }

        else -> return ApiResponse(code, null, code + 1, "UnknownError")
    }

    return try {
        // A 2xx status or an errorCodes match reaches here; the body's own code is also checked
        // against errorCodes, and successStatusCode is set to the caller's code.
        response.body<ApiResponse<CollegeConfigResp>>().apply {
            if (this.code in errorCodes) {
                client.kickOff(response.request.url.fullPath)
            }
            successStatusCode = code
        }
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            val msg = e.message ?: ""
            val sqlState = msg.extractSqlState()
            if (sqlState != null) {
                // 截取从 {"code" 开始的部分重新解析
                val body = response.bodyAsText()
                // Split with limit 2 keeps everything after the first {"code", so a body like
                // noise{"code":0,...} becomes {"code":0,...} once the prefix is restored; a body
                // without it gives null and skips this step.
                body.split("""{"code"""", limit = 2).getOrNull(1)?.let {
                    try {
                        val text = """{"code"$it"""
                        val jsonResp = json.decodeFromString<ApiResponse<CollegeConfigResp>>(text)
                        if (jsonResp.code in errorCodes) {
                            client.kickOff(response.request.url.fullPath)
                        }
                        jsonResp.successStatusCode = code
                        return jsonResp
                    } catch (e: Exception) {
                        // A failed re-parse falls through to the parser or the error response
                        // below.
                        println("Json format error:${e.message}")
                    }
                }
            }
            if (parser == null) {
                val tips = if (sqlState != null) "数据库查询错误:$sqlState" else msg
                return ApiResponse(code, null, code + 1, "Json format error:$tips")
            }
            val text = response.bodyAsText()
            // The parser's flag chooses between two results: the whole raw text decoded as
            // CollegeConfigResp with status code, or no data with code + 1. A non-String second
            // value falls back to the exception message.
            val (ok, body) = parser(json, text)
            ApiResponse(
                code,
                if (ok) json.decodeFromString<CollegeConfigResp>(text) else null,
                if (ok) code else code + 1,
                body as? String ?: msg,
            )
        } else {
            e.printStackTrace()
            ApiResponse(code, null, code + 1, "ServerError:${e.message}")
        }
    }
}
}
