/*
 * Provides a row-scoped composable lambda that renders a fixed white, bold 16 sp title by calling
 * withdrawTitle.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal val withdrawTitleLambda: @Composable RowScope.() -> Unit = {
    withdrawTitle()
}

@Composable
internal fun RowScope.withdrawTitle() {
    // The label is hard-coded here rather than read from string resources, so changing it means
    // editing this call.
    Text(
        text = "申请退课",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
