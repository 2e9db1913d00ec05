/*
 * Draws one row of a drop-down grid for the item at a given index. The row's label comes from that
 * item's type, and its colour shows whether its index matches the shared selected index. Clicking
 * it goes to a DropMenuItemClick built from the selection target, the index, the item and the
 * expanded state.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import org.zennevex.compose.models.CollegeConfigResp
import org.zennevex.compose.models.OrgListRespItem
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.mooc.ClassifySelected

class DropMenuItemContent(
    private val list: List<Any?>,
    private val selectedIndex: MutableState<Int>,
    private val classifySelected: ClassifySelected?,
    private val expanded: MutableState<Boolean>?
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) = with(scope) {
        // The index must be within the list's bounds, or this throws.
        val item = list[i]
        // Selection is matched by position, not by item, so a value of -1 highlights no row.
        val isSelected = selectedIndex.value == i
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .rippleClickable(
                    onClick = remember(classifySelected, i, item, expanded) {
                        DropMenuItemClick(classifySelected, i, item, expanded)
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Strings are shown as they are, and both model types show their name. Any other
            // value, including null, gives an empty label.
            Text(
                text = when (item) {
                    is String -> item
                    is OrgListRespItem -> item.name
                    is CollegeConfigResp.CourseCategory -> item.name
                    else -> ""
                },
                modifier = Modifier.weight(1f),
                color = Color(if (isSelected) 0xFF006FFF else 0xFF91969F),
                fontSize = 14.sp
            )
        }
    }
}
