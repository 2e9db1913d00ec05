/*
 * Draws a fixed-height top bar from the flags and colours on the model, with a back arrow on the
 * left, a single-line title in the middle and an optional row of actions on the right. It also
 * takes the system back press. Back presses from both the arrow and the system go through
 * handleBackClick, and system presses first pass through the image previewer found in the
 * composition. While laying out, the bar writes its full height, status padding included, into
 * topBarHeight. It also stores the title's centre point and text style in model.titleInfo the
 * first time that centre is unspecified. The left and right slots report their pixel sizes, and
 * the title's width limit is derived from them.
 */
package org.zennevex.compose.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.BuildConfigImpl
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen.Companion.PreviewerStateWithData
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import kotlin.math.max

@Composable
fun BasicTopbar(
    model: BasicViewModel,
    navigator: Navigator,
    handlePopUpTo: (() -> Unit)? = null,
    topBarHeight: MutableState<Dp>,
    showDebugBack: Boolean = false,
    actions: @Composable (RowScope.() -> Unit)? = null
) {
    // Back only acts when there is something to pop or a debug back is shown, and a handler was
    // given; otherwise the press does nothing here.
    val handleBackClick: () -> Unit = {
        if ((navigator.canPop || (showDebugBack && BuildConfigImpl.isDebug())) && handlePopUpTo != null) {
            handlePopUpTo()
        }
    }
    // 系统返回键处理
    val previewerState = MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current
    // This scope is tied to the bar's place in the composition, so back actions launched from it
    // are cancelled if the bar leaves the screen.
    val scope = rememberCoroutineScope()
    // Enabled while there is something to pop, a debug back is shown or the previewer is open, so
    // the system back press is taken by this bar and sent through the previewer action before the
    // normal back handling; on a root screen it is left to the screen and the system.
    BackHandler(enabled = navigator.canPop || (showDebugBack && BuildConfigImpl.isDebug()) || previewerState.state.visible) {
        // Both back helpers are suspend functions, so the handler and the arrow click start them
        // in a coroutine rather than calling them directly.
        scope.launch {
            previewerBackAction(previewerState, handleBackClick)
        }
    }
    // Density is read once during composition because the layout callbacks below are not
    // composable and need it to turn pixel sizes into dp.
    val localDensity = LocalDensity.current
    if (model.hasTopBar) {
        // onSizeChanged comes before the top padding in the chain, so topBarHeight gets the
        // platform tab bar height plus the 45dp content height, not the 45dp alone.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = model.topBarColor)
                .onSizeChanged { size ->
                    topBarHeight.value = with(localDensity) { size.height.toDp() }
                }
                .padding(top = getPlatform().tabBarHeight)
                .height(45.dp)
        ) {
            // Both sizes are in pixels and start at zero. Before the first layout the title may
            // use the full width; each later layout writes new sizes and triggers a recomposition
            // with the tighter limit.
            var startSize by remember { mutableStateOf(Size.Zero) }
            var endSize by remember { mutableStateOf(Size.Zero) }
            if (model.hasTopBar) {
                // The slot is a square as tall as the 45dp content, and it keeps that width even
                // when the arrow is hidden. As a result, startSize reserves about 45dp on each
                // side for the title.
                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterStart)
                        .onGloballyPositioned { startSize = it.size.toSize() }
                        .fillMaxHeight()
                        .aspectRatio(ratio = 1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This condition leaves out handlePopUpTo, so the arrow can show while a tap
                    // on it does nothing because no handler was given.
                    AnimatedVisibility(visible = (showDebugBack && BuildConfigImpl.isDebug()) || navigator.canPop) {
                        // The clickable area fills the whole square, but the icon is drawn at 20dp
                        // inside it. A Transparent tintColor means the icon keeps its own colours.
                        Image(
                            modifier = Modifier
                                .fillMaxSize()
                                .rippleClickable {
                                    scope.launch {
                                        backArrowAction(
                                            handleBackClick
                                        )
                                    }
                                }
                                .padding(start = 8.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                                .size(20.dp),
                            painter = painterResource(model.arrowBackIcon),
                            contentDescription = "Back",
                            colorFilter = if (model.tintColor == Color.Transparent) null else ColorFilter.tint(
                                model.tintColor
                            )
                        )
                    }
                }
            }
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxHeight()
                    // maxWidth 获取的是等效约束,所以它的宽度是动态变化的,不会固定在屏幕的正中间，所以 BoxWithConstraints 内 align(Alignment.Center) != Alignment.Center
                    .requiredWidthIn(
                        max = maxWidth - with(localDensity) {
                            // The wider of the two side slots is reserved on both sides so the
                            // title stays centred. For example, with a maxWidth of 360dp, a 45dp
                            // start slot and an 80dp end slot, the title may use at most 360 - 2 ×
                            // 80 = 200dp.
                            max(
                                startSize.width,
                                endSize.width
                            ).toDp()
                        } * 2f
                    )
                    .wrapContentWidth(),
                contentAlignment = Alignment.Center
            ){
                if (model.hasTopBar) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .wrapContentWidth()
                            .onGloballyPositioned { coordinates ->
                                if (model.titleInfo.value.titleCenterPosition.isUnspecified) {
                                    // This runs only while the stored centre is unspecified, so
                                    // the first layout fixes the value, and later moves keep it
                                    // until something resets it. For example, a box at (100, 24)
                                    // measuring 160 × 45 px stores the centre (180, 46.5).
                                    val positionInRoot: Offset = coordinates.positionInRoot()
                                    val width: Float = coordinates.size.width.toFloat()
                                    val height: Float = coordinates.size.height.toFloat()
                                    // The stored style repeats the colour, size and weight of the
                                    // Text below, so code that reads titleInfo can draw matching
                                    // title text at the same spot.
                                    model.titleInfo.value =
                                        model.titleInfo.value.copy(
                                            titleCenterPosition = Rect(
                                                positionInRoot,
                                                Size(width, height)
                                            ).center,
                                            titleStyle = model.titleInfo.value.titleStyle.copy(
                                                color = model.titleColor,
                                                fontSize = 17.sp,
                                                fontWeight = FontWeight.SemiBold
                                            )
                                        )
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // When showingTitle is false, the text is emptied instead of removed, so
                        // the box stays in the layout and still reports a position.
                        Text(
                            text = if (model.showingTitle) model.title else "",
                            color = model.titleColor,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            if (model.hasTopBar && actions != null) {
                // The size callback comes before the end padding, so endSize includes the 14dp
                // margin. Without actions, endSize stays zero and only the start slot sets the
                // title limit.
                Row(
                    modifier = Modifier
                        .onGloballyPositioned { endSize = it.size.toSize() }
                        .padding(end = 14.dp)
                        .align(alignment = Alignment.CenterEnd)
                        .fillMaxHeight()
                        .wrapContentWidth(align = Alignment.End),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 右侧插槽
                    actions()
                }
            }
            // 底部分栏线
            if (model.hasTopBar && model.haveStatusDivider) {
                // The divider sits on the bottom edge of the 45dp content area, over any content
                // there, and takes up no layout space of its own.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.BottomCenter),
                    thickness = 1.dp,
                    color = Color.Black.copy(0.1f)
                )
            }
        }
    }
}

/**
 * The back arrow runs the back handling on the main dispatcher.
 */
private suspend fun backArrowAction(handleBackClick: () -> Unit) {
    runCallbackOnMain(handleBackClick)
}

/**
 * An open image previewer takes the back press and only closes; otherwise the back handling runs.
 */
private suspend fun previewerBackAction(
    previewerState: PreviewerStateWithData?,
    handleBackClick: () -> Unit
) {
    if (previewerState != null) {
        // closeOrRun gets the handler, so it decides whether this press only closes the previewer
        // or also goes on to the normal back handling.
        previewerState.closeOrRun(handleBackClick)
    } else {
        // With no previewer, the press goes straight to handleBackClick, which still applies its
        // own canPop, debug-back and null-handler checks.
        runCallbackOnMain(handleBackClick)
    }
}
