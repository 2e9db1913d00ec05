/*
 * A flow collector that forwards every Boolean it receives to StudyScreen.writeSelectedState for
 * the held state, ending the option-selection flow.
 */
package org.zennevex.compose.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class OptionStateCollector(val state: MutableState<Boolean>) : FlowCollector<Boolean> {
    private suspend fun setOptionState(value: Boolean) {
        StudyScreen.writeSelectedState(state, value)
    }

    override suspend fun emit(value: Boolean) {
        setOptionState(value)
    }
}
