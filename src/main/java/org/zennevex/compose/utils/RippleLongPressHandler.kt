/*
 * Lets an element keep its ripple while handling long press and tap separately. Gestures come from
 * detectTapGestures, and a long press emits a Press and then a Release into the given interaction
 * source to drive the ripple by hand. Both paths share lastPressTime. Each fires only when enabled
 * and when at least duration milliseconds have passed since the last accepted press.
 */
package org.zennevex.compose.utils

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 支持Ripple水波纹效果的长按处理器
 *
 * 保留Ripple效果的同时提供长按功能
 * 通过时间间隔控制，避免长按和点击重复触发
 */
private class RippleLongPressHandler(
    val duration: Long,
    val enabled: Boolean,
    val scope: CoroutineScope,
    val lastPressTime: MutableState<Long>,
    val source: MutableInteractionSource,
    val longPressAction: () -> Unit,
    val tapAction: (() -> Unit)?
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = { onDoubleTap() },
            onLongPress = { onLongPress(duration, enabled, scope, lastPressTime, source, longPressAction, it) },
            onTap = { onTap(tapAction, duration, enabled, lastPressTime, it) },
        )
    }

    /**
     * 双击
     */
    private fun onDoubleTap() {
        // 双击不做处理
    }

    /** 长按 */
    private fun onLongPress(
        duration: Long,
        enabled: Boolean,
        scope: CoroutineScope,
        lastPressTime: MutableState<Long>,
        source: MutableInteractionSource,
        longPressAction: () -> Unit,
        offset: Offset
    ) {
        val currentTime = Clock.System.now().toEpochMilliseconds()
        // For example, with duration 500 and the last accepted press at 1000 ms, a long press at
        // 1400 ms is ignored and one at 1500 ms goes through.
        if ((currentTime - lastPressTime.value) >= duration && enabled) {
            // 立即记录时间
            lastPressTime.value = currentTime

            // 手动触发Ripple动画
            val pressInteraction = PressInteraction.Press(offset)
            // emit suspends but this callback does not, so the work is launched on the caller's
            // scope. longPressAction runs between Press and Release, so the ripple stays pressed
            // until it returns.
            scope.launch {
                source.emit(pressInteraction)
                longPressAction()
                source.emit(PressInteraction.Release(pressInteraction))
            }
        }
    }

    /** 点击 */
    private fun onTap(
        tapAction: (() -> Unit)?,
        duration: Long,
        enabled: Boolean,
        lastPressTime: MutableState<Long>,
        offset: Offset
    ) {
        // With a null tapAction, taps neither fire nor update lastPressTime.
        if (tapAction != null) {
            val currentTime = Clock.System.now().toEpochMilliseconds()
            if ((currentTime - lastPressTime.value) >= duration && enabled) {
                // 立即记录时间
                lastPressTime.value = currentTime

                // 执行回调
                tapAction.invoke()
            }
        }
    }

}
