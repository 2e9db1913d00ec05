/*
 * Contract for anything that exposes its current value as a StateFlow.
 */
package com.tencent.wemeet.sdk.provider

import kotlinx.coroutines.flow.StateFlow

interface FlowProvider<T> {
    fun stateFlow(): StateFlow<T>
}
