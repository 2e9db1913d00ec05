/*
 * Collects a Boolean flow, passing each emitted value to the client's university user state
 * setter.
 */
package org.zennevex.compose.network.client

import kotlinx.coroutines.flow.FlowCollector

/**
 * 同步高校用户状态。
 */
class UniversityStateCollector(private val sdykClient: SdykClient) : FlowCollector<Boolean> {
    suspend fun applyFlag(flag: Boolean){
        sdykClient.setUniversityUserState(flag)
    }

    override suspend fun emit(value: Boolean) {
        applyFlag(value)
    }

}
