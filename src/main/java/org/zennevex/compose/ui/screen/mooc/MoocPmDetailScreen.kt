/*
 * Shows one private-message dialog and a send bar. On entry modelContent starts the first load
 * through refreshCourseFilter with a remembered swipe state; pull-to-refresh is disabled, and
 * load-more fetches further pages through loadMoreCourseFilter. The list is laid out in reverse
 * from model.reverseMessageList and scrolled by the model's lazyState, and each message becomes a
 * bubble aligned by sender. The bottom bar edits model.textFieldValue and calls sendMessage when
 * the text is not blank.
 */
package org.zennevex.compose.ui.screen.mooc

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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.zennevex.annotation.Route
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.PrivateMsgDetailList
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocPmDetailViewModel

/**
 * Draws nothing, so the header area stays empty while pull-to-refresh is disabled.
 */
@Composable
private fun renderEmptyRefresh(state: UltraSwipeRefreshState) {
}

@Composable
private fun LazyItemScope.renderTopSpacer() {
    // Used as the first item, which in the reversed list sits at the bottom, just above the send
    // bar.
    Spacer(Modifier.height(20.dp))
}

@Composable
private fun LazyItemScope.renderBottomSpacer() {
    // Used as the last item, which in the reversed list sits at the top, beyond the oldest loaded
    // message.
    Spacer(Modifier.height(20.dp))
}

val pmDetailRefreshFooterContent: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
    renderRefreshFooter(state)
}

val emptyRefreshContent: @Composable (UltraSwipeRefreshState) -> Unit = {
    renderEmptyRefresh(it)
}

val topSpacerContent: @Composable LazyItemScope.() -> Unit = {
    renderTopSpacer()
}

val bottomSpacerContent: @Composable LazyItemScope.() -> Unit = {
    renderBottomSpacer()
}

/**
 * 私信详情：the messages of one dialog (dialogId), titled with the other side's name (sender). The
 * list is kept newest first and drawn from the bottom up; scrolling up loads older pages. The
 * bottom bar sends a text message.
 */
@Route(path = "mooc_pm_detail")
class MoocPmDetailScreen : BasicScreen<MoocPmDetailViewModel>() {

    @Composable
    override fun modelContent(model: MoocPmDetailViewModel, navigator: Navigator, topPadding: Dp) {
        // The same swipe state is used by the first load and by every load-more, so both report to
        // one indicator.
        val state = rememberUltraSwipeRefreshState()
        // Keyed on Unit, so the first page loads once when the screen enters composition.
        LaunchedEffect(Unit) {
            model.refreshCourseFilter(state)
        }
        Box(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                .background(Color(0xFFF7F7F7))
        ) {
            // Pull-down refresh is off; the footer (drawn at the top, as the list is reversed)
            // loads the older messages.
            UltraSwipeRefresh(
                state = state,
                onRefresh = {},
                onLoadMore = { model.loadMoreCourseFilter(state) },
                modifier = Modifier.fillMaxSize(),
                refreshEnabled = false,
                headerIndicator = emptyRefreshContent,
                footerIndicator = pmDetailRefreshFooterContent,
            ) {
                // The list state comes from the model, so the scroll position is held there rather
                // than remembered here; replacing model.lazyState gives the list a new state.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 15.dp),
                    state = model.lazyState.value,
                    reverseLayout = true,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    item(content = topSpacerContent)
                    // A copy taken for this build pass; the first entry is drawn at the bottom.
                    val list = model.reverseMessageList.toList()
                    // Keys join the position and the message id; pages appended at the end keep
                    // the existing keys, while a message inserted at the front shifts the index,
                    // and so the key, of every later message.
                    itemsIndexed(list, key = { index, msg -> "${index}_${msg.id}" }) { _, msg ->
                        messageItem(model, msg)
                    }
                    item(content = bottomSpacerContent)
                }
            }
        }
    }

    @Composable
    private fun messageItem(model: MoocPmDetailViewModel, msg: PrivateMsgDetailList.DataMsg) {
        // Messages from the other side of the dialog sit on the left, the user's own on the right.
        val mine = msg.fromUid != model.messageUser.value.toUid.toString()
        // The sender test sets both the alignment here and the bubble and text colors below.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = if (mine) Alignment.End else Alignment.Start
        ) {
            Text(text = msg.createdAt, color = Color(0xFF91969F), fontSize = 11.sp)
            Spacer(modifier = Modifier.height(4.dp))
            // Bubbles are at most 260dp wide, with the user's own messages in blue.
            Box(
                modifier = Modifier
                    .widthIn(max = 260.dp)
                    .background(
                        if (mine) Color(0xFF006FFF) else Color.White,
                        RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                // Message content is parsed as rich text, with white text on the user's own
                // bubbles.
                RichTextPlatformView(
                    compose = RichTextCompose(msg.content),
                    style = TextStyle(fontSize = 15.sp),
                    color = if (mine) Color.White else Color(0xFF171A3B),
                )
            }
        }
    }

    @Composable
    override fun modelBottomBar(model: MoocPmDetailViewModel, navigator: Navigator) {
        val toaster = LocalToaster.current
        // The scope is tied to the bar's place in composition, and its coroutine context is what
        // sendMessage receives.
        val scope = rememberCoroutineScope()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 15.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text lives in the model, so it survives recomposition of the bar; the field
            // grows to at most four lines.
            BasicTextField(
                value = model.textFieldValue.value,
                onValueChange = { model.textFieldValue.value = it },
                modifier = Modifier
                    .weight(1f)
                    .background(Color(0xFFF5F6F9), RoundedCornerShape(18.dp))
                    .padding(horizontal = 12.dp, vertical = 9.dp),
                textStyle = TextStyle(fontSize = 15.sp, color = Color(0xFF171A3B)),
                maxLines = 4,
            )
            Spacer(modifier = Modifier.padding(start = 10.dp))
            // A blank message, spaces only for example, gets the pale button and taps on it are
            // ignored.
            val canSend = model.textFieldValue.value.text.isNotBlank()
            Text(
                text = "发送",
                modifier = Modifier
                    .background(
                        if (canSend) Color(0xFF006FFF) else Color(0xFFB3D3FF),
                        RoundedCornerShape(16.dp)
                    )
                    .rippleClickable {
                        if (canSend) model.sendMessage(toaster, scope.coroutineContext)
                    }
                    .padding(horizontal = 14.dp, vertical = 7.dp),
                color = Color.White,
                fontSize = 14.sp
            )
        }
    }
}
