/*
 * A function object that, when invoked, detaches the stored consumer from the stored event. The
 * registry argument is never read, so null works.
 */
package net.torlevo.android.player.core.api.listener

import com.pelrinex.foundationsdk.component.event.PLVEvent
import com.pelrinex.foundationsdk.utils.PLVSugarUtil

class RemoveObserverLambda(
    event: PLVEvent<*>,
    consumer: PLVSugarUtil.Consumer<*>,
        ) : Function1<IPLVMediaPlayerEventListenerRegistry?, Unit> {
    private val event: PLVEvent<*> = event
    private val consumer: PLVSugarUtil.Consumer<*> = consumer

    /**
     * The casts drop the star projections so that removeObserver accepts the consumer. They are
     * not checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(registry: IPLVMediaPlayerEventListenerRegistry?) {
        (this.event as PLVEvent<Any?>).removeObserver(this.consumer as PLVSugarUtil.Consumer<Any?>)
    }
}
