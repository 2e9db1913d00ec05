/*
 * Appends each received value, nulls included, to a list the caller owns.
 */
package com.pelrinex.foundationsdk.component.collection

/**
 * 把收到的元素加入 list
 */
internal class ListAddAction(private val list: MutableList<Any?>): Action<Any?> {
    override fun invoke(it: Any?) {
        list.add(it)
    }
}
