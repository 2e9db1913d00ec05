/*
 * Handles a click on a course index node. When canOpenNode refuses, it resets indexNodeClick and
 * counter and sets flag. Otherwise, on the main dispatcher, a node with children toggles the
 * shared expanded state, and a leaf goes to navigateToMarquee when courseLearn exists.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.CourseLearn
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

suspend fun MoocCourseListScreen.onNodeClick(
    node: MoocIndexNode,
    toaster: ToasterState,
    isExpandedState: MutableState<Boolean>,
    courseLearn: CourseLearn?,
    navigator: Navigator,
    indexNodeClick: MutableState<Int>,
    counter: MutableState<Int>,
    flag: MutableState<Boolean>,
) {
    val hasChildren = node.children.isNotEmpty()
    val isExpanded = isExpandedState(isExpandedState)
    val shouldOpen = canOpenNode(node, hasChildren, isExpanded, model, toaster)
    // A refusal zeroes counter before setting flag, which is the same value observeFlagState
    // writes when flag turns true.
    if (!shouldOpen) {
        writeIntState(indexNodeClick, 0)
        writeCounter(counter, 0)
        setFlagSet(flag, true)
    } else {
        withContext(uoocDispatchers.main) {
            expandOrNavigate(node, courseLearn, navigator, isExpandedState)
        }
    }
}

private fun MoocCourseListScreen.expandOrNavigate(
    node: MoocIndexNode,
    courseLearn: CourseLearn?,
    navigator: Navigator,
    isExpandedState: MutableState<Boolean>,
) {
    if (node.children.isNotEmpty()) {
        try {
            //外层展开项
            setExpandedState(isExpandedState, !isExpandedState(isExpandedState))
            //关闭内层展开项
            if (!isExpandedState(isExpandedState)) {
                for (i in node.children.indices) {
                    node.children[i].isExpanded.value = false
                }
            }
        } catch (e: Exception) {
            // A failure here is only printed, and the toggle may already have been applied.
            e.printStackTrace()
        }
    } else if (courseLearn != null) {
        navigateToMarquee(node, model, navigator, courseLearn)
    }
}
