/*
 * Supplies a fixed Chinese confirm-button label in white, 17 sp, medium weight. It is a RowScope
 * extension, so it must be called from a Row such as a Button's content.
 */
package org.zennevex.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * It takes no parameters and reads no state, so it redraws only with its caller.
 */
@Suppress("UNUSED", "FunctionName")
@Composable
@NonRestartableComposable
internal inline fun RowScope.confirmButtonText(): Unit = Text(
    text = "确认",
    color = Color.White,
    fontSize = 17.sp,
    fontWeight = FontWeight.Medium,
)
