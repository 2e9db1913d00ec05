/*
 * Draws one tag chip in a lazy list. The element at i is cast to a String and shown as 14 sp black
 * text in a rounded pill with a light border and fill. Tapping the chip runs a
 * MoocDiscussClickAction built from the navigator, the index and the view model. That action is
 * remembered with those three values as keys, so it is rebuilt only when one of them changes, not
 * on every recomposition.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel

/**
 * 讨论.标签列表项内容
 *
 * @param list 列表项
 * @param navigator 导航器
 * @param model 数据模型
 *
 * @constructor 通过多个内容项创建逻辑
 */
class MoocDiscussTagItemContent(
    private val list: List<@JvmSuppressWildcards Any>,
    private val navigator: Navigator,
    private val model: MoocDiscussViewModel
) {

    /**
     * Modifier order matters here. Clip comes before rippleClickable, so whatever that modifier
     * draws stays inside the 13 dp rounded shape. Padding comes last, so the 10 dp by 3 dp inset
     * lies inside the clickable, bordered area.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // This cast throws ClassCastException if the element at i is not a String, so this list
        // must hold only tag text.
        val text: String = list[i] as String

        //标签外观
        Box(
            modifier = Modifier
                .wrapContentSize()
                .border(1.dp, Color(0xFFF2F2F2), RoundedCornerShape(13.dp))
                .background(
                    color = Color(0xFFF7F7F7),
                    shape = RoundedCornerShape(13.dp)
                )
                .clip(RoundedCornerShape(13.dp))
                .rippleClickable(onClick = remember(navigator, i, model) { MoocDiscussClickAction(navigator, i, model) })
                .padding(horizontal = 10.dp, vertical = 3.dp),
            contentAlignment = Alignment.TopStart
        ) {
            //标签文字
            Text(text = text, color = Color.Black, fontSize = 14.sp)
        }
    }

}
