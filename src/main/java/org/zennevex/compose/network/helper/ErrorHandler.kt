/*
 * Runs a Ktor request for a BaseClient and decodes the response as T, returning null if the
 * request is skipped, the network is down, an IOException occurs, or the status is a non-2xx code
 * that is not a kick-off code. Kick-off codes are checked before the 2xx range; kickOff does not
 * end the call, so the body is still decoded afterwards. Decoding first tries the BaseApiResponse
 * envelope, and if the JSON conversion fails it falls back to parsing the raw text as a primitive
 * T.
 */
package org.zennevex.compose.network.helper

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.network.client.BaseClient

/**
 * 处理网络请求错误并返回响应内容
 * @param skipRequest 为true时不发起请求，直接返回null
 * @param request 发起请求
 * @param kickOffCodes 需要踢出的状态码列表
 * @return 解析后的响应数据，失败时返回null
 */
suspend inline fun<reified T>BaseClient.handleErrors(
    skipRequest: Boolean,
    request: suspend () -> HttpResponse,
    vararg kickOffCodes: Int
): T? {
    if (skipRequest) return null

    ////断网时直接返回null
    if (!this@handleErrors.isNetworkConnected()) return null

    ////只处理IOException，其他异常继续抛出
    val response = runCatching {
        // Non-IOException failures are rethrown, so coroutine cancellation and other errors still
        // reach the caller.
        request()
    }.getOrElse {
        when (it) {
            ////跟服务器连接and传输错误处理
            is IOException -> {
                println("ServiceUnavailable: ${handlePlatformError(it) ?: it.message}")
                it.printStackTrace()
            }
            else -> throw it
        }
        // Because getOrElse is inline, this return exits handleErrors itself.
        return null
    }

    ////需要踢掉的状态码
    if (response.status.value in kickOffCodes) {
        kickOff(response.request.url.fullPath)
    } else if (response.status.value !in 200..299) {
        ////不在200-299范围的错误取消解析
        if (response.status.value in 400..499) {
            ////客户端请求错误
            val text = response.bodyAsText()
            // Only 4xx bodies are logged; 3xx and 5xx responses return null silently.
            println("请求错误:${response.status.value} $text")
        }
        return null
    }

    ////1.通过ApiResponse<T>包装返回
    ////2.解析失败时直接返回转换后的原文
    return try {
        // The reified typeInfo keeps T's generic argument, so the deserializer builds the inner
        // data as T; a code from the decoded envelope that is also a kick-off code triggers
        // kickOff too.
        typeInfo<BaseApiResponse<T, String>>().let {
            response.call.bodyNullable(it) as BaseApiResponse<T, String>
        }.apply {
            ////被ban了
            if (code in kickOffCodes) kickOff(response.request.url.fullPath)
        }.data
    } catch (e: Exception) {
        // Only a JsonConvertException triggers the raw-text fallback; any other failure returns
        // null.
        when (e) {
            is JsonConvertException -> {
                ////非结构体
                when (T::class) {
                    // For T = Int, a body of "42" gives 42 and "abc" gives null; the Boolean
                    // branch accepts only "true" or "false".
                    String::class -> response.bodyAsText() as T?
                    Float::class -> response.bodyAsText().toFloatOrNull() as T?
                    Double::class -> response.bodyAsText().toDoubleOrNull() as T?
                    Boolean::class -> response.bodyAsText().toBooleanStrictOrNull() as T?
                    Int::class -> response.bodyAsText().toIntOrNull() as T?
                    Short::class -> response.bodyAsText().toShortOrNull() as T?
                    Long::class -> response.bodyAsText().toLongOrNull() as T?
                    ////其他处理
                    else -> null
                }
            }
            else -> null
        }
    }
}
