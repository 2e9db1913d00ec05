/*
 * Keeps the input hint text in step with the reply target held in answer.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.models.ThreadsDetail

// Updates the input hint whenever the post being replied to changes
private suspend fun syncInputText(answer: MutableState<Any?>, input: MutableState<String>) {
    // distinctUntilChanged drops repeated equal values, so input is rewritten only when the target
    // changes.
    snapshotFlow { answer.value }.distinctUntilChanged().collect {
        // A Posts.Data target produces a hint built from its createName, and any other value,
        // including null, produces the default hint.
        input.value = when (answer.value) {
            is ThreadsDetail.Posts.Data -> "回复${(answer.value as ThreadsDetail.Posts.Data).createName}"
            else -> "请输入内容"
        }
    }
}
