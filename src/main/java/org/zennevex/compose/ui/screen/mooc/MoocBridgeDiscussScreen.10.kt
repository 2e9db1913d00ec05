package org.zennevex.compose.ui.screen.mooc

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_image_trigger
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.utils.LocalComposeUIViewControllerConfiguration
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

@Route(path = "mooc_bridge_discuss")
class MoocBridgeDiscussScreen :
    BasicScreen<MoocBridgeDiscussViewModel>(creator = { MoocBridgeDiscussViewModel() })
{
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
        // Shared with the view model, so any draft text stays there after the sheet closes.
        val questionContent = viewModel.teacherAnswerQuestionText

        val focusRequester = remember { FocusRequester() }

        // Local copy of the last positive keyboard height, or 0dp when the keyboard is hidden. The
        // field height depends on it.
        val keyboardHeightData = remember { mutableStateOf(0.dp) }
        val shouldShowImageContainer = remember { mutableStateOf(false) }

        val previewerState = MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current

        // Calls consume() on every recomposition, before the effect below reads the same
        // notification.
        keyboardHeight.value.consume()

        // Restarts only when a different notification object is stored in keyboardHeight.
        LaunchedEffect(keyboardHeight.value) {
            val data = keyboardHeight.value
            // A zero or negative height is stored as 0dp, so the layout code never sees a negative
            // keyboard height.
            if (data.height.value > 0) {
                keyboardHeightData.value = data.height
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

        // Keyed on window info and visibility, so focus and the keyboard are requested again each
        // time the sheet becomes visible. On dispose the observer stops and the local keyboard and
        // image state is reset.
        DisposableEffect(windowInfo, isVisible) {
            if (viewModel.isTeacherAnswerVisible.value) {
                coroutineScope.launch {
                    // Focus is requested before the keyboard is shown, so the keyboard opens
                    // against this text field.
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
            }

            // Runs when the key changes as well as on leaving composition, so hiding the sheet
            // also clears the recorded keyboard height.
            onDispose {
                keyboardHeightObserver.stopObserving()
                keyboardHeightData.value = 0.dp
                shouldShowImageContainer.value = false
            }
        }

        // The background and clip use the same top-rounded shape, so the white fill and the
        // clipped content share corners. The IME inset comes after the content-size animation, so
        // resizes caused by the keyboard are animated over 300ms.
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
                // A 10dp spacer on the left roughly balances the close button on the right, so
                // SpaceBetween keeps the title near the centre.
                Spacer(modifier = Modifier.width(10.dp))

                Text(
                    text = "教师解答",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF333333),
                    modifier = Modifier.padding(top = 12.dp),
                )

                // Dismissing undoes the keyboard state in the same order as the dispose block,
                // then clears the view model flag before calling onDismiss.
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
                        imageVector = closeIconAlt(),
                        contentDescription = "关闭评论",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The field shrinks when images are attached and there is little room left above the keyboard.
            val hasImages = viewModel.images.isNotEmpty()
            // Keyed on the images flag, the sheet height and the keyboard height, so the height is
            // worked out again whenever any of them changes. For example, with an 800dp sheet and
            // a 300dp keyboard, 500dp is left, which is at least 400dp, so the field stays 133dp.
            // With a 350dp keyboard only 450dp is left, which is still enough. With a 500dp sheet
            // the 600dp floor fails, so once an image is attached the field drops to 80dp.
            val textFieldHeight = remember(hasImages, sheetHeight, keyboardHeightData.value) {
                // Roomy means the sheet is at least 600dp tall and either no keyboard height is
                // known or at least 400dp of the sheet stays above the keyboard.
                val hasRoom = sheetHeight >= 600.dp &&
                    (keyboardHeightData.value <= 0.dp || sheetHeight - keyboardHeightData.value >= 400.dp)
                // Without images the field always keeps 133dp, however little room is left.
                if (!hasRoom && viewModel.images.isNotEmpty()) 80.dp else 133.dp
            }

            // The field is fixed at the computed height and also limited to 10 lines.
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
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .rippleClickable(
                            enabled = viewModel.images.size < 9,
                            onClick = {
                                coroutineScope.launch {
                                    // Runs in a coroutine because it is a suspend call. The upload
                                    // flag and the view model are handed over so the result can
                                    // reach the shared image list.
                                    Navigator.resign(isMediaUploading, navigator, viewModel)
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

            // The grid slides in and out by its own full height, so it enters from below and
            // leaves downward.
            AnimatedVisibility(
                visible = viewModel.images.isNotEmpty(),
                enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight }),
                exit = slideOutVertically(targetOffsetY = { fullHeight -> fullHeight })
            ) {
                QuestionImagesGrid(
                    viewModel = viewModel,
                    keyboardController = keyboardController,
                    previewController = previewerState,
                )
            }

            // Bottom padding equal to the platform navigation bar height keeps the last row clear
            // of the system bar.
            Spacer(modifier = Modifier.height(getPlatform().getNavigationBarHeight()))
        }
    }
}
