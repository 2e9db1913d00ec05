/*
 * Provides one shared lambda that inserts a 20 dp vertical gap into lazy-list item content. It is
 * built once inside an object, so callers reuse the same instance.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object MoocAassessScreenLambdas {
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        AssessSpacer()
    }
}

private @Composable
fun LazyItemScope.AssessSpacer() {
    Spacer(
        Modifier.height(20.dp),
    )
}
