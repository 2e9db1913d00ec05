/*
 * Holds the app-wide dialog states in composition locals and draws their overlays.
 * DialogComposable remembers one state object per dialog, provides them together with the toaster,
 * and passes its content a composable that draws the progress, alert and update layers and the
 * toasts. Screens change a state through the local, and the matching layer reads that state on
 * recomposition and draws a dimmed full-screen backdrop with its card. The course-select state is
 * only provided here, not drawn by this host.
 */
package org.zennevex.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.Toaster
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.onEach
import org.zennevex.compose.utils.LocalToaster

/**
 * 全局加载框
 */
val LocalProgressiveLoadingDialog: ProvidableCompositionLocal<ProgressState> =
    staticCompositionLocalOf { ProgressState() }

/**
 * 全局提示框
 */
val LocalAlertDialog: ProvidableCompositionLocal<AlertProgressState> =
    staticCompositionLocalOf { AlertProgressState() }

/**
 * 版本更新框；未提供时为 isNull 的空状态
 */
val LocalUpdateDialog: ProvidableCompositionLocal<UpdateDialogState> =
    staticCompositionLocalOf { UpdateDialogState(isNull = true) }

/**
 * 选课（直播回放）框
 */
val LocalCourseSelectDialog: ProvidableCompositionLocal<CourseSelectState> =
    staticCompositionLocalOf { CourseSelectState() }

/**
 * Provides the app-wide dialog states and the toaster; content receives a composable that draws
 * the dialogs and toasts, to be placed after (above) the app content.
 */
@Composable
fun DialogComposable(
    state: ToasterState,
    content: @Composable (@Composable () -> Unit) -> Unit
) {
    // remember keeps the same state objects across recompositions, so the object a screen reads
    // through a local is the one its layer observes; a fresh object on each pass would lose a
    // dialog that is already shown.
    val progressState = remember { ProgressState() }
    val alertState = remember { AlertProgressState() }
    val updateState = remember { UpdateDialogState() }
    val courseSelectState = remember { CourseSelectState() }
    CompositionLocalProvider(
        LocalToaster provides state,
        LocalProgressiveLoadingDialog provides progressState,
        LocalAlertDialog provides alertState,
        LocalUpdateDialog provides updateState,
        LocalCourseSelectDialog provides courseSelectState,
    ) {
        // The layers are emitted in this order, so inside a shared Box each later one sits above
        // the earlier ones and the toasts end up topmost.
        content {
            ProgressDialogLayer(progressState)
            AlertDialogLayer(alertState)
            UpdateDialogLayer(updateState)
            Toaster(
                state = state,
                richColors = true,
                alignment = Alignment.Center,
            )
        }
    }
}

/**
 * Dimmed full-screen layer with a spinner and the message; it takes every tap while shown.
 */
@Composable
private fun ProgressDialogLayer(state: ProgressState) {
    // Returning before any layout means a hidden progress dialog leaves nothing behind to catch
    // taps.
    if (!state.isShow) return
    // The empty clickable with no indication absorbs every tap without a ripple, so the screen
    // underneath cannot be used while loading.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {},
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(8.dp))
                .padding(horizontal = 24.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            CircularProgressIndicator(modifier = Modifier.size(30.dp), color = Color.White)
            // With an empty message only the spinner is shown, and the spacer is skipped with it.
            val message = state.getMessage()
            if (message.isNotEmpty()) {
                Spacer(Modifier.height(14.dp))
                Text(text = message, color = Color.White, fontSize = 16.sp)
            }
        }
    }
}

/**
 * Card with optional title, the message and one or two buttons; the callback gets true for the
 * confirm button and false for cancel or a tap outside.
 */
/**
 * A screen's own alert, drawn where the screen places it (over its content), not by the host.
 */
@Composable
fun alert(state: AlertProgressState) {
    // Draws the same card as the host layer, but what it covers depends on where the screen calls
    // it.
    AlertDialogLayer(state)
}

@Composable
private fun AlertDialogLayer(state: AlertProgressState) {
    if (!state.isShow()) return
    // The callback is read before dismiss and called after it, so the alert is already closed when
    // the callback runs and the callback can open a new alert on the same state.
    val finish: (Boolean) -> Unit = { confirm ->
        val callback = state.getCallback()
        state.dismiss()
        callback(confirm)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // Without cancel-on-outside the tap is still absorbed, so the backdrop never
                // passes touches to the screen.
                if (state.getCancelWhenTouchOutside()) finish(false)
            },
        contentAlignment = Alignment.Center
    ) {
        // The width is a fraction of the screen; for example 0.8 gives 80%. The inner empty
        // clickable keeps taps on the card from reaching the backdrop's cancel handler.
        Column(
            modifier = Modifier
                .fillMaxWidth(state.getMinWidthRatio())
                .background(Color.White, RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {},
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title needs both useTitle and a non-empty text, so a blank title adds no
            // padding.
            if (state.getUseTitle() && state.getTitle().isNotEmpty()) {
                Text(
                    text = state.getTitle(),
                    modifier = Modifier.padding(top = 20.dp, start = 20.dp, end = 20.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF171A3B)
                )
            }
            Text(
                text = state.getMessage(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                fontSize = 15.sp,
                color = Color(0xFF666666),
                textAlign = state.getMessageAlign()
            )
            HorizontalDivider(thickness = 1.dp, color = Color(0xFFF3F4F6))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(47.5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each button has weight 1f, so with a cancel button the row splits in half;
                // without one, confirm takes the full width.
                if (state.getUseCancelButton()) {
                    val cancel = state.getCancelButton()
                    AlertButton(cancel, Modifier.weight(1f)) { finish(false) }
                    VerticalDivider(thickness = 1.dp, color = Color(0xFFF3F4F6))
                }
                val confirm = state.getConfirmButton()
                // Both buttons go through finish, confirm with true and cancel with false, so the
                // callback runs once and the alert closes either way.
                AlertButton(confirm, Modifier.weight(1f)) { finish(true) }
            }
        }
    }
}

@Composable
private fun AlertButton(action: ButtonAction, modifier: Modifier, onClick: () -> Unit) {
    // The fixed height matches the row's 47.5.dp, so the whole cell is clickable.
    Box(
        modifier = modifier
            .height(47.5.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = action.text,
            color = action.textColor,
            fontSize = action.fontSize,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The version update card: the new version, its notes, and 立即更新 (plus 下次再说 unless the
 * update is forced). It appears 300 ms after the state is shown; while the package downloads the
 * buttons give way to the progress.
 */
@Composable
private fun UpdateDialogLayer(state: UpdateDialogState) {
    // This flag is a second gate, separate from state.isShow, so the card can appear later than
    // the state says it is shown.
    val visible = remember { mutableStateOf(false) }
    // onEach clears visible as soon as isShow turns false, before the collector sees the value;
    // turning it on is left to UpdaterShowCollector. Keying on state restarts collection if
    // another state object is passed.
    LaunchedEffect(state) {
        snapshotFlow { state.isShow }
            .onEach { if (!it) visible.value = false }
            .collect(UpdaterShowCollector(visible))
    }
    // Both checks are needed: a visible flag still true from an earlier show must not draw the
    // card once isShow is false.
    if (!state.isShow || !visible.value) return
    val version = state.version
    // A backdrop tap does nothing while the update is forced or downloading; otherwise it goes to
    // UpdaterBackdropDismissCallback.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = if (version.forceFlag || state.isStarting) ({}) else UpdaterBackdropDismissCallback(state),
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .background(Color.White, RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {},
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "发现新版本 V${version.version}",
                modifier = Modifier.padding(top = 20.dp, start = 20.dp, end = 20.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF171A3B)
            )
            Text(
                text = version.msg,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                fontSize = 15.sp,
                color = Color(0xFF666666),
            )
            // Once a download starts, the progress replaces the divider and buttons, so the user
            // cannot start it again or dismiss it.
            if (state.isStarting) {
                // The value is clamped to 0..100 and scaled, so 42 draws 0.42 and 130 draws a full
                // bar, while the text below shows the raw number.
                LinearProgressIndicator(
                    progress = { state.downloadProgress.coerceIn(0, 100) / 100f },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    color = Color(0xFF006FFF),
                    trackColor = Color(0xFFF3F4F6),
                )
                Text(
                    text = "正在下载 ${state.downloadProgress}%",
                    modifier = Modifier.padding(vertical = 14.dp),
                    fontSize = 14.sp,
                    color = Color(0xFF999999)
                )
                // Leaves only the Column lambda, so the divider and the button row are not
                // composed during a download.
                return@Column
            }
            HorizontalDivider(thickness = 1.dp, color = Color(0xFFF3F4F6))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(47.5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A forced update shows only 立即更新, which then fills the whole row.
                if (!version.forceFlag) {
                    AlertButton(ButtonAction("下次再说", Color(0xFF999999), 16.sp), Modifier.weight(1f), UpdaterLaterDismissCallback(state))
                    VerticalDivider(thickness = 1.dp, color = Color(0xFFF3F4F6))
                }
                AlertButton(ButtonAction("立即更新", Color(0xFF006FFF), 16.sp), Modifier.weight(1f)) {
                    // The callback receives dismiss as a function reference together with the
                    // progress state, so closing the card and reporting progress are left to it.
                    state.callback(state::dismiss, state.progressState)
                }
            }
        }
    }
}
