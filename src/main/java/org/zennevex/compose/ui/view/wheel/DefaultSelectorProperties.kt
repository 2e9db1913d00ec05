/*
 * Holds fixed enabled, shape, colour and border values for a wheel selector and returns each one
 * to Compose as State through rememberUpdatedState.
 */
package org.zennevex.compose.ui.view.wheel

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Immutable
class DefaultSelectorProperties(
    private val enabled: Boolean,
    private val shape: Shape,
    private val color: Color,
    private val border: BorderStroke?
) : SelectorProperties {
    @Composable
    override fun enabled(): State<Boolean> {
        // rememberUpdatedState keeps one State for each call site and updates its value whenever
        // recomposition passes a new value.
        return rememberUpdatedState(enabled)
    }

    @Composable
    override fun shape(): State<Shape> {
        return rememberUpdatedState(shape)
    }

    @Composable
    override fun color(): State<Color> {
        return rememberUpdatedState(color)
    }

    @Composable
    override fun border(): State<BorderStroke?> {
        return rememberUpdatedState(border)
    }

}
