/*
 * Adapts a cancellable continuation into an AfsEntity callback; invoking it resumes the suspended
 * caller with that entity.
 */
package org.zennevex.compose.viewModel

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import org.zennevex.compose.models.AfsEntity

class AfsEntityCompletion(private val continuation: CancellableContinuation<AfsEntity>) :
    (AfsEntity) -> Unit {
    override fun invoke(entity: AfsEntity) {
        continuation.resume(entity)
    }
}
