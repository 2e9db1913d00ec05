/*
 * Shows a pull-to-refresh list of course notes and a bottom-anchored panel for editing the note
 * the user picks. The list writes its window bounds into noteRect, and the panel reads them to
 * place itself below the list top. Selection is held in the view model's selectedNodeIndex. A
 * non-negative index brings the panel in and turns on editing, which requests focus and starts the
 * keyboard-height observer. Observer notifications flow into textMaxHeight, which sizes the spacer
 * under the toolbar. Every close path runs the same teardown and ends by setting the index back to
 * -1.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.zennevex.annotation.Route
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.CourseNote
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_course_delete
import org.zennevex.compose.resources.ic_course_note
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.LocalComposeUIViewControllerConfiguration
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.utils.toSafeLocalDateTimeString
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.utils.keyboard.switchIosKeyboardBehavior
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

/**
 * Registers the screen under the "note_list" route; the view model type comes from the BasicScreen
 * type argument.
 */
@Route(path = "note_list")
class NoteListScreen : BasicScreen<NoteListViewModel>() {

    /**
     * Builds the list screen and puts the edit panel over it, both inside one full-size Box.
     */
    @Composable
    override fun modelContent(model: NoteListViewModel, navigator: Navigator, bottomBarHeight: Dp) {
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // Runs when the screen leaves composition. It drops focus, hides the keyboard and resets
        // the selection to -1, so a stale index cannot reopen the panel on return.
        DisposableEffect(Unit) {
            onDispose {
                focusManager.clearFocus(force = true)
                keyboardController?.hide()
                model.selectedNodeIndex.value = -1
            }
        }

        // Holds the list's bounds in window pixels. It is written on each layout pass by
        // onGloballyPositioned and read by animationInput to offset the panel.
        val noteRect = remember { mutableStateOf(Rect.Zero) }
        val density = LocalDensity.current
        Box(modifier = Modifier.fillMaxSize()) {
            val swipeRefreshState = rememberUltraSwipeRefreshState()
            // Keyed on Unit, so the first refresh runs once when this content enters composition,
            // with the same state object the swipe widget uses.
            LaunchedEffect(Unit) {
                model.refreshCourseFilter(swipeRefreshState)
            }
            // A pull-down calls refreshCourseFilter and a pull-up calls loadMoreCourseFilter. Both
            // get the swipe state, so the view model can end the header or footer animation.
            UltraSwipeRefresh(
                state = swipeRefreshState,
                onRefresh = {
                    model.refreshCourseFilter(swipeRefreshState)
                },
                onLoadMore = {
                    model.loadMoreCourseFilter(swipeRefreshState)
                },
                modifier = Modifier.fillMaxSize(),
                headerScrollMode = NestedScrollMode.Translate,
                footerScrollMode = NestedScrollMode.Translate,
                headerIndicator = { ClassicRefreshHeader(it) },
                footerIndicator = { ClassicRefreshFooter(it) }
            ) {
                // The top padding is the bottomBarHeight argument as passed. A tap anywhere on the
                // list clears focus and hides the keyboard.
                LazyColumn(
                    modifier = Modifier
                        .padding(
                            top = bottomBarHeight
                        )
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // 点击列表时收起键盘
                            detectTapGestures(onTap = {
                                focusManager.clearFocus()
                                keyboardController?.hide()
                            })
                        }
                        .onGloballyPositioned {
                            noteRect.value = it.boundsInWindow()
                        }
                        .background(color = Color.White)
                ) {
                    // Copies the notes into a plain list, so itemsIndexed iterates a fixed
                    // snapshot during this pass.
                    val list = model.notes.toList()
                    itemsIndexed(list) { _, note ->
                        NoteItem(note, navigator)
                    }
                }
            }
            // The panel is placed after the refresh widget in the Box, so it draws above the list.
            animationInput(density, model, noteRect)
        }
    }

    /**
     * Draws one note row: timestamp with edit and delete icons, up to three lines of content, then
     * a divider.
     */
    @Composable
    fun NoteItem(data: CourseNote.Data, navigator: Navigator) {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            val toaster = LocalToaster.current
            val alertProgress = LocalAlertDialog.current

            Row(
                modifier = Modifier.padding(top = 20.dp).padding(horizontal = 12.dp).fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    data.createTime.toSafeLocalDateTimeString("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"),
                    style = TextStyle(color = Color(0xFF91969F), fontSize = 12.sp, fontFamily = LocalTextStyle.current.fontFamily)
                )

                // The weighted spacer pushes the two icons to the right edge.
                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(Res.drawable.ic_course_note), "编辑", modifier = Modifier.padding(start = 15.dp).size(20.dp).rippleClickable {
                    // Selects the position of the first element in notes equal to data. If none
                    // matches, indexOf gives -1, and the panel stays closed.
                    model.selectedNodeIndex.value = model.notes.indexOf(data)
                })
                Image(
                    painter = painterResource(Res.drawable.ic_course_delete), "删除", modifier = Modifier.padding(start = 15.dp).size(20.dp).rippleClickable {
                    // Hands the note, the toaster and the alert dialog to the view model.
                    model.deleteNote(data, toaster, alertProgress)
                })
            }

            Spacer(modifier = Modifier.height(7.dp))

            Text(
                data.content,
                modifier = Modifier.padding(horizontal = 12.dp).padding(bottom = 20.dp).fillMaxWidth().wrapContentHeight(),
                style = TextStyle(color = Color(0xFF333333), fontSize = 14.sp, fontFamily = LocalTextStyle.current.fontFamily),
                maxLines = 3
            )

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFFF7F7F7)
            )
        }
    }

    /**
     * 笔记输入/编辑面板
     * */
    @Composable
    fun animationInput(density: Density, model: NoteListViewModel, noteRect: MutableState<Rect>) {
        val isEditing = remember { mutableStateOf(false) }
        val textMaxHeight = remember { mutableStateOf(0.dp) }
        val context = LocalContext.current
        val buttonHeight = remember { mutableStateOf(0.dp) }
        // Navigation bar height in whole pixels, passed to the keyboard observer.
        val navigationBarHeight = with(density) { platform.getNavigationBarHeight().roundToPx() }
        val keyboardHeight = remember { mutableStateOf(KeyboardHeightNotification(0.dp)) }
        val isDismissing = remember { mutableStateOf(false) }

        // Created once per composition of this function. Each keyboard notification is stored in
        // keyboardHeight, which recomposes this function.
        val platformObserver = remember {
            PlatformKeyboardHeightObserver(context, density, navigationBarHeight) { notification ->
                keyboardHeight.value = notification
            }
        }

        keyboardHeight.value.consume()
        // Keyed on the notification object, so each new notification copies its dp value into
        // textMaxHeight.
        LaunchedEffect(keyboardHeight.value) {
            textMaxHeight.value = keyboardHeight.value.dp
        }

        val textInputService = LocalTextInputService.current
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        val keyboard = LocalSoftwareKeyboardController.current

        // 取消选中笔记时退出编辑状态
        LaunchedEffect(Unit) {
            // Watches the selection; any negative index turns editing off.
            snapshotFlow { model.selectedNodeIndex.value }.collect { index ->
                if (index < 0) {
                    isEditing.value = false
                }
            }
        }

        // 记录最近一次有效的键盘高度
        LaunchedEffect(Unit) {
            // Only positive heights are copied. The last keyboard height therefore survives the
            // keyboard hiding, until the reset when selection clears.
            snapshotFlow { textMaxHeight.value }.collect { height ->
                if (height > 0.dp) {
                    buttonHeight.value = height
                }
            }
        }

        // 键盘弹出且有选中笔记时进入编辑状态
        LaunchedEffect(Unit) {
            // Editing turns on only when the keyboard reports a positive height while a note is
            // selected.
            snapshotFlow { textMaxHeight.value }.collect { height ->
                if (height > 0.dp && model.selectedNodeIndex.value >= 0) {
                    isEditing.value = true
                }
            }
        }

        // Target opacity is 1 only when editing and some keyboard height has been seen, otherwise
        // 0. The animation runs 600 ms.
        val noteAlphaEnd = if (isEditing.value && buttonHeight.value > 0.dp) 1f else 0f
        val noteAlphaAnimation = animateFloatAsState(targetValue = noteAlphaEnd, animationSpec = tween(durationMillis = 600, easing = EaseInOutCubic))
        // Caps the animated value at 1.
        val noteAlphaAspect = if (noteAlphaAnimation.value > 1f) {
            1f
        } else {
            noteAlphaAnimation.value
        }
        val noteAlphaState = remember {
            mutableStateOf(noteAlphaAspect)
        }
        // Keeps noteAlphaState equal to the capped value. Once the value reaches 0 with no
        // selection, editing is forced off.
        LaunchedEffect(noteAlphaAspect) {
            noteAlphaState.value = noteAlphaAspect
            if (noteAlphaAspect <= 0f && model.selectedNodeIndex.value < 0) {
                isEditing.value = false
            }
        }

        // 退出编辑状态时清除键盘占位高度
        LaunchedEffect(Unit) {
            // Leaving editing zeroes the keyboard height. The spacer then collapses, and the
            // opening edit is not triggered by a stale height.
            snapshotFlow { isEditing.value }.collect { editing ->
                if (!editing) {
                    textMaxHeight.value = 0.dp
                }
            }
        }

        // On entering editing, a negative height is raised to 0.
        LaunchedEffect(Unit) {
            snapshotFlow { isEditing.value }.collect { editing ->
                if (editing && textMaxHeight.value < 0.dp) {
                    textMaxHeight.value = 0.dp
                }
            }
        }

        // Animates 0 to 1 over 500 ms when a note is selected, and back to 0 when the selection
        // clears.
        val modalAlphaState = animateFloatAsState(if (model.selectedNodeIndex.value >= 0) 1f else 0f, animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing))
        // The bottom space animates to the keyboard height over 500 ms while editing a selected
        // note. Otherwise it animates to 0 over 100 ms, so closing is faster than opening.
        val modalBottomPadding = animateDpAsState(if (model.selectedNodeIndex.value >= 0 && isEditing.value) {
            textMaxHeight.value
        } else {
            0.dp
        }, animationSpec = tween(durationMillis = if (model.selectedNodeIndex.value >= 0 && isEditing.value) {
            500
        } else {
            100
        }, easing = FastOutSlowInEasing))

        val activity = LocalComposeUIViewControllerConfiguration.current
        DisposableEffect(Unit) {
            // Called once with false when this content enters composition; the onDispose block
            // does nothing.
            activity.switchIosKeyboardBehavior(false)
            onDispose { }
        }

        // The dialog stays in composition while the alpha is above 0. After the selection clears
        // it remains for the rest of the 500 ms animation.
        if (modalAlphaState.value > 0f) {
            // The dismiss-request callback runs the same teardown as the outside tap, the "完成"
            // button and a successful submit. It sets isDismissing first, so a pending focus
            // attempt sees it and gives up.
            PaddinglessDialog({
                isDismissing.value = true
                platformObserver.stopObserving()
                focusManager.clearFocus(force = true)
                keyboard?.hide()

                textMaxHeight.value = 0.dp
                isEditing.value = false
                model.selectedNodeIndex.value = -1
            }, DialogPropertiesImpl(false, false, false)) {
                // The full-size Box catches taps outside the panel and closes it; the text field
                // swallows its own taps.
                Box(
                    modifier = Modifier.fillMaxSize().pointerInput(Unit) {
                        // 点击面板外部时关闭编辑
                        detectTapGestures(onTap = {
                            isDismissing.value = true
                            focusManager.clearFocus(force = true)
                            keyboard?.hide()
                            platformObserver.stopObserving()

                            textMaxHeight.value = 0.dp
                            isEditing.value = false
                            model.selectedNodeIndex.value = -1
                        })
                    },
                    contentAlignment = Alignment.TopCenter
                ) {
                    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight(), verticalArrangement = Arrangement.Top) {
                        Spacer(
                            modifier = Modifier.height(
                                with(density) {
                                    // Puts the panel top 73 dp below the list's window top. For
                                    // example, a list top of 200 px at density 2 gives 100 dp + 73
                                    // dp = 173 dp of space.
                                    noteRect.value.top.toDp()
                                } + 73.dp
                            ),
                        )
                        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
                            // Computed once when this content enters composition. Picking another
                            // note while the dialog is still shown does not reload the text. The
                            // cursor starts at the end of the text.
                            val noteModalView = remember {
                                var initialText = ""
                                // Guards the lookup, so an index of -1 or one past the end leaves
                                // the initial text empty.
                                val isValid = model.selectedNodeIndex.value in model.notes.indices
                                if (isValid) {
                                    initialText = model.notes[model.selectedNodeIndex.value].content
                                }

                                mutableStateOf(TextFieldValue(text = initialText, selection = TextRange(initialText.length)))
                            }
                            // Keyed on the index, so it is looked up again when the selection
                            // changes. It is null when the index is outside notes; the submit
                            // button checks for that.
                            val data = remember(model.selectedNodeIndex.value) {
                                if (model.selectedNodeIndex.value in model.notes.indices) {
                                    model.notes[model.selectedNodeIndex.value]
                                } else {
                                    null
                                }
                            }
                            // The weight gives the text area all the height left above the toolbar
                            // and spacer. clipToBounds keeps long text inside it.
                            BoxWithConstraints(
                                modifier = Modifier.weight(
                                    1f
                                ).fillMaxWidth().clipToBounds()
                            ) {
                                BasicTextField(
                                    value = noteModalView.value,
                                    onValueChange = { input ->
                                        if (input.text.length > 500) {
                                            // Input over 500 characters is cut to the first 500. A
                                            // 510-character paste keeps characters 0 to 499, and
                                            // the other fields of the input are kept.
                                            noteModalView.value = input.copy(text = input.text.substring(0, 500))
                                        } else {
                                            noteModalView.value = input
                                        }
                                    }, modifier = Modifier.fillMaxSize().focusRequester(focusRequester).pointerInput(Unit) {
                                        // 拦截输入框区域的点击，避免触发外部关闭
                                        detectTapGestures(onTap = { })
                                    },
                                    textStyle = TextStyle(color = Color(0xFF333333), fontSize = 16.sp, fontWeight = LocalTextStyle.current.fontWeight, fontFamily = LocalTextStyle.current.fontFamily),
                                    cursorBrush = SolidColor(value = Color(0xFF006FFF)),
                                    decorationBox = { innerTextField ->
                                        Box(modifier = Modifier.fillMaxSize().padding(15.dp)) {
                                            // The placeholder is drawn under the real field only
                                            // while the text is empty.
                                            if (noteModalView.value.text.isEmpty()) {
                                                Text("记下您的笔记", style = TextStyle(color = Color(0xFFCCCCCC), fontSize = 16.sp, fontWeight = LocalTextStyle.current.fontWeight, fontFamily = LocalTextStyle.current.fontFamily))
                                            }
                                            innerTextField()
                                        }
                                    })

                                val scope = rememberCoroutineScope()
                                val windowInfo = LocalWindowInfo.current
                                // Re-runs when the window info, editing flag or selection changes.
                                // Focus is wanted only while editing, not dismissing, and with an
                                // index inside notes.
                                DisposableEffect(windowInfo, isEditing.value, model.selectedNodeIndex.value) {
                                    val shouldFocus = isEditing.value && !isDismissing.value &&
                                        model.selectedNodeIndex.value >= 0 && model.selectedNodeIndex.value < model.notes.size
                                    var focusJob: Job? = null
                                    if (shouldFocus) {
                                        // Observation starts here and stops in onDispose and in
                                        // every close path.
                                        platformObserver.startObserving()
                                        if (isAndroid()) {
                                            // 等窗口获得焦点后再请求输入框焦点
                                            focusJob = scope.launch {
                                                // Suspends until the window reports focus. The
                                                // conditions are checked again afterwards, since
                                                // they may have changed while waiting.
                                                snapshotFlow { windowInfo.isWindowFocused }.first { it }
                                                if (isEditing.value && !isDismissing.value && model.selectedNodeIndex.value >= 0) {
                                                    focusRequester.requestFocus()
                                                    textInputService?.showSoftwareKeyboard()
                                                }
                                            }
                                        } else if (shouldFocus) {
                                            // On other platforms, focus and the keyboard are
                                            // requested at once, without waiting for the window.
                                            focusRequester.requestFocus()
                                            keyboard?.show()
                                        }
                                    }
                                    // Cancels a focus request still waiting, so a panel that is
                                    // closing does not grab focus later.
                                    onDispose {
                                        focusJob?.cancel()
                                        platformObserver.stopObserving()
                                        keyboard?.hide()
                                    }
                                }
                            }
                            Column {
                                Row(
                                    modifier = Modifier.fillMaxWidth().height(40.dp).background(Color(0xFFF8FAFB)).padding(horizontal = 12.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Shows the current length against the 500-character cap set
                                    // in onValueChange.
                                    Text("${noteModalView.value.text.length}/500", style = TextStyle(color = Color(0xFF91969F), fontSize = 12.sp, fontFamily = LocalTextStyle.current.fontFamily))
                                    Spacer(modifier = Modifier.weight(1f))
                                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                        val toaster = LocalToaster.current
                                        Text(
                                            "完成", modifier = Modifier.rippleClickable {
                                                isDismissing.value = true
                                                focusManager.clearFocus(force = true)
                                                keyboard?.hide()
                                                platformObserver.stopObserving()

                                                textMaxHeight.value = 0.dp
                                                isEditing.value = false
                                                model.selectedNodeIndex.value = -1
                                            }.padding(horizontal = 5.dp, vertical = 3.dp).wrapContentSize(), style = TextStyle(color = Color(0xFF006FFF), fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = LocalTextStyle.current.fontFamily)
                                        )
                                        Text(
                                            "提交", modifier = Modifier.wrapContentSize().rippleClickable {
                                                // Submits only when the selected note was found. The
                                                // trailing lambda runs the same teardown as "完成",
                                                // and submitNote decides when to call it.
                                                if (data != null) {
                                                    model.submitNote(data, noteModalView.value.text, toaster) {
                                                        isDismissing.value = true
                                                        focusManager.clearFocus(force = true)
                                                        keyboard?.hide()
                                                        platformObserver.stopObserving()

                                                        textMaxHeight.value = 0.dp
                                                        isEditing.value = false
                                                        model.selectedNodeIndex.value = -1
                                                    }
                                                } else {
                                                    toaster.showToast("无法获取笔记信息")
                                                }
                                            }.padding(horizontal = 5.dp, vertical = 3.dp), style = TextStyle(color = Color(0xFF006FFF), fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = LocalTextStyle.current.fontFamily)
                                        )
                                    }
                                }
                                // The space under the toolbar follows the animated keyboard
                                // height, held between 0 and 300 dp, so a 350 dp report gives 300
                                // dp.
                                Spacer(modifier = Modifier
                                    .height(modalBottomPadding.value.coerceAtLeast(0.dp).coerceAtMost(300.dp)))
                            }
                        }
                    }
                }
            }
        }

        // Selecting a note clears isDismissing and starts editing at once. Clearing the selection
        // zeroes both heights, so the next opening waits for a fresh keyboard report.
        LaunchedEffect(model.selectedNodeIndex.value) {
            if (model.selectedNodeIndex.value >= 0) {
                isDismissing.value = false
                isEditing.value = true
            } else {
                textMaxHeight.value = 0.dp
                buttonHeight.value = 0.dp
            }
        }

        // Clears isDismissing whenever editing resumes with a note selected, so the focus effect
        // can act again.
        LaunchedEffect(isEditing.value, model.selectedNodeIndex.value) {
            if (isEditing.value && model.selectedNodeIndex.value >= 0) {
                isDismissing.value = false
            }
        }
    }

    /**
     * Small helpers that read or write the value of a MutableState for Boolean, Float and Dp.
     */
    companion object {
        /** Whether the note input is open for editing. */
        fun isEditing(state: MutableState<Boolean>): Boolean = state.value

        fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun readFloatState(state: MutableState<Float>): Float = state.value

        fun writeFloatState(state: MutableState<Float>, value: Float) {
            state.value = value
        }

        fun readDpState(state: MutableState<Dp>): Dp = state.value

        fun writeDpState(state: MutableState<Dp>, value: Dp) {
            state.value = value
        }
    }
}
