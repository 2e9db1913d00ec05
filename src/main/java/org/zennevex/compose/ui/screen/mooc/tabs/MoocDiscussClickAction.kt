package org.zennevex.compose.ui.screen.mooc.tabs

import com.zennevex.annotation.BasicParams
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel

/**
 * 讨论.点击分类标签：每个分类都打开 "discuss_list"，只是讨论类型不同，cid 与 catalogId 取自 model
 *
 * @param index 分类在 model.categories 中的位置
 */
class MoocDiscussClickAction(
    private val navigator: Navigator,
    private val index: Int,
    private val model: MoocDiscussViewModel,
) : () -> Unit {
    override fun invoke() {
        navigator.navigateByPath(
            "discuss_list",
            BasicParams.of(
                // category position -> discussion type: 综合讨论 30，学生提问 10，随堂讨论 20
                "type" to when (index) {
                    0 -> 30
                    1 -> 10
                    2 -> 20
                    else -> 0
                },
                "cid" to model.cid,
                "catalogId" to model.catalogId
            )
        )
    }
}
