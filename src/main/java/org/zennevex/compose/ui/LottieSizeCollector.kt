package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted scale factor to a square size, e.g. 0.5 gives 140dp by 140dp.
 */
internal class LottieSizeCollector(
    private val size: MutableState<DpSize>
) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
        // Base animation size of 280dp, scaled on both axes
        size.value = DpSize(280.dp * value, 280.dp * value)
    }
}
