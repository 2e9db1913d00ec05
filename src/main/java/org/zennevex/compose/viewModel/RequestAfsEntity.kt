/*
 * Bridges a callback-style request to a coroutine: the requester gets a callback that resumes the
 * supplied continuation.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.CancellableContinuation
import org.zennevex.compose.models.AfsEntity

private suspend fun requestAfsEntity(
    requestAfsEntity: suspend ((AfsEntity) -> Unit) -> Unit,
    continuation: CancellableContinuation<AfsEntity>,
) {
    requestAfsEntity(ResumeWithAfsEntity(continuation))
}
