/*
 * Saves the paper whenever the current question index changes, unless the view model is in view
 * mode. snapshotFlow reads the index as Compose snapshot state, and distinctUntilChanged drops
 * repeated values.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel

class QuestionIndexWatcher(
    private val viewModel: MoocExamQuestionViewModel,
    private val scope: CoroutineScope
) {
    suspend fun watch() {
        // snapshotFlow also emits the index it reads on first collection, so starting the watcher
        // triggers a save when not in view mode.
        snapshotFlow { readQuestionIndex(viewModel) }
            .distinctUntilChanged()
            .filter { viewModel.isViewMode.not() }
            .collect { launchSafePaper(scope, viewModel) }
    }

    private fun readQuestionIndex(viewModel: MoocExamQuestionViewModel): Int {
        return viewModel.currentQuestionIndex.value
    }

    private fun launchSafePaper(
        scope: CoroutineScope,
        viewModel: MoocExamQuestionViewModel
    ) {
        // Each save runs in its own coroutine on the given scope, so collection is not blocked and
        // saves can overlap.
        scope.launch { viewModel.safePaper() }
    }

}
