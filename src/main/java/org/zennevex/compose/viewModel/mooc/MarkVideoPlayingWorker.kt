/*
 * Runs a MarkVideoPlayingRequest with the same arguments on the io dispatcher from uoocDispatchers
 * and suspends the caller until it completes. Because the request runs inside that context, its
 * onFailure and onFinished callbacks run there too.
 */
package org.zennevex.compose.viewModel.mooc

import kotlinx.coroutines.withContext

import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.UnitCourseItem

internal class MarkVideoPlayingWorker(
    private val model: MoocMarqueeModel,
    private val item: UnitCourseItem,
    private val currentTime: Float,
    private val duration: Float,
    private val onFailure: () -> Unit,
    private val onFinished: () -> Unit,
) {
    suspend operator fun invoke() {
        // Any exception thrown by the request comes back out of withContext to the caller.
        withContext(uoocDispatchers.io) {
            MarkVideoPlayingRequest(
                model = model,
                item = item,
                currentTime = currentTime,
                duration = duration,
                onFailure = onFailure,
                onFinished = onFinished,
            ).invoke()
        }
    }
}
