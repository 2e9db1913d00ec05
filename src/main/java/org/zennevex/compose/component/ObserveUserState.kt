package org.zennevex.compose.component

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.zennevex.compose.core.uoocDispatchers

// Reports to the view model whether user info is present whenever it changes.
suspend fun BasicScreen.observeUserState(viewModel: BasicViewModel) {
    // The snapshot reads run on the io dispatcher, so userStateChange is called off the main
    // thread.
    withContext(uoocDispatchers.io) {
        snapshotFlow {
            // Only a change between null and non-null info is reported; repeats of the same value
            // are dropped.
            info
        }.distinctUntilChanged().map { it != null }.collect { state ->
            viewModel.userStateChange(state)
        }
    }
}
