/*
 * Layout-coordinates callback that converts the measured pixel height to Dp through the given
 * density and stores it in the shared state, whose readers then recompose.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class WidthUpdater(
    val widthState: MutableState<Dp>,
    val density: Density
) : (LayoutCoordinates) -> Unit {

    private fun updateWidth(coordinates: LayoutCoordinates) {
        widthState.value = density.run { coordinates.size.height.toDp() }
    }

    override fun invoke(coordinates: LayoutCoordinates) {
        updateWidth(coordinates)
    }

}
