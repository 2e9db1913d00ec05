package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver restricts this to lazy list item blocks. It adds a fixed 20 dp
 * vertical gap.
 */
@Composable
fun LazyItemScope.certificateSpacer() {
    Spacer(
        modifier = Modifier
            .height(20.dp)
    )
}
