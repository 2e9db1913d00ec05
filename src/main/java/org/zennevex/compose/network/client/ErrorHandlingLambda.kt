/*
 * Runs a deferred Ktor request and turns its outcome into a typed value or null. execute checks
 * skipRequest and connectivity, calls block, then routes on HTTP status before decoding the body
 * as a BaseApiResponse envelope and returning its data. Kick-off codes are checked twice, on the
 * HTTP status and on the envelope code, and each match calls client.kickOff with the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlin.text.toBooleanStrictOrNull
import kotlin.text.toDoubleOrNull
import kotlin.text.toFloatOrNull
import kotlin.text.toIntOrNull
import kotlin.text.toLongOrNull
import kotlin.text.toShortOrNull
import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

internal class ErrorHandlingLambda(
    val skipRequest: Boolean,
    val client: BaseClient,
    val block: suspend () -> HttpResponse,
    val kickOffCodes: IntArray
) {
    /**
     * Reified T lets the fallback below compare T::class at runtime.
     */
    suspend inline fun <reified T : Any> execute(): T? {
        if (skipRequest) return null
        if (!client.isNetworkConnected()) {
            return null
        }
        val resp = try {
            block()
        } catch (e: IOException) {
            val error = client.handlePlatformError(e)
            "ServiceUnavailable: ${error ?: e.message}".also(::println)
            e.printStackTrace()
            return null
        }
        // A status in kickOffCodes calls kickOff but does not return, so decoding still runs
        // below; only other non-2xx statuses return null.
        when (resp.status.value) {
            in kickOffCodes -> {
                // 被踢下线
                client.kickOff(resp.request.url.fullPath)
            }

            !in 200..299 -> {
                if (resp.status.value in 400..499) {
                    "请求错误:${resp.status.value} ${resp.bodyAsText()}".also(::println)
                }
                return null
            }
        }
        return try {
            resp.body<BaseApiResponse<T, String>>()
                .apply {
                    if (code in kickOffCodes) {
                        client.kickOff(resp.request.url.fullPath)
                    }
                }.data
        } catch (e: Exception) {
            if (e is JsonConvertException) {
                // 请求成功但返回类型解析错误时尝试按原始类型转换
                when (T::class) {
                    String::class -> return resp.bodyAsText() as T
                    Int::class -> return resp.bodyAsText().toIntOrNull() as T?
                    Boolean::class -> return resp.bodyAsText().toBooleanStrictOrNull() as T?
                    Double::class -> return resp.bodyAsText().toDoubleOrNull() as T?
                    Float::class -> return resp.bodyAsText().toFloatOrNull() as T?
                    Short::class -> return resp.bodyAsText().toShortOrNull() as T?
                    Long::class -> return resp.bodyAsText().toLongOrNull() as T?
                }
            }
            // Any other exception, or a T outside these cases, ends here as null.
            null
        }
    }
}
