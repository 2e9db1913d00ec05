/*
 * Fetches the course catalog list for one category with a GET request and folds most outcomes into
 * an ApiResponse. Control passes through early exits for the ignore flag and a missing network,
 * then the request, a status check, and body decoding. Failure responses carry successStatusCode
 * plus one as their code. Kick-off codes, whether in the HTTP status or in the decoded body's
 * code, are reported to client.kickOff with the request's full path. When decoding fails, a
 * SQL-state cleanup reparse and then the optional parser are tried in turn.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CourseCategoryListItem
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun fetchCatalogList(
    ignore: Boolean,
    successStatusCode: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    parser: ((Json, text: String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    categoryId: Int
): ApiResponse<List<CourseCategoryListItem>> {
    // With ignore set no request is made, and a failure response with an empty message is
    // returned, e.g. code 201 when successStatusCode is 200.
    if (ignore) {
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            ""
        )
    }
    // Checked before the request is built, so no I/O is attempted while offline; the message is a
    // fixed text.
    if (!client.isNetworkConnected()) {
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "当前无网络连接"
        )
    }
    val path = CatalogListPath
    val method = HttpMethod.Get
    val response: HttpResponse
    try {
        // Only IOException is caught here; any other exception from the client propagates to the
        // caller.
        response = uoocClient.httpClient.request {
            url {
                uoocClient.environment.segment(this, path)
                // The category id goes out as the cid query parameter, e.g. cid=12 for categoryId
                // 12.
                parameters.append("cid", categoryId.toString())
            }
            this.method = method
        }
    } catch (e: IOException) {
        // handlePlatformError gets first say on the message; when it yields null, the exception's
        // own message is used.
        val message = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "ServiceUnavailable: $message"
        )
    }
    when (response.status.value) {
        in kickOffCodes -> {
            // A kick-off status does not return: after kickOff, control falls through to body
            // decoding below.
            client.kickOff(response.request.url.fullPath)
        }

        // Statuses 200..299 match no branch and fall through to decoding.
        !in 200..299 -> {
            // 4xx bodies are printed and give ClientError, e.g. 404. Only exactly 500 maps to
            // ServerError, while 503 or a 3xx status ends as UnknownError.
            return when(response.status.value){
                in 400..499 -> {
                    println("请求错误:${response.status.value} ${response.bodyAsText()}")
                    ApiResponse(
                        successStatusCode,
                        null,
                        successStatusCode + 1,
                        "ClientError"
                    )
                }
                500 -> {
                    ApiResponse(
                        successStatusCode,
                        null,
                        successStatusCode + 1,
                        "ServerError"
                    )
                }
                else -> ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "UnknownError"
                )
            }
        }
    }
    return try {
        val result = response.body<ApiResponse<List<CourseCategoryListItem>>>()
        // The body's own code is checked against kickOffCodes too, since the HTTP status may have
        // been 2xx.
        if (result.code in kickOffCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        // Overwritten so the caller's success value wins over whatever the body held.
        result.successStatusCode = successStatusCode
        result
    } catch (e: Exception) {
        var sqlState: String? = null
        when (e) {
            is JsonConvertException -> {
                // Only a JsonConvertException whose message yields a SQL state gets the reparse;
                // otherwise flow continues to the parser fallback.
                sqlState = extractSqlState(e.message ?: "")
                if (sqlState != null) {
                    // 稍作处理后重新解析
                    val text = response.bodyAsText()
                    // With limit 2, everything before the first {"code" is dropped and the marker
                    // is re-added, e.g. prefix{"code":0} becomes {"code":0}.
                    val rest = text.split("{\"code\"", limit = 2).getOrNull(1)
                    if (rest != null) {
                        try {
                            return json.decodeFromString<ApiResponse<List<CourseCategoryListItem>>>(
                                "{\"code\"" + rest
                            ).also {
                                if (it.code in kickOffCodes) {
                                    client.kickOff(
                                        response.request.url.fullPath
                                    )
                                }
                                it.successStatusCode = successStatusCode
                            }
                        } catch (e: Exception) {
                            // A failed reparse is only logged, and flow continues to the parser
                            // fallback.
                            println("Json format error:${e.message}")
                        }
                    }
                }
            }

            else -> {
                // Any other exception ends here, with its message appended to ServerError.
                e.printStackTrace()
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "ServerError:" + e.message
                )
            }
        }
        // Without a parser, the failure message prefers the SQL state, then the exception message,
        // then an empty string.
        if (parser == null) {
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "Json format error:" + (sqlState?.let {
                    "数据库查询错误:$it"
                } ?: e.message ?: "")
            )
        }
        val text = response.bodyAsText()
        // The parser judges the raw body; its second value is used as the message only when it is
        // a String.
        val (success, message) = parser(json, text)
        var data: List<CourseCategoryListItem>? = null
        val code = if (success) {
            // On success the whole body is decoded as a bare list rather than an ApiResponse
            // wrapper, and a decode failure here throws out of this function.
            data = json.decodeFromString<List<CourseCategoryListItem>>(text)
            successStatusCode
        } else {
            successStatusCode + 1
        }
        ApiResponse(
            successStatusCode,
            data,
            code,
            (message as? String) ?: (e.message ?: "")
        )
    }
}
