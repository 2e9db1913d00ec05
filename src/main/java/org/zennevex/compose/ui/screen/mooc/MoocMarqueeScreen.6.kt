package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.unit.Density
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import com.dokar.sonner.ToasterState
import com.dokar.sonner.rememberToasterState
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {

    companion object {

        @Composable
        private fun boxVideoComponent(
            moocMarqueeScreen: MoocMarqueeScreen,
            currentNode: MutableState<MoocIndexNode>, model: MoocMarqueeModel,
            context: Context, launcher: StorageLauncher, boxWithConstraintsScope: BoxWithConstraintsScope,
            videoController: VideoPlayerController,
        ) {
            moocMarqueeScreen
                .playExtraView(
                    boxWithConstraintsScope,
                    currentNode,
                    videoController,
                    model,
                    context,
                    launcher
                )
        }

        private fun clearReplayState(
            replayPlayId: MutableState<Unit>,
            isReplay: MutableState<Boolean>,
        ) {
            // Writing Unit into a MutableState<Unit> leaves the value the same, so observers are
            // not notified by this line alone; the visible change comes from isReplay becoming
            // false.
            replayPlayId.value = Unit
            isReplay.value = false
        }

        private fun updateBoundsInWindow(bounds: MutableState<Rect?>, coordinates: LayoutCoordinates) {
            // Stores window-relative bounds so they share a coordinate space with the press
            // positions compared against them in the pointer handler.
            bounds.value = coordinates.boundsInWindow()
        }

        // Warns when the course teacher does not allow watching in the app; a missing or
        // non-numeric flag counts as allowed.
        private fun appLearnRestrictionEffect(
            model: MoocMarqueeModel,
            toasterState: ToasterState,
            scope: DisposableEffectScope,
        ): DisposableEffectResult {
            // An empty, missing or non-numeric appCanLearn parses to null and falls back to 1, so
            // only a parsed number other than 1 shows the warning.
            if ((model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) != 1) {
                toasterState.showToast("本课程教师不允许在 App上观看")
            }
            // Nothing is held by this effect, so disposal has nothing to release; the result
            // exists only to satisfy the DisposableEffect contract.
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
            val inputFocusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current
            val textInputService = LocalTextInputService.current
            val isIgnoreIme = remember { mutableStateOf(false) }
            // Keyed on the IME visibility value, so this reruns only when the keyboard opens or
            // closes. On close, the ignore flag and the sheet height are reset to zero so the next
            // opening starts without leftover offset.
            LaunchedEffect(isImeVisible.value) {
                if (!isImeVisible.value) {
                    isIgnoreIme.value = false
                    sheetHeightPx.value = 0
                }
            }
            // Holds the position of the most recent press, or null before any press has been seen.
            val imeInputSource = remember { mutableStateOf<Offset?>(null) }
            val toasterState = rememberToasterState()
            val coroutineScope = rememberCoroutineScope()
            // Remembered so the replay content keeps its scroll position across recompositions
            // instead of jumping back to the top.
            val replayScrollState = remember { ScrollState(0) }
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // Records each press and whether it landed inside the input panel.
                        awaitEachGesture {
                            // Listens in the Initial pass so the press is seen before children
                            // consume it; otherwise taps on buttons or text fields inside the
                            // content would never be recorded here.
                            val down = awaitFirstDown(pass = PointerEventPass.Initial)
                            imeInputSource.value = down.position
                            // A press with no measured panel bounds yet counts as outside the
                            // panel, so isIgnoreIme is false until the panel has been laid out
                            // once.
                            isIgnoreIme.value = inputPanelBounds.value?.contains(down.position) == true
                        }
                    },
                contentAlignment = Alignment.BottomCenter,
                propagateMinConstraints = false,
            ) {
                // Passes this BoxWithConstraints scope along so the inner content can size itself
                // from the incoming constraints.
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
    }
}
