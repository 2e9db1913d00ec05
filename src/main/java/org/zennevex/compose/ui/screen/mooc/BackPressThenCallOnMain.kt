/*
 * Asks the screen to handle a back press, and only when it returns true switches to the main
 * dispatcher to run onDone.
 */
package org.zennevex.compose.ui.screen.mooc

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

suspend fun backPressThenCallOnMain(
    screen: MoocMarqueeScreen,
    model: MoocMarqueeModel,
    navigator: Navigator,
    onDone: () -> Unit,
) {
    if (screen.onBackPressed(model, navigator)) {
        // When this is called from the IO dispatcher, as modelTopBarIo does, onDone still runs on
        // main.
        withContext(uoocDispatchers.main) {
            onDone()
        }
    }
}
