/*
 * Draws one row of a lazy list of discussion threads. Each invoke call takes a row index, looks up
 * that thread and shows its DiscussItem in a padded box, with a thin divider under it. The thread
 * list and navigator are fixed at construction and passed to every row unchanged.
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

private class DiscussItemContent(
    private val threads: List<ThreadList.Data>,
    private val navigator: Navigator
) {

    /**
     * The index must lie in 0 until threads.size; any other value throws when the row composes.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) = Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp, vertical = 20.dp),
        Alignment.TopStart,
        content = { DiscussItem(threads[i], navigator) }
    ).also {
        // Because it runs inside also, the divider comes after the Box as a sibling, outside its
        // padding. Its 12dp inset lines up with the row's horizontal padding.
        HorizontalDivider(
            Modifier.padding(horizontal = 12.dp),
            1.dp,
            Color(0xFFF7F7F7)
        )
    }
}
