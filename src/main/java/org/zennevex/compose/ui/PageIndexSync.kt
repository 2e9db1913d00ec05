/*
 * Copies the view model's selected index into the pager state once per call.
 */
package org.zennevex.compose.ui

import com.lt.compose_views.compose_pager.ComposePagerState
import org.zennevex.compose.viewModel.TabViewModel

fun syncPageIndex(
    state: ComposePagerState,
    model: TabViewModel
) {
    state.setPageIndex(model.selected)
}
