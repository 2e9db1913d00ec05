/*
 * Fetches the detail list for one micro course through the sdyk Ktor client and turns every
 * outcome into an ApiResponse instead of throwing. Control runs through the skip flag and
 * connectivity check, the GET request, a kick-off for statuses listed in errorCodes, then a branch
 * on HTTP status. For statuses in errorCodes or 2xx, the body is deserialized. A
 * JsonConvertException with an SQL state is first retried on the body tail from its first
 * `{"code"`, then handed to sqlErrorParser or reported as a message.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.appendPathSegments
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.MicroCourseDetail
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

// 获取微课详情，统一处理网络异常、HTTP 状态码及 Json 解析错误
internal suspend fun handleMicroCourseDetailErrors(
    baseClient: BaseClient,
    sdykClient: SdykClient,
    courseId: Int,
    skipRequest: Boolean,
    fallbackCode: Int,
    errorCodes: IntArray,
    sqlErrorParser: ((json: Json, response: String) -> Pair<Boolean, Any?>)? = null
): ApiResponse<List<MicroCourseDetail>> {

    // Skipping returns a failure-shaped response with an empty message and never touches the
    // network.
    if (skipRequest) return ApiResponse(fallbackCode, null, fallbackCode +1, "")
    if (!baseClient.isNetworkConnected()) {
        return ApiResponse(fallbackCode, null, fallbackCode+1, "当前无网络连接")
    }

    // 发起请求
    val response = try {
        val client = sdykClient.ktorClient
        client.get {
            val environment = sdykClient.environment
            url {
                sdykClient.buildUrl(environment, this) { _, _ ->
                    "api/app/microCourse"
                }
                // Appended after whatever path buildUrl set; an Int string never contains a slash,
                // so courseId 42 becomes the single segment "42".
                appendPathSegments(courseId.toString(), encodeSlash = false)
            }
        }
    } catch (e: IOException) { // 平台具体的异常
        // 平台错误码解析
        val platformMsg = handlePlatformError(baseClient, e)
        // The platform-specific message wins; if both are null, the text reads
        // "ServiceUnavailable: null".
        val msg = platformMsg ?: e.message
        e.printStackTrace()
        return ApiResponse(fallbackCode, null, fallbackCode+1, "ServiceUnavailable: $msg")
    }

    // A status in errorCodes does not end handling: the body is still parsed below as if it were
    // 2xx.
    val kickedOff = errorCodes.contains(response.status.value)
    if (kickedOff) { // 优先处理登录错误，之后仍按正常响应解析
        baseClient.kickOff(response.request.url.fullPath)
    }
    when {
        kickedOff || response.status.value in 200..299 -> {
            // 可能的 Content-Type 错误及 json格式错误
            try {
                return response.body<ApiResponse<List<MicroCourseDetail>>>().apply {
                    // The body's own code is checked too, so kickOff can run twice when both the
                    // status and the code are listed.
                    if (errorCodes.contains(code)) {
                        baseClient.kickOff(response.request.url.fullPath)
                    }
                    // Overwrites the deserialized value, so callers compare code against
                    // fallbackCode.
                    successStatusCode = fallbackCode
                }
            } catch (e: JsonConvertException) { // 数据类型错误
                // 如果是数据库错误分析上层的报错信息，否则返回客户端 Json format error
                val sqlState = extractSqlState(e.message ?:"")
                if (sqlState != null) {
                    // With limit 2, only the first `{"code"` splits. For `SQL error
                    // {"code":500,"x":{"code":1}}`, the tail is `:500,"x":{"code":1}}`, which is
                    // then re-prefixed.
                    val errResponse = response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
                    if (errResponse != null) {
                        try { // 尝试解析为跟指定类型的 json 串
                            return json.decodeFromString(
                                ApiResponse.serializer(ListSerializer(MicroCourseDetail.serializer())),
                                "{\"code\"" + errResponse
                            ).apply {
                                if (errorCodes.contains(code)) {
                                    baseClient.kickOff(response.request.url.fullPath)
                                }
                                successStatusCode = fallbackCode
                            }
                        } catch (e: Exception) {
                            println("Json format error:${e.message}")
                        }
                    }
                }

                // Without a parser, the message names the SQL state if one was found, else the raw
                // exception text.
                if (sqlErrorParser == null) {
                    val data = e.message
                    val errorMsg =
                        if (sqlState != null) "数据库查询错误:$sqlState"
                        else data?:""

                    val message =  "Json format error:$errorMsg"
                    return ApiResponse(fallbackCode, null, fallbackCode + 1, message)
                }

                val errResponse = response.bodyAsText()
                val result = sqlErrorParser.invoke(json, errResponse)
                // A true first element means the whole body is decoded as a bare list rather than
                // a wrapped ApiResponse; the parser's second element is used as the message only
                // when it is a String.
                val code = if (result.first) fallbackCode else fallbackCode +1
                return ApiResponse(
                    fallbackCode,
                    if (result.first) {
                        json.decodeFromString(
                            ListSerializer(MicroCourseDetail.serializer()),
                            errResponse
                        )
                    } else null,
                    code,
                    (result.second as? String) ?:(e.message?:"")
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return ApiResponse(fallbackCode, null, fallbackCode + 1, "ServerError:${e.message}")
            }
        }
        // Only 4xx statuses not listed in errorCodes reach here.
        response.status.value in 400..499 -> {
            val code = response.status.value
            val text = response.bodyAsText()
            println("请求错误:${code} ${text}")
            return ApiResponse(fallbackCode, null, fallbackCode + 1, "ClientError")
        }
        // Only exactly 500 matches; other 5xx, 1xx and 3xx fall to UnknownError.
        response.status.value == 500 -> {
            return ApiResponse(fallbackCode, null, fallbackCode + 1, "ServerError")
        }
        else -> { // 无法处理的类型，例如 >= 600
            return ApiResponse(fallbackCode, null, fallbackCode + 1, "UnknownError")
        }
    }

}
