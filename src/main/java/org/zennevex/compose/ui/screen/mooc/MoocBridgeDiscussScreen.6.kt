package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.foundation.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.discuss.PostListItem
import org.zennevex.compose.component.discuss.ThreadDetailHeader
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

@Route(path = "mooc_bridge_discuss")
class MoocBridgeDiscussScreen : BasicScreen<MoocBridgeDiscussViewModel>() {

    companion object Companion {
        private fun loadMoreCourseFilterAction(
            model: MoocBridgeDiscussViewModel,
            toasterState: ToasterState,
            refreshState: UltraSwipeRefreshState?,
        ) {
            model.loadMoreCourseFilter(toasterState, refreshState)
        }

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

        @Composable
        private fun threadListContent(
            detailState: MutableState<ThreadsDetail?>,
            navigator: Navigator,
            model: MoocBridgeDiscussViewModel,
            sheetState: ModalBottomSheetState?,
            toasterState: ToasterState?,
            compensationTextFieldValue: MutableState<Any?>,
        ) {
            // Keyed on the detail value so the threads reference is re-read whenever a new
            // ThreadsDetail is assigned.
            val threads = remember(detailState.value) { detailState.value?.threads }

            Column(
                modifier = Modifier.fillMaxSize().background(Color.White)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Nothing but the scroll container is drawn until detail data has loaded.
                if (detailState.value != null) {
                    if (threads != null) {
                        ThreadDetailHeader(
                            detailData = threads, navigator = navigator,
                            aiCorrect = model.isAiCorrection(),
                        )
                        HorizontalDivider(
                            modifier = Modifier.background(Color.White).padding(horizontal = 12.dp)
                                .fillMaxWidth(),
                            thickness = 1.dp, color = Color(0xFFE0E0E0)
                        )
                    }
                    // The white spacer appears only when there are ask items to separate from the
                    // header.
                    if (model.askLists.isNotEmpty()) {
                        Spacer(Modifier.height(10.dp).fillMaxWidth().background(Color.White))
                    }
                    model.askLists.forEachIndexed { index, askItem ->
                        key("ask_${askItem.pid}_${askItem.createTime}") {
                            ChatBubbleItem(
                                model, askItem, index, sheetState,
                                { model.toggleLike(askItem, toasterState) },
                            )
                        }
                    }
                    if (model.postLists.isNotEmpty()) {
                        // The grey spacer separates the asks from the posts and is skipped when
                        // there are no posts.
                        Spacer(Modifier.height(10.dp).fillMaxWidth().background(Color(0xFFF7F7F7)))
                    }
                    model.postLists.forEachIndexed { index, postItem ->
                        key("post_${postItem.pid}_${postItem.createTime}") {
                            PostListItem(
                                model, postItem, navigator, 12.dp,
                                compensationTextFieldValue,
                            )
                            // Floor replies shown are the first expandedCount entries, so
                            // floorData.size must be at least expandedCount. If expandedCount ever
                            // exceeds the list size, nothing is shown at all rather than a partial
                            // list, and the expand button is skipped too.
                            val itemList =
                                if (postItem.floorData.size >= postItem.expandedCount.value) {
                                    postItem.floorData.subList(0, postItem.expandedCount.value)
                                } else {
                                    emptyList()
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

                                // Remaining hidden replies. With 10 floor replies and
                                // expandedCount 4, count is 6 and the label reads 展开4条回复; with 2
                                // left it reads 展开2条回复.
                                val count = postItem.floorData.size - postItem.expandedCount.value
                                if (count > 0) {
                                    // The label caps at 4 to match the step used by
                                    // expandFloorReplies, so the number shown is exactly how many
                                    // the next tap reveals.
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
                                                    expandFloorReplies(postItem)
                                                },
                                        )
                                    }
                                }
                            }
                            // The last post's divider runs from the left edge; other dividers are
                            // indented to line up with the reply column.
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
            toasterState: ToasterState?,
        ) {
            model.toggleLike(data, toasterState)
        }

        /**
         * Reveals up to 4 more floor replies, clamped so expandedCount never passes
         * floorData.size. With size 10 and expandedCount 8, it adds 2 and ends at 10.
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
            // The flag is set before show() so state readers see the keyboard as visible even when
            // controller is null and nothing is shown.
            isKeyboardVisible.value = true
            controller?.show()
        }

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
            // Focus is requested only when the teacher answer panel is shown and the keyboard is
            // not already marked visible, so a repeat run of the effect does not request focus
            // twice.
            val needFocus = model.isTeacherAnswerVisible.value && !isKeyboardVisible.value
            if (needFocus) {
                // Observation starts before focus so the first keyboard height change is not
                // missed.
                keyboardObserver.startObserving()

                if (isAndroid()) {
                    // Runs in windowScope so the wait and focus request happen outside
                    // composition.
                    windowScope.launch {
                        // Wait for the window to gain focus before showing the keyboard
                        snapshotFlow { windowInfo.isWindowFocused }.first { it }
                        // Requesting focus before the window is focused can leave the keyboard
                        // hidden, so this waits until isWindowFocused is true.
                        focusRequester.requestFocus()
                        controller?.show()
                    }
                } else if (needFocus) {
                    focusRequester.requestFocus()
                    controller?.show()
                }
            }
            // Disposal resets the visible flag, stops the height observer and zeroes the
            // compensation offset, so the next run of the effect starts from a clean state.
            return scope.onDispose {
                isKeyboardVisible.value = false
                keyboardObserver.stopObserving()
                // The state is typed Any?, so a Dp is stored here; readers must expect a Dp value.
                compensationTextFieldValue.value = 0.dp
            }
        }

        private fun teacherAnswerDisposeEmpty(
            scope: DisposableEffectScope,
        ): DisposableEffectResult {
            // Used when no teacher answer effect is active, to give the DisposableEffect a result
            // that does nothing on dispose.
            return scope.onDispose { }
        }

        private fun onTeacherAnswerDismiss(
            isKeyboardVisible: MutableState<Boolean>,
            controller: SoftwareKeyboardController?,
            keyboardObserver: PlatformKeyboardHeightObserver,
            compensationTextFieldValue: MutableState<Dp>,
            keyboardHeight: MutableState<KeyboardHeightNotification>,
            model: MoocBridgeDiscussViewModel,
            onDismissed: () -> Unit,
        ) {
            // Set to true rather than false. This keeps the needFocus check in teacherAnswerEffect
            // false until the effect is disposed and the flag is reset.
            isKeyboardVisible.value = true
            // The keyboard is hidden and observation stopped before the offsets are zeroed, so no
            // late height update overwrites the reset values.
            controller?.hide()
            keyboardObserver.stopObserving()
            compensationTextFieldValue.value = 0.dp
            // A zero height with a null second field stands for the keyboard being closed.
            keyboardHeight.value = KeyboardHeightNotification(0.dp, null)
            // Input is cleared before onDismissed, so the caller sees an empty teacher answer when
            // it reacts.
            model.clearTeacherAnswerInput()
            onDismissed()
        }

        private fun onSubmitReply(
            toasterState: ToasterState,
            contentInput: MutableState<Any?>,
            rating: MutableState<Any?>,
            errorMessage: MutableState<Any?>,
            model: MoocBridgeDiscussViewModel,
            controller: SoftwareKeyboardController?,
            isLoading: MutableState<Any?>,
            placeholder: MutableState<Any?>,
        ) {
            // Keeps the argument order of submitReply; toasterState moves from first to last.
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

    }
}
