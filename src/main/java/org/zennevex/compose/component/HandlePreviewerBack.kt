/*
 * Routes a back press on the main dispatcher: it closes the previewer if it is visible, and
 * otherwise leaves the screen only when the screen allows it.
 */
package org.zennevex.compose.component

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.utils.Navigator

suspend fun handlePreviewerBack(
    data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
    screen: BasicScreen,
    model: BasicViewModel,
    navigator: Navigator,
    scope: CoroutineScope
) {
    withContext(Dispatchers.Main) {
        if (data.state.visible) {
            data.close()
        } else {
            if (screen.onBackPressed(model, navigator)) {
                // Reports the screen's departure with its current info before the navigator pops
                // it.
                model.dejectScreen(screen, scope, screen.currentInfo(model))
                navigator.pop()
            }
        }
    }
}
