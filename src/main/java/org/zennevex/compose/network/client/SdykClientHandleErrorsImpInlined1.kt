/*
 * Runs the caller's request lambda and turns the reply into an R or null. It returns null when
 * skipAuthRetry is set, when there is no network, on an IOException, and on any status that is
 * neither listed nor 2xx. Any listed statusCode, whether it is the HTTP status or the envelope's
 * code, calls kickOff with the request path. The body is read as BaseApiResponse and its data is
 * returned; if that JSON conversion fails, the raw text is parsed as a primitive.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

internal inline suspend fun <reified R> BaseClient.handleErrorsImpInlined1(
    skipAuthRetry: Boolean,
    vararg statusCode: Int,
    crossinline request: suspend () -> HttpResponse
): R? {
    if (skipAuthRetry) return null
    if (!isNetworkConnected()) return null

    // Only IOException is caught here, so other exceptions from the request propagate to the
    // caller.
    val response = try {
        request.invoke()
    } catch (e: IOException) {
        val msg = handlePlatformError(this@handleErrorsImpInlined1, e)
        println("ServiceUnavailable: ${msg ?: e.message}")
        e.printStackTrace()
        return null
    }

    // Listed codes are checked before the ranges. For example, 401 in statusCode calls kickOff and
    // then still parses the body instead of returning null.
    when (response.status.value) {
        in statusCode -> kickOff(response.request.url.fullPath)
        in 200..<300 -> {
            // 成功，继续解析响应体
        }

        in 400..<500 -> {
            // 请求错误
            val body = response.bodyAsText()
            println("请求错误:${response.status.value} $body")
            return null
        }

        else -> return null
    }

    try {
        val baseResponse: BaseApiResponse<R, String> = response.body()
        // kickOff does not stop the return, so the data is still handed back.
        if (baseResponse.code in statusCode) kickOff(response.request.url.fullPath)
        return baseResponse.data
    } catch (e: Exception) {
        when (e) {
            is JsonConvertException -> {
                // 响应不是 BaseApiResponse 结构时，按原始文本解析为基本类型
                return when (R::class) {
                    // For example, with R = Int the body "42" gives 42 and "abc" gives null.
                    // Boolean accepts only "true" or "false".
                    String::class -> response.bodyAsText() as? R
                    Int::class -> response.bodyAsText().toIntOrNull() as? R
                    Float::class -> response.bodyAsText().toFloatOrNull() as? R
                    Long::class -> response.bodyAsText().toLongOrNull() as? R
                    Short::class -> response.bodyAsText().toShortOrNull() as? R
                    Double::class -> response.bodyAsText().toDoubleOrNull() as? R
                    Boolean::class -> response.bodyAsText().toBooleanStrictOrNull() as? R
                    else -> null
                }
            }

            else -> return null
        }
    }
}
