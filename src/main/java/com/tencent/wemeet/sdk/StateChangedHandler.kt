package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 状态变更处理
 */
internal class StateChangedHandler(val receiver: AppInitializer) : (Variant.Map) -> Unit {
    /**
     * Forwards every state map straight to the receiver given at construction.
     */
    override fun invoke(p1: Variant.Map) {
        onStateChanged(p1)
    }

    fun onStateChanged(map: Variant.Map) {
        receiver.onStateChanged(map)
    }
}
