package org.zennevex.compose.viewModel

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import org.zennevex.compose.models.AfsEntity

/**
 * Turns the callback-style verify function into a resume of a suspended continuation.
 */
private suspend fun resumeAfsEntity(
    verify: suspend ((AfsEntity) -> Unit) -> Unit,
    continuation: CancellableContinuation<AfsEntity?>
) {
    // Resuming twice throws, so verify may call this callback at most once.
    verify { entity: AfsEntity ->
        continuation.resume(entity)
    }
}
