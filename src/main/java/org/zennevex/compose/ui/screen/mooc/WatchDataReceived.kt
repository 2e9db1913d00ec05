/*
 * Sets the received flag when answer becomes a post after its starting value.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import org.zennevex.compose.models.ThreadsDetail

// Sets the flag once a post is selected after the initial value
private suspend fun watchDataReceived(
    answer: MutableState<Any?>,
    received: MutableState<Boolean>
) {
    // drop(1) skips the value present when collection starts, so a post that is already there does
    // not count.
    snapshotFlow { answer.value }.drop(1).map {
        // Non-post values map to null, so the sequence post A, null, post A passes A through
        // twice.
        if (it is ThreadsDetail.Posts.Data) it
        else null
    }.distinctUntilChanged().collect {
        // Null emissions are ignored, so this code only sets the flag to true and never clears it.
        if (it != null) {
            received.value = true
        }
    }
}
