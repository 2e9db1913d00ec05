/*
 * Holds one node and calls the view model's expandAncestors on it only when run is invoked.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class ExpandAncestorsAction(
    private val node: MoocIndexNode,
    private val model: MoocCourseListViewModel
) {
    suspend fun run() {
        model.expandAncestors(node)
    }
}
