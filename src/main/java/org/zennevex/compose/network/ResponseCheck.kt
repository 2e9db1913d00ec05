package org.zennevex.compose.network

import io.ktor.client.statement.HttpResponse

/**
 * Response check run by the validator of both clients. The error handlers read the status and the
 * envelope themselves, so a failed status is only reported here, never thrown.
 */
fun HttpResponse.checkResponse() {
    if (status.value >= 500) {
        println("服务器错误:${status.value} ${call.request.url}")
    }
}
