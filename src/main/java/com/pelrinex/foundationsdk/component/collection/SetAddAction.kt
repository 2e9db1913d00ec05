/*
 * Adds each received value to a set the caller owns, so repeated values are stored once.
 */
package com.pelrinex.foundationsdk.component.collection

/**
 * 把收到的元素加入 set
 */
internal class SetAddAction(private val set: MutableSet<Any?>): Action<Any?> {
    override fun invoke(it: Any?) {
        set.add(it)
    }
}
