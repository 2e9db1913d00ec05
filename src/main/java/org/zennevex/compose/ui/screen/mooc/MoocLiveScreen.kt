/*
 * Shows a pull-to-refresh list of live sessions and routes a tap on a session to a toast, a
 * playback page or a live join. modelContent remembers one UltraSwipeRefreshState, starts the
 * first load with it and hands the same state to every refresh and load-more call on
 * MoocLiveViewModel. Each time the list body is built it copies model.liveCourseList, draws each
 * entry through MoocLiveItem and ends with a spacer as tall as the navigation bar. A tap goes to
 * onLiveItemClick, which checks canEntry before it looks at toLiving.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import org.zennevex.compose.base.platform
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.LiveListResp
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_mooc_live
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.utils.toSafeLocalDateTimeString
import org.zennevex.compose.viewModel.mooc.MoocLiveViewModel

/**
 * Ends the list with a gap the height of the platform navigation bar, so the last row can scroll
 * clear of it.
 */
@Composable
private fun LazyItemScope.renderNavigationSpacer() {
    Spacer(Modifier.height(platform.navigationBarHeight))
}

/**
 * One top-level lambda instance used as the header indicator; it only forwards the swipe state to
 * renderRefreshHeader.
 */
val refreshHeaderContent: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
    renderRefreshHeader(state)
}

/**
 * Footer counterpart of refreshHeaderContent, forwarding the swipe state to renderRefreshFooter.
 */
val refreshFooterContent: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
    renderRefreshFooter(state)
}

/**
 * Wraps renderNavigationSpacer as LazyItemScope item content, in the shape that LazyListScope.item
 * accepts.
 */
val navigationSpacerContent: @Composable LazyItemScope.() -> Unit = {
    renderNavigationSpacer()
}

/**
 * Registered under the route path "mooc_live"; BasicScreen supplies the view model, navigator and
 * top padding to modelContent.
 */
@Route(path = "mooc_live")
class MoocLiveScreen : BasicScreen<MoocLiveViewModel>() {

    /**
     * Decides where a tap on a live row leads. At its only call site the receiver and the model
     * argument are the same MoocLiveViewModel, and the toaster state and context are read in
     * composition by MoocLiveItem.
     */
    private fun MoocLiveViewModel.onLiveItemClick(
        resp: LiveListResp,
        state: ToasterState,
        navigator: Navigator,
        model: MoocLiveViewModel,
        context: Context
    ) {
        // canEntry is checked first, so a blocked entry never navigates and never reaches the
        // model; the user sees only canEntryMsg.
        if (!resp.canEntry) {
            state.showToast(resp.canEntryMsg)
        } else {
            // A live that is not going on right now opens the playback route keyed by id, while a
            // running one is joined through jumpToTorlevoLive with courseId and subject.
            if (!resp.toLiving) {
                // The playback route receives nothing but the live id, under the key "id".
                navigator.navigateByPath(
                    "torlevo_playback",
                    BasicParams.of("id" to resp.id)
                )
            } else {
                model.jumpToTorlevoLive(context, state, resp.courseId, resp.subject)
            }
        }
    }

    /**
     * Draws one row: the subject on up to two lines with an ellipsis, then a line with the start
     * time on the left and the live badge or status text on the right.
     */
    @Composable
    private fun MoocLiveItemContent(resp: LiveListResp, scope: BoxWithConstraintsScope) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = resp.subject,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1
            )

            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // duration is "date time"; only the date part gets reformatted
                val list = resp.duration.split(" ")
                // The label is built only when splitting on single spaces gives exactly two parts:
                // the first part is reformatted from the dash date pattern into the year/month/day
                // pattern and the second is appended unchanged. A duration with no space, or with
                // two or more spaces, gives an empty label.
                val ts = if (list.size == 2)
                    "${list.first().toSafeLocalDateTimeString("yyyy-MM-dd", "yyyy年MM月dd日")} ${list.last()}"
                else ""

                Text(text = ts, color = Color(0xFF91969F), fontSize = 12.sp)
                // The weighted spacer takes all free width, pushing the badge or status text
                // against the end edge.
                Spacer(modifier = Modifier.weight(1f))
                // The badge follows isLiving, while the click handler chooses between playback and
                // joining with toLiving; the two flags are read separately.
                if (resp.isLiving) {
                    Image(
                        painter = painterResource(Res.drawable.ic_mooc_live),
                        contentDescription = null,
                        modifier = Modifier.size(12.8f.dp, 9.3f.dp)
                    )
                    Text(text = "正在直播", color = Color(0xFF006FFF), fontSize = 12.sp)
                } else {
                    // statusTxt is shown as it comes in the response; status 10 is drawn in red
                    // and every other status in gray.
                    Text(
                        text = resp.statusTxt,
                        color = if (resp.status == 10) Color(0xFFF63642) else Color(
                            0xFF999999
                        ),
                        fontSize = 12.sp
                    )

                }
            }
        }
    }


    /**
     * Pull-to-refresh and the first load from LaunchedEffect both go through refreshCourseFilter
     * with the same swipe state.
     */
    private fun MoocLiveViewModel.onRefresh(model: MoocLiveViewModel, state: UltraSwipeRefreshState) {
        model.refreshCourseFilter(state)
    }

    /**
     * Load-more also receives the swipe state, so both indicator kinds are handled by the model
     * calls.
     */
    private fun MoocLiveViewModel.onLoadMore(model: MoocLiveViewModel, state: UltraSwipeRefreshState) {
        model.loadMoreCourseFilter(state)
    }

    /**
     * The list is pushed below the top bar by topPadding, and spacedBy(10.dp) also puts 10dp
     * before the trailing navigation spacer.
     */
    @Composable
    private fun LiveListContent(
        topPadding: Dp,
        model: MoocLiveViewModel,
        screen: MoocLiveScreen,
        navigator: Navigator
    ) {
        LazyColumn(
            modifier = Modifier.padding(top = topPadding)
                .fillMaxWidth().fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            populateLiveList(model, screen, navigator)
        }
    }

    /**
     * Builds the lazy items from the model's current list; it runs whenever LazyColumn rebuilds
     * its content.
     */
    private fun LazyListScope.populateLiveList(
        model: MoocLiveViewModel,
        screen: MoocLiveScreen,
        navigator: Navigator
    ) {
        // Writes the list size to standard output each time the items are built.
        println("model.liveCourseList.size==>>${model.liveCourseList.size}")
        // toList takes a copy, so this build pass works on a fixed list even if the model's list
        // changes meanwhile.
        val list = model.liveCourseList.toList()
        // No key is given, so rows are identified by their position in the list.
        itemsIndexed(list) { _, resp ->
            screen.MoocLiveItem(resp, model, navigator)
        }

        item { renderNavigationSpacer() }
    }


    /**
     * Context and toaster state are read here in composition, because the click lambda runs
     * outside composition and cannot read composition locals.
     */
    @Composable
    fun MoocLiveItem(resp: LiveListResp, model: MoocLiveViewModel, navigator: Navigator) {
        val context = LocalContext.current
        val state = LocalToaster.current
        // The padding comes after rippleClickable in the chain, so the whole padded area, 20dp
        // above and below and 12dp at each side, responds to taps and shows the ripple.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .rippleClickable {
                    model.onLiveItemClick(resp, state, navigator, model, context)
                }.padding(vertical = 20.dp)
                .padding(horizontal = 12.dp),
            propagateMinConstraints = false
        ) {
            // The BoxWithConstraints scope is passed on as the scope parameter of
            // MoocLiveItemContent.
            MoocLiveItemContent(resp, this)
        }
    }

    /**
     * The remembered swipe state is shared by the first-load effect, both swipe callbacks and the
     * indicator lambdas, so every load reports to the same indicator.
     */
    @Composable
    override fun modelContent(model: MoocLiveViewModel, navigator: Navigator, topPadding: Dp) {
        Box(modifier = Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.TopStart) {
            val state = rememberUltraSwipeRefreshState()
            // Keyed on Unit, this runs once when the screen enters composition and does not run
            // again on recomposition.
            LaunchedEffect(Unit) {
                model.refreshCourseFilter(state)
            }
            // Translate mode moves the content along with the header and footer while they are
            // pulled.
            UltraSwipeRefresh(
                state = state,
                onRefresh = { model.onRefresh(model, state) },
                onLoadMore = { model.onLoadMore(model, state) },
                modifier = Modifier.fillMaxSize(),
                headerScrollMode = NestedScrollMode.Translate, footerScrollMode = NestedScrollMode.Translate,
                headerIndicator = refreshHeaderContent,
                footerIndicator = refreshFooterContent,
            ) {
                // this@MoocLiveScreen is passed so that populateLiveList, which is not composable,
                // can hand each row to the screen's MoocLiveItem.
                LiveListContent(topPadding, model, this@MoocLiveScreen, navigator)
            }
        }
    }
}
