/*
 * On disposal, clears focus, hides the software keyboard when a controller exists, and sets the
 * view model's selected node index to -1.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

class FocusKeyboardDisposable(
    private val focusManager: FocusManager,
    private val controller: SoftwareKeyboardController?,
    private val model: NoteListViewModel
) : DisposableEffectResult {
    override fun dispose() {
        // Passing force = true clears focus even from a node that would otherwise refuse to give
        // it up.
        focusManager.clearFocus(force = true)
        controller?.hide()
        model.selectedNodeIndex.value = -1
    }
}
