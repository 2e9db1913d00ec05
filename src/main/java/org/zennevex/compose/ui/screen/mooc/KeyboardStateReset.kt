/*
 * When the keyboard is not visible, zeroes the offset and clears the input and panel flags;
 * otherwise it leaves all three untouched.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private fun keyboardStateReset(
    keyboardVisible: MutableState<Boolean>,
    dp: MutableState<Dp>,
    inputActive: MutableState<Boolean>,
    panelOpen: MutableState<Boolean>
) {
    if (!keyboardVisible.value) {
        dp.value = 0.dp
        inputActive.value = false
        panelOpen.value = false
    }
}
