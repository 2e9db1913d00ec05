/*
 * Fetches the majors list through the client's Ktor instance and turns network, status and parse
 * failures into ApiResponse values instead of exceptions. Preconditions come first, then a GET
 * whose URL is built by SdykClientUrlConfigurer, then status classification, then decoding with
 * two fallbacks: a re-parse when a SQL state is found, then the caller's jsonFormatCheck. Failures
 * carry code noNetworkCode + 1 with successStatusCode noNetworkCode, so callers detect failure by
 * the two differing.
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
import org.zennevex.compose.models.sdyk.Major
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun requestMajors(
    hasNoNetwork: Boolean,
    noNetworkCode: Int,
    baseClient: BaseClient,
    patchCodes: IntArray,
    jsonFormatCheck: ((Json, String) -> Pair<Boolean, Any>)?,
    client: SdykClient,
): ApiResponse<Major> {
    // This flag returns before the connectivity check and gives a failure with an empty message.
    if (hasNoNetwork) {
        return ApiResponse(
            code = noNetworkCode + 1,
            successStatusCode = noNetworkCode,
            msg = ""
        )
    }
    if (!baseClient.isNetworkConnected()) {
        return ApiResponse(
            code = noNetworkCode + 1,
            successStatusCode = noNetworkCode,
            msg = "当前无网络连接"
        )
    }
    val response: HttpResponse

    try {
        // Only IOException is caught here, and SdykClientUrlConfigurer fills in the whole URL.
        response = client.ktorClient.get {
            // URL
            url(SdykClientUrlConfigurer(client))
        }
    } catch (e: IOException) {
        val platMsg = handlePlatformError(baseClient, e)
        // A message from the platform handler takes precedence over the exception's own message.
        val msg = platMsg ?: e.message

        e.printStackTrace()
        return ApiResponse(
            code = noNetworkCode + 1,
            successStatusCode = noNetworkCode,
            msg = "ServiceUnavailable: $msg"
        )
    }

    // response
    val statusCode = response.status.value

    // patchCodes is tested first, so a status in it wins over the ranges below. After kickOff it
    // falls through to body parsing instead of returning.
    when (statusCode) {
        in patchCodes -> {
            baseClient.kickOff(response.request.url.fullPath)
        }

        in 200..299 -> {}
        in 400..499 -> {
            val msg = response.bodyAsText()
            println("请求错误:${statusCode} ${msg}")

            return ApiResponse(
                code = noNetworkCode + 1,
                successStatusCode = noNetworkCode,
                msg = "ClientError"
            )
        }

        // Only exactly 500 is reported as a server error. Statuses 501 to 599, 1xx and 3xx end in
        // UnknownError.
        500 -> {
            return ApiResponse(
                code = noNetworkCode + 1,
                successStatusCode = noNetworkCode,
                msg = "ServerError"
            )
        }

        else -> {
            return ApiResponse(
                code = noNetworkCode + 1,
                successStatusCode = noNetworkCode,
                msg = "UnknownError"
            )
        }
    }

    try {
        val body = response.body<ApiResponse<Major>>()
        // A code in patchCodes can also arrive inside a successful body, so it is checked again
        // after decoding.
        if (body.code in patchCodes) {
            baseClient.kickOff(response.request.url.fullPath)
        }
        // This is set on the decoded body so callers compare code against the same value that
        // failure responses use.
        body.successStatusCode = noNetworkCode
        return body
    } catch (e: Exception) {
        // Only JsonConvertException continues to the recovery steps. Any other exception ends the
        // call here.
        when (e) {
            is JsonConvertException -> {}
            else -> {
                e.printStackTrace()
                return ApiResponse(
                    code = noNetworkCode + 1,
                    successStatusCode = noNetworkCode,
                    msg = "ServerError:${e.message}"
                )
            }
        }

        val errorMsg = e.message ?: ""
        val sqlState = extractSqlState(errorMsg)

        // 只有提取到 SQL 状态时才从响应文本中截取 JSON 重新解析
        if (sqlState != null) {
            val responseText = response.bodyAsText()
            // This keeps what follows the first {"code" marker, which is re-added below. For
            // example, ab{"code":0,"msg":""} yields :0,"msg":""}, so the leading ab is dropped.
            val line = responseText.split("""{"code"""", limit = 2).getOrNull(1)
            if (line != null) {
                try {
                    val newBody = json.decodeFromString(
                        ApiResponse.serializer(Major.serializer()),
                        """{"code"$line""",
                    )
                    if (newBody.code in patchCodes) {
                        baseClient.kickOff(response.request.url.fullPath)
                    }
                    newBody.successStatusCode = noNetworkCode

                    return newBody
                } catch (e: Exception) {
                    // A failed re-parse is only logged, so the jsonFormatCheck path below still
                    // runs.
                    println("Json format error:${e.message}")
                }
            }
        }
        if (jsonFormatCheck == null) {
            return ApiResponse(
                code = noNetworkCode + 1,
                successStatusCode = noNetworkCode,
                msg = "Json format error:" + if (sqlState != null) {
                    "数据库查询错误:$sqlState"
                } else {
                    e.message ?: ""
                }
            )
        }

        val responseText = response.bodyAsText()
        // The checker receives the raw text. A true first value makes this response count as
        // success, with data decoded from the whole text as a single Major. A String second value
        // becomes the message, and otherwise the exception's message is used.
        val jsonError = jsonFormatCheck(json, responseText)
        val isJsonFormatError = jsonError.first

        return ApiResponse(
            code = if (isJsonFormatError) noNetworkCode else noNetworkCode + 1,
            successStatusCode = noNetworkCode,
            msg = jsonError.second as? String ?: e.message ?: "",
            data = if (isJsonFormatError) {
                json.decodeFromString(
                    deserializer = Major.serializer(),
                    string = responseText,
                )
            } else null
        )
    }
}
