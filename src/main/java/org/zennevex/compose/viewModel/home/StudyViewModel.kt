package org.zennevex.compose.viewModel.home

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp

fun createHeightMeasureState() = mutableStateOf(0.dp)
/**
 * Each composition without a provider gets its own fresh 0.dp state rather than a shared one.
 */
val localHeightMeasureController = compositionLocalOf {
    createHeightMeasureState()
}
