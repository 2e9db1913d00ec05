/*
 * Recomputes the reply placeholder text whenever the observed reply target changes. The collector
 * builds the text from the source state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

private fun readValue(source: MutableState<Any?>): Any? {
    return source.value
}

internal suspend fun observeReplyPlaceholder(
    source: MutableState<Any?>,
    target: MutableState<String>,
) {
    snapshotFlow { readValue(source) }
        .distinctUntilChanged()
        .collect(ReplyPlaceholderCollector(source, target))
}
