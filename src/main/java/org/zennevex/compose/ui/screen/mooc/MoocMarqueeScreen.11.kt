package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_thread_like
import org.zennevex.compose.resources.ic_thread_like_active
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {

    // Bottom toolbar per section (discussion input + like button)
    @Composable
    fun BoxScope.buildNodeBottomTool(
        node: MoocIndexNode,
        model: MoocMarqueeModel,
        type: MoocIndexNode.SectionType,
        layoutSizeState: MutableState<Size>,
        keyboardHeightDp: Float,
        contentBoundsState: MutableState<Rect>,
        contentLayoutSizeState: MutableState<Size>,
        width: Float,
    ) {
        // NONE returns before anything is emitted. Other non-DISCUSS types reach the empty else
        // branch and also emit nothing.
        if (type == MoocIndexNode.SectionType.NONE) {
            return
        }
        when (type) {
            MoocIndexNode.SectionType.DISCUSS -> {
                val density = LocalDensity.current
                // Keyed on node, so switching to another node picks up that node's state.
                val marquee = remember(node) { node.otherMutableState }
                // Keyed on node, so the keyboard flag starts false again for each new node.
                val showsKeyboard = remember(node) { mutableStateOf(value = false) }
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(color = Color.White)
                        .wrapContentHeight()
                        .onGloballyPositioned { layoutSizeState.captureLayoutSize(coordinates = it) },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Keyed on node.extra.value, so a new extra rebuilds this state. The safe cast
                    // leaves it null when extra is not a ThreadsDetail.
                    val detail = remember(node.extra.value) { mutableStateOf(value = node.extra.value as? ThreadsDetail) }
                    LaunchedEffect(node) {
                        detail.label(node = node)
                    }
                    // Keyed on the detail value, so when a different detail arrives the typed text
                    // is dropped and the input starts empty again.
                    val inputText = remember(detail.value) { mutableStateOf(value = TextFieldValue(text = "")) }
                    // Keyed on the inputText state object, so it resets to false whenever
                    // inputText is recreated.
                    val animationFinished = remember(inputText) { mutableStateOf(value = false) }
                    val controller = LocalSoftwareKeyboardController.current
                    val context = LocalContext.current
                    // The observer takes the navigation bar height in pixels, so the dp value is
                    // rounded to whole pixels with the current density.
                    val navigationBarHeightPx = with(density) {
                        platform.navigationBarHeight.roundToPx()
                    }
                    // Starts with a zero keyboard height until the observer reports one.
                    val keyboardNotification = remember {
                        mutableStateOf(
                            value = KeyboardHeightNotification(
                                keyboardHeight = 0.dp,
                            )
                        )
                    }
                    // Created once per composition entry. The context, density and navigation bar
                    // height captured here are not refreshed if they change later.
                    val observer = remember {
                        PlatformKeyboardHeightObserver(
                            context = context,
                            density = density,
                            navigationBarHeightPx = navigationBarHeightPx,
                        ) {
                            keyboardNotification.storeKeyboardNotification(notification = it)
                        }
                    }
                    // The bottom padding lifts the input row above the navigation bar. The Box
                    // still fills down to the bottom edge with a white background.
                    Row(
                        modifier = Modifier
                            .padding(bottom = platform.navigationBarHeight)
                            .padding(horizontal = 12.dp, vertical = 5.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(color = Color.White)
                            .onGloballyPositioned { contentLayoutSizeState.captureContentSize(coordinates = it) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val toaster = LocalToaster.current
                        Row(
                            modifier = Modifier
                                .weight(weight = 1f)
                                .wrapContentHeight()
                                .border(
                                    width = 1.dp,
                                    color = Color(color = 0xFFf7f7f7),
                                    shape = RoundedCornerShape(size = 19.dp),
                                )
                                .clip(shape = RoundedCornerShape(size = 19.dp)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The empty state picks both the shown string (hint or typed text) and
                            // its colour.
                            val isEmpty = inputText.value.text.isEmpty()
                            // No key, so this hint is computed once from marquee's value at first
                            // composition. A Posts.Data value gives a "reply to" hint with its
                            // createName, and anything else gives the generic prompt. Later
                            // changes come only through the label call below.
                            val inHintText = remember {
                                mutableStateOf(
                                    value = if (marquee.value is ThreadsDetail.Posts.Data) {
                                        "回复${(marquee.value as ThreadsDetail.Posts.Data).createName}"
                                    } else {
                                        "请输入内容"
                                    }
                                )
                            }
                            // Runs once each time this block enters composition, not on every
                            // recomposition.
                            LaunchedEffect(Unit) {
                                marquee.label(
                                    model = inHintText,
                                )
                            }
                            Text(
                                text = if (isEmpty) inHintText.readStringState() else inputText.value.text,
                                style = LocalTextStyle.current.copy(
                                    color = if (isEmpty) Color(color = 0xFF91969f) else Color.Black,
                                    fontSize = 14.sp,
                                ),
                                modifier = Modifier
                                    .weight(weight = 1f)
                                    .wrapContentHeight()
                                    .rippleClickable {
                                        // The text is not an editable field. Tapping it only asks
                                        // for the keyboard through showsKeyboard.
                                        showsKeyboard.showKeyboard(controller = controller)
                                    }
                                    .padding(horizontal = 15.dp, vertical = 6.dp),
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Start,
                                maxLines = 1,
                            )
                            Box(
                                modifier = Modifier
                                    .padding(all = 4.dp)
                                    .wrapContentSize()
                                    .background(
                                        color = Color(color = 0xFF006fff),
                                        shape = RoundedCornerShape(size = 12.dp),
                                    )
                                    .rippleClickable {
                                        // Sends from the inline send button. Typed text arrives
                                        // through animationReplay and is sent by
                                        // submitReplyFromInput below.
                                        submitReplyFromDialog(
                                            toaster = toaster,
                                            detail = detail,
                                            content = inputText,
                                            marquee = marquee,
                                            model = model,
                                            node = node,
                                            controller = controller,
                                            showsKeyboard = showsKeyboard,
                                            animationFinished = animationFinished,
                                        )
                                    }
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = "发送",
                                    color = Color.White,
                                    fontSize = 14.sp,
                                )
                            }
                        }
                        // The spacer is composed even when the like button is not, so a 14 dp gap
                        // stays at the end of the row.
                        Spacer(modifier = Modifier.width(width = 14.dp))
                        // Like button and reply panel only once the thread detail is loaded
                        val threadDetail = detail.value ?: return@Box
                        // No key, so the initial like flag is read from threadDetail only once.
                        // Later recompositions with a changed isLike do not overwrite it; only
                        // toggles through this state change it.
                        val like = remember {
                            mutableStateOf(value = threadDetail.threads?.isLike ?: false)
                        }
                        val likeIcon = painterResource(
                            resource = if (like.readBooleanState()) {
                                Res.drawable.ic_thread_like_active
                            } else {
                                Res.drawable.ic_thread_like
                            },
                        )
                        Image(
                            painter = likeIcon,
                            contentDescription = "点赞",
                            modifier = Modifier
                                .size(size = 26.dp)
                                .rippleClickable {
                                    toggleThreadLike(
                                        model = model,
                                        node = node,
                                        detail = threadDetail,
                                        toaster = toaster,
                                        like = like,
                                    )
                                },
                        )
                    }
                    // Registers showsKeyboard with marquee once when the block enters composition.
                    LaunchedEffect(Unit) {
                        marquee.label(
                            model = showsKeyboard,
                        )
                    }
                    animationReplay(
                        toernamen = keyboardNotification,
                        dropdownShown = animationFinished,
                        showsKeyboard = showsKeyboard,
                        inputText = inputText,
                        observer = observer,
                        marquee = marquee,
                        keyboardHeightDp = width,
                    ) {
                        // The trailing lambda receives the toaster as its argument, so the toaster
                        // captured in the row is not used here.
                        submitReplyFromInput(
                            detail = detail,
                            inputText = inputText,
                            marquee = marquee,
                            model = model,
                            node = node,
                            controller = controller,
                            showsKeyboard = showsKeyboard,
                            animationFinished = animationFinished,
                            toaster = it,
                        )
                    }
                }
            }

            else -> {}
        }
    }

}
