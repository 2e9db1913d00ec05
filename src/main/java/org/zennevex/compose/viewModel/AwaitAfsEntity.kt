/*
 * Suspends until the async producer passes an AfsEntity to its callback, which resumes the given
 * continuation.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.CancellableContinuation
import org.zennevex.compose.models.AfsEntity

internal suspend fun awaitAfsEntity(
    async: suspend ((AfsEntity) -> Unit) -> Unit,
    continuation: CancellableContinuation<AfsEntity>
) {
    async {
        continuation.resumeWith(Result.success(it))
    }
}
