/*
 * Bridges a callback into an event: each accepted value, null included, passes through transform
 * and the result is set on the event.
 */
package net.torlevo.android.player.business.scene.common.player.listener

import com.pelrinex.foundationsdk.component.event.PLVMutableEvent
import com.pelrinex.foundationsdk.utils.PLVSugarUtil

/** 中继回调：经转换后写入目标 Event。 */
internal class RelayToEventConsumer<T>(
    private val event: PLVMutableEvent<Any?>,
    private val transform: (T?) -> Any?
) : PLVSugarUtil.Consumer<T> {
    override fun accept(v: T?) {
        event.set(transform(v))
    }
}
