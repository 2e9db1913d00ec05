package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Can only be called inside a lazy list item. It adds a fixed 50 dp vertical gap.
 */
@Composable
fun LazyItemScope.degreeHeightSpacer() {
    Spacer(
        modifier = Modifier
            .height(50.dp)
    )
}

/**
 * The horizontal counterpart. It sets only a 20 dp width, so it spaces items side by side.
 */
@Composable
fun LazyItemScope.degreeWidthSpacer() {
    Spacer(
        modifier = Modifier
            .width(20.dp)
    )
}

/**
 * The receiver limits this label to AnimatedVisibility content, so it enters and exits with that
 * animation.
 */
@Composable
fun AnimatedVisibilityScope.degreeDownloadLabel() {
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One line only. The weight is copied onto the inherited text style so its other values
        // still apply.
        Text(
            text = "下载",
            color = Color(0xFF171A3B),
            fontSize = 12.sp,
            maxLines = 1,
            style = LocalTextStyle.current.copy(
                fontWeight = FontWeight.Normal
            )
        )
    }
}
