/*
 * Provides ready-made composable lambdas for the home screen: a background image filling a
 * constraint-aware box, a grey hint label and a blue rounded search chip. Each public val wraps a
 * private extension function and passes its own receiver in as the argument, so the receiver and
 * the parameter name the same scope.
 */
package org.zennevex.compose.ui.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.home_tab
import org.zennevex.compose.resources.ic_elevate_bg

/**
 * Each val is built once when the object initializes, so every caller gets the same lambda
 * instance.
 */
object HomeScreenComposables {

    val backgroundImageContent: @Composable BoxWithConstraintsScope.() -> Unit = @Composable {
        BackgroundImage(this)
    }

    val searchMoreTextContent: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        SearchMoreText(this)
    }

    val searchBoxContent: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        SearchBox(this)
    }

}

@Composable
private fun AnimatedVisibilityScope.SearchMoreText(
    scope: AnimatedVisibilityScope
) {
    Text(
        text = "搜索更多好课",
        color = Color(0xFF999999),
        fontSize = 14.sp,
    )
}

@Composable
private fun BoxWithConstraintsScope.BackgroundImage(
    scope: BoxWithConstraintsScope
) {
    // The image is sized to the box's maximum constraints, for example 360 by 640 dp, and the
    // default Fit scale keeps the picture's aspect ratio inside that area.
    Image(
        painter = painterResource(Res.drawable.ic_elevate_bg),
        contentDescription = stringResource(Res.string.home_tab),
        modifier = Modifier
            .size(scope.maxWidth, scope.maxHeight)
    )
}

@Composable
private fun AnimatedVisibilityScope.SearchBox(scope: AnimatedVisibilityScope) {
    // Background comes before padding, so the blue rounded fill also covers the 8 dp and 4 dp
    // insets around the text, while wrapContentSize lets the chip take the size of its content.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(
                color = Color(0xFF006FFF),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ){
        Text(
            text = "搜索",
            color = Color.White,
            fontSize = 12.sp,
        )
    }
}
