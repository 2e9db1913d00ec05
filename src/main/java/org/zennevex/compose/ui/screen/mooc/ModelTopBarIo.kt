/*
 * Runs the back-press handling on the IO dispatcher, and backPressThenCallOnMain then switches to
 * main only for onDone.
 */
package org.zennevex.compose.ui.screen.mooc

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

suspend fun modelTopBarIo(
    screen: MoocMarqueeScreen,
    model: MoocMarqueeModel,
    navigator: Navigator,
    onDone: () -> Unit,
) = withContext(uoocDispatchers.io) {
    // The function's result is the Unit returned by this inner call.
    backPressThenCallOnMain(screen, model, navigator, onDone)
}
