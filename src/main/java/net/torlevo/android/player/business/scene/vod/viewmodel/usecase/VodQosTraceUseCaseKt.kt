/*
 * Works like mark but for non-suspending blocks, inlined at the call site. The event starts before
 * block runs and ends after it returns, and block's result is passed back.
 */
@file:JvmName("VodQosTraceUseCaseKt")

package net.torlevo.android.player.business.scene.vod.viewmodel.usecase

import net.torlevo.android.player.business.scene.common.player.qos.PLVQosLoadingTraceEventType

/**
 * 追踪事件
 * @param type 事件类型
 * @param block 事件主体
 */
internal inline fun <T> VodQosTraceUseCase.traceEvent(
    type: PLVQosLoadingTraceEventType,
    block: () -> T
): T {
    return markEventStart(type)
        .let { event ->
            block().also {
                markEventEnd(event)
            }
        }
}
