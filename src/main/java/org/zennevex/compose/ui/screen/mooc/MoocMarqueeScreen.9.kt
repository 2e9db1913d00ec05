package org.zennevex.compose.ui.screen.mooc

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.core.widgets.Optimizer

import com.dokar.sonner.ToastType
import com.dokar.sonner.Toaster
import com.dokar.sonner.ToasterState
import com.dokar.sonner.rememberToasterState
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel
import kotlin.time.Duration.Companion.milliseconds

@Suppress("OPT_IN_USAGE")
@Route(path = "mooc_marquee")
internal class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {


    @SuppressLint("LocalContextGetResourceValueCall")
    @Composable
    override fun StaticBackground(registerModifier: (Modifier) -> Unit?) {
        NormalBackground(registerModifier)
    }

    @Composable
    override fun PlatformBoxScope.PlatformContentScreen() {
        super.PlatformContentScreen()
    }

    @Composable
    override fun BoxWithConstraintsScope.DebugContentScreen() {
    }

    @Composable
    override fun BoxWithConstraintsScope.NormalContentScreen() {
        val props by ScreenStateProps
        // The list size is derived from the props, so the lazy list recomposes only when the count
        // changes. When the marquee list or its array is null, the count is 0.
        val moocListSize by remember {
            derivedStateOf { 
                props.mooc_marquee_list?.text_mooc_marquee_array?.size ?: 0
            }
        }

        val toasterState = rememberToasterState()
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = {
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { onBackPressed() }, content = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.KeyboardArrowLeft,
                            contentDescription = "back",
                            modifier = Modifier.size(45.dp).padding(all = 10.dp)
                        )
                    })

                    Row(
                        modifier = Modifier.weight(1f).wrapContentSize(),
                        horizontalArrangement = Arrangement.Center, 
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(Res.string.text_mooc_marquee_title),
                            modifier = Modifier.wrapContentSize(),
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.W500
                            ))
                    }
                }
            },
            bottomBar = {

            },
            content = { paddingValues ->

                val forceHeightWithHeader = with(LocalDensity.current) {
                    LocalSafeAreaPlaceholder.current.asPlaceholder().toPx()
                }
                val coroutineScope = rememberCoroutineScope()
                val lazyState = rememberLazyListState(0)
                val textFieldState = remember { mutableStateOf(TextFieldValue("")) }

                val focusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current
                val textInputService = LocalTextInputService.current
                val keyboardObserver = remember { PlatformKeyboardHeightObserver() }
                val keyboardVisibleState = remember { mutableStateOf(false) }
                val inputFlagState = remember { mutableStateOf(false) }
                val bottomCoordinatesState = remember { mutableStateOf<LayoutCoordinates?>(null) }
                val focusedState = remember { mutableStateOf(false) }
                val isExpand = remember { mutableStateOf(false) }
                val isObserving = remember { mutableStateOf(false) }
                val onSubmitReply: (reply: String) -> Unit = {
                    val ref = weakRef.get()
                    if (ref == null) {
                        // The missing reference is logged before anything is reset, so the log
                        // records which reply was dropped.
                        debugLog { "onSubmitReply: $it ref is null" }
                        toasterState.show(
                            message = "ref is null",
                            type = ToastType.Normal,
                            alignment = Alignment.Center,
                            duration = 2000.milliseconds,
                            dismissible = false
                        )
                        textFieldState.value = TextFieldValue("")
                        focusRequester.freeFocus()
                        keyboardVisibleState.value = false
                        isObserving.value = false
                        keyboardController?.hide()
                        keyboardObserver.stopObserving()
                    } else {
                        // While the screen is alive, a toast is shown whether or not the model
                        // exists. In both cases the text and keyboard state are left untouched.
                        ref.model?.let { model ->
                            toasterState.show(
                                message = "onSubmitReply: $it",
                                type = ToastType.Normal,
                                alignment = Alignment.Center,
                                duration = 2000.milliseconds,
                                dismissible = false
                            )
                        } ?: run {
                            toasterState.show(
                                message = "ref.model not exists",
                                type = ToastType.Normal,
                                alignment = Alignment.Center,
                                duration = 2000.milliseconds,
                                dismissible = false
                            )
                        }
                    }
                }
                BoxWithConstraints(
                    modifier = Modifier.fillMaxSize()
                        .background(color = Color(0xC1000000))
                        .padding(
                            start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                            top = paddingValues.calculateTopPadding(),
                            end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                            bottom = paddingValues.calculateBottomPadding(),
                        ),
                    contentAlignment = Alignment.Center) {
                    // Optimization is turned off so that the fill-to-constraints list is measured
                    // against the full parent on every pass.
                    ConstraintLayout(
                        modifier = Modifier.fillMaxSize().wrapContentHeight(),
                        optimizationLevel = Optimizer.OPTIMIZATION_NONE) {
                        val scrollState = createRef()
                        LazyColumn(
                            modifier = Modifier.fillMaxSize()
                                .constrainAs(scrollState) {
                                    height = Dimension.fillToConstraints
                                    width = Dimension.fillToConstraints
                                    linkTo(
                                        start = parent.absoluteLeft,
                                        top = parent.top,
                                        end = parent.absoluteRight,
                                        bottom = parent.bottom,
                                    )
                                },
                            state = lazyState,
                            reverseLayout = false,
                            contentPadding = PaddingValues(all = 0.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(space = 5.dp, alignment = Alignment.Top)
                        ) {
                            // Items are keyed by index, so keys stay stable only while the list is
                            // appended to and never reordered.
                            this.items(
                                count = moocListSize,
                                key = { it },
                                contentType = { "Mooc-Marquee-Item" }) { idx ->

                            }
                        }

                        ReplyPanel(
                            scrollState = rememberScrollState(),
                            toasterState = toasterState,
                            headerHeight = with(LocalDensity.current) { forceHeightWithHeader.toDp() },
                            expandedState = isExpand,
                            density = LocalDensity.current,
                            imeHeightState = keyboardObserver.dpHeightFlow.collectAsState(keyboardObserver.currentDpHeight),
                            coordinatesState = bottomCoordinatesState,
                            textFieldState = textFieldState,
                            focusRequester = focusRequester,
                            focusedState = focusedState,
                            keyboardObserver = keyboardObserver,
                            coroutineScope = coroutineScope,
                            keyboardController = keyboardController,
                            textInputService = textInputService,
                            inputFlagState = inputFlagState,
                            keyboardVisibleState = keyboardVisibleState,
                            onSubmit = onSubmitReply,
                            observingState = isObserving)
                    }
                }
            })
    }

    @Composable
    private fun BoxWithConstraintsScope.ReplyPanel(
        scrollState: ScrollState,
        toasterState: ToasterState,

        headerHeight: Dp,
        expandedState: MutableState<Boolean>,
        density: Density,

        imeHeightState: State<Dp>,
        coordinatesState: MutableState<LayoutCoordinates?>,
        textFieldState: MutableState<TextFieldValue>,

        focusRequester: FocusRequester,
        focusedState: MutableState<Boolean>,
        keyboardObserver: PlatformKeyboardHeightObserver,
        coroutineScope: CoroutineScope,
        keyboardController: SoftwareKeyboardController?,
        textInputService: TextInputService?,
        inputFlagState: MutableState<Boolean>,
        keyboardVisibleState: MutableState<Boolean>,
        onSubmit: (reply: String) -> Unit,
        observingState: MutableState<Boolean>
    ) {
        // The panel is scrollable and content-size animated. Toggling expansion animates over
        // 300ms, and if the header, sheet and IME spacer together exceed the screen, the sheet can
        // still be scrolled into view.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth()
                .wrapContentHeight()
                .animateContentSize(animationSpec = tween(300))
                .verticalScroll(state = scrollState),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The top spacer reserves the safe-area header height inside the scrolling column.
            // Because the column is arranged to the bottom, the sheet stays pinned to the bottom
            // edge. The clamp keeps a negative placeholder value from producing an invalid height.
            Spacer(modifier = Modifier.height(headerHeight.coerceAtLeast(0.dp)))
            // When expanded, the sheet fills the screen minus the header and the IME height, but
            // never drops below 300dp. For example, a 800dp screen with an 80dp header and a 300dp
            // keyboard gives 420dp. A 600dp screen with the same header and keyboard works out to
            // 220dp, so the 300dp floor wins. Collapsed, the height is fixed at 177dp, which is
            // the 97dp input area plus two 40dp bars.
            Column(
                modifier = (if (expandedState.value) Modifier.height(
                    (with(density) {
                        // 计算让内容填充剩余空间的高度
                        platform.screenSize().height.toDp()
                    } - headerHeight - imeHeightState.value).coerceAtLeast(300.dp))
                else Modifier.height(177.dp)).fillMaxWidth()
                    .onGloballyPositioned { coordinatesState.value = it }
                    .background(color = Color.White, shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .clip(shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // When expanded, the input area takes the remaining weight of the sheet. When
                // collapsed, it is fixed at 97dp. Switching to weight only works because the
                // parent column has an explicit height in both states.
                BoxWithConstraints(
                    modifier = (if (expandedState.value) Modifier.weight(1f) else Modifier.height(97.dp))
                        .fillMaxWidth()
                ) {
                    this.ReplyInputBar(
                        textFieldState,
                        focusRequester,
                        focusedState,
                        keyboardObserver,
                        coroutineScope,
                        keyboardController,
                        textInputService,
                        inputFlagState,
                        expandedState,
                        keyboardVisibleState,
                        this)
                }
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .height(40.dp)
                        .background(color = Color(0xFFF8FAFB))
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The counter shows the current text length against a 500 limit. Nothing
                        // in this panel enforces that limit.
                        Text(
                            text = textFieldState.value.text.length.toString(),
                            style = TextStyle(
                                color = Color(0xFF333333),
                                fontSize = 12.sp,
                                fontFamily = LocalTextStyle.current.fontFamily
                            ))
                        Text(
                            text = "/500",
                            style = TextStyle(
                                color = Color(0xFF91969F),
                                fontSize = 12.sp,
                                fontFamily = LocalTextStyle.current.fontFamily
                            ))
                    }
                    // The submit action goes through the toaster helper instead of calling the
                    // handler directly with the text.
                    Text(
                        text = "提交",
                        modifier = Modifier.wrapContentSize()
                            .rippleClickable { onSubmit.notifyToaster(toasterState) },
                        style = TextStyle(
                            color = Color(0xFF006FFF),
                            fontSize = 14.sp,
                            fontFamily = LocalTextStyle.current.fontFamily
                        ))
                }
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .height(40.dp)
                        .background(color = Color(0xFFF2F2F2)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 0.5.dp,
                        color = Color(0xFFE7E7E7))
                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp).fillMaxSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = "完成",
                            modifier = Modifier.rippleClickable {
                                // The done action hides the keyboard and stops height observation,
                                // which returns the IME spacer to zero.
                                hideKeyboardAndStopObserving(keyboardVisibleState, keyboardController, keyboardObserver, observingState)
                            }
                                .padding(horizontal = 5.dp, vertical = 3.dp)
                                .wrapContentSize(),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = Color(0xFF006FFF),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = LocalTextStyle.current.fontFamily
                            ))
                    }
                }
            }
            // The trailing spacer pushes the sheet above the soft keyboard by the observed IME
            // height. The negative-value guard means a stray reading can never shrink the column.
            // This height is subtracted again in the expanded sheet height above, so both places
            // must change together.
            Spacer(modifier = Modifier.height(imeHeightState.value.coerceAtLeast(0.dp)))
        }
        // The toaster is placed after the column, so it is drawn above the sheet and centred in
        // the box.
        Toaster(toasterState, darkTheme = true, alignment = Alignment.Center)
    }

}
