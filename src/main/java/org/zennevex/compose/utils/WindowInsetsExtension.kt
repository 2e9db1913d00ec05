/*
 * Gives composable Dp heights for the system bars, read from the current insets and screen
 * density.
 */
package org.zennevex.compose.utils

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val WindowInsets.navigationHeight: Dp
    @Composable get() {
        val bottomHeight = with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }
        // Adds 30 dp to a nonzero navigation bar inset, so 48 dp gives 78 dp; with no inset it
        // falls back to 50 dp.
        return if (bottomHeight > 0.dp) bottomHeight + 30.dp else 50.dp
    }

val WindowInsets.statusBarHeight: Dp
    @Composable get() = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
