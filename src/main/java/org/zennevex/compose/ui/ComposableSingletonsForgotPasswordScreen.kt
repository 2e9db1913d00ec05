/*
 * Supplies a fixed Chinese button label in white, 17 sp, medium weight. As a RowScope extension it
 * can only be called inside a Row, such as a Material3 Button's content lambda.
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
 * Non-restartable and parameterless, so it is redrawn only when its caller recomposes.
 */
@Suppress("UNUSED", "FunctionName")
@Composable
@NonRestartableComposable
internal inline fun RowScope.nextStepButton(): Unit = Text(
    text = "下一步",
    color = Color.White,
    fontSize = 17.sp,
    fontWeight = FontWeight.Medium,
)
