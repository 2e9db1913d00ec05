package org.zennevex.compose.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.zennevex.compose.utils.rippleClickable

/**
 * Canvas-based checkbox component
 *
 * @param modifier Modifier for the component
 * @param checked Whether the checkbox is checked
 * @param onCheckedChange Called when the checkbox state changes
 */
@Composable
fun CanvasCheckbox(
    modifier: Modifier = androidx.compose.ui.Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // BoxWithConstraints supplies maxWidth, which sets the corner radius to half the width, so a
    // square box draws as a circle.
    androidx.compose.foundation.layout.BoxWithConstraints(
        modifier = modifier.then(
            Modifier.rippleClickable(
                onClick = { onCheckedChange(!checked) }
            )
        )
    ) {
        // Canvas fills the box, so the drawing follows whatever size the caller's modifier gives;
        // the modifier should fix a size.
        Canvas(
            modifier = androidx.compose.ui.Modifier.fillMaxSize()
        ) {
            if (checked) {
                // Selected state: filled background with checkmark
                drawRoundRect(
                    color = Color(0xFF006FFF),
                    size = size,
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(maxWidth.roundToPx() / 2f)
                )

                // Draw checkmark
                val path = androidx.compose.ui.graphics.Path().apply {
                    // Checkmark points are fractions of the canvas, so it scales with the box: on
                    // a 20px box it runs (4,10) to (8,14) to (16,6).
                    moveTo(size.width * 0.2f, size.height * 0.5f)
                    lineTo(size.width * 0.4f, size.height * 0.7f)
                    lineTo(size.width * 0.8f, size.height * 0.3f)
                }

                // The stroke width is 1.5dp converted to pixels, so the line keeps the same
                // physical thickness on any density.
                drawPath(
                    path = path,
                    color = androidx.compose.ui.graphics.Color.White,
                    style = androidx.compose.ui.graphics.drawscope.Stroke(
                        width = androidx.compose.ui.unit.Dp(1.5f).toPx(),
                        cap = androidx.compose.ui.graphics.StrokeCap.Round
                    )
                )
            } else {
                // Unselected state: border only
                val borderColor = androidx.compose.ui.graphics.Color(0xFFEBEBEB) // Light gray

                // Draw rounded border
                drawRoundRect(
                    color = borderColor,
                    size = size,
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(maxWidth.roundToPx() / 2f),
                    style = androidx.compose.ui.graphics.drawscope.Stroke(
                        width = androidx.compose.ui.unit.Dp(1.0f).toPx()
                    )
                )
            }
        }
    }
}
