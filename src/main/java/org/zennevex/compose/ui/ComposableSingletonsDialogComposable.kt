/*
 * Draws a dimming layer: an empty Box that fills all the space its parent offers and paints it
 * black at 80 percent opacity.
 */
package org.zennevex.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("UNUSED", "FunctionName")
@Composable
internal inline fun dialogOverlay(): Unit = Box(
    modifier = Modifier.fillMaxSize().background(color = Color.Black.copy(alpha = 0.8F))
)
