package org.zennevex.compose.ui.screen.mooc

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel

// Asks the screen about the back press off the main thread, then runs onBack on the main thread if it agreed.
private suspend fun backPressDirect(
    screen: PloyvPlaybackScreen,
    model: PloyvPlaybackViewModel,
    navigator: Navigator,
    onBack: () -> Unit,
) {
    // onBackPressed is called on the io dispatcher, so any work it does stays off the main thread
    // while this function suspends.
    withContext(uoocDispatchers.io) {
        if (screen.onBackPressed(model, navigator)) {
            // Back navigation is hopped to the main dispatcher because onBack may update UI; a
            // false result skips it entirely.
            withContext(uoocDispatchers.main) { onBack() }
        }
    }
}
