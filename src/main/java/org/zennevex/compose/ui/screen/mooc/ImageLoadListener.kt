/*
 * Passes a successful Coil image load into Compose state so the screen can read the result; start,
 * cancel and error callbacks do nothing.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

class ImageLoadListener(
    private val state: State<*>
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {}
    /**
     * The value must itself be a MutableState, otherwise the cast throws ClassCastException.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // The state holds the mutable state that receives the loaded result.
        @Suppress("UNCHECKED_CAST")
        (state.value as MutableState<Any?>).value = result
    }

    override fun onCancel(request: ImageRequest) {

    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
    }
}
