/*
 * Fetches the server's clock string through the shared Ktor client, with the URL built by
 * SynchronisedTimeUrlConfig. Connectivity is checked first, and transport errors are logged and
 * swallowed. Any HTTP or payload code listed in kickOffCodes triggers client.kickOff with the
 * request path. The body is then decoded as a BaseApiResponse wrapper and its data returned.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

// Requests the server's current time; yields null when skipped, offline, or on any request or parsing failure.
suspend fun fetchSynchronisedTime(
    skip: Boolean,
    client: BaseClient,
    kickOffCodes: IntArray,
    sdykClient: SdykClient,
): String? {
    if (skip) return null

    // Checked before the request is built, so no call is attempted offline.
    if (!client.isNetworkConnected()) return null
    val response = try {
        sdykClient.ktorClient
            .prepareGet { url(SynchronisedTimeUrlConfig(sdykClient)) }
            .execute()
    } catch (e: IOException) {
        // A message from handlePlatformError takes precedence, and the exception's own message is
        // the fallback.
        val message: String? = handlePlatformError(client = client, exception = e) ?: e.message
        println("ServiceUnavailable: $message")
        e.printStackTrace()
        return null
    }

    val code: Int = response.status.value
    // Tested before the 2xx range, so a kick-off status does not return early: after kickOff the
    // body is still decoded.
    if (code in kickOffCodes) {
        client.kickOff(fullPath = response.request.url.fullPath)
    } else if (code !in 200..299) {
        if (code in 400..499) {
            println(
                "请求错误:" +
                        "${response.status.value}" +
                        " ${response.bodyAsText()}",
            )
            return null
        } else {
            return null
        }
    }

    try {
        return response.call
            .body<BaseApiResponse<String?, String>>()
            .let { apiData: BaseApiResponse<String?, String> ->
                if (apiData.code in kickOffCodes) {
                    client.kickOff(fullPath = response.request.url.fullPath)
                }

                apiData.data
            }
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            // The subject is String::class, so the String branch is chosen and the raw body text
            // is returned as the result.
            return when (String::class) {
                String::class -> {
                    response.bodyAsText()
                }

                Boolean::class -> {
                    response.bodyAsText().toBooleanStrictOrNull()
                }

                Int::class -> {
                    response.bodyAsText().toIntOrNull()
                }

                Double::class -> {
                    response.bodyAsText().toDoubleOrNull()
                }

                Float::class -> {
                    response.bodyAsText().toFloatOrNull()
                }

                Short::class -> {
                    response.bodyAsText().toShortOrNull()
                }

                Long::class -> {
                    response.bodyAsText().toLongOrNull()
                }

                else -> {
                    null
                }
            } as? String
        } else {
            // Any other decoding failure yields null.
            return null
        }
    }
}
