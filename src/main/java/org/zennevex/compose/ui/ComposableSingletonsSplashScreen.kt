/*
 * Draws the splash background image, pinned to the top center of a BoxWithConstraints. The image
 * gets a top band sized from the measured box width.
 */
package org.zennevex.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_privacy_bg

@Suppress("UNUSED", "FunctionName")
@Composable
internal inline fun BoxWithConstraintsScope.splashBackgroundImage() {
    // Example: in a box 800 dp tall and 400 dp wide, the padding is 800 − 264 = 536 dp, which
    // leaves a 264 dp band. In a 1000 × 500 box the result is negative, so it is coerced to 0 and
    // the image fills the box.
    val bottomPadding = (maxHeight - maxWidth * 0.66F).coerceAtLeast(0.dp)
    Image(
        painter = painterResource(Res.drawable.ic_privacy_bg),
        contentDescription = null,
        modifier = Modifier.align(Alignment.TopCenter).padding(bottom = bottomPadding).matchParentSize(),
    )
}
