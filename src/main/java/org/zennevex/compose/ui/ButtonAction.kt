/*
 * Groups a text string with the color and font size to draw it in.
 */
package org.zennevex.compose.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Only text must be given; color defaults to black and size to 16 sp.
 */
data class ButtonAction(
    var text: String,
    var textColor: Color = Color.Black,
    var fontSize: TextUnit = 16.sp,
)
