/*
 * Runs the back-press handling on the IO dispatcher, and backPressThenRunOnMain then switches back
 * to main only to run onDone.
 */
package org.zennevex.compose.ui.screen.mooc

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

suspend fun modelTopBarIoRun(
    screen: MoocMarqueeScreen,
    model: MoocMarqueeModel,
    navigator: Navigator,
    onDone: () -> Unit,
) = withContext(uoocDispatchers.io) {
    backPressThenRunOnMain(screen, model, navigator, onDone)
}
