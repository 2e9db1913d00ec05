/*
 * Provides the "确定" (OK) button label for the other-account certification screen, in white 16sp
 * medium weight.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Only the text is set here; background and click handling must come from the receiving button.
 */
val confirmButtonLambda: @Composable (RowScope.() -> Unit) =
    @Composable {
        Text(
            text = "确定",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
