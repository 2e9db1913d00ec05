/*
 * Supplies a TabViewModel to composables through a CompositionLocal. Where no provider is present,
 * reading it builds a new TabViewModel on an empty SavedStateHandle and prints a console warning.
 */
package org.zennevex.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.SavedStateHandle
import org.zennevex.compose.viewModel.TabViewModel

/**
 * TabViewModel CompositionLocal
 * 未提供时使用默认创建的 TabViewModel
 */
val LocalTabViewModel: ProvidableCompositionLocal<TabViewModel> = compositionLocalOf { createDefaultTabViewModel() }

private fun createDefaultTabViewModel(): TabViewModel {
    val savedStateHandle = SavedStateHandle()
    val viewModel = TabViewModel(savedStateHandle)
    println(" 使用默认TabViewModel，这通常表示CompositionLocal未正确提供")
    return viewModel
}

/**
 * 获取当前提供的 TabViewModel
 */
@Composable
fun getTabViewModel(): TabViewModel {
    // Outside any provider, this falls back to the default factory above.
    return LocalTabViewModel.current
}
