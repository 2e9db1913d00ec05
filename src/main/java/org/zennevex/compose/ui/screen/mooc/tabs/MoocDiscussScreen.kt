package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route

import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.component.discuss.DiscussKeyHelper
import org.zennevex.compose.ui.home.localScrollController
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel

@Route(path = "mooc_discuss")
class MoocDiscussScreen : BasicStatelessScreen<MoocDiscussViewModel>() {

    @Composable
    override fun modelContent(
        model: MoocDiscussViewModel,
        navigator: Navigator,
        headerAlpha: Dp,
    ) {
        // The scroll connection from the home screen is attached to the LazyColumn so its
        // scrolling is passed on to the enclosing home layout.
        val connection = localScrollController.current
        // The same state object goes to UltraSwipeRefresh and to the model's refresh and load-more
        // calls, so the model can end the header and footer indicators when a request finishes.
        val reFreshState = rememberUltraSwipeRefreshState()
        /* 触发刷新讨论列表 **/
        LaunchedEffect(Unit) {
            model.refreshCourseFilter(reFreshState)
        }
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            UltraSwipeRefresh(
                state = reFreshState,
                onLoadMore = { model.loadMoreCourseFilter(reFreshState) },
                onRefresh = { model.refreshCourseFilter(reFreshState) },
                modifier = Modifier.fillMaxSize()
                    .background(Color.White),
                headerTranslationMode = NestedScrollMode.Translate,
                footerTranslationMode = NestedScrollMode.Translate,
                headerIndicator = { modifier, state ->
                    DefaultHeaderIndicator(
                        modifier = modifier,
                        state = state
                    )
                },
                footerIndicator = { state, modifier ->
                    DefaultFooterIndicator(modifier = modifier, state = state)
                }
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .nestedScroll(connection),
                    verticalArrangement = Arrangement.Top
                ) {
                    item {
                        LazyRow(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(
                                    start = 12.dp,
                                    end = 12.dp,
                                    top = 20.dp,
                                    bottom = 12.dp
                                ),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            itemsIndexed(
                                model.categories.toList(),
                                key = { index, s -> DiscussKeyHelper.categoryKey(index, s) },
                            ) { index, category ->
                                TextCompose(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(4.dp))
                                        .clickable {
                                            // Every category opens the same "discuss_list" route.
                                            // Only the "type" value differs; cid and catalogId
                                            // come from the model.
                                            navigator.navigateByPath(
                                                url = "discuss_list",
                                                params = BasicParams.of(
                                                    // category position -> discussion type
                                                    "type" to when (index) {
                                                        // Index 0 opens the list with type 30, index 1 with
                                                        // 10 and index 2 with 20, so this mapping follows
                                                        // the order of model.categories. Reordering the
                                                        // categories without changing these numbers sends
                                                        // the user to the wrong discussion type.
                                                        0 -> 30
                                                        1 -> 10
                                                        2 -> 20
                                                        else -> 0
                                                    },
                                                    "cid" to model.cid,
                                                    "catalogId" to model.catalogId
                                                )
                                            )
                                        }
                                        .background(Color.White)
                                        .wrapContentSize()
                                        .padding(6.dp),
                                    text = category,
                                    fontSize = 12.sp,
                                    color = colorResource(
                                        R.color.color_666666
                                    )
                                )
                            }
                        }
                    }
                    /* 讨论列表数据 **/
                    val datas = model.data.toList()
                    items(
                        datas.size,
                        key = { index ->
                            val thread = datas[index]
                            "key_${index}_${thread.createTime}"
                        },
                        itemContent = { index ->
                            val thread = datas[index]
                            DiscussComponent(
                                count = thread.recds,
                                time = DateUtils.millisecondToDate(
                                    thread.createTime,
                                    DateUtils.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss_no_symbol
                                ),
                                uname = thread.uname,
                                content = thread.content,
                                replyCount = thread.replyCount,
                                title = thread.title,
                                cat = thread.dataType,
                                onClick = {
                                    navigator.navigateByPath(
                                        "thread_details",
                                        BasicParams.of(
                                            Pair("thread", thread)
                                        )
                                    )
                                }
                            )
                        }
                    )
                    // The loading state sits as the last row, so it shows below the threads that
                    // are already loaded.
                    item {
                        LaunchLoading(state = model.launchState)
                    }
                }
            }
        }
    }


}
