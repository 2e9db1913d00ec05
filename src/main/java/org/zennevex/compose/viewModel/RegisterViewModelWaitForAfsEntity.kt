package org.zennevex.compose.viewModel

import kotlinx.coroutines.CancellableContinuation
import org.zennevex.compose.models.AfsEntity

// Hands the verifier a callback that resumes the waiting continuation with its result
internal suspend fun waitForAfsEntityBody(
    onResolvedAfsEntity: suspend ((AfsEntity) -> Unit) -> Unit,
    continuation: CancellableContinuation<AfsEntity?>
) {
    // This call may return before the callback fires; the continuation stays suspended until the
    // callback runs.
    onResolvedAfsEntity(WaitForAfsEntityCallback(continuation))
}
