/*
 * Sets a Boolean state to true each time a non-null Posts.Data value is emitted.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ThreadsDetail

internal class ReplyEnabledCollector(
    private val enabledState: MutableState<Boolean>,
) : FlowCollector<ThreadsDetail.Posts.Data?> {
    override suspend fun emit(value: ThreadsDetail.Posts.Data?) {
        // A null emission returns early and leaves enabledState as it was.
        if (value == null) {
            return
        }
        value.let {
            enabledState.value = true
        }
    }
}
