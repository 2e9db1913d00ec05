/*
 * Watches window focus while a note is being edited. Each time the window is focused, it requests
 * focus and shows the keyboard on the main thread, but only if editing is on, no action is in
 * progress, a note is selected and the keyboard height observer is active. snapshotFlow emits
 * again only when isWindowFocused changes. takeWhile ends the whole collection, so the function
 * returns, the first time the edit check or the selection fails. Returning to editing later needs
 * a new call.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

internal suspend fun showKeyboardWhenWindowFocused(
    windowInfo: WindowInfo,
    actionInProgress: MutableState<Boolean>,
    noteListViewModel: NoteListViewModel,
    isEditState: MutableState<Boolean>,
    heightObserver: PlatformKeyboardHeightObserver,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    coroutineScope: CoroutineScope,
    context: Context,
    textInputService: TextInputService?,
) {
    // The current focus value is emitted when collection starts, so a window that is already
    // focused brings up the keyboard at once if the other conditions hold.
    snapshotFlow { windowInfo.isWindowFocused }
        .takeWhile { keepOpenWhileEditing(actionInProgress, noteListViewModel, isEditState, it) }
        .collect { focused ->
            if (
                focused &&
                isEditState.value &&
                !actionInProgress.value &&
                noteListViewModel.selectedNodeIndex.value >= 0 &&
                heightObserver.isObserving()
            ) {
                // Switches to the main dispatcher because the focus and keyboard calls work on the
                // UI, whatever context the caller collects on.
                withContext(Dispatchers.Main) {
                    focusAndShowKeyboard(
                        focusRequester = focusRequester,
                        controller = keyboardController,
                        scope = coroutineScope,
                        observer = heightObserver,
                        tapped = actionInProgress,
                        model = noteListViewModel,
                        editing = isEditState,
                        context = context,
                        service = textInputService,
                    )
                }
            }
        }
}

/** Window focus is followed while the note input stays open on a selected unit. */
private fun keepOpenWhileEditing(
    actionInProgress: MutableState<Boolean>,
    noteListViewModel: NoteListViewModel,
    isEditState: MutableState<Boolean>,
    focused: Boolean,
): Boolean = NoteListScreen.isEditing(isEditState) && noteListViewModel.selectedNodeIndex.value >= 0
