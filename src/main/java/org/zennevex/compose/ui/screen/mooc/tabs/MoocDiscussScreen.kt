/*
 * Renders a course discussion tab as a pull-to-refresh list with a row of category tags on top and
 * one card per thread below, each drawn by DiscussItem. When the screen enters composition, a
 * LaunchedEffect asks the view model to refresh. Swipe gestures then call refresh or load-more on
 * the same model, passing the shared refresh state so the model can drive the indicators. Each
 * composition copies model.categories and model.data into lists and builds item keys from them. A
 * thread card reads course progress from a composition local so it can forward the AI-correction
 * flag when the thread is opened.
 */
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
import org.zennevex.compose.ui.home.LocalScrollController
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import org.zennevex.compose.component.discuss.DiscussTagRow
import org.zennevex.compose.models.ThreadList
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toNonLocalDateTimeString
import org.zennevex.compose.utils.toSafeLocalDateTimeString
import org.zennevex.compose.viewModel.mooc.LocalMoocIndexViewModelProvider

@Route(path = "mooc_discuss")
class MoocDiscussScreen : BasicStatelessScreen<MoocDiscussViewModel>() {

    /**
     * Builds the whole tab from the model; the header and footer indicators come from
     * MoocDiscussScreenLambdas rather than being built inline here.
     */
    @Composable
    override fun modelContent(
        model: MoocDiscussViewModel,
        navigator: Navigator,
        headerAlpha: Dp,
    ) {
        // Nested-scroll connection taken from the surrounding screen; attaching it to the
        // LazyColumn lets that screen react to this list's scrolling.
        val connection = LocalScrollController.current
        // Remembered so the same refresh state survives recomposition; the initial effect and both
        // swipe callbacks share this one instance.
        val reFreshState = rememberUltraSwipeRefreshState()
        /* 触发刷新讨论列表 **/
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs again only when this screen leaves and re-enters
            // composition, not on ordinary recomposition.
            model.refreshCourseFilter(reFreshState)
        }
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // With Translate mode on both ends, the header and footer move with the list content
            // while pulling.
            UltraSwipeRefresh(
                state = reFreshState,
                onLoadMore = { model.loadMoreCourseFilter(reFreshState) },
                onRefresh = { model.refreshCourseFilter(reFreshState) },
                modifier = Modifier.fillMaxSize()
                    .background(Color.White),
                headerScrollMode = NestedScrollMode.Translate,
                footerScrollMode = NestedScrollMode.Translate,
                headerIndicator = MoocDiscussScreenLambdas.headerLambda,
                footerIndicator = MoocDiscussScreenLambdas.footerLambda,
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .nestedScroll(connection),
                    verticalArrangement = Arrangement.Top
                ) {
                    item {
                        // 讨论分类标签：点击进入对应类型的讨论列表
                        val categories: List<Any> = model.categories.toList()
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
                            // When the wrapper yields no key for an index, the index itself
                            // becomes the key. DiscussKeyHelper.categoryKey receives each element
                            // cast to String, so a non-string category would throw here.
                            items(
                                categories.size,
                                key = MoocDiscussIndexedItemWrapper({ index, s -> DiscussKeyHelper.categoryKey(index, s as String) }, categories)
                                    .let { key -> { index: Int -> key(index) ?: index } },
                                contentType = MoocDiscussIndexedItemEmpty(categories),
                                itemContent = { index -> MoocDiscussTagItemContent(categories, navigator, model)(this, index) },
                            )
                        }
                    }
                    /* 讨论列表数据 **/
                    val datas: List<Any> = model.data.toList()
                    // For a thread at index 2 with tid 881, the key is "key_2_881". Because the
                    // index is part of the key, repeated tids still get distinct keys. Each
                    // element must be ThreadList.Data or the cast throws.
                    items(
                        datas.size,
                        key = MoocDiscussIndexedItemWrapper({ index, thread -> "key_${index}_${(thread as ThreadList.Data).tid}" }, datas)
                            .let { key -> { index: Int -> key(index) ?: index } },
                        contentType = MoocDiscussIndexedItemEmpty(datas),
                        itemContent = { index -> MoocDiscussDiscussItemsContent(datas, navigator)(this, index) },
                    )
                    // Trailing item after the last thread, so the list does not end flush against
                    // the footer.
                    item(content = MoocDiscussScreenLambdas.spacerLambda)
                }
            }
        }
    }


}

/**
 * Draws one thread card; tapping it opens the thread through the mooc_bridge_discuss path.
 */
@Composable
fun DiscussItem(data: ThreadList.Data, navigator: Navigator) {
    val progress = LocalMoocIndexViewModelProvider.current.progressData.value
    // When no progress has loaded yet, the opened thread receives false.
    val aiCorrection = progress?.isAiCorrection ?: false
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .rippleClickable {
                // The card passes courseId and tid along with the flag, so the target screen has
                // what it needs to locate the thread.
                navigator.navigateByPath("mooc_bridge_discuss", BasicParams.of(
                    "courseId" to data.courseId,
                    "tid" to data.tid,
                    "isAiCorrection" to aiCorrection
                ))
            },
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The tag badges sit first, and the subject takes the remaining width through weight(1f),
        // cut to one ellipsized line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 3.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            DiscussTagRow(
                isPinned = data.top == 1,
                isCream = data.cream == 1,
                isTeacher = data.hasTeacherReply,
                isAssistant = data.hasAssistantReply,
                modifier = Modifier.wrapContentSize()
            )
            Text(
                text = data.subject,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF333333),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1.0f)
            )
        }
        // Body preview, limited to two lines and ellipsized after that.
        Text(
            text = data.content,
            fontSize = 12.sp,
            color = Color(0xFF666666),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = data.createName,
                fontSize = 12.sp,
                color = Color(0xFF91969F)
            )
            Spacer(modifier = Modifier.width(15.dp))
            // Fall back to the plain local format when the primary conversion fails
            val subject = remember(data.tid, data.createTime) {
                try {
                    // Any Exception thrown by this call sends control to the catch branch. That
                    // branch formats the same timestamp with the dash-separated pattern.
                    toNonLocalDateTimeString(data.createTime, "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日")
                } catch (e: Exception) {
                    toSafeLocalDateTimeString(data.createTime, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日")
                }
            }
            Text(
                text = subject,
                fontSize = 12.sp,
                color = Color(0xFF91969F)
            )
            // The weighted spacer absorbs the free width, so the reply count stays at the right
            // edge whatever the name and date lengths are.
            Spacer(modifier = Modifier.weight(weight = 1.0f))
            // A thread with 5 replies shows "回复5".
            Text(
                text = "回复${data.replies}",
                fontSize = 12.sp,
                color = Color(0xFF91969F)
            )
        }
    }
}
