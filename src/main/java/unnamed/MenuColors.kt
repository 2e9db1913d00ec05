/*
 * Builds a DropDownMenuColors from a surface color and an on-surface color, both defaulting to the
 * current MaterialTheme colors.
 */
package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun dropDownMenuColors(
    surfaceColor: Color = MaterialTheme.colors.surface,
    onSurfaceColor: Color = MaterialTheme.colors.onSurface
): DropDownMenuColors {
    return DropDownMenuColors(surfaceColor, onSurfaceColor)
}
