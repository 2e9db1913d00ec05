/*
 * Watches valueState and feeds each new Exam into QuestionCountCollector, so counts follows the
 * latest exam. run returns at once unless the section is TEST and readFlagState(flagState) is
 * false; otherwise it suspends for as long as the collection runs.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.exam.Exam

/**
 * Observes the TEST component result and publishes question counts into UI state.
 */
internal class TestComponentCountsTask(
    private val type: MoocIndexNode.SectionType,
    private val flagState: MutableState<Boolean>,
    private val valueState: MutableState<Any?>,
    private val counts: SnapshotStateList<Pair<String, Int>>
) {
    suspend fun run() {
        if (type == MoocIndexNode.SectionType.TEST && !MoocMarqueeScreen.readFlagState(flagState)) {
            // Nulls are dropped, and a non-null value that is not an Exam fails the cast and ends
            // the collection with ClassCastException.
            snapshotFlow { valueState.value }
                .distinctUntilChanged()
                .filterNotNull()
                .map { it as Exam }
                .distinctUntilChanged()
                .collect(QuestionCountCollector(counts))
        }
    }
}
