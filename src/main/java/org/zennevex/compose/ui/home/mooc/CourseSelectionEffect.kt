/*
 * Pairs the selected category and course indexes into one flow. It drops pairs while
 * classifyCourse is empty or while either index is past its list's size, and hands the rest to
 * ModelContentRefreshCollector. Collection keeps suspending for as long as the calling coroutine
 * runs.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.snapshotFlow
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

internal suspend fun collectCourseSelection(
    model: CreditCourseViewModel,
    state: UltraSwipeRefreshState,
) {
    // combine emits only once both indexes have a value, then makes a new pair on each change of
    // either one. The outer dedup drops any pair equal to the previous one.
    combine(
        flow = snapshotFlow { model.categorySelectedIndex.value }
            .distinctUntilChanged(),
        flow2 = snapshotFlow { model.courseSelectedIndex.value }
            .distinctUntilChanged(),
        transform = ::Pair,
    ).distinctUntilChanged()
        .let { source ->
            ClassifyNotEmptyFlow(
                source = source,
                model = model,
            )
        }
        .let { source ->
            IndexInRangeFlow(
                source = source,
                model = model,
            )
        }
        .let { source ->
            source.collect(
                ModelContentRefreshCollector(
                    viewModel = model,
                    refreshState = state,
                ),
            )
        }
}
