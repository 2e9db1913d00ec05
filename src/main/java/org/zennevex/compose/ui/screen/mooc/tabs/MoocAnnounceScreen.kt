/*
 * Shows the announcement list as a swipe-to-refresh, load-more list. Each row shows a title, up to
 * two lines of content and a start date, and tapping a row opens its page in a web view.
 * `modelContent` creates one refresh state and fires the first refresh. It then hands that state
 * to `modelContentBody`, which wraps `announceListContent` in `UltraSwipeRefresh`.
 * `buildAnnounceItems` turns `model.announceList` into rows drawn by `announceItem`. Every refresh
 * and load-more call on the view model receives that same `refreshState`.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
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
import kotlin.text.removeSurrounding
import kotlin.text.toLongOrNull
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.AnnounceList
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_before_note
import org.zennevex.compose.ui.home.LocalScrollController
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.format
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toLocalDateTime
import org.zennevex.compose.viewModel.mooc.LocalMoocIndexViewModelProvider
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAnnounceViewModel

/**
 * Registered under the route path "mooc_announce", so it can be reached through path-based
 * navigation.
 */
@Route(path = "mooc_announce")
class MoocAnnounceScreen : BasicStatelessScreen<MoocAnnounceViewModel>() {

    @Composable
    override fun modelContent(
        model: MoocAnnounceViewModel,
        navigator: Navigator,
        bottomPadding: Dp
    ) {
        // The outer scroll connection comes from the composition local and is attached to the
        // inner LazyColumn, so list scrolling is reported to whatever container provides it.
        val nestedScrollConnection = LocalScrollController.current
        // Created here rather than inside `modelContentBody`, so the initial-load effect below and
        // the swipe callbacks share one state object.
        val refreshState = rememberUltraSwipeRefreshState()
        // The constant `Unit` key means the first refresh runs once, when this screen enters
        // composition, and is not repeated on recomposition.
        LaunchedEffect(Unit) { modelContentEffect(model, refreshState) }
        // `BoxWithConstraints` is used for its `maxHeight`, which `announceListContent` uses as
        // the minimum height of the list area.
        BoxWithConstraints(modifier = Modifier.fillMaxSize().background(Color.White)) {
            modelContentBody(
                refreshState,
                model,
                nestedScrollConnection,
                this@MoocAnnounceScreen,
                navigator,
                this
            )
        }
    }

    @Composable
    fun announceItem(
        data: AnnounceList.Data,
        navigator: Navigator,
        index: Int
    ) {
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // The 15dp top gap for the first row is applied before `rippleClickable`, so it lies
            // outside the touch and ripple area. The 20dp vertical padding comes after it, so that
            // padding stays clickable.
            Row(
                modifier = (if (index == 0) Modifier.padding(top = 15.dp) else Modifier).fillMaxWidth()
                    .wrapContentHeight().rippleClickable { openAnnounce(data, navigator) }
                    .padding(vertical = 20.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The fixed width is eaten by padding: 31dp minus 2dp start minus 2×10dp
                // horizontal leaves 9dp. `aspectRatio(1f)` then makes that a 9×9dp square, for a
                // height of 9 + 1 + 2×6 = 22dp.
                Row(
                    modifier = Modifier.width(31.dp).padding(start = 2.dp, top = 1.dp)
                        .padding(horizontal = 10.dp, vertical = 6.dp).fillMaxWidth()
                        .aspectRatio(1.0f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unread marker
                    AnimatedVisibility(visible = data.isRead != "1") {
                    }
                }
                // `weight(1f)` gives the text column all width left over after the 31dp marker.
                // The two end paddings together keep 22dp clear on the right.
                Column(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .weight(1.0f)
                        .wrapContentHeight()
                        .padding(end = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Titles are cut to a single line with an ellipsis, whatever their length.
                    Text(
                        text = data.title,
                        modifier = Modifier.padding(bottom = 6.dp).fillMaxWidth(),
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Keyed on `data`, so the remembered text is reset from `data.content`
                    // whenever the row is bound to a different item.
                    var content by remember(data) { mutableStateOf(data.content) }
                    // `removeSurrounding` strips one newline only when the text both starts and
                    // ends with one. For example, "\nabc\n" becomes "abc", but "\nabc" is left as
                    // is.
                    Text(
                        text = content.removeSurrounding("\n", "\n"),
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Justify,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 1
                    )
                    // Seconds are multiplied by 1000 to get milliseconds before conversion. A
                    // `startTime` that is not a valid long shows an empty string instead of
                    // failing.
                    Text(
                        // startTime is in seconds
                        text = data.startTime.toLongOrNull()?.let { (it * 1000).toLocalDateTime() }
                            ?.format("yyyy年MM月dd日") ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF91969F),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Runs from the `LaunchedEffect` in `modelContent`. It uses the same refresh call as a pull-down,
 * so the first load and a manual refresh share one path.
 */
private fun modelContentEffect(model: MoocAnnounceViewModel, refreshState: UltraSwipeRefreshState) {
    model.refreshCourseFilter(refreshState)
}

@Composable
private fun BoxWithConstraintsScope.modelContentBody(
    refreshState: UltraSwipeRefreshState,
    model: MoocAnnounceViewModel,
    nestedScrollConnection: NestedScrollConnection,
    screen: MoocAnnounceScreen,
    navigator: Navigator,
    scope: BoxWithConstraintsScope
) {
    // Pull-down calls `refreshCourseFilter` and pull-up calls `loadMoreCourseFilter`. Both receive
    // the screen's `refreshState`. `Translate` mode moves the content along with the header and
    // footer indicators.
    UltraSwipeRefresh(
        state = refreshState,
        onRefresh = {
            model.refreshCourseFilter(refreshState)
        },
        onLoadMore = {
            model.loadMoreCourseFilter(refreshState)
        },
        modifier = Modifier.fillMaxSize(),
        headerScrollMode = NestedScrollMode.Translate,
        footerScrollMode = NestedScrollMode.Translate,
        headerIndicator = { ClassicRefreshHeader(it) },
        footerIndicator = { ClassicRefreshFooter(it) },
        content = { announceListContent(scope, nestedScrollConnection, model, screen, navigator) }
    )
}

@Composable
private fun BoxWithConstraintsScope.announceListContent(
    scope: BoxWithConstraintsScope,
    nestedScrollConnection: NestedScrollConnection,
    model: MoocAnnounceViewModel,
    screen: MoocAnnounceScreen,
    navigator: Navigator
) {
    // `requiredHeightIn(min = scope.maxHeight)` keeps this box at least as tall as the screen area
    // even when the list has few or no items. That keeps the bottom-aligned link below at the
    // bottom of the visible area.
    Box(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .requiredHeightIn(min = scope.maxHeight)
            .background(Color.White)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight().nestedScroll(nestedScrollConnection),
            verticalArrangement = Arrangement.Top,
            content = { buildAnnounceItems(model, screen, navigator, this) }
        )
        // The index view model is read during composition and captured by the click lambda, so the
        // click handler itself needs no composable context.
        val moocIndexModel = LocalMoocIndexViewModelProvider.current
        // The "学前必读" link is drawn over the list inside the same `Box`. Tapping it passes both
        // view models to `onRuleClick`.
        Row(
            modifier = Modifier.align(Alignment.TopEnd)
                .wrapContentSize().align(Alignment.BottomCenter)
                .rippleClickable { onRuleClick(model, moocIndexModel) }
                .padding(vertical = 10.dp, horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_before_note),
                contentDescription = "学前必读",
                modifier = Modifier
                    .height(13.dp)
                    .width(10.dp)
                    .padding(end = 2.dp)
            )
            Text(text = "学前必读", color = Color(0xFF006FFF), fontSize = 12.sp)
        }
    }
}

/**
 * Delegates to `showRuleDialog`, giving the announce view model access to the index view model
 * that the link read from the composition local.
 */
private fun onRuleClick(
    model: MoocAnnounceViewModel,
    moocIndexModel: MoocIndexViewModel
) {
    model.showRuleDialog(moocIndexModel)
}

private fun buildAnnounceItems(
    model: MoocAnnounceViewModel,
    screen: MoocAnnounceScreen,
    navigator: Navigator,
    scope: LazyListScope
) {
    val announceList = model.announceList.toList()
    // Each row's key comes from `announceKey`, and its index is passed on so only the first row
    // gets the extra top gap.
    scope.itemsIndexed(announceList, key = { i, data -> announceKey(i, data) }) { i, data ->
        screen.announceItem(data, navigator, i)
    }
    scope.item {
    }
}

/**
 * Builds keys from both position and id, for example index 2 with id "15" gives "key_2_15". Keys
 * stay unique even if two items share an id, but they change whenever an item's position changes.
 */
private fun announceKey(
    i: Int,
    data: AnnounceList.Data,
): Any {
    return "key_${i}_${data.id}"
}

/**
 * Marks the item read before navigating. The unread marker in `announceItem` shows only while
 * `isRead` is not "1", and an item already marked "1" is left unchanged.
 */
private fun openAnnounce(data: AnnounceList.Data, navigator: Navigator) {
    if (data.isRead != "1") {
        data.isRead = "1"
    }
    // The web view route receives the announcement title as "name" and its `appH5Url` as "url".
    val params = BasicParams.of("name" to data.title, "url" to data.appH5Url)
    navigator.navigateByPath("common_webview", params)
}
