/*
 * Builds the home tab: a tab entry whose icon follows selection, and a screen with a background
 * image, a pager of category pages and a top bar drawn over it that holds a search field, a
 * notification bell and category tabs. The top bar measures its own height into the model's
 * heightMeasure state. That height is added to the platform tab bar height and shared with the
 * pages through localHeightMeasureController. Vertical drags inside the pages pass through
 * HomeNestedScrollConnection, provided as localScrollController, which keeps a running offset in
 * consumeY and decides whether flings reach the pages. prepare sets model.index, which modelOption
 * later reads for the tab number.
 */
package org.zennevex.compose.ui.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.rememberComposePagerState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import com.zennevex.annotation.ScreenResult
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.AutoPrepareEffect
import org.zennevex.compose.component.BasicTab
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.home_tab
import org.zennevex.compose.resources.ic_home
import org.zennevex.compose.resources.ic_home_selected
import org.zennevex.compose.resources.ic_notification
import org.zennevex.compose.resources.ic_search
import org.zennevex.compose.ui.view.tabs.UoocTabs
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.TabIndexManager
import org.zennevex.compose.utils.TabOptions
import org.zennevex.compose.utils.painterResourceMtf
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.HomeViewModel
import org.zennevex.compose.viewModel.home.localHeightMeasureController
import org.zennevex.compose.viewModel.LocalNavigatorChildItem

/**
 * Tab screen for the home_tab route; the same path string is repeated in getHomeTabIndex, so both
 * must change together.
 */
@Route(path = "home_tab")
class HomeScreen : BasicTab<HomeViewModel>() {
    /**
     * Stores the tab index on the model before the base class's prepare runs.
     */
    override fun prepare(model: HomeViewModel, navigator: Navigator) {
        model.index = getHomeTabIndex()
        super.prepare(model, navigator)
    }
    /**
     * Asks TabIndexManager for the position registered under home_tab; used both to seed
     * model.index and to test selection in modelOption.
     */
    private fun getHomeTabIndex(): Int {
        return TabIndexManager.getIndexByPath("home_tab")
    }

    /**
     * Builds the tab descriptor: number from model.index, title from the home_tab string resource,
     * and an icon that switches with selection. isSelected starts false and only changes through
     * the callback installed below, so the plain icon shows until the model first reports a
     * selection.
     */
    @Composable
    override fun modelOption(model: HomeViewModel, navigator: Navigator): TabOptions {

        val isSelected = remember {
            mutableStateOf(false)
        }
        // Installs the callback once per model instance; each reported index sets the flag to
        // whether it equals this tab's index, e.g. index 0 with home at 0 gives the selected icon,
        // index 1 gives the plain one.
        LaunchedEffect(model){
            model.isSelectedChange = {
                isSelected.value = it == getHomeTabIndex()
            }
        }
        val tabOption = TabOptions(
            try {
                // Int.toUShort keeps the low 16 bits, so an index such as 3 becomes 3u.
                model.index.toUShort()
            }catch (e:Exception){
                println(" modelOption 创建TabOptions异常: ${e.message}")
                0u
            },
            stringResource(Res.string.home_tab),
            painterResourceMtf(
                if(isSelected.value){
                    Res.drawable.ic_home_selected
                }else Res.drawable.ic_home
            )
        )
        return tabOption
    }

    /**
     * Lays out the page as three layers in one BoxWithConstraints: the background image, the pager
     * placed below the platform tab bar, and the top bar declared last so it is drawn above the
     * pager.
     */
    @Composable
    override fun modelContent(model: HomeViewModel, navigator: Navigator, bottomInset: Dp) {
        // Ties the model's preparation to this composition; the lambda passed here only logs.
        AutoPrepareEffect(model) {
            println("dispose HomeScreen")
        }
        val pagerState = rememberComposePagerState()
        // Logs the title of each category the pager lands on; getOrNull prints null instead of
        // throwing when the index is past the list.
        LaunchedEffect(Unit) {
            snapshotFlow { pagerState.currSelectIndexState.value }.collect {
                println(" category ${model.categoryList.getOrNull(it)?.model?.title}")
            }
        }
        // Remembered once, so later reads use the same state object; reading its value on the next
        // line makes this composable recompose when the top bar's measured height changes.
        val heightMeasure = remember { model.heightMeasure }
        // A Dp sum, e.g. a 56dp platform bar plus a 90dp measured top bar gives 146dp.
        val tabBarHeight = platform.tabBarHeight + heightMeasure.value
        // Running offset owned here and updated by the scroll connection; it starts at 0.
        val consumeY = remember { mutableFloatStateOf(0f) }
        val density = LocalDensity.current
        // Holds the y delta of the most recent pre-scroll, which onPreFling reads as the drag's
        // direction and speed and then resets.
        val contentScrollDirection = remember { mutableFloatStateOf(0f) }
        // Built once with the values from the first composition, including the numeric
        // tabBarHeight at that time; later height changes are not passed to it.
        val nestedScrollConnection = remember {
            HomeNestedScrollConnection(contentScrollDirection, density, tabBarHeight.value, consumeY)
        }
        // Makes the shared height state readable by everything below, including the category
        // pages.
        CompositionLocalProvider(localHeightMeasureController provides heightMeasure) {
            BoxWithConstraints(
                Modifier.background(
                    Color(0xFFF7F7F7)
                )
            ) {
                // Background band whose height follows the width by this ratio: 360dp wide gives
                // 336dp tall.
                BoxWithConstraints(Modifier.fillMaxWidth().aspectRatio(1.0714285f)) {
                    HomeScreenComposables.backgroundImageContent(this)
                }
                // The pager area is offset only by the platform tab bar; the top bar layer covers
                // its upper part.
                Box(Modifier.padding(top = platform.tabBarHeight).fillMaxWidth().fillMaxHeight(), Alignment.TopStart) {
                    // Exposes the selected category's model to the pages; the indexing requires
                    // categoryList to be non-empty and the selected index to be within it.
                    CompositionLocalProvider(LocalNavigatorChildItem provides model.categoryList[pagerState.currSelectIndexState.value].model) {
                        CompositionLocalProvider(localScrollController provides nestedScrollConnection) {
                            // The pager shares pagerState with UoocTabs below, and pageCache is
                            // set to the category count.
                            ComposePager(
                                model.categoryList.size,
                                Modifier.fillMaxSize(),
                                pagerState,
                                userEnable = false,
                                pageCache = model.categoryList.size
                            ) {
                                // The screen object is looked up once per page index and reused
                                // across recompositions of that page.
                                val screen = remember(index) { model.categoryList[index] }
                                screen.Content()
                            }
                        }
                    }
                }
                // Top bar layer, also offset by the platform tab bar and sized to its content.
                BoxWithConstraints(Modifier.padding(top = platform.tabBarHeight).fillMaxWidth().wrapContentHeight()) {
                    Box(
                        // Publish the measured top bar height
                        modifier = Modifier.onGloballyPositioned {
                            // The modifier comes before the 21dp top padding, so the stored height
                            // includes that padding; converting with density keeps the value in dp
                            // to match tabBarHeight.
                            heightMeasure.value = with(density) { it.size.height.toDp() }
                        }.padding(top = 21.dp).wrapContentHeight(), contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            Modifier.fillMaxWidth().align(Alignment.TopCenter), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                modifier = Modifier.padding(horizontal = 15.dp).fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically

                            ) {
                                searchBar(navigator, model)
                                Spacer(Modifier.width(15.dp))
                                val scope = rememberCoroutineScope()
                                Box(Modifier.size(26.dp), contentAlignment = Alignment.TopEnd) {
                                    Image(painterResource(Res.drawable.ic_notification), "notification",
                                        Modifier.size(26.dp).rippleClickable {
                                            // Logged-in users go straight to the notification
                                            // center; others are sent to login first and continue
                                            // only if login returns Success or Data, while any
                                            // other result leaves them on this screen.
                                            if (model.rootModel.isLogin()) {
                                                navigator.navigateByPath("notification_center")
                                            } else {
                                                navigator.pushForResult("login") {
                                                    if (it is ScreenResult.Success || it is ScreenResult.Data) {
                                                        scope.launch {
                                                            navigator.navigateByPath("notification_center")
                                                        }
                                                    }
                                                }
                                            }
                                        })
                                    // The red dot shows while the model's dotShowing count is at
                                    // least 1, e.g. 0 hides it and 2 shows it.
                                    androidx.compose.animation.AnimatedVisibility(model.dotShowing.value >= 1) {
                                        Box(Modifier.align(Alignment.TopEnd).size(6.dp).background(Color.Red, CircleShape))
                                    }
                                }
                            }

                            // Category tabs appear only with two or more categories; with one, the
                            // pager still shows that single page.
                            AnimatedVisibility(model.categoryList.size > 1) {
                                Box(Modifier.fillMaxWidth().padding(top = 13.dp), Alignment.TopStart) {
                                    // Tab labels come from each category model's title in list
                                    // order, the same order as the pager pages.
                                    UoocTabs(
                                        Modifier.wrapContentWidth().height(40.dp).padding(horizontal = 25.dp / 2),
                                        pagerState,
                                        model.categoryList.map { it.model.title },
                                        contentPadding = PaddingValues(horizontal = 12.5.dp),
                                        indicator = {
                                            Spacer(Modifier.size(8.dp, 3.dp).align(Alignment.BottomCenter).background(Color(0xFF006FFF), CircleShape))
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Search entry in the top bar: a white rounded box that, when clicked, flips isTransformed and
     * opens the mooc_search route. While isTransformed is true the hint and the search box
     * contents are hidden, and size changes animate over 4000 ms.
     */
    @Composable
    fun RowScope.searchBar(navigator: Navigator, model: HomeViewModel) {
        val focus = remember { FocusRequester() }
        val clearFocus = LocalFocusManager.current
        val keyboard = LocalSoftwareKeyboardController.current
        // Kept across recompositions; it is the only input that hides the inner contents.
        val isTransformed = remember {
            mutableStateOf(false)
        }
        Box(
            modifier = Modifier.weight(1f).height(35.dp).animateContentSize(tween(4000))
                .background(Color.White, RoundedCornerShape(16.dp))
                .rippleClickable(isTransformed.value.not()) {
                    // Flipped before navigating so the contents start hiding while the route
                    // opens.
                    isTransformed.value = isTransformed.value.not()
                    model.animationTransitionDisable(1000) {
                        // The MutableState itself goes into the params, giving the search route a
                        // handle through which it can set the flag back; the navigation runs
                        // inside model.animationTransitionDisable with 1000.
                        navigator.navigateByPath("mooc_search", BasicParams.of("isTransformed" to isTransformed))
                    }
                }.clip(RoundedCornerShape(16.dp)).padding(15.dp, 4.dp, 4.dp, 4.dp), contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(Res.drawable.ic_search), null, Modifier.align(Alignment.CenterVertically).size(16.dp))
                Spacer(Modifier.width(8.dp))
                VerticalDivider(modifier = Modifier.align(Alignment.CenterVertically).padding(vertical = 5.dp).fillMaxHeight(), thickness = 1.dp, color = Color(0xFFF2F2F2))
                Spacer(Modifier.width(10.dp))
                Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart
                ) {
                    // Hint text and search box both hide while the field is transformed and
                    // reappear when the flag returns to false.
                    androidx.compose.animation.AnimatedVisibility(!isTransformed.value) {
                        HomeScreenComposables.searchMoreTextContent(this)
                    }

                }
                AnimatedVisibility(
                    !isTransformed.value
                ) {
                    HomeScreenComposables.searchBoxContent(this)
                }

            }
        }
    }

    companion object {
        /** Writes the flag of whether this page is the selected tab (see ModelOptionEffect). */
        fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }
}

/**
 * Nested scroll hook for the home pages: it sees each vertical drag before the page does, keeps a
 * running offset in consumeY compared against tabBarHeight, and can claim a fling's velocity based
 * on the last drag. All of its mutable state is owned by modelContent and passed in.
 */
class HomeNestedScrollConnection(val contentScrollDirection: MutableFloatState, val density: Density, val tabBarHeight: Float, val consumeY: MutableFloatState) :
    NestedScrollConnection {

    /**
     * Threshold in pixels for a drag delta to count as fast; at density 2 it is 20px.
     */
    private val FLING_MAX_VELOCITY = with(density) {
        10.dp.toPx()
    }

    /**
     * Decides from the last pre-scroll delta, not from the fling velocity. With a 20px threshold,
     * a last delta of -25 and consumeY below tabBarHeight returns all of available, so the page
     * gets no fling; a delta of -10 returns zero and the page flings normally.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        val re = if (contentScrollDirection.floatValue <= -FLING_MAX_VELOCITY) {
            if (consumeY.floatValue < tabBarHeight) available else Velocity.Zero
        } else if (contentScrollDirection.floatValue >= FLING_MAX_VELOCITY) {
            if (consumeY.floatValue > 0) available else Velocity.Zero
        } else Velocity.Zero
        // Reset so that a later fling without a fresh drag delta falls into the zero branch.
        contentScrollDirection.floatValue = 0f
        return re
    }

    //通过上下滑动时偏移坐标判断上下，但不能判断是否滑动完成
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Every pre-scroll records its delta for onPreFling, whether or not anything is consumed.
        contentScrollDirection.floatValue = available.y
        // Nothing is consumed once consumeY has reached tabBarHeight.
        return if (consumeY.floatValue < tabBarHeight) {
            if (available.y <= 0) {
                if (consumeY.floatValue + available.y < tabBarHeight) {
                    if (consumeY.floatValue > tabBarHeight) {
                        consumeY.floatValue += tabBarHeight - consumeY.floatValue
                        Offset(0f, tabBarHeight - consumeY.floatValue)
                    } else {
                        // Upward deltas are taken whole: from consumeY 0 and tabBarHeight 100, a
                        // delta of -20 leaves consumeY at -20 and reports the full -20 as
                        // consumed.
                        consumeY.floatValue += available.y
                        available
                    }
                } else {
                    consumeY.floatValue += tabBarHeight - consumeY.floatValue
                    Offset(0f, consumeY.floatValue)
                }
            } else {
                // For a downward delta that would bring consumeY back to 0 or above, only the part
                // up to 0 is consumed and consumeY is set to 0.
                // A delta that keeps it below 0 is consumed whole.
                if (consumeY.floatValue + available.y >= 0) {
                    // Example: consumeY -30 and delta 50 consumes 30, resets consumeY to 0 and
                    // leaves 20 for the page.
                    val consumed = -consumeY.floatValue
                    consumeY.floatValue = 0f
                    Offset(0f, consumed)
                } else {
                    // Example: consumeY -30 and delta 10 leaves consumeY at -20 and the page gets
                    // nothing.
                    consumeY.floatValue += available.y
                    available
                }
            }
        } else {
            Offset.Zero
        }
    }
}

/**
 * Has no usable default: reading it outside a provider, such as the one in modelContent, throws
 * IllegalStateException.
 */
val localScrollController = compositionLocalOf<HomeNestedScrollConnection> {
    error("local ScrollController must be provided")
}
