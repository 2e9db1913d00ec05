package org.zennevex.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Top-level composable slot with a RowScope receiver, so it can be passed as the content of a
 * row-based button.
 */
val checkUpdateTextLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        "检测新版本",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}
