/*
 * For each node emission, reads the current node's unit, takes the first subtitle URI of its first
 * video, and writes it to the URI state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class SubtitleUriCollector(
    private val indexNodeState: MutableState<MoocIndexNode>,
    private val uriState: MutableState<String>,
) : FlowCollector<MoocIndexNode> {
    /**
     * Throws ClassCastException if the current node's data is not a UnitCourseItem.
     */
    override suspend fun emit(value: MoocIndexNode) {
        // Reads the current node from the state, not from the emitted value.
        val unit = indexNodeState.value.data as UnitCourseItem
        // Only the first playlist entry is used, and an empty playlist gives null.
        val source = unit.videoPlayList.firstOrNull()
        // A null source, an empty subtitle list or a null uri all fall back to orEmpty(), so
        // writeTextState runs on every emission.
        val subtitleUri = source?.subtitle
            ?.firstOrNull()
            ?.uri
            .orEmpty()
        MoocMarqueeScreen.writeTextState(uriState, subtitleUri)
    }
}
