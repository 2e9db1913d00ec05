/*
 * Draws one row of a lazy credit-course list. It looks up the entry at the given index, optionally
 * draws a light divider above it, and hands the entry with the navigator to the screen's
 * CourseItem.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.zennevex.compose.models.CreditCourse
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

private class CreditCourseItemContent(
    private val list: List<CreditCourse.CreditCourseData>,
    private val model: CreditCourseViewModel,
    private val screen: CreditCourseScreen,
    private val navigator: Navigator,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val params = list[index]
        // A divider appears only between rows: with 3 courses, indices 1 and 2 get one and index 0
        // does not. The upper bound uses the view model's course count, not list.
        if (index > 0 && index < model.courses.toList().size) {
            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = 12.dp,
                    vertical = 20.dp,
                ),
                thickness = 1.dp,
                color = Color(0xFFF7F7F7),
            )
        }
        screen.CourseItem(params, navigator)
    }

}
