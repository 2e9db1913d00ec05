/*
 * Passes an HTTP response to a suspending block and returns once the block completes.
 */
package org.zennevex.compose.data.repository

import io.ktor.client.statement.HttpResponse

internal suspend fun useResponse(
    response: HttpResponse,
    block: suspend (HttpResponse) -> Unit
) {
    block(response)
}
