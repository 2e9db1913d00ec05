/*
 * Adds an Authorization header whose value is the literal text Bearer.
 */
package org.zennevex.compose.network.client

import io.ktor.http.HeadersBuilder
import kotlin.Unit

internal object LoginByCodeAuthorizationHeader : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        builder.append("Authorization", "Bearer")
    }
}
