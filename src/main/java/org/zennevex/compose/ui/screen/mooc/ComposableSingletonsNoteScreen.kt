/*
 * Stores a composable lambda for lazy list items that draws a thin horizontal divider by
 * delegating to the divider extension.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val dividerLambda: @Composable LazyItemScope.() -> Unit = {
    divider()
}

@Composable
internal fun LazyItemScope.divider() {
    // Padding comes before fillMaxWidth, so the 1 dp light-grey line is inset 12 dp from each side
    // of the item.
    HorizontalDivider(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth(),
        thickness = 1.dp,
        color = Color(0xFFF2F2F2)
    )
}
