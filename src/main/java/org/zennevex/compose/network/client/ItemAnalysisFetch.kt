/*
 * Fetches the micro-course item analysis for a cell id and an rid with one GET request and wraps
 * the outcomes in an ApiResponse. Control passes through a skip flag, a connectivity check, the
 * transport call, an HTTP status switch, and then body decoding with a retry for bodies that have
 * text before the JSON envelope. Failures carry code successStatusCode + 1, so callers can tell
 * success from failure by comparing the code with successStatusCode.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.MicroCourseAnalysis
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun fetchItemAnalysis(
    base: BaseClient,
    api: SdykClient,
    successStatusCode: Int,
    kickOff401: IntArray,
    isSkip: Boolean,
    errorHandler: ((Json, String) -> Pair<Boolean, Any?>)? = null,
    cellid: Int,
    rid: Int
): ApiResponse<MicroCourseAnalysis> {
    // A skipped call comes back shaped like a failure, with an empty message.
    if (isSkip) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
    }
    if (!base.isNetworkConnected()) {
        return ApiResponse(successStatusCode, null, successStatusCode + 1, "当前无网络连接")
    }
    val respond = try {
        api.ktorClient.prepareRequest {
            url(ItemAnalysisUrlBuilder(api, cellid, rid))
            method = HttpMethod.Get
        }.execute()
    } catch (e: IOException) {
        // The message from handlePlatformError is preferred, and e.message is used when it returns
        // null.
        val message = handlePlatformError(base, e)
        return ApiResponse<MicroCourseAnalysis>(
            successStatusCode,
            null,
            successStatusCode + 1,
            "ServiceUnavailable: ${message ?: e.message}"
        ).also {
            e.printStackTrace()
        }
    }

    // kickOff401 is tested first, so a listed status such as 401 calls kickOff instead of reaching
    // the 4xx branch. It then falls through to body decoding, just like a 2xx response.
    when (respond.status.value) {
        in kickOff401 -> {
            base.kickOff(respond.request.url.fullPath)
        }

        in 200..299 -> {
            // continue
        }

        in 400..499 -> {
            val v = "请求错误:${respond.status.value} ${respond.bodyAsText()}"
            println(v)
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ClientError"
            )
        }

        // Only exactly 500 maps to ServerError; other statuses such as 503 fall to UnknownError.
        500 -> {
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServerError"
            )
        }

        else -> {
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "UnknownError"
            )
        }
    }

    try {
        // A kickOff401 code inside the decoded envelope also triggers kickOff. successStatusCode
        // is then overwritten with the caller's value.
        return respond.call.body<ApiResponse<MicroCourseAnalysis>>().also {
            if (it.code in kickOff401) {
                base.kickOff(respond.request.url.fullPath)
            }
            it.successStatusCode = successStatusCode
        }
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            // The body is re-parsed only when the conversion error message yields a SQL state.
            val sqlstate: String? = (e.message ?: "").extractSqlState()
            if (sqlstate != null) {
                // Splitting at the first {"code" with limit 2 drops any leading text. For
                // noise{"code":0,"data":null}, part 1 is :0,"data":null}, and prefixing {"code"
                // again gives {"code":0,"data":null}. With no {"code" in the body, getOrNull(1) is
                // null and there is no retry.
                respond.bodyAsText()
                    .split("""{"code"""", limit = 2)
                    .getOrNull(1)
                    ?.let {
                        try {
                            return json.decodeFromString(
                                deserializer = ApiResponse.serializer(MicroCourseAnalysis.serializer()),
                                string = "{\"code\"" + it
                            ).also {
                                if (it.code in kickOff401) {
                                    base.kickOff(respond.request.url.fullPath)
                                }
                                it.successStatusCode = successStatusCode
                            }
                        } catch (ex: Exception) {
                            println("Json format error:${ex.message}")
                        }
                    }
            }
            // A failed or skipped retry ends here. Without an errorHandler, the message names the
            // SQL state when one was found, and otherwise the conversion error.
            return if (errorHandler == null) {
                ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "Json format error:${
                        sqlstate?.let { "数据库查询错误:$it" } ?: e.message.orEmpty()
                    }"
                )
            } else {
                val text = respond.bodyAsText()
                // errorHandler reads the raw body and decides success. On success, that body is
                // decoded as a bare MicroCourseAnalysis, not as an envelope.
                val (isSuccess, data) = errorHandler(json, text)
                ApiResponse(
                    successStatusCode,
                    if (isSuccess) {
                        json.decodeFromString(MicroCourseAnalysis.serializer(), text)
                    } else {
                        null
                    },
                    if (isSuccess) {
                        successStatusCode
                    } else {
                        successStatusCode + 1
                    },
                    ((if (data is String?) {
                        data
                    } else {
                        null
                    }) ?: e.message.orEmpty())
                )
                // 如果加载失败返回error那么非预期结果就设置成空值
            }
        } else {
            // Any other failure while reading the body is reported as ServerError.
            e.printStackTrace()
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServerError:${e.message}"
            )
        }
    }
}
