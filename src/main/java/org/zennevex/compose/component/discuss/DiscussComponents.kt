/*
 * Defines three small label tags for discussion items: pinned, featured and teacher-involved. Each
 * public lambda has an AnimatedVisibilityScope receiver and passes that scope on to a private
 * renderer. Every renderer draws the same layout: a 10sp centred text with a 1dp rounded border,
 * followed by a 6dp gap. The renderers differ only in label text, border colour and text colour,
 * so a style change must be made in all three.
 */
package org.zennevex.compose.component.discuss

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Stored as a lambda value rather than a function, so it can be handed directly to a slot that
 * expects AnimatedVisibilityScope content.
 */
val PinnedTagLambda: @Composable AnimatedVisibilityScope.() -> Unit = { renderPinnedTag(this) }

val FeaturedTagLambda: @Composable AnimatedVisibilityScope.() -> Unit = { renderFeaturedTag(this) }

val TeacherTagLambda: @Composable AnimatedVisibilityScope.() -> Unit = { renderTeacherTag(this) }

@Composable
private fun renderTeacherTag(visibilityScope: AnimatedVisibilityScope) {
    // Start arrangement and Top alignment keep the label and its trailing spacer packed to the
    // left at the top of the row.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Modifier order matters here. Because border and clip come before padding, the 4dp by 2dp
        // padding sits inside the 1dp border, and both border and clip follow the padded bounds.
        Text(
            text = "老师参与",
            modifier = Modifier
                .wrapContentSize()
                .border(
                    width = 1.dp,
                    color = Color(0xFFDDECFF),
                    shape = RoundedCornerShape(2.dp)
                )
                .clip(RoundedCornerShape(2.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            color = Color(0xFF006FFF),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
        // The trailing gap is part of the tag's own row, so tags placed side by side are already
        // spaced 6dp apart.
        Spacer(modifier = Modifier.width(6.dp))
    }
}

@Composable
private fun renderFeaturedTag(visibilityScope: AnimatedVisibilityScope) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Same layout as the teacher tag; only the label, the border colour and the text colour
        // differ.
        Text(
            text = "加精",
            modifier = Modifier
                .wrapContentSize()
                .border(
                    width = 1.dp,
                    color = Color(0xFFFFEFC9),
                    shape = RoundedCornerShape(2.dp)
                )
                .clip(RoundedCornerShape(2.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            color = Color(0xFFE8AF2D),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.width(6.dp))
    }
}

@Composable
private fun renderPinnedTag(visibilityScope: AnimatedVisibilityScope) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Same layout as the other two tags, with its own label and colour pair.
        Text(
            text = "置顶",
            modifier = Modifier
                .wrapContentSize()
                .border(
                    width = 1.dp,
                    color = Color(0xFFD3F4E3),
                    shape = RoundedCornerShape(2.dp)
                )
                .clip(RoundedCornerShape(2.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            color = Color(0xFF07C160),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.width(6.dp))
    }
}
