/*
 * Sets the score state after a 700 ms pause on uoocDispatchers.io; cancellation during the delay
 * leaves the state unchanged.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

/**
 * 在 IO 调度器上延迟 0.7s 后写入分数。
 */
internal suspend fun showScoreDelayed(state: MutableState<Int>, score: Int) {
    withContext(uoocDispatchers.io) {
        delay(700)
        state.value = score
    }
}
