/*
 * Renders a course page with a cover image, a title and progress summary, a tab strip and a pager
 * of per-category screens, all inside one outer vertical scroll. It also shows a rules dialog, a
 * sign-in dialog and an overflow popup over that scroll. The view model supplies the course data,
 * category screens and flags. In return, this screen writes back into the model an overlay alpha
 * derived from the outer scroll, a tint color, the measured tab-strip height and the overflow
 * icon's bounds. Scrolling is chained: a nested-scroll connection handed to the pages consumes
 * forward scrolls until the outer column reaches its end, and only then do the pages scroll
 * themselves. The dialogs and popup appear from model flags; each dialog is scaled by an animated
 * 0-to-1 value and is removed once that value falls back to 0.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.rememberComposePagerState
import com.zennevex.annotation.Route
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.base.Greeting
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.CourseLearn
import org.zennevex.compose.models.CourseProgress
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_close
import org.zennevex.compose.resources.ic_more
import org.zennevex.compose.ui.home.LocalScrollController
import org.zennevex.compose.ui.view.tabs.UoocTabs
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.utils.PaddinglessPopup
import org.zennevex.compose.utils.PopupPropertiesImpl
import org.zennevex.compose.utils.ShadowValues
import org.zennevex.compose.utils.boxShadow
import org.zennevex.compose.utils.format
import org.zennevex.compose.utils.formatDateTime
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toLocalDateTime
import org.zennevex.compose.viewModel.mooc.LocalMoocIndexViewModelProvider
import org.zennevex.compose.viewModel.mooc.LocalNestedVerticalScrollableProvider
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAnnounceViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocMoreViewModel
import kotlin.math.abs

/**
 * Screen bound to MoocIndexViewModel through BasicScreen; it overrides the page content, the
 * title-bar actions and the back flag.
 */
@Route(path = "mooc_index")
class MoocIndexScreen : BasicScreen<MoocIndexViewModel>() {

    /**
     * Returns true with no condition, whatever course is loaded.
     */
    override fun forceShowingBack(): Boolean = true

    /**
     * Builds the whole page. topPadding is the space reserved above the content; it places the
     * fixed divider and is also subtracted when sizing the pager.
     */
    @Composable
    override fun modelContent(model: MoocIndexViewModel, navigator: Navigator, topPadding: Dp) {
        // One pager state is shared by the model (bound below), the tab strip and the pager, so a
        // tab selection and the visible page are the same state.
        val composePagerState = rememberComposePagerState()
        // Until this state holds a non-null course, only the fixed divider and the dialogs are
        // composed, not the scrolling body.
        val courseLearn = model.courseLearn
        // Exposes the model to the category pages composed further down, so they can reach the
        // same view model instance.
        CompositionLocalProvider(
            LocalMoocIndexViewModelProvider provides model,
        ) {
            // The nested-scroll callback is not a suspend function, so it uses this
            // composition-bound scope to launch the suspending scrollBy.
            val scope = rememberCoroutineScope()
            // Keyed on Unit, so the binding runs once when this content enters composition and not
            // on each recomposition.
            LaunchedEffect(Unit) {
                model.bindPagerState(composePagerState)
            }
            val density = LocalDensity.current
            // Delegates to the model's own alpha state holder, so every write below is also seen
            // by the model and by anything else reading that holder.
            var alpha by remember { model.alpha }
            val scrollState = rememberScrollState()
            // Stays Unspecified until the info row is first measured; the pager height formula
            // counts it as zero until then.
            var titleSize by remember { mutableStateOf(Size.Unspecified) }
            LaunchedEffect(Unit) {
                // 根据外层滚动进度计算封面遮罩透明度
                snapshotFlow { scrollState.value }.collect {
                    // Example: scroll value 150 with maxValue 300 gives 0.5. When maxValue is 0
                    // the content fits the viewport, so the division is skipped and alpha stays 0.
                    alpha = if (scrollState.maxValue > 0) {
                        (it.toFloat() / scrollState.maxValue).coerceIn(0f, 1f)
                    } else {
                        0f
                    }
                }
            }
            // 提供给各分页的嵌套滚动：先滚动外层，再交给内层
            val nestedScrollConnection = remember {
                object : NestedScrollConnection {
                    /**
                     * Only a negative y (content moving toward its end) is intercepted, and only
                     * while the outer column can still scroll forward. The whole offset, including
                     * any x part, is reported as consumed so the inner page does not move, and the
                     * outer column is scrolled by the same amount asynchronously. Positive y, and
                     * any scroll after the outer column reaches its end, returns Offset.Zero, so
                     * the inner page handles it first.
                     */
                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                        if (available.y < 0 && scrollState.canScrollForward) {
                            // available.y is negative here, so negating it scrolls forward. For
                            // example, -30px of drag scrolls the outer column 30px toward its end.
                            scope.launch { scrollState.scrollBy(-available.y) }
                            return available
                        }
                        return Offset.Zero
                    }
                }
            }
            LaunchedEffect(Unit) {
                snapshotFlow { alpha }.collect {
                    // The threshold is strict. Alpha 0.6 gives black and alpha 0.5 gives white.
                    // actions() applies this color as the tint of the overflow icon, so the icon
                    // darkens once the cover has faded past halfway.
                    model.tintColor = if (it > 0.5f) Color.Black else Color.White
                }
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                val toaster = LocalToaster.current
                // Reads the course state holder captured above; everything inside this branch is
                // composed only while a course is loaded.
                if (courseLearn.value != null) {
                    // Keyed on the flag, so the effect restarts whenever the flag changes. It
                    // shows the tips only when the flag is exactly true, not when it is false or
                    // null.
                    LaunchedEffect(model.needShowingOutdateTips) {
                        if (model.needShowingOutdateTips == true) {
                            model.showOutdateTips(toaster)
                        }
                    }
                    // The cover, the info block, the tabs and the pager all live in one vertically
                    // scrolled column. The pager below is therefore given an explicit height,
                    // since a scroll container gives its children no bounded maximum height.
                    Column(
                        modifier = Modifier.fillMaxSize()
                            .verticalScroll(scrollState)
                    ) {
                        // Reads the value again from the model. If it is null, the column is
                        // composed empty.
                        model.courseLearn.value?.let { learn ->
                            Box(
                                modifier = Modifier.fillMaxWidth()
                                    .aspectRatio(1.5625f)
                            ) {
                                // The enclosing box is 1.5625 times as wide as it is tall, so a
                                // 375dp width gives 240dp of height. The image fills the width,
                                // and the black background shows wherever it does not cover.
                                Coil(
                                    Modifier.fillMaxSize()
                                        .background(Color.Black),
                                    learn.coverImg,
                                    ContentScale.FillWidth,
                                )
                                // Two backgrounds are stacked here. The first is a fixed gradient
                                // from dark at the top to clear at the bottom. The second is a
                                // white layer whose alpha follows the outer scroll, so the cover
                                // fades to solid white as alpha reaches 1.
                                Spacer(
                                    modifier = Modifier.fillMaxSize()
                                        .background(
                                            Brush.verticalGradient(
                                                0f to Color(0xff000000).copy(alpha = 0.4f),
                                                0.5f to Color.White.copy(alpha = 0.3f),
                                                1f to Color.White.copy(alpha = 0f),
                                            )
                                        )
                                        .background(Color.White.copy(alpha = alpha))
                                )
                            }
                            // White block holding the title and the info row, with 6dp between
                            // them.
                            Column(
                                modifier = Modifier.fillMaxWidth()
                                    .wrapContentHeight()
                                    .background(Color.White)
                                    .padding(horizontal = 12.dp, vertical = 20.dp),
                                verticalArrangement = Arrangement.spacedBy(6.dp),
                            ) {
                                // wrapContentSize makes this box exactly the size of the title
                                // text, so the overlay below covers just the text.
                                Box(
                                    modifier = Modifier.wrapContentSize()
                                ) {
                                    Text(
                                        text = model.title,
                                        modifier = Modifier,
                                        color = Color.Black,
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                    // matchParentSize takes the title's bounds without affecting
                                    // the box's size. Its white layer uses the same scroll alpha,
                                    // so the title fades out together with the cover.
                                    Box(
                                        modifier = Modifier.fillMaxWidth()
                                            .matchParentSize()
                                            .background(Color.White.copy(alpha = alpha))
                                    )
                                }
                                // The measured size of this row feeds titleSize, which the pager
                                // height formula subtracts.
                                Row(
                                    modifier = Modifier.fillMaxWidth()
                                        .onSizeChanged {
                                            titleSize = it.toSize()
                                        }
                                ) {
                                    // Builds organisation/teacher with the teacher title in
                                    // parentheses, and drops the parenthesised part when the title
                                    // is empty. weight(1f) gives this text the leftover width, so
                                    // the count texts stay at the right edge.
                                    Text(
                                        text = learn.orgName + "/" + learn.teacherName +
                                                (if (learn.teacherTitle.isNotEmpty()) "(" + learn.teacherTitle + ")" else ""),
                                        modifier = Modifier.weight(1f),
                                        color = Color(0xff91969f),
                                        fontSize = 12.sp,
                                    )
                                    Text(
                                        text = "已完成任务点：",
                                        color = Color(0xff91969f),
                                        fontSize = 12.sp,
                                    )
                                    // Counts arrive as strings, and anything non-numeric is shown
                                    // as 0. For example, "12" shows 12 and "" shows 0.
                                    Text(
                                        text = (learn.learnTaskCnt.toIntOrNull() ?: 0).toString(),
                                        color = Color(0xff006fff),
                                        fontSize = 12.sp,
                                    )
                                    // The total is converted the same way and is prefixed with a
                                    // slash, giving "/30" for "30".
                                    Text(
                                        text = "/" + (learn.courseTaskCnt.toIntOrNull() ?: 0),
                                        color = Color(0xff91969f),
                                        fontSize = 12.sp,
                                    )
                                }
                            }
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = Color(0xfff7f7f7),
                            )
                            // The model's Dp state holder for the tab-strip height. It is written
                            // by updateHeight from the strip's placement and subtracted in the
                            // pager height below.
                            val heightMeasure = remember { model.heightMeasure }
                            // onGloballyPositioned comes before the bottom padding, so it reports
                            // the full 40dp strip rather than the padded inner area.
                            Box(
                                modifier = Modifier.fillMaxWidth()
                                    .height(40.dp)
                                    .background(Color.White)
                                    .onGloballyPositioned {
                                        updateHeight(density, heightMeasure, it)
                                    }
                                    .padding(bottom = 3.dp)
                            ) {
                                // Tab titles come from each category's model title in list order.
                                // The indicator draws the dot from renderDot, and each tab's
                                // content draws the badges from renderBadge.
                                UoocTabs(
                                    Modifier.wrapContentWidth().height(40.dp),
                                    composePagerState,
                                    model.categoryList.map { it.model.title },
                                    16.sp,
                                    selectedTextSize = 16.sp,
                                    contentPadding = PaddingValues(15.dp, 8.dp, 15.dp, 8.dp),
                                    unselectedColor = Color(0xff91969f),
                                    selectedColor = Color(0xff006fff),
                                    isScrollable = true,
                                    indicator = {
                                        renderDot(this)
                                    },
                                    tabContent = { index, rect, size ->
                                        renderBadge(model, this, density, index, rect, size)
                                    },
                                )
                            }
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = Color(0xfff7f7f7),
                            )
                            // The screen height is in pixels and is converted to dp with the
                            // current density below.
                            val screenHeight = Greeting.instance.screenSize().height
                            // The pager height is the screen height, minus the tab strip, minus
                            // (topPadding minus the platform tabBarHeight), minus the info row
                            // plus 6dp and 25dp once that row is measured. Example: a 800dp
                            // screen, a 40dp strip, topPadding 88dp, tabBarHeight 44dp and a 17dp
                            // row give 800-40-44-48 = 668dp.
                            BoxWithConstraints(
                                modifier = Modifier
                                    .height(
                                        with(density) { screenHeight.toDp() } - heightMeasure.value -
                                                (topPadding - getPlatform().tabBarHeight) -
                                                (if (titleSize == Size.Unspecified) 0.dp else with(density) { titleSize.height.toDp() } + 6.dp + 25.dp)
                                    )
                                    .fillMaxWidth()
                            ) {
                                // Flips to true once and never back. first{it} suspends until the
                                // category list is non-empty and then completes. Because an effect
                                // sets the flag, page content appears on a recomposition after the
                                // pager's first one.
                                var pageReady by remember { mutableStateOf(false) }
                                LaunchedEffect(Unit) {
                                    snapshotFlow { model.categoryList.isNotEmpty() }.first { it }
                                    pageReady = true
                                }
                                // Gives the pages the remaining outer scroll distance in dp. With
                                // maxValue 600px, value 200px and density 2, that is 200dp. These
                                // are state reads, so the value is recomputed as the outer column
                                // scrolls.
                                CompositionLocalProvider(
                                    LocalNestedVerticalScrollableProvider provides with(density) {
                                        (scrollState.maxValue - scrollState.value).toDp()
                                    }
                                ) {
                                    // Hands the pages the connection defined above, so they can
                                    // route their scrolls through the outer column first.
                                    CompositionLocalProvider(
                                        LocalScrollController provides nestedScrollConnection
                                    ) {
                                        // With no categories yet, a centered placeholder text
                                        // takes the pager's space.
                                        if (model.categoryList.isEmpty()) {
                                            // 显示加载中或空状态
                                            Box(
                                                modifier = Modifier.fillMaxSize(),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Text("加载中...", color = Color.Gray, fontSize = 16.sp)
                                            }
                                        } else {
                                            // Page count follows the category list size, and the
                                            // shared pager state keeps the pager in step with the
                                            // tab strip.
                                            ComposePager(
                                                pageCount = model.categoryList.size,
                                                modifier = Modifier.fillMaxSize(),
                                                composePagerState = composePagerState,
                                                userEnable = false,
                                                pageCache = 1,
                                            ) {
                                                // The page's index comes from the pager scope.
                                                // remember(index) keeps the same category screen
                                                // object for that index across recompositions.
                                                val basicScreen = remember(index) { model.categoryList[index] }
                                                Box(
                                                    modifier = Modifier.fillMaxSize(),
                                                    contentAlignment = Alignment.TopStart
                                                ) {
                                                    // Page content stays empty until pageReady has been
                                                    // set by the effect above.
                                                    if (pageReady) {
                                                        basicScreen.Content()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Sits outside the scrolled column, so it stays fixed just below topPadding. It
                // becomes visible at 0.7 alpha only when the scroll alpha exceeds 0.9, near the
                // end of the outer scroll. For example, 0.95 shows it and 0.85 hides it.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = topPadding)
                        .align(Alignment.TopCenter),
                    thickness = 1.dp,
                    color = Color(0xfff7f7f7).copy(alpha = if (alpha > 0.9f) 0.7f else 0f),
                )
                // Animates between 0 and 1 over 600ms whenever needShowingRule flips. The rules
                // dialog uses the result as its scale.
                val ruleAnim = animateFloatAsState(
                    targetValue = if (model.needShowingRule) 1f else 0f,
                    animationSpec = tween(durationMillis = 600, easing = EaseInOutCubic),
                )
                // On entry, the rules dialog is requested only if firstRuleCompleted is false.
                // dismissRule sets that flag, so later entries skip the dialog as long as the
                // model keeps the value.
                LaunchedEffect(Unit) {
                    model.needShowingRule = !model.firstRuleCompleted
                }
                // Same animation scheme for the sign-in dialog. Here needShowingFirstSignin is
                // raised by the model rather than by this screen.
                val signinAnim = animateFloatAsState(
                    targetValue = if (model.needShowingFirstSignin) 1f else 0f,
                    animationSpec = tween(durationMillis = 600, easing = EaseInOutCubic),
                )
                // Composed while the animated value is above 0, so after dismissal the dialog
                // stays through its shrink and is removed once the value reaches 0.
                if (signinAnim.value > 0f) {
                    showSigninDialog(model, signinAnim)
                }
                if (ruleAnim.value > 0f) {
                    showRuleDialog(model, ruleAnim)
                }
                // The popup needs the flag, a loaded course and a non-social course. actions()
                // hides the trigger icon in that last case as well.
                AnimatedVisibility(
                    model.isShowingPopup && courseLearn.value != null && !model.socialOpenCourse
                ) {
                    showMorePopup(density, model, courseLearn, navigator)
                }
            }
        }
    }

    /**
     * 更新高度
     */
    private fun updateHeight(
        density: Density,
        state: MutableState<Dp>,
        coordinates: LayoutCoordinates,
    ) {
        // Converts the measured pixel height of the strip to dp.
        val newHeight = with(density) { coordinates.size.height.toDp() }
        // Zero heights and unchanged heights are ignored.
        if (newHeight > 0.dp && newHeight != state.value) {
            // Once a height is stored it can only shrink, as the minimum of the stored and new
            // values, floored at 40dp. The first stored value is the new height floored at 40dp.
            // Example: stored 45dp and new 50dp give 45dp, so nothing changes; stored 0 and new
            // 38dp give 40dp.
            val newState = if (state.value > 0.dp) {
                maxOf(40.dp, minOf(state.value, newHeight))
            } else {
                maxOf(40.dp, newHeight)
            }
            // The difference is rounded to whole pixels and converted back to dp, so sub-pixel
            // jitter counts as zero.
            val sub = with(density) {
                abs((newState - state.value).roundToPx()).toDp()
            }
            // Only changes above 2dp are written, which limits how often the pager height is
            // recomputed. Example: stored 44dp and new 41dp give a 3dp difference, which is
            // written; a new value of 43dp gives 1dp and is skipped.
            if (sub > 2.dp) {
                state.value = newState
            }
        }
    }

    /**
     * Draws an 8x3dp blue bar at the bottom center of the indicator box. CircleShape on a
     * non-square size rounds the bar's ends.
     */
    @Composable
    private fun renderDot(scope: BoxScope) {
        Spacer(
            modifier = with(scope) { Modifier.size(8.dp, 3.dp).align(Alignment.BottomCenter) }
                .background(Color(0xff006fff), CircleShape)
        )
    }

    /**
     * Draws a 6dp red dot on a tab. There must be at least six categories. Slot 1 must hold a
     * MoocAnnounceViewModel and slot 5 a MoocMoreViewModel, or the casts below throw
     * ClassCastException.
     */
    @Composable
    private fun renderBadge(
        model: MoocIndexViewModel,
        scope: BoxScope,
        density: Density,
        index: Int,
        selectedIconRect: Rect,
        iconSize: IntSize,
    ) {
        if (model.categoryList.size < 6) return
        val announceVm =
            model.categoryList[1].model as MoocAnnounceViewModel
        val moreVm =
            model.categoryList[5].model as MoocMoreViewModel
        // Tab 1 shows the dot when the announce count is positive. Tab 5 shows it when either of
        // its two counts is positive. No other tab ever gets one.
        if ((index == 1 && announceVm.redDotCount.value > 0) ||
            (index == 5 && (moreVm.redDotCount.value > 0 || moreVm.pmRedDotCount.value > 0))
        ) {
            // The dot is aligned top-end and inset by half the gap between the tab size and the
            // given rect, so it lands on the rect's top-right corner. Half the dot width (3dp) is
            // taken off the end inset so the dot straddles that corner. Example: a 100px tab, a
            // 60px rect and density 2 give an inset of 20px, or 10dp, so the end padding is 7dp.
            val badgeModifier = scope.run {
                Modifier.align(Alignment.TopEnd)
                    .then(
                        Modifier.padding(
                            end = maxOf(
                                (with(density) {
                                    ((iconSize.width -
                                            (selectedIconRect.right - selectedIconRect.left)) / 2f)
                                        .toDp()
                                } - 6.dp / 2f), 0.dp
                            ),
                            top = (with(density) {
                                ((iconSize.height -
                                        (selectedIconRect.bottom - selectedIconRect.top)) / 2f)
                                    .toDp()
                                    .let {
                                        // A rect taller than the tab would give a negative inset.
                                        // It is clamped to 0 because Compose padding rejects
                                        // negative values. The end inset is clamped the same way
                                        // by maxOf above.
                                        if (it > 0.dp) it else 0.dp
                                    }
                            }),
                        )
                    )
                    .size(6.dp)
                    .background(Color.Red, CircleShape)
            }
            Box(
                modifier = badgeModifier
            )
        }
    }

    /**
     * A 125dp-wide popup body made of a white triangular pointer above a shadowed white card that
     * lists one action.
     */
    @Composable
    private fun renderMorePopupContent(
        density: Density,
        model: MoocIndexViewModel,
        courseLearn: MutableState<CourseLearn?>,
        navigator: Navigator,
    ) {
        Box(
            modifier = Modifier
                .width(125.dp).heightIn(10.dp, 200.dp),
            contentAlignment = Alignment.TopEnd,
        ) {
            // These are the overflow icon's root bounds, recorded in actions() whenever the icon
            // is placed.
            val rightViewRect = model.rightViewRect.value
            // The pointer is 60% of the icon's width, with an end padding of 20% of that width.
            // Because the popup's right edge is lined up with the icon's right edge, this centers
            // the pointer under the icon. Example: a 52px icon at density 2 is 26dp wide, so the
            // pointer is 15.6dp wide with 5.2dp of padding.
            Canvas(
                modifier = Modifier
                    .padding(end = with(density) { (rightViewRect.right - rightViewRect.left).toDp() } * 0.2f)
                    .width(with(density) { (rightViewRect.right - rightViewRect.left).toDp() } * 0.6f)
                    .height(10.dp)
            ) {
                // The apex sits at the top center and the base runs along the bottom edge, making
                // an upward-pointing triangle.
                val path = Path().apply {
                    moveTo(size.width / 2, 0f)
                    lineTo(0f, size.height)
                    lineTo(size.width, size.height)
                    close()
                }
                drawPath(path, Color.White)
            }
            // The card starts 7dp down, overlapping the 10dp pointer by 3dp. Both are white, so
            // they read as one shape.
            LazyColumn(
                modifier = Modifier.padding(top = 7.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .boxShadow(
                        LocalDensity.current,
                        ShadowValues(
                            6.dp,
                            Color(0x30000000),
                            2.dp,
                            DpOffset(5.dp, 6.dp),
                            RoundedCornerShape(6.dp),
                            true,
                            false,
                        ),
                    )
                    .background(Color.White, RoundedCornerShape(6.dp))
                    .padding(vertical = 8.dp)
            ) {
                // Tapping the single entry closes the popup first, then passes the current course
                // (possibly null) and the navigator to applyQuitCourse.
                itemsIndexed(listOf("申请退课")) { _, item ->
                    Text(
                        text = item,
                        fontSize = 14.sp,
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                            .rippleClickable {
                                model.isShowingPopup = false
                                model.applyQuitCourse(courseLearn.value, navigator)
                            }
                            .padding(vertical = 8.dp),
                    )
                }
            }
        }
    }

    /**
     * Clearing needShowingRule drives ruleAnim back to 0. Setting firstRuleCompleted keeps the
     * entry effect from requesting the rules dialog again.
     */
    private fun dismissRule(model: MoocIndexViewModel) {
        model.needShowingRule = false
        model.firstRuleCompleted = true
    }

    /**
     * The dialog's dismiss request goes through dismissRule, the same as the close button.
     * offsetXAnim is the 0-to-1 value used as the card's scale.
     */
    @Composable
    fun showRuleDialog(
        model: MoocIndexViewModel,
        offsetXAnim: State<Float>,
    ) {
        PaddinglessDialog(
            { dismissRule(model) },
            DialogPropertiesImpl(false, false, false),
        ) {
            renderRuleDialog(offsetXAnim, model)
        }
    }

    /**
     * Rules card: 80% of the screen width, at most 75% of the screen height, scaled by the
     * animation value and clipped to rounded corners.
     */
    @Composable
    private fun renderRuleDialog(
        offsetXAnim: State<Float>,
        model: MoocIndexViewModel,
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            // Brings the density into scope so the pixel screen sizes can become dp. For example,
            // a 1080px width at density 3 makes the card 864px, or 288dp.
            with(LocalDensity.current) {
                Box(
                    modifier = Modifier
                        .width((getPlatform().screenSize().width * 0.8f).toDp())
                        .wrapContentHeight()
                        .requiredHeightIn(1.dp, (getPlatform().screenSize().height * 0.75f).toDp())
                        .scale(offsetXAnim.value)
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .clip(RoundedCornerShape(10.dp))
                ) {
                    Column(
                        modifier = Modifier.padding(top = 20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // return@run leaves only this block. If the progress data or the course is
                        // missing, the card shows nothing but the close button.
                        run {
                            val data = model.progressData.value ?: return@run
                            val learn = model.courseLearn.value ?: return@run
                            Text(
                                text = "学前必读",
                                modifier = Modifier.padding(bottom = 16.dp),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            Column(
                                modifier = Modifier.fillMaxWidth()
                                    .padding(bottom = 20.dp)
                                    .padding(horizontal = 20.dp)
                            ) {
                                Text(
                                    text = "开课时间",
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                                // Start time, shown with formatDate, or "--" when empty.
                                Text(
                                    text = formatDate(learn.startTime),
                                    color = Color(0xff999999),
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Start,
                                )
                            }
                            Column(
                                modifier = Modifier.fillMaxWidth()
                                    .padding(bottom = 20.dp)
                                    .padding(horizontal = 20.dp)
                            ) {
                                Text(
                                    text = "预计结课时间",
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                                // End time, formatted the same way as the start time.
                                Text(
                                    text = formatDate(learn.endTime),
                                    color = Color(0xff999999),
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Start,
                                )
                            }
                            Column(
                                modifier = Modifier.fillMaxWidth()
                                    .padding(bottom = 20.dp)
                                    .padding(horizontal = 20.dp)
                            ) {
                                Text(
                                    text = "考试时间",
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                                // remember(learn) caches the lambda, not the string. examRange
                                // still runs on every composition that calls examTime().
                                val examTime = remember(learn) {
                                    { examRange(learn) }
                                }
                                Text(
                                    text = examTime(),
                                    color = Color(0xff999999),
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Start,
                                )
                            }
                            Text(
                                text = "* 进入复习模式后，所有学习将不再记录成绩。",
                                modifier = Modifier.padding(top = 15.dp, bottom = 30.dp),
                                color = Color(0xfff63642),
                                fontSize = 12.sp,
                            )
                            // renderRuleList adds the heading, the header row and the score rows.
                            // The Column scope is passed in so the heading can use that scope's
                            // align modifier.
                            LazyColumn {
                                renderRuleList(data, this@Column)
                            }
                        }
                    }
                    // Close button overlaid at the top end. The 15dp padding around the 12dp icon
                    // makes a 42dp touch target.
                    Box(
                        modifier = Modifier.align(Alignment.TopEnd)
                            .wrapContentSize()
                            .rippleClickable {
                                dismissRule(model)
                            }
                            .padding(15.dp),
                        contentAlignment = Alignment.TopEnd,
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.ic_close),
                            contentDescription = "Close",
                            modifier = Modifier.size(12.dp),
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs only when both exam times are non-empty. Each is parsed with the seconds pattern and
     * re-formatted without seconds, and the two are joined by a separator. If either time is
     * empty, the result is "--".
     */
    private fun examRange(learn: CourseLearn): String {
        return if (learn.examStartTime.isNotEmpty() && learn.examEndTime.isNotEmpty()) {
            format(
                toLocalDateTime(
                    formatDateTime(
                        learn.examStartTime,
                        "yyyy-MM-dd HH:mm:ss",
                    )
                ),
                "yyyy-MM-dd HH:mm",
            ) + "至" + format(
                toLocalDateTime(
                    formatDateTime(
                        learn.examEndTime,
                        "yyyy-MM-dd HH:mm:ss",
                    )
                ),
                "yyyy-MM-dd HH:mm",
            )
        } else {
            "--"
        }
    }

    /**
     * Emits, in order, the heading, a divider, the header row, a divider, then six score rows each
     * followed by its own divider, and a 20dp bottom spacer.
     */
    private fun LazyListScope.renderRuleList(
        data: CourseProgress,
        columnScope: ColumnScope,
    ) {
        item {
            Text(
                text = "线上成绩规则",
                modifier = with(columnScope) { Modifier.align(Alignment.Start) }
                    .padding(start = 20.dp, bottom = 15.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The three header labels, one for each column of TableRow.
        val homePageData = listOf("考试项", "权重", "任务数")
        // Each triple is a label, a weight and a task count. Non-numeric strings become 0.
        // videoTotal and examTotal pass through toString() first, so they need not be strings. The
        // discussion row shows "-" in place of a count.
        val single = listOf(
            Triple(
                "签到",
                (data.signin.toIntOrNull() ?: 0).toString(),
                (data.signinTotal.toIntOrNull() ?: 0).toString(),
            ),
            Triple(
                "视频",
                (data.video.toIntOrNull() ?: 0).toString(),
                (data.videoTotal.toString().toIntOrNull() ?: 0).toString(),
            ),
            Triple(
                "作业",
                (data.homework.toIntOrNull() ?: 0).toString(),
                (data.homeworkTotal.toIntOrNull() ?: 0).toString(),
            ),
            Triple(
                "测验",
                (data.test.toIntOrNull() ?: 0).toString(),
                (data.testTotal.toIntOrNull() ?: 0).toString(),
            ),
            Triple(
                "讨论",
                (data.discuz.toIntOrNull() ?: 0).toString(),
                "-",
            ),
            Triple(
                "考试",
                (data.finalExam.toIntOrNull() ?: 0).toString(),
                (data.examTotal.toString().toIntOrNull() ?: 0).toString(),
            ),
        )
        item {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 20.dp),
                thickness = 1.dp,
                color = Color(0xffebebeb),
            )
        }
        item {
            TableRow(
                data = homePageData[0],
                score = homePageData[1],
                total = homePageData[2],
                homePage = true,
            )
        }
        item {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 20.dp),
                thickness = 1.dp,
                color = Color(0xffebebeb),
            )
        }
        // One lazy item per triple. Each item draws the row and its divider together.
        items(single.size) {
            val (name, score, total) = single[it]
            TableRow(
                data = name,
                score = score,
                total = total,
            )
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xffebebeb),
            )
        }
        item {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    /**
     * Three equal-width centered cells. The header row uses homePage = true to get medium weight,
     * while data rows use normal weight.
     */
    @Composable
    private fun TableRow(
        data: String,
        score: String,
        total: String,
        homePage: Boolean = false,
    ) {
        val fontWeight = if (homePage) FontWeight.Medium else FontWeight.Normal
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = 9.dp),
            verticalAlignment = Alignment.Top,
        ) {
            listOf(
                data, score, total
            ).forEachIndexed { _, text ->
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = fontWeight,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    /**
     * Parses and re-formats with the same seconds pattern, so the output keeps its seconds. An
     * empty input gives "--".
     */
    private fun formatDate(it: String): String {
        return if (it.isNotEmpty()) {
            format(
                toLocalDateTime(
                    formatDateTime(
                        it,
                        "yyyy-MM-dd HH:mm:ss",
                    )
                ),
                "yyyy-MM-dd HH:mm:ss",
            )
        } else {
            "--"
        }
    }

    /**
     * The sign-in dialog's card size follows the animation value, from 0 up to 300x110dp. The
     * dismiss request goes through dismissSignin.
     */
    @Composable
    fun showSigninDialog(
        model: MoocIndexViewModel,
        offsetXAnim: State<Float>,
    ) {
        PaddinglessDialog(
            { dismissSignin(model) },
            DialogPropertiesImpl(false, false, false),
        ) {
            // Starts from the current animation value so the first frame matches it. Example: a
            // value of 0.5 gives 150x55dp.
            var dialogSize by remember {
                mutableStateOf(DpSize(300.dp * offsetXAnim.value, 110.dp * offsetXAnim.value))
            }
            LaunchedEffect(Unit) {
                // Copies each new animation value into dialogSize, so the box grows and shrinks
                // with the animation.
                snapshotFlow { offsetXAnim.value }.collect {
                    dialogSize = DpSize(300.dp * it, 110.dp * it)
                }
            }
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(Color.Transparent),
                contentAlignment = Alignment.Center
            ) {
                with(LocalDensity.current) {
                    Box(
                        modifier = Modifier.wrapContentSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier.size(dialogSize)
                                .background(Color.White, RoundedCornerShape(10.dp))
                                .clip(RoundedCornerShape(10.dp))
                        ) {
                            // The content is also scaled by the animation value, so the text
                            // shrinks along with the box. The weighted box takes the height left
                            // above the divider and the button.
                            Column(
                                modifier = Modifier.scale(offsetXAnim.value),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Box(
                                    modifier = Modifier.weight(1f)
                                        .wrapContentWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "签到成功",
                                        color = Color.Black,
                                        fontSize = 16.sp,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                                HorizontalDivider(
                                    modifier = Modifier.fillMaxWidth(),
                                    thickness = 0.5.dp,
                                    color = Color.Black.copy(alpha = 0.2f)
                                )
                                // Confirming dismisses through the same path as the dialog's own
                                // dismiss request.
                                TextButton(
                                    onClick = {
                                        dismissSignin(model)
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    contentPadding = PaddingValues(5.dp)
                                ) { Text("确定") }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing needShowingFirstSignin drives signinAnim to 0. firstSigninCompleted records that
     * the dialog was seen.
     */
    private fun dismissSignin(model: MoocIndexViewModel) {
        model.needShowingFirstSignin = false
        model.firstSigninCompleted = true
    }

    /**
     * Places the popup in root pixels so its 125dp right edge lines up with the icon's right edge
     * and its top sits at the icon's bottom. Example: an icon right edge at 1000px at density 3
     * gives x = 1000 - 375 = 625.
     */
    @Composable
    fun showMorePopup(
        density: Density,
        model: MoocIndexViewModel,
        courseLearn: MutableState<CourseLearn?>,
        navigator: Navigator,
    ) {
        PaddinglessPopup(
            Alignment.TopStart,
            IntOffset(
                model.rightViewRect.value.right.toInt() - with(density) { 125.dp.roundToPx() },
                model.rightViewRect.value.bottom.toInt(),
            ),
            {
                // Clearing the flag makes the AnimatedVisibility in the content remove the popup.
                model.isShowingPopup = false
            },
            PopupPropertiesImpl(true, true, true, false, false, true),
        ) {
            renderMorePopupContent(density, model, courseLearn, navigator)
        }
    }

    /**
     * Adds nothing to the title bar for a social open course. Otherwise it adds the overflow icon.
     */
    @Composable
    override fun actions(
        rowScope: RowScope,
        model: MoocIndexViewModel,
        navigator: Navigator,
    ) {
        val socialOpenCourse = model.socialOpenCourse
        if (socialOpenCourse) {
            return
        }
        // The icon tint is the model's tintColor, which the content switches from white to black
        // once the scroll alpha passes 0.5.
        Image(
            painter = painterResource(Res.drawable.ic_more),
            contentDescription = "more",
            modifier = Modifier.size(26.dp)
                .onGloballyPositioned {
                    // Records the icon's bounds in root coordinates on each placement. Both the
                    // popup offset and the pointer width read this value.
                    model.rightViewRect.value = it.boundsInRoot()
                }
                .rippleClickable {
                    model.isShowingPopup = true
                },
            colorFilter = ColorFilter.tint(model.tintColor),
        )
    }

    /**
     * Thin helpers that read or write state holders passed in by the caller. They keep no state of
     * their own.
     */
    companion object {
        /** The page's scroll share (0 to 1) that tints the title bar. */
        fun setScrollFraction(state: MutableFloatState, value: Float) {
            // The value is stored as given, with no clamping to the 0-to-1 range.
            state.floatValue = value
        }

        /**
         * Returns whatever was last stored, unclamped.
         */
        fun getScrollFraction(state: MutableFloatState): Float = state.floatValue

        /** Set once the course tabs have had time to prepare. */
        fun setCategoryReady(ready: MutableState<Boolean>, value: Boolean) {
            // Writes the passed holder directly and does no check of its own.
            ready.value = value
        }

        /** The sign-in dialog's size as it scales in. */
        fun setDialogSize(size: MutableState<DpSize>, newSize: DpSize) {
            // Replaces the whole size at once; width and height are never set separately.
            size.value = newSize
        }
    }
}
