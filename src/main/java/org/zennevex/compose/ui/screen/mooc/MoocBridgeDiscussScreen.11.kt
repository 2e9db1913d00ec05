package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.ThreadAnswer
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel
import kotlin.math.roundToInt

@Route(path = "mooc_bridge_discuss")
class MoocBridgeDiscussScreen : BasicScreen<MoocBridgeDiscussViewModel>() {

    @Composable
    override fun modelContent(model: MoocBridgeDiscussViewModel, navigator: Navigator, contentPadding: Dp) {
        val toaster = LocalToaster.current
        val refreshState = rememberUltraSwipeRefreshState()
        LaunchedEffect(Unit) {
            model.initData(toaster, refreshState)
        }
        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        val density = LocalDensity.current
        val context = LocalContext.current
        // The observers take the navigation bar height in whole pixels, converted once with the
        // current density.
        val navigationBarHeight = with(density) { getPlatform().navigationBarHeight.roundToPx() }
        val heightState1 = remember { mutableStateOf(KeyboardHeightNotification(0.dp, null)) }
        val heightState2 = remember { mutableStateOf(KeyboardHeightNotification(0.dp, null)) }
        val heightState3 = remember { mutableStateOf(KeyboardHeightNotification(0.dp, null)) }
        // one keyboard observer per height state
        val observerA = remember {
            PlatformKeyboardHeightObserver(context, density, navigationBarHeight) { heightState1.value = it }
        }
        val observerB = remember {
            PlatformKeyboardHeightObserver(context, density, navigationBarHeight) { heightState2.value = it }
        }
        val observerC = remember {
            PlatformKeyboardHeightObserver(context, density, navigationBarHeight) { heightState3.value = it }
        }
        val controller = LocalSoftwareKeyboardController.current
        val threadDetails = remember { model.threadDetails }
        // Re-read from the model whenever the thread details value changes, so a new details
        // object picks up the model's current otherState.
        val otherState = remember(threadDetails.value) { model.otherState }
        val refreshing = remember { mutableStateOf(false) }
        val teacherAnswerVisible = remember { mutableStateOf(false) }
        LaunchedEffect(model.isTeacherAnswerVisible.value) {
            teacherAnswerVisible.value = model.isTeacherAnswerVisible.value
        }
        LaunchedEffect(Unit) {
            // Only one set of observers listens at a time: while the sheet is visible the reply
            // box inside it owns the keyboard, so observer A is stopped and B and C run; when it
            // hides, the reverse. The reported height is read right after the switch, so it comes
            // from the last notifications stored before it.
            snapshotFlow { sheetState.isVisible }.collect { visible ->
                if (visible) {
                    observerA.stopListening()
                    observerB.startListening()
                    observerC.startListening()
                } else {
                    observerB.stopListening()
                    observerC.stopListening()
                    observerA.startListening()
                }
                val height = if (visible) {
                    // With the sheet open, the larger of the two sheet-side heights is used, so
                    // one observer reporting 0 while the other reports, say, 300 dp still gives
                    // 300 dp.
                    maxOf(heightState2.value.height, heightState3.value.height)
                } else {
                    heightState1.value.height
                }
                model.setKeyboardHeight(height)
            }
        }
        LaunchedEffect(Unit) {
            snapshotFlow { sheetState.currentValue }.collect { model.setSheetValue(it) }
        }
        ModalBottomSheetLayout(
            sheetContent = {
                modalSheetContent(
                    sheetState, model, scope, heightState2, heightState3, contentPadding,
                    this@MoocBridgeDiscussScreen, toaster, controller, observerB, observerC, navigator, this
                )
            },
            sheetState = sheetState,
            sheetGesturesEnabled = false,
            sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            sheetContentColor = Color.Transparent
        ) {
            threadDetailContent(
                contentPadding, refreshState, model, toaster, otherState, threadDetails, navigator,
                sheetState, this@MoocBridgeDiscussScreen, heightState1, refreshing, observerA, controller
            )
        }
    }

    @Composable
    private fun modalSheetContent(
        sheetState: ModalBottomSheetState,
        model: MoocBridgeDiscussViewModel,
        scope: CoroutineScope,
        heightState2: MutableState<KeyboardHeightNotification>,
        heightState3: MutableState<KeyboardHeightNotification>,
        contentPadding: Dp,
        screen: MoocBridgeDiscussScreen,
        toaster: ToasterState,
        controller: SoftwareKeyboardController?,
        observerB: PlatformKeyboardHeightObserver,
        observerC: PlatformKeyboardHeightObserver,
        navigator: Navigator,
        columnScope: ColumnScope
    ) {

        // A fresh empty text field is created whenever the reply target (parentId) changes, so
        // text typed for one reply does not carry over to another.
        val answerBody = remember(model.threadAnswer.value.parentId) { mutableStateOf(TextFieldValue()) }
        LaunchedEffect(answerBody, model.threadAnswer.value.parentId) {
            // Selection changes on every edit, including cursor moves, so text changes are picked
            // up here; the text comparison keeps cursor-only moves from rewriting the answer.
            snapshotFlow {
                answerBody.value.selection
            }.collect {
                if (answerBody.value.text != model.threadAnswer.value.body) {
                    model.setThreadAnswer(
                        ThreadAnswer(
                            answerBody.value.text,
                            model.threadAnswer.value.parentId
                        )
                    )
                }
            }
        }

        //监听键盘打开
        DisposableEffect(Unit) {
            observerB.startListening()
            observerC.startListening()
            // On leaving, the sheet observers stop first, and the sheet is hidden only if it is
            // not already Hidden, since hide() suspends and needs a coroutine.
            onDispose {
                observerB.stopListening()
                observerC.stopListening()
                if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
                    scope.launch {
                        sheetState.hide()
                    }
                }
                //取消键盘焦点
                model.setKeyboardFocusClearRequester {
                    if (model.keyboardFocus) {
                        controller?.hide()
                    }
                }
            }
        }

        //回复层
        MoocAnswerContent(model, model.threadAnswer.value, toaster, scope, contentPadding,
            { answer -> model.setThreadAnswer(answer) }, { controller?.hide() })

        Spacer(modifier = Modifier.height(8.dp))
    }

    @Composable
    private fun threadDetailContent(
        contentPadding: Dp,
        refreshState: UltraSwipeRefreshState,
        model: MoocBridgeDiscussViewModel,
        toaster: ToasterState,
        otherState: MutableState<Boolean>,
        threadDetails: MutableState<ThreadsDetail>,
        navigator: Navigator,
        sheetState: ModalBottomSheetState,
        screen: MoocBridgeDiscussScreen,
        heightState1: MutableState<KeyboardHeightNotification>,
        booleanState1: MutableState<Boolean>,
        observerA: PlatformKeyboardHeightObserver,
        controller: SoftwareKeyboardController?
    ) {
        val scope = rememberCoroutineScope()
        //帖子加载
        Column(modifier = Modifier.fillMaxSize().padding(bottom = model.bottomBarHeight.value.roundToInt().dp)) {
            when {
                threadDetails.value.id.isEmpty() -> MoocEmptyComponent(strRes = MuiRes.string.data)
                else -> MoocThreadDetailsComponent(
                    modifier = Modifier,
                    onThreadId = { model.setThreadId(it) },
                    onSuperThreadId = { },
                    { model.setUserId(it) },
                    { model.setBlockId(it) },
                    model,
                    toaster, otherState, threadDetails,
                    navigator, refreshState, contentPadding,
                    { answer -> model.setThreadAnswer(answer) },
                    { type -> model.setSideBarType(type) },
                    { controller?.hide();
                        scope.launch {
                        // Opens the sheet if hidden; otherwise hides it and then pops the screen,
                        // so this action closes the reply layer before leaving.
                        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                            sheetState.show()
                        } else {
                            sheetState.hide()
                            navigator.pop()
                        }
                    } },
                    {
                        scope.launch {
                            if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                                sheetState.show()
                                // The answer is set after show() returns, so it only applies once
                                // the sheet has finished opening.
                                model.setThreadAnswer(ThreadAnswer(replierName = it))
                            } else {
                                sheetState.hide()
                            }
                        }
                    },
                    { controller?.hide()
                        scope.launch {
                        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                            sheetState.show()
                            // Starts a reply with the student's name as its first field, set after
                            // the sheet is shown.
                            model.setThreadAnswer(ThreadAnswer(model.studentName.value))
                        } else {
                            sheetState.hide()
                        }
                    } },
                    heightState1.value.height.value,
                    { kwArr ->
                        model.setThreadAnswer(
                            model.threadAnswer.value.copy(
                                body = model.threadAnswer.value.body + " " + kwArr
                            ))
                        // Upload finished: the flag is cleared and observer A resumes, matching
                        // the stop in the callback below.
                        model.setUploading(false)
                        observerA.startListening()
                    },
                    { model.setUploading(true)
                        // While uploading, observer A is stopped and the keyboard hidden, and
                        // booleanState1 set to false so the refresh indicator springs back.
                        observerA.stopListening()
                        booleanState1.value = false
                        controller?.hide()},
                    { pageIndex -> model.initThreadDetail { threadDetails.value = it }
                        booleanState1.value = true },
                    { dialogType, context,
                        replyList, drawableIds,
                        superThreadItem,
                        onClose -> MoocDialogComponent(dialogType, context, replyList,
                        drawableIds, superThreadItem, onClose) })
            }
            MoocBottomBarComponent(model, "56小时：23.5"){

            }
        }
        LaunchedEffect(booleanState1.value) {
            // Waits for the next frame so the refresh state is changed after the current
            // composition has been applied.
            withFrameNanos {
                if (booleanState1.value) {
                    refreshState.startRefresh()
                } else {
                    refreshState.springBack()
                }
            }
        }
    }

}
