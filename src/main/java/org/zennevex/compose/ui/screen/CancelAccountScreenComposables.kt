/*
 * Holds fixed button content for account cancellation: a white, medium-weight, 16sp "确认注销"
 * (confirm cancellation) label.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver fits Row-based slots such as Material3 Button content.
 */
val cancelAccountButtonLambda: @Composable (RowScope.() -> Unit) =
    @Composable {
        Text(
            text = "确认注销",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
