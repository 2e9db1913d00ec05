/*
 * Holds a reported keyboard height and, when composed, may replace its observable dpValue with the
 * current IME inset height after passing it through detectXiaomi.
 */
package org.zennevex.compose.utils.keyboard

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class KeyboardHeightNotification(
    val dp: Dp
) {
    /**
     * Starts equal to dp, and consume() overwrites it, so composables reading it recompose when
     * the measured height changes.
     */
    val dpValue: MutableState<Dp> = mutableStateOf(dp)

    @Composable
    fun consume() {
        // Only a positive reported height triggers a measurement; zero or negative leaves dpValue
        // unchanged.
        if (dp > 0.dp) {
            val density = LocalDensity.current
            val insets = WindowInsets.ime
            val imeHeight = with(density) { (insets.getTop(density) + insets.getBottom(density)).toDp() }
            // An inset sum of zero is treated as no keyboard, and the previous value is kept.
            if (imeHeight == 0.dp) return
            dpValue.value = detectXiaomi(this, imeHeight, density)
        }
    }
}
