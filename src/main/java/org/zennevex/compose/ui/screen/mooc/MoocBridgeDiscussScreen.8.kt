package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.LocalComposeUIViewControllerConfiguration
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

@Route(path = "mooc_bridge_discuss")
class MoocBridgeDiscussScreen : BasicScreen<MoocBridgeDiscussViewModel>() {
    /**
     * Feedback bottom panel: grouped tag chips plus a free-text field. Height is at least 300.dp
     * and at most panelHeight, and it is padded by the IME inset so the content stays above the
     * keyboard.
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

        // Keyed on the onClose lambda, so a new lambda instance from the caller resets visibility
        // as well as the first composition does.
        LaunchedEffect(onClose) {
            keyboardVisible.value = false
        }
        // 先消费键盘高度通知，再按其高度同步面板状态
        keyboardHeightState.value.consume()
        // A positive height marks the keyboard shown and records it; zero only clears state when
        // the keyboard was previously seen as visible, so an initial zero notification leaves the
        // panel untouched.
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
        // Keyed on windowInfo: when the window changes or the panel leaves composition, the
        // observer is stopped and keyboard state reset, so a later open starts from zero height.
        DisposableEffect(windowInfo) {
            onDispose {
                keyboardObserver.stop()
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
                    // Tapping any empty area of the panel drops focus from the text field and
                    // hides the keyboard; taps on chips and buttons are consumed by their own
                    // click handlers first.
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
                // Spacer balances the close button so SpaceBetween roughly centres the title.
                Spacer(Modifier.width(10.dp))
                Text(
                    text = "反馈",
                    modifier = Modifier.padding(top = 12.dp),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium

                )
                // Close and submit run the same teardown in the same order: reset local state,
                // hide the keyboard, stop the observer, then call back, so the callback sees the
                // keyboard already dismissed.
                IconButton(
                    onClick = {
                        keyboardVisible.value = false
                        keyboardHeight.value = 0.dp
                        keyboardController?.hide()
                        keyboardObserver.stop()
                        onClose()
                    },
                    modifier = Modifier.size(18.dp)
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
            // weight with fill = false lets this scroll area shrink to fit under panelHeight
            // without forcing it to stretch when the content is short.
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
                    // linkedMapOf keeps insertion order, so groups render in the order they are
                    // declared.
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
                                                // Tags are kept as a set, so toggling adds or
                                                // removes by text; two options with the same text in
                                                // different groups would share one selection.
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

                // Submit is enabled when at least one tag is chosen or the text has a
                // non-whitespace character; text of only spaces with no tags keeps it disabled.
                Spacer(Modifier.height(20.dp))

                // 确认按钮
                Button(
                    onClick = {
                        keyboardVisible.value = false
                        keyboardHeight.value = 0.dp
                        keyboardController?.hide()
                        keyboardObserver.stop()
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
                // Bottom spacer equal to the platform navigation bar height keeps the button clear
                // of the system bar.
                Spacer(Modifier.height(getPlatform().navigationBarHeight))
            }
        }
    }
}
