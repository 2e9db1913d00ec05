package org.zennevex.compose.network.client

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.models.Info

/**
 * 监听用户信息中 hasUniversityUser 的变化
 */
internal suspend fun observeUniversityState(client: SdykClient) {
    // 订阅用户信息的快照状态
    val stateFlow = snapshotFlow<Info?> { client.repository.info().value }.distinctUntilChanged()
    /**
     * 去重后交给 [UniversityStateCollector] 处理
     */
    UniversityFlagFlow(stateFlow).distinctUntilChanged().collect(UniversityStateCollector(client))
}
