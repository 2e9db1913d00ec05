/*
 * Draws one lazy-grid row from a list of label-number pairs. The label sits at the start. The
 * whole-number count and a fixed suffix are pushed to the far end. The suffix uses the same grey
 * styling as the label. The caller picks the row by index.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class ExamStartPanelCell(
    private val items: List<Pair<String, Number>>
) {

    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // The index must be in 0 until items.size, or List indexing throws, so the grid's item
        // count has to match this list.
        val pair = items[index]
        Row(Modifier
            .padding(vertical = 4.dp)
            .fillMaxSize()
            .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = pair.first,
                fontSize = 14.sp,
                color = Color(0xFF91969F)
            )
            // The weight takes all leftover width, so the count and suffix stay at the end however
            // long the label is.
            Spacer(modifier = Modifier.weight(1F))
            Text(
                text = pair.second.toInt().toString(),
                fontSize = 17.sp,
                color = Color.Black,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = "题",
                fontSize = 14.sp,
                color = Color(0xFF91969F)
            )
        }
    }

}
