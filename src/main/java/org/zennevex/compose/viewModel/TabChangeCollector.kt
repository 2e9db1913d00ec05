/*
 * Reacts to changes of the selected tab index by logging the index and the path from TabViewModel.
 * When the path is "mine", it fetches MineViewModel from Koin and refreshes its course filter.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.get
import org.zennevex.compose.viewModel.home.MineViewModel

// Tab变化收集器 - 监听当前选中的Tab变化
class TabChangeCollector(
    private val viewModel: TabViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onTabChanged(value)
    }

    private suspend fun onTabChanged(selectedIndex: Int) {
        val currentTabPath = viewModel.getCurrentTabPath()
        println("TabViewModel selected tab changed to index: $selectedIndex, path: $currentTabPath")

        // 当选择我的Tab时，可以在这里处理一些额外逻辑
        if (currentTabPath == "mine") {
            // Any exception from resolving MineViewModel or refreshing its filter is caught and
            // only logged, so the collector keeps receiving later emissions.
            try {
                
                val mineViewModel = viewModel.get<MineViewModel>()
                
                // 刷新课程筛选器
                mineViewModel.refreshCourseFilter()
                
                println(" TabViewModel: 已触发Mine页面刷新")

            } catch (e: Exception) {
                println(" TabViewModel: 获取MineViewModel失败: ${e.message}")
            }
        }
    }
}
