package org.zennevex.compose.viewModel.mooc.tabs

/**
 * 成绩构成的一行：考核项名称、所占比例、完成进度与得分
 */
data class Weight(
    val name: String,
    val value: String,
    val progress: String,
    val score: Float,
)
