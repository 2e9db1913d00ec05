package org.zennevex.compose.viewModel

import kotlinx.coroutines.CancellableContinuation
import org.zennevex.compose.models.AfsEntity

// Hands the block a callback that resumes the waiting continuation with the received entity.
internal suspend fun waitForAfsEntityBlock(
    block: suspend ((AfsEntity) -> Unit) -> Unit,
    continuation: CancellableContinuation<AfsEntity>
) {
    // The block receives only this callback, so the suspended caller resumes when the block
    // reports an entity, not when the block returns.
    val completion = AfsEntityCompletion(continuation)
    block.invoke(completion)
}
