package org.zennevex.compose.ui.home.tabs.home

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleStateCollector(
    private val screen: HomeMoocScreen,
) : FlowCollector<Lifecycle.State> {
    override suspend fun emit(value: Lifecycle.State) {
        when (value) {
            // Only STARTED and RESUMED count as foreground; INITIALIZED, CREATED and DESTROYED
            // mark the screen as background.
            Lifecycle.State.STARTED,
            Lifecycle.State.RESUMED,
            -> screen.model.isInForeground = true
            Lifecycle.State.INITIALIZED,
            Lifecycle.State.CREATED,
            Lifecycle.State.DESTROYED,
            -> screen.model.isInForeground = false
        }
    }
}
