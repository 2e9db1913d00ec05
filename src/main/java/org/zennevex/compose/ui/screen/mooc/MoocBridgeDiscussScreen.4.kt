package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

@Route(path = "mooc_bridge_discuss")
class MoocBridgeDiscussScreen : BasicScreen<MoocBridgeDiscussViewModel>() {
    @Composable
    override fun modelContent(
        model: MoocBridgeDiscussViewModel,
        navigator: Navigator,
        columnScope: ColumnScope,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        toaster: ToasterState
    ) {
        // Zero because this screen has no top bar; it still enters the height sums below so those
        // stay valid if one is added.
        val topBarHeight = 0.dp

        val feedbackKeyboardHeight = rememberFeedbackKeyboardHeight()
        val answerKeyboardHeight = rememberAnswerKeyboardHeight()

        // Each sheet keeps its own observer across recompositions, mirroring the separate height
        // states above.
        val feedbackKeyboardObserver = remember { PlatformKeyboardHeightObserverFactory.create() }
        val answerKeyboardObserver = remember { PlatformKeyboardHeightObserverFactory.create() }

        val keyboardController = LocalSoftwareKeyboardController.current

        // The scrim is transparent, so the content behind stays visible while the sheet is open;
        // the layout's own content is empty and only the sheet shows.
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
                    columnScope = columnScope
                )
            },
        ) {
        }
    }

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
        val isNavigatingToGallery = remember { mutableStateOf(false) }
        // Disabled while the gallery is being opened, so a back press there is not taken as a
        // request to close this sheet.
        BackHandler(
            enabled = sheetState.isVisible && !isNavigatingToGallery.value,
            onBack = {
                println(" MoocBridgeDiscussScreen BackHandler 被调用:")
                println("   - sheetState.isVisible = ${sheetState.isVisible}")
                println("   - isNavigatingToGallery = ${isNavigatingToGallery.value}")
                println("   - modalSheetType = ${model.modalSheetType.value}")
                println("   - 准备隐藏弹窗")
                scope.launch {
                    // A failed hide is logged and dropped so the back press never throws out of
                    // the launched coroutine.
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
            // Converted with the current density so the keyboard heights and fixed dp values below
            // can be compared in the same unit.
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
        // When screen minus top bar and keyboard can't fit the 73dp handle plus 300dp of content,
        // the handle shrinks so content keeps its 300dp, floored at zero. Example: 800dp screen,
        // 0dp top bar, 450dp keyboard leaves 350dp, below 373dp, so the handle becomes 50dp; with
        // a 600dp keyboard it becomes 0dp.
        val touchAreaHeight =
            if (screenHeightDp - topBarHeight - currentKeyboardHeight < collapsedHeight + minRemainingHeight) {
                maxOf(
                    (screenHeightDp - topBarHeight - currentKeyboardHeight - minRemainingHeight),
                    0.dp
                )
            } else {
                73.dp
            }
        // Content fills whatever the touch area leaves, so the handle and content together always
        // span the screen below the top bar; the keyboard height only affects this through the
        // touch area.
        val contentHeight = screenHeightDp - topBarHeight - touchAreaHeight
        // The state object itself is remembered, not its value, so later changes to the sheet type
        // still recompose this block.
        val modalType = remember { model.modalSheetType }
        println("modalType++++>> ${modalType.value}")
        when (modalType.value) {
            1 -> {
                screen.FeedbackModalContent(
                    onDismiss = {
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
                    height = contentHeight,
                    keyboardController = keyboardController,
                    keyboardHeight = feedbackKeyboardHeight,
                    keyboardObserver = keyboardObserver
                )
            }
            2 -> {
                // Read here in composable scope because the submit lambda runs outside
                // composition, where composition locals can't be read.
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
                    height = contentHeight,
                    keyboardHeight = answerKeyboardHeight,
                    keyboardObserver = answerKeyboardObserver,
                    keyboardController = keyboardController,
                    model = model,
                    navigator = navigator,
                    isNavigatingToGallery = isNavigatingToGallery
                )
            }
            else -> {
            }
        }
    }

}
