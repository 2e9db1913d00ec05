/*
 * Broadcasts DataRefreshEvent to current collectors of events. With no replay, an event emitted
 * while nobody collects is lost.
 */
package org.zennevex.compose.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 页面间的数据刷新事件总线：发送方 emit，需要刷新的页面收集 events
 */
object EventBus {
    /**
     * Up to 16 events buffer for slow collectors; beyond that, emit suspends.
     */
    private val _events = MutableSharedFlow<DataRefreshEvent>(extraBufferCapacity = 16)

    val events: SharedFlow<DataRefreshEvent> = _events.asSharedFlow()

    suspend fun emit(event: DataRefreshEvent) {
        _events.emit(event)
    }
}
