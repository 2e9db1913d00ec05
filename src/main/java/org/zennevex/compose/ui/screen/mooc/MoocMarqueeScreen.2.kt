package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_animation_collapse
import org.zennevex.compose.resources.ic_animation_scaling
import org.zennevex.compose.utils.EmojiUtils
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

// This part of the screen holds the reply input box, its placeholder, keyboard focus
// handling and the small state helpers used by the screen's content.
@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {

    companion object {

        /**
         * These helpers only read or write the given state holder. Each write notifies Compose
         * readers of that state.
         */
        fun storeCoordinates(state: MutableState<LayoutCoordinates?>, coordinates: LayoutCoordinates) {
            state.value = coordinates
        }

        fun readPrimarySection(
            state: MutableState<Pair<MoocIndexNode.SectionType, Any>>
        ): Pair<MoocIndexNode.SectionType, Any> {
            return state.value
        }

        fun writePrimarySection(
            state: MutableState<Pair<MoocIndexNode.SectionType, Any>>,
            pair: Pair<MoocIndexNode.SectionType, Any>
        ) {
            state.value = pair
        }

        fun readSecondarySection(
            state: MutableState<Pair<MoocIndexNode.SectionType, Any>>
        ): Pair<MoocIndexNode.SectionType, Any> {
            return state.value
        }

        fun writeSecondarySection(
            state: MutableState<Pair<MoocIndexNode.SectionType, Any>>,
            pair: Pair<MoocIndexNode.SectionType, Any>
        ) {
            state.value = pair
        }

        fun readTertiarySection(
            state: MutableState<Pair<MoocIndexNode.SectionType, Any>>
        ): Pair<MoocIndexNode.SectionType, Any> {
            return state.value
        }

        fun writeTertiarySection(
            state: MutableState<Pair<MoocIndexNode.SectionType, Any>>,
            pair: Pair<MoocIndexNode.SectionType, Any>
        ) {
            state.value = pair
        }

        fun storeSize(state: MutableState<Size>, coordinates: LayoutCoordinates) {
            // The stored size is the measured layout size in pixels, converted to a floating point
            // Size.
            state.value = coordinates.size.toSize()
        }

        fun readPlaceholder(state: MutableState<String>): String {
            return state.value
        }

        fun writePlaceholder(state: MutableState<String>, text: String) {
            state.value = text
        }

        /**
         * Items of the generated bottom list.
         */
        fun LazyListScope.bottomListItems(model: MoocMarqueeModel) {
            // The list is copied before it is handed to itemsIndexed, so later changes to
            // generatedBottomList do not alter the items of this pass.
            val list = model.generatedBottomList.toList()
            itemsIndexed(
                items = list,
                key = { index, node -> itemKey(index, node) }
            ) { _, node ->
                Text(text = node.toString())
            }
        }

        fun itemKey(index: Int, node: MoocIndexNode): Any {
            // The key joins the position and the node's hash code, so equal nodes at different
            // positions still get distinct keys. Any key given to a lazy list must be unique
            // within it.
            return "index:" + index + "_item:" + node.hashCode()
        }

        /**
         * The toaster state is passed straight to the callback, so the callback decides what to do
         * with it.
         */
        fun forwardToaster(callback: (ToasterState) -> Unit, state: ToasterState) {
            callback(state)
        }

        /**
         * Reply input box with its placeholder and the expand / collapse toggle.
         */
        @Composable
        fun BoxWithConstraintsScope.ReplyInputBox(
            replyText: MutableState<TextFieldValue>,
            focusRequester: FocusRequester,
            isReplying: MutableState<Boolean>,
            keyboardObserver: PlatformKeyboardHeightObserver,
            coroutineScope: CoroutineScope,
            keyboardController: SoftwareKeyboardController?,
            textInputService: TextInputService?,
            replyTarget: MutableState<Any?>,
            isExpanded: MutableState<Boolean>,
            skipAutoFocus: MutableState<Boolean>,
        ) {
            // Every edit passes through the emoji filter before the length cap, so the 500 limit
            // counts filtered text. For example, 510 characters with 20 emoji are filtered to 490
            // and kept whole.
            BasicTextField(
                value = replyText.value,
                onValueChange = { value ->
                    val text = EmojiUtils.filterEmoji(value.text)
                    // Replies are capped at 500 characters
                    if (text.length > 500) {
                        // substring(0..499) keeps the first 500 characters, indexes 0 through 499
                        // inclusive. The selection from value is kept as it is, so it can point
                        // past the cut text.
                        replyText.value = value.copy(text = text.substring(0..499))
                    } else {
                        replyText.value = value.copy(text = text)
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
                            .padding(
                                start = 12.dp,
                                top = 20.dp,
                                end = 12.dp,
                                bottom = 20.dp
                            )
                            .fillMaxSize()
                            .clipToBounds()
                    ) {
                        innerTextField()
                        if (replyText.value.text.isEmpty()) {
                            // The placeholder is remembered only while the field is empty. Typing
                            // drops it, and clearing the field builds it again from the current
                            // reply target.
                            val placeholder = remember {
                                val target = replyTarget.value
                                mutableStateOf(
                                    if (target is ThreadsDetail.Posts.Data) "回复" + target.createName
                                    else "请输入内容"
                                )
                            }

                            // Keep the placeholder in line with the post being replied to
                            LaunchedEffect(Unit) {
                                // snapshotFlow emits the current target first and then every
                                // change, so the placeholder follows the reply target while it
                                // stays on screen. The effect is keyed on Unit, so it starts once
                                // per empty-field appearance.
                                snapshotFlow { replyTarget.value }.collect { target ->
                                    writePlaceholder(
                                        placeholder,
                                        if (target is ThreadsDetail.Posts.Data) "回复" + target.createName
                                        else "请输入内容"
                                    )
                                }
                            }

                            // The placeholder is drawn after innerTextField inside the same Box,
                            // so it sits over the empty field at the top start.
                            Text(
                                text = readPlaceholder(placeholder),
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

            // The toggle is aligned to the top end of the constraints scope. The text field keeps
            // 30 dp of end padding so typed text does not run under the 16 dp icon.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .wrapContentSize()
            ) {
                Image(
                    painter = painterResource(
                        if (!isExpanded.value) Res.drawable.ic_animation_scaling
                        else Res.drawable.ic_animation_collapse
                    ),
                    contentDescription = "expand",
                    modifier = Modifier
                        .padding(
                            top = 23.dp,
                            end = 12.dp
                        )
                        .size(16.dp)
                        .rippleClickable {
                            // The toggle only flips isExpanded, and the icon chosen above follows
                            // it: scaling while collapsed, collapse while expanded.
                            isExpanded.value = !isExpanded.value
                        }
                )
            }

            val windowInfo = LocalWindowInfo.current

            // Show the keyboard when a reply starts, unless focusing is being skipped
            DisposableEffect(windowInfo, isReplying.value) {
                // The keyboard height observer starts only when a reply begins without skipped
                // focus, but onDispose stops it on every key change. A toggle of isReplying or a
                // new window info therefore always stops the previous observation first, then may
                // start a new one.
                if (isReplying.value && !skipAutoFocus.value) {
                    keyboardObserver.startObserving()
                    if (isAndroid()) {
                        // On Android, focus is requested only after the window reports focus,
                        // because showing the keyboard before that may have no effect. The
                        // coroutine waits for the first true value of isWindowFocused.
                        coroutineScope.launch {
                            snapshotFlow { windowInfo.isWindowFocused }.first { it }
                            // Replying and skip state are checked again because they can change
                            // while the coroutine waits for window focus. Without this check, the
                            // keyboard could open after the reply was cancelled.
                            if (isReplying.value && !skipAutoFocus.value) {
                                focusRequester.requestFocus()
                                keyboardController?.show()
                            }
                        }
                    } else {
                        // Outside Android, focus and the keyboard are requested at once, with no
                        // wait for window focus.
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    }
                }

                onDispose {
                    keyboardObserver.stopObserving()
                }
            }
        }
    }
}
