/*
 * Draws one pill-shaped, clickable label for the player's option panels. The caller passes the
 * chosen or unchosen colors, and the height it passes sets the whole size.
 */
package norderio.videoplayer.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One choice in the player's option rows (a speed, a line): a rounded label [height] high.
 */
@Composable
fun PlayerSpeedButton(
    text: String,
    height: Dp,
    color: Color,
    textColor: Color,
    onClick: () -> Unit,
) {
    // Modifier order matters: the outer 4dp padding lies outside the background and the click
    // area, and the inner horizontal padding only moves the text in. Width is at least twice the
    // height and the corner radius is half the height, so a 28dp button is at least 56dp wide with
    // fully round ends.
    Box(
        modifier = Modifier
            .padding(4.dp)
            .height(height)
            .widthIn(min = height * 2)
            .background(color, RoundedCornerShape(height / 2))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = textColor, fontSize = 13.sp)
    }
}
