package org.zennevex.compose.ui.home.tabs.home

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

internal class LifecycleStateCollector(
    private val screen: HomeMoocScreen,
) : FlowCollector<Lifecycle.State> {
    override suspend fun emit(value: Lifecycle.State) {
        when (value) {
            // Every state except DESTROYED counts as foreground, so CREATED and INITIALIZED also
            // mark the screen as foreground. The cast throws if the model is not a
            // HomeMoocViewModel.
            Lifecycle.State.INITIALIZED,
            Lifecycle.State.CREATED,
            Lifecycle.State.STARTED,
            Lifecycle.State.RESUMED,
            -> (screen.model as HomeMoocViewModel).isInForeground = true
            Lifecycle.State.DESTROYED -> (screen.model as HomeMoocViewModel).isInForeground = false
        }
    }
}
