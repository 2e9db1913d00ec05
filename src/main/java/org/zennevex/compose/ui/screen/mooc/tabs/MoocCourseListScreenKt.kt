/*
 * Draws the empty-state row for the course list: a horizontally centered illustration above a text
 * label, separated by a 30 dp gap. The object holds one prebuilt item lambda that calls the
 * composable with its default modifier, so list code can drop it straight into an item slot.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_no_course_schedule

internal object MoocCourseListScreenLambdas {
    val emptyStateLambda: @Composable LazyItemScope.() -> Unit = {
        CourseListEmptyState()
    }
}

/**
 * The default modifier adds 20 dp top padding and full width. A caller passing its own modifier
 * replaces that whole chain, so the padding and width must be repeated if still wanted. The
 * LazyItemScope receiver is unused in the body and only limits where this can be called.
 */
@Composable
internal fun LazyItemScope.CourseListEmptyState(
    modifier: Modifier = Modifier
        .padding(
            top = 20.dp,
        )
        .fillMaxWidth()
        .wrapContentHeight(),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // FillBounds stretches the drawable to exactly 68 by 44.8 dp without keeping its aspect
        // ratio. A null description makes accessibility services treat it as decorative.
        Image(
            painter = painterResource(Res.drawable.ic_no_course_schedule),
            contentDescription = null,
            modifier = Modifier
                .size(
                    width = 68.dp,
                    height = 44.8.dp,
                ),
            contentScale = ContentScale.FillBounds,
        )
        Spacer(Modifier.height(30.dp))
        // A fixed label with a 14 sp size and a hard-coded color, neither taken from the theme.
        Text(
            text = "暂无课程",
            fontSize = 14.sp,
            color = Color(0xFF91969F),
        )
    }
}
