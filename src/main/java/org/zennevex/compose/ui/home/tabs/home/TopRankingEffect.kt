/*
 * Suspends while collecting, turning each snapshot change of hotList into a topRanking update
 * through TopRankingCollector.
 */
package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.models.MoocIndex

/**
 * 顶部排行榜效果
 *
 * 监听热榜列表变化并在变化时更新顶部排行榜展示内容。
 *
 * @param hotList 热榜列表
 * @param expanded 是否展开热榜
 * @param topRanking 顶部排行榜用于渲染的状态
 */
internal suspend fun topRankingEffect(
    hotList: SnapshotStateList<MoocIndex.RecommendHot>,
    expanded: Boolean,
    topRanking: MutableState<List<MoocIndex.RecommendHot>>,
) {
    snapshotFlow {
        // Copying gives a plain list that distinctUntilChanged compares by content, so a write
        // that leaves the same entries causes no update.
        hotList.toList()
    }.distinctUntilChanged().collect(
        TopRankingCollector(hotList, expanded, topRanking)
    )
}
