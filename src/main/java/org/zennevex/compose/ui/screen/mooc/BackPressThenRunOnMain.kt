/*
 * Asks the screen to handle a back press and runs onDone on the main dispatcher only if that call
 * returns true.
 */
package org.zennevex.compose.ui.screen.mooc

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

suspend fun backPressThenRunOnMain(
    screen: MoocMarqueeScreen,
    model: MoocMarqueeModel,
    navigator: Navigator,
    onDone: () -> Unit,
) {
    // On false, onDone is never called and the function just returns.
    if (screen.onBackPressed(model, navigator)) {
        withContext(uoocDispatchers.main) { onDone() }
    }
}
