/*
 * Gives the change-password screen its "下一步" (next step) button content, in white, medium-weight
 * 16sp text.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver means the Text is laid out inside the button's Row.
 */
val changePasswordNextStepButtonLambda: @Composable (RowScope.() -> Unit) =
    @Composable {
        Text(
            text = "下一步",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
