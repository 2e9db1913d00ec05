/*
 * Sets the request, socket and connect timeouts on a Ktor HttpTimeoutConfig to one minute each for
 * feedback requests.
 */
package org.zennevex.compose.network.client

import io.ktor.client.plugins.HttpTimeoutConfig

/**
 * Configuration for feedback request timeouts
 */
object FeedbackTimeouts {
    fun configureTimeouts(config: HttpTimeoutConfig) {
        // Values are in milliseconds, so 60_000 is 60 seconds.
        config.requestTimeoutMillis = 60_000
        config.socketTimeoutMillis = 60_000
        config.connectTimeoutMillis = 60_000
    }
}
