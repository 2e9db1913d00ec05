/*
 * Shows a refreshable list of credit courses with a two-tab filter bar and a drop-down menu laid
 * over its top. modelContent owns the state the other composables share: showTab (open or closed),
 * an animated progress value rotation that follows it, and buttonWidth, the measured height of the
 * tab bar used as the list's top padding. The list, the dim layer and the tab bar with its menu
 * are stacked in one box in that order, so later ones draw above earlier ones. Picking a menu
 * entry writes a selection index into the view model, and a snapshotFlow in modelContent turns
 * that change into a refresh.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.CreditCategory
import org.zennevex.compose.models.CreditCourse
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_dropdown_blue
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toFormatCountString
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

/**
 * Registered under the route path credit_course. The class holds no fields; all state is either in
 * the view model or remembered inside modelContent.
 */
@Route(path = "credit_course")
class CreditCourseScreen : BasicScreen<CreditCourseViewModel>() {
    /**
     * Applies topPadding to the outer box, starts the first load, and lays out the list, dim layer
     * and tab bar, passing the shared state objects down so the children read and write the same
     * values.
     */
    @Composable
    override fun modelContent(
        model: CreditCourseViewModel,
        navigator: Navigator,
        topPadding: Dp
    ) {
        // Remembered without a key, so model.isShowing is read once at first composition; writes
        // to showTab go to that same state object.
        val showTab: MutableState<Boolean> = remember { model.isShowing }
        // Despite its name this holds a height: triggerMenu stores the tab bar's measured height
        // here. It starts at 0.dp, so the list has no top padding until the bar is first measured.
        val buttonWidth: MutableState<Dp> = remember { mutableStateOf(value = 0.dp) }

        // Animates between 0 (closed) and 1 (open) over 400 ms whenever showTab flips. Arrow
        // angle, bar background alpha, drop-menu height and dim-layer height all scale with this
        // one value, e.g. at 0.5 the menu shows half its height.
        val rotation: State<Float> = animateFloatAsState(
            targetValue = if (showTab.value) 1f else 0f,
            animationSpec = tween(durationMillis = 400, easing = EaseInOutCubic)
        )
        // The same state object goes to every view-model load call and to the refresh container,
        // so loads started from any path share one indicator state.
        val refreshState: UltraSwipeRefreshState = rememberUltraSwipeRefreshState()
        // Loads only if the menu was closed at first composition; when isShowing is already true,
        // the initial refresh is skipped.
        LaunchedEffect(key1 = Unit) {
            when (model.isShowing.value) {
                false -> {
                    model.refreshCourseFilter(refreshState)
                }

                true -> {}
            }
        }
        // drop(1) discards the first emission, which is the pair as it already stands, so only
        // later changes reload. snapshotFlow emits only when the pair differs, e.g. category 0 to
        // 2 gives (c,0) then (c,2) and one refresh, while picking the already selected entry gives
        // none.
        LaunchedEffect(key1 = Unit) {
            snapshotFlow { model.courseSelectedIndex.value to model.categorySelectedIndex.value }.drop(1).collect {
                model.refreshCourseFilter(refreshState)
            }
        }
        // Children stack in declaration order: list first, dim layer above it, tab bar and menu on
        // top.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize().padding(top = topPadding).background(color = Color.White),
            contentAlignment = Alignment.TopCenter
        ) {
            // 显示列表
            val lazyListState: LazyListState = rememberLazyListState()
            // 显示刷新控件
            UltraSwipeRefresh(
                state = refreshState,
                onRefresh = { model.refreshCourseFilter(refreshState) },
                onLoadMore = { model.loadMoreCourseFilter(refreshState) },
                modifier = Modifier.fillMaxSize(),
                headerScrollMode = NestedScrollMode.Translate,
                footerScrollMode = NestedScrollMode.Translate,
                footerMaxOffsetRate = 0.01f,
                headerIndicator = { ClassicRefreshHeader(it) },
                footerIndicator = { ClassicRefreshFooter(it) }
            ) {
                // 显示课程列表
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(top = buttonWidth.value),
                    state = lazyListState,
                    content = {
                        item {
                            // Top gap before the first course card.
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                        val courses: List<CreditCourse.CreditCourseData> = model.courses.toList()
                        itemsIndexed(courses) { index, course ->
                            CourseItem(course, navigator)
                            // Adds the gap only between cards; with three courses, spacers follow
                            // indexes 0 and 1 but not 2.
                            if (index < model.courses.size - 1) {
                                Spacer(modifier = Modifier.height(15.dp))
                            }
                        }
                        item {
                            // Bottom gap after the last card, so it is not flush with the
                            // load-more footer.
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }
                )
            }
            // 显示遮罩层
            coverLayer(rotation, showTab)
            // 显示顶部按钮
            triggerMenu(showTab, rotation, buttonWidth, model)
        }

    }

    /**
     * Draws the tab bar and, below it in the same column, the drop menu. It reports the bar's
     * height to buttonWidth. A tap on a tab sets classifySelectedIndex and either toggles the menu
     * or, when the other tab's menu is showing, only switches which list the open menu shows.
     */
    @Composable
    fun triggerMenu(
        showTab: MutableState<Boolean>,
        rotation: State<Float>,
        buttonWidth: MutableState<Dp>,
        model: CreditCourseViewModel
    ) {
        // Starting menu height. animationDropMenu raises it to the measured content height when
        // the content is taller, and never lowers it.
        val menuHeight: MutableState<Dp> = remember { mutableStateOf(value = 165.dp) }
        LaunchedEffect(key1 = Unit) {
            snapshotFlow { model.classifySelectedIndex.value to rotation.value }.collect()
        }
        // Needed to turn pixel sizes from layout coordinates into dp.
        val localDensity: Density = LocalDensity.current
        // Background alpha equals rotation: fully transparent when closed, opaque white when open,
        // with rounded bottom corners under the menu.
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().background(color = Color.White.copy(alpha = rotation.value), shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This box wraps only the tab row and divider, so its measured height is the bar
            // height the list needs as padding.
            Box(
                modifier = Modifier.background(color = Color.White.copy(alpha = rotation.value)).fillMaxWidth().wrapContentHeight().onGloballyPositioned { coordinates: LayoutCoordinates ->
                    buttonWidth.value = localDensity.run {
                        // coordinates.size is in pixels; converting here keeps buttonWidth in dp
                        // for the padding modifier.
                        coordinates.size.height.toDp()
                    }

                },
                contentAlignment = Alignment.TopStart
            ) {
                // 全部课程
                val categoryArrow: State<Float> = animateFloatAsState(
                    targetValue = if (model.classifySelectedIndex.value == 0 && (rotation.value > 0f)) {
                        // While tab 0 is active and the menu is not fully closed, the target
                        // follows rotation, so it is re-targeted every frame as rotation animates.
                        rotation.value * 1f
                    } else {
                        0f
                    },
                    animationSpec = tween(durationMillis = 400, easing = EaseInOutCubic)
                )
                // The first tab's label and arrow turn blue only while it is the active tab and
                // the menu is at least partly open; otherwise black.
                val categoryTextColor: State<Color> = animateColorAsState(
                    targetValue = if (model.classifySelectedIndex.value == 0 && (rotation.value > 0f)) {
                        Color(0xFF006FFF)
                    } else {
                        Color.Black
                    },
                    animationSpec = tween(durationMillis = 400, easing = EaseInOutCubic)
                )
                // 课程分类
                val courseArrow: State<Float> = animateFloatAsState(
                    targetValue = if (model.classifySelectedIndex.value == 1 && (rotation.value > 0f)) {
                        rotation.value * 1f
                    } else {
                        0f
                    },
                    animationSpec = tween(durationMillis = 400, easing = EaseInOutCubic)
                )
                // Same rule for the second tab, keyed on classifySelectedIndex == 1.
                val courseTextColor: State<Color> = animateColorAsState(
                    targetValue = if (model.classifySelectedIndex.value == 1 && (rotation.value > 0f)) {
                        Color(0xFF006FFF)
                    } else {
                        Color.Black
                    },
                    animationSpec = tween(durationMillis = 400, easing = EaseInOutCubic)
                )
                // The two tab labels sit side by side, padded 30 dp from each edge.
                Row(
                    modifier = Modifier.padding(start = 30.dp, top = 4.dp, end = 30.dp, bottom = 17.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        modifier = Modifier.rippleClickable {
                            // If the second tab's arrow is raised, its menu is showing; selecting
                            // tab 0 without toggling keeps the menu open and swaps its list.
                            // Otherwise the tap selects tab 0 and toggles, so tapping the active
                            // tab again closes the menu.
                            if (courseArrow.value > 0f) {
                                model.classifySelectedIndex.value = 0
                                return@rippleClickable
                            }
                            model.classifySelectedIndex.value = 0
                            showTab.value = !showTab.value
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "全部课程",
                            color = categoryTextColor.value,
                            fontSize = 14.sp
                        )
                        Image(
                            painter = painterResource(Res.drawable.ic_dropdown_blue),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 7.dp).size(10.dp).rotate(if (categoryArrow.value > 0f) {
                                categoryArrow.value * 180f
                            } else {
                                0f
                            }),
                            colorFilter = ColorFilter.tint(categoryTextColor.value)
                        )
                    }
                    // Fixed gap between the two tabs.
                    Spacer(modifier = Modifier.width(30.dp))
                    Row(
                        modifier = Modifier.rippleClickable {
                            // Mirror of the first tab's rule: switch only if the first tab's menu
                            // is up, otherwise select and toggle.
                            if (categoryArrow.value > 0f) {
                                model.classifySelectedIndex.value = 1
                                return@rippleClickable
                            }
                            model.classifySelectedIndex.value = 1
                            showTab.value = !showTab.value
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "课程分类",
                            color = courseTextColor.value,
                            fontSize = 14.sp
                        )
                        Image(
                            painter = painterResource(Res.drawable.ic_dropdown_blue),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 7.dp).size(10.dp).rotate(if (courseArrow.value > 0f) {
                                courseArrow.value * 180f
                            } else {
                                0f
                            }),
                            colorFilter = ColorFilter.tint(courseTextColor.value)
                        )
                    }
                }
                // The divider shows only while the menu is under 30% open, so it vanishes as the
                // white menu grows beneath the bar.
                if (rotation.value < 0.3f) {
                    HorizontalDivider(
                        modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                        thickness = 0.5.dp,
                        color = Color.Black.copy(alpha = 0.1f)
                    )
                }
            }
            // 显示下拉菜单
            animationDropMenu(rotation, menuHeight, model, showTab)
        }
    }

    /**
     * Reveals the menu by clipping a box whose height is menuHeight times rotation, while the
     * content inside is shifted up by menuHeight times (1 - rotation). Together these make the
     * menu slide down from under the bar. Example: menuHeight 200 dp, rotation 0.25 gives a 50 dp
     * window with content offset -150 dp, so its bottom 50 dp is visible.
     */
    @Composable
    fun animationDropMenu(
        rotation: State<Float>,
        menuHeight: MutableState<Dp>,
        model: CreditCourseViewModel,
        showTab: MutableState<Boolean>
    ) {
        // Leaves composition at rotation 0, so the remembered indexes and list state below are
        // discarded and re-seeded from the model each time the menu opens.
        if (rotation.value > 0f) {
            val localDensity: Density = LocalDensity.current
            Box(
                modifier = Modifier.fillMaxWidth().height(
                    localDensity.run {
                        // Rounds to pixels before scaling; e.g. at density 2, 165 dp is 330 px,
                        // and rotation 0.5 gives 165 px, which converts back to 82.5 dp.
                        val pixel: Int = menuHeight.value.roundToPx()
                        val pixelF: Float = pixel * rotation.value
                        pixelF.toInt().toDp()
                    }
                ).clipToBounds(),
                contentAlignment = Alignment.TopCenter
            ) {
                // Measures the menu content at its natural height; the clipping parent does not
                // constrain how tall this box wants to be.
                BoxWithConstraints(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().onGloballyPositioned { coordinates: LayoutCoordinates ->
                        localDensity.run {
                            val heightDp: Dp = coordinates.size.height.toDp()
                            // Only grows: content measured at 240 dp raises menuHeight to 240,
                            // while 120 dp content leaves it at 165.
                            if (menuHeight.value.value < heightDp.value) {
                                menuHeight.value = heightDp.value.dp
                            }
                        }
                    }
                ) {
                    // 动画偏移 offset(y = menuHeight * (rotation - 1f))
                    Box(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight().offset {
                            // At rotation 1 the y offset is 0; at rotation 0 it is -menuHeight,
                            // fully above the clipped window.
                            IntOffset(
                                x = 0,
                                y = (menuHeight.value.roundToPx() * rotation.value).toInt() - menuHeight.value.roundToPx()
                            )
                        },
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // Local copies of both selections, seeded from the model when the menu is
                        // composed; they drive highlighting and scroll targets.
                        val categorySelectedIndex: MutableState<Int> = remember { mutableStateOf(value = model.categorySelectedIndex.value) }
                        val courseSelectedIndex: MutableState<Int> = remember { mutableStateOf(value = model.courseSelectedIndex.value) }
                        // One list state serves both tabs, so switching tabs must scroll it to the
                        // other tab's selection.
                        val dropMenuInstance: LazyListState = rememberLazyListState()
                        // On opening, scrolls so the active tab's selected entry is first;
                        // coerceAtLeast(0) turns a negative index such as -1 into 0, since
                        // scrollToItem needs a non-negative index.
                        LaunchedEffect(key1 = Unit) {
                            if (model.classifySelectedIndex.value == 0) {
                                dropMenuInstance.scrollToItem(categorySelectedIndex.value.coerceAtLeast(0))
                            }
                        }
                        LaunchedEffect(key1 = Unit) {
                            if (model.classifySelectedIndex.value == 1) {
                                dropMenuInstance.scrollToItem(courseSelectedIndex.value.coerceAtLeast(0))
                            }
                        }
                        // Scrolls on later tab switches; drop(1) skips the current tab, which the
                        // two effects above already handled.
                        LaunchedEffect(key1 = Unit) {
                            snapshotFlow { model.classifySelectedIndex.value }.drop(1).collect { index ->
                                val selected: Int = if (index == 0) categorySelectedIndex.value else courseSelectedIndex.value
                                dropMenuInstance.scrollToItem(selected.coerceAtLeast(0))
                            }
                        }
                        // 显示菜单列表
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            state = dropMenuInstance,
                            content = {
                                when (model.classifySelectedIndex.value) {
                                    // The first tab lists model.classify, showing the first
                                    // element of each pair.
                                    0 -> {
                                        val categories: List<Pair<String, String>> = model.classify.toList()
                                        itemsIndexed(categories) { index, category ->
                                            Text(
                                                text = category.first,
                                                modifier = Modifier.fillMaxWidth().rippleClickable {
                                                    // Writes both copies: the local one updates the
                                                    // highlight, the model one triggers the refresh
                                                    // watcher in modelContent. Clearing showTab animates
                                                    // rotation to 0, which removes this menu.
                                                    categorySelectedIndex.value = index
                                                    model.categorySelectedIndex.value = index
                                                    showTab.value = false
                                                }.padding(horizontal = 30.dp, vertical = 12.dp),
                                                color = if (categorySelectedIndex.value == index) Color(0xFF006FFF) else Color.Black,
                                                fontSize = 14.sp
                                            )
                                        }
                                    }

                                    1 -> {
                                        // The second tab lists model.classifyCourse, with each
                                        // entry's toString() as its label.
                                        val courses: List<CreditCategory.CourseCategory> = model.classifyCourse.toList()
                                        itemsIndexed(courses) { index, course ->
                                            Text(
                                                text = course.toString(),
                                                modifier = Modifier.fillMaxWidth().rippleClickable {
                                                    // Same write-both-then-close order as the first tab,
                                                    // for courseSelectedIndex.
                                                    courseSelectedIndex.value = index
                                                    model.courseSelectedIndex.value = index
                                                    showTab.value = false
                                                }.padding(horizontal = 30.dp, vertical = 12.dp),
                                                color = if (courseSelectedIndex.value == index) Color(0xFF006FFF) else Color.Black,
                                                fontSize = 14.sp
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws a translucent black layer anchored to the bottom whose height is the available height
     * times rotation, e.g. 600 dp at rotation 0.5 gives 300 dp. It is composed only while rotation
     * is above 0, and any tap on it closes the menu.
     */
    @Composable
    fun coverLayer(rotation: State<Float>, showTab: MutableState<Boolean>) {
        if (rotation.value > 0f) {
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // maxHeight is in dp; its float value is scaled and turned back into dp below.
                val maxHeight: Float = this.maxHeight.value
                // 底盖显示
                Box(
                    modifier = Modifier.fillMaxWidth().height((maxHeight * rotation.value).dp).pointerInput(key1 = Unit) {
                        // The key is Unit, so the gesture handler is installed once and captures
                        // the same showTab state object for the layer's lifetime.
                        detectTapGestures {
                            showTab.value = false
                        }
                    }.background(Color.Black.copy(alpha = 0.32f))
                )
            }
        }
    }

    /**
     * One course row: cover on the left at weight 1.25, text column at weight 2, so the cover
     * takes 1.25/3.25 of the width left after the 15 dp gap. Tapping the row opens the
     * common_webview route with the course name and H5 URL, with sharing enabled.
     */
    @Composable
    fun CourseItem(course: CreditCourse.CreditCourseData, navigator: Navigator) {
        val modifier: Modifier = Modifier.padding(horizontal = 12.dp)
        Row(
            modifier = modifier.rippleClickable {
                // The keys name, url and needShare are the parameters passed to the common_webview
                // route.
                navigator.navigateByPath(
                    "common_webview",
                    BasicParams.of(
                        "name" to course.name,
                        "url" to course.appH5Url,
                        "needShare" to true
                    )
                )
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.weight(weight = 1.25f),
                contentAlignment = Alignment.TopStart
            ) {
                // The height follows from the width by this fixed ratio, e.g. a 120 dp wide cover
                // is about 82 dp tall; corners are clipped to 6 dp.
                Coil(
                    Modifier.fillMaxWidth().aspectRatio(1.4634147f).clip(shape = RoundedCornerShape(size = 6.dp)),
                    course.coverImg
                )
            }
            Spacer(modifier = Modifier.width(15.dp))
            Column(
                modifier = Modifier.weight(weight = 2f),
                verticalArrangement = Arrangement.spacedBy(space = 4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // minLines and maxLines are both 2, so every title block has the same height and
                // longer titles end with an ellipsis.
                Text(
                    text = course.name,
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )
                // Builds orgName/uname and appends the title in brackets only when it is not
                // empty, e.g. orgName A, uname B, empty title gives A/B.
                Text(
                    text = "${course.orgName}/${course.uname}${if (course.title.isNotEmpty()) "(${course.title})" else ""}",
                    color = Color(0xFF91969F),
                    fontSize = 12.sp
                )
                // A small grey badge showing the student count as formatted by
                // toFormatCountString, followed by a fixed suffix.
                Text(
                    modifier = Modifier.background(
                        color = Color(0xFFF2F5F6),
                        shape = RoundedCornerShape(size = 2.dp)
                    ).padding(
                        horizontal = 4.dp,
                        vertical = 1.dp
                    ),
                    text = "${course.studentNum.toFormatCountString()}人参加",
                    color = Color(0xFF91969F),
                    fontSize = 10.sp
                )
            }
        }
    }

}
