/*
 * Turns a callback-style request into a suspend call: the entity passed to the callback resumes
 * the given continuation.
 */
package org.zennevex.compose.viewModel.mooc.exam

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import org.zennevex.compose.models.AfsEntity

suspend fun waitForAfsEntityBlock(
    request: suspend ((AfsEntity) -> Unit) -> Unit,
    continuation: CancellableContinuation<AfsEntity>
) {
    request {
        continuation.resume(it)
    }
}
