/*
 * Sets visibility from a Boolean source. True hides at once. False shows for 100 ms, then hides
 * and clears replayPending.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun replayDelay(
    source: MutableState<Boolean>,
    visible: MutableState<Boolean>,
    replayPending: MutableState<Boolean>,
) {
    if (source.value) {
        visible.value = false
    } else {
        visible.value = true
        delay(100)
        // The check runs again after the delay because source may have turned true while this call
        // was suspended.
        if (!source.value) {
            visible.value = false
            replayPending.value = false
        }
    }
}
