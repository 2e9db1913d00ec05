/*
 * Turns a Float state into a flow that snapshotFlow re-reads on each snapshot change. Repeated
 * values are dropped, and each new value goes to the trigger-menu collector.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

private suspend fun observeTriggerMenu(
    state: State<Float>,
    model: CreditCourseViewModel,
) {
    // collect suspends the caller for as long as the flow runs.
    snapshotFlow {
        state.read()
    }
        .distinctUntilChanged()
        .collect(
            CreditCourseTriggerMenuCollector(model)
        )
}

private fun State<Float>.read(): Float {
    return value
}
