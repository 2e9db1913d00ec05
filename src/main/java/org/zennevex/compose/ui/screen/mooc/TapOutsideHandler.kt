/*
 * Builds pointer handlers that react only to taps landing outside the root bounds of layout
 * coordinates held in state. The private variant hides the UI, the keyboard and its observer,
 * zeroes the offset and notification, clears the input and panel flags, and sets trigger to Unit.
 * The internal one sets visibleState, stops observing and clears pendingState. With no
 * coordinates, the private one treats the tap as inside, and the internal one does nothing.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

private fun tapOutsideHandler(
    layout: MutableState<LayoutCoordinates?>,
    isHidden: MutableState<Boolean>,
    controller: SoftwareKeyboardController?,
    observer: PlatformKeyboardHeightObserver,
    dp: MutableState<Dp>,
    keyboardState: MutableState<KeyboardHeightNotification>,
    isInputActive: MutableState<Boolean>,
    isPanelOpen: MutableState<Boolean>,
    trigger: MutableState<Any?>
): PointerInputEventHandler = PointerInputEventHandler {
    // A null layout makes contains true, so taps are ignored until coordinates are known; with
    // bounds spanning x 0..100, a tap at x=150 counts as outside.
    detectTapGestures(
        onTap = { it ->
            // 检查点击位置是否在组件内部，没有布局信息时不处理
            val contains = layout.value?.boundsInRoot()?.contains(it) ?: true

            if (!contains) {
                // 点击外部，关闭组件
                println(" AnimationReplay: 检测到点击外部区域，关闭输入框弹窗")

                // 首先隐藏UI
                isHidden.value = true
                // 然后清理其他状态
                controller?.hide()
                observer.stopObserving()
                dp.value = 0.dp
                keyboardState.value = KeyboardHeightNotification(0.dp)
                isInputActive.value = false
                isPanelOpen.value = false
                trigger.value = Unit

                println(" AnimationReplay: 点击外部关闭，状态清理完毕")
            }
        }
    )
}

internal fun tapOutsideHandler(
    coordinatesState: MutableState<LayoutCoordinates?>,
    visibleState: MutableState<Boolean>,
    observer: PlatformKeyboardHeightObserver,
    pendingState: MutableState<Boolean>,
): PointerInputEventHandler {
    return PointerInputEventHandler {
        detectTapGestures(
            onTap = { offset ->
                // A tap outside the tracked bounds stops keyboard observation.
                val bounds = coordinatesState.value?.boundsInRoot()
                if (bounds != null && !bounds.contains(offset)) {
                    // Only these three states change here; dp, the keyboard notification and the
                    // panel flag keep their values.
                    visibleState.value = true
                    observer.stopObserving()
                    pendingState.value = false
                }
            }
        )
    }
}
