/*
 * Shows the subtitle segment that covers the current playback time as centred white text lines. It
 * draws nothing when no segment matches or the segment's lines are blank. Items in subtitles that
 * are not SubtitlesModel are skipped.
 */
package org.zennevex.compose.ui.view.subtitles

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * 显示当前播放位置（毫秒）所在的字幕段，中英文各占一行，最多 maxLines 行
 */
@Composable
fun SubtitleView(
    modifier: Modifier,
    subtitles: List<*>,
    currentTime: State<Long>,
    maxLines: Int,
    fontSize: TextUnit,
) {
    // Only subtitles is a key. The time is read inside derivedStateOf, so a time change reruns the
    // lookup but recomposes only when the matched segment changes.
    val current by remember(subtitles) {
        derivedStateOf {
            val now = currentTime.value
            // The first match wins when segments overlap, and both ends count: a segment of
            // 1000..2500 still matches at 2500.
            subtitles.firstOrNull { it is SubtitlesModel && now >= it.star && now <= it.end } as SubtitlesModel?
        }
    }
    // The Chinese line comes before the English one. With maxLines 1 and both lines present, only
    // the Chinese line is shown. A maxLines of 0 or less leaves nothing to show.
    val lines = listOfNotNull(current?.contextC, current?.contextE).filter { it.isNotBlank() }.take(maxLines)
    if (lines.isEmpty()) return
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        lines.forEach { line ->
            Text(text = line, color = Color.White, fontSize = fontSize, textAlign = TextAlign.Center)
        }
    }
}
