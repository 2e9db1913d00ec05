/*
 * Pairs a name and icon with observable state for a read count starting at 0 and a live-entry flag
 * starting false.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.jetbrains.compose.resources.DrawableResource

data class MoocMoreItem(
    val name: String,
    val icon: DrawableResource,
    var readCount: MutableState<Int> = mutableStateOf(0),
    var showLiveEntry: MutableState<Boolean> = mutableStateOf(false)
)
