/*
 * Mirrors the keyboard notification's dp value into dp by observing it as a snapshot flow.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification

private suspend fun keyboardDpSync(
    keyboardState: MutableState<KeyboardHeightNotification>,
    isHidden: MutableState<Boolean>,
    dp: MutableState<Dp>
) {
    // distinctUntilChanged skips repeated heights, and DpFlowCollector ignores values while
    // hidden.
    snapshotFlow { keyboardState.value.dpValue.value }
        .distinctUntilChanged()
        .collect(DpFlowCollector(isHidden, dp))
}
