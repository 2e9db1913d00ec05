package org.zennevex.compose.ui.screen.mooc

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel

// Asks the screen about the back press off the main thread, then runs onBack on the main thread if it agreed.
private suspend fun backPressIo(
    screen: PloyvPlaybackScreen,
    model: PloyvPlaybackViewModel,
    navigator: Navigator,
    onBack: () -> Unit,
) {
    // Switching to the io dispatcher lets onBackPressed block or do slow work without stalling the
    // main thread; the nested main switch suspends this call until onBack finishes.
    withContext(uoocDispatchers.io) {
        if (screen.onBackPressed(model, navigator)) {
            // onBack runs only when onBackPressed returned true, and always on main since
            // callbacks may touch UI state.
            withContext(uoocDispatchers.main) { onBack() }
        }
    }
}
