/*
 * Renders one discussion thread row of a lazy list by index. DiscussItem draws the thread at that
 * index inside a padded, full-width box, and a thin light divider follows it, inset to match the
 * row's horizontal padding.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.zennevex.compose.models.ThreadList
import org.zennevex.compose.ui.screen.mooc.tabs.DiscussItem
import org.zennevex.compose.utils.Navigator

class ThreadItemContent(
    private val threads: List<ThreadList.Data>,
    private val navigator: Navigator
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside threads throws IndexOutOfBoundsException.
        val data =  threads[index]
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 12.dp, vertical = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The navigator is passed to DiscussItem unchanged, along with the thread data.
            DiscussItem(data, navigator)
        }
        // The divider is drawn after every row, including the last, and uses the same 12.dp
        // horizontal inset as the row.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            thickness = 1.dp,
            color = Color(0xFFF7F7F7)
        )
    }
}
