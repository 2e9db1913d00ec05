/*
 * On a result whose first element is true, this collector waits 300 ms on uoocDispatchers.io and
 * then calls setChecked on the visibility state. It ignores false results and the navigator
 * supplier.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.Navigator

private class PrivacyResultCollector
constructor(
    private val visible: MutableState<Boolean>,
) : FlowCollector<Pair<Boolean, () -> Navigator>> {

    /**
     * 监听隐私政策合规反馈
     */
    private suspend fun onPrivacyResult(
        result: Pair<Boolean, () -> Navigator>
    ) {
        if (result.first) {
            withContext(uoocDispatchers.io) {
                // 延迟后设置状态
                delay(300)
                setChecked(visible, true)
            }
        }
    }

    // Each result is handled in full before emit returns, so the delay also holds back the
    // upstream flow.
    override suspend fun emit(value: Pair<Boolean, () -> Navigator>) {
        onPrivacyResult(value)
    }
}
