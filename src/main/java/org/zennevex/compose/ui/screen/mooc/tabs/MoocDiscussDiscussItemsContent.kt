/*
 * Renders one discussion thread entry in a lazy list. The element at position i is cast to
 * ThreadList.Data and drawn inside a full-width box padded 12 dp horizontally and 20 dp
 * vertically. A thin light-gray divider sits above every entry except the first. The list and
 * navigator are supplied once through the constructor, and the invoke operator is then called once
 * per index.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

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
import org.zennevex.compose.utils.Navigator

/**
 * 讨论.讨论帖子区内容
 *
 * @param list 列表项
 * @param navigator 导航
 *
 * @constructor 通过多个内容项创建逻辑
 */
class MoocDiscussDiscussItemsContent(
    private val list: List<@JvmSuppressWildcards Any>,
    private val navigator: Navigator
) {

    /**
     * The index i must be inside the list bounds. The check i > 0 means index 0 starts flush,
     * while index 1 onward gets a 1 dp separator inset 12 dp on each side.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // This unchecked cast throws ClassCastException if the element at i is not a
        // ThreadList.Data, so the list must hold only thread entries.
        val item: ThreadList.Data = list[i] as ThreadList.Data

        //首个不显示顶部分割线
        if (i > 0) {
            //顶部分割线
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = Color(0xFFF7F7F7)
            )
        }

        //外边距
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 12.dp, vertical = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            //主题帖条目
            DiscussItem(item, navigator)
        }
    }

}
