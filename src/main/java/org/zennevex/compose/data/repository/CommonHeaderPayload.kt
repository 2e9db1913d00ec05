/*
 * Answers a header request with the client's common header for the given context and ignores the
 * incoming payload.
 */
package org.zennevex.compose.data.repository

import android.content.Context

internal fun commonHeaderPayload(
    impl: UoocRepositoryImpl,
    context: Context,
    payload: Map<String, Any>
): Pair<Boolean, Map<String, Any>> {
    return true to impl.sdykClient.getCommonHeader(context)
}
