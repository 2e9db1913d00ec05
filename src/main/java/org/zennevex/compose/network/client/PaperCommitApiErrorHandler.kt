/*
 * Sends a form-encoded paper commit POST through the UoocClient's HTTP client and always hands
 * back an ApiResponse instead of throwing for network, HTTP or decoding failures. Failures are
 * signalled by code = successCode + 1 with successStatusCode set to successCode, so with
 * successCode 200 a failure carries code 201. HTTP statuses or body codes listed in defaultcodes
 * trigger base.kickOff with the request path. When the body does not decode directly, it tries a
 * field-by-field parse, a JSON cut out of a mixed body, and finally the optional
 * errorParserCallback.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.mapValues
import java.io.IOException

suspend fun paperCommitApiErrorHandler(
    unusedFor: Boolean,
    successCode: Int,
    base: BaseClient,
    defaultcodes: IntArray,
    errorParserCallback: ((json: Json, str: String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    cid: Int,
    tid: Int,
    data: String,
    sceneId: String,
    captchaVerifyParam: String
): ApiResponse<Map<String, Any>> {
    // A true flag returns a failure with an empty message before any network check or request.
    if (unusedFor) {
        return ApiResponse(code = successCode + 1, data = null, successStatusCode = successCode, msg = "")
    }
    if (!base.isNetworkConnected()) {
        return ApiResponse(
            code = successCode + 1,
            data = null,
            successStatusCode = successCode,
            msg = "当前无网络连接"
        )
    }
    // Only IOException is caught here; any other exception from the request leaves this function.
    val response: HttpResponse = try {
        val client = uoocClient.httpClient

        val response = client.request {
            url(PaperCommitSegment(uoocClient))
            method = HttpMethod.Post
            contentType(ContentType.Application.FormUrlEncoded)

            val formParameters = Parameters.build {
                append("cid", cid.toString())
                append("tid", tid.toString())
                append("data", data)
                append("sceneId", sceneId)
                append("captchaVerifyParam", captchaVerifyParam)
            }

            // 手动序列化为 URL 编码格式
            val urlEncoded = formParameters.formUrlEncode()
            // The body is the already URL-encoded string, so the form content type above must stay
            // in step with it.
            setBody(urlEncoded)

            method = HttpMethod.Post
        }
        response
    } catch (e: IOException) {
        // 网络异常（无法访问互联网 / 网络中断 / DNS失败等）
        val platformErrorMessage = handlePlatformError(base, e)

        // Uses the platform message when handlePlatformError returns one, otherwise the
        // exception's own message.
        val errorMessage =
            platformErrorMessage ?: e.message

        e.printStackTrace()

        return ApiResponse(
            code = successCode + 1,
            data = null,
            successStatusCode = successCode,
            msg = "ServiceUnavailable: $errorMessage"
        )
    }
    val statusCode = response.status.value
    val path = response.request.url.fullPath
    // This check runs before the range checks, so a listed status is not reported as a client or
    // server error. After kickOff, execution falls through to body decoding rather than returning.
    if (defaultcodes.contains(statusCode)) {
        base.kickOff(path)
    } else if (statusCode !in 200..299) {
        if (statusCode in 400..499) {
            val str = response.bodyAsText()
            println("请求错误:$statusCode $str")
            return ApiResponse(
                code = successCode + 1,
                data = null,
                successStatusCode = successCode,
                msg = "ClientError"
            )
        }
        // Only exactly 500 maps to ServerError; other 5xx codes and any 1xx or 3xx status map to
        // UnknownError.
        return when (statusCode) {
            500 -> ApiResponse(
                code = successCode + 1,
                data = null,
                successStatusCode = successCode,
                msg = "ServerError"
            )

            else -> ApiResponse(
                code = successCode + 1,
                data = null,
                successStatusCode = successCode,
                msg = "UnknownError"
            )
        }
    }
    return try {
        // A decoded business code listed in defaultcodes also triggers kickOff, and the returned
        // successStatusCode is replaced by the caller's successCode.
        response.body<ApiResponse<Map<String, Any>>>().apply {
            if (code in defaultcodes) {
                base.kickOff(path)
            }
            // 复原状态码
            successStatusCode = successCode
        }
    } catch (e: Exception) {
        if (e !is JsonConvertException) {
            return try {
                val textB = response.bodyAsText()
                println("resp::$textB")
                // Decoding with Unit as the data type reads only code, msg and status so that data
                // can be parsed separately below.
                val result = json.decodeFromString<ApiResponse<Unit>>(textB)
                if (result.code in defaultcodes) {
                    base.kickOff(path)
                }
                // 复原状态码
                result.successStatusCode = successCode
                println("it::$result")
                val map = HashMap<String, Any>()
                // A missing data key gives an empty map, but a data value that is JSON null or not
                // an object throws and ends in the catch below.
                val dataObject = json.parseToJsonElement(textB).jsonObject["data"]?.jsonObject
                    ?: JsonObject(emptyMap())
                @Suppress("UNCHECKED_CAST")
                map.putAll(mapValues(dataObject).filterValues { it != null } as Map<String, Any>)
                ApiResponse(
                    code = result.code,
                    data = map,
                    successStatusCode = result.successStatusCode,
                    msg = result.msg
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                e.printStackTrace()
                // The message carries the first exception e, not the parsing failure ex.
                ApiResponse(
                    code = successCode + 1,
                    data = null,
                    successStatusCode = successCode,
                    msg = "ServerError:${e.message}"
                )
            }
        }
        val regex = e.message ?: ""
        // This recovery path runs only for a JsonConvertException and only when extractSqlState
        // finds something in its message.
        val unmarshall = extractSqlState(regex)
        if (unmarshall != null) {
            val textA = response.bodyAsText()
            // 截取响应中以 {"code" 开头的 JSON 部分
            val textC = textA.split("{\"code\"", limit = 2).getOrNull(1)
            if (textC != null) {
                try {
                    val recovered = json.decodeFromString<ApiResponse<Map<String, Any>>>("{\"code\"" + textC)
                    if (recovered.code in defaultcodes) {
                        base.kickOff(path)
                    }
                    // 复原状态码
                    recovered.successStatusCode = successCode
                    return recovered
                } catch (ex: Exception) {
                    // A failed recovery is only logged, and control goes on to the fallback below.
                    println("Json format error:${ex.message}")
                }
            }
        }
        // With no callback, the message reports either the extracted SQL state or the exception
        // message.
        if (errorParserCallback == null) {
            return ApiResponse(
                code = successCode + 1,
                data = null,
                successStatusCode = successCode,
                msg = "Json format error:${
                    if (unmarshall != null) {
                        "数据库查询错误:$unmarshall"
                    } else {
                        e.message ?: ""
                    }
                }"
            )
        }
        val textB = response.bodyAsText()
        val (success, any) = errorParserCallback(json, textB)
        var errorCode = successCode
        // A false flag from the callback turns the code into successCode + 1.
        if (!success) {
            // 外部指示解析错误
            errorCode++
        }
        ApiResponse(
            code = errorCode,
            data = if (success) {
                // This decode sits outside every try, so an exception it throws propagates to the
                // caller.
                json.decodeFromString<Map<String, Any>>(textB)
            } else {
                null
            },
            successStatusCode = successCode,
            msg = if (any is String) {
                any
            } else {
                e.message
            } ?: ""
        )
    }
}
