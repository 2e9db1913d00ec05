/*
 * Watches the flag in the first element of the paper dialog pair and hands each change to
 * DialogVisibilityCollector, which, for true, sets the visible state to true after a
 * 300-millisecond delay.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel

internal suspend fun watchPaperDialog(
    dialogState: MutableState<Pair<Boolean, MoocExamQuestionViewModel.Companion.PaperDialog>>,
    visibleState: MutableState<Boolean>
) {
    snapshotFlow { readDialogVisible(dialogState) }
        .distinctUntilChanged()
        .collect(DialogVisibilityCollector(visibleState))
}

/**
 * Only the flag is read, so replacing the PaperDialog while the flag stays the same emits nothing.
 */
private fun readDialogVisible(
    state: MutableState<Pair<Boolean, MoocExamQuestionViewModel.Companion.PaperDialog>>
): Boolean {
    return state.value.first
}
