/*
 * Watches a Dp state and sets a Boolean state to whether that Dp is above 45.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private suspend fun collectDpAnimation(dp: MutableState<Dp>, visible: MutableState<Boolean>) {
    // Both distinctUntilChanged steps mean visible is written only when the flag flips; 46.dp
    // gives 0.46, so true, while 45.dp gives exactly 0.45, so false.
    snapshotFlow { dp.value }
        .distinctUntilChanged()
        .map { dpNum ->
            val dbl = dpNum.value.toDouble()
            (dbl / 100.0) > 0.45
        }
        .distinctUntilChanged()
        .collect { curYGreatThanHalf -> visible.value = curYGreatThanHalf }
}
