/*
 * Builds a student certification form. A college and a major are picked from a wheel picker in a
 * modal bottom sheet, and a student number and a name are typed in; the form then checks all four
 * and navigates to the next route with them. Two boolean flags, isCollege and isMajor, are the
 * shared state that drives the sheet: a tap on a picker row sets one flag, flag observers show or
 * hide the sheet, and the cancel button, the confirm button and the back handler all clear both
 * flags. The confirm button copies the picked entry's id and name into the view model's state
 * holders, and the form rows read those holders back for display. When the college row has nothing
 * to pick from, it shakes sideways through a small chain of state changes and animation callbacks.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_down_arrow
import org.zennevex.compose.ui.view.wheel.WheelPickerDefaults
import org.zennevex.compose.ui.view.wheel.WheelTextPicker
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.ShadowValues
import org.zennevex.compose.utils.boxShadow
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.CertificationConfigViewModel

/**
 * The screen is declared under this path string, the same kind of key that the submit button
 * passes to navigateByPath at the end of the form.
 */
@Route(path = "certification_config")
class CertificationConfigScreen: BasicScreen<CertificationConfigViewModel>() {

    /**
     * The opt-in is needed because ModalBottomSheetLayout and rememberModalBottomSheetState come
     * from the Material library, not Material3, where they are marked experimental.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun modelContent(
        model: CertificationConfigViewModel,
        navigator: Navigator,
        topBarHeight: Dp
    ) {

        // Captured here so the tap detector on the form column can clear focus, which takes the
        // cursor out of the student number or name field.
        val focusManager = LocalFocusManager.current

        // Starts hidden. Sheet gestures are disabled below, so the sheet moves through the show
        // and hide calls driven by the flag observers.
        val modalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        // Tied to this composition. show() is a suspend call, so the flow callbacks launch it in
        // this scope instead of calling it directly.
        val coroutineScope = rememberCoroutineScope()
        val density = LocalDensity.current

        // True while the sheet should list colleges. Together with isMajor it is the switch for
        // the sheet, and the pair (false, false) means the sheet is closed.
        val isCollege = remember { mutableStateOf(false) }
        val screenHeight = with(density) { getPlatform().screenSize().height.toDp() }
        // True while the sheet should list majors. It is set to true only inside the callback
        // passed to searchMajors.
        val isMajor = remember { mutableStateOf(false) }

        // Read once here and shared by the major row and the submit button for their validation
        // messages.
        val toast = LocalToaster.current

        val bottomSheetOnceKey = remember { mutableStateOf(200.dp) }

        // Opens the sheet whenever either picker flag turns true. distinctUntilChanged runs before
        // the filter, so it also sees the reset pair (false, false). As a result, selecting the
        // same picker again after the sheet closes counts as a change, because the reset in
        // between is recorded.
        LaunchedEffect(Unit) {
            // Emits the two flags as one pair, so a change to either flag produces a new value for
            // the chain below.
            snapshotFlow {
                isCollege.value to isMajor.value
            }.distinctUntilChanged().filter {
                // Lets through only pairs with a flag set, so the reset to (false, false) never
                // opens the sheet.
                it.first || it.second
            }.onEach {
                // The show call runs in its own coroutine, so the collector does not wait for the
                // opening animation before it sees the next flag change.
                coroutineScope.launch {
                    modalBottomSheetState.show()
                }
            }.launchIn(this)
        }
        // Cancel and confirm clear both flags; ObserveFlags hides the sheet once both are false.
        LaunchedEffect(Unit) {
            ObserveFlags(isCollege, isMajor, modalBottomSheetState, coroutineScope).observe()
        }

        // Covers any hide that did not come from clearing the flags: it resets both flags so they
        // match the hidden sheet.
        LaunchedEffect(Unit) {
            snapshotFlow {
                modalBottomSheetState.isVisible
            }.distinctUntilChanged().filter {
                !it
            }.onEach {
                isCollege.value = false
                isMajor.value = false
            }.launchIn(this)
        }

        // Gestures are off, so the sheet cannot be dragged away. The buttons and the back handler
        // inside the sheet close it by clearing the flags.
        ModalBottomSheetLayout(
            sheetContent = {
                BackHandler(modalBottomSheetState.isVisible) {
                    isCollege.value = false
                    isMajor.value = false
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(density) {
                            // The sheet height is a fixed fraction of the screen height, which the
                            // platform reports in pixels and density converts to dp. For example,
                            // 2000 px at density 2.5 gives 800 dp, and 800 × 0.5073892 ≈ 405.9 dp.
                            getPlatform().screenSize().height.toDp()
                        } * 0.5073892f)
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .boxShadow(
                            LocalDensity.current,
                            ShadowValues(
                                6.dp,
                                Color(0x30000000),
                                2.dp,
                                DpOffset(5.dp, 6.dp),
                                RoundedCornerShape(6.dp),
                                true,
                                false
                            )
                        )
                        .background(Color.White, shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.TopCenter
                ) {

                    // Holds the row last reported by whichever picker is showing. It starts at 0,
                    // so confirming without scrolling picks the first entry. The same value serves
                    // both lists, which is why the confirm button checks it against the size of
                    // the list it reads.
                    var selectedIndex by remember {
                        mutableStateOf(0)
                    }

                    // One list state is shared by the college picker and the major picker. Its
                    // initial index is read from selectedIndex only when the state is first
                    // created.
                    val lazyListState = rememberLazyListState(
                        initialFirstVisibleItemIndex = selectedIndex
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                    ) {
                        // Any state other than isCollege being true renders the majors picker,
                        // including both flags false while the sheet closes.
                        if (isCollege.value) {
                            BoxWithConstraints(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                // Shows seven rows of names from the model's college list, sized
                                // to the box minus 40 dp of width. When a scroll settles, the
                                // settled row is stored in selectedIndex and also returned as the
                                // lambda's result.
                                WheelTextPicker(
                                    modifier = Modifier.fillMaxSize(),
                                    startIndex = 0,
                                    texts = model.collegeSearchList.map {
                                        // Only names go to the picker. The confirm button looks up
                                        // the matching entry, with its id, by index in the model
                                        // list, so the displayed names and the model list must
                                        // stay in the same order.
                                        it.name
                                    }.toList(),
                                    size = DpSize(maxWidth - 40.dp, maxHeight),
                                    rowCount = 7,
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium
                                    ),
                                    selectorProperties = WheelPickerDefaults.selectorProperties(
                                        shape = RoundedCornerShape(6.dp),
                                        color = Color(0xFFF7F8FA),
                                        border = null
                                    ),
                                    preForegroundColor = Color.Black,
                                    state = lazyListState,
                                    onScrollFinished = { finished: Int ->
                                        selectedIndex = finished
                                        finished
                                    }
                                )
                            }
                        } else {
                            BoxWithConstraints(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                // Mirrors the college picker but lists the model's majors. It
                                // writes into the same selectedIndex and list state.
                                WheelTextPicker(
                                    modifier = Modifier.fillMaxSize(),
                                    startIndex = 0,
                                    texts = model.majorsSearchList.map {
                                        it.name
                                    }.toList(),
                                    size = DpSize(maxWidth - 40.dp, maxHeight),
                                    rowCount = 7,
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium
                                    ),
                                    selectorProperties = WheelPickerDefaults.selectorProperties(
                                        shape = RoundedCornerShape(6.dp),
                                        color = Color(0xFFF7F8FA),
                                        border = null
                                    ),
                                    preForegroundColor = Color.Black,
                                    state = lazyListState,
                                    onScrollFinished = { finished: Int ->
                                        selectedIndex = finished
                                        finished
                                    }
                                )
                            }
                        }
                        // Fixed gap between the picker and the button row. The picker takes all
                        // leftover height through weight(1f).
                        Spacer(modifier = Modifier.height(16.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 20.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // Cancel only clears the two flags. Nothing in the model changes, so
                            // the form keeps its previous values.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .background(Color(0xFFF7F8FA), RoundedCornerShape(19.dp))
                                    .rippleClickable {
                                        isCollege.value = false
                                        isMajor.value = false
                                    }
                                    .padding(vertical = 8.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                MaterialText(text = "取消", color = Color.Black, fontSize = 16.sp)
                            }
                            // Confirm writes the picked entry into the model and then closes the
                            // sheet. The sheet still closes when the index check fails and nothing
                            // is written.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .background(Color(0xFF006FFF), RoundedCornerShape(19.dp))
                                    .rippleClickable {
                                        // isCollege is still true at click time, because the flags
                                        // are cleared only at the end of this handler; that is how
                                        // the handler knows which list the index belongs to.
                                        if (isCollege.value) {
                                            // Guards against an index left over from a longer
                                            // list. For example, with three colleges and
                                            // selectedIndex at 5 from an earlier majors scroll,
                                            // nothing is written.
                                            if (model.collegeSearchList.size > selectedIndex) {
                                                val college = model
                                                    .collegeSearchList[selectedIndex]
                                                model.selectedCollege.value = college.id
                                                model.collegeContent.value =
                                                    TextFieldValue(text = college.name)
                                                // Choosing a college empties the major text and sets
                                                // selectedMajor to -2, so the name of a major picked
                                                // under an earlier college no longer shows on the
                                                // form.
                                                model.selectedMajor.value = -2
                                                model.professionSearchKeyword.value =
                                                    TextFieldValue(text = "")
                                            }
                                        } else if (model.majorsSearchList.size > selectedIndex) {
                                            val major = model
                                                .majorsSearchList[selectedIndex]
                                            model.selectedMajor.value = major.id
                                            model.professionSearchKeyword
                                                .value = TextFieldValue(text = major.name)
                                        }
                                        // Cleared after the writes, in the same click, whether or
                                        // not anything was written.
                                        isCollege.value = false
                                        isMajor.value = false
                                    }
                                    .padding(vertical = 8.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                MaterialText(text = "确定", color = Color.White, fontSize = 16.sp)
                            }
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                        // Adds the platform's navigation bar height under the buttons, keeping
                        // them above the system bar area at the bottom of the screen.
                        Spacer(modifier = Modifier.height(getPlatform().navigationBarHeight))
                    }
                }
            },
            sheetState = modalBottomSheetState,
            sheetGesturesEnabled = false
        ) {
            // The form itself. It sits below the top bar by topBarHeight, and the sheet covers it
            // when the sheet opens.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = topBarHeight),
                contentAlignment = Alignment.TopCenter
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // The tap detector is installed before the padding, so taps in the 20
                            // dp margins of the column also clear focus.
                            this.detectTapGestures {
                                focusManager.clearFocus()
                            }
                        }
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(30.dp)
                ) {

                    // Built once per composition. The list keeps the model's state holders
                    // themselves, so each row still shows the current text. The two rows built
                    // with true are the picker-backed rows, and the list order fixes each row's
                    // index used below: 0 college, 1 major, 2 student number, 3 name.
                    val data = remember {
                        listOf(
                            CertificationConfigListModel(
                                "院系",
                                model.collegeContent,
                                "请选择院系名称",
                                true
                            ),
                            CertificationConfigListModel(
                                "专业",
                                model.professionSearchKeyword,
                                "请选择专业名称",
                                true
                            ),
                            CertificationConfigListModel("学号", model.studentId, "请输入您的学号"),
                            CertificationConfigListModel("姓名", model.studentName, "请输入您的姓名")
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        // remember calls inside this loop are tied to their call position. This
                        // works because the list has a fixed length and order, and it gives each
                        // row its own shake state.
                        data.forEachIndexed { index, list ->
                            Text(text = list.title, color = Color.Black, fontWeight = FontWeight.Medium, fontSize = 16.sp)
                            // Shake state for the row. isShaking requests a shake, isShakeStarted
                            // marks that the step sequence has begun, currentIndex is the step (0
                            // rest, 1 left, 2 right), and isSelectedKey counts finished animations
                            // so the step observer can react to each one.
                            var isShaking by remember {
                                mutableStateOf(false)
                            }
                            var currentIndex by remember {
                                mutableStateOf(0)
                            }
                            var isShakeStarted by remember {
                                mutableStateOf(false)
                            }
                            var isSelectedKey by remember {
                                mutableStateOf(-1)
                            }
                            // Each finished shake step moves to the next one, then the shake stops
                            LaunchedEffect(Unit) {
                                // Worked trace: a tap on the empty college row sets isShaking, and
                                // the next effect sets step 1. The offset animates to -1, its
                                // finish bumps the counter, and this observer moves to step 2.
                                // After the animation to +1 finishes, the observer resets
                                // everything and the offset returns to 0. That last finish is
                                // ignored, because isShaking is already false.
                                snapshotFlow {
                                    isSelectedKey
                                }.filter {
                                    isShaking && isShakeStarted
                                }.onEach {
                                    // A value of 1 means the left step has just finished, so the
                                    // right step starts. Any other value ends the shake and clears
                                    // all three shake values.
                                    if (currentIndex == 1) {
                                        currentIndex = 2
                                    } else {
                                        currentIndex = 0
                                        isShaking = false
                                        isShakeStarted = false
                                    }
                                }.launchIn(this)
                            }
                            // Starts the sequence when isShaking turns true. It marks the shake as
                            // started and picks the first step, which gives the animation below
                            // its first non-zero target.
                            LaunchedEffect(Unit) {
                                snapshotFlow {
                                    isShaking
                                }.filter {
                                    it
                                }.onEach {
                                    isShakeStarted = true
                                    currentIndex = 1
                                }.launchIn(this)
                            }
                            // The target is -1 on step 1, +1 on step 2 and 0 otherwise. The row
                            // offset multiplies it by 10 dp, so the row moves to -10 dp, then +10
                            // dp, then back to 0. Each move is a 3 ms tween played once, and
                            // finishedListener fires when each target is reached, which is what
                            // advances the steps.
                            val valueAnimate by animateFloatAsState(
                                targetValue = if (isShaking && currentIndex != 0) {
                                    when (currentIndex) {
                                        1 -> -1f
                                        2 -> 1f
                                        else -> -100f
                                    }
                                } else 0f,
                                animationSpec = repeatable(
                                    iterations = 1,
                                    animation = tween(3, easing = FastOutLinearInEasing),
                                    repeatMode = RepeatMode.Reverse
                                ),
                                finishedListener = {
                                    isSelectedKey = isSelectedKey + 1
                                }
                            )
                            //  这个Spacer是最上面的Text与下面的组件的间距
                            Spacer(modifier = Modifier.size(10.dp))
                            // The first two rows are display-only boxes filled through the sheet.
                            // The student number and name rows are editable text fields.
                            if (index in 0..1) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clipToBounds()
                                        .let {
                                            // Only the college row follows the shake offset.
                                            // clipToBounds comes before the offset, so the shifted
                                            // border and text are clipped to the row's unshifted
                                            // area.
                                            if (index == 0) it.offset(
                                                x = 10.dp * valueAnimate
                                            ) else it
                                        }
                                        .border(1.dp, Color(0xFFF7F7F7), RoundedCornerShape(6.dp))
                                        .pointerInput(Unit) {
                                            this.detectTapGestures {
                                                // An empty college list shakes the row instead of
                                                // opening an empty picker. currentIndex is reset
                                                // first. Setting isShaking while it is already true
                                                // is no change, so a tap during a shake does not
                                                // restart it.
                                                if (index == 0) {
                                                    if (model.collegeSearchList.isEmpty()) {
                                                        currentIndex = 0
                                                        isShaking = true
                                                    } else {
                                                        isCollege.value = true
                                                    }
                                                } else if (model.getSelectedCollege() == null) {
                                                    toast.showToast("请选择院系")
                                                } else {
                                                    // The majors of the chosen college are loaded
                                                    // before the sheet opens on them.
                                                    model.searchMajors(toast) {
                                                        isMajor.value = true
                                                    }
                                                }
                                            }
                                        }
                                        .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    // Runs from 0 to 1 over 300 ms while this row's flag is set,
                                    // and back to 0 when the flag clears. For example, at 0.5 the
                                    // arrow is turned 90 degrees and its tint is halfway between
                                    // grey and blue.
                                    val hintTextAnimate = animateFloatAsState(targetValue = when(index) {
                                        0 -> {
                                            isCollege.value.let {
                                                if (it) 1f else 0f
                                            }
                                        }
                                        1 -> {
                                            isMajor.value.let {
                                                if (it) 1f else 0f
                                            }
                                        }
                                        else -> 0f
                                    }, animationSpec = tween(300)
                                    )
                                    // Blends the hint grey into the accent blue by the animation
                                    // fraction, so the color follows each frame of that animation.
                                    val colorAnimate = androidx.compose.ui.graphics.lerp(
                                        start = Color(0xFF91959F),
                                        stop = Color(0xFF006FFF),
                                        fraction = hintTextAnimate.value
                                    )
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight(),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .weight(1f)
                                                .wrapContentHeight(),
                                            contentAlignment = Alignment.CenterStart
                                        ) {
                                            // Shows the text held in the model, which the sheet's
                                            // confirm button writes. These rows have no editing of
                                            // their own.
                                            MaterialText(
                                                text = list.textFieldState.value.text,
                                                color = Color.Black,
                                                style = TextStyle(
                                                    fontSize = 15.sp,
                                                    fontWeight = FontWeight.Normal,
                                                    fontFamily = LocalTextStyle.current.fontFamily
                                                )
                                            )
                                        }
                                        // Both picker rows were built with this flag set, so both
                                        // show the arrow.
                                        if (list.isSearchingField) {
                                            Box(
                                                modifier = Modifier.size(12.dp),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Image(
                                                    painter = painterResource(Res.drawable.ic_down_arrow),
                                                    contentDescription = null,
                                                    modifier = Modifier
                                                        .size(12.dp)
                                                        .let {
                                                            if (index == 0 || index == 1) {
                                                                it.rotate(hintTextAnimate.value * 180f)
                                                            } else {
                                                                it
                                                            }
                                                        },
                                                    colorFilter = if ((index == 0 || index == 1) && hintTextAnimate.value > 0) {
                                                        // No tint is set at a fraction of exactly 0, so at
                                                        // rest the arrow keeps the drawable's own colors.
                                                        ColorFilter.tint(colorAnimate)
                                                    } else {
                                                        null
                                                    }
                                                )
                                            }
                                        }
                                    }
                                    // The hint is drawn over the row in the same box only while
                                    // the model text is empty, so it disappears as soon as confirm
                                    // fills the field.
                                    if (list.textFieldState.value.text.isEmpty()) {
                                        Text(
                                            text = list.hintText,
                                            modifier = Modifier
                                                .align(Alignment.CenterStart)
                                                .fillMaxWidth(),
                                            color = Color(0xFF91959F),
                                            fontSize = 15.sp,
                                            textAlign = TextAlign.Start
                                        )
                                    }
                                }
                            } else {
                                // Edits go straight into the model's state holder, which the
                                // submit button reads. The decoration box repeats the picker rows'
                                // border, padding and hint, so all four rows look alike.
                                BasicTextField(
                                    value = list.textFieldState.value,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    textStyle = TextStyle(
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = LocalTextStyle.current.fontFamily
                                    ),
                                    onValueChange = {
                                           list.textFieldState.value = it
                                    },
                                    decorationBox = { innerTextField ->
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .wrapContentHeight()
                                                    .clipToBounds()
                                                    .border(1.dp, Color(0xFFF7F7F7), RoundedCornerShape(6.dp))
                                                    .padding(
                                                        start = 12.dp,
                                                        end = 12.dp,
                                                        top = 8.dp,
                                                        bottom = 8.dp
                                                    ),
                                                contentAlignment = Alignment.CenterStart
                                            ) {
                                                Row(
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .wrapContentHeight(),
                                                    verticalAlignment = Alignment.CenterVertically
                                                ) {
                                                    Box(
                                                        modifier = Modifier
                                                            .weight(1f)
                                                            .wrapContentHeight(),
                                                        contentAlignment = Alignment.CenterStart
                                                    ) {
                                                        innerTextField()
                                                    }
                                                    if (list.isSearchingField) {
                                                        Box(
                                                            modifier = Modifier.size(12.dp),
                                                            contentAlignment = Alignment.Center
                                                        ) {
                                                            Image(
                                                                painter = painterResource(Res.drawable.ic_down_arrow),
                                                                contentDescription = null,
                                                                modifier = Modifier
                                                                    .size(12.dp)
                                                            )
                                                        }
                                                    }
                                                }
                                                if (list.textFieldState.value.text.isEmpty()) {
                                                    Text(
                                                        text = list.hintText,
                                                        modifier = Modifier
                                                            .align(Alignment.CenterStart)
                                                            .fillMaxWidth(),
                                                        color = Color(0xFF91959F),
                                                        fontSize = 15.sp,
                                                        textAlign = TextAlign.Start
                                                    )
                                                }
                                            }
                                    },
                                    singleLine = true,
                                    visualTransformation = VisualTransformation.None,
                                    keyboardOptions = KeyboardOptions.Default.copy(
                                        imeAction = when(index) {
                                            0, 1 -> ImeAction.Search
                                            // Only indexes 2 and 3 reach this text field, so its
                                            // action key is Next.
                                            2, 3 -> ImeAction.Next
                                            else -> {
                                                ImeAction.Done
                                            }
                                        },
                                        keyboardType = when(index) {
                                            // The student number row at index 2 asks for a decimal
                                            // keypad; the name row uses the text keyboard.
                                            2 -> KeyboardType.Decimal
                                            else -> KeyboardType.Text
                                        }
                                    ),
                                    keyboardActions = KeyboardActions(
                                        onSearch = {

                                        }
                                    )
                                )
                            }
                            // Adds 30 dp after every row except the last, so the column ends right
                            // under the name field.
                            if (index < data.size - 1) {
                                Spacer(modifier = Modifier.height(30.dp))
                            }
                        }
                    }

                    // Although it has zero height, this spacer is a child of the spacedBy(30.dp)
                    // column, so the gap between the form rows and the button block is 30 + 0 + 30
                    // = 60 dp.
                    Spacer(modifier = Modifier.height(0.dp))

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Checks run in a fixed order: college, major, student number, name. The
                        // first failure shows its toast and returns, so at most one message
                        // appears per tap. When all checks pass, the school from the model, the
                        // ids and names returned by getSelectedCollege and getSelectedMajor, and
                        // the two typed values go to the next route as eight named parameters.
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp),
                            onClick = {
                                val college = model.getSelectedCollege()
                                val major = model.getSelectedMajor()
                                if (college == null) {
                                    toast.showToast("请选择院系")
                                    return@Button
                                }
                                if (major == null) {
                                    toast.showToast("请选择专业")
                                    return@Button
                                }
                                if (model.studentId.value.text.isEmpty()) {
                                    toast.showToast("请输入学号")
                                    return@Button
                                }
                                if (model.studentName.value.text.isEmpty()) {
                                    toast.showToast("请输入姓名")
                                    return@Button
                                }
                                navigator.navigateByPath(
                                    "certification_id_card",
                                    BasicParams.of(
                                        "schoolId" to model.schoolData.value!!.id,
                                        "schoolName" to model.schoolData.value!!.name,
                                        "collegeId" to college.id,
                                        "collegeName" to college.name,
                                        "majorId" to major.id,
                                        "majorName" to major.name,
                                        "studentId" to model.studentId.value.text,
                                        "studentName" to model.studentName.value.text
                                    )
                                )
                            },
                            shape = RoundedCornerShape(22.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(0xFF006FFF),
                                contentColor = Color.White
                            ),
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            Text(text = "确定")
                        }
                        Spacer(modifier = Modifier.height(15.dp))
                        // A fixed notice in red, shown under the submit button.
                        Text(
                            text = "*请认真录入你的学生信息，后续如要修改，需要提供学校教务处的真实身份证明！",
                            color = Color(0xFFF63642),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}
