package org.zennevex.compose.core

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 协程相关
 * IO, Main and Unconfined
 */
interface UoocDispatchers {
    /**
     * Platform files supply these dispatchers so shared code avoids naming Dispatchers directly.
     */
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
}
