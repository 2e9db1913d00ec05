/*
 * Feeds the sheet's state back into the two flags that ObserveFlags watches, clearing both
 * whenever the sheet ends up Hidden.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveSheetValue(
    private val sheetState: ModalBottomSheetState,
    private val firstFlag: MutableState<Boolean>,
    private val secondFlag: MutableState<Boolean>
) {
    private fun currentSheetValue(state: ModalBottomSheetState): ModalBottomSheetValue {
        return state.currentValue
    }

    suspend fun observe() {
        // snapshotFlow emits the starting value too, so a sheet that starts Hidden clears the
        // flags at once; distinctUntilChanged stops a repeated Hidden from clearing them again.
        snapshotFlow { currentSheetValue(sheetState) }
            .distinctUntilChanged()
            .collect { value ->
                if (value == ModalBottomSheetValue.Hidden) {
                    firstFlag.value = false
                    secondFlag.value = false
                }
            }
    }
}
