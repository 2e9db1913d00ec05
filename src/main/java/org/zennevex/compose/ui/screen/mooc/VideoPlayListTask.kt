/*
 * Rebuilds a list of named video entries from the node currently in nodeState, reading that node
 * once on each call to run.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

/**
 * Synchronizes video CDN entries derived from the active video course node.
 */
internal class VideoPlayListTask(
    private val nodeState: MutableState<MoocIndexNode>,
    private val counts: SnapshotStateList<Pair<String, UnitCourseItem.VideoPlay>>
) {
    suspend fun run() {
        // Throws ClassCastException if the node's data is not a UnitCourseItem.
        val data = nodeState.value.data as UnitCourseItem
        counts.clear()
        // Names are 1-based, so three plays become cdn1, cdn2 and cdn3.
        counts += data.videoPlayList.mapIndexed { index, videoPlay ->
            "cdn${index + 1}" to videoPlay
        }
    }
}
