/*
 * A consumer that writes each value it receives straight into the wrapped mutable event, with no
 * conversion.
 */
package net.torlevo.android.player.core.api.listener

import com.pelrinex.foundationsdk.component.event.PLVMutableEvent
import com.pelrinex.foundationsdk.utils.PLVSugarUtil

class SetValueLambda<T>(event: PLVMutableEvent<T>) : PLVSugarUtil.Consumer<T> {


    private val event: PLVMutableEvent<T> = event

    override fun accept(value: T) {
        this.event.set(value)
    }
}
