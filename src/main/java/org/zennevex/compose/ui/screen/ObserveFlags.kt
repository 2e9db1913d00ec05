/*
 * Keeps a modal bottom sheet in step with two Boolean states: while either is true the sheet is
 * asked to show, and once both are false it is asked to hide. observe suspends for as long as its
 * collection runs, so it needs its own coroutine. show and hide are launched in scope so the
 * collector never waits on the sheet's animation.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ObserveFlags(
    private val firstFlag: MutableState<Boolean>,
    private val secondFlag: MutableState<Boolean>,
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) {
    private fun readFirstFlag(testField: MutableState<Boolean>): Boolean {
        return testField.value
    }

    private fun readSecondFlag(testField1: MutableState<Boolean>): Boolean {
        return testField1.value
    }

    suspend fun observe() {
        // Each flag is deduplicated, then the pair; snapshotFlow emits the current values first,
        // so the sheet is brought in line at start, e.g. (false, true) shows it.
        snapshotFlow { readFirstFlag(firstFlag) }.distinctUntilChanged().combine(
            snapshotFlow { readSecondFlag(secondFlag) }.distinctUntilChanged(),
        ) { first, second -> first to second }
            .distinctUntilChanged()
            .collect { (first, second) ->
                if (first || second) {
                    // The isVisible check skips launching a show when the sheet is already up.
                    if (!sheetState.isVisible) scope.launch { sheetState.show() }
                } else {
                    if (sheetState.isVisible) scope.launch { sheetState.hide() }
                }
            }
    }
}
