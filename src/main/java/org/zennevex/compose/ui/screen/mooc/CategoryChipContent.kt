/*
 * Draws one rounded, tappable category chip for the lazy list item at a given index. The label
 * comes from the categories list, and its selected state comes from the view model's
 * selectedCategory map. A tap hands the label and its value to ToggleCategory.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.DiscussListViewModel

/**
 * Its invoke takes a LazyItemScope and an index, which matches the shape of per-index item content
 * in a lazy list.
 */
class CategoryChipContent(
    private val categories : List<Pair<String, Long>>,
    private val viewModel: DiscussListViewModel
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside categories throws IndexOutOfBoundsException; the second value is the
        // Long paired with the label.
        val (category, value) = categories[index]
        // Selection is keyed by the label alone, so two entries with the same label share one
        // selected state.
        val isSelected = viewModel.selectedCategory.containsKey(category)
        Box(
            modifier = Modifier
                .wrapContentSize()
                .border(
                    width = 1.dp,
                    color = Color(0xFFF2F2F2),
                    shape = RoundedCornerShape(13.dp)
                )
                .background(
                    color = Color(0xFFF7F7F7),
                    shape = RoundedCornerShape(13.dp)
                )
                .clip(RoundedCornerShape(13.dp))
                .rippleClickable{
                    // The Long is turned into its decimal string before ToggleCategory receives
                    // it; for example, 42L becomes "42".
                    ToggleCategory(viewModel, category to value.toString()).invoke()
                }
                .padding(horizontal = 10.dp, vertical = 3.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the text colour shows selection, blue when selected and black otherwise; the
            // chip's border and background stay the same.
            Text(
                text = category,
                color = if(isSelected) Color(0xFF006FFF) else Color(0xFF000000),
                fontSize = 14.sp
            )
        }
    }
}
