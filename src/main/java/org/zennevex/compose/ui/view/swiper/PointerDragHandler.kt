/*
 * Turns horizontal drag gestures into offset changes on a dismiss state. handle suspends inside
 * detectDragGestures for as long as pointer input runs. Each drag event goes to onDrag, which
 * passes only the x component to performDrag and consumes the change. When the drag ends,
 * onDragEnd animates the state back to Default if it is DismissedToStart with a progress fraction
 * above 0.4, the same rule ObserveDismissProgress applies.
 */
package org.zennevex.compose.ui.view.swiper

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.consumeAllChanges
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PointerDragHandler(
    private val dismissState: DismissStateImpl,
    private val scope: CoroutineScope,
    private val values: Map<Float, DismissValueImpl>
) {

    // 在 PointerInputScope 中检测拖动手势
    suspend fun handle(pointerScope: PointerInputScope) {
        pointerScope.detectDragGestures(
            onDragEnd = { onDragEnd(dismissState, scope) }, // 拖动结束时调用
            onDrag = { change, offset -> onDrag(dismissState, values, change, offset) } // 拖动过程中调用
        )
    }

    companion object {
        private fun onDragEnd(
            state: DismissStateImpl, scope: CoroutineScope
        ) {
            val fraction = state.progress.fraction.coerceIn(0f, 1f)
            if (state.currentValue == DismissValueImpl.DismissedToStart && fraction > 0.4f) {

                // onDragEnd is not suspend, so the animation has to be launched in the scope.
                scope.launch {
                    state.animateTo(DismissValueImpl.Default) // 恢复到默认状态
                }
            }

            // 输出当前进度
            println("onDragEnd onDragEnd ${fraction}")
        }

        private fun onDrag(
            state: DismissStateImpl,
            values: Map<Float, DismissValueImpl>,
            change: PointerInputChange,
            dragAmount: Offset
        ) {
            // newValue and newState are only used in the log below, and the y part of the drag is
            // ignored.
            val newValue = (state.offset.value + dragAmount.x)
            // Takes the key of the first entry mapped to DismissedToStart, or 0 if there is none;
            // for example, {-300f: DismissedToStart} gives -300.
            val newState = values.entries.find { it.value == DismissValueImpl.DismissedToStart }?.key ?: 0f

            // 调用 performDrag 方法
            state.performDrag(dragAmount.x)

            // 输出当前状态和偏移量
            println(
                "onDragEnd  onDrag newValue:${newValue} " +
                        " newState:${newState}" +
                        " state.offset.value:${state.offset.value} dragAmount.x:${dragAmount.x}"
            )

            // 消费当前手势
            change.consumeAllChanges()
        }
    }
}
