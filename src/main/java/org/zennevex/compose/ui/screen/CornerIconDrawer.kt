/*
 * Draws a file-type badge for one download task inside a sized box. The extension of the task's
 * display name labels the corner canvas, and its first letter is shown in bold white over it.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.ui.view.CornerCanvas

class CornerIconDrawer(
    val chunks: DownloadRepository.TaskWithChunks
) {

    @Composable
    fun BoxWithConstraintsScope.drawCornerIcon() {
        // Keeps the text after the last dot, so "lecture.mp4" yields "mp4", while a name without a
        // dot yields the whole name.
        val extension = chunks.task.showName.split(".").lastOrNull() ?: "?"
        CornerCanvas(this, extension.uppercase())
        // Drawn after the canvas so the letter sits above it, for example "M" for "mp4".
        Text(
            text = (extension.firstOrNull()?.toString() ?: "?").uppercase(),
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .padding(top = 4.dp)
                .wrapContentSize(),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
