/*
 * Composition locals that hand composables a MoocIndexViewModel and a dp value, each falling back
 * to its lambda's default when no provider is set.
 */
@file:JvmName("MoocIndexViewModelKt")

package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp

val LocalMoocIndexViewModelProvider: ProvidableCompositionLocal<MoocIndexViewModel> =
    compositionLocalOf { MoocIndexViewModel() }

/**
 * Reads 0.dp unless an ancestor provides a value.
 */
val LocalNestedVerticalScrollableProvider = compositionLocalOf { 0.dp }
