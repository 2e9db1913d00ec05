/*
 * Defines the "下一步" (next step) button label for the certification config screen, in white 16sp
 * medium-weight text.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * As a RowScope extension, it plugs straight into Row content slots.
 */
val nextStepButtonLambda: @Composable (RowScope.() -> Unit) =
    @Composable {
        Text(
            text = "下一步",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
