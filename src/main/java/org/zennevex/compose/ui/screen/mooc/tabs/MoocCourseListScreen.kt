/*
 * Draws a course's contents as an expandable tree. modelContent lists the view model's
 * categoryList, and renderExpandableNode draws one node row and, when it is expanded, its children
 * beneath it by recursion. A tap launches a coroutine that calls onNodeClick. canOpenNode tells
 * whether a node may open, loading a closed chapter's children through the view model, and
 * navigateToMarquee sends a unit to the study screen. The small read and write helpers only get or
 * set a MutableState value.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.Route
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.component.ScreenState
import org.zennevex.compose.models.CourseLearn
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_down_arrow
import org.zennevex.compose.resources.ic_mooc_completed
import org.zennevex.compose.ui.home.LocalScrollController
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.LocalMoocIndexViewModelProvider
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel

/**
 * 课程首页“目录”页：章、节、学习单元组成的可展开目录树
 * 点击章节展开或收起（首次展开时加载其学习单元），点击学习单元进入学习页 mooc_marquee
 */
@Route(path = "mooc_course_list")
class MoocCourseListScreen : BasicStatelessScreen<MoocCourseListViewModel>() {

    /**
     * The counter, Int-state and flag helpers are plain gets and sets of .value. The ticking
     * effect in modelContent uses readCounter, writeCounter and isFlagSet, and each pass sees the
     * latest write.
     */
    fun readCounter(state: MutableState<Int>): Int = state.value

    fun writeCounter(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    fun readIntState(state: MutableState<Int>): Int = state.value

    fun writeIntState(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    fun isFlagSet(flag: MutableState<Boolean>): Boolean = flag.value

    fun setFlagSet(flag: MutableState<Boolean>, value: Boolean) {
        flag.value = value
    }

    fun isCollapseRequested(state: MutableState<Boolean>): Boolean = state.value

    fun setCollapseRequested(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    fun isExpandedState(state: MutableState<Boolean>): Boolean = state.value

    fun setExpandedState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Only a setter exists for the section-matched flag; renderExpandableNode reads
     * sectionMatched.value directly for its highlight.
     */
    fun setSectionMatched(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * 能否打开节点：已有子节点时直接展开/收起，学习单元直接进入，
     * 章节没有子节点时先加载，加载到内容才展开
     */
    suspend fun canOpenNode(
        node: MoocIndexNode,
        hasChildren: Boolean,
        isExpanded: Boolean,
        model: MoocCourseListViewModel,
        toaster: ToasterState,
    ): Boolean {
        // A node that already has children, or is already expanded, can always be toggled without
        // a query.
        if (hasChildren || isExpanded) return true
        // A Section is a learning unit with nothing beneath it, so it opens without querying
        // children.
        if (node is MoocIndexNode.Section) return true
        // Only a closed chapter with no children reaches this line. The answer is whatever
        // queryChildren reports, and false means the chapter stays closed.
        return model.queryChildren(node, toaster)
    }

    /**
     * 进入学习页：节点、目录 ViewModel 与课程学习信息一起交给 MoocMarqueeModel
     */
    fun navigateToMarquee(
        node: MoocIndexNode,
        model: MoocCourseListViewModel,
        navigator: Navigator,
        courseLearn: CourseLearn,
    ) {
        // The three values travel in one Triple in the order node, model, courseLearn, so the same
        // list view model instance goes to the study screen.
        navigator.navigateWithState("mooc_marquee", Triple(node, model, courseLearn))
    }

    @Composable
    override fun modelContent(model: MoocCourseListViewModel, navigator: Navigator, padding: Dp) {
        val toaster = LocalToaster.current
        val listState = rememberLazyListState()
        val nestedScrollConnection = LocalScrollController.current
        // 点击被拒绝时的闪烁：flag 置位后计数器递增，计数过程中交替收起/展开
        val counter = remember { mutableStateOf(-1) }
        val flag = remember { mutableStateOf(false) }
        val intState = remember { mutableStateOf(0) }
        val collapse = remember { mutableStateOf(false) }
        // Both observers start once (key Unit) for the screen's life and share the same four state
        // objects, so a write by one is visible to the other.
        LaunchedEffect(Unit) { observeFlagState(flag, counter, collapse, intState) }
        LaunchedEffect(Unit) { observeCountState(counter, flag, intState, collapse) }
        // Keyed on flag.value, this effect restarts whenever the flag flips. When the flag is true
        // it adds 1 to counter every 60 ms, so -1 becomes 4 after 300 ms. When the flag turns
        // false, the old run is cancelled and the new one exits at once.
        LaunchedEffect(flag.value) {
            while (isFlagSet(flag)) {
                delay(60)
                writeCounter(counter, readCounter(counter) + 1)
            }
        }
        val items = model.categoryList
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .nestedScroll(nestedScrollConnection),
        ) {
            // An empty list shows the empty-state item only once screenState is LOADED. While
            // loading, or in any other state, nothing is drawn rather than an empty message.
            if (items.isEmpty()) {
                if (model.screenState == ScreenState.LOADED) {
                    item(content = MoocCourseListScreenLambdas.emptyStateLambda)
                }
            } else {
                // Keys join the index and the title, so index 2 titled "第一章" gives "node_2_第一章";
                // the bare index is used when the key helper yields null. Inserting a node shifts
                // every later key. The item helper receives the count capped at 15, so 40 nodes
                // pass 15.
                items(
                    count = items.size,
                    key = MoocCourseListScreenItemKey({ index, node -> "node_${index}_${node.title}" }, items)
                        .let { itemKey -> { index: Int -> itemKey(index) ?: index } },
                    contentType = MoocCourseListScreenItemContentType(items),
                ) { index ->
                    MoocCourseListScreenItemContent(
                        items, model, items.size.coerceAtMost(15), this@MoocCourseListScreen,
                        listState, navigator, toaster, collapse,
                    )(this, index)
                }
            }
        }
    }

    /**
     * 画出一个节点及其展开的子节点，depth 为缩进层级
     */
    @Composable
    fun renderExpandableNode(
        node: MoocIndexNode,
        listState: LazyListState,
        index: Int,
        navigator: Navigator,
        depth: Int,
        toasterState: ToasterState,
        isExpand: Boolean,
    ) {
        // This scope lives with the node's composition, so a click's coroutine is cancelled when
        // the node leaves the tree.
        val scope = rememberCoroutineScope()
        // courseLearn.value is read from this model when the click runs, not when the row is
        // composed.
        val indexModel = LocalMoocIndexViewModelProvider.current
        // indexNodeClick, counter and flag are this node's own states, passed to onNodeClick. They
        // are separate from the states with the same names in modelContent.
        val indexNodeClick = remember { mutableStateOf(-1) }
        val counter = remember { mutableStateOf(-1) }
        val flag = remember { mutableStateOf(false) }
        // remember(node) gives a fresh false flag whenever a different node is drawn here, until
        // the effect below recomputes it.
        val sectionMatched = remember(node) { mutableStateOf(false) }
        LaunchedEffect(node) {
            val section = node.parent
            // The node's data is passed together with its parent's and grandparent's, and each is
            // null where that ancestor is missing.
            updateSectionMatched(node.data, section?.data, section?.parent?.data, sectionMatched)
        }
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // The start padding grows by 15dp per level: depth 0 gives 15dp and depth 2 gives
            // 45dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .rippleClickable {
                        scope.launch {
                            onNodeClick(
                                node, toasterState, node.isExpanded, indexModel.courseLearn.value,
                                navigator, indexNodeClick, counter, flag,
                            )
                        }
                    }
                    .background(if (sectionMatched.value) Color(0xFFF1F7FF) else Color.Transparent)
                    .padding(start = (15 + depth * 15).dp, end = 15.dp, top = 14.dp, bottom = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                if (node is MoocIndexNode.Section) {
                    Text(
                        text = sectionTypeName(node.type),
                        modifier = Modifier
                            .background(Color(0xFFEEF5FF))
                            .padding(horizontal = 4.dp, vertical = 1.dp),
                        color = Color(0xFF006FFF),
                        fontSize = 10.sp,
                    )
                    Spacer(Modifier.width(8.dp))
                }
                // weight(1f) gives the title whatever width is left, so the trailing icon keeps
                // its size. Long titles end with an ellipsis after two lines.
                Text(
                    text = node.title,
                    modifier = Modifier.weight(1f),
                    color = if (sectionMatched.value) Color(0xFF006FFF) else Color(0xFF222222),
                    fontSize = if (depth == 0) 15.sp else 14.sp,
                    fontWeight = if (depth == 0) FontWeight.Medium else FontWeight.Normal,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                if (node is MoocIndexNode.Section) {
                    // Only finished == 1 shows the completed icon; any other value leaves the end
                    // of the row empty.
                    if (node.finished == 1) {
                        Image(
                            painter = painterResource(Res.drawable.ic_mooc_completed),
                            contentDescription = "已完成",
                            modifier = Modifier.size(16.dp),
                        )
                    }
                } else {
                    Image(
                        painter = painterResource(Res.drawable.ic_down_arrow),
                        contentDescription = if (node.isExpanded.value) "收起" else "展开",
                        modifier = Modifier.size(12.dp).rotate(if (node.isExpanded.value) 180f else 0f),
                    )
                }
            }
            if (depth == 0) {
                HorizontalDivider(color = Color(0xFFF2F2F2))
            }
            // Children are drawn only when both the caller's isExpand and the node's own
            // isExpanded are true. isExpand is passed down unchanged, so false at the top hides
            // every level. Children are drawn inside this node's Column, not as separate list
            // entries.
            if (isExpand && node.isExpanded.value) {
                // Each child gets depth + 1 and its position among its siblings, and listState and
                // the toaster are shared down the tree.
                node.children.forEachIndexed { childIndex, child ->
                    renderExpandableNode(
                        node = child,
                        listState = listState,
                        index = childIndex,
                        navigator = navigator,
                        depth = depth + 1,
                        toasterState = toasterState,
                        isExpand = isExpand,
                    )
                }
            }
        }
    }

    /**
     * The when has no else, so it must cover every SectionType value, and any new value needs a
     * branch here.
     */
    private fun sectionTypeName(type: MoocIndexNode.SectionType): String = when (type) {
        MoocIndexNode.SectionType.VIDEO -> "视频"
        MoocIndexNode.SectionType.ANNEX -> "文档"
        MoocIndexNode.SectionType.TEXT -> "图文"
        MoocIndexNode.SectionType.DISCUSS -> "讨论"
        MoocIndexNode.SectionType.TEST -> "测验"
        MoocIndexNode.SectionType.NONE -> "其他"
    }
}
