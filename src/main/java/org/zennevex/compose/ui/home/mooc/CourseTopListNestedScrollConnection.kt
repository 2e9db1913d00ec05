/*
 * Sets the view model's alpha from how far a lazy list has scrolled. The same calculation runs in
 * both the pre-scroll and post-scroll passes of nested scrolling, and the scroll consumes no
 * delta.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import org.zennevex.compose.viewModel.home.mooc.CourseTopListViewModel

class CourseTopListNestedScrollConnection(
    private val state: LazyListState,
    private val size: Size,
    private val model: CourseTopListViewModel
) : NestedScrollConnection {

    /**
     * Every earlier item counts as one full size.height. For example, with height 800, index 0 and
     * offset 40, alpha is 40/80 = 0.5. Any index of 1 or more gives at least 10, which is clamped
     * to 1.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Alpha reaches 1 once the list has scrolled a tenth of the given height.
        model.alpha =
            ((state.firstVisibleItemScrollOffset.toFloat() + state.firstVisibleItemIndex.toFloat() * size.height) / (size.height * 0.1f))
                .coerceIn(0f, 1f)
        println("alpha: ${model.alpha}")
        // Returning Offset.Zero leaves all of the remaining scroll to the parent.
        return Offset.Zero
    }

    /**
     * This repeats the onPostScroll formula, so alpha is updated before the child list takes its
     * share of the scroll.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        model.alpha =
            ((state.firstVisibleItemScrollOffset.toFloat() + state.firstVisibleItemIndex.toFloat() * size.height) / (size.height * 0.1f))
                .coerceIn(0f, 1f)
        println("alpha: ${model.alpha}")
        return Offset.Zero
    }

}
