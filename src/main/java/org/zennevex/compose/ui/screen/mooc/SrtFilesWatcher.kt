/*
 * Watches how many entries the model's srtFiles map holds and feeds each distinct count to an
 * UpdateSubtitlesCollector, which refills the shared subtitle list.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.ui.view.subtitles.SubtitlesModel
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

class SrtFilesWatcher(
    private val model: MoocMarqueeModel,
    private val state: MutableState<String>,
    private val list: SnapshotStateList<SubtitlesModel>
) {

    companion object {
        fun countSrtFiles(model: MoocMarqueeModel): Int {
            return model.srtFiles.size
        }
    }

    suspend fun run() {
        // Only size changes are seen here, so replacing the files under an existing key without
        // changing the count emits nothing.
        snapshotFlow { countSrtFiles(model) }.distinctUntilChanged().collect(
            UpdateSubtitlesCollector(model, state, list)
        )
    }
}
