/*
 * Bridges a Boolean flow to paper submission. Each true value calls the screen's submitPaper with
 * the view model, toaster, progress state, dialog state and navigator held here. False values are
 * skipped.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel

internal class SubmitPaperCollector(
    private val screen: MoocExamQuestionScreen,
    private val viewModel: MoocExamQuestionViewModel,
    private val toasterState: ToasterState,
    private val progressState: ProgressState,
    private val dialogState: MutableState<Pair<Boolean, MoocExamQuestionViewModel.Companion.PaperDialog>>,
    private val navigator: Navigator
) : FlowCollector<Boolean> {
    /**
     * No deduplication happens here, so a second true also calls submitPaper again.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            screen.submitPaper(viewModel, toasterState, progressState, dialogState, navigator)
        }
    }
}
