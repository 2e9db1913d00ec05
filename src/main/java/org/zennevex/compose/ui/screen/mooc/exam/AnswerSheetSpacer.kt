/*
 * Draws an empty 50 dp tall gap. Because it extends LazyGridItemScope, it can only be called
 * inside a lazy grid item's content.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyGridItemScope.AnswerSheetSpacer() {
    Spacer(Modifier.height(50.dp))
}
