/*
 * Sums the current heights of all items and grows a height state to fit them plus a margin. The
 * height state is only raised, never lowered. run suspends while it collects, so it is meant to
 * run inside a coroutine-scoped effect.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.zennevex.compose.base.RichTextCompose

//计算 maxHeight 的副作用
internal class RenderComplexTypeEffect(
    private val items: SnapshotStateList<Any>,
    private val height: MutableState<Dp>
) {

    suspend fun run() {
        // Each item's height is watched through snapshotFlow, so a RichTextCompose height change
        // re-emits. Because zero heights are dropped, combine emits only once every item has
        // reported a positive height.
        val flows: Flow<Dp> =
            items.map { snapshotFlow { heightOf(it) }.distinctUntilChanged().filter { it.value > 0 } }
                .let {
                    // sum of the latest height of every item
                    combine(*it.toTypedArray()) { values ->
                        var sum = 0.0
                        for (value in values) {
                            sum += value.value.toDouble()
                        }
                        Dp(sum.toFloat())
                    }
                }

        flows.distinctUntilChanged()
            .filter {
                println("maxHeight.value::${height.value}, it::${it}")
                // Only a sum larger than the current state gets through, so the state can only
                // grow.
                it > height.value
            }
            .collect {
                // Example: items of 50dp and 120dp sum to 170dp; with the state at 100dp it
                // becomes 250dp, and later sums must exceed 250dp to change it.
                height.value = it + 80.dp
            }
    }

    companion object {
        /**
         * Items that are not RichTextCompose count as a fixed 50dp.
         */
        private fun heightOf(it: Any): Dp {
            return when (it) {
                is RichTextCompose -> it.height.value
                else -> 50.dp
            }
        }
    }
}
