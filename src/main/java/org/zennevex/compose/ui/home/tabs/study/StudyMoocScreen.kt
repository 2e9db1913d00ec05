/*
 * Lists the MOOC courses the user is registered in, under two filter tabs, with pull-to-refresh
 * and load-more. The view model holds the filter state. classifySelectedIndex marks which filter's
 * panel is in use, courseStateSelectedIndex and timeStateSelectedIndex pick the chosen entries in
 * classify1 and classify2, and courses holds the results. A tab tap goes through togglePanel,
 * which flips a local expanded flag. An animated progress value fades the chip panel over the
 * list, and watchSelectionReset is launched once with that progress and the model.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.Composable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.RegisteredCourse
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_no_course_analize
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.LocalHeightMeasureController
import org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

/**
 * Classic pull-to-refresh header indicator bound to the given refresh state.
 */
@Composable
fun moocRefreshHeader(state: UltraSwipeRefreshState) {
    ClassicRefreshHeader(state = state)
}

/**
 * Classic load-more footer indicator bound to the given refresh state.
 */
@Composable
fun moocRefreshFooter(state: UltraSwipeRefreshState) {
    ClassicRefreshFooter(state = state)
}

/**
 * 学习 - MOOC: the courses the user has joined, filtered by course status (classify1) and by study
 * state (classify2). Each filter opens a panel of chips below the filter bar; a course opens its
 * course page (mooc_index).
 */
@Route(path = "study_mooc")
class StudyMoocScreen : BasicStatelessScreen<StudyMoocViewModel>() {

    @Composable
    override fun modelContent(model: StudyMoocViewModel, navigator: Navigator, topPadding: Dp) {
        val heightMeasureController = LocalHeightMeasureController.current
        // One refresh state is shared by the swipe container and by both view-model calls, which
        // receive it.
        val refreshState = rememberUltraSwipeRefreshState()
        // expanded is local UI state that sets the panel's target opacity. Which filter is open is
        // kept in the model.
        val expanded = remember { mutableStateOf(false) }
        // The panel fades out before the classify selection is cleared (see watchSelectionReset).
        val progress = animateFloatAsState(if (expanded.value) 1f else 0f)
        // Keyed on Unit, so it starts once and keeps running for as long as this content stays
        // composed.
        LaunchedEffect(Unit) {
            watchSelectionReset(progress, model)
        }
        Column(
            modifier = Modifier
                .padding(top = getPlatform().tabBarHeight + heightMeasureController.value)
                .fillMaxSize()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tab title is the title of the chosen classify1 entry, so
                // courseStateSelectedIndex must lie within classify1. The tab is highlighted while
                // classifySelectedIndex is 0.
                FilterTab(
                    title = model.classify1[model.courseStateSelectedIndex.value].title,
                    selected = model.classifySelectedIndex.value == 0
                ) {
                    togglePanel(model, expanded, 0)
                }
                // Same pattern for the study-state filter: the title comes from classify2 at
                // timeStateSelectedIndex, and the tab is highlighted while classifySelectedIndex
                // is 1.
                FilterTab(
                    title = model.classify2[model.timeStateSelectedIndex.value].title,
                    selected = model.classifySelectedIndex.value == 1
                ) {
                    togglePanel(model, expanded, 1)
                }
            }
            // The Box stacks the panel after the refresh list, so when the panel is present it is
            // drawn over the list below the filter row.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Pulling down calls refreshCourseFilter, and loading more calls
                // loadMoreCourseFilter. Both receive the refresh state.
                UltraSwipeRefresh(
                    state = refreshState,
                    onRefresh = { model.refreshCourseFilter(refreshState) },
                    onLoadMore = { model.loadMoreCourseFilter(refreshState) },
                    modifier = Modifier.fillMaxSize(),
                    headerIndicator = { moocRefreshHeader(it) },
                    footerIndicator = { moocRefreshFooter(it) },
                ) {
                    // When there are no courses, the placeholder is shown inside the refresh
                    // container in place of the list.
                    if (model.courses.isEmpty()) {
                        EmptyCourses()
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // Keys join index and course id. For example, the fourth course with
                            // id 42 gets "3_42". Keys stay distinct even if an id repeats.
                            itemsIndexed(model.courses.toList(), key = { index, course -> "${index}_${course.id}" }) { _, course ->
                                CourseItem(model, course, navigator)
                            }
                            item {
                                Spacer(modifier = Modifier.height(20.dp))
                            }
                        }
                    }
                }
                // A negative classifySelectedIndex removes the panel from composition. Any other
                // value keeps it composed, at the opacity given by progress.
                if (model.classifySelectedIndex.value >= 0) {
                    ClassifyPanel(model, expanded, progress.value)
                }
            }
        }
    }

    /**
     * Opens the chip panel of a filter, or closes it when that filter's panel is already open.
     */
    private fun togglePanel(
        model: StudyMoocViewModel,
        expanded: androidx.compose.runtime.MutableState<Boolean>,
        classify: Int,
    ) {
        // Examples: with the panel open on filter 0, tapping filter 0 closes it, while tapping
        // filter 1 switches the selection to 1 and keeps the panel open. With the panel closed,
        // either tab opens it on that filter.
        if (expanded.value && model.classifySelectedIndex.value == classify) {
            expanded.value = false
        } else {
            model.classifySelectedIndex.value = classify
            expanded.value = true
        }
    }

    @Composable
    private fun FilterTab(title: String, selected: Boolean, onClick: () -> Unit) {
        // The tab text gets a ▾ marker. A selected tab is blue and medium weight; the other is
        // dark grey and normal weight.
        Text(
            text = "$title ▾",
            modifier = Modifier.rippleClickable(onClick = onClick),
            color = Color(if (selected) 0xFF006FFF else 0xFF333333),
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
        )
    }

    @Composable
    private fun ClassifyPanel(
        model: StudyMoocViewModel,
        expanded: androidx.compose.runtime.MutableState<Boolean>,
        progress: Float,
    ) {
        // The scrim fills the box and fades with progress. A tap anywhere on it sets expanded to
        // false, which fades the panel out.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(progress)
                .background(Color(0x66000000))
                .rippleClickable { expanded.value = false }
        ) {
            // The chip list is taken from classify1 or classify2, depending on which filter is
            // open.
            val list: List<Any?> = if (model.classifySelectedIndex.value == 0) model.classify1.toList() else model.classify2.toList()
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF8FAFB))
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Each chip's content is built by ClassifyItemContent or TimeStateItemContent.
                // Each gets the list, the model's matching selected-index state, the model and
                // expanded, and is invoked per index with the LazyItemScope receiver.
                if (model.classifySelectedIndex.value == 0) {
                    val content = ClassifyItemContent(list, model.courseStateSelectedIndex, model, expanded)
                    items(list.size) { index -> content.invoke(this, index) }
                } else {
                    val content = TimeStateItemContent(list, model.timeStateSelectedIndex, model, expanded)
                    items(list.size) { index -> content.invoke(this, index) }
                }
            }
        }
    }

    @Composable
    private fun CourseItem(model: StudyMoocViewModel, course: RegisteredCourse.RegisteredData, navigator: Navigator) {
        val context = LocalContext.current
        val toaster = LocalToaster.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .rippleClickable {
                    navigator.navigateByPath("mooc_index", BasicParams.of("cid" to course.id))
                }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Coil(
                Modifier.size(112.dp, 64.dp).clip(RoundedCornerShape(6.dp)),
                course.coverImg,
                contentScale = ContentScale.Crop,
            )
            Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
                Text(
                    text = course.name,
                    color = Color(0xFF171A3B),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "${course.orgName}｜${course.uname}",
                    color = Color(0xFF91969F),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A non-empty learnProgress is shown as progress learned. Otherwise the
                    // course's start time is shown with a starting label.
                    Text(
                        text = if (course.learnProgress.isNotEmpty()) "已学 ${course.learnProgress}" else "${course.startTime} 开课",
                        color = Color(0xFF006FFF),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // A course with a live class offers the entry to it.
                    if (course.courseLive == 1) {
                        // The badge has its own click handler inside the card. A tap on it calls
                        // jumpToTorlevoLive with the course id and name, and does not open the
                        // course page.
                        Text(
                            text = "直播",
                            modifier = Modifier
                                .background(Color(0xFFFFEBEC), RoundedCornerShape(2.dp))
                                .rippleClickable {
                                    model.jumpToTorlevoLive(context, toaster, course.id, course.name)
                                }
                                .padding(horizontal = 5.dp, vertical = 1.dp),
                            color = Color.Red,
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun EmptyCourses() {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.align(Alignment.Center).padding(bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier.size(171.dp, 128.dp),
                    painter = painterResource(Res.drawable.ic_no_course_analize),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.height(30.dp))
                Text(text = "暂无课程", color = Color(0xFF91969F), fontSize = 14.sp)
            }
        }
    }
}
