package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_thread_like
import org.zennevex.compose.resources.ic_thread_like_active
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

@Route(path = "mooc_bridge_discuss")
class MoocBridgeDiscussScreen :
    BasicScreen<MoocBridgeDiscussViewModel>() {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun threadDetailContent(
        topBarHeightDp: Dp,
        isRefreshing: UltraSwipeRefreshState,
        viewModel: MoocBridgeDiscussViewModel,
        toast: ToasterState,
        replyPost: MutableState<Any?>,
        threadsDetail: MutableState<ThreadsDetail?>,
        navigator: Navigator,
        modalState: ModalBottomSheetState,
        screen: MoocBridgeDiscussScreen,
        showBottomBar: MutableState<Boolean>,
        keyboardActive: MutableState<Boolean>,
        keyboardHeightProvider: PlatformKeyboardHeightObserver,
        keyboardController: SoftwareKeyboardController?
    ) {
        // The top padding equals the top bar height, so the content starts below an overlaid top
        // bar.
        Column(
            Modifier
                .padding(top = topBarHeightDp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both callbacks share isRefreshing, so they report through the same swipe-refresh
            // state.
            val onRefresh: () -> Unit = {
                refreshThreads(viewModel, toast, isRefreshing)
            }
            val onLoadMore: () -> Unit = {
                loadMoreThreads(viewModel, toast, isRefreshing)
            }
            // weight(1f) lets the list take the height left after the reply bar, keeping the bar
            // pinned at the bottom of the column.
            UltraSwipeRefresh(
                state = isRefreshing,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                ,
                headerScrollMode = NestedScrollMode.Translate,
                footerScrollMode = NestedScrollMode.Translate,
                loadMoreEnabled = true,
                headerIndicator = { ClassicRefreshHeader(it) },
                footerIndicator = { ClassicRefreshFooter(it) },
                content = {
                    renderThreadContent(
                        threadsDetail,
                        navigator,
                        viewModel,
                        modalState,
                        toast,
                        replyPost
                    )
                }
            )

            // One draft per reply target, kept across target switches
            val key = remember { LinkedHashMap<String, MutableState<TextFieldValue>>() }
            // Picks the draft key: a reply to a specific post gets "reply_<pid>", anything else
            // (null or another type) shares "main_thread". Two posts with the same pid share one
            // draft.
            val findResult =
                when (replyPost.value) {
                    is ThreadsDetail.Posts.Data -> {
                        val data =
                            replyPost.value as ThreadsDetail.Posts.Data
                        "reply_${data.pid}"
                    }
                    else -> "main_thread"
                }
            // getOrPut makes the first visit to a target create an empty draft; later visits reuse
            // the stored MutableState, so switching targets keeps unsent text. Entries are never
            // removed here, so the map grows by one per distinct target for the life of this
            // composition.
            val replyText = key.getOrPut(findResult) {
                mutableStateOf(TextFieldValue(""))
            }
            // Shared between the send button and the animated input so that both read the same
            // in-flight flag for a reply.
            val isLoadingReplay = remember { mutableStateOf(false) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false
            ) {
                val state = threadsDetail.value;
                // Padding order matters: the outer bottom padding lifts the bar above the platform
                // navigation bar, then the inner 12dp/5dp padding is applied, and the white
                // background covers only the area inside both.
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = getPlatform().navigationBarHeight)
                        .padding(horizontal = 12.dp, vertical = 5.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color.White),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shadows the toast parameter with the composition-local toaster for the
                    // controls in this row.
                    val toast = LocalToaster.current
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight()
                            .border(1.dp, color = Color(0xFFF7F7F7), RoundedCornerShape(19.dp))
                            .clip(shape = RoundedCornerShape(19.dp)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Drives both the shown text and its colour: an empty draft shows the grey
                        // hint, otherwise the draft itself in black, cut to one line with an
                        // ellipsis.
                        val isEmptyText = replyText.value.text.isEmpty()
                        // Remembered without a key, so the initial hint is fixed at first
                        // composition; later changes to replyPost reach it only through
                        // updateReplyHint in the effect below.
                        val placeholderText = remember {
                            mutableStateOf(
                                if (replyPost.value is ThreadsDetail.Posts.Data)
                                    "回复" + (replyPost.value as ThreadsDetail.Posts.Data).createName
                                else
                                    "请输入内容"
                            )
                        }
                        // Keyed on Unit, so this runs once when the bar enters composition, not
                        // again when replyPost changes.
                        LaunchedEffect(Unit) {
                            updateReplyHint(replyPost, placeholderText)
                        }
                        // This Text only displays the draft; tapping it asks for the input to be
                        // focused instead of editing it in place.
                        Text(
                            text = if(!isEmptyText) replyText.value.text else hintText(placeholderText),
                            maxLines = 1,
                            modifier = Modifier
                                .weight(1f)
                                .wrapContentHeight()
                                .rippleClickable { focusReplyInput(keyboardActive, keyboardController) }
                                .padding(horizontal = 15.dp, vertical = 6.dp),
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Start,
                            style = LocalTextStyle.current.copy(
                                color = if (isEmptyText) Color(0xFF91969F) else Color.Black,
                                fontSize = 14.sp
                            )
                        )

                        Box(
                            modifier = Modifier
                                .padding(4.dp)
                                .wrapContentSize()
                                .background(Color(0xFF006FFF), RoundedCornerShape(12.dp))
                                .rippleClickable {
                                    // The send button hands over the same draft state and loading
                                    // flag used by the animated reply input, so both views stay in
                                    // step.
                                    activateReplyBar(
                                        toast,
                                        threadsDetail,
                                        replyText,
                                        replyPost,
                                        viewModel,
                                        keyboardController,
                                        keyboardActive,
                                        isLoadingReplay
                                    )
                                }
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "发送",
                                color = androidx.compose.ui.graphics.Color.White,
                                fontSize = TextUnit(14f, TextUnitType.Sp)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(14.dp))
                    // The like button appears only after thread details are loaded; before that
                    // the input field stretches into its place.
                    if (state != null) {

                        // Seeded once from the loaded thread; a null threads or a non-true
                        // isLike() starts as not liked. Later refreshes of threadsDetail do not
                        // reset it because remember has no key.
                        val replyLike = remember { mutableStateOf(state.threads?.isLike() == true) }
                        Image(
                            painter = painterResource(if (isLiked(replyLike)) Res.drawable.ic_thread_like_active else Res.drawable.ic_thread_like),
                            contentDescription = "点赞",
                            modifier = Modifier
                                .size(26.dp)
                                .rippleClickable {
                                    // Passes the state captured at composition together with
                                    // replyLike, so the toggle acts on the thread shown when the
                                    // icon was composed.
                                    toggleThreadLike(viewModel,state,toast,replyLike)
                                }
                        )
                    }
                }

                if (state != null) {
                    // Keyed on Unit and inside the state != null branch, so it runs once when
                    // thread details first become non-null; if state goes back to null and
                    // returns, the effect restarts.
                    LaunchedEffect(Unit) {
                        updateReplyFocus(replyPost, keyboardActive)
                    }
                    with(screen) {
                        // Called inside with(screen) so animationReplay resolves as a member of
                        // the passed screen. The lambda gets its own toast argument, which shadows
                        // the outer one for sendReply.
                        animationReplay(
                            showBottomBar,
                            isLoadingReplay,
                            keyboardActive,
                            replyText,
                            keyboardHeightProvider,
                            replyPost,
                            topBarHeightDp,
                            modalState
                        ) { toast ->
                            sendReply(threadsDetail,replyText,replyPost,viewModel,keyboardController,keyboardActive,isLoadingReplay,toast)
                        }
                    }
                }
            }
        }
    }
}
