/*
 * Renders one tappable row of a lazy list for a category option. An instance of the class serves
 * as the item content lambda and looks up the option by index. It colours the label by comparing
 * that index with selectedIndex. On tap, it hands the index, the view model and selectedCategory
 * to a SelectCategoryAction.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

/**
 * Implements the composable LazyItemScope.(Int) -> Unit type as a class, so an instance can be
 * passed wherever such an item block is expected; only the first element of each option pair is
 * read here.
 */
internal class CategoryOptionItem(
    val options: List<Pair<String, Int>>,
    val selectedIndex: MutableState<Int>,
    val viewModel: CreditCourseViewModel,
    val selectedCategory: MutableState<Int>
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = with(scope) {
        // The index must lie within options, otherwise this list access throws.
        val option = options[index]
        // With selectedIndex holding 2, only the row at index 2 gets the highlight colour and
        // every other row gets the muted one; the highlight follows selectedIndex, not
        // selectedCategory.
        val selected = selectedIndex.value == index
        // rippleClickable comes before padding in the chain, so the tap and ripple area includes
        // the 12dp by 10dp padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .rippleClickable(
                    onClick = {
                        SelectCategoryAction(
                            viewModel = viewModel,
                            index = index,
                            selectedCategory = selectedCategory
                        ).selectCategory()
                    }
                )
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1F) gives the label all the width left after the AnimatedVisibility content.
            Text(
                text = option.first,
                modifier = Modifier.weight(1F),
                color = Color(if (selected) 0xFF006FFF else 0xFF91969F),
                fontSize = 14.sp
            )
            AnimatedVisibility(visible = selected) {
            }
        }
    }


}
