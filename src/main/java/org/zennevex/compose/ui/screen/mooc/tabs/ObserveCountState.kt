/*
 * Reacts to each distinct counter value by updating flag, collapse and intState, and the branches
 * below form a small state machine. Collection does not end by itself, so callers run it in a
 * coroutine of its own.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 监听 counter 状态
 */
suspend fun MoocCourseListScreen.observeCountState(counter: MutableState<Int>, flag: MutableState<Boolean>, intState: MutableState<Int>, collapse: MutableState<Boolean>) {
    snapshotFlow {
        readCounter(counter)
    }
        .distinctUntilChanged()
        .collect { value ->
            if (readCounter(counter) > 15) {
                setFlagSet(flag, false)
            } else if (readCounter(counter) == -1) {
                writeIntState(intState, 0)
                setCollapseRequested(collapse, false)
            } else if (value == 0) {
                setCollapseRequested(collapse, true)
                writeIntState(intState, 1)
            } else {
                // Other values rotate intState: 0 goes to 2 if collapse is set, else to 1; 1 sets
                // collapse and 2 clears it, both going back to 0. After counter 0 sets state 1 and
                // collapse, counters 1, 2 and 3 give states 0, 2 and 0.
                when (readIntState(intState)) {
                    0 -> {
                        writeIntState(
                            intState,
                            if (isCollapseRequested(collapse)) {
                                2
                            } else {
                                1
                            }
                        )
                    }

                    1 -> {
                        setCollapseRequested(collapse, true)
                        writeIntState(intState, 0)
                    }

                    2 -> {
                        setCollapseRequested(collapse, false)
                        writeIntState(intState, 0)
                    }
                }
            }
        }
}
