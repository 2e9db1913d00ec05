/*
 * Shows one course discussion thread: a header, the thread's asks drawn as chat bubbles, and its
 * posts with expandable floor replies, all inside a pull-to-refresh and load-more container, with
 * a reply bar pinned below. Tapping the reply bar opens a full-screen dialog whose input panel
 * sits above the keyboard, sized from heights reported by a PlatformKeyboardHeightObserver. A
 * modal bottom sheet, chosen by the view model's modalSheetType, shows either a feedback form
 * (type 1) or a teacher-answer form with image attachments (type 2). modelContent creates the
 * shared MutableState objects and passes them down to the page, the sheet and the dialog, while
 * the view model holds the lists, the attached images and the sheet's subject. Each panel calls
 * consume() on its keyboard height notification before an effect keyed on that notification syncs
 * its own height state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.dokar.sonner.Toaster
import com.dokar.sonner.rememberToasterState

import com.zennevex.annotation.Route
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import java.io.File
import androidx.compose.ui.focus.onFocusChanged
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_delete_pic
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.resources.ic_animation_collapse
import org.zennevex.compose.resources.ic_animation_scaling
import org.zennevex.compose.utils.EmojiUtils
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.platform.LocalDensity
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import org.zennevex.compose.resources.ic_thread_like
import org.zennevex.compose.resources.ic_thread_like_active
import android.content.Context
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.key
import androidx.compose.ui.platform.WindowInfo
import org.zennevex.compose.component.discuss.PostListItem
import org.zennevex.compose.component.discuss.ThreadDetailHeader
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.text.TextRange
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.PaddinglessDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import org.zennevex.compose.utils.LocalComposeUIViewControllerConfiguration
import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import org.zennevex.compose.resources.ic_image_trigger
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.withFrameNanos
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import org.zennevex.compose.models.ThreadAnswer
import kotlin.math.roundToInt
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.shape.CircleShape
import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.component.discuss.AIScoreCard
import org.zennevex.compose.component.discuss.ImageGrid
import org.zennevex.compose.resources.ic_ai_robot
import org.zennevex.compose.resources.ic_checked_discuss_avatar_mini
import org.zennevex.compose.resources.ic_checked_like_discuss
import org.zennevex.compose.resources.ic_checked_shutup
import org.zennevex.compose.resources.ic_discuss_avatar_mini
import org.zennevex.compose.resources.ic_like_discuss
import org.zennevex.compose.resources.ic_shutup
import org.zennevex.compose.resources.ic_trash_discuss

/**
 * 反对: the ask becomes the sheet's subject and the feedback sheet (type 1) opens; the feedback is
 * sent from there.
 */
private suspend fun MoocBridgeDiscussViewModel.submitObjectionAndHide(
    data: ThreadsDetail.Asks.AskData,
    state: ModalBottomSheetState,
) {
    // modalData is assigned before modalSheetType, so the ask is already in place when
    // modalSheetContent recomposes for type 1. The already-objected branch of 反对 in ChatBubbleItem
    // sets modalData the same way just before it calls submitFeedback, so the feedback call and
    // this field go together.
    modalData.value = data
    modalSheetType.value = 1
    // show() suspends until the sheet has animated to its shown state, which is why both helpers
    // are suspend extensions and ChatBubbleItem launches them in its remembered coroutine scope
    // rather than calling them from the click handler directly.
    state.show()
}

/** 请教师解答: the teacher-answer sheet (type 2) opens for the ask. */
private suspend fun MoocBridgeDiscussViewModel.handleExplainRequest(
    data: ThreadsDetail.Asks.AskData,
    state: ModalBottomSheetState,
) {
    // The view-model step runs before show(), so whatever it changes is already in state when the
    // sheet starts to animate in and modalSheetContent picks its content.
    showTeacherAnswer(data)
    state.show()
}

/**
 * Draws one ask as a chat bubble. An ask whose identity name is 老师, or that is an AI reply, goes
 * on the left after the avatar (the robot icon for AI); all other asks go on the right, with the
 * avatar after the bubble. Both sides draw rich text, an optional image grid that opens the shared
 * previewer at the tapped picture, an AI score card when AI correction is on, and a trash icon on
 * the user's own asks. Below an AI reply, the thread's author also gets 点赞, 反对 and 请教师解答. function
 * is the like action, and index is only passed on to deleteAsk.
 */
@Composable
fun ChatBubbleItem(
    model: MoocBridgeDiscussViewModel,
    data: ThreadsDetail.Asks.AskData,
    index: Int,
    state: ModalBottomSheetState,
    function: (() -> Unit),
) {
    // 老师或AI的回复显示在左侧
    val isLeft = data.createrIdentifyName == "老师" || data.isAiReply
    // isMine only decides whether the trash icon is shown. The side is decided by isLeft, so a
    // teacher's own message still sits on the left, with the trash icon after its bubble.
    val isMine = data.createUid == model.myUid
    val scope = rememberCoroutineScope()
    val toaster = LocalToaster.current
    // The screen width in pixels is turned into dp and 24dp is taken off. For example, 1080 px at
    // density 3 is 360dp, so each bubble column is capped at 336dp wide.
    val bubbleMaxWidth = with(LocalDensity.current) { getPlatform().screenSize().width.toDp() } - 24.dp

    if (isLeft) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(Color.White)
                .padding(vertical = 8.dp, horizontal = 16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment =
                    Alignment.Top
            ) {
                // 左侧头像
                Image(
                    painter = if (data.isAiReply) painterResource(Res.drawable.ic_ai_robot) else rememberAsyncImagePainter(model = data.avatar),
                    contentDescription = "头像",
                    modifier = Modifier.size(40.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(8.dp))
                // 气泡和内容区域
                Column(
                    modifier = Modifier.widthIn(max = bubbleMaxWidth)
                ) {
                    // Name row: a human reply shows the creator's name and then the identity name
                    // in a tinted badge. An AI reply shows only the fixed AI小助手 badge, with
                    // neither name nor identity.
                    Row(modifier = Modifier.padding(bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        if (!data.isAiReply) {
                            Text(
                                text = data.createName,
                                color = Color(0xFF999999),
                                fontSize = 12.sp,
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = data.createrIdentifyName,
                                color = Color(0xFF006FFF),
                                fontSize = 10.sp,
                                modifier = Modifier.then(
                                    Modifier.background(Color(0xFF006FFF).copy(alpha = 0.07f), shape = RoundedCornerShape(2.dp))
                                        .clip(shape = RoundedCornerShape(2.dp))
                                ).padding(horizontal = 5.dp, vertical = 1.dp)
                            )
                        }else {
                            Text(
                                text = "AI小助手",
                                color = Color(0xFF006FFF),
                                fontSize = 12.sp,
                                modifier = Modifier.then(
                                    Modifier.background(Color(0xFF006FFF).copy(alpha = 0.07f), shape = RoundedCornerShape(2.dp))
                                        .clip(shape = RoundedCornerShape(2.dp))
                                ).padding(horizontal = 5.dp, vertical = 1.dp)
                            )
                        }
                    }
                    Row(Modifier.fillMaxWidth().wrapContentHeight(), verticalAlignment = Alignment.CenterVertically) {
                        // The grey rounded background is applied only to human replies. AI text is
                        // drawn with no bubble behind it, which matches the transparent colour
                        // handed to RichTextPlatformView below for the same case.
                        val modifier = if (!data.isAiReply) Modifier.wrapContentSize().then(
                            Modifier
                                .background(color = Color(0xFFF3F3F3), shape = RoundedCornerShape(2.dp))
                                .clip(shape = RoundedCornerShape(2.dp))
                        ) else Modifier.wrapContentSize()

                        Box(
                            modifier = modifier
                                .padding(12.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            val previewState =
                                MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current
                            // The parsed rich text is remembered keyed on data.content. It is
                            // rebuilt only when the text itself changes, not when like or
                            // objection state recomposes the item.
                            val richTextState = remember(data.content) {
                                mutableStateOf(RichTextCompose(data.content))
                            }
                            Column{
                                // The last argument follows the bubble: transparent for an AI
                                // reply, the same light grey as the bubble background for a human
                                // reply. The minimum height of 10dp keeps an empty text from
                                // collapsing the bubble to nothing.
                                RichTextPlatformView(
                                    richTextState.value, LocalTextStyle.current.copy(
                                        color = Color(0xFF333333),
                                        fontSize = 14.sp,
                                        lineHeight = 20.sp,
                                    ), Modifier.wrapContentSize().requiredHeightIn(min = 10.dp),
                                    if (data.isAiReply) {
                                       Color.Transparent
                                    }else {
                                       Color(0xFFF3F3F3)
                                    }

                                )
                                if (data.images.isNotEmpty()) {
                                    Spacer(modifier = Modifier.height(8.dp))
                                    // The click lambda is remembered on the ask and the previewer.
                                    // It opens the previewer with the ask's whole image list and
                                    // the index ImageGrid reports for the tapped picture.
                                    ImageGrid(
                                        data.images,
                                        remember(data, previewState){
                                            {
                                                previewState.open(data.images, it)
                                            }
                                        }
                                    )
                                }

                                // AI评分卡片
                                if (model.isAiCorrection == true && data.aiScore != null) {
                                    Spacer(modifier = Modifier.height(8.dp))
                                    // The third argument compares two fields of the ask itself,
                                    // its myUid and its createUid. This is not the view model's
                                    // myUid that decides isMine above.
                                    AIScoreCard(
                                        data.aiScore,
                                        data.aiReview,
                                        data.myUid == data.createUid
                                    )
                                }
                            }
                        }
                        // Only the user's own asks get the trash icon. On this side it follows the
                        // bubble; on the right-hand side it comes before it.
                        if (isMine) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Image(
                                painter = painterResource(Res.drawable.ic_trash_discuss),
                                contentDescription = "删除评论",
                                modifier = Modifier.size(12.dp)
                                    .rippleClickable(){
                                        // The view model finds the row again by pid when the
                                        // delete returns; the trailing callback is
                                        // deliberately a no-op.
                                        model.deleteAsk(data, toaster, index) {}
                                    }
                            )
                        }
                        // The weighted spacer takes up the rest of the row, which keeps the bubble
                        // and the trash icon packed at the start.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // 点赞和反对行
                    if (data.isAiReply) {
                        // The action row appears only for an AI reply, and only when the signed-in
                        // user created the thread, found by comparing the thread's creator with
                        // myUid.
                        val isAuthor = model.threadDetails.value?.threads?.createUid == model.myUid
                        // Prints both ids to standard output each time an AI reply's item is
                        // composed.
                        println("createUid==>${model.threadDetails.value?.threads?.createUid}  model.myUid==>>${model.myUid}")
                        if (isAuthor){
                            // The row's state comes from the view model's askItemStates entry for
                            // this pid. When there is no entry, it is built from feedback_2. For
                            // example, isLike true, an empty objection and isExplain false give
                            // liked, not objected, not explained. derivedStateOf is evaluated
                            // again only when snapshot state read inside it changes. The fallback
                            // reads the data captured when this was first remembered for the pid.
                            val itemState = remember(data.pid) {
                                derivedStateOf {
                                    model.askItemStates[data.pid] ?: MoocBridgeDiscussViewModel.AskItemUIState(
                                        isLiked = data.feedback_2?.isLike == true,
                                        hasObjection = data.feedback_2?.objection?.isNotEmpty() == true,
                                        hasExplain = data.feedback_2?.isExplain == true
                                    )
                                }
                            }
                            Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                                Spacer(modifier = Modifier.weight(1f))
                                // The three actions shut each other out. Like is clickable only
                                // while there is neither an objection nor an explanation request.
                                // 反对 is clickable only while not liked. 请教师解答 is clickable only
                                // while neither explained nor liked. For example, after 请教师解答,
                                // like and explain are off and 反对 stays on if the reply was not
                                // liked.
                                val clickEnable = itemState.value.let { !it.hasObjection && !it.hasExplain }
                                Row(
                                    modifier = Modifier.rippleClickable(clickEnable) {
                                        // function is whatever the caller passes;
                                        // threadListContent passes the view model's toggleLike for
                                        // this ask with its toaster.
                                        function.invoke()
                                    },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(
                                            if (itemState.value.isLiked) Res.drawable.ic_checked_like_discuss else Res.drawable.ic_like_discuss
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier.size(14.dp)
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Text(
                                        text = "点赞",
                                        color = Color(if (itemState.value.isLiked) 0xFFF1C11B else 0xFF666666),
                                        fontSize = 12.sp
                                    )
                                }

                                Spacer(modifier = Modifier.width(20.dp))
                                // 反对 stays clickable while the reply is not liked. It covers both
                                // recording a first objection and the second path shown below.
                                Row(
                                    modifier = Modifier.wrapContentSize().rippleClickable(
                                        !itemState.value.isLiked
                                    ) {
                                        // With no objection yet, the ask is made the sheet's
                                        // subject and the feedback sheet opens. This runs in a
                                        // coroutine because show() suspends.
                                        if (!itemState.value.hasObjection) {
                                            scope.launch {
                                                model?.submitObjectionAndHide(data, state)
                                            }
                                        } else {
                                            // 已反对时：提交空反馈，完成后清除弹窗数据
                                            model.modalData.value = data
                                            // modalData is set just before this call and stays set
                                            // until the completion callback clears it.
                                            model.submitFeedback(listOf(),
                                                "", toaster){
                                                model.modalData.value = null
                                            }
                                        }

                                    }, verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(
                                            if (itemState.value.hasObjection) Res.drawable.ic_checked_shutup else Res.drawable.ic_shutup
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier.size(14.dp)
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Text(
                                        "反对",
                                        color = if (itemState.value.hasObjection) Color(0xFF999999) else Color(
                                            0xFF666666
                                        ),
                                        fontSize = 12.sp
                                    )
                                }

                                Spacer(modifier = Modifier.width(20.dp))
                                // 请教师解答 is clickable only while there is no explanation request
                                // and no like. It opens the teacher-answer sheet through
                                // handleExplainRequest in the item's coroutine scope.
                                Row(
                                    modifier =
                                        Modifier.wrapContentSize().rippleClickable(
                                            !itemState.value.hasExplain && !itemState.value.isLiked) {
                                            scope.launch {
                                                model?.handleExplainRequest(data, state)
                                            }
                                        }, verticalAlignment = Alignment.CenterVertically) {
                                    Image(
                                        painter = painterResource(
                                            if (itemState.value.hasExplain) Res.drawable.ic_checked_discuss_avatar_mini else Res.drawable.ic_discuss_avatar_mini
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier.size(14.dp)
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Text(
                                        "请教师解答",
                                        color = if (itemState.value.hasExplain) Color(0xFFF1C11B) else Color(
                                            0xFF666666
                                        ),
                                        fontSize = 12.sp
                                    )
                                }

                            }
                        }



                    }

                }


            }

            
        }
    } else {
        // 右侧消息
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(Color.White)
                .padding(vertical = 8.dp, horizontal = 16.dp)
        ) {
            // Arrangement.End pushes the bubble column and the avatar after it to the right edge
            // of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // 右侧内容
                Column(
                    modifier = Modifier
                        .widthIn(max = bubbleMaxWidth),
                    horizontalAlignment = Alignment.End
                ) {
                    Row(modifier = Modifier.padding(bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = data.createName,
                            color = Color(0xFF91969F),
                            fontSize = 12.sp
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = data.createrIdentifyName,
                            color = Color(0xFF006FFF),
                            fontSize = 10.sp,

                            modifier = Modifier.then(
                                Modifier.background(
                                    Color(
                                        0xFF006FFF
                                    ).copy(alpha = 0.07f), shape = RoundedCornerShape(2.dp)
                                )
                                    .clip(shape = RoundedCornerShape(2.dp))
                            ).padding(horizontal = 6.dp, vertical = 2.dp)
                        )
                    }
                    // On the right-hand side the trash icon comes first, then a 5dp gap, then the
                    // bubble, so the icon sits next to the bubble's inner edge.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (isMine) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Image(
                                painter = painterResource(Res.drawable.ic_trash_discuss),
                                contentDescription = "删除评论",
                                modifier = Modifier.size(12.dp)
                                    .rippleClickable{
                                        // Same delete call as on the left, with the same empty
                                        // trailing callback.
                                        model.deleteAsk(data, toaster, index) {}
                                    }
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                        }

                    // Right-hand bubbles always get the grey rounded background, whatever the
                    // ask's AI flag.
                    Box(
                        modifier = Modifier
                            .background(
                                color = Color(0xFFF3F3F3),
                                shape = RoundedCornerShape(2.dp)
                            )
                            .clip(shape = RoundedCornerShape(2.dp))
                            .padding(12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val previewState =
                            MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current

                        val richTextState = remember(data.content) {
                            mutableStateOf(RichTextCompose(data.content))
                        }
                        Column {
                            RichTextPlatformView(
                                richTextState.value, LocalTextStyle.current.copy(
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp,
                                    lineHeight = 20.sp,
                                ), Modifier.wrapContentWidth().wrapContentHeight().requiredHeightIn(min = 10.dp),
                                Color(0xFFF3F3F3),

                            )
                            if (data.images.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(8.dp))
                                // The lambda's own index parameter is the tapped image. It shadows
                                // the list index passed to ChatBubbleItem, which this lambda does
                                // not read.
                                ImageGrid(
                                    data.images,
                                    remember(data, previewState) {
                                        { index: Int ->
                                            previewState.open(data.images, index)
                                        }
                                    }
                                )
                            }

                            // AI评分卡片
                            if (model.isAiCorrection == true && data.aiScore != null) {
                                Spacer(modifier = Modifier.height(8.dp))
                                AIScoreCard(
                                    data.aiScore,
                                    data.aiReview,
                                    data.myUid == data.createUid
                                )
                            }
                        }
                    }

                   }
                }

                // The avatar comes after the bubble on this side and is loaded asynchronously from
                // data.avatar, cropped to a 40dp circle.
                Spacer(modifier = Modifier.width(8.dp))
                // 右侧头像
                AsyncImage(
                    model = data.avatar,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }


}

/**
 * 过渡作业讨论页
 */
@Suppress("DEPRECATION", "OPT_IN_USAGE")
@Route(path = "mooc_bridge_discuss")
class MoocBridgeDiscussScreen : BasicScreen<MoocBridgeDiscussViewModel>() {
    /**
     * Going back is handed to the view model unchanged.
     */
    override fun onReturnBack() {
        model.onReturnBack()
    }

    companion object {

        /**
         * Draws one attached image as a 52dp thumbnail, padded 3dp at top and end so the 15dp
         * delete badge anchored at the top-end corner overlaps its edge. Tapping the thumbnail
         * hides the keyboard and opens the previewer on the view model's image list at this index.
         * Tapping the badge removes that file from model.images.
         */
        @Composable
        fun buildImageItemWithDelete(
            model: MoocBridgeDiscussViewModel,
            controller: SoftwareKeyboardController?,
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            indices: LazyItemScope,
            index: Int,
        ) {
            // The file is read by index during composition. imageItems sizes the row from
            // model.images.size, so each index it hands in is inside the list as it was at that
            // composition.
            val image = model.images[index]
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                Coil(
                    modifier = Modifier
                        .padding(top = 3.dp, end = 3.dp)
                        .size(52.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .rippleClickable {
                            // The keyboard is hidden before the previewer opens, so the previewer
                            // is not shown under or beside the soft keyboard.
                            controller?.hide()
                            data.openFiles(model.images, index)
                        },
                    model = image
                )

                // 右上角的删除按钮
                Image(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(15.dp)
                        .rippleClickable {
                            // Removal is by value. If the same file was attached twice, the first
                            // equal entry is dropped, which may not be the tapped copy.
                            model.images.remove(image)
                        },
                    painter = painterResource(Res.drawable.ic_delete_pic),
                    contentDescription = "删除图片"
                )
            }
        }

        // Bottom input panel of the discussion screen: the reply field, a character
        // counter with the submit action, and a bar with the finish action.
        @JvmStatic
        @Composable
        fun BoxWithConstraintsScope.DiscussInputBar(
            scrollState: ScrollState,
            viewportHeight: Float,
            popupOpenedFromPadding: MutableState<Boolean>,
            density: Density,
            imeHeight: State<Dp>,
            coordinatesState: MutableState<LayoutCoordinates?>,
            inputValue: MutableState<TextFieldValue>,
            inputFocusRequester: FocusRequester,
            isInputFocused: MutableState<Boolean>,
            keyboardObserver: PlatformKeyboardHeightObserver,
            coroutineScope: CoroutineScope,
            keyboardController: SoftwareKeyboardController?,
            textInputService: TextInputService?,
            isLoading: MutableState<Boolean>,
            isDeferredFocusPending: MutableState<Boolean>,
            onSubmit: (ToasterState) -> Unit,
            toasterState: ToasterState,
            paddingReadyForPopup: MutableState<Boolean>,
            keyboardShown: MutableState<Boolean>,
            isEditing: MutableState<Boolean>,
        ) {
            // The column is aligned to the bottom of the dialog. From top to bottom it holds a
            // spacer of viewportHeight, the panel, and a spacer of the IME height, so the panel
            // rests on the keyboard. animateContentSize eases height changes over 300ms.
            // verticalScroll lets the stack scroll instead of being cut off when it is taller than
            // the dialog.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .animateContentSize(tween(300))
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // viewportHeight is a plain Float read as dp, and negative values are clamped to
                // zero. animationReplay passes topBarHeightDp.value, which modelContent sets to
                // 0dp, so this spacer has no height on that path.
                Spacer(Modifier.height(Dp(viewportHeight).coerceAtLeast(0.dp)))

                // Expanded: fill the screen height left above the viewport and the IME, at least 300dp.
                val inputAreaHeightModifier = if (popupOpenedFromPadding.value) {
                    // For example, on an 800dp screen with viewport 0 and a 300dp keyboard the
                    // panel is 500dp tall. With a 600dp keyboard the 200dp result is raised to the
                    // 300dp floor, and the outer scroll takes up the overflow.
                    val screenDp = with(density) {
                        getPlatform().screenSize().height.toDp()
                    }
                    Modifier.height(
                        (screenDp - Dp(viewportHeight) - readDpState(imeHeight))
                            .coerceAtLeast(300.dp)
                    )
                } else {
                    // The collapsed height adds up exactly: 97dp for the text area, 40dp for the
                    // counter row and 40dp for the control bar make 177dp.
                    Modifier.height(177.dp)
                }

                // onGloballyPositioned writes the panel's coordinates into coordinatesState after
                // every layout pass. The background and the clip use the same shape, rounded only
                // at the top corners, so the panel's corners are drawn and clipped alike.
                val panelModifier = inputAreaHeightModifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        saveLayoutCoordinates(coordinatesState, coordinates)
                    }
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .clip(
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )

                Column(
                    modifier = panelModifier,
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // When expanded, the text area takes all height left after the two fixed 40dp
                    // rows. When collapsed it is fixed at 97dp, the remainder of the 177dp panel.
                    val topSectionModifier =
                        (if (popupOpenedFromPadding.value) Modifier.weight(1f) else Modifier.height(97.dp))
                            .fillMaxWidth()

                    // BoxWithConstraints is here only to hand its maxHeight to ReplyInputField,
                    // which makes the text field exactly that tall.
                    BoxWithConstraints(modifier = topSectionModifier) {
                        ReplyInputField(
                            inputValue,
                            inputFocusRequester,
                            isInputFocused,
                            keyboardObserver,
                            coroutineScope,
                            keyboardController,
                            textInputService,
                            isLoading,
                            popupOpenedFromPadding,
                            isDeferredFocusPending,
                            this
                        )
                    }

                    val counterHeightModifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(Color(0xFFF8FAFB))
                        .padding(horizontal = 12.dp, vertical = 10.dp)

                    Row(
                        modifier = counterHeightModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The count is String.length of the current value, so it counts UTF-16
                            // units. An emoji made of a surrogate pair adds 2 toward the 5000
                            // limit that ReplyInputField enforces.
                            Text(
                                text = inputValue.value.text.length.toString(),
                                style = TextStyle(
                                    color = Color(0xFF333333),
                                    fontSize = 12.sp,
                                    fontFamily = LocalTextStyle.current.fontFamily
                                )
                            )
                            Text(
                                text = "/5000",
                                style = TextStyle(
                                    color = Color(0xFF91969F),
                                    fontSize = 12.sp,
                                    fontFamily = LocalTextStyle.current.fontFamily
                                )
                            )
                        }

                        val submitHeightModifier = Modifier.wrapContentSize()
                        // 提交 hands the toaster passed in to onSubmit. The caller's onSubmit checks
                        // its loading flag, so repeated taps while a send is running do nothing.
                        Text(
                            text = "提交",
                            modifier = submitHeightModifier.rippleClickable {
                                invokeWithToaster(onSubmit, toasterState)
                            },
                            style = TextStyle(
                                color = Color(0xFF006FFF),
                                fontSize = 14.sp,
                                fontFamily = LocalTextStyle.current.fontFamily
                            )
                        )
                    }

                    val controlBarHeightModifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(Color(0xFFF2F2F2))

                    Column(
                        modifier = controlBarHeightModifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 0.5.dp,
                            color = Color(0xFFE7E7E7)
                        )

                        Row(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .fillMaxSize(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.weight(1f))
                            Text(
                                text = "完成",
                                modifier = Modifier
                                    .rippleClickable {
                                        // 完成 resets the panel flags and hides the keyboard, but
                                        // leaves the dialog's open flag and the reply target
                                        // untouched. The dialog therefore stays; it is closed
                                        // through onInputDialogDismiss.
                                        onDoneClicked(
                                            isDeferredFocusPending,
                                            keyboardController,
                                            keyboardObserver,
                                            isEditing,
                                            paddingReadyForPopup,
                                            keyboardShown,
                                            isInputFocused,
                                            isLoading
                                        )
                                    }
                                    .padding(horizontal = 5.dp, vertical = 3.dp)
                                    .wrapContentSize(),
                                style = TextStyle(
                                    color = Color(0xFF006FFF),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = LocalTextStyle.current.fontFamily
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                // The trailing spacer follows the animated keyboard height and keeps the panel
                // just above the keyboard. A negative reading is clamped to zero.
                Spacer(Modifier.height(readDpState(imeHeight).coerceAtLeast(0.dp)))
            }
        }

        private fun loadMoreCourseFilterAction(
            model: MoocBridgeDiscussViewModel,
            toasterState: ToasterState,
            refreshState: UltraSwipeRefreshState,
        ) {
            model.loadMoreCourseFilter(toasterState, refreshState)
        }

        /**
         * Loads the thread, its asks and its posts. modelContent calls it once when the screen
         * opens, and the pull-to-refresh header calls it again; refreshState may be null here,
         * unlike for load-more.
         */
        fun refreshCourseFilterAction(
            model: MoocBridgeDiscussViewModel,
            toasterState: ToasterState,
            refreshState: UltraSwipeRefreshState?,
        ) {
            model.refreshCourseFilter(toasterState, refreshState)
        }

        private fun getFilterText(state: MutableState<String>): String {
            return state.value
        }

        private fun setFilterText(state: MutableState<String>, value: String) {
            state.value = value
        }

        private fun setFilterSet(state: MutableState<Set<String>>, value: Set<String>) {
            state.value = value
        }

        /**
         * Fills the refresh container. Nothing is shown until detailState holds a detail; then
         * come the thread header with a divider, every ask as a ChatBubbleItem, and every post
         * with its floor replies and expand button. Items are plain children of one scrolling
         * Column under key(), not lazy items, so all asks and posts are composed at once. Each key
         * joins pid and createTime, so remembered state such as parsed rich text moves with its
         * item when the lists change. compensationTextFieldValue is replyPost from
         * threadDetailContent and goes to each PostListItem.
         */
        @Composable
        private fun threadListContent(
            detailState: MutableState<ThreadsDetail?>,
            navigator: Navigator,
            model: MoocBridgeDiscussViewModel,
            sheetState: ModalBottomSheetState,
            toasterState: ToasterState,
            compensationTextFieldValue: MutableState<Any>,
        ) {
            // Remembered on the detail object itself. A refresh that assigns a new ThreadsDetail
            // picks up its threads, while changes to fields of the same object are not seen here.
            val threads = remember(detailState.value) { detailState.value?.threads }

            Column(
                modifier = Modifier.fillMaxSize().background(Color.White)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (detailState.value != null) {
                    if (threads != null) {
                        ThreadDetailHeader(
                            threads = threads, navigator = navigator,
                            showAiCorrection = model.isAiCorrection,
                        )
                        HorizontalDivider(
                            modifier = Modifier.background(Color.White).padding(horizontal = 12.dp)
                                .fillMaxWidth(),
                            thickness = 1.dp, color = Color(0xFFE0E0E0)
                        )
                    }
                    // The 10dp white gap before the asks appears only when there is at least one
                    // ask; the grey gap before the posts follows the same rule.
                    if (model.askLists.isNotEmpty()) {
                        Spacer(Modifier.height(10.dp).fillMaxWidth().background(Color.White))
                    }
                    // Keys look like ask_12_ followed by the createTime of the ask with pid 12.
                    // Asks and posts use different prefixes, so an ask and a post with the same
                    // pid and time still get different keys.
                    model.askLists.forEachIndexed { index, askItem ->
                        key("ask_${askItem.pid}_${askItem.createTime}") {
                            ChatBubbleItem(
                                model, askItem, index, sheetState,
                                { model.toggleLike(askItem, toasterState) },
                            )
                        }
                    }
                    if (model.postLists.isNotEmpty()) {
                        Spacer(Modifier.height(10.dp).fillMaxWidth().background(Color(0xFFF7F7F7)))
                    }
                    model.postLists.forEachIndexed { index, postItem ->
                        key("post_${postItem.pid}_${postItem.createTime}") {
                            // A top-level post is indented 12dp and its floor replies 50dp. The
                            // expand button's start padding of 50dp plus 38dp lines it up past a
                            // reply's avatar column.
                            PostListItem(
                                model, postItem, navigator, 12.dp,
                                compensationTextFieldValue,
                            )
                            // Floor replies shown are the first expandedCount entries. If
                            // expandedCount exceeds the list size, all of them are shown, and the
                            // expand button is skipped.
                            val itemList =
                                if (postItem.floorData.size >= postItem.expandedCount.value) {
                                    // For example, 10 floor replies with expandedCount 2 give
                                    // subList(0, 2), so two replies show and the button below
                                    // offers more.
                                    postItem.floorData.subList(0, postItem.expandedCount.value)
                                } else {
                                    postItem.floorData
                                }
                            if (itemList.isNotEmpty()) {
                                itemList.forEachIndexed { _, data ->
                                    key("subpost_${data.pid}_${data.createTime}") {
                                        PostListItem(
                                            model, data, navigator, 50.dp,
                                            compensationTextFieldValue,
                                        )
                                    }
                                }

                                // count is how many replies are still hidden, and the button
                                // offers at most 4 of them. With 10 replies: 2 shown leaves 8,
                                // labelled 展开4条回复; after one tap 6 are shown and 4 remain,
                                // labelled the same; after another tap none remain and the button
                                // disappears. With 3 left the label reads 展开3条回复.
                                val count = postItem.floorData.size - postItem.expandedCount.value
                                if (count > 0) {
                                    val buttonText =
                                        "展开${if (count >= 4) 4 else count}条回复"
                                    Box(
                                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                        contentAlignment = Alignment.CenterStart
                                    ) {
                                        Text(
                                            text = buttonText, color = Color(0xFF006FFF),
                                            fontSize = 12.sp, textAlign = TextAlign.Start,
                                            modifier = Modifier.align(Alignment.CenterStart)
                                                .padding(start = 50.dp + 38.dp).fillMaxWidth()
                                                .rippleClickable {
                                                    // expandedCount is a MutableState on the post, so
                                                    // changing it recomposes this block and shows more
                                                    // replies.
                                                    expandFloorReplies(postItem)
                                                },
                                        )
                                    }
                                }
                            }
                            // The last post's divider starts at the left edge. The others start
                            // 50dp in, in line with the floor replies.
                            val isLastItem = index == model.postLists.size - 1
                            val startPadding = if (isLastItem) 0.dp else 50.dp
                            HorizontalDivider(
                                modifier = Modifier.padding(
                                    start = startPadding,
                                    top = 20.dp,
                                    end = 12.dp,
                                ).fillMaxWidth().wrapContentHeight(),
                                thickness = 1.dp,
                                color = Color(0xFFF7F7F7)
                            )
                        }
                    }
                    Spacer(Modifier.height(20.dp))
                }
            }
        }


        private fun onToggleLike(
            model: MoocBridgeDiscussViewModel,
            data: ThreadsDetail.Asks.AskData,
            toasterState: ToasterState,
        ) {
            model.toggleLike(data, toasterState)
        }

        /**
         * Shows up to 4 more replies at a time. For example, 7 replies with 2 shown leaves 5, so 4
         * are added and 6 are shown; next time 1 is left and it is added, giving 7. If
         * expandedCount is already above the size, the else branch adds a negative amount and
         * brings it back down to the size.
         */
        private fun expandFloorReplies(data: ThreadsDetail.Posts.Data) {
            if ((data.floorData.size - data.expandedCount.value) >= 4) {
                data.expandedCount.value += 4
            } else {
                data.expandedCount.value += (data.floorData.size - data.expandedCount.value)
            }
        }

        private fun getInputText(state: MutableState<String>): String {
            return state.value
        }

        private fun setInputText(state: MutableState<String>, value: String) {
            state.value = value
        }

        private fun getInputField(state: MutableState<TextFieldValue>): TextFieldValue {
            return state.value
        }

        private fun setInputField(state: MutableState<TextFieldValue>, value: TextFieldValue) {
            state.value = value
        }

        private fun showAnswerKeyboard(
            isKeyboardVisible: MutableState<Boolean>,
            controller: SoftwareKeyboardController?,
        ) {
            isKeyboardVisible.value = true
            controller?.show()
        }

        /**
         * Body for a DisposableEffect around the teacher-answer input. When the answer sheet is
         * visible and the keyboard is not yet marked visible, it starts the keyboard observer and
         * then requests focus and the keyboard. On Android it first waits for the window to report
         * focus; on other platforms it asks at once. The returned disposer clears the visible
         * flag, stops observing and puts 0.dp into compensationTextFieldValue.
         */
        private fun teacherAnswerEffect(
            model: MoocBridgeDiscussViewModel,
            isKeyboardVisible: MutableState<Boolean>,
            keyboardObserver: PlatformKeyboardHeightObserver,
            windowScope: CoroutineScope,
            focusRequester: FocusRequester,
            controller: SoftwareKeyboardController?,
            windowInfo: WindowInfo,
            platformContext: Context,
            textInputService: TextInputService,
            compensationTextFieldValue: MutableState<Any?>,
            scope: DisposableEffectScope,
        ): DisposableEffectResult {
            val needFocus = model.isTeacherAnswerVisible.value && !isKeyboardVisible.value
            if (needFocus) {
                keyboardObserver.startObserving()

                if (isAndroid()) {
                    windowScope.launch {
                        // Wait for the window to gain focus before showing the keyboard
                        snapshotFlow { windowInfo.isWindowFocused }.first { it }
                        focusRequester.requestFocus()
                        controller?.show()
                    }
                } else if (needFocus) {
                    focusRequester.requestFocus()
                    controller?.show()
                }
            }
            return scope.onDispose {
                isKeyboardVisible.value = false
                keyboardObserver.stopObserving()
                // compensationTextFieldValue is typed MutableState<Any?>, so the Dp is stored as a
                // plain value and readers must cast it back.
                compensationTextFieldValue.value = 0.dp
            }
        }

        private fun teacherAnswerDisposeEmpty(
            scope: DisposableEffectScope,
        ): DisposableEffectResult {
            return scope.onDispose { }
        }

        /**
         * Dismiss path for the teacher-answer form. It hides the keyboard, stops observing, zeroes
         * the compensation and the keyboard height notification, clears the view model's answer
         * input, and calls onDismissed last so the caller sees the reset state. isKeyboardVisible
         * is set to true here, which keeps the needFocus check in teacherAnswerEffect false for as
         * long as that flag stays set.
         */
        private fun onTeacherAnswerDismiss(
            isKeyboardVisible: MutableState<Boolean>,
            controller: SoftwareKeyboardController?,
            keyboardObserver: PlatformKeyboardHeightObserver,
            compensationTextFieldValue: MutableState<Dp>,
            keyboardHeight: MutableState<KeyboardHeightNotification>,
            model: MoocBridgeDiscussViewModel,
            onDismissed: () -> Unit,
        ) {
            isKeyboardVisible.value = true
            controller?.hide()
            keyboardObserver.stopObserving()
            compensationTextFieldValue.value = 0.dp
            keyboardHeight.value = KeyboardHeightNotification(0.dp)
            model.clearTeacherAnswerInput()
            onDismissed()
        }

        /**
         * The parameters are passed on by position, so their names do not match submitReply's.
         * contentInput is the detail, rating the input text, errorMessage the reply target,
         * isLoading goes in as showInput and placeholder as isSending.
         */
        private fun onSubmitReply(
            toasterState: ToasterState,
            contentInput: MutableState<ThreadsDetail?>,
            rating: MutableState<TextFieldValue>,
            errorMessage: MutableState<Any>,
            model: MoocBridgeDiscussViewModel,
            controller: SoftwareKeyboardController?,
            isLoading: MutableState<Boolean>,
            placeholder: MutableState<Boolean>,
        ) {
            submitReply(
                contentInput,
                rating,
                errorMessage,
                model,
                controller,
                isLoading,
                placeholder,
                toasterState,
            )
        }

        fun invokeAction(ptr: () -> Unit) {
            ptr()
        }

        @Composable
        private fun optionTagContent(
            screen: MoocBridgeDiscussScreen,
            title: String,
            selected: Boolean,
            onClick: () -> Unit,
        ) {
            screen.OptionTag(title, selected, onClick)
        }

        fun identityInt(value: Int): Int = value

        fun setLikeState(liked: MutableState<Boolean>, value: Boolean) {
            liked.value = value
        }

        fun isLiked(state: MutableState<Boolean>): Boolean = state.value

        fun passThroughInt(value: Int): Int = value

        /**
         * Input longer than 5000 UTF-16 units is cut to the first 5000, and the caret is moved to
         * the end, even when the paste happened in the middle. For example, 5003 characters become
         * 5000 with the selection at 5000.
         */
        fun limitAndSetText(inputState: MutableState<TextFieldValue>, text: String) {
            val safeText = if (text.length <= 5000) text else text.substring(0, 5000)
            setInputField(inputState, getInputField(inputState).copy(text = safeText, selection = TextRange(safeText.length)))
        }

        /**
         * The coroutine only defers the call. teacherAnswerContinuation is plain resign, which
         * opens the gallery and returns before the picker reports back.
         */
        fun launchTeacherAnswer(
            scope: CoroutineScope,
            state: MutableState<Boolean>,
            navigator: Navigator,
            model: MoocBridgeDiscussViewModel,
        ) {
            scope.launch {
                teacherAnswerContinuation(state, navigator, model)
            }
        }

        /**
         * The row is 65dp tall with 5dp of vertical content padding, which leaves exactly 55dp:
         * the 52dp thumbnail plus its 3dp top padding. Thumbnails are 3dp apart.
         */
        @Composable
        fun imageRow(
            model: MoocBridgeDiscussViewModel,
            controller: SoftwareKeyboardController?,
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            scope: AnimatedVisibilityScope,
        ) {
            LazyRow(
                modifier = Modifier.padding(top = 10.dp).fillMaxWidth().height(65.dp),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                imageItems(model, controller, data, this)
            }
        }

        fun imageItems(
            model: MoocBridgeDiscussViewModel,
            controller: SoftwareKeyboardController?,
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            scope: LazyListScope,
        ) {
            // The item count is taken from model.images.size when the lazy row is built. Each item
            // then reads its file by index in buildImageItemWithDelete.
            scope.items(model.images.size) { index ->
                buildImageItemWithDelete(model, controller, data, this, index)
            }
        }

        /**
         * Both writes read the local state before it is flipped, so the thread and the local state
         * get the same new value. For example, liked false sets threads.isLike to true and then
         * liked to true. If the two steps were swapped, the thread would get the old value back.
         */
        fun toggleLike(detail: ThreadsDetail, liked: MutableState<Boolean>) {
            detail.threads?.let { it.isLike = !isLiked(liked) }
            setLikeState(liked, !isLiked(liked))
        }

        /**
         * The request asks for the opposite of the current local state, with pid 0 standing for
         * the thread itself. A missing courseId or tid goes out as 0. The local flip happens only
         * inside the callback handed to likeThreads.
         */
        fun toggleThreadLike(
            model: MoocBridgeDiscussViewModel,
            detail: ThreadsDetail,
            toaster: ToasterState,
            liked: MutableState<Boolean>,
        ) {
            model.likeThreads(
                cid = detail.threads?.courseId ?: 0,
                tid = detail.threads?.tid ?: 0,
                pid = 0,
                like = !isLiked(liked),
                toaster = toaster,
            ) {
                toggleLike(detail, liked)
            }
        }

        /**
         * Goes ahead when the text has any non-whitespace character or at least one image is
         * attached. For example, text of two spaces with one image is sent with those spaces.
         * Before handing over the raw text, it sets the submitting flag, hides the keyboard, stops
         * observing and zeroes both height states.
         */
        fun submitIfNotBlank(
            model: MoocBridgeDiscussViewModel,
            isSubmitting: MutableState<Boolean>,
            controller: SoftwareKeyboardController?,
            observer: PlatformKeyboardHeightObserver,
            keyboardHeight: MutableState<Dp>,
            keyboardNotification: MutableState<KeyboardHeightNotification>,
            onSubmit: (String) -> Unit,
            inputState: MutableState<TextFieldValue>,
        ) {
            if (!getInputField(inputState).text.isBlank() || !model.images.isEmpty()) {
                isSubmitting.value = true
                controller?.hide()
                observer.stopObserving()
                val zeroHeight = 0.dp
                keyboardHeight.value = zeroHeight
                keyboardNotification.value = KeyboardHeightNotification(zeroHeight)
                onSubmit(getInputField(inputState).text)
            }
        }

        fun sendReply(
            detailState: MutableState<ThreadsDetail?>,
            inputState: MutableState<TextFieldValue>,
            replyTarget: MutableState<Any>,
            model: MoocBridgeDiscussViewModel,
            controller: SoftwareKeyboardController?,
            showInput: MutableState<Boolean>,
            isSending: MutableState<Boolean>,
            toaster: ToasterState,
        ) {
            submitReply(detailState, inputState, replyTarget, model, controller, showInput, isSending, toaster)
        }

        fun invokeCallback(callback: () -> Unit) {
            callback()
        }

        /**
         * Runs as the completion of a reply call. The target goes back to Unit (the thread
         * itself), both flags are cleared and the draft is emptied. From threadDetailContent,
         * inputState is the draft stored for the target that was just replied to, so other
         * targets' drafts are kept.
         */
        fun resetReplyState(
            controller: SoftwareKeyboardController?,
            replyTarget: MutableState<Any>,
            showInput: MutableState<Boolean>,
            isSending: MutableState<Boolean>,
            inputState: MutableState<TextFieldValue>,
        ) {
            controller?.hide()
            replyTarget.value = Unit
            showInput.value = false
            isSending.value = false
            inputState.value = TextFieldValue("")
        }

        /**
         * Sends the current draft as-is, without trimming. When the target is a post, it goes
         * through replyThreads with that post's pid. Otherwise it goes through replyMainThreads,
         * where the failed cast gives pid 0. A missing courseId or tid becomes 0. Both calls get
         * the same completion, which runs resetReplyState.
         */
        fun submitReply(
            detailState: MutableState<ThreadsDetail?>,
            inputState: MutableState<TextFieldValue>,
            replyTarget: MutableState<Any>,
            model: MoocBridgeDiscussViewModel,
            controller: SoftwareKeyboardController?,
            showInput: MutableState<Boolean>,
            isSending: MutableState<Boolean>,
            toaster: ToasterState,
        ) {
            // With no detail loaded, nothing is sent and no state is reset.
            val detail = detailState.value ?: return
            val content = inputState.value.text
            val onFinish = {
                resetReplyState(controller, replyTarget, showInput, isSending, inputState)
            }
            when {
                replyTarget.value is ThreadsDetail.Posts.Data ->
                    model.replyThreads(
                        cid = detail.threads?.courseId ?: 0,
                        tid = detail.threads?.tid ?: 0,
                        pid = (replyTarget.value as? ThreadsDetail.Posts.Data)?.pid ?: 0,
                        text = content,
                        toaster = toaster
                    ) { invokeCallback(onFinish) }

                else ->
                    model.replyMainThreads(
                        cid = detail.threads?.courseId ?: 0,
                        tid = detail.threads?.tid ?: 0,
                        pid = (replyTarget.value as? ThreadsDetail.Posts.Data)?.pid ?: 0,
                        text = content,
                        toaster = toaster
                    ) { invokeCallback(onFinish) }
            }
        }

        fun readDpState(state: State<Dp>): Dp = state.value

        fun saveLayoutCoordinates(state: MutableState<LayoutCoordinates?>, coordinates: LayoutCoordinates) {
            state.value = coordinates
        }

        fun invokeWithToaster(onSubmit: (ToasterState) -> Unit, toasterState: ToasterState) {
            onSubmit(toasterState)
        }

        /**
         * 完成: the deferred focus, editing, padding, keyboard, focus and loading flags are reset
         * together, the keyboard is hidden and its height no longer observed.
         */
        fun onDoneClicked(
            isDeferredFocusPending: MutableState<Boolean>,
            keyboardController: SoftwareKeyboardController?,
            keyboardObserver: PlatformKeyboardHeightObserver,
            isEditing: MutableState<Boolean>,
            paddingReadyForPopup: MutableState<Boolean>,
            keyboardShown: MutableState<Boolean>,
            isInputFocused: MutableState<Boolean>,
            isLoading: MutableState<Boolean>,
        ) {
            // Clearing the pending-focus flag first stops ReplyInputField's effect from asking for
            // focus, and with it the keyboard, again after the keyboard has been hidden.
            isDeferredFocusPending.value = false
            keyboardController?.hide()
            keyboardObserver.stopObserving()
            isEditing.value = false
            paddingReadyForPopup.value = false
            keyboardShown.value = false
            isInputFocused.value = false
            isLoading.value = false
        }

        /**
         * The reply text field of the input panel. Focus starts the keyboard observer; the text is
         * capped like limitAndSetText. A pending deferred focus is served once the field is laid out.
         */
        @Composable
        fun ReplyInputField(
            inputValue: MutableState<TextFieldValue>,
            inputFocusRequester: FocusRequester,
            isInputFocused: MutableState<Boolean>,
            keyboardObserver: PlatformKeyboardHeightObserver,
            coroutineScope: CoroutineScope,
            keyboardController: SoftwareKeyboardController?,
            textInputService: TextInputService?,
            isLoading: MutableState<Boolean>,
            popupOpenedFromPadding: MutableState<Boolean>,
            isDeferredFocusPending: MutableState<Boolean>,
            scope: BoxWithConstraintsScope,
        ) {
            // The effect is keyed on the flag and clears it before asking for focus. When it
            // restarts because the key changed from true to false, it finds the flag false and
            // does nothing, so focus is requested once for each time the flag is set. It runs
            // after composition, so the focus requester is already attached to the field.
            LaunchedEffect(isDeferredFocusPending.value) {
                if (isDeferredFocusPending.value) {
                    isDeferredFocusPending.value = false
                    inputFocusRequester.requestFocus()
                    keyboardController?.show()
                }
            }
            // Values of up to 5000 units are stored as they are, keeping their selection. A longer
            // value goes through limitAndSetText, which cuts it and moves the caret to the end.
            // For example, typing into a full 5000-character field yields 5001, which is cut back
            // to the first 5000.
            BasicTextField(
                value = inputValue.value,
                onValueChange = {
                    if (it.text.length <= 5000) setInputField(inputValue, it) else limitAndSetText(inputValue, it.text)
                },
                enabled = !isLoading.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scope.maxHeight)
                    .padding(horizontal = 15.dp, vertical = 10.dp)
                    .focusRequester(inputFocusRequester)
                    .onFocusChanged { state ->
                        isInputFocused.value = state.isFocused
                        // Gaining focus starts the keyboard observer; losing focus does not stop
                        // it. Stopping happens in onDoneClicked and onInputDialogDismiss.
                        if (state.isFocused) {
                            keyboardObserver.startObserving()
                        }
                    },
                textStyle = TextStyle(color = Color(0xFF333333), fontSize = 14.sp, lineHeight = 20.sp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Default),
                decorationBox = { inner ->
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        // The placeholder is drawn in the same Box under the inner field, and only
                        // while the text is empty. It disappears with the first character typed.
                        if (inputValue.value.text.isEmpty()) {
                            Text(text = "请输入内容", color = Color(0xFF91969F), fontSize = 14.sp)
                        }
                        inner()
                    }
                },
            )
        }

        /** The text shown by the reply bar when no draft is typed. */
        fun hintText(state: MutableState<String>): String = state.value

        /** Keeps the hint in line with the reply target, from now on until cancelled. */
        suspend fun updateReplyHint(replyPost: MutableState<Any>, hint: MutableState<String>) {
            // snapshotFlow first emits the current target, so the hint is set as soon as
            // collection starts, and again on each change after that. distinctUntilChanged
            // compares with equals, so putting Unit back when it is already Unit emits nothing.
            snapshotFlow { replyPost.value }
                .distinctUntilChanged()
                .collect(ReplyTextCollector(replyPost, hint))
        }

        fun writeText(state: MutableState<String>, value: String) {
            state.value = value
        }

        fun readFloat(state: MutableState<Float>): Float = state.value

        fun writeFloat(state: MutableState<Float>, value: Float) {
            state.value = value
        }

        /** Tapping the reply bar opens the input dialog, which then asks for the keyboard. */
        fun focusReplyInput(keyboardActive: MutableState<Boolean>, keyboardController: SoftwareKeyboardController?) {
            // In threadDetailContent, keyboardActive is animationReplay's open flag, so setting it
            // composes the dialog. show() here runs before the dialog's field exists;
            // ReplyInputField asks for focus and the keyboard again through its pending-focus
            // flag.
            keyboardActive.value = true
            keyboardController?.show()
        }

        /** A reply target set before the thread loaded (a tap on 回复 of a post) opens the input. */
        fun updateReplyFocus(replyPost: MutableState<Any>, keyboardActive: MutableState<Boolean>) {
            // Called from an effect that starts when the detail first becomes non-null. A target
            // that is not a post leaves the flag as it is.
            if (replyPost.value is ThreadsDetail.Posts.Data) keyboardActive.value = true
        }

        /**
         * 发送 on the reply bar: with a draft typed it is sent at once; with none the input dialog
         * is opened to write one.
         */
        fun activateReplyBar(
            toast: ToasterState,
            threadsDetail: MutableState<ThreadsDetail?>,
            replyText: MutableState<TextFieldValue>,
            replyPost: MutableState<Any>,
            viewModel: MoocBridgeDiscussViewModel,
            keyboardController: SoftwareKeyboardController?,
            keyboardActive: MutableState<Boolean>,
            isLoadingReplay: MutableState<Boolean>,
        ) {
            // isBlank also covers a draft of only whitespace, which opens the dialog instead of
            // being sent. isLoadingReplay blocks a second send while one is running; it is set
            // here and cleared by resetReplyState when the reply call completes.
            if (replyText.value.text.isBlank()) {
                focusReplyInput(keyboardActive, keyboardController)
            } else if (!isLoadingReplay.value) {
                isLoadingReplay.value = true
                sendReply(threadsDetail, replyText, replyPost, viewModel, keyboardController, keyboardActive, isLoadingReplay, toast)
            }
        }

        /** Closing the input dialog: the keyboard is hidden, its height reset, the target cleared. */
        fun onInputDialogDismiss(
            showInput: MutableState<Boolean>,
            keyboardController: SoftwareKeyboardController?,
            keyboardObserver: PlatformKeyboardHeightObserver,
            imeHeight: MutableState<Dp>,
            keyboardNotification: MutableState<KeyboardHeightNotification>,
            replyTarget: MutableState<Any>,
            isDialogOpen: MutableState<Boolean>,
            isVisible: MutableState<Boolean>,
        ) {
            // The draft text is left in place. Because the target goes back to Unit, the next
            // opening shows the thread's own draft, and the draft for the post is kept in
            // threadDetailContent's map.
            showInput.value = false
            keyboardController?.hide()
            keyboardObserver.stopObserving()
            imeHeight.value = 0.dp
            keyboardNotification.value = KeyboardHeightNotification(0.dp)
            replyTarget.value = Unit
            isDialogOpen.value = false
            isVisible.value = false
        }

        /**
         * Opens the gallery for up to 9 images in all; the picked files join the view model's
         * images. isMediaUploading stays set while the gallery is open.
         */
        fun resign(
            isMediaUploading: MutableState<Boolean>,
            navigator: Navigator,
            viewModel: MoocBridgeDiscussViewModel,
        ) {
            // maxSelect is whatever is left of 9. For example, 4 attached images allow 5 more. The
            // callback trims again with take() against the current count, so if the picker returns
            // 7 files with 4 attached, only 5 are added. A result of another type adds nothing,
            // but the uploading flag is still cleared, which turns the sheet's back handler on
            // again.
            isMediaUploading.value = true
            navigator.pushForResult(
                "gallery", BasicParams.of(
                    "maxSelect" to (9 - viewModel.images.size),
                    "galleryType" to "IMAGE"
                )
            ) { result ->
                isMediaUploading.value = false
                if (result is ScreenResult.GalleryResult) {
                    viewModel.images.addAll(result.files.map { File(it) }.take(9 - viewModel.images.size))
                }
            }
        }

        fun teacherAnswerContinuation(
            state: MutableState<Boolean>,
            navigator: Navigator,
            model: MoocBridgeDiscussViewModel,
        ) = resign(state, navigator, model)

        /** Placeholder of the teacher-answer question field. */
        fun classicRefreshHeader(): @Composable () -> Unit = {
            Text(text = "请输入您的问题", color = Color(0xFF999999), fontSize = 14.sp)
        }
    }

    /**
     * Entry composable of the screen. It sets up a coroutine scope, the toaster, a bottom sheet
     * that starts hidden and has no half-expanded state, and the refresh state, then starts the
     * first load. It creates three keyboard observers, one each for the feedback form, the
     * teacher-answer form and the reply dialog, and each writes to its own height state.
     * ModalBottomSheetLayout hosts modalSheetContent as the sheet and threadDetailContent as the
     * page. replyPost and keyboardActive are created here so the list, the reply bar and the
     * dialog share them.
     */
    @Composable
    override fun modelContent(
        model: MoocBridgeDiscussViewModel,
        navigator: Navigator,
        topPadding: Dp,
    ) {
        val scope = rememberCoroutineScope()
        val toaster = LocalToaster.current
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        val refreshState = rememberUltraSwipeRefreshState()
        // The thread, its asks and its posts are loaded when the screen opens.
        LaunchedEffect(Unit) {
            // Keyed on Unit, this load does not run again on recomposition, only when modelContent
            // leaves the composition and comes back.
            refreshCourseFilterAction(model, toaster, refreshState)
        }
        // Zero is used in three places: as the page's top padding, through topBarHeightDp.value as
        // the dialog's viewport height, and as the top-bar term subtracted in modalSheetContent's
        // height sums.
        val topBarHeight = 0.dp

        val feedbackKeyboardHeight = remember { mutableStateOf(KeyboardHeightNotification(0.dp)) }
        val answerKeyboardHeight = remember { mutableStateOf(KeyboardHeightNotification(0.dp)) }
        val replyKeyboardHeight = remember { mutableStateOf(KeyboardHeightNotification(0.dp)) }

        val context = LocalContext.current
        val density = LocalDensity.current
        // The navigation bar height in whole pixels is given to each observer. The observers are
        // remembered without keys, so they keep the context, density and height from the first
        // composition.
        val navigationBarHeight = with(density) { getPlatform().navigationBarHeight.roundToPx() }
        val feedbackKeyboardObserver = remember {
            PlatformKeyboardHeightObserver(context, density, navigationBarHeight) { feedbackKeyboardHeight.value = it }
        }
        val answerKeyboardObserver = remember {
            PlatformKeyboardHeightObserver(context, density, navigationBarHeight) { answerKeyboardHeight.value = it }
        }
        val replyKeyboardObserver = remember {
            PlatformKeyboardHeightObserver(context, density, navigationBarHeight) { replyKeyboardHeight.value = it }
        }
        // The post a reply goes to; Unit sends it to the thread itself.
        val replyPost = remember { mutableStateOf<Any>(Unit) }
        val keyboardActive = remember { mutableStateOf(false) }

        val keyboardController = LocalSoftwareKeyboardController.current

        // The transparent scrim leaves the page undimmed while a sheet is open.
        ModalBottomSheetLayout(
            sheetState = sheetState,
            scrimColor = Color.Transparent,
            sheetElevation = 8.dp,
            sheetContent = {
                modalSheetContent(
                    sheetState = sheetState,
                    model = model,
                    scope = scope,
                    feedbackKeyboardHeight = feedbackKeyboardHeight,
                    answerKeyboardHeight = answerKeyboardHeight,
                    topBarHeight = topBarHeight,
                    screen = this@MoocBridgeDiscussScreen,
                    toaster = toaster,
                    keyboardController = keyboardController,
                    keyboardObserver = feedbackKeyboardObserver,
                    answerKeyboardObserver = answerKeyboardObserver,
                    navigator = navigator,
                    columnScope = this
                )
            },
        ) {
            threadDetailContent(
                topPadding, refreshState, model, toaster, replyPost, model.threadDetails, navigator,
                sheetState, this@MoocBridgeDiscussScreen, replyKeyboardHeight, keyboardActive,
                replyKeyboardObserver, keyboardController
            )
        }
    }

    /**
     * Sheet body, chosen by model.modalSheetType: 1 shows the feedback form, 2 the teacher-answer
     * form, any other value nothing. It works out how tall the form may be from the screen height,
     * the top bar and the keyboard height of the active form. It installs a back handler that
     * hides the sheet while it is visible, except while the gallery opened from the teacher-answer
     * form is in front. The submit callbacks hide the sheet from the view model's completion
     * callback; the close actions hide it at once.
     */
    @Composable
    fun modalSheetContent(
        sheetState: ModalBottomSheetState,
        model: MoocBridgeDiscussViewModel,
        scope: CoroutineScope,
        feedbackKeyboardHeight: androidx.compose.runtime.MutableState<KeyboardHeightNotification>,
        answerKeyboardHeight: androidx.compose.runtime.MutableState<KeyboardHeightNotification>,
        topBarHeight: Dp,
        screen: MoocBridgeDiscussScreen,
        toaster: ToasterState,
        keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
        keyboardObserver: PlatformKeyboardHeightObserver,
        answerKeyboardObserver: PlatformKeyboardHeightObserver,
        navigator: Navigator,
        columnScope: ColumnScope
    ) {
        // Shared with TeacherAnswerModalContent as isMediaUploading. resign sets it while the
        // picker is open, so back presses in the picker do not reach this handler.
        val isNavigatingToGallery = remember { mutableStateOf(false) }
        BackHandler(
            enabled = sheetState.isVisible && !isNavigatingToGallery.value,
            onBack = {
                println(" MoocBridgeDiscussScreen BackHandler 被调用:")
                println("   - sheetState.isVisible = ${sheetState.isVisible}")
                println("   - isNavigatingToGallery = ${isNavigatingToGallery.value}")
                println("   - modalSheetType = ${model.modalSheetType.value}")
                println("   - 准备隐藏弹窗")
                scope.launch {
                    // A failure of hide() is printed and otherwise ignored, so a back press never
                    // propagates an exception from the sheet animation.
                    try {
                        sheetState.hide()
                    } catch (e: Exception) {
                        println("隐藏弹窗失败: ${e.message}")
                    }
                }
            }
        )
        val density = LocalDensity.current
        // 获取屏幕高度（px）
        val screenHeightPx =
            getPlatform().screenSize().height
        // 转换为dp
        val screenHeightDp = with(density) {
            screenHeightPx.toDp()
        }

        // 获取当前键盘高度
        val currentKeyboardHeight = when (model.modalSheetType.value) {
            1 -> feedbackKeyboardHeight.value.dpValue.value
            2 -> answerKeyboardHeight.value.dpValue.value
            else -> 0.dp
        }
        val minRemainingHeight = 300.dp
        val collapsedHeight = 73.dp
        // The strip left above the sheet is 73dp unless the keyboard leaves less than 73dp plus
        // 300dp. On an 800dp screen with no top bar: a 300dp keyboard leaves 500, so the strip is
        // 73dp and the content 727dp. A 450dp keyboard leaves 350, so the strip is 50dp and the
        // content 750dp. A 550dp keyboard gives a negative value, clamped to 0, and a content
        // height of 800dp.
        val touchAreaHeight =
            if (screenHeightDp - topBarHeight - currentKeyboardHeight < collapsedHeight + minRemainingHeight) {
                maxOf(
                    (screenHeightDp - topBarHeight - currentKeyboardHeight - minRemainingHeight),
                    0.dp
                )
            } else {
                73.dp
            }
        // contentHeight becomes the form's maximum height, and each form also applies a 300dp
        // minimum of its own.
        val contentHeight = screenHeightDp - topBarHeight - touchAreaHeight
        // The view model's state object is remembered once. Reading .value below subscribes to it,
        // so changes of type recompose this content.
        val modalType = remember { model.modalSheetType }
        println("modalType++++>> ${modalType.value}")
        when (modalType.value) {
            1 -> {
                screen.FeedbackModalContent(
                    onClose = {
                        scope.launch {
                            sheetState.hide()
                        }
                    },
                    onSubmit = { selectedTags, inputText ->
                        model.submitFeedback(selectedTags, inputText, toaster) {
                            // 成功回调：关闭弹窗
                            scope.launch {
                                sheetState.hide()
                            }
                        }
                    },
                    panelHeight = contentHeight,
                    keyboardController = keyboardController,
                    keyboardHeightState = feedbackKeyboardHeight,
                    keyboardObserver = keyboardObserver
                )
            }
            2 -> {
                // The progressive loading dialog from the composition local is handed to
                // requestTeacherAnswer together with the answer text and the toaster.
                val progress = LocalProgressiveLoadingDialog.current
                screen.TeacherAnswerModalContent(
                    onDismiss = {
                        scope.launch {
                            sheetState.hide()
                        }
                    },
                    onSubmit = { answerText ->
                        model.requestTeacherAnswer(answerText, progress, toaster) {
                            scope.launch {
                                sheetState.hide()
                            }
                        }
                    },
                    sheetHeight = contentHeight,
                    keyboardHeight = answerKeyboardHeight,
                    keyboardHeightObserver = answerKeyboardObserver,
                    keyboardController = keyboardController,
                    viewModel = model,
                    navigator = navigator,
                    isMediaUploading = isNavigatingToGallery
                )
            }
            else -> {
            }
        }
    }

    /**
     * Page body. A column holds the refresh container, which takes all height above the reply bar,
     * and then the reply bar: a one-line draft preview or hint that opens the dialog, the 发送
     * button, and, once the detail is loaded, the thread like icon. Once loaded, the reply dialog
     * from animationReplay is attached too. Drafts are kept per reply target. showBottomBar is the
     * reply observer's height state and goes on to animationReplay as its keyboard notification.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun threadDetailContent(
        topBarHeightDp: Dp,
        isRefreshing: UltraSwipeRefreshState,
        viewModel: MoocBridgeDiscussViewModel,
        toast: ToasterState,
        replyPost: MutableState<Any>,
        threadsDetail: MutableState<ThreadsDetail?>,
        navigator: Navigator,
        modalState: ModalBottomSheetState,
        screen: MoocBridgeDiscussScreen,
        showBottomBar: MutableState<KeyboardHeightNotification>,
        keyboardActive: MutableState<Boolean>,
        keyboardHeightProvider: PlatformKeyboardHeightObserver,
        keyboardController: SoftwareKeyboardController?
    ) {
        Column(
            Modifier
                .padding(top = topBarHeightDp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val onRefresh: () -> Unit = {
                refreshCourseFilterAction(viewModel, toast, isRefreshing)
            }
            val onLoadMore: () -> Unit = {
                loadMoreCourseFilterAction(viewModel, toast, isRefreshing)
            }
            // weight(1f) lets the list fill whatever the reply bar leaves. Both the header and the
            // footer move the content while dragging, and load-more is always on.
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
                    threadListContent(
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
            // The map key is derived from the target. A post with pid 42 gives reply_42; Unit, or
            // anything else that is not a post, gives main_thread.
            val findResult =
                when (replyPost.value) {
                    is ThreadsDetail.Posts.Data -> {
                        val data =
                            replyPost.value as ThreadsDetail.Posts.Data
                        "reply_${data.pid}"
                    }
                    else -> "main_thread"
                }
            // The map is a plain remembered LinkedHashMap, read during composition. A new draft
            // state is made the first time a target is seen and reused afterwards. Entries are
            // never removed while the page stays composed.
            val replyText = key.getOrPut(findResult) {
                mutableStateOf(TextFieldValue(""))
            }
            // The same flag is handed to animationReplay as its isVisible and to sendReply as
            // isSending. It drives the dialog's 300ms scale and marks a send in progress at the
            // same time. resetReplyState clears it, together with keyboardActive, when a reply
            // call completes.
            val isLoadingReplay = remember { mutableStateOf(false) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false
            ) {
                val state = threadsDetail.value;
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
                        // The preview colour uses isEmpty, while activateReplyBar tests isBlank. A
                        // whitespace-only draft is therefore shown in black, yet 发送 opens the
                        // dialog rather than sending it.
                        val isEmptyText = replyText.value.text.isEmpty()
                        // The hint is remembered once, from the target at first composition.
                        // updateReplyHint, started just below, keeps it in line with later
                        // targets.
                        val placeholderText = remember {
                            mutableStateOf(
                                if (replyPost.value is ThreadsDetail.Posts.Data)
                                    "回复" + (replyPost.value as ThreadsDetail.Posts.Data).createName
                                else
                                    "请输入内容"
                            )
                        }
                        LaunchedEffect(Unit) {
                            updateReplyHint(replyPost, placeholderText)
                        }
                        // The draft or the hint is shown on one line and cut with an ellipsis.
                        // Tapping it opens the dialog instead of editing in place.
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
                    if (state != null) {

                        // Starts from the thread's isLike the first time a detail is present.
                        // Later flips go through toggleThreadLike, which updates this state and
                        // threads.isLike together.
                        val replyLike = remember { mutableStateOf(state.threads?.isLike == true) }
                        Image(
                            painter = painterResource(if (isLiked(replyLike)) Res.drawable.ic_thread_like_active else Res.drawable.ic_thread_like),
                            contentDescription = "点赞",
                            modifier = Modifier
                                .size(26.dp)
                                .rippleClickable {
                                    toggleThreadLike(viewModel,state,toast,replyLike)
                                }
                        )
                    }
                }

                if (state != null) {
                    // Inside the non-null branch, this effect starts when a detail first appears.
                    // It opens the dialog if a post was already chosen as the target before the
                    // thread loaded.
                    LaunchedEffect(Unit) {
                        updateReplyFocus(replyPost, keyboardActive)
                    }
                    with(screen) {
                        // The dialog is attached to this Box. Its viewport height is the top bar's
                        // dp value, zero from modelContent. onShow sends the current draft with
                        // the dialog's own toaster, so messages about the send appear inside the
                        // dialog.
                        animationReplay(
                            this@Box,
                            showBottomBar,
                            isLoadingReplay,
                            keyboardActive,
                            replyText,
                            keyboardHeightProvider,
                            replyPost,
                            topBarHeightDp.value,
                            modalState
                        ) { toast ->
                            sendReply(threadsDetail,replyText,replyPost,viewModel,keyboardController,keyboardActive,isLoadingReplay,toast)
                        }
                    }
                }
            }
        }
    }

    /**
     * Hosts the reply dialog and its show and hide animations. isDialogOpen, the page's
     * keyboardActive, decides whether the dialog exists: inputScale moves toward 1 or 0 over
     * 150ms, and the dialog stays composed while it is above 0. isVisible drives a separate 300ms
     * scale, and the end of that scale closes the open flag and clears the target. Keyboard
     * notifications set imeHeight, which animates over 150ms while open and 10ms while closing and
     * feeds the panel's bottom spacer. The dialog has its own toaster state.
     */
    @Composable
    fun animationReplay(
        scope: BoxScope,
        keyboardNotification: MutableState<KeyboardHeightNotification>,
        isVisible: MutableState<Boolean>,
        isDialogOpen: MutableState<Boolean>,
        inputState: MutableState<TextFieldValue>,
        keyboardObserver: PlatformKeyboardHeightObserver,
        replyTarget: MutableState<Any>,
        sheetHeight: Float,
        sheetState: ModalBottomSheetState,
        onShow: (ToasterState) -> Unit,
    ) {
        val toasterState = rememberToasterState()
        val density = LocalDensity.current
        val screenSize = getPlatform().screenSize()
        val screenHeight = remember {
            with(density) { screenSize.height.toDp() }
        }
        val target = if (isVisible.value) 1f else 0f
        val scaleAnim = animateFloatAsState(
            targetValue = target,
            animationSpec = tween(300, easing = EaseInOutCubic)
        )
        // The animated value is capped at 1, so the effect below always sees a value in the 0 to 1
        // range.
        val scale = if (scaleAnim.value > 1f) 1f else scaleAnim.value
        val scaleState = remember { mutableStateOf(scale) }
        val sendSuccess = remember { mutableStateOf(false) }
        // Runs once. If the dialog is already asked to open but not yet marked visible, for
        // example through updateReplyFocus, it is marked visible so the scale animates toward 1.
        LaunchedEffect(Unit) {
            if (isDialogOpen.value && !isVisible.value) isVisible.value = true
        }
        // Runs again whenever the clamped scale changes. At the end of the close animation (scale
        // 0 with the visible flag cleared) it clears the open flag and the reply target too, so
        // the dialog is only removed once it has fully animated out; the initial scale 0 of a
        // dialog the effect above has just made visible leaves it open.
        LaunchedEffect(scale) {
            if (scale >= 1f && isVisible.value && isDialogOpen.value) {
                scaleState.value = 1f
            }
            if (scale <= 0f && !isVisible.value) {
                isVisible.value = false
                isDialogOpen.value = false
                replyTarget.value = Unit
            }
        }
        val imeHeight = remember { mutableStateOf(0.dp) }
        val showInput = remember { mutableStateOf(false) }
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // consume() is called on the current notification at every composition, before the effect
        // below, keyed on the same notification, reads it. Both sheet forms follow the same order.
        keyboardNotification.value.consume()
        LaunchedEffect(keyboardNotification.value) {
            val keyboardNote = keyboardNotification.value
            // Only positive heights are applied, and they also set showInput. A zero notification
            // leaves imeHeight alone here; it is reset by the open-flag effect and by the dismiss
            // path.
            if (keyboardNote.dp > 0.dp) {
                showInput.value = true
                imeHeight.value = keyboardNote.dpValue.value
            }
        }
        LaunchedEffect(isDialogOpen.value) {
            // When the open flag turns false, any height of -0.1dp or more is reset to 0 and
            // showInput is cleared. The sendSuccess branch is reached only while the flag is true,
            // for example when the dialog opens again after a send, and it clears that marker.
            if (imeHeight.value.value >= -0.1f && !isDialogOpen.value) {
                imeHeight.value = 0.dp
                showInput.value = false
            } else if (sendSuccess.value) {
                imeHeight.value = 0.dp
                showInput.value = false
                sendSuccess.value = false
            }
        }
        val inputScale = animateFloatAsState(
            targetValue = if (isDialogOpen.value) 1f else 0f,
            animationSpec = tween(150, easing = FastOutSlowInEasing)
        )
        // The short 10dp-per-step closing time makes the panel drop almost at once when the dialog
        // closes. Opening follows the keyboard over 150ms.
        val animatedImeHeight = animateDpAsState(
            imeHeight.value,
            tween(if (isDialogOpen.value) 150 else 10, easing = FastOutSlowInEasing)
        )
        // The dialog is kept while inputScale is above 0, so it stays composed through the 150ms
        // closing animation after the open flag turns false.
        if (inputScale.value > 0f) {
            PaddinglessDialog(
                onDismissRequest = {
                    onInputDialogDismiss(
                        showInput, keyboardController, keyboardObserver,
                        imeHeight, keyboardNotification, replyTarget,
                        isDialogOpen, isVisible
                    )
                },
                properties = DialogPropertiesImpl(false, false, false)
            ) {
                animationReplayScreen(
                    isDialogOpen, keyboardController, keyboardObserver,
                    keyboardNotification, isVisible, replyTarget,
                    showInput, imeHeight, toasterState, sheetHeight,
                    sendSuccess, density, animatedImeHeight,
                    inputState, focusRequester, onShow
                )
            }
        }
    }

    /**
     * Content of the reply dialog: tapping the free area above closes it; the input panel sits at
     * the bottom and follows the keyboard. 提交 hands the dialog's toaster to onShow, which sends.
     */
    @Composable
    fun animationReplayScreen(
        isDialogOpen: MutableState<Boolean>,
        keyboardController: SoftwareKeyboardController?,
        keyboardObserver: PlatformKeyboardHeightObserver,
        keyboardNotification: MutableState<KeyboardHeightNotification>,
        isVisible: MutableState<Boolean>,
        replyTarget: MutableState<Any>,
        showInput: MutableState<Boolean>,
        imeHeight: MutableState<Dp>,
        toasterState: ToasterState,
        sheetHeight: Float,
        sendSuccess: MutableState<Boolean>,
        density: Density,
        animatedImeHeight: State<Dp>,
        inputState: MutableState<TextFieldValue>,
        focusRequester: FocusRequester,
        onShow: (ToasterState) -> Unit,
    ) {
        val scrollState = rememberScrollState()
        val coordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
        val expanded = remember { mutableStateOf(false) }
        val isInputFocused = remember { mutableStateOf(false) }
        val isLoading = remember { mutableStateOf(false) }
        // The field asks for focus (and the keyboard) once, when the dialog first shows.
        val isDeferredFocusPending = remember { mutableStateOf(true) }
        val paddingReadyForPopup = remember { mutableStateOf(false) }
        val isEditing = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        val textInputService = LocalTextInputService.current
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures {
                        onInputDialogDismiss(
                            showInput, keyboardController, keyboardObserver, imeHeight,
                            keyboardNotification, replyTarget, isDialogOpen, isVisible
                        )
                    }
                }
        ) {
            // expanded starts false, so the panel starts at its collapsed 177dp. showInput is
            // passed in as keyboardShown, which lets 完成 clear it.
            DiscussInputBar(
                scrollState,
                sheetHeight,
                expanded,
                density,
                animatedImeHeight,
                coordinates,
                inputState,
                focusRequester,
                isInputFocused,
                keyboardObserver,
                coroutineScope,
                keyboardController,
                textInputService,
                isLoading,
                isDeferredFocusPending,
                { toaster ->
                    if (!isLoading.value) {
                        // An empty reply is refused with a toast and sends nothing, so the field
                        // stays enabled for it.
                        isLoading.value = inputState.value.text.isNotEmpty()
                        // sendSuccess is set whether or not there is text. The open-flag effect in
                        // animationReplay reads it and clears it.
                        sendSuccess.value = true
                        onShow(toaster)
                    }
                },
                toasterState,
                paddingReadyForPopup,
                showInput,
                isEditing,
            )
            // The dialog draws its own Toaster, so toasts sent to toasterState appear above the
            // dialog's content and not behind it.
            Toaster(toasterState)
        }
    }

    /**
     * Feedback form for an AI reply. It shows grouped preset reasons as toggle chips in wrapping
     * rows, a free-text field, and a 提交 button that is enabled when at least one chip is chosen or
     * the text has non-blank content. Selected tags are sent in the order they were picked,
     * because Set.plus returns an insertion-ordered set. Closing and submitting both hide the
     * keyboard and stop the observer first. The panel is capped at panelHeight with a 300dp
     * minimum and padded by the IME inset.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FeedbackModalContent(
        onClose: () -> Unit,
        onSubmit: (selectedTags: List<String>, otherText: String) -> Unit,
        panelHeight: Dp,
        keyboardController: SoftwareKeyboardController?,
        keyboardHeightState: MutableState<KeyboardHeightNotification>,
        keyboardObserver: PlatformKeyboardHeightObserver
    ) {
        val selectedTags = remember { mutableStateOf(setOf<String>()) }
        val otherText = remember { mutableStateOf("") }
        val keyboardHeight = remember { mutableStateOf(0.dp) }
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        val keyboardVisible = remember { mutableStateOf(false) }

        // Keyed on the onClose instance, this clears keyboardVisible on first composition and
        // again whenever the caller passes a different lambda.
        LaunchedEffect(onClose) {
            keyboardVisible.value = false
        }
        // 先消费键盘高度通知，再按其高度同步面板状态
        keyboardHeightState.value.consume()
        // For example, a 280dp notification marks the keyboard visible at 280dp, a following 0
        // hides it and sets 0dp, and a 0 while it is already hidden changes nothing.
        LaunchedEffect(keyboardHeightState.value) {
            val newHeight = keyboardHeightState.value.dp
            if (newHeight > 0.dp) {
                keyboardVisible.value = true
                keyboardHeight.value = newHeight
            } else if (keyboardVisible.value) {
                // 键盘高度归零 → 系统已收起键盘，同步收起面板
                keyboardVisible.value = false
                keyboardHeight.value = 0.dp
            }
        }

        val activity = LocalComposeUIViewControllerConfiguration.current
        DisposableEffect(Unit) {
            onDispose { }
        }
        val textInputService = LocalTextInputService.current
        val scope = rememberCoroutineScope()
        val windowInfo = LocalWindowInfo.current
        val context = LocalContext.current
        // The disposer runs when the form leaves composition, for example when modalSheetType
        // changes, or when windowInfo changes. It stops the observer and resets the local keyboard
        // state.
        DisposableEffect(windowInfo) {
            onDispose {
                keyboardObserver.stopObserving()
                keyboardVisible.value = false
                keyboardHeight.value = 0.dp
            }
        }
        // 分组配置数据
        val options = linkedMapOf(
            "理解问题有误" to listOf("答非所问或文不对题", "无法理解上下文", "未完全理解问题"),
            "回答不佳" to listOf("有事实性错误", "回答逻辑混乱", "答案有误", "回答对我没有帮助"),
            "有害信息" to listOf("敏感/有害回复", "其他信息观测问题")
        )

        // 弹窗内容
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 300.dp, max = panelHeight)
                .background(Color.White, RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .windowInsetsPadding(WindowInsets.ime)
                .pointerInput(Unit) {
                    // A tap on the panel clears focus and hides the keyboard. Chips and the field
                    // handle their own taps.
                    detectTapGestures(
                        onTap = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(Modifier.width(10.dp))
                Text(
                    text = "反馈",
                    modifier = Modifier.padding(top = 12.dp),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium

                )
                // The keyboard state is reset and the observer stopped before onClose, so the
                // sheet starts hiding with no keyboard height left in effect.
                IconButton(
                    onClick = {
                        keyboardVisible.value = false
                        keyboardHeight.value = 0.dp
                        keyboardController?.hide()
                        keyboardObserver.stopObserving()
                        onClose()
                    },
                    modifier = Modifier.size(18.dp)
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
            // weight(1f, fill = false) lets this scrolling area shrink inside the height-capped
            // panel without stretching it when the content is short.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp)
            ) {
                Spacer(Modifier.height(16.dp))

                // 按组件配置项目渲染
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // linkedMapOf keeps the groups in the order they are declared, so they are
                    // drawn in that order.
                    options.forEach { (groupTitle, groupOptions) ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = groupTitle,
                                modifier = Modifier.padding(bottom = 12.dp),
                                color = Color(0xFF999999),
                                fontSize = 16.sp,
                            )
                            FlowRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                groupOptions.forEach { text ->
                                    val selected = text in selectedTags.value
                                    Text(
                                        text = text,
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(if (selected) Color(0x1A006FFF) else Color(0xFFF7F7F7))
                                            .clickable {
                                                // Tapping a chip adds or removes its text. selected
                                                // is the value read when the chip was composed, and
                                                // the set is replaced rather than changed in place,
                                                // so the state change recomposes the chips.
                                                selectedTags.value =
                                                    if (selected) selectedTags.value - text else selectedTags.value + text
                                            }
                                            .padding(horizontal = 12.dp, vertical = 6.dp),
                                        color = if (selected) Color(0xFF006FFF) else Color(0xFF333333),
                                        fontSize = 14.sp
                                    )
                                }
                            }
                        }
                    }
                }

                Spacer(Modifier.height(30.dp))
                Text(
                    text = "其他",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = Color(0xFF999999),
                    fontSize = 16.sp,
                )

                // 其他文本输入框
                OutlinedTextField(
                    value = otherText.value,
                    onValueChange = { newText ->
                        otherText.value = newText
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .focusRequester(focusRequester),
                    enabled = true,
                    readOnly = false,
                    textStyle = TextStyle(color = Color(0xFF333333), fontSize = 14.sp),
                    placeholder = {
                        Text(text = "请输入其他反馈", color = Color(0xFF999999), fontSize = 14.sp)
                    },
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color(0xFFF7F7F7),
                        unfocusedContainerColor = Color(0xFFF7F7F7),
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent
                    )
                )

                // 提交 below follows the same order as closing: keyboard state reset, keyboard
                // hidden, observer stopped, then onSubmit with the chosen tags as a list and the
                // raw text. Hiding the sheet is left to the caller's callback.
                Spacer(Modifier.height(20.dp))

                // 确认按钮
                Button(
                    onClick = {
                        keyboardVisible.value = false
                        keyboardHeight.value = 0.dp
                        keyboardController?.hide()
                        keyboardObserver.stopObserving()
                        onSubmit(selectedTags.value.toList(), otherText.value)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    enabled = selectedTags.value.isNotEmpty() || otherText.value.isNotBlank(),
                    shape = RoundedCornerShape(21.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF006FFF),
                        disabledContainerColor = Color(0xFFCCCCCC)
                    )
                ) {
                    Text(text = "提交", color = Color.White, fontSize = 16.sp)
                }
                // The bottom spacer keeps the last control clear of the navigation bar.
                Spacer(Modifier.height(getPlatform().navigationBarHeight))
            }
        }
    }

    /**
     * A pill-shaped chip. clickable comes before border and background, so the click area and its
     * indication cover the whole chip, border included. The colours of the border, fill and text
     * all switch together with selected.
     */
    @Composable
    fun OptionTag(
        text: String,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        Box(
            modifier = Modifier
                .clickable { onClick() }
                .border(
                    width = 1.dp,
                    color = if (selected) Color(0xFF006FFF) else Color(0xFFF7F8FA),
                    shape = RoundedCornerShape(15.dp)
                )
                .background(
                    color = if (selected) Color(0xFF006FFF).copy(alpha = 0.1f) else Color(0xFFF7F8FA),
                    shape = RoundedCornerShape(15.dp)
                )
                .padding(horizontal = 15.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                fontSize = 14.sp,
                color = if (selected) Color(0xFF006FFF) else Color(0xFF666666)
            )
        }
    }

    /**
     * Teacher-answer form. The question text lives in the view model's teacherAnswerQuestionText,
     * so the draft survives the sheet closing until 发送 clears it. Up to 9 images can be attached
     * through resign and are shown in a row that slides in. 发送 is enabled with either text or
     * images. Focus and the keyboard are requested each time isTeacherAnswerVisible becomes true.
     * The field shrinks when images are attached and room is short.
     */
    @Composable
    fun TeacherAnswerModalContent(
        onDismiss: () -> Unit,
        onSubmit: (String) -> Unit,
        sheetHeight: Dp,
        keyboardHeight: MutableState<KeyboardHeightNotification>,
        keyboardHeightObserver: PlatformKeyboardHeightObserver,
        keyboardController: SoftwareKeyboardController?,
        viewModel: MoocBridgeDiscussViewModel,
        navigator: Navigator,
        isMediaUploading: MutableState<Boolean>
    ) {
        val questionContent = viewModel.teacherAnswerQuestionText

        val focusRequester = remember { FocusRequester() }

        val keyboardHeightData = remember { mutableStateOf(0.dp) }
        val shouldShowImageContainer = remember { mutableStateOf(false) }

        val previewerState = MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current

        keyboardHeight.value.consume()

        // keyboardHeightData follows each notification: positive heights are copied, and zero or
        // negative heights become 0dp.
        LaunchedEffect(keyboardHeight.value) {
            val data = keyboardHeight.value
            if (data.dp.value > 0) {
                keyboardHeightData.value = data.dp
            } else {
                keyboardHeightData.value = 0.dp
            }
        }

        val activity: Activity = LocalComposeUIViewControllerConfiguration.current

        DisposableEffect(Unit) {
            onDispose { }
        }

        val textInputService = LocalTextInputService.current
        val coroutineScope = rememberCoroutineScope()
        val windowInfo = LocalWindowInfo.current
        val context = LocalContext.current
        val isVisible by viewModel.isTeacherAnswerVisible

        // Keyed on windowInfo and the visibility flag. Each time the sheet becomes visible, focus
        // and the keyboard are requested in a coroutine. The disposer runs on every key change and
        // when the form leaves composition; it stops the observer and resets the height and the
        // image-container flag.
        DisposableEffect(windowInfo, isVisible) {
            if (viewModel.isTeacherAnswerVisible.value) {
                coroutineScope.launch {
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
            }

            onDispose {
                keyboardHeightObserver.stopObserving()
                keyboardHeightData.value = 0.dp
                shouldShowImageContainer.value = false
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 300.dp, max = sheetHeight)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = 6.dp,
                        topEnd = 6.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    )
                )
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 6.dp,
                        topEnd = 6.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    )
                )
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .animateContentSize(animationSpec = tween(300))
                .windowInsetsPadding(WindowInsets.ime),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Spacer(modifier = Modifier.width(10.dp))

                Text(
                    text = "教师解答",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF333333),
                    modifier = Modifier.padding(top = 12.dp),
                )

                // The view model's visibility flag is cleared before onDismiss, so the focus
                // effect above is disposed and does not ask for the keyboard again while the sheet
                // hides.
                IconButton(
                    onClick = {
                        shouldShowImageContainer.value = false
                        keyboardController?.hide()
                        keyboardHeightObserver.stopObserving()
                        keyboardHeightData.value = 0.dp

                        viewModel.isTeacherAnswerVisible.value = false

                        onDismiss()
                    },
                    modifier = Modifier.size(18.dp),
                ) {
                    Image(
                        imageVector = Icons.Default.Close,
                        contentDescription = "关闭评论",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The field shrinks when images are attached and there is little room left above the keyboard.
            val hasImages = viewModel.images.isNotEmpty()
            // The field is 133dp unless images are attached and room is short. Room means a sheet
            // of at least 600dp and either no keyboard or at least 400dp left above it. With a
            // 727dp sheet, a 300dp keyboard leaves 427dp, so the field keeps 133dp; a 350dp
            // keyboard leaves 377dp, so with images it becomes 80dp. A 550dp sheet always counts
            // as short of room.
            val textFieldHeight = remember(hasImages, sheetHeight, keyboardHeightData.value) {
                val hasRoom = sheetHeight >= 600.dp &&
                    (keyboardHeightData.value <= 0.dp || sheetHeight - keyboardHeightData.value >= 400.dp)
                if (!hasRoom && viewModel.images.isNotEmpty()) 80.dp else 133.dp
            }

            // Only the text is shown and edited. Each edit copies the new text into the stored
            // TextFieldValue and keeps its old selection, so the stored selection does not follow
            // the caret.
            OutlinedTextField(
                value = questionContent.value.text,
                onValueChange = { newValue -> questionContent.run { value = value.copy(text = newValue) } },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(textFieldHeight)
                    .focusRequester(focusRequester = focusRequester),
                textStyle = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                ),
                placeholder = classicRefreshHeader(),
                maxLines = 10,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Color(0xFFF7F7F7),
                    unfocusedContainerColor = Color(0xFFF7F7F7),
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                ),
            )

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The picker can be opened only while fewer than 9 images are attached. It opens
                // through resign, which sets isMediaUploading while the gallery is in front.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .rippleClickable(
                            enabled = viewModel.images.size < 9,
                            onClick = {
                                coroutineScope.launch {
                                    resign(isMediaUploading, navigator, viewModel)
                                }
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_image_trigger),
                        contentDescription = "图片触发",
                        modifier = Modifier.size(14.dp),
                    )

                    Text(
                        text = "（最多允许上传9张）",
                        fontSize = 14.sp,
                        color = Color(0xFF666666),
                    )
                }

                Spacer(modifier = Modifier.weight(1f))

                // The button turns grey and stops responding when there is neither text nor an
                // image. onSubmit gets the text before the field is cleared. The attached images
                // stay in viewModel.images here.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(
                            color =
                                if (questionContent.value.text.isBlank() && viewModel.images.isEmpty()) Color(0xFFCCCCCC)
                                else Color(0xFF006FFF),
                            shape = RoundedCornerShape(11.dp)
                        )
                        .clip(shape = RoundedCornerShape(11.dp))
                        .rippleClickable(
                            enabled = questionContent.value.text.isNotBlank() || viewModel.images.isNotEmpty(),
                            onClick = {
                                onSubmit(questionContent.value.text)

                                questionContent.value = TextFieldValue(text = "")

                                shouldShowImageContainer.value = false

                                keyboardController?.hide()

                                keyboardHeightObserver.stopObserving()

                                keyboardHeightData.value = 0.dp
                            }
                        )
                        .padding(horizontal = 11.dp, vertical = 3.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "发送",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            // The image row slides in from its own height below and slides back out the same way,
            // following whether any image is attached.
            AnimatedVisibility(
                visible = viewModel.images.isNotEmpty(),
                enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight }),
                exit = slideOutVertically(targetOffsetY = { fullHeight -> fullHeight })
            ) {
                imageRow(viewModel, keyboardController, previewerState, this)
            }

            // The bottom spacer uses the platform's navigation bar height to keep the last row
            // clear of it.
            Spacer(modifier = Modifier.height(getPlatform().getNavigationBarHeight()))
        }
    }
}
