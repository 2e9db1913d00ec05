/*
 * A tab or filter entry that pairs a display title with an index and a tag.
 */
package org.zennevex.compose.viewModel.home.tabs.study

data class StateClassify(
    val title : String,
    val index : Int,
    val tag : String
)
