/*
 * Resolves the section content of one node through the screen and stores it as the selected
 * section, using MoocMarqueeScreen's static writer for that state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocIndexNode.SectionType

class SelectedSectionTask(
    private val screen: MoocMarqueeScreen,
    private val node: MoocIndexNode,
    private val state: MutableState<Pair<SectionType, Any>?>,
) {
    operator fun invoke() {
        val content = screen.resolveSectionContent(node)
        // The content is resolved first, so the state is written only after the screen has
        // produced it.
        MoocMarqueeScreen.writeSelectedSection(state, content)
    }
}
