/*
 * Reacts to each distinct fieldIndex value by passing new values for itemIndex and secondFlag to
 * the write helpers, or for firstFlag to setBooleanFlag. The when branches are tried in order, so
 * the more than 15 and -1 cases win before the step logic runs.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveStep(
    private val fieldIndex: MutableState<Int>,
    private val firstFlag: MutableState<Boolean>,
    private val itemIndex: MutableState<Int>,
    private val secondFlag: MutableState<Boolean>
) {
    private fun currentStep(state: MutableState<Int>): Int {
        return readFieldIndex(state)
    }

    suspend fun observe() {
        snapshotFlow { currentStep(fieldIndex) }
            .distinctUntilChanged()
            .collect { selected ->
                when {
                    // A value above 15 only calls setBooleanFlag on firstFlag and leaves itemIndex
                    // alone.
                    readFieldIndex(fieldIndex) > 15 -> setBooleanFlag(firstFlag, false)
                    readFieldIndex(fieldIndex) == -1 -> {
                        writeItemIndex(itemIndex, 0)
                        writeBooleanState(secondFlag, false)
                    }

                    selected == 0 -> {
                        writeBooleanState(secondFlag, true)
                        writeItemIndex(itemIndex, 1)
                    }

                    else -> {
                        // Cycles itemIndex: 0 moves to 2 when readBooleanState returns true,
                        // otherwise to 1; 1 sets secondFlag and returns to 0; 2 clears it and
                        // returns to 0; other values do nothing. Example: fieldIndex 0 gives flag
                        // true and item 1, then 3 gives item 0, then 4 gives item 2.
                        when (readItemIndex(itemIndex)) {
                            0 -> writeItemIndex(itemIndex, if (readBooleanState(secondFlag)) 2 else 1)
                            1 -> {
                                writeBooleanState(secondFlag, true)
                                writeItemIndex(itemIndex, 0)
                            }

                            2 -> {
                                writeBooleanState(secondFlag, false)
                                writeItemIndex(itemIndex, 0)
                            }
                        }
                    }
                }
            }
    }
}
