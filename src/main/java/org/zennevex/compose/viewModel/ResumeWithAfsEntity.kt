/*
 * Callback that resumes a suspended coroutine with the delivered AfsEntity; resuming an already
 * resumed continuation throws IllegalStateException.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.CancellableContinuation
import org.zennevex.compose.models.AfsEntity
import kotlin.coroutines.resume

class ResumeWithAfsEntity(
    private val continuation: CancellableContinuation<AfsEntity>,
) : (AfsEntity) -> Unit {

    override fun invoke(afsEntity: AfsEntity) {
        continuation.resume(afsEntity)
    }
}
