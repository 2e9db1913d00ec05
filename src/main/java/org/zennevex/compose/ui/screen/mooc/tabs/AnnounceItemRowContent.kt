/*
 * Renders one announcement row for a lazy list. It draws a light divider above each row except the
 * first, then the screen's announcement item for that index.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.zennevex.compose.models.AnnounceList
import org.zennevex.compose.utils.Navigator

class AnnounceItemRowContent(private val items: List<AnnounceList.Data>, private val sizeSource: List<Any?>, private val screen: MoocAnnounceScreen, private val navigator: Navigator) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int): Unit {
        // This throws if index is past the end of items, so items must be at least as long as the
        // list's item count.
        val data = items[index]
        // Index 0 gets no divider, so nothing sits above the first row. Indexes at or beyond
        // sizeSource.size also get none.
        if (index > 0 && index < sizeSource.size) HorizontalDivider(
            modifier = Modifier
                .padding(start = 31.dp, end = 12.dp)
                .fillMaxWidth(),
            thickness = 1.dp,
            color = Color(0xFFF7F7F7)
        )
        screen.announceItem(data,
            navigator,
            index)
    }
}
