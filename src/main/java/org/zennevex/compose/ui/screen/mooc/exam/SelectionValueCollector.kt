package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Makes target follow the watched selection: a true is written after FlagFlowCollector's short
 * delay, a false after FalseFlagFlowCollector's longer one.
 */
internal class SelectionValueCollector(
    scope: CoroutineScope,
    target: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    private val onTrue = FlagFlowCollector(scope, target)
    private val onFalse = FalseFlagFlowCollector(scope, target)

    override suspend fun emit(value: Boolean) {
        if (value) onTrue.emit(true) else onFalse.emit(false)
    }
}
