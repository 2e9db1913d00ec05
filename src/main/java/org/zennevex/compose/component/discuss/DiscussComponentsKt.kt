/*
 * Renders the discussion thread screen: tag badges, the thread header, reply rows with an image
 * grid and AI score card, a bottom input bar, and a reply editor shown in a dialog. The parent and
 * these composables share one set of MutableState objects: reply target, input text, popup
 * visibility, animation visibility and keyboard height. Opening goes like this: the caller sets
 * isPopupVisible, which turns on isVisible, which shows the dialog and focuses the field. Closing
 * reverses it: dismiss actions clear isVisible, and when that animation reaches zero the popup
 * clears the reply target and sets isPopupVisible false. Like taps go through toggleLike, which
 * sends the request to whichever view model type it receives.
 */
package org.zennevex.compose.component.discuss

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.dokar.sonner.ToasterState
import com.dokar.sonner.rememberToasterState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_animation_collapse
import org.zennevex.compose.resources.ic_animation_scaling
import org.zennevex.compose.resources.ic_thread_like
import org.zennevex.compose.resources.ic_thread_like_active
import org.zennevex.compose.resources.ic_thread_reply
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.ui.screen.mooc.exam.openSpecifiedUrl
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.EmojiUtils
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toNonLocalDateTimeString
import org.zennevex.compose.utils.toSafeLocalDateTimeString
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

/**
 * Shows up to three tag badges in a row. Each badge fades in and out on its own as its flag
 * changes. One badge covers both the teacher and the assistant flags, so setting both still shows
 * a single badge.
 */
@Composable
fun DiscussTagRow(
    isPinned: Boolean = false,
    isCream: Boolean = false,
    isTeacher: Boolean = false,
    isAssistant: Boolean = false,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AnimatedVisibility(isPinned) {
            renderPinnedTag()
        }

        AnimatedVisibility(isCream) {
            renderFeaturedTag()
        }

        AnimatedVisibility(isTeacher || isAssistant) {
            renderTeacherTag()
        }
    }
}

/**
 * Each badge helper draws a coloured rounded label and then its own 5dp trailing spacer. The gap
 * sits inside the AnimatedVisibility, so it disappears along with the badge and leaves no empty
 * space when the tag is hidden.
 */
@Composable
private fun renderPinnedTag() {
    Box(
        modifier = Modifier
            .background(Color(0xFFFF3B31), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text("置顶", color = Color.White, fontSize = 14.sp)
    }
    Spacer(Modifier.width(5.dp))
}

/**
 * Same layout as the pinned badge, with a different background colour and label.
 */
@Composable
private fun renderFeaturedTag() {
    Box(
        modifier = Modifier
            .background(Color(0xFFFF9500), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text("精华", color = Color.White, fontSize = 14.sp)
    }
    Spacer(Modifier.width(5.dp))
}

/**
 * Shown by DiscussTagRow when either the teacher or the assistant flag is set.
 */
@Composable
private fun renderTeacherTag() {
    Box(
        modifier = Modifier
            .background(Color(0xFF0066FF), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text("老师", color = Color.White, fontSize = 14.sp)
    }
    Spacer(Modifier.width(5.dp))
}

/**
 * Flips a post's like state through whichever view model it is given. model is untyped, so the
 * runtime type picks the call. The requested state is the inverse of the current isLiked value.
 * The local state and post.isLike are flipped only inside the view model's callback. With any
 * other model type, the local state flips at once and no request is made.
 */
private fun toggleLike(
    model: Any?,
    post: ThreadsDetail.Posts.Data,
    state: ToasterState,
    isLiked: MutableState<Boolean>
) {
    try {
        if (model is MoocBridgeDiscussViewModel) {
            // In the callback, !isLiked.value is read before isLiked is flipped. For example, if
            // isLiked was false, post.isLike becomes true, and then isLiked becomes true.
            model.likeThreads(post.courseId, post.tid, post.pid, !isLiked.value, state) {
                post.isLike = !isLiked.value
                isLiked.value = !isLiked.value
            }
        } else if (model is MoocMarqueeModel) {
            // The MoocMarqueeModel variant takes one more trailing boolean argument, passed as
            // false here. Otherwise it follows the same flow as the branch above.
            model.likeThreads(post.courseId, post.tid, post.pid, !isLiked.value, state, false) {
                post.isLike = !isLiked.value
                isLiked.value = !isLiked.value
            }
        } else {
            isLiked.value = !isLiked.value
        }
    } catch (e: Exception) {
        isLiked.value = !isLiked.value
    }
}

/**
 * Renders one reply: avatar, author name, rich-text body with quoted name and images, timestamp,
 * reply and like icons, and optionally the AI score card. model is typed Any so that both view
 * model kinds can be passed in. toggleLike dispatches on the actual type. replyToPost is the
 * shared reply target that the input bar and the popup watch.
 */
@Composable
fun PostListItem(
    model: Any,
    post: ThreadsDetail.Posts.Data,
    navigator: Navigator,
    startPadding: Dp = 12.dp,
    replyToPost: MutableState<Any>
) {
    val richPreviewState = MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current
    val toasterState = LocalToaster.current
    // Builds HTML from the post, keyed on the post object, so it is rebuilt only when a different
    // post instance arrives. The quoted-name prefix is added only when quoteName is non-blank.
    // Each image URL becomes an img tag with max-width 100%, joined by newlines after a br. Image
    // taps open the shared previewer at the tapped index. Link taps go to openSpecifiedUrl with
    // the toaster and navigator.
    val richText = remember(post) {
        RichTextCompose(
            ("<span>" +
                    (if (!post.quoteName.isNullOrBlank()) {
                        "<span style=\"font-size: 14px; color: #333333;\">回复 </span>" +
                                "<span style=\"font-size: 14px; color: #91969F;\">${post.quoteName}</span>" +
                                "<span style=\"font-size: 14px; color: #333333;\">：</span>"
                    } else "") +
                    "<span style=\"font-size: 14px; color: #333333;\"> ${post.content}</span>" +
                    "</span>\n" +
                    "                                   <br>\n" +
                    "                                   ${post.images.joinToString("\n") { """<img src="$it" style="max-width: 100%;height:auto"/>""" }}")
                .trimIndent(),
            { images, index ->
                richPreviewState.open(images, index)
            },
            {
                openSpecifiedUrl(it, toasterState, navigator)
            }
        )
    }

    // Local copy of the like flag, seeded from the post. It is reset when the post changes and
    // updated by toggleLike, so the icon redraws without waiting for new data.
    val isLikeState = remember(post) { mutableStateOf(post.isLike) }
    // Keyed on createName, and also re-synced by the effect below each time the post instance
    // changes.
    val createNameState = remember(post.createName) { mutableStateOf(post.createName) }

    LaunchedEffect(post) {
        createNameState.value = post.createName
    }

    // Formats createTime with a full date-and-time pattern and a date-only pattern. Which of the
    // two is used is decided inside toSafeLocalDateTimeString.
    val formattedCreateTime = post
        .createTime
        .toSafeLocalDateTimeString(
            "yyyy年MM月dd日 HH:mm",
            "yyyy年MM月dd日"
        )

    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 8.dp, bottom = 8.dp)
            .padding(start = startPadding)
            .padding(end = 12.dp)
    ) {
        Row(
            Modifier.fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top
        ) {
            Coil(
                Modifier.size(26.dp)
                    .clip(CircleShape),
                post.avatar
            )

            Spacer(Modifier.width(12.dp))

            Column(
                Modifier.weight(1f)
                    .wrapContentHeight()
            ) {

                Text(
                    modifier = Modifier.padding(top = 3.dp, bottom = 5.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = createNameState.value,
                    color = Color(0xFF91969F),
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // requiredHeightIn keeps the rich-text view at least 30dp tall, even when the body
                // renders shorter.
                RichTextPlatformView(
                    richText,
                    LocalTextStyle.current.copy(color = Color.Black, fontSize = 14.sp),
                    Modifier.padding(bottom = 6.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .requiredHeightIn(min = 30.dp)
                )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        formattedCreateTime,
                        color = Color(0xFF91969F),
                        fontSize = 12.sp
                    )

                    Spacer(Modifier.weight(1f))

                    Image(
                        painter = painterResource(
                            Res.drawable.ic_thread_reply
                        ),
                        contentDescription = "评论",
                        modifier = Modifier.size(20.dp)
                            .rippleClickable {
                                // Makes this post the reply target. The input bar and the popup
                                // observe this value and change their placeholder to reply to this
                                // author.
                                replyToPost.value = post
                            }
                    )

                    Spacer(Modifier.width(15.dp))

                    Image(
                        painter = painterResource(
                            if (isLikeState.value) Res.drawable.ic_thread_like_active
                            else Res.drawable.ic_thread_like
                        ),
                        contentDescription = "点赞",
                        modifier = Modifier.size(20.dp)
                            .rippleClickable {
                                // Passes the remembered like state so that toggleLike can flip it
                                // when the view model calls back.
                                toggleLike(model, post, toasterState, isLikeState)
                            }
                    )
                }

                // The AI card appears only under a MoocBridgeDiscussViewModel with isAiCorrection
                // on and a non-null aiScore. AIScoreCard then also hides itself unless the post
                // belongs to the current user.
                if (model is MoocBridgeDiscussViewModel && model.isAiCorrection && post.aiScore != null) {
                    Spacer(Modifier.height(8.dp))
                    AIScoreCard(
                        aiScore = post.aiScore,
                        aiReview = post.aiReview,
                        isMyPost = post.myUid == post.createUid
                    )
                }
            }
        }
    }
}

/**
 * Lays out at most nine image thumbnails in rows of three inside two thirds of the available
 * width. Each thumbnail reports its index to onPreview. An empty list renders nothing.
 */
@Composable
fun ImageGrid(
    images: List<String>,
    onPreview: (Int) -> Unit
) {
    if (images.isEmpty()) return

    // Any image after the ninth is dropped from the grid, but onPreview indices still match the
    // original list, because the first nine keep their positions.
    val maxImages = 9
    val limitedImages = images.take(maxImages)

    BoxWithConstraints {
        val columns = 3
        val spacing = 2.dp
        // Example with a 300dp maxWidth: the container is 200dp, and each image is (200 − 2×2) / 3
        // ≈ 65.33dp.
        val containerWidth = maxWidth * (2f / 3f)
        val imageSize = (containerWidth - (spacing * (columns - 1))) / columns
        // Ceiling division. For example, 7 images give (7 + 2) / 3 = 3 rows, and 3 images give 1
        // row.
        val rows = (limitedImages.size + columns - 1) / columns
        // With three or fewer images, the grid shrinks to just the used cells. For example, 2
        // images at 65.33dp each plus one 2dp gap give about 132.67dp. Larger counts use the full
        // container width.
        val finalWidth =
            if (limitedImages.size <= columns) imageSize * limitedImages.size + spacing * maxOf(limitedImages.size - 1, 0) else containerWidth

        Column(
            modifier = Modifier.width(finalWidth)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            for (row in 0 until rows) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top
                ) {
                    // endIndex caps the last row at the list size. For example, with 7 images, row
                    // 2 covers only index 6.
                    val startIndex = row * columns
                    val endIndex = minOf(startIndex + columns, limitedImages.size)
                    for (col in 0 until columns) {
                        val itemIndex = startIndex + col
                        if (itemIndex < endIndex) {
                            val image = limitedImages[itemIndex]
                            Coil(
                                Modifier.size(imageSize)
                                    .clip(RoundedCornerShape(4.dp))
                                    .rippleClickable { onPreview(itemIndex) },
                                image,
                                ContentScale.Crop
                            )
                        } else {
                            // Empty cells are filled with same-size spacers, so a short last row
                            // stays aligned left with the rows above it.
                            Spacer(Modifier.size(imageSize))
                        }
                    }
                }
                // Adds the vertical gap only between rows, not after the last one.
                if (row < rows - 1) Spacer(Modifier.height(spacing))
            }
        }
    }
}

/**
 * Renders the thread header: tag badges and subject, rich-text body, image grid, an optional AI
 * score card, and an author/time/reply-count row. Image taps in both the body and the grid open
 * the same previewer from MoocExamQuestionScreen.
 */
@Composable
fun ThreadDetailHeader(
    threads: ThreadsDetail.Threads,
    navigator: Navigator,
    showAiCorrection: Boolean = false
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Arguments are positional: isPinned from top == 1, isCream from cream == 1, then the
            // teacher and assistant reply flags. Any other top or cream value hides that badge.
            DiscussTagRow(
                threads.top == 1,
                threads.cream == 1,
                threads.hasTeacherReply,
                threads.hasAssistantReply
            )

            Text(
                modifier = Modifier.weight(1f),
                text = threads.subject,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        val richPreviewState = MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current
        val toasterState = LocalToaster.current

        // Keyed on the threads object, so the rich-text content is rebuilt only when a new thread
        // instance arrives.
        val richText = remember(threads) {
            RichTextCompose(
                threads.content,
                { images, index ->
                    richPreviewState.open(images, index)
                },
                {
                    openSpecifiedUrl(it, toasterState, navigator)
                }
            )
        }
        RichTextPlatformView(
            richText,
            LocalTextStyle.current.copy(color = Color(0xFF666666), fontSize = 14.sp),
            Modifier.padding(bottom = 6.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .requiredHeightIn(min = 30.dp)
        )

        if (threads.images.isNotEmpty()) {
            ImageGrid(threads.images) { index ->
                richPreviewState.open(threads.images, index)
            }
        }

        // Controlled only by the caller's flag. AIScoreCard still hides itself for someone else's
        // thread, or when there is no score or no useful review.
        if (showAiCorrection) {
            AIScoreCard(
                aiScore = threads.aiScore,
                aiReview = threads.aiReview,
                isMyPost = threads.myUid == threads.createUid
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                threads.createName,
                color = Color(0xFF91969F),
                fontSize = 12.sp
            )

            Spacer(Modifier.width(15.dp))

            // Remembered per createTime. toNonLocalDateTimeString is tried first, and any
            // exception falls back to toSafeLocalDateTimeString with a dash-separated date-time
            // pattern.
            val createTime = remember(threads.createTime) {
                try {
                    threads.createTime.toNonLocalDateTimeString(
                        "yyyy年MM月dd日 HH:mm",
                        "yyyy年MM月dd日"
                    )
                } catch (e: Exception) {
                    threads.createTime.toSafeLocalDateTimeString(
                        "yyyy-MM-dd HH:mm",
                        "yyyy年MM月dd日"
                    )
                }
            }

            Text(
                createTime,
                color = Color(0xFF91969F),
                fontSize = 12.sp
            )

            Spacer(Modifier.weight(1f))

            Text(
                "回复${threads.replies}",
                color = Color(0xFF91969F),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Shows the AI score and an optional review in a tinted box. It renders nothing when the post is
 * not the user's own, or when the score is null. It also renders nothing when the score is 0 and
 * the review is blank.
 */
@Composable
fun AIScoreCard(
    aiScore: Int?,
    aiReview: String?,
    isMyPost: Boolean = true,
    modifier: Modifier = Modifier
) {
    if (!isMyPost) return
    // Examples: score 0 with review "" shows nothing; score 0 with a review shows the card; score
    // 85 with no review shows only the score line.
    if (aiScore != null && (aiScore != 0 || !aiReview.isNullOrBlank())) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = Color(0xFFEBF4FF),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "AI智能打分：$aiScore",
                color = Color(0xFF006FFF),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // The review line and its 6dp spacer are added only for a non-blank review.
            if (!aiReview.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = "AI点评：$aiReview",
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    lineHeight = 18.sp
                )
            }
        }
    }
}

/**
 * Controls showing and hiding the reply dialog. isPopupVisible is the outer switch set by the
 * caller. isVisible drives a 300ms progress animation. alpha fades the dialog in over 150ms and
 * decides whether it exists at all. The keyboard height is fed into a distance that lifts the
 * panel above the keyboard.
 */
@Composable
fun DiscussAnimationReplyPopup(
    scope: BoxScope,
    keyboardHeight: MutableState<KeyboardHeightNotification>,
    isVisible: MutableState<Boolean>,
    isPopupVisible: MutableState<Boolean>,
    inputState: MutableState<TextFieldValue>,
    keyboardHeightObserver: PlatformKeyboardHeightObserver,
    replyToPost: MutableState<Any>,
    maxHeight: Dp,
    onToasterInvoked: (ToasterState) -> Unit
) {
    val density = LocalDensity.current
    val screenSize = getPlatform().screenSize()
    // Runs from 0 to 1 when isVisible turns on, and back to 0 when dismiss actions clear it.
    val animatedProgress: Float by animateFloatAsState(
        targetValue = if (isVisible.value) 1f else 0f,
        animationSpec = tween(300, easing = EaseInOutCubic)
    )
    // Caps the progress at 1, so the finished check below can compare against exact bounds.
    val startAnim = minOf(animatedProgress, 1f)
    // Holds the progress value from the previous run of the effect below. This lets that effect
    // tell a falling animation apart from the initial 0.
    val active = remember { mutableStateOf(startAnim) }

    // Opening the popup starts the progress animation. Hiding is not mirrored here: isVisible is
    // cleared by the panel's dismiss actions.
    LaunchedEffect(Unit) {
        snapshotFlow { isPopupVisible.value }
            .distinctUntilChanged()
            .collect { value ->
                if (value) isVisible.value = true
            }
    }

    // Once the hide animation has finished, clear the reply target and close the popup
    LaunchedEffect(startAnim) {
        // The check needs a previous value above zero, so it fires only at the end of a hide
        // animation, not on first composition. isPopupVisible must also still be true, so the
        // reply target is cleared once per close.
        if (startAnim == 0f && active.value > startAnim && !isVisible.value && isPopupVisible.value) {
            replyToPost.value = Unit
            isPopupVisible.value = false
        }
        active.value = startAnim
    }

    // Vertical space reserved under the panel, in dp, taken from the keyboard height.
    val distance = remember { mutableStateOf(0.dp) }

    keyboardHeight.value.consume()

    // Restarted whenever a new notification object arrives in keyboardHeight. It then copies each
    // distinct dp value into distance.
    LaunchedEffect(keyboardHeight.value) {
        snapshotFlow { keyboardHeight.value.dpValue.value }
            .distinctUntilChanged()
            .collect { value ->
                distance.value = value
            }
    }

    // When the popup closes, distance drops to zero, so the next open starts with no keyboard
    // offset.
    LaunchedEffect(Unit) {
        snapshotFlow { isPopupVisible.value }
            .distinctUntilChanged()
            .collect { value ->
                if (!value) distance.value = 0.dp
            }
    }

    val alpha: Float by animateFloatAsState(
        targetValue = if (isPopupVisible.value) 1f else 0f,
        animationSpec = tween(150, easing = FastOutSlowInEasing)
    )
    // While the popup is open, the offset follows keyboard changes over 150ms. Once closed, it
    // snaps to zero in 10ms, so the panel does not slide while fading out.
    val yOffsetDuration = if (isPopupVisible.value) 150 else 10
    val yOffset: Dp by animateDpAsState(
        targetValue = distance.value,
        animationSpec = tween(yOffsetDuration, easing = FastOutSlowInEasing)
    )
    // Whether the editor is expanded to fill the height. It is reset on dialog dismissal, and
    // after a short delay when the popup closes.
    val isFullScreenVisible = remember { mutableStateOf(false) }

    // The dialog stays composed until the 150ms fade-out has fully finished. It is removed only
    // when alpha reaches exactly 0.
    if (alpha > 0f) {
        // A dialog dismiss request skips the animation chain. It clears the reply target, closes
        // the popup and collapses full-screen mode in one step.
        PaddinglessDialog(
            {
                replyToPost.value = Unit
                isPopupVisible.value = false
                isFullScreenVisible.value = false
            },
            DialogPropertiesImpl(false, false, false)
        ) {
            DiscussFullScreenInputContent(
                inputState,
                replyToPost,
                keyboardHeightObserver,
                isPopupVisible,
                isVisible,
                maxHeight,
                yOffset,
                onToasterInvoked,
                isFullScreenVisible
            )
        }
    }
}

/**
 * The bottom bar of the thread screen: a tappable text preview, a send button and a like icon. It
 * does not edit text itself. Tapping the preview calls onReply and asks for the keyboard. Send
 * passes the current toaster to the caller. The like icon only calls the toggleLike callback with
 * the given state.
 */
@Composable
fun DiscussBottomInputToolbar(
    inputState: MutableState<TextFieldValue>,
    replyToPost: MutableState<Any>,
    onReply: () -> Unit,
    onToasterInvoked: (ToasterState) -> Unit,
    toggleLike: () -> Unit,
    isLiked: Boolean,
    onToolbarHeightMeasured: MutableState<Size>? = null,
    keyboardController: SoftwareKeyboardController?
) {
    // Bottom padding equals the platform navigation bar height, so the bar sits above system
    // navigation. When a size state is given, the bar's measured size is written there on each
    // layout pass.
    Row(
        modifier = Modifier
            .padding(bottom = getPlatform().navigationBarHeight)
            .padding(horizontal = 12.dp, vertical = 5.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .let { base ->
                onToolbarHeightMeasured?.let { sizeState ->
                    base.onGloballyPositioned { sizeState.value = it.size.toSize() }
                } ?: base
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        val toaster = LocalToaster.current

        Row(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .border(1.dp, Color(0xFFF7F7F7), RoundedCornerShape(19.dp))
                .clip(RoundedCornerShape(19.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decides both the text shown and its colour: the typed text in black, or the grey
            // placeholder when the input is empty.
            val isInputEmpty = inputState.value.text.isEmpty()
            // Seeded from the current reply target so the first frame is already correct. The
            // effect below keeps it in step afterwards.
            val placeholder = remember {
                mutableStateOf(
                    if (replyToPost.value is ThreadsDetail.Posts.Data) {
                        "回复${(replyToPost.value as ThreadsDetail.Posts.Data).createName}"
                    } else {
                        "请输入内容"
                    }
                )
            }

            // A reply row sets replyToPost to a post, and the placeholder names that author. Any
            // other value, such as the Unit the popup uses to clear it, brings back the generic
            // prompt.
            LaunchedEffect(Unit) {
                snapshotFlow { replyToPost.value }
                    .distinctUntilChanged()
                    .collect { value ->
                        if (value is ThreadsDetail.Posts.Data) {
                            placeholder.value = "回复${value.createName}"
                        } else {
                            placeholder.value = "请输入内容"
                        }
                    }
            }

            val textToDraw =
                if (!isInputEmpty) inputState.value.text else placeholder.value

            // Single-line and ellipsised, so a long draft shows only its start here. The full text
            // is edited in the popup.
            Text(
                text = textToDraw,
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .rippleClickable {
                        // The caller decides what onReply does. The keyboard request only runs
                        // when a controller exists.
                        onReply()
                        keyboardController?.show()
                    }
                    .padding(horizontal = 15.dp, vertical = 6.dp),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTextStyle.current.copy(
                    color = if (isInputEmpty) Color(0xFF91969F) else Color.Black,
                    fontSize = 14.sp
                )
            )

            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .wrapContentSize()
                    .background(
                        color = Color(0xFF006FFF),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .rippleClickable {
                        // Passes the toaster from LocalToaster, so the caller's send logic can
                        // show messages on the same host.
                        onToasterInvoked(toaster)
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "发送",
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }

        Spacer(Modifier.width(14.dp))

        // Reflects the isLiked parameter as given. The icon changes only when the caller
        // recomposes with a new value.
        Image(
            painter = painterResource(
                if (isLiked) Res.drawable.ic_thread_like_active
                else Res.drawable.ic_thread_like
            ),
            contentDescription = "点赞",
            modifier = Modifier
                .size(26.dp)
                .rippleClickable {
                    toggleLike()
                }
        )
    }
}

/**
 * The reply editor inside the dialog. A scrollable column is bottom-aligned: spacer of maxHeight,
 * then the white panel, then a spacer for the keyboard offset. The panel holds a text field of up
 * to 500 characters, an expand/collapse icon and a toolbar with a counter and a done button. Taps
 * outside the panel, and the done button, start the hide sequence that DiscussAnimationReplyPopup
 * finishes.
 */
@Composable
private fun DiscussFullScreenInputContent(
    inputState: MutableState<TextFieldValue>,
    replyToPost: MutableState<Any>,
    keyboardHeightObserver: PlatformKeyboardHeightObserver,
    isPopupVisible: MutableState<Boolean>,
    isVisible: MutableState<Boolean>,
    maxHeight: Dp,
    offset: Dp,
    onToasterInvoked: (ToasterState) -> Unit,
    isFullScreenVisible: MutableState<Boolean>
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val textInputService = LocalTextInputService.current
    // Set during closing so the focus effect below does not request focus or the keyboard again
    // while the panel is leaving.
    val isDismissing = remember { mutableStateOf(false) }

    // When the popup turns off, dismissing stays true for 100ms. If the popup is still off after
    // that, the flag resets and full-screen mode collapses, so the next open starts compact. A
    // reopen inside the window cancels this effect, because it is keyed on the same value.
    LaunchedEffect(isPopupVisible.value) {
        if (isPopupVisible.value) {
            isDismissing.value = false
        } else {
            isDismissing.value = true
            delay(100)
            if (!isPopupVisible.value) {
                isDismissing.value = false
                isFullScreenVisible.value = false
            }
        }
    }

    // The panel's last layout coordinates, used to test whether a tap falls inside it. Taps before
    // the first layout are ignored.
    val containerCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    rememberToasterState()
    val coroutineScope = rememberCoroutineScope()
    val container = remember { ScrollState(0) }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap outside the input panel closes it
                detectTapGestures { tapOffset ->
                    val coordinates = containerCoordinates.value
                    // The tap position in this full-size box is checked against the panel's bounds
                    // in root coordinates. A hit outside stops keyboard tracking and starts the
                    // hide animation by clearing isVisible.
                    if (coordinates != null && !coordinates.boundsInRoot().contains(tapOffset)) {
                        isDismissing.value = true
                        keyboardHeightObserver.stopObserving()
                        isVisible.value = false
                    }
                }
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        // animateContentSize animates the change between the 177dp compact panel and the
        // full-screen height over 300ms.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .wrapContentHeight()
                .animateContentSize(animationSpec = tween(300))
                .verticalScroll(container),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Leading spacer of maxHeight. Clamped so that a negative value cannot reach
            // Modifier.height.
            Spacer(Modifier.height(maxHeight.coerceAtLeast(0.dp)))

            val density = LocalDensity.current
            // The full-screen height is the screen height in dp minus maxHeight and minus the
            // keyboard offset, with a floor of 300dp. For example, 800 − 100 − 300 gives 400dp. A
            // result of 150 is raised to 300dp.
            val panelHeight = if (isFullScreenVisible.value) {
                Modifier.height(
                    (with(density) { getPlatform().screenSize().height.toDp() } - maxHeight - offset)
                        .coerceAtLeast(300.dp)
                )
            } else {
                // The compact panel is 177dp. It holds a 97dp text area and the 40dp toolbar, and
                // Arrangement.Bottom leaves the remaining 40dp empty above them.
                Modifier.height(177.dp)
            }

            Column(
                modifier = panelHeight
                    .fillMaxWidth()
                    .onGloballyPositioned { containerCoordinates.value = it }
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
                    ),
                verticalArrangement = Arrangement.Bottom
            ) {
                // In full-screen mode the text area takes all panel height left over after the
                // toolbar. Compact mode fixes it at 97dp.
                BoxWithConstraints(
                    modifier = (if (isFullScreenVisible.value) Modifier.weight(1f) else Modifier.height(97.dp))
                        .fillMaxWidth()
                ) {
                    BasicTextField(
                        value = inputState.value,
                        onValueChange = { newValue ->
                            val displayText = EmojiUtils.filterEmoji(newValue.text)
                            inputState.value = if (displayText.length > 500) {
                                // After emoji filtering, text longer than 500 characters is cut to
                                // its first 500. The range 0..499 is inclusive, so the result has
                                // exactly 500 characters. The rest of newValue, such as selection,
                                // is kept by copy.
                                newValue.copy(text = displayText.substring(0..499))
                            } else {
                                newValue.copy(text = displayText)
                            }
                        },
                        modifier = Modifier
                            .padding(end = 30.dp)
                            .fillMaxSize()
                            .focusRequester(focusRequester),
                        textStyle = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = LocalTextStyle.current.fontFamily
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {}),
                        singleLine = false,
                        minLines = 1,
                        visualTransformation = VisualTransformation.None,
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 20.dp)
                                    .fillMaxSize()
                                    .clipToBounds()
                            ) {
                                innerTextField()
                                // The placeholder is drawn over the empty field and follows the
                                // reply target in the same way as the bottom bar.
                                if (inputState.value.text.isEmpty()) {
                                    val placeholder = remember {
                                        mutableStateOf(
                                            if (replyToPost.value is ThreadsDetail.Posts.Data) {
                                                "回复${(replyToPost.value as ThreadsDetail.Posts.Data).createName}"
                                            } else {
                                                "请输入内容"
                                            }
                                        )
                                    }

                                    LaunchedEffect(Unit) {
                                        snapshotFlow { replyToPost.value }
                                            .distinctUntilChanged()
                                            .collect { value ->
                                                if (value is ThreadsDetail.Posts.Data) {
                                                    placeholder.value = "回复${value.createName}"
                                                } else {
                                                    placeholder.value = "请输入内容"
                                                }
                                            }
                                    }

                                    Text(
                                        placeholder.value,
                                        modifier = Modifier
                                            .align(Alignment.TopStart)
                                            .fillMaxWidth(),
                                        color = Color(0xFF91969F),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                        }
                    )

                    // Sits in the top-right corner. Its icon shows whether tapping will expand or
                    // collapse the panel.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .wrapContentSize()
                    ) {
                        Image(
                            painter = painterResource(
                                if (!isFullScreenVisible.value) {
                                    Res.drawable.ic_animation_scaling
                                } else {
                                    Res.drawable.ic_animation_collapse
                                }
                            ),
                            contentDescription = "expand",
                            modifier = Modifier
                                .padding(top = 23.dp, end = 12.dp)
                                .size(16.dp)
                                .rippleClickable {
                                    // Only switches the flag. The panel height, the text-area
                                    // weight and the icon all follow from it on recomposition.
                                    isFullScreenVisible.value = !isFullScreenVisible.value
                                }
                        )
                    }

                    val windowInfo = LocalWindowInfo.current
                    // Runs again when the window info or popup visibility changes. It starts
                    // keyboard-height tracking only when the popup is open and not being
                    // dismissed. onDispose always stops tracking, even if tracking was never
                    // started.
                    DisposableEffect(windowInfo, isPopupVisible.value) {
                        val shouldFocus = isPopupVisible.value && !isDismissing.value
                        if (shouldFocus) {
                            keyboardHeightObserver.startObserving()
                            if (isAndroid()) {
                                coroutineScope.launch {
                                    // Wait for the dialog window to gain focus before showing the keyboard
                                    snapshotFlow { windowInfo.isWindowFocused }.first { it }
                                    // Checked again after the suspension, because the popup may
                                    // have closed or started dismissing while waiting for window
                                    // focus.
                                    if (isPopupVisible.value && !isDismissing.value) {
                                        focusRequester.requestFocus()
                                        // show() returns Unit, so the text input service is used
                                        // only when there is no keyboard controller.
                                        keyboardController?.show() ?: textInputService?.showSoftwareKeyboard()
                                    }
                                }
                            } else {
                                // Other platforms request focus and the keyboard at once, without
                                // waiting for window focus.
                                focusRequester.requestFocus()
                                keyboardController?.show()
                            }
                        }
                        onDispose {
                            keyboardHeightObserver.stopObserving()
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(Color(0xFFF8FAFB))
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The counter shows the stored length against the same 500 limit that
                        // onValueChange applies, so it never reads above 500/500.
                        Text("${inputState.value.text.length}/500", color = Color(0xFF91969F), fontSize = 12.sp)
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        "完成",
                        modifier = Modifier
                            .rippleClickable {
                                // Same hide sequence as a tap outside, except the keyboard is
                                // hidden explicitly. The popup closes later, when the progress
                                // animation reaches zero.
                                isDismissing.value = true
                                keyboardController?.hide()
                                keyboardHeightObserver.stopObserving()
                                isVisible.value = false
                            }
                            .padding(horizontal = 5.dp, vertical = 3.dp)
                            .wrapContentSize(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color(0xFF006FFF),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = LocalTextStyle.current.fontFamily
                        )
                    )
                }
            }

            // Trailing spacer equal to the animated keyboard offset. It lifts the panel above the
            // keyboard, clamped to zero.
            Spacer(Modifier.height(offset.coerceAtLeast(0.dp)))
        }
    }
}
