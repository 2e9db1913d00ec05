package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape
import org.jetbrains.compose.resources.painterResource
import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter
import kotlinx.coroutines.launch
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.component.discuss.AIScoreCard
import org.zennevex.compose.component.discuss.ImageGrid
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_ai_robot
import org.zennevex.compose.resources.ic_checked_discuss_avatar_mini
import org.zennevex.compose.resources.ic_checked_like_discuss
import org.zennevex.compose.resources.ic_checked_shutup
import org.zennevex.compose.resources.ic_discuss_avatar_mini
import org.zennevex.compose.resources.ic_like_discuss
import org.zennevex.compose.resources.ic_shutup
import org.zennevex.compose.resources.ic_trash_discuss
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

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
    // Delete icons are shown by comparing the ask's creator with the viewer, on both sides of the
    // layout, so a teacher or AI reply carries one only if the viewer created it.
    val isMine = data.createUid == model.myUid
    val scope = rememberCoroutineScope()
    val toaster = LocalToaster.current
    // Bubble width is capped at the screen width less 24dp; converting the platform pixel width
    // through LocalDensity keeps the cap right on any density. The avatar, spacer and outer
    // padding are not subtracted, so the Row still limits the real width.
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
                        // Only human replies on the left get the grey bubble; an AI reply keeps no
                        // background so the rich text and score card sit flat on the white row.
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
                            // The parsed rich text is rebuilt only when the content string
                            // changes, so recomposition from like or objection state does not
                            // reparse it.
                            val richTextState = remember(data.content) {
                                mutableStateOf(RichTextCompose(data.content))
                            }
                            Column{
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
                                    AIScoreCard(
                                        data.aiScore,
                                        data.aiReview,
                                        data.myUid == data.createUid
                                    )
                                }
                            }
                        }
                        if (isMine) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Image(
                                painter = painterResource(Res.drawable.ic_trash_discuss),
                                contentDescription = "删除评论",
                                modifier = Modifier.size(12.dp)
                                    .rippleClickable(){
                                        // Deleting passes the list index so the view model can
                                        // drop the row in place; the trailing callback is
                                        // deliberately a no-op.
                                        model.deleteAsk(data, toaster, index) {}
                                    }
                            )
                        }
                        // The weighted spacer takes up the remaining row width so the bubble and
                        // trash icon stay against the avatar.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // 点赞和反对行
                    if (data.isAiReply) {
                        // The feedback row (like, object, ask teacher) shows only under AI replies
                        // and only when the viewer created the thread itself, not when the viewer
                        // wrote this ask.
                        val isAuthor = model.threadDetails.value?.threads?.createUid == model.myUid
                        println("createUid==>${model.threadDetails.value?.threads?.createUid}  model.myUid==>>${model.myUid}")
                        if (isAuthor){
                            // Keyed on pid only, so the fallback built from feedback_2 is fixed
                            // for that pid; fresh server feedback for the same pid shows only
                            // through askItemStates.
                            val itemState = remember(data.pid) {
                                derivedStateOf {
                                    // A per-pid entry in askItemStates wins over the server
                                    // feedback_2 values, so a local like or objection shows at
                                    // once without reloading the thread; with no entry, the flags
                                    // come from feedback_2 and a null feedback_2 means nothing is
                                    // set.
                                    model.askItemStates[data.pid] ?: MoocBridgeDiscussViewModel.AskItemUIState(
                                        isLiked = data.feedback_2?.isLike == true,
                                        hasObjection = data.feedback_2?.objection?.isNotEmpty() == true,
                                        hasExplain = data.feedback_2?.isExplain == true
                                    )
                                }
                            }
                            Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                                Spacer(modifier = Modifier.weight(1f))
                                // Liking is locked once an objection or an explain request exists,
                                // so the three actions stay mutually exclusive from the like side.
                                val clickEnable = itemState.value.let { !it.hasObjection && !it.hasExplain }
                                Row(
                                    modifier = Modifier.rippleClickable(clickEnable) {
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
                                Row(
                                    modifier = Modifier.wrapContentSize().rippleClickable(
                                        !itemState.value.isLiked
                                    ) {
                                        // First tap opens the objection flow through the view
                                        // model with the sheet state; an existing objection is
                                        // instead cleared by sending an empty reason list.
                                        if (!itemState.value.hasObjection) {
                                            scope.launch {
                                                // Run in the composable's scope because the call
                                                // suspends while it drives the bottom sheet; the
                                                // scope is cancelled if this item leaves the
                                                // composition.
                                                model?.submitObjectionAndHide(data, state)
                                            }
                                        } else {
                                            // 已反对时：提交空反馈，完成后清除弹窗数据
                                            model.modalData.value = data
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
            // Right-hand items are end-aligned, so the trash icon comes first and sits to the left
            // of the bubble, mirroring the left layout.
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
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (isMine) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Image(
                                painter = painterResource(Res.drawable.ic_trash_discuss),
                                contentDescription = "删除评论",
                                modifier = Modifier.size(12.dp)
                                    .rippleClickable{
                                        model.deleteAsk(data, toaster, index) {}
                                    }
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                        }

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
                            // Same keying as the left bubble: reparse only on a content change.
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

                // The right avatar loads straight from the avatar URL; there is no AI icon branch
                // because AI replies never reach this side.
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
