/*
 * Builds the course search screen: a search field with a cancel action, then either the
 * recent-search tags or a refreshable list of course cards, with a row of classify labels that
 * opens an animated drop-down menu over the list. The view model holds the search text, the course
 * and history lists, the classify map and isShowingIndex, and the composables read these and call
 * back into it on search, refresh, load more, history taps and option choices. isShowingIndex is
 * the shared switch for the overlay: a value of 0 or more opens the menu for that classify key,
 * and -1 closes it. Each label runs its own colour animation, while a separate 400 ms level drives
 * the height of the dimmed cover and the menu. The chosen option for each classify key is kept in
 * a plain map on the screen, so reopening a menu highlights that option again.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_dropdown_blue
import org.zennevex.compose.resources.ic_search
import org.zennevex.compose.resources.ic_trash
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toFormatCountString
import org.zennevex.compose.viewModel.home.mooc.ClassifySelected
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel
import org.zennevex.compose.viewModel.home.mooc.SearchModel

/**
 * Registered under the route path "mooc_search"; everything on screen is composed from
 * modelContent, which overrides the BasicScreen member.
 */
@Route(path = "mooc_search")
class MoocSearchScreen : BasicScreen<MoocSearchViewModel>() {

    /**
     * Holds the last chosen option position for each classify key, keyed by the value of
     * isShowingIndex when the option was tapped, for example {0 → 3} after the fourth option of
     * the first menu. It is a plain map, not Compose state, so writing to it never recomposes
     * anything; it is only read when a menu opens, to seed its highlight and scroll position. It
     * lives as long as this screen object and is never cleared here.
     */
    private val checkedIndexes = mutableMapOf<Int, Int>()

    //<editor-fold desc="SearchBar">
    @Composable
    fun SearchBar(model: MoocSearchViewModel, navigator: Navigator, focus: MutableState<FocusRequester>, swipeRefreshState: UltraSwipeRefreshState) {
        // Captured during composition because the IME search action, which runs outside
        // composition, needs it to drop focus after a search.
        val focusManager = LocalFocusManager.current
        val toaster = LocalToaster.current
        val modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(top = 15.dp)
            .fillMaxWidth()
            .height(35.dp)
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.Top)
            {
                // The field edits model.searchKey directly, so the typed text lives in the view
                // model. Pressing the keyboard's search key calls refreshCourseFilter with the
                // toaster and the shared refresh state, then clears focus so the keyboard hides.
                // The decoration box draws the border, icon, divider and hint around
                // innerTextField.
                BasicTextField(
                    value = model.searchKey.value,
                    onValueChange = {
                        model.searchKey.value = it
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .focusRequester(focus.value),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(onSearch = {
                        model.refreshCourseFilter(toaster, swipeRefreshState)
                        focusManager.clearFocus()
                    }),
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    decorationBox = { innerTextField ->
                        // Decorate the input field
                        Box(modifier = Modifier.fillMaxSize()) {
                            Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically)
                            {
                                // Weight 1 makes the rounded box take the width the decoration
                                // gets, and clip comes after border and background so the content
                                // inside is cut to the same 16 dp corners.
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .border(1.dp, Color(0xFF006FFF), RoundedCornerShape(16.dp))
                                        .background(Color.White, RoundedCornerShape(16.dp))
                                        .clip(RoundedCornerShape(16.dp))
                                        .padding(horizontal = 15.dp, vertical = 8.dp)
                                )
                                {
                                    Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically)
                                    {
                                        Image(
                                            painter = painterResource(Res.drawable.ic_search),
                                            modifier = Modifier
                                                .align(Alignment.CenterVertically)
                                                .size(16.dp), contentDescription = null
                                        )

                                        Spacer(modifier = Modifier.width(8.dp))

                                        VerticalDivider(
                                            modifier = Modifier
                                                .align(Alignment.CenterVertically)
                                                .padding(vertical = 5.dp)
                                                .fillMaxHeight(),
                                            thickness = 1.dp,
                                            color = Color(0xFFF2F2F2)
                                        )

                                        Spacer(modifier = Modifier.width(10.dp))

                                        Box(modifier = Modifier
                                            .weight(1f)
                                            .align(Alignment.CenterVertically)
                                            .fillMaxHeight(), contentAlignment = Alignment.CenterStart)
                                        {
                                            innerTextField() // Render the input field first

                                            // Show hint when input is empty
                                            if (this@MoocSearchScreen.model.searchKey.value.text.isEmpty()) {
                                                // The hint is drawn after innerTextField inside the
                                                // same Box, so it sits on top of the empty field and
                                                // disappears with the first typed character; it is
                                                // never part of the field value.
                                                Text(
                                                    text = "输入课程名称 学科 教师名 学校查找",
                                                    modifier = Modifier
                                                        .align(Alignment.CenterStart)
                                                        .fillMaxWidth(),
                                                    color = Color(0xFF999999),
                                                    fontSize = 14.sp,
                                                    textAlign = TextAlign.Start,
                                                    lineHeight = 12.sp
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                )

                // Keyed on Unit, this runs once when SearchBar enters composition and focuses the
                // field, so the keyboard comes up as the screen opens. The requester is held in
                // state owned by modelContent, so it is the same object given to focusRequester
                // above.
                LaunchedEffect(Unit) {
                    focus.value.requestFocus()
                }

                Spacer(modifier = Modifier.width(13.dp))

                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .rippleClickable {
                            // Cancel leaves the screen through the navigator, the same action the
                            // back handler in modelContent takes.
                            navigator.pop()
                        },
                    text = "取消",
                    color = Color.Black,
                    fontSize = 14.sp
                )
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="CourseItem">
    /**
     * 课程卡片
     *
     * @param model 课程实体
     * @param navigator 路由管理器
     */
    @Composable
    fun CourseItem(model: SearchModel, navigator: Navigator) {
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .rippleClickable {
                    // Tapping a card opens the "common_webview" route with the title text as name,
                    // appH5Url as url and needShare set to true.
                    navigator.navigateByPath("common_webview", BasicParams.of("name" to model.title.text, "url" to model.appH5Url, "needShare" to true))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights split the row width left after the 15 dp spacer as 1.25 to 2, and the
            // aspect ratio fixes the image height from its width: with 325 dp left the image is
            // 125 dp wide and 125 / 1.4634147 ≈ 85.4 dp tall.
            Coil(
                Modifier
                    .weight(1.25f)
                    .aspectRatio(1.4634147f)
                    .clip(RoundedCornerShape(6.dp)),
                model.image
            )

            Spacer(modifier = Modifier.width(15.dp))

            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // minLines and maxLines are both 2, which gives every title the same two-line
                // height, so the cards line up whether the title is short or long.
                Text(
                    text = model.title,
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )

                Text(
                    text = model.orgNameWithBrief,
                    color = Color(0xFF91969F),
                    fontSize = 12.sp
                )

                Text(
                    text = "${model.studentNum.toFormatCountString()}人参加",
                    modifier = Modifier
                        .background(Color(0xFFF2F5F6), RoundedCornerShape(2.dp))
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                    color = Color(0xFF91969F),
                    fontSize = 10.sp
                )
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="CourseList">
    fun LazyListScope.CourseList(
        model: MoocSearchViewModel,
        navigator: Navigator
    ) {
        // Without an intercepted list and without any filter, the full course list is shown,
        // copied by toList() into a list for this pass. Once a filter is active, interceptList is
        // shown even when it is empty, which yields no rows.
        val list = if (model.interceptList.isEmpty() && !model.hasFilter()) model.courseList.toList() else model.interceptList
        // LazyColumn requires keys to be unique within one list, so entries that fall back to the
        // link or the title must not share them.
        itemsIndexed(
            list,
            // a non-zero id keys the item, otherwise the link or the title does
            key = { _, it -> it.originData.id.takeIf { id -> id != 0 }?.let { id -> "course-$id" } ?: it.appH5Url.ifBlank { it.title.text } }
        ) { index, it ->
            val isLast = index >= list.size - 1
            CourseItem(it, navigator)
            // isLast is true only for the final index, for example index 2 of a three-item list,
            // so dividers appear between cards and never after the last one.
            if (!isLast) HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp), thickness = 0.5.dp, color = Color(0xFFB2B2B2))
        }
    }
    //</editor-fold>

    //<editor-fold desc="TagItem">
    /**
     * 搜索记录子项
     *
     * @param s 子项内容
     */
    @Composable
    fun TagItem(s: String, model: MoocSearchViewModel, swipeRefreshState: UltraSwipeRefreshState) {
        val focusManager = LocalFocusManager.current
        val toaster = LocalToaster.current
        val modifier = Modifier
            .wrapContentSize()
            .rippleClickable {
                // Focus is cleared before selectHistory runs, so the keyboard is dismissed when a
                // recent search is picked; the view model then receives the tag text together with
                // the toaster and the shared refresh state.
                focusManager.clearFocus()

                model.selectHistory(s, toaster, swipeRefreshState)
            }
        // Background, border and clip share the same 21 dp rounding so the tag reads as a pill;
        // padding comes last, inside the clipped shape.
        Text(
            modifier = modifier
                .background(Color(0xFFF8FAFB), RoundedCornerShape(21.dp))
                .border(1.dp, Color(0xFFF2F2F2), RoundedCornerShape(21.dp))
                .clip(RoundedCornerShape(21.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            text = s,
            style = TextStyle(color = Color.Black, fontSize = 14.sp)
        )
    }
    //</editor-fold>

    //<editor-fold desc="FilterSection">
    /**
     * 筛选
     *
     * @param model vm
     */
    @Composable
    fun FilterSection(model: MoocSearchViewModel, showingAlpha: State<Float>) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 30.dp),
            horizontalArrangement = Arrangement.spacedBy(30.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Labels are laid out in ascending key order of classifySelectedIndex, whatever order
            // the map iterates in. Each key is the value written to isShowingIndex when its label
            // is tapped.
            model.classifySelectedIndex.entries.sortedBy { it.key }.forEach { (index, value) ->
                val animValue = animateFloatAsState(
                    targetValue = if (model.isShowingIndex.value == index) 1f else 0f,
                    animationSpec = tween(durationMillis = 400, delayMillis = 0, easing = EaseInOutCubic)
                )

                // Each label animates over 400 ms toward 1 while its key is the shown index and
                // back to 0 otherwise, so opening another menu fades one label out while the next
                // fades in.
                val target = animValue.value
                // The level blends the text and arrow tint from black to blue; at 0.5 the colour
                // is halfway between them.
                val color = lerp(Color.Black, Color(0xFF006FFF), target)
                Row(
                    modifier = Modifier.rippleClickable {
                        // Tapping only sets the index and does not toggle it, so tapping the open
                        // label keeps the menu open; the menu closes through a tap on the cover or
                        // the choice of an option.
                        model.isShowingIndex.value = index
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = value.classifyName,
                        color = color,
                        fontSize = 14.sp
                    )

                    // The arrow turns with the same level, from 0° when closed to 180° when open;
                    // at a level of 0.25 it is rotated 45°.
                    Image(
                        modifier = Modifier
                            .padding(start = 7.dp)
                            .size(10.dp)
                            .rotate(if (target > 0) target * 180 else 0f),
                        painter = painterResource(Res.drawable.ic_dropdown_blue),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(color)
                    )
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="RecentSearch">
    /**
     * 最近搜索
     * @param model vm
     * @param swipeRefreshState 刷新组件
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun RecentSearch(model: MoocSearchViewModel, swipeRefreshState: UltraSwipeRefreshState) {
        Box(modifier = Modifier.padding(top = 14.dp).padding(horizontal = 14.dp).fillMaxWidth().fillMaxHeight(), contentAlignment = Alignment.TopStart) {
            Column {
                Row(modifier = Modifier.fillMaxWidth().wrapContentHeight(), verticalAlignment = Alignment.CenterVertically)
                {
                    Text(
                        text = "最近搜索",
                        color = Color(0xFFFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    Image(
                        painter = painterResource(Res.drawable.ic_trash),
                        modifier = Modifier.size(14.dp).rippleClickable {
                            // The trash icon calls cleanHistory on the view model. modelContent
                            // composes this whole section only while searchHistories is non-empty
                            // and no courses are loaded.
                            model.cleanHistory()
                        },
                        contentDescription = null
                    )
                }

                // FlowRow wraps the tags onto new lines with 15 dp gaps both ways, and Visible
                // overflow composes every tag however many rows that takes.
                FlowRow(
                    modifier = Modifier.padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.Start),
                    verticalArrangement = Arrangement.spacedBy(15.dp, Alignment.Top),
                    overflow = FlowRowOverflow.Visible
                ) {
                    model.searchHistories.forEach {
                        // Each tag gets the same shared refresh state, so a picked search drives
                        // the same list as a typed one.
                        TagItem(s = it, model, swipeRefreshState)
                    }
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="modelContent">
    @Composable
    override fun modelContent(model: MoocSearchViewModel, navigator: Navigator, innerPadding: Dp) {
        // The handler is always enabled and pops the navigator, so system back leaves the screen
        // even while a drop-down menu is open, rather than closing the menu first.
        BackHandler(true, onBack = {
            navigator.pop()
        })

        // The refresh state and the focus requester are remembered here, one level above SearchBar
        // and the list. This lets the search field, the refresh indicator, the history tags and
        // the menu act on the same instances across recompositions.
        val swipeRefreshState = rememberUltraSwipeRefreshState()
        val focus = remember { mutableStateOf(FocusRequester()) }
        val toaster = LocalToaster.current
        Box(modifier = Modifier.padding(top = innerPadding).fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top)
            {

                SearchBar(model, navigator, focus, swipeRefreshState)

                Spacer(modifier = Modifier.height(16.dp))

                // The overlay level targets 1 while a menu index of 0 or more is shown and 0 after
                // it is set back to -1. showingAlpha animates between them over 400 ms and scales
                // the cover and menu heights.
                val alphaState = if (model.isShowingIndex.value >= 0) 1f else 0f

                val showingAlpha = animateFloatAsState(
                    targetValue = alphaState,
                    animationSpec = tween(durationMillis = 400, easing = EaseInOutCubic)
                )

                // The label row is composed only once courses exist, so before the first results
                // arrive there is nothing to filter by.
                if (model.courseList.isNotEmpty()) {
                    // 分类筛选
                    FilterSection(model, showingAlpha)
                }

                // Runs once when the screen is first composed: if the search key already holds
                // text, the results are requested straight away, without a search action on the
                // keyboard.
                LaunchedEffect(Unit) {
                    if (model.searchKey.value.text.isNotEmpty()) {
                        model.refreshCourseFilter(toaster, swipeRefreshState)
                    }
                }

                // Keyed on the number of classify entries, this effect starts on first composition
                // and again whenever that count changes, for example from 0 to 3 once the labels
                // arrive. Each run calls refreshCourseFilter; changes to the entries that keep the
                // count the same do not restart it.
                LaunchedEffect(model.classifySelectedIndex.size) {
                    model.refreshCourseFilter(toaster, swipeRefreshState)
                }

                // weight(1f) gives this box all the height below the search bar and labels; both
                // the refreshable list and the overlay fill it.
                Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart)
                {
                    if (model.courseList.isNotEmpty()) {
                        // Pull-down calls refreshCourseFilter and pull-up calls
                        // loadMoreCourseFilter, each with swipeRefreshState, the same object the
                        // search bar and history tags pass on.
                        UltraSwipeRefresh(
                            state = swipeRefreshState,
                            onRefresh = { model.refreshCourseFilter(toaster, swipeRefreshState) },
                            onLoadMore = { model.loadMoreCourseFilter(toaster, swipeRefreshState) },
                            modifier = Modifier.fillMaxSize(),
                            headerScrollMode = NestedScrollMode.Translate,
                            footerScrollMode = NestedScrollMode.Translate,
                            headerIndicator = {
                                ClassicRefreshHeader(it)
                            },
                            footerIndicator = {
                                ClassicRefreshFooter(it)
                            }
                        ) {
                            LazyColumn(
                                modifier = Modifier.padding(horizontal = 15.dp).fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(0.dp)
                            ) {
                                if (model.courseList.isNotEmpty()) {
                                    // The 8 dp spacer is an item inside the scrolling content, so
                                    // it sits above the first card and scrolls away with the list.
                                    item {
                                        Spacer(modifier = Modifier.height(8.dp))
                                    }
                                }

                                if (model.courseList.isNotEmpty()) {
                                    // listview
                                    CourseList(model, navigator)
                                }
                            }
                        }

                        val isPressState = remember { mutableStateOf(0f) }

                        LaunchedEffect(Unit) {
                            snapshotFlow { showingAlpha.value }.distinctUntilChanged().collectLatest {
                                if (it <= 0f) isPressState.value = 0f
                            }
                        }

                        // 强蒙层
                        if (model.isShowingIndex.value >= 0 || showingAlpha.value > 0f) {
                            // The overlay stays composed while a menu is shown or while
                            // showingAlpha is still above 0. After the index goes back to -1, the
                            // cover keeps shrinking until the animation ends.
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart)
                            {
                                // Drawn before the menu in the same Box, so the menu lies on top
                                // of the dimmed cover.
                                coverLayer(showingAlpha, model.isShowingIndex)

                                animationDropMenu(showingAlpha, model, model.isShowingIndex, swipeRefreshState)
                            }
                        }
                    } else {
                        // 最近搜索
                        if (model.searchHistories.isNotEmpty()) {
                            RecentSearch(model, swipeRefreshState)
                        }
                    }
                }
            }
        }
    }

    override suspend fun onBackPressed(model: MoocSearchViewModel, navigator: Navigator): Boolean {
        return super.onBackPressed(model, navigator)
    }
    //</editor-fold>

    //<editor-fold desc="ClassifyLabel">

    @Composable
    private fun coverLayer(level: State<Float>, showing: MutableState<Int>) {
        // Nothing is composed at level 0, so a closed overlay takes no taps away from the list.
        if (level.value > 0f)
            // With 600 dp available and a level of 0.5, the dimmed box is 300 dp tall against the
            // bottom edge.
            BoxWithConstraints(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                // dimmed area grows from the bottom with the animation level
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(maxHeight * level.value)
                        .pointerInput(Unit) {
                            detectTapGestures {
                                // Any tap on the dimmed part sets the shared index to -1. This
                                // drops the overlay level target to 0 and starts the close, and
                                // animationDropMenu stops drawing the menu at a negative index.
                                showing.value = -1
                            }
                        }
                        .background(Color.Black.copy(alpha = 0.32f))
                )
            }
    }

    @Composable
    fun animationDropMenu(level: State<Float>, model: MoocSearchViewModel, showing: MutableState<Int>, swipeRefreshState: UltraSwipeRefreshState) {
        // This is the height in dp that the menu is scaled against. It starts at 165 dp and only
        // grows, to the tallest content measured below. Because it is remembered inside the
        // overlay, it resets each time the overlay fully closes, and it keeps its largest value
        // while one label's menu is switched for another.
        val massive = remember { mutableStateOf(165.dp) }
        val toaster = LocalToaster.current

        if (level.value > 0f) {
            // Once the index returns to -1, the menu stops being composed at once, even while the
            // level is still falling, so only the cover animates the close.
            if (model.isShowingIndex.value < 0) return

            // A shown index with no matching entry in classifySelectedIndex is reset to -1, which
            // closes the overlay instead of drawing an empty menu.
            val classifySelected = model.classifySelectedIndex[model.isShowingIndex.value] ?: run {
                model.isShowingIndex.value = -1
                return
            }

            val density = LocalDensity.current
            // The visible height is massive scaled by the level, in whole pixels: at 200 px and a
            // level of 0.25 it is 50 px. clipToBounds hides whatever does not fit.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(with(density) {
                    (massive.value.roundToPx() * level.value).toInt().toDp()
                })
                .background(Color.White, RoundedCornerShape(bottomEnd = 6.dp, bottomStart = 6.dp))
                .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .clipToBounds(), contentAlignment = Alignment.TopCenter)
            {
                // The content's measured height, converted to dp, raises massive when it is
                // larger. massive is state, so the outer height and the offset are then
                // recalculated from the new value.
                BoxWithConstraints(modifier = Modifier.fillMaxWidth().wrapContentHeight().onGloballyPositioned {
                    with(density) {
                        val contentMassive = it.size.height.toDp()

                        if (massive.value < contentMassive) {
                            massive.value = contentMassive
                        }
                    }
                })
                {
                    // slides the menu in from above as the level grows
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .offset {
                                // At level 0 the offset is minus the full height, which places the
                                // content just above the clipped box; at level 1 it is 0. With 200
                                // px and a level of 0.25 the offset is 50 − 200 = −150 px, so the
                                // bottom 50 px show, matching the box height above.
                                IntOffset(x = 0, y = (massive.value.roundToPx() * level.value).toInt() - massive.value.roundToPx())
                            },
                        contentAlignment = Alignment.TopCenter
                    )
                    {
                        val gridState = rememberLazyGridState()
                        val shownIndex = model.isShowingIndex.value
                        // Keyed by the shown index, so switching to another label's menu reads
                        // that label's saved choice from checkedIndexes, or -1 if none was made.
                        val checkedIndex = remember(shownIndex) { mutableStateOf(checkedIndexes[shownIndex] ?: -1) }

                        // Runs once when the grid first enters composition and scrolls the saved
                        // choice into view; nothing is scrolled when no choice is saved.
                        LaunchedEffect(Unit) {
                            if (checkedIndex.value >= 0) gridState.scrollToItem(checkedIndex.value)
                        }

                        // Two fixed columns place option i in row i / 2, so a saved position of 5
                        // is the second cell of the third row.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            state = gridState,
                            contentPadding = PaddingValues(horizontal = 30.dp, vertical = 20.dp),
                            verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
                            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
                            userScrollEnabled = true
                        )
                        {
                            // Each classify kind keeps its options in a different field. The
                            // option names are copied before they go to the grid, so the items
                            // come from one fixed snapshot.
                            val list = when (classifySelected) {
                                is ClassifySelected.Category -> classifySelected.list.map { it.name }
                                is ClassifySelected.College -> classifySelected.list.map { it.name }
                                is ClassifySelected.CollegeTag -> classifySelected.typeList.toList()
                            }

                            itemsIndexed(list) { index, item ->
                                Text(
                                    text = item.toString(),
                                    modifier = Modifier.rippleClickable {
                                        // Choosing an option records its position, hands it to
                                        // the view model, which filters the results again, and
                                        // sets the shared index to -1, which starts the closing
                                        // animation of both the menu and the cover.
                                        checkedIndex.value = index
                                        // Writing the shared map keeps the choice after this menu
                                        // leaves composition, so it is highlighted and scrolled to
                                        // the next time the same label is opened.
                                        checkedIndexes[shownIndex] = index
                                        // The trailing () at once invokes the value that
                                        // DropMenuItemClick returns for this kind, position and
                                        // option name; this happens before classifyChange is
                                        // called.
                                        DropMenuItemClick(classifySelected, index, item, null)()
                                        model.classifyChange(toaster, swipeRefreshState, true)
                                        showing.value = -1
                                    },
                                    color = if (checkedIndex.value == index) Color(0xFF006FFF) else Color.Black,
                                    fontSize = 14.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    //</editor-fold>
}
