/*
 * Undoes an event relay: when invoked, it removes the stored consumer from the stored event; the
 * registry argument is ignored, so null works.
 */
package net.torlevo.android.player.business.scene.common.player.listener

import com.pelrinex.foundationsdk.component.event.PLVEvent
import com.pelrinex.foundationsdk.utils.PLVSugarUtil

/** 释放中继：从源 Event 上移除中继回调。 */
internal class RelayToEventRemover(
    private val event: PLVEvent<Any?>,
    private val consumer: PLVSugarUtil.Consumer<Any?>
) : (IPLVMediaPlayerBusinessListenerRegistry?) -> Unit {
    override fun invoke(registry: IPLVMediaPlayerBusinessListenerRegistry?) {
        event.removeObserver(consumer)
    }
}
