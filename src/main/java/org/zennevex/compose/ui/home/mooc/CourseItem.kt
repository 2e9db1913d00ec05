/*
 * Draws one tappable course row in a lazy list. The class is the item content lambda, and it takes
 * the course at the given index from courses. The row shows that course's name, highlighted when
 * the index equals selectedIndex. A tap passes the index, the view model and selectedCourse to a
 * SelectCourseAction and calls selectCourse.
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
import org.zennevex.compose.models.CreditCategory
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

/**
 * Acts as a composable LazyItemScope.(Int) -> Unit through invoke, so one instance can render
 * every position; all four constructor values are shared by every row it draws.
 */
internal class CourseItem(
    private val courses : List<CreditCategory.CourseCategory>,
    private val selectedIndex: MutableState<Int>,
    private val viewModel: CreditCourseViewModel,
    private val selectedCourse: MutableState<Int>
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = with(scope) {
        // Throws if index is outside courses, so the list's item count must match this list.
        val category = courses[index]
        // If selectedIndex is 0, only the first row is highlighted; the highlight reads
        // selectedIndex, while the click works through selectedCourse.
        val selected = selectedIndex.value == index
        // The click modifier precedes padding, so the padded area also responds to taps and shows
        // the ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .rippleClickable(
                    onClick = {
                        SelectCourseAction(
                            viewModel = viewModel,
                            index = index,
                            selectedCourse = selectedCourse
                        ).selectCourse()
                    }
                )
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The name takes the remaining row width through weight(1F).
            Text(
                text = category.name,
                modifier = Modifier.weight(1F),
                color = Color(if (selected) 0xFF006FFF else 0xFF91969F),
                fontSize = 14.sp
            )
            AnimatedVisibility(visible = selected) {
            }
        }
    }

}
