/*
 * Sets this state to the given float converted to density-independent pixels.
 */
package org.zennevex.compose.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

suspend fun MutableState<Dp>.updateDp(value: Float) {
    this.value = value.dp
}
