/*
 * Mirrors lifecycle changes into screen.model.isInForeground. Each distinct state goes to
 * LifecycleStateCollector, and the call suspends until its coroutine is cancelled.
 */
package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun collectForegroundState(
    lifecycleState: State<Lifecycle.State>,
    screen: HomeMoocScreen,
) {
    snapshotFlow { lifecycleState.value }
        .distinctUntilChanged()
        .collect(LifecycleStateCollector(screen))
}
