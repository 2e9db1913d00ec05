/*
 * Copies whether the note form has a title, body text or picture into a Boolean state, checking
 * again through a snapshot flow as those values change.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import org.zennevex.compose.viewModel.mooc.DiscussNoteViewModel

private class HasContentObserver(
    private val model: DiscussNoteViewModel,
    private val state: MutableState<Boolean>
) {

    /**
     * Suspends until the calling coroutine is cancelled.
     */
    suspend fun run() = snapshotFlow { hasContent(model) }.collect(SubmitStateCollector(state))

    private fun hasContent(model: DiscussNoteViewModel): Boolean {
        return with(model) { textTitleField.value.text.isNotEmpty() || textContentField.value.text.isNotEmpty() || pics.isNotEmpty() }
    }
}
