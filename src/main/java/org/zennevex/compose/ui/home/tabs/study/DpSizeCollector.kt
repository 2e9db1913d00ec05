/*
 * Turns each emitted scale factor into a DpSize, which is passed with the held state to
 * StudyDegreeScreen.setSize.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

internal class DpSizeCollector(private val size: MutableState<DpSize>) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // A scale of 0.5 gives 140 by 240 dp.
        StudyDegreeScreen.setSize(size, DpSize(280.dp * value, 480.dp * value))
    }
}
