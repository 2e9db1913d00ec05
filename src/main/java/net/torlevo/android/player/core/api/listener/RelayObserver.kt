/*
 * A consumer that runs each received value through the given function and writes the result into a
 * mutable event, so one source can feed another.
 */
package net.torlevo.android.player.core.api.listener

import com.pelrinex.foundationsdk.component.event.PLVMutableEvent
import com.pelrinex.foundationsdk.utils.PLVSugarUtil

class RelayObserver<T>(
    event: PLVMutableEvent<Any?>,
    function: (T?) -> Any?,
) : PLVSugarUtil.Consumer<T> {


    private val event: PLVMutableEvent<Any?> = event

    private val function: (T?) -> Any? = function


    override fun accept(value: T) {
        this.event.set(this.function(value))
    }
}
