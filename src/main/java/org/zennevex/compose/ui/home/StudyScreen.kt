/*
 * Defines a tab, registered under the path "study_tab", that shows one pager page per study
 * category below a gradient header holding the category tabs. prepare stores the tab's index on
 * the model before the base class prepares it, and modelOption compares that index with the
 * model's selected tab index to choose the selected or plain icon. modelContent renders only once
 * categoryList has entries. It then writes the pager's selection into model.selectedCategory and
 * shares one pagerState between ComposePager and UoocTabs, so both follow the same selected index.
 * It also exposes a nested scroll connection and the model's height holder to child pages through
 * composition locals, and the holder is filled with the measured height of the tab strip.
 */
package org.zennevex.compose.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.rememberComposePagerState
import com.zennevex.annotation.Route

import kotlinx.coroutines.flow.distinctUntilChanged

import org.jetbrains.compose.resources.stringResource
import org.zennevex.compose.base.Greeting
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.AutoPrepareEffect
import org.zennevex.compose.component.BasicTab
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_study
import org.zennevex.compose.resources.ic_study_selected
import org.zennevex.compose.resources.study_tab
import org.zennevex.compose.ui.view.tabs.UoocTabs
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.TabIndexManager
import org.zennevex.compose.utils.TabOptions
import org.zennevex.compose.utils.painterResourceMtf
import org.zennevex.compose.viewModel.LocalNavigatorChildItem
import org.zennevex.compose.viewModel.home.LocalHeightMeasureController
import org.zennevex.compose.viewModel.home.StudyViewModel

@Route(path = "study_tab")
class StudyScreen : BasicTab<StudyViewModel>() {

    /**
     * The index is assigned before super.prepare, so the base preparation already sees this tab's
     * own index on the model.
     */
    override fun prepare(model: StudyViewModel, navigator: Navigator) {
        val index = getStudyTabIndex()
        model.index = index
        super.prepare(model, navigator)
    }

    private fun getStudyTabIndex() = TabIndexManager.getIndexByPath("study_tab")

    @Composable
    override fun modelOption(model: StudyViewModel, navigator: Navigator): TabOptions {
        // Starts unselected until the collector below emits its first value.
        var selected by remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            // snapshotFlow re-runs the comparison whenever snapshot state read inside it changes,
            // and distinctUntilChanged drops repeats, so selected is written only when the result
            // flips.
            snapshotFlow { model.selectedTabIndex == model.index }.distinctUntilChanged().collect {
                selected = it
            }
        }
        return TabOptions(
            index = model.index.toUShort(),
            title = stringResource(Res.string.study_tab),
            icon = painterResourceMtf(if (selected) Res.drawable.ic_study_selected else Res.drawable.ic_study),
        )
    }

    @Composable
    override fun modelContent(model: StudyViewModel, navigator: Navigator, insetPadding: Dp) {
        // Runs before the empty check, so this effect is set up even while categoryList is empty
        // and nothing else is shown.
        AutoPrepareEffect(model, disposeEffect = { println("dispose StudyScreen") })
        if (model.categoryList.isEmpty()) return
        val pagerState = rememberComposePagerState()
        LaunchedEffect(Unit) {
            // snapshotFlow emits the current page index first and then every change, so
            // model.selectedCategory is set from the start and not only after the first page
            // switch.
            snapshotFlow { pagerState.currSelectIndexState.value.toInt() }.collect {
                model.selectedCategory = it
            }
        }
        // Height of the header band, for example a 44dp tab bar gives 89dp; the background below
        // is three of these plus one more tab bar height tall.
        val bgHeight = getPlatform().tabBarHeight + 45.dp
        val headerOffset = remember { mutableFloatStateOf(0f) }
        val density = LocalDensity.current
        val scrollDistance = remember { mutableFloatStateOf(0f) }
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                /**
                 * Returns Offset.Zero, so nothing is consumed and the child still scrolls by the
                 * full amount; the connection only observes the deltas.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    // 累计滑动距离，头部偏移限制在背景高度以内
                    scrollDistance.floatValue += available.y
                    // Uses the density and bgHeight captured when the connection was first
                    // remembered.
                    val maxOffset = with(density) { bgHeight.toPx() }
                    // Clamps the header offset to [0, maxOffset]. With maxOffset 178px, deltas of
                    // -50 and -200 give a total of -250 and an offset of 178, and a following +100
                    // gives -150 and an offset of 150. The total itself is not clamped, so
                    // scrolling back past the limit first has to cancel the excess.
                    headerOffset.floatValue = (-scrollDistance.floatValue).coerceIn(0f, maxOffset)
                    return Offset.Zero
                }
            }
        }
        // Taken from the model once and then provided to the child pages, while the tab strip
        // below writes its measured height into it.
        val heightMeasure = remember { model.heightMeasure }
        CompositionLocalProvider(LocalHeightMeasureController provides heightMeasure) {
            BoxWithConstraints {
                // 子页面
                Box(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(Color(0xFFF7F7F7))
                ) {
                    if (model.categoryList.isEmpty()) {
                        return@Box
                    }
                    // The pager's own selection decides which category model is provided as
                    // LocalNavigatorChildItem.
                    val selectIndex = pagerState.currSelectIndexState.value
                    // Falls back to the first category when the index is out of range, for example
                    // index 4 after the list shrinks to 3 entries.
                    val selectModel = if (selectIndex < model.categoryList.size) {
                        model.categoryList[selectIndex].model
                    } else {
                        model.categoryList.first().model
                    }
                    CompositionLocalProvider(
                        LocalNavigatorChildItem provides selectModel,
                        LocalScrollController provides nestedScrollConnection,
                    ) {
                        // userEnable is false and pageCache equals the number of categories; the
                        // selected page is driven through pagerState, which UoocTabs shares.
                        ComposePager(
                            model.categoryList.size, Modifier.fillMaxSize(), pagerState,
                            userEnable = false,
                            pageCache = model.categoryList.size
                        ) {
                            val composePagerScope = this
                            // Keyed on the page index, so each page keeps the same category entry
                            // across recompositions.
                            val screen = remember(composePagerScope.index) {
                                model.categoryList[composePagerScope.index]
                            }
                            var enterCount by remember { mutableStateOf(0) }
                            LaunchedEffect(composePagerScope.index) {
                                enterCount += 1
                            }

                            Box(Modifier.fillMaxSize()) {
                                screen.Content()
                            }
                        }
                    }
                }
                // 背景
                Box(Modifier.fillMaxWidth().height(bgHeight * 3 + getPlatform().tabBarHeight)
                    .background(
                        Brush.radialGradient(
                            colors = listOf(
                                Color(0xFFC7DBFF),
                                Color(0xFFC7DBFF),
                                Color(0xFFC7DBFF),
                                Color(0xFFF7F7F7).copy(alpha =  0f)
                            ),
                            center = Offset(
                                Greeting.instance.screenSize().width / 2f,
                                -Greeting.instance.screenSize().width / 0.8f
                            ),
                            radius = Greeting.instance.screenSize().width / 0.65f
                        )
                    )
                    .padding(bottom = bgHeight * 2)
                    .padding(top = getPlatform().tabBarHeight)
                ) {
                    // onGloballyPositioned sits before padding(top = 13.dp), so the recorded
                    // height includes that 13dp top padding as well as the 40dp tab row.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned {
                                // 记录标签栏区域的高度
                                heightMeasure.value = with(density) {
                                    it.size.height.toDp()
                                }
                            }
                            .padding(top = 13.dp)

                    ) {
                        // The tabs are labelled with each category model's title in list order,
                        // matching the pager's page order; the outer 12.5dp start and end padding
                        // equals the contentPadding given to the tabs.
                        UoocTabs(
                            Modifier.wrapContentWidth().height(40.dp).padding(start = 25.dp / 2, end = 25.dp / 2),
                            pagerState,
                            model.categoryList.map {
                                it.model.title
                            },
                            contentPadding = PaddingValues(12.5.dp, 0.dp, 12.5.dp, 0.dp),
                            indicator = {
                                Spacer(modifier = Modifier.size(8.dp, 3.dp).align(Alignment.BottomCenter).background(Color(0xFF006FFF), CircleShape))
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Helpers that read or write a state holder passed in by the caller and keep no state of their
     * own.
     */
    companion object {
        fun readIndexState(state: MutableState<Int>): Int = state.value

        fun writeIndexState(state: MutableState<Int>, value: Int) {
            state.value = value
        }

        /** Writes the scroll progress of the header (see ScrollProgressConnection). */
        fun writeFloatState(state: MutableFloatState, value: Float) {
            state.floatValue = value
        }

        /** Writes whether the study tab is the selected one (see OptionStateCollector). */
        fun writeSelectedState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }
}
