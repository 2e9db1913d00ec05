package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.toSize
import com.zennevex.annotation.Route
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {

    @Composable
    override fun modelContent(model: MoocMarqueeModel, navigator: Navigator) {
        val horizontalToolbarSize = remember { mutableStateOf(Size.Unspecified) }
        val horizontalToolbarHeight = 50f
        // isFullscreen mirrors model.isLeaveFullscreen and is re-created whenever that value
        // changes, so every branch below reads one consistent flag per composition.
        val isFullscreen by remember(model.isLeaveFullscreen.value) {
            mutableStateOf(model.isLeaveFullscreen.value)
        }
        Box(Modifier.fillMaxSize()) {
            BoxWithConstraints(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                val height = maxHeight
                val sidebarSize = remember { mutableStateOf(Size.Unspecified) }
                val bottomSize = remember { mutableStateOf(Size.Unspecified) }
                val contentSize = remember { mutableStateOf(Size.Unspecified) }
                val density = LocalDensity.current
                // Keyed on the selected index, so the measured discussion panel height resets to
                // zero on every node change and is measured again by BottomToolbar before being
                // subtracted.
                val discussSize = remember(model.selectedNodeIndex.value) {
                    mutableStateOf(Size.Zero)
                }
                Column(
                    Modifier
                        .align(Alignment.TopCenter)
                        .windowInsetsPadding(WindowInsets(0))
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .let {
                            // In fullscreen the column must not scroll, because the content box
                            // fills the height instead of wrapping it; vertical scroll with
                            // fillMaxHeight children would have no bounded height.
                            if (isFullscreen) it
                            else it.verticalScroll(rememberScrollState())
                        }
                        .background(Color.White)
                ) {
                    // A negative selectedNodeIndex means nothing is selected, and no content box
                    // is laid out; contentSize then stays Unspecified and the spacer below
                    // collapses to zero.
                    if (model.selectedNodeIndex.value > -1)
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .let {
                                    if (isFullscreen) it.fillMaxHeight()
                                    else it.wrapContentHeight()
                                }
                                .animateContentSize(tween(400))
                                .onGloballyPositioned { coordinates ->
                                    contentSize.value = coordinates.size.toSize()
                                }) {

                            val selectedPair = remember { model.selectedNode }
                            val selectedNode = selectedPair.value
                            // section pairs the largest section type with its data; it is seeded
                            // synchronously so the first frame already has a value, then refreshed
                            // by the effect when the selected node changes.
                            var section by remember { mutableStateOf(biggestSection(selectedNode)) }
                            LaunchedEffect(selectedPair.value) {
                                val index = selectedNode
                                section = biggestSection(index)
                            }

                            val selectedNodeIndex = model.selectedNodeIndex
                            NodeContent(
                                state = selectedPair,
                                model = model,
                                navigator = navigator,
                                selectedIndex = selectedNodeIndex,
                                height = with(density) {
                                    // Content height is the box height minus the bottom list and
                                    // navigation bar, clamped at zero so a tall bottom list cannot
                                    // yield a negative height.
                                    availableHeight(
                                        height.value,
                                        bottomSize,
                                        getPlatform().getNavigationBarHeight().value
                                    ).coerceAtLeast(0f).toDp()
                                }.let { vHeight ->
                                    // The discussion panel takes its own height off the content area
                                    val shrinkHeight = when (section.first) {
                                        // With 688 dp available and a 200 dp discussion panel, the
                                        // content gets 488 dp; the result is clamped again at
                                        // zero.
                                        MoocIndexNode.SectionType.DISCUSS ->
                                            with(density) { discussSize.value.height.toDp() }

                                        else -> 0.dp
                                    }
                                    (vHeight - shrinkHeight)
                                        .coerceAtLeast(0.dp)
                                        .value
                                },
                                sidebarSize = sidebarSize,
                                bottomSize = bottomSize
                            )

                        }
                }
                Column(
                    Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                ) {
                    // The bottom list and its spacers are shown only outside fullscreen and only
                    // when there is at least one bottom item.
                    if (model.generatedBottomList.isNotEmpty() && !isFullscreen) {

                        val selectedPair = remember { model.selectedNode }
                        val selectedNode = selectedPair.value
                        var section by remember { mutableStateOf(biggestSection(selectedNode)) }
                        LaunchedEffect(selectedPair.value) {
                            val index = selectedNode
                            section = biggestSection(index)
                        }
                        val biggestContainer = section.first

                        Spacer(
                            Modifier
                                .animateContentSize(tween(400))
                                .let {
                                    // Until the content box has been measured the spacer has zero
                                    // height, so the list does not jump to a wrong position on the
                                    // first frame.
                                    when (contentSize.value) {
                                        Size.Unspecified -> it.height(0.dp)
                                        else -> {
                                            // The spacer takes the smaller of the space left for
                                            // content and the content's real height, so short
                                            // content pulls the list up and tall content is capped
                                            // at the available height.
                                            it.height(
                                                min(
                                                    with(density) {
                                                        availableHeight(
                                                            height.value,
                                                            bottomSize,
                                                            getPlatform().getNavigationBarHeight().value
                                                        ).coerceAtLeast(0f).toDp()
                                                    }
                                                        .let {
                                                            when (biggestContainer) {
                                                                MoocIndexNode.SectionType.DISCUSS ->
                                                                    it - with(density) { discussSize.value.height.toDp() }

                                                                else -> it
                                                            }
                                                        },
                                                    with(density) { contentSize.value.height.toDp() }
                                                )
                                            )
                                        }
                                    }
                                })

                        // The list starts at the selected item so it does not scroll from the
                        // first item on entry.
                        val listState = rememberLazyListState(model.selectedNodeIndex.value)
                        val screenWidth = getPlatform().screenSize().width
                        LaunchedEffect(model.selectedNodeIndex.value) {
                            val index = model.selectedNodeIndex.value
                            // The index is checked against the list size because the selected node
                            // index and the bottom list can change independently; scrolling to an
                            // out-of-range index is skipped.
                            if (index < 0 || index >= model.generatedBottomList.size) return@LaunchedEffect
                            listState.animateScrollToItem(index)
                        }
                        LazyRow(
                            Modifier
                                .fillMaxWidth()
                                .background(Color.White)
                                .onGloballyPositioned { coordinates ->
                                    bottomSize.value = coordinates.size.toSize()
                                },
                            state = listState,
                            contentPadding = PaddingValues(12.dp, 0.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            bottomListItems(model, this)
                        }
                        if (!isFullscreen)
                            // This spacer adds the sidebar and bottom list heights again so the
                            // scrolling column can scroll content out from under the overlaid
                            // toolbar; Unspecified sizes count as zero.
                            Spacer(
                                Modifier
                                    .height(
                                        (if (sidebarSize.value == Size.Unspecified) 0.dp
                                        else with(density) { sidebarSize.value.height.toDp() }) +
                                                (if (bottomSize.value == Size.Unspecified) 0.dp
                                                else with(density) { bottomSize.value.height.toDp() })
                                    )
                                    .fillMaxWidth()
                                    .background(Color.White)
                            )
                    }
                    if (!isFullscreen)
                        Spacer(
                            Modifier
                                .height(30.dp)
                                .fillMaxWidth()
                                .background(Color.White)
                        )
                }

                // 底部工具栏 - 使用 Box 叠加在视频上面
                if (model.selectedNodeIndex.value > -1 && !isFullscreen) {
                    // The toolbar is overlaid on the content inside the BoxWithConstraints and is
                    // hidden in fullscreen or when nothing is selected.
                    val selectedPair = remember { model.selectedNode }
                    val selectedNode = selectedPair.value
                    var section by remember { mutableStateOf(biggestSection(selectedNode)) }
                    LaunchedEffect(selectedPair.value) {
                        val index = selectedNode
                        section = biggestSection(index)
                    }
                    BottomToolbar(
                        scope = this@BoxWithConstraints,
                        node = selectedNode,
                        model = model,
                        biggestSection = section.first,
                        sidebarSize = sidebarSize,
                        height = with(density) {
                            availableHeight(
                                height.value,
                                bottomSize,
                                getPlatform().getNavigationBarHeight().value
                            ).coerceAtLeast(0f).toDp()
                        }.value,
                        toolbarSize = horizontalToolbarSize,
                        discussSize = discussSize,
                        horizontalToolbarHeight
                    )
                }
            }
        }
    }

    /**
     * Picks the section with the largest second value of its data, ignoring sections without data;
     * maxBy throws NoSuchElementException if no section has data.
     */
    fun biggestSection(node: MoocIndexNode): Pair<MoocIndexNode.SectionType, Any> =
        node.sectionsForResult.filter { it.data != null }.maxBy { it.data!!.second }

    /**
     * Returns the pixels left after removing the measured bottom panel and the navigation bar; an
     * unmeasured panel counts as zero. With 800, a 64 high panel and a 48 navigation bar the
     * result is 688. The result may be negative, so callers clamp it.
     */
    fun Density.availableHeight(
        leaveHeight: Float,
        horizontalToolbarSizeProvider: MutableState<Size>,
        navigationBarHeight: Float,
    ): Float =
        leaveHeight.toDp()
            .let { height -> height.value.dp.toPx() }
            .let { maxHeight ->
                val bottomPanelSize = when (horizontalToolbarSizeProvider.value) {
                    Size.Unspecified -> Size.Zero
                    else -> horizontalToolbarSizeProvider.value
                }
                maxHeight - bottomPanelSize.height - navigationBarHeight
            }

    private fun bottomListItems(model: MoocMarqueeModel, scope: LazyListScope) {
        with(scope) {
            // More than four items, a video file on the selected node, or a discussion not marked
            // deleted selects the fixed 64 dp card layout; otherwise cards wrap their content.
            if (model.generatedBottomList.size > 4 ||
                model.selectedNodeVideoStatus.value?.file != null ||
                (model.selectedNodeDiscuss.value != null && model.selectedNodeDiscuss.value?.deleted != true)
            ) {
                // Keys append the index, so two items with the same video key or discussion id
                // still get distinct keys.
                model.generatedBottomList.forEachIndexed { index, data ->
                    item(
                        key = when (data) {
                            is MoocMarqueeModel.BottomData.Video -> "video_${data.videoStatus.key}_$index"
                            is MoocMarqueeModel.BottomData.Discuss -> "discuss_${data.discuss.id}_$index"
                        }
                    ) {
                        Card(
                            Modifier
                                .height(64.dp)
                                .padding(4.dp), onClick = {
                                model.onFloatingBottomItemSelected(index)
                            }) {
                            when (data) {
                                is MoocMarqueeModel.BottomData.Video -> MoocVideoScreen(
                                    data.videoStatus,
                                    progressValue = model.selectedNodeVideoProgress.value!!.toFloat(),
                                    isContentVisible = false,
                                    isEnabled = false,
                                    hideMediaSize = false
                                ).Parameterizing().unWrap().Main()

                                is MoocMarqueeModel.BottomData.Discuss -> MoocDiscussScreenPrivate(
                                    data.discuss,
                                    isTiny = true,
                                    model = model,
                                    attitudeBy = data.discuss.asAttitudeState(model.discussAttitude),
                                    isContentVisible = false
                                ).Parameterizing().unWrap().Main()
                            }
                        }
                    }
                }
            } else if (model.generatedBottomList.isNotEmpty()) {
                // An empty list emits no items in either branch.
                model.generatedBottomList.forEachIndexed { index, data ->
                    item(
                        key = when (data) {
                            is MoocMarqueeModel.BottomData.Video -> "video_${data.videoStatus.key}_$index"
                            is MoocMarqueeModel.BottomData.Discuss -> "discuss_${data.discuss.id}_$index"
                        }
                    ) {
                        Card(
                            Modifier
                                .padding(4.dp), onClick = {
                                model.onFloatingBottomItemSelected(index)
                            }) {
                            when (data) {
                                is MoocMarqueeModel.BottomData.Video -> MoocVideoScreen(
                                    data.videoStatus,
                                    progressValue = model.selectedNodeVideoProgress.value!!.toFloat(),
                                    isContentVisible = false,
                                    isEnabled = false,
                                    hideMediaSize = false
                                ).Parameterizing().unWrap().Main()

                                is MoocMarqueeModel.BottomData.Discuss -> MoocDiscussScreenPrivate(
                                    data.discuss,
                                    discussLaunchEffect = ::DiscussHook,
                                    model = model,
                                    isTiny = true,
                                    isHazeEnabled = true,
                                    attitudeBy = data.discuss.asAttitudeState(model.discussAttitude)
                                ).Parameterizing().unWrap().Main()
                            }
                        }
                    }
                }
            }
        }
    }
}
