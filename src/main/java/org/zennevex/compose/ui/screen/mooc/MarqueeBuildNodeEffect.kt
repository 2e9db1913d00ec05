/*
 * Handles a newly selected index node by detaching any video controller, then replacing the
 * primary section content with what the screen resolves for that node.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

private suspend fun marqueeBuildNodeEffect(
    marqueeModel: MoocMarqueeModel,
    screen: MoocMarqueeScreen,
    event: MoocIndexNode,
    sectionContent: MutableState<Pair<MoocIndexNode.SectionType, Any>>,
) {
    // Cleared before the new section is written, so the previous content's controller is dropped
    // first.
    marqueeModel.setVideoController(null)
    MoocMarqueeScreen.writePrimarySection(sectionContent, screen.resolveSectionContent(event))
}
