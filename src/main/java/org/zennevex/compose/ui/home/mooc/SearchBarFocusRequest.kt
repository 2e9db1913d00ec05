/*
 * Moves focus to the search bar, using whichever FocusRequester the state holds when run is
 * called.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

private class SearchBarFocusRequest(
    private val focusRequester: MutableState<FocusRequester>
) {

    suspend fun run() {
        focusRequester.value.requestFocus()
    }
}
