/*
 * Draws one term as a tappable chip in a lazy list. Tapping the chip writes its index into
 * selectedIndex, and the chip reads that same state to choose its colours.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.zennevex.compose.models.sdyk.Terms
import org.zennevex.compose.utils.rippleClickable

@Composable
private fun LazyItemScope.TermChip(
    index: Int,
    terms: List<Terms.Term>,
    selectedIndex: MutableState<Int>
) {
    // Reading selectedIndex here makes the chip recompose when the selection moves, so the old and
    // new chips swap colours.
    val isSelected = selectedIndex.value == index
    val backgroundColor = if (isSelected) Color(0xFF006FFF) else Color(0xFFF8FAFB)
    val textColor = if (isSelected) Color.White else Color.Black

    Text(
        text = terms[index].termName,
        modifier = Modifier
            .wrapContentSize()
            .rippleClickable {
                // Tapping the chip that is already selected writes the same index again, and the
                // index flows ignore that value.
                selectedIndex.value = index
            }
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 2.dp),
        color = textColor,
        fontSize = 14.sp
    )
}
