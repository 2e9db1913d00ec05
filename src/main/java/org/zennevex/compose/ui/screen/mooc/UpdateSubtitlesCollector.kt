/*
 * Collects subtitle-file counts and, for each one, replaces the shared list with the model's files
 * stored under the key held in state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.ui.view.subtitles.SubtitlesModel
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

class UpdateSubtitlesCollector(
    private val model: MoocMarqueeModel,
    private val state: MutableState<String>,
    private val list: SnapshotStateList<SubtitlesModel>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        updateSubtitles(value)
    }

    fun updateSubtitles(count: Int) {
        // A count of 0, or a key not found in srtFiles, leaves the previous entries in the list.
        if ((count > 0) && model.srtFiles.containsKey(state.value)) {
            val files = model.srtFiles[state.value]!!
            list.clear()
            list.addAll(files)
        }
    }
}
