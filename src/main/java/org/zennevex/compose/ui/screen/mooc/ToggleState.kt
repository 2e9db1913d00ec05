/*
 * Sets toggled to the opposite of isOpen: true when closed, false when open.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState

private fun toggleState(
    isOpen: MutableState<Boolean>,
    toggled: MutableState<Boolean>
) {
    if (!isOpen.value) {
        toggled.value = true
    } else {
        toggled.value = false
    }
}
