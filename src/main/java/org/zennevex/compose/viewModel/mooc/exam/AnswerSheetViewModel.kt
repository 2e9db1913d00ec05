/*
 * Answer-sheet screen model that, in prepare, picks up the MoocExamQuestionViewModel handed over
 * through saved state and clears that state when the model is destroyed.
 */
package org.zennevex.compose.viewModel.mooc.exam

import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.component.cleanupState

class AnswerSheetViewModel : BasicViewModel() {
    override val title: String
        get() = "答题卡"


    var model: MoocExamQuestionViewModel? = null
        private set

    override fun onCleared() {
        super.onCleared()
        try {
            cleanupState()
        } catch (e: IllegalStateException) {
            // SavedStateHandle 已被清理时跳过状态清理
            println(" AnswerSheetViewModel: SavedStateHandle已被清理，跳过状态清理")
        }
    }

    override fun prepare() {
        super.prepare()
        // The shared state is looked up only when a "__stateId" string was saved; otherwise model
        // stays null and the check below throws.
        if (getSavedStateValue<String>("__stateId") is String) {
            model = requireState<MoocExamQuestionViewModel>()
        }
        if (model == null) {
            throw IllegalStateException("无法获取MoocExamQuestionViewModel状态")
        }

    }


}
