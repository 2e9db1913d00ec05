/*
 * Supplies the "下一步" (next step) button content for changing account, in white, medium-weight 16sp
 * text.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Matches the other next-step lambdas in this package, so restyling this one leaves them
 * unchanged.
 */
val changeAccountNextStepButtonLambda: @Composable (RowScope.() -> Unit) =
    @Composable {
        Text(
            text = "下一步",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
