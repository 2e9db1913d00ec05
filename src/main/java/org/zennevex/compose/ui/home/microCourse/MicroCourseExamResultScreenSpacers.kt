/*
 * Holds two composable lambdas for lazy list items, each drawing a 16 dp tall Spacer as a vertical
 * gap.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val firstSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
/**
 * Same height as firstSpacerLambda, but a separate value, so changing one leaves the other as it
 * is.
 */
val secondSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
