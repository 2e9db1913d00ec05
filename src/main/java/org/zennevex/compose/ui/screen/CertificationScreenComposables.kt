/*
 * Holds the next-step button content for the certification screen: a white, medium-weight 16sp
 * "下一步" label.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Renders the same as nextStepButtonLambda, but as a separate value, so either label can change
 * without affecting the other.
 */
val certificationNextStepButtonLambda: @Composable (RowScope.() -> Unit) =
    @Composable {
        Text(
            text = "下一步",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
