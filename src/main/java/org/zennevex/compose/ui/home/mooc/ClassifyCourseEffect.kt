/*
 * Calls refreshCourseFilter whenever the classifyCourse state turns from empty to non-empty, by
 * mapping each snapshot copy of that list to a Boolean.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.snapshotFlow
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

internal suspend fun collectClassifyCourseEmptiness(
    model: CreditCourseViewModel,
    state: UltraSwipeRefreshState,
) {
    // The dedup comes after the Boolean mapping, so only changes between empty and non-empty get
    // through. The first value also counts, so a list that is already filled at start refreshes at
    // once.
    snapshotFlow { model.classifyCourse.toList() }
        .let { flow ->
            NotEmptyFlow(
                source = flow,
            )
        }.distinctUntilChanged()
        .collect(
            RefreshIfEnabledCollector(
                model = model,
                state = state,
            ),
        )
}
