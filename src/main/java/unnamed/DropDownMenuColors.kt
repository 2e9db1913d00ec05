/*
 * Holds the background and content colors for a drop-down menu.
 */
package unnamed

import androidx.compose.ui.graphics.Color

data class DropDownMenuColors(
    val backgroundColor: Color,
    val contentColor: Color,
)
