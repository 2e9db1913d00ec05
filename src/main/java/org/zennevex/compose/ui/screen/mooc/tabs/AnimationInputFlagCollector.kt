/*
 * Collects Boolean emissions and resets the given flag to false on each true value; false values
 * leave the flag unchanged.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class AnimationInputFlagCollector(
    private val flag: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            NoteListScreen.writeBooleanState(flag, false)
        }
    }
}
