package org.zennevex.compose.network

import io.ktor.client.plugins.logging.Logger

/**
 * Ktor logging hands each message here and it runs through unicodeToUtf8.
 */
class HttpLogger(private val environment: NetworkContainer.Box) : Logger {
    override fun log(message: String) {
        // The environment name and decoded message are computed but not output
        environment.currentEnvironment::class.simpleName
        unicodeToUtf8(message)
    }
}
