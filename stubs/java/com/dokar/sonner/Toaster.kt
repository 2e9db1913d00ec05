// Stand-in for the Compose toast library com.dokar.sonner, which Maven Central does not serve.
// Written from the app's calls: ToastType, Toast, ToasterState (show/dismiss), rememberToasterState
// and the Toaster composable, which draws the state's toasts and lets them expire.
package com.dokar.sonner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.theme.colorsOf
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** How long a toast stays when the caller gives no duration. */
val DefaultToastDuration: Duration = 4000.milliseconds

/** The kinds of toast; each has its own colours in theme/. */
enum class ToastType {
    Normal,
    Toast,
    Success,
    Info,
    Warning,
    Error,
}

/**
 * One message on screen. alignment overrides the Toaster's own; a toast that is not dismissible
 * can't be swiped or closed and only goes when its time is up.
 */
@Immutable
class Toast(
    val id: Any,
    val message: Any,
    val type: ToastType = ToastType.Normal,
    val alignment: Alignment? = null,
    val duration: Duration = DefaultToastDuration,
    val dismissible: Boolean = true,
)

/**
 * The toasts being shown. show() adds one and starts its timer in the given scope; the Toaster
 * composable draws whatever is in [toasts].
 */
@Stable
class ToasterState(private val coroutineScope: CoroutineScope) {
    private val _toasts = mutableStateListOf<Toast>()
    private val timers = mutableMapOf<Any, Job>()

    val toasts: List<Toast>
        get() = _toasts

    fun show(
        message: Any,
        id: Any = nextId.incrementAndGet(),
        type: ToastType = ToastType.Normal,
        alignment: Alignment? = null,
        duration: Duration = DefaultToastDuration,
        dismissible: Boolean = true,
    ): Any {
        show(Toast(id, message, type, alignment, duration, dismissible))
        return id
    }

    fun show(toast: Toast) {
        synchronized(timers) {
            // Showing an id again replaces the earlier toast and restarts its time.
            timers.remove(toast.id)?.cancel()
            val index = _toasts.indexOfFirst { it.id == toast.id }
            if (index >= 0) _toasts[index] = toast else _toasts.add(toast)
            if (toast.duration.isFinite()) {
                timers[toast.id] = coroutineScope.launch {
                    delay(toast.duration)
                    remove(toast.id)
                }
            }
        }
    }

    fun dismiss(id: Any) {
        synchronized(timers) {
            timers.remove(id)?.cancel()
            _toasts.removeAll { it.id == id }
        }
    }

    fun dismiss(toast: Toast) = dismiss(toast.id)

    fun dismissAll() {
        synchronized(timers) {
            timers.values.forEach { it.cancel() }
            timers.clear()
            _toasts.clear()
        }
    }

    private fun remove(id: Any) {
        synchronized(timers) {
            timers.remove(id)
            _toasts.removeAll { it.id == id }
        }
    }

    private companion object {
        val nextId = AtomicLong()
    }
}

@Composable
fun rememberToasterState(): ToasterState {
    val scope = rememberCoroutineScope()
    return remember(scope) { ToasterState(scope) }
}

/**
 * Draws the state's toasts over the content, newest last, grouped by where each one sits. With
 * richColors each type gets its colours; otherwise all but the dark "Toast" type look Normal.
 */
@Composable
fun Toaster(
    state: ToasterState,
    modifier: Modifier = Modifier,
    darkTheme: Boolean = false,
    richColors: Boolean = false,
    alignment: Alignment = Alignment.BottomCenter,
    showCloseButton: Boolean = false,
    swipeToDismiss: Boolean = true,
    maxVisibleToasts: Int = 3,
) {
    val toasts = state.toasts.toList()
    if (toasts.isEmpty()) return
    Box(modifier = modifier.fillMaxSize()) {
        toasts.groupBy { it.alignment ?: alignment }.forEach { (where, group) ->
            Column(
                modifier = Modifier.align(where).padding(horizontal = 16.dp, vertical = 48.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                group.takeLast(maxVisibleToasts).forEach { toast ->
                    androidx.compose.runtime.key(toast.id) {
                        ToastItem(state, toast, darkTheme, richColors, showCloseButton, swipeToDismiss)
                    }
                }
            }
        }
    }
}

@Composable
private fun ToastItem(
    state: ToasterState,
    toast: Toast,
    darkTheme: Boolean,
    richColors: Boolean,
    showCloseButton: Boolean,
    swipeToDismiss: Boolean,
) {
    val colors = colorsOf(
        if (richColors || toast.type == ToastType.Toast) toast.type else ToastType.Normal,
        darkTheme
    )
    var offsetX by remember { mutableFloatStateOf(0f) }
    val canSwipe = swipeToDismiss && toast.dismissible
    val shape = RoundedCornerShape(8.dp)
    AnimatedVisibility(visible = true, enter = fadeIn(), exit = fadeOut()) {
        Row(
            modifier = Modifier
                .offset { IntOffset(offsetX.roundToInt(), 0) }
                .then(
                    if (canSwipe) Modifier.draggable(
                        state = rememberDraggableState { offsetX += it },
                        orientation = Orientation.Horizontal,
                        // A swipe of more than 120 px sends the toast away; less puts it back.
                        onDragStopped = {
                            if (abs(offsetX) > 120f) state.dismiss(toast.id) else offsetX = 0f
                        },
                    ) else Modifier
                )
                .widthIn(max = 360.dp)
                .background(colors.background, shape)
                .border(1.dp, colors.border, shape)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BasicText(
                text = toast.message.toString(),
                style = TextStyle(color = colors.content, fontSize = 14.sp, textAlign = TextAlign.Center),
            )
            if (showCloseButton && toast.dismissible) {
                BasicText(
                    text = "×",
                    modifier = Modifier.padding(start = 12.dp).clickable { state.dismiss(toast.id) },
                    style = TextStyle(color = colors.content, fontSize = 16.sp),
                )
            }
        }
    }
}
