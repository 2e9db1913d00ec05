package org.zennevex.compose.component

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen.Companion.PreviewerStateWithData

// Closes the previewer if it is showing, otherwise runs the callback on the main dispatcher.
internal suspend fun PreviewerStateWithData.closeOrRun(callback: () -> Unit) {
    // A visible previewer takes priority, so the callback is skipped entirely while it is showing.
    when {
        state.visible -> close()
        else -> withContext(uoocDispatchers.main) {
            // Hops to the main dispatcher so callbacks may touch UI state.
            runCallback(callback)
        }
    }
}
