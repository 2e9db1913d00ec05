package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Feeds each emitted flag straight into the submit-enabled state, so the button follows the latest
 * value only.
 */
internal class SubmitStateCollector(
    private val state: MutableState<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) = setState(value)

    private fun setState(value: Boolean) {
        setSubmitEnabled(state, value)
    }
}

/** The submit button is enabled exactly while the form has content. */
private fun setSubmitEnabled(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
