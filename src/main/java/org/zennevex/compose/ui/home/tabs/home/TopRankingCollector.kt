/*
 * Publishes the leading entries of hotList into topRanking on each flow emission. expanded is
 * fixed when the collector is built, so changing it needs a new collector.
 */
package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.MoocIndex

/**
 * 热榜 Top N 收集器。
 *
 * 每次收到热榜变化时，从热榜列表截取前几项并写入对应的 MutableState。
 *
 * Parameters:
 * - hotList: 热榜的快照列表
 * - expanded: 是否展开（展开取前 5 项，否则取前 3 项）
 * - topRanking: 顶部排行榜的状态容器
 */
internal class TopRankingCollector(
    private val hotList: SnapshotStateList<MoocIndex.RecommendHot>,
    private val expanded: Boolean,
    private val topRanking: MutableState<List<MoocIndex.RecommendHot>>,
) : FlowCollector<List<MoocIndex.RecommendHot>> {
    @Suppress("UNUSED_PARAMETER")
    override suspend fun emit(value: List<MoocIndex.RecommendHot>) {
        // Reads the live hotList rather than the emitted value. For example, with 8 entries and
        // expanded false, topRanking gets the first 3.
        updateTopRanking(hotList)
    }

    private fun updateTopRanking(currentHotList: List<MoocIndex.RecommendHot>) {
        topRanking.value = currentHotList.take(if (expanded) 5 else 3)
    }
}
