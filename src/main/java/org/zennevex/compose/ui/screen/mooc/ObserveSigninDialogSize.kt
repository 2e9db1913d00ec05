/*
 * Suspends while it watches the progress state as a flow. Each new value is handed to
 * SigninDialogSizeCollector, which resizes the dialog.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.DpSize

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeSigninDialogSize(
    progress: State<Float>,
    size: MutableState<DpSize>,
) {
    // distinctUntilChanged drops repeated equal values, so the size is only set again when
    // progress changes.
    snapshotFlow { readProgress(progress) }
        .distinctUntilChanged()
        .collect(SigninDialogSizeCollector(size))
}

private fun readProgress(state: State<Float>): Float {
    return state.value
}
