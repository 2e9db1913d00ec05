/*
 * Turns a waiting coroutine's continuation into a callback: invoking it with a verification
 * result, possibly null, resumes that coroutine with the value.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.CancellableContinuation
import org.zennevex.compose.models.AfsEntity
import kotlin.coroutines.resume

internal class WaitForAfsEntityCallback(
    private val continuation: CancellableContinuation<AfsEntity?>
) : (AfsEntity?) -> Unit {
    private fun resumeWithEntity(entity: AfsEntity?) {
        continuation.resume(entity)
    }

    override fun invoke(entity: AfsEntity?) {
        resumeWithEntity(entity)
    }
}
