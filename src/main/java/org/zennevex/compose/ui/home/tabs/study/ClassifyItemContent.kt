/*
 * Draws one tappable rounded chip for the classify entry at index i, showing its title in one
 * colour when i equals the shared selectedIndex and in another otherwise. A tap writes i into
 * selectedIndex, sets the view model's classifySelectedIndex to -1 and closes expanded. The caller
 * owns all three states and passes the same list it hands to the lazy list, so this class holds no
 * state of its own.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.tabs.study.StateClassify
import org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel

class ClassifyItemContent(
    private val list: List<Any?>,
    private val selectedIndex: MutableState<Int>,
    private val model: StudyMoocViewModel,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        // A bad index throws, and so does any entry that is not a StateClassify.
        val item = list[i] as StateClassify
        // This state is read during composition, so a tap recomposes every item and the highlight
        // moves.
        val selected = selectedIndex.value == i
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(Color.White, shape = RoundedCornerShape(12.dp))
                .clip(shape = RoundedCornerShape(12.dp))
                .rippleClickable {
                    selectedIndex.value = i
                    // -1 can never equal a real index, so choosing a chip here always clears the
                    // view model's selection.
                    model.classifySelectedIndex.value = -1
                    expanded.value = false
                }
                .padding(horizontal = 8.dp, vertical = 3.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                item.title,
                modifier = Modifier,
                color = Color(if (selected) 0xFF006FFF else 0xFF91969F),
                fontSize = 14.sp
            )
        }
    }
}
