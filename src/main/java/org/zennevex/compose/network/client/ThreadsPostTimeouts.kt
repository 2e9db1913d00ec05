/*
 * Configures a Ktor HttpTimeoutConfig so that the request, socket and connect timeouts are all 60
 * seconds when invoked.
 */
package org.zennevex.compose.network.client

import io.ktor.client.plugins.HttpTimeoutConfig

internal object ThreadsPostTimeouts : (HttpTimeoutConfig) -> Unit {
    private fun HttpTimeoutConfig.configureTimeouts() {
        val timeoutMillis = 60_000L
        requestTimeoutMillis = timeoutMillis
        socketTimeoutMillis = timeoutMillis
        connectTimeoutMillis = timeoutMillis
    }

    override fun invoke(config: HttpTimeoutConfig) {
        config.configureTimeouts()
    }
}
