/*
 * Draws a small filled circle used as an unread dot, red by default.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * 未读红点：半径为 rad 的圆
 */
@Composable
fun BasicHint(rad: Dp, color: Color = Color(0xFFF63642)) {
    // The size is rad * 2, so rad = 4.dp gives an 8dp circle.
    Box(modifier = Modifier.size(rad * 2).background(color, CircleShape))
}
