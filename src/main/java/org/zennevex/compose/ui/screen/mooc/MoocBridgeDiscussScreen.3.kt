package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.discuss_reply_close_icon
import org.zennevex.compose.resources.discuss_reply_switcher
import org.zennevex.compose.resources.ic_animation_collapse
import org.zennevex.compose.resources.ic_animation_scaling
import org.zennevex.compose.utils.EmojiUtils
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

@Route(path = "mooc_bridge_discuss")
class MoocBridgeDiscussScreen :
    BasicScreen<MoocBridgeDiscussViewModel>() {



    @Composable
    private fun animationReplay(
        listState: LazyListState,
        nestedScrollConnection: NestedScrollConnection,
    ) {
        var keyboardHeight = remember {
            mutableStateOf<KeyboardHeightNotification?>(null)
        }
        // 键盘高度（Dp），点击完成时归零
        val keyboardPadding = remember { mutableStateOf(0.dp) }
        // === 回放功能状态管理 ===

        val replyInputContent = remember {
            mutableStateOf(TextFieldValue(""))
        }
        // 当前回复的帖子，为空时提示输入内容
        val replyTarget = remember { mutableStateOf<ThreadsDetail.Posts.Data?>(null) }
        // 点击完成后标记输入框已关闭
        val isInputClosed = remember { mutableStateOf(false) }
        // 点击完成后写入，通知输入状态已重置
        val inputResetSignal = remember { mutableStateOf(Unit) }
        // Tied to this composable, so the Android focus-wait coroutine is cancelled when
        // animationReplay leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Taken once per composition outside the effects, so startObserving and stopObserving
        // above and the Done button act on the same observer.
        val platformKeyboardHeightObserver = getKeyboardHeightObserver()
        // The panel is 80% of the height the parent allows, and full width.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .height(height = (maxHeight * 0.8f)),
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.discuss_reply_switcher),
                        contentDescription = "switcher",
                        modifier = Modifier.size(width = 40.dp, height = 24.dp),
                        tint = Color(0xFF7C8FA1),
                    )
                    // The range label is the fixed text "1-10".
                    Text(
                        text = "1-10",
                        fontSize = 14.sp,
                        color = Color(0xFF8E8E93),
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(start = 5.dp),
                    )
                }
                Image(
                    painter = painterResource(Res.drawable.discuss_reply_close_icon),
                    contentDescription = "close",
                    modifier =
                        Modifier
                            .padding(top = 15.dp, end = 12.dp, start = 8.dp, bottom = 25.dp)
                            .size(40.dp)
                            .rippleClickable { },
                )
            }

            // Each loaded reply is drawn as the same "reply" item; data is not passed to it.
            // Paging is handled by viewModel.loadReplyData, which gets the next page and both
            // result callbacks.
            RecycleListView(
                modifier = Modifier.fillMaxWidth().nestedScroll(nestedScrollConnection),
                listState = listState,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                items = viewModel.replyData,
                onLoadMore = { nextPage, onFailure, onSuccess ->
                    viewModel.loadReplyData(nextPage, onFailure, onSuccess)
                },
                itemSpacer = { Spacer(modifier = Modifier.height(12.dp)) },
            ) { data ->
                ReplyContentItem("reply")
            }
            // Aligned to the bottom of the outer box, so the input area sits over the end of the
            // list.
            Box(modifier = Modifier.fillMaxWidth().align(alignment = Alignment.BottomStart)) {
                // 回复输入区域
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(color = Color(0xFFF7F8FA))
                            .border(width = 0.5.dp, color = Color(0xFFE5E7EB)),
                ) {
                    val keyboardController = LocalSoftwareKeyboardController.current
                    val inputService = LocalTextInputService.current

                    // Toggled by the expand icon; it only switches the icon between the scaling
                    // and collapse images.
                    var expando = remember { mutableStateOf(false) }
                    val focusRequester = remember { FocusRequester() }
                    var isShowKeyboard = remember { mutableStateOf(false) }
                    // 键盘是否已弹出，避免重复请求
                    val isKeyboardShown = remember { mutableStateOf(false) }
                    // Holds the coordinates of the 44dp input box, refreshed on every layout pass.
                    var protectedView = remember { mutableStateOf<LayoutCoordinates?>(null) }

                    // 输入框区域
                    BoxWithConstraints(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(44.dp)
                                .background(color = Color.White)
                                .onGloballyPositioned { protectedView.value = it },
                        contentAlignment = Alignment.Center,
                    ) {
                        BasicTextField(
                            value = replyInputContent.value,
                            onValueChange = { newValue ->
                                // 过滤emoji表情
                                val filteredText = EmojiUtils.filterEmoji(newValue.text)
                                val maxLength = 5000

                                // 先检查长度，然后应用过滤后的文本
                                if (filteredText.length > maxLength) {
                                    // 如果超过限制，只保留前maxLength个字符
                                    val truncatedText = filteredText.substring(0, maxLength)
                                    // The emoji-filtered text is cut to 5000 characters and the
                                    // cursor is clamped into it: e.g. 5003 characters with the
                                    // cursor at 5003 leave 5000 characters and the cursor at 5000,
                                    // so the selection never points past the text. Any selected
                                    // range collapses to a single cursor.
                                    replyInputContent.value = newValue.copy(
                                        text = truncatedText,
                                        selection =
                                            androidx.compose.ui.text.TextRange(
                                                minOf(
                                                    truncatedText.length,
                                                    newValue.selection.end,
                                                ),
                                            ),
                                    )
                                } else {
                                    // 长度在限制内，正常更新
                                    replyInputContent.value = newValue.copy(
                                        text = filteredText,
                                        selection = newValue.selection,
                                    )
                                }
                            },
                            modifier = Modifier.padding(end = 30.dp).fillMaxSize().focusRequester(focusRequester),
                            textStyle = androidx.compose.ui.text.TextStyle(
                                color = Color.Unspecified,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = LocalTextStyle.current.fontFamily,
                            ),
                            keyboardOptions =
                                KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Done,
                                ),
                            keyboardActions =
                                KeyboardActions(
                                    onDone = {
                                        // 回放功能不需要发送逻辑
                                    },
                                ),
                            singleLine = false,
                            minLines = 1,
                            visualTransformation = VisualTransformation.None,
                            decorationBox = { innerTextField ->
                                Box(
                                    modifier =
                                        Modifier
                                            .padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 20.dp)
                                            .fillMaxSize()
                                            .clipToBounds(),
                                ) {
                                    innerTextField()
                                    // The hint is drawn only while the field is empty, on top of
                                    // innerTextField inside the same clipped box.
                                    if (replyInputContent.value.text.isEmpty()) {
                                        // Keyed on nothing, so the hint text is computed once
                                        // while the hint is on screen; a later replyTarget change
                                        // does not update it until the field becomes empty again
                                        // and this block re-enters composition.
                                        var hintText by remember {
                                            mutableStateOf(
                                                if (replyTarget.value is ThreadsDetail.Posts.Data) {
                                                    "回复${(replyTarget.value as ThreadsDetail.Posts.Data).createName}"
                                                } else {
                                                    "请输入内容"
                                                },
                                            )
                                        }

                                        // Runs once per entry into composition and repeats the
                                        // same choice as the initial value: reply to the target's
                                        // createName, otherwise the generic prompt.
                                        LaunchedEffect(Unit) {
                                            hintText = if (replyTarget.value is ThreadsDetail.Posts.Data) {
                                                "回复${(replyTarget.value as ThreadsDetail.Posts.Data).createName}"
                                            } else {
                                                "请输入内容"
                                            }
                                        }

                                        Text(
                                            text = hintText,
                                            fontSize = 14.sp,
                                            color = Color(0xFF91969F),
                                            textAlign = TextAlign.Start,
                                            modifier = Modifier.align(Alignment.TopStart).fillMaxWidth(),
                                        )
                                    }
                                }
                            },
                        )

                        // 展开按钮
                        Box(modifier = Modifier.align(Alignment.TopEnd).wrapContentSize()) {
                            Image(
                                painter = painterResource(if (!expando.value) Res.drawable.ic_animation_scaling else Res.drawable.ic_animation_collapse),
                                contentDescription = "expand",
                                modifier =
                                    Modifier
                                        .padding(top = 23.dp, end = 12.dp)
                                        .size(16.dp)
                                        .rippleClickable { expando.value = !expando.value },
                            )
                        }

                        val windowInfo = LocalWindowInfo.current
                        val context = LocalContext.current

                        // 使用 DisposableEffect 处理键盘的显示和生命周期
                        DisposableEffect(windowInfo) {
                            // 标记本次是否开始了键盘高度观察
                            var isProcessingKeyboard = false

                            // 需要显示键盘且尚未弹出时开始观察，并请求获取焦点
                            if (isShowKeyboard.value && !isKeyboardShown.value) {
                                // 核心功能：保持回放键盘监听
                                platformKeyboardHeightObserver.startObserving()
                                // Records that this effect run started the observer, so onDispose
                                // stops it only when this run started it; a run that skipped
                                // startObserving leaves the observer alone on dispose.
                                isProcessingKeyboard = true

                                if (isAndroid()) {
                                    // Android 上等待窗口获得焦点后再请求焦点并打开键盘
                                    coroutineScope.launch {
                                        // On Android, focus and keyboard requests are held back
                                        // until the window reports focus; first { it } suspends
                                        // until isWindowFocused turns true, so a window that never
                                        // gains focus never shows the keyboard and never sets
                                        // isKeyboardShown.
                                        snapshotFlow { windowInfo.isWindowFocused }.first { it }
                                        focusRequester.requestFocus()
                                        if (keyboardController != null) {
                                            keyboardController.show()
                                        } else {
                                            inputService?.showSoftwareKeyboard()
                                        }
                                        // Set only after the keyboard request has run, so the
                                        // check in the effects below keeps starting the observer
                                        // and requesting focus until the Android coroutine
                                        // completes.
                                        isKeyboardShown.value = true
                                    }
                                } else {
                                    // 非Android平台直接请求焦点
                                    focusRequester.requestFocus()
                                    // 安全地打开键盘
                                    keyboardController?.show()
                                }
                            }
                            // 定义清理方法
                            onDispose {
                                // The flag is captured per effect run; a new windowInfo disposes
                                // the old run and stops its observation before the next run
                                // decides again.
                                if (isProcessingKeyboard) {
                                    platformKeyboardHeightObserver.stopObserving()
                                }
                            }
                        }

                        // 监听showKeyboard的变化，处理键盘显示逻辑
                        LaunchedEffect(isShowKeyboard.value) {
                            // Same condition as the DisposableEffect, but keyed on isShowKeyboard,
                            // so it fires when the flag flips without a windowInfo change. It does
                            // not wait for window focus and does not set isKeyboardShown, so
                            // startObserving can run once here and once in the DisposableEffect
                            // for the same flip.
                            if (isShowKeyboard.value && !isKeyboardShown.value) {
                                platformKeyboardHeightObserver.startObserving()
                                focusRequester.requestFocus()
                                keyboardController?.show()
                            }
                        }
                    }
                    // 回复按钮区域
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .background(color = Color.White)
                                .padding(horizontal = 12.dp),
                    ) {
                        Text(
                            text = "完成",
                            fontSize = 14.sp,
                            modifier = Modifier.rippleClickable {
                                println(" AnimationReplay: 点击完成按钮，关闭输入框弹窗")
                                // The order matters: the keyboard is hidden and observation
                                // stopped before the height state is cleared, so no late observer
                                // update refills keyboardPadding after it is set to zero.
                                isInputClosed.value = true
                                keyboardController?.hide()
                                platformKeyboardHeightObserver.stopObserving()
                                keyboardPadding.value = 0.dp
                                // A zero-height notification with a null second field replaces the
                                // earlier one, so readers see zero height rather than null.
                                keyboardHeight.value = KeyboardHeightNotification(0.dp, null)
                                // Clearing both flags lets the next isShowKeyboard = true pass the
                                // "show and not yet shown" check in both effects again.
                                isShowKeyboard.value = false
                                isKeyboardShown.value = false
                                // Writes the same Unit value again; this marks the reset point
                                // after the input flags are cleared.
                                inputResetSignal.value = Unit
                                println(" AnimationReplay: 完成按钮点击，状态清理完毕")
                            },
                        )
                    }
                }
            }
        }
    }

}
