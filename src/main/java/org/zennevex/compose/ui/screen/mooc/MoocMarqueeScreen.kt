package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwitchVideo
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import norderio.videoplayer.model.gradientBGColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Size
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
import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import com.zennevex.annotation.BasicParams
import kotlinx.coroutines.Job
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.base.platform
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.view.subtitles.SubtitleView
import org.zennevex.compose.ui.view.subtitles.SubtitlesModel
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.showToast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.key
import androidx.compose.ui.text.style.TextOverflow
import org.zennevex.compose.component.discuss.PostListItem
import org.zennevex.compose.component.discuss.ThreadDetailHeader
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.ui.screen.mooc.exam.openSpecifiedUrl
import org.zennevex.compose.ui.view.CornerCanvas
import org.zennevex.compose.utils.FileConstant
import org.zennevex.compose.utils.getFileExtension
import android.app.Activity
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.mutableStateListOf
import norderio.videoplayer.model.selectedSpeedButtonColor
import norderio.videoplayer.model.selectedTextColor
import norderio.videoplayer.model.unselectedSpeedButtonColor
import norderio.videoplayer.model.unselectedTextColor
import norderio.videoplayer.ui.component.PlayerSpeedButton
import norderio.videoplayer.ui.video.VideoSource
import org.zennevex.compose.utils.keyboard.switchIosKeyboardBehavior
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextInputService
import com.dokar.sonner.rememberToasterState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.min
import org.zennevex.compose.base.getPlatform
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.core.widgets.Optimizer
import com.dokar.sonner.ToastType
import com.dokar.sonner.Toaster
import org.jetbrains.compose.resources.stringResource
import kotlin.time.Duration.Companion.milliseconds
import org.zennevex.compose.utils.LocalToaster
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.width
import androidx.compose.ui.platform.LocalContext
import org.zennevex.compose.resources.ic_thread_like
import org.zennevex.compose.resources.ic_thread_like_active
import org.zennevex.compose.models.ViewScore
import org.zennevex.compose.ui.screen.mooc.exam.ExamStartPanel
import org.zennevex.compose.viewModel.mooc.exam.Exam
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.icons.filled.Menu
import norderio.videoplayer.ui.video.SimpleVideoPlayerView
import norderio.videoplayer.ui.video.rememberVideoPlayer
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.utils.LocalStorageLauncher
import org.zennevex.compose.utils.LocalTransitioningNotify
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * A full-size box filled with a horizontal gradient of gradientBGColors; the
 * AnimatedVisibilityScope receiver lets it serve as AnimatedVisibility content.
 */
@Composable
private fun AnimatedVisibilityScope.renderGradientBox() {
    Box(
        modifier = Modifier.fillMaxSize()
            .background(brush = Brush.horizontalGradient(colors = gradientBGColors))
    )
}

/**
 * Black switch-video icon used as the content of the small source button in videoIconButton.
 */
@Composable
private fun renderCdnIcon() {
    Icon(
        imageVector = Icons.Default.SwitchVideo,
        contentDescription = "Cdn",
        tint = Color.Black,
    )
}

/**
 * One lambda instance handed to IconButton as its content.
 */
val cdnIconContent: @Composable () -> Unit = {
    renderCdnIcon()
}

/**
 * Wraps renderGradientBox with the AnimatedVisibilityScope receiver that AnimatedVisibility
 * content needs.
 */
val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    renderGradientBox()
}

// This part of the screen holds the reply input box, its placeholder, keyboard focus
// handling and the small state helpers used by the screen's content.
@Suppress("OPT_IN_USAGE")
@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {
    /**
     * The companion keeps no fields of its own; every helper receives the states it touches, and
     * top-level functions can reach it through MoocMarqueeScreen.Companion extensions.
     */
    companion object {

        fun storeCoordinates(state: MutableState<LayoutCoordinates?>, coordinates: LayoutCoordinates) {
            state.value = coordinates
        }

        /**
         * The primary, secondary and tertiary read and write helpers have identical bodies; each
         * only returns or assigns the state passed in, and the names alone tell them apart.
         */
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

        /**
         * Stores the pixel size of a laid-out element as a float Size, replacing the Unspecified
         * value that states start with.
         */
        fun storeSize(state: MutableState<Size>, coordinates: LayoutCoordinates) {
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
            // Takes a copy of generatedBottomList and shows each node only as its toString text;
            // the LazyRow in modelContent calls the two-argument member bottomListItems(model,
            // scope) instead.
            val list = model.generatedBottomList.toList()
            itemsIndexed(
                items = list,
                key = { index, node -> itemKey(index, node) }
            ) { _, node ->
                Text(text = node.toString())
            }
        }

        /**
         * Keys combine position and hash code, for example index 3 with hash 42 gives
         * "index:3_item:42"; equal nodes at different positions still get distinct keys, but
         * moving a node changes its key.
         */
        fun itemKey(index: Int, node: MoocIndexNode): Any {
            return "index:" + index + "_item:" + node.hashCode()
        }

        /**
         * Passes the given toaster state straight to the callback.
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
            // Reply editor: emoji are filtered and the length capped on every change, and the end
            // padding of 30dp leaves room for the 16dp toggle icon plus its 12dp end padding drawn
            // over the top end corner.
            BasicTextField(
                value = replyText.value,
                onValueChange = { value ->
                    val text = EmojiUtils.filterEmoji(value.text)
                    // Replies are capped at 500 characters
                    if (text.length > 500) {
                        // The cap is checked on the text returned by EmojiUtils.filterEmoji rather
                        // than on the raw input, and substring(0..499) keeps indices 0 to 499,
                        // exactly 500 characters; copy keeps the incoming selection and
                        // composition.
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
                        // The inner field is drawn first and the placeholder after it, so in this
                        // Box the hint is laid over the empty field.
                        innerTextField()
                        // This branch leaves composition as soon as text is typed, which drops the
                        // remembered placeholder and its effect; clearing the text creates both
                        // again from the current reply target.
                        if (replyText.value.text.isEmpty()) {
                            // The initial text is worked out from replyTarget at once, so the
                            // first frame already shows the right hint before the effect starts
                            // collecting.
                            val placeholder = remember {
                                val target = replyTarget.value
                                mutableStateOf(
                                    if (target is ThreadsDetail.Posts.Data) "回复" + target.createName
                                    else "请输入内容"
                                )
                            }

                            // Keep the placeholder in line with the post being replied to
                            LaunchedEffect(Unit) {
                                // snapshotFlow emits the current target first and then each
                                // change; collect never completes, so the effect lasts until the
                                // placeholder branch leaves composition.
                                snapshotFlow { replyTarget.value }.collect { target ->
                                    writePlaceholder(
                                        placeholder,
                                        if (target is ThreadsDetail.Posts.Data) "回复" + target.createName
                                        else "请输入内容"
                                    )
                                }
                            }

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

            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .wrapContentSize()
            ) {
                // When collapsed the scaling icon is shown, when expanded the collapse icon;
                // tapping it flips isExpanded.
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
                            isExpanded.value = !isExpanded.value
                        }
                )
            }

            // The window info is read in composition so the effect below can use it as a key and
            // watch its focus.
            val windowInfo = LocalWindowInfo.current

            // Show the keyboard when a reply starts, unless focusing is being skipped
            DisposableEffect(windowInfo, isReplying.value) {
                // Both flags are checked when the effect starts; the effect restarts whenever
                // isReplying or the window info changes.
                if (isReplying.value && !skipAutoFocus.value) {
                    // Keyboard height observation starts before focus is requested, so the
                    // keyboard opens while the observer is running.
                    keyboardObserver.startObserving()
                    // On Android the request waits until the window reports focus; first { it }
                    // suspends until isWindowFocused is true.
                    if (isAndroid()) {
                        coroutineScope.launch {
                            snapshotFlow { windowInfo.isWindowFocused }.first { it }
                            // The flags are checked again after the wait, because the reply may
                            // have been closed or focusing skipped while the window had no focus.
                            if (isReplying.value && !skipAutoFocus.value) {
                                focusRequester.requestFocus()
                                keyboardController?.show()
                            }
                        }
                    } else {
                        // Elsewhere focus and the keyboard are requested at once.
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    }
                }

                // Dispose runs on every key change and when the box leaves composition, so ending
                // a reply always stops the observer, even in runs where it never started.
                onDispose {
                    keyboardObserver.stopObserving()
                }
            }
        }

        /**
         * The ignore flag is set before the keyboard is hidden, so it is already true when the
         * keyboard closes; clearing the observing flag comes last, after the observer has stopped.
         */
        fun hideKeyboardAndStopObserving(
            shouldIgnoreKeyboardChange: MutableState<Boolean>,
            softwareKeyboardController: SoftwareKeyboardController?,
            keyboardHeightObserver: PlatformKeyboardHeightObserver,
            observingKeyboardHeight: MutableState<Boolean>,
        ) {
            shouldIgnoreKeyboardChange.value = true
            softwareKeyboardController?.hide()
            keyboardHeightObserver.stopObserving()
            observingKeyboardHeight.value = false
        }

        /**
         * Nothing happens when the navigator cannot pop; otherwise the video is paused through
         * isPause before the screen is popped, and a null controller is skipped by the safe calls.
         */
        fun popWithVideoPause(navigator: Navigator, model: MoocMarqueeModel) {
            if (!navigator.canPop) return
            model.videoController?.isPause?.value = true
            navigator.pop()
        }

        /**
         * In fullscreen, back only leaves fullscreen; the !! means callers pass true only while
         * model.videoController is set. Otherwise modelTopBarIo runs in the given scope with the
         * exit-study alert as its callback.
         */
        fun handleFullScreenBack(
            isFullScreen: Boolean,
            model: MoocMarqueeModel,
            scope: CoroutineScope,
            screen: MoocMarqueeScreen,
            navigator: Navigator,
            showExitStudyAlert: () -> Unit,
        ) {
            if (isFullScreen) {
                model.videoController!!.isFullScreen.value = false
            } else {
                scope.launch {
                    modelTopBarIo(screen, model, navigator) {
                        showExitStudyAlert()
                    }
                }
            }
        }

        /**
         * Converts a pixel height to Dp with the given density, for example 300px at density 2
         * becomes 150dp.
         */
        fun captureHeightDp(state: MutableState<Dp>, density: Density, size: IntSize) {
            state.value = with(density) { size.height.toDp() }
        }

        /**
         * Forwards to the MoocMarqueeScreen extension animationReplay, the overload that takes
         * scope, node and type, which the named arguments select.
         */
        @Composable
        fun renderBottomBar(
            screen: MoocMarqueeScreen,
            scope: BoxScope,
            node: MutableState<MoocIndexNode>,
            type: MutableState<Int>,
            textHeight: MutableState<Size>,
            textWidth: MutableState<Size>,
            heightObserver: PlatformKeyboardHeightObserver?,
            showKeyboard: MutableState<Boolean>,
            initHeight: Float,
            closeKeyboard: (Boolean) -> Unit,
        ) {
            screen.animationReplay(
                scope = scope,
                node = node,
                type = type,
                textHeight = textHeight,
                textWidth = textWidth,
                heightObserver = heightObserver,
                showKeyboard = showKeyboard,
                initHeight = initHeight,
                closeKeyboard = closeKeyboard,
            )
        }

        /**
         * Same launch as the non-fullscreen branch of handleFullScreenBack, but through
         * modelTopBarIoRun.
         */
        fun launchTopBarAction(
            scope: CoroutineScope,
            screen: MoocMarqueeScreen,
            model: MoocMarqueeModel,
            navigator: Navigator,
            showExitStudyAlert: () -> Unit,
        ) {
            scope.launch {
                modelTopBarIoRun(screen, model, navigator) {
                    showExitStudyAlert()
                }
            }
        }

        /**
         * Opens the discussion note route with the model's course and catalog ids and modelType
         * fixed at 10.
         */
        fun navigateToDiscussNote(navigator: Navigator, model: MoocMarqueeModel) {
            navigator.navigateByPath(
                "discuss_note", BasicParams.of(
                    "cid" to model.cid,
                    "catalogId" to model.catalogId,
                    "modelType" to 10,
                )
            )
        }

        /**
         * Opens the note route with the same course and catalog ids and no modelType.
         */
        fun navigateToNote(navigator: Navigator, model: MoocMarqueeModel) {
            navigator.navigateByPath(
                "note", BasicParams.of(
                    "cid" to model.cid,
                    "catalogId" to model.catalogId,
                )
            )
        }

        /**
         * with(screen) brings the screen into scope so its BoxScope extension buildNodeBottomTool
         * can be called on scope; the content bounds state is remembered per call site, and
         * anchorHeight goes in as width.
         */
        @Composable
        fun renderSectionContent(
            screen: MoocMarqueeScreen,
            scope: BoxScope,
            node: MoocIndexNode,
            model: MoocMarqueeModel,
            type: MoocIndexNode.SectionType,
            updateIndex: MutableState<Int>,
            initHeight: Float,
            textHeight: MutableState<Size>,
            textWidth: MutableState<Size>,
            anchorHeight: Float,
        ) {
            val contentBounds = remember { mutableStateOf(Rect.Zero) }
            with(screen) {
                scope.buildNodeBottomTool(
                    node = node,
                    model = model,
                    type = type,
                    layoutSizeState = textHeight,
                    keyboardHeightDp = initHeight,
                    contentBoundsState = contentBounds,
                    contentLayoutSizeState = textWidth,
                    width = anchorHeight,
                )
            }
        }

        /**
         * Maps onto buildNode's parameters: updateIndex becomes courseId, bannerHeight fontScale,
         * textHeight videoSize and textWidth richTextSize.
         */
        @Composable
        fun renderHeaderContent(
            screen: MoocMarqueeScreen,
            index: MutableState<MoocIndexNode>,
            model: MoocMarqueeModel,
            navigator: Navigator,
            updateIndex: MutableState<Int>,
            bannerHeight: Float,
            textHeight: MutableState<Size>,
            textWidth: MutableState<Size>,
        ) {
            screen.buildNode(
                node = index,
                model = model,
                navigator = navigator,
                courseId = updateIndex,
                fontScale = bannerHeight,
                videoSize = textHeight,
                richTextSize = textWidth,
            )
        }

        /**
         * Same body and mapping as renderHeaderContent.
         */
        @Composable
        fun renderHeaderBody(
            screen: MoocMarqueeScreen,
            index: MutableState<MoocIndexNode>,
            model: MoocMarqueeModel,
            navigator: Navigator,
            updateIndex: MutableState<Int>,
            bannerHeight: Float,
            textHeight: MutableState<Size>,
            textWidth: MutableState<Size>,
        ) {
            screen.buildNode(
                node = index,
                model = model,
                navigator = navigator,
                courseId = updateIndex,
                fontScale = bannerHeight,
                videoSize = textHeight,
                richTextSize = textWidth,
            )
        }

        /**
         * Maps onto testComponent: catalog becomes obj, idx the stamp, and initHeight the width
         * given to the exam panel.
         */
        @Composable
        fun renderSectionEntry(
            screen: MoocMarqueeScreen,
            node: MoocIndexNode,
            index: MutableState<MoocIndexNode>,
            model: MoocMarqueeModel,
            catalog: Any,
            type: MoocIndexNode.SectionType,
            idx: MutableState<Int>,
            navigator: Navigator,
            initHeight: Float,
        ) {
            screen.testComponent(
                item = node,
                state = index,
                model = model,
                obj = catalog,
                section = type,
                stamp = idx,
                navHostController = navigator,
                width = initHeight,
            )
        }

        /**
         * initHeight goes in as textComponent's padding, which that component uses as the minimum
         * height of the text area in dp.
         */
        @Composable
        fun renderExtraContent(
            screen: MoocMarqueeScreen,
            extra: Any,
            initHeight: Float,
            textWidth: MutableState<Size>,
        ) {
            screen.textComponent(
                obj = extra,
                padding = initHeight,
                size = textWidth,
            )
        }

        /**
         * These read and write helpers only get or assign .value; they give call sites a named
         * step and do nothing else.
         */
        fun readFloatState(state: MutableState<Float>): Float = state.value

        fun setFloatState(state: MutableState<Float>, value: Float) {
            state.value = value
        }

        fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

        fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun clearBooleanFlag(state: MutableState<Boolean>) {
            state.value = false
        }

        fun readSectionPairState(state: MutableState<Pair<MoocIndexNode.SectionType, Any?>?>): Pair<MoocIndexNode.SectionType, Any?>? {
            return state.value
        }

        fun writeSectionPairState(
            state: MutableState<Pair<MoocIndexNode.SectionType, Any?>?>,
            value: Pair<MoocIndexNode.SectionType, Any?>?,
        ) {
            state.value = value
        }

        // The second element of the pair holds the action to run.
        fun invokePairAction(pair: Pair<MoocIndexNode.SectionType, Any?>) {
            (pair.second as () -> Unit).invoke()
        }

        /**
         * Used by buildNodeBottomTool for the toolbar's outer box; captureContentSize below does
         * the same for the inner row.
         */
        fun captureLayoutSize(state: MutableState<Size>, size: LayoutCoordinates) {
            state.value = size.size.toSize()
        }

        fun captureContentSize(state: MutableState<Size>, size: LayoutCoordinates) {
            state.value = size.size.toSize()
        }

        fun readStringState(state: MutableState<String>): String = state.value

        fun writeStringState(state: MutableState<String>, value: String) {
            state.value = value
        }

        /**
         * Treats seekPos as seconds and returns milliseconds, for example 12.5 gives 12500, with
         * negative values clamped to 0; it returns null while stopProgress is set.
         */
        fun computeSeekPositionMillis(
            stopProgress: MutableState<Boolean>,
            controller: VideoPlayerController,
        ): Long? {
            if (stopProgress.value) {
                return null
            }
            return (controller.seekPos.value.toFloat() * 1000f).toLong().coerceAtLeast(0L)
        }

        /**
         * The widthDp state is handed over as the top bar height.
         */
        @Composable
        fun recomposeTopBar(
            screen: MoocMarqueeScreen,
            model: MoocMarqueeModel,
            navigator: Navigator,
            widthDp: MutableState<Dp>,
        ) {
            screen.modelTopBar(
                model = model,
                navigator = navigator,
                topBarHeight = widthDp,
            )
        }

        /**
         * The request asks for the opposite of the current like, and tid falls back to 0 when the
         * detail has no threads; the icon changes only when likeThreads runs the callback.
         */
        fun toggleThreadLike(
            model: MoocMarqueeModel,
            node: MoocIndexNode,
            posts: ThreadsDetail,
            toaster: ToasterState,
            isLike: MutableState<Boolean>,
        ) {
            model.likeThreads(
                node = node,
                tid = posts.threads?.tid ?: 0,
                like = !readBooleanState(isLike),
                toaster = toaster,
            ) {
                applyThreadLikeState(posts, isLike)
            }
        }

        /**
         * The order matters: the thread's isLike gets the negation of the state as read before the
         * flip, then the state itself is flipped, so both end at the same value. For example, true
         * turns both to false.
         */
        fun applyThreadLikeState(
            posts: ThreadsDetail,
            isLike: MutableState<Boolean>,
        ) {
            posts.threads?.isLike = !readBooleanState(isLike)
            writeBooleanState(isLike, !readBooleanState(isLike))
        }

        /**
         * Same body as renderSectionContent, with its own remembered bounds state.
         */
        @Composable
        fun renderSectionBody(
            screen: MoocMarqueeScreen,
            scope: BoxScope,
            node: MoocIndexNode,
            model: MoocMarqueeModel,
            type: MoocIndexNode.SectionType,
            updateIndex: MutableState<Int>,
            initHeight: Float,
            textHeight: MutableState<Size>,
            textWidth: MutableState<Size>,
            anchorHeight: Float,
        ) {
            val contentBounds = remember { mutableStateOf(Rect.Zero) }
            with(screen) {
                scope.buildNodeBottomTool(
                    node = node,
                    model = model,
                    type = type,
                    layoutSizeState = textHeight,
                    keyboardHeightDp = initHeight,
                    contentBoundsState = contentBounds,
                    contentLayoutSizeState = textWidth,
                    width = anchorHeight,
                )
            }
        }

        /**
         * with(screen) makes the screen's BoxScope extension playExtraView callable on the given
         * scope.
         */
        @Composable
        fun renderVideoOverlay(
            screen: MoocMarqueeScreen,
            scope: BoxScope,
            index: MutableState<MoocIndexNode>,
            vPlayer: VideoPlayerController,
            model: MoocMarqueeModel,
            activity: Context,
            storageLauncher: StorageLauncher,
        ) {
            with(screen) {
                scope.playExtraView(
                    data = index,
                    controller = vPlayer,
                    viewModel = model,
                    context = activity,
                    launcher = storageLauncher,
                )
            }
        }

        /**
         * Builds the result of a DisposableEffect keyed on the subtitle source; each new source
         * disposes the previous run before this runs again.
         */
        fun startSubtitleLoading(
            subtitleSource: MutableState<String>,
            scope: CoroutineScope,
            model: MoocMarqueeModel,
            activity: Context,
            storageLauncher: StorageLauncher,
            subtitles: SnapshotStateList<*>,
            effectScope: DisposableEffectScope,
        ): DisposableEffectResult {
            // Nothing to load while the source is empty
            if (subtitleSource.value.isEmpty()) {
                return effectScope.onDispose { }
            }
            // The download runs in the caller's scope so it can be cancelled when the effect is
            // disposed.
            val job: Job = scope.launch {
                model.downloadSub(activity, storageLauncher, subtitleSource.value)
            }
            // On dispose the shown subtitles are cleared and the download cancelled, so lines from
            // the old source do not stay on screen while the next one loads.
            return effectScope.onDispose {
                subtitles.clear()
                job.cancel()
            }
        }

        @Composable
        fun renderSubtitles(
            subtitles: SnapshotStateList<*>,
            vPlayer: VideoPlayerController,
            visibilityScope: AnimatedVisibilityScope,
        ) {
            // The subtitle list is matched against the player's currentPlayingTime, at 95% of the
            // width.
            SubtitleView(
                Modifier.fillMaxWidth(0.95f),
                subtitles,
                vPlayer.currentPlayingTime,
                2,
                15.sp,
            )
        }

        @Composable
        fun renderRichTextContent(
            richText: MutableState<RichTextCompose>,
            textHeight: MutableState<Size>,
            density: Density,
            initHeight: Dp,
            innerContext: BoxWithConstraintsScope,
        ) {
            // The bottom padding equals the measured height passed in plus the navigation bar, for
            // example 120px at density 2 gives 60dp plus the bar; before measurement it is 0, and
            // the block is never shorter than initHeight.
            RichTextPlatformView(
                compose = richText.value,
                style = LocalTextStyle.current.copy(
                    color = Color.Black,
                    fontSize = 16.sp,
                ),
                modifier = Modifier
                    .padding(
                        0.dp, 0.dp, 0.dp, if (textHeight.value == Size.Unspecified) {
                            0.dp
                        } else {
                            with(density) {
                                textHeight.value.height.toDp()
                            } + platform.navigationBarHeight
                        }
                    )
                    .fillMaxWidth()
                    .requiredHeightIn(min = initHeight)
                    .background(Color(0xFFF7F7F7))
                    .padding(12.dp),
            )
        }

        fun showWatchConfirmToast(toaster: ToasterState) {
            toaster.showToast("请认真观看视频")
        }

        /**
         * A missing or non-numeric appCanLearn counts as 1; the permission toast does not change
         * the result. Only the network check decides it: off Wi-Fi with cellular playback
         * disabled, a confirm alert is shown and false returned.
         */
        fun checkPlaybackAllowed(
            model: MoocMarqueeModel,
            toaster: ToasterState,
            activity: Context,
            alertProgressState: AlertProgressState,
            vPlayer: VideoPlayerController,
        ): Boolean {
            val appCanLearn = model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1
            if (appCanLearn != 1) {
                toaster.showToast("本课程教师不允许在 App上观看")
            }
            if (!model.videoCellularEnabled && !model.networkUtil.isWifiConnected(activity)) {
                alertProgressState.showSimpleAlert(
                    "已设置不允许在移动网络下播放视频，是否允许播放？",
                    true,
                    "确认",
                    { result: Boolean ->
                        if (result) {
                            // Confirming turns cellular playback on for the model and unpauses the
                            // player; declining leaves both as they were.
                            model.videoCellularEnabled = true
                            vPlayer.isPause.value = false
                        }
                    },
                )
                return false
            }
            return true
        }

        fun readCourseItemState(state: MutableState<UnitCourseItem?>): UnitCourseItem? = state.value

        fun writeCourseItemState(
            state: MutableState<UnitCourseItem?>,
            value: UnitCourseItem?,
        ) {
            state.value = value
        }

        fun readTextState(state: MutableState<String>): String = state.value

        fun writeTextState(state: MutableState<String>, value: String) {
            state.value = value
        }

        /**
         * Clears a reply in order: hides the keyboard, resets the reply target to Unit because
         * currentPost cannot hold null, nulls the node's extra, closes the sheet, clears canReply
         * and empties the input.
         */
        fun resetReplyState(
            softwareKeyboardController: SoftwareKeyboardController?,
            currentPost: MutableState<Any>,
            index: MoocIndexNode,
            showKeyboard: MutableState<Boolean>,
            canReply: MutableState<Boolean>,
            requester: MutableState<TextFieldValue>,
        ) {
            softwareKeyboardController?.hide()
            currentPost.value = Unit
            // With the node's extra at null, effects keyed on extra see no thread detail; the
            // discussion block's syncSectionEffect then calls parentLoadExtra again.
            index.extra.value = null
            showKeyboard.value = false
            canReply.value = false
            requester.value = TextFieldValue("")
        }

        /**
         * The flag is set before the keyboard is asked for; the flag is what opens the reply sheet
         * in animationReplay.
         */
        fun showKeyboard(state: MutableState<Boolean>, controller: SoftwareKeyboardController?) {
            state.value = true
            controller?.show()
        }

        fun updateKeyboardHeight(
            state: MutableState<KeyboardHeightNotification?>,
            notification: KeyboardHeightNotification,
        ) {
            state.value = notification
        }

        fun readFlagState(state: MutableState<Boolean>): Boolean = state.value

        fun writeFlagState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        /**
         * Forwarding wrapper used for the reply sheet's send button; submitReplyFromDialog serves
         * the toolbar row. Both reach submitReply with the same arguments.
         */
        fun submitReplyFromInput(
            toaster: ToasterState,
            replyThreads: MutableState<ThreadsDetail?>,
            requester: MutableState<TextFieldValue>,
            currentPost: MutableState<Any>,
            model: MoocMarqueeModel,
            index: MoocIndexNode,
            softwareKeyboardController: SoftwareKeyboardController?,
            showKeyboard: MutableState<Boolean>,
            canReply: MutableState<Boolean>,
        ) {
            submitReply(
                replyThreads = replyThreads,
                requester = requester,
                currentPost = currentPost,
                model = model,
                index = index,
                softwareKeyboardController = softwareKeyboardController,
                showKeyboard = showKeyboard,
                canReply = canReply,
                toaster = toaster,
            )
        }

        fun submitReplyFromDialog(
            replyThreads: MutableState<ThreadsDetail?>,
            requester: MutableState<TextFieldValue>,
            currentPost: MutableState<Any>,
            model: MoocMarqueeModel,
            index: MoocIndexNode,
            softwareKeyboardController: SoftwareKeyboardController?,
            showKeyboard: MutableState<Boolean>,
            canReply: MutableState<Boolean>,
            toaster: ToasterState,
        ) {
            submitReply(
                replyThreads = replyThreads,
                requester = requester,
                currentPost = currentPost,
                model = model,
                index = index,
                softwareKeyboardController = softwareKeyboardController,
                showKeyboard = showKeyboard,
                canReply = canReply,
                toaster = toaster,
            )
        }

        /**
         * Nothing is sent before a thread detail is loaded. The text is read once here, and the
         * reset is only a callback, so the input stays filled until the model calls it back.
         */
        fun submitReply(
            replyThreads: MutableState<ThreadsDetail?>,
            requester: MutableState<TextFieldValue>,
            currentPost: MutableState<Any>,
            model: MoocMarqueeModel,
            index: MoocIndexNode,
            softwareKeyboardController: SoftwareKeyboardController?,
            showKeyboard: MutableState<Boolean>,
            canReply: MutableState<Boolean>,
            toaster: ToasterState,
        ) {
            val posts = replyThreads.value ?: return
            val current = requester.value.text
            val finish: () -> Unit = {
                resetReplyState(
                    softwareKeyboardController = softwareKeyboardController,
                    currentPost = currentPost,
                    index = index,
                    showKeyboard = showKeyboard,
                    canReply = canReply,
                    requester = requester,
                )
            }
            // A floor chosen as the reply target means a quoted reply: its content goes along as
            // quoteText.
            val post = currentPost.value as? ThreadsDetail.Posts.Data
            if (post != null) {
                model.replyThreads(
                    node = index,
                    threadsDetail = posts,
                    quoteText = post.content,
                    text = current,
                    toaster = toaster,
                ) {
                    finish()
                }
                // Returning here keeps a quoted reply from also being posted as a main-thread
                // reply.
                return
            }
            model.replyMainThreads(
                node = index,
                threadsDetail = posts,
                text = current,
                toaster = toaster,
            ) {
                finish()
            }
        }

        @Composable
        private fun attachmentLabel(
            attachmentExtension: String,
            content: String,
            scope: BoxWithConstraintsScope
        ) {
            // The corner canvas draws the type character and the text shows the extension,
            // uppercased, on one line with an ellipsis, for example "pdf" becomes "PDF".
            CornerCanvas(
                scope,
                attachmentExtension.uppercase()
            )
            Text(
                content.uppercase(),
                Modifier
                    .padding(horizontal = 5.dp)
                    .padding(top = 4.dp)
                    .wrapContentSize(),
                Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp, overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        fun openAttachment(
            path: String, content: String,
            dataWithPreviewer: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            toaster: ToasterState, navigator: Navigator
        ) {
            // The type is looked up from the file name's extension, lowercased and prefixed with a
            // dot; path is the file name and content the URL.
            val fileExt = getFileExtension(path).lowercase()
            val ext = FileConstant.getExtensionType(".${fileExt}")
            println("extType::${ext.name}")
            when (ext) {
                FileConstant.Extension.PHOTO -> {
                    // Photos open in the previewer with the single URL at index 0; every other
                    // type goes to openSpecifiedUrl.
                    dataWithPreviewer.open(arrayListOf(content), 0)
                }

                else -> {
                    openSpecifiedUrl(content, toaster, navigator)
                }
            }
        }

        @Composable
        fun discussComponentList(
            threadInfo: ThreadsDetail.Threads?,
            navigator: Navigator,
            posts: List<ThreadsDetail.Posts.Data>,
            contentVer: MutableState<Size>, contentHor: MutableState<Size>,
            density: Density, model: MoocMarqueeModel, coreModel: MutableState<MoocIndexNode>,
            visibilityScope: AnimatedVisibilityScope
        ) {
            // Nothing is drawn until the thread info exists.
            threadInfo?.let {
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ThreadDetailHeader(
                        threads = it, navigator = navigator
                    )
                    HorizontalDivider(Modifier.fillMaxWidth().wrapContentHeight(), thickness = 8.dp, color = Color(0xFFF7F7F7))
                    Column(Modifier.fillMaxWidth().wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // Each post is keyed by pid and createTime, so Compose keeps each post's
                        // state when posts are added or reordered.
                        posts.forEachIndexed { idx, postInfo ->
                            key("marquee_post_${postInfo.pid}_${postInfo.createTime}") {
                                val hrz = 12.dp
                                // The row gets the node's otherMutableState, the same state
                                // buildNodeBottomTool reads as the reply target (marquee).
                                PostListItem(model, postInfo, navigator, hrz, coreModel.value.otherMutableState)
                                // nested shows the first expandedCount replies; when floorData has
                                // fewer items than expandedCount it holds all of them, and no
                                // expand link renders for that post.
                                val nested =
                                    if (postInfo.floorData.size >= postInfo.expandedCount.value.toInt())
                                        postInfo.floorData.subList(0, postInfo.expandedCount.value.toInt())
                                    else postInfo.floorData
                                if (nested.isNotEmpty()) {
                                    nested.forEach { f1 ->
                                        key("marquee_subpost_${f1.pid}_${f1.createTime}") {
                                            // Nested replies are indented 50dp against 12dp for
                                            // top-level posts.
                                            PostListItem(model, f1, navigator, 50.dp, coreModel.value.otherMutableState)
                                        }
                                    }
                                    // The link shows while replies stay hidden. For example, 10
                                    // floors with 3 expanded leaves 7, so 4 are offered; after the
                                    // tap 7 are expanded and 3 offered; at 10 the link is gone.
                                    if (postInfo.floorData.size - postInfo.expandedCount.value.toInt() > 0) {
                                        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.CenterStart) {
                                            val totalCount = postInfo.floorData.size - postInfo.expandedCount.value.toInt()
                                            // at most 4 more replies are offered per expansion
                                            val label = "展开" + (if (totalCount >= 4) "4" else "$totalCount") + "条回复"
                                            Text(
                                                label,
                                                Modifier.align(Alignment.CenterStart).padding(start = 50.dp + 38.dp).fillMaxWidth()
                                                    .rippleClickable {
                                                        loadMoreFloors(postInfo)
                                                    },
                                                color = Color(0xFF006FFF),
                                                fontSize = 12.sp,
                                                textAlign = TextAlign.Start
                                            )
                                        }
                                    }
                                }

                                // The last post's divider runs full width; the others start at
                                // 50dp, in line with the nested replies.
                                HorizontalDivider(
                                    Modifier.padding(
                                        start = if (idx == posts.size - 1) 0.dp else 50.dp,
                                        top = 20.dp,
                                        end = hrz
                                    ).fillMaxWidth().wrapContentHeight(),
                                    thickness = 1.dp,
                                    color = Color(0xFFF7F7F7)
                                )
                            }
                        }
                        Spacer(Modifier.height(20.dp))
                        // Room at the bottom equal to the two heights passed in (sidebarSize and
                        // bottomSize from NodeContent), added only once both have been measured.
                        if (contentVer.value != Size.Unspecified && contentHor.value != Size.Unspecified) {
                            Spacer(modifier = Modifier.height(
                                with(density) {
                                    contentVer.value.height.toDp() + contentHor.value.height.toDp()
                                }
                            ))
                        }
                    }
                }
            }
        }

        @Composable
        private fun videoIconButton(
            playing: MutableState<Boolean>,
            videoCurrMills: MutableState<Boolean>,
            visibilityScope: AnimatedVisibilityScope
        ) {
            // The first argument is the lock and the second the flag flipped, through
            // toggleUnlessLocked.
            IconButton(
                onClick = {
                    toggleUnlessLocked(playing, videoCurrMills)
                },
                modifier = Modifier.size(30.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.White
                ), content = cdnIconContent
            )
        }


        /**
         * Shown while play is false and faded out over 700ms; videoIconButton gets the toaster
         * flag as its lock and play as the flag it flips, so a tap sets play and hides the button.
         */
        @Composable
        fun RowScope.videoToggleVisibility(play: MutableState<Boolean>, toaster: MutableState<Boolean>) =
            AnimatedVisibility(
                visible = !play.value,
                modifier = Modifier.size(30.dp),
                enter = fadeIn(),
                exit = fadeOut(animationSpec = tween(durationMillis = 700))
            ) {
                videoIconButton(toaster, play, this)
            }

        /**
         * Maps path to the attachment's file name, uri to its URL and type to its subtitle line.
         */
        @Composable
        fun renderScreen(screen: MoocMarqueeScreen, path: String, uri: String, type: String, navigator: Navigator) =
            screen.AttachmentItem(path, uri, type, navigator)


        @Composable
        private fun boxVideoComponent(
            moocMarqueeScreen: MoocMarqueeScreen,
            currentNode: MutableState<MoocIndexNode>, model: MoocMarqueeModel,
            context: Context, launcher: StorageLauncher, boxWithConstraintsScope: BoxWithConstraintsScope,
            videoController: VideoPlayerController,
        ) {
            // with brings the screen into scope for its BoxScope extension playExtraView.
            with(moocMarqueeScreen) {
                boxWithConstraintsScope.playExtraView(
                    currentNode,
                    videoController,
                    model,
                    context,
                    launcher
                )
            }
        }

        private fun clearReplayState(
            replayPlayId: MutableState<Unit>,
            isReplay: MutableState<Boolean>,
        ) {
            replayPlayId.value = Unit
            isReplay.value = false
        }

        private fun updateBoundsInWindow(bounds: MutableState<Rect?>, coordinates: LayoutCoordinates) {
            bounds.value = coordinates.boundsInWindow()
        }

        // Warns when the course teacher does not allow watching in the app; a missing or
        // non-numeric flag counts as allowed.
        private fun appLearnRestrictionEffect(
            model: MoocMarqueeModel,
            toasterState: ToasterState,
            scope: DisposableEffectScope,
        ): DisposableEffectResult {
            if ((model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) != 1) {
                toasterState.showToast("本课程教师不允许在 App上观看")
            }
            return scope.onDispose { }
        }

        @Composable
        private fun animationReplayContent(
            isImeVisible: MutableState<Boolean>,
            keyboardObserver: PlatformKeyboardHeightObserver,
            inputPanelBounds: MutableState<Rect?>,
            sheetHeightPx: MutableState<Int>,
            replayPlayId: Float,
            screenWidth: Density,
            sheetState: State<*>,
            scrollStates: MutableState<ScrollState?>,
            animationPlayIdState: MutableState<Unit>,
            replaySeek: (kotlin.Any?) -> kotlin.Unit,
        ) {
            // The focus requester, keyboard controller and input service are read or remembered
            // here and handed to the sheet content below.
            val inputFocusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current
            val textInputService = LocalTextInputService.current
            val isIgnoreIme = remember { mutableStateOf(false) }
            // When the keyboard is no longer visible, the ignore flag is cleared and the recorded
            // sheet height reset to 0.
            LaunchedEffect(isImeVisible.value) {
                if (!isImeVisible.value) {
                    isIgnoreIme.value = false
                    sheetHeightPx.value = 0
                }
            }
            val imeInputSource = remember { mutableStateOf<Offset?>(null) }
            val toasterState = rememberToasterState()
            val coroutineScope = rememberCoroutineScope()
            // The sheet's scroll state is remembered here, and animationReplayBoxContent publishes
            // it to scrollStates.
            val replayScrollState = remember { ScrollState(0) }
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // Records each press and whether it landed inside the input panel.
                        awaitEachGesture {
                            // The Initial pass sees each press before any child consumes it, so
                            // presses on the text field and buttons are recorded too.
                            val down = awaitFirstDown(pass = PointerEventPass.Initial)
                            imeInputSource.value = down.position
                            // A press counts as inside only when the sheet's bounds are known and
                            // contain it; with no bounds yet the flag becomes false.
                            isIgnoreIme.value = inputPanelBounds.value?.contains(down.position) == true
                        }
                    },
                contentAlignment = Alignment.BottomCenter,
                propagateMinConstraints = false,
            ) {
                animationReplayBoxContent(
                    replayScrollState,
                    toasterState,
                    replayPlayId,
                    sheetHeightPx,
                    screenWidth,
                    sheetState,
                    imeInputSource,
                    scrollStates,
                    inputFocusRequester,
                    isImeVisible,
                    keyboardObserver,
                    coroutineScope,
                    keyboardController,
                    textInputService,
                    animationPlayIdState,
                    isIgnoreIme,
                    replaySeek,
                    inputPanelBounds,
                    this
                )
            }
        }

        // Reveals up to four more floors of a post at a time
        private fun loadMoreFloors(data: ThreadsDetail.Posts.Data) {
            // currentSize is the number of hidden floors: 6 hidden adds 4, 2 hidden adds 2, none
            // hidden adds 0.
            val currentSize = data.floorData.size - data.expandedCount.value
            if (currentSize >= 4) {
                data.expandedCount.value += 4
            } else {
                data.expandedCount.value += currentSize
            }
        }

        // Flips the flag unless it is locked
        private fun toggleUnlessLocked(locked: MutableState<Boolean>, flag: MutableState<Boolean>) {
            if (locked.value) return
            flag.value = !flag.value
        }
    }


    /**
     * Turns the iOS keyboard behaviour off once when the effect starts; the empty dispose turns
     * nothing back on.
     */
    private fun DisposableEffectScope.disableIosKeyboardBehavior(activity: Activity): DisposableEffectResult {
        activity.switchIosKeyboardBehavior(false)
        return onDispose { }
    }

    @Composable
    private fun speedPickerComponent(
        node: MutableState<MoocIndexNode>,
        refreshKey: MutableState<Any>,
        controller: VideoPlayerController,
        show: MutableState<Boolean>
    ) {
        // Two layers share show: a half-black backdrop that fades, and the panel that slides.
        AnimatedVisibility(
            visible = show.value,
            modifier = Modifier.Companion.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(tween(700))
        ) {
            // Dimmed backdrop behind the picker
            Box(
                modifier = Modifier.Companion
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
            )
        }
        // An offset lambda returning the full width starts the panel one full width to the end and
        // slides it into place over 500ms, and back out the same way.
        AnimatedVisibility(
            visible = show.value,
            modifier = Modifier.Companion.fillMaxSize(),
            enter = slideInHorizontally(tween(500)) { it },
            exit = slideOutHorizontally(tween(500)) { it }
        ) {
            Box(
                modifier = Modifier.Companion
                    .fillMaxSize()
                    .rippleClickable {
                        // A tap anywhere on the panel area, not only on a button, closes it.
                        show.value = false
                    },
                contentAlignment = Alignment.Companion.TopStart
            ) {
                Column(
                    modifier = Modifier.Companion.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Companion.Start
                ) {
                    Row(
                        modifier = Modifier.Companion.fillMaxSize(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Companion.CenterVertically
                    ) {
                        // The cast throws a ClassCastException if the node holds anything but a
                        // UnitCourseItem, so the picker is only for unit items.
                        val videoPlayList = (node.value.data as UnitCourseItem).videoPlayList
                        // 整体包上一个居右、垂直居中的列
                        Column(
                            modifier = Modifier.Companion
                                .fillMaxHeight()
                                .padding(horizontal = 35.dp),
                            verticalArrangement = Arrangement.spacedBy(
                                15.dp,
                                alignment = Alignment.Companion.CenterVertically
                            ),
                            horizontalAlignment = Alignment.Companion.Start
                        ) {
                            // The labels are cdn1, cdn2 and so on from index + 1; the list is
                            // remembered once, so only the in-place source rewrite below changes
                            // it afterwards.
                            val selfRef =
                                remember {
                                    val speeds =
                                        videoPlayList.mapIndexed { index, videoPlay -> "cdn${index + 1}" to videoPlay }
                                    mutableStateListOf(*speeds.toTypedArray())
                                }
                            // Runs again whenever refreshKey changes, rewriting non-URL sources.
                            LaunchedEffect(refreshKey.value) {
                                videoComponentEffect(node, selfRef)
                            }
                            for (cdn in selfRef) {
                                // A button is highlighted when the controller's extra equals that
                                // entry's sourceName.
                                PlayerSpeedButton(
                                    cdn.first,
                                    28.dp,
                                    if (controller.extra.value == cdn.second.sourceName) selectedSpeedButtonColor else unselectedSpeedButtonColor,
                                    if (controller.extra.value == cdn.second.sourceName) selectedTextColor else unselectedTextColor
                                ) {
                                    // The source is switched before extra is updated, then the
                                    // panel closes.
                                    controller.changeSource(VideoSource.Url(cdn.second.source))
                                    controller.extra.value = cdn.second.sourceName
                                    show.value = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When vUrl is not empty, each entry whose source contains no "http", in any letter case,
     * takes vUrl at the same index; for example a relative source at index 1 becomes vUrl[1].
     * Entries are changed in place, and vUrl must be at least as long as the entries it replaces.
     */
    private fun videoComponentEffect(
        node: MutableState<MoocIndexNode>,
        selfRef: SnapshotStateList<Pair<String, UnitCourseItem.VideoPlay>>
    ) {
        if ((node.value.data as UnitCourseItem).vUrl.isNotEmpty()) {
            selfRef.forEachIndexed { index, pair ->
                if ("http" !in pair.second.source.lowercase()) {
                    pair.second.source = (
                            node.value.data as UnitCourseItem
                            ).vUrl[index]
                }
            }
        }
    }

    @Composable
    override fun modelContent(model: MoocMarqueeModel, navigator: Navigator, topPadding: Dp) {
        // Filled by the discussion toolbar's inner row; horizontalToolbarHeight is the fixed value
        // 50f passed to BottomToolbar.
        val horizontalToolbarSize = remember { mutableStateOf(Size.Unspecified) }
        val horizontalToolbarHeight = 50f
        // isFullscreen only mirrors model.isLeaveFullscreen; the remember key makes a fresh state
        // each time that value changes.
        val isFullscreen by remember(model.isLeaveFullscreen.value) {
            mutableStateOf(model.isLeaveFullscreen.value)
        }
        Box(Modifier.fillMaxSize().padding(top = topPadding)) {
            BoxWithConstraints(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // maxHeight of this box; later code passes its number to availableHeight as the
                // height to fill.
                val height = maxHeight
                // These sizes start Unspecified and are filled by onGloballyPositioned callbacks:
                // bottomSize by the LazyRow, contentSize by the node box. Readers count
                // Unspecified as zero height.
                val sidebarSize = remember { mutableStateOf(Size.Unspecified) }
                val bottomSize = remember { mutableStateOf(Size.Unspecified) }
                val contentSize = remember { mutableStateOf(Size.Unspecified) }
                val density = LocalDensity.current
                // Reset to Size.Zero whenever the selected index changes; the discussion toolbar's
                // outer box writes its measured size here.
                val discussSize = remember(model.selectedNodeIndex.value) {
                    mutableStateOf(Size.Zero)
                }
                // Outside fullscreen the column scrolls; in fullscreen it does not, so
                // fillMaxHeight bounds the content.
                Column(
                    Modifier
                        .align(Alignment.TopCenter)
                        .windowInsetsPadding(WindowInsets(0))
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .let {
                            if (isFullscreen) it
                            else it.verticalScroll(rememberScrollState())
                        }
                        .background(Color.White)
                ) {
                    // Index -1 means no node is selected, and no content box is drawn.
                    if (model.selectedNodeIndex.value > -1)
                        // The box fills the height in fullscreen and wraps its content otherwise,
                        // animating the change over 400ms and reporting its size into contentSize.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .let {
                                    if (isFullscreen) it.fillMaxHeight()
                                    else it.wrapContentHeight()
                                }
                                .animateContentSize(tween(400))
                                .onGloballyPositioned { coordinates ->
                                    contentSize.value = coordinates.size.toSize()
                                }) {

                            // remember keeps the same state object across recompositions; reading
                            // .value subscribes this block to selection changes.
                            val selectedPair = remember { model.selectedNode }
                            val selectedNode = selectedPair.value
                            var section by remember { mutableStateOf(biggestSection(selectedNode)) }
                            // Each new selection recomputes the section, so the height logic below
                            // follows the node's section type.
                            LaunchedEffect(selectedPair.value) {
                                val index = selectedNode
                                section = biggestSection(index)
                            }

                            val selectedNodeIndex = model.selectedNodeIndex
                            // The content height is the available height minus the discussion
                            // toolbar when the node is a discussion, floored at 0 and passed as a
                            // dp number; for example 632px at density 2 is 316dp, minus a 100px
                            // toolbar (50dp) gives 266.
                            NodeContent(
                                state = selectedPair,
                                model = model,
                                navigator = navigator,
                                selectedIndex = selectedNodeIndex,
                                height = with(density) {
                                    availableHeight(
                                        height.value,
                                        bottomSize,
                                        getPlatform().getNavigationBarHeight().value
                                    ).coerceAtLeast(0f).toDp()
                                }.let { vHeight ->
                                    // The discussion panel takes its own height off the content area
                                    val shrinkHeight = when (section.first) {
                                        MoocIndexNode.SectionType.DISCUSS ->
                                            with(density) { discussSize.value.height.toDp() }

                                        else -> 0.dp
                                    }
                                    (vHeight - shrinkHeight)
                                        .coerceAtLeast(0.dp)
                                        .value
                                },
                                sidebarSize = sidebarSize,
                                bottomSize = bottomSize
                            )

                        }
                }
                // Drawn over the first column: a spacer as tall as the content box pushes the
                // bottom list below it.
                Column(
                    Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                ) {
                    // The bottom list and its spacers appear only outside fullscreen and when
                    // there are units.
                    if (model.generatedBottomList.isNotEmpty() && !isFullscreen) {

                        val selectedPair = remember { model.selectedNode }
                        val selectedNode = selectedPair.value
                        var section by remember { mutableStateOf(biggestSection(selectedNode)) }
                        LaunchedEffect(selectedPair.value) {
                            val index = selectedNode
                            section = biggestSection(index)
                        }
                        val biggestContainer = section.first

                        // The height is the smaller of the space left (minus the discussion
                        // toolbar) and the content height, 0 before measurement; for example 400dp
                        // of content with 316dp left gives 316dp, keeping the list on screen.
                        Spacer(
                            Modifier
                                .animateContentSize(tween(400))
                                .let {
                                    when (contentSize.value) {
                                        Size.Unspecified -> it.height(0.dp)
                                        else -> {
                                            it.height(
                                                min(
                                                    with(density) {
                                                        availableHeight(
                                                            height.value,
                                                            bottomSize,
                                                            getPlatform().getNavigationBarHeight().value
                                                        ).coerceAtLeast(0f).toDp()
                                                    }
                                                        .let {
                                                            when (biggestContainer) {
                                                                MoocIndexNode.SectionType.DISCUSS ->
                                                                    it - with(density) { discussSize.value.height.toDp() }

                                                                else -> it
                                                            }
                                                        },
                                                    with(density) { contentSize.value.height.toDp() }
                                                )
                                            )
                                        }
                                    }
                                })

                        // The list starts at the selected index, and the effect animates to each
                        // new selection; indices outside the list, including -1, are ignored.
                        val listState = rememberLazyListState(model.selectedNodeIndex.value)
                        val screenWidth = getPlatform().screenSize().width
                        LaunchedEffect(model.selectedNodeIndex.value) {
                            val index = model.selectedNodeIndex.value
                            if (index < 0 || index >= model.generatedBottomList.size) return@LaunchedEffect
                            listState.animateScrollToItem(index)
                        }
                        // The row's measured height goes to bottomSize, which availableHeight
                        // subtracts, so the row's height feeds back into the content height above.
                        LazyRow(
                            Modifier
                                .fillMaxWidth()
                                .background(Color.White)
                                .onGloballyPositioned { coordinates ->
                                    bottomSize.value = coordinates.size.toSize()
                                },
                            state = listState,
                            contentPadding = PaddingValues(12.dp, 0.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Two arguments select the private member bottomListItems, not the
                            // companion's LazyListScope extension.
                            bottomListItems(model, this)
                        }
                        // Extra space as tall as the sidebar and bottom sizes combined, each 0
                        // while Unspecified, followed by a fixed 30dp spacer.
                        if (!isFullscreen)
                            Spacer(
                                Modifier
                                    .height(
                                        (if (sidebarSize.value == Size.Unspecified) 0.dp
                                        else with(density) { sidebarSize.value.height.toDp() }) +
                                                (if (bottomSize.value == Size.Unspecified) 0.dp
                                                else with(density) { bottomSize.value.height.toDp() })
                                    )
                                    .fillMaxWidth()
                                    .background(Color.White)
                            )
                    }
                    if (!isFullscreen)
                        Spacer(
                            Modifier
                                .height(30.dp)
                                .fillMaxWidth()
                                .background(Color.White)
                        )
                }

                // 底部工具栏 - 使用 Box 叠加在视频上面
                if (model.selectedNodeIndex.value > -1 && !isFullscreen) {
                    // Same section lookup as in the content box, so the toolbar shows for the same
                    // section type.
                    val selectedPair = remember { model.selectedNode }
                    val selectedNode = selectedPair.value
                    var section by remember { mutableStateOf(biggestSection(selectedNode)) }
                    LaunchedEffect(selectedPair.value) {
                        val index = selectedNode
                        section = biggestSection(index)
                    }
                    // The toolbar writes its outer height to discussSize, which the content height
                    // and spacer above subtract; horizontalToolbarHeight goes in positionally as
                    // the last parameter.
                    BottomToolbar(
                        scope = this@BoxWithConstraints,
                        node = selectedNode,
                        model = model,
                        biggestSection = section.first,
                        sidebarSize = sidebarSize,
                        height = with(density) {
                            availableHeight(
                                height.value,
                                bottomSize,
                                getPlatform().getNavigationBarHeight().value
                            ).coerceAtLeast(0f).toDp()
                        }.value,
                        toolbarSize = horizontalToolbarSize,
                        discussSize = discussSize,
                        horizontalToolbarHeight
                    )
                }
            }
        }
    }

    /**
     * Drops sections with null data and keeps the one with the largest SectionType value; maxBy
     * throws NoSuchElementException when no section has data.
     */
    fun biggestSection(node: MoocIndexNode): Pair<MoocIndexNode.SectionType, Any> =
        node.sectionsForResult.filter { it.second != null }.maxBy { it.first.value }.let { it.first to it.second!! }

    /**
     * leaveHeight goes through toDp and back with toPx, which returns the same number; the result
     * is that number minus the measured bottom panel (0 while Unspecified) minus
     * navigationBarHeight, for example 800 - 120 - 48 = 632, and it can be negative, so callers
     * floor it at 0.
     */
    fun Density.availableHeight(
        leaveHeight: Float,
        horizontalToolbarSizeProvider: MutableState<Size>,
        navigationBarHeight: Float,
    ): Float =
        leaveHeight.toDp()
            .let { height -> height.value.dp.toPx() }
            .let { maxHeight ->
                val bottomPanelSize = when (horizontalToolbarSizeProvider.value) {
                    Size.Unspecified -> Size.Zero
                    else -> horizontalToolbarSizeProvider.value
                }
                maxHeight - bottomPanelSize.height - navigationBarHeight
            }

    private fun bottomListItems(model: MoocMarqueeModel, scope: LazyListScope) {
        with(scope) {
            // More than four units, or a selected video status or discussion, gives cards a fixed
            // 64dp height; otherwise cards size to their content.
            if (model.generatedBottomList.size > 4 ||
                model.selectedNodeVideoStatus.value != null ||
                model.selectedNodeDiscuss.value != null
            ) {
                model.generatedBottomList.forEachIndexed { index, node ->
                    val data = model.bottomDataOf(node)
                    // Keys are the type prefix, the id and the position, for example "video_12_3",
                    // so repeated ids still get distinct keys.
                    item(
                        key = when (data) {
                            is MoocMarqueeModel.BottomData.Video -> "video_${data.videoStatus.id}_$index"
                            is MoocMarqueeModel.BottomData.Discuss -> "discuss_${data.discuss.id}_$index"
                            null -> "node_${node.title}_$index"
                        }
                    ) {
                        // A tap passes the card's position to onFloatingBottomItemSelected.
                        Card(
                            onClick = {
                                model.onFloatingBottomItemSelected(index)
                            },
                            modifier = Modifier
                                .height(64.dp)
                                .padding(4.dp)) {
                            // Each video card shows the selected node's progress, and the !! needs
                            // selectedNodeVideoProgress to be set whenever a video card is drawn.
                            when (data) {
                                is MoocMarqueeModel.BottomData.Video -> MoocVideoScreen(
                                    data.videoStatus,
                                    progressValue = model.selectedNodeVideoProgress.value!!.toFloat(),
                                    isContentVisible = false,
                                    isEnabled = false,
                                    hideMediaSize = false
                                ).Parameterizing().unWrap().Main()

                                is MoocMarqueeModel.BottomData.Discuss -> MoocDiscussScreenPrivate(
                                    data.discuss,
                                    isTiny = true,
                                    model = model,
                                    attitudeBy = data.discuss.asAttitudeState(model.discussAttitude),
                                    isContentVisible = false
                                ).Parameterizing().unWrap().Main()

                                // A node with no bottom data shows only its title on one line.
                                null -> Text(node.title, Modifier.padding(8.dp), fontSize = 12.sp, maxLines = 1)
                            }
                        }
                    }
                }
            } else if (model.generatedBottomList.isNotEmpty()) {
                model.generatedBottomList.forEachIndexed { index, node ->
                    val data = model.bottomDataOf(node)
                    item(
                        key = when (data) {
                            is MoocMarqueeModel.BottomData.Video -> "video_${data.videoStatus.id}_$index"
                            is MoocMarqueeModel.BottomData.Discuss -> "discuss_${data.discuss.id}_$index"
                            null -> "node_${node.title}_$index"
                        }
                    ) {
                        Card(
                            onClick = {
                                model.onFloatingBottomItemSelected(index)
                            },
                            modifier = Modifier
                                .padding(4.dp)) {
                            // This branch's discussion cards record their like state through
                            // DiscussHook and draw a tinted background; the first branch's cards
                            // do neither.
                            when (data) {
                                is MoocMarqueeModel.BottomData.Video -> MoocVideoScreen(
                                    data.videoStatus,
                                    progressValue = model.selectedNodeVideoProgress.value!!.toFloat(),
                                    isContentVisible = false,
                                    isEnabled = false,
                                    hideMediaSize = false
                                ).Parameterizing().unWrap().Main()

                                is MoocMarqueeModel.BottomData.Discuss -> MoocDiscussScreenPrivate(
                                    data.discuss,
                                    discussLaunchEffect = ::DiscussHook,
                                    model = model,
                                    isTiny = true,
                                    isHazeEnabled = true,
                                    attitudeBy = data.discuss.asAttitudeState(model.discussAttitude)
                                ).Parameterizing().unWrap().Main()

                                null -> Text(node.title, Modifier.padding(8.dp), fontSize = 12.sp, maxLines = 1)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows one node's section. The section state is rebuilt whenever courseId (the selected
     * index) changes and is filled at once from resolveSectionContent, so the first frame already
     * has content; the effect then rewrites it through loadSectionEffect.
     */
    @Composable
    fun buildNode(
        node: MutableState<MoocIndexNode>,
        model: MoocMarqueeModel,
        navigator: Navigator,
        courseId: MutableState<Int>,
        fontScale: Float,
        videoSize: MutableState<Size>,
        richTextSize: MutableState<Size>
    ) {
        val n = node.value
        val sectionState = remember(courseId.value) {
            mutableStateOf<Pair<MoocIndexNode.SectionType, Any?>?>(resolveSectionContent(n))
        }

        LaunchedEffect(node.value, courseId.value) {
            loadSectionEffect(model, this@MoocMarqueeScreen, n, sectionState)
        }

        // A missing section state counts as NONE, and NONE draws nothing.
        val sectionType = readSectionPairState(sectionState)?.first ?: MoocIndexNode.SectionType.NONE
        if (sectionType == MoocIndexNode.SectionType.NONE) return

        val section = readSectionPairState(sectionState)?.second

        when (sectionType) {
            // For video the section value is the play list, for text the content string, and for
            // the other types the unit item itself, as resolveSectionContent produces.
            MoocIndexNode.SectionType.VIDEO -> videoComponent(model, section, node)
            MoocIndexNode.SectionType.TEST -> testComponent(n, node, model, section, sectionType, courseId, navigator, fontScale)
            MoocIndexNode.SectionType.ANNEX -> documentComponent(model, section, node, fontScale, navigator)
            // A discussion block is at least 150dp tall and animates its height while replies load
            // or expand.
            MoocIndexNode.SectionType.DISCUSS -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .requiredHeightIn(min = 150.dp)
                    .animateContentSize(tween(400)),
                contentAlignment = Alignment.TopStart
            ) {
                val toaster = LocalToaster.current
                // The shown detail is rebuilt when the node's extra changes, and the effect loads
                // it when extra is still null.
                val discussState = remember(n.extra.value) { mutableStateOf(n.extra.value as? ThreadsDetail) }

                LaunchedEffect(model.selectedNodeIndex.value, n.extra.value) {
                    syncSectionEffect(discussState, model, node, section, sectionType, toaster)
                }

                discussComponent(node, discussState, model, fontScale, videoSize, richTextSize, navigator)
            }

            MoocIndexNode.SectionType.TEXT -> textComponent(section, fontScale, richTextSize)
            MoocIndexNode.SectionType.NONE -> Unit
        }
    }

    // Bottom toolbar per section (discussion input + like button)
    @Composable
    fun BoxScope.buildNodeBottomTool(
        node: MoocIndexNode,
        model: MoocMarqueeModel,
        type: MoocIndexNode.SectionType,
        layoutSizeState: MutableState<Size>,
        keyboardHeightDp: Float,
        contentBoundsState: MutableState<Rect>,
        contentLayoutSizeState: MutableState<Size>,
        width: Float,
    ) {
        // NONE and every type other than DISCUSS draw no toolbar.
        if (type == MoocIndexNode.SectionType.NONE) {
            return
        }
        when (type) {
            MoocIndexNode.SectionType.DISCUSS -> {
                val density = LocalDensity.current
                // The node's otherMutableState is the reply target: a floor (Posts.Data) or
                // anything else for the main thread.
                val marquee = remember(node) { node.otherMutableState }
                val showsKeyboard = remember(node) { mutableStateOf(value = false) }
                // The outer box is measured into layoutSizeState, which modelContent subtracts
                // from the content height.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(color = Color.White)
                        .wrapContentHeight()
                        .onGloballyPositioned { captureLayoutSize(layoutSizeState, it) },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The detail is rebuilt when the node's extra changes, and label keeps it in
                    // step afterwards.
                    val detail = remember(node.extra.value) { mutableStateOf(value = node.extra.value as? ThreadsDetail) }
                    LaunchedEffect(node) {
                        detail.label(node = node)
                    }
                    // Keyed on the detail, so a newly loaded detail starts with an empty input;
                    // animationFinished is keyed on this state object and resets with it.
                    val inputText = remember(detail.value) { mutableStateOf(value = TextFieldValue(text = "")) }
                    val animationFinished = remember(inputText) { mutableStateOf(value = false) }
                    val controller = LocalSoftwareKeyboardController.current
                    val context = LocalContext.current
                    val navigationBarHeightPx = with(density) {
                        platform.navigationBarHeight.roundToPx()
                    }
                    // Starts at 0dp; every keyboard height the observer reports is stored here,
                    // and the reply sheet pads its bottom by it.
                    val keyboardNotification = remember {
                        mutableStateOf(
                            value = KeyboardHeightNotification(
                                0.dp,
                            )
                        )
                    }
                    // The observer is created once for this box and keeps the context, density and
                    // navigation bar height it was made with.
                    val observer = remember {
                        PlatformKeyboardHeightObserver(
                            context = context,
                            density = density,
                            navigationBarHeight = navigationBarHeightPx,
                        ) {
                            keyboardNotification.storeKeyboardNotification(notification = it)
                        }
                    }
                    // The row sits above the navigation bar and is measured into
                    // contentLayoutSizeState.
                    Row(
                        modifier = Modifier
                            .padding(bottom = platform.navigationBarHeight)
                            .padding(horizontal = 12.dp, vertical = 5.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(color = Color.White)
                            .onGloballyPositioned { captureContentSize(contentLayoutSizeState, it) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val toaster = LocalToaster.current
                        Row(
                            modifier = Modifier
                                .weight(weight = 1f)
                                .wrapContentHeight()
                                .border(
                                    width = 1.dp,
                                    color = Color(color = 0xFFf7f7f7),
                                    shape = RoundedCornerShape(size = 19.dp),
                                )
                                .clip(shape = RoundedCornerShape(size = 19.dp)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val isEmpty = inputText.value.text.isEmpty()
                            // The hint starts from the current reply target, and label(model)
                            // updates it whenever the target changes.
                            val inHintText = remember {
                                mutableStateOf(
                                    value = if (marquee.value is ThreadsDetail.Posts.Data) {
                                        "回复${(marquee.value as ThreadsDetail.Posts.Data).createName}"
                                    } else {
                                        "请输入内容"
                                    }
                                )
                            }
                            LaunchedEffect(Unit) {
                                marquee.label(
                                    model = inHintText,
                                )
                            }
                            // A one-line text, not an editor: it shows the hint or the text typed
                            // so far, and a tap opens the reply sheet.
                            Text(
                                text = if (isEmpty) readStringState(inHintText) else inputText.value.text,
                                style = LocalTextStyle.current.copy(
                                    color = if (isEmpty) Color(color = 0xFF91969f) else Color.Black,
                                    fontSize = 14.sp,
                                ),
                                modifier = Modifier
                                    .weight(weight = 1f)
                                    .wrapContentHeight()
                                    .rippleClickable {
                                        showKeyboard(showsKeyboard, controller)
                                    }
                                    .padding(horizontal = 15.dp, vertical = 6.dp),
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Start,
                                maxLines = 1,
                            )
                            Box(
                                modifier = Modifier
                                    .padding(all = 4.dp)
                                    .wrapContentSize()
                                    .background(
                                        color = Color(color = 0xFF006fff),
                                        shape = RoundedCornerShape(size = 12.dp),
                                    )
                                    .rippleClickable {
                                        // The row's send button uses the row's toaster; the
                                        // sheet's send button calls submitReplyFromInput with the
                                        // sheet's toaster, and both reach submitReply.
                                        submitReplyFromDialog(
                                            toaster = toaster,
                                            replyThreads = detail,
                                            requester = inputText,
                                            currentPost = marquee,
                                            model = model,
                                            index = node,
                                            softwareKeyboardController = controller,
                                            showKeyboard = showsKeyboard,
                                            canReply = animationFinished,
                                        )
                                    }
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = "发送",
                                    color = Color.White,
                                    fontSize = 14.sp,
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(width = 14.dp))
                        // Like button and reply panel only once the thread detail is loaded
                        val threadDetail = detail.value ?: return@Box
                        // Remembered without a key, so the like state keeps its own value across
                        // detail reloads and changes only through toggleThreadLike.
                        val like = remember {
                            mutableStateOf(value = threadDetail.threads?.isLike ?: false)
                        }
                        val likeIcon = painterResource(
                            resource = if (readBooleanState(like)) {
                                Res.drawable.ic_thread_like_active
                            } else {
                                Res.drawable.ic_thread_like
                            },
                        )
                        Image(
                            painter = likeIcon,
                            contentDescription = "点赞",
                            modifier = Modifier
                                .size(size = 26.dp)
                                .rippleClickable {
                                    toggleThreadLike(
                                        model = model,
                                        node = node,
                                        posts = threadDetail,
                                        toaster = toaster,
                                        isLike = like,
                                    )
                                },
                        )
                    }
                    // Picking a floor as the reply target opens the sheet; this overload only ever
                    // sets the flag to true.
                    LaunchedEffect(Unit) {
                        marquee.label(
                            model = showsKeyboard,
                        )
                    }
                    // The BoxScope overload of animationReplay, with the box as receiver; the
                    // width value goes in as keyboardHeightDp.
                    animationReplay(
                        toernamen = keyboardNotification,
                        dropdownShown = animationFinished,
                        showsKeyboard = showsKeyboard,
                        inputText = inputText,
                        observer = observer,
                        marquee = marquee,
                        keyboardHeightDp = width,
                    ) {
                        // it is the sheet's toaster state, passed through onSubmit.
                        submitReplyFromInput(
                            replyThreads = detail,
                            requester = inputText,
                            currentPost = marquee,
                            model = model,
                            index = node,
                            softwareKeyboardController = controller,
                            showKeyboard = showsKeyboard,
                            canReply = animationFinished,
                            toaster = it,
                        )
                    }
                }
            }

            else -> {}
        }
    }

    @Composable
    fun BoxScope.playExtraView(
        data: MutableState<MoocIndexNode>,
        controller: VideoPlayerController,
        viewModel: MoocMarqueeModel,
        context: Context,
        launcher: StorageLauncher
    ) {
        // The first subtitle URI of the first play entry, or an empty string; the cast throws if
        // the node data is not a UnitCourseItem.
        val firstSrt = remember {
            val item = data.value.data
            val list = (item as UnitCourseItem).videoPlayList
            val sub = list.firstOrNull()?.subtitle
            val text = sub?.firstOrNull()?.uri ?: ""
            mutableStateOf(text)
        }
        LaunchedEffect(Unit) {
            PlayExtraViewIndexEffect(data, firstSrt)
        }
        // source starts as a copy of firstSrt, and the two states change separately from then on.
        val source = remember { mutableStateOf(firstSrt.value) }
        val subtitle = remember {
            mutableStateListOf<SubtitlesModel>()
        }
        LaunchedEffect(Unit) {
            PlayExtraViewSourceEffect(controller, subtitle, source, firstSrt)
        }
        val scope = rememberCoroutineScope()
        // Each source value restarts the subtitle load; the previous run's dispose clears the list
        // and cancels its download.
        DisposableEffect(source.value) {
            startSubtitleLoading(source, scope, viewModel, context, launcher, subtitle, this)
        }
        LaunchedEffect(Unit) {
            // Runs once and keeps collecting, showing parsed subtitles whenever the model holds a
            // file for the current source.
            PlayExtraViewSrtCountEffect(viewModel, source, subtitle)
        }
        // Subtitles fade in and out over 500ms as the list fills or empties, 15dp above the
        // bottom.
        val visible = subtitle.isNotEmpty()
        val nodeModifier = Modifier.padding(bottom = 15.dp).align(Alignment.BottomCenter)
        AnimatedVisibility(
            visible = visible,
            modifier = nodeModifier,
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500))
        ) {
            renderSubtitles(subtitle, controller, this)
        }
    }

    @Composable
    fun testComponent(
        item: MoocIndexNode,
        state: MutableState<MoocIndexNode>,
        model: MoocMarqueeModel,
        obj: Any?,
        section: MoocIndexNode.SectionType,
        stamp: MutableState<Int>,
        navHostController: Navigator,
        width: Float
    ) {
        val node = state.value
        val st = stamp.value
        // The unit item is taken from obj and rebuilt when the node or stamp changes; any other
        // type gives null.
        val courseItem = remember(node, st) {
            mutableStateOf(obj as? UnitCourseItem)
        }
        // Keyed only on the node, so this is the finished flag at that moment;
        // TestComponentStateEffect updates it afterwards.
        val finished = remember(state.value) {
            mutableStateOf(readCourseItemState(courseItem)?.finished == 1)
        }
        LaunchedEffect(state.value) {
            TestComponentLabelEffect(obj, courseItem)
        }
        LaunchedEffect(
            state.value, readCourseItemState(courseItem), stamp.value
        ) {
            TestComponentStateEffect(courseItem, finished)
        }
        // A finished test shows its score, an unfinished one the exam to start
        val extra = remember(
            stamp.value, state.value, readCourseItemState(courseItem),
            state.value.extra.value, section
        ) {
            // A finished test looks for a ViewScore in the node's extra and an unfinished one for
            // an Exam; any other type gives null, which TestComponentClickEffect takes as not
            // loaded yet.
            if (readFlagState(finished)) {
                mutableStateOf(item.extra.value as? ViewScore)
            } else {
                mutableStateOf(item.extra.value as? Exam)
            }
        }
        val toaster = LocalToaster.current
        LaunchedEffect(
            stamp.value, section, item, state.value, state.value.extra.value
        ) {
            TestComponentClickEffect(section, extra, state, model, obj, toaster)
        }
        val options = remember(
            state.value, section, state.value.extra.value
        ) {
            // Question counts are filled at once from an Exam, in the same order
            // TestComponentListEffect uses later.
            mutableStateListOf<Pair<String, Int>>().also {
                val exam = extra.value as? Exam
                if (exam != null) {
                    it.addAll(
                        listOf(
                            "单选题" to exam.singleChoiceQuestion,
                            "多选题" to exam.multipleChoiceQuestion,
                            "填空题" to exam.fillInQuestion,
                            "名词解释题" to exam.explanation,
                            "问答题" to exam.questionAnswer,
                            "论述题" to exam.discussion,
                            "判断题" to exam.judgment,
                            "综合题" to exam.comprehensive
                        )
                    )
                }
            }
        }
        LaunchedEffect(section, readFlagState(finished), extra.value) {
            TestComponentListEffect(section, finished, extra, options)
        }
        if (section == MoocIndexNode.SectionType.TEST) {
            // Only TEST shows the panel; course and task ids fall back to 0 while the unit item is
            // missing, and the width value is used as the panel height in dp.
            ExamStartPanel(
                examAnswers = state,
                pairs = options,
                examState = extra,
                cid = readCourseItemState(courseItem)?.courseId ?: 0,
                classId = readCourseItemState(courseItem)?.taskId ?: 0,
                showScoreState = readFlagState(finished),
                navigator = navHostController,
                height = width.dp,
                wrap = true,
                enterText = "测验"
            )
        }
    }

    @Composable
    fun textComponent(
        obj: Any?,
        padding: Float,
        size: MutableState<Size>
    ) {
        // Content that is not a String gives an empty rich text; parsing happens once per obj.
        val parsedData = remember(obj) {
            mutableStateOf(RichTextCompose(obj as? String ?: ""))
        }
        val density = LocalDensity.current
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .animateContentSize(animationSpec = tween(400))
        ) {
            renderRichTextContent(parsedData, size, density, padding.dp, this)
        }
    }

    @Composable
    fun videoComponent(
        model: MoocMarqueeModel,
        playList: Any?,
        playing: MutableState<MoocIndexNode>
    ) {
        val isFullscreen = model.videoController?.isFullScreen?.value == true
        // Outside fullscreen the player keeps a 1.5625 width-to-height ratio, for example 360dp
        // wide gives 230.4dp tall.
        Box(
            modifier = (if (isFullscreen) {
                Modifier.fillMaxSize()
            } else {
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5625f)
            }).animateContentSize(tween(400)),
            contentAlignment = Alignment.TopStart
        ) {
            // The first play entry's source, or an empty URL when playList is not a list or is
            // empty.
            val videoSource = remember {
                mutableStateOf<VideoSource>(
                    VideoSource.Url((playList as? List<UnitCourseItem.VideoPlay>)?.firstOrNull()?.source ?: "")
                )
            }
            val videoController = rememberVideoPlayer(videoSource)

            // Suspends in 50ms steps while the controller still holds the empty URL and a play
            // list exists; a new videoSource value cancels and restarts it.
            LaunchedEffect(videoSource.value) {
                // 等待播放地址就绪
                while (videoController.source.value == VideoSource.Url("") && playList != null) {
                    delay(50)
                }
            }

            // Registers this controller on the model once, when the block enters composition.
            LaunchedEffect(Unit) {
                model.videoController = videoController
            }

            // True when playback is within one second of the end: with a 60000ms duration, seekPos
            // 59.2 gives 60200 ≥ 60000 (true) and 58.5 gives 59500 (false).
            var isNearCompletion by remember(videoController.source.value, videoController.duration.value) {
                mutableStateOf(
                    videoController.duration.value > 0L &&
                            ((videoController.seekPos.value * 1000L).toLong() + 1000L) >= videoController.duration.value
                )
            }

            // Holds a seek position, starts at the current one and is reset for each new source; a
            // nonzero value counts as resumed playback in the recording loops.
            var playbackAllowed by remember(videoController.source.value) {
                mutableStateOf(videoController.seekPos.value)
            }

            LaunchedEffect(playing.value) {
                // 切换视频时更新播放地址
                val videoPlay = (playing.value.data as? UnitCourseItem)?.videoPlayList?.firstOrNull()
                val url = VideoSource.Url(videoPlay?.source ?: "")
                // Switching only happens when the first entry exists and its URL differs, and both
                // flags are reset before the new source is set.
                if (videoPlay != null && videoController.source.value != url) {
                    playbackAllowed = 0f
                    isNearCompletion = false
                    videoSource.value = url
                }
                // 从上次学习到的位置继续播放，位置以服务端保存的学习进度为准
                val storedPos = model.storedVideoPos(playing.value)
                // The stored position is applied only while the controller is still at 0, so a
                // position already reached is not overwritten.
                if (storedPos > 0f && videoController.seekPos.value == 0f) {
                    videoController.seekPos.value = storedPos
                    playbackAllowed = storedPos
                }
            }

            val alertProgress = LocalAlertDialog.current
            val localContext = LocalContext.current
            val scopeToaster = LocalToaster.current

            val appCanLearnValue = model.courseLearn.value.appCanLearn
            // Shows the toast each time appCanLearn changes to a value other than 1; a missing or
            // non-numeric value counts as 1.
            DisposableEffect(appCanLearnValue) {
                if ((model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) != 1) {
                    scopeToaster.show("无权限")
                }
                onDispose { }
            }

            val courseLearn = model.courseLearn.value
            if (courseLearn != null) {
                var showSideBarMenu by remember { mutableStateOf(false) }
                val isNavigatingNotify = LocalTransitioningNotify.current
                val shouldLoadMetadata = remember {
                    mutableStateOf(
                        run {
                            val notify = isNavigatingNotify.value
                            // The navigation flag only applies when it refers to this screen. A
                            // notify for any other screen is treated as still transitioning, which
                            // blocks loading. No transition reported at all (an empty name) counts as
                            // settled.
                            val isTransitioning = if (notify.second == "mooc_marquee" || notify.second.isEmpty()) notify.first else true
                            // For example, allowed learning on Wi-Fi with the notify
                            // ("mooc_marquee", false) gives true; any other screen name gives
                            // false.
                            val canLearn = model.courseLearn.value!!.appCanLearn.toIntOrNull() ?: 1
                            canLearn == 1 &&
                                    (model.videoCellularEnabled || model.networkUtil.isWifiConnected(
                                        localContext
                                    )) &&
                                    !isTransitioning
                        }
                    )
                }

                // Recomputed when the navigation notify or the cellular setting changes; a true
                // result is stored after 50ms, a false one at once.
                LaunchedEffect(isNavigatingNotify.value, model.videoCellularEnabled) {
                    val notify = isNavigatingNotify.value
                    val isTransitioning = if (notify.second == "mooc_marquee" || notify.second.isEmpty()) notify.first else true
                    val shouldLoad = (model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) == 1 &&
                            (model.videoCellularEnabled || model.networkUtil.isWifiConnected(
                                localContext
                            )) &&
                            !isTransitioning
                    if (shouldLoad) {
                        delay(50.milliseconds)
                    }
                    shouldLoadMetadata.value = shouldLoad
                }

                // Runs only once: if loading is not allowed at first composition, the controller
                // is stopped and released, and a later true value does not restart it here.
                LaunchedEffect(Unit) {
                    if (!shouldLoadMetadata.value) {
                        videoController.stop()
                        videoController.release()
                    }
                }
                // Waits one second after each source or duration change and then marks
                // near-completion by the same one-second rule; it never sets it back to false.
                LaunchedEffect(videoController.source.value, videoController.duration.value) {
                    delay(1.seconds)
                    if (
                        videoController.duration.value > 0L &&
                        (videoController.seekPos.value * 1000L).toLong() + 1000L >= videoController.duration.value
                    ) {
                        isNearCompletion = true
                    }
                }

                LaunchedEffect(Unit) {
                    // 更新移动端视频播放进度
                    while (true) {
                        // Every 10 seconds progress is recorded when the video is playing, resumed
                        // or near its end; the duration goes in seconds and seekPos is truncated,
                        // for example 59.9 becomes 59.
                        delay(10000)
                        val playId = (playing.value.data as? UnitCourseItem)?.id
                        if (playId != null) {
                            if (videoController.isPlaying.value || playbackAllowed != 0f || isNearCompletion) {
                                model.recordStart(
                                    videoId = playId,
                                    duration = videoController.duration.value / 1000,
                                    lastSeekPos = videoController.seekPos.value.toLong()
                                )
                            }
                            // While playing, recordEnd is called in the same tick, after
                            // recordStart.
                            if (videoController.isPlaying.value) {
                                model.recordEnd()
                            }
                        }
                    }
                }

                // Starts from the near-completion value and is kept in step with it by the
                // collector below.
                val isWatched = remember { mutableStateOf(isNearCompletion) }

                LaunchedEffect(Unit) {
                    // Handle seek position reset
                    while (true) {
                        delay(1000)
                        val currentVideoId = (playing.value.data as? UnitCourseItem)?.id
                        if (currentVideoId != null) {
                            val seekPos = videoController.seekPos.value
                            // A seekPos back at 0 while a position was held means a new video: the
                            // held position is cleared and a start is recorded at 0.
                            if (seekPos == 0f && playbackAllowed != 0f) {
                                playbackAllowed = 0f // 当seekPos归零，则是新影片
                                model.recordStart(
                                    videoId = currentVideoId,
                                    duration = videoController.duration.value / 1000,
                                    lastSeekPos = seekPos.toLong()
                                )
                            }
                            // Set again every second: the lambda reads isNearCompletion when
                            // called but returns the seekPos captured in that tick.
                            model.recordSaveState = {
                                isNearCompletion to seekPos
                            }
                        }
                    }
                }
                LaunchedEffect(Unit) {
                    snapshotFlow { isNearCompletion }.collect { isWatched.value = it }
                }

                // null once watched, otherwise the seek position in milliseconds, for example 12.3
                // gives 12300; recomputed whenever either state changes.
                val shouldUseProgressMillis = remember(videoController) {
                    derivedStateOf {
                        if (isWatched.value) {
                            null
                        } else {
                            (videoController.seekPos.value * 1000L).toLong()
                        }
                    }
                }

                val context = LocalContext.current
                // The !! needs a StorageLauncher to be provided above this screen.
                val fileLauncher = LocalStorageLauncher.current!!

                // Previous-video controls and faster playback depend on the course flags, each
                // defaulting to allowed; onReadyDuration clears shouldLoadMetadata.
                SimpleVideoPlayerView(
                    modifier = Modifier.fillMaxSize(),
                    controller = videoController,
                    isFullScreenEnabled = true,
                    showPrev = (model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) == 1,
                    thumbnailUrl = model.courseLearn.value.coverImg, // 影片封面
                    onProgressChange = isWatched,
                    progressMillis = shouldUseProgressMillis,
                    enableAccelerationPlay = (model.courseLearn.value.canAccelerationVideo.toIntOrNull() ?: 1) == 1,
                    onReadyDuration = { shouldLoadMetadata.value = false },
                    onWatched = {
                        if (
                            (model.videoCellularEnabled || model.networkUtil.isWifiConnected(
                                localContext
                            )).not()
                        ) {
                            // Off Wi-Fi with cellular playback disabled, the callback returns
                            // false after this toast.
                            scopeToaster.show("请打开无线或连接Wi-Fi观看")
                            false
                        } else {
                            val canLearn = (model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) == 1
                            // When learning is not allowed the player is paused and false
                            // returned.
                            if (!canLearn) videoController.pause()
                            canLearn
                        }
                    },
                    onResumePlaying = { scopeToaster.show("你已开启防沉迷模式~") },
                    controlBarActions = { _ ->
                        IconButton(onClick = { showSideBarMenu = !showSideBarMenu }) {
                            Icon(
                                imageVector = Icons.Default.Menu,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                    },
                    sideBarMenu = { _, _, _, onClose, _ ->
                        // 切换视频后收起侧边栏
                        LaunchedEffect(playing.value) {
                            // Changing the node closes an open side bar, both in local state and
                            // through onClose.
                            if (showSideBarMenu) {
                                showSideBarMenu = false
                                onClose()
                            }
                        }
                    },
                    overlayContent = { _ -> }
                )
                // Covers the player with the notice whenever appCanLearn is anything but 1.
                disallowTips((model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) != 1)
            }
        }
    }

    @Composable
    fun AttachmentItem(
        fileName: String,
        url: String,
        subtitle: String,
        navigator: Navigator,
    ) {
        val toaster = LocalToaster.current
        val previewer = MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .rippleClickable {
                    // The file name decides the type and the URL is what opens; photos go to the
                    // previewer and everything else to openSpecifiedUrl.
                    openAttachment(
                        path = fileName,
                        content = url,
                        dataWithPreviewer = previewer,
                        toaster = toaster,
                        navigator = navigator,
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The extension is lowercased and dotted for the type lookup, and the raw
                // extension is what the label shows.
                val extension = fileName.getFileExtension().lowercase()
                val type = FileConstant.getExtensionType(".$extension")
                val extensionTypeChar = FileConstant.getExtensionTypeChar(type)
                with(LocalDensity.current) {
                    BoxWithConstraints(
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(36.dp, 44.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        attachmentLabel(
                            attachmentExtension = extensionTypeChar,
                            content = extension,
                            scope = this,
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(9.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // minLines 2 keeps every row the same height, even for short names.
                    Text(
                        text = fileName,
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 2,
                        minLines = 2,
                    )
                    Text(
                        text = subtitle,
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        maxLines = 1,
                    )
                }
            }
            // The divider starts at 60dp: 12dp row padding, the 36dp icon and its 12dp end gap.
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = 60.dp, top = 20.dp, end = 12.dp)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFFF7F7F7),
            )
        }
    }

    // Height left after the navigation bar and the measured toolbar, never negative.
    fun Density.calculateContentHeight(
        leaveHeight: Dp,
        horizontalToolbarSizeProvider: MutableState<Size>,
        navigationBarHeight: Dp,
    ): Float {
        // The toolbar height is rounded through toDp and roundToPx; for example 400dp at density 2
        // is 800px, minus a 24dp bar (48px) and a 100px toolbar, gives 652.
        val toolbarSize = horizontalToolbarSizeProvider.value
        val toolbarHeight = if (toolbarSize == Size.Unspecified) {
            0
        } else {
            toolbarSize.height.toDp()
                .let { it.roundToPx() }
        }
        return (leaveHeight.toPx() - navigationBarHeight.roundToPx() - toolbarHeight)
            .coerceAtLeast(0f)
    }
}


// Pieces of the course unit page (mooc_marquee) that its body calls: the node content above the
// bottom list, the bottom tool bar, the section loaders and the small effects of each section.

/**
 * The selected node's content: video, text, test, attachments or discussion, by its section type.
 */
@Composable
fun MoocMarqueeScreen.NodeContent(
    state: MutableState<MoocIndexNode>,
    model: MoocMarqueeModel,
    navigator: Navigator,
    selectedIndex: MutableState<Int>,
    height: Float,
    sidebarSize: MutableState<Size>,
    bottomSize: MutableState<Size>,
) {
    // selectedIndex becomes buildNode's courseId, which keys its section state; height goes in as
    // fontScale, sidebarSize as videoSize and bottomSize as richTextSize.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        buildNode(
            node = state,
            model = model,
            navigator = navigator,
            courseId = selectedIndex,
            fontScale = height,
            videoSize = sidebarSize,
            richTextSize = bottomSize,
        )
    }
}

/**
 * The tool bar laid over the bottom of the page for the selected node (the discussion's reply row).
 */
@Composable
fun MoocMarqueeScreen.BottomToolbar(
    scope: BoxWithConstraintsScope,
    node: MoocIndexNode,
    model: MoocMarqueeModel,
    biggestSection: MoocIndexNode.SectionType,
    sidebarSize: MutableState<Size>,
    height: Float,
    toolbarSize: MutableState<Size>,
    discussSize: MutableState<Size>,
    horizontalToolbarHeight: Float,
) {
    // discussSize receives the outer box's height and toolbarSize the inner row's; the bounds
    // state is remembered here for each call site.
    val contentBounds = remember { mutableStateOf(Rect.Zero) }
    with(scope) {
        buildNodeBottomTool(
            node = node,
            model = model,
            type = biggestSection,
            layoutSizeState = discussSize,
            keyboardHeightDp = height,
            contentBoundsState = contentBounds,
            contentLayoutSizeState = toolbarSize,
            width = horizontalToolbarHeight,
        )
    }
}

/**
 * The section a node shows and the data it needs: a video's play list, a text's content, the unit
 * itself for tests, attachments and discussions.
 */
fun MoocMarqueeScreen.resolveSectionContent(node: MoocIndexNode): Pair<MoocIndexNode.SectionType, Any> {
    // The section is chosen by biggestSectionOf; a node whose data is not a UnitCourseItem keeps
    // that section's own data. For example a VIDEO unit gives its play list and a TEXT unit its
    // content.
    val section = MoocMarqueeScreen.biggestSectionOf(node)
    val item = node.data as? UnitCourseItem ?: return section
    return when (section.first) {
        MoocIndexNode.SectionType.VIDEO -> section.first to item.videoPlayList
        MoocIndexNode.SectionType.TEXT -> section.first to item.content
        else -> section.first to item
    }
}

/** The section states the node tasks fill: the last, the pending and the selected section. */
fun MoocMarqueeScreen.Companion.writeLastSection(
    state: MutableState<Pair<MoocIndexNode.SectionType, Any>?>,
    content: Pair<MoocIndexNode.SectionType, Any>,
) {
    state.value = content
}

fun MoocMarqueeScreen.Companion.writePendingSection(
    state: MutableState<Pair<MoocIndexNode.SectionType, Any>?>,
    content: Pair<MoocIndexNode.SectionType, Any>,
) {
    state.value = content
}

fun MoocMarqueeScreen.Companion.writeSelectedSection(
    state: MutableState<Pair<MoocIndexNode.SectionType, Any>?>,
    content: Pair<MoocIndexNode.SectionType, Any>,
) {
    state.value = content
}

/** Same choice as biggestSection, reachable without a screen. */
fun MoocMarqueeScreen.Companion.biggestSectionOf(node: MoocIndexNode): Pair<MoocIndexNode.SectionType, Any> =
    node.sectionsForResult.filter { it.second != null }.maxBy { it.first.value }.let { it.first to it.second!! }

/**
 * Loads the section of a newly selected node; the old node's player is let go first.
 */
suspend fun loadSectionEffect(
    model: MoocMarqueeModel,
    screen: MoocMarqueeScreen,
    node: MoocIndexNode,
    sectionState: MutableState<Pair<MoocIndexNode.SectionType, Any?>?>,
) {
    model.setVideoController(null)
    // Replacing the state recomposes buildNode, which then shows the new section type.
    MoocMarqueeScreen.writeSectionPairState(sectionState, screen.resolveSectionContent(node))
}

/**
 * Asks the course list for a discussion's detail when the node has none yet, and keeps the shown
 * detail in step with the node's extra.
 */
fun syncSectionEffect(
    discussState: MutableState<ThreadsDetail?>,
    model: MoocMarqueeModel,
    node: MutableState<MoocIndexNode>,
    section: Any?,
    sectionType: MoocIndexNode.SectionType,
    toaster: ToasterState,
) {
    // Reads the node's current extra: when there is no detail yet it asks the model to load one
    // and sets the shown detail to null, and the loaded detail arrives later through a change of
    // extra that restarts this effect.
    val current = node.value
    val detail = current.extra.value as? ThreadsDetail
    if (detail == null) {
        model.parentLoadExtra(current, section, sectionType, toaster)
    }
    discussState.value = detail
}

/**
 * A discussion unit: the topic and its replies, once the detail is loaded.
 */
@Composable
fun MoocMarqueeScreen.discussComponent(
    node: MutableState<MoocIndexNode>,
    discussState: MutableState<ThreadsDetail?>,
    model: MoocMarqueeModel,
    fontScale: Float,
    videoSize: MutableState<Size>,
    richTextSize: MutableState<Size>,
    navigator: Navigator,
) {
    val density = LocalDensity.current
    val detail = discussState.value
    // The list fades in once a detail exists; posts default to an empty list.
    AnimatedVisibility(visible = detail != null) {
        MoocMarqueeScreen.discussComponentList(
            threadInfo = detail?.threads,
            navigator = navigator,
            posts = detail?.posts()?.data.orEmpty(),
            contentVer = videoSize,
            contentHor = richTextSize,
            density = density,
            model = model,
            coreModel = node,
            visibilityScope = this,
        )
    }
}

/**
 * An attachment unit: one row per document of the unit.
 */
@Composable
fun MoocMarqueeScreen.documentComponent(
    model: MoocMarqueeModel,
    section: Any?,
    node: MutableState<MoocIndexNode>,
    fontScale: Float,
    navigator: Navigator,
) {
    // The section value is used first, then the node's data; when neither is a UnitCourseItem
    // nothing is drawn.
    val item = section as? UnitCourseItem ?: node.value.data as? UnitCourseItem ?: return
    Column(Modifier.fillMaxWidth().wrapContentHeight()) {
        // A size of 0 or less gets no subtitle; otherwise size/1024 is shown with one decimal and
        // KB.
        item.document.forEach { document ->
            AttachmentItem(
                fileName = document.title,
                url = document.uri,
                subtitle = if (document.size > 0) "%.1fKB".format(document.size / 1024) else "",
                navigator = navigator,
            )
        }
    }
}

/** Shown over the video when the course's teacher does not allow learning in the app. */
@Composable
fun BoxScope.disallowTips(show: Boolean) {
    // When show is false nothing is drawn; otherwise a 60% black layer covers the whole box with
    // the notice in its center.
    if (!show) return
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center,
    ) {
        Text("本课程教师不允许在 App上观看", color = Color.White, fontSize = 14.sp)
    }
}

/** Keeps a discussion's detail in step with the node's extra. */
suspend fun MutableState<ThreadsDetail?>.label(node: MoocIndexNode) {
    // Emits on every change of the node's extra and never completes; anything that is not a
    // ThreadsDetail becomes null.
    snapshotFlow { node.extra.value }.collect { value = it as? ThreadsDetail }
}

/** The reply hint follows the reply target: a floor's author, or the plain prompt. */
suspend fun MutableState<Any>.label(model: MutableState<String>) {
    snapshotFlow { value }.collect { target ->
        model.value = if (target is ThreadsDetail.Posts.Data) "回复${target.createName}" else "请输入内容"
    }
}

/** Choosing a floor to answer opens the reply input. */
@JvmName("labelShowsKeyboard")
suspend fun MutableState<Any>.label(model: MutableState<Boolean>) {
    // The @JvmName above gives this overload its own JVM name, since both label(model) overloads
    // erase to the same signature. It only ever sets the flag to true; cancel and resetReplyState
    // set it back to false.
    snapshotFlow { value }.collect { target ->
        if (target is ThreadsDetail.Posts.Data) model.value = true
    }
}

fun MutableState<KeyboardHeightNotification>.storeKeyboardNotification(notification: KeyboardHeightNotification) {
    value = notification
}

/**
 * The reply input of a discussion unit, opened by the reply row: the typed text is sent through
 * onSubmit with the panel's toaster.
 */
@Composable
fun BoxScope.animationReplay(
    toernamen: MutableState<KeyboardHeightNotification>,
    dropdownShown: MutableState<Boolean>,
    showsKeyboard: MutableState<Boolean>,
    inputText: MutableState<TextFieldValue>,
    observer: PlatformKeyboardHeightObserver,
    marquee: MutableState<Any>,
    keyboardHeightDp: Float,
    onSubmit: (ToasterState) -> Unit,
) {
    val toaster = LocalToaster.current
    val focusRequester = remember { FocusRequester() }
    DisposableEffect(showsKeyboard.value) {
        // The observer runs only while the sheet is open; every key change or exit stops it.
        if (showsKeyboard.value) observer.startObserving()
        onDispose { observer.stopObserving() }
    }
    // The early return comes after the DisposableEffect, so closing the sheet still stops the
    // observer.
    if (!showsKeyboard.value) return
    // The effect starts again each time the sheet opens, since this part leaves composition while
    // it is closed; runCatching keeps a failed focus request from throwing.
    LaunchedEffect(Unit) {
        dropdownShown.value = true
        runCatching { focusRequester.requestFocus() }
    }
    // The reply target is read once per composition for the hint.
    val target = marquee.value
    // The sheet is padded at the bottom by the last reported keyboard height, which keeps it above
    // the keyboard.
    Column(
        Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .padding(bottom = toernamen.value.dpValue.value)
            .padding(12.dp),
    ) {
        // Unlike ReplyInputBox, this editor stores input as typed, with no emoji filter or length
        // cap.
        BasicTextField(
            value = inputText.value,
            onValueChange = { inputText.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 80.dp)
                .focusRequester(focusRequester),
            textStyle = TextStyle(fontSize = 14.sp, color = Color.Black),
            decorationBox = { field ->
                if (inputText.value.text.isEmpty()) {
                    Text(
                        if (target is ThreadsDetail.Posts.Data) "回复${target.createName}" else "请输入内容",
                        color = Color(0xFF91969F),
                        fontSize = 14.sp,
                    )
                }
                field()
            },
        )
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.End) {
            Text(
                "取消",
                color = Color(0xFF91969F),
                fontSize = 14.sp,
                modifier = Modifier.rippleClickable {
                    // Cancel closes the sheet and clears dropdownShown but keeps the typed text.
                    showsKeyboard.value = false
                    dropdownShown.value = false
                }.padding(horizontal = 8.dp, vertical = 4.dp),
            )
            Box(Modifier.width(8.dp))
            Text(
                "发送",
                color = Color(0xFF006FFF),
                fontSize = 14.sp,
                modifier = Modifier.rippleClickable { onSubmit(toaster) }.padding(horizontal = 8.dp, vertical = 4.dp),
            )
        }
    }
}

/**
 * The bottom bar's reply input for the node's section (the discussion's reply row).
 */
@Composable
fun MoocMarqueeScreen.animationReplay(
    scope: BoxScope,
    node: MutableState<MoocIndexNode>,
    type: MutableState<Int>,
    textHeight: MutableState<Size>,
    textWidth: MutableState<Size>,
    heightObserver: PlatformKeyboardHeightObserver?,
    showKeyboard: MutableState<Boolean>,
    initHeight: Float,
    closeKeyboard: (Boolean) -> Unit,
) {
    // Runs on every change of showKeyboard, and on first composition too: whenever it is false,
    // closeKeyboard(false) is called.
    LaunchedEffect(showKeyboard.value) {
        if (!showKeyboard.value) closeKeyboard(false)
    }
    // The integer type is turned into a section type with fromValue, and the selected index state
    // goes in as updateIndex.
    MoocMarqueeScreen.renderSectionContent(
        screen = this,
        scope = scope,
        node = node.value,
        model = model,
        type = MoocIndexNode.SectionType.fromValue(type.value),
        updateIndex = model.selectedNodeIndex,
        initHeight = initHeight,
        textHeight = textHeight,
        textWidth = textWidth,
        anchorHeight = initHeight,
    )
}

/**
 * The reply sheet's content: its position is recorded so presses inside it are told apart from
 * presses outside, and it scrolls when taller than the space left above the keyboard.
 */
@Composable
fun animationReplayBoxContent(
    replayScrollState: ScrollState,
    toasterState: ToasterState,
    replayPlayId: Float,
    sheetHeightPx: MutableState<Int>,
    screenWidth: Density,
    sheetState: State<*>,
    imeInputSource: MutableState<Offset?>,
    scrollStates: MutableState<ScrollState?>,
    inputFocusRequester: FocusRequester,
    isImeVisible: MutableState<Boolean>,
    keyboardObserver: PlatformKeyboardHeightObserver,
    coroutineScope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?,
    textInputService: TextInputService?,
    animationPlayIdState: MutableState<Unit>,
    isIgnoreIme: MutableState<Boolean>,
    replaySeek: (Any?) -> Unit,
    inputPanelBounds: MutableState<Rect?>,
    scope: BoxWithConstraintsScope,
) {
    // Publishes this sheet's scroll state to the caller.
    LaunchedEffect(replayScrollState) { scrollStates.value = replayScrollState }
    // The sheet keeps its own text, which is handed out only through replaySeek.
    val text = remember { mutableStateOf(TextFieldValue("")) }
    with(scope) {
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .verticalScroll(replayScrollState)
                .onGloballyPositioned {
                    // The window bounds let the press tracker in animationReplayContent tell
                    // presses inside the sheet from those outside; the height is recorded in
                    // pixels.
                    inputPanelBounds.value = it.boundsInWindow()
                    sheetHeightPx.value = it.size.height
                }
                .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .padding(12.dp),
        ) {
            BasicTextField(
                value = text.value,
                onValueChange = { text.value = it },
                modifier = Modifier.fillMaxWidth().heightIn(min = 80.dp).focusRequester(inputFocusRequester),
                textStyle = TextStyle(fontSize = 14.sp, color = Color.Black),
            )
            Text(
                "完成",
                color = Color(0xFF006FFF),
                fontSize = 14.sp,
                modifier = Modifier
                    .align(Alignment.End)
                    .rippleClickable {
                        // Done first hides the keyboard and stops observing, then passes the text
                        // to replaySeek and sets the play id state.
                        MoocMarqueeScreen.hideKeyboardAndStopObserving(
                            isIgnoreIme, keyboardController, keyboardObserver, isImeVisible,
                        )
                        replaySeek(text.value.text)
                        animationPlayIdState.value = Unit
                    }
                    .padding(horizontal = 5.dp, vertical = 3.dp),
            )
        }
    }
}

/** The subtitle of the selected node's first line follows the node. */
suspend fun PlayExtraViewIndexEffect(data: MutableState<MoocIndexNode>, firstSrt: MutableState<String>) {
    watchSubtitleUri(data, firstSrt)
}

/** A new video source drops the old subtitles and takes the node's first subtitle again. */
suspend fun PlayExtraViewSourceEffect(
    controller: VideoPlayerController,
    subtitle: SnapshotStateList<SubtitlesModel>,
    source: MutableState<String>,
    firstSrt: MutableState<String>,
) {
    SourceSubtitlesCollector(controller, subtitle, source, firstSrt).run()
}

/** Shows the subtitles once the model has downloaded and parsed the current subtitle file. */
suspend fun PlayExtraViewSrtCountEffect(
    viewModel: MoocMarqueeModel,
    source: MutableState<String>,
    subtitle: SnapshotStateList<SubtitlesModel>,
) {
    // Reads both source.value and the model's file map, so either change emits again;
    // filterNotNull waits until a file exists, and clear then addAll replaces the list.
    snapshotFlow { viewModel.srtFiles[source.value] }.filterNotNull().collect {
        subtitle.clear()
        subtitle.addAll(it)
    }
}

fun TestComponentLabelEffect(obj: Any?, courseItem: MutableState<UnitCourseItem?>) {
    CourseItemWriter(obj, courseItem).run()
}

fun TestComponentStateEffect(courseItem: MutableState<UnitCourseItem?>, finished: MutableState<Boolean>) {
    FinishedFlagUpdater(courseItem, finished).run()
}

/** A test unit without its exam or score yet asks the course list to load it. */
fun TestComponentClickEffect(
    section: MoocIndexNode.SectionType,
    extra: MutableState<out Any?>,
    state: MutableState<MoocIndexNode>,
    model: MoocMarqueeModel,
    obj: Any?,
    toaster: ToasterState,
) {
    // Only tests load here, and only when neither the remembered extra nor the node's extra is
    // set.
    if (section != MoocIndexNode.SectionType.TEST) return
    if (extra.value == null && state.value.extra.value == null) {
        model.parentLoadExtra(state.value, obj, section, toaster)
    }
}

/** The question counts of an unfinished test follow its exam. */
fun TestComponentListEffect(
    section: MoocIndexNode.SectionType,
    finished: MutableState<Boolean>,
    extra: MutableState<out Any?>,
    options: SnapshotStateList<Pair<String, Int>>,
) {
    // A finished test or a missing Exam leaves the options as they are.
    if (section != MoocIndexNode.SectionType.TEST || finished.value) return
    val exam = extra.value as? Exam ?: return
    options.clear()
    options.addAll(
        listOf(
            "单选题" to exam.singleChoiceQuestion,
            "多选题" to exam.multipleChoiceQuestion,
            "填空题" to exam.fillInQuestion,
            "名词解释题" to exam.explanation,
            "问答题" to exam.questionAnswer,
            "论述题" to exam.discussion,
            "判断题" to exam.judgment,
            "综合题" to exam.comprehensive
        )
    )
}

/** The like state of a discussion, kept by discussion id. */
fun ThreadsDetail.asAttitudeState(attitudes: SnapshotStateMap<Int, Boolean>): MutableState<Boolean> =
    mutableStateOf(attitudes[id] ?: threads?.isLike ?: false)

/** Run when a discussion card of the bottom list enters the page: its like state is recorded. */
fun DiscussHook(model: MoocMarqueeModel, discuss: ThreadsDetail) {
    // getOrPut only records the first time an id is seen, so a like state already in the map is
    // not overwritten by the thread's flag.
    model.discussAttitude.getOrPut(discuss.id) { discuss.threads?.isLike ?: false }
}

/**
 * A video unit as a card of the bottom list: its title and how far it has been watched.
 */
class MoocVideoScreen(
    private val videoStatus: UnitCourseItem,
    private val progressValue: Float,
    private val isContentVisible: Boolean,
    private val isEnabled: Boolean,
    private val hideMediaSize: Boolean,
) {
    /**
     * Both methods return this, so Parameterizing().unWrap().Main() draws the same card as Main().
     */
    fun Parameterizing(): MoocVideoScreen = this

    fun unWrap(): MoocVideoScreen = this

    @Composable
    fun Main() {
        Column(Modifier.width(140.dp).padding(8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                videoStatus.title,
                fontSize = 12.sp,
                maxLines = if (isContentVisible) 2 else 1,
                overflow = TextOverflow.Ellipsis,
                color = if (isEnabled) Color.Black else Color(0xFF333333),
            )
            // A finished unit shows a full bar, whatever progressValue is.
            val progress = if (videoStatus.finished == 1) 1f else progressValue
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().height(2.dp))
            // The finished label is also hidden when hideMediaSize is set.
            if (!hideMediaSize && videoStatus.finished == 1) {
                Text("已学完", fontSize = 10.sp, color = Color(0xFF999999))
            }
        }
    }
}

/**
 * A discussion unit as a card of the bottom list: its subject, with the like state.
 */
class MoocDiscussScreenPrivate(
    private val discuss: ThreadsDetail,
    private val isTiny: Boolean,
    private val model: MoocMarqueeModel,
    private val attitudeBy: MutableState<Boolean>,
    private val isContentVisible: Boolean = true,
    private val discussLaunchEffect: ((MoocMarqueeModel, ThreadsDetail) -> Unit)? = null,
    private val isHazeEnabled: Boolean = false,
) {
    fun Parameterizing(): MoocDiscussScreenPrivate = this

    fun unWrap(): MoocDiscussScreenPrivate = this

    @Composable
    fun Main() {
        // Runs the hook once per discussion id.
        LaunchedEffect(discuss.id) { discussLaunchEffect?.invoke(model, discuss) }
        Column(
            Modifier
                .width(if (isTiny) 140.dp else 240.dp)
                .let { if (isHazeEnabled) it.background(Color(0xFFF7F7F7)) else it }
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The thread's own subject is used when it is not empty, otherwise the discussion's
            // subject.
            Text(
                discuss.threads?.subject?.takeIf { it.isNotEmpty() } ?: discuss.subject,
                fontSize = 12.sp,
                maxLines = if (isContentVisible) 2 else 1,
                overflow = TextOverflow.Ellipsis,
            )
            // For example a liked discussion with 3 replies reads "已赞 3条回复"; missing threads count
            // as 0 replies.
            Text(
                (if (attitudeBy.value) "已赞 " else "") + "${discuss.threads?.replies ?: 0}条回复",
                fontSize = 10.sp,
                color = Color(0xFF999999),
            )
        }
    }
}
