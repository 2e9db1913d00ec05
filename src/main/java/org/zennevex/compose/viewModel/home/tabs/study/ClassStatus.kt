package org.zennevex.compose.viewModel.home.tabs.study

/**
 * 课堂状态: 未开始 (ONGOING), 进行中 (STARTING), 已结束 (ENDED)
 */
enum class ClassStatus(val status: String) {
    ONGOING("未开始"),
    STARTING("进行中"),
    ENDED("已结束"),
}
