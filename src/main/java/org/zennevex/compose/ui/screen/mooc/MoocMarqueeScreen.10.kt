package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

@Route(path = "mooc_marquee")
internal class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {

    @Composable
    fun buildNode(
        node: MutableState<MoocIndexNode>,
        model: MoocMarqueeModel,
        navigator: Navigator,
        courseId: MutableState<Int>,
        fontScale: Float,
        videoSize: MutableState<Size>,
        richTextSize: MutableState<Size>
    ) {
        val n = node.value
        // Keyed on the course id only, so the initial section value is recomputed when the course
        // changes; a node change within the same course keeps this state and relies on the effect
        // below to refresh it.
        val sectionState = remember(courseId.value) {
            mutableStateOf(resolveSectionContent(n))
        }

        // Restarts whenever the node or course changes, cancelling any load still running for the
        // previous pair so a stale result cannot land after the newer one.
        LaunchedEffect(node.value, courseId.value) {
            loadSectionEffect(model, this@MoocMarqueeScreen, n, sectionState)
        }

        val sectionType = readSectionPairState(sectionState).first
        // A NONE section renders nothing at all, so the early return skips the branch below
        // entirely.
        if (sectionType == MoocIndexNode.SectionType.NONE) return

        val section = readSectionPairState(sectionState).second

        when (sectionType) {
            MoocIndexNode.SectionType.VIDEO -> videoComponent(model, section, node)
            MoocIndexNode.SectionType.TEST -> testComponent(n, node, model, section, sectionType, courseId, navigator, fontScale)
            MoocIndexNode.SectionType.ANNEX -> documentComponent(model, section, node, fontScale, navigator)
            // The minimum height keeps the discussion area from collapsing while content loads;
            // size changes animate over 400 ms.
            MoocIndexNode.SectionType.DISCUSS -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .requiredHeightIn(min = 150.dp)
                    .animateContentSize(tween(400)),
                contentAlignment = Alignment.TopStart
            ) {
                val toaster = LocalToaster.current
                // Holds the extra only when it is a ThreadsDetail, otherwise null; rebuilt
                // whenever the node's extra changes.
                val discussState = remember(n.extra.value) { mutableStateOf(n.extra.value as? ThreadsDetail) }

                // Re-syncs the discussion when the selected node index or the node's extra
                // changes, cancelling the previous sync.
                LaunchedEffect(model.selectedNodeIndex.value, n.extra.value) {
                    syncSectionEffect(discussState, model, node, section, sectionType, toaster)
                }

                discussComponent(node, discussState, model, fontScale, videoSize, richTextSize, navigator)
            }

            MoocIndexNode.SectionType.TEXT -> textComponent(section, fontScale, richTextSize)
            MoocIndexNode.SectionType.NONE -> Unit
        }
    }
}
